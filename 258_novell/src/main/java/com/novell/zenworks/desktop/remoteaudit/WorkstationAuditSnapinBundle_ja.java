/*
 * Provides the Japanese texts for the remote audit view; java.util.ResourceBundle picks this class
 * by its _ja suffix for a Japanese locale and reads the table below through ListResourceBundle.
 */
package com.novell.zenworks.desktop.remoteaudit;

import java.util.ListResourceBundle;

/**
 * This class contains the locale-dependent texts
 */
public class WorkstationAuditSnapinBundle_ja extends ListResourceBundle 
 {
	/**
	 * Returns the shared static table, which ListResourceBundle reads when it builds its key map.
	 * getString casts each value to String, so every value here must be a String.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}
		
    /**
     * Pairs of {key, Japanese text}. The Close value keeps its "(&C)" suffix as plain characters,
     * and this class does not interpret it. Unit texts such as " 時間 " and " 分 " have spaces on
     * both sides, while " 秒" has none after it, so it adds no trailing space when it comes last in
     * a joined duration.
     */
    static final Object[][] contents = 
    {
   		/*Remote Audit*/
	    {"REMOTE_AUDIT","リモート監査" },     
	    /*RemoteManagement Audit Information for*/
	    {"RMAuditLabel","リモート管理監査 "},	    
	    /*Total Records*/
	    {"NoOfRecords","合計レコード: "},	    
	    /*Retrieving data from the Database*/
	    {"WAITING","データベースからデータを取得中..."}, 	    
	    /*Operation Time*/
	    {"StartTime","操作の時間"}, 	   	    
	    /*Close*/
		{"Close","閉じる(&C)"}, 	   	    
	    /*Duration*/
		{"Duration","期間"}, 	   	    
	    /*Console Machine*/
		{"ConsoleMachine","コンソールコンピュータ"}, 	   	    
	    /*Console User*/
		{"ConsoleUser","コンソールユーザ"}, 	   	    
	    /*Operation*/
		{"Operation","操作"}, 	   	    
	    /*Status*/
		{"OperationStatus","ステータス"}, 	   	    
        
		{"Key_String_ErrorTitle", "RM監査"},
		{"Key_String_Info", "情報"},
		{"Key_String_Msg_1","1706: データベースが設定されていません。［ツール］->［ZENworksインベントリ］->［DBの設定］の順にクリックします。"},
		{"Key_String_Msg_2", "1707: データベースに接続することができません。データベースが実行されているかどうかを確認してください。"},
		{"Key_String_Msg_3", "1703: データベースから情報を取得することができません。"},
		{"Key_String_Msg_4", "1702: データベースが空です。"},
		{"Key_String_Msg_5", "1708: インベントリがインストールされていません。リモート監査ではインベントリがインストールされている必要があります。"},
		{"Key_String_Msg_6", "監査情報 "},
		{"Key_String_Msg_7", " データベースに存在しません。"},
		{"Key_String_Msg_8", "1709: インベントリデータベースがZENworks for Desktops 4にアップグレードされていません。\n" +
							"既存のインベントリ情報をZENworks for Desktops 3.x\n" +
						  	"データベースからZENworks for Desktops 4.0データベースに移行してください。"},
		{"Key_String_Msg_9", "データベースをアップグレードしています。しばらくしてからやり直してください。"},
		{"Key_String_Msg_10", "設定したデータベースは互換性のあるデータベースではありません。\n以前のバージョンのZENworksデータベースにアクセスしようとしています。"},
		{"Key_String_Msg_11", "設定したデータベースは互換性のあるデータベースではありません。\n新しいバージョンのZENworksデータベースにアクセスしようとしています。"},
		{"Key_String_Hours", " 時間 "},
		{"Key_String_Minutes", " 分 "},
		{"Key_String_Seconds", " 秒"},
		{"Key_String_Unknown", "不明"},
		{"Key_String_RemoteControl", "リモートコントロール"},
		{"Key_String_RemoteView", "リモートビュー"},
		{"Key_String_FileTransfer", "ファイル転送"},
		{"Key_String_RemoteExecute", "リモート実行"},
		{"Key_String_Diagnostics", "診断"},
				
	    /*Successful*/
		{"Key_Successful","成功"}, 	   	    
	    /*Unsuccessful*/
		{"Key_Unsuccessful","失敗"} 	   	    
	};
}
