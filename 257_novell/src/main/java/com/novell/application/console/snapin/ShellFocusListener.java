package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives the moves of the focus between the tree and the view.
 */
public interface ShellFocusListener extends EventListener
{
	void focusChanged(ShellFocusEvent event);
}
