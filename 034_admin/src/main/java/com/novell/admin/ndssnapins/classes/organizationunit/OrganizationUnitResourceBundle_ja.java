/*
 * Supplies Japanese labels, prompts and error messages for creating an organizational-unit object,
 * through standard ResourceBundle lookup by key. getBundle picks this class for a Japanese locale.
 * A key missing here is sought in the parent bundle, and a key found nowhere raises
 * MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keeps no state beyond the static table; ListResourceBundle reads getContents on first lookup and
 * answers later lookups from the map it builds.
 */
public class OrganizationUnitResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Each row is a key followed by its value; a null key or value in any row makes that first
	 * lookup fail with NullPointerException.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}
	/**
	 * Most values are Strings for getString, but DIALOG_FONT is a bold 12-point Font in the
	 * logical Dialog family, so it must be read with getObject and cast, since getString on it
	 * throws ClassCastException.
	 */
	private static final Object[][] contents = 
	{
		{"CANCEL", "\uFF77\uFF6C\uFF9D\uFF7E\uFF99"}, // "キャンセル"
		{"CLOSE", "閉じる"}, // "閉じる"
		{"CREATE", "\u4F5C\u6210"}, // "作成"
		{"DEFINE_ADDITIONAL_P", "\u4F5C\u6210\u5F8C\u306B\u8A73\u7D30\u3092\u8A2D\u5B9A"}, // "作成後に詳細を設定"
		{"HELP", "\uFF8D\uFF99\uFF8C\uFF9F"}, // "ヘルプ"
		{"OK", "OK"}, // "OK"
		{"LOGIN_FAILED", "\uFF9B\uFF78\uFF9E\uFF72\uFF9D\u306B\u5931\u6557\u3057\u307E\u3057\u305F"}, // "ログインに失敗しました"
		{"CRT_SNAPIN_LABEL", "部門(&Z)..."}, // "部門(&Z)..."
		{"CRT_SNAPIN_TOOLTIP", "新規部門"}, // "新規部門"
		{"CRT_SNAPIN_NAME", "OUの作成"}, // "OUの作成"
		{"CRT_SNAPIN_DESC", "部門\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002"}, // "部門オブジェクトを作成します。"
		{"CRT_SNAPIN_MNEMONIC", "z"}, // "z"
		{"CRT_SNAPIN_RIGHTS", "\uFF95\uFF70\uFF7B\uFF9E\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u8FFD\u52A0\u6A29\u304C\u5FC5\u8981\u3067\u3059\u3002"},
 // "ユーザを作成できません。オブジェクトを作成するには追加権が必要です。"
		{"NEW_OU", "\u65B0\u898F\u90E8\u9580"}, // "新規部門"
		{"OU_NAME", "部門名:"}, // "部門名:"
		{"CREATE_ANOTHER_OU", "\u5225\u306e\u90E8\u9580\u3092\u4F5C\u6210"}, // "別の部門を作成"
		{"CRT_OU_FAIL", "部門\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
// "部門オブジェクトを作成できませんでした。"
		{"WRONG_OU_CONTAINER", "部門は、組織または部門\uFF7A\uFF9D\uFF83\uFF85にのみ作成できます。"},
// "部門は、組織または部門コンテナにのみ作成できます。"
		{"CREATE_OU_HELP", "新規部門\uFF8D\uFF99\uFF8C\uFF9F"},
// "新規部門ヘルプ"
		{"CREATE_OU_TITLE", "新規部門"}, // "新規部門"
		{"CREATE_NSOBJ_VETOED", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306E\u4F5C\u6210\u304C\u62D2\u5426\u3055\u308C\u307E\u3057\u305F\u3002"},
// "オブジェクトの作成が拒否されました。"
		{"OBJ_ALREADY_EXISTS", "同じ名前の\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84がすでに存在しています。別の名前を入力してください。"},
// "同じ名前のオブジェクトがすでに存在しています。別の名前を入力してください。"
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{"OP_SUCCESS", "操作は成功しました"}, // "操作は成功しました"

	};
}
