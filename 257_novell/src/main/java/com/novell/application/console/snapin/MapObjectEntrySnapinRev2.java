package com.novell.application.console.snapin;

/**
 * A mapping snapin that names the namespace it maps into and can tell beforehand whether it
 * maps a given entry.
 */
public interface MapObjectEntrySnapinRev2 extends MapObjectEntrySnapin
{
	String getTargetNamespaceOfMapping();

	boolean canMapObjectEntry(ObjectEntry oe);
}
