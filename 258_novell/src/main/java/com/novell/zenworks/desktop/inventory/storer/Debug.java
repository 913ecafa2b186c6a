/*
 * Compile-time switches for parse and database-operator tracing, both on.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class Debug
{
	public static final boolean PARSE_TRACE=true;
	public static final boolean DATABASEOPERATOR_TRACE=true;
}
