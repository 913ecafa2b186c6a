package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellLifecycleEvent;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.PlaceholderScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The shell's own namespace, which supplies the root object entry and
 * the top-level list of children beneath it.
 */
public class ShellNamespace implements NamespaceSnapin
{   
   static final String TOP_OE_NAME = "@My World!";
   private static final String DUMMY_OE_NAME = "null";
   private static final String DUMMY_OT_NAME = "null";

   // The namespace's unique ID.  Registry data which references this namespace
   // will specify this unique ID.
   private static final String NAMESPACE_UNIQUE_ID = "ShellRoot";
   private static final String EMPTY_LIST_TOKEN = "<empty>";

   /**
    * The top-level list of children.
    */
   private static Array rootChildren = null;

   /**
    * Index in rootChildren where addObjectEntryToTreeRoot inserts. It sits after the placeholders
    * and earlier additions, but before snapin-supplied entries. It stays -1 until getChildren
    * first builds the list, and entries added before then are appended.
    */
   private int treeInsertionPoint = -1;

   /**
    * Number of placeholders at the front of rootChildren once getChildren has built the list.
    */
   private int placeholderCount = 0;

   /**
    * True until getChildren loads the snapins. clearNamespaces and reinit reset it so the next
    * getChildren call reloads.
    */
   private static boolean initialTime = true;


   /**
    * All namespace snapins that have been allocated.
    */
   private static Hashtable namespaceCache = new Hashtable();

   /**
    * The singleton NamespaceSnapin instance.
    */
   private static final NamespaceSnapin shellNamespace = new ShellNamespace();

   /**
    * The filler ObjectType used for shell object entries.
    */
   private static final ObjectType dummyShellObjectType = new ObjectType(DUMMY_OT_NAME,shellNamespace,true);

   /**
    * The filler ObjectEntry returned by getShellObjectEntry.
    */
   private static final ObjectEntry dummyShellObjectEntry = new ObjectEntry(DUMMY_OE_NAME,dummyShellObjectType);

   /**
    * The object that represents the root of this namespace.
    */
   static final ObjectEntry top =
      new ObjectEntry(TOP_OE_NAME,new ObjectType("RootPlaceholder",shellNamespace,true));

   /**
    * Static fields initialize in declaration order at class load. shellNamespace must stay
    * declared before dummyShellObjectType and top, which are built from it.
    */
   private static final String SNAPIN_NAME =
      Resources.getString("ShellNamespaceNameKey");

   private static final String SNAPIN_DESCRIPTION =
      Resources.getString("ShellNamespaceDescriptionKey");


   private static final String TOP_OBJECTENTRY_NAME =
      Resources.getString("TopObjectEntryNameKey");


   /**
    * Stays null until init() loads the icon.
    */
   private static Icon TOP_OBJECTENTRY_ICON = null;
   
   /**
    * Set only by reinit. Lifecycle events 5 and 6 are posted around snapin loading only after
    * that, never on the first load.
    */
   private static boolean allSnapinsRegistered = false;
   
