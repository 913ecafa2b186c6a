/*
 * Looks up the CPK agent's message texts in one resource bundle, loaded for the default locale
 * when the class initializes, so a missing bundle fails class loading rather than a later lookup.
 */
package com.novell.application.zenworks.ted.agents.cpk;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the ResourceBundle used for displaying messages of the CPK agent in the default locale.
 */
public class TEDCPKAgentRes
{
    final static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.agents.cpk.TEDCPKAgentResourceBundle");
    private static final int MISSING_RESOURCE = 1;

    public static String getString(String key)
    {
        try
        {
            return res.getString(key);
        }
        catch (MissingResourceException mre)
        {
            // An absent key becomes an unchecked AdminError with code 1, naming the bundle and the
            // key, instead of a MissingResourceException.
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.cpk.TEDCPKAgentResourceBundle missing resource: " + key);
        }
    }
}
