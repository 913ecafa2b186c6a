/*
 * Answers UDP queries on port 1229 from a daemon thread started by the constructor. Each datagram
 * of up to 100 bytes is read as trimmed text. GET_PORT is answered with the configured server port
 * string and GET_SECURITY with the security state, both sent to the sender's address and port; any
 * other text gets no reply. I/O errors rebind the port unless shutdown has set done.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.utils.ZWSConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ZenWebInfoServer extends Thread
{
	private final static int UDP_PORT = 1229;
	/**
	 * Longer datagrams are cut to this many bytes.
	 */
	private final static int BUF_SIZE = 100;
	private DatagramSocket ds;
	private boolean done = false;

	public ZenWebInfoServer() throws UnknownHostException, SocketException
	{
		openUDPPort();
		setName("ZenWebInfoServer");
		setDaemon(true);
		start();
	}

	private void openUDPPort() throws UnknownHostException, SocketException
	{
		ds = new DatagramSocket(UDP_PORT);
	}

	private DatagramPacket process(DatagramPacket p)
	{
		DatagramPacket     result = null;
		StringBuffer       sb = new StringBuffer();
		String             text;

		// getData returns the whole 100-byte buffer, and trim strips the unused zero bytes along
		// with whitespace: GET_PORT followed by 92 zeros becomes exactly GET_PORT.
		sb.append(new String(p.getData()));
		text = sb.toString().trim();

		if ("GET_PORT".compareTo(text) == 0)
		{
			result = new DatagramPacket(
				ZWSConfig.getZWSPort().getBytes(),
				ZWSConfig.getZWSPort().length(),
				p.getAddress(), p.getPort());
		}
		else if ("GET_SECURITY".compareTo(text) == 0)
		{
			result = new DatagramPacket(
				ZWSConfig.getSecurityState().getBytes(),
				ZWSConfig.getSecurityState().length(),
				p.getAddress(), p.getPort());
		}

		return result;
	}

	public void run()
	{
		DatagramPacket     p;
		DatagramPacket     result;
		byte[]             buf;

		while (!done)
		{
			// A fresh zeroed buffer each pass keeps bytes from a longer earlier datagram out of
			// the next parse.
			buf = new byte[BUF_SIZE];
			p = new DatagramPacket(buf, buf.length);

			try
			{
				ds.receive(p);

				result = process(p);

				if (result != null)
				{
					ds.send(result);
				}
			}
			catch (IOException ioe)
			{
				// After any I/O error the socket is closed and rebound to the same port, unless
				// shutdown has set done, which may already have closed it.
				DatagramSocket s = ds;
				if (s != null)
				{
					s.close();
				}
				ds = null;

				try
				{
					if (!done)
					{
						openUDPPort();
					}
				}
				catch (UnknownHostException uhe)
				{
					// If rebinding fails the loop ends and the thread stops serving.
					done = true;
				}
				catch (SocketException se)
				{
					done = true;
				}
			}
		}
	}

	public void shutdown()
	{
		// done is set before the close, so the receive that the close interrupts ends the loop
		// instead of rebinding.
		done = true;
		ds.close();
		ds = null;
	}
}
