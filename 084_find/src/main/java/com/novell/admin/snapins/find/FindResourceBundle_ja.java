/*
 * Supplies Japanese text for locale "ja" as key/value pairs. ResourceBundle selects this class by
 * its "_ja" name suffix and reads the pairs through getContents. Keys not found here are looked up
 * in the parent bundle of the same base name.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 * The resource bundle for locale "ja".
 * 
 */
public class FindResourceBundle_ja extends ListResourceBundle
{

	/**
	 * Returns the shared array itself, not a copy. ListResourceBundle reads it once into its
	 * lookup table, so edits made after the first lookup are not seen.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is {key, value}, and a null key or value makes loading throw NullPointerException.
	 */
	static private final Object[][] contents =
	{
		{"findSnapinNameKey",				"検索ﾌｨﾙﾀ"},
		{"viewSnapinDescriptionKey",		"ｵﾌﾞｼﾞｪｸﾄ表示用検索ﾌｨﾙﾀ"},
		{"quickFindKey",					"標準"},
		{"advancedFindKey",					"詳細"},
		{"findInKey",						"検索場所(&I):"},
		{"findTypeKey",					    "検索ﾀｲﾌﾟ(&T):"},
		{"findSubKey",						"ｻﾌﾞｺﾝﾃﾅもｻｰﾁする(&S)"},
		{"nameKey",							"名前(&N):"},
		{"objectTypeKey",					"ｵﾌﾞｼﾞｪｸﾄﾀｲﾌﾟ(&O)"},
		{"andKey",							"AND"},		
		{"andLowerKey",						"および"},
		{"orKey",							"OR"},
		{"orLowerKey",						"または"},
		{"insertRowKey",					"行挿入"},
		{"deleteRowKey",					"行削除"},
		{"newGroupKey",						"新規ｸﾞﾙｰﾌﾟ"},
		{"endGroupKey",						"ｸﾞﾙｰﾌﾟ終了"},
		{"endKey",							"終了"},
		{"propertiesKey",					"ﾌﾟﾛﾊﾟﾃｨ"},
		{"equalToKey",						"等しい"},
		{"notEqualToKey",					"等しくない"},
		{"lessThanKey",						"< より小さい"},
		{"lessThanOrEqualToKey",			"<=\tより小さいか等しい"},
		{"greaterThanKey",					"> より大きい"},
		{"greaterThanOrEqualToKey",			">=\tより大きいか等しい"},
		{"somethingKey",					"<すべて>"},
		// "{0}" = Attribute, "{1}" = operator, "{2}" = value
		{"summaryFormatKey",				"{0} {1} {2}"},
		// Operator signs
		{"eqSignKey",						"="},
		{"ntEqSignKey",						"!="},
		{"lsSignKey",						"<"},
		{"lsEqSignKey",						"<="},
		{"gtSignKey",						">"},
		{"gtEqSignKey",						">="},
		
		{"sortByKey",						"ｿｰﾄ条件:"},
		{"unsortedKey",						"未ｿｰﾄ"},
		{"sortByNameKey",					"名前"},
		{"sortByTypeKey",					"ﾀｲﾌﾟ"},
		{"sortByTypeNameKey",				"ﾀｲﾌﾟ & 名前"},
		{"includeEntryKey",					"含めるｴﾝﾄﾘの条件..."},
		{"AllTypesKey",						"[すべてのﾀｲﾌﾟ(*)]"},
	};
}
