package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.receiver.Receiver;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

/**
 * ReceiverController is in-charge of controlling the Receiver Operations.
 */
public class ReceiverController extends Controller implements SenderReceiverConstants {
   /**
    * Single shared instance, created lazily by getReceiverController under the class lock.
    */
   private static ReceiverController atomicObject = null;
   /**
    * Set only after run() gets past the upgrade wait and check(). Until then stop and fatalError
    * have nothing to close.
    */
   private Receiver currentReceiver = null;

   /**
    * Private constructor to enforce singleton nature of this Class.
    */
   private ReceiverController() 
   {
   }
   
   /**
    * On the fly creation of the Atomic Object.
    */
   public static synchronized ReceiverController getReceiverController() {
      if(atomicObject == null)
         atomicObject = new ReceiverController();
      return atomicObject;
   }
   
   /**
    * Start the Receiver controller.
    */ 
   public void start() {
      // The receiver uses module 3 and the sender uses 2. It is set before the worker thread
      // starts.
      SenderReceiverUtility.setModule(3);
      Thread thread = new Thread(this, "SR-RC-ReceiverController");
      System.out.println(PS_RESOURCE.getString("RECEIVER_STARTED"));
      thread.start();
   }

   /**
    * Stop all the Sender / Receiver Controller.   For details of implementation, refer
    * to the parent version of this method.
    */ 
   public void stop() {
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Stopser called for Receiver");
      // The receiver is closed with true before the handle is stopped. fatalError closes with
      // false and leaves the handle alone.
      if(currentReceiver != null)
         currentReceiver.close(true);
      super.stop();
      System.out.println(PS_RESOURCE.getString("RECEIVER_STOPPED"));
   }
   
   /**
    * Closes the current Receiver after a fatal error.
    */
   public void fatalError() {
      if(currentReceiver != null)
         currentReceiver.close(false);
   }

   public void run() {
      controlHandle = new CheckPoint();
      
      // If registration fails, the handle is marked stopped and deregistered, and no receiver is
      // created.
      if (!controlHandle.register())
      {
        controlHandle.stopped();
        controlHandle.deRegister();
        return;
      }
      
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Checking for completion of Upgrade");
      // Blocks until conversion is reported complete or the handle is stopped.
      checkForUpgradeCompletion();
      RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Receiver Started");
      
      // Checked again because a stop during the upgrade wait leaves the loop before conversion is
      // complete.
      if(controlHandle.check())
      {
         currentReceiver = new Receiver(controlHandle);
         currentReceiver.go();
      }

      controlHandle.deRegister();
   }
   
   private void checkForUpgradeCompletion()
   {
      // Polled every 300000 ms, which is 5 minutes. The status is compared ignoring case.
      while(!SenderReceiverUtility.getZenInvCompStatus().equalsIgnoreCase("Conversion complete"))
      {
        RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Conversion not complete");

        SENDER_TRACER.out(ServerConstants.DEVELOPER, "ReceiverController - before waitForFixedTime");
        controlHandle.waitForFixedTime(300000);//wait for 5 minutes
        SENDER_TRACER.out(ServerConstants.DEVELOPER, "ReceiverController - after waitForFixedTime");
        
        if (!controlHandle.check())
        {
          //if control handle return false then thread stop is called so break from here
          break;
        }
      }
   }
}
