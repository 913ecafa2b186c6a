/*
 * Pairs a file offset with a version number; toString prints them as (offset,version).
 */
package com.novell.zenworks.desktop.inventory.strconverter;

public class STRFileVersionAndOffset
{
	public long offset;
	public int version;

	public STRFileVersionAndOffset(long offset, int version)
	{
		this.offset = offset;
		this.version = version;
	}
	
	public String toString()
	{
		return "(" + offset + "," + version + ")";
	}
}
