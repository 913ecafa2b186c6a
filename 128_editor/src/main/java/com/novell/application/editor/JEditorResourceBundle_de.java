/*
 * Supplies the German-locale values of the editor's resource bundle, all looked up by string key.
 * These values are dialog and menu texts, message patterns, tooltips, image file names, and layout
 * numbers, sizes, fonts and colors. ResourceBundle.getBundle selects this class for a German
 * locale by its _de suffix, and ListResourceBundle reads the key/value table from getContents.
 * Menu-bar and toolbar keys hold space-separated item names such as "NewEditor OpenDlg Close -
 * Save", with "-" as a separator token that has no entries of its own. Listed names are paired
 * with keys built from the name plus a suffix such as Label, Image or Tooltip, as NewEditorLabel,
 * NewEditorImage and NewEditorTooltip show.
 */
package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 *  German resources
*/

public final class JEditorResourceBundle_de extends ListResourceBundle {

    /**
     * Each row is a String key followed by its value. Values are Strings, Integers, or Font,
     * Dimension, Insets and Color objects, so callers fetch non-text entries with getObject and a
     * cast. ResourceBundle.getString throws ClassCastException when the stored value is not a
     * String. The value objects are built once when the class is initialized, and the same
     * instances go to every caller, so changing a returned Dimension or Insets changes it for all
     * later lookups. Strings containing {0}, {1} or {2} are patterns whose placeholders the caller
     * fills; POS_PATTERN, for example, takes three arguments.
     */
    private final static Object contents[][] = {
      	{"NAMING_FAILURE", "Benennungsfehler"},
	
	{"INVALID_PATTERN", "{0} ist ein ungültiges Zeichen.\n\nBitte Operation mit gültigem Dateinamen wiederholen."},
	{"ABOUT", "Info zu ConsoleOne..."},
	{"ABOUT_TITLE", "Info zu ConsoleOne"},

	{"COPYRIGHT_TEXT1", "Copyright (C) 1998, Example Corp."},
	{"COPYRIGHT_TEXT2", "Copyright auf einzelne Teile: 1998 Sample Labs"},
	{"COPYRIGHT_TEXT3", "Copyright auf einzelne Teile: 1998 Demo Systems"},
	{"COPYRIGHT_TEXT4", "Alle Rechte vorbehalten."},

	{"SUPPORT_URL_TEXT", "www.vendor.example/ConsoleOne"},
	{"RELEASE_VER_TEXT", "Version 1.0"},
	{"OK_BTTN", "   OK   "},

	{"ABOUT_HEIGHT", Integer.valueOf(100)},
	{"ABOUT_WIDTH", Integer.valueOf(320)},
	{"BUTTON_LEFT", Integer.valueOf(134)},
	{"BUTTON_TOP", Integer.valueOf(286)},
	{"TEXT_LEFT", Integer.valueOf(18)},
	{"TEXT_TOP", Integer.valueOf(124)},
	{"READ_ERR", "Lesefehler"},
	{"READ_EXCEPTION", "Fehler beim Lesen dieser Datei.\n\nUnbekanntes Format oder fehlerhafte Datei."},
	
	{"CANT_WRITEOVER_READONLY_PATTERN", "{0}  existiert bereits und gestattet nur Lesezugriff. Sie sind nicht zum Überschreiben berechtigt."},
 	{"TITLEBAR_READONLY_PATH_PATTERN", "{0} [Nur-Lesen]" },
	{"READONLY_TITLE", "Nur-Lese-Datei"},
 	{"READONLY_PATTERN", "{0} gestattet nur Lesezugriff. Sie können das Dokument bearbeiten, müssen es jedoch unter einem neuen Namen speichern.\n\nMöchten Sie fortfahren?"},
	{"FILE_OPEN_ERR", "Fehler beim Öffnen der Datei"},
 	{"FILE_DOESNT_EXIST_PATTERN", "{0} nicht vorhanden."},

 	{"CANCEL", "Abbrechen"},
 	{"OPEN", "Öffnen..."},
 	{"SAVE", "Speichern"},
 	{"SAVEAS", "Speichern unter..."},
	{"NEW", "Neuer Editor"},
	{"CREATE_FILE", "\"{0}\" existiert nicht.\n\nErstellen?"},
	{"CLOSE", "Schließen"},
	{"EXIT", "Beenden"},

	{"FIND_TITLE", "Suchen"},
	{"GOTO_TITLE", "Gehe zu Zeile"},
    	{"SETTINGS_TITLE", "Einstellungen"},

	{"FIND_LABEL", "&Suchen:"},
	{"GOTO_LABEL", "Zeilen&nummer:"},
 	{"SETTINGS", "Einstellungen..."},
 	{"LINES", "Zeilen &anzeigen"},
 	{"MATCH_CASE", "&Groß-/Kleinschreibung beachten"},
 	{"NUMBERS", "Zei&lennummern anzeigen"},
 	{"HICOMMENTS", "&Kommentare hervorheben"},
 	{"HIKEYWORDS", "Schlüsselwörter hervorheben"},
	{"NEXT", "&Weiter"},
	{"PREV", "&Zurück"},

	{"OVERWRITE", "Überschreiben"},
	{"INSERT", "Einfügen"},
	{"RECORD", "Makro wird aufgezeichnet..."},

	{"DEFAULT_COL", 		"0             "},
	{"DEFAULT_LINE", 		"0                        "},
	{"DEFAULT_TITLE", "[Unbenannt]"},
	{"DOCNAME", 		"Dokumentname:"},
	{"LINE", 		"Zeile:"},
	{"COL", 		"Zeichen:"},
	{"LINE_OF_LINES_PATTERN", "{0} von {1}"},
	{"POS_PATTERN", 	"Zeichen:  {0} Zeile: {1} von {2}"},

	{"EDITOR_TITLE", "NetWare 5-Systemdatei-Editor"},

	{"OK", "     OK     "},
	{"HELP", "&Hilfe"},
	{"ABOUT", "Info..."},
	{"ABOUT_TITLE", "Info über Datei-Editor"},
 	{"ZOOM", "&Zoom:"},

	{"REFERENCE_CHARACTER", "W"},

	{"STOP_MACRO_RECORD", "Makroaufzeichnung stoppen..."},
	{"START_MACRO_RECORD", "Makroaufzeichnung starten"},

	{"EXIT_EDITOR", "Editor beenden"},
	{"SAVE_DOC_QUERY", "Dieses Dokument wurde geändert.\n\nAktuelles Dokument speichern?"},
	{"SAVE_DOCBEFOREOPEN_QUERY", "Dokument wurde modifiziert.\n\nAktuelles Dokument vor dem Öffnen eines neuen Dokuments speichern?O\u00fb"},
	{"CLOSE_DOC", "Dokument schließen"},
	{"OPEN_DOC", "Dokument öffnen"},

	{"MACRO_DLG_CAPTION", "Makro auswählen"},
	{"SPECIFY_MACRO_NAME", "Makronamen angeben"},
	{"DEFAULT_MACRO_FILE_EXT", "*.txt"},

	{"HELP_CONTENTS_FILE", "help\\en_US\\Novell_JEditor\\editortoc.html"},
	{"SETTINGS_HELP_FILE", "settings.html"},

    {"DEFAULT_COL_LABEL_WIDTH", "          "},
    {"DEFAULT_LINE_LABEL_WIDTH", "                                      "},
	{"GAP_AFTER_INSERT", "      "},
	{"MSG_LABEL_PADDING", "                                                                                   "},

	{"MENU_BAR", "File Edit Search Tools Help"},
	{"SIMPLE_MENU_BAR", "Edit Search Tools"},

	{"TOOL_BAR", "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg"},
	{"SIMPLE_TOOL_BAR", "Cut Copy Paste - FindDlg GotoDlg"},

	/* Tooltips (for toolbar) */
	{"NewEditorTooltip", "Neuen Editor starten"},
	{"OpenDlgTooltip", "Vorhandenes Dokument öffnen"},
	{"CloseTooltip", "Aktuelles Dokument schließen"},
	{"ExitTooltip", "Editor verlassen"},
	{"SaveTooltip", "Aktuelles Dokument speichern"},
	{"SaveAsDlgTooltip", "Aktuelles Dokument unter einem neuen Namen speichern"},
	{"CutTooltip", "Auswahl in Zwischenablage verschieben"},
	{"CopyTooltip", "Auswahl in Zwischenablage kopieren"},
	{"PasteTooltip", "Inhalt der Zwischenablage in Auswahl einfügen"},
	{"FindDlgTooltip", "Im Dokument nach Wörtern suchen"},
	{"GotoDlgTooltip",  "Zu angegebener Zeile im Dokument gehen"},
	{"SettingsTooltip", "Editor-Einstellungen ändern"},
	{"HelpTooltip", "Inhalt der Editor-Hilfe anzeigen"},
	{"ContentsDlgTooltip", "Inhalt der Editor-Hilfe anzeigen"},


	{"File",        "NewEditor OpenDlg Close - Save SaveAsDlg - Exit"},
	{"FileLabel",   "&Datei"},

	{"OpenDlgLabel",   "Ö&ffnen...    (Strg + O)"},
	{"OpenDlgImage",   "open.gif"},

	{"NewEditorLabel",   "&Neuer Editor"},
	{"NewEditorImage",   "new.gif"},

	{"CloseLabel",   "&Schließen"},
	{"CloseImage",   "close.gif"},

	{"SaveLabel",   "&Speichern    (Strg + S)"},
	{"SaveImage",   "save.gif"},

	{"SaveAsDlgLabel",   "Speichern &unter..."},
	{"SaveAsDlgImage",   "saveas.gif"},

	{"ExitLabel",   "&Beenden"},
	{"ExitImage",   "exit.gif"},


  	{"Edit",        "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
  	{"Simple_Edit",        "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
    	{"EditLabel",   "&Bearbeiten"},

    	{"UndoLabel",   "&Rückgängig       (Strg+Z)"},
	{"UndoImage",   "undo.gif"},

	{"RedoLabel",   "&Wiederholen      (Strg+Umschalt+Z)"},
	{"RedoImage",   "redo.gif"},

    	{"CutLabel",   "&Ausschneiden     (Strg + X)"},
	{"CutImage",   "cut.gif"},

    	{"CopyLabel",   "&Kopieren         (Strg + C)"},
	{"CopyImage",   "copy.gif"},

    	{"PasteLabel",   "&Einfügen         (Strg + V)"},
	{"PasteImage",   "paste.gif"},

	{"DeleteCharLabel",   "&Löschen          (Entf)"},
	{"DeleteCharImage",   "delete.gif"},

	{"SelectAllLabel",   "Alles &markieren  (Strg + A)"},
	{"SelectAllImage",   "selectAll.gif"},


  	{"Search",        "FindDlg FindAgain GotoDlg"},
  	{"Simple_Search",        "FindDlg FindAgain GotoDlg"},
    	{"SearchLabel",   "&Suchen"},
    	{"SearchImage",   "find.gif"},

     	{"FindDlgLabel",   "&Suchen...           (Strg + F)"},
	{"FindDlgImage",   "find.gif"},

	{"FindAgainLabel",   "We&itersuchen        (F3)"},
	{"FindAgainImage",   "find.gif"},

	{"GotoDlgLabel",   "&Gehe zu Zeile...    (Strg + G)"},
	{"GotoDlgImage",   "goto.gif"},


   	{"Tools",        "SettingsDlg - MacroDlg RecordMacro"},
   	{"Simple_Tools",        "SettingsDlg"},
    	{"ToolsLabel",   "&Werkzeuge"},

    	{"SettingsDlgLabel",   "&Einstellungen..."},
    	{"SettingsDlgImage",   "settings.gif"},

    	{"MacroDlgLabel",   "&Makro ausführen...     (Strg + M)"},
    	{"MacroDlgImage",   "runMacro.gif"},

    	{"RecordMacroLabel",   "Ma&kroaufzeichnung starten"},
    	{"RecordMacroImage",   "startRecordMacro.gif"},


    	{"Help",        "ContentsDlg AboutDlg"},

    	{"HelpLabel",   "&Hilfe"},
    	{"HelpImage",   "help.gif"},

     	{"ContentsDlgLabel",   "&Inhalt"},
	{"ContentsDlgImage",   "help.gif"},

    	{"AboutDlgLabel",   "Inf&o..."},
   	{"AboutDlgImage",   "about.gif"},



 	{ "DEFAULT_EDITOR_FONT", 		 new Font("Monospaced", Font.PLAIN, 12)   },
 	{ "EDITOR_SIZE", 		 new Dimension( 600, 520)   },
	{ "FIND_DLG_SIZE", 		 new Dimension( 320, 140)   },
	{ "COPYRIGHT_DLG_SIZE", 		 new Dimension( 650, 450)   },
	{ "RELEASENOTES_DLG_SIZE", 		 new Dimension( 800, 400)   },
	{ "SUPPORT_DLG_SIZE", 		 new Dimension( 420, 170)   },
	{ "GOTO_DLG_SIZE", 		 new Dimension( 250, 115)   },
	{ "SETTINGS_DLG_SIZE", 		 new Dimension( 320, 180)   },
	{ "TEST_SETTINGS_DLG_SIZE", 		 new Dimension( 320, 245)   },

	{ "BORDER_GAP",  Integer.valueOf(5) },
	{ "NEWFRAME_X_OFFSET",  Integer.valueOf(20) },
	{ "NEWFRAME_Y_OFFSET",  Integer.valueOf(20) },
	{ "BUTTON_INSETS", new Insets(0,0,5,0) },
	{ "CARET_WIDTH",  Integer.valueOf(7) },
	{ "CARET_HEIGHT",  Integer.valueOf(2) },
	{ "MARGIN_WIDTH_IN_CHARS",  Integer.valueOf(5) },
 	{ "CHARS_PER_TAB",  Integer.valueOf(3) },
	{ "NETWARE_CHARS_PER_LINE",  Integer.valueOf(512) },
	{ "MAX_CHARS_PER_LINE",  Integer.valueOf(1024) },
 	{ "LINE_WIDTH", Integer.valueOf(1) },
	{ "DLG_TEXTFIELD_BUTTON_GAP", Integer.valueOf(10) },
	{ "ABOUT_SPLASH_WIDTH", Integer.valueOf(416) },
 	{ "ABOUT_SPLASH_HEIGHT",  Integer.valueOf(253) },
	{ "FIND_TEXTFIELD_CHARLENGTH",  Integer.valueOf(25) },
	{ "GOTO_TEXTFIELD_CHARLENGTH",  Integer.valueOf(12) },
 	{ "HORIZONTAL_EDITOR_TILE", Integer.valueOf(20) },
 	{ "VERTICAL_EDITOR_TILE", Integer.valueOf(22) },


 	{ "OPEN_IMAGE",	"open.gif"	},
 	{ "SAVE_IMAGE",	"save.gif"	},
 	{ "SAVEAS_IMAGE",	"saveas.gif"	},
 	{ "NEW_IMAGE",	"new.gif"	},
 	{ "CLOSE_IMAGE",	"close.gif"	},
 	{ "EXIT_IMAGE",	"exit.gif"	},
 	{ "FIND_IMAGE",	"find.gif"	},
 	{ "SETTINGS_IMAGE",	"settings.gif"	},
 	{ "HELP_IMAGE",	"help.gif"	},
 	{ "ABOUT_IMAGE",	"about.gif"	},
 	{ "ABOUTSPLASH_IMAGE", "AboutSplash.gif" },


	{ "LINE_COLOR",	 new Color(190, 230, 250)	},
	{ "MARGIN_LINE_COLOR",	 new Color(220, 160, 150)	},
 	{ "KEYWORD_COLOR",	 Color.red	},
	{ "COMMENT_COLOR",	 Color.red	},
	{ "TEXT_COLOR",	 Color.black	},
	{ "BACKGROUND_COLOR",	 Color.white	},
	{ "READONLY_BACKGROUND_COLOR",	 Color.lightGray	},
	{ "SELECT_COLOR",	 Color.yellow	},
	{ "LINENUM_COLOR", 	 Color.blue	},
 	{ "KEYWORD_COLOR",	 Color.red	},
 	{ "CARET_COLOR",	 Color.red	},


    };

    /**
     * Returns the table itself, not a copy. ListResourceBundle calls this when a value is first
     * needed and copies the rows into its own lookup map, so later edits to the array are not
     * seen. Every row's first element must be a non-null String key, or that loading fails. A key
     * missing from the table is looked up in the parent bundle, if getBundle assigned one;
     * otherwise getObject throws MissingResourceException.
     */
    public Object[][] getContents() {
		return contents;
    }
}
