/*
 * Runs a daemon thread on UDP port 1229 that answers the text GET_PORT or GET_SECURITY with the
 * configured port or security state, sent back to the sender's address and port. The constructor
 * binds the socket and starts the thread, and shutdown stops it.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.utils.ZWSConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

/** 
 * Answers UDP queries for the web server's port and security state.
 */
public class ZenWebInfoServer extends Thread
{
	
	private static final int UDP_PORT = 1229;
	private static final int BUF_SIZE = 100;
	private DatagramSocket ds;
	private boolean done = false;
	
	public ZenWebInfoServer() throws UnknownHostException, SocketException
	{
		super(Thread.currentThread().getThreadGroup(), "ZenWebInfoServer");
		
		openUDPPort();
			
		setName("ZenWebInfoServer");
		setDaemon(true);
		start();
	}
	
	private void openUDPPort() throws UnknownHostException, SocketException
	{
		ds = new DatagramSocket(UDP_PORT);
	}
	
	private DatagramPacket process(DatagramPacket packet)
	{
		DatagramPacket response = null;
		StringBuffer data = new StringBuffer();
		// The whole 100-byte buffer is decoded, and trim removes the trailing zero bytes, because
		// it drops every char at or below a space; for example, GET_PORT followed by 92 zero bytes
		// becomes GET_PORT.
		data.append(new String(packet.getData()));
		
		String page = data.toString().trim();
		// An exact, case-sensitive match is required; any other text returns null, and no reply is
		// sent.
		if ("GET_PORT".compareTo(page) == 0)
			response = new DatagramPacket(ZWSConfig.getZWSPort().getBytes(), 
					ZWSConfig.getZWSPort().length(), packet.getAddress(),
					packet.getPort());
		else if ("GET_SECURITY".compareTo(page) == 0)
			response = new DatagramPacket(ZWSConfig.getSecurityState().getBytes(), 
					ZWSConfig.getSecurityState().length(), packet.getAddress(),
					packet.getPort());
		else
			return null;
		return response;
	}
	
	public void run()
	{
		while(!done)
		{
			// A fresh zeroed buffer for each packet keeps the bytes of a longer earlier query from
			// lingering after a shorter one.
			byte[] b = new byte[BUF_SIZE];
			DatagramPacket dp = new DatagramPacket(b, b.length);
	
			try
			{
				ds.receive(dp);
				DatagramPacket out = process(dp); 
		
				if (out != null)
					ds.send(out);
					
			}
			catch (IOException e)
			{
				// On a receive or send error, the socket is closed and rebound; if rebinding
				// fails, done is set and the loop ends.
				DatagramSocket s = ds;
				if (s != null)
					s.close();
				ds = null;
				try
				{
					if (!done)
						openUDPPort();
				}
				catch (UnknownHostException e1){ done = true; }
				catch (SocketException e1){ done = true; }
			}
		}			
	}
	
	/**
	 * Closing the socket makes a blocked receive throw, and with done already set, run does not
	 * rebind and leaves its loop.
	 */
	public void shutdown()
	{
		done = true;
		ds.close();
		ds = null;
	}
}
