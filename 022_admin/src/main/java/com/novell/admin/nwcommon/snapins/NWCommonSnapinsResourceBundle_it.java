package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

/**
 *<p>
 *Resource bundle for the common core of the NetWare snapins
 *</p>
 */

public class NWCommonSnapinsResourceBundle_it extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Only translated keys need appear here. Lookups for other keys fall through to the parent
	 * bundle, so each key must match the base spelling exactly.
	 */
	private static final Object[][] contents = {
      {"s1", "Novell Directory Services"},
      {"s4", "Snapin di visualizzazione dello spazio dei nomi NW"},
      {"s5",
           "Contiene gli snapin Visualizza nome, Visualizza icona, " +
           "Menu e Estendi elementi secondari per lo spazio dei nomi NW"}
  };
}
