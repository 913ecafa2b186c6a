/*
 * Provides a toolbar and Edit-menu action that deletes the replica selected in the replica view.
 * At init it attaches as a list selection listener to the current view snapin, which must be a
 * ReplicaViewSnapin, and starts disabled. selectionChanged disables the action while the tree has
 * focus and otherwise enables it only for a selected replica that is neither master nor
 * subordinate reference. execute combines the tree selection, the view's selected replica and the
 * partition service into a DeleteReplicaDlg.
 */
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
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;

import javax.swing.Icon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DeleteReplicaSnapin extends AbstractToolBarMenuSnapin
													implements ListSelectionListener, ShellSelectionListener
{
	/*-----------------Attributes-----------------*/
	private Shell shell;
	private SnapinContext context;
	private ReplicaViewSnapin viewSnapin;

	/*--------------Snapin Overrides--------------*/
	public boolean initAbstractSnapin( InitSnapinInfo initSnapinInfo)
	{
		shell = initSnapinInfo.getShell( );
		shell.addShellSelectionListener( this);
		this.context = initSnapinInfo.getSnapinContext();

		// The view snapin is fetched only once, at init; the cast fails if the current view is not
		// a ReplicaViewSnapin, and later calls use this stored reference.
		viewSnapin = (ReplicaViewSnapin)shell.getCurrentViewSnapin();
		viewSnapin.addListSelectionListener(this);
		setEnabled(false);

		return true;
	}

	public void shutdownAbstractSnapin()
	{
		shell.removeShellSelectionListener(this);
		// Both listeners added in initAbstractSnapin are removed so the shell and view stop
		// calling this snapin after shutdown.
		viewSnapin.removeListSelectionListener(this);
	}

	public void execute()
	{
		try
		{
			// The tree selection, not the replica, supplies the container passed to the dialog and
			// the namespace the partition service is obtained from.
			ObjectEntry treeSelection = shell.getTreeSelection();
			ObjectType ot = treeSelection.getObjectType();

			NDSPartitionService partitionService =
				(NDSPartitionService)((NDSNamespace)ot.getNamespace()).getPartitionService(treeSelection);

			NDSReplica replica = viewSnapin.getSelectedNode();

			DeleteReplicaDlg dlg = new DeleteReplicaDlg(shell, treeSelection, replica, partitionService);

			dlg.show();
		}
		catch( SPIException e )
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, e );
			msgBox.show();
		}
	}

	public Icon getIcon()  { return uicommon.getImageIcon( "s_delrep.gif");}

	public String getMenuName() { return partition.getString( "deleteReplicaMenuKey");}

	public String getToolTip() { return partition.getString( "deleteReplicaKey");}

	public String getMenuLocation(){ return "Edit";}

	public String getSnapinName() {	return partition.getString( "deleteReplicaKey");}

	public String getSnapinDescription() {	return partition.getString( "deleteReplicaKey");}

	/*------------Shell Event Handling------------*/
	// ListSelectionListener
	public void valueChanged(ListSelectionEvent e)
	{
	}

	// ShellSelectionListener
	public void selectionChanged( ShellSelectionEvent event)
	{
		// 1 means the focus is on the tree
		if (shell.getFocusState() == 1)
		{
			viewSnapin.addListSelectionListener(this);
			setEnabled(false);
		}
		else
		{
			NDSReplica replica = viewSnapin.getSelectedNode();

			if (replica == null)
			{
				setEnabled(false);
				return;
			}

			// The numeric type decides the state: for example, type 1 enables the action, while 0
			// or 3 disables it.
			int replicaType = replica.getReplicaType().getType();

			// See if master (0) or subordinateRef (3)
			if (replicaType != 0
				&& replicaType != 3)
			{
				setEnabled(true);
			}
			else
				setEnabled(false);
		}
	}
}
