/*
 * Supplies the German values that a ResourceBundle lookup returns for the common UI widgets:
 * button padding and gaps, help frame and message box geometry, dialog sizes, fonts, button and
 * caption texts, icon file names, month and weekday names, date and time dialog texts, wizard
 * navigation labels and progress messages for updating several objects. Values mix Integer,
 * Dimension, Font and String, so non-text keys need getObject with a cast, because getString on an
 * Integer entry throws ClassCastException. Several strings are MessageFormat patterns whose
 * numbered placeholders take arguments at display time.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Kept public with only the implicit no-argument constructor, which ResourceBundle.getBundle uses
 * to create it by name for a German locale.
 */
public class CommonResourceBundle_de extends ListResourceBundle
{
	/**
	 * Each row pairs a key with its value, and keys are case sensitive, so mixed styles such as
	 * cancelKey and NDateTimeDlgSizeKey must be looked up exactly as written. MessageFormat.format
	 * on invalidEntryPatternKey with arguments 1 and 10 yields "Der Bereich muss zwischen 1 und 10
	 * liegen."; updateCountKey with 3 and 12 gives "3 von 12 Objekten geändert.". rangeKey ends in
	 * a trailing space with no placeholder, so its upper bound is not part of the string.
	 * WordConnectorDelimeterKey holds four characters, dot, backslash, slash and hyphen, since the
	 * doubled backslash is one Java escape. The Font and Dimension objects are built once, when
	 * the class initializes.
	 */
	static private final Object contents[][] =
	{
		/**
		 * Button Values
		 */
		{ "ButtonLeftExternalPadKey", new Integer(5)},
		{ "ButtonRightExternalPadKey", new Integer(5)},
		{ "ButtonTopExternalPadKey", new Integer(5)},
		{ "ButtonBottomExternalPadKey", new Integer(5)},

		{ "ButtonXInternalPadKey", new Integer(0)},
		{ "ButtonYInternalPadKey", new Integer(3)},

		{ "ButtonXGapKey", new Integer(5)},

		{ "HelpFrameHorizSizeKey", new Integer(400)},		// Horizontal size of help dialogs
		{ "HelpFrameVertSizeKey", new Integer(400)},		// Vertical size of help dialogs

		{ "MsgBoxInsetGapKey", new Integer(10)},
		{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},		// The maximum number of "W" characters per line of message in message box
		{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)},	// The horizontal space between the message box icon image and text
		{ "MsgBoxSpaceBelowImageKey", new Integer(20)},			// The vertical space below the image
		{ "MsgBoxSpaceAboveButtonsKey", new Integer(20)},		// The vertical space above the buttons

		{ "NumHelpDocsToCacheKey", new Integer(3)},		// Number of help documents to cache
		{ "NListPickerDlgSizeKey", new java.awt.Dimension(300, 300)},	// The size NListPickerDlg

