package com.novell.zenworks.desktop.inventory.selector;

import java.io.File;
import java.io.FilenameFilter;

/*
 * Is a java.io file filter that is used by the Inventory Selector Server to list the STR files in the
 * specified directory. If the file name contains the gmtOrMac value and ends with <code>.str</code> or <code>.STR</code>
 * the boolean method <code>accept(File, String)</code> returns <code>true</code> other wise it returns false.
 */

public class STRGmtMacFilter implements FilenameFilter 
{
	private File dir;

	private String gmtMac=null;
	// constructor reads in the variables.
	public STRGmtMacFilter(String ip) {
		gmtMac=ip;
	}

	// accepts true if and only if the name contains the gmtOrMac value and has the .str or .STR extension
	public boolean accept(File dir, String name) 
	{
		// Matching is case-sensitive on the extension: "x.str" and "x.STR" pass, "x.Str" does not.
		// An empty gmtMac matches every name, and a null one makes indexOf throw
		// NullPointerException.
		if ((name.indexOf(gmtMac) != -1) && 
			((name.endsWith(".str") || (name.endsWith(".STR")))) )
			return true;
		else
			return false;
	}
	
	

	/**
	 * Command-line check: args[0] is the directory and args[1] the text to match. A missing or
	 * non-directory path prints nothing.
	 */
	public static void main(String args[] )
	{	
		File file = null;
		String[] validStrs;
		file =  new File(args[0]);
		
		if(!file.exists() || !file.isDirectory())
			return;
		
		validStrs = file.list(new STRGmtMacFilter(args[1]));
		for(int i=0; i<validStrs.length; i++)
			System.out.println(validStrs[i]);
		
	}
}
