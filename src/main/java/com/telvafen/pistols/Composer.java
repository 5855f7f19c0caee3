package com.telvafen.pistols;

/**
 * Represents a composer entry in the list
 */
public class Composer
{
	/**
	 * The tag used to log to adb console.
	 **/
	public static final String TAG = Composer.class.getSimpleName();

	// composer's name
	public String name;

	// drawable reference id
	int image;

	/**
	 * year is accepted but not stored.
	 */
	public Composer(String name, String year, int image)
	{
		this.name = name;
		this.image = image;
	}

}
