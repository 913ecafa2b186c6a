/*
 * Serves a two-level tree to the console: the root's children are the fixed entries "Trees" and
 * "Servers", whose own children are fetched from JClient on each call. "Trees" lists every
 * directory JClient reports; "Servers" first gathers those same directories and then searches each
 * one for "NCP Server" entries, listing their relative names. The constructor registers the five
 * object types by name in otTable, and getChildren branches on the entry's type name.
 */
package com.novell.admin.ns.nw.jclient;

import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.GetChildrenContext;

import java.util.Vector;

import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoCB;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCListDirsCB;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JClient;

/**
 * The NetWare namespace over JClient: under the root are "Trees" and "Servers"; "Trees" lists
 * the trees the client can see, "Servers" the NCP servers of those trees.
 */
public class NetWareNamespaceImpl extends NetWareNamespace
{
   public NetWareNamespaceImpl()
   {
      super("/");
      // The third argument is true for the three types whose children getChildren fills and false
      // for "Tree" and "Server", which match no branch and so always get an empty enumeration.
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
      // A tree view asks only for child containers; the result modifier is passed on in both
      // cases.
      if (context.isForTree())
      {
         return getChildContainers(entry, context.getResultModifier());
      }
      return getChildren(entry, context.getResultModifier());
   }

   public ObjectEntryEnumeration getChildren(ObjectEntry entry, ResultModifier resultModifier)
         throws SnapinException
   {
      // An entry without a type becomes "" and, like any unknown type, yields no children.
      String type = entry.getObjectType() == null ? "" : entry.getObjectType().getName();
      // Final so the anonymous callbacks can append to it; results keep the order the callbacks
      // deliver them in.
      final Vector names = new Vector();
      try
      {
         if (type.equals("Root"))
         {
            names.addElement("Trees");
            names.addElement("Servers");
         }
         else if (type.equals("Trees"))
         {
            JClient.listDirectories(new JCContext(), "*", new JCListDirsCB()
            {
               public int listDirsCallback(JCContext ctx, String dir)
               {
                  names.addElement(dir);
                  // Returns 0 for every directory, as the other callbacks here do.
                  return 0;
               }
            });
         }
         else if (type.equals("Servers"))
         {
            final Vector trees = new Vector();
            JClient.listDirectories(new JCContext(), "*", new JCListDirsCB()
            {
               public int listDirsCallback(JCContext ctx, String dir)
               {
                  trees.addElement(dir);
                  return 0;
               }
            });
            for (int i = 0; i < trees.size(); i++)
            {
               JCContext ctx = new JCContext();
               // Each search starts from one tree's name as its base, so servers are appended tree
               // by tree, and a name found under two trees is listed twice.
               ctx.setBaseDN((String) trees.elementAt(i), null);
               JCSearchExp exp = new JCSearchExp(new JCClassnameValue("", 17, 0, new JCTimestamp(), "NCP Server"));
               JCSearchFilter filter = new JCSearchFilter(2, 0, 2, -1, 0L, 1, new JCReadFilter(false, null, ""), exp);
               JClient.searchToCB(ctx, filter, new JCEntryInfoCB()
               {
                  public int entryInfoCallback(JCContext c, JCEntryInfo info)
                  {
                     try
                     {
                        // An entry with an empty relative name throws and is skipped.
                        names.addElement(info.getEntryRDN().toString());
                     }
                     catch (JCEntryInfoEmptyFieldException e)
                     {
                        // no name: not listed
                     }
                     return 0;
                  }
               }, null, null);
            }
         }
      }
      catch (JCException e)
      {
         // Any JClient failure, in the listing or in any search, discards the names gathered so
         // far and is converted by resolveSPIException and thrown.
         throw resolveSPIException(e);
      }
      ObjectEntry[] oea = new ObjectEntry[names.size()];
      for (int i = 0; i < oea.length; i++)
      {
         // Example: for the Root entry this yields two entries named "Trees" and "Servers", each
         // built under the given parent by getObjectEntry.
         oea[i] = getObjectEntry(entry, (String) names.elementAt(i));
      }
      return new NetWareObjectEntryEnumeration(oea);
   }
}
