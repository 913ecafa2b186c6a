/*
 * Registers a property page for server downing conditions: initSnapin fills in the localized tab,
 * menu, name and description text and creates the panel, and showHelp opens the matching help
 * topic.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ServerDowningConditionsSnapin extends AdminPageSnapin
{

    public boolean initSnapin(InitSnapinInfo info)
    {
	// Declines the page when base setup fails or when isMOD() is true.
	if (super.initSnapin(info) && !isMOD())
	{
            tabName = res.getString("POLICY_CONDITIONS_TAB");
            menuName = res.getString("POLICY_CONDITIONS_MENU");
            snapin_name = res.getString("POLICY_CONDITIONS_NAME");
            snapin_description = res.getString("POLICY_SERVER_DOWNING_PAGE_DESCRIPTION");
	    thePanel = new ServerDowningConditionsPanel(super.info, this, nsObj);
	    return true;	    
	}
	return false;
    }
   
    public void showHelp()
    {
	shell.launchHelp("zenforservers", "serverdowningconditions");           
    }
}
