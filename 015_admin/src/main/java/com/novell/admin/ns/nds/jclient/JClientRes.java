package com.novell.admin.ns.nds.jclient;

import java.util.ResourceBundle;

/**
 * A class responsible for resource strings in a particular snapin or namespace
 */
class JClientRes
{
    //
    // Public Constants
    //
    
    // The namespace name.
    public static final String NAME                = new String("com.novell.admin.ns.nds.jclient");
    
    //
    // Protected Constants
    //
    
    // Resource keys
    static final   String SNAPIN_NAME              = "s1";
    /**
     * Keys into JClientResourceBundle; looking up a key the bundle lacks throws
     * MissingResourceException.
     */
    static final   String SNAPIN_DESCRIPTION       = "s2";
    
    //
    // Private Constants
    //
    
    static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ns.nds.jclient.JClientResourceBundle");
    
    //
    // Protected Methods
    //
    
    static String getString(String key)
    {
        return res.getString(key);
    }
    
    /**
     * Same lookup for resources that are not strings.
     */
    static Object getObject(String key)
    {
        return res.getObject(key);
    }
    
  }
