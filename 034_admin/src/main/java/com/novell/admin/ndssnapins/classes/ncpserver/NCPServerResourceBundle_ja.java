/*
 * Supplies the Japanese text for the NCP server snap-in: its create dialog and its identification,
 * users, operators, resources, supported services, error log and file rights pages. It also holds
 * a few layout sizes and a dialog font. ResourceBundle.getBundle builds it through the public
 * no-argument constructor. The base class then calls getContents once and builds a key lookup
 * table from the shared static array. Callers read the text with getString and the size and font
 * entries with getObject.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle.getBundle choose this class for Japanese locales, and any
 * key missing here is looked up in a parent bundle of the same family, if one exists.
 */
public class NCPServerResourceBundle_ja extends ListResourceBundle
{

    /**
     * Each row is a {String key, value} pair; ListResourceBundle throws NullPointerException on a
     * null key or value, and a repeated key would let the later row replace the earlier one in its
     * lookup table. The last six rows hold Integer and Font objects, which getString would reject
     * with ClassCastException. The Font style 1 equals Font.BOLD, so DIALOG_FONT is bold Dialog at
     * 12 points, the same as the locality bundle. INVALID_FULLNAME_DN keeps a literal {0} in its
     * text unless the caller fills it in with an argument.
     */
    private static final Object contents[][] = {
        {"CANCEL", "ｷｬﾝｾﾙ"}, {"CLOSE", "閉じる"}, {"CREATE", "作成"}, {"ERROR", "ｴﾗｰ"}, {"DEFINE_ADDITIONAL_P", "作成後に詳細を設定"}, {
            "HELP", "ﾍﾙﾌﾟ(&H)"
        }, {
            "OK", "OK"
        }, {
            "EDIT", "編集"
        }, {
            "DELETE", "削除(&D)"
        }, {
            "ADD", "追加(&A)..."
        }, {
            "INFORMATION", "情報"
        }, {
            "OP_SUCCESS", "操作は成功しました"
        }, {
            "DATA_NOT_SAVED", "一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"
        }, {
            "LOGIN_FAILED", "ﾛｸﾞｲﾝに失敗しました"
        }, {
            "SNAPIN_NAME", "NCPServerを作成する。"
        }, {
            "SNAPIN_DESC", "NCPServerを作成します。"
        }, {
            "INVALID_OBJECT", "ｻｰﾊﾞが見つかりません。\n\n入力した名前が正しいか、または適切なﾈｯﾄﾜｰｸに接続されているか確認してください。"
        }, {
            "CRT_SNAPIN_LABEL", "NCPServer"
        }, {
            "CRT_SNAPIN_TOOLTIP", "NCPServerを作成する。"
        }, {
            "CRT_SNAPIN_NAME", "NCPServerを作成する。"
        }, {
            "CRT_SNAPIN_DESC", "ｸﾞﾙｰﾌﾟを作成します"
        }, {
            "CRT_SNAPIN_MNEMONIC", "G"
        }, {
            "CRT_SNAPIN_RIGHTS", "ﾕｰｻﾞを作成できません。ｵﾌﾞｼﾞｪｸﾄを作成するには追加権が必要です。"
        }, {
            "CREATE_GROUP_TITLE", "新規NCPServer"
        }, {
            "GROUP_NAME", "NCPServer名:"
        }, {
            "CREATE_ANOTHER_GROUP", "別のNCPServerを作成する。"
        }, {
            "INVALID_CON_FOR_GROUP", "NCPServerｵﾌﾞｼﾞｪｸﾄが作成できるのは、組織(O)ｺﾝﾃﾅおよび部門(OU)ｺﾝﾃﾅだけです。"
        }, {
            "CRT_GROUP_FAIL", "ｸﾞﾙｰﾌﾟｵﾌﾞｼﾞｪｸﾄを作成できませんでした。"
        }, {
            "CRT_GROUP_DLG_FAIL", "ｱﾌﾟﾘｹｰｼｮﾝからNew NCPServerﾀﾞｲｱﾛｸﾞを起動できません。"
        }, {
            "CREATE_GROUP_HELP", "NCPServerﾍﾙﾌﾟを作成する。"
        }, {
            "CREATE_NSOBJ_VETOED", "ｵﾌﾞｼﾞｪｸﾄの作成が拒否されました。"
        }, {
            "CREATE_COMP_FAILED", "ｺﾝﾎﾟｰﾈﾝﾄ値を作成できませんでした。"
        }, {
            "OBJ_ALREADY_EXISTS", "同じ名前のｵﾌﾞｼﾞｪｸﾄがすでに存在しています。別の名前を入力してください。"
        }, {
            "DESCRIPTION", "説明(&D):"
        }, {
            "OTHER_NAME", "ﾆｯｸﾈｰﾑ(&O):"
        }, {
            "LOCATION", "位置(&L):"
        }, {
            "DEPARTMENT", "部署(&E):"
        }, {
            "ORGANIZATION", "組織(&R):"
        }, {
            "NETWORK_ADDRESS", "ﾈｯﾄﾜｰｸｱﾄﾞﾚｽ(&N):"
        }, {
            "STATUS", "ｽﾃｰﾀｽ:"
        }, {
            "VERSION", "ﾊﾞｰｼﾞｮﾝ:"
        }, {
            "UP", "稼動中"
        }, {
            "DOWN", "停止中"
        }, {
            "UNKNOWN", "不明"
        }, {
            "ID_PAGE_TAB", "概要"
        }, {
            "ID_PAGE_MENU", "識別"
        }, {
            "ID_PAGE_NAME", "NCPｻｰﾊﾞ識別ﾍﾟｰｼﾞ"
        }, {
            "ID_PAGE_DESCRIPTION", "ｸﾞﾙｰﾌﾟの説明およびその他の情報を表示します"
        }, {
            "ADD_SELF", "自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n自分自身をﾘｽﾄに追加しますか?"
        }, {
            "SELF_EXISTS", "自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n自分のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄはすでにﾘｽﾄに含まれています。"
        }, {
            "INVALID_FULLNAME_DN", "{0}は 完全識別名では無効な項目です。\nｵﾌﾞｼﾞｪｸﾄが存在しないか、ｵﾌﾞｼﾞｪｸﾄﾀｲﾌﾟがﾕｰｻﾞでないかのいずれかです。"
        }, {
            "USERS_PAGE_TAB", "ﾕｰｻﾞ"
        }, {
            "USERS_PAGE_MENU", "ﾕｰｻﾞﾘｽﾄ"
        }, {
            "USERS_PAGE_NAME", "NCPｻｰﾊﾞﾕｰｻﾞﾍﾟｰｼﾞ"
        }, {
            "USERS_PAGE_DESCRIPTION", "NCPｻｰﾊﾞのﾕｰｻﾞﾘｽﾄを表示します。"
        }, {
            "USERS", "ﾕｰｻﾞ:"
        }, {
            "OPERATOR_PAGE_TAB", "ｵﾍﾟﾚｰﾀ"
        }, {
            "OPERATOR_PAGE_MENU", "ｵﾍﾟﾚｰﾀﾘｽﾄ"
        }, {
            "OPERATOR_PAGE_NAME", "NCPｻｰﾊﾞｵﾍﾟﾚｰﾀﾍﾟｰｼﾞ"
        }, {
            "OPERATOR_PAGE_DESCRIPTION", "NCPｻｰﾊﾞのｵﾍﾟﾚｰﾀﾘｽﾄを表示します。"
        }, {
            "OPERATORS", "ｵﾍﾟﾚｰﾀ:"
        }, {
            "RESOURCE_PAGE_TAB", "ﾘｿｰｽ"
        }, {
            "RESOURCE_PAGE_MENU", "ﾘｿｰｽﾘｽﾄ"
        }, {
            "RESOURCE_PAGE_NAME", "NCPｻｰﾊﾞﾘｿｰｽﾍﾟｰｼﾞ"
        }, {
            "RESOURCE_PAGE_DESCRIPTION", "NCPｻｰﾊﾞに関連するﾘｿｰｽﾘｽﾄを表示します。"
        }, {
            "RESOURCES", "ﾘｿｰｽ:"
        }, {
            "SUPPORTED_SERVICES_PAGE_TAB", "ｻﾎﾟｰﾄするｻｰﾋﾞｽ"
        }, {
            "SUPPORTED_SERVICES_PAGE_MENU", "ｻﾎﾟｰﾄｻｰﾋﾞｽﾘｽﾄ"
        }, {
            "SUPPORTED_SERVICES_PAGE_NAME", "NCPｻｰﾊﾞｻﾎﾟｰﾄｻｰﾋﾞｽﾍﾟｰｼﾞ"
        }, {
            "SUPPORTED_SERVICES_PAGE_DESCRIPTION", "NCPｻｰﾊﾞに関連するｻﾎﾟｰﾄｻｰﾋﾞｽﾘｽﾄを表示します。"
        }, {
            "SUPPORTED_SERVICES", "ｻﾎﾟｰﾄするｻｰﾋﾞｽ(&S):"
        }, {
            "ADD_FAILED", "予期しないｴﾗｰが発生しました。\n一部のｱｲﾃﾑは追加されなかった可能性があります。"
        }, {
            "SUPPORTED_SERVICES_TITLE", "ｻﾎﾟｰﾄされたｻｰﾋﾞｽの作成"
        }, {
            "newServiceName", "ｻｰﾋﾞｽ名:"
        }, {
            "ERROR_LOG_PAGE_TAB", "概要"
        }, {
            "ERROR_LOG_PAGE_MENU", "ｴﾗｰﾛｸﾞ"
        }, {
            "ERROR_LOG_PAGE_NAME", "NCPｻｰﾊﾞｴﾗｰﾛｸﾞﾍﾟｰｼﾞ"
        }, {
            "ERROR_LOG_PAGE_DESCRIPTION", "NCPｻｰﾊﾞのｴﾗｰﾛｸﾞﾌｧｲﾙを表示します。"
        }, {
            "ERROR_LOG", "ｴﾗｰﾛｸﾞ(&E):"
        }, {
            "RESET", "ｴﾗｰﾛｸﾞの削除(&C)"
        }, {
            "ERROR_CAPTION", "ｴﾗｰﾛｸﾞ"
        }, {
            "READ_EXCEPTION", "予期しないｴﾗｰが発生しました。\nﾌｧｲﾙが見つからないか、読み込めません。"
        }, {
            "CANT_SHOW_ALL", "ｴﾗｰﾛｸﾞ全体の内容を表示できません。\n最近の変更だけを表示します。"
        }, {
            "READING_FILE", "ﾌｧｲﾙを読み込み中..."
        }, {
            "ERROR_SOME_MISSING", "ﾌｧｲﾙの読み込み中に予期しないｴﾗｰが発生しました。\nﾌｧｲﾙの内容が一部表示されない可能性があります。"
        }, {
            "CANT_CLEAR_LOG", "予期しないｴﾗｰが発生しました。\nｴﾗｰﾛｸﾞを削除できません。"
        }, {
            "VOLUMES", "ﾎﾞﾘｭｰﾑ"
        }, {
            "FIND", "検索"
        }, {
            "SHOW", "表示"
        }, {
            "HIDE", "隠す"
        }, {
            "FILES_AND_DIR", "ﾌｧｲﾙとﾃﾞｨﾚｸﾄﾘ"
        }, {
            "TYPE", "ﾀｲﾌﾟ"
        }, {
            "VOLUME_NAME", "ﾎﾞﾘｭｰﾑ名"
        }, {
            "FILE_OR_DIR", "ﾌｧｲﾙ名またはﾃﾞｨﾚｸﾄﾘ名"
        }, {
            "PATH", "ﾊﾟｽ"
        }, {
            "RIGHTS", "権利"
        }, {
            "SUPERVISOR", "ｽｰﾊﾟﾊﾞｲｻﾞ"
        }, {
            "FILE_SCAN", "ﾌｧｲﾙｽｷｬﾝ"
        }, {
            "READ", "読み込み"
        }, {
            "ERASE", "削除"
        }, {
            "ACCESS_CONTROL", "ｱｸｾｽ制御"
        }, {
            "WRITE", "書き込み"
        }, {
            "MODIFY", "変更"
        }, {
            "EFFECTIVE_RIGHTS", "有効な権利"
        }, {
            "RIGHTS_PAGE_TAB", "ﾌｧｲﾙ権利"
        }, {
            "RIGHTS_PAGE_MENU", "ﾌｧｲﾙ権利"
        }, {
            "RIGHTS_PAGE_NAME", "NCPServer権利ﾍﾟｰｼﾞ"
        }, {
            "RIGHTS_PAGE_DESCRIPTION", "ｸﾞﾙｰﾌﾟの権利を表示します"
        }, {
            "RIGHT_PANEL_WIDTH", new Integer(350)
        }, {
            "RIGHT_PANEL_HEIGHT", new Integer(20)
        }, {
            "DESCRIPTION_HEIGHT", new Integer(50)
        }, {
            "BUTTON_WIDTH", new Integer(84)
        }, {
            "BUTTON_HEIGHT", new Integer(24)
        }, {
            "DIALOG_FONT", new Font("Dialog", 1, 12)
        }
    };

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, so a public no-argument
     * constructor is required; it does no work because all the data lives in the static array.
     */
    public NCPServerResourceBundle_ja()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs its lookup table and caches the result, so
     * later getString calls are hash lookups and do not scan this array again.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle hands out the same rows.
        return contents;
    }

}
