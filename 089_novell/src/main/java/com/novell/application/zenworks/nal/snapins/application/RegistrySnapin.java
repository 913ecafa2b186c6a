/*
 * Adds the registry page under the distribution options tab. initSnapin returns false and builds
 * nothing when base initialisation fails or isMOD is true; otherwise it sets resource texts and
 * creates a RegistryPanel. Help opens the doreg topic.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class RegistrySnapin extends AdminPageSnapin
{

	public RegistrySnapin() {
		super();
	}

	public boolean initSnapin(InitSnapinInfo info) {
		if (!super.initSnapin(info))
			return false;
        if (super.isMOD())
           return false;


		super.tabName = application.getString("ID_PAGE_DIST_OPTIONS");
		super.menuName = application.getString("ID_REGISTRY_MENU");
		super.snapin_name = application.getString("ID_registryNameKey");
		super.snapin_description = application.getString("ID_registryDescriptionKey");
		super.thePanel = new RegistryPanel(super.info,this,super.nsObj);
		return true;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novellzfdappman", "doreg");
	}

}
