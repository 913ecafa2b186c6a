package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.console.Console;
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
 * ZenProcessRequest handles a single request on an open socket. Once a request has been
 *     handled the socket connection is closed.
 * <p>
 */

class ZenProcessRequest implements Runnable {

  private static final int GET = 0;
  private static final int POST = 1;
  private static final int BUFFER_SIZE = 8192;
  private static final int MAX_NEWLINES = 3;
  private int fileLength = 0;
  private Socket client = null;
  private String userPasswd;
  private String header;
  private String fileName;
  private ZenWebServer ws  = null;
  private ZenSocketBuffer socketBuffer = null;
  private boolean isFile = false;

  private static final String conCloseHeader = "Connection";
  private static final String conClose = "close";
  private static final String serverHeader = "Server";
  private static final String server = "Zen Web Server: Embedded Java HTTP Server";
  private static final String typeHeader = "Content-Type";
  private static final String type = "text/xml";

  private static final String servletNotFound = "Requested Servlet not found.";

  /**
   * Constructor that takes the next socket connection from the buffer and the application server's instance.
   *
   * @param ws The ZenWebServer object that is running the application.
   * @param socketBuffer The buffer the socket connection is taken from.
   */

  ZenProcessRequest( ZenWebServer ws, ZenSocketBuffer socketBuffer ){
    this.ws = ws;
    this.socketBuffer = socketBuffer;
    // The buffer thread creates this object only after finding the queue non-empty, so this pop
    // takes the socket that was just counted as started.
    this.client = this.socketBuffer.pop();
  }
  
  /**
   * Handles the request and when complete closes the socket connection.
   */
  
