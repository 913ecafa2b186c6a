package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * This is the entry point for the snapin. It subclasses AdminPageSnapin.
 * 
 * This class creates a panel to display the unload procedures and adds the panel to the pagebook.
 * 
 */

public final class ServerDowningUnloadSnapin extends AdminPageSnapin
{
	/**
	 * Default constructor
	 */
	public ServerDowningUnloadSnapin()
	{
		super();
	}

	/**
	 * This method is called by the Admin Console when the snapin is invoked.
	 * 
	 * Sets the tab string, names and description and creates the panel. If isMOD() reports true,
	 * returns false so the snapin won't be loaded.
	 * 
	 * @see com.novell.admin.common.snapins.AdminPageSnapin#initSnapin(com.novell.application.console.snapin.InitSnapinInfo)
	 * 
	 * @param info
	 *      InitSnapinInfo
	 * @return true if the snapin should be loaded
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		boolean success = false;
		// The page is created only when base initialisation succeeds and isMOD reports false.
		// Otherwise false is returned and there is no panel.
		if (super.initSnapin(info))
		{
			if (!super.isMOD())
			{
				super.tabName = res.getString("POLICY_DOWN_PROCEDURE_TAB");
				super.menuName = res.getString("POLICY_DOWN_UNLOAD_MENU");
				super.snapin_name = res.getString("POLICY_DOWN_UNLOAD_NAME");
				super.snapin_description = res.getString("POLICY_SERVER_DOWNING_PAGE_DESCRIPTION");
				// The panel is built after the tab and menu texts are set, and it is given this
				// snapin and the object being edited.
				super.thePanel = new ServerDowningUnloadPanel(super.info, this, super.nsObj);
				success = true;
			}
		}
		return success;
	}

	/**
	 * This method is called by the Admin Console when the user clicks help. It launches the help topic
	 * for this page.
	 * 
	 * @see com.novell.admin.common.snapins.AdminPageSnapin#showHelp()
	 */
	public void showHelp()
	{
		// These are the help book and topic identifiers passed to the shell.
		super.shell.launchHelp("zenforservers", "serverdowningunload");
	}

}
