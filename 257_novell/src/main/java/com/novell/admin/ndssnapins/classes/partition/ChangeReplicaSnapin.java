package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;

import javax.swing.Icon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/***************************************************************************
 * <b>Function:</b>This is the class that is to be called when the Change 
 *  Replica Snapin is to be invoked<br>
 ***************************************************************************/
public class ChangeReplicaSnapin        extends AbstractToolBarMenuSnapin 
                                        implements ListSelectionListener,
                                                   ShellSelectionListener
{
   // private variables
   private Shell            shell;
   private SnapinContext    context;
   /**
    * Precondition: at init time the current view must be a ReplicaViewSnapin, or the cast throws
    * ClassCastException.
    */
   private ReplicaViewSnapin viewSnapin;

   /**
    * public boolean initAbstractSnapin(InitSnapinInfo info)
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This method adds ChangeReplicaSnapin as a shell selection
    *                   listener and as a list selection listener of the
    *                   replica view.
    *  
    * </p>
    * @param info initSnapinInfo
    * @return boolean
    * @see com.novell.application.console.snapin.AbstractSnapin#initAbstractSnapin(com.novell.application.console.snapin.InitSnapinInfo)
	 */
   public boolean initAbstractSnapin(InitSnapinInfo info)
   {
      // save the shell
      this.shell = info.getShell();
      // add this class as a shell listener
      shell.addShellSelectionListener(this);

      // save the Snapin context
      this.context = info.getSnapinContext();

      // add this class as a list selection listener for ReplicaViewSnapin
      viewSnapin = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
      viewSnapin.addListSelectionListener(this);

      // The menu starts disabled and is enabled only by a later selection event.
      setEnabled(false);

      return true;
   }

   /**
    * public void shutdownAbstractSnapin()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This method Removes the ChangeReplicaSnapin as a ShellListener.
    *  
    * </p>
    * @param void 
    * @return void
    * @see com.novell.application.console.snapin.AbstractSnapin#shutdownAbstractSnapin()
	 */
   public void shutdownAbstractSnapin()
   {
      // Remove the shell listener
      shell.removeShellSelectionListener(this);
      // Removes both listeners added in initAbstractSnapin.
      viewSnapin.removeListSelectionListener(this);
   }

   /**
    * public void execute()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This Method is to be called upon execution of the menu 
    *                   associated with this class. It launches the dialog 
    *                   responsible for changing the replica.
    *  
    * </p>
    * @param void 
    * @return void
    * @see com.novell.application.console.snapin.MenuSnapin#execute()
	 */
   public void execute()
   {
      try
      {
         // The tree selection is the partition entry that the service and the dialog act on, while
         // the replica comes from the table selection.
         ObjectEntry oe = shell.getTreeSelection();
         NDSPartitionService service = 
               (NDSPartitionService) 
               ( (NDSNamespace) oe.getObjectType().getNamespace()).
                 getPartitionService(oe);
         // No null check here. The menu is enabled only when the table selection was non-null at
         // the last selection event.
         NDSReplica replica = viewSnapin.getSelectedNode();

         ChangeReplicaDlg replicaDlg =
                                 new ChangeReplicaDlg(shell, 
                                                      oe, 
                                                      replica, 
                                                      service);
         // The dialog is modal, so this call returns only after it closes.
         replicaDlg.show();
      }
      catch (SPIException spiex)
      {
    	  NSPIExceptionMsgBox nex = new NSPIExceptionMsgBox(shell, spiex);
    	  nex.show();
      }
   }
   
   /**
    * public String getSnapinName()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Snapin's name.
    * </p>
    * @param void 
    * @return String: The Snapin's name
    * @see com.novell.application.console.snapin.AbstractSnapin#getSnapinName()
 	 */
   public String getSnapinName()
   {
      // The same localized string serves as name, description and menu name.
      return partition.getString("changeReplicaSnapinMenuName");
   }

   /**
    * public String getSnapinDescription()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Snapin's description.
    *  
    * </p>
    * @param void 
    * @return String: The Snapin's description
    * @see com.novell.application.console.snapin.AbstractSnapin#getSnapinDescription()
 	 */
   public String getSnapinDescription()
   {
      return partition.getString("changeReplicaSnapinMenuName");
   }

   /**
    * public String getMenuLocation()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Menu's location.
    *  
    * </p>
    * @param void 
    * @return String: The Menu's location
    * @see com.novell.application.console.snapin.MenuSnapin#getMenuLocation()
 	 */
   public String getMenuLocation()
   {
      return "Edit";
   }
   /**
    * public String getToolTip()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Menu's Tool-Tip string.
    *  
    * </p>
    * @param void 
    * @return String: The Menu's Tool-Tip string
    * @see com.novell.application.console.snapin.MenuSnapin#getToolTip()
 	 */
   public String getToolTip()
   {
      return partition.getString("changeReplicaTooltip");
   }
   /**
    * public Icon getIcon()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Snapin's Icon.
    * </p>
    * @param void 
    * @return Icon: The Snapin's icon
    * @see com.novell.application.console.snapin.AbstractSnapin#getIcon()
 	 */
   public Icon getIcon()
   {
      return uicommon.getImageIcon("s_chgrep.gif");
   }
   /**
    * public String getMenuName()
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function returns the Menu's name.
    * </p>
    * @param void 
    * @return String: The Menu's name
    * @see com.novell.application.console.snapin.MenuSnapin#getMenuName()
 	 */
   public String getMenuName()
   {
      return partition.getString("changeReplicaSnapinMenuName");
   }

   /**
    * public void valueChanged(ListSelectionEvent e)
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function implements ListSelection interface's 
    *                   valueChanged function
    * </p>
    *
    * @return void
    * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
 	 */
   public void valueChanged(ListSelectionEvent lse)
   {
   }

   /** 
    * public void selectionChanged(ShellSelectionEvent event)
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  This function handles the selectionChanged event of ShellSelectionListener  
    * </p>
    * @param event 
    * @return void
    * @see com.novell.application.console.snapin.ShellSelectionListener#selectionChanged
	 */
   public void selectionChanged(ShellSelectionEvent event)
   {
      // see if we are in the Tree or the table view
      if (shell.getFocusState() == 1)
      {
         viewSnapin.addListSelectionListener(this);
         setEnabled(false);
      }
      else // must be the table view
      {
         // get the selected node
         NDSReplica selectedNode = viewSnapin.getSelectedNode();
         // With no replica selected in the table there is nothing to change.
         if (selectedNode == null)
         {
            setEnabled(false);
            return;
         }
         // Any type code not tested below, including unknown ones, enables the menu.
         int currentType = selectedNode.getReplicaType().getType();
         // master (0) and subordinate reference (3) replicas can't be changed
         if ((currentType == 0) ||
             (currentType == 3))
         {
            setEnabled(false);
         }
         else
         {
            setEnabled(true);
         }
      }
   }
}
