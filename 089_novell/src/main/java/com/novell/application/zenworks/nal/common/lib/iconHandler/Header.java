package com.novell.application.zenworks.nal.common.lib.iconHandler;

/**
 * A header read from an executable, icon or bitmap file, described as a table of field names and
 * their values for display.
 */
interface Header
{
    /** Names of the header's fields, in file order. */
    String[] getFields();

    /** Size of the header in bytes. */
    int getSize();

    /** Name of the header. */
    String getTitle();

    /** The fields' values as text, matching getFields. */
    String[] getValues();
}
