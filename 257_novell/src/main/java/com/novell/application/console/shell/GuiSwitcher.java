package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

/**
 * Forwards selection events to the view manager. The flag is false only for a tree selection of a
 * different entry than last time.
 */
class GuiSwitcher implements ShellSelectionListener
{
	ConsoleShell console;
	ViewManager viewManager;

	/**
	 * 	<p>
	 * 		Most Recently clicked on the tree
	 * 	</p>
	 */
	private ObjectEntry lastTreeSelection;

	// ******************************************************************
	// CONSTRUCTORS
	// ******************************************************************
	public GuiSwitcher(ConsoleShell consoleIn)
	{
		this.console = consoleIn;
		this.viewManager = console.getViewManager();
	}

	// ******************************************************************
	// EVENT HANDLING METHODS
	// ******************************************************************

	// Refresh the view manager from the console.
	public void setViewManager()
	{
		// Must be called after the console replaces its view manager. Otherwise events keep going
		// to the old one.
		this.viewManager = console.getViewManager();
	}

	public void selectionChanged(ShellSelectionEvent selectionEvent)
	{
		// route the event based on where it came from.
		if (selectionEvent.getFocusState() == FocusManager.FOCUS_TREE)
		{
			// selection from the tree

			ObjectEntryCollection oec = selectionEvent.getObjectCollection();
			// This compares references: the same entry object counts as a reselection, while an
			// equal but distinct object counts as new.
			if (lastTreeSelection == oec.getFirstElement())
			{
				// item was reselected
				viewManager.selectionChanged(oec, true);
			}
			else
			{
				// a different tree item was selected
				viewManager.selectionChanged(oec, false);
			}

			lastTreeSelection = oec.getFirstElement();
		}
		else
		{
			ObjectEntryCollection oec = selectionEvent.getObjectCollection();

			if (oec.hasNoElements())
			{
				// if we get nothing - don't ask the view to switch to "nothing";
				// use the tree selection instead.
				ObjectEntry oe = ShellStubs.getTreeSelection();
				// An empty selection outside the tree falls back to the tree's current selection,
				// passed as a reselection.
				viewManager.selectionChanged(new DefaultObjectEntryCollection(oe), true);
			}
			else
			{
				// let's see what the view has to say
				viewManager.selectionChanged(oec, true);
			}
		}
	}
}
