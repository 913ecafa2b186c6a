package com.novell.application.console.shell;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Orders the registration items of auto-detected registrars by registrar name, so that their
 * order does not depend on the order of the zip entries or of the directory listing.
 */
class AutoDetectedClassSorter implements BinaryPredicate
{
	public boolean execute(Object first, Object second)
	{
		return ClassSorter.name(first).compareTo(ClassSorter.name(second)) < 0;
	}
}
