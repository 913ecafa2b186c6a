/*
 * Supplies Japanese display text for the error keys of a remote management console, which callers
 * look up by key through the standard resource bundle machinery. Each entry pairs a key string
 * with a message, and most messages begin with a numeric code and a colon so the code appears
 * alongside the text. The class keeps no state beyond one static table, which the base class reads
 * through getContents the first time a key is looked up.
 */
package com.novell.zenworks.desktop.zfd4.zencomm;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _ja suffix when the requested locale is
 * Japanese, so the name must keep that suffix and stay in the same package as the base name
 * callers pass. Keys not found here fall back to the parent bundle, and a key missing from the
 * whole chain makes getString throw MissingResourceException.
 */
public class ZENErrorsBundle_ja extends ListResourceBundle {
	/**
	 * Returns the static table itself rather than a copy. ListResourceBundle copies these pairs
	 * into its own lookup map on first use, so later edits to the array are not seen by lookups.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row must hold exactly two elements, a String key first and its value second, and
	 * ListResourceBundle throws NullPointerException for a null key or value. Keys share the
	 * Key_String_ prefix and must match the keys callers pass exactly. Several internal errors
	 * share one generic support message and differ only in their leading code, for example 1891
	 * for the internal error versus 1803 for the invalid authentication type. The two no-error
	 * keys and the two permission keys carry no code. Embedded \n sequences break longer messages
	 * across lines.
	 */
	static final Object[][] contents =
	{
		{ "Key_String_NO_ZEN_ERROR", "エラーなし"},
		{ "Key_String_NO_SECURITY_ERROR", "エラーなし"},
		{ "Key_String_INTERNAL_ERROR", "1891: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"},
		{ "Key_String_INSUFFICIENT_MEMORY", "1892: メモリ領域が不足しています。一部のリソースを解放し、再試行してください。"},
		{ "Key_String_ADDRESS_RESOLUTION_ERROR", "1897: ワークステーションのアドレスを解決できません。アドレスを確認し、再試行してください。"},
		{ "Key_String_STREAM_SOCKET_ERROR", "1898: リモート管理エージェントに接続できません。"},
		{ "Key_String_SOCKET_ERROR", "1899: リモート管理エージェントとの接続が終了しました。"},
		{ "Key_String_ESTABLISH_CONNECTION_ERROR", "1900: リモート管理エージェントに接続できません。\nエージェントが管理対象ワークステーションで実行されており、\nこのリモート管理コンソールと互換性があることを確認してください。"},
		{ "Key_String_UNSATISFIED_LINK_ERROR", "1881: zencutil.dllファイルの不整合なバージョンが検出されました。ZENworksリモート管理スナップインを再インストールしてください。"},
		{ "Key_String_UNSATISFIED_LINK_ZENCUTIL_ERROR", "1882: パスにzencutil.dllファイルがありません。"},
		{ "Key_String_UNSATISFIED_LINK_NDSACCESS_ERROR", "1883: パスにndsaccess.dllファイルがありません。"},
		{ "Key_String_AUTHENTICATION_MODE_UNAVAILABLE_ERROR", "1801: この認証モードは、現在ターゲットコンピュータで利用できません。"},
		{ "Key_String_RM_OPERATION_UNAVAILABLE_ERROR", "1802:この操作は、現在ターゲットコンピュータで利用できません。"},
		{ "Key_String_INVALID_AUTHENTICATION_TYPE_ERROR", "1803: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"},
		{ "Key_String_UNICODE_CONVERSION_ERROR", "1804: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"},
		{ "Key_String_RM_OPERATION_BUSY", "1805: この操作は、現在ターゲットコンピュータで実行されているため利用できません。"},
		{ "Key_String_INCOMPATIBLE_AGENT_ERROR", "1806: この操作は、ターゲットコンピュータで実行されているリモート管理エージェントによってサポートされていません。"},
		{ "Key_String_ERR_PASSWORD_NOT_SET", "1451: ターゲットコンピュータにパスワードが設定されていないため、操作が拒否されました。"},
		{ "Key_String_ERR_PASSWORD_SALT_VALUE_NOT_SET", "1452: ターゲットコンピュータに設定されているパスワードが破損しています。パスワードをリセットし、再試行してください。"},
		{ "Key_String_SESSION_INITIATION_PACKET_ERROR", "1453: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"},
		{ "Key_String_MATCH_PASSWORD_PACKET_ERROR", "1454: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"},
		{ "Key_String_PASSWORD_MISMATCH", "1455: 指定されたパスワードが正確ではありません。正確なパスワードを入力し、再試行してください。"},
		{ "Key_String_ERR_NDS_SERVER_UNREACHABLE", "1456: リモート管理エージェントが、eDirectoryサーバから情報を読み込むことができません。 \nワークステーションオブジェクトが有効であり、Middle Tierサーバが稼働していることを確認してください。"},
		{ "Key_String_WS_UNREGISTERED_ERROR", "1457: ターゲットワークステーションが登録されていません。"},
		{ "Key_String_NOT_WS_OBJECT", "1458: リモート管理エージェントが、eDirectoryのDNに対応するワークステーションオブジェクトを\n見つけることができません"},
		{ "Key_String_NOT_NDS_OBJECT", "1459: リモート管理エージェントが、eDirectoryのDNに対応するワークステーションオブジェクトを\n見つけることができません"},
		{ "Key_String_ERR_NO_PERMISSION_GRANT", "ユーザには操作を開始する許可が与えられませんでした。"},
		{ "Key_String_ERR_PERMISSION_TIMEOUT", "権限の許可を求める要求がタイムアウトしました。後でやり直してください。"},
		{ "Key_String_ERR_NDS_VERIFY_ADDRESSINFO", "1461: リモート管理エージェントがアドレス情報を確認できません。\nNAT接続オプションをプロパティページで有効にしてください。"},
		{ "Key_String_ERR_NDS_VERIFY_DNINFO", "1462: リモート管理エージェントが、eDirectoryに書き込まれた情報を確認できません。"},
		{ "Key_String_ERR_NDS_VERIFY_PORTINFO", "1463: リモート管理エージェントがアドレス情報を確認できません。\nNAT接続オプションをプロパティページで有効にしてください。"},
		{ "Key_String_WRITE_PERMISSION_DENIED", "1476: 操作を実行する権利がありません。"},
		{ "Key_String_NDS_WRITE_FAILED", "1477: eDirectoryに書き込むことができません。\n操作を実行する権利があることを確認してください。"},
		{ "Key_String_NO_SERVER_ADDRESS_ERROR", "1478: eDirectoryが実行されているサーバのIPアドレスを読み込むことができません。\nサーバに有効なIPアドレスが割り当てられていることを確認してください。"},
		{ "Key_String_CONTACT_NDS_FAILED", "1479: eDirectoryが実行されているサーバに接続できません。サーバが稼働していることを確認してください。\nエラーが解消されない場合は、Novell Technical Servicesにエラーコードをお伝えください。"},
		{ "Key_String_TREENAME_NULL_ERROR", "1480: ワークステーションのツリー名を取得できません。"},
		{ "Key_String_WHOAMI_ERROR", "1481: eDirectoryにログインしているリモートオペレータのDNを取得できません。"},
		{ "Key_String_WS_NOT_FOUND", "1482: eDirectoryでワークステーションオブジェクトを見つけることができません。"},
		{ "Key_String_WS_ADDRESS_READ_FAILED", "1483: ワークステーションオブジェクトからIPアドレスを読み込むことができません。\nターゲットワークステーションに対する権利があることを確認してください。"},
		{ "Key_String_IP_ADDRESS_READ_FAILED", "1484: ワークステーションオブジェクトからIPアドレスを読み込むことができません。\nワークステーションがスキャンされていることを確認してください。"},
		{ "Key_String_MAC_ADDRESS_READ_FAILED", "1485: ワークステーションオブジェクトからMACアドレスを読み込むことができません。\nワークステーションがスキャンされており、ターゲットワークステーションに対する権利があることを確認してください。"},
		{ "Key_String_SUBNET_ADDRESS_READ_FAILED", "1486: ワークステーションオブジェクトからサブネットマスクを読み込むことができません。\nワークステーションがスキャンされており、ターゲットワークステーションに対する権利があることを確認してください。"},
		{ "Key_String_OBSOLETE_WS_OBJECT", "1487: 古いワークステーションオブジェクトまたは無効なワークステーションオブジェクトから操作を実行しようとしています。ワークステーションオブジェクトが有効であることを確認してください。"},
		{ "Key_String_OBSOLETE_WS_TREE", "1488: 操作を実行しようとしているツリーからワークステーションをインポートできなくなりました。リモート管理セッションを続行できません。"},
		{ "Key_String_WS_NOT_IMPORTED_DS_AUTH_ERROR", "1489: ワークステーションはツリーにインポートされていません。ディレクトリモードの認証は利用できません。"},
		{ "Key_String_UNEXPECTED_REPLY_ERROR", "1490: リモート管理コンソールはリモート管理エージェントから予期しない応答を受信しました。リモート管理セッションを続行できません。"},
		{ "Key_String_INVALID_ERROR_CODE", "1500: エラーが解消されない場合は、Novell Technical Servicesにこのエラーコードをお伝えください。"}
	};
}
