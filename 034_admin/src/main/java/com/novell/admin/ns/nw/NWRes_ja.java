package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

/**
 * NetWareネームスペース用リソース・バンドル。
 */

public class NWRes_ja extends ListResourceBundle
{
	/**
	 * リソースを提供
	 */
	public Object[][] getContents()
	{
		// Returns this instance's array as is, not a copy; ListResourceBundle reads it when first
		// building its key lookup.
		return contents;
	}

		// リソースのリスト
	private final Object[][] contents =
	{
		// LOCALIZE THIS
		{"SNAPIN_NAME",         "NetWareﾈｰﾑｽﾍﾟｰｽ" },
		{"SNAPIN_DESCRIPTION",  "Novellﾃﾞｨﾚｸﾄﾘｻｰﾋﾞｽと" +
				        		"NetWareｻｰﾊﾞ用ﾈｰﾑｽﾍﾟｰｽ" }
		// END OF MATERIAL TO LOCALIZE
	};
}
