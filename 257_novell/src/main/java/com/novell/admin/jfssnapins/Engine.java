package com.novell.admin.jfssnapins;

import com.novell.admin.fssnapins.DetailsViewSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The file operations of the file-system snap-ins. A cut takes the files and directories
 * selected in the details view (or the directory selected in the tree when the view has no
 * selection): their full names go to the system clipboard, one a line.
 */
public final class Engine
{
	private Engine()
	{
	}

	public static void cut(Shell shell)
	{
		DetailsViewSnapin view = shell.getCurrentViewSnapin() instanceof DetailsViewSnapin
			? (DetailsViewSnapin)shell.getCurrentViewSnapin() : null;
		ObjectEntryCollection selected = view == null ? null : view.getSelectedObjects();
		Vector entries = new Vector();
		if (selected != null && !selected.hasNoElements())
			for (Enumeration e = selected.elements(); e.hasMoreElements(); )
				entries.addElement(e.nextElement());
		else if (shell.getTreeSelection() != null)
			entries.addElement(shell.getTreeSelection());
		ObjectEntry[] cut = new ObjectEntry[entries.size()];
		entries.copyInto(cut);
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < cut.length; i++)
			names.append(i == 0 ? "" : "\n").append(cut[i].getFullName());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(names.toString()), null);
	}
}
