/*
 * Registers the down-procedure property page. initSnapin declines when the base setup fails or
 * isMOD() is true, and otherwise sets the tab, menu, name and description from resources and
 * creates the panel for the same object. showHelp opens its help topic.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class ServerDowningDownProcedureSnapin
  extends AdminPageSnapin
{
  public boolean initSnapin(InitSnapinInfo info)
  {
    if ((!super.initSnapin(info)) || (isMOD())) {
      return false;
    }
    this.tabName = res.getString("POLICY_DOWN_PROCEDURE_TAB");
    this.menuName = res.getString("POLICY_DOWN_PROCEDURE_MENU");
    this.snapin_name = res.getString("POLICY_DOWN_PROCEDURE_NAME");
    this.snapin_description = res.getString("POLICY_SERVER_DOWNING_PAGE_DESCRIPTION");
    

    this.thePanel = new ServerDowningDownProcedurePanel(this.info, this, this.nsObj);
    return true;
  }
  
  public void showHelp()
  {
    this.shell.launchHelp("zenforservers", "serverdowningdownprocedure");
  }
}
