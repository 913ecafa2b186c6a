/*
 * Supplies Russian display text for the NDS JNDI namespace, keyed by English attribute names and
 * abbreviations such as CN or OU, which ResourceBundle lookups resolve for the ru locale.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

public class JNDIResourceBundle_ru extends ListResourceBundle 
{
	/**
	 * Returns the shared static table itself; ListResourceBundle builds its key lookup from it.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Each row pairs a lookup key with its Russian string.
	 */
	static private final Object[][] contents = 
	{
		{ "s1", "NDS" },
		{ "s2", "Пространство имен сервиса Каталога Novell" },
		{ "ACL", "Информация управления доступом" },
		{ "CA Private Key", "Частный ключ сертифицирующей организации" },
		{ "CA Public Key", "Общий ключ сертифицирующей организации" },
		{ "CN", "Общее имя" },
		{ "C", "Страна" },
		{ "GID", "ИД группы" },
		{ "Inherited ACL", "Наследуемая информация управления доступом" },
		{ "L", "Местонахождение" },
		{ "O", "Организация" },
		{ "OU", "Подразделение" },
		{ "SAP Name", "Протокол оповещения о сервисе (SAP) NetWare" },
		{ "S", "Область, республика" },
		{ "SA", "Улица:" },
		{ "Database Volume Name",
		"Том базы данных" },
		{ "T", "Дерево" },
		{ "UID", "ИД пользователя" },
		{ "GUID", "Глобальный уникальный идентификатор" },
		
	};
}
