package com.novell.admin.ndssnapins.classes.user;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * The Identification page (General tab) of User objects: names, title, location, telephone and
 * description.
 */
public final class IdentificationSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		tabName = user.getString("ID_PAGE_TAB");
		menuName = user.getString("ID_PAGE_MENU");
		snapin_name = user.getString("ID_PAGE_NAME");
		snapin_description = user.getString("ID_PAGE_DESCRIPTION");
		thePanel = new IdentificationPanel(super.info, this, nsObj);
		return true;
	}

	public void showHelp()
	{
		shell.launchHelp("novellconsoleone", "useridentification");
	}
}
