// Stand-in for the vendor ORB naming service's NotFound exception.
package com.novell.orb.service.naming;

public class NotFound extends Exception
{
    public NotFound()
    {
        super();
    }

    public NotFound(String msg)
    {
        super(msg);
    }
}
