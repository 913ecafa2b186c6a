/*
 * Runs the client side of the remote console protocol over one socket. connect reads the greeting
 * from either an agent or a proxy, and connectToAgent routes the connection through a proxy.
 * authorize then answers the nonce with a password digest and receives the first screen list.
 * After authorization a daemon thread loops in run, reading replies and dispatching them through
 * replyHandler to the screen-list listener or to RConsoleJScreen objects registered by screen ID.
 * Calls must go connect, optionally connectToAgent, then authorize, then createScreen; the code
 * page sits in a static field that every instance uses to decode strings.
 */
package com.novell.application.rconsolej;

import com.novell.application.securerconsolej.Md5;
import com.novell.application.securerconsolej.RConsoleJVersion;
import com.novell.application.securerconsolej.Reply;
import com.novell.application.securerconsolej.Request;
import com.novell.application.securerconsolej.ScreenInfo;
import com.novell.application.securerconsolej.ScreenListChangeListener;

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

public class RConsoleJClient implements Runnable {

    private Socket socket = null;
    private OutputStream outStream = null;
    private InputStream inStream = null;
    private boolean connected = false;
    private boolean proxy = false;
    /**
     * Challenge bytes from the greeting (reply code 1); a length of 16 triggers the version
     * exchange, and the first four bytes go into the password digest.
     */
    private byte[] nonce;
    private String serverName;

    /**
     * Static, so the last code page read by any client is the one every instance decodes with; it
     * stays 437 until a server-name reply replaces it.
     */
    private static String codePage = "437";
    private InputStream singleByteFont = null;
    private InputStream doubleByteFont = null;


    private Thread thread = null;
    /**
     * Counts replies handled by the reader thread between forced garbage collections.
     */
    private int cycles = 0;

    private boolean authorized = false;
    private Vector screenList;
    private ScreenListChangeListener listener = null;

    /**
     * Maps each Integer screen ID to its RConsoleJScreen; it is filled by screenIDChange and read
     * by replyHandler and run.
     */
    private Hashtable screens = new Hashtable();

    public void addScreenListChangeListener(ScreenListChangeListener listener) {
	this.listener = listener;
    }

    /**
     * Digests the password, then digests those 16 bytes plus four nonce bytes and sends the result
     * as request 1. Reply 2 returns false. Reply 3 must be followed by reply 4 carrying the screen
     * list, after which the reader thread starts. Any other code throws badReply.
     */
    public boolean authorize(String password)
	throws IOException, RConsoleJException {
	if (connected == false) {
	    throw new RConsoleJException("discon");
	}

	byte[] md5 = new byte[16];
	Md5 g = new Md5();
	g.init();
	g.update(password);
	g.finish(md5);

	// Bytes 0-15 hold the password digest and bytes 16-19 hold the first four nonce bytes.
	byte[] passNonce = new byte[20];
	System.arraycopy(md5, 0, passNonce, 0, 16);
	System.arraycopy(nonce, 0, passNonce, 16, 4);
	g.init();
	g.update(passNonce, 20);
	g.finish(md5);

	Request r = new Request(1);
	r.setData(md5);
	outStream.write(r.getData());
	Reply reply = Reply.readMessage(inStream);
	
	if (reply.getCode() == 2)
	    return false;

	if (reply.getCode() != 3)
	    throw new RConsoleJException("badReply");
	reply = Reply.readMessage(inStream);
	if (reply.getCode() != 4)
	    throw new RConsoleJException("badReply");
	// This reply is handled on the calling thread because the reader thread does not exist until
	// start below.
	replyHandler(reply);
	authorized = true;

	start();

	return true;
    }

