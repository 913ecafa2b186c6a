package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.common.InventoryException;
import com.novell.zenworks.common.inventory.ifs.utils.BlockingBuffer;
import com.novell.zenworks.common.inventory.ifs.utils.ObjectPool;
import com.novell.zenworks.common.inventory.ifs.utils.ReusableVector;
import com.novell.zenworks.common.inventory.xmlrpc.ZenSignedXmlRpcClient;
import com.novell.zenworks.common.inventory.xmlrpc.ZenXmlRpcClient;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import org.apache.xmlrpc.XmlRpcException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class provides a communication stub between a IFS server and a client. This version of the stub provides
 * communication using the open source XML-RPC library.
 */
public class XmlRpcFileServiceStub implements FileServiceStub
{  
    // =====================================================================================
    // Method name indexes.
    // =====================================================================================
    /** Number of methods available for a file service. */
    protected static final int NUM_METHODS = 9;

    /** Index of <code>close()</code> methodName. */
    protected static final int CLOSE = 0;
    /** Index of <code>length()</code> methodName. */
    protected static final int LENGTH = 1;
    /** Index of <code>open()</code> methodName. */
    protected static final int OPEN = 2;
    /** Index of <code>noop()</code> methodName. */
    protected static final int NOOP = 3;
    /** Index of <code>getServiceParameters()</code> methodName. */
    protected static final int PARAMS = 4;
    /** Index of <code>write()</code> methodName. */
    protected static final int WRITE = 5;
    /** Index of <code>read()</code> methodName. */
    protected static final int READ = 6;
    /** Index of <code>lastModified()</code> methodName. */
    protected static final int LAST_MODIFIED = 7;
    /** Index of <code>seek()</code> methodName. */
    protected static final int SEEK = 8;


    /** Tracer obj for tracing the client file movement */
    protected Tracer tracer;

    
    /** Client for communication with the server. */
    protected ZenXmlRpcClient client;
    /** The name of the service to communicate with. */
    protected String serviceName;
    /** Array of method names. */
    protected String[] methodNames;
   

    /** Pool of vectors containing method parameters */
    protected BlockingBuffer pool;

