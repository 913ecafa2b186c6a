/*
 * Supplies Japanese text for the NetWare common snap-ins as key/value rows that ListResourceBundle
 * looks up by key.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

/**
 * NetWare共通スナップイン用リソース・バンドル。
 */

public class NWCommonSnapinsResourceBundle_ja extends ListResourceBundle
{
	/**
	 * リソースを返す。
	 */
	public Object[][] getContents()
	{
		// Returns the one static array itself, so every call shares the same rows.
		return contents;
	}

	// リソースのリスト
	private static final Object[][] contents =
	{
		// LOCALIZE THIS
		{"s1", "Novell Directory Services" },

		{"s4",  "NetWareﾈｰﾑｽﾍﾟｰｽ表示ｽﾅｯﾌﾟｲﾝ"},
		{"s5",  "NetWareﾈｰﾑｽﾍﾟｰｽの" +
				"DisplayName、DisplayImage、Menu、および" +
				"ExtendChildrenｽﾅｯﾌﾟｲﾝが含まれています"}
		// END OF MATERIAL TO LOCALIZE
	};
}
