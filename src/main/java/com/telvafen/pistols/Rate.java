package com.telvafen.pistols;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks for a rating in the market from the 5th start on.
 */
public class Rate
{

	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context mContext)
	{
		LaunchPrompt.app_launched(mContext, "rate", LAUNCHES_UNTIL_PROMPT, "Rate Pistols",
				"If you enjoy Pistols, please take a moment to rate it. Thanks for your support!", "Rate now",
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
	}

}
