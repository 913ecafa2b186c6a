package com.novell.admin.snapins;

import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

/**
 * Deletes every object of a multiple selection, showing the progress. Partition roots are not
 * deleted (the user is told), as for a single delete.
 */
final class DeleteProgressDlg extends ProgressDlg
{
	private boolean containers;

	DeleteProgressDlg(Shell shell, ObjectEntryCollection oec)
	{
		super(shell.getShellFrame(), "DEL", count(oec));
		int done = 0;
		for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements();)
		{
			ObjectEntry oe = e.next();
			update(oe.getName(), done);
			if (oe.getObjectType().isContainer())
			{
				containers = true;
				if (ObjectFlags.isPartition(oe.getObjectFlags()))
				{
					new NMsgBox(shell.getShellFrame(), snapins.getString("DEL_OBJECT_TITLE"),
						snapins.getString("DEL_SNAPIN_PARTITION"), 3).setVisible(true);
					done++;
					continue;
				}
			}
			DeleteObjectSnapin.deleteTheObject(shell.getShellFrame(), oe, shell);
			done++;
		}
		update("", done);
		dispose();
	}

	static int count(ObjectEntryCollection oec)
	{
		int n = 0;
		for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements(); e.next())
			n++;
		return n;
	}

	/** True when a container was among the objects. */
	boolean containersInEnum()
	{
		return containers;
	}
}
