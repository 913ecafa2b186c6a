package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Class for the Volume Space Restrictions Snapin
 */
public final class TVolumeSpaceRestrictionsSnapin extends AdminPageSnapin
{
   /**
    * Initializes the snapin providing the information
    * for the one page it support.
    *
    * @param init_info [in] Initialization object containing
    *								snapin parent, object and properties
    *
    * @return Returns a value of true if initialized succesfully, otherwise false
    */
   public boolean initSnapin(InitSnapinInfo init_info)
   {
      // Lets the AdminPageSnapin class handle the general snapin setup.
      if (super.initSnapin(init_info))
      {
         // When isMOD() is true, initialization reports failure, so this page is not offered.
         if (isMOD())
         {
   	        return false;
         }

         // Tab, menu, name and description all come from the template resource strings.
         super.tabName = template.getString("VOL_SPACE_RES_PAGE_TAB");
         super.menuName = template.getString("VOL_SPACE_RES_PAGE_MENU");
         super.snapin_name = template.getString("VOL_SPACE_RES_PAGE_NAME");
         super.snapin_description = template.getString("VOL_SPACE_RES_PAGE_DESCRIPTION");
         // Creates the one and only panel this snapin supports
         super.thePanel = new TVolumeSpaceRestrictionsPanel(init_info, this, super.nsObj);

         return true;
      }
      return false;
   }

   /**
    * Invokes help for the currently active tab.
    */
   public void showHelp()
   {
      // This help topic differs from the one the limit dialog opens.
      super.shell.launchHelp("novellconsoleone", "templatevolumespacerestr");
   }
}
