/*
 * Loads the converter's message bundle once, at class initialisation, for lookups by key such as
 * STRParse's.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.util.ResourceBundle;

/**
 * Constants of the STR converter.
 */
public class STRConverterConstants
{
	/**
	 * If the bundle is missing, getBundle throws MissingResourceException, so this class fails to
	 * initialise.
	 */
	public static ResourceBundle resource = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.strconverter.STRConverterResourceBundle");
}
