package com.novell.application.zenworks.services.webmanagement.plugin;

import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.services.webmanagement.RWCServer;
import com.novell.application.zenworks.services.webmanagement.common.LocaleNegotiator;
import com.novell.application.zenworks.services.webmanagement.common.SocketUtil;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * The ZFS Web Service's HTTP Request Handler. Takes a URL and creates a web page based on the request. Console frame
 * requests are forwarded, signed, to the agent on the named host through the PortBroker, and the agent's reply is
 * returned as the page.
 * 
 */
public class ZFSRequestHandler
{

  private String url, handle, root, host, agentType;

  private int timeOut = 60 * ONE_SEC;

  private RWCServer rwc;

  private LocaleNegotiator locale;

  private ResourceBundle res;

  private static final int CONNECT_ATTEMPTS = 3;

  // ------------------------------------------------------------------------
  // URL parser strings
  // ------------------------------------------------------------------------
  private static String INVOKE = "I";

  private static String WINDOW = "W";

  private static String FORM = "F";

  private static String PARAM_COUNT = "PC";

  private static String TITLE_FRAME = "Title";

  private static String SERVER_FRAME = "Server";

  private static String CONSOLE_FRAME = "Console";

  private static String FOCUS = "FCS";

  private static final int ONE_SEC = 1000;

  public ZFSRequestHandler(String urlString, RWCServer proxyServer, String languages, String region, String variant)
  {
    url = urlString;
    rwc = proxyServer;
    locale = new LocaleNegotiator(languages, region, variant);
    res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.common.HTMLRes",
            locale.getLocale());
    timeOut = rwc.getTimeOut() * ONE_SEC;
  }

  /**
   * Processes a request. This is the main method that processes the URL string passed in from a client. The URL
   * determines what type of page this is for: the Title frame, the Server frame or the Console frame. Console frame
   * requests are sent to the agent and its reply is returned; anything else yields the error page.
   */
  public byte[] process()
  {
    String reply = null; // the reply to return to client
    StringTokenizer parser = new StringTokenizer(url, "/?");
    RWCUtils.devTrace("url [" + url + "]");
    try
    {

      root = parser.nextToken(); // root token
      if (parser.hasMoreTokens()) // "Title", "Server" or "Console"
      {
        String frame = parser.nextToken();

        if (parser.hasMoreTokens()) // managed host name
        {
          host = parser.nextToken();
        }

        if (parser.hasMoreTokens()) // agent type
        {
          agentType = RWCUtils.urlDecode(parser.nextToken());
        }

        RWCUtils.devTrace("Found host name: " + host + " agent type = " + agentType);

        if (frame.equals(TITLE_FRAME))
        {
          // nothing rendered for the title frame
        }
        else if (frame.equals(SERVER_FRAME))
        {
          // nothing rendered for the server frame
        }
        else
        if (frame.equals(CONSOLE_FRAME))
        {
          if (host != null && agentType != null)
          {
            Socket management = PortBroker.requestConnection(host, agentType,
                    "com.novell.application.zenworks.services.webmanagement");
            // a null socket means the server or agent is not running
            if (management == null)
            {
              reply = writeHeader(true, 0) + "<body> " + res.getString("STR_NOT_RUNNING_ERROR") + "</body></html>";
            }
            else
            try
            {
              management.setSoTimeout(10 * ONE_SEC);

              // forward the request url, signed
              SocketUtil.sendSigned(management, rwc.getSigningSignature(), rwc.getNetworkAddress(), url.getBytes());

              byte[] reply_bytes = SocketUtil.receive(management);

              reply = new String(reply_bytes);
            }
            finally
            {
              close(management);
            }
          }
          else
          {
            reply = createErrorPage();
          }
        }
      }
    }
    catch (Exception e)
    {
        RWCUtils.error("ZFSRequestHandler - exception creating page");
        RWCUtils.trace(e);
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try
    {
      Writer writer;
      if (reply == null)
        reply = createErrorPage();
      writer = new BufferedWriter(new OutputStreamWriter(output, locale.getCharset()));
      writer.write(reply, 0, reply.length());
      writer.flush();
    }
    catch (Throwable t)
    {
        RWCUtils.error("ZFSRequestHandler - exception sending page");
        RWCUtils.trace(t.getMessage());
    }
    return output.toByteArray();
  }

  /**
   * Creates the HTML standard error message page.
   * 
   * @return the HTML
   */
  private final String createErrorPage()
  {
    StringBuffer page = new StringBuffer(writeHeader(true, 0));
    page.append("<body> ");
    page.append(res.getString("STR_PAGE_NOT_FOUND_ERROR")); //$NON-NLS-0$
    page.append("</body></html>"); //$NON-NLS-0$
    return page.toString();
  }

  /**
   * Writes a standard <code>head</code> element.
   * 
   * @return a <code>String</code> containing the <code>html</code> , <code>head</code> and <code>title</code> elements;
   *         the <code>head</code> element is closed only if <code>begin</code> is true.
   */
  private String writeHeader(boolean begin, int seconds)
  {
    StringBuffer header = new StringBuffer("<html>\n<head>\n" //$NON-NLS-1
            + ((seconds > 0) ? "<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"" + seconds + "\">\n" : "")
            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + locale.getCharset() + "\">\n" //$NON-NLS-1
            + "<link rel=\"stylesheet\" type=\"text/css\" media=\"screen\" href=\"file/mainstyle.css\">\n"
            + "<title>" + res.getString("STR_TITLE") + "</title>\n" + (begin ? "</head>" : "")); //$NON-NLS-3
    return header.toString();
  }
  
  private final String getServerName(String lName)
  {
    String[][] servers = rwc.getServersList();
    for (int i=0; i<servers.length;i++)
    {      
      if (servers[i][1].equals(lName))
      {
        return servers[i][0];
      }
    }
    return null;
  }

  private String convertNewLinesToBreaks(String text)
  {
    if (text == null || text.length() <= 0)
    {
      return text;
    }

    StringBuffer dataStr = new StringBuffer();
    StringTokenizer st = new StringTokenizer(text, "\n");
    while (st.hasMoreTokens())
    {
      dataStr.append(st.nextToken() + "<BR>");
    }
    
    return dataStr.toString();
  }

  /**
   * Close a socket.
   * 
   * @param socket
   *          the socket
   */
  private void close(Socket socket)
  {
    try
    {
      if (socket != null)
      {
        socket.close();
      }
    }
    catch (Exception ex)
    {
      RWCUtils.error("Exception closing socket");
      RWCUtils.trace(ex);
    }
  }
}