  public void run(){
	    BufferedInputStream in = null;
	    ZenHttpServletResponse servletResp = null;

	    try{
	      String osName = new String();
	      Vector StrBuff = new Vector();
	      String fileLine = new String();
	      StringTokenizer st = null;
	      int cnt = 0;
	      String MethodName = new String();
	      String fileVersion = new String();
	      String val  = new String();
	      String line = new String();

	      ZenHttpServletRequest servletReq = null;

	    	  	in = new BufferedInputStream( client.getInputStream());

	    	  	//Reserve a large amount of buffer to move through
	    	  	in.mark(102400); 

	    	  // The reader reads ahead from in, so in's position after the header is unknown. The
	    	  // stream is later rewound to the mark and skipped past the counted header lines. If
	    	  // the reader consumed more than the marked 102400 bytes, reset throws and the
	    	  // request is dropped.
	    	  BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	    	  
	    	  servletResp = new ZenHttpServletResponse( client.getOutputStream()); //This is a HttpServletResponse

	    	  // Only in DEBUG mode is a connection with no data ready dropped unanswered.
	    	  if( !reader.ready() && ZenWebServer.DEBUG){
	    		  Console.Output( "Ignoring request because it would block on read.", 6000 );
	    		  return;
	    	  }

	    	  // Read the header lines up to the empty line; end of stream drops the request
	    	  while ( true ) {
	    		  line = reader.readLine();
	    		  if (line == null)
	    			  return;
	    		  // The count is of header lines, each ended by CRLF, LF or CR.
	    		  if (line.length() > 0){
	    			  //Count the line so its bytes can be skipped later
	    			  cnt++;
	    			  StrBuff.addElement(line);
	    		  }

	    		  if (line.length() <= 0)
	    			  break;
	    	  }

	    	  //Count the empty line ending the header
	    	  cnt++;
	    	  
	    	  //Position the stream after the header so the request can read the body
	    	  in.reset();
	    	  skipLines(in, cnt);		      

	    	  for( int i = 0; i < StrBuff.size(); i++ ){
	    		  fileLine = (String)StrBuff.elementAt( i );
	    		  st = new StringTokenizer( fileLine, " " );
	    		  // A stored line of only spaces has no tokens and ends header parsing.
	    		  if( !st.hasMoreTokens()){
	    			  break;
	    		  }
	    			  MethodName = st.nextToken();

	    			  // The request line is recognised by its first token. If its target or
	    			  // version is missing, nextToken throws and the outer catch drops the
	    			  // request.
	    			  if( MethodName.equals( "GET" ) ){
	    				  fileName = st.nextToken();
	    				  fileVersion = st.nextToken();

	    				  servletReq = new ZenHttpServletRequest(  in, fileName, fileVersion, MethodName );
	    				  if(!client.getLocalAddress().equals(client.getInetAddress()) && ZenWebServer.DEBUG)
	    					  Console.Output("Received request from " + 
	    							  client.getInetAddress().getHostAddress() + ": " + fileLine, 5000);
	    			  } else if( MethodName.equals( "POST" ) ){
	    				  fileName = st.nextToken();
	    				  fileVersion = st.nextToken();

	    				  servletReq = new ZenHttpServletRequest( in, fileName, fileVersion, MethodName );
	    				  if(!client.getLocalAddress().equals(client.getInetAddress()) && ZenWebServer.DEBUG)
	    					  Console.Output("Received request from " + 
	    							  client.getInetAddress().getHostAddress() + ": " + fileLine, 5000);
	    			  } else if( MethodName.equals( "Authorization:" ) ){
	    				  // Only the first two tokens are kept, joined by one space.
	    				  osName = st.nextToken();
	    				  userPasswd = st.nextToken();
	    				  if(servletReq != null)
	    					  servletReq.addHeader( MethodName, ( osName + " " + userPasswd ));
	    			  }else{
	    				  // Header lines before the request line are dropped because no request
	    				  // exists yet. The name keeps its colon, and the value is rejoined with
	    				  // single spaces, e.g. "Host:  a   b" gives value "a b".
	    				  if(servletReq != null){
	    					  val = new String();
	    					  while(st.hasMoreTokens())
	    						  val += st.nextToken() + " ";
	    					  servletReq.addHeader( MethodName, val.length() > 0 ? val.substring(0, val.length()-1) : val);
	    				  }
	    			  }
	    	  }
	    	  try{
	    		  ServletInfo servletInfo = null;


	    		  // The key is the request target exactly as sent.
	    		  servletInfo = (ServletInfo)ws.servletTable.get( fileName );
	    		  if( servletInfo != null ){
	    			  // Locking the entry ensures only one thread runs init. Others wait, then see
	    			  // it initialized.
	    			  synchronized(servletInfo){
	    				  if ( !servletInfo.isInitialized() ){

	    					  // The servlet name is the text after the last '/', e.g. "/x/rpc"
	    					  // gives "rpc".
	    					  ZenServletConfig config = new ZenServletConfig(fileName.substring(
	    							  fileName.lastIndexOf('/') + 1));
	    					  config.put("zws_properties", ZWSConfig.getConfigDir( "xmlrpcext.jar" ) + 
	    							  System.getProperty("file.separator") + "zws.properties");
	    					  config.setServletContext(new ZenServletContext());
	    					  servletInfo.initServlet(config);
	    				  }
	    			  }

	    			  HttpServlet servlet = servletInfo.getServlet();
	    			  
	    			  //set the response headers
	    			  servletResp.setHeader( conCloseHeader, conClose );
	    			  servletResp.setHeader( serverHeader, server );
	    			  servletResp.setHeader( typeHeader, type );
	   
					  	
	    			  servlet.service( servletReq, servletResp);	 
	    			  
	    		  }else{
	    			  servletResp.sendError(HttpServletResponse.SC_NOT_FOUND, servletNotFound );
	    		  }
	    	  } catch( IOException e ){
	    		  // An IOException from init or service is answered as 404 with its message.
	    		  servletResp.sendError( HttpServletResponse.SC_NOT_FOUND, e.getMessage());
	    	  } catch( ServletException e ){
	    		  Console.Output("An error occurred processing the request: " + e.getMessage(), 1000);
	    		  Console.OutputStackTrace(e, 5000);
	    		  servletResp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
	    	  }
	    }catch(Throwable e){
	    	Console.Output("An error occurred processing the request: " + e.getMessage(), 1000);
	    	Console.OutputStackTrace(e, 5000);
	    } finally{
	    	// done() runs on every exit, including the early returns. Without it the count would
	    	// stay raised and later requests would be refused as over the maximum.
	    	socketBuffer.done();
	    	if (in != null){
	    		try{
	    			in.close();
	    		} catch( IOException e ){}
	    		in = null;
	    	}
	    	closeSocket();
	    }
  }

  private static void skipLines( BufferedInputStream in, int lines ) throws IOException
  {
    int c;
    while( lines > 0 && (c = in.read()) != -1 ){
      if( c == '\n' ){
        lines--;
      } else if( c == '\r' ){
        lines--;
        in.mark(1);
        if( in.read() != '\n' )
          in.reset();
      }
    }
  }

  private void closeSocket()
  {
    try
    {
    	client.close();
    }
    catch( IOException e )
    {}
    client = null;
  }
}
