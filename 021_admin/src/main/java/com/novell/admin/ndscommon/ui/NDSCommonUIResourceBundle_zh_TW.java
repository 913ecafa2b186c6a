package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese (zh_TW) resources for the NDS common UI.
 * Use &'s to add accelerators.
 */
public class NDSCommonUIResourceBundle_zh_TW extends ListResourceBundle 
{
	/**
	 * Same loading rules as the snapins bundle: String keys, non-null values, and the last row
	 * wins for a repeated key. Some values here are String[], so callers must read them with
	 * getObject or getStringArray. getString on weekKey, allHoursKey or hoursKey throws
	 * ClassCastException.
	 */
	public Object[][] getContents() 
	{
		// Returns the array without copying, so the arrays inside it are shared too. weekKey holds
		// 7 names starting with Sunday. allHoursKey holds 24 half-hour labels, 12:00 through
		// 11:30. hoursKey holds 6 labels in two-hour steps. Index-based callers depend on these
		// lengths and orders.
		return contents;
	}    

	/**
	 * The locale-specific resources are stored in the contents array. This
	 * is a 2D array of keys-value pairs. Each row is an array that contains
	 * the name of the key for the value (an instance of String) and the
	 * value (an instance of String or String[]).
	 */
	private static final Object[][] contents = 
	{
		// ok key
		{"okKey", "\u78ba\u5b9a"},

		// cancel key
		{"cancelKey", "\u53d6\u6d88"},

		// help key
		{"helpKey", "\u8aaa\u660e(&H)"},

		// add key 
		{"addKey", "\u65b0\u589e"},

		// remove key
		{"removeKey", "\u79fb\u9664"},

		// create network address title key
		{"createNetworkAddressTitleKey", "\u5efa\u7acb\u7db2\u8def\u4f4d\u5740"},

		// invalid address title key
		{"invalidAddressTitleKey",     "\u7121\u6548\u7684\u7db2\u8def\u4f4d\u5740"},

		// invalid address message key
		{"invalidAddressMessageKey", "\u7db2\u8def\u4f4d\u7f6e\u53ef\u80fd\u4e0d\u5b8c\u6574\u6216\u4e0d\u6b63\u78ba\u3002"},

		// tree key
		{"treeKey", "\u7db2\u8def\u6a39\uff1a"},

		// user key
		{"userKey", "\u4f7f\u7528\u8005\uff1a"},

		// goto dialog caption key
		{"gotoDlgCaptionKey", "\u5230\uff1a"},

		// context key
		{"contextKey",   "\u7269\u4ef6\u5168\u540d(&N)\uff1a"},

		// object not found caption key
		{"objectNotFoundCaptionKey", "\u627e\u4e0d\u5230\u7269\u4ef6"},

		// object not found msg key
		{"objectNotFoundMsgKey", "\u5728\u76ee\u524d\u7684\u7db2\u8def\u6a39\u4e2d\u627e\u4e0d\u5230\u9375\u5165\u7684\u7269\u4ef6\u3002"},

		// set current context dialog caption key 
		{"setContextDlgCaptionKey", "\u65b0\u589e\u81f3\u6839\u90e8\u7db2\u8def\u4f4d\u7f6e"},

		/**
		 * Install Wizard Strings
		 */
		{"p1IntroKey", "\u6b64\u7cbe\u9748\u5c07\u5354\u52a9\u60a8\u5b89\u88dd\u984d\u5916\u7684\u670d\u52d9\u4e26\u8a2d\u5b9a\u7d44\u614b\u3002"},
		{"p2IntroKey", "\u9078\u64c7\u60a8\u8981\u5b89\u88dd\u7684\u7522\u54c1\u3002"},
		{"productNameKey", "\u7522\u54c1\u540d\u7a31(&N)\uff1a"},
		{"productDescriptionKey", "\u7522\u54c1\u63cf\u8ff0(&D)\uff1a"},

		{"p3IntroKey", "\u9078\u64c7\u60a8\u8981\u5b89\u88dd\u7522\u54c1\u7684 NDS \u7db2\u8def\u6a39\u3002"},
		{"authenticatedTreesKey", "\u901a\u904e\u9a57\u8b49\u7684\u7db2\u8def\u6a39(&A)\uff1a"},

		{"p4IntroKey", "\u8981\u5b89\u88dd\u7684\u670d\u52d9\u6458\u8981\u3002"},
		{"summaryKey", "\u6458\u8981(&S)"},
		{"productsToInstallKey", "\u8981\u5b89\u88dd\u7684\u670d\u52d9\uff1a"},
		{"treesToInstallToKey", "\u8981\u5b89\u88dd\u670d\u52d9\u7684\u7db2\u8def\u6a39\uff1a"},

		{"unhandledExceptionKey", "\u672a\u8655\u7406\u7684\u4f8b\u5916"},
		{"unableToInstallKey", "\u51fa\u73fe\u672a\u8655\u7406\u7684\u4f8b\u5916\u3002\n\u7121\u6cd5\u5b89\u88dd"},
		{"nextToContinueKey", "\u6309\u300c\u4e0b\u4e00\u6b65\u300d\u4ee5\u7e7c\u7e8c\u3002"},
		{"finishKey", "\u6309\u4e00\u4e0b\u300c\u5b8c\u6210\u300d\u4ee5\u5b89\u88dd\u9078\u5b9a\u7684\u7522\u54c1\u3002"},
		{"resetKey", "\u91cd\u8a2d(&R)"},

		/**
		 * AM/PM labels.
		 */
		{"amKey", "\u4e0a\u5348"},
		{"pmKey", "\u4e0b\u5348"},

		/**
		 * Days of the week, Sunday - Saturday in order.
		 */
		{"weekKey", new String[]
		{"Sunday", "Monday", "Tuesday", "Wednesday", 
		 "Thursday", "Friday", "Saturday"}},

		/**
		 * Hour labels in half-hour and two-hour steps
		 */
		{"allHoursKey", new String[]{"12:00", "12:30", "1:00", "1:30",
		 "2:00", "2:30", "3:00", "3:30", "4:00", "4:30", "5:00", "5:30",
		 "6:00", "6:30", "7:00", "7:30", "8:00", "8:30", "9:00", "9:30",
		 "10:00", "10:30", "11:00", "11:30"}},
		{"hoursKey", new String[]{"12", "2", "4", "6", "8", "10"}},
	};
}
