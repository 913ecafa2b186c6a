package com.novell.application.console.snapin;

/**
 * A view the shell can ask to refresh itself.
 */
public interface ViewSnapinRev2 extends ViewSnapin
{
	void refresh();
}
