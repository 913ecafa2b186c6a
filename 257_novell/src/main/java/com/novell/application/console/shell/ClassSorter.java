package com.novell.application.console.shell;

import com.novell.application.console.snapin.RegistrationItem;
import com.objectspace.jgl.BinaryPredicate;

/**
 * Orders registration items by the name of their registrar, so that the items of the
 * console's own collection load in the same order whatever the order of the jar entries.
 */
class ClassSorter implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		return name(first).compareTo(name(second)) < 0;
	}

	static String name(Object item)
	{
		String name = ((RegistrationItem) item).getRegistrarName();
		return (name == null) ? "" : name;
	}
}
