/*
 * Supplies Russian-language resources for the object creator snap-ins as a ListResourceBundle, so
 * the standard ResourceBundle lookup can select it for a Russian locale and resolve keys to
 * localized values. Most entries are dialog captions, labels, menu names and error messages. Some
 * contain an ampersand before a letter, and several carry {0} or {1} placeholders in
 * java.text.MessageFormat pattern syntax for the caller to fill. The remaining entries are not
 * text: Dimension sizes, Integer measurements and Font objects for the dialogs. Callers must fetch
 * these with getObject and cast them.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
* <p>Russian resources for the object creator snap-ins.</p>
*/
public class CreatorResourceBundle_ru extends ListResourceBundle
{

	/**
	 * <p>Return an array containing <i>key, value</i> pairs
	 *    of localized objects and <code>String</code> keys.</p>
	 *
	 * <p>The key is a <code>String</code> that specifies the key,
	 *    and the value is the localized object.
	 *    The caller must cast the object to the appropriate type.</p>
	 *
	 * @return an array containing the <code>Object</code> objects to be
	 *         localized and the <code>String</code> keys identifying localized objects.
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the one static array, not a copy, so every call yields the same entries.
		// ListResourceBundle reads the key/value pairs from it when it builds its key lookup. For
		// example, getString("CANCEL") yields "Отмена", while getObject("DLG_MIN_WIDTH") yields an
		// Integer of 350 that the caller must cast. Calling getString on a non-String entry such
		// as "LIST_PICKER_FONT" throws ClassCastException, because ResourceBundle.getString casts
		// the stored value to String.
		return contents;
	}

	/**
	 * <p>The resource bundle contents.</p>
	 */
	static private final Object[][] contents =
	{
		{
			"AUX",
			"Вспомогательный класс..."
		},

		{
			"ADDITIONAL_PROPERITES",
			"&Задать дополнительные свойства"
		},

		{
			"ANOTHER_OBJECT_FORMAT",
			"С&оздать еще один объект {0}"
		},

		{
			"RUN_AFTER_PROCESS",
			"Запуск процесса после создания"
		},

		{
			"LOADING",
			"Загрузка классов..."
		},

		{
			"CLASS",
			"&Класс:"
		},

		{
			"OK",
			"OK"
		},

		{
			"CANCEL",
			"Отмена"
		},

		{
			"HELP",
			"Справка"
		},

		{
			"CANT_CREATE",
			"Невозможно создать"
		},

		{
			"CANT_CREATE_MSG",
			"Ни один объект не может быть создан в данном местоположении."
		},

		{
			"NEW_OBJECT_CAPTION",
			"Новый объект"
		},

		{
			"CREATE_DLG_CAPTION_FORMAT",
			"Новый объект {0}"
		},

		{
			"NEW_OBJECT",
			"&Объект..."
		},

		{
			"INVALID_NAME",
			"Недопустимое имя"
		},

		{
			"INVALID_NAME_MSG",
			"\"\\\" является недопустимым именем."
		},

		{
			"NO_EDITOR",
			"Невозможно продолжать создание объекта, потому что редактор не смог загрузить обязательный атрибут для \" {0} \"."
		},

		{
			"MENU_SNAPIN_NAME",
			"Подключаемый модуль меню для создания объектов"
		},

		{
			"MENU_SNAPIN_DESC",
			"Меню для создания объектов"
		},

		{
			"POPUP_SNAPIN_NAME",
			"Подключаемый модуль всплывающего меню для создания объектов"
		},

		{
			"POPUP_SNAPIN_DESC",
			"Всплывающее меню для создания объектов."
		},

		{
			"DYNAMIC_SNAPIN_NAME",
			"Динамически подключаемый модуль создателя объектов"
		},

		{
			"NO_SNAPINS",
			"Нет подключаемых модулей создателя объектов"
		},

		{
			"NO_SNAPINS_MSG",
			"Для создания объектов данного типа нет подключаемого модуля. Если Вы продолжите и используете стандартный создатель объектов, то получившийся объект может оказаться непригодным для использования. Продолжить создание объекта?"
		},

		{
			"SNAPIN_ERROR",
			"Ошибка подключаемого модуля создания"
		},

		{
			"POST_CREATION_ERROR_MSG",
			"Объект был успешно создан, но, возможно, неправильно настроен вследствие сбоя подключаемого модуля \"{0}\" после создания."
		},

		{
			"INIT_ERROR_MSG",
			"Подключаемый модуль \"{0}\" не будет использоваться вследствие его сбоя при инициализации."
		},

		{
			"DYNAMIC_SNAPIN_DESC",
			"Создание любого объекта в AdminNamespace."
		},

		{
			"OBJECT_TB_SNAPIN_NAME",
			"Подключаемый модуль панели инструментов создания объектов"
		},

		{
			"OBJECT_CREATE_SNAPIN_DESC",
			"Создание объекта в любом AdminNamespace"
		},

		{
			"SNAPIN_DESC",
			"Данный подключаемый модуль позволит Вам создать любой тип объекта при наличии соответствующих прав."
		},

		{
			"CREATE_OBJECT",
			"Создание объекта в:"
		},

		{
			"CREATION_FAILURE",
			"Сбой при создании"
		},

		{
			"CREATION_FAILURE_VETO",
			"Сбой при создании, так как другой подключаемый модуль не позволил создать его."
		},

		{
			"CREATION_FAILURE_UNKNOWN",
			"Сбой при создании по неизвестным причинам."
		},

		{
			"SELECT_SNAPIN",
			"Выберите один из следующих способов:"
		},

		{
			"DEFAULT",
			"Стандартное диалоговое окно создания Novell"
		},

		{
			"SELECT_SNAPIN_TITLE",
			"Выбор способа создания"
		},

		{
			"OBJECT_TYPE",
			"Тип:"
		},

		{
			"DESC",
			"Описание"
		},

		{
			"NEW_OBJECT_TIP",
			"Новый объект"
		},

		{
			"OBJECT_TITLE",
			"Новый объект"
		},

		{
			"NAMING_ATTR_LABEL",
			"&Назван по:"
		},

		{
			"NAME_CAPTION",
			"&Имя:"
		},

		{
			"NEW",
			"&Новый"
		},

		{
			"ATTRIBUTE_CREATION_FAILURE",
			"Не удалось создать атрибут {0} со значением \"{1}\".\n\nПроверьте значение и попытайтесь снова."
		},

		{
			"NO_CREATE_RIGHTS",
			"Невозможно создать объект. У Вас должны быть права для создания в данном местоположении."
		},

		{
			"WIDEST_CHAR",
			"W"
		},

		{
			"AUX_ADD_FAILED_MSG_LABEL",
			"Сбой добавления для объекта"
		},

		{
			"AUX_ADD_FAILED_MSG",
			"Дополнительный класс {0} уже существует для объекта {1}"
		},

		{
			"OBJECT_CHOICE_DLG_SIZE",
			new Dimension( 400, 267 )
		},

		{
			"OBJECT_CHOICE_DLG_BIG_SIZE",
			new Dimension( 400, 297 )
		},

		{
			"OBJECT_CHOICE_DLG_SMALL_SIZE",
			new Dimension( 400, 167 )
		},

		{
			"CREATION_DLG_SIZE",
			new Dimension( 200, 267 )
		},

		{
			"DLG_BUF_HEIGHT",
			new Integer( 50 )
		},

		{
			"DLG_MIN_WIDTH",
			new Integer( 350 )
		},

		{
			"DLG_MIN_HEIGHT",
			new Integer( 150 )
		},

		{
			"DLG_MAX_CONTENT_WIDTH",
			new Integer( 650 )
		},

		{
			"DLG_MAX_CONTENT_HEIGHT",
			new Integer( 500 )
		},

		{
			"SELECT_DLG_SIZE",
			new Dimension( 400, 200 )
		},

		{
			"OBJECT_CHOICE_LINE_SIZE",
			new Integer( 40 )
		},

		{
			"LIST_PICKER_FONT",
			new Font( "Dialog", Font.PLAIN, 12 )
		},

		{
			"LOADING_FONT",
			new Font( "Sans Serif", Font.BOLD, 18 )
		}
	};

}
