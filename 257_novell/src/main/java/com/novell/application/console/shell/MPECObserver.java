/*
 * Tracks open property books through one instance, which registers itself with MainShell when the
 * class loads. It keeps the object entries each book shows, the books themselves and a count of
 * init events. propertyBookInit adds to these, and propertyBookShutdown takes the same entries
 * away. existsOE tests whether an entry is shown in an open book, and shutdownMPECs cancels each
 * tracked book.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.utility.mpec.MPEC;

import java.util.Enumeration;
import java.util.Vector;

public final class MPECObserver implements PropertyBookListener  {

   private Vector theMPECs;
   private int mpecCntr;
   /**
    * Holds one element for each addition, so an entry shown by two books appears twice.
    * removeElement drops one copy at a time, so existsOE stays true until both books close.
    */
   private Vector theOEs = new Vector();
   private static MPECObserver singleton = new MPECObserver();
   private MPECObserver() {
      theMPECs = new Vector();
      MainShell.getInstance().addPropertyBookListener(this);
   }

   public static final MPECObserver getInstance() {
      return (singleton);
   }

   public int getMPECCntr() {
      return mpecCntr;
   }

   public void propertyBookInit(PropertyBookEvent event)   {

      ObjectEntryCollection oec = ((PageSnapinContext)event.getSource()).getObjectCollection();
      PropertyBook pb = ((PageSnapinContext)event.getSource()).getPropertyBook();

      if (oec.hasNoElements() == false)   {
         ObjectEntryEnumeration objects = oec.elements();
            while (((Enumeration)objects).hasMoreElements())   {
            ObjectEntry o = objects.next();
            if(o != null)   {
               theOEs.addElement(o);
            }
         }
      }
      if (pb != null)   {
         theMPECs.addElement(pb);
      }
      // The counter goes up on every init event, including ones with no property book, so it can
      // differ from theMPECs.size().
      mpecCntr++;
   }

   public void propertyBookShutdown(PropertyBookEvent event)   {

      ObjectEntryCollection oec = ((PageSnapinContext)event.getSource()).getObjectCollection();
      PropertyBook pb = ((PageSnapinContext)event.getSource()).getPropertyBook();

      if (oec.hasNoElements() == false)   {
         ObjectEntryEnumeration objects = oec.elements();
            while (((Enumeration)objects).hasMoreElements())   {
            ObjectEntry o = objects.next();
            if(o != null)   {
               theOEs.removeElement(o);
            }
         }
      }
      if (pb != null)   {
         theMPECs.removeElement(pb);
      }
      mpecCntr--;
   }

   public void shutdownMPECs()   {
      // Each stored PropertyBook must also be an MPEC, or the cast in the loop throws
      // ClassCastException.
      if (getMPECCntr()>0)   {
         Vector mpecs = (Vector)theMPECs.clone(); // A copy is iterated since the list may
                                                  // change while the MPECs are cancelled.
         for (int i=0;i<mpecs.size();i++)   {
            ((MPEC)mpecs.elementAt(i)).doCancel();
         }
      }
   }

   public boolean existsOE(ObjectEntry o)   {
      // contains compares with equals, so a different ObjectEntry instance that is equal to a
      // tracked one also counts.
      if (theOEs.contains(o)==true)   {
         return true;
      }
      return false;
   }
}
