/*
 * Holds the Japanese text for the locality identification page and a few fixed layout values. As a
 * ListResourceBundle, ResourceBundle.getBundle picks it for Japanese locales and looks keys up in
 * this table.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_ja extends ListResourceBundle {
    /**
     * Text entries are read with getString. The Integer and Font rows need getObject, since
     * getString would throw ClassCastException on them.
     */
    static private final Object[][] contents =
    {
        // LOCALIZE THIS

        {"ID_PAGE_TAB", "概要"},
        {"ID_PAGE_MENU", "識別"},
        {"ID_PAGE_NAME", "地域識別ﾍﾟｰｼﾞ"},
        {"ID_PAGE_DESCRIPTION", "地域に関する説明、その他の識別情報を表示します。"},
        {"LOCATION", "位置(&L):"},
        {"STATE", "都道府県(&S):"},
        {"STREETADDRESS", "番地(&A):"},
        {"DESCRIPTION", "説明(&D):"},
        {"DATA_NOT_SAVED", "一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"},
        {"DATA_NOT_READ", "ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄ情報を読み込めません。"},
        {"SERVER_OBJ_NOT_FOUND", "ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄが見つかりません。"},

        {"ERROR", "ｴﾗｰ"},

        // DO NOT LOCALIZE ANY OF THE ENTRIES BELOW

        {"RIGHT_PANEL_WIDTH",     new Integer(350)},
        {"RIGHT_PANEL_HEIGHT",    new Integer(20)},
        {"DESCRIPTION_HEIGHT",    new Integer(50)},
        {"DIALOG_FONT",           new Font("Dialog", Font.BOLD, 12)},
        
    };
    public Object[][] getContents()
    {
        return contents;
    }
}
