/*
 * Client side of a remote console protocol: it opens a plain or SSL connection and reads the
 * server's opening reply. It can then ask a routing proxy to connect it to an agent, authenticates
 * with an MD5 challenge response, and runs a daemon thread that reads replies and passes them to
 * screens. Each exchange is a Request written to outStream and a Reply read from inStream,
 * identified by numeric codes. The order is connect or secureconnect, then connectToAgent only
 * when that returned true, then authorize, then getScreens or createScreen. The code page is
 * static, so every instance shares it and it steers how readString decodes names.
 */
package com.novell.application.securerconsolej;

import com.novell.ldap.LDAPJSSESecureSocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.SSLSocket;

public class RConsoleJClient implements Runnable
{
    /**
     * server socket
     */

    private Socket socket = null;

    /**
     * Set only by secureconnect, while socket is set only by connect; close closes whichever is
     * non-null.
     */
    private SSLSocket sslsocket = null;

    private OutputStream outStream = null;

    private InputStream inStream = null;

    /**
     * Set once a server-name reply has been read; authorize refuses to run before that.
     */
    private boolean connected = false;

    /**
     * True when the first reply was code 10, meaning a proxy answered and connectToAgent is needed
     * to reach a server.
     */
    private boolean proxy = false;

    /**
     * Challenge from the latest code 1 reply; each agent connection replaces it, and authorize
     * hashes its first four bytes with the password.
     */
    private byte [] nonce;

    private String serverName;

    // Connects to the server provided.
    public boolean connect( InetAddress address, int port )
        throws RConsoleJException, IOException
    {
        // Resets proxy and authorized so a reused object starts a fresh handshake.
        socket = new Socket( address, port );
        outStream = socket.getOutputStream();
        inStream = socket.getInputStream();
        proxy = false;
        authorized = false;
       
        // the connection/screen creation messages should not take too long
        socket.setSoTimeout( 20000 );

        
        // read in the first reply and determin if it is the red ACE or
        // that we was routed
        Reply reply = Reply.readMessage( inStream );
        // Removes the timeout again, because the reader thread in run blocks on this stream for as
        // long as the connection lives.
        socket.setSoTimeout( 0 );
        if ( reply.getCode() == 10 ) // routed
            proxy = true;
        else
            if ( reply.getCode() == 1 ) // nonce
            {
                // only get the nonce with the first connection
                nonce = reply.getData();
                readServerName();

                // A 16-byte nonce marks a server that takes part in the version exchange: the
                // client sends code 11 with its version and expects a code 12 reply.
                if ( nonce.length == 16 )
                {
                    // tell the server our version and read back its version
                    int version = ( RConsoleJVersion.getVersionHi() * 256 ) + RConsoleJVersion.getVersionLo();
                    Request request = new Request( 11 );
                    request.setData( version );
                    outStream.write( request.getData() );
                    readServerVersion();
                }
                else
                {
                    // shorter nonce: assume server version 1.0
                    RConsoleJ.serverVersion = "1.0";
                    RConsoleJ.serverMajorVersion = 1;
                    RConsoleJ.serverMinorVersion = 0;
                }
            }
            else
            {
                throw new RConsoleJException( "badReply" );
            }

        return proxy;
    }

