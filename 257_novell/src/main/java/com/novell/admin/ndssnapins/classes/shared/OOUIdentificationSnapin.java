package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of Organization and Organizational Unit objects: other
 * names, location, telephone, fax number and description.
 */
public final class OOUIdentificationSnapin extends AdminPageSnapin
{
	private static final String[][] FIELDS = {
		{"OTHER_NAME", null},
		{"LOCATION", "L"},
		{"TELEPHONE", "Telephone Number"},
		{"FAX_NUMBER", "Facsimile Telephone Number"},
		{"DESCRIPTION", "Description"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		// The naming attribute of an Organization is O, of an Organizational Unit OU.
		String naming = nsObj.getObjectEntry().getObjectType().getName().equals("Organization") ? "O" : "OU";
		String[][] fields = new String[FIELDS.length][];
		for (int i = 0; i < FIELDS.length; i++)
			fields[i] = new String[] {FIELDS[i][0], FIELDS[i][1] == null ? naming : FIELDS[i][1]};
		tabName = shared.getString("OOU_IDENTIFICATION_PAGE_TAB");
		menuName = shared.getString("OOU_IDENTIFICATION_PAGE_MENU");
		snapin_name = shared.getString("OOU_IDENTIFICATION_PAGE_NAME");
		snapin_description = shared.getString("OOU_IDENTIFICATION_PAGE_DESCRIPTION");
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj,
			ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.shared.SharedResourceBundle"),
			fields, null, null, naming);
		return true;
	}
}
