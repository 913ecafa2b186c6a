/*
 * Shows the replicas of a partition, or the partitions held by an NCP Server, in a ReplicaTable
 * inside a ReplicaViewPanel. getView clears and refills the table each time it is called. The
 * field row records the selected table row, with -1 meaning none. It is shared by the mouse
 * listener, the key handler, the focus handlers and getView, which all select that row again after
 * a refresh or a focus change. ReplicaViewPopupSnapin reads getSelectedNode to decide which menu
 * items are enabled and which replica a dialog acts on. initSnapin must run before getView,
 * because it creates the table, the panel and the partition service.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellFocusEvent;
import com.novell.application.console.snapin.ShellFocusListener;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

public class ReplicaViewSnapin implements DynamicSnapin, ViewSnapin, ShellSelectionListener, KeyListener, FocusListener, ShellFocusListener
{
   private Shell shell;

   /**
    * A static nested class that reaches the enclosing snapin's private fields through the explicit
    * outer reference.
    */
   private static class MouseViewListener
      extends MouseAdapter
   {
      private ReplicaViewSnapin outer;
      MouseViewListener( ReplicaViewSnapin outer )
      {
         this.outer = outer;
      }
      
      public void mousePressed(MouseEvent me)
      {
         // determine which row was right/clicked on and update the
         // table row selection & register the selected row
         if ( SwingUtilities.isRightMouseButton( me ) )
         {
            // A right click first moves the selection to the row under the pointer, so the popup
            // menu opens for that row, not for the previous selection.
            outer.row = outer.table.rowAtPoint( me.getPoint() );
            outer.table.getSelectionModel().setSelectionInterval( outer.row, outer.row );
            outer.shell.viewGainedFocus();
            
            // The popup menu is looked up under the NDS namespace and the same "Replica View"
            // string as the constant name, then shown at the click point.
            outer.shell.getViewPopupMenu( NDSNamespace.name, "Replica View" )
               .show( outer.table, me.getX(), me.getY() );
         }
         else
         {
            // A left click relies on the table having already updated its selection. No selected
            // row hands focus back to the tree. Otherwise a shell selection event with an empty
            // object collection is posted.
            outer.row = outer.table.getSelectedRow();
            
            if ( outer.row == -1 )
            	outer.shell.giveTreeFocus();
            else	
	            outer.shell.postShellSelectionEvent( new ShellSelectionEvent(new DefaultObjectEntryCollection(new ObjectEntry[] {}),
                  5, 2));
         }
         
         return;
      }

      public void mouseClicked(MouseEvent me)
      {
         // A double click opens the information dialog for the selected replica. It uses the
         // service cached by initSnapin or getView, while the popup menu looks up a fresh service.
         if (me.getClickCount() == 2)
         {
            try
            {
               NDSReplica replica = outer.getSelectedNode();
               if (replica == null)
               {
                  return;
               }
               outer.shell.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
               NDialog nd = new ReplicaInfoDlg(outer.shell, outer.service.getReplicaInfo( replica, null));
               outer.shell.setCursor(null);
               nd.show();
            }
            catch (SPIException spiex)
            {
               outer.shell.setCursor( null );
               NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(outer.shell, spiex);
               msgBox.show();
            }
         }
      }
   };

   private ObjectEntry[] entries = new ObjectEntry[1];
   private ReplicaTable table;
   private NDSPartitionService service;
   private NDSNamespace ns;
   private String treeName;
   private ReplicaViewPanel viewPanel;
   /**
    * -1 means no row should be selected. It is reset to -1 in initSnapin and adjusted by clicks,
    * arrow and Home/End keys, focus gains and getView.
    */
   private int row;
   private boolean firstTime = true;

   /**
    * Used both as the snapin name and as its unique ID.
    */
   public static final String name = "Replica View";
   
   /**
    * @see com.novell.application.console.snapin.Snapin#getSnapinName()
    */
   public String getSnapinName()
   {
      return name;
   }
   
   /**
    * Get a less technical name for the Snapin.
    */
   public String getSnapinDescription()
   {
      return partition.getString("replicaViewDescriptionKey");
   }


   /**
    * @see com.novell.application.console.snapin.Snapin#initSnapin(InitSnapinInfo)
    */
   public boolean initSnapin( InitSnapinInfo initInfo )
   {
      // Only the view snapin type does any setup. For other types the shell stays null, and
      // shutdownSnapin then does nothing.
      if (initInfo.getSnapinType().equals(Shell.SNAPIN_VIEW))
      {
         shell = initInfo.getShell();
         shell.addShellSelectionListener(this);
         shell.addShellFocusListener(this);

         ObjectEntry oe = (ObjectEntry) shell.getTreeSelection();
         row = -1;
         
         // synch shell's view selection with the objects selection in the tree
         // this is needed when we add/delete a container to make sure the old scope
         // is not registered as the current focus
         ObjectEntry currentSelection = (ObjectEntry) shell.getTreeSelection();
         // Setting the tree selection to its own current value makes the shell register this
         // object as the current focus instead of an old scope.
         shell.setTreeSelection( currentSelection );
         
         // With no tree selection, ns, service, table and viewPanel stay null, and the method
         // still returns true.
         if (oe != null)
         {
            ns = (NDSNamespace) oe.getObjectType().getNamespace();
            treeName = oe.getRoot().getName();

            try
            {
               service = (NDSPartitionService) ns.getPartitionService(oe);
               
               // Table type 0 is used for an NCP Server and 1 for anything else. getView sets the
               // same pairing again whenever it reloads data.
               if (oe.getObjectType().getName().equals("NCP Server"))
               	table = new ReplicaTable(0);
               else
               	table = new ReplicaTable(1);
               	
               table.addMouseListener(new MouseViewListener(this));
               table.addKeyListener(this);

               viewPanel = new ReplicaViewPanel(shell, table);
               viewPanel.addFocusListener(this);
               viewPanel.addKeyListener(this);
            }
            catch (SPIException spiex)
            {
               NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex, partition.getString("unableToLaunchViewKey"));
               msgBox.show();
               
               // Returning false reports that the view could not start after the error has been
               // shown.
               return false;
            }
         }
      }
      return true;
   }

   /** Returns true if the supplied context represents a container
    * or an NCP Server object in an NDS namespace
    */
   public boolean doSnapinsExist( Scope scope, SnapinContext context)
   {
      boolean exists = false;

      // Only containers and NCP Servers in an NDS namespace answer true here, while getSnapins
      // does not check the namespace.
      if ((context instanceof ViewSnapinContext) && (((ViewSnapinContext)context).getObjectEntry().getNamespace() instanceof NDSNamespace))
      {
         ViewSnapinContext viewContext = (ViewSnapinContext)context;
         ObjectEntry oe = viewContext.getObjectEntry();
         if ((oe.getObjectType().isContainer()) || (oe.getObjectType().getName().equals("NCP Server")))
            exists = true;
      }

      return exists;
   }

   /** Returns this snapin if the supplied context represents
    * a container or an NCP Server object
    */
   public Snapin[] getSnapins(Scope scope, SnapinContext context)
   {
      Snapin[] children = null;

      if (context instanceof ViewSnapinContext)
      {
         ViewSnapinContext viewContext = (ViewSnapinContext)context;
         ObjectEntry oe = viewContext.getObjectEntry();
         // When neither condition matches, the method returns null, not an empty array.
         if ((oe.getObjectType().isContainer()) || (oe.getObjectType().getName().equals("NCP Server")))
            children = new Snapin[]{this};
      }

      return children;
   }


   /**
    * @see com.novell.application.console.snapin.Snapin#shutdownSnapin()
    */
   public void shutdownSnapin()
   {
      // The null check makes a second call do nothing, because shell is cleared at the end.
      if (shell != null)
      {
         shell.removeShellSelectionListener(this);
         shell.removeShellFocusListener(this);
         table.removeKeyListener(this);
         viewPanel.removeFocusListener(this);
         viewPanel.removeKeyListener(this);
         shell = null;
      }
   }

   /**
    * Returns the Component to be displayed in the view pane.
    */
   public Component getView(ViewSnapinContext vsc)
   {
      NActivityBox activityBox = null;
      try
      {
         ObjectEntry oe = (ObjectEntry) shell.getTreeSelection();
         shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         
         String currentTree = oe.getRoot().getName();
         // The partition service belongs to one tree, so a new one is looked up only when the root
         // name changes. For example, if treeName is "A" and the selection is now under "B", a new
         // service is fetched and treeName becomes "B".
         if (!treeName.equals(currentTree))
         {
            service = (NDSPartitionService) ns.getPartitionService(oe);
            treeName = currentTree;
         }
         
         activityBox = new NActivityBox( null, partition.getString("readingReplicaInfo"));
         activityBox.showImmediately();

         long flags = oe.getObjectFlags();

         // The table is emptied before every reload. A selection that is neither a partition root
         // nor a non-alias NCP Server therefore shows an empty table.
         table.removeAllNodes();
         if (ObjectFlags.isPartition(flags))
         {
            table.setTableType(1);
            // A partition root lists its replicas in table type 1. A server lists the partitions
            // it holds in table type 0.
            table.addNodes(((PartitionService)service).getPartitionReplicaList(oe, null));
         }
         else if (!ObjectFlags.isAlias(flags) && (oe.getObjectType().getName().equals("NCP Server")))
         {
         	table.setTableType(0);
         	table.addNodes(((PartitionService)service).getServerPartitionList(oe));	
         }

         shell.setCursor(null);
         activityBox.dispose();
      }
      catch (SPIException spiex)
      {
         shell.setCursor(null);
         
         if (activityBox != null)
         {
            activityBox.dispose();
         }
         
         NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
         msgBox.show();
      }

      // The selection is restored from row only in focus state 2. The panel is returned even if
      // loading failed, in which case it keeps the emptied table.
      if (shell.getFocusState() == 2)
      {
         // rows may have been deleted from the table
         if ( row >= table.getRowCount() )
         {
            // For example, if row was 4 and the reload left 3 rows, the first row is selected
            // instead. If no rows are left, row becomes -1.
            row = table.getRowCount() > 0 ? 0 : -1;
         }

         // row is -1 when no row should be selected
         if ( row != -1 )
         {
            table.getSelectionModel().setSelectionInterval( row, row );
         }
      }

      return viewPanel;
   }

   /**
    * Return an arbitrary identifier which must uniquely identify this
    * DynamicSnapin within the NameSpace
    */
   public String getUniqueID()
   {
      return name;
   }

   /**
    * Get the currently selected objects.  The Shell calls
    * this method whenever it is refreshing its menus.
    */
   public ObjectEntry[] getSelectedObjects()
   {
      // Always returns an empty array. The popup snapin reads the replica through getSelectedNode
      // instead.
      return new ObjectEntry[0];
   }

   /**
    * Called by the Shell to notify the ViewSnapin that it has
    * become inactive.
    */
   public void setInactive(Component viewComponent)
   {
   }

   /**
    * Get a display name suitable for use in a View menu.  The name
    * that is returned should be underlined appropriately corresponding
    * to a unique, available mnemonic.
    */
   public String getViewMenuName()
   {
      return partition.getString("replicaViewMenuNameKey");
   }

   /****************************************************************************
    * Returns the selected node in the table
    * or null if nothing is selected.
    */
   public NDSReplica getSelectedNode()
   {
      return (NDSReplica)table.getSelectedNode();
   }

   /**
    * Adds listener for list selection changes
    */
   public void addListSelectionListener(ListSelectionListener lsl)
   {
      table.getSelectionModel().addListSelectionListener(lsl);
   }

   /**
    * Removes listener for list selection changes
    */
   public void removeListSelectionListener(ListSelectionListener lsl)
   {
      table.getSelectionModel().removeListSelectionListener(lsl);
   }

   /**
    * @see com.novell.application.console.snapin.ShellSelectionListener#selectionChanged(ShellSelectionEvent)
    */
   public void selectionChanged(ShellSelectionEvent se)
   {
   }

   /**
    * @see KeyListener#keyPressed(KeyEvent)
    */
   public void keyPressed(KeyEvent e)
   {  
      // Navigation keys move both the table selection and row, and they consume the event so the
      // table does not also apply its own handling.
      switch(e.getKeyCode())
      {
         // give focus back to the tree
         case KeyEvent.VK_TAB:
         
            // Tab is consumed only in focus state 2. In any other state it falls through to normal
            // focus traversal.
            if ( shell.getFocusState() == 2 )
            {
               table.getSelectionModel().clearSelection();
               shell.giveTreeFocus();
               e.consume();
            }
            
            break;

         case KeyEvent.VK_HOME:
         
            row = 0;
            table.getSelectionModel().setSelectionInterval( row, row );
            e.consume();
            break;

         case KeyEvent.VK_END:
         
            // On an empty table this sets row to -1.
            row = table.getRowCount() - 1;
            table.getSelectionModel().setSelectionInterval( row, row );
            e.consume();
            break;

         case KeyEvent.VK_UP:
         
            // With nothing selected, getSelectedRow is -1, so prevRow is -2 and Up does nothing.
            // From row 0, Up also stays put.
            int prevRow = table.getSelectedRow() - 1;
            if ( prevRow >= 0 )
            {
               table.getSelectionModel().setSelectionInterval( prevRow, prevRow );
               row = prevRow;
            }
            e.consume();
            break;

         case KeyEvent.VK_DOWN:
         
            int maxRow = table.getRowCount() - 1;
            // With nothing selected, nextRow is 0, so Down selects the first row of a non-empty
            // table.
            int nextRow = table.getSelectedRow() + 1;
            if ( nextRow <= maxRow )
            {
               table.getSelectionModel().setSelectionInterval( nextRow, nextRow );
               row = nextRow;
            }
            e.consume();
            break;
            
         // Insert opens the same add-replica dialog as the popup menu item.
         case KeyEvent.VK_INSERT:
            try
            {
               ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
               NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
               NDialog dlg = new AddReplicaDlg(shell, oe, partitionService);
               dlg.show();
               e.consume();
            }
            catch (SPIException spiex)
            {
               NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
               msgBox.show();
            }

            break;

         case KeyEvent.VK_DELETE:
            try
            {
               ObjectEntry oe = (ObjectEntry)shell.getTreeSelection();
               NDSPartitionService partitionService = (NDSPartitionService)((NDSNamespace)oe.getObjectType().getNamespace()).getPartitionService(oe);
               NDSReplica replica = getSelectedNode();
               if (replica == null)
               {
                  // This break leaves the whole switch, so Delete with no replica selected does
                  // nothing.
                  break;
               }

               // Types 0 and 3 only show a warning and leave the event unconsumed. Any other type
               // opens the delete dialog, matching the menu enabling rule.
               int replicaType = replica.getReplicaType().getType();

               if(replicaType == 0)
               {
                  // the master replica cannot be removed
                  NMsgBox msg = new NMsgBox(shell.getShellFrame(), "Warn", partition.getString("warnMasterReplica"), 1, null, null);
                  msg.show();
               }
               else if(replicaType == 3)
               {
                  // a subordinate reference replica cannot be removed directly
               	  NMsgBox msg = new NMsgBox(shell.getShellFrame(), "Warn", partition.getString("warnSubRefReplica"), 1, null, null);
                  msg.show();
               }
               else
               {
                  NDialog dlg = new DeleteReplicaDlg(shell, oe, replica, partitionService);
               	  dlg.show();
                  e.consume();
               }
            }
            catch (SPIException spiex)
            {
               NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiex);
               msgBox.show();
            }

            break;

         default:
            break;
      }
   }


   /**
    * @see KeyListener#keyReleased(KeyEvent)
    */
   public void keyReleased(KeyEvent e)
   {
   
   }


   /**
    * @see KeyListener#keyTyped(KeyEvent)
    */
   public void keyTyped(KeyEvent e)
   {
   
   }


   /**
    * @see FocusListener#focusGained(FocusEvent e)
    */
   public void focusGained( FocusEvent fe )
   {
      // In focus state 1 the view takes focus. It selects the recorded row, or the first row when
      // row is -1, then tells the shell the view gained focus and posts a selection event.
      if ( shell.getFocusState() == 1 )
      {
         if ( row == -1 )
         {
            row = 0;
         }

         table.getSelectionModel().setSelectionInterval( row, row );
         shell.viewGainedFocus();

         shell.postShellSelectionEvent( new ShellSelectionEvent(new DefaultObjectEntryCollection(new ObjectEntry[] {}),
                                        5, 2));
      }
   }


   /**
    * @see FocusListener#focusLost(FocusEvent e)
    */
   public void focusLost(FocusEvent fe)
   {
   }
   
   /**
    * @see ShellFocusListener#focusChanged(ShellFocusEvent)
    */
    public void focusChanged(ShellFocusEvent sfe)
    {
       // In focus state 1 the table selection is cleared, but row is kept so that focusGained can
       // restore it later.
       if ( shell.getFocusState() == 1 )
       {
          table.getSelectionModel().clearSelection();
       }
    }
}
