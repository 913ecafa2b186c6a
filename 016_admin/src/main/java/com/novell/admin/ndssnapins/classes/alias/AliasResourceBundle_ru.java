/*
 * Russian ListResourceBundle for the alias creation snap-in, mapping its name, description, error
 * title, invalid-object message and object field label to texts looked up by key.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle_ru extends ListResourceBundle
{
    public Object[][] getContents( )
    {
        return contents;
    }

    /**
     * All values here are plain strings, so getString works for every key.
     */
    private static final Object[][] contents =
    {
        // LOCALIZE THIS
        // localize all i18n parameters (mnemonics, names, directions, etc.) here
        {"SNAPIN_NAME", "Создание объекта Псевдоним"},
        {"SNAPIN_DESC", "Создание псевдонима"},
        {"ERROR", "Ошибка"},
        {"INVALID_OBJECT", "Указанный объект является недопустимым объектом."},
        {"ALIAS", "&Объект:"}
};

}
