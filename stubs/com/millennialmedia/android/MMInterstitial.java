// Stand-in for the Millennial Media ad SDK, which is not served here: logs where the
// interstitial would show.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;

public class MMInterstitial
{
	public MMInterstitial(Context context)
	{
	}

	public void setApid(String apid)
	{
	}

	public void fetch()
	{
	}

	public boolean display()
	{
		Log.i("MMInterstitial", "interstitial shown");
		return true;
	}
}
