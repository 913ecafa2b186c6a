/*
 * File > New menu item on the packages root that passes the selected object to
 * SSPNamespaceMenuHandler.createNewPackage.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.ObjectEntry;

/** File > New on the packages root: a new software package. */
public class SSPNamespaceFileNewMenu extends SSPMenuSnapin
{
	public SSPNamespaceFileNewMenu()
	{
		super(Res.getString(Res.FILE_NEW_MENU_NAME), Res.getString(Res.FILE_NEW_MENU_DESC), "File%New",
			new String[] { Res.getString(Res.ALT_SOFTWARE_PACKAGE) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		SSPNamespaceMenuHandler.createNewPackage(shell, oe);
	}
}
