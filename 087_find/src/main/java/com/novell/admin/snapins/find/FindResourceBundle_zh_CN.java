/*
 * Supplies the Simplified Chinese text for the find filter snap-in as a ListResourceBundle.
 * getContents hands the static key/value table to the ResourceBundle lookup, which returns tab
 * names, quick-find labels, row-editing commands, comparison operators, sort choices and the
 * summary-row format by key.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/* 查找过滤器的资源定义 */

public class FindResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself rather than a copy, so any caller that alters it
	 * alters it for every later lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row pairs a lookup key with its text, so a misspelled key is simply not found. Filled
	 * like a MessageFormat pattern, the summary format turns name, "=" and "x" into "name = x".
	 */
	private static final Object[][] contents = {

		{"findSnapinNameKey", "查找过滤器"},
		{"viewSnapinDescriptionKey", "显示对象的查找过滤器"},

		// UI 区域的名称
		{"quickFindKey", "标准"},
		{"advancedFindKey", "高级"},

		// 快速查找区域的名称
		{"findInKey", "查找(&I)："},
		{"findTypeKey", "查找类型(&T)："},
		{"findSubKey", "搜索子树枝(&S)"},
		{"nameKey", "名称(&N)："},
		{"objectTypeKey", "对象类型(&O)："},

		/** 高级查找对话框中的字符串*/
		{"andKey", "AND" },
		{"andLowerKey", "and" },
		{"orKey", "Or" },
		{"orLowerKey", "or" },

		{"insertRowKey", "插入行"},
		{"deleteRowKey", "删除行"},
		{"newGroupKey", "新建组"},
		{"endGroupKey", "结束组"},
		{"endKey", "结束"},

		/** 字段类型的类型  */
		{"propertiesKey", "属性"},
		{"equalToKey", "等于"},
		{"notEqualToKey", "不等于"},
		{"lessThanKey", "小于"},
		{"lessThanOrEqualToKey", "小于或等于"},
		{"greaterThanKey", "大于"},
		{"greaterThanOrEqualToKey", "大于或等于"},
		{"somethingKey", "<有些事物>"},

		/** 汇总行格式。此处的参数可以包括{0}属性名、{1}条件类型、{2}值   */
		{"summaryFormatKey", "{0} {1} {2}"},

		/** 如果要使用一些符号替代文字描述，请在此处填写。
			如果不使用符号，请删除以下的格式 案例。 */
		{"eqSignKey", "="},
		{"ntEqSignKey", "!="},
		{"lsSignKey", "<"},
		{"lsEqSignKey", "<="},
		{"gtSignKey", ">"},
		{"gtEqSignKey", ">="},

		/** 扩展字符串     */
		{"sortByKey", "排序方式："},
		{"unsortedKey", "未排序"},
		{"sortByNameKey", "名称"},
		{"sortByTypeKey", "类型"},
		{"sortByTypeNameKey", "类型和名称"},
		{"includeEntryKey", "包括的项："},
		{"AllTypesKey", "[所有类型 (*)]"}
	};
}
