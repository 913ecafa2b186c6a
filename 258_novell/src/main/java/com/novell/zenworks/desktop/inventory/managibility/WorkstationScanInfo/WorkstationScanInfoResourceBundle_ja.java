/*
 * Supplies the Japanese text for the same keys as the French bundle, chosen by ResourceBundle
 * lookup for a Japanese locale through the _ja suffix. Each table row pairs a key with its
 * translated string, and the superclass loads the table through getContents on first lookup.
 */
package com.novell.zenworks.desktop.inventory.managibility.WorkstationScanInfo;

import java.util.ListResourceBundle;

/**
 * Resolves missing keys through the parent chain like any ResourceBundle, so a key dropped from
 * this table falls back to the base bundle's text when such a bundle exists.
 */
public class WorkstationScanInfoResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Hands back the live contents array; the superclass copies the rows into its own map on first
	 * lookup and keeps using that map afterwards.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The values contain Japanese characters written directly in the source, so the file must be
	 * compiled with the encoding it is saved in, or the strings come out garbled. The leading
	 * space of CHOOSELATERTIMEEXCEPTION2 and the trailing spaces of RESULTSTABLE_TITLE are kept
	 * here as well. The & characters sit inside parentheses, and TIME1 "時間(&T)" and TIME2 "時間(&I)"
	 * differ only in the letter after them.
	 */
	public Object[][] contents = {
		{"WORKSTATIONSCANTIMEMENU_SNAPIN_NAME", "WorkstationScanTimeMenu"},
		{"WORKSTATIONSCANTIMEMENU_SNAPIN_DESCRIPTION", "コンテキスト内のワークステーションが指定した時間の範囲内にスキャンされたかどうかを確認するために使用されます"},
		{"WORKSTATIONSCANTIMEMENU_MENULOCATION", "ツール"},
		{"WORKSTATIONSCANTIMEMENU_MENUITEMNAME",			"ワークステーションスキャンステータス..."},
		{"CHOOSELATERTIMEEXCEPTION1", "ワークステーションのボリュームのスキャンデータが大きすぎます。 "},
		{"CHOOSELATERTIMEEXCEPTION2", " さらに最近の日時を選択してください。"},
		{"TIMEGUI_OPTIONPANETITLE",			"ワークステーションスキャンステータス: "},
		{"RESULTSTABLE_COLUMN1",			"ワークステーションDN"},
		{"RESULTSTABLE_COLUMN2",			"Novell eDirectory内のステータス"},
		{"RESULTSTABLE_COLUMN3",			"データベース内のステータス"},
		{"RESULTSTABLE_COLUMN4",			"eDir内の最終スキャン時刻"},
		{"RESULTSTABLE_TITLE",				"スキャンステータスルックアップの結果             "},
		{"SCANNED",							"スキャン済み"},
		{"NOT_SCANNED",						"未スキャン"},
		{"NOT_AVAILABLE",					"使用できません"},
		{"STORED",							"保存されています"},
		{"NOT_STORED",						"保存されていません"},
		{"NOWORKSTATIONS",					"選択したオブジェクトの下にはワークステーションオブジェクトは存在しません。"},
		{"DATABASE_ERROR",					"データベースに接続できません。ネットワーク接続を確認してデータベースが稼動中であることを確認してください。"},
		{"SEARCHING_NDS_DB_BUSY_MESSAGE", 	"NDSとデータベースの検索中..."},
		{"DB_READY_ERROR",		"データベースをアップグレードしています。しばらくしてからやり直してください。"},
		{"DB_NOT_UPGRADED", "インベントリデータベースがZENworks for Desktops 4にアップグレードされていません。\n既存のインベントリ情報をZENworks for Desktops 3.x\nデータベースからZENworks for Desktops 4.0データベースに移行してください。"},
		{"ERROR_OLD_DB",					"設定したデータベースは互換性のあるデータベースではありません。\n以前のバージョンのZENworksデータベースにアクセスしようとしています。"},
		{"ERROR_NEW_DB",					"設定したデータベースは互換性のあるデータベースではありません。\n新しいバージョンのZENworksデータベースにアクセスしようとしています。"},

		{"TIMEGUI_TITLESTRING",				"ワークステーションスキャンステータス"},
		{"TIMEGUI_ZENDB",					"ZENworksデータベース: "},
		{"TIMEGUI_SUBCON",					"サブコンテナも検索する(&S)"},
		{"TIMEGUI_SELECTDATETIME_LABEL1",	"指定したスキャンルックアップの日時以降にスキャンされた"},
		{"TIMEGUI_SELECTDATETIME_LABEL2",	"ワークステーションを表示する日時を選択してください:"},
		{"NEXT",	"次へ(&N) >>"},
		{"PREVIOUS","<< 前(&P)"},
		{"OK",		"OK(&O)"},
		{"CANCEL",	"キャンセル(&C)"},
		{"HELP",	"ヘルプ(&H)"},
		{"TIME1",	"時間(&T)"},
		{"TIME2",	"時間(&I)"},
		{"DATABASE_NOT_CONFIGURED",	"データベースが設定されていません(［ツール］->［ZENworksインベントリ］->［DBの設定］をクリックします)"},
		{"TIMEGUI_HTML1",	"日付と時刻を選択します。"},
		{"TIMEGUI_HTML2",	"ワークステーションスキャンステータスには、指定した時間の範囲のNovell eDirectoryおよびデータベースのステータスが表示されます。"},
		{"TIMEGUI_DATE1",	"開始日: "},
		{"TIMEGUI_DATE2",	"終了日: "},
		{"WRONG_DATE_ERROR_MSG",	"開始日は終了日よりも前です"},
		{"ERRTITLE",	"ワークステーションスキャンステータス"},
		{"NO_CONTAINER_SELECTED",	"コンテナオブジェクトを選択してください"}
	};
}
