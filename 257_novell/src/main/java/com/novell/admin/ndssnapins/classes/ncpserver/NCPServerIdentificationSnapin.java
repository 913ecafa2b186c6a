/*
 * Builds the Identification page for NCP Server objects. When the base initialization succeeds, it
 * reads the tab, menu, name and description from the server bundle into the inherited fields and
 * creates an IdentificationFieldsPanel from FIELDS.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of NCP Server objects: other names, description, location, department, organization and version.
 */
public final class NCPServerIdentificationSnapin extends AdminPageSnapin
{
	private static final String[][] FIELDS = {
		{"OTHER_NAME", "CN"},
		{"DESCRIPTION", "Description"},
		{"LOCATION", "L"},
		{"DEPARTMENT", "OU"},
		{"ORGANIZATION", "O"},
		{"VERSION", "Version"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		// A missing bundle or key throws MissingResourceException here instead of producing a
		// false result.
		ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.ncpserver.NCPServerResourceBundle");
		tabName = res.getString("ID_PAGE_TAB");
		menuName = res.getString("ID_PAGE_MENU");
		snapin_name = res.getString("ID_PAGE_NAME");
		snapin_description = res.getString("ID_PAGE_DESCRIPTION");
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj, res, FIELDS, null, null, "CN");
		return true;
	}
}
