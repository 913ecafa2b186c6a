/*
 * Registers the schedule tab for TED objects in the console, with a SchedulePage as its panel. The
 * menu label depends on the object type: zentedSubscriber2 objects get one label and every other
 * type gets the other. Saving runs the base save first and calls the page's updateTEDObjects only
 * when that save succeeds.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class TransceiverSchedulePageSnapin extends AdminPageSnapin {

	// Private data
	private Window parentWindow;

	// Public section

	public boolean initSnapin(InitSnapinInfo snapInfo) {

		// disable on NetWare
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
			return false;

		PageSnapinContext ctx = (PageSnapinContext) (Object) snapInfo.getSnapinContext();
		// Kept so that showHelp can open help over this window.
		parentWindow = ctx.getParentWindow();

		boolean result = super.initSnapin(snapInfo);

		// Returns false and creates no panel when the base class rejects the snapin or isMOD() is
		// true.
		if (!result || isMOD())
			return false;


		tabName = TEDSnapins.getString("scheduleTabKey");

		if (nsObj.getObjectEntry().getObjectType().getName().equals("zentedSubscriber2"))
			menuName = TEDSnapins.getString("extractScheduleMenuKey");
		else
			menuName = TEDSnapins.getString("extractSubscriberScheduleMenuKey");

		snapin_name = TEDSnapins.getString("subscriberScheduleNameKey");

		snapin_description = TEDSnapins.getString("subscriberScheduleDesKey");

		thePanel = new SchedulePage(info, this, nsObj);

		return true;

	}// initSnapin

	public boolean saveData() {

		boolean result = super.saveData();

		if (result)
			result = ((SchedulePage) thePanel).updateTEDObjects();

		return result;

	}// saveData


	public void showHelp() {
		shell.launchHelp("novellzfsted", "ted.subscriber.receiptsched", parentWindow);

	}// showHelp

}// TransceiverSchedulePageSnapin
