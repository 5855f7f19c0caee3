// Stand-in for the AppBrain ad service, which is not served here: logs where an ad would show.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AdService
{
	public void showOfferWall(Context context)
	{
		Log.i("AppBrain", "offer wall shown");
	}

	public boolean showInterstitial(Context context)
	{
		Log.i("AppBrain", "interstitial shown");
		return true;
	}
}
