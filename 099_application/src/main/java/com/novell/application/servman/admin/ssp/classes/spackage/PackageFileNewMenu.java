/*
 * File > New menu for a package; its single item passes the object the menu is shown for to
 * PackageMenuHandler.createComponent.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.admin.ssp.classes.packagens.SSPMenuSnapin;

/** File > New on a package: a new component. */
public class PackageFileNewMenu extends SSPMenuSnapin
{
	public PackageFileNewMenu()
	{
		super(Res.getString(Res.FILE_NEW_MENU_NAME), Res.getString(Res.FILE_NEW_MENU_DESC), "File%New",
			new String[] { Res.getString(Res.ALT_COMPONENT) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		PackageMenuHandler.createComponent(shell, oe);
	}
}
