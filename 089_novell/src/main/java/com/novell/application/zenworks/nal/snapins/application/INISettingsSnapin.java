package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * INI settings property page. It shares the ID_PAGE_DIST_OPTIONS tab with the icons and shortcuts
 * page.
 */
public final class INISettingsSnapin extends AdminPageSnapin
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
			tabName = application.getString("ID_PAGE_DIST_OPTIONS");
			menuName = application.getString("ID_INI_SETTINGS_MENU");
			snapin_name = application.getString("ID_iniSettingsNameKey");
			snapin_description = application.getString("ID_iniSettingsDescriptionKey");
			thePanel = new INISettingsPanel( info, this, nsObj);
			return true;
		}
		return false;
	}

	/**
	 * Launches the help system.
	 */
	public void showHelp()
	{
		shell.launchHelp( "novellzfdappman", "doini");
	}
}
