/*
 * Provides Japanese text for the remote management snap-in: menu labels, field labels,
 * accessibility names and descriptions, numbered error messages and button captions. The class
 * only hands its pair table to ListResourceBundle, which indexes it by key. Calling getString with
 * one of these keys on a bundle loaded for a Japanese locale returns the matching text, and keys
 * absent here are looked up in the parent bundle chain.
 */
package com.novell.zenworks.desktop.zfd4.snapins.passwordsnapin;

import java.util.ListResourceBundle;

/**
 * The _ja suffix lets getBundle select this class for Japanese locales ahead of any base bundle
 * with the same package and name.
 */
public class PasswordSnapinBundle_ja extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy; ListResourceBundle reads it once
	 * when it builds its lookup map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a key with its text. A null key or value makes the first lookup throw
	 * NullPointerException, and if a key is repeated, the later row wins.
	 */
	static final Object[][] contents =
	{
    {"Key_String_Title", "リモート管理"},
    {"Key_String_SnapinName", "リモート管理"},
    {"Key_String_SnapinDescription", "リモート管理スナップイン"},

    {"Key_String_RemoteManagementMenu", "ZENworksリモート管理(&M)"},
    {"Key_String_RemoteConsoleMenu", "リモートコンソール(&C)"},
    {"Key_String_WindowsMenuItem", "&Windows"},
    {"Key_String_Windows", "Windows"},
    {"Key_String_NetWareMenuItem", "&NetWare"},
    {"Key_String_NetWare", "NetWare"},
    {"Key_String_LinuxMenuItem", "LINUX(&L)"},
    {"Key_String_Linux", "LINUX"},
    {"Key_String_UnixMenuItem", "UNIX(&U)"},
    {"Key_String_Unix", "UNIX"},
    
    {"Key_String_AgentLabel", "エージェント(&A)"},
    {"Key_String_PasswordLabel", "パスワード(&P)"},
    {"Key_String_OperationLabel", "操作(&N)"},

    {"Key_String_RemoteControlTerminalLabel", "リモート制御のLinux端末"},
    {"Key_String_RemoteControlLabel", "リモートコントロール"},
    {"Key_String_RemoteViewLabel", "リモートビュー"},
    {"Key_String_FileTransferLabel", "ファイル転送"},
    {"Key_String_DiagnosticsLabel", "診断"},
    {"Key_String_RemoteExecuteLabel", "リモート実行"},
    
    {"Key_String_IPAddressAccessibleName", "エージェントのIPアドレス"},
    {"Key_String_IPAddressAccessibleDescription", "エージェントのIPアドレスを入力するフィールド"},
    {"Key_String_PasswordAccessibleName", "エージェントのパスワード"},
    {"Key_String_PasswordAccessibleDescription", "エージェントのパスワードを入力するフィールド"},
    {"Key_String_OperationAccessibleName", "リモート管理操作"},
    {"Key_String_OperationAccessibleDescription", "実行するリモート管理操作を入力するフィールド"},

    {"Key_String_IPAddressMissingError", "1751: ターゲットコンピュータのIPアドレスまたはDNS名を入力します。"},
    {"Key_String_VerifyIPAddressError", "1752: IPアドレスまたはDNS名が存在しません。\n有効なIPアドレスまたはDNS名を入力し、再試行してください。"},
    {"Key_String_LocalOperationError", "1753: リモートセッションをローカルマシンに対して開始できません。"},
    {"Key_String_PasswordMissingError", "1754: パスワードが入力されていません。ターゲットコンピュータに設定されたパスワードを入力してください。"},
    {"Key_String_UnableToLaunchRC", "1755: リモートコントロールを起動できません。Rcconsole.exeが存在しません。\n ZENworksリモート管理スナップインを再インストールしてください。"},
    {"Key_String_UnableToLaunchRV", "1756: リモートビューを起動できません。Rcconsole.exeが存在しません。\n ZENworksリモート管理スナップインを再インストールしてください。"},
    {"Key_String_PropertyFileMissingError", "1757: query.propertiesファイルが存在しません。ZENworksリモート管理スナップインを再インストールしてください。"},
    {"Key_String_PropertyFileReadError", "1758: query.propertiesファイルが破損しているか、または存在しません。ZENworksリモート管理スナップインを再インストールしてください。"},
    {"Key_String_InvalidDisplayNumberError", "1761: 有効なディスプレイ番号を入力してください。"},
    {"Key_String_UnableToLaunchPuTTY", "1763: Unixリモートコントロールを起動できません。Putty.exeが存在しません。\nZENworksリモート管理スナップインを再インストールしてください。"},
    {"Key_String_VerifyIPAddress", "ステータス: IP アドレスを確認中..."},
   
    
    {"Key_String_Button_OK", "OK(&O)"},
    {"Key_String_Button_Cancel", "キャンセル(&C)"},
    {"Key_String_Button_Help", "ヘルプ(&H)"},
    {"Key_String_Error", "エラー"},
 
	};
}
