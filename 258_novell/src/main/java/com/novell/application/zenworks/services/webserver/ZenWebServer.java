/*
 * Runs the web server module: reads ports, per-port SSL flags, timeouts and clustering from
 * ZWSConfig, registers and loads the configured servlets, then starts one ZenWebListener per port
 * and keeps them in webListenerTable keyed by port. It starts under the module loader through
 * initialize() and run(), or standalone through main(), runZWS() and init(); both paths first
 * probe a local UDP port and refuse to continue if another instance answers. The blocking loops
 * poll running each second, so close() ends them after stopping the listeners. restartWebServer()
 * closes and reopens the ports from freshly read configuration.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.loader.InitializationException;
import com.novell.application.zenworks.loader.Parameter;
import com.novell.application.zenworks.loader.ZENModule;
import com.novell.application.zenworks.loader.ZENModuleConfiguration;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.ZWSConfig;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.servlet.http.HttpServlet;

public class ZenWebServer implements ZENModule 
{
	private static final String SERVLET = "Servlet" ;
	static private ListResourceBundle res = new ZenWebRes() ;

	public static boolean DEBUG = false;

	/**
	 * Volatile because close() clears it from another thread while run() or runZWS() polls it.
	 */
	private volatile boolean running = true;

	public String tree=null;

	private Hashtable webListenerTable = new Hashtable();
	public  Hashtable      servletTable		= new Hashtable() ;

	private ZenWebInfoServer     zwis          = null ;

	/**
	 * Parallel to ssl: openSockets() pairs ports[i] with ssl[i], so ssl needs at least as many
	 * entries as ports.
	 */
	private int ports[];
	private boolean ssl[];
	/**
	 * Defaults until loadWebServerConfig() succeeds; the setters below change these only while
	 * DEBUG is on.
	 */
	private int maxRequests = 30;
	private int socketTimeOut = 30000;
	private int sleepTimeOut = 20;
	private String securityDir = null;
	private boolean clustering = false;

	private ZENModuleConfiguration modConfig;


	/**
	 * Waits 5 s, exits with -1 if another instance answers the probe, enables DEBUG only for a
	 * single argument equal to "debug" in any case, then blocks in runZWS().
	 */
	public static void main(String args[])
	{
		// sleep for 5 secs before starting
		try 
		{
			Thread.currentThread().sleep( 5000 );
		}
		catch ( InterruptedException e ) 
		{
		}

		if ( alreadyRunning() )
		{
			Console.Output( "ZWS is already running.  Exiting...", 3000 );
			System.exit( -1 );
		}


		boolean debug = false;
		if ((args.length == 1) && (args[0].toLowerCase().compareTo("debug")) == 0) 
		{
			debug = true;
		}
		
		ZenWebServer server = new ZenWebServer();
		
		if(debug) 
		{
			DEBUG = debug;
		}
		server.runZWS();
	}


	/**
	 * Listeners are closed first; the polling loops in run() and runZWS() see the cleared flag
	 * within about a second.
	 */
	public void close()
	{
		Console.Output( "Shutting down ZWS", 4000 );

		try 
		{
			closeSockets();
		}
		catch (IOException e) 
		{
			Console.Output( "Error closing server socket", 4000 );
			Console.OutputStackTrace( e, 5000 );
		}

		running = false;
	}


	/**
	 * Each listener is removed and closed, which ends its accept loop; an IOException from one
	 * close stops the pass and leaves the rest in the table.
	 */
	private void closeSockets() throws IOException
	{
		Object obj;

		// Stop all ZenWebLiseners first before exiting
		for (Enumeration e = webListenerTable.keys() ; e.hasMoreElements() ;) 
		{
			obj = e.nextElement();
			((ZenWebListener)webListenerTable.remove(obj)).close();
		}

	}


	protected void	finalize() throws Throwable
	{

	}


	// get the MAX requests allowed
	public int getMaxRequestCount() 
	{
		return maxRequests;
	}

	// return the servlet for a given alias
	public HttpServlet getServlet(String alias) 
	{
		return  (HttpServlet)servletTable.get(alias);
	}

	// get the sleep time out
	public int getSleepTimeOut() 
	{
	 	return sleepTimeOut;
	}

	// get the time out
	public int getTimeOut() 
	{
		return socketTimeOut;
	}


	// isClustering is on or not
	public boolean isClustering() 
	{
		return clustering;
	}


	public boolean isRunning() 
	{
		return running;
	}


	private boolean loadServlets() 
	{
		Console.Output( "Loading servlets", 6000 );
		int i = 1;

		String packge=null;
		String classFile=null;
		String alias=null;
		String type=null;

		// Reads Servlet.N.path, .file, .url and .type for N = 1, 2, … until the first N without a
		// path, so a gap ends the list: entries 1, 2 and 4 register only two. Entries are keyed by
		// url, so a repeated url keeps the later entry.
		String tmpValue = ZWSConfig.getValue( SERVLET + "." + i + ".path" );
		while(tmpValue != null)
		{
			packge = tmpValue;
			classFile = ZWSConfig.getValue( SERVLET + "." + i + ".file" );
			alias = ZWSConfig.getValue( SERVLET + "." + i + ".url" );
			// String.valueOf turns a missing type into the string "null", which counts as non-jar.
			type = String.valueOf( ZWSConfig.getValue( SERVLET + "." + i + ".type" ) ).toLowerCase();
			
			// 1 for a jar servlet, 0 otherwise
			int jar = 0;
			if (type.compareTo("jar") == 0) 
			{
				jar = 1;
			}

			servletTable.put(alias,new ServletInfo(packge,classFile,alias,jar));
			
			tmpValue = ZWSConfig.getValue( SERVLET + "." + ++i + ".path" );
		}

		Enumeration e = servletTable.keys();

		while (e.hasMoreElements())
		{
			Object obj = e.nextElement();
			ServletInfo servletInfo;

			servletInfo = (ServletInfo) servletTable.get(obj);
			servletInfo.load();
		}

		return true;
	}


	/**
	 * Returns false when a numeric setting fails to parse, and fields read before the failure keep
	 * their new values. On success the security directory becomes the XMLSecurityDir system
	 * property.
	 */
	private boolean loadWebServerConfig() 
	{
		Console.Output(	"Loading the zws.properties file.", 6000 );

		try 
		{
			ports = ZWSConfig.getZWSPorts();
			ssl = ZWSConfig.getSSLValues();
			maxRequests = ZWSConfig.getMaxRequests();
			socketTimeOut = ZWSConfig.getSocketTimeout();
			sleepTimeOut = ZWSConfig.getSleepTimeout();
			securityDir = ZWSConfig.getSecurityDir();
			System.setProperty("XMLSecurityDir",securityDir);
			clustering = ZWSConfig.getClusterValue();
			
		}
		catch (java.lang.NumberFormatException n) 
		{
			return false;
		}

		if (DEBUG) 
		{
			Console.Output("Max Requests = " + maxRequests, 4000 );
		}

		return true ;
	}


	/**
	 * A port whose listener constructor throws is logged, unless another instance answers the
	 * probe, and left out of the table. Returns true if any stored listener is bound: with 80
	 * already in use and 443 free, 80 gets an unbound listener and 443 a bound one, so the result
	 * is true.
	 */
	private boolean openSockets( ) 
	{
		ZenWebListener zwl = null;
		Integer       port         = null;
		boolean       anyConnected = false;

		for (int i = 0; i < ports.length; i++) 
		{
			try 
			{
				zwl = new ZenWebListener( this, ports[i], ssl[i] );
				port = new Integer( ports[i] );
				webListenerTable.put( port, zwl );
			}
			catch (Exception e) 
			{
				if ( !alreadyRunning() )
				{
					Console.Output( "Failed to start a server socket on port " + ports[i],
									3000 );
					Console.OutputStackTrace( e, 5000 );
				}
			}
		}

		Enumeration keys = webListenerTable.keys();
		while ( keys.hasMoreElements() )
		{
			zwl = (ZenWebListener) webListenerTable.get( keys.nextElement() );
			if ( zwl.isConnected() && !anyConnected ) anyConnected = true;
		}

		return anyConnected;
	}


	/**
	 * Servlets are not reloaded. If the configuration cannot be read, short-circuiting skips
	 * openSockets(), so every port stays closed and false is returned.
	 */
	public synchronized boolean restartWebServer()
	{
		try 
		{
			closeSockets();
		}
		catch ( IOException e )
		{
			return false;
		}

		if ( loadWebServerConfig() && openSockets() ) return true;

		return false;
	}
	

	public String getName()
	{
		return "ZWS";
	}


	/**
	 * Module loader entry: throws InitializationException if another instance answers,
	 * configuration or servlets fail, the info server cannot start, or no port binds. An info
	 * server failure reruns the probe so that a second instance is reported as such.
	 */
	public void initialize( ZENModuleConfiguration moduleConfiguration ) throws InitializationException 
	{
		if ( alreadyRunning() )
		{
			throw new InitializationException( "The ZENworks Service Loader is already running and cannot be loaded again.  This instance will now exit." );
		}		

		Console.Output( "Starting the ZENworks RPC Web Server (ZWS)", 5000 );
		
		// Set up the configuration information
		modConfig = moduleConfiguration;
		Parameter paramDebug = modConfig.getParameter( "Debug" );
		if ( (paramDebug != null ) && (paramDebug.getValueString().equalsIgnoreCase("true")) )
			DEBUG = true;

		if ( !loadWebServerConfig() )
		{
			throw new InitializationException( "Could not load Zen Web Server configuration properties file. Unable to continue." );
		}
	
		if ( !loadServlets() ) 
		{
			throw new InitializationException( "Could not find the zws.properties file.  Unable to continue." );
		}

		Console.Output( "Socket timeout is set to " + socketTimeOut, 6000 );

		try
		{
			zwis = new ZenWebInfoServer();
		}
		catch ( IOException e )
		{
			if ( alreadyRunning() )
			{
				throw new InitializationException( "The ZENworks Service Loader is already running and cannot be loaded again.  This instance will now exit." );
			}
			else 
			{
				throw new InitializationException( e ); 
			}
		}

		if ( !openSockets() )
		{
			throw new InitializationException( "Unable to open any of the ports.  Shutting down web server." );
		}
	}


	// Modules this module depends on
	public String[] getDependencies() {
		return new String[] {"com.novell.application.zenworks.services.console.Console"};
	}


	// Return true (ZenWebServer always runs)
	public boolean shouldRun()
	{
		return true;
	}
	

	// Return false
	public boolean shutdownOnDependencyExit()
	{
		return false;	
	}


	// Waits until the server is closed
	public void run()
	{
		try 
		{
			while (running)
			{
				Thread.currentThread().sleep(1000);
			}
		}
		catch (Throwable t) 
		{
			Console.OutputStackTrace( t, 6000 );
		}
	}


	public void runZWS()
	{

		init();

		try {
			while (running)
			{
				Thread.currentThread().sleep(1000);
			}
		}
		catch (Throwable t) 
		{
			Console.OutputStackTrace( t, 6000 );
		}

	}


	public void stop()
	{
		close();
	}

	// set the MAX requests allowed
	public void setMaxRequestCount(int MaxRequests) 
	{
		if (DEBUG) 
		{
			this.maxRequests = MaxRequests;
		}
	}


	// set the sleep time out (debug mode only)
	public void setSleepTimeOut(int SleepTimeOut) 
	{
		if (DEBUG)
			this.sleepTimeOut = SleepTimeOut;
	}


	// set the time out (debug mode only)
	public void setTimeOut(int TimeOut) 
	{
		if (DEBUG)
			this.socketTimeOut = TimeOut;
	}	


	/**
	 * Exits with -2 when no port binds and -4 when anything throws, the info server included. A
	 * config or servlet load failure instead clears running and returns, so runZWS() leaves its
	 * loop at once. Here the info server starts after the ports, not before.
	 */
	public synchronized void init()
	{
		try 
		{
			if (loadWebServerConfig()) 
			{
				if (loadServlets()) 
				{

					Console.Output("Timeout is: " + socketTimeOut, 6000);

					if (openSockets( )) 
					{

					}
					else 
					{
						// Could not open a single socket and this server is useless
						Console.Output( "Unable to open any of the specified ports. Shutting down ZWS.", 1000);
						System.exit(-2);
					}
				}
				else 
				{
					Console.Output("Could not find the zws.properties file.Unable to continue.", 1000);
					running = false;
					return;
				}
			}
			else 
			{
				Console.Output("Unable to load zws.properties.  Unable to continue.", 1000);
				running = false;
				return;
			}

			zwis = new ZenWebInfoServer();
			return;
		}
		catch (Throwable t) 
		{
			t.printStackTrace();
		}

		System.exit(-4);

	}


	/**
	 * Sends "GET_PORT" by UDP to port 1229 on the local host and waits up to 2 s. Any reply counts
	 * as a running instance; a timeout, socket error or I/O error counts as none.
	 */
	private static boolean alreadyRunning()
	{
		InetAddress inetAddress = null;
		StringBuffer sb = new StringBuffer();
		String MAGIC_STRING = "GET_PORT";
		byte[] inb = new byte[1024];
		DatagramSocket ds = null;

		try
		{
			// Get the address that we are going to connect to.
			inetAddress = InetAddress.getLocalHost();

			// Open a Datagram Socket, and send the packet out
		    ds = new DatagramSocket();
		    ds.setSoTimeout( 2000 );
		    String outString = MAGIC_STRING;
		    DatagramPacket out = new DatagramPacket(outString.getBytes(),outString.length(),inetAddress, 1229);
		    DatagramPacket in = new DatagramPacket(inb, inb.length);
		    ds.send(out);

			try
			{
				// Any reply means another instance is running
				ds.receive( in );
				sb.append( new String( in.getData() ) );
				sb.toString().trim();
	    		ds.close();
	    		return true;
			}
			catch( InterruptedIOException ioe )
			{
				// Timeout error
			}
			catch( NumberFormatException nfe )
			{
			}
		}
		catch ( SocketException se )	
		{
		}
		catch ( IOException ie )
		{
		}
		finally
		{
			if ( ds != null ) ds.close();
		}

	    return false;
	}

}
