/*
 * Accepts connections on one TCP port, plain or TLS, on its own daemon thread and pushes each
 * accepted socket into the ZenSocketBuffer obtained for the owning ZenWebServer. The constructor
 * binds the port before it starts the thread, so state already holds the bind result when run()
 * begins. On an accept or push error, run() closes the port, waits 10 s and rebinds unless state
 * was cleared. close() clears state and closes the port, which ends the loop.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ServerSocketFactory;

public class ZenWebListener extends Thread 
{

	// Port to be used for this instance of ZenWebListener
	private int port = 80;

	// SSL socket is false by default
	private boolean ssl = false;

	// State
    private volatile boolean state = false;

    private ServerSocket serverSocket = null;
    
    private ZenWebServer zws = null;
    private ZenSocketBuffer zsb = null;
    
    /**
     * Set once run() has the socket buffer; isConnected() waits on it so state is never read
     * before the thread runs.
     */
    private volatile boolean started = false;
    
    
    ////////////////////
    // Constructors
    ////////////////////

	public ZenWebListener( ZenWebServer zws, int port ) throws Exception 
	{
		this( zws, port, false );
	}
    
    
	/** 
	 * Opens the server socket and starts listening on it
	 */	
    public ZenWebListener( ZenWebServer zwebServer, int port, boolean ssl ) throws Exception
    {
		super( Thread.currentThread().getThreadGroup(), "ZenWebListener" );

        zws = zwebServer;
        
        this.port = port;
        this.ssl  = ssl;
        
        // Any failure other than BindException leaves the constructor here, so no thread is
        // started and the caller gets no listener.
        open();
        
		this.setName( "ZenWebListener" );
		this.setDaemon( true );
		this.start();
    }


	/**
	 * Close this ZenWebListener
	 *  
	 */
	public void close() throws IOException
	{
		// State is cleared first because closing the socket makes a blocked accept() throw in
		// run(); the catch block there then skips the reopen and the loop ends.
		state = false;

		if ( serverSocket != null ) 
		{
			serverSocket.close();
			serverSocket = null;
		}
		
	}
	
	
	/** 
	 * Closes this ZenWebListener
	 *  
	 */
	public void close( boolean forReconnect ) throws IOException
	{
		// True leaves state as it is, so run() reopens the socket unless close() stopped it. False
		// ends the loop.
		if ( !forReconnect ) state = false;

		if ( serverSocket != null ) 
		{
			serverSocket.close();
			serverSocket = null;
		}
		
		try 
		{
			Thread.currentThread().sleep( 10000 );		
		}
		catch ( InterruptedException e ) 
		{
			// Ignore!
		}
		
	}
	

	/**
	 * Builds serverSocket with a backlog of 50. For TLS the configured password both opens the JKS
	 * key store and recovers its keys; passing null trust managers and a null random source lets
	 * the SSL defaults apply.
	 */
	private void createServerSocket() throws UnknownHostException, CertificateException,
		UnrecoverableKeyException, FileNotFoundException, NoSuchAlgorithmException,
		IOException, KeyStoreException, KeyManagementException, BindException
	{
		// HTTPS connection
		if ( ssl ) 
		{
			KeyStore ks = KeyStore.getInstance( "JKS" );

			FileInputStream kis = new FileInputStream( ZWSConfig.getKeyStore() );
			try
			{
				ks.load( kis, ZWSConfig.getKeyStorePassword().toCharArray() );
			}
			finally
			{
				kis.close();
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance( "SunX509" );
			kmf.init( ks, ZWSConfig.getKeyStorePassword().toCharArray() );
			SSLContext sslContext = SSLContext.getInstance( "TLS" );
			sslContext.init(kmf.getKeyManagers(), null, null );
			ServerSocketFactory ssf = sslContext.getServerSocketFactory();
			
			if(zws.isClustering()) 
			{
				Console.Output("Clustering enabled. Creating special server socket on port " + getPort(), 5000);
				InetAddress ia = InetAddress.getByName( "0.0.0.0" );
				serverSocket = ssf.createServerSocket( getPort(), 50, ia );
			}
			else 
			{
				Console.Output("Creating a server socket on port " + getPort(), 5000 );
				serverSocket = ssf.createServerSocket( getPort(), 50 );
			}
		}
		// HTTP connection
		else 
		{
			if( zws.isClustering() ) 
			{
				Console.Output( "Clustering enabled. Creating special server socket on port " + getPort(), 
								5000 );
				// This would bind to all interfaces
				InetAddress ia = InetAddress.getByName( "0.0.0.0" );
				serverSocket = new ServerSocket( getPort(), 50, ia );
			}
			else 
			{
				Console.Output( "Creating a server socket on port " + getPort(), 5000 );
				serverSocket = new ServerSocket( getPort(), 50 );
			}
		}
	}
	

	// Returns the port this ZenWebListener is connected to
	public int getPort() 
	{
		return port;
	}
	

	/**
	 * Polls every 100 ms until run() has begun. A listener whose bind failed still starts its
	 * thread, so it reports false here instead of throwing.
	 */
	public boolean isConnected()
	{
		while( !started )
		{
			try 
			{
				Thread.currentThread().sleep( 100 );
			}
			catch( InterruptedException e )
			{
			}
		}
		
		return state;
	}
	

	public boolean isSSL() 
	{
		return ssl;
	}
	

	/**
	 * A BindException, such as a port already in use, is logged and leaves state false without
	 * throwing.
	 */
	private void open() throws Exception
	{
		try 
		{
			createServerSocket();
		}
		catch( BindException e )
		{
			Console.Output( ZFSXMLRes.getString( "unableToBindKey" ) + getPort() + ZFSXMLRes.getString( "inUseKey" ),
							1000 );
			Console.OutputStackTrace( e, 5000 );
			state = false;
			return;
		}

		state = true;
	}
	
	
	/**
	 * Overrides Thread's run()
	 * 
	 */
	public void run() 
	{
		try
		{
			// Get the socket buffer
			zsb = ZenSocketBuffer.getInstance( zws );

			started = true;
			
			while ( state ) 
			{
				Socket ws = null;
				try 
				{
					ws = serverSocket.accept();

					// Add the newly accepted socket to the buffer
					zsb.push( ws );
				}
				catch ( Exception e ) 
				{
					if ( ws != null ) ws.close();

					// close(true) keeps state as it was, so the block below reopens the port after the
					// 10 s pause unless close() stopped the listener.
					close( true );

					Console.Output( "Socket error in ZenWebListener", 5000 );
					Console.OutputStackTrace( e, 5000 );

					if ( state ) 
					{
						try 
						{
							// Rebinding sets state from the result, so another BindException ends
							// the loop; failures other than SocketException escape to the outer
							// handlers, which also clear state.
							open();
						}
						catch ( SocketException oe ) 
						{
							Console.OutputStackTrace( oe, 5000 );
						}
					}
				}
			}
		}
		catch ( SocketException e ) 
		{
			state = false;
			Console.OutputStackTrace( e, 5000 );
		} 
		catch ( Throwable t )
		{
			Console.Output( "Thread exception in ZenWebListener", 5000 );
			Console.OutputStackTrace( t, 5000 );
			state = false;
		}
	}
	
	
	

}
