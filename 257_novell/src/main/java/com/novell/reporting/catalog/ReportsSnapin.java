package com.novell.reporting.catalog;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * This object serves as the snapin for the report modules.
 */
public final class ReportsSnapin extends AdminPageSnapin
{
   /**
    * Returns true only when the base snapin initializes and the console is not in MOD. Only in
    * that case are the tab name, snapin name, description and ReportsPanel set up.
    */
   public boolean initSnapin(InitSnapinInfo info)
   {
      boolean retval = false;
      if (super.initSnapin(info))
      {
         if (isMOD())
         {
            // The page is not offered in MOD.
            retval = false;
         }
         else // M&C
         {
            tabName = Catalog.getString("rptsPageNameKey");
            snapin_name = Catalog.getString("rptsSnapinNameKey");
            snapin_description = Catalog.getString("rptsSnapinDescKey");
            thePanel = new ReportsPanel(super.info, this, nsObj);
            retval = true;
         }
      }
      else
         retval = false;

      return retval;
   }
   

/**
 * This method actually displays the online help to the user.
 */
    public void showHelp()
    {
        shell.launchHelp("novellconsoleone",
                        "reptcatreports",
                        null);
     }
}
