package com.novell.beans.NWBind;

/**
 * The names of the bindery's fields (properties).
 */
public interface NWBindFieldNames
{
}
