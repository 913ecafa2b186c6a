/*
 * Keeps one static root for shell lifecycle listeners and delivers each lifecycle event through
 * it. Adding or removing a listener replaces the root with the value
 * ShellLifecycleEventMulticaster returns: null, one listener, or a tree of multicaster nodes.
 * processEvent makes a single call on the root, and any exception it lets through is caught here.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellLifecycleEvent;
import com.novell.application.console.snapin.ShellLifecycleListener;

class ShellLifecycleEventCoordinator
{
   private static ShellLifecycleListener shellLifecycleListener = null;

   static void addShellLifecycleEventListener(ShellLifecycleListener listener)
   {
      shellLifecycleListener = ShellLifecycleEventMulticaster.add(shellLifecycleListener,listener);
   }

   static void removeShellLifecycleEventListener(ShellLifecycleListener listener)
   {
      shellLifecycleListener = ShellLifecycleEventMulticaster.remove(shellLifecycleListener,listener);
   }

   static void processEvent(ShellLifecycleEvent event)
   {
      try
      {
         // Null until a listener is added, and again after the last one is removed.
         if (shellLifecycleListener != null)
         {
            shellLifecycleListener.processEvent(event);
         }
      }
      catch (Exception e)
      {
         D.reportSnapinError(e);
      }
   }

   static void dump()
   {
      D.out("Dumping shell listeners - ****************************");
      if (shellLifecycleListener instanceof ShellLifecycleEventMulticaster)
      {
         ((ShellLifecycleEventMulticaster)shellLifecycleListener).dump(3);
      }
      else
      {
         D.out(shellLifecycleListener);
      }
      D.out("Dump done ********************************************");
   }
}
