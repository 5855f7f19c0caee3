/*
 * Fills the sections LinearLayout of its layout in code: for each pair from Data.getAllData() it
 * adds a large title, then one row per Composer with its image resource and name. Titles and rows
 * all go into one flat container as siblings, which the catalogue test relies on when it counts
 * children.
 */
package com.telvafen.pistols;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The pistol catalogue: each section's title, then each pistol of it with its thumbnail.
 */
public class SectionActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_activity);

		LinearLayout sections = (LinearLayout) findViewById(R.id.sections);
		for (Pair<String, List<Composer>> section : Data.getAllData())
		{
			TextView title = new TextView(this);
			title.setText(section.first);
			title.setTextSize(24);
			sections.addView(title);

			for (Composer composer : section.second)
			{
				LinearLayout row = new LinearLayout(this);
				row.setGravity(Gravity.CENTER_VERTICAL);

				ImageView thumb = new ImageView(this);
				thumb.setImageResource(composer.image);
				row.addView(thumb);

				TextView name = new TextView(this);
				name.setText(composer.name);
				name.setPadding(16, 0, 0, 0);
				row.addView(name);

				sections.addView(row);
			}
		}
	}

}
