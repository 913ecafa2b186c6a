/*
 * Reads localized strings and objects for the FTP agent from one resource bundle, loaded when the
 * class initializes, and turns a missing key into an AdminError that names the bundle.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class TEDFTPAgentRes
{
    /**
     * Loaded once when the class initializes; if the bundle cannot be found, getBundle throws and
     * the class fails to initialize.
     */
    static final ResourceBundle res = 
                       ResourceBundle.getBundle( "com.novell" 
           + ".application.zenworks.ted.agents.ftp.TEDFTPAgentResourceBundle" );

    private static final int MISSING_RESOURCE = 1;

    static String getString( String key )
    {
        String idString = "";
        try
        {
            idString = res.getString( key );
        }
        catch( MissingResourceException e )
        {
            // The error carries the bundle name but not the missing key.
            throw new AdminError( MISSING_RESOURCE,
                    "com.novell.application.zenworks.ted.agents.ftp"
                                                 + ".TEDFTPAgentResourceBundle" );
        }
        return( idString );
    }

    static Object getObject(String key)
    {
        Object so = null;
        try
        {
            so = res.getObject(key);
        }
        catch(MissingResourceException e)
        {
            throw new AdminError( MISSING_RESOURCE,
                    "com.novell.application.zenworks.ted.agents.ftp.TEDFTPAgentResourceBundle" );
        }
        return( so );
    }
}
