package com.novell.application.console.snapin;

import javax.swing.Icon;

/**
 * Supplies the icons of the object entries of a namespace.
 */
public interface DisplayIconSnapin extends Snapin
{
	Icon getDisplayIcon(ObjectEntry entry);

	Icon getDisplayIcon(String namespaceUniqueID, String objectTypeName);

	boolean doesIconChangePerEntry(ObjectType objectType);
}
