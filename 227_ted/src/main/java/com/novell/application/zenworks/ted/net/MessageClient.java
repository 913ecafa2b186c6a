package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.exceptions.ZenError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * This object is for sending events to a MessageServer. It uses UDP since this
 * should be able to scale much better under heavy loads.
 * 
 * When an event is sent, a UDP datagram is written which is then handled by
 * MessageServer.
 * 
 * To serialize the event, we use Java serialization.
 * 
 */
public final class MessageClient
{
	private static final String CLASS_NAME = "com.novell.application.zenworks.ted.net.MessageClient"; //$NON-NLS-1$
	private static final int INTERNAL_ERROR_1 = 1;
	private static final int INTERNAL_ERROR_2 = 2;
	private static final int INTERNAL_ERROR_3 = 3;

	private InetAddress serverAddress;
	private int port;
	private DatagramSocket socket;
	private static int msgNumber;

	// UDP has certain performance characteristics that will not hold up past
	// this
	// size of datagram packet.
	public static final int MAX_SIZE = 1000;

	/**
	 * Creates a message client using the default port.
	 * 
	 * @param address
	 *            the address of the message server to send messages to
	 */
	public MessageClient(InetAddress address) throws SocketException
	{
		this(address, MessageServer.PORT);
	}

	/**
	 * Creates a message client using the specified port.
	 * 
	 * @param serverAddress
	 *            the address of the message server to send messages to
	 * @param port
	 *            the port number of the message server to send messages to
	 */
	public MessageClient(InetAddress serverAddress, int port) throws SocketException
	{
		this.port = port;
		this.serverAddress = serverAddress;
		socket = new DatagramSocket();
	}

	/**
	 * Send an event to the message server
	 * 
	 * @param event
	 *            object to send
	 * @exception com.novell.application.zenworks.ted.net.MessageLengthException
	 *                the event exceeds the allowed UDP message size
	 * @exception java.io.IOException
	 */
	public synchronized void sendEvent(ZenEvent event) throws MessageLengthException, IOException
	{
		DatagramPacket packet;
		int number;
		synchronized (MessageClient.class)
		{
			number = msgNumber++; // used for sequencing
		}
		packet = toDatagram(event, number);
		packet.setAddress(serverAddress);
		packet.setPort(port);
		socket.send(packet);
	}

	public static ZenEvent toEvent(DatagramPacket packet) throws MessageTypeException, ClassNotFoundException
	{
		Message message = toMessage(packet);
		return message.event;
	}

	private static DatagramPacket toDatagram(ZenEvent event, int number) throws MessageLengthException
	{
		byte data[] = null;
		try
		{
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			ObjectOutputStream objStream = new ObjectOutputStream(byteStream);
			objStream.writeInt(number);
			objStream.writeObject(event);
			objStream.flush();
			data = byteStream.toByteArray();
		}
		catch (IOException e)
		{
			// Since we're writing to a byte array, any exceptions should be
			// related to programming errors like bad objects being used.
			// Treat it like an internal error.
			throw new ZenError(INTERNAL_ERROR_1, CLASS_NAME);
		}

		if (data.length > MAX_SIZE)
			throw new MessageLengthException();
		else
		{
			return new DatagramPacket(data, data.length);
		}
	}

	private static Message toMessage(DatagramPacket packet) throws MessageTypeException, ClassNotFoundException
	{
		ZenEvent event;
		int number;

		try
		{
			byte data[];
			data = packet.getData();
			ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
			ObjectInputStream objIn = new ObjectInputStream(byteStream)
			{
				private boolean topLevel = true;

				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					Class cls = super.resolveClass(desc);
					if (topLevel)
					{
						topLevel = false;
						if (!ZenEvent.class.isAssignableFrom(cls))
							throw new InvalidClassException(desc.getName());
					}
					// what the event holds: the program's own classes or arrays of primitives
					else if (!cls.getName().startsWith("com.novell.") && !(cls.isArray() && cls.getComponentType().isPrimitive()))
						throw new InvalidClassException(desc.getName());
					return cls;
				}
			};
			number = objIn.readInt();
			Object obj = objIn.readObject();
			if (obj instanceof ZenEvent)
				event = (ZenEvent) obj;
			else
			{
				throw new MessageTypeException();
			}
		}
		catch (OptionalDataException ode)
		{
			throw new MessageTypeException();
		}
		catch (InvalidClassException ice)
		{
			throw new MessageTypeException();
		}
		catch (StreamCorruptedException sce)
		{
			// If you receive this exception and the UDP packet size is
			// big enough then it probably means that the two endpoints
			// don't agree to the serialVersion of their classes, or the
			// packet appears to be bogus.
			throw new ZenError(INTERNAL_ERROR_2, CLASS_NAME);
		}
		catch (IOException e)
		{
			// Since we're reading from a byte array, any exceptions should be
			// related to programming errors like bad objects being used.
			// Treat it like an internal error.
			throw new ZenError(INTERNAL_ERROR_3, CLASS_NAME);
		}
		return new Message(event, number);
	}

	static class Message
	{
		public ZenEvent event;
		public int number;

		public Message(ZenEvent event, int number)
		{
			this.event = event;
			this.number = number;
		}
	}
} /* MessageClient */
