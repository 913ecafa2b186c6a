/*
 * Signals a bad install parameter, passing its message on to InstallException.
 */
package com.novell.application.install.util;

public class InstallParameterException extends InstallException
{

    public InstallParameterException( String message )
    {
        super( message );
    }

}
