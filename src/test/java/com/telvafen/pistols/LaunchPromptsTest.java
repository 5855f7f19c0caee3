/*
 * Checks the rate and recommend prompts through real MainMenu starts, whose saved start counts
 * carry over from one start() to the next within a test. start() collects the titles of the
 * AlertDialogs that a fresh menu shows. answer() clicks a button on the dialog with a given title,
 * then idles the main looper so the click handlers run.
 */
package com.telvafen.pistols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchPromptsTest
{

	@Before
	public void knowSounds()
	{
		Launch.knowSounds();
	}

	/** Starts the menu and returns the titles of the prompts that the start showed. */
	private static List<String> start()
	{
		// Without the reset, dialogs from earlier starts would be counted again.
		ShadowDialog.reset();
		Robolectric.buildActivity(MainMenu.class).setup();
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
		return titles;
	}

	private static void answer(String title, int button)
	{
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (shadowOf((AlertDialog) dialog).getTitle().toString().equals(title))
				((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateAsksOnTheFifthStartAndRateNowOpensTheMarket()
	{
		for (int i = 1; i < 5; i++)
			assertEquals(0, start().size());
		// Starts one to four leave the rate count below 5; the fifth reaches it.
		assertEquals("[Rate Pistols]", start().toString());
		answer("Rate Pistols", AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.telvafen.pistols", market.getDataString());
		// The positive button set the stop flag, so the sixth start shows nothing.
		assertEquals(0, start().size());
	}

	@Test
	public void laterAsksAgainFiveStartsOnAndRecommendSharesOnTheTenth()
	{
		for (int i = 1; i < 5; i++)
			start();
		assertEquals("[Rate Pistols]", start().toString());
		// Later zeroes the rate count, so starts 6 to 9 bring it to 1 through 4 and ask nothing.
		// The tenth brings it to 5 while the recommend count, never reset, reaches 10, so both
		// dialogs show.
		answer("Rate Pistols", AlertDialog.BUTTON_NEUTRAL);
		for (int i = 6; i < 10; i++)
			assertEquals(0, start().size());

		assertEquals("[Rate Pistols, Recommend Pistols]", start().toString());
		// The negative button sets the rate flag and Share sets the recommend flag, so the
		// eleventh start shows neither.
		answer("Rate Pistols", AlertDialog.BUTTON_NEGATIVE);
		answer("Recommend Pistols", AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Pistols", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telvafen.pistols"));
		assertEquals(0, start().size());
	}

}
