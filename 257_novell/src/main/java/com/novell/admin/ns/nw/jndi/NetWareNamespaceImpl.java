/*
 * Presents a fixed hierarchy for the console: a Root entry with two children, Trees and Servers,
 * whose children are read from the network provider through JNDI on each request. The constructor
 * registers object types by name, and getChildren chooses its branch by the entry's type name.
 * Each listing opens and closes its own directory context, so nothing is cached between calls.
 */
package com.novell.admin.ns.nw.jndi;

import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.GetChildrenContext;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * The NetWare namespace over JNDI: under the root are "Trees" and "Servers", listing the trees
 * and the servers of the network as the network root provider
 * (com.novell.service.nw.NetWareInitialContextFactory) sees them.
 */
public class NetWareNamespaceImpl extends NetWareNamespace
{
   private static final String NETWARE_FACTORY = "com.novell.service.nw.NetWareInitialContextFactory";

   public NetWareNamespaceImpl()
   {
      super("/");
      // getChildren matches on these names, so renaming a type here changes which entries list
      // children.
      otTable.put("Root", new ObjectType("Root", this, true));
      otTable.put("Trees", new ObjectType("Trees", this, true));
      otTable.put("Servers", new ObjectType("Servers", this, true));
      otTable.put("Tree", new ObjectType("Tree", this, false));
      otTable.put("Server", new ObjectType("Server", this, false));
   }

   /**
    * For the tree only the child containers (none here), else all children.
    */
   public ObjectEntryEnumeration getChildren(ObjectEntry entry, GetChildrenContext context)
         throws SnapinException
   {
      // A tree view asks only for containers; every other request takes the full listing.
      if (context.isForTree())
      {
         return getChildContainers(entry, context.getResultModifier());
      }
      return getChildren(entry, context.getResultModifier());
   }

   /**
    * The root holds "Trees" and "Servers"; these hold the trees and servers found on the
    * network; other entries have no children here.
    */
   public ObjectEntryEnumeration getChildren(ObjectEntry entry, ResultModifier resultModifier)
         throws SnapinException
   {
      // An entry without an object type gets an empty name, which matches no branch and yields an
      // empty enumeration.
      String type = entry.getObjectType() == null ? "" : entry.getObjectType().getName();
      Vector children = new Vector();
      if (type.equals("Root"))
      {
         children.addElement(getObjectEntry(entry, "Trees"));
         children.addElement(getObjectEntry(entry, "Servers"));
      }
      else if (type.equals("Trees") || type.equals("Servers"))
      {
         InitialDirContext ctx = null;
         NamingEnumeration names = null;
         try
         {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, NETWARE_FACTORY);
            ctx = new InitialDirContext(env);
            // The type name itself is the name listed in the provider's context, so Trees lists
            // tree names and Servers server names.
            names = ctx.list(type);
            while (names.hasMore())
            {
               // Each listed name becomes a child entry of the container being listed; the
               // provider's class information is not used.
               children.addElement(getObjectEntry(entry, ((NameClassPair) names.next()).getName()));
            }
         }
         catch (NamingException e)
         {
            // A naming failure while opening, listing or iterating surfaces as the namespace's
            // snap-in exception; the finally block still closes what was opened.
            throw resolveSPIException(e);
         }
         finally
         {
            // Close errors are swallowed so they can't replace the result or an exception already
            // being thrown.
            if (names != null)
            {
               try
               {
                  names.close();
               }
               catch (NamingException e)
               {
               }
            }
            if (ctx != null)
            {
               try
               {
                  ctx.close();
               }
               catch (NamingException e)
               {
               }
            }
         }
      }
      ObjectEntry[] oea = new ObjectEntry[children.size()];
      children.copyInto(oea);
      return new NetWareObjectEntryEnumeration(oea);
   }
}
