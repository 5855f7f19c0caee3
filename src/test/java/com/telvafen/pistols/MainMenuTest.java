/*
 * Exercises MainMenu under Robolectric; each test starts from a menu that start() builds and
 * shows, with the uptime read just before. Ads and offer walls are checked only through log lines:
 * logged() looks for a message ending in "shown" under a tag, and other test classes reuse it.
 * click() presses a view by id and returns the next activity the menu started, which is null when
 * the click started none.
 */
package com.telvafen.pistols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{

	private ActivityController<MainMenu> controller;
	private MainMenu menu;
	/**
	 * Read before setup because showing the screen advances the looper clock, and the interstitial
	 * timing is measured from this point.
	 */
	private long started;

	@Before
	public void start()
	{
		// Gives every media source a 250 ms length so the menu's start sound can load in the test
		// host.
		Launch.knowSounds();
		started = SystemClock.uptimeMillis();
		controller = Robolectric.buildActivity(MainMenu.class).setup();
		menu = controller.get();
	}

	static boolean logged(String tag)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.endsWith("shown"))
				return true;
		return false;
	}

	private Intent click(int id)
	{
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void launcherIsTheMenuAndItsButtonsOpenTheScreens()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telvafen.pistols");
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		assertEquals("Pistols", ((TextView) menu.findViewById(R.id.textView1)).getText().toString());
		assertTrue(logged("AdView"));

		// Each click returns the started intent, whose component names the screen the button
		// opens.
		assertEquals(SectionActivity.class.getName(), click(R.id.button1).getComponent().getClassName());
		assertEquals(Preferences.class.getName(), click(R.id.button2).getComponent().getClassName());
		assertEquals(Bullets.class.getName(), click(R.id.button3).getComponent().getClassName());
	}

	@Test
	public void socialAndMoreToggleTheirSubmenus()
	{
		View social = menu.findViewById(R.id.social_submenu);
		View plus = menu.findViewById(R.id.plus_submenu);
		// Both submenus begin INVISIBLE, yet a second tap sets GONE, so the toggle switches
		// between VISIBLE and GONE.
		assertEquals(View.INVISIBLE, social.getVisibility());
		assertEquals(View.INVISIBLE, plus.getVisibility());

		click(R.id.button4);
		assertEquals(View.VISIBLE, social.getVisibility());
		click(R.id.button4);
		assertEquals(View.GONE, social.getVisibility());

		click(R.id.button5);
		assertEquals(View.VISIBLE, plus.getVisibility());
		click(R.id.button5);
		assertEquals(View.GONE, plus.getVisibility());
	}

	@Test
	public void submenuButtonsSendTheirIntents()
	{
		// category1 opens a market search; category2 starts no activity and is checked through the
		// AppBrain log line instead.
		assertEquals("market://search?q=pub:%22Example%20Studio%22", click(R.id.category1).getDataString());

		click(R.id.category2);
		assertTrue(logged("AppBrain"));

		// Like Recommend, category3 wraps the share intent in a chooser, so the inner intent sits
		// in EXTRA_INTENT.
		Intent chooser = click(R.id.category3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Pistols", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telvafen.pistols"));

		assertEquals("https://gplus.example/example-studio", click(R.id.category4).getDataString());
		assertEquals("https://facebook.example/example-studio", click(R.id.category5).getDataString());
	}

	@Test
	public void startSoundPlaysAndAMenuWhoseSoundFailsToLoadStillRuns()
	{
		// Reads the private field by its name, so renaming it in MainMenu breaks this test.
		MediaPlayer sound = ReflectionHelpers.getField(menu, "mediaPlayer");
		// Showing the screen runs its clock past the sound's end.
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(sound).getState());

		// With no media info, the next menu's sound fails to load, and the whole pause, stop,
		// destroy cycle must still complete without an exception.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
		Robolectric.buildActivity(MainMenu.class).setup().pause().stop().destroy();
	}

	@Test
	public void interstitialShowsSevenSecondsAfterTheStart()
	{
		// Showing the screen runs its clock on, so the wait counts from before the start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 6900 - SystemClock.uptimeMillis()));
		// Example: if setup moved the clock 300 ms, the idle above is 6600 ms, reaching 6.9 s
		// after the start; the next 200 ms crosses 7 s.
		assertFalse(logged("MMInterstitial"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(logged("MMInterstitial"));
	}

	@Test
	public void stopBeforeSevenSecondsCancelsTheInterstitial()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Stopping at 3 s must cancel the pending interstitial, so idling past 7 s logs nothing.
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(logged("MMInterstitial"));
	}

	@Test
	public void backFinishesAndShowsTheAppBrainInterstitial()
	{
		// The back key goes straight to onKeyDown, not through the window.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertTrue(logged("AppBrain"));
	}

}
