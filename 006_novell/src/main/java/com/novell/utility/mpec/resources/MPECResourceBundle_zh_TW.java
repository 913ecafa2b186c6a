/*
 * Maps the MPEC dialog keys to Traditional Chinese strings for ListResourceBundle to look up by
 * key.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_zh_TW extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Unlike the other bundles, this array belongs to each instance, yet it is assigned during
	 * construction, before getContents can be called.
	 */
	private final Object[][] contents = 
	{
		{"PropertiesKey",           "內容"},
		{"UnsavedChangeTitle",      "未儲存變更"},
		{"UnsavedChangeKey",        "有未儲存的變更，還是要取消嗎？"},
		{"NoHelpTitle",             "無說明"},
		{"NoHelpMessage",           "此內容頁無可用的說明"},
		{"OptionsKey",              "選項"},
		{"OKKey",                   "確定"},
		{"CloseKey",                "關閉"},
		{"CancelKey",               "取消"},
		{"ApplyKey",                "套用"},
		{"HelpKey",                 "說明"}
	};
}
