/*
 * Russian-language strings for the find snapin's search filter, held as a ListResourceBundle.
 * ResourceBundle lookup can choose this class by its "_ru" suffix when a Russian locale is asked
 * for. The labels cover search scope, object type, the And/Or row grouping, the comparison
 * operators and their sign forms, and sort options. getContents hands the whole static table to
 * the ListResourceBundle machinery.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 * This is the Russian Translation.
 */
public class FindResourceBundle_ru extends ListResourceBundle
{
   /**
    * The resources for this package.
    */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads this
        // table to build its key lookup, and any key not listed here is looked up in the parent
        // bundle of the locale chain.
        return contents;
    }
    
    /**
     * The localized key/value pairs of this bundle.
     */
    static private final Object[][] contents = {
        { "findSnapinNameKey", "Фильтр поиска" },
        { "viewSnapinDescriptionKey", "Фильтр поиска для отображаемых объектов" },
        { "quickFindKey", "Стандартный" },
        { "advancedFindKey", "Расширенный" },
        { "findInKey", "Найти &в:" },
        { "findTypeKey", "Искат&ь тип:" },
        { "findSubKey", "Поис&к в подконтейнерах" },
        { "nameKey", "&Имя:" },
        { "objectTypeKey", "&Тип объекта:" },
        { "andKey", "И" },
        { "andLowerKey", "и" },
        { "orKey", "Или" },
        { "orLowerKey", "или" },
        { "insertRowKey", "Вставить строку" },
        { "deleteRowKey", "Удалить строку" },
        { "newGroupKey", "Новая группа" },
        { "endGroupKey", "Конец группы" },
        { "endKey", "Конец" },
        { "propertiesKey", "Свойства" },
        { "equalToKey", "Равно" },
        { "notEqualToKey", "Не равно" },
        { "lessThanKey", "Меньше" },
        { "lessThanOrEqualToKey", "Меньше или равно" },
        { "greaterThanKey", "Больше" },
        { "greaterThanOrEqualToKey", "Больше или равно" },
        { "somethingKey", "<что-нибудь>" },
        { "summaryFormatKey", "{0} {1} {2}" },
        { "eqSignKey", "=" },
        { "ntEqSignKey", "!=" },
        { "lsSignKey", "<" },
        { "lsEqSignKey", "<=" },
        { "gtSignKey", ">" },
        { "gtEqSignKey", ">=" },
        
        { "sortByKey", "Сортировка по:" },
        { "unsortedKey", "Без сортировки" },
        { "sortByNameKey", "Имя" },
        { "sortByTypeKey", "Тип" },
        { "sortByTypeNameKey", "Тип и имя" },
        { "includeEntryKey", "Включить элементы, где ..." },
        { "AllTypesKey", "[Все типы (*)]" },
    };
}
