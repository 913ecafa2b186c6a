/*
 * Queues accepted client sockets and dispatches each one on its own daemon thread as a
 * ZenProcessRequest, up to the server's request limit. push stores a socket after setting its read
 * timeout, and the single instance's own thread polls the queue, sleeping whenever it is empty.
 * Each request pops its socket in its constructor and calls done when it ends, so count tracks the
 * requests still running. When the limit is reached, the next socket is answered with a 503 error
 * and closed.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/** 
 * SocketBuffer runs on a separate thread and reads connection requests off of a queue, 
 * 		starting a new thread for each request as the request comes in. <p> 
 */


public class ZenSocketBuffer extends Thread
{
	/**
	 * Priority given to each request thread; Java allows 1 to 10, with 5 as the normal value.
	 */
	private static final int HIGH_PRIORITY = 7;

	/**
	 * First in, first out: push appends and pop removes index 0, both under this object's lock.
	 */
	private Vector socketQueue = new Vector();
	private ThreadGroup threadGroup = new ThreadGroup("ZenProcessRequest_Group");
	private ZenWebServer ws = null;
	/**
	 * Request threads started but not yet finished; run raises it and done lowers it.
	 */
	private int count = 0;
	private static ZenSocketBuffer singleton = null;

	/**
	 * Private, so getInstance is the only way to create one; the thread starts itself, and as a
	 * daemon it does not keep the JVM alive.
	 */
	private ZenSocketBuffer( ZenWebServer ws )
	{
		super(Thread.currentThread().getThreadGroup(), "ZenSocketBuffer");
		this.ws = ws;
		setDaemon(true);
		setName("ZenSocketBuffer");
		start();
	}
	
	private void closeSocket(Socket sock)
	{
		try
		{
			sock.close();
		}
		catch( IOException e )
		{
		}
	}

	protected void finalize() throws Throwable
	{
		while( !socketQueue.isEmpty() )
		{
			Socket sock = pop();
			closeSocket(sock);
		}
	}
	
	/**
	 * The ws argument is used only by the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static synchronized ZenSocketBuffer getInstance(ZenWebServer ws)
	{
		if( singleton == null )
		{
			singleton = new ZenSocketBuffer(ws);
		}
		
		return singleton;
	}

	public void run()
	{
		Socket socket = null;

		while( true )
		{
			if( !socketQueue.isEmpty() )
			{
				if( count < ws.getMaxRequestCount() )
				{
			
					if(ZenWebServer.DEBUG)
						Console.Output("Socket Stack size is: " + socketQueue.size(), 6000);
					// The socket is not popped here: the ZenProcessRequest constructor pops it, so
					// the queue shrinks by one for each started request.
					ZenProcessRequest zpr = new ZenProcessRequest( ws, this );
					
					Thread t = new Thread( threadGroup, zpr );
					t.setPriority(HIGH_PRIORITY);
					t.setDaemon(true);
					t.setName("Zen Process Request");
					synchronized( this )
					{
						count++;
					}
					t.start();
					if (ZenWebServer.DEBUG)
						Console.Output("Request started.  Thread Count is: " + count ,5000);
				}
				else
				{
					Console.Output("Request ignored because the maximum has been reached.  Increase the maximum number of requests in the zws.properties file.", 5000);
					try
					{
						socket = pop();
						ZenHttpServletResponse resp = new ZenHttpServletResponse(socket.getOutputStream());
						resp.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The maximum number of requests has been reached.  Try again later.");
						socket.close();
					}
					catch (Throwable t)
					{
						if (socket != null)
							closeSocket(socket);
						Console.Output("An error occurred notifying the requester that ZWS is too busy to handle the request: " + 
								t.getMessage(), 4000);
						if (ZenWebServer.DEBUG)
							Console.OutputStackTrace(t, 5000);
					}
				}
			}
			else
			{
				try
				{
					// The queue is polled rather than signalled by push, so a new socket may wait
					// up to one sleep timeout before it is dispatched.
					Thread.sleep(ws.getSleepTimeOut());
				}
				catch( InterruptedException e )
				{
				}
			}
		}
	}
	
	/**
	 * If the timeout cannot be set, the socket is closed and never queued.
	 */
	public synchronized void push( Socket socket )
	{
		try {
			socket.setSoTimeout(ws.getTimeOut());
		} catch (SocketException e) {
			Console.OutputStackTrace(e, 5000);
			try
			{
				socket.close();
			} catch (IOException e1)
			{
				Console.OutputStackTrace(e1, 5000);
			}
			return;
		}
		socketQueue.addElement( socket );
	}

	/**
	 * The queue must not be empty; Vector.firstElement throws NoSuchElementException otherwise.
	 */
	public synchronized Socket pop()
	{
		Socket temp = (Socket)socketQueue.firstElement();
		socketQueue.removeElementAt(0);
		return temp;
	}

	/**
	 * Called by each request thread when it ends, balancing the increment in run.
	 */
	public synchronized void done()
	{
		count--;
		if (ZenWebServer.DEBUG)
			Console.Output("Request is finished.  Thread count = " + count,
					5000);
	}

}
