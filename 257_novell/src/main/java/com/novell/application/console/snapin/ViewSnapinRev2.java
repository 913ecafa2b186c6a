package com.novell.application.console.snapin;

/**
 * A view whose selection is an ObjectEntryCollection.
 */
public interface ViewSnapinRev2 extends ViewSnapin
{
}
