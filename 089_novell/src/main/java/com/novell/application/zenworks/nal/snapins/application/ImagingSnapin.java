/*
 * Registers an application-object property page for imaging. Once the base initialization
 * succeeds, it sets the tab, menu and snap-in labels from localized strings and builds an
 * ImagingPanel for the same object. Help opens a fixed topic.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ImagingSnapin extends AdminPageSnapin
{
   private static final boolean debug = true;

	public boolean initSnapin( InitSnapinInfo info )
	{
		// If the base initialization fails, the method returns false with no labels or panel set.
		if( super.initSnapin(info ) )
		{
         tabName =  application.getString("ID_PAGE_COMMON");
         menuName = application.getString("ID_Imaging");
         snapin_name = application.getString("SNAPIN_NAME");
         snapin_description = application.getString("SNAPIN_DESC");
         thePanel = new ImagingPanel(super.info , this, nsObj );
         return true;
      }
      return false;
   }  // initSnapin

   public void showHelp()
   {
		shell.launchHelp("novellzfdappman", "coimage");
   } // showhelp()

}
