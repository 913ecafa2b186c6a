package com.novell.zenworks.common.inventory.xmlrpc;

import com.novell.managewise.utility.threadpool.DefaultThreadPool;
import com.novell.managewise.utility.threadpool.DefaultThreadPoolPolicy;
import com.novell.zenworks.common.inventory.ifs.client.RequestObject;
import com.novell.zenworks.common.inventory.ifs.client.ThreadForClientTimeOut;
import com.novell.zenworks.common.inventory.ifs.client.TimeoutException;
import com.novell.zenworks.common.inventory.ifs.utils.ObjectPool;

import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * @note This the implmentation of the signed XML RPC client. This client will utilize
 *       ObjectPool, iTaneous threadPool and Timeout thread.
 *       This is done to have a timeout on the request call.
 */
public		class	ZenSignedXmlRpcClient	extends	SignedXmlRpcClient
	    implements	ZenXmlRpcClient
{
	/** Policy used to create a default thread pool */
	public DefaultThreadPoolPolicy threadPoolPolicy;
	
	/** Default threadPool to execute threads */
	public DefaultThreadPool defaultThreadPool; 
	
	/** ObjectPool to store requestObjects */
	public ObjectPool requestObjectPool = buildObjectPool(new RequestObject(), XmlRpcClientConstants.MAX_OBJECTS);

	/** ObjectPool to store threadForClientTimeOut */
	public ObjectPool timeoutThreadPool = buildObjectPool(new ThreadForClientTimeOut(), XmlRpcClientConstants.MAX_OBJECTS);
	
	/** Time in millisecs to wait */
	private long millis;

	public ZenSignedXmlRpcClient(String srv)
			throws MalformedURLException
	{
		this(new URL(srv));
	}

	public ZenSignedXmlRpcClient(String hostname, int port)
			throws MalformedURLException
	{
		// Chains through the three-argument constructor with plain http and the default servlet
		// path.
		this(hostname, port, "/XMLRPCServlet/servlet/XMLRPCServlet");
	}

	public ZenSignedXmlRpcClient(String hostname, int port, String uri)
			throws MalformedURLException
	{
		this(new URL(XmlRpcClientConstants.PROTOCOL, hostname, port, uri));
	}

	public ZenSignedXmlRpcClient(String protocol, String hostname, int port,
			String uri) throws MalformedURLException
	{
		this(new URL(protocol, hostname, port, uri));
	}

	public ZenSignedXmlRpcClient(URL url)
	{
		super(url);
		// Every other constructor chains to this one, so the policy and thread pool are always
		// built here after super(url).
		threadPoolPolicy = new DefaultThreadPoolPolicy(XmlRpcClientConstants.MIN_THREADS, XmlRpcClientConstants.MAX_THREADS);
		//get a default thread pool 
		defaultThreadPool = new DefaultThreadPool (threadPoolPolicy, XmlRpcClientConstants.THREAD_POOL_NAME);
	}

	/**
	 *  method to build and array of RequestObjects
	 * @param requestObject : instance of the request object
	 * @param max : no of instances
	 * @return : pool of request objects
	 */
    protected ObjectPool buildObjectPool(RequestObject requestObject, int max) {
		// make arrays of all things
    	RequestObject[] requestObjects = new RequestObject[max];
		// The given instance fills slot 0 and the rest are clones, so max must be at least 1; max
		// 5 gives one original and four clones.
		requestObjects[0] = requestObject;

		// clone the requestObjects
		for (int i = 1; i < max; i++)
		{
			requestObjects[i] = (RequestObject)requestObject.clone();
		}

		ObjectPool requestObjectPool = new ObjectPool(requestObjects);

		return requestObjectPool;
	}

	/**
	 *  method to build and array of objects of the class from which the instance is made
	 * @param threadForClientTimeOut : instance of the timeout thread object
	 * @param max : no of instances
	 * @return : pool of timeout thread objects
	 */
	protected ObjectPool buildObjectPool(ThreadForClientTimeOut threadForClientTimeOut,
				int max)
	{
		// make arrays of all things
		ThreadForClientTimeOut[] threadTimeOutObjects = new ThreadForClientTimeOut[max];
		threadTimeOutObjects[0] = threadForClientTimeOut;

		// clone the timeout thread objects
		for (int i = 1; i < max; i++)
		{
			threadTimeOutObjects[i] = (ThreadForClientTimeOut)threadForClientTimeOut.clone();
		}

		ObjectPool timeOutThreadsPool = new ObjectPool(threadTimeOutObjects);

		return timeOutThreadsPool;
	}


	/**
	 * JVM-wide system properties: the proxy applies to every HTTP connection in the process, not
	 * only this client.
	 */
	public void setProxy(String hostName, String port)
	{
		System.setProperty(XmlRpcClientConstants.PROXY_HOST_KEY, hostName);
		System.setProperty(XmlRpcClientConstants.PROXY_PORT_KEY, port);
	}

	public void setSecurityDir(String path)
	{
		// Process-wide system property, shared by every client instance.
		System.setProperty("XMLSecurityDir", path);
	}

	public void setAuthenticationProperties(String uName, String pWord)
	{
		super.setBasicAuthentication (uName, pWord);
	}

	public void setTimeout(int millisecs)
	{
        // Stored as long and applied to each later executeRequest call.
        millis = millisecs;
	}

	public Object executeRequest(String methodName, Vector args)
	    throws Exception
	{
        
		Object payload = null;
		
		// One request object and one timeout object are taken out here; they or replacements always
		// go back in the finally block.
		RequestObject requestObject = (RequestObject)requestObjectPool.remove();

		//set the timeout value in the requestObject
		requestObject.setTimeout(millis);
		
		ThreadForClientTimeOut timeoutObject = (ThreadForClientTimeOut)timeoutThreadPool.remove();

		// The timeout task gets this client, the request object, the method name and args, and is
		// handed to defaultThreadPool.
		timeoutObject.set(this, requestObject, methodName, args);
		
		
		try
		{
			//add the task to threadPool which will execute the timeout thread
			defaultThreadPool.addTask(timeoutObject);

			// An Exception reply, including a TimeoutException, is rethrown to the caller instead
			// of returned.
			payload = requestObject.getReplyObject();

			if (payload != null)
			{
				if (payload instanceof Exception)
				{
					throw (Exception)payload;
				}

				return payload;
			}
		}
		finally
		{
			// After a timeout, or with no reply, fresh objects replace the used ones, so each pool keeps
			// MAX_OBJECTS entries; other replies reset and return the originals.
			if (payload != null && !(payload instanceof TimeoutException))
			{
				//reset the earlier objects
				timeoutObject.reset();
				requestObjectPool.add(requestObject);
				timeoutThreadPool.add(timeoutObject);
			}
			else
			{
				//timed out, no reply or a failure: cant be sure so not reusing them
				requestObjectPool.add(new RequestObject());
				timeoutThreadPool.add(new ThreadForClientTimeOut());
			}
		}
        
		// Reached only when the reply object is null.
		return null;
	}

	/**
	 * This method shutdowns the threadPool.
	 */
	public void shutdown ()
	{
		defaultThreadPool.close();
	}
	
	/**
	 * Shuts down the threadPool when the client is finalized.
	 */
	protected void finalize() throws Throwable
	{			
		// super.finalize runs even if closing the pool throws.
		try
		{
			shutdown();
		}
		finally
		{
			super.finalize();
		}	
	}
}
