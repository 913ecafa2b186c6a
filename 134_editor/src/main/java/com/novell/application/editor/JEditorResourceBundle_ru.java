/*
 * Supplies the Russian-locale table of editor resources through the ListResourceBundle mechanism.
 * getContents hands the library the static contents array, and the library turns that array into a
 * key lookup the first time any key is requested. Values are mostly localized strings, but the
 * same table also carries Integer sizes and offsets, Dimension dialog sizes, an Insets value, a
 * Font and Color values, so callers must fetch non-string entries with getObject and cast them.
 * Keys missing here are resolved through whatever parent bundle ResourceBundle.getBundle attaches,
 * and a key absent from the whole chain throws MissingResourceException.
 */
package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * This is a ResourceBundle class for Russian locale, and is used to provide localized
 * strings, images, dialog dimensions, colors, and other resources.
 */
public final class JEditorResourceBundle_ru extends ListResourceBundle {


    /**
     * Returns the shared static array itself rather than a fresh one. ListResourceBundle calls it
     * when it first needs to answer a lookup, walks the pairs in order and puts each one into its
     * internal map, so a null key or null value in any pair would raise NullPointerException at
     * that point. Because entries load in order into a map, a key listed twice keeps its later
     * value: getString("ABOUT") yields "О программе..." rather than "Информация о ConsoleOne...",
     * and ABOUT_TITLE resolves the same way, while both KEYWORD_COLOR pairs hold Color.red.
     */
    public Object[][] getContents() {
        return contents;
    }

    

