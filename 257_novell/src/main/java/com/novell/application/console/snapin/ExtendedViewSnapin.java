package com.novell.application.console.snapin;

/**
 * A view that can be refreshed by the shell.
 */
public interface ExtendedViewSnapin extends ViewSnapin
{
	void refresh();
}
