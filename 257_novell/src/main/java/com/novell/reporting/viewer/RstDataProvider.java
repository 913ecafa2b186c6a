package com.novell.reporting.viewer;

import com.novell.application.console.snapin.Shell;

/**
 * The window that shows a report result (.rst) and hands it to the export dialog.
 */
public interface RstDataProvider
{
	/** The shell the window was opened from (for help). */
	Shell getShell();
}
