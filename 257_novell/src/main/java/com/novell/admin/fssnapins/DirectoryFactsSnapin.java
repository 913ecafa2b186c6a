/*
 * Sets up a property page: once base initialization succeeds it fills in the tab, menu, name and
 * description from localized strings and creates the DirectoryFactsPanel; help opens the
 * "folderfacts" topic.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class DirectoryFactsSnapin extends AdminPageSnapin {

	public boolean initSnapin(InitSnapinInfo info) 
	{
		// When base initialization fails, no fields are set and no panel is created.
		if (super.initSnapin(info) == true)
		{
			super.tabName	    		= FileSystem.getString("KEY_DIR_FACTS_PAGE_TAB");
			super.menuName		  		= FileSystem.getString("KEY_DIR_FACTS_PAGE_MENU");
			super.snapin_name			= FileSystem.getString ("KEY_DIR_FACTS_PAGE_NAME");
			super.snapin_description	= FileSystem.getString ("KEY_DIR_FACTS_PAGE_DESCRIPTION");

			super.thePanel = new DirectoryFactsPanel (super.info, this, nsObj);
			return true;
		}
		return false;
	}
	
	  	
	public void showHelp()
	{
		shell.launchHelp ("novellconsoleone", "folderfacts");
	}
}
