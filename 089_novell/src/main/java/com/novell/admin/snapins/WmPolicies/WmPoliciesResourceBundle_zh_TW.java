/*
 * Supplies traditional-Chinese text for the same WmPolicies snap-in keys as the zh_CN bundle.
 * ResourceBundle.getBundle picks this class when asked for the zh_TW locale under this package's
 * base name. Lookups then go through the map that ListResourceBundle builds from getContents.
 * Components ask only for a key, so switching the locale changes the text shown without touching
 * the calling code.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through the _zh_TW suffix on the base name. Keys this class lacks are
 * resolved from a parent bundle if one exists, otherwise MissingResourceException is thrown.
 */
public class WmPoliciesResourceBundle_zh_TW extends ListResourceBundle {
	/**
	 * Empty method: calling it has no effect on the bundle or its map.
	 */
	public void vcInit() {
	}

	/**
	 * Called by ListResourceBundle when the first key is requested. Its rows are copied into a map
	 * that serves all later lookups. Null entries cause a NullPointerException then, and a
	 * repeated key keeps its last value.
	 */
	public Object[][] getContents() {
		// Returns the single static array shared by every instance of this bundle.
		return contents;
	}

	/**
	 * Rows are {key, value} pairs kept in the same order as the zh_CN bundle so the two can be
	 * compared line by line. TEXT_WIDTH and TEXT_HEIGHT map to Integer objects (350 and 20), not
	 * text. Reading them needs getObject plus a cast, since getString on either throws
	 * ClassCastException. The remaining values are Strings, so getString works for them. Every key
	 * here should also exist in the sibling locale bundles to keep lookups consistent.
	 */
	private static final Object[][] contents = { { "zenwmGroupPolicy",
			"Windows 2000 Group Policy" }, { 
			"User Extensible Policies",
			"User Extensible Policies" }, { 
			"Computer Extensible Policies",
			"Computer Extensible Policies" }, { 
			"Extensible Policies",
			"Extensible Policies" }, 
			{ "ERROR", "錯誤" }, 
			{ "WM_POLICIES_PAGE", "工作站管理員規則" }, 
			{ "WM_POLICIES_PAGE_DESCRIPTION",
			"桌面管理規則" }, { "WM_POLICIES_MENU", "規則" }, { 
			"WM_GROUP_POLICIES_MENU",
			"Windows 2000 群組規則" }, { 
			"WM_USER_EXT_POLICIES_MENU",
			"使用者可擴充規則" }, 
			{ 
			"WM_WKSTN_EXT_POLICIES_MENU",
			"電腦可擴充規則" }, 
			{ 
			"WM_EXTENSIBLE_POLICIES_MENU",
			"可延伸規則" }, 
			{ 
			"IMPORT_FILES_BUTTON",
			"輸入使用中目錄資料夾(&I)..." }, 
			{ 
			"IMPORT_CAPTION",
			"輸入使用中目錄資料夾" }, 
			{ 
			"IMPORT_FOLDER",
			"輸入資料夾(&I)" }, 
			{ 
			"BAD_PATH_MSG",
			"錯誤：請指定「主動目錄路徑」與「NDS 規則路徑」" }, 
			{ 
			"SUCCESSFUL_IMPORT_MSG",
			"規則已經成功地輸入。" }, { 
			"UNSUCCESSFUL_IMPORT_MSG",
			"錯誤：規則尚未輸入。請檢查來源與目的目錄。" }, 
			{ 
			"LAUNCH_EDIT_BUTTON",
			"編輯規則(&E)..." }, { 
			"FILE_COPY_MSG",
			"指定目錄中任何現存的規則都會被覆寫。您想要繼續嗎？" }, 
			{ 
			"POLICY_PATH_LABEL",
			"現有/新群組規則的網路位置(&N)" }, { 
			"POLICY_PATH_AD",
			"移轉群組規則的目的地位置：" }, 
			{ 
			"GROUP_POLICIES",
			"管理群組規則" }, 
			{ 
			"POLICY_ADIMPORT_LABEL",
			"移轉主動目錄群組規則" }, 
			{ 
			"POLICY_ADPATH_LABEL",
			"使用中目錄規則的來源位置(&S)：" }, 
			{ 
			"POLICY_ADPATH_DESTINATION",
			"請為 NDS 中的規則指定目錄位置" }, 
			{ 
			"WRONG_OS_TITLE",
			"作業系統無效" }, 
			{ 
			"WRONG_OS_ERROR",
			"您必須從 Windows 2000 工作站或伺服器啟動「群組規則編輯器」。" }, 
			{ 
			"COPY_WARNING_MESSAGE1",
			"您目前已指定的目錄：" }, { 
			"COPY_WARNING_MESSAGE2",
			"將把所有檔案移除以儲存目前的「群組規則」。您想要繼續嗎？" }, { 
			"COPY_WARNING_TITLE",
			"規則複製警告" }, 
			{ "BROWSE_BUTTON", "..." }, 
			{ "AD_BROWSE_TITLE",
			"選擇主動目錄資料夾" }, 
			{ "NDS_BROWSE_TITLE",
			"選擇規則目的地資料夾" }, 
			{ "LEAVE_POLICIES",
			"使用者登出時群組規則維持有效(&G)" }, 
			{ "APPLY_SECURITY_POLICIES",
			"套用保全性設定(&A)" }, 
			{ "APPLY_WKSTN_SETTINGS", "&Workstation" },
			{ "APPLY_USER_POLICIES", "&User" }, 
			
			{ "GP_LOOPBACK_SUPPORT", "Group Policy &loopback support"},
			{ "GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
			{ "GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
			
			{ "POLICY_SETTING_TYPES_LABEL", "Applied Settings Types" },
			{ "POLICY_LOOPBACK_LABEL", "Group policy loopback support" },

			{ "GP_ERROR", "Group policy error" },
			{ "GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected" },

			{ "TEXT_WIDTH", new Integer(350) }, 
			{ "TEXT_HEIGHT", new Integer(20) }, { 
			"ADD", "新增(&A)..." }, 
			{ "ADM_LABEL", "ADM 檔案：" }, 
			{ "POLICY_LABEL", "規則：" }, 
			{ "REMOVE", "移除(&R)" }, 
			{ "OK", "確定" }, 
			{ "CANCEL", "取消(&C)" }, 
			{ "HELP", "&Help" }, 
			{ "SHOW", "顯示(&S)" }, 
			{ "SHOW_CONTENTS", "顯示內容" }, 
			{ "TYPE_ADD_ITEM", "輸入要新增的項目：" }, 
			{ "ADD_ITEM", "新增項目" }, 
			{ "NAME_TO_BE_ADDED", "輸入項目的名稱" }, 
			{ "VALUE_TO_BE_ADDED", "輸入項目的值" }, 
			{ "TO_BE_ADDED2", "以便新增：" }, 
			{ "VALUE_NAME", "數值名稱" }, 
			{ "VALUE_DATA", "數值資料" }, 
			{ "NO_ADM_SELECTED", "沒有選定 ADM 檔案..." }, 
			{ "INVALID_FILE", "檔案無效" }, 
			{ "INVALID_ADM_FILE", "找不到選定的 ADM 檔案或檔案無效。\n您要從清單中移除這個檔案嗎？" },
			{ "REMOVE_ITEMS", "移除項目" }, 
			{ "CONFIRM_DELETE", "您要從這清單移除全部的項目嗎？" }, 
			{ "Snapin-Collection-Name", "Examplesoft 工作站管理員規則嵌入程式" }, 
			{ "Snapin-Collection-Description", "管理可延伸規則及 Windows 2000 群組規則所需的嵌入程式" },
			{ "Snapin-Collection-Copyright", "Copyright (c) 2000 Examplesoft Corp. 版權所有。" }, 
			{ "Snapin-Collection-Vendor-Name",
			"Examplesoft Corp." }, 
		    { "Snapin-Collection-Vendor-Address", "100 Sample Road, Anytown, ST  00000-0000" },
			{ "Snapin-Collection-Vendor-Support-URL",
			"www.vendor.example/products/nds/zenworks" }, 
			{ "Snapin-Collection-Vendor-Support-Phone",
			"1-800-555-0100" } };
}
