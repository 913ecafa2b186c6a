/*
 * Maps the fixed keys of the date-time dialog and time panel to French text, with the dialog size
 * stored as a Dimension. getBundle selects it for French locales, and every lookup goes through
 * the array from getContents.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 *
 * French resource bundle
 */
public class CommonResourceBundle_fr extends ListResourceBundle {
	/**
	 * Hands ListResourceBundle the one static array, whose pairs it puts into its own key table on
	 * first lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The same Dimension object for NDateTimeDlgSizeKey goes to every caller, so changing its
	 * width or height alters what later lookups return. The TimePanel values are fragments meant
	 * to be joined; for example " (" + "12" + ":" gives " (12:", the text stored under
	 * TIME_TWELVE.
	 */
	private static final Object[][] contents = {

	// CalendarPanel/ DateTimeDlg localized strings
	{ "cancelKey", "Annuler" },
	{ "okKey", "OK" },
	{ "todayKey", "Aujourd'hui" },

	{ "NDateTimeDlgCaptionKey", "Sélectionner la date et l'heure" },
	{ "NDateDlgCaptionKey", "Sélectionner la date" },
	{ "NDateTimeDlgSizeKey", new Dimension(400, 400) },

	{ "JanuaryKey", "Janvier" },
	{ "FebruaryKey", "Février" },
	{ "MarchKey", "Mars" },
	{ "AprilKey", "Avril" },
	{ "MayKey", "Mai" },
	{ "JuneKey", "Juin" },
	{ "JulyKey", "Juillet" },
	{ "AugustKey", "Août" },
	{ "SeptemberKey", "Septembre" },
	{ "OctoberKey", "Octobre" },
	{ "NovemberKey", "Novembre" },
	{ "DecemberKey", "Décembre" },

	{ "sundayCharKey", "D" },
	{ "mondayCharKey", "L" },
	{ "tuesdayCharKey", "M" },
	{ "wednesdayCharKey", "M" },
	{ "thursdayCharKey", "J" },
	{ "fridayCharKey", "V" },
	{ "saturdayCharKey", "S" },

	{ "monthKey", "Mois :" },
	{ "yearKey", "Année :" },
	{ "dayKey", "Jour" },
	{ "timeKey", "Heure" },
	{ "timeDateFormatErrorCaptionKey", "Format incorrect" },
	{ "timeDateFormatErrorMessageKey", "Format de date et d'heure non valide. Veuillez utiliser le format indiqué ci-dessous." },

	// TimePanel localized strings
	{ "LABEL_START_TIME", "Heure :" },
	{ "LABEL_DURATION", "Durée :" },
	{ "TIME_ZERO", "0" },
	{ "TIME_PURE_TWELVE", "12" },
	{ "TIME_TWELVE", " (12:" },
	{ "TIME_COLON", ":" },
	{ "TIME_AM", "AM)" },
	{ "TIME_PM", "PM" },
	{ "TIME_PURE_AM", "AM" },
	{ "TIME_PURE_PM", "PM" },
	{ "TIME_LEFT_PARENTHESIS", " (" },
	{ "HOURS", "Heure(s)" },
	{ "MINUTES", "minute(s)" } };
}
