/*
 * Registers the channel subscribers page with the console. It declines to load on NetWare or when
 * isMOD is true. Its save runs the TED channel commit only after the base save succeeds.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class ChannelTransceiversPageSnapin extends AdminPageSnapin
{
   // Private Instance Variables

   private Window parentWindow;

   // ****************************************************************
   // AdminSnapin Methods
   // ****************************************************************

   public boolean initSnapin(InitSnapinInfo info)
   {
      // Lower-casing os.name makes the NetWare prefix check case-insensitive.
      if ((System.getProperty("os.name").toLowerCase()).startsWith("netware"))
      {
         return false;
      }
      
      parentWindow = ((PageSnapinContext)info.getSnapinContext()).getParentWindow();
      // Fails when the base init fails or isMOD is true; the tab texts and page are created only
      // otherwise.
      if (!(super.initSnapin(info) && !super.isMOD()))
      {
         return false;
      }
      else
      {
         super.tabName = TEDSnapins.getString("channelSubscribersTabKey");
         super.menuName = TEDSnapins.getString("channelSubscribersMenuKey");
         super.snapin_name = TEDSnapins.getString("channelSubscribersNameKey");
         super.snapin_description = TEDSnapins.getString("channelSubscribersDesKey");
         super.thePanel = new ChannelTransceiversPage(super.info, this, super.nsObj);
         return true;
      }
   }

   public boolean saveData()
   {
      boolean status = super.saveData();

      if (status)
      {
         // The channel update runs only when the base save returned true, and its result becomes
         // the overall status.
         status = ((ChannelTransceiversPage) super.thePanel).updateTEDObjects();
      }

      return status;
   }

   public void showHelp()
   {
      // Help opens over the parent window captured in initSnapin.
      super.shell.launchHelp("novellzfsted", "ted.channel.subscribers", parentWindow);
   }
}
