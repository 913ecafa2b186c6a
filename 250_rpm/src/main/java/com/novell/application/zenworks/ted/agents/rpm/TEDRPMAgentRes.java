package com.novell.application.zenworks.ted.agents.rpm;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads the agent's resource bundle once, when the class is first used, and looks up localized
 * strings and objects in it by key. A missing key is reported as an AdminError with code
 * MISSING_RESOURCE instead of a MissingResourceException.
 */
class TEDRPMAgentRes
{
    static final ResourceBundle res;
    private static final int MISSING_RESOURCE = 1;
    
    static
    {       
        // If the bundle cannot be found, getBundle throws during class initialization, and later
        // uses of the class fail.
        res = ResourceBundle.getBundle( "com.novell.application.zenworks.ted.agents.rpm.TEDRPMAgentResourceBundle" );  //$NON-NLS-1$                
    }
    
    static String getString( String key )
    {
        String result = ""; //$NON-NLS-1$
        try
        {
           result = res.getString( key );
        } catch( MissingResourceException e ) {
            throw new AdminError( MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.rpm.TEDRPMAgentsResourceBundle" ); //$NON-NLS-1$
        }
        return result;
    }
    
    static Object getObject( String key )
    {
        Object result = null;
        try
        {
            result = res.getObject( key );
        } catch( MissingResourceException e ) {
            throw new AdminError( MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.rpm.TEDRPMAgentResourceBundle" ); //$NON-NLS-1$
        }
        return  result;
    }
}
