package com.novell.application.servman.common;

/**
 * A key and its value, as the enumerations of a DiskHashTable return them.
 */
public class KeyValue
{
	public Object key;
	public Object value;
}
