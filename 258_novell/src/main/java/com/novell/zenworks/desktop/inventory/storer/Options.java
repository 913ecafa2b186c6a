/*
 * Holds one package-wide flag, prof, which starts out false.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class Options 
{
	static boolean prof = false;
}
