// Stand-in for the web portal's gadget: a service of a portal module that the portal serves at
// /nps/servlet/portalservice?NPService=<name> after logging the user in (see EMFrameHost).
package com.novell.nps.gadgetManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BaseGadgetInstance
{
    /** Called once when the portal loads the gadget. */
    public void init(String[] args)
    {
    }

    /**
     * Handles a request; a gadget that writes the response itself sets the request attribute
     * "NPPostRequestActions" to Boolean.TRUE here.
     */
    public void processRequest(HttpServletRequest request)
    {
    }

    /** Writes the response after processRequest asked for it; true when it was written. */
    public boolean handlePostRequestActions(HttpServletRequest request, HttpServletResponse response)
        throws GadgetInstanceException
    {
        return false;
    }
}
