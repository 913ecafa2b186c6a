/*
 * Sets up the configuration property page. Only when base initialization succeeds and isMOD() is
 * false does it take its tab, menu, name and description text from Res and create a
 * ConfigurationPanel.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ConfigurationPageSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo insi)
	{
		if (super.initSnapin(insi))
		{
			if (!isMOD())
			{
				this.tabName = Res.getString("TAB_NAME");
				this.menuName = Res.getString("MENU_NAME");
				this.snapin_name = Res.getString("SNAPIN_NAME");
				this.snapin_description = Res.getString("SNAPIN_DESC");
				
				this.thePanel = new ConfigurationPanel(info, this, nsObj);
				return true;
			}
		}

		// Reached when base initialization fails or isMOD() is true; no panel is created then.
		return false;     
	}
	

	public void showHelp()
	{
		this.shell.launchHelp("zenforservers", "zfsconfiguration");
	}
}
