package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Icons and shortcuts property page, on the ID_PAGE_DIST_OPTIONS tab.
 */
public final class IconsShortcutsSnapin extends AdminPageSnapin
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
		if (super.initSnapin(snapinInfo) && !isMOD())
		{
			// Set the tab name and menu name
			tabName = application.getString("ID_PAGE_DIST_OPTIONS");
			menuName = application.getString("ID_ICONS_SHORTCUTS_MENU");
			snapin_name = application.getString("ID_iconsShortcutsNameKey");
			snapin_description = application.getString("ID_iconsShortcutsDescriptionKey");

			// Distribution type 2 suppresses this page after the names are set; no panel is built.
			if (PackageInfoSnapin.getDistributionType() == 2)
			{
				return false;
			}

			thePanel = new IconsShortcutsPanel(info, this, nsObj);
			return true;
		}
		return false;
	}

	/**
	 * Launches the help system.
	 */
	public void showHelp()
	{
		shell.launchHelp("novellzfdappman", "doicon");
	}
}
