/*
 * Drives the Bullets stats screen under Robolectric by writing its input files before the activity
 * starts. play() creates a fresh DES key and encrypts a JSON string holding seconds played and
 * per-id shot counts. It then serializes the key and the ciphertext into both the data-directory
 * path and the app's files dir. forget() deletes both files from the checked() directory after
 * each test, so the test that expects no files finds none there.
 */
package com.telvafen.pistols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest
{

	/** Where Bullets looks for its files; ANDROID_DATA in the build points it into target/. */
	private static File checked()
	{
		return new File(Environment.getDataDirectory() + "/data/com.telvafen.pistols/files");
	}

	@After
	public void forget()
	{
		new File(checked(), "index.dat").delete();
		new File(checked(), "stats.dat").delete();
	}

	/** Writes the key and the encrypted stats where Bullets looks for them and where it reads them. */
	private static void play(String json) throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// A new key on each call means the ciphertext matches only the index.dat written beside
		// it.
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		Cipher des = Cipher.getInstance("DES");
		des.init(Cipher.ENCRYPT_MODE, key);
		byte[] stats = des.doFinal(json.getBytes());
		for (File dir : new File[] { checked(), context.getFilesDir() })
		{
			dir.mkdirs();
			write(new File(dir, "index.dat"), key);
			write(new File(dir, "stats.dat"), stats);
		}
	}

	private static void write(File file, Object object) throws Exception
	{
		// ObjectOutputStream writes Java-serialized objects, so the files hold a serialized key
		// and a serialized byte array, not raw bytes.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(object);
		}
	}

	private static String text(LinearLayout rows, int i)
	{
		return ((TextView) rows.getChildAt(i)).getText().toString();
	}

	@Test
	public void showsTimeAndGunsByCountAndTheTappedGun() throws Exception
	{
		// 3725 seconds is 3600 + 120 + 5, shown as 1h:2m:5s; the counts sort to 40, 12, 7, 7,
		// which puts the ids in the order 2, 0, 15, 3.
		play("{\"time\":3725,\"0\":12,\"3\":7,\"2\":40,\"15\":7}");
		Bullets bullets = Robolectric.buildActivity(Bullets.class).setup().get();

		assertEquals("1h:2m:5s", ((TextView) bullets.findViewById(R.id.statsTime)).getText().toString());
		LinearLayout weapon = (LinearLayout) bullets.findViewById(R.id.weapon);
		LinearLayout counts = (LinearLayout) bullets.findViewById(R.id.bullets);
		assertEquals(4, weapon.getChildCount());
		// Equal counts keep the ids' text order: "15" before "3".
		String[] names = { "Desert Eagle", "93R", "USP45", "Dual 9mm" };
		String[] shots = { "40", "12", "7", "7" };
		for (int i = 0; i < 4; i++)
		{
			assertEquals(names[i], text(weapon, i));
			assertEquals(shots[i], text(counts, i));
		}

		ImageView preview = (ImageView) bullets.findViewById(R.id.statsGunPreview);
		// Before any tap the preview holds indicators_2; tapping the second row, 93R, switches it
		// to hg93r.
		assertEquals(R.drawable.indicators_2, shadowOf(preview.getDrawable()).getCreatedFromResId());
		weapon.getChildAt(1).performClick();
		assertEquals(R.drawable.hg93r, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutFilesAsksToPlayFirstAndCloses()
	{
		// With no files in place, setup is expected to toast and finish the activity.
		Bullets bullets = Robolectric.buildActivity(Bullets.class).setup().get();
		assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
		assertTrue(bullets.isFinishing());
	}

}
