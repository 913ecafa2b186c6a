package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

public class Server implements Runnable 
{
    protected static ServletServer sServer = null;
    protected static PrintStream myOut;
    protected static String sgPropfile;
    protected static String servletPropfile;
    protected static String mapPropfile;
    protected static String servletLogfile;
    protected static boolean logAccess = false;
    /**
     * Stays empty unless an sg properties file is loaded. Its emptiness decides which init
     * overload is called.
     */
    protected static Properties sgProperties = new Properties();
   
    protected ServletMetaContext metaContext;
    
    private SGServerLogWriter writer;

	/**
	 * Default 10, set by -sessiontimeout or the sg properties file. Passed unchanged to
	 * ServletMetaContext, while reinitializeProperties converts minutes to milliseconds.
	 */
	private static int sessionTimeout = 10;	
  
	/** Internal entry point.  Parse arguments, instantiate and run the server.
    */
    public static void main(String[] args) 
    {
	int i = 0;
	int numArgs = args.length;
	String servletServerName = null;
		 
	// Check for and set up placement of the administrative output. May be overriden
	// when the argument list is processed below.
	servletLogfile = "ServletGateway.log"; // Default logfile name.
	servletPropfile = "servlets.properties";
	mapPropfile = "urlmap.properties";
	String stdout = System.getProperty("stdout.file");
	// When stdout.file names a file, both System.out and System.err go there. If it cannot be
	// opened, the console is kept.
	if (stdout != null && stdout.length() > 0) {
	    try {
	    	myOut = new PrintStream(new FileOutputStream(stdout));
		System.setErr(myOut);
		System.setOut(myOut);
	    } catch (IOException io) {
	    	// Just use stdout.
	    }
	}
	    
	// usage() exits with status 1, so nothing after this runs without arguments.
	if (numArgs < 1) {
			System.out.println(I2L.getString("ARGUMENT_ERROR"));
			usage();
	}

	// Options are read only while arguments start with '-'. The first other argument ends option
	// parsing and is taken as the ServletServer class name. An option missing its value falls
	// through to usage(), which exits.
	for (i = 0; i < numArgs && args[i].charAt(0) == '-'; i++) {
	    if (args[i].equals("-sgprop") && i+1 < numArgs) {
		 	sgPropfile = args[++i];
			// The file is loaded at once, so options given earlier can be overridden by values in
			// it, and options given later win. Its ServletServer entry becomes the class name
			// unless a positional name follows.
			servletServerName = Server.loadInitialProperties(sgPropfile);
	    } else if (args[i].equals("-prop") && i+1 < numArgs) {
			servletPropfile = args[++i];
	    } else if (args[i].equals("-log") && i+1 < numArgs) {
			servletLogfile = args[++i];
	    } else if (args[i].equals("-map") && i+1 < numArgs) {
			mapPropfile = args[++i];
	    } else if (args[i].equals("-flushlevel") && i+1 < numArgs) {
			try {
			 	SGServerLogWriter.setFlushLevel(Integer.parseInt(args[++i]));
			} catch (NumberFormatException nfe) {
	    		System.out.println(I2L.getString("FLUSHLEVEL00_ERROR"));
			}
	    } else if (args[i].equals("-appendlog") && i+1 < numArgs) {
			// Any value other than "true", in any case, turns appending off.
			SGServerLogWriter.setAppend(args[++i].toLowerCase().equals("true"));
	    } else if (args[i].equals("-sessiontimeout") && i+1 < numArgs) {
			try {
		    	Server.sessionTimeout = Integer.parseInt(args[++i]);
			} catch (NumberFormatException nfe) {
			 	System.out.println(I2L.getString("SESSIONTIMEOUT00_ERROR"));
			}
	    } else {
	 		usage();
	    }
	}

	if (i < numArgs) {
	    servletServerName = args[i++];
	}
	if (servletServerName == null) {
		System.out.println(I2L.getString("SERVER_ERROR"));
		usage();
	}

	// Package up the remaining arguments to be passed to the
	// ServletServer.
	String serverParams[];
	// Arguments after the class name pass unchanged to the ServletServer's init. With none, an
	// empty array is passed, not null.
	if (i < numArgs) {
	    serverParams = new String[numArgs-i];
	    System.arraycopy(args, i, serverParams, 0, serverParams.length);
	} else {
	    serverParams = new String[0];
	}

	try {
	    Server server = new Server(servletPropfile, servletLogfile, mapPropfile, servletServerName, serverParams);
	    // The server runs on its own thread; main returns after printing the startup message.
	    new Thread(server, "SGMain").start();
	    System.out.println(I2L.getString("STARTUP_MSG", "Novell Servlet Gateway"));
	} catch (SGException e) {
	    e.printStackTrace(System.err);
	    System.exit(1);
	}
    }

