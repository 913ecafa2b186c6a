/*
 * Joins shell focus listeners into a binary tree whose inner nodes are instances of this class,
 * each holding two children. add puts the existing tree and the new listener under a fresh node,
 * so children are visited in the order they were added. remove rebuilds only the nodes on the path
 * to the removed listener and reuses untouched subtrees. A node left with one child collapses to
 * that child. In the shown code, a and b are assigned only in the constructor.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellFocusEvent;
import com.novell.application.console.snapin.ShellFocusListener;

import java.util.EventListener;

// this class is modelled on the AWTEventMulticaster with some customization.
class ShellFocusEventMulticaster implements ShellFocusListener
{
   private EventListener a,b;

   ShellFocusEventMulticaster(EventListener a,EventListener b)
   {
      this.a = a; this.b = b;
   }

   /**
    * Each nested node is printed three spaces deeper than its parent, which shows the shape of the
    * tree.
    */
   public void dump(int level)
   {
      for (int i = 0;i < level;i++)
         System.out.print(" ");
      System.out.println("a=");
      if (a instanceof ShellFocusEventMulticaster)
      {
         ((ShellFocusEventMulticaster)a).dump(level+3);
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
      if (b instanceof ShellFocusEventMulticaster)
      {
         ((ShellFocusEventMulticaster)b).dump(level+3);
      }
      else
      {
         for (int i = 0;i < level;i++)
            System.out.print(" ");
         System.out.println(b);
      }
   }

   protected EventListener remove(EventListener oldl)
   {
      // Removing a direct child returns its sibling, so this node drops out of the tree.
      if (oldl == a)  return b;
      if (oldl == b)  return a;
      EventListener a2 = removeInternal(a,oldl);
      EventListener b2 = removeInternal(b,oldl);
      // Both subtrees unchanged by identity means the listener was not found, so callers get back
      // the same tree.
      if (a2 == a && b2 == b)
      {
         return this;         // it's not here
      }
      return addInternal(a2,b2);
   }

   static ShellFocusListener add(ShellFocusListener a,ShellFocusListener b)
   {
      return (ShellFocusListener)addInternal(a,b);
   }

   static ShellFocusListener remove(ShellFocusListener l,ShellFocusListener oldl)
   {
      return (ShellFocusListener)removeInternal(l,oldl);
   }

   public void focusChanged(ShellFocusEvent e)
   {
      // Each child is called in its own try block, so an exception from a still lets b receive the
      // event.
      try
      {
         ((ShellFocusListener)a).focusChanged(e);
      }
      catch (Exception ex2) 
      {
         D.reportSnapinError(ex2);
      }

      try
      {
         ((ShellFocusListener)b).focusChanged(e);
      }
      catch (Exception ex2) 
      {
         D.reportSnapinError(ex2);
      }
   }

   private static EventListener removeInternal(EventListener l,EventListener oldl)
   {
      // Hitting the target or an empty slot gives null, which addInternal then treats as no child.
      if (l == oldl || l == null)
      {
         return null;
      }
      else if (l instanceof ShellFocusEventMulticaster)
      {
         return ((ShellFocusEventMulticaster)l).remove(oldl);
      }
      else
      {
         return l;              // it's not here
      }
   }

   private static EventListener addInternal(EventListener a,EventListener b)
   {
      // Example: add(null, x) returns x itself, so a single listener needs no node; add(x, y)
      // gives node(x, y).
      if (a == null)  return b;
      if (b == null)  return a;
      return new ShellFocusEventMulticaster(a,b);
   }
}
