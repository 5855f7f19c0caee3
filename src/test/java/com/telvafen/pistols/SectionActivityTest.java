/*
 * Follows the path from the menu's first button to the catalogue. The intent MainMenu starts is
 * fed to a new SectionActivity, and its flat sections layout is compared with
 * Data.getFlattenedData().
 */
package com.telvafen.pistols;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest
{

	@Test
	public void playOpensTheCatalogueOfAllPistols()
	{
		Launch.knowSounds();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.button1).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		SectionActivity catalogue = Robolectric.buildActivity(SectionActivity.class, play).setup().get();

		LinearLayout sections = (LinearLayout) catalogue.findViewById(R.id.sections);
		assertEquals("Pistols", ((TextView) sections.getChildAt(0)).getText().toString());
		// One title plus sixteen rows holds only while Data has a single section titled Pistols
		// with sixteen pistols; a second section would add a title and shift later indexes.
		assertEquals(1 + 16, sections.getChildCount());
		for (int i = 0; i < 16; i++)
		{
			Composer pistol = Data.getFlattenedData().get(i);
			// Row i sits at child 1 + i, after the title. In each row, child 0 is the thumbnail
			// and child 1 the name, the order SectionActivity adds them.
			LinearLayout row = (LinearLayout) sections.getChildAt(1 + i);
			assertEquals(pistol.name, ((TextView) row.getChildAt(1)).getText().toString());
			assertEquals(pistol.image, shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId());
		}
	}

}