    public boolean secureconnect( InetAddress address, int port  )
        throws RConsoleJException, IOException
    {
        try
        {
            // Relative path, so the keystore is looked up in the working directory; the trust
            // manager gets the same path.
            String keyStoreFile = "rcon.keystore";
            char[] keyStorePassword = "passwd".toCharArray();

            FileInputStream fos = null;

            try
            {
                fos = new FileInputStream( keyStoreFile );
            }
            catch ( FileNotFoundException e )
            {
                // A missing file is not an error: KeyStore.load with a null stream creates an
                // empty store, so every server certificate then goes to the trust dialog.
                fos = null;
            }

            KeyStore keyStore = KeyStore.getInstance( KeyStore.getDefaultType() );
            try
            {
                keyStore.load( fos, keyStorePassword );
            }
            finally
            {
                if ( fos != null )
                {
                    fos.close();
                    fos = null;
                }
            }
            // setup the certificate trust factory
            TrustManager tm[] = { new MyTrustManager( keyStore, keyStoreFile, keyStorePassword ) };
            // Asks for the SSL protocol from the SunJSSE provider; if either is unavailable,
            // getInstance throws and control goes to the catch below.
            SSLContext ctx = SSLContext.getInstance("SSL", "SunJSSE");
            ctx.init( null, tm, null );

            // Wraps the context's socket factory in the LDAP library's factory, which opens the
            // SSL socket by host address and port.
            LDAPJSSESecureSocketFactory factory = new LDAPJSSESecureSocketFactory( ctx.getSocketFactory() );
            sslsocket = (SSLSocket)factory.createSocket( address.getHostAddress(), port );

            outStream = sslsocket.getOutputStream();
            inStream = sslsocket.getInputStream();
            
        }
        catch( Exception e )
        {
        	 System.out.println( e );
        	// Any failure during setup or connection is printed and reported as false instead of
        	// being thrown.
        	return false;
        }

        proxy = false;                       
        authorized = false;
        
        // read in the first reply and determin if it is the red ACE or
        // that we was routed
        Reply reply = Reply.readMessage( inStream );
                    
        // Unlike connect, no read timeout is set and no version exchange takes place, so the
        // static server version values stay as they were.
        if ( reply.getCode() == 10 ) // routed
            proxy = true;
        else
            if ( reply.getCode() == 1 ) // nonce
            {
                // only get the nonce with the first connection
                nonce = reply.getData();
                readServerName();
            }
            else
            {
                throw new RConsoleJException( "badReply" );
            }

        return proxy;
    }

    // Asks the proxy to route to an agent given by a 6 or 12 byte address.
    public void connectToAgent( byte [] address )
                                throws RConsoleJException, IOException
    {
        // Only 6- or 12-byte addresses are accepted, and only on a proxied connection.
        if ( ( address.length != 6 ) && ( address.length != 12 ) )
        {
            throw new RConsoleJException( "badAddr" );
        }

        if ( !proxy )
        {
            throw new RConsoleJException( "proxy" );
        }

        // The request's second value tells the server which length was sent: 1 for 12 bytes, 0 for
        // 6.
        Request request = new Request( 7, ( address.length == 12 ) ? 1 : 0 );
        request.setData( address );
        outStream.write( request.getData() );

        Reply reply = Reply.readMessage( inStream );
        // A successful route answers like a direct server: a code 1 reply with a fresh nonce, then
        // the server-name reply.
        if ( reply.getCode() == 1 )
        {
            nonce = reply.getData();
            readServerName();
        }
        else
        {
            throw new RConsoleJException( "badReply" );
        }
    }

    // Asks the proxy to route to an agent given by two numbers and a name.
    public void connectToAgent( int addrSeg1, String addrSeg2, int addrSeg3 )
                                throws RConsoleJException, IOException
    {
        if ( !proxy )
        {
            throw new RConsoleJException( "proxy" ); // never proxied to connect to an agent
        }

        // Packs both numbers into one int: the low two bytes of addrSeg1, swapped, go into the top
        // half, and the low two bytes of addrSeg3, swapped, go into the bottom half. Example:
        // addrSeg1 0x1234 and addrSeg3 0x5678 give 0x34127856.
        addrSeg1 = (((addrSeg1<<8)|(addrSeg1>>8)&0x00ff)<<8);
        addrSeg1 |= ((addrSeg3)&0x00ff);
        addrSeg1 = (addrSeg1<<8)|((addrSeg3>>8)&0x00ff);

        // The name is sent in the platform default charset and ends with a zero byte, so ABC
        // becomes 4 bytes and bs.size() is 4.
        ByteArrayOutputStream bs = new ByteArrayOutputStream(addrSeg2.length()+1);
        bs.write(addrSeg2.getBytes(),0,addrSeg2.getBytes().length);
        bs.write(0);

        Request request = new Request( 8, addrSeg1, bs.size() );
        request.setData( bs.toByteArray() );
        outStream.write( request.getData() );

        Reply reply = Reply.readMessage( inStream );
        if ( reply.getCode() == 1 )
        {
            nonce = reply.getData();
            readServerName();
        }
        else
        {
            throw new RConsoleJException( "badReply" );
        }
    }

    /**
     * Static: written by readServerName on any instance and read by readString, so the latest
     * server's code page applies to all clients in the process.
     */
    private static String codePage = "437";

