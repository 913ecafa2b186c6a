/*
 * Supplies locale-specific text keyed by short codes through the static contents table that
 * getContents returns, plus a help set name and an English fallback message for error numbers with
 * no entry.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public final class JFSResourceBundle_zh_CN extends MessageLinkResourceBundle
{
	static final String HELP_DIR = "Novell_Mach1";

	/**
	 * Appends the number between two fixed phrases, so "42" gives "Unknown meaning for error
	 * number 42; Please call tech support".
	 */
	public String getUnknownErrorMessage(String errorNumber)
	{
		return new StringBuffer("Unknown meaning for error number ").append(errorNumber).append("; Please call tech support").toString();
	}

	public String getHelpSet()
	{
		return HELP_DIR;
	}

	/**
	 * Hands back the static array itself, so changes made by a caller affect every later lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The first four keys map to plain strings; the rest map to String arrays, whose second
	 * element is empty except for cmtdt, which has one element.
	 */
	private static final Object[][] contents =
	{
		{"jfs1", "Java \u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4"},
		{"jfs2", "\u57fa\u4e8e Java.io.File \u7684\u540d\u79f0\u7a7a\u95f4\u3002"},
		{"lv1", "\u672c\u5730\u5377\u540d\u79f0\u7a7a\u95f4"},
		{"lv2", "\u679a\u4e3e\u672c\u5730\u5377\u3002"},
		{"nso", new String[]{"\u627e\u4e0d\u5230\u6307\u5b9a\u7684\u5bf9\u8c61\u3002", ""}},
		{"oae", new String[]{"\u5bf9\u8c61\u5df2\u5b58\u5728\u3002", ""}},
		{"cmv", new String[]{"\u4e0d\u80fd\u79fb\u52a8\u5377\u3002", ""}},
		{"cmtf", new String[]{"\u4e0d\u80fd\u79fb\u52a8\u5230\u6587\u4ef6\u3002", ""}},
		{"mf", new String[]{"\u79fb\u52a8\u64cd\u4f5c\u5931\u8d25\u3002", ""}},
		{"df", new String[]{"\u5220\u9664\u64cd\u4f5c\u5931\u8d25\u3002", ""}},
		{"mkf", new String[]{"\u65b0\u5efa\u76ee\u5f55\u7684\u64cd\u4f5c\u5931\u8d25\u3002", ""}},
		{"cmtdt", new String[]{"\u4e0d\u80fd\u5c06\u6b64\u79fb\u52a8\u81f3\u53e6\u4e00\u79cd\u7c7b\u578b\u3002"}}
	};
}
