/*
 * Queues accepted sockets and hands each one to its own RWCProcessRequest daemon thread. push sets
 * the read timeout and stores the socket. The run loop polls every 100 ms and starts a request
 * whenever one is queued and fewer than 30 are running. pop and processRequestFinished keep the
 * running count under the object's lock.
 */
package com.novell.application.zenworks.services.webmanagement;

import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Stack;

public class RWCSocketBuffer extends Thread
{
	private static final int MAX_REQUEST_COUNT = 30;
	
	/**
	 * A stack, so the most recently pushed socket is served first.
	 */
	private Stack socketStack = new Stack();
	
	private RWCWebService webService;

	/**
	 * Requests started and not yet finished; pop raises it and processRequestFinished lowers it.
	 */
	private int processRequestCount;

	public RWCSocketBuffer(RWCWebService webService) 
	{
		this.webService = webService;
	}
	
	public void run()
	{
		while (true)
		{
			if ( ! socketStack.empty())
			{
				RWCUtils.devTrace("Request Count is: " + processRequestCount);
				if (processRequestCount < MAX_REQUEST_COUNT)
				{
					RWCProcessRequest request = new RWCProcessRequest(pop(), webService, this);
					request.setName("RWCProcessRequest");
					request.setDaemon(true);
					request.start();
				}
				else
				{
					try
					{
						// At the limit, the socket stays queued until a running request finishes.
						Thread.currentThread().sleep(100);
					}
					catch ( InterruptedException e )
					{
						// ignore and move on
					}
				}
			}
			else
			{
				try
				{
					Thread.currentThread().sleep(100);
				}
				catch ( InterruptedException e )
				{
					// ignore and move on
				}
			}
		}
	}
	
	public synchronized void push(Socket socket)
	{
		try
		{
			// The server's time out is in seconds. If it cannot be set, the socket is closed and not
			// queued.
			socket.setSoTimeout(webService.getServer().getTimeOut() * 1000);
		} 
		catch ( SocketException e )
		{
			RWCUtils.error(e);
			try
			{
				socket.close();
			} 
			catch ( IOException ex )
			{
				RWCUtils.error(ex);
			}
			return;
		}
		socketStack.push(socket);
	}
	
	private synchronized Socket pop()
	{
		RWCUtils.devTrace("Starting new request");
		// The count is raised in the same locked step that removes the socket, so the limit check
		// sees it before the next loop.
		processRequestCount++;
		return (Socket)socketStack.pop();
	}

	public synchronized void processRequestFinished() 
	{
		RWCUtils.devTrace("Finished a request");
		processRequestCount--;
	}

	public void finalize()
	{
		// Closes any sockets still waiting, ignoring close errors.
		while ( ! socketStack.empty())
		{
			Socket s = (Socket)socketStack.pop();
			try
			{
				s.close();
			} 
			catch ( IOException e )
			{
				// ignore and move on
			}
		}
	}
}
