/*
 * Client side of a remote console session over a plain or SSL socket. A connect method reads the
 * server greeting, which either marks a proxy (code 10), so a connectToAgent call must choose an
 * agent, or carries a nonce followed by the server name and code page. authorize then proves the
 * password against that nonce, handles the first screen list and starts a daemon reader thread.
 * From then on run decodes each incoming reply and routes it by screen ID to registered
 * RConsoleJScreen objects, which write back through the synchronized send. The code page, held in
 * a static field, picks the charset for every string read and is reported through getCodePage and
 * isDoubleByte.
 */
package com.novell.application.securerconsolej;

import com.novell.service.security.net.SecureSocket;
import com.novell.service.security.net.SecureSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RConsoleJClient
	implements Runnable
{
	private Socket			socket = null;
	private SecureSocket	ssocket = null;
	private SecureSocketFactory ssocketfactory = null;
	private OutputStream	outStream = null;
	private InputStream	inStream = null;
	private boolean		connected = false;
	private boolean	proxy = false;
	/**
	 * Challenge from the greeting or agent reply; its length decides whether a version exchange
	 * follows, and its first four bytes salt the password hash in authorize.
	 */
	private byte[] nonce;
	private String serverName;
	/**
	 * Opens a plain socket and returns true when the server is a proxy, in which case
	 * connectToAgent must follow before authorize; otherwise the nonce, server name and, for a
	 * 16-byte nonce, the server version are all read here.
	 */
	public boolean connect( InetAddress address, int port)
		throws RConsoleJException, IOException
	{
		socket = new Socket(address,port);
		outStream = socket.getOutputStream();
		inStream = socket.getInputStream();
		proxy = false;
		authorized = false;
		// The greeting must arrive within 20 seconds or the read times out; the timeout is then
		// cleared so the long-lived reader thread can block on the stream indefinitely.
		socket.setSoTimeout(20 * 1000);
		Reply reply = Reply.readMessage(inStream);
		socket.setSoTimeout(0);
		if (reply.getCode() == 10)
		{
			proxy = true;
		}
		else if (reply.getCode() == 1)
		{
			nonce = reply.getData();
			readServerName();
			// A 16-byte nonce means the server takes part in a version exchange; any other length
			// is treated as a 1.0 server with no exchange.
			if (nonce.length == 16)
			{
				// The client version is packed as hi*256+lo, so version 1.2 is sent as 258.
				int version = (RConsoleJVersion.getVersionHi() * 256) +
					RConsoleJVersion.getVersionLo();
				Request req = new Request(11);
				req.setData(version);
				outStream.write(req.getData());
				readServerVersion();
			}
			else
			{
				RConsoleJ.serverVersion = "1.0";
				RConsoleJ.serverMajorVersion = 1;
				RConsoleJ.serverMinorVersion = 0;
			}
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
		return(proxy);
	}

	//
	// ********************************************************************
	// This method makes a connection based on the given InetAddress and
	// port. This method is to support secure SSL connections.
	// ********************************************************************
	//

	public boolean secureconnect( InetAddress address, int port)
		throws RConsoleJException, IOException
	{
        // Unlike connect, no read timeout is set and no version exchange is done, so the server
        // version fields keep whatever they held before.
        ssocketfactory = SecureSocketFactory.getDefault ();
		ssocketfactory.setSocketProperty ("ssl.keystore","null");
		ssocketfactory.setSocketProperty ("ssl.client.gui","true");

		ssocket = ssocketfactory.createSocket(address,port);
		outStream = ssocket.getOutputStream();
		inStream = ssocket.getInputStream();
		proxy = false;
		authorized = false;
		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 10)
		{
			proxy = true;
		}
		else if (reply.getCode() == 1)
		{
			nonce = reply.getData();
			readServerName();
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
		return(proxy);
	}


	/**
	 * Asks a proxy to relay to the agent at a 6- or 12-byte address, then reads that agent's nonce
	 * and name just as connect does.
	 */
	public void connectToAgent(byte[] agentID) throws RConsoleJException, IOException
	{
		if (agentID.length != 6 && agentID.length != 12)
			throw new RConsoleJException("badAddr");
		if (!proxy)
			throw new RConsoleJException("proxy");
		// The second request value is 1 for a 12-byte address and 0 for a 6-byte one.
		Request req = new Request(7,
									 (agentID.length == 12) ? 1 : 0);
		req.setData(agentID);
		outStream.write(req.getData());
		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 1)
		{
			nonce = reply.getData();
			readServerName();
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
	}


	/**
	 * Asks a proxy to relay to an agent named by a socket number, a name and an object type, then
	 * reads its nonce and name.
	 */
	public void connectToAgent(int socketNum, String obj, int objType)
		throws RConsoleJException, IOException
	{
		if (!proxy)
			throw new RConsoleJException("proxy");
		// Packs both 16-bit values byte-swapped into one int; for socketNum 0x0451 and objType
		// 0x0004 the steps give 0x045104, then 0x04510404, then, once the top byte shifts out,
		// 0x51040400.
		int i = socketNum;
		i = (i << 8) | ((i >> 8) & 0xff);
		i = (i << 8) | (objType & 0xff);
		i = (i << 8) | ((objType >> 8) & 0xff);
		// The name is sent with a terminating zero byte, the same terminator readString stops at.
		ByteArrayOutputStream bs = new ByteArrayOutputStream(obj.length () + 1);
		byte[] buf;
		buf = obj.getBytes ();
		bs.write (buf,0,buf.length);
		bs.write (0);
		Request req = new Request(8,i, bs.size ());
		req.setData (bs.toByteArray ());
	    outStream.write (req.getData ());

		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 1)
		{
			nonce = reply.getData();
			readServerName();
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
	}
	/**
	 * Static, so the code page last reported by any server applies to every client in the process;
	 * it starts as 437.
	 */
	private static String codePage = "437";
	private static String charCode = "Cp437";
	private InputStream singleByteFont = null;
	private InputStream doubleByteFont = null;

	/**
	 * Expects reply code 11 holding the zero-terminated server name and then the code page; the
	 * name is decoded with the code page held before this reply, and success sets connected, which
	 * authorize requires.
	 */
	private void readServerName()
	throws RConsoleJException, IOException
	{
		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 11)
		{
			InputStream is = reply.getDataStream();
			serverName = readString(is);
			codePage = readString(is);

			connected = true;
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
	}

	public String getServerName()
	{ return serverName; }
	
	/**
	 * Reads reply code 12 with a version string such as "2.5", stored whole and split at the first
	 * dot into major 2 and minor 5 in static fields of RConsoleJ.
	 */
	private void readServerVersion()
		throws RConsoleJException, IOException
	{
		int dotLocation;
		String major;
		String minor;

		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 12)
		{
			InputStream is = reply.getDataStream();

			RConsoleJ.serverVersion = readString (is);
			dotLocation = RConsoleJ.serverVersion.indexOf ('.');
			major = RConsoleJ.serverVersion.substring (0,dotLocation);
			minor = RConsoleJ.serverVersion.substring (dotLocation+1,RConsoleJ.serverVersion.length ());
			try
			{
				RConsoleJ.serverMajorVersion = Integer.parseInt (major);
				RConsoleJ.serverMinorVersion = Integer.parseInt (minor);
			}
			catch (NumberFormatException e)
			{
				RConsoleJ.serverVersion = "1.0";
				RConsoleJ.serverMajorVersion = 1;
				RConsoleJ.serverMinorVersion = 0;
			}
		}
		else
		{
			throw new RConsoleJException("badReply");
		}
	}

	public void close()
	{
		stop();
		try
		{
			connected = false;
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
			if (socket != null)
				socket.close();
			if (ssocket != null)
				ssocket.close();
		}
		catch (IOException e) {}
	}

	protected void finalize()
		throws Throwable
	{
		close();
		super.finalize();
	}

	private Thread thread = null;

	/**
	 * Starts the reader thread only once; a call while a thread is already set does nothing.
	 */
	private void start()
	{
		if (thread == null)
		{
			thread = new Thread(this, "RConsoleJClient");
			thread.setDaemon(true);
			thread.start();
		}
	}
	/**
	 * Clearing the field makes run leave its loop after the message it is waiting on, because the
	 * loop compares its own thread with this field.
	 */
	private void stop()
	{	thread = null;	}

	private int cycles = 0;
	/**
	 * Reads and dispatches replies until stop is called or a read or dispatch fails; every exit
	 * closes the connection and marks each registered screen disconnected.
	 */
	public void run()
	{
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		try
		{
			while (Thread.currentThread() == thread)
			{
				replyHandler(Reply.readMessage(inStream));

				cycles++;
				// Requests a garbage collection once every 101 messages.
				if (cycles > 100)
				{
					Runtime rt = Runtime.getRuntime();
					rt.gc();  // call the garbage collector
					cycles = 0;
				}
			}
		}
		catch (IOException e) {}
		catch (RConsoleJException e) {}
		finally
		{
			close();
			for (Enumeration e=screens.elements(); e.hasMoreElements();)
				((RConsoleJScreen)e.nextElement()).setDisconnected(true);
		}
	}

	/**
	 * Routes one reply to the screen registered under its screen ID; codes 5 to 9 are dropped when
	 * no screen has that ID, while code 4 rebuilds the screen list and notifies the listener.
	 */
	private void replyHandler(Reply reply)
		throws RConsoleJException
	{
		int screenID = reply.getScreenID();
		RConsoleJScreen screen = (RConsoleJScreen)screens.get(new Integer(screenID));

		try
		{
			switch (reply.getCode())
			{
				case 4:
					createList(reply.getDataStream());
					fireScreenListChangeEvent(screenID);
					break;
				case 5:
					if (screen != null)
						screen.setDestroyed(true);
					break;
				case 6:
					if (screen != null)
						screen.setLocked(true);
					break;
				case 7:
					if (screen != null)
						screen.setLocked(false);
					break;
				case 8:
					if (screen != null)
						screen.setContent(reply.getDataStream(),true);
					break;
				case 9:
					if (screen != null)
						screen.setContent(reply.getDataStream(),false);
					break;
				// An unknown code throws, which ends the reader loop in run.
				default:
					throw new RConsoleJException("badReply");
			}
		}
		catch (IOException e) {}
	}
	/**
	 * Synchronized so writes from several screens don't interleave; the other writes in this class
	 * happen in the connect and authorize steps, before start is called.
	 */
	synchronized void send(Request request)
		throws IOException
	{
		outStream.write(request.getData());
	}


	private boolean authorized = false;
	private Vector screenList;

	/**
	 * Returns false when the server rejects the password (code 2); on acceptance (code 3) the next
	 * reply must be the screen list (code 4), which is handled before the reader thread starts so
	 * the two never read the stream at once.
	 */
	public boolean authorize(String password)
		throws IOException, RConsoleJException
	{
		if (!connected)
			throw new RConsoleJException("discon");
		// The response is MD5 of a 20-byte block: MD5(password) followed by the first four nonce
		// bytes.
		byte[] digest = new byte[16];
		Md5 md = new Md5();
		md.init();
		md.update(password);
		md.finish(digest);
		byte[] block1 = new byte[20];
		System.arraycopy(digest, 0, block1, 0, 16);
		System.arraycopy(nonce, 0, block1, 16, 4);
		md.init();
		md.update(block1, 20);
		md.finish(digest);
		Request req = new Request(1);
		req.setData(digest);
		outStream.write(req.getData());
		Reply reply = Reply.readMessage(inStream);
		if (reply.getCode() == 2)
		{
			return false;
		}
		else if (reply.getCode() == 3)
		{
			Reply reply1 = Reply.readMessage(inStream);
			if (reply1.getCode() == 4)
			{
				replyHandler(reply1);
				authorized = true;
				start();
				return true;
			}
		}
		throw new RConsoleJException("badReply");
	}

	/**
	 * Returns the list from the last code 4 reply; a new list replaces the object rather than
	 * changing it.
	 */
	public Vector getScreens()
		throws RConsoleJException
	{
		if (!authorized)
			throw new RConsoleJException("illegal");
		if (!connected)
			throw new RConsoleJException("discon");
		return(screenList);
	}
	/**
	 * Entries are a 4-byte screen ID followed by a zero-terminated name; parsing stops when no
	 * bytes remain, at an empty name, or at end of stream.
	 */
	private void createList(InputStream is)
		throws IOException
	{
		screenList = new Vector();
		DataInputStream dis = new DataInputStream(is);
		try
		{
			int screenID;
			String name;
			while (dis.available() >= 1)
			{
				screenID = dis.readInt();
				name = readString(dis);
				if (name.length() < 1)
					return;
				screenList.addElement(new ScreenInfo(screenID,name));
			}
		}
		catch (EOFException e) {}
	}

	/**
	 * Collects bytes up to a zero byte or end of stream, then decodes them with the charset for
	 * the static codePage, also storing that charset name in charCode.
	 */
	private static String readString(InputStream is)
		throws IOException
	{
		ByteArrayOutputStream buf;
		int b;

		buf = new ByteArrayOutputStream(64);
		while ((b = is.read()) > 0)
			buf.write(b);
		// The listed CJK pages map to their own charset names; any other page, e.g. 850, becomes
		// "Cp850".
		switch ((Integer.decode(codePage)).intValue())
		{
			case 932:	// Japanese
				charCode = "MS932";
				break;
			case 936:	// Simple Chinese
				charCode = "EUC_CN";
				break;
			case 950:	// Traditional Chinese
				charCode = "Big5";
				break;
			case 949:	// Korean
				charCode = "EUC_KR";
				break;
			default:
				charCode = "Cp" + codePage;
				break;
		}
		return(new String(buf.toByteArray(),charCode));
	}
	private ScreenListChangeListener listener = null;
public void addScreenListChangeListener(ScreenListChangeListener listener)
{	this.listener = listener;	}

/**
 * Only the listener most recently passed to addScreenListChangeListener is notified.
 */
private void fireScreenListChangeEvent(int screenID)
{
	if (listener != null)
		listener.screenListChange(screenList,screenID);
}

	/**
	 * Screens keyed by Integer screen ID; replyHandler looks them up here.
	 */
	private Hashtable screens = new Hashtable();

	/**
	 * Moves a screen to a new ID: a code 3 request for the old ID is sent only if that ID was
	 * registered, then the screen is registered under the new ID and a code 2 request sent for it.
	 */
	void screenIDChange(int oldID, int newID, RConsoleJScreen screen)
		throws IOException
	{
		if (screens.remove(new Integer(oldID)) != null)
			send(new Request(3, oldID));
		screens.put(new Integer(newID), screen);
		send(new Request(2, newID));
	}
	/**
	 * Requires a successful authorize; the new screen is given this client to send through.
	 */
	public RConsoleJScreen createScreen()
		throws RConsoleJException, IOException
	{
		if (!authorized)
			throw new RConsoleJException("illegal");
		return(new RConsoleJScreen(this));
	}

	// Always returns null; fonts are supplied through the font stream setters.
	public RConsoleJScreen createScreen(InputStream fontStream)
		throws RConsoleJException, IOException
	{
		return(null);
	}

	/**
	 * Code page string last read from any server, shared by all clients.
	 */
	public String getCodePage()
	{	return codePage;	}

	/**
	 * Charset name chosen by the most recent readString call.
	 */
	public String getAnsiCodePage()
	{	return charCode;	}

	// These methods set and get the single byte and double byte font
	// streams.
	public void setSingleByteFont (InputStream is)
	{	singleByteFont = is;	}
	
	public InputStream getSingleByteFont ()
	{	return singleByteFont;	}

	public void setDoubleByteFont (InputStream is)
	{	doubleByteFont = is;	}
	
	public InputStream getDoubleByteFont ()
	{	return doubleByteFont;	}
	
	// True when the server code page needs a double byte font.
	public boolean isDoubleByte()
	{
		// Page 949 has a charset in readString but is not counted as double byte here.
		if ((codePage.equals("932")) ||
			(codePage.equals("950")) ||
			(codePage.equals("936")))
			return true;
		else
			return false;
	}

}
