package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ConsoleResources 
{
    /**
     * The bundle is loaded once, when the class initializes. If it cannot be found, getBundle
     * throws MissingResourceException, the class fails to initialize, and every later use of
     * ConsoleResources fails with it.
     */
    private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.application.console.consolesnapins.resources.ConsoleResourceBundle");
   
    private static Font DEFAULT_FONT = null;
    
    /**
     * Get default font.
     * @return Font The default font
     */
    public static Font getDefaultFont()
    {
        // This lazy creation is not synchronized. Concurrent first calls may each build a font,
        // but every caller still gets an equivalent plain 11-point Dialog font.
        if (DEFAULT_FONT == null)
        {
            DEFAULT_FONT  = new Font( "Dialog", Font.PLAIN, 11 );
        }
        return DEFAULT_FONT;
    }

    /**
     * Get the Object associated with this key. Throws MissingResourceException if
     * the resource does not exist.
     */
    public static Object getObject(String key)
            throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        Object obj = null;
        try
        {
            obj = res.getObject(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, throwing exception to caller:" + key );
            throw e;
        }
        return obj;
    }

    /**
     * Get the Object associated with this key. Returns defVal if
     * the resource does not exist.
     */
    public static Object getObject(String key, Object defVal)
            throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        Object obj = null;
        try
        {
            obj = res.getObject(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, returning default:" + key );
            obj = defVal;
        }
        return obj;
    }

    /**
     * Get the String associated with this key. Throws MissingResourceException if
     * the resource does not exist.
     */
    public static String getString(String key)
            throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        Object obj = null;
        try
        {
            // The key is looked up twice. A missing key throws from this first lookup, so the
            // catch below covers both lookups. A value that is not a String makes getString throw
            // ClassCastException, which is not caught here.
            D.assert_(res.getObject(key) instanceof String);
            obj = res.getString(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, throwing exception to caller:" + key );
            throw e;
        }
        return (String)obj;
    }

    /**
     * Get the String associated with this key. Returns defVal if
     * the resource does not exist.
     */
    public static String getString(String key, String defVal)
    {
        D.assert_(key != null && !key.equals(""));
        String str = null;
        try
        {
            D.assert_(res.getObject(key) instanceof String);
            // Only a missing key yields defVal. A key bound to a non-String value still throws
            // ClassCastException from getString.
            str = res.getString(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, returning default:" + key );
            str = defVal;
        }
        return str;
    }

    /**
     * Get the Image file with this name from the images resource folder. 
     * Returns null if the resource does not exist.
     */
    public static Image getImage(String key)
    {
        D.assert_(key != null && !key.equals(""));
        Image img = null;
        // The key is a file name inside the images folder. For example, "x.gif" becomes
        // "/com/novell/application/console/consolesnapins/resources/images/x.gif". The leading
        // slash makes the lookup absolute instead of relative to the package of the bundle's
        // class.
        String imageName = "/com/novell/application/console/consolesnapins/resources/images/" + key;
        // getResource returns null when no such file exists, which leaves img null and makes this
        // method return null.
        URL url = res.getClass().getResource(imageName);
        if (url != null) 
            img = Toolkit.getDefaultToolkit().getImage(url);
        if (img == null) D.out ("ConsoleResources::getImage, could not load image file:" + key);
        return img;
    }

    /**
     * Get the Font associated with this key. 
     * Returns the default font if the resource does not exist.
     */
    public static Font getFont(String key)
            throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        Font font = null;
        try
        {
            D.assert_(res.getObject(key) instanceof Font);
            // The cast requires the bundle to store a Font object. Any other type throws
            // ClassCastException rather than falling back.
            font = (Font)res.getObject(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource:" + key );
            // A missing key gives the shared default font, so MissingResourceException never
            // leaves this method.
            font = getDefaultFont();
        }
        return font;
    }

    /**
     * Get the Font associated with this key.
     * Returns defVal if the resource does not exist.
     */
    public static Font getFont(String key, Font defVal)
    {
        D.assert_(key != null && !key.equals(""));
        Font font = null;
        try
        {
            D.assert_(res.getObject(key) instanceof Font);
            font = (Font)res.getObject(key);
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource:" + key );
            font = defVal;
        }
        return font;
    }

    /**
     * Get the integer associated with this key.
     * Returns defInt if the resource does not exist.
     */
    public static int getInt(String key, int defInt)
    {
        D.assert_(key != null && !key.equals(""));
        int ret = 0;
        try
        {
            D.assert_(res.getObject(key) instanceof Integer);
            // The value must be stored as an Integer. A String such as "5" throws
            // ClassCastException instead of returning defInt.
            ret = ((Integer)res.getObject(key)).intValue();
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, returning default passed in:" + key );
            ret = defInt;
        }
        return ret;
    }

    /**
     * Get the integer associated with this key.
     * Throws MissingResourceException if the resource does not exist.
     */
    public static int getInt(String key)
        throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        int ret = 0;
        try
        {
            D.assert_(res.getObject(key) instanceof Integer);
            ret = ((Integer)res.getObject(key)).intValue();
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, throwing exception to caller:" + key );
            throw e;
        }
        return ret;
    }

    /**
     * Get the float associated with this key.
     * Returns defaultFloat if the resource does not exist.
     */
    public static float getFloat(String key, float defaultFloat)
    {
        D.assert_(key != null && !key.equals(""));
        float ret = 0;
        try
        {
            D.assert_(res.getObject(key) instanceof Float);
            // The value must be stored as a Float. A Double or an Integer throws
            // ClassCastException instead of returning defaultFloat.
            ret = ((Float)res.getObject(key)).floatValue();
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, returning default passed in:" + key );
            ret = defaultFloat;
        }
        return ret;
    }

    /**
     * Get the float associated with this key.
     * Throws MissingResourceException if the resource does not exist.
     */
    public static float getFloat(String key)
        throws MissingResourceException
    {
        D.assert_(key != null && !key.equals(""));
        float ret = 0;
        try
        {
            D.assert_(res.getObject(key) instanceof Float);
            ret = ((Float)res.getObject(key)).floatValue();
        }
        catch (MissingResourceException e)
        {
            // Handy debug code
            D.out ("Missing resource, throwing exception to caller:" + key );
            throw e;
        }
        return ret;
    }
}
