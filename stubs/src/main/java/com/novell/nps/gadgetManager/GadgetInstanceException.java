// Stand-in for the web portal's gadget error: a portal module failed to handle a request.
package com.novell.nps.gadgetManager;

public class GadgetInstanceException extends Exception
{
    public GadgetInstanceException(String message)
    {
        super(message);
    }
}
