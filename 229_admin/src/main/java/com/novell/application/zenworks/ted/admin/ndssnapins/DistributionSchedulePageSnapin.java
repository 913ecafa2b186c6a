package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.services.scheduler.snapin.SchedulePagePanel;

import java.awt.Window;

public final class DistributionSchedulePageSnapin extends AdminPageSnapin {

	private Window parentWindow;

	public boolean initSnapin(InitSnapinInfo initInfo) {
		// As on the general page, the snapin refuses to load on NetWare, before any base
		// initialization.
		if (System.getProperty("os.name").toLowerCase().startsWith("netware")) return false;

		// Get a reference to the Window which launched this page snapin;
		// it is used as the parent of the displayed help window.
		parentWindow = ((PageSnapinContext) initInfo.getSnapinContext()).getParentWindow();
		if (!super.initSnapin(initInfo)) return false;

		// this page is not shown for multiple object editing
		if (super.isMOD()) return false;

		// Set valid text to be displayed in the property book.
		tabName = TEDSnapins.getString("scheduleTabKey");

		// This only applies to snapins for page using the summary column.
		// The menuName, if not null, will be the items name on the summary
		// column menu.
		menuName = TEDSnapins.getString("distributionScheduleMenuKey");

		// The snapin_name will be the item's name displayed on a pop up
		// menu when you select this page Snapin to edit.
		snapin_name = TEDSnapins.getString("distributionScheduleNameKey");

		// The description will be displayed in the top description pane
		// and status bar when you select this menu item.
		snapin_description = TEDSnapins.getString("distributionScheduleDesKey");

		// The schedule panel of this page, storing into "zentedSchedule".
		int[] scheduleOptions = new int[] { 11, 3, 5, 6, 9, 8, 10 };
		// The option list and the trailing argument are passed to SchedulePagePanel as they stand.
		String blurb = TEDSnapins.getString("gatherSchedule:Key");
		thePanel = new SchedulePagePanel(info, this, nsObj, "zentedSchedule", scheduleOptions, blurb,
			4);
		((SchedulePagePanel) (thePanel)).setIsGMTFlag(true);
		return true;
	}

	public void showHelp() {
		shell.launchHelp("novellzfsted", "ted.distribution.updatesched", parentWindow);
	}
}
