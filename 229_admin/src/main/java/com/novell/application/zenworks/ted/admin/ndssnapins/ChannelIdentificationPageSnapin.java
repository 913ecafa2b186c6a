/*
 * Registers the general tab for a channel object, with a ChannelIdentificationPage as its panel
 * plus a help link. It declines to load on NetWare or when the base class reports isMOD. Saving
 * runs the base save first, and only on success commits the channel through the page's
 * updateTEDObjects.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;


final public class ChannelIdentificationPageSnapin extends AdminPageSnapin
{
	private Window parentWindow;

	public boolean initSnapin(InitSnapinInfo theInfo)
	{
		String os = new String(System.getProperty("os.name")).toLowerCase();
		if(os.startsWith("netware"))
		{
			return false;
		}

		PageSnapinContext psc = (PageSnapinContext)theInfo.getSnapinContext();
		// Held for showHelp, which opens the help topic with this window as its parent.
		parentWindow = psc.getParentWindow();
			
		if (super.initSnapin(theInfo))
		{
			if (super.isMOD())
			{
				return false;
			}
			else
			{
				super.tabName			= TEDSnapins.getString("generalTabKey");
				super.menuName			= TEDSnapins.getString("settingsMenuKey");
				super.snapin_name		= TEDSnapins.getString("channelIDNameKey");
				super.snapin_description= TEDSnapins.getString("channelIDDesKey");
				super.thePanel = new ChannelIdentificationPage(super.info, this, super.nsObj);
			}
		}
		else return false;

		return true;
	}

	public boolean saveData()
	{	
		boolean write = super.saveData();

		if (write)
		{
			// A false result from either step is returned to the console as the result of the
			// save.
			write = ((ChannelIdentificationPage)super.thePanel).updateTEDObjects();
		}

		return write;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novellzfsted",
									  "ted.channel.general",
									  parentWindow);
	}
}
