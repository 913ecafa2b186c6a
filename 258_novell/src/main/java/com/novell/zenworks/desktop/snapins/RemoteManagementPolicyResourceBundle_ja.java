/*
 * Supplies the Japanese text, plus one font, for the remote management policy pages, dialogs,
 * buttons and error messages, as key-value pairs that a ResourceBundle lookup serves when the
 * requested locale resolves to Japanese. The class holds no logic of its own. The static table is
 * built once when the class initializes, and getContents hands it to ListResourceBundle, which
 * turns the pairs into a lookup map the first time any key is asked for. Callers then fetch values
 * through getString or getObject with the same keys. A key absent here is searched for in the
 * parent bundle, if the bundle chain has one, before a MissingResourceException is thrown.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name, appending the locale suffix to the base name
 * and instantiating it reflectively. The class must therefore stay public with a public
 * no-argument constructor, here the implicit one. If the class or its package is renamed, Japanese
 * lookups fall back to whatever other bundle the search finds, or fail.
 */
public class RemoteManagementPolicyResourceBundle_ja extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this, not application code. Each inner array must be exactly a
    * String key followed by its value, and a null key or value makes the base class throw
    * NullPointerException when it builds its map. If a key appears twice, the later entry in the
    * array replaces the earlier one, because pairs are put into the map in order. Keys are matched
    * exactly, including case and spaces, so an entry whose key contains a space between two words
    * must be requested with that space.
    */
   public Object[][] getContents()
   {
      // Most values are String, but DIALOG_FONT holds a java.awt.Font built with style 1, which is
      // Font.BOLD, at 12 points. It must be read with getObject and cast, because getString on
      // that key throws ClassCastException. Labels keep their embedded \n line breaks and
      // parenthesized ampersand-letter markers exactly as written; nothing in this class
      // interprets them, so whatever displays the text decides how they are handled. Because the
      // Font is created inside the table, AWT classes must be loadable when this class
      // initializes.
      return contents;
   }
   

   //Common Dialog Box strings
   private static final Object[][] contents = 
   {
      {"ADD","追加"},
      {"DELETE","削除"},
      {"ERROR","エラー"},
      {"WARNING", "警告"},
      {"INFORMATION" , "情報"},
      {"CANCEL" , "キャンセル"},
      {"CLOSE" , "閉じる"},
      {"HELP", "ヘルプ"},
      {"OK", "OK"},
      {"REMOTE_MANAGEMENT", "リモート管理"},
      
      // SnapinPages strings
      {"REMOTE_MANAGEMENT_PAGE_TAB" , "リモート管理"},
      {"REMOTE_MANAGEMENT_PAGE_MENU", "リモート管理"},
      {"REMOTE_MANAGEMENT_PAGE_NAME" , "リモート管理"},
      {"REMOTE_MANAGEMENT_PAGE_DESCRIPTION" , "リモートコントロールポリシーのリモート管理ページ"},
      
      // Property Pages strings
      {"RC_SETTING_TITLE" , "リモート管理権でこれらの設定を使用:"},
      {"RC_SETTING_IGNORE_POLICY" , "これらの設定を使用し、ワークステーションリモート管理ポリシーを無視する(&U)"},
      {"RC_SETTING_IGNORE_USER_POLICY" ,"これらの設定を使用し、ユーザのリモート管理ポリシーを無視する(&U)"},

      // General tab     
      {"RC_SETTING_GENERAL_TAB_TITLE", "一般"},
      {"ENABLE_CHAT", "チャットの使用(&C)"},
      {"ENABLE_DIAGNOSTICS", "診断を有効にする(&D)"},
      {"ENABLE_AUDIT", "監査を有効にする(&E)"},
      {"ENABLE_PASSWORD_BASED_RM", "パスワードベースのリモート管理を有効にする(&W)"},
      {"ENABLE_SESSION_ENCRYPTION", "セッションの暗号化を有効にする(&S)"},
      {"ENABLE_AIC", "ユーザがリモートセッションを要求することを許可(&Q)"},
      {"ENABLE_LOGIN_EVENT", "新規ユーザに権限を要求するときにセッションを終了する(&T)"},
      {"ENABLE_NAT", "NAT/プロキシからの接続を受け入れる(&A)"},
      {"PROMPT_USER_FOR_NAT_PERMISSION", "ユーザにNAT/プロキシからの接続を受け入れる権限を要求する(&M)"},
      {"ENABLE_CHAT_NA_WIN31", "Windows 3.1クライアントはチャットを利用できません。"},
      {"ENABLE_DIAGNOSTICS_NA_WIN31", "Windows 3.1クライアントは診断情報を利用できません。"},
      {"ENABLE_AUDIT_NA_WIN31", "監査は、Windows 3.1クライアントで利用できません。"},
      {"ENABLE_PASSWORD_RM_NA_WIN31", "パスワードベースのリモート管理は、 Windows 3.1クライアントで利用できません。"},
      {"ENABLE_SESSION_ENCRYPTION_NA_WIN31", "Windows 3.1クライアントでは、セッションを暗号化できません。"},
      {"ENABLE_AIC_NA_WIN31", "要求セッションはWindows 3.1クライアントで利用できません"},
      {"ENABLE_LOGIN_EVENT_NA_WIN31", "ログインイベント機能は、Windows 3.1クライアントで利用できません。"},
      {"ENABLE_DISPLAY_RC_ICON", "ユーザにリモート管理エージェントアイコンを表示(&I)"},
      {"DEFAULT_PROTOCOL_FOR_RC_RV", "リモートコントロールとリモートビューに使用するデフォルトのプロトコル(&P)"},
      {"PROTOCOL_IPX", "IPX"},
      {"PROTOCOL_IP", "IP"},
      
      {"STARTUP_LABEL", "コンソールユーザのリモートコントロール/ビューの起動タイムアウト(&R)"},
      {"MINUTES_STRING", "分"},
      
      // Control Tab
      {"RC_SETTING_CONTROL_TAB_TITLE" , "コントロール"},
      {"ENABLE_REMOTE_CONTROL", "リモートコントロールを有効にする(&E)"},      
      {"PROMPT_USER_FOR_RC_PERMISSION", "リモートコントロールの確認メッセージをユーザに対して表示する(&P)"},
      {"GIVE_USER_AUDIBLE_SIGNAL", "リモートコントロールの実行をユーザに音で知らせる(&A)"},
      {"EVERY_STRING", "毎(&V)"},
      {"SECONDS_STRING", "秒"},
      {"GIVE_USER_VISIBLE_SIGNAL", "リモートコントロールの実行をユーザにメッセージで知らせる(&G)"},
      {"DISPLAY_NAME_OF_INITIATOR", "オペレータ名表示間隔(&N)"},
      {"LOCK_KB_MOUSE", "ユーザのキーボードとマウスのロックを許可(&L)"},
      {"HOST_BLANK", "ユーザ画面の消去を許可(&B)"},

      // View tab     
      {"RC_SETTING_VIEW_TAB_TITLE" , "表示"},
      {"ENABLE_REMOTE_VIEW" , "リモートビューを有効にする(&E)"},
      {"PROMPT_USER_FOR_RV_PERMISSION", "ユーザに対してリモートビューの許可を求めるプロンプトを表示(&P)"},
      {"GIVE_USER_AUDIBLE_SIGNAL_RV", "ユーザに対してリモートビューの実行時にブザーで知らせる(&S)"},
      {"GIVE_USER_VISIBLE_SIGNAL_RV", "ユーザに対してリモートビューの実行時に視覚的に知らせる(&G)"},

      // File transfer tab      
      {"RC_SETTING_FILE_TRANSFER_TAB_TITLE" , "ファイル転送"},
      {"ENABLE_FILE_TRANSFER" , "ファイル転送を有効にする(&E)"},
      {"PROMPT_USER_FOR_FILE_TRANSFER_PERMISSION", "ユーザに対してファイル転送の許可を求めるプロンプトを表示(&P)"},

      // Remote Execute tab     
      {"RC_SETTING_REMOTE_EXECUTE_TAB_TITLE", "リモート実行"},
      {"ENABLE_REMOTE_EXECUTE", "リモート実行を有効にする(&E)"},
      {"PROMPT_USER_FOR_REMOTE_EXECUTE_PERMISSION", "ユーザに対してリモート実行の許可を求めるプロンプトを表示(&P)"},
      
      // Button labels
      {"RC_SETTING_CONTROL_BUTTON", "リモートコントロール(&R)"},
      {"RC_SETTING_VIEW_BUTTON", "リモートビュー(&V)"},
      {"RC_SETTING_CHAT_BUTTON", "チャット(&C)"},
      {"RC_SETTING_FTP_BUTTON", "ファイル転送(&F)"},
      {"RC_SETTING_DIAGNOSTICS_BUTTON", "診断(&D)"},
      {"RC_SETTING_REMOTE_EXECUTE_BUTTON", "リモート実行(&E)"},
      {"RC_SETTING_REMOTE_WAKEUP_BUTTON", "リモートウェイクアップ(&W)"},
      {"RC_SETTING_AUDIT_BUTTON", "リモート監査(&A)"},
      {"RC_SETTING_PING_BUTTON", "リモート管理エージェントにpingする(&P)"},
      {"REM_OP_BUTTON", "リモート操作(&R)"},

      // buttons in parent dialog
      {"POLICY_WIZARD_BUTTON", "ポリシーウィザード(&W)..."},
      
      // general strings in common code
      {"DATA_ON_PAGE_MAY_NOT_BE_VALID" , "ページ上の一部のデータは有効ではない可能性があります。"},
      {"INVALID_ENTRY_ERROR" , "無効なエントリが見つかりました。表示されているデータは不完全である可能性があります。"},
      {"CAN_ONLY_ADD_SELF","自分自身のユーザオブジェクトを追加する権利しかありません。リストに自分のユーザオブジェクトを追加しますか?"},
      {"SELF_EXISTS","自分自身のユーザオブジェクトを追加する権利しかありません。自分のユーザオブジェクトはすでにリストに含まれています。"},      
      {"ADD_FAILED","予期しないエラーが発生しました。\n一部のアイテムは追加されなかった可能性があります。"},
      {"SOME_NOT_ADDED","一部のアイテムはリストに追加されなかった可能性があります。"},
      {"DATA_NOT_SAVED","一部のデータは正しく保存されていない可能性があります。"},
      {"CAN_ONLY_DELETE_SELF","自分自身のユーザオブジェクトを追加する権利しかありません。"},
      
      //wizard panel for profile strings
      {"PROFILE_NOT_ADDED","プロファイルは追加されませんでした。"},
      {"INVALID_PROFILE", "入力されたプロファイルオブジェクトは有効ではありません。\n有効なプロファイルオブジェクトを入力してください。"},
      {"INVALID_DATE_OR_TIME","入力された日時は有効ではありません。"},
      
      {"OPERATION_VETOED","別のスナップインにより、この操作が拒否されました。\nリレーションシップの一部が正しくセットアップされていない可能性があります。"},
      {"RELATIONS_NOT_CORRECT","追加または削除されたオブジェクトとこのオブジェクトとのリレーションシップの一部が\n正しくセットアップされていない可能性があります。手動でセットアップしてください。"},
      {"IO_EXCEPTION_ERROR","IO例外エラー"},
      
      //default font
      {"DIALOG_FONT" , new Font("ダイアログ",1,12)},

      {"AUDIBLE_SIGNAL_NAME", "通知音タイマースピナボックス"},
      {"AUDIBLE_SIGNAL_DESCRIPTION", "スピナボックスでは、通知音の時間を秒単位で調整できます。"},
      {"VISIBLE_SIGNAL_NAME", "ビジュアルサインタイマースピナボックス"},
      {"VISIBLE_SIGNAL_DESCRIPTION", "スピナボックスでは、ビジュアルサインの時間を秒単位で調整できます"},
      {"TIMEOUT_NAME", "タイムアウトスピナボックス"},
      {"TIMEOUT_DESCRIPTION", "スピナボックスでは、タイムアウトの時間を分単位で調整できます"},
      
      {"RemoteControl", "リモートコントロール"},
      {"RemoteView", "リモートビュー"},
      {"Remote Wakeup", "リモートウェイクアップ"},
      {"ErrorTitle", "リモート管理"},
      {"Execute Program", "リモート実行要求"},
      {"NOTCP_RC", "リモートコントロールを起動できません。\nリモートコントロールを起動する権利があることを確認し、\nワークステーションでTCP/IPが設定されていることを確認してください\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NOTCP_RV", "リモートビューを起動できません。\nリモートビューを起動する権利があり、\nワークステーションでTCP/IPが設定されていることを確認してください\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NOTCP_FTP", "ファイル転送を起動できません。\nファイル転送を起動する権利があり、\nワークステーションでTCP/IPが設定されていることを確認してください\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NOTCP_DIAG", "診断を起動できません。\n診断を実行する権利があり、\nワークステーションでTCP/IPが設定されていることを確認してください\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NOTCP_RE", "リモート実行を起動できません。\nリモート実行に対する権利があることを確認し、\nワークステーションでTCP/IPが設定されているかどうかを確認してください。\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NOUDP_WOL", "リモートウェイクアップを起動できません。\nリモートウェイクアップを実行する権利があることを確認し、\nワークステーションでTCP/IPが設定されているかどうかを確認してください。\nエラーが解消されない場合は、Novell Technical Servicesにご連絡ください。"},
      {"NO_WOL_RIGHTS", "ワークステーションをリモートから起動する権利がありません。"},
      {"ERROR_WRITE_NDS", "ワークステーションオブジェクトに情報を書き込むことができません。\nワークステーションをリモートから起動する権利があることを確認してください。"},
      {"ERROR_READ_NDS", "ワークステーションオブジェクトから情報を取得できません。\nワークステーションがスキャンされ、ワークステーションを起動する権利があることを確認してください。"},
      {"Invalid_IP_Subnet", "ワークステーションオブジェクトに格納されているIPアドレスまたはサブネットマスクが無効です。\nリモートウェイクアップを実行できません。エラーが解消されない場合は、Novell Technical Servicesにご連絡ください。."},
      
      {"LocalOperationError", "1753: リモートセッションをローカルマシンに対して開始できません。"},
      {"RCNotLaunched", "1755: リモートコントロールを起動できません。Rcconsole.exeが存在しません。\n ZENworksリモート管理スナップインを再インストールしてください。"},
      {"RVNotLaunched", "1756: リモートビューを起動できません。Rcconsole.exeが存在しません。\nZENworksリモート管理スナップインを再インストールしてください。"},
      {"FTPNotLaunched", "ファイル転送を起動きでません"},
      {"RENotLaunched", "リモート実行を起動できません"},
      {"DiagnosticsNotLaunched", "診断を起動できません"},
      {"RemoteWakeUpNotLaunched", "リモートマシンをウェイクアップできません"},

      
   };
}
