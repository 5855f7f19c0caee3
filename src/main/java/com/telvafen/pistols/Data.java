package com.telvafen.pistols;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static catalogue of the pistols, grouped into titled sections.
 */
public class Data
{

	/**
	 * The tag used to log to adb console.
	 **/
	public static final String TAG = Data.class.getSimpleName();

	/**
	 * Return a List of all the sections of all the data.
	 **/
	public static List<Pair<String, List<Composer>>> getAllData()
	{
		List<Pair<String, List<Composer>>> res = new ArrayList<Pair<String, List<Composer>>>();
		// The bound of 1 must equal the number of entries in titleS and composerS.
		for (int i = 0; i < 1; i++)
		{
			res.add(getOneSection(i));
		}
		return res;
	}

	/**
	 * Return all the data as a single, flattened list of composers, no sections.
	 **/
	public static List<Composer> getFlattenedData()
	{
		List<Composer> res = new ArrayList<Composer>();
		for (int i = 0; i < 1; i++)
		{
			res.addAll(getOneSection(i).second);
		}
		return res;
	}

	/**
	 * Return the data for the specified section, where section is zero indexed. The first thing in the pair is the
	 * section title, and the second thing is a list of data elements, which for composers is a list of Composer
	 * objects.
	 **/
	public static Pair<String, List<Composer>> getOneSection(int section)
	{
		
		// titleS and composerS are indexed by the same section. Any section other than 0 throws
		// ArrayIndexOutOfBoundsException.
		String[] titleS = new String[] { "Pistols" };

		//@formatter:off

		Composer[][] composerS = new Composer[][] { 
				new Composer[] {
						new Composer("93R", null, R.drawable.hg93r_thumb),
						new Composer("Colt 45", null, R.drawable.colt_thumb),
						new Composer("Desert Eagle", null, R.drawable.deserteagle_thumb),
						new Composer("Dual 9mm", null, R.drawable.dual9mm_thumb),
						new Composer("FiveSeven", null, R.drawable.five_thumb),
						new Composer("G17C", null, R.drawable.g17c_thumb),
						new Composer("Glock 18", null, R.drawable.glock18_thumb),
						new Composer("M9", null, R.drawable.m9_thumb),
						new Composer("M92FS", null, R.drawable.m92fs_thumb),
						new Composer("Magnum", null, R.drawable.magnum_thumb),
						new Composer("MP 412", null, R.drawable.mp412_thumb),
						new Composer("MP 443", null, R.drawable.mp443_thumb),
						new Composer("P2000", null, R.drawable.p2000_thumb),
						new Composer("P250", null, R.drawable.p250_thumb),
						new Composer("P99", null, R.drawable.p99_thumb),
						new Composer("USP45", null, R.drawable.usp45_thumb)
					}};

		// Arrays.asList is fixed-size and backed by a new array built on each call. Entry order
		// matches the gun ids 0 to 15 used in Bullets.
		return new Pair<String, List<Composer>>(titleS[section], Arrays.asList(composerS[section]));
	}


}
