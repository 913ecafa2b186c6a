package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives the shell's selection changes.
 */
public interface ShellSelectionListener extends EventListener
{
	void selectionChanged(ShellSelectionEvent event);
}
