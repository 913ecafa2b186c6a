package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import novell.jclient.JCContext;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCEntry;
import novell.jclient.JCException;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * HttpPortConfig manages the retrieval of the unencrypted and ssl port
 * entries from the HTTP objects in NDS.
 */
public class HttpPortConfig
{
  // Private member variables.
  static final String httpMsgFile = "NDSInstallMsg";
  private PropertiesMsgFile mf = null;
  private transient InstallLog log_ = null;
  private transient ToolKit tk_ = null;

  public static int CLEAR_TEXT_PORT = 8008; 
  public static int SSL_PORT = 8010;

  // contexts/names
  private String adminDN_ = null;
  private String serverDN_ = null;
  private String password_ = null;
  private String ldapServerDN_ = null;

  /**
   * Constructor
   */
  public HttpPortConfig()
  {
    // Driver and the default ToolKit must already be set up, since both are dereferenced here.
    mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), httpMsgFile );
    tk_ = ToolKit.getDefaultToolKit();
    log_ = tk_.getLogFile();
  }

  /**
   * Retrieve the user responses.
   */
  private void retrieveNDSInfo()
  {
     // Without a response file the DN and password fields keep their previous values, which are
     // null before the first successful call.
     ResponseFile respFile = ToolKit.getDefaultToolKit().getResponseFile();
     if ( respFile == null )
     {
        System.out.println("Cannot open the response file"); 
        return; 
     }
     String treeName;    
     String serverName;  
     String serverContext;
     String adminLoginName;
     String adminContext; 

     treeName        = respFile.getString( "NWI:NDS", "Tree Name" );
     System.out.println("treeName = " + treeName);

     serverName      = respFile.getString( "NWI:NDS", "Server Name" ); 
     System.out.println("serverName = " + serverName);

     serverContext   = respFile.getString( "NWI:NDS", "Server Container" ); 
     System.out.println("serverContext = " + serverContext);

     adminLoginName  = respFile.getString( "NWI:NDS", "Admin Login Name" );
     adminContext    = respFile.getString( "NWI:NDS", "Admin Context" );

     // the admin password is looked up by the admin login name
     if ( adminLoginName != null && !adminLoginName.equals("") )
          password_ = CpData.getData(adminLoginName);

     // build the admin's dn
     adminDN_ = ".CN=" + adminLoginName + "." +
                adminContext + ".T=" + 
                treeName + ".";

     // build the distinguished name, looks like:
     // .CN=SERVER41.ou=ooo.ou=users.T=YELLOW.
     serverDN_ = ".CN=" + serverName + "." +
                 serverContext + ".T=" +
                 treeName + ".";
    
     return;
  }

  /**
   * Does nothing.
   */
  public void applySettings()
  {
     return;
  }

  /**
   * Connect to the local server and return the context.  
   */
  private JCContext connectToLocalServer() throws JCException
  {
     JNDSINative jndsi = new JNDSINative();

     JCReferral referral = null;
     JCContext context = null;

     try 
     {
        context = new JCContext();
        
	// get local server referral
        referral = jndsi.getLocalServerReferral();

        if (referral != null)
           System.out.println("Local Referral = " + referral);

	// connect to local server
        context.connect( 0L, referral);
        System.out.println( "Connected to: " + context.getServerName());

        return context;
     } 
     catch (JCException e) 
     {
        System.out.println(e.toString());            
        
        // Pauses 3 seconds before rethrowing, so each failed connection delays the caller by that
        // much.
        try   { Thread.sleep(1000 * 3); }   catch (Exception i)   { System.out.println("Sleep Failed" + i.toString() ); }
	    
        if (context != null)
	{
	   // free the client context
           context.free();
           context = null;
	}
        throw e;
     }
  }

  /**
   * Returns the SSL port value from nds or the default value
   * if it can not be obtained from nds
   */
  public int getSSLPortFromNDS()
  {
     // 0 is the not-found result of getSSLOrTCPPortFromNDS, so a stored port of 0 is never
     // returned; 8010 is used instead.
     int rtn = 0;
     int port = getSSLOrTCPPortFromNDS(false);
     if ( port == rtn ) 
        return SSL_PORT; 

     return port;
  }

  /**
   * Same as getSSLPortFromNDS, but for the clear text port, defaulting to 8008.
   */
  public int getClearTextPortFromNDS()
  {
     int rtn = 0;
     int port = getSSLOrTCPPortFromNDS(true);
     if ( port == rtn ) 
        return CLEAR_TEXT_PORT; 

     return port;
  }

  /**
   * Returns the clear text or SSL port value from nds, or 0 if it can not
   * be obtained; the caller then falls back to the default value.
   */
  private int getSSLOrTCPPortFromNDS(boolean clearText)
  {
     // Order matters: connect locally, log in as the admin, resolve and authenticate to the server
     // object, read its httpServerDN, then resolve that object and read the port. Each step relies
     // on the session from the one before.
     int rtn = 0;
		
     // get the user responses from the user
     retrieveNDSInfo();

     // Every failure before the final step frees the context, calls JClient.cleanup and returns 0.
     JClient.initialize();

     // Local JClient context variable.
     JCContext context = null; 

     try 
     {
        // Connect to the Local Server
        System.out.println("Connecting to localhost...");
        context = connectToLocalServer();
        if (context == null) 
        {
           System.out.println("Context returned null from local server");
           return rtn;
        }

        // set the base to null
        context.setBaseDN(null, "11..+=*\\");
     }
     catch ( JCException e )
     {
        // context is still null here if connectToLocalServer itself threw.
        if ( context != null )
           context.free();
        JClient.cleanup();
        String[] params = { e.toString() };
        return rtn;
     }

     try
     {
        // Resolve to the admin.
        System.out.println("Resolving to " + adminDN_);
        // Login needs the admin object resolved first and uses the password taken from the
        // response data.
        context.resolve(68, adminDN_);
		
        System.out.println("Loggin in...");
        context.login(password_);

        System.out.println( "Connected to " + context.getServerName() );
     }
     catch (JCException e)
     {
        System.out.println(e.toString());            
        
        if ( context != null )
           context.free();
        JClient.cleanup();
        String[] params = { e.toString() };		
        return rtn;
     }

     try
     {
        // Resolve to the server object
        System.out.println("Resolving to " + serverDN_);
        context.resolve(72, serverDN_);
        context.authenticate();
        System.out.println("Successfully resolved to " + serverDN_);

        System.out.println( "Connected to " + context.getServerName());

     }
     catch (JCException e)
     {
        System.out.println(e.toString());            
        context.free();
        JClient.cleanup();
        String[] params = { e.toString() };
        return rtn;
     }

     try
     {
        JCEntry entry = new JCEntry();

        // read the distinguished name of the HTTP Server attribute from the NCP Server object
        System.out.println("Reading 'HTTP Server' attribute...");
        // An empty result means the server object has no HTTP server reference, so 0 is returned
        // and the caller uses its default.
        JCValue[] value = JClient.readEntry(context, 1L, new JCReadFilter(false, null, "httpServerDN"));

        if ( value.length < 1 )
        {
           context.free();
           JClient.cleanup();
           return rtn;
        }

        String dn = new String(value[0].toString());

        // Distinguished name of HTTP Server found
        ldapServerDN_= 
          ((JCDistnameValue) value[ 0 ] ).getDistname();
        System.out.println("HTTP Server DN = " + ldapServerDN_);
     }
     catch (JCException e) 
     {
        System.out.println(e.toString());
        context.free();
        JClient.cleanup();
        String[] params = { e.toString() };
        return rtn;
     }

     try
     {
	// Resolve to the found HTTP Server object   
        System.out.println("Resolving to " + ldapServerDN_);
        context.resolve( 68, ldapServerDN_);
        context.authenticate();
        System.out.println("Successfully resolved to " + ldapServerDN_);

        System.out.println( "Connected to " + context.getServerName());

        JCValue[] value = null;
        
        // clearText only selects which port attribute is read; both are read from the same
        // resolved HTTP server object.
        if ( clearText )
        {
           JCReadFilter filter = new JCReadFilter(false, null, "httpDefaultClearPort");
           value = JClient.readEntry(context, 3L, filter );
        }
        else
        {
           JCReadFilter filter = new JCReadFilter(false, null, "httpDefaultTLSPort");
           value = JClient.readEntry(context, 3L, filter );
        } 

        if ( value.length < 1 )
        {
           context.free();
           JClient.cleanup();
           return rtn;
        }

        // HTTP port found
        rtn = value[0].toNumber();
        System.out.println("Port Value = " + rtn);
        context.free();
        JClient.cleanup();
     }
     catch ( JCException e ) 
     {
        // A failure here is written to the install log, and rtn is still 0 when returned.
        System.out.println(e.toString());            
        String[] params = { e.toString() };
        log_.writeLogFile(this, 1, 2, mf.getMessage("HttpInst.configureFailed", params)); 
        context.free();
        JClient.cleanup();
     }

     return rtn;
  }

}
