/*
 * Adds one entry to the console's pop-up menu. initSnapin keeps the shell and the pop-up context.
 * getMenuItems builds the item and registers this object as its listener. A click passes the
 * context's current object collection and the shell frame to ZENforServerMenuSnapin.checkObjects.
 * shutdownSnapin unregisters the listener from the item built last.
 */
package com.novell.application.servman.admin.ndssnapins.classes.server;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * The pop-up menu entry of an NCP Server: opens the server's management page in the browser, as
 * the File menu entry (ZENforServerMenuSnapin) does.
 */
public final class ZENforServerPopUpMenu implements PopupMenuSnapin, ActionListener
{
	/**
	 * Resolved once when the class is loaded and shared by every instance.
	 */
	private static final String snapinLabel = Res.getString(Res.ZENWORKS_FOR_SERVER);
	private static final String snapinName = Res.getString(Res.POPUP_MENU_NAME);
	private static final String snapinDescription = Res.getString(Res.POPUP_MENU_DESC);

	private Shell shell;
	private PopupMenuSnapinContext context;
	private JMenuItem menuItem;

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		context = (PopupMenuSnapinContext) info.getSnapinContext();
		return true;
	}

	public void shutdownSnapin()
	{
		if (menuItem != null)
			menuItem.removeActionListener(this);
	}

	public String getSnapinName()
	{
		return snapinName;
	}

	public String getSnapinDescription()
	{
		return snapinDescription;
	}

	public JMenuItem[] getMenuItems()
	{
		// Each call builds a new item and keeps only that one in menuItem, so actionPerformed and
		// shutdownSnapin act on the item from the latest call.
		menuItem = new JMenuItem();
		Loc.setText(menuItem, snapinLabel);
		menuItem.addActionListener(this);
		return new JMenuItem[] { menuItem };
	}

	/** The entry goes into the pop-up menu itself. */
	public String getMenuLocation()
	{
		return "";
	}

	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == menuItem)
		{
			// The objects are read from the context at click time, so the selection current at
			// that moment is used.
			ObjectEntryCollection oec = context.getObjectCollection();
			ZENforServerMenuSnapin.checkObjects(shell, shell.getShellFrame(), oec);
		}
	}
}
