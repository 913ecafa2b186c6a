/*
 * Provides a toolbar and Edit-menu action that opens CreatePartitionDlg for one selected
 * container. initAbstractSnapin registers the snapin for shell selection events and sets its first
 * enabled state. shutdownAbstractSnapin removes that listener. selectionChanged enables the action
 * only for a single container that is neither a partition root nor an alias. execute passes the
 * chosen object and its namespace's partition service to the dialog, and shows any SPIException in
 * a message box.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import javax.swing.Icon;

public class CreatePartitionSnapin extends AbstractToolBarMenuSnapin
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

		// Passing null works because selectionChanged never reads its event and queries the
		// shell's current selections instead, so this sets the starting enabled state.
		selectionChanged(null);

		return true;
	}

	public void shutdownAbstractSnapin()
	{
		shell.removeShellSelectionListener(this);
	}

	public void execute()
	{
		// When the shell has no selection, the first object of the toolbar context is used; that
		// cast assumes the context is a ToolBarSnapinContext.
		ObjectEntry objectEntry = shell.getCurrentSelections().getFirstElement();
		if (objectEntry == null)
			objectEntry = ((ToolBarSnapinContext)context).getObjectCollection().getFirstElement();

		if (objectEntry == null)
			return;

		ObjectType ot = objectEntry.getObjectType();
		// Moves console focus on from this snapin's toolbar item before the dialog is built and
		// shown.
		shell.getConsoleFocusManager().focusNextComponent(toolBarItem);

		//Launch the CreatePartition dialog
		try
		{
			// The casts assume the object's namespace is NDS; only SPIException is caught below,
			// so any other failure here is not shown in the message box.
			CreatePartitionDlg dlg = new CreatePartitionDlg(
					shell,
					objectEntry,
					(NDSPartitionService)((NDSNamespace)ot.getNamespace()). getPartitionService(objectEntry));

			dlg.show();
		}
		catch( SPIException e)
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell,e);
			msgBox.show();
		}
	}

	public Icon getIcon()	{ return uicommon.getImageIcon( "s_crtprt.gif");}

	public String getMenuName()	{ return partition.getString( "createPartMenuKey");}

	public String getToolTip()	{ return partition.getString( "createPartTitleKey");}

	public String getMenuLocation()	{ return "Edit";}

	public String getSnapinName()	{ return partition.getString( "createPartTitleKey");}

	public String getSnapinDescription()	{ return partition.getString( "createPartTitleKey");}

	/*------------Shell Event Handling------------*/
	// ShellSelectionListener
	public void selectionChanged( ShellSelectionEvent e)
	{
		ObjectEntryCollection oec = shell.getCurrentSelections();

		/* Cases:

			no selections --> disabled
			multi selections --> disabled
			non container is selected --> disabled
			Container is a partition or aliased partition --> disabled
			all others --> enabled
		*/

		if (oec.hasNoElements())
		{
			setEnabled(false);
			return;
		}

		ObjectEntry oe = oec.getFirstElement();
		ObjectType ot = oe.getObjectType();

		// Only the first element's type is checked, so a multiple selection is rejected here
		// first; for example, two valid containers still disable the action.
		if (oec.hasMultipleElements() || !ot.isContainer())
		{
			setEnabled(false);
			return;
		}

		long flags = oe.getObjectFlags();
		// The flags of the selected entry itself decide this, so a container that already roots a
		// partition, or an alias, cannot start a new one.
		if (ObjectFlags.isPartition(flags) || ObjectFlags.isAlias(flags))
		{
			setEnabled(false);
			return;
		}

		setEnabled(true);
		return;
	}
}
