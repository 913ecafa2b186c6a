/*
 * Builds the Profile identification page by handing five caption-key and attribute pairs to the
 * shared IdentificationFieldsPanel, which reads, edits and saves the fields.
 */
package com.novell.admin.ndssnapins.classes.profile;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of Profile objects: other names, location, department, organization and description.
 */
public final class ProfileIdentificationSnapin extends AdminPageSnapin
{
	/**
	 * Row order is page order; the first column is a key in ProfileResourceBundle and the second
	 * is the attribute edited.
	 */
	private static final String[][] FIELDS = {
		{"OTHER_NAME", "CN"},
		{"LOCATION", "L"},
		{"DEPARTMENT", "OU"},
		{"ORGANIZATION", "O"},
		{"DESCRIPTION", "Description"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.profile.ProfileResourceBundle");
		tabName = res.getString("ID_PAGE_TAB");
		menuName = res.getString("ID_PAGE_MENU");
		snapin_name = res.getString("ID_PAGE_NAME");
		snapin_description = res.getString("ID_PAGE_DESCRIPTION");
		// With no mandatory attribute, every field may be emptied. The "CN" row is the naming
		// attribute, shown read only as the other names.
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj, res, FIELDS, null, null, "CN");
		return true;
	}
}
