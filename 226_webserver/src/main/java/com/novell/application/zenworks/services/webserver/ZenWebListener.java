/*
 * Listens for TCP connections on one port, plain or TLS, from a daemon thread started by the
 * constructor, and hands each accepted socket to the shared ZenSocketBuffer. run opens the server
 * socket and then sets started; isConnected waits for started and reports state, which is true
 * while the socket is open. An accept failure closes the listening socket, waits ten seconds and
 * reopens it if state is still true. close clears state so the loop ends, and a bind failure
 * leaves state false so the thread finishes.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.internal.ssl.Provider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ServerSocketFactory;

public class ZenWebListener extends Thread
{
	private int port = 80;
	private boolean ssl = false;
	/**
	 * True while the listening socket is open; volatile because close and isConnected run on
	 * threads other than run's.
	 */
	private volatile boolean state = false;
	private ServerSocket ss = null;
	private ZenWebServer zws = null;
	private ZenSocketBuffer zsb = null;
	/**
	 * Set after the first open attempt, including when it fails, so isConnected can stop waiting.
	 */
	private volatile boolean started = false;

	public ZenWebListener(ZenWebServer zwServer, int portNumber)
	{
		this(zwServer, portNumber, false);
	}

	public ZenWebListener(ZenWebServer zwServer, int portNumber, boolean secureSocket)
	{
		zws = zwServer;
		port = portNumber;
		ssl = secureSocket;

		// Registers the JSSE provider and the URL handler package process-wide each time a
		// listener is built, before the thread starts.
		System.setProperty("java.protocol.handler.pkgs",  "com.sun.net.ssl.internal.www.protocol");
		Security.addProvider(new Provider());

		setName("ZenWebListener");
		setDaemon(true);
		start();
	}

	public void close() throws IOException
	{
		state = false;

		if (ss != null)
		{
			ss.close();

			ss = null;
		}
	}

	/**
	 * run's error path calls this with the current state; the ten-second sleep blocks the calling
	 * thread, which there is the listener thread itself.
	 */
	public void close(boolean wait) throws IOException
	{
		state = wait;

		if (ss != null)
		{
			ss.close();
			ss = null;
		}

		try
		{
			Thread.currentThread().sleep(10000);
		}
		catch (InterruptedException ie)
		{
		}
	}

	private void createServerSocket() throws
		UnknownHostException, CertificateException,
		UnrecoverableKeyException, FileNotFoundException,
		NoSuchAlgorithmException, IOException, KeyStoreException,
		KeyManagementException, BindException
	{
		if (ssl)
		{
			// The keystore file and password both come from ZWSConfig, and the same password
			// unlocks the private keys; the stream is closed even if load fails.
			KeyStore ks = KeyStore.getInstance("JKS");
			FileInputStream kis = new FileInputStream(ZWSConfig.getKeyStore());
			try
			{
				ks.load(kis, ZWSConfig.getKeyStorePassword().toCharArray());
			}
			finally
			{
				kis.close();
			}

			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
			kmf.init(ks,ZWSConfig.getKeyStorePassword().toCharArray());

			SSLContext sc = SSLContext.getInstance("TLS");
			// Only key managers are supplied; the null trust managers and random source make
			// SSLContext use its defaults.
			sc.init(kmf.getKeyManagers(), null, null);

			ServerSocketFactory ssf = sc.getServerSocketFactory();

			if (zws.isClustering())
			{
				System.out.println("Clustering enabled. Creating special server socket on port " + getPort());

				// Clustering binds to the wildcard address explicitly; 50 is the accept backlog in
				// every branch.
				InetAddress ia = InetAddress.getByName("0.0.0.0"); // Listen on all interfaces

				ss = ssf.createServerSocket(getPort(), 50, ia);
			}
			else
			{
				ss = ssf.createServerSocket(getPort(), 50);
			}
		}
		else
		{
			if (zws.isClustering())
			{
				System.out.println("Clustering enabled. Creating special server socket on port " + getPort());

				InetAddress ia = InetAddress.getByName("0.0.0.0"); // Listen on all interfaces

				ss = new ServerSocket(getPort(), 50, ia);
			}
			else
			{
				ss = new ServerSocket(getPort(), 50);
			}
		}
	}

	public int getPort()
	{
		return port;
	}

	public boolean isConnected()
	{
		// Polls every 100 ms and can block until run finishes its first open attempt.
		while (!started)
		{
			try
			{
				Thread.currentThread().sleep(100);
			}
			catch (InterruptedException ie)
			{
			}
		}

		return state;
	}

	public boolean isSSL()
	{
		return ssl;
	}

	private void open() throws IOException, Throwable
	{
		try
		{
			System.out.println("Creating a server socket on port " + getPort());

			createServerSocket();
		}
		catch (BindException be)
		{
			System.out.println(
				ZFSXMLRes.getString("unableToBindKey") + getPort() + ZFSXMLRes.getString("inUseKey"));

			if (ZenWebServer.DEBUG)
			{
				be.printStackTrace();
			}

			state = false;

			return;
		}

		state = true;
	}

	public void run()
	{
		Socket socket = null;

		try
		{
			zsb = ZenSocketBuffer.getInstance(zws);

			open();
			started = true;

			while (state)
			{
				try
				{
					socket = null;
					socket = ss.accept();
					zsb.push(socket);
				}
				catch (Exception e)
				{
					// Closes a socket that accept returned before the failure.
					if (socket != null)
					{
						socket.close();
					}

					// Closes the listening socket, keeps state as it was and waits 10 seconds before
					// open is retried below.
					close(state);

					if (ZenWebServer.DEBUG)
					{
						System.out.println("ZenWebListener - Socket error");
						System.out.println(e.getMessage());
						e.printStackTrace();
					}

					if (state)
					{
						try
						{
							open();
						}
						catch (SocketException se)
						{
							// After a failed reopen ss stays null, so the next accept throws too
							// and the ten-second retry repeats.
							if (ZenWebServer.DEBUG)
							{
								se.printStackTrace();
							}
						}
					}
				}
			}
		}
		catch (SocketException se)
		{
			// started is set on failure too, so isConnected callers are released and get false.
			state = false;
			started = true;

			if (ZenWebServer.DEBUG)
			{
				System.out.println("ZenWebListener - " + se.toString());
				se.printStackTrace();
			}
		}
		catch (Throwable t)
		{
			System.out.println("ZenWebListener - Web Listener thread Exception");
			System.out.println(t.getMessage());
			state = false;
			started = true;

			if (ZenWebServer.DEBUG)
			{
				t.printStackTrace();
			}
		}
	}
}
