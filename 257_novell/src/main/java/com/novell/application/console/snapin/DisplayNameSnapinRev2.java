package com.novell.application.console.snapin;

/**
 * A display name snapin that can name an entry for a given view type.
 */
public interface DisplayNameSnapinRev2 extends DisplayNameSnapin
{
	String getDisplayName(ObjectEntry entry, int viewType);
}
