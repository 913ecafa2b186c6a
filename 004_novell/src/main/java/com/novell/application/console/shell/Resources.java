package com.novell.application.console.shell;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**  Resources is responsible for loading and managing Icons, Images,
 *   default style information from properties files.
 *   For now all methods are static, and all state is static.
 */
public class Resources 
{
    /**
     * Stays null until setBundle() runs. Every getter except getDefaultFont dereferences it, so
     * setBundle() must be called first.
     */
    private static ResourceBundle res;
    public static Font DEFAULT_FONT = null;

    /**
     * public static methods for return items from resource file
     */


    /**
     *  Gets the default font for this installation.
     *  @return  default Font
     */

    public static Font getDefaultFont()
    {
        // Created lazily as Dialog, plain, 11 pt. The field is public, so any non-null value
        // assigned to it beforehand is returned instead.
        if (DEFAULT_FONT == null) 
        {
            DEFAULT_FONT = new Font("Dialog", Font.PLAIN , 11);
        }
        return DEFAULT_FONT;
    }

    static void setBundle()
    {
        res = ConsoleShell.
            snapinBundleLoader.getBundle("com.novell.application." + 
                                         "console.shell.resources.ConsoleOneResourceBundle");
    }

    public static Object getObject(String keyName) 
        throws java.util.MissingResourceException
    {
        D.assert_(keyName != null && !keyName.equals(""));
        Object ret = null;
        try
        {
            ret = res.getObject(keyName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, throwing exception to caller:" + keyName);
            // bring it up to the level that the client knows both that:
            //  a) the resource is missing, and b) that there is a problem
            throw e;
        }
        return ret;
    }

    /**
     * Despite the throws clause, a missing key never escapes here. defaultObject is returned, even
     * when it is null.
     */
    public static Object getObject(String keyName, Object defaultObject) 
        throws java.util.MissingResourceException
    {
        D.assert_(keyName != null && !keyName.equals(""));
        Object ret = null;
        try
        {
            ret = res.getObject(keyName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, returning default:" + keyName);
            ret = defaultObject;
        }

        return ret;
    }

    public static String getString(String keyName) 
        throws java.util.MissingResourceException
    {
        D.assert_(keyName != null && !keyName.equals(""));
        String ret = null;
        try
        {
            // Java evaluates the argument before the call, so a missing key already throws
            // MissingResourceException here, inside the try.
            D.assert_(res.getObject(keyName) instanceof String);
            // Only a missing key is handled. A non-String value makes getString throw
            // ClassCastException, which is not caught.
            ret =  res.getString(keyName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, throwing exception to caller:" + keyName);
            // bring it up to the level that the client knows both that:
            //  a) the resource is missing, and b) that there is a problem
            throw e;
        }
        return ret;
    }
    public static String getString(String keyName, String defaultString) 
    {
        D.assert_(keyName != null && !keyName.equals(""));
        String ret = null;
        try
        {
            D.assert_(res.getObject(keyName) instanceof String);
            ret =  res.getString(keyName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, returning default:" + keyName);
            ret =  defaultString;
        }
        return ret;
    }


    /**
     * imageName is appended to an absolute class-path prefix. For example, "x.gif" becomes
     * "/com/novell/application/console/shell/resources/images/x.gif", resolved through the
     * bundle's class. Returns null if the file is not found.
     */
    public static Image getImage(String imageName)
    {
        D.assert_(imageName != null && !imageName.equals(""));
        Image image = null;
        // concatenate the directory prefix
        String urlStr = "/com/novell/application/console/shell/resources/images/";
        urlStr += imageName;

        URL url = res.getClass().getResource(urlStr);

        if (url != null)
            image = Toolkit.getDefaultToolkit().getImage(url);

        D.assert_(image != null, "Cannot load image file:" + imageName);

        return image;
    }

    /**
     * Unlike getString and getInt without a default, a missing key does not throw despite the
     * throws clause. It falls back to getDefaultFont().
     */
    public static Font getFont(String fontName) 
        throws java.util.MissingResourceException
    {
        D.assert_(fontName != null && !fontName.equals(""));
        Font font = null;
        try
        {
            // TODO: pool objects!
            D.assert_(res.getObject(fontName) instanceof Font);
            // A value that is not a Font throws ClassCastException from the cast. That exception
            // is not caught.
            font =  (Font) res.getObject(fontName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource:" + fontName);
            font =  getDefaultFont();
        }
        return font;
    }


    public static Font getFont(String fontName, Font defaultFont) 
    {
        D.assert_(fontName != null && !fontName.equals(""));
        Font font = null;
        try
        {
            // TODO: pool objects!
            D.assert_(res.getObject(fontName) instanceof Font);
            font =  (Font) res.getObject(fontName);
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource:" + fontName);
            font =  defaultFont;
        }
        return font;
    }

    /**
     * The default covers only a missing key. A value of another type, such as a String "5", still
     * fails the Integer cast and throws.
     */
    public static int getInt(String keyName,  int defaultValue) 
    {
        D.assert_(keyName != null && !keyName.equals(""));
        int ret = 0;
        try
        {
            D.assert_(res.getObject(keyName) instanceof Integer);
            Integer boxed = (Integer) res.getObject(keyName);
            ret = boxed.intValue();
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, returning default passed in:" + keyName);
            ret = defaultValue;
        }
        return ret;
    }
    public static int getInt(String keyName) 
        throws java.util.MissingResourceException
    {
        D.assert_(keyName != null && !keyName.equals(""));
        int ret = 0;
        try
        {
            D.assert_(res.getObject(keyName) instanceof Integer);
            Integer boxed = (Integer) res.getObject(keyName);
            ret = boxed.intValue();
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, throwing exception to caller:" + keyName);
            // bring it up to the level that the client knows both that:
            //  a) the resource is missing, and b) that there is a problem
            throw e;
        }
        return ret;
    }

    /**
     * Only a Float entry is accepted. A Double or Integer value fails the cast instead of yielding
     * defaultValue.
     */
    public static float getFloat(String keyName,  float defaultValue) 
    {
        D.assert_(keyName != null && !keyName.equals(""));
        float ret = 0;
        try
        {
            D.assert_(res.getObject(keyName) instanceof Float);
            Float boxed = (Float) res.getObject(keyName);
            ret = boxed.floatValue();
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, returning default passed in:" + keyName);
            ret = defaultValue;
        }
        return ret;
    }
    public static float getFloat(String keyName) 
        throws java.util.MissingResourceException
    {
        D.assert_(keyName != null && !keyName.equals(""));
        float ret = 0;
        try
        {
            D.assert_(res.getObject(keyName) instanceof Float);
            Float boxed = (Float) res.getObject(keyName);
            ret = boxed.floatValue();
        }
        catch (MissingResourceException e)
        {
            D.out("Missing resource, throwing exception to caller:" + keyName);
            // bring it up to the level that the client knows both that:
            //  a) the resource is missing, and b) that there is a problem
            throw e;
        }
        return ret;
    }
}
