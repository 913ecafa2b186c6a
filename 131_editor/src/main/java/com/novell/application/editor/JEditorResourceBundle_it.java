/*
 * Supplies the Italian text and layout values for the editor through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle picks a bundle with the _it suffix for an Italian locale,
 * and every lookup goes through the single table that getContents returns. The table mixes
 * user-facing strings with Integer, Font, Dimension, Insets and Color values for sizes, offsets
 * and colors. Some strings carry {0}, {1} or {2} placeholders. Space-separated name lists such as
 * MENU_BAR, TOOL_BAR, File and Edit name items. Each name other than the "-" entries has its text
 * under the name plus Label. Most also have an icon under the name plus Image, and some have a
 * tooltip under the name plus Tooltip.
 */
package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Declared final, so no subclass can add or override entries. A key missing from this table falls
 * back to the parent bundle that ResourceBundle links in, if there is one. Because the table holds
 * non-String values, callers must use getObject and cast the result. For example, getString on
 * EDITOR_SIZE throws ClassCastException, since its value is a Dimension, and ABOUT_WIDTH comes
 * back as an Integer that unboxes to 320. DEFAULT_EDITOR_FONT names the Java logical font
 * Monospaced, which the platform maps to a fixed-width face, at 12 points.
 */
public final class JEditorResourceBundle_it extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this the first time it needs a key or the key set, then copies the
     * rows into its own lookup map. The first element of each row is the key and the second is its
     * value, and a null in either place stops loading with a NullPointerException. Rows are copied
     * in order, so where a key appears twice the later row wins. ABOUT resolves to "Info su...",
     * ABOUT_TITLE to "Informazioni sull'editor dei file", and KEYWORD_COLOR to Color.red either
     * way. Any new row should therefore use a key not already present, or be placed after the row
     * it is meant to replace.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a copy, so every instance shares the same
        // rows. Because the base class builds its lookup map only once, changing a row after that
        // first lookup would not change what lookups return. Since getContents is public, any code
        // holding an instance can reach these rows.
        return contents;
    }

    /**
     * Values are read by type. Dimension(600, 520) for EDITOR_SIZE is 600 wide by 520 high.
     * Insets(0,0,5,0) for BUTTON_INSETS gives top, left, bottom and right, so only a 5-unit bottom
     * gap. Color(190, 230, 250) lists red, green and blue on a 0 to 255 scale. Accented letters
     * are written as Unicode escapes, such as the one for è. Doubled backslashes leave
     * HELP_CONTENTS_FILE with single backslashes between path parts. The {0} style placeholders
     * follow java.text.MessageFormat, so LINE_OF_LINES_PATTERN with arguments 3 and 40 would give
     * "3 su 40".
     */
    private static final Object[][] contents =
        {

            {"NAMING_FAILURE", "Errore di ridenominazione"},
            {"INVALID_PATTERN", "{0}  \u00e8 un carattere non valido.\n\nRiprovare con un nome di file valido."},

				{"ABOUT", "Informazioni su ConsoleOne..."},
				{"ABOUT_TITLE", "Informazioni su ConsoleOne"},
				{"COPYRIGHT_TEXT1", "Copyright (c) 1998 Example Vendor Corp."},
				{"COPYRIGHT_TEXT2", "Copyright di parti 1998 Sample Labs"},
				{"COPYRIGHT_TEXT3", "Copyright di parti 1998 Demo Systems"},
				{"COPYRIGHT_TEXT4", "Tutti i diritti riservati."},
				{"SUPPORT_URL_TEXT", "www.vendor.example/ConsoleOne"},
				{"RELEASE_VER_TEXT", "Versione 1.0"},
				{"OK_BTTN", "   OK"},

				{"ABOUT_HEIGHT", new Integer(100)}, /*Altezza finestra di dialogo*/
				{"ABOUT_WIDTH", new Integer(320)},   /*Larghezza finestra di dialogo*/
				{"BUTTON_LEFT", new Integer(134)},   /*Offset del pulsante sulla sinistra*/
				{"BUTTON_TOP", new Integer(286)},   /*Posizione del pulsante -- da Top (top of dialog)*/
				{"TEXT_LEFT", new Integer(18)}, /*Offset dei messaggi di testo sulla sinistra*/
				{"TEXT_TOP", new Integer(124)}, /*Posizione dei messaggi localizzata a partire dall'estremit\u00e0 superiore*/



				{"READ_ERR", "Errore di lettura"},
				{"READ_EXCEPTION", "Errore durante la lettura del file.\n\nIl file potrebbe avere un formato sconosciuto o essere corrotto."},
				{"CANT_WRITEOVER_READONLY_PATTERN", "{0} esiste gi\u00e0 ed \u00e8 a sola lettura. Non si dispone dei diritti per sovrascriverlo."},
				{"TITLEBAR_READONLY_PATH_PATTERN", "{0} [Sola lettura]"},
				{"READONLY_TITLE", "File a sola lettura"},
				
				{"READONLY_PATTERN", "{0} \u00e8 un file a sola lettura. Per modificare il documento \u00e8 necessario salvarlo con un nuovo nome.\n\nContinuare?"},
				{"FILE_OPEN_ERR", "Errore di apertura del file"},
				{"FILE_DOESNT_EXIST_PATTERN", "{0} non esiste."},
				
				{"CANCEL",  "Annulla"},
				{"OPEN",  "Apri..."},
				{"SAVE",  "Salva"},
				{"SAVEAS",  "Salva come..."},
				{"NEW",  "Nuovo editor"},
				{"CREATE_FILE", "\"{0}\" non esiste.\n\nCrearlo?"},
				{"CLOSE", "Chiudi"},
				{"EXIT", "Esci"},
				{"FIND_TITLE", "Trova"},
				{"GOTO_TITLE", "Vai alla riga"},
				{"SETTINGS_TITLE", "Impostazioni"},
				{"FIND_LABEL", "&Trova:"},
				{"GOTO_LABEL", "&Numero di riga:"},
				{"SETTINGS", "Impostazioni..."},
				{"LINES", "Mo&stra righe"},
				{"MATCH_CASE", "&Maiuscole/minuscole"},
				{"NUMBERS", "M&ostra numeri di riga"},
				{"HICOMMENTS", "Ev&idenzia commenti"},
				{"HIKEYWORDS", "Evidenzia parole chiave"},
				{"NEXT", "Su&ccessivo"},
				{"PREV", "&Precedente"},
				{"OVERWRITE", "Sovrascrivi"},
				{"INSERT", "Inserimento"},
				{"RECORD", "Registrazione macro in corso..."},
				{"DEFAULT_COL", "0             "},
				{"DEFAULT_LINE", "0                        "},
				{"DEFAULT_TITLE", "[Senza nome]"},	
				{"DOCNAME", "Nome del documento:"},
				
				
				{"LINE", "Riga:"},
				{"COL", "Carattere:"},
				{"LINE_OF_LINES_PATTERN", "{0} su {1}"},
				{"POS_PATTERN", "Car:   {0}    Linea: {1} di {2}"},
				
				
				{"EDITOR_TITLE",  "Editor dei file di sistema NetWare 5"},
				{"OK",  "     OK"},
				{"HELP",  "&Guida"},
				{"ABOUT", "Info su..."},
				{"ABOUT_TITLE",  "Informazioni sull'editor dei file"},
				{"ZOOM", "&Zoom:"},
				{"REFERENCE_CHARACTER", "M"},
				{"STOP_MACRO_RECORD", "Interruzione della registrazione della macro..."},
				{"START_MACRO_RECORD", "Avvia registrazione della macro"},
				{"EXIT_EDITOR", "Esci dall'editor"},
				{"SAVE_DOC_QUERY", "Il documento \u00e8 stato modificato.\n\nSalvare le modifiche?"},
				{"SAVE_DOCBEFOREOPEN_QUERY", "Documento modificato.\n\nSalvare questo documento prima di aprirne un altro?O\u00fb"},
				{"CLOSE_DOC", "Chiudi documento"},
				{"OPEN_DOC", "Apri documento"},
				{"MACRO_DLG_CAPTION", "Seleziona macro"},
				{"SPECIFY_MACRO_NAME", "Specifica il nome della macro"},
				{"DEFAULT_MACRO_FILE_EXT", "*.txt"},
				{"HELP_CONTENTS_FILE", "help\\en_US\\Novell_JEditor\\editortoc.html"},
				{"SETTINGS_HELP_FILE", "settings.html"},				

				{"DEFAULT_COL_LABEL_WIDTH", "          "},  	/*10 caratteri*/
				{"DEFAULT_LINE_LABEL_WIDTH", "                                      "},  /*38 caratteri*/
				{"GAP_AFTER_INSERT", "      "},  	/*6 spazi dopo l'etichetta Inserimento*/
				{"MSG_LABEL_PADDING", "                                                                                   "},


				
				{"MENU_BAR",  "File Edit Search Tools Help"},
				{"SIMPLE_MENU_BAR",  "Edit Search Tools"},
				{"TOOL_BAR",  "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg"},
				{"SIMPLE_TOOL_BAR",  "Cut Copy Paste - FindDlg GotoDlg"},
  				{"NewEditorTooltip", "Avvia un nuovo editor"},
                    {"OpenDlgTooltip", "Apre un documento esistente"},
                    {"CloseTooltip", "Chiude il documento attuale"},
                    {"ExitTooltip", "Esce dall'editor"},
                    {"SaveTooltip", "Salva il documento attuale"},
                    {"SaveAsDlgTooltip", "Salva il documento attuale con un nuovo nome"},
                    {"CutTooltip", "Trasferisce la selezione negli Appunti"},
                    {"CopyTooltip", "Copia la selezione negli Appunti"},
                    {"PasteTooltip", "Incolla il contenuto degli Appunti nella selezione"},
                    {"FindDlgTooltip", "Cerca parole nel documento"},
                    {"GotoDlgTooltip", "Va alla riga del documento specificata"},
                    {"SettingsTooltip", "Modifica le impostazioni dell'editor"},
                    {"HelpTooltip", "Visualizza il sommario della Guida dell'editor"},
                    {"ContentsDlgTooltip", "Visualizza il sommario della Guida dell'editor"},
                    {"File", "NewEditor OpenDlg Close - Save SaveAsDlg - Exit"},
                    {"FileLabel", "&File"},
                      {"OpenDlgLabel", "&Apri...     (Ctrl + O)"},
                      {"OpenDlgImage", "open.gif"},
                      {"NewEditorLabel", "&Nuovo editor"},
                      {"NewEditorImage", "new.gif"},
                      {"CloseLabel", "&Chiudi"},
                      {"CloseImage", "close.gif"},
                      {"SaveLabel", "&Salva         (Ctrl + S)"},
                      {"SaveImage", "save.gif"},
                      {"SaveAsDlgLabel", "&Salva come..."},
                      {"SaveAsDlgImage", "saveas.gif"},
                      {"ExitLabel", "&Esci"},
                      {"ExitImage", "exit.gif"},
                    {"Edit", "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
                    {"Simple_Edit", "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
                    {"EditLabel", "&Modifica"},
                      {"UndoLabel", "&Annulla  (Ctrl+Z)"},
                      {"UndoImage", "undo.gif"},
                      {"RedoLabel", "&Ripristina  (Ctrl+Maiusc+Z)"},
                      {"RedoImage", "redo.gif"},
                      {"CutLabel", "&Taglia      (Ctrl + X)"},
                      {"CutImage", "cut.gif"},
                      {"CopyLabel", "&Copia      (Ctrl + C)"},
                      {"CopyImage", "copy.gif"},
                      {"PasteLabel", "I&ncolla    (Ctrl + V)"},
                      {"PasteImage", "paste.gif"},
                      {"DeleteCharLabel", "Ca&ncella (Canc)"},
                      {"DeleteCharImage", "delete.gif"},
                      {"SelectAllLabel", "Se&leziona tutto  (Ctrl + A)"},
                      {"SelectAllImage", "selectAll.gif"},
                    {"Search", "FindDlg FindAgain GotoDlg"},
                    {"Simple_Search", "FindDlg FindAgain GotoDlg"},
                    {"SearchLabel", "Ric&erca"},
                    {"SearchImage", "find.gif"},               	
                      	{"FindDlgLabel", "&Trova...               (Ctrl + F)"},
                      	{"FindDlgImage", "find.gif"},
                      	{"FindAgainLabel", "Cerca &ancora      (F3)"},
                      	{"FindAgainImage", "find.gif"},
                      	{"GotoDlgLabel", "Vai alla ri&ga...   (Ctrl + G)"},
                      	{"GotoDlgImage", "goto.gif"},
                    {"Tools", "SettingsDlg - MacroDlg RecordMacro"},
                    {"Simple_Tools", "SettingsDlg"},
                    {"ToolsLabel", "&Strumenti"}, 
                      {"SettingsDlgLabel", "&Impostazioni..."},
                      {"SettingsDlgImage", "settings.gif"},
                      {"MacroDlgLabel", "Esegui mac&ro...    (Ctrl + M)"},
                      {"MacroDlgImage", "runMacro.gif"},
                      {"RecordMacroLabel", "Avvia regi&strazione della macro"},
                      {"RecordMacroImage", "startRecordMacro.gif"},
                    {"Help", "ContentsDlg AboutDlg"},
                    {"HelpLabel", "&Guida"},
                    {"HelpImage", "help.gif"},
                      {"ContentsDlgLabel", "S&ommario"},
                      {"ContentsDlgImage", "help.gif"},
                      {"AboutDlgLabel", "&Info su..."},
                      {"AboutDlgImage", "about.gif"},

				{"DEFAULT_EDITOR_FONT", new java.awt.Font("Monospaced", Font.PLAIN, 12)},
				{"EDITOR_SIZE", new Dimension(600, 520)},
				{"FIND_DLG_SIZE", new Dimension(320, 140)},
				{"COPYRIGHT_DLG_SIZE", new Dimension(650, 450)},
				{"RELEASENOTES_DLG_SIZE", new Dimension(800, 400)},
				{"SUPPORT_DLG_SIZE", new Dimension(420, 170)},
				{"GOTO_DLG_SIZE", new Dimension(250, 115)},
				{"SETTINGS_DLG_SIZE",  new Dimension(320, 180)},
                    {"TEST_SETTINGS_DLG_SIZE",  new Dimension(320, 245)},
                            
				{"BORDER_GAP", new Integer(5)},
				{"NEWFRAME_X_OFFSET", new Integer(20)},
				{"NEWFRAME_Y_OFFSET", new Integer(20)},
				{"BUTTON_INSETS", new Insets(0,0,5,0)},
				{"CARET_WIDTH", new Integer(7)},
				{"CARET_HEIGHT", new Integer(2)},
				{"MARGIN_WIDTH_IN_CHARS", new Integer(5)},
				{"CHARS_PER_TAB", new Integer(3)},
				{"NETWARE_CHARS_PER_LINE", new Integer(512)},
				{"MAX_CHARS_PER_LINE", new Integer(1024)},
				{"LINE_WIDTH", new Integer(1)},
				{"DLG_TEXTFIELD_BUTTON_GAP", new Integer(10)},
				{"ABOUT_SPLASH_WIDTH", new Integer(416)},
				{"ABOUT_SPLASH_HEIGHT", new Integer(253)},
				{"FIND_TEXTFIELD_CHARLENGTH", new Integer(25)},
				{"GOTO_TEXTFIELD_CHARLENGTH", new Integer(12)},
				{"HORIZONTAL_EDITOR_TILE", new Integer(20)},
				{"VERTICAL_EDITOR_TILE", new Integer(22)},
				
				
				{"OPEN_IMAGE", "open.gif"}, 
				{"SAVE_IMAGE", "save.gif"}, 
				{"SAVEAS_IMAGE", "saveas.gif"}, 
				{"NEW_IMAGE", "new.gif"}, 
				{"CLOSE_IMAGE", "close.gif"}, 
				{"EXIT_IMAGE", "exit.gif"}, 
				{"FIND_IMAGE", "find.gif"}, 
				{"SETTINGS_IMAGE", "settings.gif"}, 
				{"HELP_IMAGE", "help.gif"}, 
				{"ABOUT_IMAGE", "about.gif"},
				{"ABOUTSPLASH_IMAGE", "AboutSplash.gif"},

				{"LINE_COLOR", new Color(190, 230, 250)}, 
				{"MARGIN_LINE_COLOR", new Color(220, 160, 150)}, 
				{"KEYWORD_COLOR", Color.red}, 
				{"COMMENT_COLOR", Color.red}, 
				{"TEXT_COLOR", Color.black}, 
				{"BACKGROUND_COLOR", Color.white}, 
				{"READONLY_BACKGROUND_COLOR", Color.lightGray}, 
				{"SELECT_COLOR", Color.yellow}, 
				{"LINENUM_COLOR", Color.blue},
				{"KEYWORD_COLOR", Color.red}, 
				{"CARET_COLOR", Color.red}, 


				
        };
    }
