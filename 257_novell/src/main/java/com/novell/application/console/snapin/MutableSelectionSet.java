package com.novell.application.console.snapin;

/**
 * A view whose selection the shell can change.
 */
public interface MutableSelectionSet
{
	void setSelectedObjects(ObjectEntryCollection selection);

	void addSelectedObjects(ObjectEntryCollection selection);

	void clearSelection();

	void selectAll();

	void ensureObjectIsVisible(ObjectEntry oe);
}
