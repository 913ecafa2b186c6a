/*
 * Supplies Japanese text, panel sizes and a dialog font for the volume pages as a
 * ListResourceBundle, whose lookup calls getContents and indexes each key/value row by key. Most
 * values are strings, but the layout entries are Integer and DIALOG_FONT is a Font, so callers
 * must cast to the matching type.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Japanese Resource messages for Volumes
 *
 */
public class VolumeResourceBundle_ja extends ListResourceBundle
{
	
	/**
	 * Hands back the shared static array itself rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a key followed by its value; neither may be null, since ListResourceBundle
	 * throws NullPointerException when it builds its lookup table.
	 */
	private static final Object[][] contents =
	{
		{"ID_PAGE_TAB", 
			"概要" },
		{"ID_PAGE_MENU", 
			"識別" },
		{"ID_PAGE_NAME",
			"ﾎﾞﾘｭｰﾑ識別ﾍﾟｰｼﾞ" },
		{"ID_PAGE_DESCRIPTION",
			"ﾎﾞﾘｭｰﾑの説明とほかの識別を示します。" },

		// Snapin names
		{"SNAPIN_NAME",
			"ﾎﾞﾘｭｰﾑの作成" },
		{"SNAPIN_DESC",
			"ﾎﾞﾘｭｰﾑの作成" },

		// Identification page
		{"HOST_SERVER",
			"ﾎｽﾄｻｰﾊﾞ(&T)" },
		{"NO_VOLUME",
				"物理ﾎﾞﾘｭｰﾑを指定する必要があります。" },
		{"NO_SERVER",
				"ｻｰﾊﾞと物理ﾎﾞﾘｭｰﾑを指定する必要があります。"},
		{"PHS_VOLUME",
			"物理ﾎﾞﾘｭｰﾑ(&P):"},
		{"VERSION",
			"ﾊﾞｰｼﾞｮﾝ(&V):" },
		{"INVALID_OBJECT",
				"ｻｰﾊﾞ名が無効です。"},
		{"HOST_VOLUME",
			"ﾎﾞﾘｭｰﾑ(&U):" },
		{"OTHER_NAME",
			"ﾆｯｸﾈｰﾑ(&O):" },
		{"LOCATION", 
			"位置(&L):" },
		{"DEPARTMENT", 
			"部署(&D):" },
		{"ORGANIZATION",
			"組織(&R):" },
		{"DESCRIPTION",
			"説明(&S):" },

		// Errors
		{"DATA_NOT_SAVED",
			"一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。" },
		{"DATA_NOT_READ",
			"ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄ情報を読み込めません。" },
		{"SERVER_OBJ_NOT_FOUND",
			"ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄが見つかりません。" },
		{"ERROR",
			"ｴﾗｰ" },

		// Layout settings for the volume panel
		{"RIGHT_PANEL_WIDTH",
			new Integer(350) },
		{"RIGHT_PANEL_HEIGHT",
			new Integer(20) },
		{"DESCRIPTION_HEIGHT",
			new Integer(50) },

		{"DIALOG_FONT",
			new Font("Dialog", Font.BOLD, 12) }


	};

}