    private static void usage() 
    {
		System.err.println(I2L.getString("USAGE000_MSG"));
		System.err.println(I2L.getString("USAGE001_MSG"));
		System.err.println(I2L.getString("USAGE002_MSG"));
		System.err.println(I2L.getString("USAGE003_MSG"));
		System.err.println(I2L.getString("USAGE004_MSG"));
		System.err.println(I2L.getString("USAGE005_MSG"));
		System.err.println(I2L.getString("USAGE006_MSG"));
		System.err.println(I2L.getString("USAGE007_MSG"));
		System.err.println(I2L.getString("USAGE008_MSG"));
		System.err.println(I2L.getString("USAGE009_MSG"));
		System.err.println(I2L.getString("USAGE00A_MSG"));
		System.err.println(I2L.getString("USAGE00B_MSG"));
		System.err.println(I2L.getString("USAGE00C_MSG"));
		System.err.println(I2L.getString("USAGE00D_MSG"));
		System.err.println(I2L.getString("USAGE00E_MSG"));
		System.err.println(I2L.getString("USAGE00F_MSG"));
		System.err.println(I2L.getString("USAGE010_MSG"));
		System.err.println(I2L.getString("USAGE011_MSG"));
		System.err.println(I2L.getString("USAGE012_MSG"));
		System.err.println(I2L.getString("USAGE013_MSG"));
		System.err.println(I2L.getString("USAGE014_MSG"));
		System.err.println(I2L.getString("USAGE015_MSG"));
		System.err.println(I2L.getString("USAGE016_MSG"));
		System.err.println(I2L.getString("USAGE017_MSG"));
		System.err.println(I2L.getString("USAGE018_MSG"));
		System.err.println(I2L.getString("USAGE019_MSG"));
		System.err.println(I2L.getString("USAGE01A_MSG"));
		System.err.println(I2L.getString("USAGE01B_MSG"));
		System.err.println(I2L.getString("USAGE01C_MSG"));
		System.err.println(I2L.getString("USAGE01D_MSG"));
		System.err.println(I2L.getString("USAGE01E_MSG"));
		System.err.println(I2L.getString("USAGE01F_MSG"));
		System.err.println(I2L.getString("USAGE020_MSG"));
		System.err.println(I2L.getString("USAGE021_MSG"));
		System.err.println(I2L.getString("USAGE022_MSG"));
		System.err.println(I2L.getString("USAGE023_MSG"));
		System.err.println(I2L.getString("USAGE024_MSG"));
		System.err.println(I2L.getString("USAGE025_MSG"));
		System.err.println(I2L.getString("USAGE026_MSG"));
		System.err.println(I2L.getString("USAGE027_MSG"));
		System.err.println(I2L.getString("USAGE028_MSG"));
		System.err.println(I2L.getString("USAGE029_MSG"));
		System.err.println(I2L.getString("USAGE02A_MSG"));

	    System.exit(1);
    }

    private static String loadInitialProperties(String initPropfile) 
    {
		String servletServerClass = null;

		// Initialize the Properties object with a priori properties.
		try {
	    	// An IOException while reading returns null, leaving the class name to come from the
	    	// command line.
	    	loadServletProps(initPropfile, sgProperties);
	   		System.out.println(I2L.getString("INIT_PROP_MSG", initPropfile));
		} catch (IOException io) {
	    	System.out.println(I2L.getString("INIT_PROP_ERROR", initPropfile));
	    	return null;
		}

		// Determine if the file name of the servlet properties file has
		// been specified.
		String temp = sgProperties.getProperty("ServletGateway.servlets.properties");
		if (temp != null && temp.length() > 0) {
	    	servletPropfile = temp;
		}
	
		// Determine if the file name of the URL mapping file has been
		// specified.
		temp = sgProperties.getProperty("ServletGateway.urlmap.properties");
		if (temp != null && temp.length() > 0) {
	    	mapPropfile = temp;
		}	    

		// Determine if the file name of the log to use has been
		// specified.
		temp = sgProperties.getProperty("ServletGateway.logfile");
		if (temp != null && temp.length() > 0) {
	    	servletLogfile = temp;
		}
	    
		// Determine if the append log flag has been specified.
		temp = sgProperties.getProperty("ServletGateway.log.append");
		if (temp != null) {
	    	SGServerLogWriter.setAppend(temp.toLowerCase().equals("true"));
		}
	    
		// Determine if the log level has been set.
		temp = sgProperties.getProperty("ServletGateway.log.flushlevel");
		if (temp != null) {
	    	try {
				SGServerLogWriter.setFlushLevel(Integer.parseInt(temp));
	    	} catch (NumberFormatException nfe) {
				System.out.println(I2L.getString("FLUSHLEVEL01_ERROR"));
	    	}
		}

		// Determine if the access log flag has been specified.
		temp = sgProperties.getProperty("ServletGateway.log.access");
		if (temp != null) {
	    	Server.logAccess = temp.toLowerCase().equals("true");
		}
	    
		// Determine the session timeout value.
		temp = sgProperties.getProperty("ServletGateway.sessiontimeout");
		if (temp != null) {
			try {
			    Server.sessionTimeout = Integer.parseInt(temp);
			} catch (NumberFormatException nfe) {
			   	System.out.println(I2L.getString("SESSIONTIMEOUT01_ERROR"));
			}
		}

		// Determine if a new servlet server interface has been specified.
		servletServerClass = sgProperties.getProperty("ServletGateway.ServletServer");

		return servletServerClass;
    }

