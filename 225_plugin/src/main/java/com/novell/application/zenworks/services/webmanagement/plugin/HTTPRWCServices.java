/*
 * Plugs a service named "RWC" into an RWCServer. register stores the server and registers this
 * object under that name. httpGet sends actions containing "/file/" to httpGetFile, which answers
 * with an image path, and sends all other actions to a fresh HTTPRequestHandler. The isFile field
 * records which branch the latest httpGet took, so isFileDownload must be asked after that call,
 * and the answer is shared by every caller of this instance. Registration and deregistration
 * failures are logged, not rethrown.
 */
package com.novell.application.zenworks.services.webmanagement.plugin;

import com.novell.application.zenworks.services.webmanagement.HTTPServicesException;
import com.novell.application.zenworks.services.webmanagement.HTTPServicesInterface;
import com.novell.application.zenworks.services.webmanagement.RWCServer;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.util.ResourceBundle;

public class HTTPRWCServices
        implements HTTPServicesInterface
{

    private boolean isFile = false;
    private RWCServer rwc;
    private static final String serviceName = "RWC";
    private static final String baseDir = "rwc/images/";
    /**
     * The bundle loads when the class initializes, so a missing bundle fails class loading rather
     * than the later lookup in finalize.
     */
    static ResourceBundle g_res = ResourceBundle.getBundle(
            "com.novell.application.zenworks.services.webmanagement.common." +
            "RWCServerRes");


    public HTTPRWCServices()
    {
        super();
    }

    /**
	 * <code>register</code> - register the service with the HTTP server
	 */
	public void register(RWCServer rwc)
	{
        this.rwc = rwc;
        try
        {
            this.rwc.registerService( serviceName, this );
        }
        catch (HTTPServicesException hse)
        {
            RWCUtils.error("Error registering service");
            RWCUtils.trace(hse);
        }
    }

    /**
	 * <code>deregister</code> - deregister the service with the HTTP server
	 */
	public void deregister()
	{
        try
        {
            // rwc is set only in register, so register must run before this.
            rwc.deRegisterService( serviceName );
        }
        catch (HTTPServicesException hse)
        {
            RWCUtils.error("Error deregistering service");
            RWCUtils.trace(hse);
        }
    }


    public byte[]  httpGet( String action, String verb, String headers,
                                                        String content)
    {

        // This resets the flag so that a previous file request does not mark a data response as a
        // download.
        isFile = false;
        if (action.indexOf("/file/") != -1)
        {
            return httpGetFile(action);
        }
        else
        {
            return httpGetData(action, verb, headers, content);
        }

    }

    public byte[] httpGetData( String action, String verb, String headers,
                                                           String content)
    {

        // Each request gets its own handler built from the action, the shared server reference and
        // the raw request parts.
        HTTPRequestHandler reqHandler = new HTTPRequestHandler(action, rwc,
                                                  verb, headers, content);
        byte[] response = reqHandler.process();

        return response;

    }

    /**
     * <code>httpGetFile</code> - returns the image path for the file named
     * after the last '/' of the action, and marks the response as a file
     * download.
     */
    public byte[] httpGetFile( String action )
    {
        String dir = new String(baseDir) ;
        // Only the text after the last '/' is kept. For example, "/rwc/file/logo.gif" gives
        // "rwc/images/logo.gif", and an action ending in '/' gives just "rwc/images/".
        String resp = dir + action.substring(action.lastIndexOf('/') + 1
                                         , action.length());
        // The path is encoded with the platform default charset.
        byte[] response = resp.getBytes();

        isFile = true;

        return response;

    }

    public boolean isFileDownload()
    {

        return this.isFile;

    }


    protected void finalize() throws HTTPServicesException
    {

        try
        {

            rwc.deRegisterService( serviceName );

        }
        catch(Exception e)
        {

            // Any failure, including a never-registered instance, surfaces as an
            // HTTPServicesException carrying the localized message rather than the original cause.
            throw new HTTPServicesException(g_res.getString(
                                        "STR_UNABLE_TO_DEREGISTER_SERVICE"));
        }
    }

}
