package com.novell.application.console.snapin;

/**
 * A view whose selection the shell can change.
 */
public interface MutableSelectionSet extends SelectionSet
{
	void setSelectedObjects(ObjectEntryCollection selection);

	void addSelectedObjects(ObjectEntryCollection selection);

	void clearSelection();

	void selectAll();

	void ensureObjectIsVisible(ObjectEntry oe);
}
