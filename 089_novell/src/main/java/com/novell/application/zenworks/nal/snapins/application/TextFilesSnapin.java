/*
 * Registers the text files page under the distribution options tab and builds a TextFilesPanel for
 * it. initSnapin refuses when base initialization fails, when isMOD is true, or when
 * PackageInfoSnapin.getDistributionType returns 2. That last check runs after the labels are
 * assigned, so a refusal there still leaves them set, but no panel is built.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class TextFilesSnapin extends AdminPageSnapin
{
   public boolean initSnapin(InitSnapinInfo snapinInfo)
   {
      if (!super.initSnapin(snapinInfo))
         return false;
      
      if (super.isMOD() == true) 
        return false;
       
      super.tabName = application.getString("ID_PAGE_DIST_OPTIONS");
      super.menuName = application.getString ("ID_TEXT_FILES_MENU");
      super.snapin_name = application.getString("ID_textFileNameKey");
      super.snapin_description = application.getString("ID_textFileDescriptionKey");
      
      if(com.novell.application.zenworks.nal.snapins.application.
          PackageInfoSnapin.getDistributionType()==2)
      {
          return false;
      }
      
      super.thePanel = new TextFilesPanel(super.info, this, super.nsObj);
      
      return true;
   }

   public void showHelp() 
   {
      super.shell.launchHelp("novellzfdappman", "dotext");
   }  
}
