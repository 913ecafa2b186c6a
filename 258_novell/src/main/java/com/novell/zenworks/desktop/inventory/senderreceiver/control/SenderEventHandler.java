/*
 * Runs the sender's state machine on its own thread and feeds it events posted from other threads.
 * One instance is built when the class loads; it loads the state table resource, creates a
 * SenderController and starts itself. The machine calls the a* actions, each of which drives the
 * controller and then blocks until an e* method posts the next event code, which it returns.
 * externalEvent is a one-slot mailbox that both sides share under the object lock.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateMachine;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateTable;

import java.io.InputStream;
import java.io.InputStreamReader;

public class SenderEventHandler extends Thread implements SenderReceiverConstants {

   private static final int E_GO = 0;
   private static final int E_START = 1;
   private static final int E_STOP = 2;
   private static final int E_PAUSE = 3;
   private static final int E_RESUME = 4;
   private static final int E_FIRE = 5;
   private static final int E_EXPIRE = 6;
   private static final int E_PUB_OVER = 7;
   /** No event posted since the last one was taken. */
   private static final int NO_EVENT = -1;

   private static final int S_BEGIN = 0;
   private static final int S_END = 6;

   /**
    * Holds at most one pending event, so a second post made before the handler takes the first
    * overwrites it.
    */
   private int externalEvent = NO_EVENT;
   private StateTable stateTable = null;
   private StateMachine sm = null;
   /**
    * Created when the class loads, so the handler thread is already started by the first call to
    * getSenderEventHandler.
    */
   private static SenderEventHandler externalHandler = new SenderEventHandler();

   private Controller component = null;

   private SenderEventHandler()
   {
	super("SR-SEH-SenderEventHandler");
	component = new SenderController();
	try
	{
	  if(stateTable == null)
	  {
	    Class c = this.getClass();
	    InputStream resourceAsStream = c.getResourceAsStream("/com/novell/zenworks/desktop/inventory/senderreceiver/control/SenderControllerStateTable.txt");
	    InputStreamReader reader = new InputStreamReader(resourceAsStream);
	    stateTable = new StateTable(reader,c);
	  }
	  // The machine begins in S_BEGIN with E_GO as its first event. this.start() comes after this
	  // line, so if loading the table or building the machine throws, the exception is logged and
	  // no thread is started.
	  sm = new StateMachine(stateTable, this, S_BEGIN, S_END, E_GO);
	  this.start();
	}
   	catch (Exception e) 
   	{
      		SENDER_TRACER.out(ServerConstants.SUPPORT, "SenderEventHandler StateMachine not started : Exception", e);
	}
   }

   public static SenderEventHandler getSenderEventHandler() 
   {
      return externalHandler;
   }

   public void run()
   {
      try 
      {
         sm.execute();
      }
      catch (Exception e)
      {
         SENDER_TRACER.out(ServerConstants.SUPPORT, "SenderEventHandler StateMachine crashed : Exception", e);
      }
   }

   private synchronized int waitForExternalEvent() 
   {
      try 
      {
         SENDER_TRACER.out(ServerConstants.DEVELOPER,"SenderEventHandler - before waiting for next event");
         // Any e* method wakes this wait, and the value returned is whatever event was posted
         // last; one posted before the wait began is taken at once.
         while (externalEvent == NO_EVENT)
            wait();
         SENDER_TRACER.out(ServerConstants.DEVELOPER,"SenderEventHandler - after waiting for next event");
      }
      catch (InterruptedException ex) 
      {
         SENDER_TRACER.out(ServerConstants.SUPPORT, "Error while waiting for external event : InterruptedException", ex);
      }
      // Taking the event resets the slot to NO_EVENT, so the next wait blocks until a fresh post.
      // If the wait is interrupted while nothing is posted, -1 is returned.
      int event = externalEvent;
      externalEvent = NO_EVENT;
      return event;
   }

   public synchronized void eStart() 
   {
      externalEvent = E_START;
      notifyAll();
   }

   public synchronized void eStop() 
   {
      externalEvent = E_STOP;
      notifyAll();
   }

   public synchronized void ePause() 
   {
      externalEvent = E_PAUSE;
      notifyAll();
   }

   public synchronized void eResume() 
   {
      externalEvent = E_RESUME;
      notifyAll();
   }

   public synchronized void eFire() 
   {
      externalEvent = E_FIRE;
      notifyAll();
   }

   public synchronized void eExpire() 
   {
      externalEvent = E_EXPIRE;
      notifyAll();
   }

   /**
    * SenderController.run posts this at the end of its pass, so the state machine learns that
    * sending has finished.
    */
   public synchronized void eSendingOver() 
   {
      externalEvent = E_PUB_OVER;
      notifyAll();
   }

   /**
    * Each a* action makes its controller call first and only then waits. The call therefore runs
    * on the handler thread, and an event posted in the meantime is returned at once.
    */
   public int aStart() 
   {
      component.start();
      return (waitForExternalEvent());
   }

   public int aStop() 
   {
      component.stop();
      return (waitForExternalEvent());
   }

   public int aPause() 
   {
      component.pause();
      return (waitForExternalEvent());
   }

   public int aResume() 
   {
      component.resume();
      return (waitForExternalEvent());
   }

   public int aNull() 
   {
      return (waitForExternalEvent());
   }
}
