package com.novell.application.console.snapin;

/**
 * Supplies the displayed names of object entries and object types.
 */
public interface DisplayNameSnapin extends Snapin
{
	String getDisplayName(ObjectEntry entry);

	String getDisplayName(String namespaceUniqueID, String objectTypeName);
}
