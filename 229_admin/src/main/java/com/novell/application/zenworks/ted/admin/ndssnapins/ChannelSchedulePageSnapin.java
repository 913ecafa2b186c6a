/*
 * Registers the schedule tab for a channel object, using the shared SchedulePagePanel bound to the
 * zentedSchedule attribute instead of a page class of its own. It declines to load on NetWare or
 * when the base class reports isMOD. Otherwise it supplies the tab and menu names, the trigger
 * types the panel may offer, and a help link.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.services.scheduler.snapin.SchedulePagePanel;

import java.awt.Window;

final public class ChannelSchedulePageSnapin extends AdminPageSnapin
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
		parentWindow = psc.getParentWindow();

		if (super.initSnapin(theInfo))
		{
			if (super.isMOD())
			{
				return false;
			}
			else
			{
				super.tabName				= TEDSnapins.getString("scheduleTabKey");
				super.menuName				= TEDSnapins.getString("channelScheduleMenuKey");
				super.snapin_name			= TEDSnapins.getString("channelScheduleNameKey");
				super.snapin_description	= TEDSnapins.getString("channelScheduleDesKey");

				// Trigger types offered on the schedule page
				int[] tris = { 11, 3, 5, 6, 9, 8, 10 };
				// Unlike the other channel page snapins, this one keeps the base saveData, so the
				// panel alone handles reading and writing the schedule. Its GMT flag is set to
				// true right after construction.
				super.thePanel = new SchedulePagePanel(super.info, this, super.nsObj, "zentedSchedule", tris, TEDSnapins.getString("sendSchedule:Key"), 4);
				((SchedulePagePanel)super.thePanel).setIsGMTFlag(true);
			}
		}
		else return false;

		return true;
	}
				
	public void showHelp()
	{
		super.shell.launchHelp("novellzfsted",
									  "ted.channel.schedule",
									  parentWindow);
	}
}
