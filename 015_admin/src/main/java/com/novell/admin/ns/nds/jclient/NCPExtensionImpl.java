/*
 * Wraps one named NCP extension on one server. The constructor gets a context for the server entry
 * and looks up the extension's ID. sendNCPRequest then reuses that context and ID for every
 * request. Failures in either step are turned into SPIExceptions by the namespace.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.application.console.snapin.ObjectEntry;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JClient;

final class NCPExtensionImpl implements NDSNCPExtension
{
    
    /*
     * ------------------------------------------------------------
     * public methods and constructors for the NDSNCPExtension class
     * ------------------------------------------------------------
     */
    
    public String getNCPExtensionName()
    {
        return name;
    }
    
    public ObjectEntry getNCPExtensionServerOE()
    {
        return serverOE;
    }
    /**
     * Sends the whole request array and its length, then returns a new buffer of exactly
     * replylength bytes. Any exception, not only JCException, becomes an SPIException.
     */
    public byte[] sendNCPRequest(byte[] request, int replylength) throws SPIException
    {
        try
        {
            byte[] reply = new byte[replylength]; // TODO - should be out buffer knows if more space needed
            JClient.sendNCPExtension(ncpContext, xID, request.length, request, reply);
            return reply;
        }
        catch (Exception ex)
        {
            throw namespace.resolveSPIException(ex, "");
        }
    }
    
    /*
     * ------------------------------------------------------------
     * local fields
     * ------------------------------------------------------------
     */
    private JCContext ncpContext;
    private int xID;
    private String name;
    private ObjectEntry serverOE;
    
    /*
     * ------------------------------------------------------------
     * private fields
     * ------------------------------------------------------------
     */
    private NDSNamespaceImpl namespace = null;
    
    NCPExtensionImpl(NDSNamespaceImpl ns, String extensionName, ObjectEntry serverEntry) throws SPIException
    {
        namespace = ns;
        name = extensionName;
        serverOE = serverEntry;
        try
        {
            // The context is obtained once, here, and kept for all later requests. The server
            // entry is passed both as the object and as the server.
            ncpContext = namespace.getContext(serverOE, 66, serverOE);
            // The ID returned here is the handle that every sendNCPRequest call uses for this
            // extension.
            xID = JClient.getNCPExtension(ncpContext, extensionName);
        }
        catch (JCException ex)
        {
            throw namespace.resolveSPIException(ex, "");
        }
    }
    
}
