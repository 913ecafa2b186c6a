package com.novell.admin.ns.nds.jndi;

import java.util.ResourceBundle;

/**
 * A class responsible for resource strings of the JNDI namespace
 */
class JNDIRes
{
    // Resource keys
    static final String SNAPIN_NAME        = "s1";
    static final String SNAPIN_DESCRIPTION = "s2";

    static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ns.nds.jndi.JNDIResourceBundle");

    static String getString(String key)
    {
        return res.getString(key);
    }

    static Object getObject(String key)
    {
        return res.getObject(key);
    }
}
