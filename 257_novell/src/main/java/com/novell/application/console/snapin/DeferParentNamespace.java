package com.novell.application.console.snapin;

/**
 * A namespace that creates entries before it knows their parents; ObjectEntry.getParent asks it
 * for the parent and name on first use.
 */
public interface DeferParentNamespace
{
	ObjectEntryParentAndName getParentAndName(ObjectEntry oe) throws SnapinException;
}
