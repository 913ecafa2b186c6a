/*
 * Provides the Edit menu and toolbar entry that opens AddReplicaDlg for the object selected in the
 * tree. From init until shutdown it listens for shell selection changes and enables itself only
 * while the selected object is flagged as a partition. execute then looks up that object's NDS
 * partition service and shows the dialog.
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
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;

import javax.swing.Icon;

public class AddReplicaSnapin extends AbstractToolBarMenuSnapin implements ShellSelectionListener
{
	private Shell shell;
	private SnapinContext context;

	public boolean initAbstractSnapin(InitSnapinInfo snapinInfo)
	{
		shell = snapinInfo.getShell();
		// The listener is removed again in shutdownAbstractSnapin.
		shell.addShellSelectionListener(this);
		context = snapinInfo.getSnapinContext();
        // The event is not used, so null is passed to set the first enabled state from the current
        // selection.
        selectionChanged(null);
		return true;
	}//end initAbstractSnapin()

	public void shutdownAbstractSnapin()
	{
		shell.removeShellSelectionListener(this);
	}

	public void execute()
	{
		try
		{
			ObjectEntry oe = shell.getTreeSelection();
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			// A SPIException from the partition service lookup is shown in a message box instead
			// of the dialog.
			NDSPartitionService service = (NDSPartitionService)ns.getPartitionService(oe);

			AddReplicaDlg ard = new AddReplicaDlg(shell, oe, service);
			ard.show();
		}
		catch(SPIException spe)
		{
			NSPIExceptionMsgBox nspie = new NSPIExceptionMsgBox(shell, spe);
			nspie.show();
		}
	}//end execute()

	public Icon getIcon()
	{
		return uicommon.getImageIcon("s_addrep.gif");
	}

	public String getMenuName()
	{
		return partition.getString("addReplicaMenuKey");
	}

	public String getToolTip()
	{
		return partition.getString("addReplicaKey");
	}

	public String getMenuLocation()
	{
		return "Edit";
	}

	public String getSnapinName()
	{
		return partition.getString("addReplicaKey");
	}

	public String getSnapinDescription()
	{
		return partition.getString("addReplicaKey");
	}

	public void selectionChanged(ShellSelectionEvent shellSelectionEvent)
	{
		ObjectEntry oe = shell.getTreeSelection();
		oe.getObjectType();
		// Enablement comes only from the partition bit of the entry's object flags, read through
		// ObjectFlags.isPartition.
		long objectFlags = oe.getObjectFlags();
		if (ObjectFlags.isPartition(objectFlags))
		{
			this.setEnabled(true);
		}
		else
		{
			this.setEnabled(false);
		}
	}

}//end class AddReplicaSnapin
