/*
 * Supplies the Spanish-language text, menu and toolbar layouts, sizes, fonts, images and colours
 * for a text editor as a key-to-object table. The JDK's ResourceBundle lookup calls getContents to
 * read the single static array. It then answers getObject and getString calls from that array by
 * key. Messages with {0}, {1} slots are templates whose arguments are filled in at display time,
 * such as a file name or a line count. Space-separated key lists describe which actions make up
 * each menu and toolbar, and each action's label, image and tooltip are stored under keys built
 * from the action name.
 */
package com.novell.application.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _es suffix when the requested locale's language
 * is Spanish. A key not listed here is looked up in the parent bundle that getBundle chains in.
 * The class is final and has no state of its own beyond the static table, so every instance serves
 * the same entries.
 */
public final class JEditorResourceBundle_es extends ListResourceBundle
{
	
	//**************************************************************************
	// Messages
	//**************************************************************************	
	
    
    public Object[][] getContents() {
    	// Returns the shared static array itself rather than a copy. ListResourceBundle reads it
    	// on the first key lookup and builds its internal key map from it, so the array's contents
    	// only matter at that point.
    	return contents;
    }
    

	/**
	 * Each row is a {String key, Object value} pair. Values are mixed types: String, Integer,
	 * Font, Dimension, Insets and Color. A caller must cast the result of getObject to the right
	 * type, and calling getString on a non-String entry fails with a ClassCastException. Pattern
	 * strings like "{0} de {1}" take positional arguments, so LINE_OF_LINES_PATTERN with 5 and 40
	 * yields "5 de 40". In the MENU_BAR, TOOL_BAR and per-menu lists, names are separated by
	 * spaces and "-" tokens appear between groups. Every menu name in these lists has a matching
	 * name+"Label" key, and every toolbar name has a name+"Tooltip" key. Entries made only of
	 * spaces, such as DEFAULT_COL_LABEL_WIDTH and MSG_LABEL_PADDING, carry their meaning in their
	 * length, so trimming them changes them. The Dimension and Insets values are single mutable
	 * instances handed to every caller, so a change made through one lookup is seen by later ones.
	 * Label strings keep their "&" characters and their padding spaces verbatim.
	 */
	private static final Object [][] contents =
 	{
	    { "NAMING_FAILURE", "Fallo de nombrado" },	    
	    
	    { "INVALID_PATTERN", "{0} es un car\u00e1cter no v\u00e1lido.\n\nReintente la operaci\u00f3n con un nombre de archivo v\u00e1lido." },
	    { "ABOUT", "Acerca de ConsoleOne..." },
	    { "ABOUT_TITLE", "Acerca de ConsoleOne" },
	    { "COPYRIGHT_TEXT1", "Copyright (C) 1998, Example Corp." },
	    { "COPYRIGHT_TEXT2", "Partes del Copyright 1998 Moondog Software" },
	    { "COPYRIGHT_TEXT3", "Partes del Copyright 1998 Objectspace" },
	    { "COPYRIGHT_TEXT4", "Reservados todos los derechos." },
	    { "SUPPORT_URL_TEXT", "www.vendor.example/ConsoleOne" },
	    { "RELEASE_VER_TEXT", "Versi\u00f3n 1.0" },
	    { "OK_BTTN", "   Aceptar" },
	    { "ABOUT_HEIGHT", new Integer(100) },
	    { "ABOUT_WIDTH", new Integer(320) },
	    { "BUTTON_LEFT", new Integer(134) },
	    { "BUTTON_TOP", new Integer(286) },
	    { "TEXT_LEFT", new Integer(18) },
	    { "TEXT_TOP", new Integer(124) },
	    { "READ_ERR", "Error de lectura" },
	    { "READ_EXCEPTION", "Se produjo un error al leer este archivo.\n\nPuede que tenga un formato desconocido o que est\u00e9 corrupto." },
	    { "CANT_WRITEOVER_READONLY_PATTERN", "{0}  ya existe y es de s\u00f3lo lectura. No tiene derechos para sobrescribirlo." },
	    { "TITLEBAR_READONLY_PATH_PATTERN", "{0} [S\u00f3lo lectura]" },
	    { "READONLY_TITLE", "Archivo de s\u00f3lo lectura" },
	    { "READONLY_PATTERN", "{0}  est\u00e1 especificado como de s\u00f3lo lectura. Puede editar el documento, pero debe guardarlo con otro nombre.\n\n\u00bfDesea continuar?" },
	    { "FILE_OPEN_ERR", "Error en la apertura del archivo" },
	    { "FILE_DOESNT_EXIST_PATTERN", "{0} no existe." },
	    { "CANCEL", "Cancelar" },
	    { "OPEN", "Abrir..." },
	    { "SAVE", "Guardar" },
	    { "SAVEAS", "Guardar como..." },
	    { "NEW", "Editor nuevo" },
	    { "CREATE_FILE", "\"{0}\" no existe.\n\n\u00bfDesea crearlo?" },
	    { "CLOSE", "Cerrar" },
	    { "EXIT", "Salir" },
	    { "FIND_TITLE", "Buscar" },
	    { "GOTO_TITLE", "Ir a la l\u00ednea" },
	    { "SETTINGS_TITLE", "Ajustes" },
	    { "FIND_LABEL", "&Buscar:" },
	    { "GOTO_LABEL", "&L\u00ednea n\u00famero:" },
	    { "SETTINGS", "Configuraciones..." },
	    { "LINES", "&Mostrar las l\u00edneas" },
	    { "MATCH_CASE", "&May\u00fas.y min\u00fas." },
	    { "NUMBERS", "&Mostrar los n\u00ba de l\u00edneas" },
	    { "HICOMMENTS", "&Resaltar comentarios" },
	    { "HIKEYWORDS", "Resaltar palabras claves" },
	    { "NEXT", "Siguie&nte" },
	    { "PREV", "&Previo" },
	    { "OVERWRITE", "Sobreescribir" },
	    { "INSERT", "Insertar" },
	    { "RECORD", "Grabando la macro..." },
	    { "DEFAULT_COL", "0             " },
	    { "DEFAULT_LINE", "0                        " },
	    { "DEFAULT_TITLE", "[Sin t\u00edtulo]" },
	    { "DOCNAME", "Documento:" },
	    { "LINE", "L\u00ednea:" },
	    { "COL", "Car\u00e1cter:" },
	    { "LINE_OF_LINES_PATTERN", "{0} de {1}" },
	    { "POS_PATTERN", "Car\u00e1cter:  {0}    L\u00ednea:  {1} de {2}" },
	    { "EDITOR_TITLE", "Editor de archivos del sistema NetWare 5" },
	    { "OK", "     Aceptar" },
	    { "HELP", "Ay&uda" },
	    { "ABOUT", "Acerca de..." },
	    { "ABOUT_TITLE", "Acerca del editor de archivos" },
	    { "ZOOM", "&Acercar/alejar:" },
	    { "REFERENCE_CHARACTER", "M" },
	    { "STOP_MACRO_RECORD", "Detener la grabaci\u00f3n de la macro..." },
	    { "START_MACRO_RECORD", "Iniciar la grabaci\u00f3n de la macro" },
	    { "EXIT_EDITOR", "Salir del editor" },
	    { "SAVE_DOC_QUERY", "Se modific\u00f3 este documento.\n\n\u00bfDesea guardar el documento actual?" },
	    { "SAVE_DOCBEFOREOPEN_QUERY", "Este documento se ha modificado.\n\n\u00bfDesea guardar el documento actual antes de abrir uno nuevo?" },
	    { "CLOSE_DOC", "Cerrar documento" },
	    { "OPEN_DOC", "Abrir documento" },
	    { "MACRO_DLG_CAPTION", "Seleccionar la macro" },
	    { "SPECIFY_MACRO_NAME", "Especificar el nombre de la macro" },
	    { "DEFAULT_MACRO_FILE_EXT", "*.txt" },
	    { "HELP_CONTENTS_FILE", "help\\en_US\\Novell_JEditor\\editortoc.html" }, 
	    { "SETTINGS_HELP_FILE", "settings.html" },
	    { "DEFAULT_COL_LABEL_WIDTH", "          " },
	    { "DEFAULT_LINE_LABEL_WIDTH", "                                      " },
	    { "GAP_AFTER_INSERT", "      " },
	    { "MSG_LABEL_PADDING", "                                                                                   " },
	    
	    
	    
//**************************************************************************
// UI Keys
//**************************************************************************
	
		// Menu Bar
	
		{ "MENU_BAR", "File Edit Search Tools Help" },
		{ "SIMPLE_MENU_BAR", "Edit Search Tools" },
	
		// Tool Bar
	
		{ "TOOL_BAR", "NewEditor OpenDlg Save Close - Cut Copy Paste - FindDlg GotoDlg" },
		{ "SIMPLE_TOOL_BAR", "Cut Copy Paste - FindDlg GotoDlg" },
		{ "NewEditorTooltip", "Lanzar un nuevo editor" },
		{ "OpenDlgTooltip", "Abrir un documento existente" },
		{ "CloseTooltip", "Cerrar el documento actual" },
		{ "ExitTooltip", "Salir del editor" },
		{ "SaveTooltip", "Guardar el documento actual"},
		{ "SaveAsDlgTooltip", "Guardar el documento actual con otro nombre"},
		{ "CutTooltip", "Mover la selecci\u00f3n al portapapeles" },
		{ "CopyTooltip", "Copiar la selecci\u00f3n en el portapapeles" },
		{ "PasteTooltip", "Pegar el portapapeles en la selecci\u00f3n" },
		{ "FindDlgTooltip", "Buscar palabras en el documento" },
		{ "GotoDlgTooltip", "Ir a la l\u00ednea especificada del documento" },
		{ "SettingsTooltip", "Cambiar las configuraciones del editor" },
		{ "HelpTooltip", "Ver el contenido de la ayuda del editor" },
		{ "ContentsDlgTooltip", "Ver el contenido de la ayuda del editor" },
	
		// File Menu
	
		{ "File", "NewEditor OpenDlg Close - Save SaveAsDlg - Exit" },
		{ "FileLabel", "Ar&chivo" },
		{ "OpenDlgLabel", "&Abrir...     (Ctrl + O)" },
		{ "OpenDlgImage", "open.gif" },
		{ "NewEditorLabel", "&Editor nuevo" },
		{ "NewEditorImage", "new.gif" },
		{ "CloseLabel", "&Cerrar" },
		{ "CloseImage", "close.gif" },
		{ "SaveLabel", "&Guardar        (Ctrl + S)" },
		{ "SaveImage", "save.gif" },
		{ "SaveAsDlgLabel", "&Guardar como..." },
		{ "SaveAsDlgImage", "saveas.gif" },
		{ "ExitLabel", "&Salir" },
		{ "ExitImage", "exit.gif" },
	
		// Edit Menu
	
		{ "Edit", "Undo Redo - Cut Copy Paste - DeleteChar SelectAll" },
		{ "Simple_Edit", "Undo Redo - Cut Copy Paste - DeleteChar SelectAll" },
		{ "EditLabel", "&Editar" },
		{ "UndoLabel", "&Deshacer     (Ctrl+Z)" },
		{ "UndoImage", "undo.gif" },
		{ "RedoLabel", "&Rehacer     (Ctrl+May\u00fas+Z)" },
		{ "RedoImage", "redo.gif" },
		{ "CutLabel", "&Cortar         (Ctrl + X)" },
		{ "CutImage", "cut.gif" },
		{ "CopyLabel", "&Copiar      (Ctrl + C)" },
		{ "CopyImage", "copy.gif" },
		{ "PasteLabel", "&Pegar     (Ctrl + V)" },
		{ "PasteImage", "paste.gif" },
		{ "DeleteCharLabel", "&Suprimir    (Del)" },
		{ "DeleteCharImage", "delete.gif" },
		{ "SelectAllLabel", "&Seleccionar todos    (Ctrl + A)" },
		{ "SelectAllImage", "selectAll.gif" },
	
		// Search Menu
	
		{ "Search", "FindDlg FindAgain GotoDlg" },
		{ "Simple_Search", "FindDlg FindAgain GotoDlg" },
		{ "SearchLabel", "&Buscar" },
		{ "SearchImage", "find.gif" },
		{ "FindDlgLabel", "&Buscar...                (Ctrl + F)" },
		{ "FindDlgImage", "find.gif" },
		{ "FindAgainLabel", "&Buscar nuevamente        (F3)" },
		{ "FindAgainImage", "find.gif" },
		{ "GotoDlgLabel", "&Ir a la l\u00ednea...     (Ctrl + G)" },
		{ "GotoDlgImage", "goto.gif" },
	
		// Tools Menu
	
		{ "Tools", "SettingsDlg - MacroDlg RecordMacro" },
		{ "Simple_Tools", "SettingsDlg" },
		{ "ToolsLabel", "&Herramientas" },
		{ "SettingsDlgLabel", "&Ajustes..."},
		{ "SettingsDlgImage", "settings.gif" },
		{ "MacroDlgLabel", "&Ejecutar la macro...     (Ctrl + M)" },
		{ "MacroDlgImage", "runMacro.gif" },
		{ "RecordMacroLabel", "&Iniciar la grabaci\u00f3n de la macro" },
		{ "RecordMacroImage", "startRecordMacro.gif" },
	
		// Help Menu
	
		{ "Help", "ContentsDlg AboutDlg" },
		{ "HelpLabel", "Ay&uda" },
		{ "HelpImage", "help.gif" },
		{ "ContentsDlgLabel", "&Contenido" },
		{ "ContentsDlgImage", "help.gif" },
		{ "AboutDlgLabel", "A&cerca de..." },
		{ "AboutDlgImage", "about.gif" },
	
		// Defaults
	
		{ "DEFAULT_EDITOR_FONT", new Font("Monospaced", Font.PLAIN, 12) },
		{ "EDITOR_SIZE", new Dimension(600,520) },
		{ "FIND_DLG_SIZE", new Dimension(320, 140) },
		{ "COPYRIGHT_DLG_SIZE", new Dimension(650, 450) },
		{ "RELEASENOTES_DLG_SIZE", new Dimension(800, 400) },
		{ "SUPPORT_DLG_SIZE", new Dimension(420, 170) },
		{ "GOTO_DLG_SIZE", new Dimension(250, 115) },
		{ "SETTINGS_DLG_SIZE", new Dimension(320, 180) },
		{ "TEST_SETTINGS_DLG_SIZE", new Dimension(320, 245) },
	
		{ "BORDER_GAP", new Integer(5) },
		{ "NEWFRAME_X_OFFSET", new Integer(20) },
		{ "NEWFRAME_Y_OFFSET", new Integer(20) },
		{ "BUTTON_INSETS", new Insets(0,0,5,0) },
		{ "CARET_WIDTH", new Integer(7) },
		{ "CARET_HEIGHT", new Integer(2) },
	
		{ "MARGIN_WIDTH_IN_CHARS", new Integer(5) },
		{ "CHARS_PER_TAB", new Integer(3) },
		{ "NETWARE_CHARS_PER_LINE", new Integer(512)},
		{ "MAX_CHARS_PER_LINE", new Integer(1024)},
	
		{ "LINE_WIDTH", new Integer(1) },
		{ "DLG_TEXTFIELD_BUTTON_GAP", new Integer(10) },
		{ "ABOUT_SPLASH_WIDTH", new Integer(416) },
		{ "ABOUT_SPLASH_HEIGHT", new Integer(253) },
		{ "FIND_TEXTFIELD_CHARLENGTH", new Integer(25 ) },
		{ "GOTO_TEXTFIELD_CHARLENGTH", new Integer(12 ) },

		{ "HORIZONTAL_EDITOR_TILE", new Integer(20) },
		{ "VERTICAL_EDITOR_TILE", new Integer(22) },
	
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
	
		// Colors
	
		{ "LINE_COLOR", new Color(190, 230, 250) },
		{ "MARGIN_LINE_COLOR", new Color(220, 160, 150) },
		{ "KEYWORD_COLOR", Color.red },
		{ "COMMENT_COLOR", Color.red },
		{ "TEXT_COLOR", Color.black },
		{ "BACKGROUND_COLOR", Color.white },
		{ "READONLY_BACKGROUND_COLOR", Color.lightGray },
		{ "SELECT_COLOR", Color.yellow },
		{ "LINENUM_COLOR", Color.blue },
		{ "KEYWORD_COLOR", Color.red },
		{ "CARET_COLOR", Color.red },

    };
 }
