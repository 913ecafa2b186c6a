package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.nal.snapins.application.application;

public final class LauncherConfigSnapin extends AdminPageSnapin {
    /**
     * This is the entry point to the snapin. It sets the page's names and
     * description and creates the Launcher Configuration panel.
     * @return true if the Snap-in initialized properly, false otherwise.
     */
    public boolean initSnapin(InitSnapinInfo initData) {
 
        // A panel is built only when base initialization succeeds and isMOD() is false; otherwise
        // the snapin reports failure.
        if ( super.initSnapin(initData) && !super.isMOD() )
        {
            // Used by AdminPageSnapin
            super.tabName = application.getString("ID_lcTabNameKey");
            super.menuName = application.getString("ID_lcMenuNameKey");
            super.snapin_name = application.getString("ID_lcNameKey");
            super.snapin_description = application.getString("ID_lcDescriptionKey");
            // Create custom panel with all the tables
            super.thePanel = new LauncherConfigPanel(super.info,this,super.nsObj);
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Launches the help topic matching the type of the current object.
     */
    public void showHelp()
    {
        // The help topic depends on the object type name: User and Workstation have their own
        // topics, and every other type gets the third.
        if( super.nsObj.getObjectEntry().getObjectType().getName().equals("User"))            
        {
            super.shell.launchHelp( "novellzfdappman","ualconfig" );
        }
        else if( super.nsObj.getObjectEntry().getObjectType().getName().equals("Workstation"))
        {
            super.shell.launchHelp( "novellzfdappman","wsapapp" );
        }
        else
        {
            super.shell.launchHelp( "novellzfdappman","calconfig" );
        }
    }

}
