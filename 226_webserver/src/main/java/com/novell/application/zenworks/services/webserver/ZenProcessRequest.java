/*
 * Each instance serves one connection. The header is read as ISO-8859-1 text through a
 * BufferedReader, while the underlying BufferedInputStream is marked first so it can be rewound
 * and advanced past the header byte by byte, leaving it at the body for the request object. The
 * request line and header lines are parsed into a ZenHttpServletRequest, and the full request
 * target is looked up in ws.servletTable. A servlet not yet initialized gets a fresh
 * ZenServletConfig first, and the Connection, Server and Content-Type headers are set before
 * service runs.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.utils.ZWSConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles one connection: it takes a socket from the buffer, reads the request line and headers,
 * then runs the mapped servlet. socketBuffer.done() is called on each path that answers the
 * client, when the client closes or fails before the header ends, and when the servlet throws.
 */
class ZenProcessRequest implements Runnable
{
    private static final int GET = 0;
    private static final int POST = 1;
    /**
     * Character buffer of the header reader; the mark limit allows three of these beyond the
     * header limit, 102400 + 3 * 8192 = 126976 bytes.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Limits the header to 100 KB. The mark limit adds room for the reader's read-ahead, so reset()
     * can still rewind after reading a header of this size.
     */
    private static final int MAX_NEWLINES = 3;
    private static final int MAX_HEADER_SIZE = 102400;
    
    private Socket client;
    private String fileName;
    private String header;
    /**
     * Credentials token from the Authorization line, the part after the scheme.
     */
    private String userPasswd;
    private int fileLength;
    private ZenWebServer ws = null;
    private ZenSocketBuffer socketBuffer = null;
    
    private boolean isFile = false;
    
    private static final String conCloseHeader = "Connection"; 
    private static final String conClose = "close"; 
    private static final String serverHeader = "Server"; 
    private static final String server = "Zen Web Server: Embedded Java HTTP Server"; 
    private static final String typeHeader = "Content-Type"; 
    private static final String type = "text/xml"; 
    private static final String servletNotFound = "Requested Servlet not found.";
    
    ZenProcessRequest(ZenWebServer ws, ZenSocketBuffer socketBuffer)
    {
        this.ws = ws;
        this.socketBuffer = socketBuffer;
        // The socket is taken when the object is built, not when run starts.
        client = socketBuffer.pop();
    }

    public void run()
    {
        ZenHttpServletRequest   request    = null;
        ZenHttpServletResponse  response   = null;
        ServletInfo             si         = null;
        HttpServlet             servlet    = null;
        Vector                  requestVector = new Vector();
        String                  in         = new String();
        int                     newLine    = 0;
        BufferedInputStream     is         = null;
        BufferedReader          br         = null;
        String                  method     = new String();
        String                  proto      = new String();
    
        try
        {
            is = new BufferedInputStream( client.getInputStream() );
            is.mark(MAX_HEADER_SIZE + 3 * BUFFER_SIZE);
            // ISO-8859-1 maps each byte to one char, so a line's length in chars equals its byte
            // count, which the size check relies on.
            br  = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), BUFFER_SIZE);
            response = new ZenHttpServletResponse(client.getOutputStream());
            newLine = 0;
            
            while(true)
            {
                in = br.readLine();
                if (in == null)
                {
                    // The client closed before the blank line that ends the header, so nothing is
                    // answered.
                    closeSocket();
                    socketBuffer.done();
                    return;
                }
                    
                // Empty lines are neither counted nor stored; the blank line that ends the header
                // breaks the loop below.
                if(in.length() > 0)
                {
                    // Each line is counted with 2 bytes for CRLF toward the header limit.
                    newLine = newLine + in.length() + 2;
                    if(newLine > MAX_HEADER_SIZE)
                    {
                        rejectRequest(response, HttpServletResponse.SC_BAD_REQUEST);
                        return;
                    }
                    requestVector.addElement(in);
                }
    
                if(in.length() == 0)
                    break;
            }        
            
            // rewind and skip the header lines so the body can be read from the stream
            // Example: for "GET /x HTTP/1.0" and a blank line, both lines and their line ends are
            // skipped and the body starts next.
            is.reset();
            // skipHeader reads from the mark one byte at a time, so it stops right after the blank
            // line, and whatever the BufferedReader read ahead is discarded with it.
            skipHeader(is);
            
