/*
 * Registers a console page: once base snapin setup succeeds, it fills in localized tab, menu, name
 * and description text and builds the password restrictions panel. Help opens a fixed topic.
 */
package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class TPasswordRestrictionsSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo info)
	{
		// If base setup fails, nothing here is set and false is returned.
		if (super.initSnapin(info))
		{
			tabName = template.getString("PASSWORD_RESTRICTIONS_PAGE_TAB");
			menuName = template.getString("PASSWORD_RESTRICTIONS_PAGE_MENU");
			snapin_name = template.getString("PASSWORD_RESTRICTIONS_PAGE_NAME");
			snapin_description = template.getString("PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION");

			// Built only after base setup, which supplies super.info and nsObj.
			thePanel = new TPasswordRestrictionsPanel(super.info, this, nsObj);
			return true;
		}
		else
			return false;
	}
	public void showHelp()
	{
		shell.launchHelp("novellconsoleone","templatepasswordrestr");
	}
}
