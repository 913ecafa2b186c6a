/*
 * Adapts a Controller to the service manager's ManageableService interface: each stop, pause or
 * resume request is logged, reported to the listener as state codes around a direct call to the
 * controller, and logged again.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;

public class ReceiverService implements ManageableService, SenderReceiverConstants {

   private String name;
   private Controller component = null;
   
   public ReceiverService(String name, Controller component) {
      this.name = name;
      this.component = component;
   }
   
   /**
    * The listener gets state 1 before and 0 after component.stop(); because the call is direct, 0
    * is reported only once that call returns.
    */
   public void stop(ServiceStatusChangeListener listener) {
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Stop this Service");
      listener.setState(1);
      component.stop();
      listener.setState(0);
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : Stopped this Test Service");
   }

   public void pause(ServiceStatusChangeListener listener) {
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Pause this Service");
      listener.setState(5);
      component.pause();
      listener.setState(4);   
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : Paused this Test Service");
   }
   
   public void resume(ServiceStatusChangeListener listener) {
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Resume this Service");
      // Resume reports a single state, 2, and only after the controller call; unlike stop and
      // pause, no state is set beforehand.
      component.resume();
      listener.setState(2);
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, name + " : Resumed this Test Service");
   }
}