   /**
     * loadServletProps - reads the property file specified in propFileName.
     * @param propFileName - name of properties file.
     * @param sessionProperties - Properties object the file is loaded into.
     * @return true if the file was loaded, false if it does not exist or cannot be read.
     */
    protected static boolean loadServletProps(String propFileName, Properties sessionProperties)
	throws IOException 
    {
		File propFile;
		propFile = new File(propFileName);
		boolean rvalue = false; 
	
		// A missing or unreadable file is reported and yields false without throwing. Keys that
		// are loaded replace entries already in the given Properties.
		if (propFile.exists() && propFile.canRead()) {
	   		FileInputStream istream = new FileInputStream(propFile);

	    	try {
	    		sessionProperties.load(istream);
	    	} finally {
	    		istream.close();
	    	}
	    	rvalue = true;
		} else {
	    	System.out.println(I2L.getString("LOAD_PROP_ERROR", propFileName));
		}

	return rvalue;
    }

    public Server(String servletProps,String logfile,String mapFileName,String servletServerClass,String[] serverParams) throws SGException 
    {
		Properties servletProperties = new Properties();
		Properties URLMappings =  new Properties();
	
		// Create the log object with the appropriate log file name.
		SGServerLogWriter.setFileName(logfile);
		// The log file is opened on the first getInstance() call, so the name must be set before
		// it.
		writer = SGServerLogWriter.getInstance();
	
		// Load the properties, if any.
		try {
			// Add the implementation for the built in Servlet Manager
			// to the servlet property file.
			servletProperties.put("servlet.ServletManager.code", "com.novell.application.ServletGateway.ServletManager");
			// The built-in ServletManager entry is put first, so the servlet properties file can
			// override it.
			if (loadServletProps(servletProps, servletProperties)) {
	    		writer.log(I2L.getString("LOAD_MAP_MSG", servletProps));
			}
		} catch (IOException io) {
	    	writer.log(io, I2L.getString("LOAD_MAP_ERROR", servletProps));
		}

		// If no URL mappings were specified defaults will be used.
		try	{
			if (loadServletProps(mapFileName,URLMappings)) {
	    	 	writer.log(I2L.getString("LOAD_MAP_MSG", mapFileName));
			} else {
	    		// Default mappings apply only when the map file is missing or unreadable. A read
	    		// error leaves the table empty.
	    		URLMappings.put("/servlet/","");
	    		URLMappings.put("/nwservlet/","");
			}
		} catch (IOException io) {
			writer.log(io, I2L.getString("LOAD_MAP_ERROR", mapFileName));
		}
		    
		metaContext = new ServletMetaContext(servletProperties,URLMappings, sessionTimeout);
	
		// Dynamically load the specific ServletServer class and
		// instantiate it.
		
		try	{
			sServer = (ServletServer)Class.forName(servletServerClass).newInstance();
			// With no sg properties loaded, the two-argument init is used. Otherwise the loaded
			// properties are passed as well.
			if (sgProperties.isEmpty()) {
				sServer.init(metaContext,serverParams);
			} else {
				sServer.init(metaContext,serverParams,sgProperties);
			}
		}
		catch (SGException e)
		{
			// Any failure loading or initializing the server class ends the process with status 1.
			writer.log(e, I2L.getString("SERVLET_GATEWAY_EXCEPTION"));
			e.printStackTrace();
			System.exit(1);
		}
		catch (ClassCastException cce)
		{
			writer.log(cce, I2L.getString("CLASS_CAST_EXCEPTION"));
			cce.printStackTrace();
			System.exit(1);
		}
		catch (ClassNotFoundException cnfe)
		{
			writer.log(cnfe, I2L.getString("CLASS_NOT_FOUND_EXCEPTION", servletServerClass));
			cnfe.printStackTrace();
			System.exit(1);
		}
		catch (InstantiationException ie)
		{
			writer.log(ie, I2L.getString("INSTANTIATION_EXCEPTION", servletServerClass));
			ie.printStackTrace();
			System.exit(1);
		}
		catch (IllegalAccessException iae)
		{
			writer.log(iae, I2L.getString("ILLEGAL_ACCESS_EXCEPTION", servletServerClass));
			iae.printStackTrace();
			System.exit(1);
		}
    }

