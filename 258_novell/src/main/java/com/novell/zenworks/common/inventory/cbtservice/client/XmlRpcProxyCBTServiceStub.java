package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorConstants;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.common.inventory.xmlrpc.ZenSecureXmlRpcClient;
import com.novell.zenworks.common.inventory.xmlrpc.ZenXmlRpcClient;

import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

/**
 * This service stub sends its requests through the XML proxy servlet. The
 * target server address, method name and arguments are packed into the proxy
 * call arguments. Also, we set proxy authentication properties for this
 * connection.
*/
public class XmlRpcProxyCBTServiceStub
    extends XmlRpcCBTServiceStub
{
    /**
     * Filler so the three slots exist; setElementAt only replaces existing elements.
     */
    protected static final String  PLACE_HOLDER = "PlaceHolder";

    /**
     * Layout of proxyArgs as sent to XMLProxyServlet.proxyCall: index 0 is the target server
     * address, index 1 the remote method name, index 2 that method's argument vector.
     */
    protected static final int     END_ADDRESS_INDEX = 0;

    protected static final int     END_METHOD_INDEX = 1;

    protected static final int     END_ARGS_INDEX = 2;

    /**
     * The server address; this is not stored like the super because it must be
     * sent to the proxy.
     */
    protected String               serverAddress;

    /** The arguments vector required for calling the proxy */
    protected Vector               proxyArgs;

    /**
     * The super constructor calls this class's getXMLRPCClient, so proxyArgs and serverAddress are
     * filled before this body runs. Adding field initializers to them would reset those values
     * after the super call returns.
     */
    public XmlRpcProxyCBTServiceStub( Properties clientProperties )
            throws CBTServiceException
    {
        super(clientProperties);
    }

    /**
     * This will set up the necessary place holders for the proxy args.
     * 
     * @param properties
     *                the properties used to configure this service.
     * @return Returns the internal XMLRPC client.
     * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
     */
    protected ZenXmlRpcClient getXMLRPCClient( Properties properties )
            throws CBTServiceException
    {
        ZenXmlRpcClient xmlrpcClient;

        // Null on first use, because this runs from the super constructor before subclass
        // initialization.
        if ( proxyArgs == null )
        {
            // Create the vector for the proxy parameters
            proxyArgs = new Vector( 3 );
            proxyArgs.add( PLACE_HOLDER );
            proxyArgs.add( PLACE_HOLDER );
            proxyArgs.add( PLACE_HOLDER );
        }

        // Get the server address since it must be stored in the arguments
        serverAddress = properties
                .getProperty( CascadingBaseTimeClient.SERVER_ADDRESS );
        // The real target address is required because it travels inside the call arguments, not in
        // the connection.
        if ( serverAddress == null )
        {
            String[] replaceParams = {
                String.valueOf( serverAddress )
            };
            throw new CBTServiceException(
                    2403,
                    MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE
                            .getString( "ERROR_2403" ),
                            replaceParams ) );
        }
        proxyArgs.setElementAt( serverAddress, END_ADDRESS_INDEX );
        // The super method calls the overrides below. getServerURL returns null, so the connection
        // always goes to firewallProxyHost and firewallProxyPort at the proxy servlet path.
        // proxyHost and proxyPort still apply on top of that.
        xmlrpcClient = super.getXMLRPCClient( properties );
        // Set the proxy authentication info
        setBasicAuthentication( xmlrpcClient, properties );

        return xmlrpcClient;
    }

    /**
     * The super class method is overriden to return null since a proxy server
     * stub does not set the URL. This forces the client to get the server
     * address and the port.
     * 
     * @param clientProperties
     *                the clientproperties used to configure the service.
     * @return null always
     */
    protected String getServerURL( Properties clientProperties )
    {
        return null;
    }

    /**
     * This will get the server address for accessing the xml rpc proxy stub;
     * this will be the proxy host address.
     * 
     * @param clientProperties
     *                the clientProperties used to configure the service.
     * @return <code>String</code> the server address for xml rpc;
     *         <b>this should never be null.</b>
     */
    protected String getServerAddress( Properties clientProperties )
            throws CBTServiceException
    {
        String proxyHostAddress = clientProperties
                .getProperty( CascadingBaseTimeClient.FIREWALL_PROXY_ADDRESS );
        // A missing firewall proxy host fails with 2405, with the protocol name as the first
        // message parameter.
        if ( proxyHostAddress == null )
        {
            String[] replaceParams = {
                    CBTClientConstants.XMLRPC_PROTOCOL,
                    String.valueOf( proxyHostAddress )
            };
            throw new CBTServiceException(
                    2405,
                    MessageFormat
                            .format(
                                    CBTErrorConstants.ERROR_RESOURCE
                                            .getString( "ERROR_2405" ),
                                    replaceParams ) );
        }

        return proxyHostAddress;
    }

    /**
     * This will get the server port for accessing the xml rpc proxy stub; this
     * will come from the clientProperties based upon the
     * firewall proxy port property.
     * 
     * @param clientProperties
     *                the clientProperties used to configure the service.
     * @return <code>int</code> the server port for xml rpc; -1 if the
     *         firewall proxy port property is missing.
     * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
     */
    protected int getServerPort( Properties clientProperties )
            throws CBTServiceException
    {
        String proxyPort = clientProperties
                .getProperty( CascadingBaseTimeClient.FIREWALL_PROXY_PORT );
        // -1 when firewallProxyPort is absent; a non-numeric value fails with 2406.
        int proxyPortAsInt = -1;
        if ( proxyPort != null )
        {
            try
            {
                proxyPortAsInt = Integer.parseInt( proxyPort );
            }
            catch ( NumberFormatException e )
            {
                String[] replaceParams = {
                        CBTClientConstants.XMLRPC_PROTOCOL,
                        proxyPort
                };
                throw new CBTServiceException(
                        2406,
                        MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE
                                .getString( "ERROR_2406" ),
                                replaceParams ), e );
            }
        }
        return proxyPortAsInt;
    }

    /**
     * Returns the URL of the XML proxy servlet which communicates
     * through the firewall.
     */
    protected String getServletURL( Properties properties )
    {
        return "/XMLProxyServlet/servlet/XMLProxyServlet";
    }

    /**
     * This method is used to return the ZenSecureXmlRpcClient, which
     * can be used to communicate with the appropriate servlet using the
     * appropriate URL.
     * 
     * @param serverURL
     *                the URL of the particular server.
     * @return Object - the XML rpc client
     */
    protected ZenXmlRpcClient getZenClient( String serverURL )
            throws CBTServiceException
    {
        ZenXmlRpcClient xmlrpcClient = null;
        try
        {
            // Full-URL form. getServerURL here always returns null, so getXMLRPCClient never
            // reaches this path for this class.
            xmlrpcClient = new ZenSecureXmlRpcClient( serverURL );
        }
        catch ( MalformedURLException e )
        {
            String[] replaceParams;
            replaceParams = new String[1];
            replaceParams[0] = serverURL;

            throw new CBTServiceException(
                    2402,
                    MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE
                            .getString( "ERROR_2402" ),
                            replaceParams ), e );
        }

        return xmlrpcClient;
    }

    /**
     * Returns an instance of a ZenXMLRPCClient.
     */
    protected ZenXmlRpcClient getZenClient( String serverAddress,
            int serverPort, String servletURL ) throws CBTServiceException
    {
        return getZenClient( serverAddress, serverPort, servletURL, false );
    }

    /**
     * Returns an instance of a ZenXmlRpcClient. In this case the XML RPC
     * servlet is a secure servlet, hence not all the classes from XMLRPC client
     * stub can be used. Thus we need this Secure XMLRPC to complete our
     * connection.
     * 
     * @param serverAddress
     *                The address of the server.
     * @param serverPort
     *                The port on the server to connect to
     * @param servletURL
     *                the servlet path on the server
     * @param enableSSL
     *                whether https or http is to be used
     * 
     * @return an instance of a ZenXmlRpcClient
     * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException
     */
    protected ZenXmlRpcClient getZenClient( String serverAddress,
            int serverPort, String servletURL, boolean enableSSL )
            throws CBTServiceException
    {
        ZenXmlRpcClient xmlrpcClient = null;
        try
        {
            // First get the complete URL
            if ( servletURL == null )
            {
                servletURL = "/XMLProxyServlet/servlet/XMLProxyServlet";
            }
            // The client is the secure type either way; enableSSL only chooses http or https.
            String protocol = ( enableSSL ? "https" : "http" );
            xmlrpcClient = new ZenSecureXmlRpcClient( protocol, serverAddress,
                    serverPort, servletURL );
        }
        catch ( MalformedURLException e )
        {
            String[] replaceParams;
            replaceParams = new String[1];
            replaceParams[0] = serverAddress;

            throw new CBTServiceException(
                    2403,
                    MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE
                            .getString( "ERROR_2403" ),
                            replaceParams ), e );
        }
        catch ( Exception e )
        {
            // Failures other than a malformed URL are reported with code 2407.
            throw new CBTServiceException(
                    2407, 
                    CBTErrorConstants.ERROR_RESOURCE.getString( "ERROR_2406" ), e );
        }

        return xmlrpcClient;
    }

    /**
     * This would be used in a proxied environment where it would expect the
     * client and the proxy to be authenticating based properties.
     * 
     * @param xmlrpcClient
     *                a Zenworks client that communicates with the servlet.
     * @param clientProperties
     *                a basic authentication would always be from client side.
     *                Proxy authentication should be called from clientside with
     *                properties specifying user name and password.
     * @return success the xml rpc client will have basic authentication set up */
    protected boolean setBasicAuthentication( ZenXmlRpcClient xmlrpcClient,
            Properties clientProperties )
    {
        String proxyPassword;
        String userName;
        userName = clientProperties
                .getProperty( CascadingBaseTimeClient.FIREWALL_PROXY_USER );
        // A missing user or password falls back to the defaults in CBTClientConstants, each one
        // independently.
        if ( userName == null )
        {
            // Default user for secure proxy only
            userName = CBTClientConstants.DEFAULT_PROXY_USER_NAME;
        }
        proxyPassword = clientProperties
                .getProperty( CascadingBaseTimeClient.FIREWALL_PROXY_PASSWORD );
        if ( proxyPassword == null )
        {
            // Default password for secure proxy only
            proxyPassword = CBTClientConstants.DEFAULT_PROXY_PASSWORD;
        }

        xmlrpcClient.setAuthenticationProperties( userName, proxyPassword );

        // Always true; the credentials are not checked here.
        return true;
    }
    
    /**
     * Calls the given method using the XML-RPC mechanism. In this case the
     * method and its args are sent through the XML proxy servlet.
     * 
     * @param methodName
     *                the name of the method to be called.
     * @param args
     *                the actual arguments needed to make the call
     * @return the result of the call.
     * @exception CBTTransferException
     */
    protected Object callMethod( String methodName, Vector args )
            throws CBTTransferException
    {
        // Now place the arguments and the method in the place
        // holders so the xml proxy servlet can understand it
        proxyArgs.setElementAt( methodName, END_METHOD_INDEX );
        // The same proxyArgs vector is rewritten on every call, so slots 1 and 2 always hold the
        // latest call. For service Foo the servlet receives [address, "Foo.getCascadingBaseTime",
        // empty vector].
        proxyArgs.setElementAt( args, END_ARGS_INDEX );

        /* Call the actual method */
        return super.callMethod( CBTClientConstants.XMLRPC_PROXY_METHOD, proxyArgs );
    }
}
