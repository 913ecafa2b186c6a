/*
 * Supplies the Japanese text for the same dialog labels, captions and file-filter names.
 * ResourceBundle.getBundle picks this class for a Japanese locale and serves its values through
 * getString once getContents has filled the key map.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * A lookup for a key not listed here falls through to the parent bundle in the chain that
 * getBundle builds.
 */
public class NALCommonResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Hands back the static array itself, not a copy. ListResourceBundle copies its rows into a
	 * map on the first lookup, so edits made afterwards have no effect.
	 */
	public Object[][] getContents ()
	{
		return	contents;
	}

	/**
	 * The Japanese characters are written literally rather than as Unicode escapes, so the source
	 * must be compiled with an encoding that reads them as written. The & marker comes after the
	 * text in parentheses, as in "名前(&N)", where the Italian and Portuguese tables put it inside
	 * the word.
	 */
	public	static	final	Object[][]	contents	=
		{
			{"cancelKey",	"キャンセル"},
			{"closeKey", "閉じる"},
			{"helpKey", "ヘルプ"},
			{"okKey",	"OK"},
			{"errorKey", "エラー"},
			{"valueNameKey",	"値の名前(&N):"},
			{"valueDataKey", "値のデータ(&D):"},
			{"editStringCaptionKey", "文字列値の編集"},
			{"(defaultKey)",	"(デフォルト)"},
			{"editMVStringCaptionKey", "マルチ文字列値の編集"},
			{"editBinaryCaptionKey", "バイナリ値の編集"},
			{"valueDataTitleKey",	"値のデータ"},
			{"editDWORDCaptionKey", "DWORD値の編集"},
			{"baseKey", "ベース"},
			{"hexKey",	"16進(&H)"},
			{"decimalKey", "10進(&D)"},
			{"ADD_TEXT",		"ファイルにテキストを追加します"},
			{"DELETE_TEXT",	"ファイルからテキストを削除します"},
			{"FIND_AND_REPLACE",	"ファイル内のテキストを検索置換します"},
			{"BEGINNING_FILE", "ファイルの始まり"},
			{"END_FILE", "ファイルの終わり"},
			{"LINE_FILE", "ファイル内の行"},
			{"STRING_FILE",	"ファイル内のテキスト文字列"},
			{"editTextFilesCaption", "テキストファイルの編集"},
			{"file:Key", "ファイル:"},
			{"modificationKey", "変更(&M):"},
			{"addTextToKey", "テキストの追加先(&A):"},
			{"addWhatKey", "追加する内容(&W):"},
			{"deleteWhatKey", "削除対象(&D):"},
			{"findWhatKey", "検索対象(&F):"},
			{"replaceWithKey", "置換文字列(&R):"},
			{"searchForKey", "検索文字列:"},
			{"editFilesCaptionKey", "ファイルの編集"},
			{"sourceFileKey",	"ソースファイル(&S):"},
			{"targetFileKey", "ターゲットファイル(&T):"},
			{"directoryToDeleteKey", "削除するディレクトリ(&D)"},
			{"fileToDeleteKey", "削除するターゲットファイル(&D)"},
			{"editDirectoryKey", "ディレクトリの編集"},
			{"nameKey",	"名前(&N)"},
			{"imageChooserKey",	"イメージの選択"},
			{"detailsKey",	"詳細"},
			{"browseKey", "参照..."},
			{"msiFilesKey",	"Windowsインストーラファイル(*.msi)"},
			{"mstFilesKey", "Windowsインストーラ変換ファイル(*.mst)"},
			{"applicationTemplatesKey", "アプリケーションテンプレート(*.aot)"},
			{"applicationTextTemplatesKey", "アプリケーションテキストテンプレート(*.axt)"},
			{"iniFilesKey", "INIファイル(*.ini)"},
			{"regFilesKey", "レジストリファイル(*.reg)"},
			{"allFilesKey", "すべてのファイル (*.*)"},
			{"exeFilesKey",	"実行可能ファイル(*.exe)"},
			{"exeDllFilesKey", "実行可能ファイル(*.exe,*.dll)"},
			{"schFilesKey",	"スキーマ定義ファイル(*.sch)"},
			{"exeDllIcoFilesKey",	"実行可能ファイル(*.exe, *.dll, *.ico)"},
			{"logFilesKey", "ログファイル(*.log)"},
			{"csvFilesKey",	"CSV (カンマ区切りファイル) (*.csv)"},
			{"zmgFilesKey",	"ZENイメージファイル(*.zmg)"},
			{"searchKey",	"検索"},
			{"dlgSearchForKey",	"検索語句(&S):"},
			{"matchCaseKey", "大文字/小文字を区別する(&M)"}
		};
}
