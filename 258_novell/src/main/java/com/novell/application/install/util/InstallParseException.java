/*
 * Signals an install parsing error, passing its message on to InstallException.
 */
package com.novell.application.install.util;

public class InstallParseException extends InstallException
{

    public InstallParseException( String message )
    {
        super( message );
    }

}
