package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class DistributionIdentificationPageSnapin extends AdminPageSnapin {

	private Window parentWindow;

	public boolean initSnapin(InitSnapinInfo initInfo) {
		// The page is not offered when the console runs on NetWare. The check comes before
		// super.initSnapin, so nothing is initialized in that case.
		if (System.getProperty("os.name").toLowerCase().startsWith("netware")) return false;

		// Get a reference to the Window which launched this page snapin;
		// it is used as the parent of the displayed help window.
		parentWindow = ((PageSnapinContext) initInfo.getSnapinContext()).getParentWindow();
		if (!super.initSnapin(initInfo)) return false;

		// this page is not shown for multiple object editing
		if (super.isMOD()) return false;

		// Set valid text to be displayed in the property book.
		tabName = TEDSnapins.getString("generalTabKey");

		// This only applies to snapins for page using the summary column.
		// The menuName, if not null, will be the items name on the summary
		// column menu.
		menuName = TEDSnapins.getString("settingsMenuKey");

		// The snapin_name will be the item's name displayed on a pop up
		// menu when you select this page Snapin to edit.
		snapin_name = TEDSnapins.getString("distributionIDNameKey");

		// The description will be displayed in the top description pane
		// and status bar when you select this menu item.
		snapin_description = TEDSnapins.getString("distributionIDDesKey");

		// The panel of this page, which extends AdminPage.
		thePanel = new DistributionIdentificationPage(info, this, nsObj);
		return true;
	}

	// After the base class has saved the page, the TED object is updated
	// as well.
	public boolean saveData() {

		// first, call the super class's saveData() method to make sure the
		// fields get written to the nsObj.
		boolean retCode = super.saveData();

		if (retCode) {

			// now call updateTEDObjects() of the page panel so the
			// distribution object gets updated.
			retCode = ((DistributionIdentificationPage) thePanel).updateTEDObjects();
		}

		// Returns false if either the base save or the object update failed. Each step has already
		// shown its own message.
		return retCode;
	}

	public void showHelp() {
		shell.launchHelp("novellzfsted", "ted.distribution.general", parentWindow);
	}
}
