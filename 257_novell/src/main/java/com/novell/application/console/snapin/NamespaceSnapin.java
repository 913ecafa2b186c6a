package com.novell.application.console.snapin;

/**
 * A namespace: the source of the object entries the shell browses.
 */
public interface NamespaceSnapin extends Snapin
{
	/** @return the unique ID that object types and scopes use to name this namespace. */
	String getUniqueID();

	ObjectEntry[] getInitialObjectEntries() throws SnapinException;

	ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier) throws SnapinException;

	ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifier) throws SnapinException;

	ObjectType[] getObjectTypes(ObjectEntry objectEntry) throws SnapinException;

	String getFullName(ObjectEntry oe);

	ObjectEntry getObjectEntry(String fullName) throws SnapinException;
}
