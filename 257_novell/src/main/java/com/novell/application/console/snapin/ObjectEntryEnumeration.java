package com.novell.application.console.snapin;

import java.util.Enumeration;

/**
 * An enumeration of object entries.
 */
public interface ObjectEntryEnumeration extends Enumeration
{
	ObjectEntry next();
}