    /**
     * Each row is a two-element pair whose first element is the String key. Entries containing
     * {0}, {1} or {2} are patterns whose placeholders a caller fills in; for example, formatting
     * LINE_OF_LINES_PATTERN with 5 and 40 gives "5 из 40", and under java.text.MessageFormat the
     * doubled apostrophes in READONLY_PATTERN print as single ones. Menu and toolbar values are
     * space-separated names with "-" as its own token. Each name used there, such as Save, has
     * matching SaveLabel and SaveImage rows, and the File, Edit, Search, Tools and Help rows list
     * the names for each entry of MENU_BAR.
     */
    private static final Object[][] contents = {

	{ "NAMING_FAILURE",  "Сбой при именовании"   },
	{ "INVALID_PATTERN", "{0} является неверным символом.\n\nПовторите данную операцию с допустимым именем файла." },
  
	{ "ABOUT",                    "Информация о ConsoleOne..." },
	{ "ABOUT_TITLE",              "Информация о ConsoleOne" },
  	{ "COPYRIGHT_TEXT1",           "Copyright (c) 1998 Example Corp." },
	{ "COPYRIGHT_TEXT2",           "Portions Copyright 1998 Sample Software Co." },
	{ "COPYRIGHT_TEXT3",           "Portions Copyright 1998 Demo Components" },
	{ "COPYRIGHT_TEXT4",           "Все права защищены." },
	{ "SUPPORT_URL_TEXT",          "www.vendor.example/ConsoleOne" },
        { "RELEASE_VER_TEXT",       "Версия 1.0"},
	{ "OK_BTTN",                  "   OK" },

	{ "ABOUT_HEIGHT",             new Integer (100) }, //default height of the about window
	{ "ABOUT_WIDTH",              new Integer (320) }, //default width  of the about window
	{ "BUTTON_LEFT",              new Integer (134) },   // Left  property of the OK button
	{ "BUTTON_TOP",               new Integer (286) },   // Top   property of the OK button
	{ "TEXT_LEFT",                new Integer (18) },   // Left  property of the copyright text
	{ "TEXT_TOP",                 new Integer (124) },    // Top   property of the copyright text

        { "READ_ERR", "Ошибка чтения"},
        { "READ_EXCEPTION", "Ошибка при чтении данного файла.\n\nВозможно, он неизвестного формата или поврежден."},
        { "CANT_WRITEOVER_READONLY_PATTERN", "{0}  уже существует и предназначен только для чтения. У Вас нет прав для перезаписи."},
        { "TITLEBAR_READONLY_PATH_PATTERN", "{0} [Только чтение]"},
        
        { "READONLY_TITLE", "Файл с атрибутом 'Только чтение'"},
        { "READONLY_PATTERN", "{0}  определен с атрибутом ''Только чтение''. Вы можете редактировать документ, но должны сохранить его с новым именем.\n\nВы хотите продолжить?"},

        //File | Open ->
        { "FILE_OPEN_ERR", "Ошибка открытия файла"},
        { "FILE_DOESNT_EXIST_PATTERN", "{0}  не существует."},

        // Buttons
        { "CANCEL",         "Отмена" },
        { "OPEN",         "Открыть..." },
        { "SAVE",   "Сохранить" },
        { "SAVEAS", "Сохранить как..." },
        { "NEW",        "Новый редактор" },
        { "CREATE_FILE",  "\"{0}\" не существует.\n\nВы хотите создать его?" },
        { "CLOSE",      "Закрыть" },
        { "EXIT",       "Выход" },
        { "FIND_TITLE", "Поиск" },
        { "GOTO_TITLE", "Перейти к строке" },
        { "SETTINGS_TITLE", "Параметры" },
        { "FIND_LABEL", "Поис&к:" },
        { "GOTO_LABEL", "&Номер строки:" },
        { "SETTINGS", "Параметры..." },
        { "LINES", "&Вывод строк" },
        { "MATCH_CASE", "&Учитывать регистр" },
        { "NUMBERS", "&Вывод номеров строк" },
        { "HICOMMENTS", "В&ыделить комментарии" },
        { "HIKEYWORDS", "Выделить ключ. слова" },
        { "NEXT", "Да&лее" },
        { "PREV", "Н&азад" },
        { "OVERWRITE", "Перезапись" },
        { "INSERT", "Вставить" },
        { "RECORD", "Запись макроса..." },

        { "DEFAULT_COL","0             " },
        { "DEFAULT_LINE", "0                        " },



        { "DEFAULT_TITLE", "[Без_заголовка]" },
        { "DOCNAME", "Имя документа:" },
        { "LINE", "Строка:" },
        { "COL", "Символ:" },
        { "LINE_OF_LINES_PATTERN", "{0} из {1}"},
        { "POS_PATTERN", "Символ:  {0} Строка: {1} из {2}"},
        { "EDITOR_TITLE",  "Редактор системных файлов NetWare 5" },
        { "OK",      "     OK" },

        { "HELP",  "Справка" },
        { "ABOUT", "О программе..." },
        { "ABOUT_TITLE", "О редакторе файлов" },
        { "ZOOM", "&Масштаб:"},
        { "REFERENCE_CHARACTER", "W" },
        { "STOP_MACRO_RECORD", "Останов записи макроса..."},
        { "START_MACRO_RECORD", "Запуск записи макроса"},
        { "EXIT_EDITOR", "Выход из редактора"},
        { "SAVE_DOC_QUERY", "Данный документ был изменен.\n\nВы хотите сохранить текущий документ?"},
        { "SAVE_DOCBEFOREOPEN_QUERY", "Этот документ был изменен.\n\nВы хотите сохранить текущий документ перед тем, как открыть новый?"},
        { "CLOSE_DOC", "Закрыть документ"},
        { "OPEN_DOC", "Открыть документ"},
        { "MACRO_DLG_CAPTION", "Выбор макроса"},
        { "SPECIFY_MACRO_NAME", "Ввод имени макроса"},


        { "DEFAULT_MACRO_FILE_EXT", "*.txt"},


        // Help files
        { "HELP_CONTENTS_FILE", "help\\en_US\\Novell_JEditor\\editortoc.html"},
        { "SETTINGS_HELP_FILE", "settings.html"},


        //Toolbar and menu definitions

        {"DEFAULT_COL_LABEL_WIDTH",        "          "},  // padding used on line/column labels
	{"DEFAULT_LINE_LABEL_WIDTH",       "                                      "},    // padding used on line/column labels
        {"GAP_AFTER_INSERT", "      "},
        { "MSG_LABEL_PADDING",           "                                                                                   "},   // padding used on message area

        { "MENU_BAR",         "File Edit Search Tools Help" },
        { "SIMPLE_MENU_BAR",         "Edit Search Tools" },

        { "TOOL_BAR",         "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg" },
        { "SIMPLE_TOOL_BAR",         "Cut Copy Paste - FindDlg GotoDlg" },

        //Toolbar tooltips
        {"NewEditorTooltip",              "Запустить новый редактор"},
	{"OpenDlgTooltip",                "Открыть существующий документ"},
 	{"CloseTooltip",                  "Закрыть текущий документ"},
	{"ExitTooltip",                   "Выйти из редактора"},
	{"SaveTooltip",                   "Сохранить текущий документ"},
 	{"SaveAsDlgTooltip",              "Сохранить текущий документ с другим именем"},
        {"CutTooltip",                    "Перенести выделенное в буфер"},
        {"CopyTooltip",                   "Скопировать выделенное в буфер"},
        {"PasteTooltip",                  "Вставить содержимое буфера вместо выделения"},
        {"FindDlgTooltip",                "Поиск слов в документе"},
        {"GotoDlgTooltip",                "Перейти к указанной строке в документе"},
        {"SettingsTooltip",               "Изменить параметры редактора"},
        {"HelpTooltip",                   "Просмотр содержания справки редактора"},
        {"ContentsDlgTooltip",            "Просмотр содержания справки редактора"},

        //Menu
        { "File", "NewEditor OpenDlg Close - Save SaveAsDlg - Exit" },
        { "FileLabel", "&Файл" },

        { "OpenDlgLabel","&Открыть...  (Ctrl + O)" },
        { "OpenDlgImage", "open.gif" },

        { "NewEditorLabel", "&Новый редактор" },
        { "NewEditorImage", "new.gif" },

        { "CloseLabel", "&Закрыть" },
        { "CloseImage", "close.gif" },

        { "SaveLabel","&Сохранить    (Ctrl + S)" },
        { "SaveImage", "save.gif" },

        { "SaveAsDlgLabel", "Сохранить &как..." },
        { "SaveAsDlgImage", "saveas.gif" },

        { "ExitLabel","В&ыход" },
        { "ExitImage", "exit.gif" },

        {  "Edit",   "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"  },
        {  "Simple_Edit",   "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"  },
        { "EditLabel", "&Правка" },

        { "UndoLabel", "&Отменить (Ctrl+Z)" },
        { "UndoImage", "undo.gif" },

        { "RedoLabel", "&Повторить (Ctrl+Shift+Z)" },
        { "RedoImage", "redo.gif" },

        { "CutLabel","В&ырезать     (Ctrl + X)" },
        { "CutImage", "cut.gif" },

        { "CopyLabel","&Копировать (Ctrl + C)" },
        { "CopyImage", "copy.gif" },

        { "PasteLabel","&Вставить  (Ctrl + V)" },
        { "PasteImage", "paste.gif" },

        { "DeleteCharLabel", "&Удалить   (Del)" },
        { "DeleteCharImage", "delete.gif" },

        { "SelectAllLabel", "&Выделить все  (Ctrl + A)" },
        { "SelectAllImage", "selectAll.gif" },

        { "Search",  "FindDlg FindAgain GotoDlg" },
        { "Simple_Search",  "FindDlg FindAgain GotoDlg" },
        { "SearchLabel", "&Поиск" },
        { "SearchImage", "find.gif" },

        { "FindDlgLabel", "&Поиск...               (Ctrl + F)" },
        { "FindDlgImage", "find.gif" },

        { "FindAgainLabel", "На&йти далее        (F3)" },
        { "FindAgainImage", "find.gif" },

        { "GotoDlgLabel", "&Перейти к строке...   (Ctrl + G)" },
        { "GotoDlgImage", "goto.gif" },

        { "Tools", "SettingsDlg - MacroDlg RecordMacro" },
        { "Simple_Tools", "SettingsDlg" },

        { "ToolsLabel", "&Инструменты" },


        { "SettingsDlgLabel", "&Параметры..." },
        { "SettingsDlgImage", "settings.gif" },

        { "MacroDlgLabel", "&Запустить макрос...     (Ctrl + M)" },
        { "MacroDlgImage", "runMacro.gif" },

        { "RecordMacroLabel", "З&апуск записи макроса" },
        { "RecordMacroImage", "startRecordMacro.gif" },

        { "Help", "ContentsDlg AboutDlg" },
        { "HelpLabel", "Справка" },
        { "HelpImage", "help.gif" },

        { "ContentsDlgLabel", "&Содержание" },
        { "ContentsDlgImage", "help.gif" },

        { "AboutDlgLabel", "&О менеджере Схемы..." },
        { "AboutDlgImage", "about.gif" },

//Values & Properties
        { "DEFAULT_EDITOR_FONT", new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12) },

