/*
 * Supplies Italian-locale values for the widgets package through Java's ListResourceBundle
 * mechanism: ResourceBundle calls getContents, which returns one static table of key/value pairs.
 * The values have mixed types: Integer paddings and sizes, Dimension dialog sizes, Font objects
 * and Italian UI strings. Callers must cast each lookup to the type stored under its key. Entries
 * with {0} and {1} are patterns where a doubled apostrophe becomes one literal apostrophe once
 * passed through MessageFormat.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle selects this class by the _it suffix for Italian locales. Any key not found here
 * is looked up in the parent bundle chain instead.
 */
public class WidgetResourceBundle_it extends ListResourceBundle {

	/**
	 * ListResourceBundle reads this array lazily on the first lookup and copies it into its own
	 * map. Later calls to getObject do not re-read it.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy.
		return contents;
    }

    /**
     * Each row must be a non-null String key followed by a non-null value, or ListResourceBundle
     * throws a NullPointerException while loading. Tuesday and Wednesday both map to "M", so the
     * single-letter day headers cannot identify a day on their own.
     */
    private static final Object[][] contents = {
		{ "ButtonLeftExternalPadKey", new Integer(5)},
		{ "ButtonRightExternalPadKey", new Integer(5)},
		{ "ButtonTopExternalPadKey", new Integer(5)},
		{ "ButtonBottomExternalPadKey", new Integer(5)},		
		{ "ButtonXInternalPadKey", new Integer(0)},	
		{ "ButtonYInternalPadKey", new Integer(3)},
		{ "ButtonXGapKey", new Integer(5)},
		{ "HelpFrameHorizSizeKey", new Integer(400)},
		{ "HelpFrameVertSizeKey",new Integer(400)},
		{ "MsgBoxInsetGapKey", new Integer(10)},
		{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(50)},
		{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)},
		{ "MsgBoxSpaceBelowImageKey", new Integer(20)},
		{ "MsgBoxSpaceAboveButtonsKey", new Integer(20)},
		{ "NumHelpDocsToCacheKey", new Integer(3)},
		{ "NListPickerDlgSizeKey", new Dimension(300, 300)},

		{ "MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		{ "MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		{ "NTabbedPaneNormalFontKey", new Font("Dialog", Font.PLAIN, 11)},
		{ "NTabbedPaneSelectFontKey", new Font("Dialog", Font.BOLD, 11)},


		{ "cancelKey", "Annulla"},
		{ "closeKey", "Chiudi"},
		{ "informationKey", "Informazioni"},
		{ "detailsKey", "Dettagli..."},
		{ "helpKey", "&Guida"},
		{ "okKey", "OK"},
		{ "yesKey", "Sì"},
		{ "noKey", "No"},
		{ "contextKey", "Contesto:"},
		{ "errorTitleKey", "Errore"},
		{ "treeKey", "Albero:"},
		
		// Formatting Constants
		{ "WidestCharacterKey", "M"}, //The widest character in the locale for the default font
		{ "WordConnectorDelimeterKey", ".\\/-"}, //The connectors that connect words of a string together which should never start a line of a multiline text

		{ "addKey", "Aggiungi"},
		{ "removeKey", "Rimuovi"},

		{ "NTabbedPaneLoading", "Caricamento in corso, attendere..."},
		{ "totalKey", "Totale:"},
		{ "usedKey", "Usato:"},
		{ "availableKey", "Disponibili:"},

		//NIntegerField/NStringField
		{ "invalidEntryKey", "Voce non valida"},
		{ "rangeKey", "Questo valore deve essere compreso tra 1 e"},
		{ "invalidEntryPatternKey", "L''intervallo immesso deve essere compreso tra {0} e {1}."},
		{ "invalidStringLengthKey", "La lunghezza della stringa deve essere compresa tra {0} e {1} caratteri."},
		
		//NDateTimeDlg
		{ "NDateTimeDlgCaptionKey", "Seleziona data e orario"},
		{ "NDateTimeDlgSizeKey", new Dimension(400, 400)},
		//month name strings
		{ "JanuaryKey", "Gennaio"},
		{ "FebruaryKey", "Febbraio"},
		{ "MarchKey", "Marzo"},
		{ "AprilKey", "Aprile"},
		{ "MayKey", "Maggio"},
		{ "JuneKey", "Giugno"},
		{ "JulyKey", "Luglio"},
		{ "AugustKey", "Agosto"},
		{ "SeptemberKey", "Settembre"},
		{ "OctoberKey", "Ottobre"},
		{ "NovemberKey", "Novembre"},
		{ "DecemberKey", "Dicembre"},
		//weekday name strings
		{ "sundayCharKey", "D"},
		{ "mondayCharKey", "L"},
		{ "tuesdayCharKey", "M"},
		{ "wednesdayCharKey", "M"},
		{ "thursdayCharKey", "G"},
		{ "fridayCharKey", "V"},
		{ "saturdayCharKey", "S"},
		// month and year
		{ "monthKey", "&Mese:"},
		{ "yearKey", "&Anno:"},
		// day and time
		{ "dayKey", "Giorno"},
		{ "timeKey", "Ora"},
		// invalid time entered
		{ "timeFormatErrorCaptionKey", "Errore formato dell'orario"},
		{ "timeFormatErrorMessageKey", "Formato dell'orario non valido. Immetterne uno nuovo usando il formato corretto riportato qui di seguito."},
		//invalid date and time entered
		{ "timeDateFormatErrorCaptionKey", "Formato non corretto"},
		{ "timeDateFormatErrorMessageKey", "Formato della data e dell'orario non valido. Immetterne uno nuovo usando il formato corretto riportato qui di seguito."},
		
		//ConfigWizard Strings
		{"backKey", "< &Indietro"},
		{"nextKey", "A&vanti >"},
		{"finishKey", "Fine"},
    };

}
