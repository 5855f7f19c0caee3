/*
 * Builds a plain-text share Intent with the app name as subject and a store link as text, and
 * wraps it in a chooser. It passes this to LaunchPrompt under its own preferences file, so it
 * counts starts apart from the rating prompt.
 */
package com.telvafen.pistols;

import android.content.Context;
import android.content.Intent;

/**
 * Asks to share the app with friends from the 10th start on.
 */
public class Recommend
{

	private final static int LAUNCHES_UNTIL_PROMPT = 10;

	public static void app_launched(Context mContext)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"Pistols free download - https://play.google.com/store/apps/details?id=com.telvafen.pistols");
		LaunchPrompt.app_launched(mContext, "recommend", LAUNCHES_UNTIL_PROMPT, "Recommend Pistols",
				"If you enjoy Pistols, please share it with your friends. Thanks for your support!", "Share",
				Intent.createChooser(sharingIntent, "Share with friends"));
	}

}
