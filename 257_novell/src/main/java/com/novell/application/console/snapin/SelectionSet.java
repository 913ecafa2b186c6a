package com.novell.application.console.snapin;

/**
 * A view whose selection the shell can read.
 */
public interface SelectionSet
{
	ObjectEntryCollection getSelectedObjects();
}