    /**
     * Stops the reader loop first; connected drops to false before the streams close, and errors
     * while closing are ignored.
     */
    public void close() {
	stop();
	try {
	    connected = false;
	    if (inStream != null) {
		inStream.close();
	    }
	    if (outStream != null) {
		outStream.close();
	    }
	    if (socket != null) {
		socket.close();
	    }
	} catch (IOException e) {
	}
	    
    }
    /**
     * Returns true if the peer is a proxy.
     **/
    public boolean connect(InetAddress host, int port)
	throws RConsoleJException, IOException {

	socket = new Socket(host, port);
	outStream = socket.getOutputStream();
	inStream = socket.getInputStream();
	
	proxy = false;
	authorized = false;

	// Code 10 marks a proxy, and nothing more is read here; code 1 carries the nonce and is
	// followed by the server-name reply.
	Reply reply = Reply.readMessage(inStream);
	if (reply.getCode() == 10) {
	    proxy = true;
	}
	else if (reply.getCode() == 1) {
	    nonce = reply.getData();
	    readServerName();
	    // With a 16-byte nonce this client sends its version as hi*256+lo (for example, 1 and 2
	    // give 258) in request 11 and expects reply 12; other lengths get the fixed version 1.0.
	    if (nonce.length == 16) {
		int ver =
		    RConsoleJVersion.getVersionHi() * 256 +
		    RConsoleJVersion.getVersionLo();
		Request r = new Request(11);
		r.setData(ver);
		outStream.write(r.getData());
		readServerVersion();
	    }
	    else {
		RConsoleJ.serverVersion = "1.0";
		RConsoleJ.serverMajorVersion = 1;
		RConsoleJ.serverMinorVersion = 0;
	    }
	}
	else
	    throw new RConsoleJException("badReply");

	return proxy;
    }

	// connects to the agent through the proxy by name instead of address
    public void connectToAgent (int prot, String agentName, int agentPort)
	throws RConsoleJException, IOException {

	if (!proxy)
	    throw new RConsoleJException("proxy");

	// Packs prot<<24 | (prot>>8&0xff)<<16 | portLo<<8 | portHi, so the port is byte-swapped. For
	// prot 1 and port 2034 (0x07F2) the result is 0x01000000 | 0xF200 | 0x07 = 0x0100F207.
	int data = ((prot << 8 | prot >> 8 & 0xff) << 8 | agentPort & 0xff)
	           << 8 | agentPort >> 8 & 0xff;

	ByteArrayOutputStream buffer =
	    new ByteArrayOutputStream(agentName.length()+1);
	byte [] sName = agentName.getBytes();
	buffer.write(sName, 0, sName.length);
	buffer.write(0);  //add null term
	// Request 8 carries the packed protocol and port, plus the name length including its zero
	// terminator.
	Request r = new Request(8, data, buffer.size());
	r.setData(buffer.toByteArray());
	outStream.write(r.getData());

	Reply reply = Reply.readMessage(inStream);
	if (reply.getCode() != 1)
	    throw new RConsoleJException("badReply");

        nonce = reply.getData();

	readServerName();

    }
    /**
     * Connects through the proxy to an agent given by a 6 or 12 byte address.
     **/
    public void connectToAgent (byte[] agentAddr)
	throws RConsoleJException, IOException {
	if (agentAddr.length != 6 && agentAddr.length != 12)
	    throw new RConsoleJException("badAddr");

	if (!proxy)
	    throw new RConsoleJException("proxy");

	Request r = new Request(7, (agentAddr.length==12)?1:0);
	r.setData(agentAddr);
	outStream.write(r.getData());

	Reply reply = Reply.readMessage(inStream);
	if (reply.getCode() != 1)
	    throw new RConsoleJException("badReply");

	nonce = reply.getData();
	readServerName();


    }


