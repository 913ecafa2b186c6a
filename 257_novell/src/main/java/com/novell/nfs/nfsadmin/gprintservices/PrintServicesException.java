/*
 * Checked exception that the print dialogs catch to show its message in an error box.
 */
package com.novell.nfs.nfsadmin.gprintservices;

public class PrintServicesException extends Exception 
{   
	public PrintServicesException()
    {
        super();
    }
    
    public PrintServicesException(String message)
    {
        super(message);
    }
}
