/*
 * Registers the general-settings page for a TED subscriber object in the console, with a
 * TransceiverIdentificationPage as its panel. The base save runs first, and the page commits the
 * subscriber through updateTEDObjects only if that save succeeds. Help opens over the parent
 * window stored during initialisation.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class TransceiverIdentificationPageSnapin extends AdminPageSnapin {

	// Private data
	private Window parentWindow;

	// Public section

	public boolean initSnapin(InitSnapinInfo snapInfo) {

		// disable on NetWare
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
			return false;

		PageSnapinContext ctx = (PageSnapinContext) (Object) snapInfo.getSnapinContext();
		parentWindow = ctx.getParentWindow();

		boolean result = super.initSnapin(snapInfo);

		// Rejects the page when the base initialisation fails or isMOD() is true; in either case
		// no panel is created.
		if (!result || isMOD())
			return false;

		tabName = TEDSnapins.getString("generalTabKey");
		menuName = TEDSnapins.getString("settingsMenuKey");

		snapin_name = TEDSnapins.getString("subscriberIDNameKey");

		snapin_description = TEDSnapins.getString("subscriberIDDesKey");

		thePanel = new TransceiverIdentificationPage(info, this, nsObj);

		return true;

	}// initSnapin

	public boolean saveData() {

		boolean result = super.saveData();

		if (result)
			result = ((TransceiverIdentificationPage) thePanel).updateTEDObjects();

		return result;

	}// saveData

	public void showHelp() {
		shell.launchHelp("novellzfsted", "ted.subscriber.generalsettings", parentWindow);

	}// showHelp


}// TransceiverIdentificationPageSnapin
