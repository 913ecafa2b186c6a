package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * This is the extension administration snap-in class.
 */
public final class ApplicationSiteListSnapin extends AdminPageSnapin
{
	/**
	 * This called when the snap-in is instantiated. It sets up
	 * the tab and dialog box names, as well as creating the SnapinPanel,
	 * which is our JPanel with all the controls on it.
	 */
	public boolean initSnapin(InitSnapinInfo x_info)
	{
		// Names are set only when the base initialization succeeds. The tab, menu and snap-in name
		// all use the same text.
		if (super.initSnapin(x_info))
		{
			super.tabName = ApplicationRes.getString(ApplicationRes.SITE_LIST_PAGE);
			super.menuName = ApplicationRes.getString(ApplicationRes.SITE_LIST_PAGE);
			super.snapin_name = ApplicationRes.getString(ApplicationRes.SITE_LIST_PAGE);
			super.snapin_description =
				ApplicationRes.getString(ApplicationRes.SITE_LIST_PAGE_DESCRIPTION);
			super.thePanel = new ApplicationSiteListPanel(super.info, this, super.nsObj);
			return true;
		}

		return false;
	}

	public void showHelp()
	{
		// Opens the help topic for this page by its help file and topic identifiers.
		super.shell.launchHelp("novellzfssdo","appobjsitedistributions");
	}
}
