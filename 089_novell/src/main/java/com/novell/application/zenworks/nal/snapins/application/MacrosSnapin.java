/*
 * Registers the macros property page for an application object, unless isMOD() returns true. After
 * the base initialization succeeds, it sets the localized labels and creates a MacrosPanel for the
 * object, and help opens a fixed topic.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class MacrosSnapin extends AdminPageSnapin
{
   private static final boolean debug = true;

	public boolean initSnapin( InitSnapinInfo info )
	{
		if( super.initSnapin(info ) )
		{
         // Even when the base initialization succeeds, a true isMOD() makes the method return
         // false with no panel built.
         if( isMOD())
             return false;

         tabName =  application.getString("ID_PAGE_COMMON");
         menuName = application.getString("ID_MACROS_MENU ");
         snapin_name = application.getString("SNAPIN_NAME");
         snapin_description = application.getString("SNAPIN_DESC");
         thePanel = new MacrosPanel(super.info , this, nsObj );
         return true;
      }
      return false;
   }  // initSnapin


   public void showHelp()
   {
		shell.launchHelp("novellzfdappman", "comacro");
   } // showhelp()



}
