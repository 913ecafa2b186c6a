/*
 * File > Actions menu for a package; item 0 compiles it through PackageMenuHandler and any other
 * item takes it off the list.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.admin.ssp.classes.packagens.SSPMenuSnapin;

/** File > Actions on a package: compile it, or take it off the list. */
public class PackageFileActionsMenu extends SSPMenuSnapin
{
	public PackageFileActionsMenu()
	{
		super(Res.getString(Res.FILE_ACTIONS_MENU_NAME), Res.getString(Res.FILE_ACTIONS_MENU_DESC), "File%Actions",
			new String[] { Res.getString(Res.ALT_COMPILE_PACKAGE), Res.getString(Res.ALT_REMOVE_PACKAGE) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		// Index 0 is the first label, compile; every other index falls through to remove.
		if (item == 0)
			PackageMenuHandler.compilePackage(shell, oe);
		else
			PackageMenuHandler.removePackage(shell, oe);
	}
}
