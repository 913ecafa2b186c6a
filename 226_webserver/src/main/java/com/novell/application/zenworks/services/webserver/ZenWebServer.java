package com.novell.application.zenworks.services.webserver;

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

public class ZenWebServer {
	private static final String SERVLET = "Servlet";
	private static ListResourceBundle res = new ZenWebRes();
	
	public static boolean DEBUG = false;
	private volatile boolean running = true;
	public String tree = null;
	private Hashtable webListenerTable = new Hashtable();
	public Hashtable servletTable = new Hashtable();
	private ZenWebUtils zwu = null;
	private ZenWebInfoServer zwis = null;
	private int[] ports;
	private boolean[] ssl;
	private int maxRequests = 30;
	private int socketTimeOut = 30000;
	private int sleepTimeOut = 20;
	private String securityDir = null;
	private boolean clustering = false;
	
	/**
	 * Waits 5 seconds, then exits with -1 if another instance answers the local UDP probe;
	 * otherwise runs until close() and exits with 0.
	 */
	public static void main(String args[]) {
		// Before trying to run the web server, sleep for about 5 seconds
		try {
			Thread.currentThread().sleep(5000);
		} catch (InterruptedException ie) {
			//do nothing
		}
		
		// Check if an existing web server instance answers on the local UDP port
		boolean bConnected = false;
		try {
			InetAddress ia = InetAddress.getLocalHost();
			StringBuffer sb = new StringBuffer();
			byte payload[] = new byte[1024];
			String strMessage = new String("GET_PORT");
			DatagramSocket testsocket = new DatagramSocket();
			testsocket.setSoTimeout(2000);
			DatagramPacket testdp = new DatagramPacket(strMessage.getBytes(), strMessage.length(), ia, 1229);
			DatagramPacket testData = new DatagramPacket(payload, payload.length);
			testsocket.send(testdp);
			try {
				testsocket.receive(testData);
				sb.append(new String(testData.getData()));
				sb.toString().trim();
				bConnected = true;
			}  catch (InterruptedIOException iioe) {
				bConnected = false;
			} catch (NumberFormatException nfe) {
				bConnected = false;
			} finally {
				testsocket.close();
			}
			if(bConnected) {
				System.out.println("ZWS is already running, exiting...");
				System.exit(-1);
			}
		} catch (SocketException se) {
			//do nothing
		} catch (IOException ioe) {
			//do nothing
		}
		
		// Debug is on only when the sole argument is "debug", in any case.
		boolean debug = false;
		// check if debug is set
		if (args.length == 1)
			if (args[0].toLowerCase().compareTo("debug") == 0)
				debug = true;
		
		ZenWebServer wserver = new ZenWebServer();
		if (debug) {
			System.out.println("Debug mode is on");
			// DEBUG is set after construction, so the field defaults above are in place. From here
			// the debug-only setters take effect.
			DEBUG = debug;
		}
		wserver.run();
		System.exit(0);
	}

	/**
	 * close - Close all resources
	 */
	public void close() {
		try {
			closeSockets();
		} catch (IOException ioe) {
			if (DEBUG) {
				System.out.println("ZenServer - Error closing server socket");
				System.out.println(ioe.getMessage());
			}
		}
		running = false;
	}

	/**
	 * closeSockets - Close the client(connection) socket and the server
	 *                socket
	 * @throws IOException
	 */
	private void closeSockets() throws IOException {
		// Each listener is removed as it is closed, so a later openSockets starts from an empty
		// table.
		for(Enumeration e = this.webListenerTable.keys(); e.hasMoreElements(); ) {
			ZenWebListener webListener = (ZenWebListener)webListenerTable.remove(e.nextElement());
			webListener.close();
		}
	}
	
	/**
	 * finalize - close the resources if this method is invoked
	 */
	protected void finalize() throws Throwable {
		close();
	}

	/**
	 * getMaxRequestCount - the maximum number of HTTP requests
	 * @return int
	 */
	public int getMaxRequestCount() {
		return maxRequests;
	}
	
	public HttpServlet getServlet(String setname){
		return (HttpServlet)servletTable.get(setname);
	}
	
	public int getSleepTimeOut() {
		return sleepTimeOut;
	}

	/**
	 * getTimeOut - the socket interrupt timeout period
	 * @return int
	 */
	public int getTimeOut() {
		return socketTimeOut;
	}
	
	public boolean isClustering() {
		return clustering;
	}
	
	public boolean isRunning() {
		return running;
	}

