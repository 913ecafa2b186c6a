/*
 * Supplies German text for a date and time picker and a time panel as key-value pairs.
 * ResourceBundle.getBundle loads this class by its _de suffix when German is requested, and
 * ListResourceBundle builds its key lookup from the array returned by getContents the first time a
 * key is asked for.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 *
 * German resource bundle
 */
public class CommonResourceBundle_de extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, so every lookup reads the same pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Every value is a String except NDateTimeDlgSizeKey, whose Dimension must be read with
	 * getObject, because getString on it throws ClassCastException; umlauts sit in the source as
	 * plain characters, so it must be compiled with the encoding it was saved in.
	 */
	private static final Object[][] contents = {

		// CalendarPanel/ DateTimeDlg localized strings
		{"cancelKey", "Abbrechen"},
		{"okKey", "OK"},
		{"todayKey", "Heute"},

		{"NDateTimeDlgCaptionKey", "Datum und Uhrzeit auswählen" },
		{"NDateDlgCaptionKey", "Datum auswählen"},
		{"NDateTimeDlgSizeKey", new Dimension(400,400) },

		{"JanuaryKey", "Januar"},
		{"FebruaryKey", "Februar"},
		{"MarchKey", "März"},
		{"AprilKey", "April"},
		{"MayKey", "Mai"},
		{"JuneKey", "Juni"},
		{"JulyKey", "Juli"},
		{"AugustKey", "August"},
		{"SeptemberKey", "September"},
		{"OctoberKey", "Oktober"},
		{"NovemberKey", "November"},
		{"DecemberKey", "Dezember"},

		{"sundayCharKey", "S"},
		{"mondayCharKey", "M"},
		{"tuesdayCharKey", "D"},
		{"wednesdayCharKey", "M"},
		{"thursdayCharKey", "D"},
		{"fridayCharKey", "F"},
		{"saturdayCharKey", "S"},

		{"monthKey", "Monat:"},
		{"yearKey", "Jahr:"},
		{"dayKey", "Tag"},
		{"timeKey", "Uhrzeit"},
		{"timeDateFormatErrorCaptionKey",
			"Falsches Format"},
		{"timeDateFormatErrorMessageKey",
			"Falsches Datums- oder Uhrzeitformat.  Gemäß unten angezeigtem Format neu eingeben."},

		// TimePanel localized strings
		{"LABEL_START_TIME", "Uhrzeit:"},
		{"LABEL_DURATION", "Dauer:"},
		{"TIME_ZERO", "0"},
		{"TIME_PURE_TWELVE", "12"},
		{"TIME_TWELVE", " (12:"},
		{"TIME_COLON", ":"},
		{"TIME_AM", "AM)"},
		{"TIME_PM", "PM)"},
		{"TIME_PURE_AM", "AM"},
		{"TIME_PURE_PM", "PM"},
		{"TIME_LEFT_PARENTHESIS", " ("},
		{"HOURS", " Stunde(n)"},
		{"MINUTES", " Minute(n)"}
	};
}