	/**
	 * Each entry is a 4-byte big-endian screen number followed by a zero-terminated name. Reading
	 * stops when no bytes remain, at an empty name, or quietly at end of stream, and the entries
	 * read so far are kept.
	 */
	private void createList(InputStream dataStream)
	throws IOException {
		screenList = new Vector();
		DataInputStream in = new DataInputStream(dataStream);
		String scrName;
		int scrNum;
		try
		{
			while (in.available() >= 1) 
			{
				scrNum = in.readInt();

				scrName = readString(in);
				if (scrName.length() < 1)
					break;

				screenList.addElement(new ScreenInfo(scrNum, scrName));
			}
		}
		catch(EOFException e){}
	}
    public RConsoleJScreen createScreen()
	throws RConsoleJException, IOException {
	// Screens can only be created after authorize has succeeded.
	if (authorized == false)
	    throw new RConsoleJException("illegal");
	return new RConsoleJScreen(this);
    }

    public RConsoleJScreen createScreen(InputStream font)
	throws RConsoleJException, IOException {
	    return null;
    }

    protected void finalize()
	throws Throwable {
	close();
	super.finalize();
    }

    private void fireScreenListChangeEvent(int nScreenCount) {
	if (listener != null)
		listener.screenListChange(screenList, nScreenCount);
	}
    public String getCodePage() {
	return codePage;
    }

    // the Java name of the server's code page, for the screen's key input
    public String getAnsiCodePage() {
	// Integer.decode parses the stored text, so 932 maps to SJIS and 437 to Cp437.
	switch (Integer.decode(codePage).intValue())
	    {
	    case 932: return "SJIS";
	    case 950: return "Big5";
	    case 949: return "KSC5601";
	    case 936: return "GB2312";
	    default: return "Cp" + codePage;
	    }
    }

    public InputStream getDoubleByteFont() {
	return doubleByteFont;
    }

    public Vector getScreens()
	throws RConsoleJException {
	if (authorized == false)
	    throw new RConsoleJException("illegal");
	if (connected == false)
	    throw new RConsoleJException("discon");
	return screenList;
    }

    public String getServerName() {
	return serverName;
    }
	public InputStream getSingleByteFont()
	{
		return singleByteFont;
	}

	public boolean isDoubleByte()
	{
	  	// Only 932, 950 and 936 count as double-byte here.
	  	if(codePage.equals("932") || codePage.equals("950")|| codePage.equals("936") )
			return true;
		return false;
	}

    /**
     * Reads reply 11, which holds the server name and then the code page; this is the only place
     * connected becomes true, so a proxy session is unconnected until connectToAgent.
     */
    private void readServerName()
	throws RConsoleJException, IOException {
	Reply reply = Reply.readMessage(inStream);
	if (reply.getCode() != 11)
	    throw new RConsoleJException("badReply");
	InputStream name = reply.getDataStream();
	serverName = readString(name);
	codePage = readString(name);
	connected = true;
    }

    /**
     * Splits text such as 4.12 at its first dot into major 4 and minor 12; if either part fails to
     * parse, the version falls back to 1.0.
     */
    private void readServerVersion()
	throws RConsoleJException, IOException {
	Reply reply = Reply.readMessage(inStream);
	if (reply.getCode() != 12)
	    throw new RConsoleJException("badReply");
	RConsoleJ.serverVersion = readString(reply.getDataStream());
	int index = RConsoleJ.serverVersion.indexOf('.');
        String major = RConsoleJ.serverVersion.substring(0, index);
        String minor =
	    RConsoleJ.serverVersion.substring(index + 1,
		RConsoleJ.serverVersion.length());
	try {
	    RConsoleJ.serverMajorVersion = Integer.parseInt(major);
	    RConsoleJ.serverMinorVersion = Integer.parseInt(minor);
	}
	catch (NumberFormatException e) {
	    RConsoleJ.serverVersion = "1.0";
	    RConsoleJ.serverMajorVersion = 1;
	    RConsoleJ.serverMinorVersion = 0;
	}
    }

