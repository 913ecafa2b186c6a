/*
 * Builds the Identification page for Computer objects. initSnapin runs the base initialization
 * first and returns false if that fails, before any bundle lookup. Otherwise it reads the tab,
 * menu, name and description texts into the inherited fields and creates an
 * IdentificationFieldsPanel from the shared info, this snap-in, the object, the bundle and FIELDS.
 */
package com.novell.admin.ndssnapins.classes.computer;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of Computer objects: other names, description, serial number, owner, server, location, department and organization.
 */
public final class ComputerIdentificationSnapin extends AdminPageSnapin
{
	private static final String[][] FIELDS = {
		{"OTHER_NAME", "CN"},
		{"DESCRIPTION", "Description"},
		{"SERIAL_NUMBER", "Serial Number"},
		{"OWNER", "Owner"},
		{"SERVER", "Server"},
		{"LOCATION", "L"},
		{"DEPARTMENT", "OU"},
		{"ORGANIZATION", "O"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		// getBundle and getString throw MissingResourceException for a missing bundle or key, so a
		// missing text ends initialization with an exception rather than a false result.
		ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.computer.ComputerResourceBundle");
		tabName = res.getString("ID_PAGE_TAB");
		menuName = res.getString("ID_PAGE_MENU");
		snapin_name = res.getString("ID_PAGE_NAME");
		snapin_description = res.getString("ID_PAGE_DESCRIPTION");
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj, res, FIELDS, null, null, "CN");
		return true;
	}
}
