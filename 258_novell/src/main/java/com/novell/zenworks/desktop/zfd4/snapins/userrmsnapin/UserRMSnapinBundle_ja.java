/*
 * Supplies the Japanese text for the same remote-management dialog, using the same keys in the
 * same order as the French table. A Japanese locale makes ResourceBundle load this class by its
 * _ja suffix. getContents hands over the table, and later getString calls are answered from it by
 * key.
 */
package com.novell.zenworks.desktop.zfd4.snapins.userrmsnapin;

import java.util.ListResourceBundle;

/**
 * Here each label puts the '&' inside a bracketed Latin letter appended to the Japanese word, as
 * in "操作(&N)", while the French table puts it before a letter of the word itself, as in
 * "Opé&ration". Both strings are returned unchanged, so the caller's handling of '&' must work for
 * either form. Error values begin with the same number as in French but are written "1751: " with
 * no space before the colon.
 */
public class UserRMSnapinBundle_ja extends ListResourceBundle {

    /** Override getContents and provide an array, where each item in the array
	  is a pair of objects. The first element of each pair is the key, which
      * must be a String, and the second element is the value associated with
      * that key.
	  */
	public Object[][] getContents() {
		// As in the French bundle, the static array is returned as is and read once into a map on
		// the first lookup. Keys missing here fall back to the parent bundle, and getString throws
		// MissingResourceException when no bundle in the chain has them.
		return contents;
	}
	
	/** Create an array of pairs.
	  */
	static final Object[][] contents = {
		// Title/Description
		{"Key_String_Title",                                    "リモート管理"},
		{"Key_String_RemoteManagementMenuItem",                 "リモート管理(&G)"},

		// Labels
		{"Key_String_WorkstationLabel",                         "ワークステーション(&W)"},
		{"Key_String_OperationLabel",                           "操作(&N)"},
		{"Key_String_ModeLabel",                                "認証モード"},
		{"Key_String_RadioButton_DS",                           "ディレクトリ(&D)"},
		{"Key_String_RadioButton_Password",                     "パスワード(&P)"},
		{"Key_String_RemoteControlLabel",                       "リモートコントロール"},
		{"Key_String_RemoteViewLabel",                          "リモートビュー"},
		{"Key_String_FileTransferLabel",                        "ファイル転送"},
		{"Key_String_DiagnosticsLabel",                         "診断"},
		{"Key_String_RemoteExecuteLabel",                       "リモート実行"},
		
		// Accessibility
		{"Key_String_MenuAccessibleName",                       "リモート管理メニューアイテム"},
		{"Key_String_MenuAccessibleDescription",                "リモート管理ダイアログボックスを表示するメニューアイテム"},
		{"Key_String_IPAddressAccessibleName",                  "ワークステーションのIPアドレス"},
		{"Key_String_IPAddressAccessibleDescription",           "ワークステーションのIPアドレスを入力するフィールド"},
		{"Key_String_OperationAccessibleName",                  "リモート管理操作"},
		{"Key_String_OperationAccessibleDescription",           "実行するリモート管理操作を入力するフィールド"},
		{"Key_String_DSRBAccessibleName",                       "ディレクトリラジオボタン"},
		{"Key_String_DSRBAccessibleDescription",                "ディレクトリ認証モードを選択するラジオボタン"},
		{"Key_String_PasswordRBAccessibleName",                 "パスワードラジオボタン"},
		{"Key_String_PasswordRBAccessibleDescription",          "パスワード認証モードを選択するラジオボタン"},
		{"Key_String_PasswordAccessibleName",                   "ワークステーションパスワード"},
		{"Key_String_PasswordAccessibleDescription",            "ワークステーションのパスワードを入力するフィールド"},
		
		// Error and Status messages
		{"Key_String_IPAddressMissingError",                    "1751: ターゲットコンピュータのIPアドレスまたはDNS名を入力します。"},
		{"Key_String_VerifyIPAddressError",                     "1752: IPアドレスまたはDNS名が存在しません。\n有効なIPアドレスまたはDNS名を入力し、再試行してください。"},
		{"Key_String_LocalOperationError",                      "1753: リモートセッションをローカルマシンに対して開始できません。"},
		{"Key_String_PasswordMissingError",                     "1754: パスワードが入力されていません。ターゲットコンピュータに設定されたパスワードを入力してください。"},
		{"Key_String_UnableToLaunchRC",                         "1755: リモートコントロールを起動できません。Rcconsole.exeが存在しません。\n ZENworksリモート管理スナップインを再インストールしてください。"},
		{"Key_String_UnableToLaunchRV",                         "1756: リモートビューを起動できません。Rcconsole.exeが存在しません。\nZENworksリモート管理スナップインを再インストールしてください。"},
		{"Key_String_UserNotLoggedInError",                     "1759: 選択されたユーザがワークステーションにログインしていません。"},
		{"Key_String_AdminUserIdentificationError",             "1760: eDirectoryにログインしているユーザを特定できません。"},
		{"Key_String_VerifyIPAddress",                          "ステータス: IP アドレスを確認中..."},

		{"Key_String_RemoteExecutePrompt",                      "プログラムの実行"},

		// Buttons
		{"Key_String_Button_OK",                                "OK(&O)"},
		{"Key_String_Button_Cancel",                            "キャンセル(&C)"},
		{"Key_String_Button_Help",                              "ヘルプ(&H)"},

		// Error Dialog
		{"Key_String_Error",                                    "エラー"}
	};

}  // End class definition.
