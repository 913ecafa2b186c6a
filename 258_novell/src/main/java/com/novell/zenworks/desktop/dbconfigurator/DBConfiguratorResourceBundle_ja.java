/*
 * Supplies Japanese text for the database configuration tool under the same keys as the French
 * bundle. ResourceBundle.getBundle picks it for Japanese locales, and ListResourceBundle turns the
 * array into its lookup map.
 */
package com.novell.zenworks.desktop.dbconfigurator;

import java.util.ListResourceBundle;

public class DBConfiguratorResourceBundle_ja extends ListResourceBundle {

	/**
	 * Returns the private array without copying it. The base class calls this when it first needs
	 * a value.
	 */
	public Object[][] getContents()
	{ 
		// The shared static array is returned as it is, so every instance sees the same rows.
		return contents ; 
	} 

	private static final Object[][] contents ={ 
			// Required snapin collection attributes 
		{ "Snapin-Collection-Name", "Sample Software Zenworksスナップイン" }, 
		{ "Snapin-Collection-Description", "Zenworksツール。" }, 
		{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1998 Sample Software Corp.  All Rights Reserved." }, 
		{ "Snapin-Collection-Vendor-Name", "Sample Software Corp." }, 
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Sample City, ST  00000" }, 
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" }, 
		{ "Snapin-Collection-Vendor-Support-Phone", "(000) 000-0000" }, 

			// SnapinStart strings 
		{ "SNAPIN_NAME", "DBConfiguratorのメニュー名" }, 
		{ "SNAPIN_DESCR", "DBConfiguratorのメニュー" }, 
		{"Configure_DB", "DBの設定(&C)..." }, 
		{"Configure_DB_RGTCLK", "DBの設定(&C)..." }, 
		
					//Configure database objects  
		{"ConfigureDB_Title","ZENworksデータベースの設定"}, 
		{"Failure_Configure","インベントリデータベースに接続できません。\nデータベースオブジェクトのプロパティが適切に設定されていることを確認してください。"},
		{"db_not_up","インベントリデータベースに接続できません。\nデータベースが稼働しているかどうかを確認してください。"}, 
		{"Success_Configure","ZENworksデータベースが設定されました。"},
		{"FAILURE_STICKY","\n\n セッション間で環境設定を保存できません。"},
		
					//Error messages for locating the database objects
		{"No_DB_Objects","データベースオブジェクトの場所を特定できません。"}, 
		{"Error_DB_Objects","データベースオブジェクトの取得中にエラーが発生しました。"}, 
		{"Error_no_object","データベースオブジェクトが見つかりません。\n名前が変更されたか、または削除された可能性があります。\n変更後のデータベースオブジェクトを選択してください。"}, 

			//GUI 
		{"Enter_IP","ZENworksデータベースオブジェクトを選択してください:"}, 
		{"PORT_NULL","有効なデータベースポート番号を入力してください"},
		
		
				//Error messages for database could not be reached 
		{"db_common_error_message","インベントリデータベースに接続できません。\nデータベースオブジェクトのプロパティが適切に設定されており、\nデータベースが稼働しているかどうかを確認してください"}, 
		
				//Error message for finding the database service name 
		{"Error_NoDSN","データベースサービス名情報が見つかりません。\nデータベースオブジェクトのプロパティが適切に設定されていることを確認してください。"},
		
						//Button labels 
		{"OK","OK"}, 
		{"CANCEL","キャンセル"}, 
		{"HELP","ヘルプ(&H)"}, 
		{"BROWSE","参照(&B)"}, 
		{"STICKY","複数のセッションに設定を適用する(&A)"}, 
		{"Browse_tip","ZENworksデータベースオブジェクトのブラウズ"}
	}; 
}
