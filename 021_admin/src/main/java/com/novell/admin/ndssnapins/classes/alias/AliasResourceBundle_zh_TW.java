/*
 * Supplies the zh_TW text for the alias snap-in as a fixed table of key/value rows, which
 * ListResourceBundle reads through getContents and serves to getString lookups.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle_zh_TW extends ListResourceBundle
{

	public Object[][] getContents() {
		return contents;
	}

	static final private Object[][] contents = 
	{
		//. General information
		{"SNAPIN_NAME", "\u5efa\u7acb\u5225\u540d"},
		{"SNAPIN_DESC", "\u5efa\u7acb\u5225\u540d"},

		//. Error Messages 
		{"ERROR", "\u932f\u8aa4"},
		{"INVALID_OBJECT", "\u6307\u5b9a\u7684\u7269\u4ef6\u4e0d\u662f\u6709\u6548\u7684\u7269\u4ef6\u3002"},
		
		{"ALIAS", "\u7269\u4ef6(&O)\uff1a"},
	};
}
