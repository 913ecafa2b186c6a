/*
 * Defines a property-page snapin. After the inherited initialization succeeds, it sets the tab,
 * menu, name and description strings and builds a FileFactsPanel for the page. showHelp opens the
 * "filefacts" help topic.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class FileFactsSnapin extends AdminPageSnapin{
	
    public FileFactsSnapin() 
	{	
    }
    public boolean initSnapin(InitSnapinInfo prompt) 
	{
		
		// If the base setup fails, the strings and panel are never created.
		if (super.initSnapin(prompt) ==  false)
		{
			return false;
		}
        super.tabName = FileSystem.getString("KEY_FILE_FACTS_PAGE_TAB");
        super.menuName = FileSystem.getString("KEY_FILE_FACTS_PAGE_MENU");
		super.snapin_name =  FileSystem.getString("KEY_FILE_FACTS_PAGE_NAME");
		super.snapin_description = FileSystem.getString("KEY_FILE_FACTS_PAGE_DESCRIPTION");
        // The panel gets the inherited info and nsObj fields plus this snapin.
        super.thePanel = new FileFactsPanel(super.info, this, super.nsObj);
		return true;
    }
    public void showHelp()
    {
		super.shell.launchHelp("novellconsoleone", "filefacts");
    }
}
