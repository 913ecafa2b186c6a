/*
 * Looks up strings in one resource bundle, which is loaded once when the class initialises. If the
 * bundle itself is missing, that load fails with ExceptionInInitializerError. A missing key comes
 * back as an AdminError with code MISSING_RESOURCE rather than as a MissingResourceException.
 */
package com.novell.application.zenworks.ted.agents.msi;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** 
 * Holds the ResourceBundle used for displaying messages of the MSI agent
 * in the default locale.
 */
public class TEDMSIAgentRes
{
    // The resource bundle for this class
    final static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.agents.msi.TEDMSIAgentResourceBundle");
    private static final int MISSING_RESOURCE = 1;

    public static String getString(String key)
    {
       String returnValue = "";
       try
       {
          returnValue = res.getString(key);
       }
       catch (MissingResourceException mre)
      {
          // The message includes the key, so the missing entry can be identified.
          throw new AdminError (MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.msi.TEDMSIAgentsResourceBundle missing resource: " + key);
      }

       return returnValue;
    }

    static Object getObject(String key)
    {
       Object returnValue = null;
       try
       {
          returnValue = res.getObject(key);
       }
       catch (MissingResourceException mre)
       {
           // Unlike getString, this error does not include the key that was asked for.
           throw new AdminError (MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.msi.TEDMSIAgentResourceBundle");
       }

       return returnValue;
    }
}
