/*
 * Gives the Italian labels, month names, weekday letters and error text for the calendar dialog
 * and time panel, keyed by the same names as the other language bundles. The class is found by its
 * _it suffix through ResourceBundle.getBundle, which then reads the pairs from getContents.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * 
 * Italian resource bundle
 */
public class CommonResourceBundle_it extends ListResourceBundle {
   /**
    * Returns the static array unchanged, so each call yields the same object.
    */
   public Object[][] getContents() {
	  return contents;
   }

   /**
    * Several pairs are written to a line, but layout and order do not affect lookup; what counts
    * is that each inner array holds exactly a key and then its value. HOURS and MINUTES start with
    * a space, so a count of 3 joined in front of " ore" reads "3 ore".
    */
   private static final Object[][] contents = {

   // CalendarPanel/ DateTimeDlg localized strings
   { "cancelKey", "Annulla" }, { "okKey", "OK" }, { "todayKey", "Oggi" },

   { "NDateTimeDlgCaptionKey", "Seleziona data e orario" }, { "NDateDlgCaptionKey", "Seleziona data" },
		  { "NDateTimeDlgSizeKey", new Dimension(400, 400) },

		  { "JanuaryKey", "Gennaio" }, { "FebruaryKey", "Febbraio" }, { "MarchKey", "Marzo" }, { "AprilKey", "Aprile" },
		  { "MayKey", "Maggio" },
		  { "JuneKey", "Giugno" }, { "JulyKey", "Luglio" }, { "AugustKey", "Agosto" }, { "SeptemberKey", "Settembre" },
		  { "OctoberKey", "Ottobre" },
		  { "NovemberKey", "Novembre" }, { "DecemberKey", "Dicembre" },

		  { "sundayCharKey", "D" }, { "mondayCharKey", "L" }, { "tuesdayCharKey", "M" },
		  { "wednesdayCharKey", "M" },
		  { "thursdayCharKey", "G" }, { "fridayCharKey", "V" }, { "saturdayCharKey", "S" },

		  { "monthKey", "Mese:" }, { "yearKey", "Anno:" }, { "dayKey", "Giorno" }, { "timeKey", "Ora" },
		  { "timeDateFormatErrorCaptionKey", "Formato non corretto" },
		  { "timeDateFormatErrorMessageKey",
			 "Formato della data e dell'orario non valido. Immetterne uno nuovo usando il formato corretto riportato qui di seguito." },

		  // TimePanel localized strings
		  { "LABEL_START_TIME", "Ora:" }, { "LABEL_DURATION", "Durata:" }, { "TIME_ZERO", "0" },
		  { "TIME_PURE_TWELVE", "12" },
		  { "TIME_TWELVE", " (12:" }, { "TIME_COLON", ":" }, { "TIME_AM", "AM)" }, { "TIME_PM", "PM)" },
		  { "TIME_PURE_AM", "AM" }, { "TIME_PURE_PM", "PM" }, { "TIME_LEFT_PARENTHESIS", " (" },
		  { "HOURS", " ore" },
		  { "MINUTES", " minuti" } };
}
