/*
 * Adapts the SenderEventHandler to the service manager: stop, pause and resume requests are
 * logged, reported to the listener as state codes, and turned into events posted to the handler.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;

public class SenderService implements ManageableService, SenderReceiverConstants {

   private String name;
   private SenderEventHandler eventHandler = null;
   
   public SenderService(String name, SenderEventHandler eventHandler) {
      this.name = name;
      this.eventHandler = eventHandler;
   }
   
   public void stop(ServiceStatusChangeListener listener) {
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Stop this Service");
      listener.setState(1);
      // eStop only sets the event and wakes the handler thread, so state 0 is reported without
      // waiting for the controller to stop.
      eventHandler.eStop();
      listener.setState(0);
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : Stopped this Service");
   }

   public void pause(ServiceStatusChangeListener listener) {
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Pause this Service");
      listener.setState(5);
      eventHandler.ePause();
      listener.setState(4); 
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : Paused this Service");
   }

   public void resume(ServiceStatusChangeListener listener) {
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : attempting to Resume this Service");
      // As with pause, resume posts its event and returns at once. State 2 is set only after the
      // post, and no state is set before it.
      eventHandler.eResume();
      listener.setState(2);
      SENDER_TRACER.out(ServerConstants.DEVELOPER, name + " : Resumed this Service");
   }   
}
