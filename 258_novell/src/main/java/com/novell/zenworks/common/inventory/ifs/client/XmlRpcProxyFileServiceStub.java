package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.common.InventoryException;
import com.novell.zenworks.common.inventory.xmlrpc.ZenSecureXmlRpcClient;
import com.novell.zenworks.common.inventory.xmlrpc.ZenXmlRpcClient;

import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

/**
 * This class provides a communication stub between a IFS server and a client. This version of the stub provides
 * communication using the open source XML-RPC library and goes through a proxy.
 */
public class XmlRpcProxyFileServiceStub extends XmlRpcFileServiceStub
{

    /** The address of the server the proxy forwards calls to */
    protected String serverAddress;

    // =====================================================================================
    // Constructor
    // =====================================================================================
    /**
     * Creates a XmlRpcProxyFileServiceStub to the given service.
     * 
     * @param input
     *        Properties object that defines the low level details of where to connect to the service.
     * @throws InventoryException
     *         If the the stub was unable to set up properly.
     */
    public XmlRpcProxyFileServiceStub(Properties input)
            throws InventoryException
    {
        // Call inherited method.
        super(input);
    }

    // =====================================================================================
    // Protected Methods
    // =====================================================================================
    /**
     * Create a client to connect to the XML-RPC proxy servlet. This method is only called on initialization of the
     * given object.
     * 
     * @param input
     *        Properties for configuring the client. This method expects the following properties to be set:
     * <ul>
     * <li> serverAddress - Address of the server the calls are forwarded to.
     * <li> firewallProxyHost - Address of the proxy server.
     * <li> firewallProxyPort - Port of the proxy server (optional).
     * </ul>
     * @return ZenXmlRpcClient Client for communication with the XML-RPC proxy servlet.
     * @throws InventoryException
     *         If creation failed.
     */
	protected ZenXmlRpcClient getXMLRPCClient(Properties input) throws InventoryException
	{
		ZenXmlRpcClient output = null;
		// This runs inside the superclass constructor, before this class's field initializers run.
		// serverAddress must therefore keep having no initializer, or the value set here would be
		// reset to null after super returns.
		serverAddress = input.getProperty("serverAddress");
		
    	// The base getServerAddress is overridden here to read firewallProxyHost, so the target
    	// address is checked at this point instead. A missing target fails before any client is
    	// built.
    	if (serverAddress == null)
    	{
            String messageArguments[] = { String.valueOf(this.serverAddress) };
            throw new InventoryException(2329,MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2329"), messageArguments));
    	}

		// The base method connects to the firewall proxy host and port, then applies proxyHost and
		// proxyPort and the security directory.
		output = super.getXMLRPCClient(input);

		// Authentication is set on every client, with defaults for a missing user or password.
		setBasicAuthentication(output,input);
		
		return output;
	}
	
   /**
     * Return a URL which gives a complete path to the server
     * @param input
     *      Properties in which the URL may be found
     * @return 
     *      null, the proxy is always reached by address and port.
     */
    protected String getServerURL(Properties input)
    {
    	// Returning null forces the address-and-port branch, so a "url" property is ignored by
    	// this stub.
    	return null;
    }
   
    
    /**
     * Return server name needed to connect to the server
     * @param input
     * 		Properties in which proxy server name may be found.
     * @return
     * 		string representing the proxy server's name.
     * @throws InventoryException
     * 		thrown if no proxy server name can be found.
     */
    protected String getServerAddress(Properties input) throws InventoryException
    {
    	String serverName = input.getProperty("firewallProxyHost");
    	if (serverName == null)
    	{
            String messageArguments[] = { "XML-RPC",String.valueOf(serverName) };
            throw new InventoryException(2332, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2332"), messageArguments));    		
    	}
    	return serverName;
    }

    /**
     * Return proxy server port needed to connect to the proxy server
     * @param input
     * 		Properties in which proxy server port may be found
     * @return
     * 		int representing the proxy server's port that the client will connect on, or -1 if none is set
     * @throws InventoryException
     * 		thrown if server port can not be converted from a string
     */
    protected int getServerPort(Properties input) throws InventoryException
    {
    	String portName = input.getProperty("firewallProxyPort");
    	int port = -1;
    	if (portName != null)
    	{
	    	try
	    	{
	    		port = Integer.parseInt(portName);
	    	}
	    	catch (NumberFormatException e)
	    	{
	            String messageArguments[] = { "XML-RPC", portName };
	            throw new InventoryException(2333, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2333"), messageArguments), e);
	    	}
    	}
    	return port;
    }
    
    
    /**
     * Return servlet URL address to be used in creating client
     * @param input
     * 		Properties in which servlet URL may be found
     * @return
     * 		string representing the proxy servlet 
     */
    protected String getServletURL(Properties input)
    {
    	// This value is never null, so the default path in getZenClient is only reached by direct
    	// calls that pass null.
    	return "/XMLProxyServlet/servlet/XMLProxyServlet";
    }
    
    protected ZenXmlRpcClient getZenClient(String url)
    				throws InventoryException
    {
        ZenXmlRpcClient output = null;

        try
        {
            // While getServerURL returns null, getXMLRPCClient never reaches this overload.
            output = new ZenSecureXmlRpcClient(url);
        }
        catch (MalformedURLException e)
        {
            String messageArguments[] = { url };
            throw new InventoryException(2328,MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2328"), messageArguments), e);
        }
        catch (Exception e)
        {
            throw new InventoryException(2334,ErrorConstants.ERROR_RESOURCE.getString("ERROR_2334"), e);
        }       

        return output;
    }

    protected ZenXmlRpcClient getZenClient(String address, int port, String servlet)
    		throws InventoryException
    {
    	return getZenClient(address, port, servlet, false);
    }
    
    /**
     * Create a client to connect to the XML-RPC proxy servlet at the given address.
     * 
     * @param address
     *          Server address to attach to
     * @param port
     *          port server is listening to
     * @param servlet
     *          path of the proxy servlet
     * @param isSecure
     *          true if SSL is to be used
     * @return ZenXmlRpcClient
     *         Return client. 
     * @throws InventoryException
     *          If client could not be created.
     */
    protected ZenXmlRpcClient getZenClient(String address, int port, String servlet, boolean isSecure)
            throws InventoryException
            
    {
        ZenXmlRpcClient output = null;

        try
        {
            // If servlet was not supplied, use the default
            if (servlet == null)
                servlet = "/XMLProxyServlet/servlet/XMLProxyServlet";
            
            String protocol = (isSecure ? "https" : "http");
            
            output = new ZenSecureXmlRpcClient(protocol, address, port, servlet);
        }
        catch (MalformedURLException e)
        {
            String messageArguments[] = { address };
            throw new InventoryException(2329, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2329"), messageArguments), e);
        }

        return output;
    }

    

    /**
     * Sets up the client so it uses basic authentication. The user and password are taken from the properties;
     * defaults are used for those that are not set.
     *
     * @param xmlClient
     *          Client to set up.
     * @param input
     *          Properties object that optionally describes the basic authentication parameters.
     * @return boolean Always true. 	
     */
    protected boolean setBasicAuthentication(ZenXmlRpcClient xmlClient, Properties input)
    {
        // Default properties.
        String name = input.getProperty("firewallProxyUser");
        // A missing user falls back to "inventory", and a missing password falls back to a
        // built-in default.
        if (name == null)
        	name = "inventory";

        // Look for properties and set transaction.
        String password = input.getProperty("firewallProxyPassword");
        if (password == null)
        	password = "PROXY_PASSWORD_PLACEHOLDER";

        xmlClient.setAuthenticationProperties(name, password);

        return true;
    }
    
    /**
     * Call a remote method through the proxy servlet. The server address, the method name and the param list are
     * put into a vector and passed to the proxy call.
     * 
     */
    protected Object callMethod(String methodName, Vector params)
            throws FileTransferException
    {
        // Trace output from the base callMethod names XMLProxyServlet.proxyCall, not the inner
        // method.
        Object output;
        Vector proxyParams;

        // This takes a second vector from the same pool while the caller still holds its own. Each
        // proxied call therefore keeps two pooled vectors until it returns, and the ten vectors
        // cover five such calls at a time.
        proxyParams = (Vector) pool.remove();
        try
        {
            // Assemble the data.
            proxyParams.addElement(serverAddress);
            proxyParams.addElement(methodName);
            // The caller's vector is nested whole as the third element, after the target address
            // and the method name.
            proxyParams.addElement(params);

            // Forward the call through the proxy servlet.
            output = super.callMethod("XMLProxyServlet.proxyCall", proxyParams);
        }
        finally
        {
            pool.add(proxyParams);
        }

        return output;
    }
}
