package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.ObjectEntry;

/** The popup menu of the packages root: a new package, or insert an existing one. */
public class SSPNamespacePopup extends SSPMenuSnapin
{
	public SSPNamespacePopup()
	{
		super(Res.getString(Res.POPUP_MENU_NAME), Res.getString(Res.POPUP_MENU_DESC), "",
			new String[] { Res.getString(Res.ALT_NEW_SSP), Res.getString(Res.ALT_INSERT_SSP) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		if (item == 0)
			SSPNamespaceMenuHandler.createNewPackage(shell, oe);
		else
			SSPNamespaceMenuHandler.insertExistingPackage(shell, oe);
	}
}
