/*
 * Keeps one static root for every shell focus listener and forwards each focus event to it. Adding
 * or removing a listener replaces the root with the value ShellFocusEventMulticaster builds. The
 * root is therefore null, a single listener, or a binary tree of multicaster nodes. focusChanged
 * calls only the root, and the tree passes the event on to each listener.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellFocusEvent;
import com.novell.application.console.snapin.ShellFocusListener;

class ShellFocusEventCoordinator
{
   // this is the root of the listener list
   private static ShellFocusListener shellFocusListener = null;

   static void dump()
   {
      D.out("Dumping shell listeners - ****************************");
      if (shellFocusListener instanceof ShellFocusEventMulticaster)
      {
         ((ShellFocusEventMulticaster)shellFocusListener).dump(3);
      }
      else
      {
         D.out(shellFocusListener);
      }
      D.out("Dump done ********************************************");
   }

   static void addShellFocusEventListener(ShellFocusListener listener)
   {
      // add the shell listener
      shellFocusListener = ShellFocusEventMulticaster.add(shellFocusListener,listener);
   }

   static void removeShellFocusEventListener(ShellFocusListener listener)
   {
      // remove the shell listener
      shellFocusListener = ShellFocusEventMulticaster.remove(shellFocusListener,listener);
   }

   static void focusChanged(ShellFocusEvent event)
   {
      try
      {
         // Null before the first add, and again once the last listener has been removed.
         if (shellFocusListener != null)
         {
            shellFocusListener.focusChanged(event);
         }
      }
      catch (Exception e)
      {
         D.reportSnapinError(e);
      }
   }
}