    // reads a null-terminated string in the server's code page
    private static String readString(InputStream in)
	throws IOException {
	String name = null;
	ByteArrayOutputStream strBuff = new ByteArrayOutputStream(64);
	int c;
	
	// read returns -1 at end of stream, so the loop ends at a zero byte or at the end; the zero
	// byte is consumed but not stored.
	while( (c = in.read()) > 0)
	    strBuff.write(c);
	
	// Uses the same mapping as getAnsiCodePage, with the static codePage current at call time.
	switch (Integer.decode(codePage).intValue())
	    {
	    case 932:
		name = "SJIS";
		break;
	    case 950:
		name = "Big5";
		break;
	    case 949:
		name = "KSC5601";
		break;
	    case 936:
		name = "GB2312";
		break;
	    default:
		name =  new StringBuffer()
		    .append("Cp")
			.append(codePage)
			    .toString();
	    }
	return new String(strBuff.toByteArray(), 0, strBuff.size(), name);
    }

    /**
     * Code 4 rebuilds the screen list and passes the reply's screen-ID field to the listener as
     * the count. Codes 5 to 9 act on the screen registered under that ID and are dropped if none
     * is registered. Any other code, or an I/O error on the data, becomes badReply.
     */
    private void replyHandler(Reply reply) throws RConsoleJException 
	{
	int num = reply.getScreenID();
	RConsoleJScreen screen =
	    (RConsoleJScreen) screens.get(new Integer(num));

	try 
	{
	switch(reply.getCode())
	    {
	case 4:
		createList(reply.getDataStream());
		fireScreenListChangeEvent(num);
		break;
	case 5:
		if(screen != null)
			screen.setDestroyed(true);
		break;
	case 6:
		if(screen != null)
			screen.setLocked(true);
		break;
	case 7:
		if(screen != null)
			screen.setLocked(false);
		break;
	case 8:
		if(screen != null)
			screen.setContent(reply.getDataStream(), true);
		break;
	case 9:
		if(screen != null)
			screen.setContent(reply.getDataStream(), false);
		break;
	default:
		throw new RConsoleJException("badReply");
	    }
	}// try
      catch( IOException e )	   { throw new RConsoleJException("badReply"); }
   }


    public void run() {
	// The loop runs while this thread is the one stored in thread; stop clears that field, and a
	// read or protocol error also ends the loop.
	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
	try {
	    Reply reply;
	    while (Thread.currentThread() == thread) {
	    	reply = Reply.readMessage(inStream);
		replyHandler(reply);
		cycles++;
		// Every 101 replies a garbage collection is requested and the counter resets.
		if (cycles > 100) {
		    Runtime.getRuntime().gc();
		    cycles = 0;
		}
	    }
		
	}
	catch (IOException e){
	}
	catch(RConsoleJException e){
	}
	finally {
	    // However the loop ends, the connection is closed and every registered screen is marked
	    // disconnected.
	    close();
	    for (Enumeration e = screens.elements(); e.hasMoreElements();) {
		((RConsoleJScreen) e.nextElement()).setDisconnected(true);
	    }
	}
	    
    }

    /**
     * Request 3 is sent for the old ID only if it was registered; the screen is then stored under
     * the new ID and request 2 is sent. If both IDs are equal, the screen is released and then
     * requested again.
     */
    void screenIDChange(int oldID, int num, RConsoleJScreen screen)
	throws IOException {
	if(screens.remove(new Integer(oldID)) != null)
	    send(new Request(3, oldID));
	screens.put(new Integer(num), screen);
	send(new Request(2, num));
    }

    /**
     * Synchronized on the client so that concurrent callers write whole requests one at a time;
     * authorize and connect write to outStream directly.
     */
    synchronized void send(Request r) throws IOException {
	outStream.write(r.getData());
    }

    public void setDoubleByteFont(InputStream font) {
	doubleByteFont = font;
    }

    public void setSingleByteFont(InputStream font) {
	singleByteFont = font;
    }

    private void start() {
	// Only one reader thread runs per client, and it is a daemon so it does not keep the JVM
	// alive.
	if(thread == null) {
	    thread = new Thread(this, "RConsoleJClient");
	    thread.setDaemon(true);
	    thread.start();
	}
    }

    private void stop() {
	thread = null;
    }
}
