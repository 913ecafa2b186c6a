package com.novell.application.zenworks.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The NProp class represents a properties set in which the keys
 * and values are strings.  The list can be saved to and loaded from a file.
 *
 * @see Properties
 */
public class NProp extends Properties
{

	/**
	 * Creates an empty property list with no default values.
     */
	public NProp()
	{
		super();
	}
	
	/**
	 * Creates an empty property list with the specified defaults.
	 *
	 * @param defaults the defaults.
	 */
	public NProp(Properties defaults)
	{
		super(defaults);
	}

	/**
	 * Creates a property list loaded from a property file.
	 * A missing file leaves the list empty.
	 *
	 * @param path	The file location on disk.
	 */
	public NProp(String path) throws IOException
	{
		super();
		try
		{
			load(path);
		}
		catch (FileNotFoundException fnf)
		{
			// Only a missing file is tolerated; other I/O errors propagate.
			return;
		}
	}
	
	/**
	 * Merges the properties list with system properties.
	 *
	 * @return The merged property list.
	 */
	public NProp mergeWithSystem() throws SecurityException
	{
		NProp prop = new NProp();
		Properties systemProp = System.getProperties();
		// System values go in first, so entries of this list override system properties of the
		// same name.
		prop.load(systemProp);

		Enumeration enumKeys = this.keys();
		while (enumKeys.hasMoreElements())
		{
			String key = (String) enumKeys.nextElement();
			// keys() lists only this table's own entries, so defaults given to the constructor are
			// not merged.
			String value = super.getProperty(key);
			if ( value != null)
			{
				prop.put(key,value);
			}
		}
		// This replaces the JVM-wide system properties for all code in the process.
		System.setProperties(prop);
		return prop;
	}

	/**
	 * Copies the string properties of the given list into this one.
	 *	
	 * @param currentProp	The properties to copy.
	 */
	public void load(Properties currentProp)
	{
		Enumeration enumKeys = currentProp.keys();
		while (enumKeys.hasMoreElements())
		{
			// A non-String key makes this cast throw ClassCastException.
			String key = (String) enumKeys.nextElement();
			String value = currentProp.getProperty(key);		
			// getProperty returns null for non-String values, so those entries are skipped.
			if ( value != null)
			{
				put(key, value);
			}
		}
	}
	
	/**
	 * Load the property list from a file.
	 *
	 * @param path	The file location on disk.
	 */
	public void load(String path) throws IOException, FileNotFoundException
	{
		FileInputStream file = new FileInputStream(path);
		try
		{
			super.load(file);
		}
		finally
		{
			file.close();
		}
	}

	/**
	 * Save the property list to a file
	 *
	 * @param path	The file location on disk.
	 */
	public void	save(String path, String header) throws IOException
	{
		FileOutputStream outFile = new FileOutputStream(path);
		try
		{
			super.store(outFile,header);
		}
		finally
		{
			outFile.close();
		}
	}

	/**
	 * Save the property list to a file.  A header is written with default.
	 *
	 * @param path	The file location on disk.
	 */
	public void save(String path) throws IOException
	{
		save(path, "NProp Persistant Properties");
	}

}
