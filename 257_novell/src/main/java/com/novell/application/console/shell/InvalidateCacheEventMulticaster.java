/*
 * Chains cache-invalidation listeners as a binary tree of pairs. Each node holds two listeners,
 * either of which may itself be a node, and invalidateCache calls a before b. Adding wraps two
 * non-null listeners in a new node. Removing rebuilds only the branch that held the listener,
 * because a and b are set only in the constructor and never changed.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.InvalidateCacheEvent;
import com.novell.application.console.snapin.InvalidateCacheListener;

import java.util.EventListener;

/**
 * Serves as a list to maintain zero or more event listeners.
 *
 */

class InvalidateCacheEventMulticaster implements InvalidateCacheListener
{
   /**
    * Both are non-null when built through addInternal, which returns the other argument instead of
    * pairing a listener with null.
    */
   private EventListener a, b; 

   public void dump(int indent)
   {

      for(int i=0; i<indent; i++)System.out.print(" ");
      System.out.println("a=");
      if(!(a instanceof InvalidateCacheEventMulticaster))
      {
         for(int i=0; i<indent; i++)System.out.print(" ");
         System.out.println(a);
      }
      else
         ((InvalidateCacheEventMulticaster)a).dump(indent+3);
      for(int i=0; i<indent; i++)System.out.print(" ");
      System.out.println("b=");
      if(!(b instanceof InvalidateCacheEventMulticaster))
      {
         for(int i=0; i<indent; i++)System.out.print(" ");
         System.out.println(b);
      }
      else
         ((InvalidateCacheEventMulticaster)b).dump(indent+3);
   }


   protected EventListener remove(EventListener oldl)
   {
      // Matching is by identity (==), not equals; a direct child match lets the sibling take this
      // node's place.
      if (oldl == a)
         return b;
      if (oldl == b)
         return a;
      EventListener a2 = removeInternal(a, oldl);
      EventListener b2 = removeInternal(b, oldl);
      // Nothing was removed below, so the same node is returned and no new node is built.
      if (a2 == a && b2 == b)
      {
         return this;
      }
      return addInternal(a2, b2);
   }

   static InvalidateCacheListener add(InvalidateCacheListener l, InvalidateCacheListener l1)
   {
      // Example: add(null, L1) returns L1, add(L1, L2) returns a node (L1, L2), and remove of L1
      // from that node returns L2.
      return (InvalidateCacheListener)addInternal(l, l1);
   }

   static InvalidateCacheListener remove(InvalidateCacheListener l, InvalidateCacheListener l1)
   {
      return (InvalidateCacheListener)removeInternal(l, l1);
   }

   public void invalidateCache(InvalidateCacheEvent e)
   {
      // Each listener is called in its own try, so a failure in a does not skip b.
      try {
         ((InvalidateCacheListener)a).invalidateCache(e);
      } catch(Exception ex) {
         D.reportSnapinError(ex);
      }
      try {
         ((InvalidateCacheListener)b).invalidateCache(e);
      } catch(Exception ex) {
         D.reportSnapinError(ex);
      }
   }

   private static EventListener removeInternal(EventListener l, EventListener oldl)
   {
      // Removing the only listener, or removing from an empty chain, gives null.
      if (l == oldl || l == null)
         return null;
      if (l instanceof InvalidateCacheEventMulticaster)
         return ((InvalidateCacheEventMulticaster)l).remove(oldl);
      else
         return l;
   }

   private static EventListener addInternal(EventListener a, EventListener b)
   {
      if (a == null)  return b;
      if (b == null)  return a;
      return new InvalidateCacheEventMulticaster(a, b);
   }

   InvalidateCacheEventMulticaster(EventListener a1, EventListener b1)
   {
      a = a1;
      b = b1;
   }
}
