/*
 * Japanese resource bundle for the database location policy pages. getContents returns the static
 * key-to-value table. Every value is a string except DIALOG_FONT, which is a bold 12-point Font.
 */
package com.novell.application.zenworks.nal.snapins.reports;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DatabasePolicyResourceBundle_ja extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }
    /**
     * DB_POLICY_PAGE_MENU maps to an empty string, so looking up that key still succeeds instead
     * of throwing.
     */
    private static final Object[][] contents = {
        // LOCALIZE THE TRANSLATABLE STRINGS
        {"ERROR", "エラー"},
        {"WARNING", "警告"},
        {"INFORMATION", "情報"},
        {"REMOVE", "削除"},
        {"CANCEL", "キャンセル"},
        {"CLOSE", "閉じる"},
        {"HELP", "ヘルプ"},
        {"OK", "OK"},
        {"DB_POLICY", "データベースの場所ポリシー"},

        // LOCALIZE THE TRANSLATABLE PAGE STRINGS
        {"DB_POLICY_PAGE_TAB", "データベースの場所:"},
        {"DB_POLICY_PAGE_MENU", ""},
        {"DB_POLICY_PAGE_NAME", "データベースの場所ポリシー"},
        {"DB_POLICY_PAGE_DESCRIPTION", "データベースの場所ポリシーオブジェクト"},
        {"DN_LABEL", "ZENworks-NALデータベースDN:"},
        {"DIALOG_FONT", new Font("ダイアログ", Font.BOLD, 12)},};
}
