package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Application files property page (the files and directories the application copies or
 * deletes). It shares the ID_PAGE_DIST_OPTIONS tab with the other distribution pages; no page is
 * created for MOD.
 */
public final class ApplicationFilesSnapin extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		if (super.initSnapin(snapinInfo) && !isMOD())
		{
			tabName = application.getString("ID_PAGE_DIST_OPTIONS");
			menuName = application.getString("ID_APPLICATION_FILES_MENU");
			snapin_name = application.getString("ID_APPLICATION_FILES_KEY");
			snapin_description = application.getString("ID_APPLICATION_FILES_CAPTION_KEY");
			thePanel = new ApplicationFilesPanel(info, this, nsObj);
			return true;
		}
		return false;
	}
}
