/*
 * Supplies key-to-display-string pairs for the _ja locale, so ResourceBundle.getBundle can select
 * this bundle for Japanese locales. ListResourceBundle reads the static table through getContents.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
 * This class holds Japanese String Resource
 * 
 *  
 * ParentPackage:
 * com.novell.admin.ns.nds.jndi
 */

public class JNDIResourceBundle_ja extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to build its key lookup map. It returns the shared static
	 * array itself, so callers must not change its rows.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Each row pairs a lookup key with its value, and the values are written as Unicode escapes. A
	 * key missing here makes lookups fall back to the parent bundle.
	 */
	private static final Object[][] contents =
		{
					

			{ "s1", "NDS"},
			{"s2","Novell Directory Services\uFF88\uFF70\uFF91\uFF7D\uFF8D\uFF9F\uFF70\uFF7D"},
			{"ACL","\uFF71\uFF78\uFF7E\uFF7D\u5236\u5FA1\u60C5\u5831"},
			{"CA Private Key","\u8A8D\u8A3C\u6A5F\u95A2\u306E\uFF8C\uFF9F\uFF97\uFF72\uFF8D\uFF9E\uFF70\uFF84\uFF77\uFF70"},
			{"CA Public Key","\u8A8D\u8A3C\u6A5F\u95A2\u306E\uFF8A\uFF9F\uFF8C\uFF9E\uFF98\uFF6F\uFF78\uFF77\uFF70"},
			{"CN","\u4E00\u822C\u540D"},
			{"C","\uFF76\uFF9D\uFF84\uFF98"},
			{"GID","\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9FID"},
			{"Inherited ACL","\u7D99\u627F\u3055\u308C\u305F\uFF71\uFF78\uFF7E\uFF7D\u5236\u5FA1\u60C5\u5831"},
			{"L","\u5730\u57DF"},
			{"O","\u7D44\u7E54"},
			{"OU","\u90E8\u9580"},
			{"SAP Name","NetWare SAP"},
			{"S","\u90FD\u9053\u5E9C\u770C"},
			{"SA","\u756A\u5730"},
			{"Database Volume Name","\uFF83\uFF9E\uFF70\uFF80\uFF8D\uFF9E\uFF70\uFF7D\uFF8E\uFF9E\uFF98\uFF6D\uFF70\uFF91"},
			{"T","\uFF82\uFF98\uFF70"},
			{"UID","\uFF95\uFF70\uFF7B\uFF9EID"},
			{"GUID","\uFF78\uFF9E\uFF9B\uFF70\uFF8A\uFF9E\uFF99\u306B\u56FA\u6709\u306E\u8B58\u5225\u5B50"},

		
		};
	
}
