// Stand-in for the vendor ORB naming service's NamingServiceException exception.
package com.novell.orb.service.naming;

public class NamingServiceException extends Exception
{
    public NamingServiceException()
    {
        super();
    }

    public NamingServiceException(String msg)
    {
        super(msg);
    }
}
