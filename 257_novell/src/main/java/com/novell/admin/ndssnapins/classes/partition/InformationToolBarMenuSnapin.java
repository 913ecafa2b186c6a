/*
 * Provides a toolbar and File-menu Information action that opens a details dialog chosen by where
 * the console focus is. With the tree focused, NCP Server objects open ServerInfoDlg from
 * namespace details, and other objects open PartitionInfoDlg from the partition service. With the
 * view focused, the selected replica from ReplicaViewSnapin opens ReplicaInfoDlg. The action is
 * enabled only while the tree selection is a partition root or an NCP Server, and this is
 * recomputed at init and on each shell selection event. A wait cursor is shown during lookups and
 * cleared before each dialog and on SPIException.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;

import java.awt.Cursor;

import javax.swing.Icon;

public class InformationToolBarMenuSnapin extends AbstractToolBarMenuSnapin
														implements ShellSelectionListener
{
	/*-----------------Attributes-----------------*/
	private Shell shell;
	private SnapinContext context;

	/*--------------Snapin Overrides--------------*/
	public boolean initAbstractSnapin( InitSnapinInfo initSnapinInfo)
	{
		shell = initSnapinInfo.getShell();
		shell.addShellSelectionListener(this);
		context = initSnapinInfo.getSnapinContext();
		enableButtonState();
		return true;
	}

	public void shutdownAbstractSnapin()
	{
		shell.removeShellSelectionListener(this);
	}

	public void execute()
	{
		try
		{
			// Read before any lookup because it picks the switch branch; the values tree (1) and
			// view (2) are the only handled states.
			int focusState = shell.getFocusState();
			shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ObjectEntry objectEntry = shell.getTreeSelection();
			ObjectType objectType = objectEntry.getObjectType();

			NDSNamespace ns = (NDSNamespace)objectType.getNamespace();

			// Fetched before the switch for every case, even though the server branch does not use
			// it.
			NDSPartitionService partitionService =
				(NDSPartitionService)ns.getPartitionService(objectEntry);

			switch (focusState)
			{
				// Tree
				case 1:
					// Servers are recognised by an exact, case-sensitive match on the object type
					// name, the same test enableButtonState uses.
					if(objectEntry.getObjectType().getName().equals("NCP Server"))
					{
						NSObject server = ((AdminNamespace)ns).getDetails(objectEntry);

						shell.setCursor(null);
						ServerInfoDlg dlg = new ServerInfoDlg(shell, server);
						dlg.show();
					}
					else
					{
						// The server round trip happens while the wait cursor is shown, and the
						// cursor is cleared only after it returns.
						NDSPartitionInfo info = partitionService.getPartitionInfo(objectEntry);

						shell.setCursor(null);
						PartitionInfoDlg dlg = new PartitionInfoDlg(shell, info);
						dlg.show();
					}
					break;

				// View snapin
				case 2:
					ReplicaViewSnapin replicaViewSnapin =
						(ReplicaViewSnapin)shell.getCurrentViewSnapin();

					NDSReplica replica = replicaViewSnapin.getSelectedNode();
					// The cursor is cleared before the null check, so returning early with no
					// selected replica does not leave the wait cursor showing.
					shell.setCursor(null);
					if (replica == null)
						return;

					ReplicaInfoDlg dlg = new ReplicaInfoDlg(shell, partitionService.getReplicaInfo(replica, null));
					dlg.show();
					break;
			}
		}
		catch( SPIException e)
		{
			shell.setCursor(null);
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, e);
			msgBox.show();
		}
	}

	public Icon getIcon() { return uicommon.getImageIcon( "s_info.gif");}

	public String getMenuName() { return partition.getString( "informationMenuKey");}

	public String getToolTip() { return partition.getString( "informationKey");}

	public String getMenuLocation(){ return "File";}

	public String getSnapinName() { return partition.getString( "informationKey");}

	public String getSnapinDescription() { return partition.getString( "informationKey");}

	/*------------Shell Event Handling------------*/
	// ShellSelectionListener Interface
	public void selectionChanged(ShellSelectionEvent e)
	{
		enableButtonState();
	}

	/*-------------Private Methods--------------*/
	private void enableButtonState()
	{
		// State depends only on the tree selection, not on the view's selected replica, so the
		// action can be enabled with no replica chosen.
		ObjectEntry objectEntry = shell.getTreeSelection();
		ObjectType objectType = objectEntry.getObjectType();
		long flags = objectEntry.getObjectFlags();

		/* Cases:

			Partition or NCP Server -- enabled
			all others -- disabled
		*/

		if (!ObjectFlags.isPartition(flags) &&
			 !objectType.getName().equals("NCP Server"))
		{
			setEnabled(false);
			return;
		}

		setEnabled(true);
		return;
	}
}