    // =====================================================================================
    // Public Constructor
    // =====================================================================================
    /**
     * Creates a XmlRpcFileServiceStub to the given service.
     * 
     * @param input
     *        Properties object that defines the low level details of where to connect to the service.
     * @throws InventoryException
     *         If the the stub was unable to set up properly.
     */
    public XmlRpcFileServiceStub(Properties input)
            throws InventoryException
    {
        // The steps run in this order because the tracer name is built from serviceName, and
        // getXMLRPCClient, which subclasses override, runs before methodNames and pool are set. An
        // override must not use those two fields, which are still null at that point.
        int vectorSize;
        int poolSize;
        serviceName = input.getProperty("serviceName");

        // Check the required service name.
        if (serviceName == null)
        {
            // String.valueOf renders the missing name as the text "null" in the message.
            String messageArguments[] = { String.valueOf(serviceName) };
            throw new InventoryException(2391,MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2391"), messageArguments));
        }

        // Initialize tracer
        tracer = Tracer.getTracer("Z_IFS_Client_" + serviceName, "ZENInv - IFS Client: " + serviceName,
                Tracer.BACKGROUND);
        
        // Construct the client.
        client = getXMLRPCClient(input);
 
        // Construct the names of the methods.
        methodNames = buildMethodNames(serviceName);
        
        // Create the pool of objects for communication.
        poolSize = 10;
        // Ten vectors are shared by every call on this stub. The starting size of 5 is below the
        // six parameters of the longest write, so that call adds more elements than this size.
        vectorSize = 5;
        pool = buildObjectPool(poolSize,vectorSize);
    }

    // =====================================================================================
    // XmlRpcFileServiceStub Implementation
    // =====================================================================================

    /**
     * Closes the service.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @return boolean Close successful?
     * @throws FileTransferException
     *         Close failed.
     */
    public boolean close(int serviceHandle)
            throws FileTransferException
    {
        boolean output;
        // Objects for holding data.
        Vector methodParams;

        // Every remote method takes one vector from the pool and hands it back in the finally
        // block, so a failed call still returns it. Moving the add out of finally would lose one
        // pooled vector for each exception.
        methodParams = (Vector) pool.remove();
        try
        {
            // The result is cast to Boolean. A result of another type leaves this method as
            // ClassCastException rather than FileTransferException, and the same holds for the
            // casts in the other methods.
            methodParams.addElement(new Integer(serviceHandle));

            // Execute the remote call..
            output = ((Boolean) callMethod(methodNames[CLOSE], methodParams)).booleanValue();
        }
        finally
        {
            pool.add(methodParams);
        }

        return output;
    }
    
    /**
     * Get the parameters of the remote service.
     * 
     * @return Hashtable Parameters reported by the service.
     * @throws FileTransferException
     *         The remote call failed.
     */
    public Hashtable getServiceParameters() throws FileTransferException
    {
        Hashtable output = null;
        // Objects for holding data.
        Vector methodParams;

        // No parameters are added, so the remote call is made with the vector as it came from the
        // pool.
        methodParams = (Vector) pool.remove();
        try
        {           
            // Execute the remote call..
            output = (Hashtable) callMethod(methodNames[PARAMS], methodParams);
        }
        finally
        {
            pool.add(methodParams);
        }

        return output;
    }

    /**
     * Get the last modified time of a remote file.
     * 
     * @param fileName
     *        File name to check.
     * @return Date Time file was last modified.
     * @throws FileTransferException
     *         Get lastModified time failed.
     */
    public Date lastModified(String fileName)
            throws FileTransferException
    {
        Date output;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            methodParams.add(fileName);

            // Execute the remote call.
            output = (Date) callMethod(methodNames[LAST_MODIFIED], methodParams);
        }
        finally
        {
            pool.add(methodParams);
        }
        return output;
    }

