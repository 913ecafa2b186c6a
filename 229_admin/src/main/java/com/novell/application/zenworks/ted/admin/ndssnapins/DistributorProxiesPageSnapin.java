/*
 * Adds the distributor's routing tab, which DistributorProxiesPage fills, and names the help topic
 * for it.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * The distributor's Routing tab: the hierarchy of subscribers its distributions are routed
 * through (DistributorProxiesPage).
 */
public final class DistributorProxiesPageSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		// Returns false, so no tab is added, when base initialisation fails or when super.isMOD()
		// is true.
		if (!super.initSnapin(initInfo) || super.isMOD())
			return false;
		super.tabName = TEDSnapins.getString("distributorProxiesTabKey");
		super.menuName = TEDSnapins.getString("distributorProxiesMenuKey");
		super.snapin_name = TEDSnapins.getString("distributorProxiesNameKey");
		super.snapin_description = TEDSnapins.getString("distributorProxiesDesKey");
		super.thePanel = new DistributorProxiesPage(super.info, this, super.nsObj);
		return true;
	}

	public void showHelp()
	{
		// Opens the "ted.distributor.routing" topic of the "novellzfsted" help.
		shell.launchHelp("novellzfsted", "ted.distributor.routing");
	}
}
