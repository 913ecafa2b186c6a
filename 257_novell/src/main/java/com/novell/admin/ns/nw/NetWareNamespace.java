/*
 * Models the NetWare namespace as a shallow tree built only from names. getObjectEntry turns a
 * separator-joined path into a chain of ObjectEntry objects under an unnamed "Root" entry, and
 * getUnrootedName turns such a chain back into the path. Object types come from the shared
 * otTable, which both the lookups and getObjectTypes read. The only initial entry is "Trees",
 * child containers are always empty here, and subclasses supply getChildren.
 */
package com.novell.admin.ns.nw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.GetChildrenContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

public abstract class NetWareNamespace implements NamespaceSnapin, NamespaceSnapinRev2
{
   /*==========================================
   ***  Inner classes
   ===========================================*/

   public final class NetWareObjectEntryEnumeration implements ObjectEntryEnumeration
   {
      /**
       * index defaults to zero and only moves forward, so each entry is handed out once, in array
       * order.
       */
      ObjectEntry [] children;
      int index;

      public NetWareObjectEntryEnumeration( ObjectEntry[] children)
      {
         this.children = children;
      }

      public boolean hasMoreElements()
      {
         if ( index < children.length )
         {
            return true;
         }
         else
         {
            return false;
         }
      }

      public Object nextElement()
      {
         return ( next());
      }

      public ObjectEntry next()
      {
         // Once index passes the end this throws ArrayIndexOutOfBoundsException, so callers must
         // check hasMoreElements first.
         return ( children[index++]);
      }

   }

   /*==========================================
   ***  Public fields
   ===========================================*/
   public static final String name = new String("NetWare");

   /*==========================================
   ***  Protected fields
   ===========================================*/
   protected String TREE_SEPARATOR;

   /**
    * Nothing in this class adds to this table. The lookups here use the keys "Root", "Tree" and
    * "Server", or else the child's own name, and a missing key yields a null type.
    */
   protected final Hashtable otTable = new Hashtable(5);

   protected SimpleSPIException nsSpiException =
         new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

   /*==========================================
   ***  Constructors
   ===========================================*/
   public NetWareNamespace(String tree_sep)
   {
      TREE_SEPARATOR = tree_sep;
   }

   public String getSnapinName()
   {
      NWRes NWRB = new NWRes();
      return(new String(NWRB.getString("SNAPIN_NAME")));
   }

   public String getSnapinDescription()
   {
      NWRes NRB = new NWRes();
      return(new String(NRB.getString("SNAPIN_DESCRIPTION")));
   }

   public boolean initSnapin(InitSnapinInfo snapinInfo)
   {
      return(true);
   }

   public void shutdownSnapin()
   {
      return;
   }

    public ObjectEntry[] getInitialObjectEntries(
            ObjectEntry objectEntry, GetChildrenContext context)
    {
      return getInitialObjectEntries();
   }

   /**
    * The root's empty name matches neither "Servers" nor "Trees", so the single "Trees" entry gets
    * the type stored under "Trees" itself.
    */
   public ObjectEntry[] getInitialObjectEntries()
   {
      ObjectEntry[] oEA = new ObjectEntry[1];
      oEA[0] = getObjectEntry("Trees");
      return(oEA);
   }

   public ObjectEntry createObjectEntry( ObjectEntry parent, String name, String typeName)
   {
      // An unknown typeName gives a null type, and the entry is still created.
      ObjectType nType = (ObjectType)otTable.get( typeName );
      ObjectEntry nEntry = new ObjectEntry( name, nType, parent );
      return( nEntry);
   }

   public ObjectType[] getObjectTypes(ObjectEntry objectEntry)
   {
      // Values are copied in the Hashtable's enumeration order, which is unspecified.
      ObjectType[] objecttypearray = new ObjectType[otTable.size()];
      Enumeration enu = otTable.elements();
      for(int i = 0; i < otTable.size(); i++)
      {
         objecttypearray[i] = (ObjectType)enu.nextElement();
      }
      return (objecttypearray);
   }

   public String getFullName(ObjectEntry oe)
   {
      return( getUnrootedName( oe));
   }

   public ObjectEntryEnumeration getChildContainers( ObjectEntry parentEntry, ResultModifier resultModifier)
   {
      ObjectEntry [] oEA = new ObjectEntry[0];
     return ( new NetWareObjectEntryEnumeration( oEA));
   }

   public abstract ObjectEntryEnumeration getChildren( ObjectEntry entry, ResultModifier resultModifier)
         throws SnapinException;

   /**
    * Prepends each name, with the separator between names, while climbing. It stops at a null
    * parent or one whose type reports another namespace, so the root's own name is never added.
    * Example with separator "/": T1 under Trees under the root gives "T1" and then "/T1", then
    * "Trees/T1", and the loop ends because the root has no parent. An entry without a parent
    * yields "".
    */
   public String getUnrootedName(ObjectEntry oe)
   {
      ObjectEntry entry = oe;
      StringBuffer buf = new StringBuffer( "");
      ObjectEntry parent = entry.getParent();
      while( ( parent != null) && ( parent.getObjectType().getNamespace() == this) )
      {
         buf.insert( 0, entry.getName());  //prepend name
         entry = parent;
         parent = entry.getParent();
         if ( parent != null)
         {
            buf.insert( 0, TREE_SEPARATOR);
         }
      }
      return( buf.toString());
   }

   public NSObject getDetails(ObjectEntry oe)
   {
      return null;
   }

   public String getUniqueID()
   {
      return name;
   }

   public ObjectEntry getObjectEntry( String dn)
   {
      // Starts from a fresh root entry and adds one level per separator-delimited segment. Example
      // with "/": "Trees/T1" makes Trees under the root, then T1 under Trees. An empty path
      // returns the root alone.
      String rest = dn;
      ObjectEntry out = new ObjectEntry("", (ObjectType) otTable.get("Root"), null );
      if (rest.equals("") )
         return out;

      int pos;
      while( (pos = rest.indexOf(TREE_SEPARATOR) ) != -1)
      {
         out = getObjectEntry(out, rest.substring(0,pos));
         rest = rest.substring(pos+1);
      }
      return getObjectEntry(out, rest);
   }

   public ObjectEntry getObjectEntry(ObjectEntry parent, String child)
   {
      // Empty segments add no level, so consecutive separators collapse.
      if ( child == null || child.equals("") )
         return parent;

      // Determine the type of entry it is..
      ObjectType type;
      // The type follows the parent's name: children of "Servers" are servers and children of
      // "Trees" are trees. Any other child is typed by looking up its own name.
      if ( parent.getName().equals("Servers") )
         type = (ObjectType)otTable.get("Server");
      else if ( parent.getName().equals("Trees") )
         type = (ObjectType)otTable.get("Tree");
      else
         type = (ObjectType) otTable.get( child );

      ObjectEntry ans = new ObjectEntry(child, type, parent);
      return ans;
   }

   protected SPIException resolveSPIException(Exception ex)
   {
      // A null cause gives a new exception without a cause, and an SPIException passes through
      // unchanged. Anything else is replaced by a new exception with id "spi6", and the original
      // is dropped.
      SPIException ret = null;

      if ( ex == null)
         ret = nsSpiException.newException((Exception)null);
      else if ((ex instanceof SPIException))
         ret =  (SPIException) ex;
      else
         ret = nsSpiException.newException("spi6");

      return ret;
   }

}
