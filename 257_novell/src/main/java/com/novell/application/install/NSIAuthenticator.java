/*
 * Authenticates the installer to a directory tree or to a single server through the session
 * manager, and finds a user whose effective rights over a container include supervisor.
 * loginToDomain normalizes its inputs, closes any existing session for the domain, connects by
 * address or by name and authenticates. When a tree login fails it may log out server sessions
 * that belong to the same tree and retry, then fall back to a bindery login to a named server. The
 * tree name, server name and server context live in static fields shared by every caller and
 * instance, filled lazily from the response file, native routines, session services or a directory
 * search. getUserWithAdminRights keeps parallel vectors of accepted users and contexts and, when
 * none fits, prompts with a login dialog until the rights suffice or the user cancels.
 */
package com.novell.application.install;

import com.novell.service.jncp.NDSException;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsObjectRights;
import com.novell.service.nds.NdsRights;
import com.novell.service.nds.naming.NdsNameParser;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
import com.novell.service.session.SessionAttrEnumerator;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionEnumerator;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.Address;
import com.novell.service.session.xplat.DomainName;
import com.novell.service.session.xplat.GetServerDN;
import com.novell.service.session.xplat.Shibboleth;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/** 
 * <p>This class gives you convenient, one-stop shopping for authenticating your
 * application to a directory service.
 */
public class NSIAuthenticator
{
  /**
   * Integer domain type codes; loginToDomain itself compares the strings "TREE" and "SERVER" and
   * does not read these constants.
   */
  public static final int TREE = 1 ;
  public static final int SERVER = 2 ;
  public static final int UNKNOWN = 3;


	/**
	 * Cached tree name shared by all static methods and by setTreeName on any instance.
	 * getTreeName fills it from the response file or a session lookup, and jndiGetTreeName resets
	 * it to null when that lookup throws a SessionException.
	 */
	private static String treeName = null;
  /**
   * Cached container of this server, kept without a leading dot when it comes from the response
   * file. It is null until getServerContext succeeds, and it goes back to null when a lookup
   * fails.
   */
  private static String serverContext = null;
  /**
   * Server name from the native routines. Once non-null it is reused; while it stays null, each
   * caller asks the native routines again.
   */
  private static String serverName = null;
  /**
   * Set only by getLogFile; the logging helpers in this class write to the standard streams
   * instead.
   */
  private static InstallLog logFile = null;

  /**
   * Parallel to contextV: the user name at index i (stored with a leading dot) has been accepted
   * for the context at the same index. Both vectors are null until getUserWithAdminRights runs its
   * first-call setup.
   */
  static Vector userNameV;
  static Vector contextV;
  /**
   * Guards the one-time setup in getUserWithAdminRights. It is set before the setup runs, so a
   * setup that finds no admin ID still counts as done.
   */
  static boolean inited;

	public NSIAuthenticator()
	{
	}


	/**
	 * The tree name argument is ignored and no state is set; the static cache is filled later
	 * through getTreeName or setTreeName.
	 */
	public NSIAuthenticator(String unusedTreeName)
	{
	}

  /**
  * Authenticate a user to a domain. If the NDS login fails and a server
  * name is given, a bindery login to that server is attempted.
  *
  *    @param DomainType the domain type for the domain you want to authenticate
  *               to.
  *    @param DomainName the domain name for the domain you want to authenticate
  *               to.
  *    @param DomainAddress the address of the domain you want to authenticate
  *               to.
  *    @param DomainAddressType the type of the address of the domain you want
  *               to authenticate to.
  *    @param UserName the username you want to use to authenticate to the
  *               domain.
  *    @param Password the password you want to use to authenticate to the 
  *               domain.
  *    @param ServerName the server used for the bindery fallback login.
  *
  *    @return true if success, else false.
  */
  public static boolean loginToDomain(String DomainType, 
                                      String DomainName, 
                                      String DomainAddress, 
                                      String DomainAddressType, 
                                      String UserName, 
                                      String Password,
                                      String ServerName)
     {
     // True only when both an address and its type are given. The session is then opened by
     // address instead of by name, and the diagnostics include the address.
     boolean using_bip = true;
     // Set only when a server name is given, the login type is not SERVER, and a bindery user name
     // can be derived from UserName.
     boolean fallback_possible = false;
     String BinderyUserName = null;
     SessionManager ip = null;

     // Both required-field checks return false before any session manager is created, so nothing
     // is logged out or recorded.
     if ((DomainName == null) || (DomainName.equals("")))
        return(false);

     if ((UserName == null) || (UserName.equals("")))
        return(false);

     // A null password is treated as empty, and a non-empty password is upper-cased before it is
     // sent; for example "secret" is sent as "SECRET".
     if (Password == null)
        Password = "";

     if (!Password.equals(""))
        Password = Password.toUpperCase();

     // The domain name is upper-cased so that the session search, getSessionTop and
     // NSIFileLocationImpl all see one spelling.
     DomainName = DomainName.toUpperCase();

     if ((DomainAddress == null) || (DomainAddress.equals("")) ||
         (DomainAddressType == null) || (DomainAddressType.equals("")))
        using_bip = false;

     String type = null;
     // Only "TREE" or "SERVER" in any case is accepted as an explicit type; anything else,
     // including null, leaves type null for the inference below.
     if ((DomainType != null) && (!DomainType.equals("")) &&
         (DomainType.equalsIgnoreCase("TREE") || DomainType.equalsIgnoreCase("SERVER")))
        type = DomainType;

     // The type is inferred from a dot in the user name: "admin.corp" gives TREE and "admin" gives
     // SERVER.
     if (type == null)
        {
        UserName.toUpperCase();
        // a user name with a context implies a tree login
        if (UserName.indexOf(".") == -1)
           type = "SERVER";
        else
           type = "TREE";
        }

     // The bindery fallback is prepared only for non-SERVER logins that name a server.
     // convertUserNameToBindery turns, for example, ".CN=admin.corp" into "ADMIN".
     if ((ServerName != null) && (!ServerName.equals("")) &&
         (type.equalsIgnoreCase("SERVER") == false))
        {
        BinderyUserName = convertUserNameToBindery(UserName);
        if (BinderyUserName != null)
           fallback_possible = true;
        }

     try
        {
        // Lists both the NDS and the bindery initial session factories, separated by a colon, so
        // the one manager can create either kind of root session. Every method here that opens a
        // manager builds the same environment.
        SessionEnv env = new SessionEnv();
        env.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        // If this throws, ip stays null and the catch below runs. searchForDomain then returns
        // false for the null manager, and tryBinderyAuthentication fails inside its own try and
        // returns false.
        ip = SessionManagerFactory.getSessionManager(env);

        // An existing session for the domain is unauthenticated and closed before a new one is
        // created. Any error in that step is swallowed so that the fresh login still proceeds.
        if (searchForDomain(ip, DomainName) == true)
           {
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "Logging out existing session on " + 
                      DomainName + 
                      " in order to create new session.");
           try
              {
              Session ss_old = ((Session)ip).getSessionTop(DomainName);
              Shibboleth shibb_old = (Shibboleth)
                   ss_old.getService("com.novell.service.session.xplat.Shibboleth"
                   + ".534154414E");
              shibb_old.unauthenticate();
              ss_old.close();
              // Drops the domain from NSIFileLocationImpl; it is registered again through
              // setDomain only when a later login succeeds.
              NSIFileLocationImpl.removeDomain(DomainName);
              }
           catch ( Exception ex )
              {
              }
           }

        Session ss = null;

        // The login type selects the root session: the bindery root for SERVER, the NDS root for
        // TREE.
        if (type.equalsIgnoreCase("SERVER") == true)
           {
           processLog("NSIAuthenticator.loginToDomain:" +
                      "Attempting login with BINDERY connection.");
           ss = ((Session)ip).getSessionTop("com.novell.service.session.bindery" + 
                                           ".BinderyInitialSession");
           }
        else
           {
           processLog("NSIAuthenticator.loginToDomain:" +
                      "Attempting login with NDS connection.");
           ss = ((Session)ip).getSessionTop("com.novell.service.session.nds" + 
                                           ".NDSInitialSession");
           }

        // For a login by address, the parsed Address goes into a child environment under the
        // DomainAddress key. If the address cannot be parsed, the login goes by name instead and
        // using_bip is cleared, so the retry, the fallback and the diagnostics all follow the
        // by-name path.
        if (using_bip == true)
           {
           Address domainAddress = getAddressFromData(DomainAddress, 
                                                      DomainAddressType);
           if (domainAddress != null)
              {
              SessionEnv envx = new SessionEnv();
              envx.put("com.novell.service.session.xplat.DomainAddress", domainAddress);
              processLog("NSIAuthenticator.loginToDomain:" + 
                         "Attempting login with 'connection by ADDRESS'.");
              ss = ss.getSession(DomainName, envx);
              }
           else
              {
              processLog("NSIAuthenticator.loginToDomain:" + 
                         "Attempting login with 'connection by NAME'.");
              ss = ss.getSession(DomainName);
              using_bip = false;
              }
           }
        else
           {
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "Attempting login with 'connection by NAME'.");
           ss = ss.getSession(DomainName);
           }

