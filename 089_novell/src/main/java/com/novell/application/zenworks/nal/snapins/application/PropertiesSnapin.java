/*
 * Adds the properties page only when PackageInfoSnapin reports distribution type 2; otherwise, or
 * when base initialisation fails, initSnapin returns false and no page is built.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class PropertiesSnapin extends AdminPageSnapin
{
	private final static boolean debug = true;

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		if (PackageInfoSnapin.getDistributionType() == 2)
		{
			// Tab, menu and snapin texts come from resource keys; the panel gets this snapin and
			// the object being edited.
			super.tabName       = application.getString("ID_PAGE_COMMON");
			super.menuName      = application.getString("ID_PROPERTIES_MENU ");
			super.snapin_name = application.getString("SNAPIN_NAME");
			super.snapin_description = application.getString("SNAPIN_DESC");
			super.thePanel = new PropertiesPanel(super.info, this, super.nsObj);
		}
		else
		{
			return false;
		}
		return true;
	}
	public void showHelp()
	{
		super.shell.launchHelp("novellzfdappman", "PropSnapin");
	}
}
