package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * This is the Chinese (China) member of the JEditorResourceBundle family, which
 * ResourceBundle.getBundle picks for the zh_CN locale. A key missing here is looked up in the
 * parent bundles. If none of them has it, MissingResourceException is thrown.
 */
public final class JEditorResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * This returns the shared static table itself, not a copy. ListResourceBundle calls it when it
	 * first builds its lookup map, so a change made to the array after that map exists does not
	 * reach lookups on that bundle instance.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][] contents =
	{

		// general required messages
		{"NAMING_FAILURE", "命名失败"},/*"Naming failure"*/
		{"INVALID_PATTERN", "{0} 为无效字符。\n\n请用一个有效的文件名重试该操作。"},
		/* "{0} is an invalid character.\n\nPlease try the operation again with a valid filename." */
		{"ABOUT", "关于 ConsoleOne..."},/* "About ConsoleOne..."*/
		{"ABOUT_TITLE", "关于 ConsoleOne"}, /*"About ConsoleOne"*/
		{"COPYRIGHT_TEXT1", "Copyright (c) 1998 Example Corp."},
		{"COPYRIGHT_TEXT2", "Portions Copyright 1998 Acme Components"},
		{"COPYRIGHT_TEXT3", "Portions Copyright 1998 Widget Labs"},
		{"COPYRIGHT_TEXT4", "版权所有。"},/*"All rights reserved."*/
		{"SUPPORT_URL_TEXT", "www.vendor.example/ConsoleOne"},
		{"RELEASE_VER_TEXT", "版本 1.0"},/*"Version 1.0"*/
		{"OK_BTTN", "   确定"},/*"   OK"*/
		{"ABOUT_HEIGHT",new Integer(100)},
		{"ABOUT_WIDTH",new Integer(320)},
		{"BUTTON_LEFT",new Integer(134)},
		{"BUTTON_TOP",new Integer(286)},
		{"TEXT_LEFT",new Integer(18)},
		{"TEXT_TOP",new Integer(124)},

		{"READ_ERR","读错误"},/*"Read Error"*/
		{"READ_EXCEPTION","读取该文件时出错。\n\n"
				  +"它可能有未知的格式或已损坏。"},
		/*"Error reading this file.\n\n"
				  +"It may have an unknown format or is corrupted."*/
		{"CANT_WRITEOVER_READONLY_PATTERN","{0}  已经存在且为只读。您无权覆盖。"},
		/*"{0} already exists and is readonly.  You do not have permission to overwrite."*/
		{"TITLEBAR_READONLY_PATH_PATTERN","{0} [只读]"},/*"{0} [Read Only]"*/
		{"READONLY_TITLE","只读文件"}, /*"Read-Only File"*/
		{"READONLY_PATTERN","{0} 被指定为只读。您可以编辑该文档，但必须使用一个新名称保存它。\n\n是否继续？"},/*"{0} has been designated Read-Only.  It may be edited but must be saved\nwith a new name.\n\nProceed?"*/


		{"FILE_OPEN_ERR","打开文件出错"},/*"File Open Error"*/
		{"FILE_DOESNT_EXIST_PATTERN","{0} 不存在。"},/*"{0} doesn't exist."*/
		{"CANCEL","取消"},/*"Cancel"*/
		{"OPEN","打开..."},/*"Open..."*/

		{"SAVE","保存"},/*"Save"*/
		{"SAVEAS","另存为..."},/*"Save As..."*/
		{"NEW","新编辑器"},/*"New Editor"*/
		{"CREATE_FILE","\"{0}\" 不存在。\n\n是否要创建？"},/*"\"{0}\" doesn't exist.\n\nCreate?"*/
		{"CLOSE","关闭"},/*"Close"*/
		{"EXIT","退出"},/*"Exit"*/		
		{"FIND_TITLE","查找"},/*"Find"*/
		{"GOTO_TITLE","转至行"},/*"Go To Line"*/
		{"SETTINGS_TITLE","设置"},/*"Settings"*/
		{"FIND_LABEL","查找(&F)："},/*"Find(&F):"*/
		{"GOTO_LABEL","行号(&L)："},/*"Line number(&L):"*/
		{"SETTINGS","设置..."},/*"Settings..."*/
		{"LINES","显示行(&S)"},/*"Show Lines(&S)"*/
		{"MATCH_CASE","匹配大小写(&M)"},/*"Match Case(&M)"*/
		{"NUMBERS","显示行号(&O)"},/*"Show Line Numbers(&O)"*/
		{"HICOMMENTS","高亮显示注释(&I)"},/*"Highlight Comments(&I)"*/		
		{"HIKEYWORDS","高亮显示关键字"},/*"Highlight Keywords"*/		
		{"NEXT","下一步(&N)"},/*"Next(&N)"*/
		{"PREV","前一个(&P)"},/*"Previous(&P)"*/
		{"OVERWRITE","覆盖"},/*"OVR"*/
		{"INSERT","插入"},/*"INS"*/
		{"RECORD","录制宏..."},/*"Record Macro..."*/
		{"DEFAULT_COL","0             "},
		{"DEFAULT_LINE","0                        "},
		{"DEFAULT_TITLE","[无标题]"},/*"[Untitled]"*/
		{"DOCNAME","文档名："},/*"Document Name:"*/
		{"LINE","行："},/*"Line:"*/
		{"COL","字符："},/*"Char:"*/
		{"LINE_OF_LINES_PATTERN","{0} / {1}"},
		{"POS_PATTERN","字符： {0}    行：  {1}，共 {2} 行"},/*"Char: {0}    Line:  {1} of {2}"*/
		{"EDITOR_TITLE","NetWare 5 系统文件编辑器"},/*"NETWare 5 System File Editor"*/
		{"OK","     确定"},/*"     OK"*/
		{"HELP","帮助(&H)"},/*"Help(&H)"*/
		{"ABOUT","关于..."},/*"About..."*/
		{"ABOUT_TITLE","关于文件编辑器"},/*"About File Editor"*/
		{"ZOOM","缩放(&Z)："},/*"Zoom(&Z):"*/
		{"REFERENCE_CHARACTER","W"},
		{"STOP_MACRO_RECORD","停止宏录制..."},/*"Stop Macro Recording..."*/
		{"START_MACRO_RECORD","开始录制宏"},/*"Record Macro Start"*/
		{"EXIT_EDITOR","退出编辑器"},
		{"SAVE_DOC_QUERY","此文档已修改。\n\n是否保存当前文档？"},/*"This document has changed.\n\nSave the current document?"*/
		{"SAVE_DOCBEFOREOPEN_QUERY","该文档已修改。\n\n打开新文档前是否要保存当前文档？"},/*"This document has changed.\n\nDo you want to save the current document before opening a new one?"*/
		{"CLOSE_DOC","关闭文档"},
		{"OPEN_DOC","打开文档"},
		{"MACRO_DLG_CAPTION","选择宏"},/*"Select Macro"*/
		{"SPECIFY_MACRO_NAME","指定宏名"},/*"Specify the name of your macro"*/
		{"DEFAULT_MACRO_FILE_EXT","*.txt"},
		{"HELP_CONTENTS_FILE","help\\en_US\\Novell_JEditor\\editortoc.html"},
		{"SETTINGS_HELP_FILE","settings.html"},
		{"DEFAULT_COL_LABEL_WIDTH", "          "},
		{"DEFAULT_LINE_LABEL_WIDTH", "                                      "},
		{"GAP_AFTER_INSERT", "      "},
		{"MSG_LABEL_PADDING","                                                                                   "},
		{"MENU_BAR", "File Edit Search Tools Help"},/*"File Edit Search Tools Help"*/
		{"SIMPLE_MENU_BAR", "Edit Search Tools"},/*"Edit Search Tools"*/
		{"TOOL_BAR", "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg"},/*"NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg"*/
		{"SIMPLE_TOOL_BAR", "Cut Copy Paste - FindDlg GotoDlg"},/*"Cut Copy Paste - FindDlg GotoDlg"*/

		{"NewEditorTooltip","起动新编辑器"},/*"Start a new editor session"*/
		{"OpenDlgTooltip", "打开现有的文档"},/*"Open an existing document"*/
		{"CloseTooltip","关闭当前文档"},/*"Close the current document"*/
		{"ExitTooltip", "退出编辑器"},/*"Exit the editor"*/
		{"SaveTooltip", "保存当前文档"},/*"Save the current document"*/
		{"SaveAsDlgTooltip", "用不同的名称保存当前文档"},/*"Save the current document with a different name"*/
		{"CutTooltip", "将选定内容移到剪贴板中"},/*"Remove selection and place on clipboard"*/
		{"CopyTooltip", "将选定内容复制到剪贴板中"},/*"Place selection on clipboard"*/
		{"PasteTooltip", "将剪贴板内容粘贴到所选位置"},/*"Insert clipboard at cursor position"*/
		{"FindDlgTooltip", "在文档中搜索文字"},/*"Search for text in the document"*/
		{"GotoDlgTooltip", "转到文档中的指定行"},/*"Go to the specified line in the document"*/
		{"SettingsTooltip", "更改编辑器设置"},/*"Change the editor settings"*/
		{"HelpTooltip", "查看编辑器的帮助目录"},/*"Open the help system for the editor"*/
		{"ContentsDlgTooltip", "查看编辑器的帮助目录"},/*"Open the help system for the editor"*/

		{"File","NewEditor OpenDlg Close - Save SaveAsDlg - Exit"},
		{"FileLabel","文件(&F)"},/*"File(&F)"*/
		{"OpenDlgLabel","打开(&O)...     (Ctrl + O)"},/*"Open(&O)...    (Ctrl + O)"*/
		{"OpenDlgImage","open.gif"},
		{"NewEditorLabel","新编辑器(&N)"},/*"New Editor(&N)"*/
		{"NewEditorImage","new.gif"},
		{"CloseLabel","关闭(&C)"},/*"Close(&C)"*/
		{"CloseImage","close.gif"},
		{"SaveLabel","保存(&S)         (Ctrl + S)"},/*"Save(&S)        (Ctrl + S)"*/
		{"SaveImage","save.gif"},
		{"SaveAsDlgLabel","另存为(&A)..."},/*"Save As(&A)..."*/
		{"SaveAsDlgImage","saveas.gif"},
		{"ExitLabel","退出(&E)"},/*"Exit(&E)"*/
		{"ExitImage","exit.gif"},

		{"Edit","Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
		{"Simple_Edit","Undo Redo - Cut Copy Paste - DeleteChar SelectAll"},
		{"EditLabel","编辑(&E)"},/*"Edit(&E)"*/
		{"UndoLabel","撤消(&U)    (Ctrl+Z)"},/*"Undo(&U)   (Ctrl+Z)"*/
		{"UndoImage","undo.gif"},
		{"RedoLabel","重做(&R)     (Ctrl+Shift+Z)"},/*"Redo(&R)    (Ctrl+Shift+Z)"*/
		{"RedoImage","redo.gif"},
		{"CutLabel","剪切(&T)         (Ctrl + X)"},/*"Cut(&T)        (Ctrl + X)"*/
		{"CutImage","cut.gif"},
		{"CopyLabel","复制(&C)      (Ctrl + C)"},/*"Copy(&C)     (Ctrl + C)"*/
		{"CopyImage","copy.gif"},
		{"PasteLabel","粘贴(&P)     (Ctrl + V)"},/*"Paste(&P)    (Ctrl + V)"*/
		{"PasteImage","paste.gif"},
		{"DeleteCharLabel","删除(&D)    (Del)"},/*"Delete(&D)   (Del)"*/
		{"DeleteCharImage","delete.gif"},
		{"SelectAllLabel","全选(&L)    (Ctrl + A)"},/*"Select All(&L)   (Ctrl + A)"*/
		{"SelectAllImage","selectAll.gif"},

		{"Search","FindDlg FindAgain GotoDlg"},
		{"Simple_Search","FindDlg FindAgain GotoDlg"},
		{"SearchLabel","搜索(&S)"},/*"Search(&S)"*/
		{"SearchImage","find.gif"},
		{"FindDlgLabel","查找(&F)...                (Ctrl + F)"},/*"Find(&F)...               (Ctrl + F)"*/
		{"FindDlgImage","find.gif"},
		{"FindAgainLabel","再找(&A)        (F3)"},/*"Find Again(&A)    (F3)"*/
		{"FindAgainImage","find.gif"},
		{"GotoDlgLabel","转至行(&G)...     (Ctrl + G)"},/*"Go To Line(&G)...    (Ctrl + G)"*/
		{"GotoDlgImage","goto.gif"},

		{"Tools","SettingsDlg - MacroDlg RecordMacro"},
		{"Simple_Tools","SettingsDlg"},
		{"ToolsLabel","工具(&T)"},/*"Tools(&T)"*/
		{"SettingsDlgLabel","设置(&S)..."},/*"Settings(&S)..."*/
		{"SettingsDlgImage","settings.gif"},
		{"MacroDlgLabel","运行宏(&R)...     (Ctrl + M)"},/*"Run Macro(&R)...    (Ctrl + M)"*/
		{"MacroDlgImage","runMacro.gif"},
		{"RecordMacroLabel","开始录制宏(&S)"},/*"Record Macro Start(&S)"*/
		{"RecordMacroImage","startRecordMacro.gif"},

		{"Help","ContentsDlg AboutDlg"},
		{"HelpLabel","帮助(&H)"},/*"Help(&H)"*/
		{"HelpImage","help.gif"},
		{"ContentsDlgLabel","目录(&C)"},/*"Contents(&C)"*/
		{"ContentsDlgImage","help.gif"},
		{"AboutDlgLabel","关于(&A)..."},/*"About(&A)..."*/
		{"AboutDlgImage","about.gif"},

		{"DEFAULT_EDITOR_FONT",new Font("Monospaced",Font.PLAIN,12)},
		{"EDITOR_SIZE",new Dimension(600,520)},
		{"FIND_DLG_SIZE",new Dimension(320,140)},
		{"COPYRIGHT_DLG_SIZE", new Dimension(650,450)},
		{"RELEASENOTES_DLG_SIZE", new Dimension(800,400)},
		{"SUPPORT_DLG_SIZE", new Dimension(420,170)},
		{"GOTO_DLG_SIZE",new Dimension(250,115)},
		{"SETTINGS_DLG_SIZE",new Dimension(320,180)},
		{"TEST_SETTINGS_DLG_SIZE",new Dimension(320,245)},

		{"BORDER_GAP",new Integer(5)},
		{"NEWFRAME_X_OFFSET",new Integer(20)},
		{"NEWFRAME_Y_OFFSET",new Integer(20)},
		{"BUTTON_INSETS",new Insets(0,0,5,0)},
		{"CARET_WIDTH",new Integer(7)},
		{"CARET_HEIGHT",new Integer(2)},
		{"MARGIN_WIDTH_IN_CHARS",new Integer(5)},
		{"CHARS_PER_TAB",new Integer(3)},
		{"NETWARE_CHARS_PER_LINE",new Integer(512)},
		{"MAX_CHARS_PER_LINE",new Integer(1024)},
		{"LINE_WIDTH",new Integer(1)},
		{"DLG_TEXTFIELD_BUTTON_GAP",new Integer(10)},
		{"ABOUT_SPLASH_WIDTH",new Integer(416)},
		{"ABOUT_SPLASH_HEIGHT",new Integer(253)},
		{"FIND_TEXTFIELD_CHARLENGTH",new Integer(25)},
		{"GOTO_TEXTFIELD_CHARLENGTH",new Integer(12)},
		{"HORIZONTAL_EDITOR_TILE",new Integer(20)},
		{"VERTICAL_EDITOR_TILE",new Integer(22)},

		{"OPEN_IMAGE", "open.gif"},
		{"SAVE_IMAGE", "save.gif"},
		{"SAVEAS_IMAGE", "saveas.gif"},
		{"NEW_IMAGE", "new.gif"},
		{"CLOSE_IMAGE", "close.gif"},
		{"EXIT_IMAGE", "exit.gif"},
		{"FIND_IMAGE", "find.gif"},
		{"SETTINGS_IMAGE", "settings.gif"},
		{"HELP_IMAGE","help.gif"},
		{"ABOUT_IMAGE","about.gif"},
		{"ABOUTSPLASH_IMAGE", "AboutSplash.gif"},

		{"LINE_COLOR",new Color(190,230,250)},
		{"MARGIN_LINE_COLOR",new Color(220,160,150)},
		{"KEYWORD_COLOR",Color.red},
		{"COMMENT_COLOR", Color.red},
		{"TEXT_COLOR",Color.black},
		{"BACKGROUND_COLOR",Color.white},
		{"READONLY_BACKGROUND_COLOR",Color.lightGray},
		{"SELECT_COLOR",Color.yellow},
		{"LINENUM_COLOR",Color.blue},
		{"KEYWORD_COLOR",Color.red},
		{"CARET_COLOR",Color.red}
		
	};
}
