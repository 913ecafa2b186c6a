/*
 * Page snapin that puts the RBS module page into a property book. It sets its tab, menu and name
 * strings and creates the RBSModulePage only when the superclass's initialization succeeds.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class RBSModulePageSnapin extends AdminPageSnapin
{
	/**
	* Initializes snapin.
	*/
	public boolean initSnapin(final InitSnapinInfo info)
	{
		if (super.initSnapin(info))
		{
			tabName = rbs.getString("tabName");
			menuName = rbs.getString("menuNameModuleInfo");
			snapin_name = rbs.getString("snapinNameModuleInfo");
			snapin_description = rbs.getString("snapinDescriptionModuleInfo");

			// The page gets this snapin, so it can mark the property book modified on its behalf.
			thePanel = new RBSModulePage(super.info, this, nsObj);

			return true;
		}

		return false;
	}// initSnapin

	public void showHelp()
	{
		// Opens the help topic for module info.
		super.shell.launchHelp("novellconsoleone", "moduleinfo");
	}

}
