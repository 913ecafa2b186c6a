/*
 * Carries one reply between two threads: a worker posts a result or exception through the
 * synchronized setters, and the caller blocks in getReplyObject until a value arrives or the
 * timeout passes. Each read consumes the value, and reset clears all state so the object can be
 * reused.
 */
package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.utils.ReusableObject;

public class RequestObject implements ReusableObject, Cloneable
{
   protected Object reply;
   protected Exception exception;
   protected long timeout;
   protected boolean gotValue = false;
   protected boolean timedOut = false;

   public RequestObject()
   {
      reply = null;
      exception = null; 
   }
   
   public void setTimeout(long timeout)
   {
      this.timeout = timeout;
   }

   public synchronized void setReplyObject(Object reply)
   {
      this.reply = reply;
      this.gotValue = true;
      // Once a wait has timed out nobody is waiting, so a late value is stored without a notify.
      if (!timedOut)
      {
         notifyAll();
      }
   }

   public synchronized void setReplyException(Exception exception)
   {
      this.exception = exception;
      this.gotValue = true;
      if (!timedOut)
      {
         notifyAll();
      }
   }

   public synchronized Object getReplyObject()
   {
      Object object = null;
      
      // A positive timeout bounds the whole wait, and an interrupt ends it with the interrupt status
      // restored. Either way, with no value posted, the caller gets a TimeoutException.
      long deadline = System.currentTimeMillis() + timeout;
      while (!gotValue)
      {
         long remaining = deadline - System.currentTimeMillis();
         if (timeout > 0 && remaining <= 0)
         {
            break;
         }
         try
         {
            wait(timeout > 0 ? remaining : 0);
         }
         catch(InterruptedException e)
         {
            Thread.currentThread().interrupt();
            break;
         }
      }
      // Clearing the flag makes the next read wait for a fresh value.
      gotValue = false;

      // An exception takes precedence over a reply if both were posted.
      if(exception != null)
      {
         object = exception;
         exception = null;
      }
      else if(reply == null) 
      {
         object = new TimeoutException();
         timedOut = true;
      }
      else
      {
         object = reply;
         reply = null;
      } 
      return object;
   }

   public void reset()
   {
      this.reply = null;
      this.exception = null;
      this.timeout = 0L;
      this.gotValue = false;
      this.timedOut = false;
   }

   
   public Object clone()
   {
      Object obj = null;
      try 
      {
         obj = super.clone();
      }
      catch(CloneNotSupportedException e) {}
      return obj;
   }

}