	/**
	 * Reads Servlet.1.*, Servlet.2.*, and so on, and stops at the first index with no path. A gap,
	 * such as 1, 2, 4, ends the scan after 2. Always returns true.
	 */
	private boolean loadServlets() {
		String subContext;
		String classname;
		String url;
		String stype;
		ServletInfo si;
		int type;
		boolean success = true;
		int count = 0;

		System.out.println("loading Zen Web Server properties");
		// load the servlet parameters		
		int setCount=1;
		subContext = ZWSConfig.getValue(SERVLET+"."+setCount+".path");
		while(subContext!=null){
			classname = ZWSConfig.getValue(SERVLET+"."+setCount+".file");
			url = ZWSConfig.getValue(SERVLET+"."+setCount+".url");
			stype = ZWSConfig.getValue(SERVLET+"."+setCount+".type");
			type = 0;
			// Type 1 means a "jar" entry, matched in any case; every other type is 0.
			if(stype != null && stype.toLowerCase().compareTo("jar") == 0)
				type = 1;
			// Keyed by url, so two entries with the same url keep only the later one.
			servletTable.put(url, new ServletInfo(subContext, classname, url, type));
			subContext=ZWSConfig.getValue(SERVLET+"."+(++setCount)+".path");
		}//while(subContext !=null)
		Enumeration e = servletTable.keys();
		while (e.hasMoreElements()) {
			si = (ServletInfo)servletTable.get(e.nextElement());
			si.load();
		}
		return success;
	}
	
	/**
	 * loadWebServerConfig - load configuration data needed by the web server
	 * 
	 * @return boolean - true if loaded data
	 */	
	private boolean loadWebServerConfig() {		
		String s = new String();
		// A NumberFormatException returns false, but fields read before it keep their new values.
		try {
			ports = ZWSConfig.getZWSPorts();
			ssl = ZWSConfig.getSSLValues();
			maxRequests = ZWSConfig.getMaxRequests();
			socketTimeOut = ZWSConfig.getSocketTimeout();
			sleepTimeOut = ZWSConfig.getSleepTimeout();
			securityDir =  ZWSConfig.getSecurityDir();
			clustering = ZWSConfig.getClusterValue();	
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	private boolean openSockets() {
		ZenWebListener webListener = null;
		boolean bConnected = false;
		// ports and ssl are paired by index, so ssl needs at least ports.length entries. A
		// repeated port keeps only the last listener in the table.
		for(int i = 0; i < ports.length; i++) {
			webListener = new ZenWebListener(this, ports[i], ssl[i]);
			webListenerTable.put(new Integer(ports[i]),webListener);
		}
		
		for(Enumeration e=this.webListenerTable.keys(); e.hasMoreElements(); ) {
			webListener = (ZenWebListener)webListenerTable.get(e.nextElement());
			if(webListener.isConnected() && !bConnected)
				bConnected = true;
		}
		// True if at least one listener is connected.
		return bConnected;
	}
	
	/**
	 * restartWebServer - closes the current ports, reloads the ports configuration
	 * data and restarts the web server
	 * @return true if at least one port was opened again
	 */
	public synchronized boolean restartWebServer() {
		try {
			// Old listeners are closed before the config is reloaded, so the same ports can be
			// opened again.
			closeSockets();
		} catch (IOException ioe) {
			return false;
		}
		
		if(loadWebServerConfig()) {
			if(openSockets()){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * run - start the server 
	 */
	public void run() {
		init();
		try {
			// Polls once a second until close() clears running.
			while(running)
				Thread.currentThread().sleep(1000);

		} catch (Throwable t) {
			System.out.println("ZenWebServer - Web Server Exception");
			System.out.println(t.getMessage());
			System.exit(-1);
		}
	}
	
	/**
	 * setMaxRequestCount - the maximum number of HTTP requests; only
	 * 						applied when running in debug mode
	 * @param max - number of requests to serve
	 */
	public void setMaxRequestCount(int max) {
		if (DEBUG) 
			maxRequests = max;
	}

	public void setSleepTimeOut(int sleep) {
		if (DEBUG) 
			sleepTimeOut = sleep;
	}
		
	/**
	 * setTimeOut - to be used only where running in debug mode, sets the 
	 *              socket interrupt timeout period
	 * @param timeout
	 */
	public void setTimeOut(int timeout) {
		if (DEBUG) 
			socketTimeOut = timeout;
	}
	/**
	 * 
	 * init - loads the configuration data and the servlets, opens the server
	 * sockets, and starts the info server
	 */
	public synchronized void init() {
		try {
			if (!this.loadWebServerConfig()) {
				System.out.println("Could not load Zen Web Server configuration properties file. Unable to continue.");
				running = false;
				return;
			}
			if (!this.loadServlets()) {
				System.out.println("Could not find the zws.properties file.Unable to continue.");
				running = false;
				return;	 
			}
			if (DEBUG)
				System.out.println("Timeout is: " + socketTimeOut);

			if (!openSockets()) {
				// There was a problem opening the socket
				System.out.println("Unable to open any of the ports.Shutting down web server.");
				// Exit codes: -2 when no port opened, -4 for any throwable during init.
				System.exit(-2);
			}
			zwis = new ZenWebInfoServer();			
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(-4);
		}
	}
}
