package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 * Japanese resource bundle for the WmPolicies snap-in, chosen by ResourceBundle for the "ja"
 * locale. Any key absent here is looked up in the parent bundle chain, so the Japanese keys must
 * match the base bundle's keys exactly. Several values stay in English. The first four stay
 * English because, per their comments, those names must match NDS object names.
 */
public class WmPoliciesResourceBundle_ja extends ListResourceBundle 
{
	public void vcInit()
	{

	}

    /**
     * ListResourceBundle calls this once, on first lookup, and copies the pairs into its own map.
     * Each key must be a non-null String, and a null value fails that load. If a key appears
     * twice, the later pair wins.
     */
    public Object[][] getContents() 
	{
        // Returns the shared static array itself, not a copy. A caller that changes it changes
        // what any later loading sees.
        return contents;
    }

    /**
     * Each row is {key, value}. The values are not all Strings: TEXT_WIDTH and TEXT_HEIGHT hold
     * Integers, so they must be read with getObject. Calling getString on them throws
     * ClassCastException. Several labels keep their mnemonic as a Latin letter in the "(&X)" form
     * after the Japanese text, for example "(&I)" for the import button. Others, such as "&Help",
     * are still English.
     */
    static final private Object[][] contents = 
	{
        {"zenwmGroupPolicy", "Windows 2000 Group Policy" },	//GroupPolicy objects in NDS should be fixed in English

        {"User Extensible Policies", "User Extensible Policies" },  //Policy objects in NDS should be fixed in English

        {"Computer Extensible Policies", "Computer Extensible Policies" },  //Policy objects in NDS should be fixed in English

        {"Extensible Policies", "Extensible Policies" },  //Policy objects in NDS should be fixed in English

        {"ERROR",                           "エラー" }, // Error title
        {"WM_POLICIES_PAGE",				"Workstation Managerポリシー"},
        {"WM_POLICIES_PAGE_DESCRIPTION",	"デスクトップ管理用のポリシー"},
        {"WM_POLICIES_MENU",				"ポリシー"},
        {"WM_GROUP_POLICIES_MENU",			"Windows 2000グループポリシー"},
        {"WM_USER_EXT_POLICIES_MENU",		"拡張可能ユーザポリシー"},
        {"WM_WKSTN_EXT_POLICIES_MENU",		"拡張可能コンピュータポリシー"},
        {"WM_EXTENSIBLE_POLICIES_MENU",		"拡張可能ポリシー"},
        
		/**************************************************
		 *
		 * Active Directory import strings
		 *
		 **************************************************/

        {"IMPORT_FILES_BUTTON",             "アクティブディレクトリフォルダをインポート...(&I)" },//  "Import Active Directory..."

        {"IMPORT_CAPTION",                  "アクティブディレクトリフォルダをインポート" }, // "Import Active Directory"

        {"IMPORT_FOLDER",                   "フォルダをインポート(&I)" }, // "Import Folder:"

        {"BAD_PATH_MSG",                    "エラー: アクティブディレクトリとNDSポリシーのパスを指定してください。" }, // "Error: Please specify a path for the Active Directory and the NDS policies."

        {"SUCCESSFUL_IMPORT_MSG",           "ポリシーファイルは正常にインポートされました。" }, // "The policy files were imported successfully."

        {"UNSUCCESSFUL_IMPORT_MSG",			"エラー: ポリシーファイルはインポートされませんでした。インポート元およびインポート先のディレクトリをチェックしてください。" }, // "Error: The policy files were not imported.  Check the directories for import and import to."

        {"LAUNCH_EDIT_BUTTON",              "ポリシーの編集...(&E)" }, // "Edit Policies..."

        {"FILE_COPY_MSG",                   "指定されたフォルダの既存ポリシーは上書きされます。続行しますか?" }, // "Any existing policies in the specified folder will be overwritten.  Continue?"

        {"POLICY_PATH_LABEL",               "既存/新規のグループポリシーのネットワーク上の場所(&N)" }, // "Network location of existing/new Group policies:"

        {"POLICY_PATH_AD",                  "グループポリシーの移行先:" }, // "To which Group policies folder?"

        {"GROUP_POLICIES",                  "グループポリシーの管理" }, // "Manage Group Policies"

        {"POLICY_ADIMPORT_LABEL",           "アクティブディレクトリグループポリシーを移行するには" }, // "To import Active Directory Group policy"

        {"POLICY_ADPATH_LABEL",             "アクティブディレクトリポリシーの元の場所(&S)" }, // "Located at (path to)"

        {"POLICY_ADPATH_DESTINATION",       "NDSポリシーディレクトリの場所を指定してください" }, // "Please specify location for the NDS policies directory"

        {"WRONG_OS_TITLE",                  "無効なオペレーティングシステム" }, // "Invalid operating system"

        {"WRONG_OS_ERROR",                  "Windows 2000ワークステーションまたはサーバからグループポリシーエディタを起動する必要があります。" }, // "You must launch the group policy editor from a Windows 2000 workstation or server."

        {"COPY_WARNING_MESSAGE1",           "指定されている現在のディレクトリ:" }, // "Your currently defined target directory is:"

        {"COPY_WARNING_MESSAGE2",           "により、現在のグループポリシーを保存するために、すべてのファイルが削除されます。続行しますか?" }, // "will result in the deletion of all files in order to save the current set of group policies.  Continue?"

        {"COPY_WARNING_TITLE",              "ポリシーのコピーに関する警告" }, // "Warning about Policy Copies"

        {"BROWSE_BUTTON",                   "..." }, // "..."

        {"AD_BROWSE_TITLE",                 "アクティブディレクトリフォルダの選択" }, // "Choose Active Directory Directory"

        {"NDS_BROWSE_TITLE",                "ポリシー移行先フォルダの選択" }, // "Choose Destination Policy Directory"

	  {"LEAVE_POLICIES",		  "ユーザのログアウト時にグループポリシーを無効にしない(&G)"},
	  {"APPLY_SECURITY_POLICIES", "セキュリティ設定を適用(&A)"},
	  {"APPLY_WKSTN_SETTINGS",    "&Workstation"},
	  {"APPLY_USER_POLICIES",     "&User"},
	  {"GP_LOOPBACK_SUPPORT",     "Group Policy &loopback support"},
	  {"GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
	  {"GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
	  {"POLICY_SETTING_TYPES_LABEL", "Applied Settings Types"},
	  {"POLICY_LOOPBACK_LABEL", "Group policy loopback support"},
	  {"GP_ERROR", "Group policy error"},
	  {"GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected"} ,
	  /**************************************************
		*
			* Policy editor strings
		*
		**************************************************/

		  {"TEXT_WIDTH", new Integer( 350 ) },

        {"TEXT_HEIGHT", new Integer( 20 ) },

        {"ADD", "追加(&A)..." }, // "Add...", "Add Item"
		
		{"ADM_LABEL", "ADMファイル:" }, // "ADM files",

		{"POLICY_LABEL", "ポリシー:" }, // "Policy",

		{"REMOVE", "選択解除(&R)" }, // "Remove",

		{"OK", "OK" }, // "OK",

		{"CANCEL", "キャンセル(&C)" }, // "Cancel",

		{"HELP", "&Help" }, // "Help",

		{"SHOW", "表示(&S)" }, // "Show",

		{"SHOW_CONTENTS", "内容の表示" }, // "Show Contents",

		{"TYPE_ADD_ITEM", "追加するアイテムを入力してください:" }, // "Type the item that you want to add:",

		{"ADD_ITEM", "アイテムの追加" }, // "Add Item",

		{"NAME_TO_BE_ADDED", "追加するアイテムの名前" }, // "the name of the item to be added",

		{"VALUE_TO_BE_ADDED", "追加するアイテムの値" }, // "the value of the item to be added",

		{"TO_BE_ADDED2", "を入力してください:" }, // "that you want to add:",
		
		{"VALUE_NAME", "値名" }, // "Value name:",

		{"VALUE_DATA", "値のデータ:" }, // "Value data:",

		{"NO_ADM_SELECTED", "ADMファイルが選択されていません..." }, // "No ADM file was selected.",

		{"INVALID_FILE", "無効なファイル" }, // "Invalid file",

		{"INVALID_ADM_FILE", "選択されたADMファイルは見つからないか、無効です。\nこのファイルをリストから削除しますか?" }, // "The ADM file selected is not found or is invalid.  Delete file from list?",

		{"REMOVE_ITEMS", "アイテムの削除" }, // "Remove Item",

		{"CONFIRM_DELETE", "このリストからすべてのアイテムを削除しますか?" }, // "Do you want to remove all of the items in this list?",
		
		/**************************************************
         *
         * Class Description strings
         *
         **************************************************/

        {"Snapin-Collection-Name", "Example Software Workstation Managerポリシースナップイン" },

        {"Snapin-Collection-Description", "拡張可能ポリシーとWindows 2000グループポリシーを管理するためのスナップイン" }, // "Snapins for the management of Extensible policies and Microsoft Windows 2000 Group policies"

        {"Snapin-Collection-Copyright", "Copyright (c) 2000 Example Software.  All Rights Reserved." },

        {"Snapin-Collection-Vendor-Name", "Example Software" },

        {"Snapin-Collection-Vendor-Address", "100 Sample Street, Sample City, XX  00000" },

        {"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/nds/zenworks" },

        {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" },
		
    };
}
