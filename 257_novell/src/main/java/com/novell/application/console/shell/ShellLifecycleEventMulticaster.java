/*
 * Joins shell lifecycle listeners into a binary tree of nodes, each holding two children, a and b.
 * add wraps the existing tree and the new listener in a fresh node. remove rebuilds the path to
 * the removed listener and collapses a node that is left with one child. processEvent visits a
 * before b, so listeners receive events in the order they were added. The fields are assigned only
 * in the constructor.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellLifecycleEvent;
import com.novell.application.console.snapin.ShellLifecycleListener;

import java.util.EventListener;

class ShellLifecycleEventMulticaster implements ShellLifecycleListener
{
   private EventListener a,b;

   ShellLifecycleEventMulticaster(EventListener a,EventListener b)
   {
      this.a = a; this.b = b;
   }

   static ShellLifecycleListener add(ShellLifecycleListener a,
                                ShellLifecycleListener b)
   {
      return (ShellLifecycleListener)addInternal(a,b);
   }

   private static EventListener addInternal(EventListener a,EventListener b)
   {
      // A null side means no child, so the other side is returned as is. Example: add(null, x)
      // gives x, and add(x, y) gives node(x, y).
      if (a == null)  return b;
      if (b == null)  return a;
      return new ShellLifecycleEventMulticaster(a,b);
   }

   static ShellLifecycleListener remove(ShellLifecycleListener l,
                                   ShellLifecycleListener oldl)
   {
      return (ShellLifecycleListener)removeInternal(l,oldl);
   }

   protected EventListener remove(EventListener oldl)
   {
      // Removing a direct child returns its sibling, so this node disappears from the tree.
      if (oldl == a)  return b;
      if (oldl == b)  return a;
      EventListener a2 = removeInternal(a,oldl);
      EventListener b2 = removeInternal(b,oldl);
      // Neither subtree changed by identity, so the listener was absent and the same node is
      // returned.
      if (a2 == a && b2 == b)
      {
         return this;         // it's not here
      }
      return addInternal(a2,b2);
   }

   private static EventListener removeInternal(EventListener l,EventListener oldl)
   {
      // Reaching the listener, or an empty slot, returns null; addInternal treats null as no
      // child.
      if (l == oldl || l == null)
      {
         return null;
      }
      else if (l instanceof ShellLifecycleEventMulticaster)
      {
         return ((ShellLifecycleEventMulticaster)l).remove(oldl);
      }
      else
      {
         return l;              // it's not here
      }
   }

   /**
    * Nested nodes are indented three spaces deeper than their parent.
    */
   public void dump(int level)
   {
      for (int i = 0;i < level;i++)
         System.out.print(" ");
      System.out.println("a=");
      if (a instanceof ShellLifecycleEventMulticaster)
      {
         ((ShellLifecycleEventMulticaster)a).dump(level+3);
      }
      else
      {
         for (int i = 0;i < level;i++)
            System.out.print(" ");
         System.out.println(a);
      }

      for (int i = 0;i < level;i++)
         System.out.print(" ");
      System.out.println("b=");
      if (b instanceof ShellLifecycleEventMulticaster)
      {
         ((ShellLifecycleEventMulticaster)b).dump(level+3);
      }
      else
      {
         for (int i = 0;i < level;i++)
            System.out.print(" ");
         System.out.println(b);
      }
   }

   public void processEvent(ShellLifecycleEvent event)
   {
      // The two calls are wrapped separately so that a failure in a does not keep b from getting
      // the event.
      try
      {
         ((ShellLifecycleListener)a).processEvent(event);
      }
      catch (Exception e2)
      {
         D.reportSnapinError(e2);
      }

      try
      {
         ((ShellLifecycleListener)b).processEvent(event);
      }
      catch (Exception e3)
      {
         D.reportSnapinError(e3);
      }
   }
}
