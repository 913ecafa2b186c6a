/*
 * Handles PageEvents only: initSnapin stores the shell and registers with it for that event class,
 * shutdownSnapin unregisters, and snapinListener opens an exception box with a details-error text
 * for each event that carries an exception.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.events.PageEvent;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;

/**
 * Service snap-in: shows the failures property-book pages post as PageEvents (e.g. a page that
 * could not read the details of its object) to the user.
 */
public final class PageEventListenerSnapin implements ServiceSnapin, SnapinListener
{
	private Shell shell;

	public String getSnapinName()
	{
		return snapins.getString("PAGE_EVENT_SNAPIN_NAME");
	}

	public String getSnapinDescription()
	{
		return snapins.getString("PAGE_EVENT_SNAPIN_DESCRIPTION");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		shell.addSnapinListener(this, new String[] {PageEvent.class.getName()});
		return true;
	}

	public void shutdownSnapin()
	{
		// Relies on initSnapin having set shell.
		shell.removeSnapinListener(this);
	}

	public void snapinListener(SnapinEvent event)
	{
		// Events without an exception need no message and are dropped.
		if (event instanceof PageEvent && ((PageEvent) event).getException() != null)
		{
			new NSPIExceptionMsgBox(shell, ((PageEvent) event).getException(),
				snapins.getString("GET_DETAILS_ERROR")).setVisible(true);
		}
	}
}
