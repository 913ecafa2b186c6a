/*
 * Adds one menu item at "Tools%" that opens the install flow. It enables that item only for an
 * Organization or Organizational Unit container in focus. initSnapin must run before getMenuItems
 * so the listener gets the shell, and getMenuItems must run before any selection event, since
 * selectionChanged writes menu[0].
 */
package com.novell.reporting.install;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.utility.localization.Loc;

import javax.swing.JMenuItem;

public class InstallReportingMenuSnapin implements MenuSnapin, ShellSelectionListener
{
   Shell shell;
   private static final String OBJECT_CLASS_NAME = "Report Catalog";
   private SnapinContext context;

   /**
    * Looked up once, when the class is loaded, and returned unchanged by getSnapinName.
    */
   private static final String snapin_name = Install.getString("installMenuSnapinNameKey");
   
   private static final String snapin_description = Install.getString("installMenuSnapinDescKey");

   private static final String menuLocation = "Tools%";
   
   private JMenuItem[] menu;

   public void setInstanceData(Object data)
   {
   }

   /**
    * Each call builds a new array and listener. selectionChanged updates only the most recent
    * item, since that is the one held in menu.
    */
   public JMenuItem[] getMenuItems()
   {
      menu = new JMenuItem[1];
      menu[0] = new JMenuItem();
      Loc.setText(menu[0],Install.getString("installMenuItemKey"));
      menu[0].addActionListener(new InstallReportingMenuActionListener(shell));
       
      return menu;
   }
   
   public String getMenuLocation()
   {
      return menuLocation;
   }
   
   public String getSnapinName()
   {
      return snapin_name;
   }
   
   //Get SnapinDescription for this class
   public String getSnapinDescription()
   {
      return snapin_description;
   }

   public boolean initSnapin(InitSnapinInfo snapinInfo)
   {
      // Registers for selection events so the item can be enabled or disabled; shutdownSnapin
      // removes the same listener.
      shell = snapinInfo.getShell();
      shell.addShellSelectionListener(this);
      context = snapinInfo.getSnapinContext();
                              
      return true;
   }

   public void shutdownSnapin()
   {
      shell.removeShellSelectionListener(this);
   }

   /**
    * Only an exact class name match counts. A container of another class, such as "Country",
    * returns false.
    */
   private boolean validContainer(ObjectEntry oe)
   {
      if (oe.getObjectType().isContainer())
      {
         String className = oe.getObjectType().getName();
         if ((className.equals("Organization")) || (className.equals("Organizational Unit")))
         {
            return true;
         }
      }
      return false;
   }

   public void selectionChanged(ShellSelectionEvent shellSelectionEvent)
   {
      ObjectEntry objectEntry = null;
      ObjectEntryCollection objectCollection = shellSelectionEvent.getObjectCollection();
      // Focus state 1 checks only the class of the first element. Unlike state 2, it does not
      // check the namespace.
      if (shellSelectionEvent.getFocusState() == 1)
      {
         ObjectEntry oe = objectCollection.getFirstElement();
         if (validContainer(oe))
         {
            menu[0].setEnabled(true);            
         }
         else
         {
            menu[0].setEnabled(false);            
         }
      }
      else if (shellSelectionEvent.getFocusState() == 2)
      {
         if (objectCollection.hasSomeElements())
         {
            objectEntry = objectCollection.getFirstElement();
         }
         else
         {
            // With no selection in the view, the tree selection is used only when no snapin
            // context was given; with a context the item is disabled.
            if (context == null)
               objectEntry = shell.getTreeSelection();
            else
            {
              menu[0].setEnabled(false);
              return;
            }
         }
         // Anything outside the NDS namespace disables the item whatever its class name.
         if (!(objectEntry.getObjectType().getNamespace() instanceof NDSNamespace))
         {            
            menu[0].setEnabled(false);
            return;
         }
         if (validContainer(objectEntry))
         {            
            menu[0].setEnabled(true);
            return;
         }
         else
         {            
            menu[0].setEnabled(false);            
         }
      }
   }

   /**
    * The enable work is done in selectionChanged; these listener callbacks do nothing.
    */
   public void treeSelectionChanged(ShellSelectionEvent shellSelectionEvent)
   {
   }

   public void viewSelectionChanged(ShellSelectionEvent shellSelectionEvent)
   {
   }

   public void treeGainedFocus(ShellSelectionEvent shellSelectionEvent)
   {
   }

   public void viewGainedFocus(ShellSelectionEvent shellSelectionEvent)
   {
   }
}
