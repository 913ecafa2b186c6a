/*
 * Registers the server downing report property page. After the base initialisation succeeds, it
 * declines when isMOD reports true; otherwise it sets the localized tab, menu, name and
 * description and creates the panel for the snapin's object. showHelp opens this page's help
 * topic.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ServerDowningReportSnapin
   extends AdminPageSnapin
{
	public boolean initSnapin(InitSnapinInfo init)
   {
      boolean success;

      success = super.initSnapin(init);

      if (success)
      {
         if (super.isMOD())
         {
             success = false;
         }
         else
         {
             super.tabName = res.getString("POLICY_NOTIFICATION_TAB");
             super.menuName  = res.getString("POLICY_REPORTING_MENU");
             super.snapin_name = res.getString("POLICY_REPORTING_NAME");
             super.snapin_description = res.getString("POLICY_SERVER_DOWNING_PAGE_DESCRIPTION");
             super.thePanel = new ServerDowningReportPanel(super.info, this, super.nsObj);
         }
      }

      return success;
    }
    public void showHelp(){
      super.shell.launchHelp("zenforservers", "serverdowningreport");
    }
}
