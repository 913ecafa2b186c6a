/*
 * Supplies the Japanese-locale table of texts and layout values for the editor dialogs:
 * message-box titles, button captions, access-right names, network-address field labels, hex-view
 * labels, validation messages, and sizes, gaps and fonts. ResourceBundle.getBundle selects this
 * class for a Japanese locale and reads getContents to build its key map, falling back to the
 * parent bundle for any key missing here. Each row is a key followed by its value; the trailing
 * comma inside a row adds no element, so every row still has exactly two. Not all values are
 * Strings: the Dimension, Insets, Font and Integer entries must be read with getObject and cast,
 * since getString on them throws ClassCastException.
 */
package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

//------------------------------------------------------------------------------
// Public Classes
//------------------------------------------------------------------------------

public class EditorsResourceBundle_ja extends ListResourceBundle {
/**
 * Returns the contents of this EditorsResourceBundle_ja.
 * @return The contents of this EditorsResourceBundle_ja.
 */
public Object[][] getContents() {
	// Returns the static array itself rather than a copy, so every call sees the same rows. The
	// field is initialised when the class loads, so it is filled before this method can run even
	// though it is declared below. ListResourceBundle turns these rows into a map keyed by the
	// first element: a null key or value throws NullPointerException when that map is built, and a
	// repeated key keeps the later row. INVALID_EDITOR_RANGE holds {0} and {1} placeholders, so a
	// caller must format it; MessageFormat with 0 and 255, for example, gives
	// 0から255の間の範囲を指定してください。
	return (contents);
}

//------------------------------------------------------------------------------
// Private Class Variables
//------------------------------------------------------------------------------

