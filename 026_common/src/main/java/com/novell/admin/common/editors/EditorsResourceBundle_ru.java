/*
 * Supplies Russian-language captions, messages and layout values for the editors package through
 * Java's ListResourceBundle mechanism. ResourceBundle.getBundle picks this class by its _ru suffix
 * when a Russian locale is requested, then calls getContents once to build its lookup table. Keys
 * absent here are looked up in the parent bundles that ResourceBundle chains behind it. Most
 * values are strings, but the layout entries at the end are AWT Dimension, Insets and Font objects
 * and Integer values.
 */
package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Must stay public with the implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates the bundle reflectively from its class name.
 */
public class EditorsResourceBundle_ru extends ListResourceBundle {
	/**
	 * Returns the shared static table itself rather than a copy; ListResourceBundle reads it
	 * lazily on the first lookup and keeps its own map afterwards, so changes to the array after
	 * that point are not seen.
	 */
	public Object[][] getContents() {
      return contents;
    }

	/**
	 * Each row is a String key followed by a non-null value; a null key or value makes
	 * ListResourceBundle throw NullPointerException when it loads the table. Non-string entries
	 * must be read with getObject and cast, since getString throws ClassCastException for them.
	 * The Dimension, Insets and Font objects are built once when the class initialises and are
	 * handed to every caller, so mutating the public fields of a returned Dimension or Insets
	 * changes it for all later users. INVALID_EDITOR_RANGE carries MessageFormat placeholders, so
	 * formatting it with 1 and 10 fills {0} with 1 and {1} with 10.
	 */
	private static final Object[][] contents = {
		{ "MESSAGE_BOX_ERR", "Ошибка" },
		{ "MESSAGE_BOX_WARNING", "Предупреждение" },
		{ "MESSAGE_BOX_EXCEPTION", "Исключение" },
		{ "EX_ED_DLG", "Окно редактора с дополн. возможностями" },

		// General Editor Dialog members.
		{ "OK_BUTTON", "O\u041a" },
		{ "CANCEL_BUTTON", "Отмена" },
		{ "HELP_BUTTON", "Справка" },
		{ "HELP_BUTTON_HEX" , "Справка" },


		{ "CANT_READ", "Невозможно прочитать" },
		{ "CANT_READ_STREAM", "Невозможно прочитать данный поток; формат неизвестен." },
		{ "TRUE_CHOICE",  "истина" },
		{ "FALSE_CHOICE", "ложь" },
		{ "FLAT_BROWSER_BUTTON", "fb" },
		
		// ACL Dialog
		{ "ACL_SUBJECT_NAME", "Имя темы" },
		{ "ACL_PROTECTED_ATTR_NAME", "Защищенное имя атрибута" },
		{ "ACL_PRIVILEGES",	"Привилегии" },
		{ "ADD_ENTRY_RIGHT", "Добавить" },
		{ "BROWSE_ENTRY_RIGHT", "Просмотр" },
		{ "DELETE_ENTRY_RIGHT", "Удалить" },
		{ "RENAME_ENTRY_RIGHT", "Переимен-е" },
		{ "SUPERVISOR_RIGHT", "Супервизор" },
		{ "ADD_SELF_ATTRIBUTE_RIGHT", "Добавл-е себя" },
		{ "COMPARE_ATTRIBUTE_RIGHT", "Сравнение" },
		{ "READ_ATTRIBUTE_RIGHT", "Чтение" },
		{ "WRITE_ATTRIBUTE_RIGHT", "Запись" },
		{ "INHERITANCE_RIGHT", "Наследование" },

		// NetAddress Editor arrays.
		{ "NET_ADDRESS", "Сетевой адрес" },
		{ "NET_ADDRESS_TYPE", "Тип сетевого адреса" },

		// Hex fields.
		{ "NET_ADDRESS_BLOCKID", "ИДБлока (3 байта):" },
		{ "NET_ADDRESS_PUID", "PUID (5 байт):" },

		// Net types.
		{ "NET_ADDRESS_IP", "IP" },
		{ "NET_ADDRESS_IPX", "IPX" },
		{ "NET_ADDRESS_IPX_NETWORK", "Сеть (4 байта):" },
		{ "NET_ADDRESS_IPX_NODE", "Узел (6 байт):" },
		{ "NET_ADDRESS_IPX_SOCKET", "Сокет (2 байта):" },
		{ "NET_ADDRESS_OSI", "OSI" },
	    { "NET_ADDRESS_APPLETALK", "Appletalk" },
	    { "NET_ADDRESS_SDLC", "SDLC" },
		{ "NET_ADDRESS_SDLC_CUA", "CUA (2 байта):" },
	    { "NET_ADDRESS_OTHER", "type_" },
		{ "NET_ADDRESS_ET", "Ethernet/Tokenring" },
		{ "NET_ADDRESS_ET_SAP", "SAP (2 байта):" },
	    { "NET_ADDRESS_UDP", "UDP" },
	    { "NET_ADDRESS_TCP", "TCP" },
			
		// TCP/UDP address fields.
		{ "NET_ADDRESS_TU_PORT", "Порт:" },
		{ "NET_ADDRESS_TU_ADDRESS", "Адрес IP:" },

        { "ACL_DLG_SIZE", new Dimension(300, 400) },
		{ "NET_ADDRESS_APPLETALK_BEGIN", "Начало сети:" },
		{ "NET_ADDRESS_APPLETALK_END", "Конец сети:" },
		{ "NET_ADDRESS_APPLETALK_H_TYPE", "Тип оборудования:" },
		{ "NET_ADDRESS_APPLETALK_H_ADDR", "Аппаратный адрес:" },
		{ "APPLETALK_HTYPE_THREE", "Тип 3" },
		{ "APPLETALK_HTYPE_FOUR", "Тип 4" },
		{ "APPLETALK_HTYPE_FIVE", "Тип 5" },
		{ "APPLETALK_HTYPE_SIX", "Тип 6" },

		// Hex Editor.
		{ "HEX_ADDRESS_LABEL", "Адрес" },
		{ "HEX_HEX_LABEL", "Шестнадцатеричный" },
		{ "HEX_ASCII_LABEL", "ASCII" },
		{ "HEX_DATA_SIZE", "Размер данных:" },
		{ "HEX_OFFSET_DEC", "10-тичное смещение:" },
		{ "HEX_OFFSET_HEX", "16-ричное смещение:" },
		{ "HEX_MODE", "Режим:" },
		
		// Paragraph Editor.
		{ "EX_ED_NOTATION", "..." },

		{ "ATTR_BOUNDS_BEGIN", "Границы: [" },
		{ "ATTR_BOUNDS_END", "]" },
		{ "ATTR_BOUNDS_SEPARATOR", "," },
		{ "ATTR_BOUNDS_LOWER", " [Нижние границы =" },
		{ "ATTR_BOUNDS_UPPER", "Верхние границы =" },
		{ "ATTR_BOUNDS_NONE", "Нет границ" },
		{ "CHAR_COUNT", "Счетчик символов:" },
		{ "EXTENDED_CHAR", ". . . " },
		{ "EDITOR_SCOPE_DESCRIPTION", "Редактор" },

		// JFCWrappers.
		{ "VALUE_OUT_OF_BOUNDS", "Значение редактора выходит за границы" },
	    
	    { "INVALID_SUBJECT_NAME", "Имя субъекта не существует" },
	    
	    { "INVALID_DIST_NAME", "Характерное имя не существует" },
	    { "INVALID_IP_ADDRESS", "Значение должно быть между 0 и 255" },
	    { "INVALID_PORT_ADDRESS", "Значение должно быть между 0 и 65535" },

		{ "COMPONENT_CREATION_EXCEPTION", "Редактор содержит неверные данные" },
		{ "NO_PARENT_CONTAINER", "Невозможно прочитать родительский контейнер" },
		{ "CLASS_LOCATION_EXCEPTION", "Невозможно найти файл класса" },
		{ "INVALID_EDITOR_VALUE", "Редактор содержит неверные символы" },
		{ "INVALID_EDITOR_RANGE", "Введенный диапазон должен быть между {0} и {1}." },

        //Layout 
        {"HEX_CANVAS_INSETS", new Insets(10,2,5,2)},
        {"HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12)},
        {"HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10)},
        {"ROW_LAYOUT_H_GAP", new Integer(5)},
        {"IPX_V_GAP", new Integer(15)},
        {"SDLC_V_GAP", new Integer(15)},
        {"ET_V_GAP", new Integer(15)},
        {"IP_V_GAP", new Integer(15)},
        {"APPLETALK_V_GAP", new Integer(10)},
        {"HEX_FONT_CUTOFF", new Integer(1000)}
	};
}
