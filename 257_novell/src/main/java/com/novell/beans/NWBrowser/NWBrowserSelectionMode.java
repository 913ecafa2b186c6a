package com.novell.beans.NWBrowser;

/**
 * The selection modes of an NWBrowser (the values of the tree selection model's modes).
 */
public interface NWBrowserSelectionMode
{
    /** One node at a time. */
    int SINGLE_SELECTION = 1;

    /** One run of adjacent nodes. */
    int CONTIGUOUS_SELECTION = 2;

    /** Any nodes. */
    int DISCONTIGUOUS_SELECTION = 4;
}
