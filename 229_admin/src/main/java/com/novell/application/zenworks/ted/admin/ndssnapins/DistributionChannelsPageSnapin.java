/*
 * Registers the distribution channels page as a property tab, creating DistributionChannelsPage on
 * initialisation and committing its distribution object after every successful save.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class DistributionChannelsPageSnapin extends AdminPageSnapin {
	private Window parentWindow;
	
	public boolean initSnapin(InitSnapinInfo theInitSnapinInfo) {
		// Declines to load on hosts whose os.name starts with netware, ignoring case, so no tab is
		// offered there.
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
			return false;
		// Kept for showHelp, which opens help over this window.
		parentWindow = ((PageSnapinContext)theInitSnapinInfo.getSnapinContext()).getParentWindow();
		if (super.initSnapin(theInitSnapinInfo) && !isMOD()) {
			tabName = TEDSnapins.getString("distributionChannelsTabKey");
			menuName = TEDSnapins.getString("distributionChannelsMenuKey");
			snapin_name = TEDSnapins.getString("distributionChannelsNameKey");
			snapin_description = TEDSnapins.getString("distributionChannelsDesKey");
			thePanel = new DistributionChannelsPage(info, this, nsObj);
			return true;
		}
		return false;
	}
	
	public boolean saveData() {
		boolean ret = super.saveData();
		// The distribution is committed only if the page's own save succeeded; otherwise false is
		// returned without an update.
		if (ret)
			ret = ((DistributionChannelsPage)thePanel).updateTEDObjects();
		return ret;
	}

	public void showHelp() {
		shell.launchHelp("novellzfsted", "ted.distribution.channels", parentWindow);
	}
}
