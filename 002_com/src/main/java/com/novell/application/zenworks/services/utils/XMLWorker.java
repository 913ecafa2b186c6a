package com.novell.application.zenworks.services.utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedWebServer;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.util.Vector;

//////////////////////////////////////////////////////////////////////////
//
// class XMLWorker
//
//
// This class provides these services to derived classes:
//	- send xml data to MasterXMLServer (for registration)
//	- a timer to ping the MasterXMLServer
//
//////////////////////////////////////////////////////////////////////////
public abstract class XMLWorker implements ActionListener
{
	/**
	 * Created on the first timer tick rather than in a constructor, so finalize() deregisters only
	 * once a tick has run.
	 */
	private SignedXmlRpcClient xmlrpc = null;
	private XMLTimer timer = null;
	/**
	 * Milliseconds to wait between registration attempts, both when the master answers -1 and when
	 * the call fails.
	 */
	private static final int REGISTRATION_TIMEOUT = 15000;
	private long lagTime = 30000;

	protected SignedWebServer ws = null;
	protected String xmdf = new String();
	protected String xss = new String();
	protected int port = 0;
	/**
	 * -1 means "not registered"; register() keeps looping for as long as it stays -1.
	 */
	protected long serviceID = -1;


 /**
 *Method XMLWorker - Instantiates a XML Service Worker
 */
	public XMLWorker()
	{
		// Default lag is 30000 ms before the first ping.
		this(30000);
	}	
	
 /**
 *Method XMLWorker - Instantiates a XML Service Worker
 *@param lagTime specifies the ping interval between the MasterXMLServer and XML Service
 */
	public XMLWorker(long lagTime)
	{
		// The System.setProperty call below throws NullPointerException when XMLSecurityDir is
		// missing from zws.properties, because getSecurityDir() then returns null.
		this.lagTime = lagTime;

		// get security directory from Server (Master XMLWorker)
		System.setProperty("XMLSecurityDir",ZWSConfig.getSecurityDir());

	}
	

	
	//The timer's action listener, pings the MasterXMLServer
	public void actionPerformed(ActionEvent evt)
	{
		if (xmlrpc == null)
		{
			try
			{
				String port = ZWSConfig.getZWSPort();
				// Port 80 is left out of the URL. Any other value, including the default "8089",
				// is written in as ":port".
				if(port.compareTo("80") == 0)
				{
					xmlrpc = new SignedXmlRpcClient("http://127.0.0.1/XMLRPCServlet/servlet/XMLRPCServlet");
				}
				else
				{
					xmlrpc = new SignedXmlRpcClient("http://127.0.0.1:" + port + "/XMLRPCServlet/servlet/XMLRPCServlet");
				}
			}
			catch (MalformedURLException e)
			{
				System.out.println("Unable to start XML worker service");
				System.out.println(e.getMessage());
				return;
			}
		}

		try
		{
			Vector params = new Vector();

			params.addElement(getServiceName());
			// On the first tick serviceID is still -1, so "-1" is sent as the ID.
			params.addElement(new Long(serviceID).toString());

			Boolean success = (Boolean)(xmlrpc.execute("XMLRPCServlet.setKeepAlive",params));
			// A false reply clears the ID, which lets register() run its loop. register() only
			// contacts the master while serviceID is -1.
			if(!success.booleanValue())		// our ID is not valid any more
			{
				serviceID = -1;		// need to re-register
				register();
			}
		}
		catch (XmlRpcException e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			// The ID is not cleared here, so register() returns at once unless it was already -1.
			register();
		}
		catch (IOException e)
		{
			e.getMessage();
			System.out.println(e.getMessage());
			register();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			register();
		}   
	}

