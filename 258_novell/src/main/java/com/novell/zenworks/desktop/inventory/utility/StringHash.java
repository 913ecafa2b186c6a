package com.novell.zenworks.desktop.inventory.utility;

/**
 * The 32-bit check value the inventory files carry: the magic line of an STR file is the hex
 * value of its file name, and a roll-up .prp signature the hex value of its text. It is a
 * polynomial hash (factor 31) over the chars, kept as an unsigned 32-bit value.
 */
public class StringHash
{
	public static long getHashCode(String text)
	{
		long h = 0;
		for (int i = 0; i < text.length(); i++) {
			h = (31 * h + text.charAt(i)) & 0xFFFFFFFFL;
		}
		return h;
	}
}
