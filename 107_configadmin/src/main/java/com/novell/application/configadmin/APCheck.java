/*
 * Waits for a local LDAP server and then for a local web server whose reply names Apache, and can
 * launch a command if the web server never answers. main reads the options, then calls testLDAP
 * once a second and then pingServer once a second. Both loops draw on one retry budget. When an
 * SSL port is given, the JSSE trust store property points at a fixed keystore path while the
 * probes run.
 */
package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.directory.InitialDirContext;
import javax.net.ssl.SSLSocketFactory;

// Tests for LDAP and Apache functionality.
class APCheck
{
  public static void main(String args[])
  {
    int argc = args.length;
    int pingport = 0;
    int sslport = 0;
    // Shared retry budget for both polling loops, one attempt per second, 30 by default.
    int c = 30;
    boolean up = false;
    boolean httpup = false;
    String cmd = null;
    boolean bypass = false;
    int cl;
    String trustStoreName = null;

    if(argc < 1)
      APCheck.usage();

    // Parsing stops at the first argument not starting with '-'; an option that takes a value uses
    // the next argument only if one exists.
    for (cl=0; cl < argc && args[cl].charAt(0) == '-'; cl++)
    {
      if (args[cl].equalsIgnoreCase("-port"))
      {
        if (cl+1 < argc)
        {
          cl++;
          try {
            pingport = Integer.valueOf(args[cl]);
          } catch (NumberFormatException e) {
            // An unparsable -port value falls back to 80, as an unparsable -sport falls back to
            // 443 below.
            pingport = 80;
          }
        }
      }
      if (args[cl].equalsIgnoreCase("-sport"))
      {
        if (cl+1 < argc)
        {
          cl++;
          try {
            sslport = Integer.valueOf(args[cl]);
          } catch (NumberFormatException e) {
            sslport = 443;
          }
        }
      }

      if (args[cl].equalsIgnoreCase("-command"))
      {
        if (cl+1 < argc)
        {
          cl++;
          cmd = args[cl];
        }
      }

      if (args[cl].equalsIgnoreCase("-retries"))
      {
        if (cl+1 < argc)
        {
          cl++;
          try {
            c = Integer.valueOf(args[cl]);
          } catch (NumberFormatException e) {
            c = 30;
          }
        }
      }

      if (args[cl].equalsIgnoreCase("-bypass"))
      {
        System.out.println("Bypassing startup check");
        bypass = true;
      }
    }

    // The previous trust store value, if any, is kept so it can be set back at the end.
    if (sslport != 0) {
      trustStoreName = System.getProperty("javax.net.ssl.trustStore");
      System.setProperty("javax.net.ssl.trustStore",
                         "sys:/adminsrv/conf/.keystore");
    }
    // If no port is specified, use 80 as a default
    if (pingport == 0 && sslport == 0)
      pingport = 80;

    // With -bypass exactly one LDAP attempt and one web attempt are made, and no command is run.
    if (bypass) {
      c = 1;
      cmd = null;
    }

    // Try once a second, up to c times, to contact the LDAP server
    while(c > 0 && !up)
    {
      up = APCheck.testLDAP();
      if (up)
        System.out.println("LDAP is Available");
      else {
        try {
          Thread.currentThread().sleep(1000);
        } catch (Exception e) {}
      }
      c--;
    }
    // Example: with 30 retries and LDAP up on the first try, c goes to 29 and back to 30 for the
    // web loop; if LDAP never answers, c reaches 0 and this makes it 1, so the web server still
    // gets one attempt.
    c++;

    if (!up)
      System.out.println("APCheck couldn't contact LDAP server.");

    System.out.println("Trying to contact Apache server on port "+(sslport != 0 ? sslport : pingport));

    while(c > 0 && !httpup)
    {
      // When both ports are given, the SSL port is the one probed.
      if (sslport != 0)
        httpup = APCheck.pingServer(sslport, true);
      else
        httpup = APCheck.pingServer(pingport, false);
      if (httpup)
      {
        System.out.println("Apache Server on port " +(sslport != 0 ? sslport : pingport)+ " is up.");
        // The JVM ends here with status 1, so the command and trust store restore below run only
        // when no Apache reply was seen.
        System.exit(1);
      }
      else {
        try {
          Thread.currentThread().sleep(1000);
        } catch (Exception e) {}
      }
      c--;
    }

    if (!httpup && cmd != null)
    {
      try {
        System.out.println("Running " +cmd);
        // The command is started without waiting for it, and any launch failure is ignored.
        Runtime.getRuntime().exec(cmd);
      } catch (Exception e) {}
    }

    // Restore the old trust store if we modified it
    if (trustStoreName != null)
      System.setProperty("javax.net.ssl.trustStore", trustStoreName);
  }

  private static void usage()
  {
    System.err.println("");
    System.err.println("usage:  java [java args] APCheck [options]");
    System.err.println("");
    System.err.println("where options include:");
    System.err.println("    [-port port]       the port to contact the webserver on");
    System.err.println("    [-sport port]      the secure (SSL) port to contact the webserver on");
    System.err.println("    [-retries count]   the number of times(seconds) to retry connecting to LDAP.");
    System.err.println("    [-command command] the command line to execute if the service isn't up.");
    System.err.println("    [-bypass]          bypass all testing and exit.");
    System.err.println("");

    System.exit(1);
  }

  public static boolean testLDAP()
  {
    InitialContext ctx = null;
    boolean ok = false;

    try
    {
      int port = 389;
      String host = "127.0.0.1";

      // Set up environment for creating initial context
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, "ldap://"+host+":"+port);

      // Get initial context
      ctx = new InitialDirContext(env);
      ok = true;
      ctx.close();
    }
    catch (Exception e)
    {
    }
    return ok;
  }
  /**
   * Connects to the local host address on the port, plainly or via the default SSL factory, sends
   * an HTTP/1.0 HEAD request and scans the reply lines for a Server header naming Apache; refused
   * connections, I/O errors or any other server give false.
   */
  public static boolean pingServer(int pingport, boolean https)
  {
    boolean up = false;
    Socket s = null;
    try {
      if (https)
      {
        SSLSocketFactory sslsocketfactory = (SSLSocketFactory)SSLSocketFactory.getDefault();
        s = sslsocketfactory.createSocket(InetAddress.getLocalHost(), pingport);
      }
      else
        s = new Socket(InetAddress.getLocalHost(),pingport);

      PrintWriter out = new PrintWriter(s.getOutputStream());
      BufferedReader in = new BufferedReader(
        new InputStreamReader(s.getInputStream()));
      out.println("HEAD / HTTP/1.0");
      out.println();
      out.flush();
      String l = null;
      l = in.readLine();
      while(l != null)
      {
        // Because the line starts with "Server:", an index above 0 means "Apache" anywhere in the
        // header value matches.
        if (l.startsWith("Server:") && l.indexOf("Apache")>0)
        {
          up = true;
          break;
        }
        l = in.readLine();
      }
      s.close();
    }
    catch (Exception e) {}
    finally {
      // Closes the socket when an exception skipped the close above.
      if (s != null)
        try { s.close(); } catch (Exception e) {}
    }
    return up;
  }
}
