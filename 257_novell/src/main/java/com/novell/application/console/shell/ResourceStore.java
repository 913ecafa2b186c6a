package com.novell.application.console.shell;

import java.io.File;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The translated strings and image folders snapins add for their namespaces: strings are
 * looked up in the namespace's resource bundles in the order they were added, icons in its
 * image folders.
 */
class ResourceStore
{
	/** namespace ID -> Vector of bundle names */
	private static Hashtable bundles = new Hashtable();
	/** namespace ID -> Vector of folder paths */
	private static Hashtable imageDirs = new Hashtable();

	private ResourceStore()
	{
	}

	static synchronized void addResBundle(String namespaceId, String bundleName)
	{
		add(bundles, namespaceId, bundleName);
	}

	static synchronized void addImageDir(String namespaceId, String dir)
	{
		add(imageDirs, namespaceId, dir);
	}

	private static void add(Hashtable table, String key, String value)
	{
		Vector v = (Vector) table.get(key);
		if (v == null)
		{
			v = new Vector();
			table.put(key, v);
		}
		if (!v.contains(value))
			v.addElement(value);
	}

	/** @return the string, or null when no bundle of the namespace has it. */
	static synchronized String getTranslatedString(String namespaceId, String key)
	{
		Vector v = (Vector) bundles.get(namespaceId);
		for (int i = 0; v != null && i < v.size(); i++)
		{
			try
			{
				ResourceBundle rb = (ConsoleShell.snapinBundleLoader != null)
					? ConsoleShell.snapinBundleLoader.getBundle((String) v.elementAt(i), ShellStubs.getLocale())
					: ResourceBundle.getBundle((String) v.elementAt(i), ShellStubs.getLocale());
				return rb.getString(key);
			}
			catch (MissingResourceException e)
			{
				D.out("Missing resource " + key + " in " + v.elementAt(i));
			}
		}
		return null;
	}

	/** @return the icon of that file name in the namespace's image folders, or null. */
	static synchronized Icon getIcon(String iconName, String namespaceId)
	{
		Vector v = (Vector) imageDirs.get(namespaceId);
		for (int i = 0; v != null && i < v.size(); i++)
		{
			File f = new File((String) v.elementAt(i), iconName);
			if (f.isFile())
				return new ImageIcon(f.getPath());
		}
		return null;
	}
}
