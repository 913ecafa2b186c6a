/*
 * Gives the Spanish name and description of the NetWare name space snap-in to ResourceBundle
 * lookups for a Spanish locale.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

/**
 * Spanish translation of NetWare name space strings 
 */
public class NWRes_es extends ListResourceBundle {
    
    public Object[][] getContents() {
	    return contents;   
	}
    
    private final Object[][] contents = {

		{"SNAPIN_NAME", "Espacio de nombres NetWare"},
		{"SNAPIN_DESCRIPTION", "Espacio de nombres NDS y de los servidores NetWare."},
		};
}
