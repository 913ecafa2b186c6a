/*
 * Static front over one Persistence store, read from ShellPrefs.ser; load() must run before any
 * other method because the store is null until then, and save() writes the store back.
 */
package com.novell.application.console.shell;

import com.novell.utility.persistence.Persistence;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

class ShellPreferences
{
private static Persistence persist = null;
private	static Hashtable table = new Hashtable();

	static String getValue(String key)
	{	
		return persist.getValue(key);
	}
	
	/**
	 * When the key is absent the default is written into the store and returned, so later reads of
	 * that key, and a save, include it.
	 */
	static String getValue(String key, String value)
	{
		if (persist.containsObject(key) == false)
		{
			persist.setValue(key, value);
			return value;
		}
		return persist.getValue(key);
	}
	
	static String setValue(String key, String value)
	{
		return persist.setValue(key, value);
	}
	
	static boolean containsObject(String fullClassName)
	{
		return persist.containsObject(fullClassName);
	}
	
	static Object removeObject(String fullClassName)
	{
		return persist.removeObject(fullClassName);
	}
	
	static Object getObject(String fullClassName)
	{
		return persist.getObject(fullClassName);
	}

	static void setObject(String fullClassName, Serializable obj)
	{
		persist.setObject(fullClassName, obj);
	}

	static void load()
	{
		// In the -prefdir folder, or in the working folder without one.
		persist = new Persistence(new File(System.getProperty("consoleone.preferences.dir", "."), "ShellPrefs.ser").getPath());
	}
	
	static void save()
	{
		persist.save();
	}
}