    /**
     * Java charset name that readString derives from codePage; also static.
     */
    private static String charCode = "Cp437";

    private InputStream singleByteFont = null;

    private InputStream doubleByteFont = null;

    /**
     * Reads a code 11 reply that holds two zero-terminated strings, the server name and then its
     * code page. The name is decoded with the code page in force before this reply, because
     * codePage is replaced only afterwards.
     */
    private void readServerName()
        throws RConsoleJException, IOException
    {
        Reply reply = Reply.readMessage( inStream );

        if ( reply.getCode() == 11 )
        {
            InputStream input = reply.getDataStream();
            serverName = readString( input );
            codePage = readString( input );
            connected = true;
        }
        else
        {
            throw new RConsoleJException( "badReply" );
        }
    }

    public String getServerName()
    {
        return ( serverName );
    }

    private void readServerVersion()
        throws RConsoleJException, IOException
    {
        Reply reply = Reply.readMessage( inStream );

        if ( reply.getCode() == 12 )
        {
            InputStream input = reply.getDataStream();

            RConsoleJ.serverVersion = readString( input );

            // Splits the version at its first dot, so 5.12 gives major 5 and minor 12; if a part
            // is not a number, both fall back to 1.0.
            int dot = RConsoleJ.serverVersion.indexOf( '.' );
            String Major = RConsoleJ.serverVersion.substring( 0, dot  );
            String Minor = RConsoleJ.serverVersion.substring( dot + 1, RConsoleJ.serverVersion.length()  );

            try
            {
                RConsoleJ.serverMajorVersion = Integer.parseInt( Major );
                RConsoleJ.serverMinorVersion = Integer.parseInt( Minor );
            }
            catch ( NumberFormatException e )
            {
                RConsoleJ.serverVersion = "1.0";
                RConsoleJ.serverMajorVersion = 1;
                RConsoleJ.serverMinorVersion = 0;
            }
        }
        else
        {
            throw new RConsoleJException( "badReply" );
        }
    }

    public void close()
    {
        // Clearing the thread makes run leave its loop, and closing the socket below wakes a read
        // that is still blocked, which then ends with an IOException.
        stop();
        try
        {
            connected = false;

            if ( socket != null )
            {
                socket.close();
            }
            if ( sslsocket != null )
            {
                sslsocket.close();
            }
        }
        catch ( IOException e )
        {
        }

    }
    
    protected void finalize()
        throws Throwable
    {
        close();
        super.finalize();
    }

    


    private Thread thread = null;

    /**
     * Starts a reader only when none is running; as a daemon thread it doesn't keep the JVM alive.
     */
    private void start()
    {
        if ( thread == null )
        {
            thread = new Thread( this, "RConsoleJClient" );
            thread.setDaemon( true );
            thread.start();
        }
    }

    /**
     * run compares its own thread with this field on each pass, so clearing it stops the loop
     * after the current reply.
     */
    private void stop()
    {
        thread = null;
    }

    private int cycles = 0;

    /**
     * main
     */
    public void run()
    {
        Thread.currentThread().setPriority( Thread.MIN_PRIORITY );

        try
        {
            // Reads and handles one reply per pass. An IOException (connection closed) or an
            // RConsoleJException (unknown reply) ends the loop.
            while ( Thread.currentThread() == thread )
            {
                /** read from the server and handle the reply */
                replyHandler(Reply.readMessage( inStream ) );

                // Asks for a garbage collection once every 101 replies, since cycles goes from 1
                // to 101 before the test passes.
                if ( ++cycles > 100 )
                {
                    Runtime.getRuntime().gc();
                    cycles = 0;
                }
            }
        }
        catch ( IOException e )
        {
            // connection terminated
        }
        catch ( RConsoleJException e )
        {
            // unexpected message from server
        }

        finally
        {
            // However the loop ended, the connection is closed and each registered screen is
            // marked disconnected.
            close();

            Enumeration e = screens.elements();
            while ( e.hasMoreElements() )
            {
                ( (RConsoleJScreen)e.nextElement() ).setDisconnected( true );
            }
        }
    }
    
 

