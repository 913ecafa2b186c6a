package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Enumeration;

/**
 * Enumeration of ObjectEntry objects that skips entries whose object type
 * is marked hidden.
 *
 */
public class HiddenObjectEntryEnumeration
   implements ObjectEntryEnumeration
{
   /**
    * Stays null when the constructor gets null, and getNextObject then reports no elements.
    */
   protected Enumeration enum_  ;
   /**
    * Holds the next entry that has passed the filter but not been returned yet. Null means nothing
    * is buffered, so a null element in the underlying enumeration ends this one early.
    */
   protected Object      lookAheadObject;

   /**
    * Creates the enumeration over an underlying enumeration.
    *
    * @param  e The underlying Enumeration, may be null
    */

   public HiddenObjectEntryEnumeration(Enumeration e)
   {
      if(e != null)
         init(e);
   }

   /**
    * Initialize by setting underlying Enumeration.
    *
    * @param  e The underlying Enumeration
    */

   protected void init(Enumeration e)
   {
      this.enum_ = e;
   }

   /**
    * Tests if this enumeration contains more elements.
    *
    * @return  <code>true</code> if and only if this enumeration object
    * contains at least one more element to provide;
    * <code>false</code>  otherwise.
    */

   public boolean hasMoreElements()
   {
      // Fetches ahead into lookAheadObject, so repeated calls return the same entry and consume
      // nothing.
      advanceToNextPassingObject();
      if(lookAheadObject == null)
         return false;
      else
         return true;
   }

   /**
    * Returns the next element of this enumeration if this enumeration object
    * has at least one more element to provide.
    *
    * @return  the next element of this enumeration.
    * @exception  NoSuchElementException  if no more elements exist.
    */

   public Object nextElement()
   throws java.util.NoSuchElementException
   {
      advanceToNextPassingObject();
      if(lookAheadObject == null)
         throw new java.util.NoSuchElementException();
      Object obj      = lookAheadObject;
      lookAheadObject = null;          // Clear out lookahead.
      return obj;
   }

   /**
    * Get the next element of this enumeration of type ObjectEntry
    *
    * @return  the next element of this enumeration.
    */

   public ObjectEntry next()
   {
      return (ObjectEntry)(nextElement());
   }

   /**
    * Get object from underlying enumeration.   This method doesn't handle
    * filtering.
    *
    * @returns null if there are no more elements otherwise return the
    * object that is next in the underlying enumeration.
    */

   protected Object getNextObject()
   {
      if(enum_ != null && enum_.hasMoreElements())
         return enum_.nextElement();
      return null;
   }

   /**
    * Gets elements in the underlying enumeration until an object is found that
    * passes the filter.
    *
    */

   protected void advanceToNextPassingObject()
   {
      // A buffered entry has already passed the filter, so it is kept and not tested again.
      if(lookAheadObject == null) // If last element was consumed, look ahead to
         do                       // the next element that passes the filter.
         {
            // Every element must be an ObjectEntry; anything else throws ClassCastException in the
            // loop test.
            lookAheadObject = getNextObject();
            // Stops before passesFilter, which would throw on a null entry.
            if(lookAheadObject == null)
               return;
         } while(!passesFilter((ObjectEntry)lookAheadObject));
   }

   /**
    * Every object in the underlying enumeration must pass the filter before it
    * is accepted by the enumerator.   It is a filter itself which  doesn't pass
    * hidden objects.
    *
    * @return false if object is marked hidden, true otherwise.
    */

   protected boolean passesFilter(ObjectEntry obj)
   {
      if(obj.getObjectType().isHidden())
         return false;
      return true;
   }
}
