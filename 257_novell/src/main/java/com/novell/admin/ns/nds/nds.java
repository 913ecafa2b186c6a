package com.novell.admin.ns.nds;

import java.util.ResourceBundle;

/**
 * A class responsible for resource strings of the directory namespace model
 */
class nds
{
    static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ns.nds.NDSResourceBundle");

    static String getString(String key)
    {
        return res.getString(key);
    }
}
