/*
 * Japanese text and layout values for the object creator dialogs and menus, which Java's resource
 * bundle lookup picks for a Japanese locale. ListResourceBundle calls getContents once and indexes
 * the returned key/value rows. A key not listed here is looked up in the parent bundle instead.
 * Most entries are message strings. The rest are dialog sizes, pixel limits and fonts, so layout
 * can also change per locale.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * <strong>Japanese</strong> resource strings for the object creator snap-ins.
 */
public class CreatorResourceBundle_ja extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once,
     * on the first lookup, and copies the rows into its own map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Each row is {key, value}. Keys must be non-null Strings, because the bundle rejects null
     * keys. Message values such as "新規 {0}" hold positional placeholders {0} and {1} that the
     * caller fills in. Values below the size-and-spacing marker are Dimension, Integer or Font
     * objects. They must be read with getObject, since getString casts the value to String and
     * throws ClassCastException on them. For example, getObject("DLG_MIN_WIDTH") yields Integer
     * 350, while getString on that key fails.
     */
    private static final Object[][] contents = {
        //LOCALIZE MESSAGES
        { "AUX", "補助ｸﾗｽ..." },
        { "ADDITIONAL_PROPERITES", "作成後に詳細を設定(&D)" },
        { "ANOTHER_OBJECT_FORMAT", "別のｵﾌﾞｼﾞｪｸﾄを作成(&C) {0}" },
        { "RUN_AFTER_PROCESS", "作成後の処理を実行します。" },
        { "LOADING", "ｸﾗｽのﾛｰﾄﾞ中..." },
        { "CLASS", "ｸﾗｽ(&C):" },
        { "OK", "OK" },
        { "CANCEL", "ｷｬﾝｾﾙ" },
        { "HELP", "ﾍﾙﾌﾟ(&H)" },
        { "CANT_CREATE", "作成できません" },
        { "CANT_CREATE_MSG", "この位置にはｵﾌﾞｼﾞｪｸﾄを作成できません。" },
        { "NEW_OBJECT_CAPTION", "新しいｵﾌﾞｼﾞｪｸﾄｸﾗｽ" },
        { "CREATE_DLG_CAPTION_FORMAT", "新規 {0}" },
        { "NEW_OBJECT", "ｵﾌﾞｼﾞｪｸﾄ(&O)..." },
        { "INVALID_NAME", "無効な名前です" },
        { "INVALID_NAME_MSG", "\"¥\"は有効な名前ではありません。" },
        { "NO_EDITOR", "「{0}」の必須属性のｴﾃﾞｨﾀがﾛｰﾄﾞできないため、ｵﾌﾞｼﾞｪｸﾄの作成を続行できません。" },
        { "MENU_SNAPIN_NAME", "Object Creationのﾒﾆｭｰｽﾅｯﾌﾟｲﾝ" },
        { "MENU_SNAPIN_DESC", "ｵﾌﾞｼﾞｪｸﾄ作成用のﾒﾆｭｰ" },
        { "POPUP_SNAPIN_NAME", "Object Creation のﾎﾟｯﾌﾟｱｯﾌﾟﾒﾆｭｰｽﾅｯﾌﾟｲﾝ" },
        { "POPUP_SNAPIN_DESC", "ｵﾌﾞｼﾞｪｸﾄ作成用のﾎﾟｯﾌﾟｱｯﾌﾟﾒﾆｭｰ" },
        { "DYNAMIC_SNAPIN_NAME", "Object Creatorﾀﾞｲﾅﾐｯｸｽﾅｯﾌﾟｲﾝ" },
        { "NO_SNAPINS", "No Creatorｽﾅｯﾌﾟｲﾝ" },
        { "NO_SNAPINS_MSG", "このﾀｲﾌﾟのｵﾌﾞｼﾞｪｸﾄを作成するｽﾅｯﾌﾟｲﾝがありません。処理を続けて一般のｵﾌﾞｼﾞｪｸﾄｸﾘｴｰﾀを使用しても、作成されたｵﾌﾞｼﾞｪｸﾄは使用できない可能性があります。ｵﾌﾞｼﾞｪｸﾄの作成を続行しますか?" },
        { "SNAPIN_ERROR", "ｽﾅｯﾌﾟｲﾝ作成ｴﾗｰ" },
        { "POST_CREATION_ERROR_MSG", "ｵﾌﾞｼﾞｪｸﾄの作成に成功しました。ただし、作成後の処理で{0}ｽﾅｯﾌﾟｲﾝが失敗したため、ｵﾌﾞｼﾞｪｸﾄは正しく設定されないことがあります。" },
        { "INIT_ERROR_MSG", "初期化失敗のため、{0}ｽﾅｯﾌﾟｲﾝは使用されません。" },
        { "DYNAMIC_SNAPIN_DESC", "AdminNamespaceに任意のｵﾌﾞｼﾞｪｸﾄを作成します。" },
        { "OBJECT_TB_SNAPIN_NAME", "Object Creationﾂｰﾙﾊﾞｰｽﾅｯﾌﾟｲﾝ" },
        { "OBJECT_CREATE_SNAPIN_DESC", "AdminNamespaceにｵﾌﾞｼﾞｪｸﾄを作成します。" },
        { "SNAPIN_DESC", "このｽﾅｯﾌﾟｲﾝでは、権利を持っていれば目的のﾀｲﾌﾟのｵﾌﾞｼﾞｪｸﾄを作成できます。" },
        { "CREATE_OBJECT", "次の位置にｵﾌﾞｼﾞｪｸﾄを作成します:" },
        { "CREATION_FAILURE", "作成が失敗しました。" },
        { "CREATION_FAILURE_VETO", "ほかのｽﾅｯﾌﾟｲﾝが原因で作成が失敗しました。" },
        { "CREATION_FAILURE_UNKNOWN", "不明な理由で作成が失敗しました。" },
        { "SELECT_SNAPIN", "次の方法のいずれかを選択します:" },
        { "DEFAULT", "Acme標準作成ﾀﾞｲｱﾛｸﾞ" },
        { "SELECT_SNAPIN_TITLE", "作成方法を選択します。" },
        { "OBJECT_TYPE", "ﾀｲﾌﾟ:" },
        { "DESC", "説明" },
        { "NEW_OBJECT_TIP", "新しいｵﾌﾞｼﾞｪｸﾄｸﾗｽ" },
        { "OBJECT_TITLE", "新しいｵﾌﾞｼﾞｪｸﾄ" },
        { "NAMING_ATTR_LABEL", "名前の対象(&A):" },
        { "NAME_CAPTION", "名前(&N):" },
        { "NEW", "新規(&N)" },
        { "ATTRIBUTE_CREATION_FAILURE", "属性{0}({1}を値として持つ)を作成できませんでした。\n\n値を確認し、再実行してください。" },
        { "NO_CREATE_RIGHTS", "ｵﾌﾞｼﾞｪｸﾄを作成できません。この位置に作成するには、追加する権利が必要です。" },
        { "WIDEST_CHAR", "W" },
        { "AUX_ADD_FAILED_MSG_LABEL", "ｵﾌﾞｼﾞｪｸﾄの追加に失敗しました" },
        { "AUX_ADD_FAILED_MSG", "補助ｸﾗｽ {0} はｵﾌﾞｼﾞｪｸﾄ {1} に既に存在します" },
        // LOCALIZE SIZE AND SPACING
        { "OBJECT_CHOICE_DLG_SIZE", new Dimension(400,267) },
        { "OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension(400,297) },
        { "OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension(400,167) },
        { "CREATION_DLG_SIZE", new Dimension(200,267) },
        { "DLG_BUF_HEIGHT", new Integer(50) }, // buffer pixels for Height
        { "DLG_MIN_WIDTH", new Integer(350) }, // min Width for dlg
        { "DLG_MIN_HEIGHT", new Integer(150) }, // min Height for dlg
        { "DLG_MAX_CONTENT_WIDTH", new Integer(650) }, // text size only for dlg
        { "DLG_MAX_CONTENT_HEIGHT", new Integer(500) }, // txt size only for dlg
        { "SELECT_DLG_SIZE", new Dimension(400,200) },
        { "OBJECT_CHOICE_LINE_SIZE", new Integer(40) }, // box height size
        { "LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12) },
        { "LOADING_FONT", new Font("Sans Serif", Font.BOLD, 18) },
        };
}
