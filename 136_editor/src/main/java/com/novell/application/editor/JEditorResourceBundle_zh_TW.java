/*
 * Supplies the Traditional Chinese (zh_TW) resources for the editor as key/value pairs through the
 * standard ListResourceBundle mechanism. The single static table holds several kinds of entries:
 * translated message and label text, MessageFormat-style patterns with numbered placeholders, menu
 * and toolbar layouts written as space-separated names, image file names, and layout values held
 * as Integer, Dimension, Insets, Font and Color objects. ResourceBundle.getBundle selects this
 * class by its _zh_TW suffix and calls getContents to build its key lookup. Keys missing here are
 * resolved through the parent bundle chain that the lookup sets up.
 */
package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Declared final, so nothing can extend it and change what getContents returns. Through
 * ResourceBundle it is reached with getString for text keys and getObject for the non-string
 * values. getString on a key whose value is an Integer, Font, Dimension, Insets or Color throws
 * ClassCastException, so those keys need getObject and a cast to the matching type.
 */
public final class JEditorResourceBundle_zh_TW extends ListResourceBundle {
    /**
     * Returns the static table itself, not a copy, so every instance of this bundle shares one
     * array. ListResourceBundle reads it lazily, the first time a key is looked up, and builds its
     * own map from it. Editing the array after that first lookup has no effect on values the
     * bundle already serves. The ListResourceBundle contract requires every pair to have a
     * non-null String key and a non-null value; a null in any pair makes that first lookup fail.
     */
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents = {

            // LOCALIZE THIS
      /* General */

    {
        "NAMING_FAILURE",
        "\u547d\u540d\u5931\u6557"},

    {
        "INVALID_PATTERN",
        "{0}  \u662f\u7121\u6548\u7684\u5b57\u5143\u3002\n\n\u8acb\u4f7f\u7528\u6709\u6548\u7684\u6a94\u540d\u518d\u8a66\u4e00\u6b21\u6b64\u64cd\u4f5c\u3002"},

    {
        "ABOUT",
        "\u95dc\u65bc ConsoleOne..."},

    {
        "ABOUT_TITLE",
        "\u95dc\u65bc ConsoleOne"},

    {
        "COPYRIGHT_TEXT1",
        "\u7248\u6b0a (c) 1998 Example Corp."},

    {
        "COPYRIGHT_TEXT2",
        "\u90e8\u5206\u7248\u6b0a 1998 Sample Software"},

    {
        "COPYRIGHT_TEXT3",
        "\u90e8\u5206\u7248\u6b0a 1998 Demo Components"},

    {
        "COPYRIGHT_TEXT4",
        "\u7248\u6b0a\u6240\u6709\u3002"},

    {
        "SUPPORT_URL_TEXT",
        "www.vendor.example/ConsoleOne"},

    {
        "RELEASE_VER_TEXT",
        "\u7248\u672c 1.0"},

    {
        "OK_BTTN",
        "   \u78ba\u5b9a"},

    {
        "ABOUT_HEIGHT",
        new Integer(100)},

    {
        "ABOUT_WIDTH",
        new Integer(320)},

    {
        "BUTTON_LEFT",
        new Integer(134)},

    {
        "BUTTON_TOP",
        new Integer(286)},

    {
        "TEXT_LEFT",
        new Integer(18)},

    {
        "TEXT_TOP",
        new Integer(124)},
    {
        "READ_ERR",
        "\u8b80\u53d6\u932f\u8aa4"},

    {
        "READ_EXCEPTION",
        "\u8b80\u53d6\u6b64\u6a94\u6848\u6642\u767c\u751f\u932f\u8aa4\u3002\n\n\u53ef\u80fd\u662f\u683c\u5f0f\u4e0d\u660e\u6216\u6a94\u6848\u640d\u6bc0\u3002"},

    {
        "CANT_WRITEOVER_READONLY_PATTERN",
        "{0}  \u5df2\u7d93\u5b58\u5728\u4e26\u4e14\u552f\u8b80\u3002\u60a8\u7121\u6b0a\u8986\u84cb\u5b83\u3002"},

    {
        "TITLEBAR_READONLY_PATH_PATTERN",
        "{0} [\u552f\u8b80]"},

    {
        "READONLY_TITLE",
        "\u552f\u8b80\u6a94\u6848"},

    {
        "READONLY_PATTERN",
        "{0}  \u6307\u5b9a\u70ba\u552f\u8b80\u3002\u60a8\u53ef\u4ee5\u7de8\u8f2f\u6587\u4ef6\uff0c\u4f46\u662f\u5fc5\u9808\u4f7f\u7528\u65b0\u7684\u6a94\u6848\u540d\u4f86\u5132\u5b58\u3002\n\n\u60a8\u662f\u5426\u5e0c\u671b\u7e7c\u7e8c\uff1f"},

    {
        "FILE_OPEN_ERR",
        "\u958b\u555f\u6a94\u6848\u932f\u8aa4"},

    {
        "FILE_DOESNT_EXIST_PATTERN",
        "{0} \u4e0d\u5b58\u5728\u3002"},

    {
        "CANCEL",
        "\u53d6\u6d88"},

    {
        "OPEN",
        "\u958b\u555f\u820a\u6a94..."},

    {
        "SAVE",
        "\u5132\u5b58\u6a94\u6848"},

    {
        "SAVEAS",
        "\u53e6\u5b58\u65b0\u6a94..."},

    {
        "NEW",
        "\u65b0\u7de8\u8f2f\u5668"},

    {
        "CREATE_FILE",
        "{0} \u4e0d\u5b58\u5728\u3002\n\n\u60a8\u8981\u5efa\u7acb\u5b83\u55ce\uff1f"},

    {
        "CLOSE",
        "\u95dc\u9589"},

    {
        "EXIT",
        "\u96e2\u958b"},

    {
        "FIND_TITLE",
        "\u5c0b\u627e"},

    {
        "GOTO_TITLE",
        "\u8f49\u81f3\u884c"},

    {
        "SETTINGS_TITLE",
        "\u8a2d\u5b9a"},

    {
        "FIND_LABEL",
        "\u5c0b\u627e(&F)\uff1a"},

    {
        "GOTO_LABEL",
        "\u884c\u865f(&L)\uff1a"},

    {
        "SETTINGS",
        "\u8a2d\u5b9a..."},

    {
        "LINES",
        "\u986f\u793a\u884c(&S)"},

    {
        "MATCH_CASE",
        "\u5927\u5c0f\u5beb\u8996\u70ba\u76f8\u7570(&M)"},

    {
        "NUMBERS",
        "\u986f\u793a\u884c\u7de8\u865f(&O)"},

    {
        "HICOMMENTS",
        "\u53cd\u767d\u6307\u4ee4(&I)"},

    {
        "HIKEYWORDS",
        "\u53cd\u767d\u95dc\u9375\u5b57"},

    {
        "NEXT",
        "\u4e0b\u4e00\u6b65(&N)"},

    {
        "PREV",
        "\u4e0a\u4e00\u6b65(&P)"},

    {
        "OVERWRITE",
        "\u6539\u5beb"},

    {
        "INSERT",
        "\u63d2\u5165"},

    {
        "RECORD",
        "\u9304\u88fd\u5de8\u96c6\u4e2d..."},

    {
        "DEFAULT_COL",
        "0             "},

    {
        "DEFAULT_LINE",
        "0                        "},

    {
        "DEFAULT_TITLE",
        "[\u7121\u6a19\u984c]"},

    {
        "DOCNAME",
        "\u6587\u4ef6\u540d\u7a31\uff1a"},

    {
        "LINE",
        "\u884c\uff1a"},

    {
        "COL",
        "\u5b57\u5143\uff1a"},

    {
        "LINE_OF_LINES_PATTERN",
        "{1} \u4e4b {0}"},

    {
        "POS_PATTERN",
        "\u5b57\u5143\uff1a{0}    \u884c\uff1a{2} \u4e4b {1}"},
   /* Editor Resourcebundle */

    {
        "EDITOR_TITLE",
        "NetWare 5 \u7cfb\u7d71\u6a94\u6848\u7de8\u8f2f\u5668"},

    {
        "OK",
        "     \u78ba\u5b9a"},

    {
        "HELP",
        "\u8aaa\u660e(&H)"},

    {
        "ABOUT",
        "\u95dc\u65bc..."},

    {
        "ABOUT_TITLE",
        "\u95dc\u65bc\u6a94\u6848\u7de8\u8f2f\u5668"},

    {
        "ZOOM",
        "\u7e2e\u653e(&Z)\uff1a"},

    {
        "REFERENCE_CHARACTER",
        "W"},

    {
        "STOP_MACRO_RECORD",
        "\u505c\u6b62\u9304\u88fd\u5de8\u96c6..."},

    {
        "START_MACRO_RECORD",
        "\u958b\u59cb\u9304\u88fd\u5de8\u96c6"},

    {
        "EXIT_EDITOR",
        "\u9000\u51fa\u7de8\u8f2f\u5668"},

    {
        "SAVE_DOC_QUERY",
        "\u6b64\u6587\u4ef6\u5df2\u88ab\u4fee\u6539\u3002\n\n\u60a8\u662f\u5426\u9700\u8981\u5132\u5b58\u7576\u524d\u6587\u4ef6\uff1f"},

    {
        "SAVE_DOCBEFOREOPEN_QUERY",
        "\u6b64\u6587\u4ef6\u5df2\u7d93\u4fee\u6539\u3002\n\n\u5728\u958b\u555f\u65b0\u6587\u4ef6\u4e4b\u524d\u60a8\u8981\u5148\u5132\u5b58\u76ee\u524d\u7684\u6587\u4ef6\u55ce\uff1f"},

    {
        "CLOSE_DOC",
        "\u95dc\u9589\u6587\u4ef6"},

    {
        "OPEN_DOC",
        "\u958b\u555f\u6587\u4ef6"},

    {
        "MACRO_DLG_CAPTION",
        "\u9078\u64c7\u5de8\u96c6"},

    {
        "SPECIFY_MACRO_NAME",
        "\u6307\u5b9a\u5de8\u96c6\u540d"},

    {
        "DEFAULT_MACRO_FILE_EXT",
        "*.txt"},

    {
        "HELP_CONTENTS_FILE",
        "help\\en_US\\Novell_Jeditor\\editortoc.html"},

    {
        "SETTINGS_HELP_FILE",
        "settings.html"},

    {
        "DEFAULT_COL_LABEL_WIDTH",
        "          "},

    {
        "DEFAULT_LINE_LABEL_WIDTH",
        "                                      "},

    {
        "GAP_AFTER_INSERT",
        "      "},

    {
        "MSG_LABEL_PADDING",
        "                                                                                   "},

    {
        "MENU_BAR",
        "File Edit Search Tools Help"},

    {
        "SIMPLE_MENU_BAR",
        "Edit Search Tools"},

    {
        "TOOL_BAR",
        "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg"},

    {
        "SIMPLE_TOOL_BAR",
        "Cut Copy Paste - FindDlg GotoDlg"},

    { "NewEditorTooltip",        "\u555f\u52d5\u65b0\u7684\u7de8\u8f2f\u5668" },
    { "OpenDlgTooltip",          "\u958b\u555f\u4e00\u4efd\u73fe\u6709\u7684\u6587\u4ef6" },
    { "CloseTooltip",            "\u95dc\u9589\u7576\u524d\u6587\u4ef6" },
    { "ExitTooltip",             "\u9000\u51fa\u7de8\u8f2f\u5668" },
    { "SaveTooltip",             "\u5132\u5b58\u7576\u524d\u6587\u4ef6" },
    { "SaveAsDlgTooltip",        "\u4f7f\u7528\u53e6\u4e00\u500b\u540d\u7a31\u5132\u5b58\u7576\u524d\u6587\u4ef6" },
    { "CutTooltip",              "\u5c07\u9078\u64c7\u7684\u90e8\u5206\u79fb\u52d5\u5230\u526a\u8cbc\u677f" },
    { "CopyTooltip",             "\u5c07\u9078\u64c7\u7684\u90e8\u5206\u8907\u88fd\u5230\u526a\u8cbc\u677f" },
    { "PasteTooltip",            "\u5c07\u526a\u8cbc\u677f\u7684\u5167\u5bb9\u7c98\u8cbc\u5230\u9078\u64c7\u7684\u90e8\u5206" },
    { "FindDlgTooltip",          "\u5728\u6587\u4ef6\u4e2d\u641c\u5c0b\u55ae\u8a5e" },
    { "GotoDlgTooltip",          "\u8f49\u81f3\u6587\u4ef6\u4e2d\u6307\u5b9a\u7684\u884c" },
    { "SettingsTooltip",         "\u6539\u8b8a\u7de8\u8f2f\u5668\u8a2d\u5b9a" },
    { "HelpTooltip",             "\u6aa2\u8996\u7de8\u8f2f\u5668\u8aaa\u660e\u76ee\u9304" },
    { "ContentsDlgTooltip",      "\u6aa2\u8996\u7de8\u8f2f\u5668\u8aaa\u660e\u76ee\u9304" },

    {
        "File",
        "NewEditor OpenDlg Close - Save SaveAsDlg - Exit"},

    {
        "FileLabel",
        "\u6a94\u6848(&F)"},

    {
        "OpenDlgLabel",
        "\u958b\u555f(&O)...     \uff08Ctrl + O\uff09"},

    {
        "OpenDlgImage",
        "open.gif"},

    {
        "NewEditorLabel",
        "\u65b0\u7de8\u8f2f\u5668(&N)"},

    {
        "NewEditorImage",
        "new.gif"},

    {
        "CloseLabel",
        "\u95dc\u9589(&C)"},

    {
        "CloseImage",
        "close.gif"},

    {
        "SaveLabel",
        "\u5132\u5b58(&S)         \uff08Ctrl + S\uff09"},

    {
        "SaveImage",
        "save.gif"},

    {
        "SaveAsDlgLabel",
        "\u53e6\u5b58\u65b0\u6a94(&A)..."},

    {
        "SaveAsDlgImage",
        "saveas.gif"},

    {
        "ExitLabel",
        "\u96e2\u958b(&E)"},

    {
        "ExitImage",
        "exit.gif"},

    {
        "Edit",
        "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},

    {
        "Simple_Edit",
        "Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},


    {
        "EditLabel",
        "\u7de8\u8f2f(&E)"},

    {
        "UndoLabel",
        "\u5fa9\u539f(&U)    (Ctrl+Z)"},

    {
        "UndoImage",
        "undo.gif"},

    {
        "RedoLabel",
        "\u91cd\u505a(&R)     \uff08Ctrl+Shift+Z\uff09"},

    {
        "RedoImage",
        "redo.gif"},

    {
        "CutLabel",
        "\u526a\u4e0b(&T)         \uff08Ctrl + X\uff09"},

    {
        "CutImage",
        "cut.gif"},

    {
        "CopyLabel",
        "\u8907\u88fd(&C)      \uff08Ctrl + C\uff09"},

    {
        "CopyImage",
        "copy.gif"},

    {
        "PasteLabel",
        "\u8cbc\u4e0a(&P)      \uff08Ctrl + V\uff09"},

    {
        "PasteImage",
        "paste.gif"},

    {
        "DeleteCharLabel",
        "\u522a\u9664(&D)     (Del)"},

    {
        "DeleteCharImage",
        "delete.gif"},

    {
        "SelectAllLabel",
        "\u5168\u9078(&L)    \uff08Ctrl + A\uff09"},

    {
        "SelectAllImage",
        "selectAll.gif"},

    {
        "Search",
        "FindDlg FindAgain GotoDlg"},

    {
        "Simple_Search",
        "FindDlg FindAgain GotoDlg"},


    {
        "SearchLabel",
        "\u641c\u5c0b(&S)"},

    {
        "SearchImage",
        "find.gif"},

    {
        "FindDlgLabel",
        "\u5c0b\u627e(&F)...                \uff08Ctrl + F\uff09"},

    {
        "FindDlgImage",
        "find.gif"},

    {
        "FindAgainLabel",
        "\u518d\u6b21\u5c0b\u627e(&A)        \uff08F3\uff09"},

    {
        "FindAgainImage",
        "find.gif"},

    {
        "GotoDlgLabel",
        "\u8f49\u81f3\u884c(&G)...     \uff08Ctrl + G\uff09"},

    {
        "GotoDlgImage",
        "goto.gif"},

    {
        "Tools",
        "SettingsDlg - MacroDlg RecordMacro"},

    {
        "Simple_Tools",
        "SettingsDlg"},

    {
        "ToolsLabel",
        "\u5de5\u5177(&T)"},

    {
        "SettingsDlgLabel",
        "\u8a2d\u5b9a(&S)"},

    {
        "SettingsDlgImage",
        "settings.gif"},

    {
        "MacroDlgLabel",
        "\u57f7\u884c\u5de8\u96c6(&R)...     \uff08Ctrl + M\uff09"},

    {
        "MacroDlgImage",
        "runMacro.gif"},

    {
        "RecordMacroLabel",
        "\u958b\u59cb\u9304\u88fd\u5de8\u96c6(&S)"},

    {
        "RecordMacroImage",
        "startRecordMacro.gif"},

    {
        "Help",
        "ContentsDlg AboutDlg"},

    {
        "HelpLabel",
        "\u8aaa\u660e(&H)"},

    {
        "HelpImage",
        "help.gif"},

    {
        "ContentsDlgLabel",
        "\u5167\u5bb9(&C)"},

    {
        "ContentsDlgImage",
        "help.gif"},

    {
        "AboutDlgLabel",
        "\u95dc\u65bc(&A)..."},

    {
        "AboutDlgImage",
        "about.gif"},

    {
        "DEFAULT_EDITOR_FONT",
        new Font("Monospaced", Font.PLAIN, 12)},

    {
        "EDITOR_SIZE",
        new Dimension(600, 520)},

    {
        "FIND_DLG_SIZE",
        new Dimension(320, 140)},

    {
        "COPYRIGHT_DLG_SIZE",
        new Dimension(650, 450)},

    {
        "RELEASENOTES_DLG_SIZE",
        new Dimension(800, 400)},

    {
        "SUPPORT_DLG_SIZE",
        new Dimension(420, 170)},



    {
        "GOTO_DLG_SIZE",
        new Dimension(250, 115)},

    {
        "SETTINGS_DLG_SIZE",
        new Dimension(320, 180)},

    {
        "TEST_SETTINGS_DLG_SIZE",
        new Dimension(320, 245)},

    {
        "BORDER_GAP",
        new Integer(5)},

    {
        "NEWFRAME_X_OFFSET",
        new Integer(20)},

    {
        "NEWFRAME_Y_OFFSET",
        new Integer(20)},

    {
        "BUTTON_INSETS",
        new Insets(0, 0, 5, 0)},

    {
        "CARET_WIDTH",
        new Integer(7)},

    {
        "CARET_HEIGHT",
        new Integer(2)},

    {
        "MARGIN_WIDTH_IN_CHARS",
        new Integer(5)},

    {
        "CHARS_PER_TAB",
        new Integer(3)},

    {
        "NETWARE_CHARS_PER_LINE",
        new Integer(512)},

    {
        "MAX_CHARS_PER_LINE",
        new Integer(1024)},

    {
        "LINE_WIDTH",
        new Integer(1)},

    {
        "DLG_TEXTFIELD_BUTTON_GAP",
        new Integer(10)},

    {
        "ABOUT_SPLASH_WIDTH",
        new Integer(416)},

    {
        "ABOUT_SPLASH_HEIGHT",
        new Integer(253)},

    {
        "FIND_TEXTFIELD_CHARLENGTH",
        new Integer(25)},

    {
        "GOTO_TEXTFIELD_CHARLENGTH",
        new Integer(12)},

    {
        "HORIZONTAL_EDITOR_TILE",
        new Integer(20)},

    {
        "VERTICAL_EDITOR_TILE",
        new Integer(22)},

    {
        "OPEN_IMAGE",
        "open.gif"},

    {
        "SAVE_IMAGE",
        "save.gif"},

    {
        "SAVEAS_IMAGE",
        "saveas.gif"},

    {
        "NEW_IMAGE",
        "new.gif"},

    {
        "CLOSE_IMAGE",
        "close.gif"},

    {
        "EXIT_IMAGE",
        "exit.gif"},

    {
        "FIND_IMAGE",
        "find.gif"},

    {
        "SETTINGS_IMAGE",
        "settings.gif"},

    {
        "HELP_IMAGE",
        "help.gif"},

    {
        "ABOUT_IMAGE",
        "about.gif"},

    {
        "ABOUTSPLASH_IMAGE",
        "AboutSplash.gif"},

    {
        "LINE_COLOR",
        new Color(190, 230, 250)},

    {
        "MARGIN_LINE_COLOR",
        new Color(220, 160, 150)},

    {
        "KEYWORD_COLOR",
        Color.red},

    {
        "COMMENT_COLOR",
        Color.red},

    {
        "TEXT_COLOR",
        Color.black},

    {
        "BACKGROUND_COLOR",
        Color.white},

    {
        "READONLY_BACKGROUND_COLOR",
        Color.lightGray},

    {
        "SELECT_COLOR",
        Color.yellow},

    {
        "LINENUM_COLOR",
        Color.blue},

    {
        "KEYWORD_COLOR",
        Color.red},

    {
        "CARET_COLOR",
        Color.red}

    };

}