    /**
     * handle a reply
     *
     * @param reply - the reply to handle
     */
    private void replyHandler( Reply reply )
        throws RConsoleJException
    {
        // Finds the screen by the reply's screen ID. Replies for IDs not registered in screens are
        // ignored, except the screen list, which needs no screen.
        int id = reply.getScreenID();

        RConsoleJScreen screen = (RConsoleJScreen)screens.get(
            new Integer( id ) );

        try
        {
            switch ( reply.getCode() )
            {
                // set content
                case 8:
                    // Codes 8 and 9 both pass the content to the screen and differ only in the
                    // boolean argument.
                    if ( screen != null )
                        screen.setContent( reply.getDataStream(), true );
                    break;
                case 9:
                    if ( screen != null )
                        screen.setContent( reply.getDataStream(), false );
                    break;


                // lock
                case 6:
                    if ( screen != null )
                        screen.setLocked( true );
                    break;

                // unlock
                case 7:
                    if ( screen != null )
                        screen.setLocked( false );
                    break;

                // destroy screen
                case 5:
                    if ( screen != null )
                        screen.setDestroyed( true );
                    break;

                // new screen list
                case 4:
                    // Replaces screenList and tells the listener, passing along the reply's screen
                    // ID.
                    createList( reply.getDataStream() );
                    fireScreenListChangeEvent( id );
                    break;

                // unrecognized reply
                default:
                    // An unknown code throws, which ends the reader loop in run and closes the
                    // connection.
                    throw new RConsoleJException( "badReply" );
            }
        }
        catch ( IOException e )
        {
            // Read errors in the reply data are also reported as a bad reply.
            throw new RConsoleJException( "badReply" );
        }
    }

    /**
     * send a request to the server
     *
     * @param request - server request to send
     * @exception IOException
     */
    synchronized void send( Request request )
        throws IOException
    {
        // Synchronized so that requests from different threads are written whole; the handshake
        // methods write to outStream directly, before the reader thread exists.
        outStream.write( request.getData() );
    }

    /**
     * Set by authorize; getScreens and createScreen refuse to work until then.
     */
    private boolean authorized = false;

    /**
     * createList replaces it whole on each code 4 reply, and getScreens hands out this same
     * object.
     */
    private Vector screenList;

    /**
     * Attempts to authorize with the server.
     *
     * @param pw the password to authorize with
     * @return true if authorized, false if invalid password
     * @exception IOException
     */
    public boolean authorize( String pw )
        throws IOException, RConsoleJException
    {
        if ( !connected )
        {
            throw new RConsoleJException( "discon" );
        }

        // hash the password, then hash that together with the nonce
        byte [] hash = new byte[16];
        // The response is MD5 of MD5(password) followed by the first four nonce bytes: 16 hash
        // bytes plus 4 nonce bytes make the 20-byte input.
        Md5 md5 = new Md5();
        md5.init();
        md5.update( pw );
        md5.finish( hash );

        byte [] data = new byte[16+4];

        System.arraycopy( hash, 0, data, 0, 16 );
        System.arraycopy( nonce, 0, data, 16, 4 );

        md5.init();
        md5.update( data,16+4 );
        md5.finish(hash);

        Request request = new Request( 1 );
        request.setData( hash );
        outStream.write( request.getData() );

        Reply reply = Reply.readMessage( inStream );
        // Code 2 means a wrong password and gives false; code 3 means acceptance and must be
        // followed by the code 4 screen list.
        if ( reply.getCode() == 2 ) // rejected
        {
            return false;
        }

        if ( reply.getCode() != 3 )
        {
            throw new RConsoleJException( "badReply" );
        }

        reply = Reply.readMessage( inStream );
        if ( reply.getCode() != 4 ) // screen list
        {
            throw new RConsoleJException( "badReply" );
        }

        // The first screen list is handled here, before the reader thread starts, so getScreens
        // has a list as soon as this returns true.
        replyHandler( reply );
        authorized = true;
        start();
        return true;
    }

    /**
     * Gets a list of screens from the server.
     *
     * @return the list of screens
     * @exception RConsoleJException
     */
    public Vector getScreens()
        throws RConsoleJException
    {
        if ( !authorized )
        {
            throw new RConsoleJException( "illegal" ); // must sign-on before this action is allowed
        }

        if ( !connected )
        {
            throw new RConsoleJException( "discon" ); // connection to server has been terminated
        }

        return ( screenList );
    }

