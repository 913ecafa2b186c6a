/*
 * Registers the database policy property page. initSnapin declines on NetWare and keeps the parent
 * window for help. After the base initialization succeeds, it sets the localized tab, menu, name
 * and description strings and creates the DatabasePolicyPanel. showHelp opens the databasepolicy
 * topic over the stored window.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

/**
 * The snapin class for the ZFS DB Policy page.
 */
public final class DatabasePolicySnapin extends AdminPageSnapin 
{
   private Window parentWindow;

   public boolean initSnapin(InitSnapinInfo info) 
   {   
      //This page does not display on NetWare.
      String os = System.getProperty("os.name");
      
      // A false return keeps the page from loading. Because os.name is lowercased before the
      // check, a value like "NetWare 6" matches.
      if (os.toLowerCase().startsWith("netware"))
         return false;
      
      PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
      parentWindow = context.getParentWindow();

      if (super.initSnapin(info)) 
      {
         super.tabName = TEDSnapins.getString("zfsDBPageTabKey");
         super.menuName = TEDSnapins.getString("zfsDBPageMenuKey");
         super.snapin_name = TEDSnapins.getString("zfsDBPageNameKey");
         super.snapin_description = TEDSnapins.getString("zfsDBPageDescKey");
         
         super.thePanel = new DatabasePolicyPanel(super.info, this, super.nsObj);
         
         return true;
      }
      
      return false;
   }
   
   public void showHelp() 
   {
      super.shell.launchHelp("zenforservers", "databasepolicy", parentWindow);
   }
}
