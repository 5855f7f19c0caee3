/*
 * Shows settings inflated from an XML preference resource and writes its default values once.
 * Three preference rows get click handlers that open two web pages and the AppBrain offer wall,
 * and each handler returns true to mark the click as consumed. A Google interstitial is requested
 * on creation and shown on the back key if it has loaded.
 */
package com.telvafen.pistols;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Preferences extends PreferenceActivity
{

	private InterstitialAd interstitial;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		// With readAgain false, defaults are written only if they have never been applied, so
		// values the user has already set are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		AppBrain.init(this);
		final AdService ads = AppBrain.getAds();
//GooglePlus
		final Preference gplus_pref = findPreference("gplus_pref");
		gplus_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(final Preference preference)
			{
				Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://gplus.example/example-studio"));
				startActivity(gplus);
				return true;
			}
		});
//FB
		final Preference fb_pref = findPreference("fb_pref");
		fb_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(final Preference preference)
			{
				Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/example-studio"));
				startActivity(fb);
				return true;
			}
		});
//OfferWall
		final Preference games_pref = findPreference("games_pref");
		games_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(final Preference preference)
			{
				// Uses the AdService captured from AppBrain after init above.
				ads.showOfferWall(Preferences.this);
				return true;
			}
		});
		
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Finishes first, then requests the fade transition, and shows the interstitial only if it
		// has finished loading.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			System.gc();
			this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			if (interstitial.isLoaded())
			{
				interstitial.show();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
