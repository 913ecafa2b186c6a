/*
 * Supplies the Simplified Chinese strings for the About dialog as a fixed key-to-text table.
 * ResourceBundle.getBundle selects this class for the zh_CN locale and answers getString lookups
 * from the table.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 *
 * Simplified Chinese resources for the About dialog.
 * <p>
 */
public final class AboutResourceBundle_zh_CN extends ListResourceBundle
{

	/**
	 * Each constant's value equals its own name, so callers can pass the constant to getString and
	 * the table below can use the same constant as the key.
	 */
	static public final String ABOUT						= "ABOUT";
	static public final String ABOUT_TITLE					= "ABOUT_TITLE";
	static public final String ABOUT_SNAPINS				= "ABOUT_SNAPINS";
	static public final String ABOUT_SNAPINS_TITLE			= "ABOUT_SNAPINS_TITLE";
	static public final String ABOUT_SNAPIN_TITLE			= "ABOUT_SNAPIN_TITLE";
	static public final String COPYRIGHT_TEXT1				= "COPYRIGHT_TEXT1";
	static public final String COPYRIGHT_TEXT2				= "COPYRIGHT_TEXT2";
	static public final String OK_BTTN						= "OK_BTTN";
	static public final String JDK_VER_TEXT					= "JDK_VER_TEXT";
	static public final String JVM_VER_TEXT					= "JVM_VER_TEXT";
	static public final String PATENT_TEXT					= "PATENT_TEXT";
	static public final String REGISTERED_SNAPINS			= "REGISTERED_SNAPINS";
	static public final String RELEASE_VER_TEXT				= "RELEASE_VER_TEXT";
	static public final String REQUIRED_C1_VER_TEXT			= "REQUIRED_C1_VER_TEXT";


    /**
     * The leading spaces in some values, such as the OK button text and the ConsoleOne version
     * suffix, are part of the stored strings and come back unchanged from getString.
     */
    private static final Object[][] contents =
	{
		 {ABOUT							, "关于 ConsoleOne..." }
		,{ABOUT_TITLE					, "关于 ConsoleOne" }
		,{ABOUT_SNAPINS					, "关于咬接模块..." }
		,{ABOUT_SNAPINS_TITLE			, "关于 ConsoleOne 咬接模块" }
		,{ABOUT_SNAPIN_TITLE			, "ConsoleOne 咬接模块细节" }
		,{COPYRIGHT_TEXT1				, "Copyright (C) 1998, Examplesoft Corp." }
		,{COPYRIGHT_TEXT2				, "版权所有。" }
		,{PATENT_TEXT					, "美国专利号 5,983,234；6,002,398；已申请专利。" }
		,{REGISTERED_SNAPINS			, "已注册的 ConsoleOne 咬接模块：" }
		,{RELEASE_VER_TEXT				, "版本" }
		,{JDK_VER_TEXT					, "JDK" }
		,{JVM_VER_TEXT					, "JVM" }
		,{REQUIRED_C1_VER_TEXT			, " 用于 ConsoleOne" }
		,{OK_BTTN						, "   确定" }

    };

    /**
     * ListResourceBundle calls this to build its lookup map, and every key and value in the table
     * must be non-null.
     */
    public Object[][] getContents()
	{
        return contents;
    }

}
