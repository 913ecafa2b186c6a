package com.novell.application.console.snapin;

/**
 * Supplies the entries shown under a placeholder of the placeholder namespace.
 */
public interface PlaceholderSnapin extends Snapin
{
	ObjectEntry[] getObjectEntries();
}