        // The authentication service is fetched from the domain session by its full service name
        // and given the user name and the upper-cased password. Any exception from here on, or
        // from the session steps above, lands in the catch.
        Shibboleth shibb = (Shibboleth)
             ss.getService("com.novell.service.session.xplat.Shibboleth"
             + ".534154414E");
        shibb.authenticate(UserName, Password);
        }
     catch ( Exception ex )
        {
        // Only a SessionException on a TREE login triggers the recovery. Server sessions that
        // belong to the same tree are logged out, and then the login is retried with a fresh
        // manager. On success the result is recorded exactly like a normal success, with stage 4
        // logged and the tree registered.
        if ((ex instanceof SessionException) && (type.equalsIgnoreCase("TREE") == true))
           {
           clearExistingBinderyConnections(DomainName);
           if (retryLoginToDomain(type, DomainName, using_bip, DomainAddress, 
                                  DomainAddressType, UserName, Password) == true)
              {
              System.out.println("*** We have detected and corrected a " + 
                                 "'Previous bindery authentication' condition.***");
              logDiagnostics(4, DomainName, type, using_bip, DomainAddress, 
                             DomainAddressType, UserName, ServerName, BinderyUserName);
              NSIFileLocationImpl.setDomain(DomainName);
              setCpDataForNISetup(DomainName, type, UserName, BinderyUserName, 
                                  Password, false, ServerName);
              return(true);
              }
           }

        // Failure path: the whole cause chain is printed and stage 1 is logged before the bindery
        // fallback is tried.
        dumpException(ex);
        logDiagnostics(1, DomainName, type, using_bip, DomainAddress, 
                       DomainAddressType, UserName, ServerName, BinderyUserName);

        if (fallback_possible == true)
           {
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "NDS login has failed, attempting a bindery connection to server: " + 
                      ServerName);
           // A successful fallback registers ServerName rather than the tree with
           // NSIFileLocationImpl, and it stores credentials with the fallback flag so that the
           // bindery name and the server are saved.
           if (tryBinderyAuthentication(ip, ServerName, BinderyUserName, Password, 
                                        using_bip, DomainAddressType, DomainAddress) == true)
              {
              logDiagnostics(2, DomainName, type, using_bip, DomainAddress, 
                             DomainAddressType, UserName, ServerName, BinderyUserName);
              NSIFileLocationImpl.setDomain(ServerName);
              setCpDataForNISetup(DomainName, type, UserName, BinderyUserName, 
                                  Password, true, ServerName);
              return(true);
              }
           logDiagnostics(3, DomainName, type, using_bip, DomainAddress, 
                          DomainAddressType, UserName, ServerName, BinderyUserName);
           }
        // Reached when neither the retry nor the fallback applied or succeeded.
        return(false);
        }

     // Success path: credentials are stored only when setup started the install (checked inside),
     // then stage 4 is logged and the upper-cased domain is registered.
     setCpDataForNISetup(DomainName, type, UserName, BinderyUserName, 
                         Password, false, ServerName);
     logDiagnostics(4, DomainName, type, using_bip, DomainAddress, 
                    DomainAddressType, UserName, ServerName, BinderyUserName);
     NSIFileLocationImpl.setDomain(DomainName);
     return(true);
     }

  /**
  * Authenticate a user to a domain.
  *
  *    @param DomainType the domain type for the domain you want to authenticate
  *               to.
  *    @param DomainName the domain name for the domain you want to authenticate
  *               to.
  *    @param DomainAddress the address of the domain you want to authenticate
  *               to.
  *    @param DomainAddressType the type of the address of the domain you want
  *               to authenticate to.
  *    @param UserName the username you want to use to authenticate to the
  *               domain.
  *    @param Password the password you want to use to authenticate to the 
  *               domain.
  *
  *    @return true if success, else false.
  */
  public static boolean loginToDomain(String DomainType, 
                                      String DomainName, 
                                      String DomainAddress, 
                                      String DomainAddressType, 
                                      String UserName, 
                                      String Password)
     {
     // Delegates with a null server name, which turns off the bindery fallback.
     return loginToDomain(DomainType,
                          DomainName,
                          DomainAddress,
                          DomainAddressType,
                          UserName,
                          Password,
                          null);
     }


  /**
  * Authenticate a user to a domain.
  *
  *    @param DomainType the domain type for the domain you want to authenticate
  *               to.
  *    @param DomainName the domain name for the domain you want to authenticate
  *               to.
  *    @param UserName the username you want to use to authenticate to the
  *               domain.
  *    @param Password the password you want to use to authenticate to the 
  *               domain.
  *
  *    @return true if success, else false.
  */
  public static boolean loginToDomain(String DomainType, 
                                      String DomainName, 
                                      String UserName, 
                                      String Password)
     {
     // Delegates with no address, so the session is opened by name, and with no server, so there
     // is no bindery fallback.
     return loginToDomain(DomainType,
                          DomainName,
                          null,
                          null,
                          UserName,
                          Password,
                          null);
     }

  /**
  * Authenticate a user to a domain.
  *
  *    @param DomainName the domain name for the domain you want to authenticate
  *               to.
  *    @param UserName the username you want to use to authenticate to the
  *               domain.
  *    @param Password the password you want to use to authenticate to the 
  *               domain.
  *
  *    @return true if success, else false.
  */
  public static boolean loginToDomain(String DomainName, 
                                      String UserName, 
                                      String Password)
     {
     // A null type makes the full overload infer TREE or SERVER from a dot in the user name.
     return loginToDomain(null,
                          DomainName,
                          null,
                          null,
                          UserName,
                          Password,
                          null);
     }


  /**
  * Authenticate a user to a domain. Use this method when you have previously
  * given the user name and password to CPData beforehand.
  *
  *    @param UserName the username you want to use to authenticate to the
  *                    domain.
  *
  *    @return true if success, else false.
  */
  public static boolean loginToDomain(String UserName)
     {
     // The password is read from CpData under the user name as given. If no tree name can be
     // found, treeName stays null and the full overload returns false at its first check.
     String Password = CpData.getData(UserName);
     if (treeName == null)
        getTreeName();
     return loginToDomain("TREE", treeName, UserName, Password);
     }


  /**
  * Logout from a domain.
  *
  *    @param DomainName the domain name for the domain you want to logout
  *                      from.
  *
  *    @return true if success, else false.
  */
  public static boolean logoutFromDomain(String DomainName)
     {
     SessionManager ip = null;
     Session dom = null;
     Shibboleth sn = null;

     // A null or empty name returns false without touching NSIFileLocationImpl.
     if ((DomainName == null) || (DomainName.equals("")))
        {
        return false;
        }

     String upperDomainName = DomainName.toUpperCase();

     try
        {
        SessionEnv env = new SessionEnv();
        env.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        ip = SessionManagerFactory.getSessionManager(env);

        // The session lookup uses the upper-cased name, while removeDomain below is given the name
        // in its original case.
        if (searchForDomain(ip, upperDomainName) == true)
           {
           processLog("NSIAuthenticator.logoutFromDomain:" + 
                      "Closing existing session to " + 
                      DomainName);

           dom = ((Session)ip).getSessionTop(upperDomainName);
           sn = (Shibboleth)
                dom.getService("com.novell.service.session.xplat.Shibboleth"
                + ".534154414E");
           sn.unauthenticate();
           dom.close();

           NSIFileLocationImpl.removeDomain(DomainName);
           // Returns true only when a matching session was found and closed. Otherwise, whether
           // nothing matched or an exception occurred, the domain is still removed and false is
           // returned.
           return true;
           }
        }
     catch ( Exception ex )
        {
        processLog ("NSIAuthenticator.logoutFromDomain:" + 
                    "Exception while closing existing session: " + 
                    ex.getMessage () ) ;
        }

     NSIFileLocationImpl.removeDomain(DomainName);

     return false;
     }


  /**
   * Logs in to one server over a bindery connection with a bindery-style user name. An existing
   * session for that server is unauthenticated first but, unlike in loginToDomain, not closed.
   * Returns true only if authenticate completes without an exception; every failure is dumped and
   * gives false.
   */
  private static boolean tryBinderyAuthentication(SessionManager ip,
                                                  String ServerName,
                                                  String UserName,
                                                  String Password,
                                                  boolean using_bip,
                                                  String DomainAddressType,
                                                  String DomainAddress)
     {
     try
        {
        if (searchForDomain(ip, ServerName) == true)
           {
           processLog("NSIAuthenticator.tryBinderyAuthentication:" + 
                      "Closing existing session on " + 
                      ServerName + 
                      " in order to create new session.");
           try
              {
              Session s1 = (Session)ip;
              Session ss_old = s1.getSessionTop(ServerName);
              Shibboleth shibb_old = (Shibboleth)
                                      ss_old.getService("com.novell.service.session.xplat.Shibboleth"
                                      + ".534154414E");
              shibb_old.unauthenticate();
              }
           catch ( Exception ex )
              {
              processLog("NSIAuthenticator.tryBinderyAuthentication:" + 
                         "Exception while closing existing session: " + 
                         ex.getMessage() );
              }
           }

        Session si = null;
        Session ss = null;
       
        processLog("NSIAuthenticator.tryBinderyAuthentication:" +
                   "Attempting login with BINDERY connection.");

        si = (Session)ip;
        // The bindery root session is used whatever type the original login had, because this path
        // is only reached as a bindery fallback.
        ss = si.getSessionTop("com.novell.service.session.bindery" + 
                              ".BinderyInitialSession");

        // Same address-or-name choice as in loginToDomain: an address that cannot be parsed drops
        // back to connecting by server name.
        if (using_bip == true)
           {
           Address domainAddress = getAddressFromData(DomainAddress, 
                                                      DomainAddressType);
           if (domainAddress != null)
              {
              SessionEnv envx = new SessionEnv();
              envx.put("com.novell.service.session.xplat.DomainAddress", domainAddress);
              processLog("NSIAuthenticator.tryBinderyAuthentication:" + 
                         "Attempting login with 'connection by ADDRESS'." );
              ss = ss.getSession(ServerName, envx);

              using_bip = true;
              }
           else
              {
              processLog("NSIAuthenticator.tryBinderyAuthentication:" +
                         "Attempting login WITH 'connection by NAME'." );
              ss = ss.getSession(ServerName);
              using_bip = false;
              }
           }
        else
           {
           processLog("NSIAuthenticator.tryBinderyAuthentication:" + 
                      "Attempting login WITH 'connection by NAME'.");
           ss = ss.getSession(ServerName);
           }

        Shibboleth shibb = null;
        shibb = (Shibboleth)ss.getService("com.novell.service.session.xplat.Shibboleth"
                                          + ".534154414E");
        // The password arrives already upper-cased by loginToDomain.
        shibb.authenticate(UserName, Password);
        
        return true;
        }

     catch(Exception ex)
        {
        dumpException(ex);
        return false;
        }
     }

  /**
   * Reduces a directory-style user name to a bare bindery name: upper-case it, strip one leading
   * dot, strip a "CN=" prefix, then keep only the first dot-separated part. For example
   * ".cn=admin.sales.corp" becomes "ADMIN.SALES.CORP" and then "ADMIN". A name left as only dots
   * yields no token and returns null, which disables the fallback.
   */
  private static String convertUserNameToBindery(String tmp_UserName)
     {
     tmp_UserName = tmp_UserName.toUpperCase();

     if (tmp_UserName.startsWith(".") == true)
        tmp_UserName = tmp_UserName.substring(1);

     if (tmp_UserName.startsWith("CN=") == true)
        tmp_UserName = tmp_UserName.substring(3);

     if (tmp_UserName.indexOf(".") == -1)
        return(tmp_UserName);

     StringTokenizer st = new StringTokenizer(tmp_UserName, ".");

     String username = null;

     if (st.hasMoreTokens() == true)
        username = st.nextToken();

     return(username);
     }


  /**
   * Builds a session Address from a text address and its type name, or returns null on any format
   * problem; callers then connect by name. DomainAddressType must be non-null, which loginToDomain
   * guarantees by calling this only when using_bip is true.
   */
  private static Address getAddressFromData(String DomainAddress, 
                                            String DomainAddressType)
     {
     String adp = DomainAddress;
     int i = 0;
     int adx = 0;
     Integer nn = null;
     Integer nx = null;
     String ss = null;
     Byte bjs = null;
     byte[] theAddr = null;
     int addType = 0;

     // IPX form: exactly 26 characters containing a colon. The text before the first colon is
     // kept, a fixed 16-digit hex suffix is appended, and the first 24 hex digits are decoded into
     // 12 bytes.
     if (DomainAddressType.equalsIgnoreCase("IPX") == true)
        {
        theAddr = new byte[12];
        adp = DomainAddress;
        if (adp.length() != 26)
           {
           processLog("NSIAuthenticator.getAddressFromData:" + 
                      "invalid IPX address format: " + 
                      DomainAddress);
           return(null);
           }

        i = adp.indexOf(":");
        if (i == -1)
           {
           processLog("NSIAuthenticator.getAddressFromData:" + 
                      "invalid IPX address format: " + 
                      DomainAddress);
           return(null);
           }

        // Worked example: "0A0B0C0D:000000000001:0451" has its first colon at 8, so adp becomes
        // "0A0B0C0D0000000000010451". That decodes to the bytes 0A 0B 0C 0D 00 00 00 00 00 01 04
        // 51.
        adp = adp.substring(0, i) + "0000000000010451";

        String its = null;
        adx = 0;
        i = 0;
        while (i < 24)
           {
           // Each two-character pair is decoded with Integer.decode as "0x" plus the pair and
           // masked to 0..255. A pair that is not valid hex is logged and makes the method return
           // null.
           its = "0x" + adp.substring(i, i + 2);
           try {
               nn = new Integer(1);
               nx = Integer.decode(its);
               int x = nx.intValue() ;
               int x2 = x & 0xff;
               bjs = new Byte((byte)x2);
               theAddr[adx] = bjs.byteValue();
               } 
           catch(Exception ex)
               {
               processLog("NSIAuthenticator.getAddressFromData:" + 
                          "exception while decoding IPX address: " + 
                          ex.getMessage());
               return(null);
               }
           i += 2;
           adx += 1;
           }
        }
     else // TCP or UDP address
        {
        theAddr = new byte[4];

        StringTokenizer ss2 = new StringTokenizer(DomainAddress, ".");

        int k = 0;
        // Fewer than four tokens, or a token that is not a number, gives null; tokens after the
        // fourth are ignored.
        while (k < 4)
           {
           if (ss2.hasMoreTokens() == true)
              {
              try {
                  ss = ss2.nextToken();
                  nn = new Integer(ss);
                  int x3 = nn.intValue();
                  byte b = (byte)(x3 & 0xff);
                  bjs = new Byte(b);
                  theAddr[k] = bjs.byteValue();
                  }
              catch( Exception ex2 )
                  {
                  processLog("NSIAuthenticator.getAddressFromData:" + 
                             "exception while decoding TCP/UDP address: " + 
                             ex2.getMessage());
                  return(null);
                  }
              }
           else
              {
              processLog("NSIAuthenticator.getAddressFromData:" + 
                         "invalid TCP/UDP address length: " + 
                         DomainAddress);
              return(null);
              }
           k += 1;
           }
        }

     // address type codes: 1 = IPX, 9 = TCP, 8 = UDP
     if (DomainAddressType.equalsIgnoreCase("IPX") == true)
        {
        addType = 1;
        }
     else
        {
        // Any type other than IPX or TCP, including an unrecognised name, gets the UDP code 8.
        if (DomainAddressType.equalsIgnoreCase("TCP") == true)
           addType = 9;
        else
           addType = 8;
        }

     processLog("NSIAuthenticator.getAddressFromData:" + 
                "Address type is: " + 
                DomainAddressType);

     String addr = "[";
     Integer izs = null;
     for (i = 0; i < theAddr.length; i++)
        {
        if (DomainAddressType.equalsIgnoreCase("IPX") == true)
           {
           izs = new Integer(theAddr[i] & 0xFF);
           addr = addr + " " + Integer.toHexString(izs.intValue());
           }
        else
           {
           addr = addr + " " + (theAddr[i] & 0xFF);
           }
        }
     addr = addr + " ]";
     processLog("Address is: " + addr);

     Address tmpAddr = null;

     tmpAddr = new Address(addType, theAddr);
     return(tmpAddr);
     }


  /**
   * Tells whether the manager already holds a session for the domain, in two searches. The first
   * looks for an NDS tree session whose domain name equals the upper-cased name padded with
   * underscores and cut to exactly 32 characters. The second looks for a server session under the
   * plain upper-cased name. An exception in either search is logged and counts as no match.
   */
  private static boolean searchForDomain(SessionManager ip, String DomainName)
     {
     if (ip == null)
        return(false);

     if ((DomainName == null) || (DomainName.equals("")))
        return(false);

     DomainName = DomainName.toUpperCase();
     String old_domain = DomainName;
     // Padding example: "CORP" becomes "CORP" followed by 28 underscores. A name longer than 32
     // characters is truncated to its first 32.
     DomainName += "____________________________________";
     DomainName = DomainName.substring(0, 32);

     SessionAttr sa1 = new SessionAttr("SESSION_PROVIDER", "NDS");
     SessionAttr sa2 = new SessionAttr("SESSION_TYPE", "TREE");
     SessionAttr sa3 = new SessionAttr("DOMAIN_NAME", DomainName);

     try
        {
        SessionAttrs searchAttrs = new SessionAttrs();

        searchAttrs.add(sa1);
        searchAttrs.add(sa2);
        searchAttrs.add(sa3);

        // Only whether the enumeration has at least one element matters; the sessions themselves
        // are not read.
        SessionEnumerator enum2 = ((Session)ip).search(searchAttrs);

        if (enum2.hasMoreElements() == false)
           {
           }
        else
           return(true);
        }

     catch( Exception e )
        {
        processLog("We got an exception in searchForDomain. " + e.getMessage() );
        }
            
     // The server search has no provider attribute and uses the unpadded name.
     sa2 = new SessionAttr("SESSION_TYPE", "SERVER");
     sa3 = new SessionAttr("DOMAIN_NAME", old_domain);

     try
        {
        SessionAttrs searchAttrs2 = new SessionAttrs();

        searchAttrs2.add(sa2);
        searchAttrs2.add(sa3);

        SessionEnumerator enumx = ((Session)ip).search(searchAttrs2);

        if (enumx.hasMoreElements() == true)
           {
           return(true);
           }
        }

     catch ( Exception ex )
        {
        processLog("We got an exception in searchfordomin. " + ex.getMessage() );
        }

     return(false);
     }


  /**
   * Diagnostic dump for a tree: it prints the authenticated domains, then every attribute of each
   * NDS tree session whose padded name matches. It returns true only if at least one attribute was
   * printed; a failure to create the manager gives false.
   */
  private static boolean listNdsSessionAttributes(String DomainName)
     {
     if ((DomainName == null) || (DomainName.equals("")))
        return(false);

     DomainName = DomainName.toUpperCase();
     DomainName += "____________________________________";
     DomainName = DomainName.substring(0, 32);

     SessionManager ip = null;
     try
        {
        SessionEnv env = new SessionEnv();
        env.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        ip = SessionManagerFactory.getSessionManager(env);
        System.out.println("--- Start list of tree domains.");
        listDomains(ip);
        System.out.println("--- End list of tree domains.");
        }
     catch ( Exception ex )
        {
        System.out.println("We got an exception while getting a new session" + 
                           " manager: " + 
                           ex);
        return(false);
        }

     SessionAttr sa1 = new SessionAttr("SESSION_PROVIDER", "NDS");

     SessionAttr sa2 = new SessionAttr("SESSION_TYPE", "TREE");

     SessionAttr sa3 = new SessionAttr("DOMAIN_NAME", DomainName);

     boolean answer = false;

     try
        {
        SessionAttrs searchAttrs = new SessionAttrs();

        searchAttrs.add(sa1);
        searchAttrs.add(sa2);
        searchAttrs.add(sa3);

        SessionEnumerator enum2 = ((Session)ip).search(searchAttrs);

        Session s = null;

        while (enum2.hasMoreElements() == true)
           {
           s = (Session)enum2.next();

           System.out.println("Found tree: " + s.getDomainName());

           try
              {
              com.novell.service.session.SessionAttrs attrs1 = s.getAttributes();
              if (attrs1 != null)
                 {
                 com.novell.service.session.SessionAttrEnumerator enumx = null;
                 enumx = attrs1.getAttributes();
                 if (enumx != null)
                    {
                    while (enumx.hasMoreElements() == true)
                       {
                       answer = true;
                       Object oo = enumx.nextElement();
                       System.out.println("Session Attr: " + oo);
                       }
                    }
                 }
              }
           catch( SessionException sessEx )
              {
              System.out.println("We got a session exception while trying to" + 
                                 " get NDS session attributes.");
              sessEx.printStackTrace();
              }
           }
        }
     catch( Exception e )
        {
        processLog("We got an exception in listNdsSessionAttributes: " + e );
        }
            
     return(answer);
     }


  /**
   * Server counterpart of listNdsSessionAttributes. It matches server sessions by the plain
   * upper-cased name without padding and returns true only if an attribute was printed.
   */
  private static boolean listBinderySessionAttributes(String DomainName)
     {
     if ((DomainName == null) || (DomainName.equals("")))
        return(false);

     DomainName = DomainName.toUpperCase();

     SessionManager ip = null;
     try
        {
        SessionEnv env = new SessionEnv();
        env.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        ip = SessionManagerFactory.getSessionManager(env);
        System.out.println("--- Start list of server domains.");
        listDomains(ip);
        System.out.println("--- End list of server domains.");
        }
     catch ( Exception ex )
        {
        System.out.println("We got an exception while getting a new session" + 
                           " manager: " + 
                           ex);
        return(false);
        }

     SessionAttr sa2 = new SessionAttr("SESSION_TYPE", "SERVER");
     SessionAttr sa3 = new SessionAttr("DOMAIN_NAME", DomainName);

     boolean answer = false;

     try
        {
        SessionAttrs searchAttrs2 = new SessionAttrs();

        searchAttrs2.add(sa2);
        searchAttrs2.add(sa3);

        SessionEnumerator enumx = ((Session)ip).search(searchAttrs2);

        Session s = null;

        while (enumx.hasMoreElements() == true)
           {
           s = (Session)enumx.next();

           System.out.println("Found server: " + s.getDomainName());

           try
              {
              com.novell.service.session.SessionAttrs attrs2 = s.getAttributes();
              if (attrs2 != null)
                 {
                 com.novell.service.session.SessionAttrEnumerator enumz = null;
                 enumz = attrs2.getAttributes();
                 if (enumz != null)
                    {
                    while (enumz.hasMoreElements() == true)
                       {
                       answer = true;
                       Object oo = enumz.nextElement();
                       System.out.println("Session Attr: " + oo);
                       }
                    }
                 }
              }
           catch( SessionException sessEx )
              {
              System.out.println("We got a session exception while trying to" + 
                                 " get session attributes.");
              sessEx.printStackTrace();
              }
           }
        }
     catch( Exception ex )
        {
        processLog("We got an exception in searchfordomin. " + ex.getMessage() );
        }
            
     return(answer);
     }


  /**
   * Prints authenticated NDS tree sessions, then authenticated server sessions. The second search
   * drops the provider attribute, so it is not limited to NDS. Any exception ends the listing with
   * a message.
   */
  private static void listDomains(SessionManager ip)
     {
     SessionAttr sa1 = new SessionAttr("SESSION_PROVIDER", "NDS");

     SessionAttr sa2 = new SessionAttr("IS_AUTHENTICATED_STATE", new Boolean (true) ) ;

     SessionAttr sa3 = new SessionAttr("SESSION_TYPE", "TREE");

     try
        {
        SessionAttrs searchAttrs = new SessionAttrs();

        searchAttrs.add(sa1);
        searchAttrs.add(sa2);
        searchAttrs.add(sa3);

        SessionEnumerator enum2 = ((Session)ip).search(searchAttrs);

        Session s = null;

        while (enum2.hasMoreElements() == true)
           {
           s = (Session)enum2.next();
           System.out.println("Tree: " + s.getDomainName());
           }

        sa2 = new SessionAttr("IS_AUTHENTICATED_STATE", new Boolean(true));
        sa3 = new SessionAttr("SESSION_TYPE", "SERVER");
        searchAttrs = new SessionAttrs();

        searchAttrs.add(sa2);
        searchAttrs.add(sa3);

        enum2 = ((Session)ip).search(searchAttrs);
        s = null;

        while (enum2.hasMoreElements() == true)
           {
           s = (Session)enum2.next();
           System.out.println("Server: " + s.getDomainName());
           }
        }
     catch( Exception e )
        {
        System.out.println("Exception while listing domains: " + e);
        }
     }


  /**
   * JNDI environment for the NDS context factory with the tree name as provider URL, used by the
   * directory search in jndiGetServerContextOld.
   */
  private static Hashtable getEnvironmentInstance(String treename)
     {
     Hashtable env = new Hashtable();

     env.put(Context.INITIAL_CONTEXT_FACTORY,
      "com.novell.service.nds.naming.NdsInitialContextFactory");

     env.put(Context.PROVIDER_URL, treename);

     return(env);
     }


	/**
	 * Finds the tree by opening an NDS session to this server and taking the domain name of its
	 * parent session, passed through DomainName.strip. If no server name can be obtained, treeName
	 * is left unchanged. Only a SessionException is caught, and it sets treeName to null; other
	 * exceptions reach the caller.
	 */
	private static void jndiGetTreeName()
	{
    if (serverName == null)
       {
       NINativeRoutines nn = new NINativeRoutines();
       serverName = nn.getServerName();
       if (serverName == null)
          {
          return;
          }
       }
		try
		{
       
      SessionManager ip = null;
      com.novell.service.session.Session si = null;
      com.novell.service.session.Session ss = null;
      com.novell.service.session.Session sp = null;

      SessionEnv env = new SessionEnv();
      env.put("com.novell.service.session.spi.InitialSessionFactory",
              "com.novell.service.session.nds.NDSInitialSessionFactory" + 
              ":com.novell.service.session.bindery" + 
              ".BinderyInitialSessionFactory");

      ip = SessionManagerFactory.getSessionManager(env);
      si = ip.getSession("com.novell.service.session.nds.NDSInitialSession");
      ss = si.getSession(serverName);
      sp = ss.getParent();
      String tv = DomainName.strip(sp.getDomainName());
     	treeName = tv;
       
		}
		catch(SessionException e)
		{
	    treeName = null;
		}
	}

	/**
	 * Finds the server's container from its own distinguished name. It reads the DN through the
	 * GetServerDN session service, parses it with the NDS parser for the tree, and keeps every
	 * component except the one at the highest index. On a session or naming error the cache is set
	 * to null, which lets getServerContext fall through to the directory search.
	 */
	private static void jndiGetServerContext()
	{

  String BiS = null;

  processLog("Using jndi to get server context");

  if (serverName == null)
     {
     NINativeRoutines nn = new NINativeRoutines();
     serverName = nn.getServerName();
     if (serverName == null)
        {
        return;
        }
     }

		try
			{
         SessionManager ip = null;
         com.novell.service.session.Session si = null;
         com.novell.service.session.Session ss = null;
            
         SessionEnv env = new SessionEnv();
         env.put("com.novell.service.session.spi.InitialSessionFactory",
                 "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                 ":com.novell.service.session.bindery" + 
                 ".BinderyInitialSessionFactory");

         ip = SessionManagerFactory.getSessionManager(env);
         si = ip.getSession("com.novell.service.session.nds" + 
                            ".NDSInitialSession");
         ss = si.getSession(serverName);

         GetServerDN gsd = (GetServerDN)
                 ss.getService("com.novell.service.session.xplat.GetServerDN" +
                               ".1029834512");
         String serverDN = gsd.getServerDN();

         // The tree name is needed to build the name parser, so it is resolved here if no earlier
         // call has cached it.
         if (treeName == null)
            jndiGetTreeName();

         NameParser parser = new NdsNameParser(treeName);

         Name server = ((NameParser)parser).parse(serverDN);

         // getPrefix(size - 1) keeps components 0 to size - 2, so a three-component name keeps its
         // first two.
         String context = server.getPrefix(server.size()-1).toString();

         if (context != null)
            {
            serverContext = context;
            }
			}
		catch(SessionException e)
			{
		    serverContext = null;
			}
        catch(NamingException ne)
           {
		   serverContext = null;
           }

        BiS = "jndi set server context to " + serverContext;
        processLog(BiS );
	}

	/**
	 * Searches the whole tree through JNDI for an NCP Server object whose CN is this server,
	 * asking for objects and no attributes. The container is taken from each result's DN, so when
	 * several match, the last one wins. It returns with nothing changed if no tree name is known.
	 * The finally block closes the enumeration and then the context, ignoring errors on close.
	 */
	private static void jndiGetServerContextOld()
	{
		String context = null;

	    processLog("Using jndi to get server context");

		if (treeName == null)
		    jndiGetTreeName();
		if (treeName == null)
		    return;
		DirContext ctx = null;
		NamingEnumeration e = null;
		try
		{
		Hashtable env = getEnvironmentInstance(treeName);
		ctx = new InitialDirContext(env);
		// For a server named FS1 the filter is "(&(CN=FS1)(Object Class=NCP Server))".
		String atts = "(&(CN="+serverName+")(Object Class=NCP Server))";
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
		constraints.setReturningObjFlag(true);
		constraints.setReturningAttributes(new String[0]);
		e = ctx.search("",atts,constraints); 
		while (e.hasMore())
		{
			NdsObject server = (NdsObject)((SearchResult)e.next()).getObject();
		    NameParser parser = ((Context)server).getNameParser("");
		    Name fullname = parser.parse(server.getDistinguishedName());
        	context = fullname.getPrefix(fullname.size()-1).toString();
		}
		if (context != null) 
		{
	     	serverContext = context;
		}
		} 
		catch(NamingException ne)
		{
			ne.printStackTrace();
	    	serverContext = null;
		}
		finally
		{
			try { if (e != null) e.close(); } catch (NamingException ce) {}
			try { if (ctx != null) ctx.close(); } catch (NamingException ce) {}
		}

        processLog ("jndi set server context to " + serverContext);
	}

	/**
	 * Resolves the tree name in this order: the cache, the response file entry "Tree Name" in
	 * section "NWI:NDS", then the session lookup. A null result is not cached as a failure, so the
	 * next call tries every source again.
	 */
	public static String getTreeName()
	{
		if (treeName != null)
			return(treeName);
		ResponseFile resp = Driver.getInstance().getOutputResponseFile();
		if (resp != null)
		{
		treeName = resp.getString("NWI:NDS","Tree Name");
		if (treeName != null)
			return(treeName);
		}
		jndiGetTreeName();
		return(treeName);
	}

	/**
	 * If the native routines return null, nothing is cached and the next call asks them again.
	 */
	public static String getServerName()
	{
		if (serverName != null)
			return(serverName);
		NINativeRoutines np = new NINativeRoutines();
		serverName = np.getServerName();
		return(serverName);
	}


	/**
	 * Resolves the server context in this order: the cache, the response file entry "Server
	 * Context" in section "NWI:NDS" (with a leading dot removed), the server-DN lookup, then the
	 * directory search. The search runs only if the DN lookup left the cache null.
	 */
	public static String getServerContext()
	{
		if (serverContext != null)
			return(serverContext);

		ResponseFile resp = Driver.getInstance().getOutputResponseFile();
		if (resp != null)
		{
			serverContext = resp.getString("NWI:NDS","Server Context");
			if (serverContext != null)
			{
				// For example ".SALES.CORP" from the response file is cached and returned as
				// "SALES.CORP".
				if (serverContext.startsWith("."))
					serverContext = serverContext.substring(1,serverContext.length());
				return(serverContext);
			}
		}

		try
		{
			// Any Throwable from the DN lookup, including runtime errors, is swallowed so that the
			// directory search can still run.
			jndiGetServerContext();
		}
		catch (Throwable e)
		{
		/* do nothing */
		}
		if (serverContext == null) jndiGetServerContextOld();
		return(serverContext);
	}

	/**
	 * Although it is an instance method, it writes the static cache that every instance and every
	 * static caller reads.
	 */
	public void setServerContext(String context)
	{
		this.serverContext = context;
	}

	/**
	 * Writes the static tree-name cache, so it affects all later logins and lookups.
	 */
	public void setTreeName(String tree)
	{
		this.treeName = tree;
	}

	/**
	 * Returns a dotted user name with supervisor rights over the given context, or over the server
	 * context when the context is empty. It first tries cached user and context pairs, then
	 * re-checks stored users and logs them in, and finally prompts with a login dialog. It returns
	 * null when no tree name is known or the user cancels the dialog.
	 */
	public String getUserWithAdminRights(String context, String treeMessage)
	{

		log("NSIAuthenticator.getUserWithAdminRights:Entering with context: " + context);

		String admID = null;
		ResponseFile resp = Driver.getInstance().getOutputResponseFile();
		if (resp != null)
		{
			resp.putString(null,null,null);
		}
		if (treeName == null)
			getTreeName();
		if (treeName == null)
		{
			return(null);
		}

		if (serverContext == null)
			getServerContext();
		// First call only: the vectors are created, and if CpData holds "adminID" it is put in
		// leading-dot form. For "admin.corp" the password stored under "admin.corp" is copied to
		// ".admin.corp", so later lookups by the dotted name find it.
		if (inited == false)
		{
			inited = true;
			userNameV = new Vector();
			contextV = new Vector();
			admID = CpData.getData("adminID");
			if (admID != null)
			{
				if (admID.startsWith(".") == true)
					{
					}
				else
					{
					admID = new String("." + admID);
					processLog("adding to CpData: key = " + admID );
					CpData.setData(admID,CpData.getData(admID.substring(1)));
					}
				// When the server context is still unknown, the admin is logged in to the tree and
				// getServerContext is retried only if that login succeeds.
				if (serverContext == null)
				{
					String pass = CpData.getData(admID);
					boolean success = false;
					if (success == false) 
					{
						success = loginToDomain("TREE",treeName,admID,pass);
					}
					if (success == true) getServerContext();
				}
			}
		// The admin and context pair is recorded only when both are known; otherwise the vectors
		// stay empty and every request goes through the checks below.
		if ((admID != null) && (serverContext != null))
		{
			userNameV.addElement(admID);
			contextV.addElement(serverContext);
		}
		}

		String thisCon = null;
		if ((context == null) || (context.equals("")))
		{
			thisCon = serverContext;
		}
		else
		{
			thisCon = context;
		}
		if (thisCon != null)
		{
		// A cached pair whose context matches exactly is returned without checking rights again;
		// the first match wins.
		for (int i = 0; i < contextV.size(); i++)
		{
			if (thisCon.equals((String)contextV.elementAt(i)))
			{

		    processLog("NSIAuthenticator.getUserWithAdminRights(1):" + 
                       " found user = " + 
                       (String)userNameV.elementAt(i));

			return((String)userNameV.elementAt(i));
			}
		}
		// Each remembered user is checked for rights, then logged in to the tree with its stored
		// password and checked once more. Whether the login succeeded is not tested; only the
		// second rights check decides.
		for (int i = 0; i < userNameV.size(); i++)
		{
			String testName = (String)userNameV.elementAt(i);
			if (hasSuperRights(testName,thisCon,treeName))
			{

			processLog("NSIAuthenticator.getUserWithAdminRights(2):" + 
                       " found user = " + 
                       testName);

			return(testName);
			}
			String pass = CpData.getData(testName);
			boolean success = false;
			if (!success) 
			{

			processLog("2NSIAuthenticator.getUserWithAdminRights: login with" + 
                       " user = " + 
                       testName + 
                       " tree " + 
                       treeName);

			success = loginToDomain("TREE",treeName,testName,pass);

			}
			if (hasSuperRights(testName,thisCon,treeName))
			{

			processLog("NSIAuthenticator.getUserWithAdminRights(2):" + 
                       " found user = " + 
                       testName);

			return(testName);
			}
		}
		}

		MessageBox msg = null;
		Frame parentFrame = null;
		PropertiesMsgFile messages = null;

		// driver type 1 is the front-end driver
		if (Driver.getInstance().getDriverType() == 1)
		{
			// The front-end driver lends its own window and message file. Otherwise a new Frame is
			// centred on the screen from its current bounds, and the back-end message file is
			// used.
			parentFrame = FeDriver.getFeDriver().getDriverUI();
			messages = FeDriver.getFeDriver().getMsgFile();
		}
		else
		{
			parentFrame = new Frame();
			Rectangle rect = parentFrame.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			parentFrame.setLocation((screenSize.width - rect.width) / 2, 
                                    (screenSize.height - rect.height) / 2); 
			messages = BeDriver.getBeDriver().getMsgFile();
		}

		String message = null;
		// A caller-supplied message replaces the default dialog text, which is otherwise formatted
		// with the tree name as its only argument.
		if ((treeMessage != null) && (!treeMessage.equals("")))
		{
			message = treeMessage;
		}
		else
		{
			Object[] args = new Object[1];
			args[0] = (Object)treeName;
			message = messages.getMessage("NSIAuthenticator.LoginDialogMessage", args);
		}

		LoginDialog login = null;
		// Each pass shows a fresh dialog, and only Cancel leaves the loop without a user. A user
		// with supervisor rights is stored in dotted form, paired with the context, has its
		// password saved under that dotted name, and is returned.
		for (;;)
		{
		login = new LoginDialog(message,treeName,false,null,true,parentFrame);
		if (login.getCancel() == true)
		{
			break;
		}
		else
		{
			// The context is resolved lazily, the first time the user confirms the dialog.
			if (thisCon == null)
			{
				getServerContext();
				thisCon = serverContext;
			}

			String testName = login.getUser();
			if ((thisCon != null) && (hasSuperRights(testName,thisCon,treeName)))
			{
			if (testName.startsWith(".") == true)
			{
				admID = testName;
			}
			else
			{
				admID = new String("." + testName);
			}
			userNameV.addElement(admID);
			contextV.addElement(thisCon);
			CpData.setData(admID,login.getPassword());
			if (Driver.getInstance().getDriverType() != 1)
				parentFrame.dispose();
			return(admID);
			}
			else
			{
			// Insufficient rights show a message box and the loop asks again.
			msg = new MessageBox(parentFrame,
				           messages.getMessage("NSIAuthenticator.InsufficientRightsTitle"),
				           messages.getMessage("NSIAuthenticator.InsufficientRightsText"));
			}
		}
		}

		// Only a frame created here is disposed; the front-end window is left open.
		if (Driver.getInstance().getDriverType() != 1)
			parentFrame.dispose();
		return(null);

	}

	/**
	 * Opens a JNDI context on the tree, looks up the user (without a leading dot) and the
	 * container, and reads the user's effective rights over the container. It logs several rights
	 * flags and returns true only when supervisor is among them. A failure to get the context, a
	 * NamingException or an NDSException gives false, and the context opened here is closed in the
	 * finally block.
	 */
	boolean hasSuperRights(String userName, String containerDN, String treename)
	{
    NdsObjectRights nor = null;
    Hashtable env = new Properties ();
    env.put (Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory") ;
    env.put (Context.PROVIDER_URL, treename) ;

    processLog ("NSIAuthenticator.hasSuperRights: getting dir context") ;
    Context ctx ;
    try
        {
		ctx = new InitialDirContext (env);
        processLog ("NSIAuthenticator.hasSuperRights: dir context = " + ctx) ;
        }
    catch (Exception e)
        {
        processLog ("NSIAuthenticator.hasSuperRights: Exeception getting initial context") ;
        e.printStackTrace();
        return (false);
        }
    try
        {
        NdsObject userObject ;
        processLog ("NSIAuthenticator.hasSuperRights: doing lookup for user = " + userName) ;
        if (userName.startsWith(".") == true)
          userObject = (NdsObject)ctx.lookup (userName.substring(1)) ;
        else
          userObject = (NdsObject)ctx.lookup (userName) ;

        NdsObject contextObject ;
        processLog ("NSIAuthenticator.hasSuperRights: doing lookup for context = " + containerDN) ;
        contextObject = (NdsObject)ctx.lookup (containerDN) ;

        processLog ("NSIAuthenticator.hasSuperRights: getting rights") ;
        nor = contextObject.getObjectEffectiveRights (userObject) ;
        processLog ("NSIAuthenticator.hasSuperRights: privileges = " + ((NdsRights)nor).getRights());
        processLog ("NSIAuthenticator.hasSuperRights: has browse = " + nor.hasBrowse()) ;
        processLog ("NSIAuthenticator.hasSuperRights: has add = " + nor.hasAdd()) ;
        processLog ("NSIAuthenticator.hasSuperRights: has delete = " + nor.hasDelete()) ;
        processLog ("NSIAuthenticator.hasSuperRights: has supervisor = " + nor.hasSupervisor()) ;
        processLog ("NSIAuthenticator.hasSuperRights: has inheritCtl = " + nor.hasInheritCtl()) ;
        }
    catch (NamingException ne)
        {
        processLog ("NSIAuthenticator.hasSuperRights: NAMING EXCEPTION") ;
        ne.printStackTrace() ;
        return (false) ;
        }
    catch (NDSException e)
        {
        processLog ("NSIAuthenticator.hasSuperRights: NDS EXCEPTION") ;
        e.printStackTrace() ;
        return (false);
        }
    finally
        {
        try
            {
            ctx.close() ;
            }
        catch (NamingException ce)
            {
            }
        }
    if (nor.hasSupervisor())
        return (true);
	return (false);

	}


  /**
   * Synchronized on the class, so two dumps through this method do not interleave between their
   * banners.
   */
  public static synchronized void dumpException(Throwable ex)
     {
     System.out.println("********************************************************");
     System.out.println("***************** BEGIN DUMP EXCEPTION *****************");
     dumpException2(ex);
     System.out.println("****************** END DUMP EXCEPTION ******************");
     System.out.println("********************************************************");
	 }

  /**
   * Prints the exception's trace, then walks its cause chain. Each cause found through
   * HasRootCause or NamingException.getRootCause is printed in turn, and every entry of a
   * HasRootCauses list is dumped recursively. The walk stops at the first exception with none of
   * these links. Both streams are flushed around the dump so that stdout and stderr output stay in
   * order.
   */
  private static void dumpException2(Throwable ex)
     {
     System.out.flush();
     System.err.flush();
     System.out.println("Exception...");
     ex.printStackTrace();

     // We have an exception...
     // get the root cause of this exception to dump their stack traces.
     // keep doing this until exception=null...
     Throwable cause_ex = ex;
     Enumeration root_cause_enum = null;

     while (cause_ex != null)
        {
        // First, Dump the enumeration chain.
        if (cause_ex instanceof com.novell.java.lang.HasRootCauses)
           {
           System.out.println("Root causes...");
           root_cause_enum = ((com.novell.java.lang.HasRootCauses)cause_ex).getRootCauses();
           while (root_cause_enum.hasMoreElements() == true)
              {
              Throwable zz = (Throwable)root_cause_enum.nextElement();
              dumpException2(zz);
              }
           }

        if (cause_ex instanceof com.novell.java.lang.HasRootCause)
           {
           // Get the root cause
		   cause_ex = ((com.novell.java.lang.HasRootCause)cause_ex).getRootCause();
           }
		else if (cause_ex instanceof javax.naming.NamingException)
           {
           cause_ex = ((javax.naming.NamingException)cause_ex).getRootCause();
           }
		else
           {
           cause_ex = null;
           }

        if (cause_ex != null)
           {
           System.out.println("Root cause...");
           cause_ex.printStackTrace();
           }
        }

     System.err.flush();
     System.out.flush();
     }

  /**
   * All progress and diagnostic messages in this class go through here to standard output.
   */
  protected static void processLog(String log_message)
     {
     System.out.println (log_message);
     }


  /**
   * Also true when no Driver instance exists, so a call outside the installer counts as a setup
   * start.
   */
  private static boolean startedByNISetup()
    {
    // start type 3 means the install was started from the server console
    if ((Driver.getInstance()==null) || (Driver.getInstance().getStartType() == 3))
      {
      return(true);
      }
    return(false);
    } 

  /**
   * Checks whether the cpdata module is loaded, and if not, issues a "load cpdata" command; any
   * failure to run the command is ignored.
   */
  private static void waitForCpDataNlmToLoad()
    {
    NINativeRoutines nn = new NINativeRoutines();

    boolean loaded = nn.nativeIsNLMLoaded("cpdata.nlm");
    if (loaded == true)
      return;

    try
       {
       Runtime runtime = Runtime.getRuntime();
       runtime.exec("load cpdata");
       }
    catch(Exception ex)
       {
       }
    }
  
  /**
   * Writes to standard error, unlike processLog.
   */
  private static void log(String msg)
    {
    System.err.println(msg);
    }

  /**
   * Prefers the driver's log. Without a driver, it creates a local NSIAUTH.LOG in the current
   * directory once, passing 100000 as the third argument.
   */
  private static void getLogFile()
    {
    if (Driver.getInstance() != null)
      {
      logFile = Driver.getInstance().getLogFile();
      }
    else
      {
      if (logFile == null)
        {
        logFile = new InstallLog(1, 1);
        logFile.createLogFile(".", "NSIAUTH.LOG", 100000);
        }
      }
    }

  /**
   * Repeats the connect-and-authenticate steps of loginToDomain with a fresh manager. It does no
   * prior logout and no logging, and it returns false on any exception.
   */
  private static boolean retryLoginToDomain(String DomainType, 
                                            String DomainName, 
                                            boolean using_bip, 
                                            String DomainAddress, 
                                            String DomainAddressType, 
                                            String UserName, 
                                            String Password)
     {
     Session ss2;
     SessionManager ip2 = null;

     try
        {
        SessionEnv env2 = new SessionEnv();
        env2.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        ip2 = SessionManagerFactory.getSessionManager(env2);

        Session si2 = null;
        Session ss3 = null;
        Address domainAddress2;
        Shibboleth shibb2 = null;
        
        if (DomainType.equalsIgnoreCase("SERVER") == true)
           {
           si2 = ((Session)ip2).getSessionTop("com.novell.service.session.bindery" + 
                                              ".BinderyInitialSession");
           ss2 = si2;
           }
        else
           {
           si2 = ((Session)ip2).getSessionTop("com.novell.service.session.nds" + 
                                              ".NDSInitialSession");
           ss2 = si2;
           }

        if (using_bip == true)
           {
           domainAddress2 = getAddressFromData(DomainAddress, 
                                               DomainAddressType);

           if (domainAddress2 != null)
              {
              SessionEnv env3 = new SessionEnv();
              env3.put("com.novell.service.session.xplat.DomainAddress", domainAddress2);
              ss3 = ss2.getSession(DomainName, env3);
              }
           else
              {
              ss3 = ss2.getSession(DomainName);
              }
           }
        else
           {
           ss3 = ss2.getSession(DomainName);
           }

        shibb2 = (Shibboleth)ss3.getService ("com.novell.service.session.xplat.Shibboleth"
                                             + ".534154414E");
        shibb2.authenticate(UserName, Password);

        return(true);
        }

     catch ( Exception ex2 )
        {
        return(false);
        }
     }

  /**
   * Stores login details through the cpdata module, but only when setup started the install and
   * the CPDataJV class can be created by reflection. Nothing is written once "cpdata4" holds a
   * value, so the first stored login is kept. With the fallback flag, the server, the bindery user
   * name and the SERVER type replace the tree values before writing.
   */
  private static void setCpDataForNISetup(String DomainName, 
                                          String DomainType, 
                                          String UserName, 
                                          String BinderyUserName, 
                                          String Password, 
                                          boolean fallback_flag, 
                                          String ServerName)
     {
     if (startedByNISetup() == false)
        return;

     CpDataNLM nlm = null;

     waitForCpDataNlmToLoad();

     try 
        {
        Object oi = Class.forName("CPDataJV").newInstance();
        nlm = (CpDataNLM)oi;
        } 
     catch ( Exception e )
        {
        nlm = null;
        }

     if (nlm == null)
        return;

     boolean do_it_now = true;
     String x1 = nlm.CPDataGet("cpdata4");

     if ((x1 != null) && (!x1.equals("")))
        do_it_now = false;

     if (do_it_now != true) 
        return;

     nlm.CPDataSet("cpdata1",Password);

     if (fallback_flag == true) // Modify the data we are going to store
        {                       // if fallback bindery is true.
        DomainType = "SERVER";
        UserName = BinderyUserName;
        DomainName = ServerName;
        }

     // TREE logins store the user under "cpdata2" and all others under "cpdata3".
     if (DomainType.equalsIgnoreCase("TREE") == true)
        nlm.CPDataSet("cpdata2",UserName);
     else
        nlm.CPDataSet("cpdata3",UserName);

     nlm.CPDataSet("cpdata4",DomainName);

     nlm.CPDataDelete("cpdata5");
     nlm.CPDataDelete("cpdata6");

     // For a tree, "cpdata7" gets the server name only when one was given; for a server, it gets
     // the domain name itself.
     if (DomainType.equalsIgnoreCase("TREE") == true)
        {
        if ((ServerName != null) && (!ServerName.equals("")))
           nlm.CPDataSet("cpdata7", ServerName);
        }
     else
        {
        nlm.CPDataSet("cpdata7",DomainName);
        }
     }


  /**
   * Logs one outcome line per stage: 1 is a failed login, 2 a successful bindery fallback, 3 a
   * failed fallback and 4 a successful login. Address details are added when using_bip is set, and
   * any other stage number logs nothing.
   */
  private static void logDiagnostics(int Stage, 
                                     String DomainName, 
                                     String DomainType, 
                                     boolean using_bip, 
                                     String DomainAddress, 
                                     String DomainAddressType, 
                                     String UserName, 
                                     String ServerName, 
                                     String BinderyUserName)
     {
     if (Stage == 1)
        {
        if (using_bip == true)
           processLog("NSIAuthenticator.loginToDomain:FAILED login with domain: " + 
                      DomainName + 
                      " with domain type: " + 
                      DomainType + 
                      " with domain address: " + 
                      DomainAddress + 
                      " with domain address type: " + 
                      DomainAddressType + 
                      " with username: " + 
                      UserName);
        else
           processLog("NSIAuthenticator.loginToDomain:FAILED login with domain: " + 
                      DomainName + 
                      " with domain type: " + 
                      DomainType + 
                      " and username: " + 
                      UserName);

        return;
        }

     if (Stage == 2)
        {
        if (using_bip == true)
           processLog("NSIAuthenticator.loginToDomain:" +
                      "SUCCESSFUL BINDERY FALLBACK login to server: " + 
                      ServerName + 
                      " with domain address: " + 
                      DomainAddress + 
                      " with domain address type: " + 
                      DomainAddressType + 
                      " with username: " + 
                      BinderyUserName);
        else
           processLog("NSIAuthenticator.loginToDomain:" +
                      "SUCCESSFUL BINDERY FALLBACK login to server: " + 
                      ServerName + 
                      " with username: " + 
                      BinderyUserName);

        return;
        }

     if (Stage == 3)
        {
        if (using_bip == true)
           processLog("NSIAuthenticator.loginToDomain:" +
                      "FAILED BINDERY FALLBACK login to server: " + 
                      ServerName + 
                      " with domain address: " + 
                      DomainAddress + 
                      " with domain address type: " + 
                      DomainAddressType + 
                      " with username: " + 
                      BinderyUserName);
        else
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "FAILED BINDERY FALLBACK login to server: " + 
                      ServerName + 
                      " and username: " + 
                      BinderyUserName);

        return;
        }

     if (Stage == 4)
        {
        if (using_bip == true)
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "SUCCESSFUL login with domain: " + 
                      DomainName + 
                      " with domain type: " + 
                      DomainType + 
                      " with domain address: " + 
                      DomainAddress + 
                      " with domain address type: " + 
                      DomainAddressType + 
                      " with username: " +
                      UserName );
        else
           processLog("NSIAuthenticator.loginToDomain:" + 
                      "SUCCESSFUL login with domain: " + 
                      DomainName + 
                      " with domain type: " + 
                      DomainType + 
                      " and username: " + 
                      UserName );

        return;
        }
     }
    


  /**
   * Logs out every server session whose tree attribute matches the given tree, so that the
   * following retry starts without them. It returns quietly when no manager can be created or no
   * server sessions exist.
   */
  private static void clearExistingBinderyConnections(String TreeName)
     {
     SessionManager ip = null;

     try
        {
        SessionEnv env = new SessionEnv();
        env.put("com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory" + 
                ":com.novell.service.session.bindery" + 
                ".BinderyInitialSessionFactory");

        ip = SessionManagerFactory.getSessionManager(env);
        }
     catch( Exception ex )
        {
        System.out.println("NSIAuthenticator:clearExistingBineryConnections" +
                           ":Exception: " +
                           ex );
        return;
        }

     String[] ServerSessions = getServerSessions(ip);
     if (ServerSessions == null)
        {
        return;
        }

     // The tree name is padded to 32 characters the same way searchForDomain pads it, and then
     // compared without regard to case with each server's tree attribute.
     TreeName = convertToInternalTreeName(TreeName);

     String serverTreeName = null;

     for (int zk = 0; zk < ServerSessions.length; zk++)
        {
        serverTreeName = getTreeName(ip, ServerSessions[zk]);

        if (serverTreeName != null)
           {
           if (serverTreeName.equalsIgnoreCase(TreeName) == true)
              {
              System.out.println("We are calling logoutFromDomain for " + 
                                 ServerSessions[zk]);
              logoutFromDomain(ServerSessions[zk]);
              }
           }
        }
     }


  /**
   * Appends 36 underscores and keeps the first 32 characters, so "CORP" becomes "CORP" plus 28
   * underscores and longer names are truncated.
   */
  private static String convertToInternalTreeName(String tree_name)
     {
     tree_name += "____________________________________";
     tree_name = tree_name.substring(0, 32);
     return(tree_name);
     }


  /**
   * Returns the upper-cased domain names of all server sessions. It gives null rather than an
   * empty array when there are none or the search throws.
   */
  private static String[] getServerSessions(SessionManager ip)
     {
     Vector vv = new Vector();
     String[] sss = null;

     try
        {
        SessionAttr az = new SessionAttr("SESSION_TYPE", "SERVER");
        SessionAttrs searchAttrs = new SessionAttrs();
        searchAttrs.add(az);

        SessionEnumerator enum2 = ((Session)ip).search(searchAttrs);
        Session s = null;
        while (enum2.hasMoreElements() == true)
           {
           s = (Session)enum2.next();
           String xc = s.getDomainName();
           vv.addElement(xc.toUpperCase());
           }
        }

     catch( Exception ex )
        {
        return(null);
        }

     if (vv.size() > 0)
        {
        sss = new String[vv.size()];
        vv.copyInto(sss);
        }

     return(sss);
     }


  /**
   * Returns the tree name recorded on a server session: the text after the first space of the
   * first attribute whose string form begins "CONN_TREE_NAME: ". For example "CONN_TREE_NAME:
   * CORP" yields "CORP". It returns null when nothing matches or the search throws, and attribute
   * errors on one session are skipped.
   */
  private static String getTreeName(SessionManager ip, String ServerName)
     {
     if (ip == null)
        return(null);

     if (ServerName == null)
        return(null);

     String old_domain = ServerName.toUpperCase();

     SessionAttr sa2 = new SessionAttr("SESSION_TYPE", "SERVER");
     SessionAttr sa3 = new SessionAttr("DOMAIN_NAME", old_domain);

     try
        {
        SessionAttrs searchAttrs2 = new SessionAttrs();

        searchAttrs2.add(sa2);
        searchAttrs2.add(sa3);

        SessionEnumerator enumx = ((Session)ip).search(searchAttrs2);

        Session s = null;

        while (enumx.hasMoreElements() == true)
           {
           s = (Session)enumx.next();

           try
              {
              com.novell.service.session.SessionAttrs attrs2 = s.getAttributes();
              if (attrs2 != null)
                 {
                 com.novell.service.session.SessionAttrEnumerator enumz = attrs2.getAttributes();
                 if (enumz != null)
                    {
                    while (enumz.hasMoreElements() == true)
                       {
                       Object oo = enumz.nextElement();
                       String b_k = oo.toString();
                       if (b_k.startsWith("CONN_TREE_NAME: ") == true)
                          {
                          int idx = b_k.indexOf(" ");
                          b_k = b_k.substring(idx + 1);
                          return(b_k);
                          }
                       }
                    }
                 }
              }
           catch( SessionException sessEx )
              {
              ;
              }
           }
        }
     catch( Exception ex )
        {
        return(null);
        }

     return(null);
     }

}
