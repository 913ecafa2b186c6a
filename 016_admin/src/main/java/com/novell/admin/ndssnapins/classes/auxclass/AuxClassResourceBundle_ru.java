/*
 * Supplies the Russian text for the auxiliary class extension screens by mapping fixed string keys
 * to localized labels, titles, confirmations and error messages. Java's ResourceBundle lookup
 * picks this class for a Russian locale because of the _ru suffix on the base name. Any key it
 * lacks is then looked up in its parent bundle. Some values carry numbered placeholders in
 * MessageFormat syntax that callers fill in.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

public class AuxClassResourceBundle_ru extends ListResourceBundle
{
   /**
    * Returns the shared static array itself rather than a copy. ListResourceBundle reads it on
    * first lookup to build its key table, so later edits to the array are not guaranteed to show
    * up.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row is a pair of a String key and its value, and a key must match the one in the base
    * bundle exactly or the lookup falls back to the parent. When a key appears twice, the later
    * row replaces the earlier one in the built table. In MULTI_DLG_ADD_FAILED_MSG, {0} takes the
    * auxiliary class name and {1} takes the object name, so a translation must keep both indexes
    * even when it changes the word order.
    */
   private static final Object[][] contents =
   {
        {"OK", "OK"},
        {"CANCEL", "Отмена"},
        {"HELP", "Справка"},
        {"EXTEND_SNAPIN_TITLE", "Расширить объект"},
        {"EXTEND_SNAPIN_LABEL", "&Расширения данного объекта..."},
        {"EXTEND_SNAPIN_NAME", "Расширить объект"},
        {"EXTEND_SNAPIN_DESC", "Расширить объект"},
        {"EXTEND_SNAPIN_MNEMONIC", "&Расширить объект"},
        {"EXTEND_SNAPIN_TAB", "Расширения"},
        {"MULTI_EXTEND_SNAPIN_TITLE", "Расширить объекты"},
        {"MULTI_EXTEND_SNAPIN_LABEL", "&Расширения нескольких объектов..."},
        {"MULTI_EXTEND_SNAPIN_NAME", "Расширить объекты"},
        {"MULTI_EXTEND_SNAPIN_DESC", "Расширить объекты"},        
        {"MULTI_EXTEND_SNAPIN_MNEMONIC", "&Расширить объекты"},        
        {"MULTI_EXTENSIONS_LIST_LABEL", "&Общие дополнительные расширения класса:"},
        {"MULTI_DLG_LABEL", "Расширения нескольких объектов"},
        {"DYNAMIC_SNAPIN_NAME", "Динамический подключаемый модуль дополнительных классов"},
        {"DYNAMIC_SNAPIN_DESC", "Используется для создания динамических страниц дополнительных классов"},
        {"EXTEND_SNAPIN_RIGHTS", "Сбой при расширении объекта. Вы должны иметь права записи на объект для его расширения."},
        {"MULTI_EXTEND_SNAPIN_RIGHTS", "Сбой при расширении объектов. Вы должны иметь права записи на объекты для их расширения."},
        {"ADD_EXTENSION", "До&бавить расширение..."},
        {"DELETE_EXTENSION", "&Удалить расширение..."},
        {"MODIFY_EXTENSION", "&Изменить расширение..."},
        {"VIEW_EXTENSION", "&Просмотр расширения..."},
        {"CURRENT_EXTENSIONS_LIST_LABEL", "&Текущие расширения дополнительного класса:"},
        {"NEW_EXTENSIONS_LIST_LABEL", "Доступ&ные расширения дополнительного класса:"},   
        {"SNAPIN_DLG_LABEL", "Расширения данного объекта"},
        {"CURRENT_DLG_LABEL", "Расширения данного объекта"},
        {"CURRENT_DLG_GENERIC_MSG_LABEL", "Стандартное редактирование"},
        {"CURRENT_DLG_GENERIC_MSG", "Для данного дополнительного класса нет настраиваемой страницы свойств. Для добавления значений обязательных свойств будут использованы стандартные редакторы."},
        {"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "Для дополнительного класса нет настраиваемой страницы свойств"},
        {"CURRENT_DLG_NO_SNAPIN_MSG", "Для данного вспомогательного класса нет настраиваемой страницы свойств. Для редактирования свойств класса используйте страницу свойств 'Другие'."},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Удалить дополнительный класс"},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Вы уверены, что хотите удалить данное расширение дополнительного класса?"},
        {"NEW_DLG_LABEL", "Добавить расширение"},
        {"CLOSE", "Закрыть"},
        {"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Сбой добавления для объекта {0}"},
        {"MULTI_DLG_ADD_FAILED_MSG", "Невозможно добавить дополнительный класс {0} к объекту {1}"},
        {"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Сбой удаления для объекта"},
        {"MULTI_DLG_DELETE_FAILED_MSG", "Невозможно удалить дополнительный класс {0} из объекта {1}"},
        {"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Невозможно добавить"},
        {"MULTI_DLG_NO_OBJECTS_MSG", "Для выбранных объектов дополнительный класс {0} уже существует"},
        {"DELETE_AUX_CLASS_VETOED", "Операция удаления дополнительного класса была запрещена другим процессом"},
        {"MULTI_EXTEND_NO_RIGHTS_LABEL", "Нет прав"},
        {"MULTI_EXTEND_NO_RIGHTS_MSG", "Нет прав для расширения объекта {0}"},

   };
}
