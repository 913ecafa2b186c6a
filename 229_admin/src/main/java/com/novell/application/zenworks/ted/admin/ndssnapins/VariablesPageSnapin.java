package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

/**
 * This object extends AdminPageSnapin, which manages the creation of individual
 * Page Snapins within a Property Page.
 */
public final class VariablesPageSnapin extends AdminPageSnapin
{
    private Window parentWindow;
    
    /**
     * Initialize this snapin.  This should be fast as it may be invoked frequently for things like menu or list snapins.
     *
     * @param theInitInfo Snapin initialization info
     * @return true if the page is to be shown
     */
    public boolean initSnapin(InitSnapinInfo theInitInfo)
    {
        // The page is never offered when the console runs on NetWare.
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
        {
            return false;
        }
                
        // The parent window is kept so that help opens over it.
        parentWindow = ((PageSnapinContext)theInitInfo.getSnapinContext()).getParentWindow();
        
        // bring in resources
        if(super.initSnapin(theInitInfo) && !super.isMOD())
        {
            // The page is only built when the base initialisation succeeds and isMOD is false.
            // Otherwise the page is not shown.
            super.tabName       = TEDSnapins.getString("variablesTabKey"); 
            super.menuName      = TEDSnapins.getString("variablesMenuKey");
            super.snapin_name   = TEDSnapins.getString("variablesNameKey");
            super.snapin_description = TEDSnapins.getString("variablesDesKey");
            
            super.thePanel = new VariablesPage(super.info, this, super.nsObj);
            return true;
        }
        return false;
    }
    
    /**
     * when help button clicked on JDialog, show its help
     */
    public void showHelp()
    {
        // This help topic is shown for both policies and subscribers.
        super.shell.launchHelp("novellzfsted", "ted.subscriber.variables", parentWindow);
    }
}
