/*
 * Sets up the printer configuration page for a directory object: once base initialization
 * succeeds, it picks the menu name from the object's class, takes tab name and description from
 * prt's strings, and builds a prtPanel over the same object.
 */
package com.novell.admin.snapins.prt;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;

public final class prtSnapin extends AdminPageSnapin
{
    /**
    * Initializes the snapin for use
    * @param info - information that will be used to initialize the panel
    */
    public boolean initSnapin(InitSnapinInfo info)
    {
        boolean retVal = super.initSnapin(info);

        // A failed base initialization returns at once, leaving names and panel unset.
        if (retVal == false) return retVal;

        ObjectEntry object = super.nsObj.getObjectEntry();

        NDSNamespace nsReference = (NDSNamespace)object.getObjectType().getNamespace();
        String className = object.getObjectType().getName();

        // NT printers get their own menu name
        if(className.equalsIgnoreCase("NT Computer Printer") ||
            className.equalsIgnoreCase("NT User Printer") )
        {
            // The two NT printer classes match case-insensitively; any other class gets the _95
            // menu string.
            super.menuName = prt.getString("prt_CONFIG_MENU");
        } else {
            super.menuName = prt.getString("prt_CONFIG_MENU_95");
        }
        super.tabName = prt.getString("prt_CONFIG_PAGE");
        super.snapin_name = "prtSnapin";
        super.snapin_description = prt.getString("prt_CONFIG_PAGE_DESCRIPTION");

        super.thePanel = new prtPanel(super.info, this, super.nsObj);

        return true;
    }

    public void showHelp()
    {
        prt.showHelp(super.shell, "IDH_PRINTER_PAGE");
    }
}
