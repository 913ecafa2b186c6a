/*
 * Reads localized strings, objects, fonts, numbers and images from one resource bundle that is
 * loaded when the class initialises. Each getter has two forms. One passes on
 * MissingResourceException, and the other substitutes a default when the key is absent.
 */
package com.novell.application.installwizard.objectselector;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resources
{
	/**
	 * getBundle throws MissingResourceException during class initialisation if the bundle cannot
	 * be found, so the first use of any member fails.
	 */
	public static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.installwizard.objectselector.OESResourceBundle");
	public static Font DEFAULT_FONT = null;
  
	public static Font getDefaultFont()
	{
		if (DEFAULT_FONT == null)
		{
			// The font is created on first use and cached in a public static field, so later calls
			// return that same instance.
			DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 11);
		} 
		return DEFAULT_FONT;
	}
   
	public static Object getObject(String key) throws MissingResourceException
	{
		Object ret  = null;
      
		try
		{
			ret = res.getObject(key);
		} 
			catch (MissingResourceException e)
			{
				// The exception is rethrown unchanged, so callers see the same result as an
				// uncaught lookup.
				throw e;
			} 
      
		return ret;
	} 
   
   
	public static Object getObject(String key,Object myDefault) throws MissingResourceException
	{
		Object ret  = null;
      
		try
		{
			ret = res.getObject(key);
		} 
			catch (MissingResourceException e)
			{
		      ret = myDefault;
			} 
      
		return ret;
	} 
   
	/**
	 * ObjectEntrySelector's createJButton and putTitle depend on this throwing for a missing key,
	 * so they can fall back to their built-in text.
	 */
	public static String getString(String key) throws MissingResourceException
	{
		String ret  = null;
      
		try
		{
			ret = res.getString(key);
		} 
			catch (MissingResourceException e)
			{
				throw e;
			} 
      
		return ret;
	} 
   
   
	public static String getString(String key, String myDefault)
	{
		String ret  = null;
      
		try
		{
			ret = res.getString(key);
		} 
			catch (MissingResourceException e)
			{
				ret = myDefault;
			} 
      
		return ret;
	} 
  
  
	public static Image getImage(String name)
	{
		Image image = null;
		
		// "com" is prepended with no separator, so "/a.gif" becomes "com/a.gif", which getResource
		// resolves relative to the bundle class's package.
		String qualName = "com" + name;
		URL url = res.getClass().getResource(qualName);
		
		if (url != null)
		{
			image = (Toolkit.getDefaultToolkit().getImage(url));
		} 
		return image;
	} 
  
  
  
	public static Font getFont(String key) throws MissingResourceException
	{
		Font ret  = null;
      
      
		try
		{
			// Only a missing key is caught; a value stored under the key that is not a Font raises
			// ClassCastException.
			ret = (Font)res.getObject(key);
		} 
		catch (MissingResourceException e)
		{
			ret = getDefaultFont();
		} 
      
		return ret;
	} 
  
	public static Font getFont(String key,Font fallback )
	{
		Font ret  = null;
      
		try
		{
			ret = (Font)res.getObject(key);
		} 
		catch (MissingResourceException e)
		{
			ret = fallback;
		} 
      
		return ret;
	} 
  
	public static int getInt(String key, int myDefault)
	{
		int ret  = 0;
      
		try
		{
			// A value that is not an Integer raises ClassCastException even in this defaulting
			// form.
			ret = ((Integer)res.getObject(key)).intValue();
		} 
			catch (MissingResourceException e)
			{
				ret = myDefault;
			} 
      
		return ret;
	} 
  
	public static int getInt(String key) throws MissingResourceException
	{
		int ret  = 0;
      
		try
		{
			ret = ((Integer)res.getObject(key)).intValue();
		} 
			catch (MissingResourceException e)
			{
				throw e;
			} 
      
		return ret;
	} 
  
	public static float getFloat(String key, float myDefault)
	{
		float ret  = 0;
      
		try
		{
			// A value that is not a Float raises ClassCastException, which is not replaced by
			// myDefault.
			ret = ((Float)res.getObject(key)).floatValue();
		} 
			catch (MissingResourceException e)
			{
				ret = myDefault;
			} 
      
		return ret;
	} 
  
	public static float getFloat(String key) throws MissingResourceException
	{
		float ret  = 0;
      
		try
		{
			ret = ((Float)res.getObject(key)).floatValue();
		} 
			catch (MissingResourceException e)
			{
				throw e;
			} 
      
		return ret;
	} 
  
  
}
