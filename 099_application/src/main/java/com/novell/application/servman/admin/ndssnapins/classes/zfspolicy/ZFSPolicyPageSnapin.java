/*
 * Sets up the messaging status property page. Only when base initialization succeeds and isMOD()
 * is false does it take its names from the shared bundle keys and create a StatusPanel, passing
 * false; otherwise it reports failure.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.common.ui.statuspanel.StatusPanel;

public final class ZFSPolicyPageSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo insi)
	{
		if (super.initSnapin(insi))
		{
			if (!isMOD())
			{
				tabName = Res.getString("generalKey");
				menuName = Res.getString("statusKey");
				snapin_name = Res.getString("policyPageNameKey");
				snapin_description = Res.getString("policyPageDesKey");
				thePanel = new StatusPanel(info, this, nsObj, false);
				return true;
			}
		}

		return false;     
	}
	

	public void showHelp()
	{		
		// Opens the "zfspolicy" topic in the "zenforservers" help set.
		shell.launchHelp("zenforservers", "zfspolicy");
	}
}
