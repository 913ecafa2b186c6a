/*
 * Holds the Japanese strings for a server inventory policy snap-in. These cover tab, menu and
 * snap-in names, help-set identifiers, scan and schedule labels, import/export and proxy-server
 * prompts, and error, warning and confirmation messages. ListResourceBundle calls getContents when
 * the bundle is first searched and copies the rows into its own map. getString then answers from
 * that map and falls back to a parent bundle for keys absent here. Unlike the escaped Portuguese
 * bundle, the Japanese text is written as raw characters, so the source must be compiled with a
 * matching encoding. Multi-line entries such as SAVEDATA_MESSAGE embed \n and depend on the
 * displaying component to honour it.
 */
package com.novell.zenworks.server.inventory.snapins;

import java.util.ListResourceBundle;

/**
 * This class contains all of the resources for the Policy snapins.
 */
public class Srv_Inv_PolicyResources_ja extends ListResourceBundle
{
	/**
	 * The array of key-value pairs.
	 */
	private static final Object[][] m_contents =
	{
		{"BC_WARN_LABEL", "注: このプロパティページを使用して、ZENworks for Servers (ZfS) 3.0またはZfS 3.0.2がインストールされているインベントリ対象のサーバに対するソフトウェアスキャンを設定します。これらの設定は、ZENworks 6.5 Server Managementがインストールされているインベントリ対象のサーバには適用できません。"},

		{"Key_Str_HelpSet", "novellzeninven"},
		{"Key_Str_HelpFile", "workstation_inv_policy"},

		// inventory server object panel resources.
		{"INVSRVTXT", "ワークステーションを追加するインベントリサービスのDNを選択または入力してください。"},
		{"INVSRVTITLE", "インベントリサービス"},
		{"SWSCANCHK", "ソフトウェアスキャンを有効にする"},
		{"SWSCANBT", "カスタムスキャンエディタ(&E)"},
		{"BROWSEBT", "参照(&B)"},
		{"IP_ADDRESS_LBL", "サーバのIPアドレス/DNS名(&S):"},

		// full scan schedule resources.
		{"INVFULLSCANTITLE", "定期的なフルスキャンスケジュール"},
		{"FULLSCANBT", "フルスキャンスケジュール(&S)"},

		// software scan resources.
		{"SWSCANTITLE", "ソフトウェアスキャン"},

		// error resources.
		{"ERRTITLE", "サーバインベントリポリシー"},

		{"ERROR1", "このツリーにはインベントリサービスオブジェクトは存在しません。既存のインベントリサービスオブジェクトを選択してください。"},
		{"ERROR2", "インベントリサービスオブジェクトはインベントリの役割を提供しません。"},
		{"ERROR3", "インベントリサービスオブジェクトが有効ではありません。このインベントリサービスオブジェクトのスキャンディレクトリパスは設定されていません。"},
		{"ERROR4", "ポリシーの種類が無効です。Windows 95/98ワークステーションのデフォルトのインベントリポリシーが使用されます。"},
		{"ERROR5", "インベントリサービスオブジェクトが有効ではありません。プロパティが正しく設定されていません。"},

		{"WARNING1", "このポリシーのポリシーパッケージが見つかりません。NetWareサーバインベントリポリシーが使用されます。"},

		{"SWSCANTXT", "ワークステーションでスキャンするソフトウェアパッケージのリストをカスタマイズします:"},

		{"TAB_NAME", "サーバインベントリポリシー"},
		{"MENU_NAME", "サーバインベントリポリシー"},
		{"SNAPIN_NAME", "サーバインベントリポリシースナップイン"},
		{"SNAPIN_DESCR", "サーバインベントリポリシースナップインの説明"},

		{"GENERAL_TAB_NAME", "一般"},
		{"SOFTWARE_SCAN_TAB_NAME", "ソフトウェアスキャン"},
		{"HARDWARE_SCAN_TAB_NAME", "ハードウェアスキャン"},
		{"INI_EDITOR_TAB_NAME", "設定エディタ"},

		{"INI_ASSET_INFO", "アセット情報"},
		{"INI_ZIPPED_NAMES", "圧縮された名前"},
		{"INI_IBMNAMES", "IBMNames"},
		{"INI_SWRULES", "SWRules"},
		{"INI_HWCONFIGRULES", "HWRules"},

		{"HARDWAR_SCAN_COONFIGURATION", "ハードウェアスキャンの設定"},
		{"CUSTOM_ATTR_BUTTON", "カスタム属性エディタ(&A)"},
		{"DMI_SCAN", "DMIスキャンを有効にする"},
		{"WMI_SCAN", "WMIスキャンを有効にする"},
		{"PROBE_SCAN", "スキャンの探知"},
		{"PRODUCT_ID", "製品識別情報"},
		{"FILE_LOCATION", "ファイルの場所のスキャン"},


		{"MAIN_PAGE_LABEL", "サーバインベントリポリシーの設定"},
		{"CUSTOM_EXE_LABEL", "カスタムスキャン実行可能ファイル:"},
		{"INVENTORY_SERVICE_LABEL", "インベントリサービスオブジェクトのDN:"},

		{"FULL_SCAN_LABEL", "フルスキャンスケジュールの設定"},
		{"SWSCANFILE", "カスタムファイルスキャン(&F)"},
		{"OK", "OK"},
		{"OK_MNEMONIC", "O"},

		{"IMPORT", "インポート"},
		{"IMPORT_MNEMONIC", "I"},
		{"EXPORT", "エクスポート"},
		{"EXPORT_MNEMONIC", "E"},
		{"HELP", "ヘルプ"},
    	{"HELP_MNEMONIC", "hotkey for Help"},
    	{"INVALID_FILE", "ファイルは無効であるか、壊れています。"},
    	{"ERROR_IMPORT", "ファイルにデータをインポート中にエラーが発生しました。"},
    	{"ERROR_EXPORT", "ファイルにデータをエクスポート中にエラーが発生しました。"},

		{"NEWDATA_MESSAGE", "既存のデータはすべて失われます。"},
		{"SAVEDATA_MESSAGE", " データは保存されていません。\n保存しますか?"},
		{"NEWDATA_TITLE", "確認"},
		{"NDS_WRITE_ERROR", "ファイル内のデータが壊れているためNovell eDirectoryに書き込むことができません。"},

		{"IP_ADDR_ERROR", "プロキシサーバのIPアドレス/DNS名が有効ではない可能性があります。\n続行しますか?"},
		{"PORT_ERROR", "有効なプロキシサーバのポートを入力します"},

		{"PROXY_IP", "IPアドレス/DNS名: "},
		{"PROXY_IP_MNEMONIC", "A"},
		{"PROXY_PORT", "ポート : "},
		{"PROXY_PORT_MNEMONIC", "o"},
		{"PROXY_TITLE", "プロキシサーバの設定"}

	};

	/**
	 * Returns the array of key-value pairs to this ListResourceBundle's parent.
	 * @return The array of key-value pairs.
	 */
	protected Object[][] getContents()
	{
		// Returns the static array itself. Every row must pair a String key with a non-null value,
		// because the inherited map-building step throws NullPointerException on a null key or
		// value. If a key appeared twice, the later row would replace the earlier one, since rows
		// are put into the map in order.
		return m_contents;
	}
}
