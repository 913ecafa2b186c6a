/*
 * Gives the Portuguese words for the calendar and date-time dialog and for the time panel's
 * start-time and duration labels, plus a Dimension for the dialog size. ResourceBundle.getBundle
 * loads this class for Portuguese locales by its _pt suffix. Lookups go through the array from
 * getContents, so the keys must stay identical to those in the other language bundles.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 *
 * Portuguese resource bundle
 */
public class CommonResourceBundle_pt extends ListResourceBundle {
    /**
     * Returns the static field itself; ListResourceBundle reads it once and keeps its own map, so
     * later lookups do not call this again.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * HOURS has a space on each side, so "2" + " hora(s) " + "30" + " minuto(s)" gives "2 hora(s)
     * 30 minuto(s)". The weekday letters repeat, with "S" for three days and "Q" for two. That is
     * allowed because lookup goes by key, but a display showing only the letter cannot tell those
     * days apart.
     */
    private static final Object[][] contents = {

            // CalendarPanel/ DateTimeDlg localized strings
            {"cancelKey", "Cancelar"},
            {"okKey", "OK"},
            {"todayKey", "Hoje"},

            {"NDateTimeDlgCaptionKey", "Selecionar Data e Horário" },
            {"NDateDlgCaptionKey", "Selecionar Data"},
            {"NDateTimeDlgSizeKey", new Dimension(400,400) },

            {"JanuaryKey", "Janeiro"},
            {"FebruaryKey", "Fevereiro"},
            {"MarchKey", "março"},
            {"AprilKey", "Abril"},
            {"MayKey", "Maio"},
            {"JuneKey", "Junho"},
            {"JulyKey", "Julho"},
            {"AugustKey", "Agosto"},
            {"SeptemberKey", "Setembro"},
            {"OctoberKey", "Outubro"},
            {"NovemberKey", "Novembro"},
            {"DecemberKey", "Dezembro"},

            {"sundayCharKey", "D"},
            {"mondayCharKey", "S"},
            {"tuesdayCharKey", "T"},
            {"wednesdayCharKey", "Q"},
            {"thursdayCharKey", "Q"},
            {"fridayCharKey", "S"},
            {"saturdayCharKey", "S"},

            {"monthKey", "Mês:"},
            {"yearKey", "Ano:"},
            {"dayKey", "Dia"},
            {"timeKey", "Horário"},
            {"timeDateFormatErrorCaptionKey",
                "Formato Incorreto"},
            {"timeDateFormatErrorMessageKey",
                "Formato de data ou de horário inválido. Redigite-o no formato correto, conforme mostrado abaixo."},

            // TimePanel localized strings
            {"LABEL_START_TIME", "Horário:"},
            {"LABEL_DURATION", "Duração:"},
            {"TIME_ZERO", "0"},
            {"TIME_PURE_TWELVE", "12"},
            {"TIME_TWELVE", " (12:"},
            {"TIME_COLON", ":"},
            {"TIME_AM", "AM)"},
            {"TIME_PM", "PM)"},
            {"TIME_PURE_AM", "AM"},
            {"TIME_PURE_PM", "PM"},
            {"TIME_LEFT_PARENTHESIS", " ("},
            {"HOURS", " hora(s) "},
            {"MINUTES", " minuto(s)"}
    };
}
