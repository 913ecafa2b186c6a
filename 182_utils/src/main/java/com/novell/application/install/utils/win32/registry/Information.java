/*
 * Plain public integer fields holding counts, sizes and last write time of a registry key.
 */
package com.novell.application.install.utils.win32.registry;

/**
 * The information class. 
 *
 */

public class Information
{
	public int subKeyCount;
	public int maxSubKeyNameLength;
	public int valueCount;
	public int maxValueNameLength;
	public int maxValueSize;
	public int lastWriteTime;
}
