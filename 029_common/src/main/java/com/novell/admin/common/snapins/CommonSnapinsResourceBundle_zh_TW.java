/*
 * Supplies Traditional Chinese strings for the common snap-ins package through ListResourceBundle,
 * which builds its key lookup from the table that getContents returns.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

public class CommonSnapinsResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Hands back the static table itself, which all instances of this bundle share.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Every value here is a string, so getString works for each key. The MOD_MESSAGE text embeds
	 * two newlines to leave a blank line before its closing question.
	 */
	private static final Object[][] contents = 
	{
		{ "ERROR", "錯誤" },
		{ "INFORMATION", "資訊" },
		{ "PROPERTIES" , "內容" },
		{ "MULTI_PROPERTIES_MNEMONIC" , "M" },
		{ "MULTI_PROPERTIES" , "多個物件的內容" },
		{ "MOD_MESSAGE" , "由於選定的物件或修改的屬性太多，此作業可能需要較長的時間。\n\n您是否希望繼續？" },
		{ "NO_MEMBERS_FOUND_TITLE", "找不到成員" },
		{ "NO_MEMBERS_OF_TEMPLATE", "選定的樣板必須具有成員，才可以取得多個物件的內容。" },
		{ "NO_GROUP_MEMBERS_FOUND_TITLE", "找不到群組成員" },		
		{ "NO_GROUP_MEMBERS", "所選的群組不" },
		{ "NO_OBJECTS_FOUND_TITLE", "找不到物件" },
		{ "MUST_HAVE_CHILDREN", 
		"選定的容器必須具有子代，才可以取得多個物件的內容。" },
		{ "UNABLE_TO_SHOW_DETAILS", "無法顯示選定物件的細節。" },
		{ "OBJECTS_TO_MODIFY", "要修改的物件" },
		{ "OBJECTS_TO_MODIFY_NAME", "MOD 物件選擇器" },
		{ "OBJECTS_TO_MODIFY_DESCRIPTION", "允許從物件清單中新增與刪除以套用變更至 MOD" },
		{ "Snapin-Collection-Name", "NDS 管理嵌入程式" },
		{ "Snapin-Collection-Description", "用於管理 NDS 的嵌入程式" },
		{ "Snapin-Collection-Copyright", "版權 (c) 1997-1999 Sample Vendor, Inc. 版權所有。" },
		{ "Snapin-Collection-Vendor-Name", "Sample Vendor, Inc." },
		{ "Snapin-Collection-Vendor-Address", "100 Sample Street, Sampletown, ZZ  00000-0000" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" },
		{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" },
	};
}
