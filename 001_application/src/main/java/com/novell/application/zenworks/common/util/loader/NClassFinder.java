/*
 * For each path that is a folder, gathers class names from class files below it and from jar or
 * zip archives directly in it. It then loads those names through a loader over that folder and
 * those archives and keeps the classes Matches accepts. Each folder gets its own loader, and a
 * Class object already found is not added again.
 */
package com.novell.application.zenworks.common.util.loader;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the concrete classes in folders (class files below them, and jar or zip files in them)
 * that implement the given interfaces: all of them by default, any of them after
 * SetInterfaceesAndFlag(false).
 */
public class NClassFinder
{
	private String[] m_paths;
	private Class[] m_interfaces;
	private boolean m_bAnd = true;

	public NClassFinder(String[] paths, Class[] interfaces)
	{
		m_paths = paths;
		m_interfaces = interfaces;
	}

	/**
	 * @param bAnd true when a class must implement every interface, false for any one
	 */
	public void SetInterfaceesAndFlag(boolean bAnd)
	{
		m_bAnd = bAnd;
	}

	/**
	 * @return the matching classes, or null when none is found
	 */
	public Class[] GetInterfaceClasses()
	{
		Vector found = new Vector();
		for (int i = 0; m_paths != null && i < m_paths.length; i++)
		{
			File dir = new File(m_paths[i]);
			// Paths that are missing or are not folders are skipped without error.
			if (!dir.isDirectory())
				continue;
			Vector urls = new Vector();
			Vector names = new Vector();
			try
			{
				urls.addElement(dir.toURI().toURL());
				// Folder classes are named by their path below the folder: a/b/C.class becomes
				// a.b.C.
				CollectClassNames(dir, "", names);
				File[] files = dir.listFiles();
				for (int j = 0; j < files.length; j++)
				{
					String n = files[j].getName().toLowerCase();
					if (files[j].isFile() && (n.endsWith(".jar") || n.endsWith(".zip")))
					{
						Vector jarNames = new Vector();
						try
						{
							JarFile jar = new JarFile(files[j]);
							for (Enumeration e = jar.entries(); e.hasMoreElements();)
							{
								String en = ((JarEntry) e.nextElement()).getName();
								// The six characters of .class are dropped and slashes become
								// dots, so com/x/Y.class gives com.x.Y; unlike folder classes,
								// names containing $ are kept.
								if (en.endsWith(".class"))
									jarNames.addElement(en.substring(0, en.length() - 6).replace('/', '.'));
							}
							jar.close();
						}
						catch (Exception ex)
						{
							// unreadable archive: skipped
							continue;
						}
						// An archive's URL and names are added only after all of its entries were
						// read, so an unreadable archive adds nothing.
						urls.addElement(files[j].toURI().toURL());
						for (Enumeration e = jarNames.elements(); e.hasMoreElements();)
							names.addElement(e.nextElement());
					}
				}
			}
			catch (Exception e)
			{
				// A failure while building the URL list drops the whole folder.
				continue;
			}
			URL[] u = new URL[urls.size()];
			urls.copyInto(u);
			ClassLoader loader = new URLClassLoader(u, NClassFinder.class.getClassLoader());
			for (Enumeration e = names.elements(); e.hasMoreElements();)
			{
				try
				{
					// With false, classes are not initialized, so no static initializer runs just
					// for the test; a class that fails to load or link is skipped by the catch.
					Class c = Class.forName((String) e.nextElement(), false, loader);
					if (Matches(c) && !found.contains(c))
						found.addElement(c);
				}
				catch (Throwable t)
				{
					// not loadable: skipped
				}
			}
		}
		// An empty result is null, not an empty array.
		if (found.size() == 0)
			return null;
		Class[] result = new Class[found.size()];
		found.copyInto(result);
		return result;
	}

	private boolean Matches(Class c)
	{
		// Interfaces, abstract classes and non-public classes are rejected before any interface is
		// checked.
		if (c.isInterface() || java.lang.reflect.Modifier.isAbstract(c.getModifiers())
			|| !java.lang.reflect.Modifier.isPublic(c.getModifiers()))
			return false;
		// With no interfaces given, nothing matches.
		if (m_interfaces == null || m_interfaces.length == 0)
			return false;
		// In all mode the loop returns false at the first missing interface and true after the
		// last one; in any mode it returns true at the first one present and false when none is.
		for (int i = 0; i < m_interfaces.length; i++)
		{
			boolean is = m_interfaces[i].isAssignableFrom(c);
			if (m_bAnd && !is)
				return false;
			if (!m_bAnd && is)
				return true;
		}
		return m_bAnd;
	}

	private static void CollectClassNames(File dir, String prefix, Vector names)
	{
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			String n = files[i].getName();
			// File names containing $ are skipped.
			if (files[i].isDirectory())
				CollectClassNames(files[i], prefix + n + ".", names);
			else if (n.endsWith(".class") && n.indexOf('$') < 0)
				names.addElement(prefix + n.substring(0, n.length() - 6));
		}
	}
}
