/*
 * Russian resource bundle with the same keys as the Japanese one. getContents returns its static
 * table, whose values are strings apart from DIALOG_FONT, a bold 12-point Font.
 */
package com.novell.application.zenworks.nal.snapins.reports;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DatabasePolicyResourceBundle_ru extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }
    /**
     * Java resolves the Unicode escapes in the OK value within the source text, so the bundle
     * holds the characters themselves, not backslash sequences. The empty menu entry still lets
     * that key resolve.
     */
    private static final Object[][] contents = {
        // LOCALIZE THE TRANSLATABLE STRINGS
        {"ERROR", "Ошибка"},
        {"WARNING", "Предупреждение"},
        {"INFORMATION", "Информация"},
        {"REMOVE", "Удалить"},
        {"CANCEL", "Отмена"},
        {"CLOSE", "Закрыть"},
        {"HELP", "Справка"},
        {"OK", "\u041e\u041a"},
        {"DB_POLICY", "Политика размещения базы данных"},

        // LOCALIZE THE TRANSLATABLE PAGE STRINGS
        {"DB_POLICY_PAGE_TAB", "Местоположение базы данных"},
        {"DB_POLICY_PAGE_MENU", ""},
        {"DB_POLICY_PAGE_NAME", "Политика размещения базы данных"},
        {"DB_POLICY_PAGE_DESCRIPTION", "Объект 'Политика размещения базы данных'"},
        {"DN_LABEL", "DN базы данных ZENworks:"},
        {"DIALOG_FONT", new Font("Диалоговое окно", Font.BOLD, 12)},};
}
