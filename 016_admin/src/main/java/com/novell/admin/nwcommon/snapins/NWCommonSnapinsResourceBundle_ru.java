/*
 * Supplies Russian-locale strings, keyed s1, s4 and s5, naming and describing a set of NetWare
 * namespace snapins.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_ru extends ListResourceBundle
{
	static private final Object[][] contents = 
	{
		{ "s1",   "Сервис Каталога Novell" },
        { "s4",   "Подключаемые модули отображения пространства имен NW" },
        { "s5",   "Содержит подключаемые модули DisplayName, DisplayImage, Menu и ExtendChildren для пространства имен NetWare" }
	};
	
	public NWCommonSnapinsResourceBundle_ru()
	{
	}
	
    /**
     * Returns the shared array itself rather than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
