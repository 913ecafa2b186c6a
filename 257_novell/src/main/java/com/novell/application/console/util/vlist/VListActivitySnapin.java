package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.Shell;

import java.awt.Component;

/**
 * Shows the user that a VList is busy (e.g. reading entries) and when it is done.
 */
public interface VListActivitySnapin {

	void setShell(Shell shell);

	void setViewComponent(Component component);

	void setBusy(boolean busy);
}
