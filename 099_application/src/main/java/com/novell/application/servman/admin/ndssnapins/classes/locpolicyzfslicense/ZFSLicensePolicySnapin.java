/*
 * Sets up the license location policy page: after base initialization succeeds, it fills the tab,
 * menu, name and description from Res and builds the panel. Help opens the license policy topic.
 */
package com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ZFSLicensePolicySnapin extends AdminPageSnapin {
	
	public ZFSLicensePolicySnapin(){
    }

	public boolean initSnapin(InitSnapinInfo info) {

		if(super.initSnapin(info)) {
			super.tabName = Res.getString(Res.DB_POLICY_PAGE_TAB);
			// The bundle maps this key to an empty string.
			super.menuName = Res.getString(Res.DB_POLICY_PAGE_MENU);
			super.snapin_name = Res.getString(Res.DB_POLICY_PAGE_NAME);
			super.snapin_description= Res.getString(Res.DB_POLICY_PAGE_DESCRIPTION);
			super.thePanel = new ZFSLicensePolicyPanel(super.info, this, super.nsObj);
			return true;
		}
		return false;
	}

	public void showHelp() {
		super.shell.launchHelp("zenforservers", "zfslicensepolicy");
	}
}
