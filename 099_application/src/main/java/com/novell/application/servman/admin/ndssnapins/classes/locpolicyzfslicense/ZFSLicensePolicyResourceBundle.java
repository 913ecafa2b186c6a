package com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense;

import java.util.ListResourceBundle;

public class ZFSLicensePolicyResourceBundle extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;  
	}

	/**
	 * Keys must match the constants in Res exactly, or Res.getString throws AdminError.
	 */
	private static final Object[][] contents = {
		// NOTE: DON'T change the KeyS (lefts side). Change only values (right side)
			//Policy page tab name
		// LOCALIZE: editable area -- start
		{"DB_POLICY_PAGE_TAB", "ZENworks for Servers License Location"},

		//Policy page menu name
		{"DB_POLICY_PAGE_MENU", ""},

		//ZFS POLICY Policy name
		{"DB_POLICY_PAGE_NAME", "ZENworks for Servers License Location Policy"},

		//ZFS POLICY Policy description
		{"DB_POLICY_PAGE_DESCRIPTION", "ZENworks for Servers License Location Policy"},

		//ZFS POLICY DN Label 
		{"DN_LABEL", "&ZENworks License DN:"},
		// LOCALIZE: editable area -- end
	}; 
}
