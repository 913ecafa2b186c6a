package com.novell.zenworks.desktop.inventory.storer.api;

import java.util.Vector;

/**
 * Helpers over query results (Vectors of TypeValues).
 */
public class Convenience
{
	/** The first value of each row. */
	public static String[] getStringsFromTypeValues(Vector rows)
	{
		String[] result = new String[rows.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((MWDTTypeValue) ((TypeValues) rows.elementAt(i)).getmwdtObjects().elementAt(0)).getValue(0);
		}
		return result;
	}

	/** The first value of each row as a number. */
	public static int[] getIntsFromTypeValues(Vector rows)
	{
		String[] s = getStringsFromTypeValues(rows);
		int[] result = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			result[i] = Integer.parseInt(s[i].trim());
		}
		return result;
	}

	/** Drops the leading id$ column of each row. */
	public static void removeID$(Vector rows)
	{
		for (int i = 0; i < rows.size(); i++) {
			Vector columns = ((TypeValues) rows.elementAt(i)).getmwdtObjects();
			if (!columns.isEmpty() && ((MWDTTypeValue) columns.elementAt(0)).getName() != null
				&& ((MWDTTypeValue) columns.elementAt(0)).getName().toLowerCase().endsWith("id$")) {
				columns.removeElementAt(0);
			}
		}
	}

	/** The text with every occurrence of what replaced by with. */
	public static String replace(String text, String what, String with)
	{
		return text.replace(what, with);
	}
}
