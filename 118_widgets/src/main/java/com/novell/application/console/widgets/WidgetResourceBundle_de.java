/*
 * Supplies the German-locale values for the console widgets: padding and gap sizes, dialog
 * dimensions, fonts and translated label and message text, all looked up by string key. Because
 * the class name ends in _de, ResourceBundle.getBundle picks it for German locales. Keys missing
 * here are resolved through any less specific bundle of the same base name that getBundle chains
 * in as the parent. Values have mixed types (Integer, Dimension, Font, String), so each caller
 * must cast the result of getObject to the type stored under the key it asks for.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

public class WidgetResourceBundle_de extends ListResourceBundle {
    /**
     * ListResourceBundle calls this lazily on the first lookup and copies the rows into a hash
     * map. If a key appears twice, the later row replaces the earlier one. A null key or value
     * makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a two-element pair of a String key and its value, and the row order has no
     * effect on lookups. The text entries containing {0} and {1} use MessageFormat argument
     * syntax, so callers must pass two arguments to format them. Other rows, such as
     * WordConnectorDelimeterKey, hold raw characters rather than display text, where the doubled
     * backslash in the source stands for a single backslash character.
     */
    private static final Object[][] contents = {
            // message box panel defs
            {"ButtonLeftExternalPadKey", new Integer(5)},
            {"ButtonRightExternalPadKey", new Integer(5)}, {"ButtonTopExternalPadKey", new Integer(5)},
            {"ButtonBottomExternalPadKey", new Integer(5)},
            {"ButtonXInternalPadKey", new Integer(0)}, // Additional width
            {"ButtonYInternalPadKey", new Integer(3)}, // Additional height
            {"ButtonXGapKey", new Integer(5)},

            // Help frame defs
            {"HelpFrameHorizSizeKey", new Integer(400)}, {"HelpFrameVertSizeKey", new Integer(400)},
            // Message panel defs
            {"MsgBoxInsetGapKey", new Integer(10)}, {"MsgBoxMaxWidestCharsPerLineKey", new Integer(50)},
            {"MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)}, {"MsgBoxSpaceBelowImageKey", new Integer(20)},
            {"MsgBoxSpaceAboveButtonsKey", new Integer(20)},

            // ConsoleHelpView defs
            {"NumHelpDocsToCacheKey", new Integer(3)},

            // NListPicker definitions
            {"NListPickerDlgSizeKey", new Dimension(300, 300)},

            // Font settings
            {"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
            {"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},

            {"NTabbedPaneNormalFontKey", new Font("Dialog", Font.PLAIN, 11)},
            {"NTabbedPaneSelectFontKey", new Font("Dialog", Font.BOLD, 11)},

            // Common widget labels
            {"cancelKey", "Abbrechen"}, {"closeKey", "Schließen"}, {"informationKey", "Informationen"},
            {"detailsKey", "Details..."}, {"helpKey", "&Hilfe"}, {"okKey", "OK"}, {"yesKey", "Ja"}, {"noKey", "Nein"},
            {"contextKey", "Kontext:"}, {"errorTitleKey", "Fehler"}, {"treeKey", "Baum:"},
            // WordWrapEditbox connecting characters information
            {"WidestCharacterKey", "Mi"},
            {"WordConnectorDelimeterKey", ".\\/-"},

            {"addKey", "Hinzufügen"}, {"removeKey", "Entfernen"},

            // NTabbedPane definitions
            {"NTabbedPaneLoading", "System lädt, bitte warten..."},

            // NSliderEdit definitions
            {"totalKey", "Gesamt:"}, {"usedKey", "Belegt:"}, {"availableKey", "Verfügbar:"},
            {"invalidEntryKey", "Ungültige Eingabe"}, {"rangeKey", "Der zulässige Bereich dieses Werts liegt zw. 1 und"},

            {"invalidEntryPatternKey", "Der Bereich muss zwischen {0} und {1} liegen."},
            {"invalidStringLengthKey", "Die Zeichenkette muss zwischen {0} und {1} Zeichen lang sein."},

            // Date chooser dialog
            {"NDateTimeDlgCaptionKey", "Datum und Uhrzeit auswählen"},
            {"NDateTimeDlgSizeKey", new Dimension(400, 400)}, {"JanuaryKey", "Januar"},
            {"FebruaryKey", "Februar"}, {"MarchKey", "März"}, {"AprilKey", "April"}, {"MayKey", "Mai"},
            {"JuneKey", "Juni"}, {"JulyKey", "Juli"}, {"AugustKey", "August"}, {"SeptemberKey", "September"},
            {"OctoberKey", "Oktober"}, {"NovemberKey", "November"}, {"DecemberKey", "Dezember"},

            // weekdays abbreviation
            {"sundayCharKey", "So"}, {"mondayCharKey", "Mo"}, {"tuesdayCharKey", "Di"}, {"wednesdayCharKey", "Mi"},
            {"thursdayCharKey", "Do"}, {"fridayCharKey", "Fr"}, {"saturdayCharKey", "Sa"}, {"monthKey", "&Monat:"},
            {"yearKey", "&Jahr:"},

            {"dayKey", "Tag"}, {"timeKey", "Uhrzeit"},

            // time format error messages
            {"timeFormatErrorCaptionKey", "Fehler beim Zeitformat"},
            {"timeFormatErrorMessageKey",
                    "Ungültiges Zeitformat.  Gemäß unten angezeigtem Zeitformat neu eingeben."},
            {"timeDateFormatErrorCaptionKey", "Falsches Format"},
            {"timeDateFormatErrorMessageKey",
                    "Falsches Datums- oder Zeitformat.  Gemäß unten angezeigtem Format neu eingeben."},

            // NWizardPanel
            {"backKey", "< &Zurück"}, {"nextKey", "&Weiter >"}, {"finishKey", "Beenden"}

    };
}
