/*
 * Formats and parses dates with one fixed pattern, which the constructor sets.
 */
package com.novell.application.install.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting utility
 */

public class DateFormatter extends SimpleDateFormat
{
	public static final String dateFormat = "MM/dd/yyyy HH:mm:ss z";	

	public DateFormatter()
	{
		super(dateFormat);
	}
	
	public Date parse(String in)
	{
		// Parsing from position 0 returns null on unparseable text instead of throwing
		// ParseException.
		return parse(in, new ParsePosition(0));
	}
}
