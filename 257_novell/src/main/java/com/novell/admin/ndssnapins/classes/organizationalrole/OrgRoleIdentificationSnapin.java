/*
 * Builds the Organizational Role identification page by handing a table of eight caption-key and
 * attribute pairs to the shared IdentificationFieldsPanel, which reads, edits and saves the
 * fields.
 */
package com.novell.admin.ndssnapins.classes.organizationalrole;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of Organizational Role objects: other names, occupants, location, department, organization, telephone, fax number and description.
 */
public final class OrgRoleIdentificationSnapin extends AdminPageSnapin
{
	/**
	 * Rows appear on the page in this order; the first column is a key in OrgRoleResourceBundle
	 * and the second is the directory attribute the row edits.
	 */
	private static final String[][] FIELDS = {
		{"OTHER_NAME", "CN"},
		{"OCCUPANT", "Role Occupant"},
		{"LOCATION", "L"},
		{"DEPARTMENT", "OU"},
		{"ORGANIZATION", "O"},
		{"TELEPHONE", "Telephone Number"},
		{"FAX", "Facsimile Telephone Number"},
		{"DESCRIPTION", "Description"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		// If the base initialisation fails, no texts or panel are set up.
		if (!super.initSnapin(info))
			return false;
		ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.organizationalrole.OrgRoleResourceBundle");
		tabName = res.getString("ID_PAGE_TAB");
		menuName = res.getString("ID_PAGE_MENU");
		snapin_name = res.getString("ID_PAGE_NAME");
		snapin_description = res.getString("ID_PAGE_DESCRIPTION");
		// The two nulls mean no field is mandatory, so any field may be emptied. Because "CN"
		// matches the first row, that row shows the other names read only.
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj, res, FIELDS, null, null, "CN");
		return true;
	}
}