        //Dimensions
        { "EDITOR_SIZE", new Dimension (600, 520) },
        { "FIND_DLG_SIZE", new Dimension (320, 140) },
        { "COPYRIGHT_DLG_SIZE", new Dimension (650, 450) },
        { "RELEASENOTES_DLG_SIZE", new Dimension (800, 400) },
        { "SUPPORT_DLG_SIZE", new Dimension (420, 170) },
        { "GOTO_DLG_SIZE", new Dimension (250, 115) },
        { "SETTINGS_DLG_SIZE", new Dimension (320, 180) },
        { "TEST_SETTINGS_DLG_SIZE", new Dimension (320, 245) },

        { "BORDER_GAP", new Integer(5)},       // separation between dlg border and components contained in the dlg
        { "NEWFRAME_X_OFFSET", new Integer(20)},  // x coordinate of next frame relative to prior frame
        { "NEWFRAME_Y_OFFSET", new Integer(20)},  // y coordinate of next frame relative to prior frame
        { "BUTTON_INSETS", new Insets(0,0,5,0)},  // insets for dialog buttons
        { "CARET_WIDTH", new Integer(7)},
        { "CARET_HEIGHT", new Integer(2)},

        { "MARGIN_WIDTH_IN_CHARS", new Integer(5)}, // width of margin line number region
        { "CHARS_PER_TAB", new Integer(3)},        // number of chars width of each tab stop
        { "NETWARE_CHARS_PER_LINE", new Integer(512)},             // max chars per line for NetWare files
        { "MAX_CHARS_PER_LINE", new Integer(1024)},
        { "LINE_WIDTH", new Integer(1)},
        { "DLG_TEXTFIELD_BUTTON_GAP", new Integer(10)},            // separation between text field & associated search button in the Find/Goto dlgs


