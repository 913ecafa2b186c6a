/*
 * Holds the Traditional Chinese strings and dialog sizes shared by the NDS rights snap-ins. Those
 * snap-ins cover trustees, effective rights, the inherited rights filter and the search for rights
 * to other objects. ResourceBundle.getBundle selects this class for the zh_TW locale by the suffix
 * on its base name and asks getContents for the table once, when a lookup first needs it. Each
 * later getString or getObject call is answered from that table by key. A key missing here is
 * looked for in the parent bundles that getBundle chains behind this one.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * This class defines the ResourceBundle used by the
 * rights snap-in components.
 */
public class RightsResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Used by the resource bundle to access the keys
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than building a new one. ListResourceBundle reads
		// it into its lookup map on first use, taking each two-element row as a String key
		// followed by its value. Every row added to the array has to keep that shape for the map
		// to load.
		return contents;
	}

	/**
	 * Rows are grouped by the dialog or snap-in they serve, but all groups share one key space
	 * inside this bundle. The three KEY_..._DLG_SIZE rows hold AWT Dimension objects, for example
	 * 400 by 400 for the add-property dialog and 450 by 450 for the assign-rights dialog. Those
	 * rows must be read with getObject, because getString would throw ClassCastException on a
	 * non-String value. trusteesPanelLabelKey carries the placeholder {0}, and rightsToObjectKey
	 * carries {0} and {1}. These placeholders stay as literal text unless the caller passes the
	 * string through a formatter such as MessageFormat. The long processCloseCancelKey message is
	 * split across lines only for layout and is still a single String value.
	 */
	static private final Object[][] contents = {
		{"okKey",                          "確定"},
		{"cancelKey",                      "取消"},
		{"closeKey",                       "關閉(&C)"},
		{"contextKey",                     "網路位置："},
		{"helpKey",                        "說明(&H)"},
		{"fileMenuKey",                    "檔案"},

		{"trusteesMenuSanpinNameKey",      "託管者功能表嵌入程式"},
		{"trusteesMenuSnapinDescKey",      "託管者功能表嵌入程式"},
		{"trusteesPageSnapinNameKey",      "託管者頁嵌入程式"},
		{"trusteesPageSnapinDescKey",      "託管者頁嵌入程式"},
		{"effectiveRightsPageSnapinNameKey","有效權限頁嵌入程式"},
		{"effectiveRightsPageSnapinDescKey","有效權限頁嵌入程式"},
		{"inheritedRightsPageSnapinNameKey","承襲權限頁嵌入程式"},
		{"inheritedRightsPageSnapinDescKey","承襲權限頁嵌入程式"},
		{"rightsToPageSnapinNameKey",      "頁嵌入程式的權限"},
		{"rightsToPageSnapinDescKey",      "頁嵌入程式的權限"},
		{"rightsToMenuSnapinNameKey",      "功能表嵌入程式的權限"},
		{"rightsToMenuSnapinDescKey",      "功能表嵌入程式的權限"},

		{"addKey",                           "新增"},
		{"clearKey",                         "清除"},
		{"supervisorKey",                    "監督者"},
		{"deleteKey",                        "刪除"},
		{"browseKey",                        "瀏覽"},
		{"renameKey",                        "重新命名"},
		{"createKey",                        "建立"},
		{"rightsToKey",                      "權限："},
		{"compareKey",                       "比較"},
		{"readKey",                          "讀取"},
		{"writeKey",                         "寫入"},
		{"addSelfKey",                       "新增自身"},
		{"inheritableKey",                   "可承襲(&H)"},
		{"onObjectKey",                      "在物件︰"},

		{"masterTabNameKey",                   "NDS 權限"},
		{"trusteesMenuKey",                    "此物件的託管者"},
		{"trusteesMenuSnapinMnemonicKey",      "T"},
		{"rightsToMenuKey",                    "託管者任務"},
		{"effectiveRightsTabKey",              "有效權限"},
		{"effectiveRightsMenuKey",             "有效權限"},
		{"inheritedRightsTabKey",              "承襲權限過濾器"},
		{"inheritedRightsMenuKey",             "承襲權限過濾器"},

		{"assignedRightsButtonKey",            "指定的權限(&S)..."},
		{"effectiveRightsButtonKey",           "有效權限(&E)..."},
		{"addTrusteeButtonKey",                "新增託管者(&A)..."},
		{"deleteTrusteeButtonKey",             "刪除託管者(&D)..."},
		{"effectiveRightsToKey",               "有效權限至︰"},
		{"forTrusteeLabelKey",                 "對於託管者(&T)︰"},
		{"inheritedObjectRightsLabelKey",      "物件的承襲權限︰"},
		{"objectTrusteesItemKey",              "此物件的託管者..."},
		{"deleteTrusteeKey",                   "刪除託管者"},
		{"deleteTrusteeAssignmentKey",         "刪除託管者任務："},
		{"deleteTrusteeAssignmentsKey",        "刪除選定的託管者任務嗎？"},
		{"accessDeniedKey",                    "存取被拒絕"},
		{"accessDeniedMsgKey",                 "您無權讀取此物件之託管者清單。"},
		{"updateRightsKey",                    "更新權限"},
		{"updateRightsVetoedKey",              "您對更新權限的嘗試已經被另一個嵌入程式禁止。"},
		{"setACLKey",                          "設定 ACL"},
		{"setACLFailedKey",                    "您設定 ACL 的嘗試已經因意外的錯誤而失敗。"},
		{"preventOrphaningKey",                "防止錯誤鏡像複製區"},
		{"preventOrphaningFromMsgKey",         "您無法執行此操作，因為沒有人對此物件具有監督者物件權限。"},
		{"trusteesPanelLabelKey",              "以下是指定的託管者(&T)︰{0}"},
		{"multipleObjectsLabelKey",            "指定下列的託管者至多個物件(&T)︰"},
		{"propertyRightsKey",                  "權限指定至下列的內容(&P)︰"},
		{"aclRightsToPropertyKey",             "至內容的權限"},
		{"addPropertyKey",                     "新增內容(&A)..."},
		{"deletePropertyKey",                  "刪除內容(&D)"},
		{"addPropertyTitleKey",                "新增內容"},
		{"duplicatePropertyMsgKey",            "在此清單內，已經有此類型的可承襲和不可承襲的內容"},
		{"duplicateINHPropertyMsgKey",         "在此清單上已經有一個此型式的內容。"},
		{"duplicatePropertyKey",               "重複的內容"},
		{"aclINHPropertyRightsKey",            "在下列的內容中，被過濾的權限(&P)："},
		{"addFilterKey",                       "新增過濾器(&A)"},
		{"deleteFilterKey",                    "刪除過濾器(&D)"},
		{"duplicateTrusteeMsgKey",             "此物件已是託管者："},
		{"duplicateTrusteeKey",                "重複的託管者"},
		{"rightsAssignedToMultipleTrusteeKey", "指定至選定物件的權限"},
		{"rightsAssignedToTrusteeKey",         "權限指定至︰"},
		{"showOnlySpecificPropertiesKey",      "只顯示此物件類別的內容(&S)"},
		{"propertyKey",                        "內容(&P)"},
		{"KEY_NEW_TRUSTEES",                   "新託管者"},
		{"rightsKey",                          "權限"},
		{"EffectiveRightsKey",                 "權限："},
		{"EffectiveRightsPropertyKey",         "內容(&P)："},
		{"KEY_ADD_PROP_DLG_SIZE",              new Dimension(400, 400)},
		{"KEY_EFF_RIGHTS_DLG_SIZE",            new Dimension(420, 420)},
		{"KEY_ASSIGN_RIGHTS_DLG_SIZE",         new Dimension(450, 450)},

		{"snapinLabelKey",                    "對其他物件的權限(&I)..."},
		{"snapinNameKey",                     "對其他物件的權限"},
		{"snapinDescriptionKey",              "選取選定物件具有權限的物件。"},
		{"searchTitleNameKey",                "搜尋對其他物件的權限..."},
		{"titleNameKey",                      "對其他物件的權限"},

		{"noBrowseRightsKey",                 "使用者必須具有瀏覽權限。"},
		{"snapinTabNameKey",                  "NDS 權限"},
		{"snapinNameKey",                     "對其他物件的權限"},
		{"snapinDescKey",                     "此為對其他物件的權限嵌入程式。"},
		{"snapinMenuNameKey",                 "對其他物件的權限"},
		{"objectsScanKey",                    "掃描的物件："},
		{"objectsFoundKey",                   "找到的物件："},
		{"processCloseCancelKey",
			"NDS 正搜尋此物件具有權限的物件。要停止搜尋，請按一下「關閉」。要中止搜尋，請按一下「取消」。"
		},

		{"okButtonKey",		"確定"},
		{"closeButtonKey",	"關閉"},
		{"cancelButtonKey",	"取消"},
		{"helpButtonKey",	"說明(&H)"},

		{"addObjectKey",			"新增物件(&A)..."},
		{"deleteObjectKey",			"刪除物件(&D)..."},
		{"searchSubTreeKey",			"搜尋整個子樹(&S)"},
		{"selectedObjectKey", 			"選定的物件(&O)："},
		{"searchDialogTitleKey", 		"搜尋對其他物件的權限"},
		{"listNotCompleteKey",			"由於在搜尋時發生錯誤，清單可能不完整。您要繼續嗎？"},
		{"rightsToObjectKey",			"{0}: {1} 是以下項目的託管者："},
		{"beginSearchKey",			"開始在網路位置中搜尋(&B)："},
	};
}
