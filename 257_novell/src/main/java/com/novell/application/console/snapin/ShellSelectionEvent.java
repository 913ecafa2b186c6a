package com.novell.application.console.snapin;

/**
 * A change of the shell's selection, with the selected entries and the pane that has the focus
 * (ShellFocusEvent.FOCUS_STATE_TREE or FOCUS_STATE_VIEW).
 */
public class ShellSelectionEvent extends ShellEvent
{
	public ShellSelectionEvent(ObjectEntryCollection objectCollection, int id, int focusState)
	{
		super(objectCollection, id, focusState);
	}
}
