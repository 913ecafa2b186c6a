/*
 * Tells the console which partition and replica snapin classes to load and where to attach each
 * one. getRegistration first builds one scope per attachment point and then pairs scopes with
 * fully qualified class names. A class offered both in the Replica View menu and on its toolbar
 * gets two items, one per scope, with the same class name.
 */
package com.novell.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;

public class NDSMgrRegistrator implements Registration
{
   /**
    * Returns a new array on each call, holding 17 items in the order listed.
    */
   public RegistrationItem[] getRegistration()
   {
      // View-level scope for the whole NDS namespace; only ReplicaViewSnapin is registered under
      // it.
      NamespaceScope nsName = new NamespaceScope(Shell.SNAPIN_VIEW, NDSNamespace.name);
      NamespaceContainerTypesScope nsContainer = new NamespaceContainerTypesScope(Shell.SNAPIN_VIEW, NDSNamespace.name);
      
      // menuRV, tRV and pRV tie the menu, toolbar and popup snapins to the NDS namespace view
      // named "Replica View", each for its own kind of console item.
      NamespaceViewScope menuRV = new NamespaceViewScope(Shell.SNAPIN_MENU, NDSNamespace.name, "Replica View");
      NamespaceViewScope tRV = new NamespaceViewScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name, "Replica View");
      NamespaceViewScope pRV = new NamespaceViewScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "Replica View");
      // Page scope for NDS container types, where the partition information page is attached.
      NamespaceContainerTypesScope pi = new NamespaceContainerTypesScope(Shell.SNAPIN_PAGE, NDSNamespace.name);
      // Page scope for objects of the "NCP Server" class only, where ServerInformationSnapin adds
      // its page.
      NamespaceTypeScope servi = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name,"NCP Server");

      // Array order is kept: the separator follows the two InformationToolBarMenuSnapin items and
      // comes before the create, merge and replica actions that share menuRV. Each of those
      // actions is listed twice, first for the menu and then for the toolbar.
      return new RegistrationItem[] 
      {
         // ReplicaViewSnapin
         new RegistrationItem(
            nsName, 
            "com.novell.admin.ndssnapins.classes.partition.ReplicaViewSnapin"),
         
         // InformationToolBarMenuSnapin
            new RegistrationItem(
			menuRV, 
			"com.novell.admin.ndssnapins.classes.partition.InformationToolBarMenuSnapin"),
         new RegistrationItem(
			tRV, 
			"com.novell.admin.ndssnapins.classes.partition.InformationToolBarMenuSnapin"),
         
                    
         // Partitioning menu separator, registered after the InformationToolBarMenuSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.PartitioningMenuSeparatorSnapin"),

         // CreatePartitionSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.CreatePartitionSnapin"),
         new RegistrationItem(
            tRV, 
            "com.novell.admin.ndssnapins.classes.partition.CreatePartitionSnapin"),

         // MergePartitionSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.MergePartitionSnapin"),
         new RegistrationItem(
            tRV, 
            "com.novell.admin.ndssnapins.classes.partition.MergePartitionSnapin"),

         // AddReplicaSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.AddReplicaSnapin"),
         new RegistrationItem(
            tRV, 
            "com.novell.admin.ndssnapins.classes.partition.AddReplicaSnapin"),

         // ChangeReplicaSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.ChangeReplicaSnapin"),
         new RegistrationItem(
            tRV, 
            "com.novell.admin.ndssnapins.classes.partition.ChangeReplicaSnapin"),

         // DeleteReplicaSnapin
         new RegistrationItem(
            menuRV, 
            "com.novell.admin.ndssnapins.classes.partition.DeleteReplicaSnapin"),
         new RegistrationItem(
            tRV, 
            "com.novell.admin.ndssnapins.classes.partition.DeleteReplicaSnapin"),

         // View Popup Menu:
         new RegistrationItem(
            pRV, 
            "com.novell.admin.ndssnapins.classes.partition.ReplicaViewPopupSnapin"),
         
         // Partition Information Snapin
         new RegistrationItem(
            pi, 
            "com.novell.admin.ndssnapins.classes.partition.PartitionInformationSnapin"),
         
         // Server Information Snapin
         new RegistrationItem(
            servi,
            "com.novell.admin.ndssnapins.classes.partition.ServerInformationSnapin")
         
         
         };
   }
}
