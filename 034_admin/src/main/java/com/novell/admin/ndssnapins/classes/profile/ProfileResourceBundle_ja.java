/*
 * Supplies Japanese text and a few layout values for a profile snap-in through ResourceBundle
 * lookup by key, and getBundle chooses this class for a Japanese locale. The entries cover a
 * creation dialog and its failure messages, an identification page with its field labels, and a
 * file-rights page with volume, path and right names. Callers read the String entries with
 * getString and the Font and Integer entries with getObject. A key not present here is sought in
 * the parent bundle before MissingResourceException is thrown.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Like any ListResourceBundle subclass it holds no fields beyond the static table; the superclass
 * turns that table into a key map on first lookup and reuses it, so getContents runs at most once
 * per bundle instance.
 */
public class ProfileResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Returns the table as is; row order matters only for a repeated key, where the row read later
	 * replaces the earlier one in the superclass's map, so such a key resolves to its last value.
	 */
	public Object[][] getContents() 
	{
		// A null key or value in any row makes the first load throw NullPointerException, so every
		// row needs both parts.
		return contents;
	}
	/**
	 * The row INVALID_OCCUPANT_DN holds a {0} placeholder, which is replaced only if the caller
	 * passes the text through MessageFormat with an argument; otherwise the braces show literally.
	 * The last rows are not Strings: RIGHT_PANEL_WIDTH 350, RIGHT_PANEL_HEIGHT 20 and
	 * DESCRIPTION_HEIGHT 50 are Integer objects, and DIALOG_FONT is a bold 12-point Font in the
	 * logical Dialog family. These four need getObject and a cast, and getString on any of them
	 * throws ClassCastException.
	 */
	private static final Object[][] contents = 
	{
		{"CANCEL", "\uFF77\uFF6C\uFF9D\uFF7E\uFF99"}, // "キャンセル"
		{"CLOSE", "閉じる"}, // "閉じる"
		{"CREATE", "\u4F5C\u6210"}, // "作成"
		{"ERROR", "\uFF74\uFF97\uFF70"}, // "エラー"
		{"DEFINE_ADDITIONAL_P", "\u4F5C\u6210\u5F8C\u306B\u8A73\u7D30\u3092\u8A2D\u5B9A"}, // "作成後に詳細を設定"
		{"HELP", "\uFF8D\uFF99\uFF8C\uFF9F"}, // "ヘルプ"
		{"OK", "OK"}, // "OK"
		{"EDIT", "\u7DE8\u96C6"}, // "編集"
		{"DELETE", "\u524A\u9664"}, // "削除"
		{"ADD", "\u8FFD\u52A0"}, // "追加"
		{"INFORMATION", "\u60C5\u5831"}, // "情報"
		{"OP_SUCCESS", "操作は成功しました"}, // "操作は成功しました"
		{"DATA_NOT_SAVED", "一部の\uFF83\uFF9E\uFF70\uFF80は正しく保存されなかった可能性があります。"},
// "一部のデータは正しく保存されなかった可能性があります。"
		{"LOGIN_FAILED", "\uFF9B\uFF78\uFF9E\uFF72\uFF9D\u306B\u5931\u6557\u3057\u307E\u3057\u305F"}, // "ログインに失敗しました"
		{"CRT_SNAPIN_LABEL", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99"}, // "プロファイル"
		{"CRT_SNAPIN_TOOLTIP", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99の作成"}, // "プロファイルの作成"
		{"CRT_SNAPIN_NAME", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99の作成"}, // "プロファイルの作成"
		{"CRT_SNAPIN_DESC", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84用の\uFF9B\uFF78\uFF9E\uFF72\uFF9D\uFF7D\uFF78\uFF98\uFF8C\uFF9F\uFF84を作成します。"},
// "プロファイルオブジェクト用のログインスクリプトを作成します。"
		{"CRT_SNAPIN_MNEMONIC", "P"}, // "P"
		{"CRT_SNAPIN_RIGHTS", "\uFF95\uFF70\uFF7B\uFF9E\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u8FFD\u52A0\u6A29\u304C\u5FC5\u8981\u3067\u3059\u3002"},
// "ユーザを作成できません。オブジェクトを作成するには追加権が必要です。"
		{"CREATE_GROUP_TITLE", "\u65B0\u898F\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F"}, // "新規グループ"
		{"GROUP_NAME", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F名:"}, // "グループ名:"
		{"CREATE_ANOTHER_GROUP", "\u5225\u306E\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F\u3092\u4F5C\u6210"}, // "別のグループを作成"
		{"INVALID_CON_FOR_GROUP", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84は、組織または部署\uFF7A\uFF9D\uFF83\uFF85にのみ作成できます。"},
// "グループオブジェクトは、組織または部署コンテナにのみ作成できます。"
		{"CRT_GROUP_FAIL", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84を作成できませんでした。"},
// "グループオブジェクトを作成できませんでした。"
		{"CRT_GROUP_DLG_FAIL", "\uFF3B新規\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F\uFF3D\uFF80\uFF9E\uFF72\uFF71\uFF9B\uFF78\uFF9Eを開けません。"},
// "[新規グループ]ダイアログを開けません。"
		{"CREATE_GROUP_HELP", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F\u306E\u4F5C\u6210\uFF8D\uFF99\uFF8C\uFF9F"},
// "グループの作成ヘルプ"
		{"CREATE_NSOBJ_VETOED", "\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84\u306E\u4F5C\u6210\u304C\u62D2\u5426\u3055\u308C\u307E\u3057\u305F\u3002"},
// "オブジェクトの作成が拒否されました。"
		{"CREATE_COMP_FAILED", "\uFF7A\uFF9D\uFF8E\uFF9F\uFF70\uFF88\uFF9D\uFF84値を作成できませんでした。"},
// "コンポーネント値を作成できませんでした。"
		{"OBJ_ALREADY_EXISTS", "同じ名前の\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84がすでに存在しています。別の名前を入力してください。"},
// "同じ名前のオブジェクトがすでに存在しています。別の名前を入力してください。"

		{"DESCRIPTION", "説明(&D):"}, // "説明(&D):"
		{"OTHER_NAME", "\uFF86\uFF6F\uFF78\uFF88\uFF70\uFF91(&N):"}, // "ニックネーム(&N):"
		{"OCCUPANT", "担当者:"}, // "担当者:"
		{"LOCATION", "位置(&L):"}, // "位置(&L):"
		{"DEPARTMENT", "部署(&P):"}, // "部署(&P):"
		{"ORGANIZATION", "組織(&O):"}, // "組織(&O):"
		{"TELEPHONE", "電話番号:"}, // "電話番号:"
		{"FAX", "Fax番号:"}, // "Fax番号:"
		{"ID_PAGE_TAB", "概要"}, // "概要"
		{"ID_PAGE_MENU", "識別"}, // "識別"
		{"ID_PAGE_NAME", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99識別\uFF8D\uFF9F\uFF70\uFF7C\uFF9E"}, // "プロファイル識別ページ"
		{"ID_PAGE_DESCRIPTION", "\uFF8C\uFF9F\uFF9B\uFF8C\uFF67\uFF72\uFF99の説明とほかの識別を示します。"},
// "プロファイルの説明とほかの識別を示します。"
		{"ADD_SELF", "自分自身の\uFF95\uFF70\uFF7B\uFF9E\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84を追加する権利しかありません。\n自分自身を\uFF98\uFF7D\uFF84に追加しますか?"},
// "自分自身のユーザオブジェクトを追加する権利しかありません。\n自分自身をリストに追加しますか?"
		{"SELF_EXISTS", "自分自身の\uFF95\uFF70\uFF7B\uFF9E\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84を追加する権利しかありません。\n自分の\uFF95\uFF70\uFF7B\uFF9E\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84はすでに\uFF98\uFF7D\uFF84に含まれています。"},
// "自分自身のユーザオブジェクトを追加する権利しかありません。\n自分のユーザオブジェクトはすでにリストに含まれています。"
		{"INVALID_OCCUPANT_DN", "{0}は担当者の有効項目ではありません。\n\uFF75\uFF8C\uFF9E\uFF7C\uFF9E\uFF6A\uFF78\uFF84が存在していない、または担当者\uFF80\uFF72\uFF8C\uFF9Fではありません。"},
// "{0}は担当者の有効項目ではありません。\nオブジェクトが存在していない、または担当者タイプではありません。" 

		{"VOLUMES", "\uFF8E\uFF9E\uFF98\uFF6D\uFF70\uFF91"}, // "ボリューム"
		{"FIND", "検索"}, // "検索"
		{"SHOW", "表示"}, // "表示"
		{"HIDE", "隠す"}, // "隠す"

		{"FILES_AND_DIR", "\uFF8C\uFF67\uFF72\uFF99と\uFF83\uFF9E\uFF68\uFF9A\uFF78\uFF84\uFF98"}, // "ファイルとディレクトリ"
		{"TYPE", "\uFF80\uFF72\uFF8C\uFF9F"}, // "タイプ"
		{"VOLUME_NAME", "\uFF8E\uFF9E\uFF98\uFF6D\uFF70\uFF91名"}, // "ボリューム名"
		{"FILE_OR_DIR", "\uFF8C\uFF67\uFF72\uFF99名または\uFF83\uFF9E\uFF68\uFF9A\uFF78\uFF84\uFF98名"}, // "ファイル名またはディレクトリ名"
		{"PATH", "\uFF8A\uFF9F\uFF7D"}, // "パス"
		{"RIGHTS", "権利"}, // "権利"
		{"SUPERVISOR", "\uFF7D\uFF70\uFF8A\uFF9F\uFF8A\uFF9E\uFF72\uFF7B\uFF9E"}, // "スーパバイザ"
		{"FILE_SCAN", "\uFF8C\uFF67\uFF72\uFF99\uFF7D\uFF77\uFF6C\uFF9D"}, // "ファイルスキャン"
		{"READ", "読み込み"}, // "読み込み"
		{"ERASE", "削除"}, // "削除"
		{"ACCESS_CONTROL", "\uFF71\uFF78\uFF7E\uFF7D制御"}, // "アクセス制御"
		{"WRITE", "書き込み"}, // "書き込み"
		{"MODIFY", "変更"}, // "変更"
		{"EFFECTIVE_RIGHTS", "有効な権利"}, // "有効な権利"

		{"RIGHTS_PAGE_TAB", "\uFF8C\uFF67\uFF72\uFF99権利"}, // "ファイル権利"
		{"RIGHTS_PAGE_MENU", "\uFF8C\uFF67\uFF72\uFF99権利"}, // "ファイル権利"
		{"RIGHTS_PAGE_NAME", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9F権利\uFF8D\uFF9F\uFF70\uFF7C\uFF9E"}, // "グループ権利ページ"
		{"RIGHTS_PAGE_DESCRIPTION", "\uFF78\uFF9E\uFF99\uFF70\uFF8C\uFF9Fの権利を表示します"},
// "グループの権利を表示します"

		// ProfileResourceBundle information
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)}, // 20 
		{"DESCRIPTION_HEIGHT", new Integer(50)}, // 50
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},

	};
}
