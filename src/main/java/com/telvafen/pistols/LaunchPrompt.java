/*
 * Shows a three-button AlertDialog once a start count, kept in a SharedPreferences file named by
 * the caller, reaches a threshold. Each call reads the stop flag first, then bumps and commits the
 * count, and only past the threshold builds the dialog. The yes and no buttons set the flag, so
 * every later call returns at the first check. The middle button zeroes the count, so asking
 * starts again once the threshold is reached anew.
 */
package com.telvafen.pistols;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Counts the app's starts for one prompt, in SharedPreferences of that prompt's own, and asks
 * on each start from the given one on until one of its three buttons answers.
 */
class LaunchPrompt
{

	static void app_launched(final Context context, String prefsName, int launchesUntilPrompt, String title,
			String message, String yes, final Intent yesIntent)
	{
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		final SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount).commit();
		// With a threshold of 5, starts one to four return here, and the fifth and each later
		// start ask until a button is pressed.
		if (launchCount < launchesUntilPrompt)
			return;

		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						editor.putBoolean("dontshowagain", true).commit();
						context.startActivity(yesIntent);
					}
				}).setNeutralButton("Later", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						editor.putLong("launch_count", 0).commit();
					}
				}).setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						editor.putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}

}
