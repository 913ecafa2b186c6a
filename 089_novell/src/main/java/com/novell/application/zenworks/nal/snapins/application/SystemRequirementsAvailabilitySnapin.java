/*
 * Registers the availability page that hosts SystemRequirementsAvailabilityPanel in the admin
 * console. initSnapin returns false when the base snapin fails to initialize or when isMOD reports
 * true. Otherwise it sets the tab, menu, name and description text and builds the panel from the
 * base class's info and nsObj. showHelp opens the avsys help topic.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class SystemRequirementsAvailabilitySnapin extends AdminPageSnapin
{

   private static final boolean debug = true;


   // ------------------------------------------------------------------------
   //                              PUBLIC
   // ------------------------------------------------------------------------
   public boolean initSnapin(InitSnapinInfo snapinInfo)
   {
      if (!super.initSnapin(snapinInfo))
         return false;

      // The panel is created only after both checks pass, so a refused snapin never builds it.
      if (super.isMOD() == true)
         return false;

      super.tabName = application.getString("ID_PAGE_AVAILABILITY");
      super.menuName = application.getString("ID_SYSREQ_MENU");
      super.snapin_name = application.getString("SNAPIN_NAME");
      super.snapin_description = application.getString("SNAPIN_DESC");
      super.thePanel = new
                                   SystemRequirementsAvailabilityPanel(super.info,
                                                               this,
                                                               super.nsObj);

      return true;
   }


   public void showHelp()
   {
      super.shell.launchHelp("novellzfdappman", "avsys");
   }
}
