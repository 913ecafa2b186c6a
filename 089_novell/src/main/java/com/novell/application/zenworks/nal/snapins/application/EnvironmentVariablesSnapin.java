package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Property page snapin for environment variables, placed on the Run Options tab.
 */
public final class EnvironmentVariablesSnapin extends AdminPageSnapin {
    private static final boolean debug = true;

    public boolean initSnapin(InitSnapinInfo info) {

        if (!super.initSnapin(info)) {
            return false;
        }

        // The page is not shown when several objects are selected at once
        if (isMOD()) {
            // The panel is created only for a single selected object.
            return false;
        }

		tabName = application.getString("ID_PAGE_RUN_OPTIONS");  //$NON-NLS-1$

		menuName = application.getString("ID_ENVIRONMENT_VARIABLES_MENU");  //$NON-NLS-1$

		snapin_name = application.getString("SNAPIN_NAME");  //$NON-NLS-1$

		snapin_description = application.getString("SNAPIN_DESC");  //$NON-NLS-1$

		thePanel = new EnvironmentVariablesPanel(info, this, nsObj);

        return true;
    }

    /**
     * Presents the context sensitive help for this page.
     */
    public void showHelp() {
        // Opens help using the help file and topic identifiers for this page.
        shell.launchHelp("novellzfdappman", "roenvv");
    }

}
