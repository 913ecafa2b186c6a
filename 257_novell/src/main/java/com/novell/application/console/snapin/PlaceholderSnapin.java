package com.novell.application.console.snapin;

/**
 * Supplies the entries shown under a placeholder of the placeholder namespace.
 */
public interface PlaceholderSnapin extends Snapin
{
	/** @return the ID of the placeholder; entries of one ID are shown once. */
	String getUniqueID();

	String getDisplayName();

	javax.swing.Icon getDisplayIcon();
}
