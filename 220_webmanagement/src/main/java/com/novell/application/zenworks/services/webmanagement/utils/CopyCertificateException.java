/*
 * Checked exception whose message explains why a certificate cannot be copied, such as a missing
 * certificate or host server.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

public class CopyCertificateException extends Exception
{   
    public CopyCertificateException( String msg )
    {
        super( msg );
    }//constructor
    
}//CopyCertificateException
