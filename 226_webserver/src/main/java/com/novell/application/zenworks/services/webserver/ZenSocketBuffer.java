/*
 * Keeps accepted sockets in a FIFO queue and runs one daemon thread that starts ZenProcessRequest
 * handler threads while sockets are queued. push sets the read timeout and appends, and pop
 * removes the oldest entry. count tracks running handlers: run raises it when it starts one, done
 * lowers it, and run starts none while count is at the server's maximum. Each handler receives
 * this buffer as well as the server.
 */
package com.novell.application.zenworks.services.webserver;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

public class ZenSocketBuffer extends Thread
{
	private static final int HIGH_PRIORITY = 7;
	private Vector socketQueue = new Vector();
	private ThreadGroup threadGroup = new ThreadGroup("ZenProcessRequest_Group");
	private ZenWebServer ws = null;
	private int count = 0;
	/**
	 * One shared instance; the constructor starts the thread, so creating it also starts
	 * dispatching.
	 */
	private static ZenSocketBuffer instance = null;

	private ZenSocketBuffer(ZenWebServer zws)
	{
		ws = zws;

		setDaemon(true);
		setName("ZenSocketBuffer");
		start();
	}

	private void closeSocket(Socket socket)
	{
		try
		{
			socket.close();
		}
		catch (IOException ioe)
		{
		}

		socket = null;
	}

	protected void finalize() throws Throwable
	{
		Socket socket;

		while (!socketQueue.isEmpty())
		{
			socket = pop();
			closeSocket(socket);
		}
	}

	/**
	 * The argument is used only by the first call; later calls return the existing instance
	 * whatever server is passed.
	 */
	public static synchronized ZenSocketBuffer getInstance(ZenWebServer zws)
	{
		if (instance == null)
		{
			instance = new ZenSocketBuffer(zws);
		}

		return instance;
	}

	public void run()
	{
		ZenProcessRequest zpr;

		do
		{
			// Both idle cases sleep for the server's sleep timeout, so a new socket or a freed
			// handler slot is noticed only after that pause.
			if (socketQueue.isEmpty())
			{
				try
				{
					Thread.sleep(ws.getSleepTimeOut());
				}
				catch (InterruptedException ie)
				{
				}
			}
			else if (count < ws.getMaxRequestCount())
			{
				if (ZenWebServer.DEBUG)
				{
					System.out.println("Socket Stack size is: " + socketQueue.size());
				}

				zpr = new ZenProcessRequest(ws, this);

				Thread handler = new Thread(threadGroup, zpr);
				handler.setPriority(HIGH_PRIORITY);
				handler.setDaemon(true);
				handler.setName("Zen Process Request");
				handler.start();

				synchronized (this)
				{
					count++;
				}

				if (ZenWebServer.DEBUG)
				{
					System.out.println("Thread Count is: " + threadGroup.activeCount());
				}
			}
			else
			{
				try
				{
					Thread.sleep(ws.getSleepTimeOut());
				}
				catch (InterruptedException ie)
				{
				}
			}
		} while(true);
	}

	public synchronized void push(Socket socket)
	{
		// A socket whose timeout cannot be set is closed and never queued.
		try
		{
			socket.setSoTimeout(ws.getTimeOut());
		}
		catch (SocketException e)
		{
			System.out.println(e.getMessage());

			try
			{
				socket.close();
			}
			catch (IOException ioe)
			{
				System.out.println(ioe.getMessage());
			}

			return;
		}

		socketQueue.addElement(socket);
	}

	/**
	 * Vector.firstElement throws NoSuchElementException on an empty queue, so callers need a
	 * queued socket.
	 */
	public synchronized Socket pop()
	{
		Socket socket = (Socket)socketQueue.firstElement();
		socketQueue.removeElementAt(0);
		return socket;
	}

	/**
	 * Each call frees one handler slot; while count stays at the maximum, run keeps sleeping
	 * instead of starting handlers.
	 */
	public synchronized void done()
	{
		count--;
	}
}
