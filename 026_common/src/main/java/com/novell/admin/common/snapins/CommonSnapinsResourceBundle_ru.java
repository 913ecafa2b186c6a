/*
 * Russian-locale key/value table of text for editing properties of many objects at once and for
 * describing the snap-in collection. The ResourceBundle machinery calls getContents and turns the
 * pairs into a lookup by key, so a caller asking for one of these keys under a Russian locale
 * receives the string stored here.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * The _ru suffix on the base name is what lets ResourceBundle.getBundle pick this class for
 * Russian locales, and keys it lacks are sought in its parent bundles.
 */
public class CommonSnapinsResourceBundle_ru extends ListResourceBundle {
	
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row is {String key, value}, and every value here is a String, so getString works for
	 * all keys. Values must be non-null, and a repeated key would replace the earlier row in the
	 * lookup.
	 */
	private static final Object[][] contents = {
		//Common SPI Constants
		{ "ERROR", "Ошибка" },
		{ "INFORMATION", "Информация" },
		{ "PROPERTIES", "Свойства" },
		{ "MULTI_PROPERTIES_MNEMONIC", "Пн" },
		{ "MULTI_PROPERTIES", "Свойства нескольких объектов"},
		{ "MOD_MESSAGE", 
		  "Так как выбрано большое количество объектов или изменено много атрибутов, данная операция может занять продолжительное время.\n\n" +
		  "Вы хотите продолжить?"
		},	
		{ "NO_MEMBERS_FOUND_TITLE", "Не найдены члены" },
		{ "NO_MEMBERS_OF_TEMPLATE", 
		   "Для получения свойств нескольких объектов выбранный шаблон должен иметь членов.",
		},
		{ "NO_GROUP_MEMBERS_FOUND_TITLE", "Не найдены члены группы" },
		{ "NO_GROUP_MEMBERS", 
		   "Для получения свойств нескольких объектов выбранная группа должна иметь членов."
		},
		{ "NO_OBJECTS_FOUND_TITLE", "Объектов не найдено" },
		{ "MUST_HAVE_CHILDREN", 
          "Для получения свойств нескольких объектов выбранный контейнер должен иметь дочерние объекты.",
		},
		{ "UNABLE_TO_SHOW_DETAILS", "Невозможно отобразить информацию для выбранного объекта." },
		{ "OBJECTS_TO_MODIFY", "Объекты для изменения" },
		{ "OBJECTS_TO_MODIFY_NAME", "Селектор объектов MOD" },
		{ "OBJECTS_TO_MODIFY_DESCRIPTION",
          "Добавление или удаление из списка объектов, чтобы применить изменения для MOD" 
        },

	/** snap-in collection information */
		{ "Snapin-Collection-Name", "Подключаемые модули администрирования NDS" }, 
		{ "Snapin-Collection-Description", "Подключаемые модули для администрирования и управления NDS" }, 
		{ "Snapin-Collection-Copyright",  "Copyright (c) 1997-1998 Example Vendor. Все права защищены." }, 
		{ "Snapin-Collection-Vendor-Name", "Example Vendor" }, 
		{ "Snapin-Collection-Vendor-Address", "100 Example Road, Sampletown" }, 
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" }, 
		{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" }
	};
	
}
