/*
 * After the base initSnapin succeeds, sets the tab, menu, name and description texts from the user
 * bundle. It then builds an IdentificationFieldsPanel over FIELDS, whose twelve caption-key and
 * attribute pairs give the page order, passing Surname, NO_LAST_NAME and CN as its further
 * arguments.
 */
package com.novell.admin.ndssnapins.classes.user;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ndssnapins.classes.shared.IdentificationFieldsPanel;
import com.novell.application.console.snapin.InitSnapinInfo;

import java.util.ResourceBundle;

/**
 * The Identification page (General tab) of User objects: names, title, location, telephone and
 * description.
 */
public final class IdentificationSnapin extends AdminPageSnapin
{
	/** Caption key and attribute, in page order. */
	private static final String[][] FIELDS = {
		{"GIVEN_NAME", "Given Name"},
		{"LAST_NAME", "Surname"},
		{"FULL_NAME", "Full Name"},
		{"QUALIFIER", "Generational Qualifier"},
		{"MIDDLE_INITIAL", "Initials"},
		{"OTHER_NAME", "CN"},
		{"TITLE", "Title"},
		{"LOCATION", "L"},
		{"DEPARTMENT", "OU"},
		{"TELEPHONE", "Telephone Number"},
		{"FAX_NUMBER", "Facsimile Telephone Number"},
		{"DESCRIPTION", "Description"},
	};

	public boolean initSnapin(InitSnapinInfo info)
	{
		// If the base init fails, no texts or panel are set up.
		if (!super.initSnapin(info))
			return false;
		tabName = user.getString("ID_PAGE_TAB");
		menuName = user.getString("ID_PAGE_MENU");
		snapin_name = user.getString("ID_PAGE_NAME");
		snapin_description = user.getString("ID_PAGE_DESCRIPTION");
		// The panel gets its own UserResourceBundle instance for captions, looked up by the first
		// entry of each FIELDS pair.
		thePanel = new IdentificationFieldsPanel(super.info, this, nsObj,
			ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.user.UserResourceBundle"),
			FIELDS, "Surname", "NO_LAST_NAME", "CN");
		return true;
	}
}
