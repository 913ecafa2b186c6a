/*
 * Keeps one shared chain of cache-invalidation listeners in a static field, grown and shrunk
 * through InvalidateCacheEventMulticaster, and passes each fired event down that chain.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.InvalidateCacheEvent;
import com.novell.application.console.snapin.InvalidateCacheListener;

class InvalidateCacheEventCoordinator {

   private static InvalidateCacheListener invalidateCacheListener = null;

   static void dump() {
      com.novell.application.console.shell.D.out("Dumping invalidateCache listeners - ****************************");
      if (invalidateCacheListener instanceof InvalidateCacheEventMulticaster)
         ((InvalidateCacheEventMulticaster)invalidateCacheListener).dump(3);
      else
         com.novell.application.console.shell.D.out(invalidateCacheListener);
      com.novell.application.console.shell.D.out("Dump done ********************************************");
   }

   static void addInvalidateCacheEventListener(InvalidateCacheListener l)
   {
      invalidateCacheListener = InvalidateCacheEventMulticaster.add(invalidateCacheListener, l);
   }


   static void removeInvalidateCacheEventListener(InvalidateCacheListener l)
   {
      invalidateCacheListener = InvalidateCacheEventMulticaster.remove(invalidateCacheListener, l);
   }

   /**
    * Fire the invalidate cache event to all registered listeners.
    *
    * @param   e The InvalidateCacheEvent.
    */

   static void invalidateCache(InvalidateCacheEvent e)
   {
      // Exceptions from the listener are reported and swallowed, so the caller never sees them. A
      // multicaster also catches around each listener, so one failing listener does not stop the
      // others.
      try {
         // With no listener registered, firing does nothing.
         if(invalidateCacheListener == null)
            return;
         invalidateCacheListener.invalidateCache(e);
      } catch(Exception ex) {
         D.reportSnapinError(ex);
      }
   }
}
