/*
 * Popup menu for a package with three items, new component, compile and remove, each passed to
 * PackageMenuHandler with the object the menu is shown for.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.admin.ssp.classes.packagens.SSPMenuSnapin;

/** The popup menu of a package: a new component, compile, remove. */
public class PackagePopup extends SSPMenuSnapin
{
	public PackagePopup()
	{
		super(Res.getString(Res.POPUP_MENU_NAME), Res.getString(Res.POPUP_MENU_DESC), "",
			new String[] { Res.getString(Res.ALT_NEW_COMPONENT), Res.getString(Res.ALT_COMPILE),
				Res.getString(Res.ALT_REMOVE_PACKAGE) });
	}

	protected void run(int item, ObjectEntry oe)
	{
		// Indexes follow the label order: 0 creates a component, 1 compiles, and anything else
		// removes.
		if (item == 0)
			PackageMenuHandler.createComponent(shell, oe);
		else if (item == 1)
			PackageMenuHandler.compilePackage(shell, oe);
		else
			PackageMenuHandler.removePackage(shell, oe);
	}
}
