/*
 * Builds one ReceiverService around the ReceiverController singleton when the class loads; start
 * waits ten seconds, reports state 2, starts the controller's thread and returns that same service
 * on every call.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;

public class ReceiverServiceInit {

   private static ManageableService myManage;
   public static Controller component = ReceiverController.getReceiverController();
   
   static {
      myManage = new ReceiverService("ReceiverService", component);
   }

   public static ManageableService start(ServiceStatusChangeListener listener, String[] args) {
      try {
         Thread.sleep(10000);
      }
      catch (InterruptedException ir) {
      }
      listener.setState(2);
      component.start();
      return (myManage);
   }

}