 /**
 *Method buildXML - Builds custom xml data for the MasterXMLServer
 *@param servCLass is a custom xml service class
 *@param excludedMethods is the list of method names to include in the service definition
 *@return a xml service definition 
 */
	protected String buildXML(Class servClass, String[] excludedMethods)
    {
		String xml = new String();
		String StringTmp = new String();
		Method oMethod[] = null;

		// Example: for int foo(String) this produces
		// <method><name>foo</name><returnType><int></int></returnType><params><param><value><string></string></value></param></params></method>.
		xml = xml + "<service>";
		xml = xml + "<name>";
			xml = xml + getServiceName();
		xml = xml + "</name>";
		xml = xml + "<port>";
			xml = xml + port;
		xml = xml + "</port>";
		// getMethods() includes public inherited methods, and each overload gets its own <method>
		// entry.
		oMethod = servClass.getMethods();
		if(oMethod.length > 0)
		{
			for(int x=0; x < oMethod.length; x++)
			{
				// Only methods whose names appear in excludedMethods are written out.
				if(isExported(oMethod[x].getName(),excludedMethods)) 
				{
					if(Modifier.isPublic(oMethod[x].getModifiers()))
					{
						xml = xml + "<method>" + "<name>" + oMethod[x].getName() + "</name>";

						Class returnType = oMethod[x].getReturnType();
						StringTmp = getType(returnType);
						xml = xml + "<returnType>" + "<" + StringTmp + ">" + "</" + StringTmp + ">" + "</returnType>";
						Class[] parmClasses = oMethod[x].getParameterTypes();

						if(parmClasses.length > 0)
						{
							xml = xml + "<params>";
							for(int y=0; y < parmClasses.length; y++)
							{
								xml = xml + "<param>";
								xml = xml + "<value>";
								StringTmp = getType(parmClasses[y]);
								xml = xml + "<" + StringTmp + ">" + "</" + StringTmp + ">";
								xml = xml + "</value>";
								xml = xml + "</param>";
							}
							xml = xml + "</params>";
						}
						xml = xml + "</method>";
					}
				}
			}
		}
		xml = xml + "</service>";

		return xml;
    }

 /**
 *Method deregister - Removes this service's entry from MasterXMLServer's registration table
 *@return true if de-registration successfully completed
 */
	protected boolean deregister() throws Exception
	{
		Vector params = new Vector();
		Boolean success = new Boolean(true);
		// The ID is cleared before the call, so a later register() would loop again.
		serviceID = -1;

		params.addElement(getServiceName());
		success = (Boolean)xmlrpc.execute("XMLRPCServlet.removeXMDF",params); 
		return success.booleanValue();
	} 

 /**
 *Method finalize - Executed by destuctor/garbage collecter
 *@throws Throwable will be thrown at anytime during the clean-up process
 *@see #shutdown
 */
	protected void finalize() throws Throwable
	{
		// The timer is stopped before deregistering. Otherwise a tick could find the ID gone and
		// register the service again.
		timer.removeActionListener(this);
		timer.shutdown(); 
		timer = null;

		if(xmlrpc != null)
		{
			deregister();  //Removes an entry from the XMLRPCServlet's xmdfTable (table of registered services)
		}

		ws.shutdown();
		ws = null;

	} 


 /**
 *Method getServiceName - Gets the name of this service
 *@return the name of this service
 */
	protected abstract String getServiceName();
    

 /**
 *Method getType - Built into the service definition, the (xml) type of <class> 
 *@param c is the class of a method or member var. for a class
 *@return the data xml data type for <c>
 */
	private String getType(Class c)
	{
		// Maps Java types to XML-RPC type names. "[B" is byte[]. Any unlisted type, such as long
		// or Integer, becomes "nil", the same as void.
		if(c.getName().compareTo("int") == 0)
		{
			return(new String("int"));
		} 
		else if(c.getName().compareTo("boolean") == 0)
		{
			return(new String("boolean"));
		} 
		else if(c.getName().compareTo("java.lang.String") == 0)
		{
			return(new String("string"));
		} 
		else if(c.getName().compareTo("double") == 0)
		{
			return(new String("double"));
		} 
		else if(c.getName().compareTo("java.util.Date") == 0)
		{
			return(new String("dateTime.iso8601"));
		} 
		else if(c.getName().compareTo("java.util.Hashtable") == 0)
		{
			return(new String("struct"));
		} 
		else if(c.getName().compareTo("java.util.Vector") == 0)
		{
			return(new String("array"));
		}
		else if(c.getName().compareTo("[B") == 0)
		{
			return(new String("base64"));
		}
		else if(c.getName().compareTo("void") == 0)
		{
			return(new String("nil"));
		} 
		else
		{
			return(new String("nil"));
		} 
	}                                              
  

 /**
 *Method init - Customized version of the init used by Subclasses
 *@param excludedMethods is the list of method names to include in the service definition
 *@param xssFile is an file containing xml data for the MasterXMLServer
 *@param port is the port number that this service will listen to
 *@exception IOException if WebServer (HTTP) accept() or bind() fails
 */
	public void init(String[] excludedMethods, String xssFile, int port) throws IOException 
	{
		// Must be set before setWebServer() so the server binds to this port.
		this.port = port;
		init(excludedMethods,xssFile);
	}
            