    /**
     * create a screen list
     */
    private void createList( InputStream stream )
        throws IOException
    {
        // Each record is a 4-byte big-endian screen ID followed by a zero-terminated name. An
        // empty name, no available bytes or the end of the stream ends the list. Example: 00 00 00
        // 03 'M' 'A' 'I' 'N' 00 adds ScreenInfo(3, MAIN).
        screenList = new Vector();

        DataInputStream input = new DataInputStream( stream );
        try
        {
            while ( input.available() >= 1 )
            {
                int sid = input.readInt();

                String name = readString( input );

                if ( name.length() < 1 )
                {
                    break;
                }

                screenList.addElement( new ScreenInfo( sid, name ) );
            }
        }
        catch ( EOFException e )
        {
        }
    }

    /**
     * read a null-terminated string from the stream
     */
    private static String readString( InputStream input )
        throws IOException
    {
        // Collects bytes until a zero byte or the end of the stream, where read returns -1; the
        // terminator is not kept.
        byte b[] = new byte[64];
        int i = 0, c = 0;
        String name = null;

        while ( ( ( c = input.read() ) > 0 ) )
        {
            b[i++] = (byte)c;
        }

        // Turns the static code page into a Java charset name. 932, 950, 936 and 949 have their
        // own names, and any other page becomes Cp followed by the code page string, so 850 gives
        // Cp850. The result stays in charCode for getAnsiCodePage.
        int pg = Integer.decode( codePage ).intValue();
        switch ( pg )
        {
            case 932: //shift-jis
                charCode = "MS932";
                break;
            case 950: //big5
                charCode = "Big5";
                break;
            case 936: //chinese simplified
               charCode = "EUC_CN";
                break;
            case 949: //korean
               charCode = "EUC_KR";
                break;
            default:
                charCode = "Cp" + codePage ;
                break;
        }

        name = new String( b, 0, i, charCode );

        return name;
    }

    /**
     * screen list change listener
     */
    private ScreenListChangeListener listener = null;

    /**
     * add a listener for the "screen list changed" event
     */
    public void addScreenListChangeListener( ScreenListChangeListener listener )
    {
        // Only one listener is kept; a second call replaces the first.
        this.listener = listener;
    }

    /**
     * fire a "screen list changed" event
     */
    private void fireScreenListChangeEvent( int screenID )
    {
        if ( listener != null )
        {
            listener.screenListChange( screenList, screenID );
        }
    }

    /**
     * screens created by this server connection
     */
    private Hashtable screens = new Hashtable();

    /**
     * moves a screen from its old ID to a new one and
     * notifies the server.
     */
    void screenIDChange( int volatileID, int newID, RConsoleJScreen screen )
        throws IOException
    {
        // If the old ID was registered, it is dropped and the server gets code 3 for it; the
        // screen is then registered under newID and the server gets code 2. Example: moving from 0
        // to 5 sends 3 for 0, if 0 was present, and then 2 for 5.
        if ( screens.remove( new Integer( volatileID ) ) != null )
        {
            send( new Request( 3, volatileID ) );
        }

        screens.put( new Integer( newID ), screen );

        send( new Request( 2, newID ) );
    }

    /**
     * Creates a new screen and connects it to the server.
     *
     * @return the screen
     * @exception RConsoleJException
     */
    public RConsoleJScreen createScreen()
        throws RConsoleJException, IOException
    {
        if ( !authorized )
        {
            throw new RConsoleJException( "illegal" );
        }
        return new RConsoleJScreen( this );
    }
    public RConsoleJScreen createScreen(InputStream ByteFontOverRide) throws RConsoleJException, IOException {
    	return null;
    }
    public String getCodePage()
    {
        return codePage;
    }

    public String getAnsiCodePage()
    {
        return charCode;
    }

    public void setSingleByteFont( InputStream f )
    {
        singleByteFont = f;
    }

    public InputStream getSingleByteFont()
    {
        return singleByteFont;
    }

    public void setDoubleByteFont( InputStream f )
    {
        doubleByteFont = f;
    }

    public InputStream getDoubleByteFont()
    {
        return doubleByteFont;
    }

    public boolean isDoubleByte()
    {
		// Only code pages 932, 950 and 936 count as double-byte here; RConsoleJFont uses this to
		// decide whether to build a double-byte font.
		if (codePage.equals("932") || codePage.equals("950") || codePage.equals("936")  ){
			return true;
		}
		else return false;
    }
}
