package com.novell.application.zenworks.services.webmanagement;

import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;

/**
 * The web side of the RWCServer: opens the server's port (HTTPS when the zenrwcServer object asks
 * for SSL, through the JSSE key store settings of this JVM), tells the server through its semaphore
 * how that went, then hands each accepted connection to an RWCSocketBuffer.
 */
public class RWCWebService extends Thread
{
	private String baseDir;
	private String treeName;
	private RWCServer rwc;

	private ServerSocket serverSocket = null;
	private RWCSocketBuffer socketBuffer = null;

	// SSL is set up (or not asked for), the server socket could be made, and it is bound
	private boolean ssl = true;
	private boolean port = true;
	private boolean running = false;
	private boolean closed = false;

	public RWCWebService(String baseDir, String treeName, RWCServer rwc)
	{
		this.baseDir = baseDir;
		this.treeName = treeName;
		this.rwc = rwc;
	}

	public void run()
	{
		try
		{
			open();
		}
		finally
		{
			// RWCServer.start waits on its semaphore until the port is open or has failed
			synchronized (rwc.semaphore)
			{
				rwc.semaphore.notify();
			}
		}
		if (!running)
			return;

		socketBuffer = new RWCSocketBuffer(this);
		socketBuffer.setName("RWCSocketBuffer");
		socketBuffer.setDaemon(true);
		socketBuffer.start();

		while (!closed)
		{
			try
			{
				Socket socket = serverSocket.accept();
				socketBuffer.push(socket);
			}
			catch (IOException e)
			{
				if (!closed)
				{
					RWCUtils.error("RWCWebService - accept failed");
					RWCUtils.trace(e);
				}
			}
		}
	}

	private void open()
	{
		ServerSocketFactory factory = ServerSocketFactory.getDefault();
		if (rwc.getSSL())
		{
			try
			{
				// The default context reads javax.net.ssl.keyStore; without one there is no key.
				if (System.getProperty("javax.net.ssl.keyStore") == null)
				{
					ssl = false;
					return;
				}
				factory = SSLContext.getDefault().getServerSocketFactory();
			}
			catch (Exception e)
			{
				RWCUtils.trace(e);
				ssl = false;
				return;
			}
		}
		try
		{
			serverSocket = factory.createServerSocket(rwc.getPort());
			running = true;
			RWCUtils.success("Listening on port " + rwc.getPort() + (rwc.getSSL() ? " (SSL)" : ""));
		}
		catch (BindException e)
		{
			RWCUtils.trace(e);
		}
		catch (IOException e)
		{
			RWCUtils.trace(e);
			port = false;
		}
	}

	public boolean isSSL()
	{
		return ssl;
	}

	public boolean isPort()
	{
		return port;
	}

	public boolean isRunning()
	{
		return running;
	}

	public String getBaseDir()
	{
		return baseDir;
	}

	public String getTreeName()
	{
		return treeName;
	}

	public RWCServer getServer()
	{
		return rwc;
	}

	/**
	 * Stops taking connections; requests already started run to their end.
	 */
	public void destroy()
	{
		closed = true;
		running = false;
		close();
	}

	public void close()
	{
		closed = true;
		running = false;
		try
		{
			if (serverSocket != null)
				serverSocket.close();
		}
		catch (IOException e)
		{
			RWCUtils.trace(e);
		}
		serverSocket = null;
	}
}
