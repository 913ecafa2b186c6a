package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ShellListener;

import java.util.Vector;

/**
 * Passes the shell's selection changes to the ShellListeners: changes with the tree focus as
 * tree selection changes, the others as view selection changes.
 */
class ShellEventCoordinator
{
	private Vector listeners = new Vector();

	void addShellEventListener(ShellListener listener)
	{
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	void removeShellEventListener(ShellListener listener)
	{
		listeners.removeElement(listener);
	}

	void selectionChanged(ShellEvent event)
	{
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++)
		{
			try
			{
				if (event.getFocusState() == FocusManager.FOCUS_TREE)
					((ShellListener) current[i]).treeSelectionChanged(event);
				else
					((ShellListener) current[i]).viewSelectionChanged(event);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
	}
}
