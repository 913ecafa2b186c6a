package com.novell.application.zenworks.common.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Texts of the date controls.
 */
public class NDateControl
{
	/**
	 * The date without its year: the short month name and the day, such as "Mar 5", in the
	 * default locale and the calendar's time zone.
	 */
	public static String stripYearOff(Calendar date)
	{
		SimpleDateFormat format = new SimpleDateFormat("MMM d");
		format.setTimeZone(date.getTimeZone());
		return format.format(date.getTime());
	}
}
