// Stand-in for the vendor ORB naming service's InvalidObject exception.
package com.novell.orb.service.naming;

public class InvalidObject extends Exception
{
    public InvalidObject()
    {
        super();
    }

    public InvalidObject(String msg)
    {
        super(msg);
    }
}
