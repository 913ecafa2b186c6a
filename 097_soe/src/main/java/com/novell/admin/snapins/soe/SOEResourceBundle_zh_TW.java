/*
 * Supplies the Traditional Chinese (zh_TW) entries of a key-to-object table for the SOE snap-in.
 * The table holds translated interface text and also layout values such as colors, fonts, pixel
 * sizes and gaps. ResourceBundle.getBundle picks this class by its _zh_TW name suffix, and
 * ListResourceBundle reads the table through getContents on the first lookup, after which callers
 * fetch values by key. Text entries can be read as strings, while the Integer, Color, Font and
 * Dimension entries must be fetched with getObject and cast to their type.
 */
package com.novell.admin.snapins.soe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Declared final, so no subclass can replace getContents and change the table. Keys not found here
 * are resolved through the parent bundle that getBundle links in, and a key found in no bundle
 * makes the lookup throw MissingResourceException. Calling getString on a non-String entry such as
 * SOE_VGAP or TREE_FONT throws ClassCastException, because the stored object is an Integer or
 * Font, not a String.
 */
public final class SOEResourceBundle_zh_TW extends ListResourceBundle {

	/**
	 * Returns the field itself rather than a copy. ListResourceBundle copies the rows into its
	 * lookup map once, on the first key lookup, so later changes to the array's elements are not
	 * seen by lookups. Each row is a key followed by its value, and a null key or value in any row
	 * makes that load throw NullPointerException. If a key appears twice, the later row replaces
	 * the earlier one. Text such as the OBJECT entry carries a {0} placeholder in
	 * java.text.MessageFormat syntax; formatting it with the argument "Admin" yields 正在編輯 Admin.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/** an Object array that will hold the contents of the resource bundle
	*/
	private final Object[][] contents =
	{
		//						SOE WIDE CONSTANTS
		{ "SOE_VGAP", new Integer(5) },
		{ "READ_ONLY_COLOR", new Color(125, 125, 125) },
		{ "SELECTION_COLOR", new Color(63, 133, 191) },
		{ "NORMAL_TEXT_COLOR", java.awt.Color.black },
		{ "MIN_EDITOR_WIDTH_STRING", new String("WWWWWW") },
		{ "TREE_FONT", new Font("Dialog", Font.PLAIN, 12)},
		{ "LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12)},
		{ "MIN_EDITOR_WIDTH", new Integer(120) },
		{ "PREF_PAGE_WIDTH", new Integer(500) },
		{ "PREF_PAGE_HEIGHT", new Integer(400) },
		{ "PROPERTY_DLG_SIZE", new Dimension(330, 200) },
		{ "ADD_ATTR_DLG_SIZE", new Dimension(400, 267) },
		{ "SOE_FRAME_SIZE", new Dimension(600, 550) },

		//							GAPS
		{ "BORDER_GAP", new Integer(5) },
		{ "DLG_TEXTFIELD_BUTTON_GAP", new Integer(10)},

		//						FIND DIALOG CONSTANTS
		{ "FIND_TEXTFIELD_CHARLENGTH", new Integer(25)},
		{ "FIND_DLG_SIZE", new Dimension(420, 185) },
		{ "LIST_PICKER_SIZE", new Dimension(300,300) },
		{ "NOT_FOUND_TITLE", "找不到" },
		{ "SEARCH_FROM_TOP_QRY", "找不到文字。\n\n要再次從頂端搜尋嗎？" },
		//						SEARCH PANEL STRINGS
		{ "FIND_LABEL", "要尋找的文字(&T)：" },
		{ "INCLUDE_STREAMS", "搜尋位元組資料流(&S)" },
		{ "MATCH_WHOLE", "只能全字拼寫(&W)" },
		{ "MATCH_CASE", "大/小寫需符合(&C)" },

		//							INTERFACE STRINGS
		{ "SOE_PRO", "物件編輯器專業版" },
		{ "ATTR_ADD_ERR", "新增屬性失敗。" },
		{ "CHOOSE_ATTR_CAPTION", "選擇要新增數值的屬性：" },
		{ "CHOOSE_SYNTAX_CAPTION", "選擇新值的語法：" },
		{ "CLASS_CAPTION", "類別：" },
		{ "DETAILS_LABEL", "細節" },
		{ "UPDATE_FAILED", "更新失敗" },
		{ "BAD_VALUE", "無效的值" },
		{ "BAD_VALUE_MSG", "輸入的目前項目值與語法和範圍不符。\n\n您要取消新增此值嗎？" },
		{ "OBJECT", "正在編輯 {0}" },
		{ "OBJECT_TAB", "物件" },
		{ "SYNTAX_CAPTION", "語法：" },
		{ "VALUE_CAPTION", "數值：" },
		{ "DETAILS_TAB", "內容" },
		{ "WANT_TO_SAVE", "您要儲存對目前項目所做的變更嗎？" },
		{ "CONSTRAINTS_CAPTION", "限制：" },
		{ "LOWER_BOUND_CAPTION", "低層連結：" },
		{ "UPPER_BOUND_CAPTION", "高層連結：" },
		{ "CHOOSE_SYNTAX", "選擇語法" },
		{ "DN_CAPTION","DN：" },
		{ "COLLECTION", "集合：" },
		{ "ATTR_LABEL", "屬性" },
		{ "ATTR_CREATE_ERR", "建立屬性失敗。" },
		{ "ATTR_DELETE_ERR", "刪除屬性失敗。" },
		{ "ATTR_MODIFY_ERR", "修改屬性失敗。" },
		{ "ATTR_READ_ERR", "讀取此物件的屬性失敗。" },
		{ "OBJECT_EDIT_ERR", "編輯物件失敗。" },
		{ "OBJECT_UPDATE_ERR", "更新網路物件失敗，因為它被另一個處理程序否決。" },
		{ "EDITOR_CREATION_ERR", "建立此項目的編輯器失敗。" },
		{ "PAGE_CREATION_ERR", "建立頁失敗。" },
		{ "CANT_SAVE", "目前在編輯器中的值無效。\n\n請輸入有效值或從編輯器中取消。" },
		{ "MESSAGE_BOX_EXCEPTION", "例外" },
		{ "COMPONENT_CREATION_EXCEPTION", "編輯器內有無效的資料" },
		{ "ROOT_TITLE", "屬性：" },

		{ "UPDATE_FAILED_MSG", "您輸入的值無效。更新失敗。" },
		{ "TYPE_CAPTION", "類型："},
		{ "STATUS_CAPTION", "狀態：" },
		{ "Next", "下一步(&N)" },
		{ "Prev", "上一步(&P)" },
		{ "OBJECT_CAPTION", "物件：" },
		{ "RIGHTS_CAPTION", "權限：" },
		{ "MAND_CAPTION", "強制" },

		{ "CONTAINMENT_CAPTION", "包含：" },
		{ "VALUE", "數值" },

		{ "ADD_RIGHTS", "新增" },
		{ "DELETE_RIGHTS", "刪除" },
		{ "ABER_CAPTION", "錯誤" },
		{ "WRITE_RIGHTS", "寫入" },
		{ "SHOW_MANDATORY", "顯示強制屬性" },
		{ "ALREADY_EDITING_SOE", "您已在使用「物件編輯器專業版」編輯此物件。" },
		{ "ALREADY_EDITING_BOOK", "您已在使用內容簿編輯此物件。" },
		{ "UNVALUED_ATTRIBUTES", "屬性(&A):" },
		{ "ADD_ATTR_FAILED", "新增屬性失敗" },
		{ "TITLE_LABEL", "自定頁尚未處理的剩餘屬性(&L)：" },
		{ "NO_EDITOR", "無法新增屬性，因為找不到支援屬性的編輯器。" },
		{ "INVALID_VALUE_MSG", "您輸入的值重複或無效。\n\n您要取消編輯嗎？" },

		{ "INVALID_VALUE", "無效的值" },
		{ "DUPLICATE_VALUE", "重複數值" },
		{ "DUPLICATE_VALUE_MSG", "您輸入的值已存在。\n\n您要取消編輯嗎？" },
		{ "CONTRAINTS_TAB", "項目限制" },
		{ "LIST", "清單" },
		{ "ADDABLE_REMOVABLE", "變數，可移除" },
		{ "ADDABLE", "變數，不可移除" },
		{ "FIX_REMOVABLE", "固定，可移除" },
		{ "FIXED", "固定，不可移除" },
		{ "NON_REMOVABLE", "不可去除的" },
		{ "REMOVABLE", "可移除的" },

		{ "ADDABLE_CAPTION", "可新增" },
		{ "REMOVEABLE_CAPTION", "可移除" },
		{ "MULTIVALUED_CAPTION", "多重價值" },
		{ "READONLY_CAPTION", "唯讀" },

		{ "SHOW_DETAILS", "顯示細節(&H)" },
		{ "CONSTRAINTS_DELIMETER", ", " },
		{ "READ_ONLY_MSG", "唯讀" },
		{ "MANDATORY_MSG", "強制" },
		{ "MOVING_FOCUS_MSG", "移動重點" },

		{ "SAVE_CHANGES_MSG", "儲存目前編輯的變更" },
		{ "DELETE_ATTR", "刪除屬性" },
		{ "QUERY_DELETE_ATTR", "您真的確定要刪除此屬性嗎？" },
		{ "ADD_ATTR_DLG_TITLE", "選擇要新增的屬性：" },
		{ "NAMING_CAPTION", "命名中" },
		{ "RIGHTS_TITLE", "權限" },
		{ "PROPERTIES_TITLE", "內容" },
		{ "QUERY_DELETE_VL", "您真的確定要刪除此值的清單嗎？" },
		{ "QUERY_DELETE_VALUE", "您真的確定要刪除此值嗎？" },
		{ "DETAILS", "細節..." },
		{ "MODIFIED", "已變更" },
		{ "UN_MODIFIED", "未變更" },
		{ "EDIT_TAB", "其他" },
		{ "EDIT_MENU", "編輯" },

		{ "ERROR", "錯誤" },
		{ "SHOW_READONLY", "顯示唯讀(&S)" },
		{ "FIND", "尋找(&F)..." },
		{ "CANCEL", "取消" },

		{ "ADD_STR", "新增(&A)" },
		{ "DELETE", "刪除(&D)" },
		{ "MODIFY", "修改(&M)" },
		{ "VIEW", "檢視(&V)..." },
		{ "ADD_AUX", "新增輔助(&U)..." },
		{ "DELETE_AUX", "刪除輔助(&X)..." },
		{ "RESET", "重設(&R)" },
		{ "RESET_ALL", "全部重設(&E)" },
		{ "ADD", "新增(&A)..." },
		{ "APPLY", "套用" },
		{ "FIND_TITLE", "尋找" },
		{ "PROPERTIES", "內容..." },
		{ "UPDATING", "正在更新其他頁" },
		{ "UPDATING_MSG", "將重新啟始化「其他」頁中的資料，因為此頁所處理的屬性已在其他地方變更。" },
		{ "UPDATE", "更新" },
		{ "HELP", "說明(&H)" },
		{ "OK", "確定" },
		{ "CLOSE", "關閉" },
		{ "SINGLE_VALUED", "單一" },
		{ "MULTI_VALUED", "多重" },
		{ "ALREADY_EDITING", "已在編輯" },
		{ "AUX_DLG_CAPTION", "選擇要新增的輔助類別：" },
		{ "DELETE_AUX_DLG_CAPTION", "選擇要刪除的輔助類別：" },
		{ "CANT_READ_SCHEMA", "無法讀取綱要。" },
		{ "ADD_ATTR_TITLE", "新增屬性" },
		{ "ADD_VALUE", "新增數值..." },
		{ "AUX_DLG_TITLE", "新增輔助類別" },
		{ "DELETE_AUX_DLG_TITLE", "刪除輔助類別" },
		{ "DELETE_VALUE", "刪除數值" },
		{ "DELETE_VL", "刪除數值清單" },
		{ "CHANGE_SELECTION", "正在變更選擇" },

		{"CONFIG_NAME", "簡易物件編輯器"},
		{"SNAPIN_DESCRIPTION", "簡易物件編輯器"},
		{"SNAPIN_NAME", "SOE 嵌入程式"},
		{"SNAPIN_DESC", "任何 AdminNamespace 中的任何屬性與值的編輯器。"},

	};
}
