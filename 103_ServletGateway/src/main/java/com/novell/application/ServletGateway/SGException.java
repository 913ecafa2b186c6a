package com.novell.application.ServletGateway;

/**
 *	SGException is used to report errors within the Gateway during startup, initialization, or request handling.
 */
public class SGException extends Exception 
{
    /**
     * Create a new SGException with no specific message.<p>
     */
    public SGException() 
	{
       // The message stays null, so getMessage() returns null for exceptions built this way.
       super();
    }

    /**
     * Create a new SGException with a specific message.<p>
     * 
     * @param str the message to be displayed
     */
    public SGException(String str) 
	{
	super(str);
    }
}
