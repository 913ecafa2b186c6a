/*
 * Supplies the converter's messages as a list resource bundle, keyed by short names and numeric
 * codes that callers fetch through getString. Keys must be looked up exactly as spelled here.
 * Message 2606 holds {0} and {1} placeholders in MessageFormat style for the caller to fill.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.util.ListResourceBundle;

public class STRConverterResourceBundle extends ListResourceBundle {
public Object[][] getContents() {
        return contents;
}

static final Object[][] contents = {

	{"Error in version",
         "STRConverter: Error in version"},
 
 	{"DN",
	"STRConverter: DN:"},
	
	{"Tree",
	"STRConverter: tree:"},
	
	{"2600",
	"STRConverter: Conv Directory is not found"},

	{"2601",
	"STRConverter: ConvTmp Directory is not found"},

	{"2602",
	"STRConverter: Unable to read Map.ser file"},

	{"2603",
	"STRConverter: Unable to read ass.ser file"},

	{"2604",
	"Starting STRConverter service"},

	{"2605",
	"Stopping STRConverter service"},

	{"2606",
	"STRConverter: Unable to convert {0}.FULL scan will be initiated on {1}"},
	
	{"Copyright",
	"(C)Copyright 2002 Sample Vendor Ltd."},

	{"Rights",
	"All Rights Reserved"},

	{"Map_File",
	"STRConverter:Map file="},

	{"Associtaion_File",
	"STRConverter:Association file="}

};
}
