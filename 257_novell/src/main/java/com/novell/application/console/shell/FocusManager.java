package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellFocusEvent;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Tracks whether the tree or the view last took focus, and installs the console's focus manager
 * with Swing.
 */
class FocusManager
{
	/** 
	 *		<code> FOCUS_NONE </code> is an enumerated constant that represents whether no component
	 *			 has focus.
	 */
	static final int FOCUS_NONE = 0;
	/** 
	 *		<code> FOCUS_TREE </code> is an enumerated constant that represents whether the tree
	 *			 component has focus.
	 */
	static final int FOCUS_TREE = 1;
	/** 
	 *		<code> FOCUS_VIEW </code> is an enumerated constant that represents whether the view
	 *			 area has focus.
	 */
	static final int FOCUS_VIEW = 2;

	/**
	 * 	<p> Keeps track of focus for the tree </p>
	 */
	class TreeFocusListener implements FocusListener
	{
		/** 
		 *	Invoked when a component gains the keyboard focus.
		 *	@param e a <code>FocusEvent</code> that is sent when a component gains or loses the 
		 * 			   keyboard focus.
		 */
		public void focusGained(FocusEvent e)
		{
			// Only a change of state fires a focus event and repaints. Repeated focus gains on the
			// tree do nothing.
			if (focusState != FOCUS_TREE)
			{
				focusState = FOCUS_TREE;

				ShellFocusEventCoordinator.focusChanged(new ShellFocusEvent(FOCUS_TREE, FocusManager.FOCUS_TREE));

				// Repaint to get rid of the View focus displayed in the tree
				console.repaintTreeAndView();
			}
		} //focusGained

		/**
		 * 	Invoked when a component loses the keyboard focus.
		 * 	@param e a <code>FocusEvent</code>
		 */
		public void focusLost(FocusEvent e)
		{
		}
	}
	//------------------------------------------------------------------------------

	private TreeFocusListener treeWatcher = new TreeFocusListener();
	// The console that this watcher is watching.
	private ConsoleShell console;

	FocusManager(ConsoleShell consoleIn)
	{
		this.console = consoleIn;

		// Register our own focus manager with Swing
		cfManager = new ConsoleFocusManager(consoleIn);
		// This replaces Swing's current focus manager for the whole process, so a later
		// FocusManager replaces this one's.
		javax.swing.FocusManager.setCurrentManager(cfManager);
	}

	/**
	 * 	Returns the focus manager registered with Swing.
	 */
	public ConsoleFocusManager getConsoleFocusManager()
	{
		return cfManager;
	}

	public ShellFocusEventCoordinator getFocusEventCoordinator()
	{
		return focusEventCoordinator;
	}

	/**
	 * Starts at FOCUS_NONE. focusLost does nothing, so afterwards the state keeps the last area
	 * that gained focus.
	 */
	private int focusState = FOCUS_NONE;
	ShellFocusEventCoordinator focusEventCoordinator = new ShellFocusEventCoordinator();
	private ConsoleFocusManager cfManager;

	int getState()
	{
		// if the tree doesn't have focus (since view's don't get a focus gained until
		// they have a component on them with the focus on them) then return the state
		// as Tree since we really do have the focus.

		if (focusState == FOCUS_TREE)
			return FocusManager.FOCUS_TREE;

		// The tree can hold focus without a focusGained reaching the listener, so the tree is
		// asked directly before the stored state is used.
		if (console.getTree().doesTreeReallyHaveFocus())
			return FOCUS_TREE;
		else
			return focusState;
	}

	/**
	 *	@return <code>FocusListener</code>, which listens for the tree gaining focus.
	 */
	FocusListener getTreeWatcher()
	{
		return treeWatcher;
	}

	/**
	 * Called when the view has gained focus.
	 */
	void viewGainedFocus()
	{
		// Don't repaint the tree if we didn't get focus, we may be coming back
		// from other areas of the shell like the menu
		if (focusState != FocusManager.FOCUS_VIEW)
		{
			focusState = FOCUS_VIEW;
			ShellFocusEventCoordinator.focusChanged(new ShellFocusEvent(FOCUS_VIEW, FocusManager.FOCUS_TREE));
			// Get rid of focus in tree
			console.repaintTreeAndView();
		}
	}

	//------------------------------------------------------------------------------
} // class FocusManager