   /**
    * Returns the first snapin created by the first registration item whose namespace ID equals
    * snapinUniqueID. Returns null if no item matches or the item yields no snapins. snapinUniqueID
    * must not be null, since equals is called on it.
    */
   static NamespaceSnapin getUnloadedNamespaceSnapin(String snapinUniqueID)
   {
      Enumeration e = Registry.getRegistryContainers(Shell.SNAPIN_NAMESPACE);

      while (e.hasMoreElements())
      {
         RegistryContainer cont = (RegistryContainer)e.nextElement();

         // Process all of the registration items with the same priority.
         Enumeration regItems = cont.getPrioritizedItems();
         while (regItems.hasMoreElements())
         {
            RegistrationItem itm = (RegistrationItem)regItems.nextElement();

            String uniqueID = itm.getNamespaceUniqueID();
            if (uniqueID != null)
            {
               if (snapinUniqueID.equals(uniqueID))
               {
                  InitSnapinInfo init = new InitSnapinInfo(MainShell.getInstance(),Shell.SNAPIN_NAMESPACE);
                  init.setTracking(false);
                  Snapin[] snapins = itm.getSnapins(init);
                  if (snapins == null || snapins.length < 1)
                     return null;
                  return (NamespaceSnapin)snapins[0];
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns a copy whose order follows Hashtable enumeration, which is not insertion order.
    */
   static Array getNamespaceSnapins()
   {
      Array result = new Array();

      Enumeration e = namespaceCache.elements();
      while (e.hasMoreElements())
      {
         result.add(e.nextElement());
      }
      return result;
   }

   public static Hashtable getNamespaceCache()
   {
      // Returns the live table, not a copy. clearNamespaces replaces the table, so a reference
      // held across that call goes stale.
      return namespaceCache;
   }

   static void init()
   {
      TOP_OBJECTENTRY_ICON = new ImageIcon(Resources.getImage("MyWorldIcon.gif"));
   }

   public static ObjectEntry getRootObjectEntry()
   {
      return top;
   }

   public static ObjectEntry getShellObjectEntry()
   {
      return dummyShellObjectEntry;
   }

   public static ShellNamespace getShellNamespace()
   {
      return (ShellNamespace)shellNamespace;
   }

   public ObjectType[] getObjectTypes(com.novell.application.console.snapin.ObjectEntry param1)
   {
      return null;
   }

   public String getSnapinName()
   {
      return SNAPIN_NAME;
   }

   public String getSnapinDescription()
   {
      return SNAPIN_DESCRIPTION;
   }

   public RegistrationItem[] getRegistration()
   {
      return null;
   }

   public boolean initSnapin(InitSnapinInfo info)
   {
      return true;                        // nothing to do here
   }

   public void shutdownSnapin()
   {
      // nothing to do here
   }

   public ObjectEntryEnumeration getChildren(ObjectEntry ofThis,ResultModifier spec)
   {
      // The ResultModifier is ignored, so every child comes back, containers included.
      return getChildren(ofThis);         // don't really support resultModifiers here...
   }

   public ObjectEntryEnumeration getChildContainers(ObjectEntry ofThis,ResultModifier spec)
   {
      return getChildren(ofThis);
   }

   public ObjectEntryEnumeration getChildren(ObjectEntry ofThis)
   {
      // Only the root is supported. Any other entry yields null.
      D.assert__2(ofThis == top);
      ObjectEntry[] entries = new ObjectEntry[0];

      if (ofThis == top)
      {
         // Get all of the NamespaceSnapins and get their initial ObjectEntryEnumeration.
         if (rootChildren == null)
         {
            rootChildren = new Array();
         }
         // Snapins are loaded only on the first call after a reset. Later calls rebuild the array
         // from the cached rootChildren.
         if (initialTime)
         {
            initialTime = false;
            InitSnapinInfo init = new InitSnapinInfo(MainShell.getInstance(),Shell.SNAPIN_NAMESPACE);
            init.setTracking(false);
            Scope[] scopes = new Scope[2];
            scopes[0] = new GlobalScope(Shell.SNAPIN_NAMESPACE);
            scopes[1] = new PlaceholderScope(Shell.SNAPIN_NAMESPACE,"RootPlaceholder");
            if (allSnapinsRegistered == true)
            {
               // Post the lifecycle event that precedes loading the snapins.
               ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(5));
            }
            Array snapins = Registry.getSnapins(scopes,init);
            if (allSnapinsRegistered == true)
            {
               // Post the lifecycle event that follows loading the snapins.
               ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(6));
            }
            int snapinCount = snapins.size();

            // Save off the current list of children because we have to insert them back
            // in after the placeholders.
            // Only entries added through addObjectEntryToTreeRoot are kept; old placeholders and
            // old snapin entries are dropped.
            Array rootExtensions = new Array();
            int first = (treeInsertionPoint == -1) ? 0 : placeholderCount;
            int last = (treeInsertionPoint == -1) ? rootChildren.size() : treeInsertionPoint;
            for (int x = first; x < last; x++)
            {
               rootExtensions.add(rootChildren.at(x));
            }
            rootChildren = new Array();

            // Now we can add the placeholders.  They always come first.
            int i;
            ObjectEntry[] placeholders = PlaceholderNamespace.ns.getRegisteredPlaceholders(top);
            for (i = 0; i < placeholders.length; i++)
            {
               rootChildren.add(new OEAndTag(placeholders[i]));
            }

            // Save off the number of placeholders.
            placeholderCount = rootChildren.size();

            // Now we restore rootExtensions to the root children list.  They
            // can be inserted after any placeholders.
            for (int x = 0; x < rootExtensions.size(); x++)
            {
               rootChildren.add(rootExtensions.at(x));
            }

            // Save off the insertion point for root OE's brought in from snapins.
            treeInsertionPoint = rootChildren.size();

            for (i = 0; i < snapinCount; i++)
            {
               NamespaceSnapin nsPlugin = (NamespaceSnapin) snapins.at(i);

               Object o = null;

               // A failing snapin is reported and skipped, and the remaining snapins still load.
               try
               {
                  ObjectEntry[] initialEntries;
                  // Rev2 snapins are asked through the two-argument form, with both arguments
                  // null.
                  if (nsPlugin instanceof NamespaceSnapinRev2)
                  {
                     initialEntries = ((NamespaceSnapinRev2)nsPlugin).getInitialObjectEntries(null,null);
                  }
                  else
                  {
                     initialEntries = nsPlugin.getInitialObjectEntries();
                  }
                  if (initialEntries != null)
                  {
                     for (int y = 0; y < initialEntries.length; y++)
                     {
                        // Snapin entries are tagged non-persistent, so
                        // removeObjectEntryFromTreeRoot never removes them.
                        rootChildren.add(new OEAndTag(initialEntries[y],false));
                     }
                  }
               }
               catch (Exception e)
               {
                  D.reportSnapinError(e);
               }
            }
         }

         int count = rootChildren.size();
         
         entries = new ObjectEntry[count];
         // A slot whose element is not an OEAndTag stays null in the result.
         for (int i = 0; i < count; i++)
         {
            if (rootChildren.at(i) instanceof ShellNamespace.OEAndTag)
            {
               entries[i] = ((ShellNamespace.OEAndTag)rootChildren.at(i)).oe;
            }
         }
         return new DefaultObjectEntryEnumeration(entries);
      }
      return null;
   }

   public String getUniqueID()
   {
      return NAMESPACE_UNIQUE_ID;
   }

   public String getFullName(ObjectEntry from)
   {
      // The full name is just the entry's own name.
      return from.getName();
   }

   public ObjectEntry getObjectEntry(String fullName)
   {
      // This method makes no sense for this namespace and is not
      // expected to be called.
      D.assert__3(false,"getObjectEntry called on ShellNamespace.");

      return null;
   }

   /**
    * This namespace's only initial entry is the root.
    */
   public ObjectEntry[] getInitialObjectEntries()
   {
      ObjectEntry[] empty = new ObjectEntry[1];
      empty[0] = top;
      return empty;
   }

   /**
    * Every name maps to the same filler type.
    */
   ObjectType getObjectType(String name)
   {
      return dummyShellObjectType;
   }

   /**
    * The insertion point advances after each insert, so successive additions keep their order.
    * With placeholders P1 and P2 and a point of 2, adding X and then Y gives P1, P2, X, Y,
    * followed by the snapin entries.
    */
   void addObjectEntryToTreeRoot(ObjectEntry newEntry, boolean persistent)
   {
      if (treeInsertionPoint == -1)
      {
         if (rootChildren == null)
         {
            rootChildren = new Array();
         }
         rootChildren.add(new OEAndTag(newEntry,persistent));
      }
      else
      {
         // The treeInsertionPoint is incremented after use to facilitate
         // inserting a new entry prior to an OE that is imported from a snapin.
         rootChildren.insert(treeInsertionPoint++,new OEAndTag(newEntry,persistent));
      }
   }

   /**
    * Removes every persistent entry equal to toRemove, and leaves non-persistent ones in place.
    * Returns true if at least one entry was removed. Every element is assumed to be an OEAndTag.
    */
   boolean removeObjectEntryFromTreeRoot(ObjectEntry toRemove)
   {
      boolean result = false;

      for (int i = 0; i < rootChildren.size(); i++)
      {
         // If the ObjectEntry matches and its persistent, remove it.
         if (Utilities.objectEntriesEqual(((ShellNamespace.OEAndTag) rootChildren.at(i)).oe,toRemove))
         {
            if (((ShellNamespace.OEAndTag) rootChildren.at(i)).persist)
            {
               rootChildren.remove(i);
               result = true;
               // Adjust the treeInsertionPoint if we just removed an
               // item before it.
               if (i < treeInsertionPoint)
               {
                  treeInsertionPoint--;
               }
               if (i < placeholderCount)
               {
                  placeholderCount--;
               }
               // Recheck this index, which now holds the next entry.
               i--;
            }
         }
      }
      return result;
   }

   ObjectEntry[] getRootTreeList()
   {
      ObjectEntry[] itemList = new ObjectEntry[rootChildren.size()];

      for (int i = 0; i < rootChildren.size(); i++)
      {
         if (rootChildren.at(i) instanceof ShellNamespace.OEAndTag)
         {
            itemList[i] = ((ShellNamespace.OEAndTag)rootChildren.at(i)).oe;
         }
      }
      return itemList;
   }

   public static Icon getTopIcon()
   {
      return TOP_OBJECTENTRY_ICON;
   }

   static String getTopName()
   {
      return TOP_OBJECTENTRY_NAME;
   }


   /**
    * OEAndTag associates a persistence tag with an OE.
    */
   class OEAndTag
   {
      ObjectEntry oe;
      boolean persist;

      OEAndTag(ObjectEntry inOE)
      {
         this.oe = inOE;
         persist = true;
      }

      OEAndTag(ObjectEntry inOE, boolean inTag)
      {
         this.oe = inOE;
         persist = inTag;
      }
   }

   /**
    * Drops the cache without shutting the cached snapins down; shutdownNamespaces does that. The
    * next getChildren call reloads.
    */
   public static void clearNamespaces()
   {
      initialTime = true;
      namespaceCache = new Hashtable();
   }


   /**
    * Each shutdown runs in its own try so one failure does not skip the rest. The cache itself is
    * left intact.
    */
   public static void shutdownNamespaces()
   {
      Enumeration e = namespaceCache.elements();
      while (e.hasMoreElements())
      {
         NamespaceSnapin snapin = (NamespaceSnapin) e.nextElement();
         try
         {
            snapin.shutdownSnapin();
         }
         catch (Exception e3)
         {
            D.reportSnapinError(e3);
         }
      }
   }

   /**
    * Sets static state even though it is an instance method. The next getChildren call reloads,
    * this time posting lifecycle events.
    */
   public void reinit()
   {
      initialTime = true;
      allSnapinsRegistered = true;
   }
}
