/*
 * Registers the messaging property page with the console. On init it declines NetWare hosts and
 * the isMOD case, sets the tab, menu, name and description texts, and creates the MessagingPage.
 * On save it runs the base save first and calls the page's updateTEDObjects only when that
 * succeeds.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class MessagingPageSnapin extends AdminPageSnapin
{

  /**
   * Kept so the help window opens over the property book.
   */
  private Window parentWindow;

  public MessagingPageSnapin()
  {
  }

  public boolean initSnapin(InitSnapinInfo info)
  {
    // not offered when running on a NetWare host
    if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
    {
      return false;
    }

    this.parentWindow = ((PageSnapinContext) info.getSnapinContext())
        .getParentWindow();
    if (super.initSnapin(info))
    {
      // The page is offered only when isMOD() returns false; otherwise initSnapin returns false.
      if (!((AdminPageSnapin) this).isMOD())
      {
        super.tabName = TEDSnapins.getString("generalTabKey");
        super.menuName = TEDSnapins.getString("messagingMenuKey");
        super.snapin_name = TEDSnapins.getString("messagingNameKey");
        super.snapin_description = TEDSnapins.getString("messagingDesKey");
        super.thePanel = new MessagingPage(super.info, this, super.nsObj);
        return true;
      }
    }
    return false;
  }

  public boolean saveData()
  {
    boolean changesSaved = super.saveData();
    if (changesSaved)
    {
      // This cast holds because initSnapin stored a MessagingPage in thePanel.
      changesSaved = ((MessagingPage) super.thePanel).updateTEDObjects();
    }    
    return changesSaved;
  }

  public void showHelp()
  {
    super.shell.launchHelp("zenforservers", "zfspolicy", this.parentWindow);
  }

}
