/*
 * Shows the player's total play time and a per-weapon shot count read from saved statistics.
 * getStatistics loads a DES-encrypted, serialized byte array from stats.dat and a serialized key
 * from index.dat, then decrypts them into a JSON object holding a "time" entry in seconds and one
 * entry per weapon index. onCreate sorts the weapon entries by count and fills two parallel
 * columns of TextViews, one for names and one for counts. Tapping a name shows that weapon's
 * image. The back key finishes the screen and shows an interstitial ad if one has loaded.
 */
package com.telvafen.pistols;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class Bullets extends Activity
{

	/**
	 * Loaded in onCreate and shown only from onKeyDown, and only once isLoaded reports true.
	 */
	private InterstitialAd interstitial;
	/**
	 * The first row sets this preview in onCreate, and each name's click listener replaces it
	 * later.
	 */
	private ImageView statsGunPreview;
	private RelativeLayout relativeLayout;
	private Typeface font;

	@SuppressWarnings("unchecked")
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bullets_activity);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		statsGunPreview = (ImageView) findViewById(R.id.statsGunPreview);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

		try
		{
			JSONObject json = getStatistics();
			// An empty object means a stats file was missing. finish() does not return, so
			// execution goes on: getInt("time") then throws on the absent key, and the catch below
			// skips the rows.
			if (json.length() == 0)
			{
				Toast.makeText(getApplicationContext(), "Play & Shoot first", Toast.LENGTH_SHORT).show();
				finish();
			}
			int totalSeconds = json.getInt("time");

			// Stored time is in seconds. For example, 3725 shows as 1h:2m:5s, and 90000 as 25h:0m:0s.
			int seconds = totalSeconds % 60;
			int minutes = (totalSeconds / 60) % 60;
			int hours = totalSeconds / 3600;

			((TextView) findViewById(R.id.statsTime)).setText(Integer.toString(hours) + "h:"
					+ Integer.toString(minutes) + "m:" + Integer.toString(seconds) + "s");

			class Stats
			{
				String gunname;
				int bullets;

				Stats()
				{

					this.gunname = "";
					this.bullets = 0;
				}
			}
			List<Stats> list = new ArrayList<Stats>();
			// Removing "time" leaves only weapon-index keys, so every remaining name parses as a
			// weapon number below.
			json.remove("time");

			// JSONObject key order is unspecified, so the list is built first and ordered by the
			// two sorts that follow.
			for (int i = 0; i < json.length(); i++)
			{

				Stats stats = new Stats();
				stats.gunname = (String) json.names().get(i);
				stats.bullets = json.getInt((String) json.names().get(i));

				list.add(stats);
			}

			// Collections.sort is stable, so this name sort breaks ties for the count sort after
			// it. Keys are numeric strings compared as text. For example, {"3":5, "10":5, "1":9}
			// becomes 1, 10, 3 here and then 1(9), 10(5), 3(5).
			Collections.sort(list, new Comparator<Stats>()
			{
				@Override
				public int compare(Stats lhs, Stats rhs)
				{
					return lhs.gunname.compareToIgnoreCase(rhs.gunname);
				}
			});
			Collections.sort(list, new Comparator<Stats>()
			{
				@Override
				public int compare(Stats lhs, Stats rhs)
				{
					// Orders by count, highest first, using explicit comparisons instead of
					// subtraction.
					return lhs.bullets == rhs.bullets ? 0 : lhs.bullets > rhs.bullets ? -1 : 1;
				}
			});

			for (int i = 0; i < list.size(); i++)
			{
				TextView gunName = new TextView(this);
				String gun = list.get(i).gunname;
				gunName.setText(convertGunNameToFriendlyRead(gun));
				// The tag carries the drawable base name for the click listener. A key that is not
				// an integer makes parseInt throw, which ends the row loop through the outer
				// catch.
				gunName.setTag(getImageName(Integer.parseInt(gun)));
				gunName.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						statsGunPreview.setImageResource(getResources().getIdentifier((String) v.getTag(), "drawable",
								getApplicationContext().getPackageName()));
					}
				});
				gunName.setGravity(Gravity.RIGHT);
				// Each name added here is matched by a count added to the bullets column in the
				// same pass, so row i of both columns describes the same weapon.
				LinearLayout weaponLayout = (LinearLayout) findViewById(R.id.weapon);
				weaponLayout.addView(gunName);

				TextView gunBullets = new TextView(this);
				gunBullets.setText(Integer.toString(list.get(i).bullets));
				gunBullets.setGravity(Gravity.LEFT);
				LinearLayout bulletsLayout = (LinearLayout) findViewById(R.id.bullets);
				bulletsLayout.addView(gunBullets);

				// Only the top row, the highest count, sets the initial preview, and it uses an
				// "indicators_" name rather than the getImageName name used by clicks.
				if (i == 0)
					statsGunPreview.setImageResource(getResources().getIdentifier(
							"indicators_" + list.get(i).gunname, "drawable", getApplicationContext().getPackageName()));

			}
			list.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Runs after the rows are added, so the dynamically created TextViews also get the font
		// and shadow.
		font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");
		for (int i = 0; i < relativeLayout.getChildCount(); i++)
		{
			if (relativeLayout.getChildAt(i) instanceof TextView)
				((TextView) relativeLayout.getChildAt(i)).setTypeface(font);
		}
		// The loop is bounded by the weapon column but also indexes the bullets column, which
		// relies on both holding one child per row.
		for (int i = 0; i < ((LinearLayout) findViewById(R.id.weapon)).getChildCount(); i++)
		{
			if (((LinearLayout) findViewById(R.id.weapon)).getChildAt(i) instanceof TextView)
			{
				((TextView) ((LinearLayout) findViewById(R.id.weapon)).getChildAt(i)).setTypeface(font);
				((TextView) ((LinearLayout) findViewById(R.id.weapon)).getChildAt(i)).setShadowLayer(1.5f, -1, 1,
						Color.BLACK);
			}
			if (((LinearLayout) findViewById(R.id.bullets)).getChildAt(i) instanceof TextView)
			{
				((TextView) ((LinearLayout) findViewById(R.id.bullets)).getChildAt(i)).setTypeface(font);
				((TextView) ((LinearLayout) findViewById(R.id.bullets)).getChildAt(i)).setShadowLayer(1.5f, -1, 1,
						Color.BLACK);
			}
		}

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

	/**
	 * Returns an empty object unless both files exist. Only stats.dat is read here, while decrypt
	 * reads index.dat itself.
	 */
	private JSONObject getStatistics() throws Exception
	{
		File keyFile = new File(Environment.getDataDirectory() + "/data/" + getApplication().getPackageName()
				+ "/files", "index.dat");

		File jsonFile = new File(Environment.getDataDirectory() + "/data/" + getApplication().getPackageName()
				+ "/files", "stats.dat");
		JSONObject json = new JSONObject();

		if (keyFile.exists() && jsonFile.exists())
		{
			byte[] jsonbyte = (byte[]) readFromFile("stats.dat");
			json = new JSONObject(decrypt(jsonbyte));
		}
		return json;
	}

	/**
	 * Maps a weapon index string "0" to "15" to its display name. Any other string is returned
	 * unchanged.
	 */
	String convertGunNameToFriendlyRead(String gun)
	{
		if (gun.equals("0"))
			gun = "93R";
		else if (gun.equals("1"))
			gun = "Colt 45";
		else if (gun.equals("2"))
			gun = "Desert Eagle";
		else if (gun.equals("3"))
			gun = "Dual 9mm";
		else if (gun.equals("4"))
			gun = "FiveSeven";
		else if (gun.equals("5"))
			gun = "G17C";
		else if (gun.equals("6"))
			gun = "Glock 18";
		else if (gun.equals("7"))
			gun = "M9";
		else if (gun.equals("8"))
			gun = "M92FS";
		else if (gun.equals("9"))
			gun = "Magnum";
		else if (gun.equals("10"))
			gun = "MP 412";
		else if (gun.equals("11"))
			gun = "MP 443";
		else if (gun.equals("12"))
			gun = "P2000";
		else if (gun.equals("13"))
			gun = "P250";
		else if (gun.equals("14"))
			gun = "P99";
		else if (gun.equals("15"))
			gun = "USP45";

		return gun;
	}

	/**
	 * Maps a weapon index to its drawable base name. Out-of-range values fall back to the number
	 * as text, so 16 gives "16".
	 */
	String getImageName(int i)
	{
		String image;

		switch (i)
		{
		case 0:
			image = "hg93r";
			break;
		case 1:
			image = "colt";
			break;
		case 2:
			image = "deserteagle";
			break;
		case 3:
			image = "dual9mm";
			break;
		case 4:
			image = "five";
			break;
		case 5:
			image = "g17c";
			break;
		case 6:
			image = "glock18";
			break;
		case 7:
			image = "m9";
			break;
		case 8:
			image = "m92fs";
			break;
		case 9:
			image = "magnum";
			break;
		case 10:
			image = "mp412";
			break;
		case 11:
			image = "mp443";
			break;
		case 12:
			image = "p2000";
			break;
		case 13:
			image = "p250";
			break;
		case 14:
			image = "p99";
			break;
		case 15:
			image = "usp45";
			break;
		default:
			image = Integer.toString(i);

		}
		return image;
	}

	/**
	 * Uses the provider's default mode and padding for "DES", and decodes the plaintext bytes with
	 * the platform default charset.
	 */
	private String decrypt(byte[] b) throws Exception
	{
		SecretKey seckey = (SecretKey) readFromFile("index.dat");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, seckey);
		String cleartext = new String(cipher.doFinal(b));
		return cleartext;
	}

	/**
	 * Reads one serialized object from the app's private files by name. Read errors are printed
	 * and swallowed, so the result is null on failure, while errors from close propagate to the
	 * caller.
	 */
	private Object readFromFile(String filename) throws Exception
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Object object = null;
		try
		{
			fis = this.openFileInput(filename);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
		finally
		{
			if (ois != null)
			{
				ois.close();
			}
			if (fis != null)
			{
				fis.close();
			}
		}
		return object;
	}

	/**
	 * The fade transition is requested right after finish() so it applies to this screen's exit,
	 * and the ad is shown only if it has finished loading.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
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
