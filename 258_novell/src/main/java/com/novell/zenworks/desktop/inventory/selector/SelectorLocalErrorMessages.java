/*
 * Supplies the selector's English console and error texts as a ListResourceBundle keyed by message
 * name, with getContents handing back one shared static table.
 */
package com.novell.zenworks.desktop.inventory.selector;

import java.util.ListResourceBundle;

public class SelectorLocalErrorMessages extends ListResourceBundle
{
	/**
	 * Returns the static table itself, not a copy; ListResourceBundle reads it to build its key
	 * lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Each row is a key and its text. The number-format and sequence-number texts end in a space,
	 * so any text appended after them stays separated.
	 */
	static final Object[][] contents = 
	{
		{"ERROR_INVALID_CIM","Bitmap and CIM Section does not Match"},
		{"ERROR_INVALID_NUMBER_FORMAT","Invalid Number format in "},
		{"ERROR_INVALID_MAGIC_NUMBER","Magic Number Mismatch"},
		{"ERROR_INVALID_EOF","EOF not found"},
		{"ERROR_INVALID_IDENTIFICATION","Invalid Identification section"},
		{"ERROR_INVALID_SEQUENCE_NUMBER","Invalid Sequence Number "},
		{"ERROR_SCANDIR_NOT_FOUND","Scan Directory not found"},
		{"ERROR_DBDIR_NOT_FOUND","Database  Directory not found"},
		{"ERROR_ENT_MERGE_NOT_FOUND","ENT_MERGE  Directory not found"},
		{"ERROR_INVALID_STRFILENAME","Invalid STR File Name"},
		{"STARTING_SELECTOR_SERVICE","Starting Selector Service"},
		{"STOPPING_SELECTOR_SERVICE","Attempting to Stop Selector Service"},
		{"PAUSING_SELECTOR_SERVICE","Attempting to Pause Selector Service"},
		{"STOPPED_SELECTOR_SERVICE","Selector Service Stopped "},
		{"PAUSED_SELECTOR_SERVICE","Selector Service Paused"},
		{"RESUME_SELECTOR_SERVICE","Resuming Selector Service"},


	};

}