 /**
 *Method init - Customized version of the init used by Subclasses
 *@param excludedMethods is the list of method names to include in the service definition
 *@param xssFile is an file containing xml data for the MasterXMLServer
 *@exception IOException if WebServer (HTTP) accept() or bind() fails
 */
	public void init(String[] excludedMethods, String xssFile) throws IOException 
	{                       
		// Order matters: setWebServer() may replace port, and buildXML() writes port into the
		// XMDF.
		setWebServer();
		ws.addHandler(getServiceName(), this);
		readXSS(xssFile);
		xmdf = buildXML(getClass(), excludedMethods);	// Build up XMDF

		//If this is the first time through,  start timer to ping the MasterXMLServer
		if(timer == null)
		{
			// The first ping fires after lagTime ms, then every 60000 ms.
			timer = new XMLTimer(60000,lagTime,this);	// fire timer every 60 seconds, start after an inital lag of lagTime
			timer.setName("XMLTimer");
			timer.setDaemon(true);
			timer.start();
		}
	}
 

 /**
 *Method isExported - Checks whether a method is listed for the service's structure
 *@param target is the method to check
 *@param excludedMethods is the list of method names to include in the service definition
 *@return true if the method is in the list
 */
	private boolean isExported( String target, String excludedMethods[] )
	{
		// Returns true when target is in the list, so the list names the methods to include.
		for(int i=0; i < excludedMethods.length; i++)
		{
			if( excludedMethods[i].compareTo( target ) == 0 )
			{
				return true;
			}
		}
		return false;
	} 
    

 /**
 *Method readXSS - Reads the XSS file, saves to local string
 *@param fileName is the file path and name to read
 *@exception IOException if file can't be read 
 */
	protected void readXSS(String fileName) throws IOException
	{  
		FileReader fReader = null;
		int readInt = 0;
		StringBuffer strbuff = new StringBuffer();

		// A null or missing file leaves xss as an empty string.
		if(fileName != null)
		{
			if(new File(fileName).exists())
			{
				// FileReader decodes with the platform default charset.
				fReader = new FileReader(fileName);

				if(fReader != null)
				{
					readInt = fReader.read();

					while(readInt != -1)
					{
						strbuff.append((char)readInt);
						readInt = fReader.read();
					}

					fReader.close();
				}
			}
		}
		xss = strbuff.toString();
	} 
     

 /**
 *Method register - Sends classes service definition and message to MasterXMLServer - loops until MASTER responds
 */
	private void register()
	{
		Vector params = new Vector();

		params.addElement(xmdf);
		params.addElement(xss);

		// Blocks the calling thread, usually the timer, until the master returns an ID other than
		// -1. There is no retry limit.
		while(serviceID == -1)
		{
			System.out.println(ZWSRes.getString("tryingToConnectKey"));
			try
			{
				// The reply is read as a Double and truncated to long.
				serviceID = ((Double)(xmlrpc.execute("XMLRPCServlet.addXMDF",params))).longValue();	
				if(serviceID == -1)
				{
					Thread.currentThread().sleep(REGISTRATION_TIMEOUT);		
				}
			} 
			catch ( Throwable t )
			{
				try
				{  
					Thread.currentThread().sleep(REGISTRATION_TIMEOUT);		
				}
				catch(InterruptedException e)
				{                
				}
			} 
		} 
		System.out.println("Connected, XML data sent to Master XML Server.");
	} 
     

 /**
 *Method setWebServer - Creates a new WebServer (HTTP) and binds it to the specified TCP port number for this service
 *@exception IOException if WebServer (HTTP) accept() or bind() fails
 */
	protected void setWebServer() throws IOException
	{                                        
		ws = new SignedWebServer(port);                                 
		// Replaced by the port the server reports, which buildXML then advertises.
		port = ws.getLocalPort();
	} 
    


 /**
 *Method shutdown - Shuts down this XML service, frees up timers and threads
 *@throws Exception
 */
	public void shutdown() throws Exception
	{
		try
		{
			// Every Throwable, including a failed deregister, is passed on to the caller.
			finalize();    
		}
		catch(Throwable t)
		{
			if(t instanceof Exception)
			{
				throw (Exception)t;
			}
			if(t instanceof Error)
			{
				throw (Error)t;
			}
			throw new Exception(t.getMessage());
		} 
	} 
   

}