		/**
		 * Font Values
		 */
		{ "MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		{ "MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		{ "NListPickerDlgFontKey", new Font("Dialog", Font.PLAIN, 12)},	// The default font used in NListPickerDlg

		/**
		 * String Keys
		 */
		{ "cancelKey", "Abbrechen"},
		{ "closeKey", "Schlie\u00dfen"},
		{ "informationKey", "Informationen"},
		{ "detailsKey", "Details..."},
		{ "helpKey", "&Hilfe"},
		{ "okKey", "OK"},
		{ "yesKey", "Ja"},
		{ "noKey", "Nein"},

		{ "contextKey", "Kontext:"},
		{ "errorTitleKey", "Fehler"},
		{ "treeKey", "Baum:"},

		{ "WidestCharacterKey", "W"},
		{ "WordConnectorDelimeterKey", ".\\/-"},

		{ "addKey", "Hin&zuf\u00fcgen..."},
		{ "removeKey", "E&ntfernen"},

		{ "totalKey", "Gesamt:"},
		{ "usedKey", "Belegt:"},
		{ "availableKey", "Verf\u00fcgbar:"},
		{ "errorImage", "ErrorAnim.gif"},
		{ "warnImage", "WarnAnim.gif"},
		{ "infoImage", "InfoAnim.gif"},
		{ "questionImage", "question.gif"},
		{ "confirmImage", "ConfirmAnim.gif"},

		{ "invalidTreeMsgKey", "G\u00fcltigen NDS-Baum ausw\u00e4hlen"},
		{ "setContextCaptionKey", "Kontext einstellen"},
		{ "selectTreeCaptionKey", "Baum ausw\u00e4hlen" },


		{ "invalidEntryKey", "Ung\u00fcltige Eingabe" },

		{ "rangeKey", "Der zul\u00e4ssige Bereich dieses Werts liegt zw. 1 und " },
		// 0 is the start of range, 1 is end, for use in MessageFormat
		{ "invalidEntryPatternKey", "Der Bereich muss zwischen {0} und {1} liegen." },

		{ "invalidStringLengthKey", "Die Zeichenkette muss zwischen {0} und {1} Zeichen lang sein." },

		{ "NDateTimeDlgCaptionKey", "Datum und Uhrzeit ausw\u00e4hlen" },
		{ "NDateTimeDlgSizeKey", new java.awt.Dimension(400, 400) },

		{ "JanuaryKey", "Januar" } ,
		{ "FebruaryKey", "Februar" } ,
		{ "MarchKey", "M\u00e4rz" } ,
		{ "AprilKey", "April" } ,
		{ "MayKey", "Mai" } ,
		{ "JuneKey", "Juni" } ,
		{ "JulyKey", "Juli" } ,
		{ "AugustKey", "August" } ,
		{ "SeptemberKey", "September" } ,
		{ "OctoberKey", "Oktober" } ,
		{ "NovemberKey", "November" } ,
		{ "DecemberKey", "Dezember" } ,

		{ "sundayCharKey", "So" } ,
		{ "mondayCharKey", "Mo" } ,
		{ "tuesdayCharKey", "Di" } ,
		{ "wednesdayCharKey", "Mi" } ,
		{ "thursdayCharKey", "Do" } ,
		{ "fridayCharKey", "Fr" } ,
		{ "saturdayCharKey", "Sa" } ,

		{ "monthKey", "Monat:" } ,
		{ "yearKey", "Jahr:" } ,
		{ "dayKey", "Tag" } ,
		{ "timeKey", "Uhrzeit" } ,

		{ "hourUpImageKey", "DoubleRightArrow.gif"} ,
		{ "hourDownImageKey", "DoubleLeftArrow.gif"} ,
		{ "minuteUpImageKey", "RightArrow.gif"} ,
		{ "minuteDownImageKey", "LeftArrow.gif"} ,

		{ "timeFormatErrorCaptionKey", "Fehler beim Zeitformat" },
		{ "timeFormatErrorMessageKey", "Ung\u00fcltiges Zeitformat.  Gem\u00e4\u00df unten angezeigtem Zeitformat neu eingeben." },

		{ "timeDateFormatErrorCaptionKey", "Falsches Format" },
		{ "timeDateFormatErrorMessageKey", "Falsches Datums- oder Zeitformat.  Gem\u00e4\u00df unten angezeigtem Format neu eingeben." },

		/**
		 * NWizardDialog values
		 */
		{ "backKey", "<<Zur\u00fcck" },
		{ "nextKey", "Weiter>>" },
		{ "finishKey", "Beenden" },

		/**
		 * Select Objects Wizard Values
		 */
		{ "selectObjectDlgCaptionKey", "Eigenschaften mehrerer Objekte" },
		{ "selectObjectDlgInfoKey", "Zu \u00e4ndernde Objektklasse ausw\u00e4hlen." },
		{ "listHeaderKey", "&Verf\u00fcgbare Klassen:" },
		{ "changesAppliedToKey", "&\u00c4nderungen werden an folgenden Objekten vorgenommen:" },
		{ "totalObjectsKey", "Gesamtzahl der Objekte:" },
		{ "noMembersForMODKey", "Es muss mindestens ein Objekt markiert sein, damit dieser Vorgang ausgef\u00fchrt werden kann." },

		/**
		 * Multi-Object Values
		 */
		{ "modProgressDlgTitleKey", "Objekte aktualisieren" },
		{ "updatingKey", "System aktualisiert: " },
		{ "updateCountKey", "{0} von {1} Objekten ge\u00e4ndert." },	// first param is count, second is total
		{ "unableToUpdateAllKey", "\u00c4nderungen wurden nicht an allen Objekten vorgenommen." },
		{ "changesVetoedKey", "Ein anderes Snapin hat die \u00c4nderungen an den Objekten verhindert." },
		{ "errorOccurredKey", "Fehler beim Aktualisieren von {0}" },
		{ "vetoOccurredKey", "Ein anderes Snapin hat die \u00c4nderung an {0} verhindert" },
		{ "unknownOccurredKey", "Unbekannter Fehler beim Aktualisieren von {0}" },

		/**
		 * Message Box Values
		 */
		{ "SPIMsgKey", "Fehlermeldung" },

	};

	/**
	 * ListResourceBundle calls this on the first key request and loads every row into its lookup
	 * map; a null key or value in the table would make that load throw NullPointerException.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so the table above is the single
		// source for every lookup through this bundle.
		return contents;
	}
}
