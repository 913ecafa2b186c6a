/*
 * Supplies Japanese-locale text for a status-report user interface as a fixed table of key/value
 * pairs read through the standard resource-bundle lookup. ResourceBundle.getBundle picks this
 * class for a Japanese locale by its "_ja" suffix and creates it through the public no-argument
 * constructor. On the first key request, the ListResourceBundle base calls getContents once and
 * copies the pairs into its own map. Keys absent from the table are sought in the parent bundle
 * chain, so only strings that differ by language need to appear here.
 */
package com.novell.zenworks.desktop.snapins;

import java.util.ListResourceBundle;

/**
 * Keeps no state of its own: every string comes from the static contents table, and the inherited
 * getString or getObject does the lookup. That lookup throws MissingResourceException when neither
 * this table nor any parent bundle holds the key, so a caller asking for a key spelled differently
 * from the rows below fails rather than getting a blank.
 */
public class StatusReportUIBundle_ja extends ListResourceBundle {

    /**
     * Must stay public and take no arguments, because the bundle loader creates the class
     * reflectively; a constructor with parameters or narrower access would stop the loader from
     * instantiating this locale's bundle.
     */
    public StatusReportUIBundle_ja() {
	super();
    }

    /**
     * Returns the shared static array itself rather than a copy. The base class reads it only
     * once, on the first key request, and builds its lookup map from it. Changes made to the array
     * after that point are therefore not seen by later lookups.
     */
    public Object[][] getContents() 
    {
	return contents;
    }
    
