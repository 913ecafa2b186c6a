package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.ObjectEntry;

/** File > Actions on the packages root: insert an existing package file. */
public class SSPNamespaceFileActionsMenu extends SSPMenuSnapin
{
	public SSPNamespaceFileActionsMenu()
	{
		super(Res.getString(Res.FILE_ACTIONS_MENU_NAME), Res.getString(Res.FILE_ACTIONS_MENU_DESC), "File%Actions",
			new String[] { Res.getString(Res.ALT_INSERT_SSP) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		SSPNamespaceMenuHandler.insertExistingPackage(shell, oe);
	}
}
