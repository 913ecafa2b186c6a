package com.novell.admin.ns.nds.jndi;

/**
 * Picked by ResourceBundle.getBundle for the zh_TW locale; keys missing here fall back to less
 * specific bundles with the same base name.
 */
public class JNDIResourceBundle_zh_TW extends java.util.ListResourceBundle
{
	/** Constructor for the Locale specific resource bundle
	 *
	 */
	public JNDIResourceBundle_zh_TW()
	{
	}

	/** Retreives the content of this Resource Bundle
	 * @return The content of this Resource Bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys are case-sensitive lookup names; a duplicate key silently replaces the earlier entry.
	 */
	private final static Object[][] contents = {
		{ "s1", "NDS" },
		{ "s2", "Novell 目錄服務名稱空間" },
		{ "ACL", "存取控制資訊" },
		{ "CA Private Key", "認證權限的私鑰法" },
		{ "CA Public Key", "認證授權的公鑰法" },
		{ "CN", "公用名稱" },
		{ "C", "國家" },
		{ "GID", "群組 ID" },
		{ "Inherited ACL", "承襲的存取控制資訊" },
		{ "L", "地域性" },
		{ "O", "組織" },
		{ "OU", "組織單位" },
		{ "SAP Name", "NetWare 服務通告協定" },
		{ "S", "卅或省" },
		{ "SA", "街道地址" },
		{ "Database Volume Name", "資料庫卷冊" },
        { "T", "網路樹" },
		{ "UID", "使用者 ID" },
        { "GUID", "全球性獨特的識別號" }
	};
}
