package com.novell.application.zenworks.portbroker;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * 
 * A thread that copies bytes from an input stream to an output stream
 * until the input ends, then closes its side of the pipe.
 *
 */
public class StreamConnection extends Thread 
{
	private byte bytes[] = new byte[8192];
	private InputStream in;
	private OutputStream out;
	private Socket s;
	private StreamConnection streamConn;
	private volatile boolean closing= false;
	
	/**
	 * Create a Stream Connection object.
	 *
	 * @param in The input stream (where bytes are read from).
	 * @param out The output stream (where bytes are written to).
	 * @param s The socket associated with this object.
	 */
	public StreamConnection(InputStream in, OutputStream out, Socket s)
		throws SocketException
	{
		this.in = in;
		this.out = out;
		this.s = s;
	}

	/**
	 * Continue reading until no more bytes are read.
	 */
	public void run()
	{
		int len;
		
		try
		{
			while (true)
			{
				len = in.read(bytes, 0, bytes.length);
				if (ZFSAgentPortBroker.DEBUG)
				{
					System.out.println("StreamConnection: Read " + len + " " + this.getName());
				}
				if (len == -1)
				{
					if (ZFSAgentPortBroker.DEBUG)
					{
						System.out.println("StreamConnection: EXITING because of BREAK  len = -1 " + this.getName());
					}
					closing = true;
					break;
				}
				out.write(bytes, 0, len);
				out.flush();
				if (ZFSAgentPortBroker.DEBUG)
				{
					System.out.println("StreamConnection: wrote " + len + " bytes." + this.getName());
				}
			}
		}
		catch (Throwable t)
		{
			if (ZFSAgentPortBroker.DEBUG)
			{
				System.out.println("StreamConnection: exception while connected - about to close down " + this.getName() + " " + t.getMessage());
			}
			try
			{
				if (ZFSAgentPortBroker.DEBUG)
				{
					System.out.println("StreamConnection: SO_LINGER is being called from " + this.getName());
				}
				// Reset the connection on close instead of lingering.
				s.setSoLinger(true, 0);
			}
			catch (SocketException sErr)
			{
				if (ZFSAgentPortBroker.DEBUG)
				{
					System.out.println("StreamConnection: SO_LINGER caused an Exception in " + this.getName() + " " + sErr.getMessage());
				}
			}
			closing = true;
			
		}
	
		try
		{
			if(ZFSAgentPortBroker.DEBUG)
			{
				System.out.println("StreamConnection - closing input stream -" + this.getName());
			}
			in.close();
		}
		catch(Exception e)
		{}
		in = null;
		
		try 
		{
			if (s!= null)
			{
				if(ZFSAgentPortBroker.DEBUG)
				{
					System.out.println("StreamConnection - closing socket -" + this.getName());
				}
				s.close();
				try
				{
					if(ZFSAgentPortBroker.DEBUG)
					{
						System.out.println("StreamConnection - closing output stream -" + this.getName());
					}
					out.close();
				}
				catch(Exception e)
				{}
				out = null;
			}
			else if(ZFSAgentPortBroker.DEBUG)
			{
				System.out.println("StreamConnection - socket was null -" + this.getName());
			}
		}
		catch(Exception e)
		{}
		s = null;
		bytes = null;
		
		while(!streamConn.closing)
		{
			if (ZFSAgentPortBroker.DEBUG)
			{
				System.out.println("StreamConnection: Waiting for " + 1 + " Sec for other thread to close in " + this.getName());
			}
			try
			{
				// Sleep 1 Second - waiting for pipe
				// to be closed.
				Thread.currentThread().sleep(1000);
			}
			catch (InterruptedException iErr)
			{
			}
		}
		try
		{
			if(ZFSAgentPortBroker.DEBUG)
			{
				System.out.println("StreamConnection - closing output stream -" + this.getName());
			}
			out.close();
		}
		catch(Exception e)
		{}
		out = null;
	}
	
	public void setStreamConnectionPair(StreamConnection streamConn)
	{
		this.streamConn = streamConn;
	}
}
