package com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
* <BR>
* ScheduleDownSnapin is a {@link com.novell.admin.common.snapins.AdminPageSnapin AdminPageSnapin } 
* that is used for administering Server Scheduled Down Policy
*
**/
public final class ScheduleDownSnapin extends AdminPageSnapin
{
  /**
   * Called to initialize the snapin
   * @param spi a reference interface to the framework. this allows the snapin
   * to get parameters, set status, show progress, etc.
   */
  public boolean initSnapin(InitSnapinInfo spi)
  {
    // Returns true only when base initialization succeeds and isMOD() is false. Otherwise no panel
    // is created and tab and menu names stay unset.
    if (super.initSnapin(spi) == true)
    {
        if (super.isMOD() == false)
        {
            // These constants resolve to the POLICY_DOWN_PROCEDURE keys, so tab, menu and snapin
            // name all read "Procedure".
            super.tabName = res.getString(res.POLICY_SCHEDULED_DOWN_TAB);
            super.menuName = res.getString(res.POLICY_SCHEDULED_DOWN_MENU);
            super.snapin_name = res.getString(res.POLICY_SCHEDULED_DOWN_NAME);

            super.snapin_description = res.getString(res.POLICY_SCHEDULED_DOWN_PAGE_DESCRIPTION);
            super.thePanel = new ScheduleDownPanel(super.info, this, super.nsObj);
            return true;
        }
    }
    return false;
  }

    /**
     * Assigns this snapin's help information to the information buttons in the admin console.
     */ 
    public void showHelp()
    {
        String productID = "zenforservers";
        String topicID = "scheduledown";
    
        // let the shell do the work of assigning help to objects
        super.shell.launchHelp(productID, topicID);
    }
}
