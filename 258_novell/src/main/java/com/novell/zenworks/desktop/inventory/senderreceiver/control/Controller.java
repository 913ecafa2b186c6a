package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

/**
 * Controller is the orchestrator that steers the Sender and Receiver,
 * starting them and stopping, pausing / resuming them at other times, as
 * requested.
 */
public abstract class Controller implements Runnable, SenderReceiverConstants {

   /**
    * Set by the subclass run() on its worker thread and null until then.
    */
   protected CheckPoint controlHandle = null;
   
   /**
    * Start the Sender / Receiver Controller.
    */ 
   public abstract void start();

   /**
    * Stop all the Sender / Receiver Controller.
    */ 
   public void stop() {
      // Calls made before the worker thread creates the handle are ignored, not queued.
      if(controlHandle == null)
      {
        return;
      }
      controlHandle.stop();
   }
   
   /**
    * Pause all the Sender / Receiver Controller.
    */
   public void pause() {
      if(controlHandle == null)
      {
        return;
      }
      controlHandle.pause();
   }
   
   /**
    * Resume all the Sender / Receiver Controller.
    */
   public void resume() {
      if(controlHandle == null)
      {
        return;
      }
      controlHandle.resume();
   }
   
   public abstract void run();      
}