    static final Object[][] contents =
    {
	// region Keys
	{ "Key_string_Information", "\u60C5\u5831" },
	{ "Key_string_Warning", "\u8B66\u544a" },
	{ "Key_string_Error", "\u30A8\u30E9\u30FC" },
	{ "Key_string_Scanner", "\u30B9\u30AD\u30E3\u30CA" },
	{ "Key_string_Strorer", "Storer" },
	{ "Key_string_Publisher", "\u9001\u4FE1\u8005" },
	{ "Key_string_Subscriber", "\u53D7\u4FE1\u8005" },
	{ "Key_string_Selector", "\u30BB\u30EC\u30AF\u30BF" },
	{ "Key_string_NDS_Accessor", "\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9" },
	{ "Key_string_ServiceLoader", "\u30B5\u30FC\u30D3\u30B9\u30DE\u30CD\u30FC\u30B8\u30E3" },
	{ "Key_string_ScanCollector", "\u30B9\u30AD\u30E3\u30F3\u30B3\u30EC\u30AF\u30BF" },
	{ "Key_string_InventorySyncScheduler", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u540C\u671F\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9" },
	{ "Key_string_TCPReceiver", "TCP Receiver" },
	{ "Key_string_UpgradeService", "\u30A2\u30C3\u30D7\u30B0\u30EC\u30FC\u30C9\u30B5\u30FC\u30D3\u30B9" },
	{ "Key_string_InventorySyncService", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u540C\u671F\u30B5\u30FC\u30D3\u30B9" },
	{ "Key_string_InventoryRemovalService", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u524A\u9664\u30B5\u30FC\u30D3\u30B9" },
	{ "Key_string_DictionaryProvider", "\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u30D7\u30ED\u30D0\u30A4\u30C0" },
	{ "Key_string_DictionaryConsumer", "\u30C7\u30A3\u30AF\u30B7\u30E7\u30CA\u30EA\u30B3\u30F3\u30B7\u30E5\u30FC\u30DE" },
	// endregion Keys
	
	// region check box text
	{ "Key_string_ChkBoxInformation", "\u60C5\u5831(&I)" },
	{ "Key_string_ChkBoxWarning", "\u8B66\u544A(&W)" },
	{ "Key_string_ChkBoxError", "\u30A8\u30E9\u30FC(&E)" },
	// endregion block

	// region tooltips for check boxes
	{ "InfrChkToolTip", "\u53C2\u8003\u30E1\u30C3\u30BB\u30FC\u30B8" },
	{ "WarnChkToolTip", "\u8B66\u544A\u30E1\u30C3\u30BB\u30FC\u30B8" },
	{ "ErrorChkToolTip", "\u30A8\u30E9\u30FC\u30E1\u30C3\u30BB\u30FC\u30B8" },
	// endregion block
	
	// region Buttons
	{ "OK_Button", "OK(&O)" },
	{ "Cancel_Button", "\u30AD\u30E3\u30F3\u30BB\u30EB(&C)" },
	{ "Export_Button", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8(&E)..." },
	{ "Print_Button", "\u5370\u5237(&P)" },
	{ "Help_Button", "\u30D8\u30EB\u30D7(&H)" },
	{ "Next_Button", "\u6B21\u3078(&N)" },
	{ "Previous_Button", "< \u623B\u308B(&R)" },
	// endregion Buttons

	// region ToolTips for buttons
	{ "OKButtonToolTip", "OK" },
	{ "CancelButtonToolTip", "\u30AD\u30E3\u30F3\u30BB\u30EB" },
	{ "ExportButtonToolTip", "\u30C6\u30FC\u30D6\u30EB\u306E\u5185\u5BB9\u3092\u30D5\u30A1\u30A4\u30EB\u306B\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3057\u307E\u3059" },
	{ "PrintButtonToolTip", "\u30C6\u30FC\u30D6\u30EB\u306E\u5185\u5BB9\u3092\u5370\u5237\u3057\u307E\u3059" },
	{ "HelpButtonToolTip", "\u30D8\u30EB\u30D7" },
	{ "NextButtonToolTip", "\u6B21\u306E50\u306E\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u8868\u793A\u3057\u307E\u3059" },
	{ "PreviousButtonToolTip", "\u524D\u306E50\u306E\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u8868\u793A\u3057\u307E\u3059" },
	// endregion ToolTips for buttons

	// region table columns
	{ "Roll-Up-Start-Time", "\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u306E\u958B\u59CB\u6642\u523B" },
	{ "ModuleName", "\u30BD\u30FC\u30B9" },
	{ "Message-Type", "\u30E1\u30C3\u30BB\u30FC\u30B8\u30BF\u30A4\u30D7" },
	{"Message", "\u30E1\u30C3\u30BB\u30FC\u30B8" },
	{"StatusReportTab", "\u30B9\u30C6\u30FC\u30BF\u30B9\u30EC\u30DD\u30FC\u30C8" },
       {"TimeOfLog","\u30ED\u30B0\u306E\u6642\u523B"} ,
	{"TimeOfScan","\u30B9\u30AD\u30E3\u30F3\u306E\u6642\u523B"},
	{"UnKnown","\u4E0D\u660E"},
	// endregion table columns

	// region tree branch snapin descriptions
	{ "RollUpStatusPage_MenuName", "\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u30B9\u30c6\u30FC\u30BF\u30b9" },
	{ "RollUPStatusPageSnapinName", "\u30ed\u30fc\u30eb\u30a2\u30c3\u30d7\u30b9\u30c6\u30fc\u30bf\u30b9\u30da\u30fc\u30b8\u30b9\u30ca\u30c3\u30d7\u30a4\u30f3" },
	{ "RollUPStatusPageDescription",
		"\u3053\u306e\u30b9\u30ca\u30c3\u30D7\u30A4\u30F3\u306F\u3001\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30B5\u30FC\u30D3\u30B9\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u5C65\u6B74\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
	{ "RollUP_History", "\u30ed\u30fc\u30eb\u30a2\u30c3\u30d7\u5c65\u6b74:" },
	{ "Last-Succ-CascadeTime", "\u30eb\u30fc\u30c8\u30b5\u30fc\u30d0\u306e\u6700\u7d42\u4fdd\u5b58\u6642\u9593" },
	{ "ServerStatusPage_MenuName", "\u30b5\u30fc\u30d0\u30b9\u30c6\u30fc\u30bf\u30b9" },
	{ "ServerStatusPageSnapinName", "\u30b5\u30fc\u30d0\u30b9\u30c6\u30fc\u30bf\u30b9\u30da\u30fc\u30b8\u30b9\u30ca\u30c3\u30d7\u30a4\u30f3" },
	{ "ServerStatusPageDescription", "\u3053\u306e\u30b9\u30ca\u30c3\u30D7\u30A4\u30F3\u306F\u3001\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30B5\u30FC\u30D3\u30B9\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u30B5\u30FC\u30D0\u30B9\u30C6\u30FC\u30BF\u30B9\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
	{ "Server_Status", "\u30B5\u30FC\u30D0\u30B9\u30C6\u30FC\u30BF\u30B9" },
	{ "ServerStaus_History", "\u30B5\u30FC\u30D0\u30B9\u30C6\u30FC\u30BF\u30B9\u5c65\u6b74:" },
	{ "WorkstationStatusPage_MenuName", "\u30B9\u30AD\u30E3\u30F3\u30B9\u30C6\u30FC\u30BF\u30B9" },
	{ "WorkstationStatusPageSnapinName", "\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u30B9\u30C6\u30FC\u30BF\u30B9\u30DA\u30FC\u30B8\u30B9\u30CA\u30C3\u30D7\u30A4\u30F3" },
	{ "WorkstationStatusPageDescription", "\u3053\u306e\u30B9\u30CA\u30C3\u30D7\u30A4\u30F3\u306F\u3001\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u30B9\u30AD\u30E3\u30F3\u5C65\u6B74\u3092\u8868\u793A\u3057\u307E\u3059\u3002" },
	{ "WS_Scan_History", "\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u30B9\u30AD\u30E3\u30F3\u5C65\u6B74:" },
	// endregion tree branch snapin descriptions

	// region Menu items
	{ "RollUpLogTool_MenuName", "\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u30ED\u30B0(&U)..." },
	{ "WSScanLogTool_MenuName", "\u30EF\u30FC\u30AF\u30B9\u30c6\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30e3\u30f3\u30ed\u30b0(&L)..." },
	// endregion Menu items

	// region snapin descriptions
	{ "StatusLogToolSnapinName", "\u30b9\u30c6\u30fc\u30bf\u30b9\u30ed\u30b0\u30c4\u30fc\u30eb\u30b9\u30ca\u30c3\u30d7\u30a4\u30f3" },
	{ "StatusLogToolSnapinDescription", "\u30b9\u30ca\u30c3\u30d7\u30a4\u30f3\u306f\u30b3\u30f3\u30C6\u30CA\u306E\u30ED\u30FC\u30EB\u30A2\u30C3\u30D7\u30ED\u30B0\u304A\u3088\u3073\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u30B9\u30AD\u30E3\u30F3\u30ED\u30B0\u3092\u8868\u793A\u3057\u307E\u3059" },
	// endregion snapin descriptions

	{ "RoolUpLog_NotLaunched", "ロールアップログを起動できません" },
	{ "WSScanLog_NotLaunched", "ワークステーションスキャンログを起動できません" },
	{ "StatusLog_EvalLicense_Description", "評価期間のライセンスに問題があるため、関係のないステータス情報が表示されている可能性があります。" },
	{ "StatusLogTableDescription", "このテーブルは、このコンテナにあるすべてのインベントリサービスオブジェクトからの最新ロールアップに関するメッセージを表示します" },
	{ "WSScanLogTableDescription", "このテーブルは、このコンテナにあるワークステーションの最新スキャンに関するメッセージを表示します" },
	{ "Unable_To_Read_Messages", "ステータスメッセージを読み込めません" },
	{"Schema_Not_Extended_forV3", "このツリーのスキーマは、ZENWorks for desktops 3.0以降のバージョン用に拡張されていません。"},
	{ "DisplayedMessages", "{0} から {1} に表示されたメッセージ" },
	{ "RetievingObjects", "NDSからオブジェクトを取得しています。お待ちください..." },
	{ "ReadingStatusMessages", "NDSからステータスメッセージを読み取っています。お待ちください..." },
	{ "Server_DN_Where_RollUpStarted", "ロールアップの開始元" },
	{ "WS_DN_Where_Scan_Done", "スキャン済みのワークステーション" },
	{ "NoInvServiceObjectsPresent", "選択したコンテナには、インベントリサービスオブジェクトが存在しません" },
	{ "NoWSObjectsPresent", "選択したコンテナにはワークステーションオブジェクトが存在しません" },
	{ "RollUpLogToolTitle", "ロールアップログ" },
	{ "WSScanLogToolTitle", "ワークステーションスキャンログ" },
	{ "PrintCancelled_OR_NoDefaultPrinter", "印刷がユーザによってキャンセルされたか、デフォルトのプリンタが見つかりません" },
	{ "SelectMessagesText", "表示するメッセージの種類を選択してください" },
	{ "NoMessagesPresent", "選択した種類のメッセージは存在しません" },
        { "NoRightsToViewLogs", "コンソールユーザにはメッセージを表示する権利がありません" },   
	{"SelectMessageTypes", "ステータスレベル" },

	{ "Title_Details", "詳細" },
	{ "Close_Button", "閉じる(&C)" },
	{ "CloseButtonToolTip", "閉じる" },
       	{"RollUpFilterText", "は次の場所でロールアップされます:"},
        {"RollUpFaultyText", "ロールアップポリシーの修正が必要である可能性があります。ロールアップステータスは関連メッセージのみを表示します。"},
	{"152",
			"152: .STRファイルが壊れています。ワークステーションオブジェクトからフルスキャンをスケジュールしてださい。"}
    };
}