	// Generic Labels
	private static final Object [][] contents = {
		
		/************************
		 * Buttons and messages *
		 ************************/
		{ "MESSAGE_BOX_ERR", "ｴﾗｰ",},
		{ "MESSAGE_BOX_WARNING", "警告",},
		{ "MESSAGE_BOX_EXCEPTION", "例外",},
		{ "EX_ED_DLG", "拡張ｴﾃﾞｨﾀﾀﾞｲｱﾛｸﾞ",},
		{ "OK_BUTTON", "OK",},
		{ "CANCEL_BUTTON", "ｷｬﾝｾﾙ",},
		{ "HELP_BUTTON", "ﾍﾙﾌﾟ(&H)",},
		{ "HELP_BUTTON_HEX", "ﾍﾙﾌﾟ",},
		{ "CANT_READ", "読み込めません。",},
		{ "CANT_READ_STREAM", "このｽﾄﾘｰﾑは読み込めません。ﾌｫｰﾏｯﾄが不明です。",},
		{ "TRUE_CHOICE", "true",},
		{ "FALSE_CHOICE", "False",},
		{ "FLAT_BROWSER_BUTTON", "fb", },
				
		/****************
		 * ACL Dialogs *
		 ****************/

		// Labels

		{ "ACL_SUBJECT_NAME", "ｻﾌﾞｼﾞｪｸﾄ名",},
		{ "ACL_PROTECTED_ATTR_NAME", "保護されている属性名",},
		{ "ACL_PRIVILEGES", "権利",},
	
		{ "ADD_ENTRY_RIGHT", "追加",},
		{ "BROWSE_ENTRY_RIGHT", "ﾌﾞﾗｳｽﾞ",},
		{ "DELETE_ENTRY_RIGHT", "削除",},
		{ "RENAME_ENTRY_RIGHT", "ﾘﾈｰﾑ",},
		{ "SUPERVISOR_RIGHT", "ｽｰﾊﾟｰﾊﾞｲｻﾞ",},
		{ "ADD_SELF_ATTRIBUTE_RIGHT", "自己追加",},
		{ "COMPARE_ATTRIBUTE_RIGHT", "比較",},
		{ "READ_ATTRIBUTE_RIGHT", "読み込み",},
		{ "WRITE_ATTRIBUTE_RIGHT", "書き込み",},
		{ "INHERITANCE_RIGHT", "継承",},

		/*********************
		 * Address Dialogs *
		 *********************/

		// Labels

		{ "NET_ADDRESS", "ﾈｯﾄﾜｰｸｱﾄﾞﾚｽ",},
		{ "NET_ADDRESS_TYPE", "ﾈｯﾄﾜｰｸｱﾄﾞﾚｽﾀｲﾌﾟ",},
		{ "NET_ADDRESS_BLOCKID", "ﾌﾞﾛｯｸID(3ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_PUID", "PUID(5ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_IP", "IP",},
		{ "NET_ADDRESS_IPX", "IPX",},
		{ "NET_ADDRESS_IPX_NETWORK", "ﾈｯﾄﾜｰｸ(4ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_IPX_NODE", "ﾉｰﾄﾞ(6ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_IPX_SOCKET", "ｿｹｯﾄ(2ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_OSI", "OSI",},
		{ "NET_ADDRESS_APPLETALK", "AppleTalk",},
		{ "NET_ADDRESS_SDLC", "SDLC",},
		{ "NET_ADDRESS_SDLC_CUA", "CUA(2ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_OTHER", "type_",},
		{ "NET_ADDRESS_ET", "ｲｰｻﾈｯﾄ/ﾄｰｸﾝﾘﾝｸﾞ",},
		{ "NET_ADDRESS_ET_SAP", "SAP(2ﾊﾞｲﾄ):",},
		{ "NET_ADDRESS_UDP", "UDP",},
		{ "NET_ADDRESS_TCP", "TCP",},
		{ "NET_ADDRESS_TU_PORT", "ﾎﾟｰﾄ:",},
		{ "NET_ADDRESS_TU_ADDRESS", "IPｱﾄﾞﾚｽ:",},

		// Miscelaneous

		{ "ACL_DLG_SIZE", new Dimension(300,400),},


		// Additional AppleTalk

		{"NET_ADDRESS_APPLETALK_BEGIN", "ﾈｯﾄﾜｰｸ開始:",},
		{"NET_ADDRESS_APPLETALK_END", "ﾈｯﾄﾜｰｸ終了:",},
		{"NET_ADDRESS_APPLETALK_H_TYPE", "ﾊｰﾄﾞｳｪｱﾀｲﾌﾟ:",},
		{"NET_ADDRESS_APPLETALK_H_ADDR", "ﾊｰﾄﾞｳｪｱｱﾄﾞﾚｽ:",},
		{"APPLETALK_HTYPE_THREE", "ﾀｲﾌﾟ3",},
		{"APPLETALK_HTYPE_FOUR", "ﾀｲﾌﾟ4",},
		{"APPLETALK_HTYPE_FIVE", "ﾀｲﾌﾟ5",},
		{"APPLETALK_HTYPE_SIX", "ﾀｲﾌﾟ6",},

		/****************************
		 * Syntax Editors Dialogs *
		 ****************************/
		
		// Labels
	
		{ "HEX_ADDRESS_LABEL" , "ｱﾄﾞﾚｽ", },
		{ "HEX_HEX_LABEL", "16進", },
		{ "HEX_ASCII_LABEL", "ASCII", },
		{ "HEX_DATA_SIZE", "ﾃﾞｰﾀｻｲｽﾞ:", },
		{ "HEX_OFFSET_DEC", "ｵﾌｾｯﾄ10進:", },
		{ "HEX_OFFSET_HEX", "ｵﾌｾｯﾄ16進:", },
		{ "HEX_MODE", "ﾓｰﾄﾞ:", },

		/************************
		 * Syntax Descriptions *
		 ************************/

		{ "EX_ED_NOTATION", "...", },
		
		{ "ATTR_BOUNDS_BEGIN", "Bounds: [", },
		{ "ATTR_BOUNDS_END", "]", },
		{ "ATTR_BOUNDS_SEPARATOR", "," , },
		{ "ATTR_BOUNDS_LOWER", " [下位ﾊﾞｲﾝﾄﾞ =" , },
		{ "ATTR_BOUNDS_UPPER", "上位ﾊﾞｲﾝﾄﾞ =" , },
		{ "ATTR_BOUNDS_NONE", "ﾊﾞｲﾝﾄﾞなし" , },
				
		{ "CHAR_COUNT", "文字数:" , },
						
		// Common
		
		{ "EXTENDED_CHAR", ". . . ", },
		
		{ "EDITOR_SCOPE_DESCRIPTION", "ｴﾃﾞｨﾀ", },
		
		/***********************
		 * Validation Messages *
		 ***********************/
	
		{ "VALUE_OUT_OF_BOUNDS", "ｴﾃﾞｨﾀ値が範囲外です" , },
		{ "INVALID_SUBJECT_NAME", "ｻﾌﾞｼﾞｪｸﾄ名が存在しません" , },
		{ "INVALID_DIST_NAME", "識別名が存在しません", },
		{ "INVALID_IP_ADDRESS", "値は0から255の間でなければなりません", },
		{ "INVALID_PORT_ADDRESS", "値は0から65535の間でなければなりません", },
		{ "COMPONENT_CREATION_EXCEPTION", "ｴﾃﾞｨﾀに無効なﾃﾞｰﾀがあります" , },
		{ "NO_PARENT_CONTAINER", "ﾍﾟｱﾚﾝﾄｺﾝﾃﾅを取得できません" , },
		{ "CLASS_LOCATION_EXCEPTION", "ｸﾗｽﾌｧｲﾙが見つかりません" , },
		{ "INVALID_EDITOR_VALUE", "ｴﾃﾞｨﾀに無効な文字が使用されています" , },
		{ "INVALID_EDITOR_RANGE", "{0}から{1}の間の範囲を指定してください。" , },
	
		/***********
		 * Layout *
		 ***********/		

		{ "HEX_CANVAS_INSETS", new Insets(10,2,5,2)},
		{ "HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12) , },
		{ "HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10) , },

		{ "ROW_LAYOUT_H_GAP", new Integer(5), },

		{ "IPX_V_GAP", new Integer(15), },
		{ "SDLC_V_GAP", new Integer(15), },
		{ "ET_V_GAP", new Integer(15), },
		{ "IP_V_GAP", new Integer(15), },
		{ "APPLETALK_V_GAP", new Integer(10), },

		{ "HEX_FONT_CUTOFF", new Integer(1000),},

		
	};
}
