/*
 * Supplies the Japanese text and a few layout values for the computer-object snap-ins: dialog and
 * button labels, error and confirmation messages, tooltips, page names and rights captions, keyed
 * by the same names the base bundle uses. ResourceBundle.getBundle selects this class for a
 * Japanese locale, and any key absent here is looked up in the parent bundle chain. Most values
 * are Strings, but the panel sizes are Integers and DIALOG_FONT is a Font. Callers must fetch
 * those with getObject and cast them, since getString on them throws a ClassCastException.
 * Messages holding {0} expect the caller to substitute an object name before display.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This class is the Japanese resource bundle class for Computer classes.
 */
public class ComputerResourceBundle_ja extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once, on the first lookup, and copies each key/value pair into
	 * its own lookup table. Every entry therefore has to be a two-element array with a non-null
	 * String key and a non-null value, or loading the bundle fails. All later getString or
	 * getObject calls read from that table rather than calling this method again.
	 */
	public Object[][] getContents() {
		// Hands back the single static array itself rather than a copy, so nothing that calls this
		// method should modify its rows.
		return contents;
	}

    /**
     * contents is the object array that contains the actual locale specific resource strings.
     */
	static private final Object[][] contents = {
        { "CANCEL" ,"ｷｬﾝｾﾙ"},
        { "CLOSE" ,"閉じる"},
        { "CREATE" ,"作成"},
        { "ERROR" ,"ｴﾗｰ"},
        { "DEFINE_ADDITIONAL_P" ,"作成後に詳細を設定"},
		{ "HELP" ,							"ﾍﾙﾌﾟ" },
		{ "OK" ,							"OK" },
		{ "EDIT" ,							"編集" },
		{ "DELETE" ,						"削除" },
		{ "ADD" ,							"追加" },

        { "INFORMATION" ,		"情報"},
        { "OP_SUCCESS" ,"操作は成功しました"},
        { "DATA_NOT_SAVED" ,"一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"},
        { "LOGIN_FAILED" ,			"ﾛｸﾞｲﾝに失敗しました"},

        // Create Computer dialog info
        { "CRT_SNAPIN_LABEL"    ,        "ｺﾝﾋﾟｭｰﾀ"},
        { "CRT_SNAPIN_TOOLTIP"    ,    "ｺﾝﾋﾟｭｰﾀの作成"},
        { "CRT_SNAPIN_NAME"    ,        "ｺﾝﾋﾟｭｰﾀの作成"},
        { "CRT_SNAPIN_DESC" ,            "ｺﾝﾋﾟｭｰﾀの作成"},
        { "CRT_SNAPIN_MNEMONIC" ,    "C"},
        { "CRT_SNAPIN_RIGHTS" ,        "ﾕｰｻﾞを作成できません。ｵﾌﾞｼﾞｪｸﾄを作成するには追加権が必要です。"},
        { "CREATE_COMPUTER_TITLE" , "新しいｺﾝﾋﾟｭｰﾀ"},
        { "COMPUTER_NAME" , "ｺﾝﾋﾟｭｰﾀ名:"},
        { "CREATE_ANOTHER_COMPUTER" , "別のｺﾝﾋﾟｭｰﾀを作成します"},
        { "INVALID_CON_FOR_COMPUTER","ｺﾝﾋﾟｭｰﾀｵﾌﾞｼﾞｪｸﾄは、組織または部門ｺﾝﾃﾅの下に作成してください。"},
        { "CRT_COMPUTER_FAIL","ｺﾝﾋﾟｭｰﾀｵﾌﾞｼﾞｪｸﾄの作成に失敗しました。"},
        { "CRT_COMPUTER_DLG_FAIL","ｱﾌﾟﾘｹｰｼｮﾝは[新しいｺﾝﾋﾟｭｰﾀ]ﾀﾞｲｱﾛｸﾞを起動できませんでした。"},
        { "CREATE_COMPUTER_HELP","ｺﾝﾋﾟｭｰﾀﾍﾙﾌﾟの作成"},
        { "CREATE_NSOBJ_VETOED","ｵﾌﾞｼﾞｪｸﾄの作成が拒否されました。"},
        { "CREATE_COMP_FAILED","ｺﾝﾎﾟｰﾈﾝﾄ値を作成できませんでした。"},
        { "OBJ_ALREADY_EXISTS","同じ名前のｵﾌﾞｼﾞｪｸﾄがすでに存在しています。別の名前を入力してください。"},

        // Identification Page
        { "DESCRIPTION" , 	            "説明(&D):"}   ,
        { "OTHER_NAME" , 	            "ﾆｯｸﾈｰﾑ(&O):"}     ,
        { "OWNER" , 	                "所有者(&W):"}           ,
        { "LOCATION" , 					"位置(&L):"}      ,
        { "DEPARTMENT" , 				"部署(&E):"}     ,
        { "ORGANIZATION" , 				"組織(&R):"}    ,
        { "SERIAL_NUMBER" , 			"ｼﾘｱﾙ番号(&S):"}     ,
        { "SERVER" , 	                "ｻｰﾊﾞ(&V):"} ,

        { "ID_PAGE_TAB" , "概要"}   ,
        { "ID_PAGE_MENU" , "識別"}   ,
        { "ID_PAGE_NAME" , 	"ｺﾝﾋﾟｭｰﾀ識別ﾍﾟｰｼﾞ"}   ,
        { "ID_PAGE_DESCRIPTION" , 	"ｺﾝﾋﾟｭｰﾀの説明とその他の識別を表示します"}   ,

        /**
         * INVALID_* are for validating input of fields of particular types.
         */
        { "ADD_SELF" , "自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n自分自身をﾘｽﾄに追加しますか?"},
        { "SELF_EXISTS" , "自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n自分のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄはすでにﾘｽﾄに含まれています。"},
        { "INVALID_OWNER_DN" , 	"「{0}」は所有者として有効な項目ではありません。\nｵﾌﾞｼﾞｪｸﾄが存在しないか、ﾀｲﾌﾟが「ﾕｰｻﾞ」ではありません。"},
        { "INVALID_SERVER_DN" ,"「{0}」はｻｰﾊﾞに対して無効な項目です。\nｵﾌﾞｼﾞｪｸﾄが存在していないか、「NCPｻｰﾊﾞ」のﾀｲﾌﾟではありません。"},

        { "VOLUMES" , "ﾎﾞﾘｭｰﾑ"},
        { "FIND" , 		"検索"},
        { "SHOW" , 		"表示"},
        { "HIDE" , 		"隠す"},

        { "FILES_AND_DIR" , 							"ﾌｧｲﾙとﾃﾞｨﾚｸﾄﾘ"},
        { "TYPE" , 							"ﾀｲﾌﾟ"},
        { "VOLUME_NAME" , 							"ﾎﾞﾘｭｰﾑ名"},
        { "FILE_OR_DIR" , 							"ﾌｧｲﾙ名またはﾃﾞｨﾚｸﾄﾘ名"},
        { "PATH" , 							"ﾊﾟｽ"},

        { "RIGHTS" , 								"権利"},
        { "SUPERVISOR" , 					"ｽｰﾊﾟﾊﾞｲｻﾞ"},
        { "FILE_SCAN" , 							"ﾌｧｲﾙｽｷｬﾝ"},
        { "READ" , 							"読み込み"},
        { "ERASE" , 							"削除"},
        { "ACCESS_CONTROL" , 							"ｱｸｾｽ制御"},
        { "WRITE" , 							"書き込み"},
        { "MODIFY" , 							"変更"},
        { "EFFECTIVE_RIGHTS" , 				"有効な権利"},

        { "RIGHTS_PAGE_TAB" , "ﾌｧｲﾙ権利"},
        { "RIGHTS_PAGE_MENU" , "ﾌｧｲﾙ権利"},
        { "RIGHTS_PAGE_NAME" , 	"ｺﾝﾋﾟｭｰﾀｵﾌﾞｼﾞｪｸﾄ権利ﾍﾟｰｼﾞ" },
        { "RIGHTS_PAGE_DESCRIPTION" , 	"ｺﾝﾋﾟｭｰﾀ権利の表示" },

        {  "RIGHT_PANEL_WIDTH"  , new Integer(350) },
        {  "RIGHT_PANEL_HEIGHT"  , new Integer(20) },
        {  "DESCRIPTION_HEIGHT"  , new Integer(50) },

        { "DIALOG_FONT" ,              new Font("Dialog", Font.BOLD, 12) },
    };


}
