package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.event.MessageServerDownEvent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * This object listens for messages from the activities on this machine, and
 * posts any events it receives to the local event queue.
 * 
 * Any of the local activites that need to post events should use MessageClient.
 */
public class MessageServer extends Thread
{
	private EventQueue eventQueue;
	private DatagramSocket socket;
	private DatagramPacket packet;
	public static final int PORT = 8180;

	public MessageServer(EventQueue eventQueue, int port) throws SocketException
	{
		this.eventQueue = eventQueue;
		socket = new DatagramSocket(port);
		setDaemon(true);
		byte data[] = new byte[1024];
		packet = new DatagramPacket(data, data.length);
		start();
	}

	public MessageServer(EventQueue eventQueue) throws SocketException
	{
		this.eventQueue = eventQueue;
		socket = new DatagramSocket();
		setDaemon(true);
		byte data[] = new byte[1024];
		packet = new DatagramPacket(data, data.length);
		start();
	}

	public int getPort()
	{
		return socket.getLocalPort();
	}

	public void shutdown()
	{
		socket.close();
	}

	private static boolean isLocalAddress(InetAddress address) throws SocketException
	{
		return address != null && (address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null);
	}

	public void run()
	{
		try
		{
			for (;;)
			{
				socket.receive(packet);
				if (!isLocalAddress(packet.getAddress()))
					continue;
				ZenEvent event = MessageClient.toEvent(packet);
				eventQueue.post(event);
			}
		}
		catch (Exception e)
		{
			// For whatever reason, we're shutting down so we post an message
			// server down event.
			eventQueue.post(new MessageServerDownEvent(e));
		}
		finally
		{
			socket.close();
		}
	}
}