    protected static void reinitializeProperties(ServletMetaContext metaContext) 
    {
		Properties servletProperties = new Properties();
		Properties mapProperties;
		SGServerLogWriter writer = SGServerLogWriter.getInstance();
		// Initialize the Properties object with a priori properties.
		if (sgPropfile != null) {
			// Cleared first, so keys removed from the file do not survive the reload. Only log,
			// access and timeout settings are re-applied; file names and the log destination stay
			// as first set.
			sgProperties.clear();
			try {
			    loadServletProps(sgPropfile, sgProperties);
	
			    // Determine if the append log flag has been specified.
			    String temp = sgProperties.getProperty("ServletGateway.log.append");
			    if (temp != null) {
			    	SGServerLogWriter.setAppend(temp.toLowerCase().equals("true"));
			    }
	    		    
			    // Determine if the log level has been set.
			    temp = sgProperties.getProperty("ServletGateway.log.flushlevel");
			    if (temp != null) {
			    	try {
						SGServerLogWriter.setFlushLevel(Integer.parseInt(temp));
			    	} catch (NumberFormatException nfe) {
						System.out.println(I2L.getString("FLUSHLEVEL01_ERROR"));
			    	}
			    }
	
				// Determine if the access log flag has been specified.
				temp = sgProperties.getProperty("ServletGateway.log.access");
				if (temp != null) {
					Server.logAccess = temp.toLowerCase().equals("true");
				}
			   
			    // Determine the session timeout value (minutes, stored as milliseconds).
				temp = sgProperties.getProperty("ServletGateway.sessiontimeout");
				if (temp != null) {
					try {
					    	// 60L makes the product long. For example, 10 gives 600000, and 40000
					    	// minutes gives 2400000000, which would overflow int.
					    	metaContext.sessionTimeout = Integer.parseInt(temp) * 60L * 1000L;
					} catch (NumberFormatException nfe) {
					   	System.out.println(I2L.getString("SESSIONTIMEOUT01_ERROR"));
					}
				}
			} catch (IOException io) {
			    System.out.println(I2L.getString("INIT_PROP_ERROR", sgPropfile));
			}
		}
	
		if (servletPropfile != null) {
			servletProperties.clear();
			// Add the implementation for the built in Servlet Manager
			// to the servlet property file.
			servletProperties.put("servlet.ServletManager.code", "com.novell.application.ServletGateway.ServletManager");
			try {
			    loadServletProps(servletPropfile,servletProperties);
			    metaContext.servletProperties = metaContext.copyProperties(servletProperties,new Properties());
			    writer.log(I2L.getString("LOAD_MAP_MSG", servletPropfile));
			} catch (IOException io) {
			    writer.log(io, I2L.getString("LOAD_MAP_ERROR", servletPropfile));
			}
		}
	
		if (mapPropfile != null) {
			mapProperties = new Properties();
			try {
			    // Default mappings are added here when the map file is missing, as in the
			    // constructor.
			    if (!loadServletProps(mapPropfile,mapProperties)) {
			    	mapProperties.put("/servlet/","");
			    	mapProperties.put("/nwservlet/","");
			    }
			    metaContext.URLMappings = metaContext.copyProperties(mapProperties,new Properties());
			    writer.log(I2L.getString("LOAD_MAP_MSG", mapPropfile));
			} catch (IOException io) {
			    writer.log(io,I2L.getString("LOAD_MAP_ERROR", mapPropfile));
			}
		}
    }

    public void run() 
    {
		// Save the main thread for later interruption on shutdown.
		sServer.setMainThread(Thread.currentThread());
	
		for (;;) {
	        int connection = sServer.getRequest();
		
		    // Zero is the shutdown signal. The finally clears pending requests even if logging
		    // fails. Servlets are destroyed after that, and the log is closed last so the shutdown
		    // messages still reach it.
		    if (connection == 0) { // A shutdown has been sent.
				try {
	        		writer.log(I2L.getString("SHUTDOWN_MSG"));
	        		System.out.println(I2L.getString("SHUTDOWN_MSG"));
				} catch (Throwable t) {
				    System.out.println("Error "+ t +" shutting down.");
				} finally {
				    sServer.clearAllRequestsAndShutDown();
				}		
				metaContext.destroyAllServlets();
	
	        	writer.close();
	        	return;
	    	}
		
	    	try {
			    new ServletGateConnection(connection, sServer);
			} catch (Throwable t) {
			    // The failure is reported and the request is signalled done, so the loop moves on
			    // to the next one.
			    System.out.println("Handling "+ t +" creating servlet handler.");
			    sServer.signalRequestDone(connection);
			}
		}
    }    
}
