/*
 * Portuguese strings for the shared date, time and duration widgets, served as a
 * ListResourceBundle. getContents returns one static key/value table with the same keys as the
 * Japanese bundle. The widgets look up labels, month names, single-letter weekday names, time
 * fragments and the 400 by 400 date-time dialog size through it.
 */
package com.novell.application.zenworks.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

public class CommonResourceBundle_pt extends ListResourceBundle
{
    /**
     * Hands back the static table directly, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Weekday letters repeat: Monday, Friday and Saturday all map to "S", and Wednesday and
     * Thursday both map to "Q", so only the keys identify a day. The TIME_* entries are fragments
     * rather than whole phrases: " (12:" opens a parenthesis and "AM)" or "PM)" closes it, so they
     * read correctly only when joined together.
     */
    private static final Object[][] contents = {
    	{ "cancelKey",   "Cancelar" },
        { "okKey",   "OK" },

        { "todayKey",    "&Hoje" },

        { "NDateTimeDlgCaptionKey", "Selecionar Data e Horário" },
        { "NDateDlgCaptionKey", "Selecionar Data" },
        { "NDateTimeDlgSizeKey", new Dimension(400,400)  },

        { "JanuaryKey",    "Janeiro" },
        { "FebruaryKey",   "Fevereiro" },
        { "MarchKey",      "Março" },
        { "AprilKey",      "Abril" },
        { "MayKey",        "Maio" },
        { "JuneKey",       "Junho" },
        { "JulyKey",       "Julho" },
        { "AugustKey",     "Agosto" },
        { "SeptemberKey",  "Setembro" },
        { "OctoberKey",    "Outubro" },
        { "NovemberKey",   "Novembro" },
        { "DecemberKey",   "Dezembro" },

        { "sundayCharKey",    "D" },
        { "mondayCharKey",    "S" },
        { "tuesdayCharKey",   "T" },
        { "wednesdayCharKey", "Q" },
        { "thursdayCharKey",  "Q" },
        { "fridayCharKey",    "S" },
        { "saturdayCharKey",  "S" },


        { "monthKey",  "Mê&s:" },
        { "yearKey",   "An&o:" },
        { "dayKey",  "Dia" },
        { "timeKey",  "Horário" },

        { "timeDateFormatErrorCaptionKey", "Formato Incorreto" },
        { "timeDateFormatErrorMessageKey", "Formato de data ou de horário inválido. Redigite-o no formato correto, conforme mostrado abaixo." },

        { "LABEL_START_TIME" , "Horário:" },
        { "LABEL_DURATION" , "Duração:" },
        { "TIME_ZERO" , "0" },
        { "TIME_PURE_TWELVE" , "12" },
        { "TIME_TWELVE" , " (12:" },
        { "TIME_COLON" , ":" },
        { "TIME_AM" , "AM)" },
        { "TIME_PM" , "PM)" },
        { "TIME_PURE_AM" , "AM" },
        { "TIME_PURE_PM" , "PM" },
        { "TIME_LEFT_PARENTHESIS" , " (" },
        { "HOURS" , " hora(s) " },
        { "MINUTES" , " minuto(s)" },
        { "SPINNER_ROLE" , "NumericSpinner" },  // may have to translate this depending on usage
        { "SPINNER_OUT_OF_RANGE_TITLE", "Erro" },
        { "SPINNER_OUT_OF_RANGE_MESSAGE", "O número deve estar na faixa:  " },

        { "OBJECT_EXISTS_IN_OTHER_LISTS", "não pode ser adicionado a mais de uma lista." },
    };
}
