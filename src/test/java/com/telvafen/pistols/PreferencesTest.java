/*
 * Opens the Preferences screen and clicks three entries by key. The two link entries are checked
 * through the next started activity's data, and the games entry through the AppBrain log line. The
 * test then checks that a back key finishes the screen and that the InterstitialAd line appears
 * only after it.
 */
package com.telvafen.pistols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{

	@Test
	public void entriesOpenTheirLinksAndBackShowsTheInterstitial()
	{
		Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();

		preferences.findPreference("gplus_pref").performClick(preferences.getPreferenceScreen());
		assertEquals("https://gplus.example/example-studio", shadowOf(preferences).getNextStartedActivity().getDataString());
		preferences.findPreference("fb_pref").performClick(preferences.getPreferenceScreen());
		assertEquals("https://facebook.example/example-studio", shadowOf(preferences).getNextStartedActivity().getDataString());
		preferences.findPreference("games_pref").performClick(preferences.getPreferenceScreen());
		assertTrue(MainMenuTest.logged("AppBrain"));

		// Checked before back so the later assertion shows that back, not setup or the clicks,
		// logged the interstitial.
		assertFalse(MainMenuTest.logged("InterstitialAd"));
		preferences.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(preferences.isFinishing());
		assertTrue(MainMenuTest.logged("InterstitialAd"));
	}

}
