/*
 * Builds the Identification page for Locality objects. After the base initialization succeeds, it
 * loads the page texts from the locality bundle and creates an IdentificationFieldsPanel with
 * FIELDS, the bundle and "L".
 */
package com.novell.admin.ndssnapins.classes.locality;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of Locality objects: other names of the locality, state or province, street address and description.
 */
public final class LocalityIdentificationSnapin extends AdminPageSnapin
{
	private static final String[][] FIELDS = {
		{"LOCATION", "L"},
		{"STATE", "S"},
		{"STREETADDRESS", "SA"},
		{"DESCRIPTION", "Description"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.locality.LocalityResourceBundle");
		tabName = res.getString("ID_PAGE_TAB");
		menuName = res.getString("ID_PAGE_MENU");
		snapin_name = res.getString("ID_PAGE_NAME");
		snapin_description = res.getString("ID_PAGE_DESCRIPTION");
		// The last argument is "L" here, while the computer, group and server pages pass "CN".
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj, res, FIELDS, null, null, "L");
		return true;
	}
}
