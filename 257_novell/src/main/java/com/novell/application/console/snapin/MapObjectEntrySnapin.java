package com.novell.application.console.snapin;

/**
 * Maps an object entry of one namespace to the matching entry of another.
 */
public interface MapObjectEntrySnapin extends Snapin
{
	ObjectEntry mapObjectEntry(ObjectEntry oe) throws SnapinException;
}
