/*
 * Provides the Japanese entries for the date-time dialog and time panel, matching the keys of the
 * other language bundles, and a Dimension for the dialog size. ResourceBundle.getBundle selects it
 * by the _ja suffix, and ListResourceBundle turns the getContents array into its key lookup.
 * Values that are plain ASCII, such as the 12-hour pieces and the AM and PM markers, are kept as
 * they are.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * 
 * Japanese resource bundle
 */
public class CommonResourceBundle_ja extends ListResourceBundle {
   /**
    * Supplies the single static table to ListResourceBundle, which reads it when the first key is
    * requested.
    */
   public Object[][] getContents() {
	  return contents;
   }

   private static final Object[][] contents = {

   // CalendarPanel/ DateTimeDlg localized strings
   { "cancelKey", "\u30ad\u30e3\u30f3\u30bb\u30eb" }, { "okKey", "OK" }, { "todayKey", "\u4eca\u65e5" },

   { "NDateTimeDlgCaptionKey", "\u65e5\u4ed8\u3068\u6642\u523b\u306e\u9078\u629e" },
		  { "NDateDlgCaptionKey", "\u65e5\u4ed8\u306e\u9078\u629e" },
		  { "NDateTimeDlgSizeKey", new Dimension(400, 400) },

		  { "JanuaryKey", "1\u6708" }, { "FebruaryKey", "2\u6708" }, { "MarchKey", "3\u6708" },
		  { "AprilKey", "4\u6708" },
		  { "MayKey", "5\u6708" }, { "JuneKey", "6\u6708" }, { "JulyKey", "7\u6708" }, { "AugustKey", "8\u6708" },
		  { "SeptemberKey", "9\u6708" }, { "OctoberKey", "10\u6708" },
		  { "NovemberKey", "11\u6708" }, { "DecemberKey", "12\u6708" },

		  { "sundayCharKey", "\u65e5" }, { "mondayCharKey", "\u6708" }, { "tuesdayCharKey", "\u706b" },
		  { "wednesdayCharKey", "\u6c34" },
		  { "thursdayCharKey", "\u6728" }, { "fridayCharKey", "\u91d1" }, { "saturdayCharKey", "\u571f" },

		  { "monthKey", "\u6708:" }, { "yearKey", "\u5e74:" }, { "dayKey", "\u65e5" }, { "timeKey", "\u6642\u9593" },
		  { "timeDateFormatErrorCaptionKey", "\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u304c\u7121\u52b9\u3067\u3059" },
		  { "timeDateFormatErrorMessageKey",
			 "\u65e5\u4ed8\u307e\u305f\u306f\u6642\u523b\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u304c\u7121\u52b9\u3067\u3059\u3002\u6b21\u306b\u793a\u3059\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u306b\u5f93\u3063\u3066\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

		  // TimePanel localized strings
		  { "LABEL_START_TIME", "\u6642\u9593:" }, { "LABEL_DURATION", "\u671f\u9593:" }, { "TIME_ZERO", "0" },
		  { "TIME_PURE_TWELVE", "12" },
		  { "TIME_TWELVE", " (12:" }, { "TIME_COLON", ":" }, { "TIME_AM", "AM)" }, { "TIME_PM", "PM)" },
		  { "TIME_PURE_AM", "AM" }, { "TIME_PURE_PM", "PM" }, { "TIME_LEFT_PARENTHESIS", " (" },
		  { "HOURS", "\u6642\u9593" },
		  { "MINUTES", "\u5206" } };
}
