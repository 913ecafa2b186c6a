/*
 * Registers the distribution agent page unless it runs on NetWare or the base class reports isMOD.
 * When it does register, it sets localized tab, menu, name and description strings and creates a
 * DistributionAgentPage. On save, the selected agent writes its own data first, and the base save
 * runs only if that succeeds. showHelp opens the agent topic over the stored parent window.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class DistributionAgentPageSnapin extends AdminPageSnapin 
{
private Window parentWindow;

	public boolean initSnapin(InitSnapinInfo info) 
	{   	
		//This page does not display on NetWare.
		String os = System.getProperty("os.name");
		
		if (os.toLowerCase().startsWith("netware"))
		{
			return false;
		}
		
		PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
		// The window is stored so showHelp can pass it to launchHelp later.
		parentWindow = context.getParentWindow();

		if (super.initSnapin(info)) 
		{
			if (!super.isMOD()) 
			{
		        super.tabName = TEDSnapins.getString("distributionAgentTabKey");
		        super.menuName = TEDSnapins.getString("distributionAgentMenuKey");
		        super.snapin_name = TEDSnapins.getString("distributionAgentNameKey");
				super.snapin_description = TEDSnapins.getString("distributionAgentDesKey");
				
		        super.thePanel = new DistributionAgentPage(super.info, this, super.nsObj);
		        
				return true;
			}
		}
		return false;
	}

	public boolean saveData() 
	{
		// A false result from the agent's save skips super.saveData entirely and is returned as
		// is.
		boolean continueChange = ((DistributionAgentPage)super.thePanel).updateTEDObjects();

		if (continueChange)
		{
			continueChange = super.saveData();
		}
		
		return continueChange;	
	}
	
	public void showHelp() 
	{
		super.shell.launchHelp("novellzfsted", "ted.distribution.agent", parentWindow);
	}
}