        { "ABOUT_SPLASH_WIDTH", new Integer (416) },               // width  of the about splash image
        { "ABOUT_SPLASH_HEIGHT", new Integer (253) },              // height of the about splash image
        { "FIND_TEXTFIELD_CHARLENGTH", new Integer(25) },          // char width of find text field
        { "GOTO_TEXTFIELD_CHARLENGTH", new Integer(12) },          // char width of goto text field
        { "HORIZONTAL_EDITOR_TILE", new Integer (20)},             // horizontal tile of new (child) editor frames
        { "VERTICAL_EDITOR_TILE", new Integer (22)},               // vertical tile of new (child) editor frames
        // Images
        { "OPEN_IMAGE", "open.gif" },
        { "SAVE_IMAGE", "save.gif" },
        { "SAVEAS_IMAGE", "saveas.gif" },
        { "NEW_IMAGE", "new.gif" },
        { "CLOSE_IMAGE", "close.gif" },
        { "EXIT_IMAGE", "exit.gif" },
        { "FIND_IMAGE", "find.gif" },
        { "SETTINGS_IMAGE", "settings.gif" },
        { "HELP_IMAGE", "help.gif" },
        { "ABOUT_IMAGE", "about.gif" },
        { "ABOUTSPLASH_IMAGE", "AboutSplash.gif" },

        //Colors
        { "LINE_COLOR", new Color(190,230,250) },
        { "MARGIN_LINE_COLOR", new Color(220,160,150) },
        { "KEYWORD_COLOR", Color.red },
        { "COMMENT_COLOR", Color.red },
        { "TEXT_COLOR", Color.black },
        { "BACKGROUND_COLOR", Color.white },
        { "READONLY_BACKGROUND_COLOR", Color.lightGray },
        { "SELECT_COLOR", Color.yellow },
        { "LINENUM_COLOR", Color.blue },
        { "KEYWORD_COLOR", Color.red },
        { "CARET_COLOR", Color.red }
    };

}
