package com.novell.application.console.shell;

/**
 * The keyboard focus manager the shell installs; it tells which pane (tree or view) has the
 * focus, in the terms of getFocusState.
 */
public class ConsoleFocusManager extends javax.swing.DefaultFocusManager
{
	public static final int FOCUS_NONE = FocusManager.FOCUS_NONE;
	public static final int FOCUS_TREE = FocusManager.FOCUS_TREE;
	public static final int FOCUS_VIEW = FocusManager.FOCUS_VIEW;

	private ConsoleShell console;

	ConsoleFocusManager(ConsoleShell console)
	{
		this.console = console;
	}

	/** @return FOCUS_NONE, FOCUS_TREE or FOCUS_VIEW. */
	public int getFocusState()
	{
		return (console == null || console.getFocusManager() == null) ? FOCUS_NONE : console.getFocusManager().getState();
	}
}
