package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese (zh_TW) resources for the NDS common snapins.
 * Use &'s to add accelerators.
 */
public class NDSCommonSnapinsResourceBundle_zh_TW extends ListResourceBundle 
{
	/**
	 * Called by ListResourceBundle when the bundle is first loaded. Every row must be a String key
	 * and a non-null value, or the loader throws NullPointerException. Its lookups fall back to
	 * the parent bundle for any key not listed here, so a removed row silently shows the parent's
	 * text rather than failing. Keys are opaque identifiers that callers look up by name: renaming
	 * or renumbering one breaks every lookup that uses it.
	 */
	public Object[][] getContents() 
	{
		// Returns the shared static array without copying, so changes by a caller would affect
		// every later load of this bundle. Rows are loaded in order into a map, so a repeated key
		// keeps its last value. s20 and s21 each appear twice with identical text, so the result
		// is the same today. Editing only one copy of a repeated key changes nothing if it is the
		// earlier one. Order otherwise does not matter. The "&" marker must be followed by the
		// accelerator letter, as in "(&P)".
		return contents;
	}    

	/**
	 * The locale-specific resources are stored in the contents array. This
	 * is a 2D array of keys-value pairs. Each row is an array that contains
	 * the name of the key for the value (an instance of String) and the
	 * value (an instance of String).
	 */
	private static final Object[][] contents = 
	{
		/**
		 * Title for error messages
		 */
		{"s1",  "\u932f\u8aa4"},

		/**
		 * Title for information messages
		 */
		{"s8",  "\u8cc7\u8a0a"},

		/**
		 * Context menu entry to show properties of the selected object.
		 */
		{"s15",  "\u5167\u5bb9(&P)..."},

		/**
		 * Menu entry for users
		 */
		{"s28",  "\u4f7f\u7528\u8005..."},

		/**
		 * Menu entry for groups
		 */
		{"s29",  "\u7fa4\u7d44..."},

		/**
		 * Menu entry for organizations
		 */
		{"s30",  "\u7d44\u7e54"},

		/**
		 * Menu entry for organizational units
		 */
		{"s31",  "\u7d44\u7e54\u55ae\u4f4d..."},

		/**
		 * Menu entry for authentication
		 */
		{"s32",  "\u9a57\u8b49"},

		/**
		 * Context menu entry to delete the selected NDS object
		 */
		{"s44",  "\u522a\u9664 NDS \u7269\u4ef6(&D)"},

		/**
		 * Context menu entry to rename the selected object
		 */
		{"s45",  "\u91cd\u65b0\u547d\u540d(&R)..."},

		/**
		 * Context menu entry to move the selected object
		 */
		{"s58",  "\u79fb\u52d5(&M)..."},

		/**
		 * Context menu entry to show the trustees of this object
		 */
		{"s33",  "\u6b64\u7269\u4ef6\u7684\u8a17\u7ba1\u8005(&T)..."},

		/**
		 * Context menu entry to show the extensions of this object
		 */
		{"s70", "\u6b64\u7269\u4ef6\u7684\u5ef6\u4f38(&E)... "},

		/**
		 * Context menu entry to show the extensions of multiple objects
		 */
		{"s71", "\u591a\u500b\u7269\u4ef6\u7684\u5ef6\u4f38(&E)..."},

		/**
		 * Context menu entry to show rights to other objects
		 */
		{"s72", "\u5c0d\u5176\u4ed6\u7269\u4ef6\u7684\u6b0a\u9650(&I)..."},

		/**
		 * Single-letter accelerator keys
		 */
		{"s34",  "U"},
		{"s35", "G"},
		{"s38", "O"},
		{"s39",  "Z"},
		{"s36",  "A"},
		{"s43", "N"},

		/**
		 * Menu entry for a new file
		 */
		{"s40",  "\u958b\u65b0\u6a94\u6848"},

		/**
		 * File menu entry
		 */
		{"s2", "\u6a94\u6848"},

		/**
		 * Error and warning messages
		 */
		{"s3",  "\u7121\u6cd5\u7372\u5f97\u6240\u9078\u7269\u4ef6\u7684 ACL\u3002"},
		{"s4",  "\u7121\u6cd5\u7372\u5f97\u6240\u9078\u7269\u4ef6\u4e4b\u7d30\u7bc0\u3002\n\u67d0\u4e9b\u9801\u53ef\u80fd\u7121\u6cd5\u4f7f\u7528\u3002"},
		{"s5",  "\u7121\u6cd5\u8b80\u53d6\u6240\u9078\u7269\u4ef6\u7684\u6709\u6548\u6b0a\u9650\u3002"},
		{"s6",  "\u7121\u6cd5\u8b80\u53d6\u60a8\u5c0d\u6240\u9078\u7269\u4ef6\u7684\u6b0a\u9650\u3002\n\u67d0\u4e9b\u9801\u53ef\u80fd\u7121\u6cd5\u4f7f\u7528\u3002"},
		{"s17",  "\u5c07\u8b8a\u66f4\u5beb\u5165 NDS \u6642\u767c\u751f\u932f\u8aa4\u3002\n\u67d0\u4e9b\u8cc7\u6599\u53ef\u4ee5\u672a\u5beb\u5165\u3002"},
		{"s18",  "\u53e6\u4e00\u500b\u5d4c\u5165\u7a0b\u5f0f\u5df2\u7d93\u5426\u6c7a\u4e86\u60a8\u6240\u4f5c\u7684\u8b8a\u66f4\u3002\n\u4e00\u4e9b\u6216\u6240\u6709\u7684\u8cc7\u8a0a\u53ef\u80fd\u5c1a\u672a\u5beb\u5165 NDS\u3002"},
		{"s7",  "\u60a8\u7121\u6b0a\u8b80\u53d6\u6b64\u7269\u4ef6\u4e0a\u7684 ACL\u3002\n\u56e0\u6b64\uff0c\u627f\u8972\u6b0a\u9650\u9801\u548c\u7269\u4ef6\u9801\u7684\u8a17\u7ba1\u8005\u5c07\u4e0d\u6703\u986f\u793a\u3002"},

		/**
		 * Snapin names and descriptions
		 */
		{"s14",  "NDSNamespace \u7acb\u73fe\u5f0f\u529f\u80fd\u8868 Snapin"},
		{"s13",  "\u9078\u64c7\u4e86 NDS \u540d\u7a31\u7a7a\u9593\u8996\u5716\u7684\u9805\u76ee\u4e26\u6309\u4e0b\u6ed1\u9f20\u53f3\u9375\u5f8c\u6703\u986f\u793a\u4e00\u500b\u7acb\u73fe\u5f0f\u529f\u80fd\u8868\u3002"},
		{"s20", "NDS \u9a57\u8b49\u7acb\u73fe\u5f0f\u529f\u80fd\u8868\u5d4c\u5165\u7a0b\u5f0f"},
		{"s21", "NDS \u540d\u7a31\u7a7a\u9593\u7684\u9a57\u8b49\u7acb\u73fe\u5f0f\u529f\u80fd\u8868"},
		{"s60", "NDSNamespace \u591a\u9078\u7acb\u73fe\u5f0f\u529f\u80fd\u8868\u5d4c\u5165\u7a0b\u5f0f"},
		{"s61", "\u9078\u64c7\u4e86 NDS \u540d\u7a31\u7a7a\u9593\u8996\u5716\u7684\u9805\u76ee\u4e26\u6309\u4e0b\u6ed1\u9f20\u53f3\u9375\u5f8c\u6703\u986f\u793a\u4e00\u500b\u7acb\u73fe\u5f0f\u529f\u80fd\u8868\u3002"},
		{"s9", "NDS \u540d\u7a31\u7a7a\u9593\u5d4c\u5165\u7a0b\u5f0f"},
		{"s10", "\u5305\u542b NDS \u540d\u7a31\u7a7a\u9593\u7684\u986f\u793a\u540d\u7a31\u3001\u986f\u793a\u5f71\u50cf\u548c\u529f\u80fd\u8868\u5d4c\u5165\u7a0b\u5f0f"},
		{"s11", "PageEventListenerSnapin"},
		{"s12", "\u50be\u807d\u7531\u9801\u7522\u751f\u7684\u4e8b\u4ef6\u4e26\u5c0d\u5176\u9032\u884c\u9069\u7576\u7684\u8655\u7406"},
		{"s19", "\u6a94\u6848"},
		{"s22", "NDS \u9a57\u8b49\u529f\u80fd\u8868\u9805\u76ee\u5d4c\u5165\u7a0b\u5f0f"},
		{"s23", "\u9a57\u8b49 NDS \u6a39\u7684\u4f7f\u7528\u8005"},

		/**
		 * Authentication popup menu snapin
		 */
		{"s20", "NDS \u9a57\u8b49\u7acb\u73fe\u5f0f\u529f\u80fd\u8868\u5d4c\u5165\u7a0b\u5f0f"},
		{"s21", "NDS \u540d\u7a31\u7a7a\u9593\u7684\u9a57\u8b49\u7acb\u73fe\u5f0f\u529f\u80fd\u8868"},

		/**
		 * Status bar snapin
		 */
		{"s24",  "NDS \u72c0\u614b\u5217"},
		{"s25", "NDS \u540d\u7a31\u7a7a\u9593\u7684\u72c0\u614b\u5217"},

		/**
		 * Authentication failure messages
		 */
		{"s26", "\u9a57\u8b49\u5931\u6557"},
		{"s27", "\u5617\u8a66\u9a57\u8b49\u5931\u6557\u3002"},

		/**
		 * Goto dialog menu entries
		 */
		{"s62", "\u5230(&G)..."},

		/**
		 * Go to object dialog snapin
		 */
		{"s63", "\u81f3\u7269\u4ef6\u5c0d\u8a71\u65b9\u584a\u5d4c\u5165\u7a0b\u5f0f"},
		{"s64", "\u5141\u8a31\u5728 NDS \u540d\u7a31\u7a7a\u9593\u4e2d\u9078\u64c7\u9375\u5165\u7684\u7269\u4ef6"},

		/**
		 * Add context
		 */
		{"s67", "\u65b0\u589e\u81f3\u6839\u90e8\u7db2\u8def\u4f4d\u7f6e(&A)..."},

		/**
		 * SET Context
		 */
		{"s68", "\u65b0\u589e\u81f3\u6839\u90e8\u7db2\u8def\u4f4d\u7f6e\u7269\u4ef6\u5c0d\u8a71\u65b9\u584a\u5d4c\u5165\u7a0b\u5f0f"},
		{"s69", "\u5141\u8a31\u5728 NDS \u540d\u7a31\u7a7a\u9593\u4e2d\u9375\u5165\u7684\u7db2\u8def\u4f4d\u7f6e\u6210\u70ba\u81f3\u6839\u90e8\u7db2\u8def\u4f4d\u7f6e"},

		/**
		 * Detail View actions
		 */
		{"s47", "\u591a\u500b\u7269\u4ef6\u7684\u5167\u5bb9(&O)..."},
		{"s49", "\u53ef\u80fd\u9700\u8981\u8f03\u9577\u7684\u6642\u9593\u624d\u80fd\u5c07\u60a8\u505a\u7684\u8b8a\u66f4\u5957\u7528\u5230\n\u6240\u6709\u9078\u5b9a\u7684\u7269\u4ef6\u4e0a\u3002\n\n\u60a8\u8981\u7e7c\u7e8c\u55ce\uff1f"},
		{"s50", "\u627e\u4e0d\u5230\u6210\u54e1"},
		{"s51", "\u9078\u5b9a\u7684\u6a23\u677f\u5fc5\u9808\u5177\u6709\u6210\u54e1\uff0c\u624d\u53ef\u4ee5\u53d6\u5f97\u591a\u500b\u7269\u4ef6\u7684\u5167\u5bb9\u3002"},
		{"s52", "\u627e\u4e0d\u5230\u7fa4\u7d44\u6210\u54e1"},
		{"s53", "\u6240\u9078\u7684\u7fa4\u7d44\u4e0d"},
		{"s54", "\u627e\u4e0d\u5230\u7269\u4ef6"},
		{"s55", "\u9078\u5b9a\u7684\u5bb9\u5668\u5fc5\u9808\u5177\u6709\u5b50\u4ee3\uff0c\u624d\u53ef\u4ee5\u53d6\u5f97\u591a\u500b\u7269\u4ef6\u7684\u5167\u5bb9\u3002"},
		{"s56", "\u7121\u6cd5\u986f\u793a\u9078\u5b9a\u7269\u4ef6\u7684\u7d30\u7bc0\u3002"},
		{"s57", "\u6c92\u6709\u70ba\u9078\u5b9a\u985e\u5225\u985e\u578b\u8a3b\u518a\u7684\u9801\uff0c\u8a72\u985e\u578b\u53ef\u57f7\u884c\u591a\u500b\u7269\u4ef6\u7684\u5167\u5bb9\u3002"},

		/**
		 * Install Wizard Strings
		 */
		{"installMenuKey", "\u5b89\u88dd(&I)..."},
		{"installSnapinNameKey", "\u5b89\u88dd\u7cbe\u9748"},
		{"installSnapinDescriptionKey", "\u5c07\u670d\u52d9\u5b89\u88dd\u5230 NDS \u7db2\u8def\u6a39\u4e2d\u7684\u7cbe\u9748"},
		{"installWizardCaptionKey", "\u5b89\u88dd\u7cbe\u9748"},

		/**
		 * Object Creation Strings
		 */
		{"s65", "\u5efa\u7acb\u7269\u4ef6"},
		{"s66", "\u7121\u6cd5\u5efa\u7acb\u6b64\u7269\u4ef6\u3002\u60a8\u5fc5\u9808\u5728\u6b64\u4f4d\u7f6e\u4e0a\u64c1\u6709\u65b0\u589e\u6b0a\u9650\u3002"}
	};
}
