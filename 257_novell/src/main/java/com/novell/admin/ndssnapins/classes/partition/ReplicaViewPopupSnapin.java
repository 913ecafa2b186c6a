/*
 * Provides the right-click menu for the replica view, with four items: add, delete and change a
 * replica, and show replica information. The items are labelled and wired to this listener when
 * the object is built. initSnapin enables or disables them once, based on the tree selection and
 * on the replica selected in the current ReplicaViewSnapin. actionPerformed then reads the tree
 * selection and that view's selected replica again and opens the dialog for the chosen item. Any
 * SPIException is shown in a message box.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ReplicaViewPopupSnapin implements PopupMenuSnapin, ActionListener
{
   private Shell shell;
   private Frame parentFrame;
   private SnapinContext context;

   public ReplicaViewPopupSnapin()
   {
      super();

      // The four menu item fields are declared below the constructor but are already set when this
      // body runs, because Java runs field initializers before the constructor body. Each item's
      // label is read from the partition resources.
      Loc.setText(addReplicaMenuItem, partition.getString("addReplicaMenuKey"));
      Loc.setText(deleteReplicaMenuItem, partition.getString("deleteReplicaMenuKey"));
      Loc.setText(changeReplicaMenuItem, partition.getString("changeReplicaSnapinMenuName"));
      Loc.setText(replicaInfoMenuItem, partition.getString("replicaInfoMenuKey"));

      // Registering this object on every item means one actionPerformed handles all four items,
      // telling them apart by event source.
      addReplicaMenuItem.addActionListener(this);
      deleteReplicaMenuItem.addActionListener(this);
      changeReplicaMenuItem.addActionListener(this);
      replicaInfoMenuItem.addActionListener(this);
   }

   private JMenuItem addReplicaMenuItem = new JMenuItem();
   private JMenuItem deleteReplicaMenuItem = new JMenuItem();
   private JMenuItem changeReplicaMenuItem = new JMenuItem();
   private JMenuItem replicaInfoMenuItem = new JMenuItem();

   /**
    * @see com.novell.application.console.snapin.Snapin#getSnapinName()
    */
   public String getSnapinName()
   {
      return partition.getString("replicaViewPopupSnapinNameKey");
   }

   /**
    * @see com.novell.application.console.snapin.Snapin#getSnapinDescription()
    */
   public String getSnapinDescription()
   {
      return partition.getString("replicaViewPopupSnapinNameKey");
   }

   /**
    * @see com.novell.application.console.snapin.Snapin#initSnapin(InitSnapinInfo)
    */
   public boolean initSnapin( InitSnapinInfo initInfo )
   {
      // The shell must be stored before enableMenus runs, because enableMenus reads the current
      // view and the tree selection through it.
      shell = initInfo.getShell();
      context = initInfo.getSnapinContext();
      
      // Set up menu enabling
      enableMenus();

      return true;
   }

   /**
    * @see com.novell.application.console.snapin.Snapin#shutdownSnapin()
    */
   public void shutdownSnapin()
   {
   }

   /**
    * @see com.novell.application.console.snapin.PopupMenuSnapin#getMenuItems()
    */
   public JMenuItem[] getMenuItems()
   {
      // A new array is built on each call, always in the same order: add, delete, change, info.
      JMenuItem[] items = new JMenuItem[] {addReplicaMenuItem, deleteReplicaMenuItem, changeReplicaMenuItem, replicaInfoMenuItem};
      return items;
   }

   /**
    * @see com.novell.application.console.snapin.PopupMenuSnapin#getMenuLocation()
    */
   public String getMenuLocation()
   {
      return "";
   }

   /****************************************************************************
    * Enables/Disables the menu items depending upon the tree selection
    * and the replica selected in the view
    */
   private void enableMenus()
   {
      // Requires the current view snapin to be a ReplicaViewSnapin, since its selected replica
      // decides most of the enabling.
      ReplicaViewSnapin rvs = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
      NDSReplica replica = rvs.getSelectedNode();
      
   	// For an NCP Server selection, adding is disabled and the other three start enabled. For any
   	// other selection these four calls are skipped and the items keep their earlier state.
   	if (shell.getTreeSelection().getObjectType().getName().equals("NCP Server"))
   	{
   		addReplicaMenuItem.setEnabled(false);
         deleteReplicaMenuItem.setEnabled(true);
         changeReplicaMenuItem.setEnabled(true);
         replicaInfoMenuItem.setEnabled(true);
	  }
      
      // With no replica selected, only the add item can stay enabled, because the other three act
      // on a selected replica.
      if(replica == null)
      {
         deleteReplicaMenuItem.setEnabled(false);
         changeReplicaMenuItem.setEnabled(false);
         replicaInfoMenuItem.setEnabled(false);
         
         return;
      }

      // Type 0 and type 3 replicas may be inspected but not deleted or changed. Any other type,
      // for example 1, enables all three replica items. ReplicaViewSnapin.keyPressed applies the
      // same rule for the Delete key.
      switch(replica.getReplicaType().getType())
      {
         case 0:
            // master replica
            deleteReplicaMenuItem.setEnabled(false);
            changeReplicaMenuItem.setEnabled(false);
            replicaInfoMenuItem.setEnabled(true);

            break;

         case 3:
            // subordinate reference replica
            deleteReplicaMenuItem.setEnabled(false);
            changeReplicaMenuItem.setEnabled(false);
            replicaInfoMenuItem.setEnabled(true);
            
            break;

         default:
            deleteReplicaMenuItem.setEnabled(true);
            changeReplicaMenuItem.setEnabled(true);
            replicaInfoMenuItem.setEnabled(true);

            break;
      }
   }

   /****************************************************************************
    * Defines what actions the menu items take
    *
    * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
    */
   public void actionPerformed( ActionEvent e )
   {
      Object source = e.getSource();
      
      // Menu items are matched by reference against the event source. Each branch fetches the tree
      // selection and its partition service at click time instead of caching them, so it acts on
      // whatever is selected now.
      if ( source == addReplicaMenuItem )
      {
         try
         {
            ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
            NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
            NDialog dlg = new AddReplicaDlg(shell, oe, partitionService);
            dlg.show();
         }
         catch (SPIException spiex)
         {
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
            msgBox.show();
         }
      }
      else if( source == deleteReplicaMenuItem )
      {
         try
         {
            ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
            NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
            // Like enableMenus, this expects the current view to be the replica view and passes
            // its selected replica to the dialog.
            ReplicaViewSnapin panelView = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
            NDSReplica replica = panelView.getSelectedNode();
            NDialog dlg = new DeleteReplicaDlg(shell, oe, replica, partitionService);
            dlg.show();
         }
         catch (SPIException spiex)
         {
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
            msgBox.show();
         }
      }
      else if( source == changeReplicaMenuItem )
      {
         try
         {
            ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
            NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
            ReplicaViewSnapin panelView = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
            NDSReplica replica = panelView.getSelectedNode();
            NDialog dlg = new ChangeReplicaDlg(shell, oe, replica, partitionService);
            dlg.show();
         }
         catch (SPIException spiex)
         {
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
            msgBox.show();
         }
      }
      else if( source == replicaInfoMenuItem )
      {
         try
         {
            ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
            NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
            ReplicaViewSnapin panelView = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
            NDSReplica replica = panelView.getSelectedNode();
            // A wait cursor is shown while the replica information is fetched. It is reset before
            // the dialog is shown, so it does not stay on while the dialog is open.
            shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            NDialog nd = new ReplicaInfoDlg(shell, partitionService.getReplicaInfo( replica, null));
            shell.setCursor(null);
            nd.show();
         }
         catch (SPIException spiex)
         {
            // On failure the cursor is reset here as well, because the reset in the try block was
            // skipped.
            shell.setCursor(null);
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
            msgBox.show();
         }
      }
   }
}
