package com.novell.application.console.snapin;

/**
 * A view with further views docked beside it.
 */
public interface ExtendedViewSnapin extends ViewSnapin
{
	/** @return the IDs of the views docked beside this one. */
	String[] getExtendedUniqueIDs();
}
