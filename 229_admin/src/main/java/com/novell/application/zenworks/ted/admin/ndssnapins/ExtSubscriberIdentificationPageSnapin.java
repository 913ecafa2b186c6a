/*
 * Registers the external subscriber identification page as a property-book snapin with its tab and
 * menu names, then chains saving so the page's staged changes are committed after the base save.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class ExtSubscriberIdentificationPageSnapin extends AdminPageSnapin {
    private Window parentWindow;

    public boolean initSnapin(InitSnapinInfo isi) {
        // Snapin does not run on NetWare
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
            return false;

        PageSnapinContext context = (PageSnapinContext) isi.getSnapinContext();
        // The parent window is kept only so help can open over it.
        parentWindow = context.getParentWindow();

        // The page is built only when base initialisation succeeds and isMOD is false; otherwise
        // the snapin declines to load.
        if (super.initSnapin(isi) && !super.isMOD()) {
            super.tabName = TEDSnapins.getString("generalTabKey");
            super.menuName = TEDSnapins.getString("settingsMenuKey");
            super.snapin_name = TEDSnapins.getString("subscriberIDNameKey");
            super.snapin_description = TEDSnapins.getString("subscriberIDDesKey");
            super.thePanel = new ExtSubscriberIdentificationPage(super.info, this, super.nsObj);
        } else
            return false;

        return true;
    }

    public boolean saveData() {
        // The page's changes are committed only when the base save succeeded, and the commit
        // result becomes the overall result.
        boolean success = super.saveData();
        if (success)
            success = ((ExtSubscriberIdentificationPage) super.thePanel).updateTEDObjects();

        return success;
    }

    public void showHelp() {
        super.shell.launchHelp("novellzfsted", "ted.ext.subscriber.general", parentWindow);
    }
}
