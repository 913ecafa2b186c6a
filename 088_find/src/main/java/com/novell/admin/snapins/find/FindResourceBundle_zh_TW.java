/*
 * Supplies the Traditional Chinese (zh_TW) text for the find snapin's labels, operators, sort
 * choices and type list. It works as a ListResourceBundle, so the standard ResourceBundle lookup
 * finds these strings by key when this locale is chosen.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 *  Obtains resources for snapin.
 */
public class FindResourceBundle_zh_TW extends ListResourceBundle{

	/**
	 * Each row pairs a key with its text. The comparison symbol rows use the same signs in every
	 * language. The summary format holds three placeholders, {0} to {2}.
	 */
	static final private Object data[][] = {
		{"findSnapinNameKey","尋找過濾器"},
		{"viewSnapinDescriptionKey","用於顯示物件的尋找過濾器"},
		{"quickFindKey","一般"},
		{"advancedFindKey","進階"},
		{"findInKey","尋找位置(&I)："},
		{"findTypeKey","尋找類型(&T)："},
		{"findSubKey","搜尋次容器(&S)"},
		{"nameKey","名稱(&N)："},
		{"objectTypeKey","物件類型(&O)："},
		{"andKey","且"},
		{"andLowerKey","且"},
		{"orKey","或"},
		{"orLowerKey","或"},
		{"insertRowKey","插入列"},
		{"deleteRowKey","刪除列"},
		{"newGroupKey","新群組"},
		{"endGroupKey","結束群組"},
		{"endKey","結束"},
		{"propertiesKey","內容"},
		{"equalToKey","等於"},
		{"notEqualToKey","不等於"},
		{"lessThanKey","小於"},
		{"lessThanOrEqualToKey","小於或等於"},
		{"greaterThanKey","大於"},
		{"greaterThanOrEqualToKey","大於或等於"},
		{"somethingKey","<某些>"},
		{"summaryFormatKey", "{0} {1} {2}"},
		{"eqSignKey","="},
		{"ntEqSignKey","!="},
		{"lsSignKey","<"},
		{"lsEqSignKey","<="},
		{"gtSignKey",">"},
		{"gtEqSignKey",">="},
		{"sortByKey","排序方式："},
		{"unsortedKey","未排序"},
		{"sortByNameKey","名稱"},
		{"sortByTypeKey","類型"},
		{"sortByTypeNameKey","類型與名稱"},
		{"includeEntryKey","包含項目..."},
		{"AllTypesKey", "[所有類型 (*)]"}

	};

	/**
	 * Hands back the same static array, not a copy. ListResourceBundle reads it to build its key
	 * lookup.
	 */
	public Object[][] getContents(){
		return data;
	}

}
