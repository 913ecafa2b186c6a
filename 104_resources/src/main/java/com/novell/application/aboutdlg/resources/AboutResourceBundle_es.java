/*
 * Supplies the Spanish strings for an about dialog through the standard ListResourceBundle
 * mechanism. Each public constant is a lookup key, and the contents table pairs each key with its
 * translated text. Callers pass a constant to getString on the bundle resolved for a Spanish
 * locale, and getContents hands the table to the base class, which builds its lookup map from it.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * This is the Spanish resource bundle
 */
public final class AboutResourceBundle_es extends ListResourceBundle
{
	/**
	 * Each key's value equals its own name, so the constant and the plain literal find the same
	 * entry; a key absent from the table makes getString throw MissingResourceException unless a
	 * parent bundle supplies it.
	 */
	public static final String  ABOUT = "ABOUT";	// NOI18N
	public static final String  ABOUT_TITLE = "ABOUT_TITLE";	// NOI18N
	public static final String  ABOUT_SNAPINS = "ABOUT_SNAPINS";	// NOI18N
	public static final String  ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";	// NOI18N
	public static final String  ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";	// NOI18N
	public static final String  BROWSER_ERROR_TITLE = "BROWSER_ERROR_TITLE";	// NOI18N
	public static final String  BROWSER_ERROR_MSG = "BROWSER_ERROR_MSG";	// NOI18N
	public static final String  COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";	// NOI18N
	public static final String  COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";	// NOI18N
	public static final String  OK_BTTN = "OK_BTTN";	// NOI18N
	public static final String  JDK_VER_TEXT = "JDK_VER_TEXT";	// NOI18N
	public static final String  JVM_VER_TEXT = "JVM_VER_TEXT";	// NOI18N
	public static final String  PATENT_TEXT = "PATENT_TEXT";	// NOI18N
	public static final String  REGISTERED_SNAPINS = "REGISTERED_SNAPINS";	// NOI18N
	public static final String  RELEASE_VER_TEXT = "RELEASE_VER_TEXT";	// NOI18N
	public static final String  REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";	// NOI18N


	static private final Object[][] contents =
	{
		{ABOUT, "Acerca de ConsoleOne..."},	// NOI18N
		{ABOUT_TITLE, "Acerca de ConsoleOne"},	// NOI18N
		{ABOUT_SNAPINS, "Acerca de los integrables..."},	// NOI18N
		{ABOUT_SNAPINS_TITLE, "Acerca de los integrables de ConsoleOne"},	// NOI18N
		{ABOUT_SNAPIN_TITLE, "Detalles de los integrables de ConsoleOne"},	// NOI18N
		{BROWSER_ERROR_TITLE, "Error de navegador/URL"},	// NOI18N
		{BROWSER_ERROR_MSG, "No se puede mostrar el URL..."},	// NOI18N
		{COPYRIGHT_TEXT1, "Copyright (c) 1997-2003 Example Software, Inc."},	// NOI18N
		{COPYRIGHT_TEXT2, "Reservados todos los derechos."},	// NOI18N
		{PATENT_TEXT, "Patentes EE.UU. 5,983,234; 6,002,398; patentes pendientes."},	// NOI18N
		{REGISTERED_SNAPINS, "Integrables de ConsoleOne registrados:"},	// NOI18N
		{RELEASE_VER_TEXT, "Versi\u00f3n"},	// NOI18N
		{JDK_VER_TEXT, "JDK "},	// NOI18N
		{JVM_VER_TEXT, "JVM "},	// NOI18N
		{REQUIRED_C1_VER_TEXT, " de ConsoleOne "},	// NOI18N
		{OK_BTTN, "  Aceptar"},	// NOI18N
		
	};

	/** Implementation of ListResourceBundle. */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy; the base class reads it when it
		// first builds its lookup table.
		return contents;
	}
}
