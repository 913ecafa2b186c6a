package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.move.MoveAndCompress;
import com.novell.zenworks.desktop.inventory.senderreceiver.sender.FileSorter;
import com.novell.zenworks.desktop.inventory.senderreceiver.sender.Sender;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

/**
 *SenderController is responsible for controlling the MoveAndCompress of Inventory Scan Files and the
 * FileSorter and Sender functionalities.
 * The following are the functions that are controlled by SenderController:
 * <ul>
 *    <li>Move of Inventory Scan Files and Compressing.</li>
 *    <li>Sorting the Inventory Scan Files.</li>
 *    <li>Sending the sorted Inventory Scan Files.</li>
 * </ul>
 *
 */

public class SenderController extends Controller implements SenderReceiverConstants 
{

   /**
    * Initiate the Sender Controller
    */ 
   public void start() 
   {
      // The sender uses module 2 and the receiver uses 3. It is set before the worker thread
      // starts.
      SenderReceiverUtility.setModule(2);
      new Thread(this, "SR-SC-SenderController").start();
   }

   /**
    * Stop all the Sender / Receiver Controller.   For details of implementation, refer
    * to the parent version of this method.
    */ 
   public void stop() 
   {
      SENDER_TRACER.out(ServerConstants.DEVELOPER, "Stopser called for Sender");
      super.stop();
   }

   public void run() 
   {
      // A new handle is made on every run, so stop, pause and resume reach only the latest run's
      // handle.
      controlHandle = new CheckPoint();
      FileSorter sorter;
      
      SENDER_TRACER.out(ServerConstants.DEVELOPER, "Checking for completion of Upgrade");
      
      // On failed registration the handle is marked stopped and deregistered, and eSendingOver is
      // not raised.
      if (! controlHandle.register())
      {
        controlHandle.stopped();
        controlHandle.deRegister();
        return;
      }
      
      checkForUpgradeCompletion();

      // A stop during the upgrade wait ends the run here, also without raising eSendingOver.
      if (!controlHandle.check())
      {
        controlHandle.stopped();
        controlHandle.deRegister();
        return;
      }
      
      SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender Started");

      // Move and compress runs only when hasIS() is true. Its failure is logged with module type
      // 2, and sorting and sending still follow.
      if (SenderReceiverUtility.hasIS()) 
      {         
         try 
         {
            if (controlHandle.check()){
              // The constructor does the work and the object is not kept.
              new MoveAndCompress();
            }
            else{
              controlHandle.stopped();
            }
         } 
         catch (SenderReceiverException scmoveExcp) 
         {
            scmoveExcp.changeModuleType(2);
            SenderReceiverUtility.writeToErrorLog(scmoveExcp);
         }
      }
     
      // Checked again because a stop may have arrived during the move.
      if (controlHandle.check())
      {
        sorter = new FileSorter();
	     if (sorter.hasMoreElements()) 
        {
	       try 
          {
	          // A failure in Sender is only traced and does not stop deregistration or
	          // eSendingOver.
	          new Sender(sorter, controlHandle);
	       }
          catch (SenderReceiverException srcExcp) 
          {
            SENDER_TRACER.out(ServerConstants.SUPPORT, "Sender StateMachine Crashed, Control Returned to SenderController");
	       }
	     }
	     else
	    	 SENDER_TRACER.out(ServerConstants.SUPPORT, "No files to RollUp");
      }
      else
        controlHandle.stopped();

      controlHandle.deRegister();
      
      // Reached by every run that got past registration and the upgrade wait, including one
      // stopped before sorting.
      SenderEventHandler.getSenderEventHandler().eSendingOver();
      
   }

   private void checkForUpgradeCompletion()
   {
     while(!SenderReceiverUtility.getZenInvCompStatus().equalsIgnoreCase("Conversion complete"))
     {
       SENDER_TRACER.out(ServerConstants.DEVELOPER, "Conversion not complete");

       SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sendercontroller - before waitForFixedTime");
       // Polls every 5 minutes until conversion is complete or the handle is stopped.
       controlHandle.waitForFixedTime(300000);
       SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sendercontroller - after waitForFixedTime");
       
       if (!controlHandle.check())
       {
         //if control handle return false then thread stop is called
         //so break from here
         break;
       }
     }
   }
}
