/*
 * Holds the Spanish strings for the calendar dialog and time panel, plus one Dimension for the
 * dialog size. ResourceBundle.getBundle picks this class for Spanish locales by its _es suffix and
 * reads the pairs only through getContents.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 *
 * Spanish resource bundle
 */
public class CommonResourceBundle_es extends ListResourceBundle {
	/**
	 * ListResourceBundle reads this array to build its lookup table, and a null key or value in it
	 * makes that step fail with NullPointerException.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys must match those the other language bundles use. A key left out here is sought in any
	 * parent bundle that ResourceBundle linked, and lookup throws MissingResourceException if none
	 * has it. Two day letters are both "M", which is allowed because lookup goes by key, not by
	 * value.
	 */
	private static final Object[][] contents = {

			// CalendarPanel/ DateTimeDlg localized strings
			{"cancelKey", "Cancelar"},
			{"okKey", "Aceptar"},
			{"todayKey", "Hoy"},

			{"NDateTimeDlgCaptionKey", "Seleccionar la fecha y la hora" },
			{"NDateDlgCaptionKey", "Seleccionar fecha"},
			{"NDateTimeDlgSizeKey", new Dimension(400,400) },

			{"JanuaryKey", "enero"},
			{"FebruaryKey", "febrero"},
			{"MarchKey", "marzo"},
			{"AprilKey", "abril"},
			{"MayKey", "mayo"},
			{"JuneKey", "junio"},
			{"JulyKey", "julio"},
			{"AugustKey", "agosto"},
			{"SeptemberKey", "septiembre"},
			{"OctoberKey", "octubre"},
			{"NovemberKey", "noviembre"},
			{"DecemberKey", "diciembre"},

			{"sundayCharKey", "D"},
			{"mondayCharKey", "L"},
			{"tuesdayCharKey", "M"},
			{"wednesdayCharKey", "M"},
			{"thursdayCharKey", "J"},
			{"fridayCharKey", "V"},
			{"saturdayCharKey", "S"},

			{"monthKey", "Mes:"},
			{"yearKey", "Año:"},
			{"dayKey", "Día"},
			{"timeKey", "Hora"},
			{"timeDateFormatErrorCaptionKey",
				"Formato incorrecto"},
			{"timeDateFormatErrorMessageKey",
				"Formato de fecha y hora no válido. Reintrodúzcalos en el formato correcto tal como aparecen a continuación."},

			// TimePanel localized strings
			{"LABEL_START_TIME", "Hora:"},
			{"LABEL_DURATION", "Duración:"},
			{"TIME_ZERO", "0"},
			{"TIME_PURE_TWELVE", "12"},
			{"TIME_TWELVE", " (12:"},
			{"TIME_COLON", ":"},
			{"TIME_AM", "A.M.)"},
			{"TIME_PM", "P.M.)"},
			{"TIME_PURE_AM", "A.M."},
			{"TIME_PURE_PM", "P.M."},
			{"TIME_LEFT_PARENTHESIS", " ("},
			{"HOURS", " horas"},
			{"MINUTES", " minuto(s)"}
	};
}
