package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Icon property page. It shares the ID_PAGE_IDENTIFICATION tab with the folders page.
 */
public final class IconSnapin extends AdminPageSnapin
{

	/**
	 * Initializes the snapin.
	 *
	 * @param snapinInfo The initialize snapin info
	 *
	 * @return The status of the snapin.
	 *
	 * @see #initSnapin
	 */
	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		// No page is created for MOD; initSnapin then returns false.
		if (super.initSnapin(snapinInfo) && !isMOD())
		{
			// Set the tab name and menu name
			tabName = application.getString("ID_PAGE_IDENTIFICATION");
			menuName = application.getString("ID_ICON_MENU");
			snapin_name = application.getString("ID_PAGE_NAME");
			snapin_description = application.getString("ID_PAGE_DESCRIPTION");
			thePanel = new IconPanel(info, this, nsObj);
			return true;
		}
		return false;
	}

	/**
	 * Launches the help system.
	 */
	public void showHelp()
	{
		shell.launchHelp( "novellzfdappman", "idicon");
	}
}
