/*
 * Registers the channel distributions tab for a channel object, with a ChannelDistributionsPage as
 * its panel plus a help link. It declines to load on NetWare or when the base class reports isMOD.
 * Its saveData runs the base save first and then, only if that succeeds, commits the channel
 * through the page's updateTEDObjects.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

final public class ChannelDistributionsPageSnapin extends AdminPageSnapin
{
	private Window parentWindow;

	public boolean initSnapin(InitSnapinInfo theInfo)
	{
		String os = new String(System.getProperty("os.name")).toLowerCase();
		if(os.startsWith("netware"))
		{
			return false;
		}

		PageSnapinContext psc = (PageSnapinContext) theInfo.getSnapinContext();
		// Kept so that showHelp can parent the help window.
		parentWindow = psc.getParentWindow();

		if (super.initSnapin(theInfo))
		{
			if (super.isMOD())
			{
				return false;
			}
			else
			{
				super.tabName			= TEDSnapins.getString("channelDistTabKey");
				super.menuName			= TEDSnapins.getString("channelDistMenuKey");
				super.snapin_name		= TEDSnapins.getString("channelDistNameKey");
				super.snapin_description= TEDSnapins.getString("channelDistDesKey");
				super.thePanel = new ChannelDistributionsPage(super.info, this, super.nsObj);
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
			// The base save must succeed first, so the channel is never committed after a failed
			// page save.
			write = ((ChannelDistributionsPage)super.thePanel).updateTEDObjects();
		}

		return write;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novellzfsted",
									  "ted.channel.distributions",
									  parentWindow);
	}
}
