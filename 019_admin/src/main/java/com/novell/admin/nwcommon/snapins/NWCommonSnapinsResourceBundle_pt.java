/*
 * Provides Portuguese text for three keys, s1, s4 and s5, which name the directory service and
 * describe the NetWare namespace display snap-ins.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_pt extends ListResourceBundle {

	public Object[][] getContents()
    {
        return contents;
    }
    static private final Object [][] contents = {

    	{"s1",  "NDS (Novell Directory Services)"},

		{"s4",  "Snapins de Exibi\u00E7\u00E3o do NWNamespace"},
		{"s5",  "Cont\u00E9m os Snapins DisplayName, DisplayImage, Menu e ExtendChildren do Namespace do NetWare."}

	};
}
