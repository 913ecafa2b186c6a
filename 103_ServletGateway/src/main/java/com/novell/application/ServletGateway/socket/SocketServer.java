/*
 * Listens on a TCP port and serves each accepted connection as a numbered request. Headers, body
 * and response all travel over that one socket, using one-byte commands. init chooses the port and
 * address and opens the server socket, and getRequest blocks for the next connection and registers
 * a SocketRequestData under an increasing id. That id keys the later variable and stream calls.
 * signalRequestDone sends PROCESSING_COMPLETE, closes the socket and drops the entry, so the
 * shared table holds only requests still being served.
 */
package com.novell.application.ServletGateway.socket;

import com.novell.application.ServletGateway.SGException;
import com.novell.application.ServletGateway.ServletMetaContext;
import com.novell.application.ServletGateway.ServletServer;
import com.novell.application.ServletGateway.nls.I2L;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SocketServer extends ServletServer 
{
	/**
	 * Used when no -port option is given.
	 */
	protected static final int   DEFAULT_PORT			= 8181;

	/**
	 * Command bytes in the socket protocol: GET_* ask the peer for data, SEND_DATA frames output,
	 * and PROCESSING_COMPLETE ends a request.
	 */
	protected static final byte  GET_REQUEST_HEADERS	= 0;
	protected static final byte  GET_DATA				= 1;
	protected static final byte  SEND_RESPONSE_HEADERS	= 2;
	protected static final byte  SEND_DATA				= 3;
	protected static final byte  PROCESSING_COMPLETE	= 99;

	private  ServerSocket		listen;
	private  String				bindAddress = null;
	private  Hashtable			requestData;
	/**
	 * Next request id; starts at 1 and grows by one per accepted connection.
	 */
	private  int				reqCounter = 1;

	private  boolean			shuttingDown = false;

	/**
	 * A ServletGateway.port property is put first as "-port <p>", so a -port given in args is
	 * parsed later and wins. ServletGateway.address names the address to listen on (all
	 * addresses when missing).
	 */
	public void init( ServletMetaContext mc, String[] args, Properties props ) throws SGException
	{
		String a = props.getProperty("ServletGateway.address");
		if (a != null && a.length() > 0)
		{
			bindAddress = a;
		}

		String[] newArgs = null;
		newArgs = args;

		String p = props.getProperty("ServletGateway.port");
		if (p != null && p.length() > 0)
		{
			newArgs = new String[args.length + 2];
			newArgs[0] = "-port";
			newArgs[1] = p;
			if (args.length > 0)
			{
				System.arraycopy(args,0,newArgs,2,args.length);
			}
		}

		init(mc,newArgs);
	}

	public void init( ServletMetaContext mc, String[] args ) throws SGException
	{
		int port = DEFAULT_PORT;
		int numOfParms = args.length;

		super.init( mc, args );

		int i = 0;
		// Options are scanned only while arguments begin with '-', and the first non-option stops
		// the scan. "-port" consumes the following argument, and when it is repeated the last one
		// wins.
		if (numOfParms > 0)
		{
			// check for options
			while ((i < numOfParms) && (args[i].charAt(0) == '-'))
			{
				// check for -port <port#>
				if (args[i].equals("-port") && ((i+1) < numOfParms))
				{
					try
					{
						// Parsed as a Long, then truncated to int.
						port = ((Long.valueOf(args[++i])).intValue());
					}
					catch (NumberFormatException e)
					{
						System.out.println(I2L.getString("SERVER_PORT_MSG",
							new String[] {"SocketServer", e.toString()}));
						throw new SGException( I2L.getString("PORT_ERROR") );
					}
				}
				i++;
			}

		}

		try
		{
			// A named address is bound with a backlog of 50.
			listen = (bindAddress == null) ? new ServerSocket(port)
					: new ServerSocket(port, 50, InetAddress.getByName(bindAddress));
		}
		catch(IOException ignore)
		{
			throw new SGException( I2L.getString("SOCKET_ERROR", String.valueOf(port)) );
		}

		requestData = new Hashtable();

		System.out.println(I2L.getString("SERVER_STARTUP_MSG",
				new String[] {"SocketServer", String.valueOf(port)}));;

		mc.log(I2L.getString("SERVER_STARTUP_MSG",
				new String[] {"SocketServer", String.valueOf(port)}));;
	}


	public int getRequest()
	{
		Socket s = null;
		Integer retval = null;

		// Retries until accept succeeds; each failure is logged and its socket closed, so a valid
		// id is always returned.
		while (retval == null)
		{
		try
		{
			s = listen.accept();
			// Disables Nagle so small command frames go out immediately.
			s.setTcpNoDelay(true);
			retval = new Integer(reqCounter++);
			SocketRequestData r = new SocketRequestData(s);
			requestData.put(retval, r);
		}
		catch(Exception e)
		{
			metaContext.log(e,I2L.getString("REQUEST_ERROR"));
			retval = null;
			if (s != null)
			{
				try
				{
					s.close();
				}
				catch(IOException ignore)
				{
				}
				s = null;
			}
		}
		}
		return retval.intValue();
	}


	public SocketRequestData getRequestData(int rd)
	{
		Integer	k = new Integer(rd);
		return (SocketRequestData)requestData.get(k);
	}


	public void signalRequestDone(int reqID)
	{
		Integer k = new Integer(reqID);
		Socket cs = getRequestData(reqID).getClient();
		try
		{
			OutputStream os = cs.getOutputStream();
			os.write(PROCESSING_COMPLETE);
			os.flush();
			os.close();
		}
		catch(IOException ignore)
		{
		}
		try
		{
			getRequestData(reqID).getClient().close();
		}
		catch(IOException ignore)
		{
		}
		// Removed only after closing, since both steps above look the entry up again.
		requestData.remove(k);
	}


	public void clearAllRequestsAndShutDown()
	{
		// Drops entries without notifying their peers, so finalize then finds nothing to complete.
		requestData.clear();
		shuttingDown = true;
	}

	public boolean areWeShuttingDown()
	{
		return shuttingDown;
	}

	public InputStream getInputStream( int reqID )
	{
		SGSocketInputStream tis = null;
		SocketRequestData d = getRequestData(reqID);
		try
		{
			// Looking up CONTENT_LENGTH loads the headers first, so the header exchange happens
			// before the constructor sends its GET_DATA.
			tis = new SGSocketInputStream(d.getClient().getInputStream(), d.getClient().getOutputStream(), d.getVar("CONTENT_LENGTH"));
		}
		catch(java.io.IOException e)
		{
		}
		// Null if the socket's streams cannot be obtained.
		return tis;
	}

	public OutputStream getOutputStream( int reqID )
	{
		OutputStream os = null;
		try
		{
		    os = new SGSocketOutputStream(getRequestData(reqID).getClient().getOutputStream());
		}
		catch(java.io.IOException e)
		{
		}

		return os;
	}

	public String getVar(int reqID, String name)
	{
		return getRequestData(reqID).getVar(name);
	}

	public Enumeration getVars(int reqID)
	{
		return getRequestData(reqID).getVars();
	}

	public Hashtable getRequestVars(int reqID)
	{
		getRequestData(reqID);
		return getRequestData(reqID).getRequestVars();
	} 

	public Object getAttribute(int reqID, String name)
	{
		// Attributes are served from the same request variables.
		return getVar(reqID,name);
	}

	public String serverName()
	{
		return "SocketServer for Servlet Gateway for NetWare";
	}

    protected void finalize() throws Throwable
	{
		// When the server is collected before shutdown was signalled, every open request is
		// completed and its socket closed.
		if (!shuttingDown)
		{
			shuttingDown = true;
	    	System.out.println(I2L.getString("SERVER_SHUTDOWN_MSG",
				"SocketServer"));

			System.out.flush();
			
			Enumeration e = requestData.keys();
			while (e.hasMoreElements())
			{
     			signalRequestDone(((Integer)e.nextElement()).intValue());
			}
		}
	
    	super.finalize();
		
    }


}