    /**
     * Get the length of an open remote file.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @return int Length reported by the service.
     * @throws FileTransferException
     *         Get length failed.
     */
    public int length(int serviceHandle)
            throws FileTransferException
    {
        int output;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Both length overloads call the same remote name. They differ only in whether the
            // single argument is an Integer handle or a String file name.
            methodParams.add(new Integer(serviceHandle));

            // Execute the remote call.
            output = ((Integer) callMethod(methodNames[LENGTH], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return output;
    }

    /**
     * Get the length of a remote file.
     * 
     * @param fileName
     *        File name to check.
     * @return int Length reported by the service.
     * @throws FileTransferException
     *         Get length failed.
     */
    public int length(String fileName)
            throws FileTransferException
    {
        int output;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            methodParams.add(fileName);

            // Execute the remote call.
            output = ((Integer) callMethod(methodNames[LENGTH], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return output;
    }

    /**
     * Not supported by this stub.
     * 
     * @param fileName
     *        File name to open.
     * @param flag
     *        Open flags.
     * @return int Never returns.
     * @throws FileTransferException
     *         Never thrown.
     * @throws UnsupportedOperationException
     *         Always.
     */
    public int open(String fileName, int flag)
            throws FileTransferException
    {
        // Only the four-argument open is supported, so callers must pass the user id and the user
        // flag.
        throw new UnsupportedOperationException();
    }

    /**
     * Opens a file on the remote service.
     * 
     * @param fileName
     *        File name to open.
     * @param flag
     *        Open flags.
     * @param authenticatingUserId
     *        User that is responsible for the task that utilizes this function.
     * @param userFlag
     *        Additional value passed along with the user.
     * @return int Handle used by subsequent commands to identify opened file.
     * @throws FileTransferException
     *         Opening connection failed.
     */
    public int open(String fileName, int flag, String authenticatingUserId, int userFlag)
            throws FileTransferException
    {
        int output;

        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // The four arguments are added in this order, and the remote open receives them in the
            // same order.
            methodParams.add(fileName);
            methodParams.add(new Integer(flag));
            methodParams.add(authenticatingUserId);
            methodParams.add(new Integer(userFlag));

            // Execute the remote call.
            output = ((Integer) callMethod(methodNames[OPEN], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }

        return output;
    }

    /**
     * Calls the noop method to check the status of the connection without causing a noticeable action on the
     * service.
     * 
     * @return boolean Service still valid?
     * @throws FileTransferException
     *         The remote call failed.
     */
    public boolean noop()
            throws FileTransferException
    {
        boolean output;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Execute the remote call.
            output = ((Boolean) callMethod(methodNames[NOOP], methodParams)).booleanValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return output;
    }

    /**
     * Read a block of data from a file.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @param numBytes
     *        Number of byte to read.
     * @return byte[] Data returned by the service.
     * @throws FileTransferException
     *         Reading failed.
     */
    public byte[] read(int serviceHandle, int numBytes)
            throws FileTransferException
    {
        byte[] bytesRead;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Set up method methodParams.
            methodParams.add(new Integer(serviceHandle));
            // numBytes is sent as given. No range check happens on this side, and the array
            // returned is whatever the service sends.
            methodParams.add(new Integer(numBytes));

            // Execute the remote call.
            bytesRead = (byte[]) callMethod(methodNames[READ], methodParams);
        }
        finally
        {
            pool.add(methodParams);
        }
        return bytesRead;
    }

    /**
     * Set position to read, write, or seek from in file.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @param position
     *        Byte position to seek to.
     * @return int Position reported by the service.
     * @throws FileTransferException
     *         The remote call failed.
     */
    public int seek(int serviceHandle, int position)
            throws FileTransferException
    {
        int output;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector)pool.remove();
        try
        {
            // Fill in the params.
            methodParams.add(new Integer(serviceHandle));
            // The position the service reports is returned, not the one requested.
            methodParams.add(new Integer(position));

            // Execute the remote call.
            output = ((Integer) callMethod(methodNames[SEEK], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return output;
    }

    /**
     * Write a block of data to the currently opened file.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @param bytesToWrite
     *        Data to write.
     * @return int Bytes written.
     * @throws FileTransferException
     *         Writing failed.
     */
    public int write(int serviceHandle, byte[] bytesToWrite)
            throws FileTransferException
    {
        int lengthWritten;
        // Objects for holding data.
        Vector methodParams = null;

        methodParams = (Vector) pool.remove();
        try
        {
            // Set up method methodParams.
            methodParams.add(new Integer(serviceHandle));
            // All write overloads share the remote name write and send 2, 4, 4 or 6 arguments. The
            // argument order is the only thing that tells the forms apart, so it must not change.
            methodParams.add(bytesToWrite);

            // Execute the remote call.
            lengthWritten = ((Integer) callMethod(methodNames[WRITE], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return lengthWritten;
    }

    /**
     * Write a block of data to the currently opened file.
     * 
     * @param serviceHandle
     *        Previous handle that was obtained as a result of a open.
     * @param bytesToWrite
     *        Data to write.
     * @param offset
     *        Offset of where in the byte array to write from.
     * @param length
     *        Number of bytes to write from byte array.
     * @return int Bytes written.
     * @throws FileTransferException
     *         Writing failed.
     */
    public int write(int serviceHandle, byte[] bytesToWrite, int offset, int length)
            throws FileTransferException
    {
        int lengthWritten;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Set up method methodParams.
            methodParams.add(new Integer(serviceHandle));
            methodParams.add(bytesToWrite);
            // offset and length are only sent to the service, not applied here, so the whole array
            // goes over the wire.
            methodParams.add(new Integer(offset));
            methodParams.add(new Integer(length));

            // Execute the remote call.
            lengthWritten = ((Integer) callMethod(methodNames[WRITE], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return lengthWritten;
    }

    /**
     * Not supported by this stub.
     * 
     * @param fileName
     *        File name to write data to.
     * @param bytesToWrite
     *        Data to write.
     * @return int Never returns.
     * @throws FileTransferException
     *         Never thrown.
     * @throws UnsupportedOperationException
     *         Always.
     */
    public int write(String fileName, byte[] bytesToWrite)
            throws FileTransferException
    {
        // Writing by file name needs one of the overloads that take the flag and the user id.
        throw new UnsupportedOperationException();
    }

    /**
     * Write a block of data to a remote file.
     * 
     * @param fileName
     *        File name to write data to.
     * @param flag
     *        Open flags.
     * @param authenticatingUserId
     *        User that is responsible for the task that utilizes this function.
     * @param bytesToWrite
     *        Data to write.
     * @return int Bytes written.
     * @throws FileTransferException
     *         Writing failed.
     */
    public int write(String fileName, int flag, String authenticatingUserId, byte[] bytesToWrite)
            throws FileTransferException
    {
        int lengthWritten;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Set up method methodParams.
            methodParams.add(fileName);
            methodParams.add(new Integer(flag));
            methodParams.add(authenticatingUserId);
            methodParams.add(bytesToWrite);

            // Execute the remote call.
            lengthWritten = ((Integer) callMethod(methodNames[WRITE], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return lengthWritten;
    }

    /**
     * Not supported by this stub.
     * 
     * @param fileName
     *        File name to write data to.
     * @param bytesToWrite
     *        Data to write.
     * @param offset
     *        Offset of where in the byte array to write from.
     * @param length
     *        Number of bytes to write from byte array.
     * @return int Never returns.
     * @throws FileTransferException
     *         Never thrown.
     * @throws UnsupportedOperationException
     *         Always.
     */
    public int write(String fileName, byte[] bytesToWrite, int offset, int length)
            throws FileTransferException
    {
    	throw new UnsupportedOperationException();
    }

    /**
     * Write a block of data to a remote file.
     * 
     * @param fileName
     *        File name to write data to.
     * @param flag
     *        Open flags.
     * @param authenticatingUserId
     *        User that is responsible for the task that utilizes this function.
     * @param bytesToWrite
     *        Data to write.
     * @param offset
     *        Offset of where in the byte array to write from.
     * @param length
     *        How many bytes to write from the bytesToWrite parameter.
     * @return int Bytes written.
     * @throws FileTransferException
     *         writing failed.
     */
    public int write(String fileName, int flag, String authenticatingUserId, byte[] bytesToWrite, int offset, int length)
            throws FileTransferException
    {
        int lengthWritten;
        // Objects for holding data.
        Vector methodParams;

        methodParams = (Vector) pool.remove();
        try
        {
            // Set up method methodParams.
            methodParams.add(fileName);
            methodParams.add(new Integer(flag));
            methodParams.add(authenticatingUserId);
            methodParams.add(bytesToWrite);
            // As in the handle form, the whole array is sent and offset and length travel as
            // separate arguments.
            methodParams.add(new Integer(offset));
            methodParams.add(new Integer(length));

            // Execute the remote call.
            lengthWritten = ((Integer) callMethod(methodNames[WRITE], methodParams)).intValue();
        }
        finally
        {
            pool.add(methodParams);
        }
        return lengthWritten;
    }

    /**
     * Set the timeout on remote method calls.
     * 
     * @param milliseconds
     *        Timeout passed to the client.
     */
    public void setTransferTimeout(int milliseconds)
    {
        // This only affects calls made afterwards. After shutdown, client is null and this throws
        // NullPointerException.
        client.setTimeout(milliseconds);
    }

    // =====================================================================================
    // Protected Methods
    // =====================================================================================
    /**
     * Create a client to connect to the XML-RPC servlet. This method is only called on initialization of the given
     * object.
     * 
     * @param input
     *        Properties for configuring the client. If the "url" property is set, it gives the full server URL,
     *        for example "http://server.example:8080". Otherwise the server address, port and servlet are used.
     * @return ZenXmlRpcClient Client for communication with the XML-RPC servlet.
     * @throws InventoryException
     *         If creation failed.
     */
    protected ZenXmlRpcClient getXMLRPCClient(Properties input)
            throws InventoryException
    {
        ZenXmlRpcClient output = null;
        // Assume we have a server name or a server host with server port and servlet url
        String serverURL = getServerURL(input);
        
        // A "url" property takes precedence. When it is set, serverAddress, serverPort, the
        // servlet path and enableSSL are not read.
        if (serverURL == null)
        {
            String serverAddress = getServerAddress(input);
            int serverPort = getServerPort(input);
            String servletURL = getServletURL(input);
            boolean sslEnabled = isSSLEnabled(input);
            
            output = getZenClient(serverAddress, serverPort, servletURL, sslEnabled);
        }
        else
        {
            output = getZenClient(serverURL);
        }

        // Get the proxy name and port and add them if they exist
        String proxy = getProxyAddress(input);
        String proxyPort = getProxyPort(input);
        // The proxy is set only when both host and port are present. Either one on its own is
        // ignored.
        if (proxy != null && proxyPort != null)
        {
            output.setProxy(proxy, proxyPort);
        }
        
        //  Set up the directory for the key store
        String securityDir = getSecurityDir(input);
        // The base getSecurityDir always returns null, so this branch runs only when a subclass
        // overrides it.
        if (securityDir != null)
        {
            output.setSecurityDir(securityDir);
        }
        
        return output;
    }

    /**
     * Create a client to connect to the XML-RPC servlet with the specified URL.
     * 
     * @param  url
     *          URL to attach to
     * @return ZenXmlRpcClient
     *         Return client. 
     * @throws InventoryException
     *          If client could not be created.
     */
    protected ZenXmlRpcClient getZenClient(String url)
            throws InventoryException
    {
        ZenXmlRpcClient output = null;

        try
        {
            output = new ZenSignedXmlRpcClient(url);
        }
        catch (MalformedURLException e)
        {
            String messageArguments[] = { url };
            throw new InventoryException(2328, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2328"), messageArguments), e);
        }

        return output;
    }

    /**
     * This overload always uses plain http.
     */
    protected ZenXmlRpcClient getZenClient(String address, int port, String servlet)
            throws InventoryException
    {
    	return getZenClient(address, port, servlet, false);
    }
    
    /**
     * Create a client to connect to the XML-RPC servlet at the given address.
     * 
     * @param address
     *          Server address to attach to
     * @param port
     *          port server is listening to
     * @param servlet
     *          path of the servlet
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
                servlet = "/XMLRPCServlet/servlet/XMLRPCServlet";
            
            String protocol = (isSecure ? "https" : "http");
            
            output = new ZenSignedXmlRpcClient(protocol, address, port, servlet);
        }
        catch (MalformedURLException e)
        {
            String messageArguments[] = { address };
            throw new InventoryException(2329, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2329"), messageArguments), e);
        }

        return output;
    }
    
    /**
     * Return a boolean which tells if SSL is to be used for this connection
     * @param input
     *      Properties from which to retrieve boolean
     * @return true if the "enableSSL" property is set to true
     */
    protected boolean isSSLEnabled(Properties input)
    {
    	boolean isSSL = false;
    	String enableSSL = input.getProperty("enableSSL");
    	// new Boolean(String) is true only for "true" in any letter case, so values such as "yes"
    	// or "1" leave SSL off.
    	if (enableSSL != null && new Boolean(enableSSL).booleanValue())
    	{
    		isSSL = true;
    	}
    	
    	return isSSL;
    }

    /**
     * Return a URL which gives a complete path to the server
     * @param input
     *      Properties in which the URL may be found
     * @return 
     *      String	URL to server to be used for this client.  If there is no value null is returned.
     */
    protected String getServerURL(Properties input)
    {
    	return input.getProperty("url");
    }
    
    /**
     * Return proxy name to be used by the client.
     * 
     * @param input
     *          Properties in which proxy is to be found
     * @return String 
     *          Proxy name
     */
    protected String getProxyAddress(Properties input)
    {
    	return input.getProperty("proxyHost");
    }

    /**
     * Return proxy port to be used by the client.
     * 
     * @param input
     *          Properties in which proxy port may be found
     * @return String 
     *          Proxy port.  Null if there is no proxy port
     */
    protected String getProxyPort(Properties input)
    {
    	return input.getProperty("proxyPort");	
    }

    /**
     * Return server name needed to connect to the service.
     * @param input
     *      Properties in which server name may be found.
     * @return
     *      string representing the server's name.
     * @throws InventoryException
     *      thrown if no server name can be found.
     */
    protected String getServerAddress(Properties input) throws InventoryException
    {
    	String serverName = input.getProperty("serverAddress");
    	if (serverName == null)
    	{
            String messageArguments[] = { String.valueOf(serverName) };
            throw new InventoryException(2329,MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2329"), messageArguments));
    	}
    	return serverName;
    }
    
    /**
     * Return server port needed to connect to the server
     * @param input
     *      Properties from which server port may be found
     * @return
     *      int representing the port that the client will connect on, or -1 if none is set
     * @throws InventoryException
     *      thrown if server port can not be converted from a string
     */
    protected int getServerPort(Properties input) throws InventoryException
    {
    	String portName = input.getProperty("serverPort");
    	// -1 marks an absent port and is passed to the client unchanged.
    	int port = -1;
    	if (portName != null)
    	{
	    	try
	    	{
	    		// Surrounding spaces or any non-numeric value end construction with error 2330.
	    		// There is no range check, so a value such as 70000 is accepted here.
	    		port = Integer.parseInt(portName);
	    	}
	    	catch (NumberFormatException e)
	    	{
	            String messageArguments[] = { portName };
	            throw new InventoryException(2330, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2330"), messageArguments), e);
	    	}
    	}
    	return port;
    }
    
    
    /**
     * Return servlet URL address to be used in creating client
     * @param input
     *      Properties in which servlet URL may be found
     * @return
     *      null, so that the default servlet is used
     */
    protected String getServletURL(Properties input)
    {
		// Returning null makes getZenClient use its default servlet path. A subclass overrides
		// this to choose another servlet.
		return null;
    }

    /**
     * Return path to key store needed by ZENrpc
     * @param input
     *  Properties in which security directory is found
     * @return
     *  null, no security directory is set
     */
    protected String getSecurityDir(Properties input)
    {
		return null;
    }
    
	/**
	 * Build the java method definitions we will be calling.
	 * 
	 * @param methodBaseName
	 *        Base name of the method to build.
	 * @return String[] Java call names.
	 */
	protected String[] buildMethodNames(String methodBaseName)
	{
	    // The array has NUM_METHODS slots and each index constant fills one. A new method needs a
	    // new index below NUM_METHODS, and NUM_METHODS must be raised to match.
	    String[] output = new String[NUM_METHODS];
	
	    // With serviceName "svc", this slot becomes "svc.close". The service name is the prefix of
	    // every remote call name.
	    output[CLOSE] = new StringBuffer(methodBaseName).append('.').append("close").toString();
	    output[LENGTH] = new StringBuffer(methodBaseName).append('.').append("length").toString();
	    output[NOOP] = new StringBuffer(methodBaseName).append('.').append("noop").toString();
	    output[OPEN] = new StringBuffer(methodBaseName).append('.').append("open").toString();
	    output[PARAMS] = new StringBuffer(methodBaseName).append('.').append("getServiceParameters").toString();
	    output[WRITE] = new StringBuffer(methodBaseName).append('.').append("write").toString();
	    output[READ] = new StringBuffer(methodBaseName).append('.').append("read").toString();
	    output[LAST_MODIFIED] = new StringBuffer(methodBaseName).append('.').append("lastModified").toString();
	    output[SEEK] = new StringBuffer(methodBaseName).append('.').append("seek").toString();
	
	    return output;
	}

    /**
     * Build the objects that can be passed to the <code>callMethod()</code> method. This method is called once
     * during the objects initialization to build a pool, which is then referenced during all subsequent transactions.
     * 
     * @param numVectors
     *        Number of objects to create and insert into pool.
     * @param startingSize
     *        Size of the vector.
     * @return BlockingBuffer Buffer holding the pooled vectors for passing to subsequent calls to
     *         <code>callMethod()</code>.
     */
    protected BlockingBuffer buildObjectPool(int numVectors, int startingSize)
    {
        BlockingBuffer output;
        ObjectPool pool;
        ReusableVector[] objects;
        ReusableVector master;

        // numVectors must be at least 1, because slot 0 is always filled. A value of 0 throws
        // ArrayIndexOutOfBoundsException.
        master = new ReusableVector(startingSize);
        objects = new ReusableVector[numVectors];
        objects[0] = master;

        // Create the vectors.
        for (int i = 1; i < numVectors; i++)
        {
            // The remaining slots are clones of the first, so every pooled vector starts out like
            // the master.
            objects[i] = (ReusableVector) master.clone();
        }

        pool = new ObjectPool(objects);
        output = new BlockingBuffer(pool);

        return output;
    }

    /**
     * Call a remote method. This function pushes the call with its marshalled data to the remote service.
     * 
     * @param methodName
     *          Name of the method to call.
     * @param params
     *          Marshalled data to push with the subsequent call.
     * @return Object Result of the activity.
     * @throws FileTransferException
     *          The call failed or returned null.
     */
    protected Object callMethod(String methodName, Vector params)
            throws FileTransferException
    {
        // A null result is turned into an exception, so callers can cast and unbox the result
        // without a null check.
        Object output = null;

        try
        {
            output = client.executeRequest(methodName, params);
            
            if(output == null)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                    tracer.out(ServerConstants.DEVELOPER, "Client Stub: Call to " + "\"" + methodName + "\" returned null.");
                    
                throw new FileTransferException(2348, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2348"));
            }
        }
        catch (IOException e)
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                tracer.out(ServerConstants.DEVELOPER, "Client Stub: Call to " + "\"" + methodName + "\" failed.");
                
            throw new FileTransferException(2348, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2348"), e);
        }
        catch (XmlRpcException e)
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                tracer.out(ServerConstants.DEVELOPER, "Client Stub: Call to " + "\"" + methodName + "\" failed.");
                
            // The server's own error code and message are passed on, but the XmlRpcException
            // itself is not attached as a cause.
            throw new FileTransferException(e.code, e.getMessage());
        }
        catch (Exception e)
        {
            // Any other failure, including a runtime exception from the client, becomes error 2326
            // with the original attached as the cause.
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                tracer.out(ServerConstants.DEVELOPER, "Client Stub: Call to " + "\"" + methodName + "\" failed.");

            throw new FileTransferException(2326, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"), e);
        }

        return output;
    }

    /**
     * Disconnect the client from the server and release the pool.
     */
    protected void releaseResources()
    {
        // client doubles as the released flag, so a second call does nothing. That happens after
        // an explicit shutdown, when the garbage collector runs finalize again. After release,
        // pool is null, and any remote method then throws NullPointerException.
        if (client != null)
        {
            client.shutdown();
            client = null;
            methodNames = null;
            pool.shutdown();
            pool = null;
            tracer = null;
        }
    }

    /**
     * Disconnect the client from the server.
     * 
     * @throws Throwable
     *         If release did not work.
     * @see #releaseResources()
     */
    protected void finalize()
            throws Throwable
    {
        try
        {
            releaseResources();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Shutdown the client from the server.
     */
    public void shutdown()
    {
        try
        {
            // finalize is called directly so that an explicit shutdown and garbage collection
            // share one release path. Every Throwable is dropped, including one from
            // client.shutdown.
            finalize();
        }
        catch (Throwable t)
        {
            // Ignore.
        }
    }
}