            for(int i = 0; i < requestVector.size(); i++)
            {
                in = (String)requestVector.elementAt(i);
                if (ZenWebServer.DEBUG)
                    System.out.println(in);
                // The first space-separated token is either the method or a header name with its
                // colon.
                StringTokenizer st = new StringTokenizer (in, " ");
                if(st.hasMoreTokens())
                {
                    method = st.nextToken();
                    // Any line whose first token is GET or POST builds a new request, replacing
                    // one made earlier; header lines before it are dropped because request is
                    // still null.
                    if(method.equals("GET"))
                    {
                        fileName = st.hasMoreTokens() ? st.nextToken() : null;
                        proto = st.hasMoreTokens() ? st.nextToken() : null;
                        if(fileName == null || proto == null)
                        {
                            rejectRequest(response, HttpServletResponse.SC_BAD_REQUEST);
                            return;
                        }
                        request = new ZenHttpServletRequest (is, fileName, proto, method);
                        if (ZenWebServer.DEBUG)
                        {
                            System.out.println("Requested URL: " + in );
                        }
                    }
                    else if(method.equals("POST"))
                    {
                        fileName = st.hasMoreTokens() ? st.nextToken() : null;
                        proto = st.hasMoreTokens() ? st.nextToken() : null;
                        if(fileName == null || proto == null)
                        {
                            rejectRequest(response, HttpServletResponse.SC_BAD_REQUEST);
                            return;
                        }
                        request = new ZenHttpServletRequest (is, fileName, proto, method);
                        if (ZenWebServer.DEBUG)
                        {
                            System.out.println("Requested URL: " + in );
                        }
                    }
                    else if( method.equals(ZenHttpServletRequest.AUTHORIZATION+":"))
                    {
                        // Only the first two tokens are kept, joined by one space, and addHeader
                        // strips the colon from the name.
                        String authType = st.hasMoreTokens() ? st.nextToken() : "";
                        userPasswd = st.hasMoreTokens() ? st.nextToken() : "";
                        if(request != null)
                            request.addHeader(method, authType + " " + userPasswd);
                    }
                    else if(request != null)
                    {
                        // Remaining tokens are rejoined with single spaces, so "X-A:  a   b" gives
                        // "a b"; a line such as "Host:x" with no space becomes a header named
                        // "Host:x" with an empty value.
                        String value = new String();
                        while(st.hasMoreTokens())
                        {
                            value = value + st.nextToken() + " ";
                        }
                        if(value.length() > 0)
                            value = value.substring(0, value.length() - 1);
                        request.addHeader(method, value);
                    }
                }
                else
                    break;
            }
            
            if(fileName == null || request == null)
            {
                rejectRequest(response, HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
            
            try
            {
                // The lookup key is the whole target, query string included, so "/x?a=1" is a
                // different key from "/x".
                if((si = (ServletInfo)ws.servletTable.get(fileName)) == null)
                {
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, servletNotFound);
                    closeSocket();
                    socketBuffer.done();
                    return;
                }
                else
                {
                    if(!si.isInitialized())
                    {
                        // The servlet name is the target after its last '/', so "/rpc/ext" gives
                        // "ext".
                        ZenServletConfig sc = new ZenServletConfig(fileName.substring(fileName.lastIndexOf('/') + 1));
                        // An empty working directory means the current one, as ZWSConfig reads it.
                        String workingDir = ZWSConfig.getWorkingDir("xmlrpcext.jar");
                        // Example: a working directory of "dir" with separator "/" gives
                        // "dir/zws.properties"; an empty one gives "zws.properties".
                        sc.put("zws_properties", (workingDir.length() > 0 ? workingDir + System.getProperty("file.separator") : "") + "zws.properties");
                        sc.setServletContext(new ZenServletContext());
                        si.initServlet(sc);
                    }
                    servlet = si.getServlet();
                    // Set before service runs, so these are in place for any output the servlet
                    // writes.
                    response.setHeader(conCloseHeader, conClose);
                    response.setHeader(serverHeader, server);
                    response.setHeader(typeHeader, type);
                    servlet.service(request, response);
                }
            }
            catch(IOException ioex)
            {
                // If the servlet had already committed output, sendError throws
                // IllegalStateException and the outer catch closes the socket instead.
                response.sendError(HttpServletResponse.SC_NOT_FOUND, ioex.getMessage());
                closeSocket();
                socketBuffer.done();
                return;
            }
            catch(ServletException sex)
            {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, sex.getMessage());
                closeSocket();
                socketBuffer.done();
                return;
            }
            // On success done() is called before the socket is closed; the error paths close
            // first.
            socketBuffer.done();
            closeSocket();
        }
        catch(Exception ex)
        {
            System.out.println(ex);
            // closeSocket sets client to null, so a connection already closed and released is not
            // released a second time.
            if (client != null)
            {
                closeSocket();
                socketBuffer.done();
            }
        }
    }

    /**
     * The finally block closes and releases the socket even when sendError throws; that exception
     * then reaches run's outer catch, where client is already null, so done() is not repeated.
     */
    private void rejectRequest(ZenHttpServletResponse response, int status) throws IOException
    {
        try
        {
            response.sendError(status);
        }
        finally
        {
            closeSocket();
            socketBuffer.done();
        }
    }

    private static void skipHeader(BufferedInputStream is) throws IOException
    {
        int lineLength = 0;
        int c;
        while((c = is.read()) != -1)
        {
            if(c == '\r' || c == '\n')
            {
                // A CR followed by LF counts as one line end, and a lone CR or LF also ends a
                // line; mark(1) here replaces the header mark, which is no longer needed.
                if(c == '\r')
                {
                    is.mark(1);
                    if(is.read() != '\n')
                        is.reset();
                }
                // The first empty line is the blank line that ends the header, so the stream is
                // left at the first body byte.
                if(lineLength == 0)
                    return;
                lineLength = 0;
            }
            else
                lineLength++;
        }
    }

    private void closeSocket()
    {
        try
        {
            // Failures while closing are ignored; setting client to null marks the socket as gone.
            client.close();
        }
        catch (IOException ex)
        {
        }
        client = null;
    }
}
