package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives the shell's tree and view selection changes.
 */
public interface ShellListener extends EventListener
{
	void treeSelectionChanged(ShellEvent event);

	void viewSelectionChanged(ShellEvent event);
}
