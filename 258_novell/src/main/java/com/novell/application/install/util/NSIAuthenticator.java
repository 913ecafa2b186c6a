/*
 * Logs in to and out of NDS trees and servers, and bindery servers, through session managers built
 * from the NDS and bindery initial session factories, and caches the tree name, server name and
 * server context in static fields that all instances share. Every loginToDomain overload ends in
 * the seven-argument version. It picks TREE or SERVER from the dots in the user name, clears
 * existing sessions, opens a session (by address when one is given and parses) and authenticates.
 * After a SessionException it retries once, and when a server name was given it can fall back to a
 * bindery login on that server. getUserWithAdminRights combines loginToDomain and hasSuperRights
 * with two parallel cached vectors and a login dialog loop to find a user with Supervisor rights.
 * A successful login is also written to CPDataJV storage by setCpDataForNISetup, and
 * getAddressIfAvailable reads it back for later session lookups.
 */
package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;
import com.novell.application.install.Driver;
import com.novell.service.jncp.NDSException;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsObjectRights;
import com.novell.service.nds.naming.NdsNameParser;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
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
import java.awt.Rectangle;
import java.awt.Toolkit;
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
import javax.swing.JFrame;

/**
 * This class contains methods for login to either an NDS tree, an NDS server, or
 * a bindery server.
 * A bindery login is only attempted when loginToDomain is called with a server name
 * specified. Otherwise, if there is an exception, it is dumped.
 */
public class NSIAuthenticator
{
	/** Static string for a tree connection. */
	public final static String TREE = "TREE";
	/** Static string for a server connection. */
	public final static String SERVER = "SERVER";
	/** Member variable for the user names with Supervisor rights. */
	static Vector userNameV;
	/** Member variable for the contexts matching the entries in userNameV. */
	static Vector contextV;
	/** Flag set to true once the cached user lists have been initialized. */
	static boolean inited = false;
	/** Member variable used to store the tree name. */
	private static String treeName = null;
	/** Member variable used to store the server context. */
	private static String serverContext = null;
	/** Member variable used to store the server name. */
	private static String serverName = null;

	/** Handle to the log so logging can be done. */
	private static InstallLog logFile = null;

	/** Save last user logged in */
	private static String lastIsAuthenticatedUserName = null;

	/**
	 * Title handed to the login dialog in getUserWithAdminRights; it stays null until
	 * setLoginTitle is called.
	 */
	private static String loginTitle = null;
	
	// static attributes for connection type
	private static final int AS_UNKNOWN_TYPE		= 0;
	/**
	 * Result codes of getConnectionType, taken from the SESSION_PROVIDER attribute;
	 * clearExistingAuthentications also uses AS_NDS and AS_BINDERY to remember which initial
	 * session it tried first.
	 */
	private static final int AS_NDS					= 1;
	private static final int AS_BINDERY				= 2;


	public NSIAuthenticator() {}
	/**
	 * The argument is ignored; processLog uses this constructor to get an instance to pass to the
	 * log writer.
	 */
	public NSIAuthenticator(String dummy) {}

	/**
	 * Unauthenticates and closes any existing session for domainName so the next login starts
	 * fresh. TREE looks under the NDS initial session first and any other type looks under the
	 * bindery one; if that lookup throws, the other initial session is tried. Errors from
	 * unauthenticate or close are swallowed. If the lookup on the second initial session also
	 * throws, the outer handler clears related connections and retries the unauthenticate on the
	 * first initial session.
	 */
	private static void clearExistingAuthentications(SessionManager smgr,
													 String domainName,
													 String domainType)
	{
		Session s = null;
		// Starts as bindery and flips to AS_NDS for TREE, so the catch below knows which initial
		// session to switch to.
		int binderyConnectType = AS_BINDERY;

		try
		{
			if (domainType.equalsIgnoreCase(TREE))
			{
				binderyConnectType = AS_NDS;
				s = (Session)smgr.getSessionTop("com.novell.service.session.nds.NDSInitialSession");
			}
			else
			{
				s = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession");
			}

			if (s == null)
				return;

			try
			{
				// If this lookup throws, the same name is looked up under the other initial
				// session instead.
				s = s.getSession(domainName);
			}
			catch (Exception e)
			{
				if (binderyConnectType == AS_NDS)
				{
					s = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession");
				}
				else
				{
					s = (Session)smgr.getSessionTop("com.novell.service.session.nds.NDSInitialSession");
				}

				// An exception from this second lookup escapes to the outer catch, which does the
				// provider-specific cleanup.
				s = s.getSession(domainName);
			}

			if (s == null)
				return;

			try
			{
				Shibboleth sv = (Shibboleth)s.getService("com.novell.service.session.xplat.Shibboleth.534154414E");

				// Closing in finally means the session is closed even when unauthenticate throws.
				try
				{
					sv.unauthenticate();
				}
				catch (Exception e) {}
				finally
				{
					s.close();
				}
			}
			catch (Exception e) {}
		}
		catch (Exception e)
		{
			if (domainType.equalsIgnoreCase(TREE))
			{
				// For a tree, bindery server sessions that report this tree in CONN_TREE_NAME and
				// are authenticated are logged out before the NDS session is retried.
				clearExistingBinderyConnections(domainName);

				try
				{
			   		s = (Session)smgr.getSessionTop("com.novell.service.session.nds.NDSInitialSession")
			   						 .getSession(domainName);

					if (s == null)
						return;

					try
					{
						Shibboleth sv = (Shibboleth)s.getService("com.novell.service.session.xplat.Shibboleth.534154414E");
						sv.unauthenticate();
						s.close();
					}
					catch (Exception se) {}
				}
				catch (Exception se) {}
			}
			else
			{
				// For a server, the tree that the server's session reports is logged out before
				// the bindery session is retried.
				clearExistingNdsSession(domainName);
				try
				{
			   		s = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession")
			   						 .getSession(domainName);

					if (s == null)
						return;

					try
					{
						Shibboleth sv = (Shibboleth)s.getService("com.novell.service.session.xplat.Shibboleth.534154414E");
						sv.unauthenticate();
						s.close();
					}
					catch (Exception se) {}
				}
				catch (Exception se) {}
			}
		}
	}

	/**
	 * Logs out of each bindery server session whose reported tree name equals treeName, ignoring
	 * case, and which isAuthenticated reports as logged in. It returns quietly when no session
	 * manager can be built or when no bindery server sessions exist, and it swallows any other
	 * exception.
	 */
	private static void clearExistingBinderyConnections(String treeName)
	{
   		SessionManager smgr = null;

		try
		{
			SessionEnv env = new SessionEnv();
			// Both initial session factories are listed, joined by a colon, so this manager can
			// reach NDS and bindery sessions; every session manager in this class is built with
			// the same environment.
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);
		}
		catch (Exception e)
		{
			return;
		}

		try
		{
			String[] servers = null;

			servers = getServerSessions(smgr);

			if (servers == null)
				return;

			String tn = null;

			for (int i=0; i<servers.length; i++)
			{
				tn = getServersTreeName(smgr, servers[i]);

				if
				(
					(tn != null) &&
					(tn.equalsIgnoreCase(treeName)) &&
					(isAuthenticated(servers[i]))
				)
				{
					logoutFromDomain(servers[i]);
				}
			}

			return;
		}
		catch (Exception e) {}
   	}

   	/**
   	 * Finds the tree that serverName's server session belongs to and logs out of it if it is
   	 * authenticated; nothing happens when no manager or no tree name is found.
   	 */
   	private static void clearExistingNdsSession(String serverName)
	{
   		SessionManager smgr = null;

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);
		}
		catch (Exception e)
		{
			return;
		}

		String tn = null;

		if (smgr != null)
		{
			tn = getServersTreeName(smgr, serverName);

			if (tn != null)
			{
				if (isAuthenticated(tn))
				{
					logoutFromDomain(tn);
				}
			}
		}
   	}

	/**
	 * Reduces a dotted NDS name to its upper-cased leaf for a bindery login. Example:
	 * ".cn=admin.org" becomes "CN=ADMIN.ORG", then "ADMIN.ORG", then the first dot token "ADMIN".
	 * A name without dots is returned right after the prefix stripping. The result is null only
	 * when the rest of the name is made of dots alone.
	 */
	private static String convertUserNameToBindery(String un)
	{
		String beun = null;
		beun = un.toUpperCase();

		if (beun.startsWith("."))
			beun = beun.substring(1);

		if (beun.startsWith("CN="))
			beun = beun.substring(3);

		if (beun.indexOf(".") == -1)
			return beun;

		StringTokenizer stk = null;
		stk = new StringTokenizer(beun, ".");

		String t = null;
		String ct = null;

		if (stk.hasMoreTokens())
			t = stk.nextToken();

		ct = t;

		return ct;
	}

	/**
	 * Builds an Address from text. IPX text is normalized and parsed two hex digits at a time into
	 * 12 bytes. Other text is read as dotted decimal: four bytes when Util.getOSType() returns 1,
	 * otherwise six bytes, the first two fixed at 2 and 12 and the remaining four parsed from
	 * tokens. A bad format prints a message and returns null.
	 */
	private static Address getAddressFromData(String address,
										  	  String addressType)
	{
		byte[] ipxAddressArray = null;
		int addrType = 0;

		if (addressType.equalsIgnoreCase("IPX"))
		{
			ipxAddressArray = new byte[12];

			String ipxaddress = normalizeIPXAddress(address);

			if (ipxaddress == null)
			{
				System.out.println("NSIAuthenticator.getAddressFromData:invalid IPX address format: " + address);
				return null;
			}

            // 12 address bytes, two hex digits each
            int si = 0;
            int sz = 24;
            String token = null;
			Integer tokenInt = null;
			int byteNum = 0;

			// Example: "0000ABCD0000000000010451" gives the bytes 00 00 AB CD 00 00 00 00 00 01 04
			// 51.
			while (si < sz)
			{
				token = "0x" + ipxaddress.substring(si,si+2);

				try
				{
					tokenInt = new Integer(1);
					// Integer.decode reads the "0x" prefix as hexadecimal; a pair that is not hex
					// throws NumberFormatException, which is caught below and returns null.
					tokenInt = Integer.decode(token);
					ipxAddressArray[byteNum] = (byte)(tokenInt.intValue() & 0x00ff);
					si += 2;
					byteNum++;
				}
				catch (Exception e)
				{
					System.out.println("NSIAuthenticator.getAddressFromData:exception while decoding IPX address: " + e.getMessage());
					return null;
				}
			}
		}
		else
		{
			byte[] ipData = null;

			if (Util.getOSType() == 1)
			{
				ipData = new byte[4];
			}
			else
			{
				ipData = new byte[6];
			}

			StringTokenizer stk = null;
			stk = new StringTokenizer(address, ".");

			String token = null;
			int len = ipData.length;
			int ipDataLength = ipData.length;

			for (int i=0; i<len; i++)
			{
				if (ipDataLength == 6)
				{
					if (i == 0)
						ipData[i] = 2;
					else if (i == 1)
						ipData[i] = 12;
					else
					{
						if (stk.hasMoreTokens())
						{
							try
							{
								token = stk.nextToken();
								// Masking keeps only the low byte, so a token of 300 becomes 44
								// instead of failing; only non-numeric tokens are rejected.
								ipData[i] = (byte)(new Integer(token).intValue() & 0x00ff);
							}
							catch (Exception e)
							{
								System.out.println("NSIAuthenticator.getAddressFromData:exception while decoding TCP/UDP address: " + e.getMessage());
								return null;
							}
						}
						else
						{
							System.out.println("NSIAuthenticator.getAddressFromData:invalid TCP/UDP address length: " + address);
							return null;
						}
					}
				}
				else
				{
					if (stk.hasMoreTokens())
					{
						try
						{
							token = stk.nextToken();
							ipData[i] = (byte)(new Integer(token).intValue() & 0x00ff);
						}
						catch (Exception e)
						{
							System.out.println("NSIAuthenticator.getAddressFromData:exception while decoding TCP/UDP address: " + e.getMessage());
							return null;
						}
					}
					else
					{
						System.out.println("NSIAuthenticator.getAddressFromData:invalid TCP/UDP address length: " + address);
						return null;
					}
				}
			}

			ipxAddressArray = ipData;
		}

		// Any type other than IPX or TCP, including text parsed as dotted decimal above, gets type
		// code 8.
		if (addressType.equalsIgnoreCase("IPX"))
		{
			addrType = 1;
		}
		else if (addressType.equalsIgnoreCase("TCP"))
		{
			addrType = 9;
		}
		else
		{
			addrType = 8;
		}
		// The decoded bytes are logged, in hex for IPX and in decimal otherwise, before the
		// Address is built.
		String message = "Address is: [";
		String hdigit = null;
		Integer intu = null;
		for (int i = 0; i <ipxAddressArray.length; i++)
		{
			if (addressType.equalsIgnoreCase("IPX"))
			{
				intu = new Integer(ipxAddressArray[i] & 0x00ff);
				hdigit = Integer.toHexString(intu.intValue());
				message = message + " " + hdigit;
			}
			else
			{
				message = message + " " + (ipxAddressArray[i] & 0x00ff);
			}
		}
		message = message + " ]";
		processLog(message);

		return new Address(addrType, ipxAddressArray);
	}

	/**
	 * Checks the stored admin connection: when an admin ID is stored (CPData adminID) but the
	 * tree is no longer authenticated, the stored admin ID and password are cleared, so the next
	 * step that needs admin rights asks for them again.
	 */
	public void validateAdminConnection()
	{
		String admin = CpData.getData("adminID");
		if (admin == null || admin.equals(""))
			return;
		String tree = getTreeName();
		if (tree != null && !tree.equals("") && !isAuthenticated(tree))
		{
			// The password is kept in CpData under the user name itself and under its dot-prefixed
			// form, so both entries are blanked.
			CpData.setData(admin, "");
			if (!admin.startsWith("."))
				CpData.setData("." + admin, "");
			CpData.setData("adminID", "");
			// Emptying the cached vectors makes getUserWithAdminRights check rights again, but
			// inited stays true, so the adminID seed is not read again.
			if (userNameV != null)
				userNameV.removeAllElements();
			if (contextV != null)
				contextV.removeAllElements();
		}
	}

	/**
	 * Returns an Address only when domainName matches cpdata4 or cpdata7, ignoring case, and both
	 * cpdata5 (used as the address type) and cpdata6 (used as the address) are non-empty. Every
	 * other case returns null, including any Throwable such as a failure to load the CPDataJV
	 * class.
	 */
	public static Address getAddressIfAvailable(String domainName)
	{
		CpDataNLM cpd = null;
		String dn = null;
		String dt = null;
		String da = null;
		String si = null;

		try
		{
			waitForCpDataNlmToLoad();
			// The CPDataJV class is loaded by name and cast to CpDataNLM; on OS type 1 the native
			// module is requested first.
			cpd = (CpDataNLM)Class.forName("unnamed.CPDataJV").newInstance();
			if (cpd != null)
			{
				dn = cpd.CPDataGet("cpdata4");
				dt = cpd.CPDataGet("cpdata5");
				da = cpd.CPDataGet("cpdata6");
				si = cpd.CPDataGet("cpdata7");
				if (domainName.equalsIgnoreCase(dn) ||
					domainName.equalsIgnoreCase(si))
				{
					if
					(
						(dt != null) &&
						(!dt.equals("")) &&
						(da != null) &&
						(!da.equals(""))
					)
					{
						String useda = null;
						if (dt.equalsIgnoreCase("IPX"))
						{
							// The appended parts make normalizeIPXAddress take its colon branch,
							// which requires a 26-character string and therefore an 8-character
							// stored value; only the part before the first colon is kept.
							useda = da + ":000000000001:0451";
						}
						else
						{
							useda = da;
						}
						return getAddressFromData(useda, dt);
					}
				}
				else
					return null;
			}
		}
		catch (Throwable t) {}

		return null;
	}

	/**
	 * Looks up the top session for domainName and maps its SESSION_PROVIDER attribute: "NDS" gives
	 * AS_NDS, "BINDERY" gives AS_BINDERY, and any other value, a missing value or any failure
	 * gives AS_UNKNOWN_TYPE. A null or empty name returns AS_UNKNOWN_TYPE without building a
	 * manager.
	 */
	public static int getConnectionType(String domainName)
	{
		if
		(
			(domainName == null) ||
			(domainName.equals(""))
		)
			return AS_UNKNOWN_TYPE;

		Object sm = null;
		SessionEnv env = null;

		try
		{
			env = new SessionEnv();

			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			sm = SessionManagerFactory.getSessionManager(env);
		}
		catch (Exception e)
		{
			System.out.println("NSIAuthenticator.getConnectionType:Got an exception getting SessionManager: " + e);
			return AS_UNKNOWN_TYPE;
		}

		if (sm == null)
		{
			System.out.println("NSIAuthenticator.getConnectionType:SessionManager was null.");
			return AS_UNKNOWN_TYPE;
		}

		Session sess = null;

		try
		{
			// The manager object is cast to Session to look up the domain, as it is elsewhere in
			// this class.
			sess = (Session)(((Session)sm).getSessionTop(domainName));
		}
		catch (Exception e)
		{
			System.out.println("NSIAuthenticator.getConnectionType:Not able to get a session for "+domainName);
			return AS_UNKNOWN_TYPE;
		}


		if (null == sess)
		{
			System.out.println("NSIAuthenticator.getConnectionType:Not able to get a session for "+domainName);
			return AS_UNKNOWN_TYPE;
		}

		try
		{
			SessionAttrs sas = null;
			sas = sess.getAttributes(
				new String[]
				{
					"SESSION_PROVIDER"
				});

			if (null != sas)
			{
				String p = (String)sas.getValue("SESSION_PROVIDER");

				if (null != p)
				{
					if (p.equalsIgnoreCase("NDS"))
					{
						return AS_NDS;
					}
					else if (p.equalsIgnoreCase("BINDERY"))
					{
						return AS_BINDERY;
					}
					else
					{
						return AS_UNKNOWN_TYPE;
					}
				}
				else
				{
					return AS_UNKNOWN_TYPE;
				}
			}
			else
			{
				return AS_UNKNOWN_TYPE;
			}
		}
		catch (Exception e)
		{
			System.out.println("NSIAuthenticator.getConnectionType:We got a session exception while trying to get NDS session attributes.");
			return AS_UNKNOWN_TYPE;
		}
	}

	/**
	 * JNDI environment whose provider URL is the tree name; jndiGetServerContextOld opens its
	 * directory context with it.
	 */
	private static Hashtable getEnvironmentInstance(String treeName)
	{
		Hashtable env = new Hashtable();

		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.novell.service.nds.naming.NdsInitialContextFactory");

		env.put(Context.PROVIDER_URL, treeName);

		return env;
	}

	/**
	 * Holds USER_NAME from the latest isAuthenticated call, which resets it to null at the start,
	 * so it is null when that call found no session or no user.
	 */
	public static String getLastIsAuthenticatedUserName()
	{
		return lastIsAuthenticatedUserName;
	}


	/**
	 * Reloads the static logFile from ToolKit; processLog calls this before every write.
	 */
	private static void getLogFile()
	{
		ToolKit tool = new ToolKit();
		logFile =  tool.getLogFile();
	}

	public static String getLoginTitle()
	{
		return loginTitle;
	}

	/**
	 * Tries four sources in order: the cached field, the response file's NWI:NDS "Server Context"
	 * entry with a leading dot removed, the context derived from the server's DN, and a tree
	 * search. Whichever source succeeds fills the static cache, and the result can still be null.
	 */
	public static String getServerContext()
	{
		if (serverContext != null)
			return serverContext;

		ToolKit tool = new ToolKit();
		ResponseFile resp = tool.getResponseFile();
		if (resp != null)
		{
			serverContext = resp.getString( "NWI:NDS", "Server Context" );
			if (serverContext != null)
			{
				// Example: ".OU=Dept.O=Org" is cached and returned as "OU=Dept.O=Org".
				if (serverContext.startsWith("."))
					serverContext = serverContext.substring(1,serverContext.length());

				return serverContext;
			}
		}

		try
		{
			// Any Throwable from the session-based lookup is ignored; if it left no context, the
			// directory search below runs.
			jndiGetServerContext();
		}
		catch (Throwable t) {}

		if (serverContext == null)
			jndiGetServerContextOld();

		return serverContext;
   	}

	/**
	 * Finds the server's tree with getTreeName(serverName) and delegates; it returns null without
	 * a tree and neither reads nor sets the static cache.
	 */
	public static String getServerContext(String serverName)
	{
		String treeName = getTreeName(serverName);

		if
		(
			(treeName == null) ||
			(treeName.equals(""))
		)
			return null;

		return getServerContext(serverName, treeName);
	}

	/**
	 * Gets the server's distinguished name through the GetServerDN service and drops its last
	 * component to get the container. The local serverContext shadows the static field, so the
	 * cache is untouched. A SessionException or NamingException returns null.
	 */
	public static String getServerContext(String serverName,
   										  String treeName)
	{
		if
		(
			(serverName == null) ||
			(serverName.equals("")) ||
			(treeName == null) ||
			(treeName.equals(""))
		)
			return null;

   		SessionManager smgr = null;

   		String serverContext = null;

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);

			Session svr = null;

	   		svr = ((Session)smgr).getSession("com.novell.service.session.nds.NDSInitialSession")
							   .getSession(serverName);

			GetServerDN gsdn = (GetServerDN)(svr).getService
					   									("com.novell.service.session.xplat.GetServerDN.1029834512");

			String serverDN = gsdn.getServerDN();

			NameParser np = new NdsNameParser(treeName);

			Name n = null;

			n = np.parse(serverDN);

			// getPrefix(n.size() - 1) keeps every component except the last in the parser's order,
			// so a three-component DN gives a two-component context.
			String context = n.getPrefix(n.size() - 1).toString();

			if (context != null)
				serverContext = context;
		}
		catch (SessionException se)
		{
			serverContext = null;
		}
		catch (NamingException nme)
		{
			serverContext = null;
		}

		return serverContext;
	}

   	/**
   	 * Returns the cached value without any lookup, unlike getServerContext().
   	 */
   	public static String getServerContextVariable()
   	{
		return serverContext;
   	}

	/**
	 * Caches the native host name on first use; a null host name is not cached, so the next call
	 * asks again.
	 */
	public static String getServerName()
	{
   		if (serverName != null)
   			return serverName;

   		serverName = new NINativeRoutines().getHostName();

   		return serverName;
   	}

	public static String getServerNameVariable()
	{
		return serverName;
	}

	/**
	 * Searches for sessions whose SESSION_TYPE is SERVER and SESSION_PROVIDER is BINDERY and
	 * returns their domain names in upper case. When the search fails or finds nothing it returns
	 * null, never an empty array.
	 */
	private static String[] getServerSessions(SessionManager smgr)
   	{
   		Session s = (Session)smgr;

   		Vector serverSessions = new Vector();

   		String[] serverSessionList = null;

   		try
   		{
   			SessionAttr isServer = new SessionAttr
										   ("SESSION_TYPE",
										    "SERVER");


							SessionAttr isBindery = new SessionAttr
										   ("SESSION_PROVIDER",
										    "BINDERY");

   			SessionAttrs saks = new SessionAttrs();

   			saks.add(isServer);
   			saks.add(isBindery);

			SessionEnumerator senum = null;

	   		senum = s.search(saks);

	   		String serverSessionName = null;
			Session ss = null;

	   		while (senum.hasMoreElements())
	   		{
				ss = (Session)senum.next();

   			 	serverSessionName = ss.getDomainName().toUpperCase();

   				serverSessions.addElement(serverSessionName);
	   		}
   		}
   		catch (Exception e)
   		{
   			return null;
   		}

   		if (serverSessions.size() > 0)
   		{
	   		serverSessionList = new String[serverSessions.size()];
			serverSessions.copyInto(serverSessionList);
		}

		return serverSessionList;
   	}

   	/**
   	 * Searches for SERVER sessions whose DOMAIN_NAME equals the upper-cased server name and
   	 * returns the first non-null CONN_TREE_NAME. Null arguments, no match or any exception give
   	 * null.
   	 */
   	private static String getServersTreeName(SessionManager smgr,
   											 String serverName)
   	{
   		String treeName = null;

   		String domName = null;

   		if
   		(
   			(smgr == null) ||
   			(serverName == null)
   		)
   		{
   			return null;
   		}

   		domName = serverName.toUpperCase();

   		try
   		{
			Session ss = null;

   			SessionAttrs saks = new SessionAttrs();

				SessionAttr isServer = new SessionAttr
										   ("SESSION_TYPE",
										    "SERVER");

				SessionAttr isDomainName = new SessionAttr
											   ("DOMAIN_NAME",
											    domName);

				saks.add(isServer);
				saks.add(isDomainName);

		   		SessionEnumerator senum = ((Session)smgr).search(saks);

				SessionAttrs treeNameAttrs = null;

		   		while (senum.hasMoreElements())
		   		{
		   			ss = (Session)senum.next();

		   			treeNameAttrs = ss.getAttributes
		   			    				  (new String[]
										   {
											   "CONN_TREE_NAME"
										   });

					if (treeNameAttrs != null)
					{
						treeName = (String)treeNameAttrs.getValue
														("CONN_TREE_NAME");
						if (treeName != null)
							return treeName;
					}
				}
   		}
   		catch (Exception e) {}

   		return null;
	}

	/**
	 * Returns the name of the tree that this server is in.
	 * @return The name of the tree that this server is in.
	 */
	public static String getTreeName()
   	{
   		// Same order as getServerContext: the cached field, then the response file's NWI:NDS "Tree
   		// Name", then jndiGetTreeName, which sets the field itself. A null result leaves the field
   		// null, so later calls try again.
   		if (treeName != null)
   			return treeName;

		ToolKit tool = new ToolKit();
		ResponseFile resp = tool.getResponseFile();
		if (resp != null)
		{
			treeName = resp.getString( "NWI:NDS", "Tree Name" );
			if (treeName != null)
				return treeName;
		}

   		jndiGetTreeName();

   		return treeName;
   	}

   	/**
   	 * Takes the parent of the server's session under the NDS initial session and strips its domain
   	 * name. Unlike jndiGetTreeName it neither caches nor falls back when the parent has a
   	 * provider-style name, and a SessionException gives null.
   	 */
   	public static String getTreeName(String serverName)
   	{
		if
		(
			(serverName == null) ||
			(serverName.equals(""))
		)
			return null;

		SessionManager smgr = null;
		String tName = null;

		try
		{
			SessionEnv env = new SessionEnv();

			env.put("com.novell.service.session.spi.InitialSessionFactory",
						"com.novell.service.session.nds.NDSInitialSessionFactory:" +
						"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);

	   		Session svr = ((Session)smgr).getSession("com.novell.service.session.nds.NDSInitialSession")
							   .getSession(serverName);

			Session parent = (Session)svr.getParent();

	   		tName = DomainName.strip(parent.getDomainName());
		}
		catch (SessionException e)
		{
			tName = null;
		}

		return tName;
	}

	public static String getTreeNameVariable()
	{
		return treeName;
	}

	/**
	 * Returns a user name and context with Supervisor rights on the server. Makes sure that the user
	 * information in ComponentProperties are still valid and if not prompts for a user name and password
	 * until valid user information is obtained. Connection information is cached so that the login
	 * dialog is not displayed again for a known context.
	 * @return A fully distinguished user name, or null if the dialog was cancelled.
	 */
	public String getUserWithAdminRights(String container,
									 	 String message)
	{
		String userWithRights = null;

		ToolKit tool = new ToolKit();
		ResponseFile resp = tool.getResponseFile();
		if (resp != null)
		{
			resp.putString( null,
							null,
							null );
		}

		// Without a tree name no rights can be checked, so null is returned before any dialog
		// appears.
		if (NSIAuthenticator.treeName == null)
			getTreeName();

		if (NSIAuthenticator.treeName == null)
			return null;

		if (NSIAuthenticator.serverContext == null)
			getServerContext();

		// This flag makes the cached user lists get initialized only once.
		if(!inited )
		{
			inited = true;
			userNameV =  new Vector();
			contextV = new Vector();

			// First try the admin user name from CpData.
			String un = CpData.getData("adminID");
			if (un != null)
			{
				// Format the returned user name to be a full dn.
				if (un.startsWith("."))
					userWithRights = un;
				else
				{
					// The password stored under the bare name is copied to the dotted key, so
					// later lookups by the dotted name find it.
					userWithRights = new String("." + un);
					CpData.setData(userWithRights, CpData.getData(un));

				}


				// Try to log in.
				if (NSIAuthenticator.serverContext == null)
				{
					// A login is tried only while no server context is known, so that
					// getServerContext can be tried again once the tree is authenticated.
					String up = CpData.getData(userWithRights);
					boolean win = false;
					if (!win)
						win = loginToDomain( TREE, NSIAuthenticator.treeName, userWithRights, up );

					if (win)
						getServerContext();
				}
			}

			// The seed pair is cached only when both a user and a context exist. The vectors are
			// parallel: entry i of contextV belongs to entry i of userNameV.
			if ((userWithRights != null) && (NSIAuthenticator.serverContext != null))
			{
				userNameV.addElement(userWithRights);

				contextV.addElement(NSIAuthenticator.serverContext);
			}
		}

		String context = null;

		// A non-empty container replaces the server context as the object whose rights are
		// checked.
		if ((container != null) && (!container.equals("")))
			context = container;
		else
		{
			context = NSIAuthenticator.serverContext;
		}


		if (context != null )
		{
			// Check for rights for already authenticated connections.
			for (int i = 0; i < contextV.size(); i++)
			{
				// A cached exact context match is returned without checking rights again;
				// validateAdminConnection is what empties this cache.
				if( context.equals((String)contextV.elementAt(i)) )
				{
					userWithRights = (String)userNameV.elementAt(i);
					return userWithRights;
				}
			}

			// Try out all of the user names saved here.
			for (int i = 0; i < userNameV.size(); i++)
			{
				userWithRights = (String)userNameV.elementAt(i);
				// For an uncached context each known user is tried. If the rights check fails, the
				// user is logged in again with the CpData password and checked once more; the
				// login result itself is ignored. A user accepted here is not cached for the new
				// context.
				if( hasSuperRights(userWithRights, context, NSIAuthenticator.treeName) )
				{
					return userWithRights;
				}
				else
				{
					boolean successfulLogin = false;

					String up = CpData.getData(userWithRights);
					if (!successfulLogin)
						successfulLogin = loginToDomain( TREE, NSIAuthenticator.treeName, userWithRights, up );

					if (hasSuperRights(userWithRights, context, NSIAuthenticator.treeName))
					{
						return userWithRights;
					}
				}
			}
		}




		// The installer frame is the dialog parent; without one, an empty frame is placed at the
		// screen centre, because its bounds start at zero size.
		JFrame jf = tool.getDriverUI();
		PropertiesMsgFile msg = tool.getMsgFile();

		if (jf == null)
		{
			jf = new JFrame();

			Rectangle jfr = jf.getBounds();

			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

			jf.setLocation((d.width - jfr.width) / 2,
				      		   (d.height - jfr.height) / 2);
		}

		if((message == null) || (message.equals("")))
		{
			Object[] msgArg = new Object[1];
			msgArg[0] = NSIAuthenticator.treeName;
			// The default text is the NSIAuthenticator.LoginDialogMessage entry with the tree name
			// as its argument.
			message = msg.getMessage( "NSIAuthenticator.LoginDialogMessage", msgArg );
		}

		AuthenticationSession authSession = new AuthenticationSession();


		authSession.setLoginDescription( message );
		authSession.setTreeName( NSIAuthenticator.treeName );
		// The dialog is fixed to this tree and to domain type 1; only the user name can be edited.
		authSession.setDomainType( 1 );
		authSession.setAllowEditTreeName( false );
		authSession.setAllowEditUserName( true );
		authSession.setAllowEditDomainType( false );

		do
		{


			// Each pass builds a fresh dialog, so the loop repeats until rights are confirmed or
			// the user cancels.
			LoginUIDialog loginDlg = new LoginUIDialog( getLoginTitle(), jf, authSession );

			if( loginDlg.getCancel() )
			{
					return null;
			}

			// If there was no user login then the serverContext may not
			// have been retrieved yet. Just get it now.
			if (context == null)
			{
				getServerContext();
				context = NSIAuthenticator.serverContext;
			}

			// Get the authentication data entered in the dialog.
			AuthenticationSession enteredSession = loginDlg.getAuthenticationSession();

			// Example: user "admin" with context ".OU=Dept" gives "admin.OU=Dept", which is
			// checked and then cached as ".admin.OU=Dept".
			String un = makeFullNdsName(enteredSession.getUserName( ), enteredSession.getUserContext() );

			boolean hasRights = false;

			// Check the entered user for Supervisor rights.
			if(context != null)
				hasRights = hasSuperRights(un, context, NSIAuthenticator.treeName);

			if( hasRights)
			{
				if (un.startsWith("."))
					userWithRights = un;
				else
				{
					userWithRights = new String("." + un);
				}

				// The new pair and its password are cached, so later calls for this context return
				// without a dialog.
				userNameV.addElement(userWithRights);

				contextV.addElement(context);

				CpData.setData(userWithRights, (enteredSession.getPassword() == null) ? "" : enteredSession.getPassword());

				return userWithRights;
			}

			String msgTitle = msg.getMessage("NSIAuthenticator.InsufficientRightsTitle");
			String msgBox = msg.getMessage("NSIAuthenticator.InsufficientRightsText");
			// No other call is made on this MessageBox; the loop then opens the login dialog
			// again.
			MessageBox mb = new MessageBox(jf, msgTitle, msgBox);


   		} while (true); // Loop ends when a user with rights is found or the dialog is cancelled
	}

	/**
	 * Verifies that the given user has Supervisor rights on the given container object.
   	 * @return False if some exception occurs or the user lacks Supervisor rights.
   	 */
	public boolean hasSuperRights (String userDN, String containerDN, String treeAddr)
	{
		// Opens a JNDI context on treeAddr, looks up the user and the container, and asks the
		// container for the user's effective rights. Only rights that include Supervisor give
		// true. A naming or NDS failure prints a stack trace and gives false.
		Hashtable env = new Properties();


		// factory used for creating the context
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");


		// tree addr used to connect
		env.put ( Context.PROVIDER_URL, treeAddr);


		Context session = null;
	    try
		{
		    session = new InitialDirContext ( env );
		}
		catch (Exception e)
		{
			System.out.println ("NSIAuthenticator.hasSuperRights: Exeception getting initial context");
			e.printStackTrace();
			return false;
		}

		NdsObject user = null;
		NdsObjectRights rights = null;

		try
		{
			// Only the user name loses its leading dot; containerDN is looked up exactly as given.
			if (userDN.startsWith("."))
				user = (NdsObject) session.lookup ( userDN.substring(1));
			else
				user = (NdsObject) session.lookup ( userDN );

			NdsObject parent = (NdsObject) session.lookup ( containerDN );
			rights = parent.getObjectEffectiveRights (user);
	    }
		catch (NamingException e)
		{
			System.out.println ("NSIAuthenticator.hasSuperRights: NAMING EXCEPTION");
			e.printStackTrace();
			return false;
	    }
		catch (NDSException e)
		{
			System.out.println ("NSIAuthenticator.hasSuperRights: NDS EXCEPTION");
			e.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				// The context is closed on every path, including the early returns from the catch
				// blocks.
				session.close();
			}
			catch (NamingException e) {}
		}

		if (rights.hasSupervisor())
			return true;
		else
			return false;
	}

	/**
	 * Checks whether or not this domain is currently authenticated.
	 * @param domainName the domain for which to check the authentication status.
	 * @return True if this domain is currently authenticated.
	 */
	public static boolean isAuthenticated(String domainName)
	{
		// Cleared first, so after this call it holds only a user name read by this call.
		lastIsAuthenticatedUserName = null;

		if
		(
			(domainName == null ) ||
			(domainName.equals(""))
		)
			return false;

		Object sm = null;
		SessionEnv env = null;

		try
		{
			env = new SessionEnv();

			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			sm = SessionManagerFactory.getSessionManager(env);
		}
		catch (Exception e)
		{
			System.out.println("NSIAuthenticator.isAuthenticated:Got an exception getting SessionManager: " + e);
			return false;
		}

		if (sm == null)
		{
			System.out.println("NSIAuthenticator.isAuthenticated:SessionManager was null.");
			return false;
		}

		Session sess = null;

		Address da = null;
		// When stored address data matches this domain, the session is looked up with that address
		// in its environment; otherwise it is looked up by name alone.
		da = getAddressIfAvailable(domainName);

		try
		{
			if(da == null)
			{
				sess = (Session)(((Session)sm).getSessionTop(domainName));
			}
			else
			{
				env = new SessionEnv();
				env.put("com.novell.service.session.xplat.DomainAddress",da);
				sess = (Session)(((Session)sm).getSessionTop(domainName, env));
			}
		}
		catch (Exception e)
		{
			// From here on every return records its outcome through
			// NSIFileLocationImpl.setDomain(domainName, boolean), with false for errors and
			// missing attributes.
			Util.dumpException(e);
			NSIFileLocationImpl.setDomain(domainName, false);
			return false;
		}

		if (null != sess)
		{
			try
			{
				SessionAttrs sas = null;
				sas = sess.getAttributes(
					new String[]
					{
						"IS_AUTHENTICATED_STATE",
						"USER_NAME"
					});

				if (null != sas)
				{
					// USER_NAME is saved even when the authenticated state is missing and the
					// method ends up returning false.
					Boolean r = (Boolean)sas.getValue("IS_AUTHENTICATED_STATE");
					String un = (String)sas.getValue("USER_NAME");

					if (un != null)
					{
						lastIsAuthenticatedUserName = un;
					}

					if (null != r)
					{
						boolean rb = r.booleanValue();

						NSIFileLocationImpl.setDomain(domainName, rb);

						return rb;
					}
				}
			}
			catch (Exception e)
			{
				System.out.println("NSIAuthenticator.isAuthenticated:We got a session exception while trying to get NDS session attributes.");
				e.printStackTrace();
			}
		}

		NSIFileLocationImpl.setDomain(domainName, false);
		return false;
	}

	/**
	 * Null, empty and whitespace-only strings all count as empty.
	 */
	private static boolean isEmpty(String item)
	{
		if (item != null)
		{
			if (item.trim().equals(""))
				return true;
			else
				return false;
		}

		return true;
	}

	/**
	 * Sets the static serverContext from the server's DN the same way as
	 * getServerContext(serverName, treeName), but uses the static serverName and treeName and may
	 * fill them. A missing host name leaves everything unchanged; a session or naming error sets
	 * serverContext to null.
	 */
	private static void jndiGetServerContext()
	{

		if (serverName == null)
		{
			serverName = new NINativeRoutines().getHostName();

			if (serverName == null)
				return;
		}

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			SessionManager smgr = SessionManagerFactory.getSessionManager(env);

			Session svr = null;

	   		svr = ((Session)smgr).getSession("com.novell.service.session.nds.NDSInitialSession")
							   .getSession(serverName);

			GetServerDN gsdn = (GetServerDN)(svr).getService
					   									("com.novell.service.session.xplat.GetServerDN.1029834512");

			String serverDN = gsdn.getServerDN();

			// The name parser is built for the tree, so the tree name is resolved first when it is
			// not cached.
			if (treeName == null)
				jndiGetTreeName();

			NameParser np = new NdsNameParser(treeName);

			Name n = np.parse(serverDN);

			String context = n.getPrefix(n.size() - 1).toString();

			if (context != null)
				serverContext = context;
		}
		catch (SessionException e)
		{
			serverContext = null;
		}
		catch (NamingException e)
		{
			serverContext = null;
		}
	}

	/**
	 * Searches the whole tree for NCP Server objects whose CN is serverName and takes the context
	 * of their distinguished name; with several matches the last one wins. The static field is set
	 * only when a match is found, and a naming error sets it to null.
	 */
	private static void jndiGetServerContextOld()
	{
		String serverContext = null;

		if(treeName == null)
			jndiGetTreeName();

		if(treeName == null)
			return;

		DirContext session = null;
		NamingEnumeration searchEnumeration = null;

		try
		{
			Hashtable envOriginal = getEnvironmentInstance(treeName);

			session = new InitialDirContext(envOriginal);

			// Example filter for server FS1: (&(CN=FS1)(Object Class=NCP Server)).
			String filter = "(&" +
						    "(" + "CN" + "=" + serverName + ")" +
							"(" + "Object Class" + "=" + "NCP Server" +
							"))";

			SearchControls searchOriginal = new SearchControls();

			searchOriginal.setSearchScope(SearchControls.SUBTREE_SCOPE);

			searchOriginal.setReturningObjFlag(true);

			// No attributes are requested but the objects are, so each result can be cast to
			// NdsObject to read its DN.
			searchOriginal.setReturningAttributes(new String[ ]{ } );

			searchEnumeration =
				session.search("", filter, searchOriginal);

			while (searchEnumeration.hasMore())
			{
				SearchResult result = (SearchResult)searchEnumeration.next();

				NdsObject searchedObject = (NdsObject)result.getObject();

				Name n =
					((Context)searchedObject).getNameParser("").parse
						(searchedObject.getDistinguishedName());

				String context = n.getPrefix(n.size() - 1).toString();

				if (context != null)
					serverContext = context;
			}

			if (serverContext != null)
				NSIAuthenticator.serverContext = serverContext;
		}
		catch	(NamingException nme)
		{
			nme.printStackTrace();
			NSIAuthenticator.serverContext = null;
		}
		finally
		{
			// The enumeration and the context are closed in separate try blocks, so a failure
			// closing one still closes the other.
			try
			{
				if (searchEnumeration != null)
					searchEnumeration.close();
			}
			catch (NamingException e) {}
			try
			{
				if (session != null)
					session.close();
			}
			catch (NamingException e) {}
		}
	}

	/**
	 * Sets the static treeName from the parent of the server's NDS session. A parent name starting
	 * with com.novell.service is replaced by the server session's own name. After an exception or
	 * a null result, and again if a provider-style name remains, the CONN_TREE_NAME search in
	 * getServersTreeName is used.
	 */
	private static void jndiGetTreeName()
	{
		if (serverName == null)
		{
			serverName = new NINativeRoutines().getHostName();

			if (serverName == null)
				return;
		}

		SessionManager smgr = null;

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);

			Session svr = null;

	   		svr = ((Session)smgr).getSession("com.novell.service.session.nds.NDSInitialSession")
							   .getSession(serverName);

	   		Session parent = (Session)svr.getParent();
	   		
	   		// Use DomainName.strip() to get the name in "short" dot form.
	   		treeName = DomainName.strip(parent.getDomainName());
	   		
	   		// If the parent's name is a session provider name rather than
	   		// a tree name, use the server session's own domain name.
	   		if (treeName != null && treeName.startsWith("com.novell.service"))
	   		{
	   			treeName = DomainName.strip(svr.getDomainName());
	   		}
		}
		catch (Exception e)
		{
			treeName = null;
		}

		if (treeName == null)
			treeName = getServersTreeName(smgr, serverName);

		if (treeName != null && treeName.startsWith("com.novell.service"))
		{
			System.out.println("NSIAuthenticator.jndiGetTreeName:bogus tree name returned -- using alternate method.");
			treeName = getServersTreeName(smgr, serverName);
		}
	}

	/**
	 * Codes: 1 is a failed login, 2 a successful bindery fallback, 3 a failed bindery fallback and
	 * 4 a successful login. Address details appear only when hasAddress is true. Any other code
	 * passes null to processLog.
	 */
	private static void logDiagnostics(int code,
								 	   String domain,
								 	   String domainType,
								 	   boolean hasAddress,
								 	   String address,
								 	   String addressType,
								 	   String userName,
								 	   String serverName,
								 	   String binderyUserName)
	{
		String m = null;

		if (code == 1)
		{
			if (hasAddress)
			{
				m = "NSIAuthenticator.loginToDomain:FAILED login with domain: " + domain +
					" with domain type: " + domainType +
					" with domain address: " + address +
					" with domain address type: " + addressType +
					" with username: " + userName;
			}
			else
			{
				m ="NSIAuthenticator.loginToDomain:FAILED login with domain: " + domain +
					" with domain type: " + domainType +
					" and username: " + userName;
			}
		}
		else if (code == 2)
		{
			if (hasAddress)
			{
				m = "NSIAuthenticator.loginToDomain:SUCCESSFUL BINDERY FALLBACK login to server: " + serverName +
					" with domain address: " + address +
					" with domain address type: " + addressType +
					" with username: " + binderyUserName;
			}
			else
			{
				m = "NSIAuthenticator.loginToDomain:SUCCESSFUL BINDERY FALLBACK login to server: " + serverName +
					" with username: " + binderyUserName;
			}
		}
		else if (code == 3)
		{
			if (hasAddress)
			{
				m = "NSIAuthenticator.loginToDomain:FAILED BINDERY FALLBACK login to server: " + serverName +
					" with domain address: " + address +
					" with domain address type: " + addressType +
					" with username: " + binderyUserName;
			}
			else
			{
				m = "NSIAuthenticator.loginToDomain:FAILED BINDERY FALLBACK login to server: " + serverName +
					" and username: " + binderyUserName;
			}
		}
		else if (code == 4)
		{
			if (hasAddress)
			{
				m = "NSIAuthenticator.loginToDomain:SUCCESSFUL login with domain: " + domain +
					" with domain type: " + domainType +
					" with domain address: " + address +
					" with domain address type: " + addressType +
					" with username: " + userName;
			}
			else
			{
				m = "NSIAuthenticator.loginToDomain:SUCCESSFUL login with domain: " + domain +
					" with domain type: " + domainType +
					" and username: " + userName;
			}
		}

		processLog(m);
	}

	/**
	 * Unauthenticates and closes the top session for the upper-cased domain, and counts a session
	 * that already reports not authenticated as success. For an NDS server session, the tree
	 * session named in CONN_TREE_NAME is logged out instead. Any exception, including a missing
	 * provider or type attribute, gives false.
	 */
	private static boolean logOutOfProperDomain(SessionManager smgr,
										 String userDomain)
	{
		if
		(
			(isEmpty(userDomain)) ||
			(smgr == null)
		)
			return false;

		String domainName = userDomain.toUpperCase();

		Session s = null;

		try
		{
			s = (Session)smgr.getSessionTop(domainName);

			if (s == null)
				return false;

			String[] attrsToGet = new String[] {"SESSION_PROVIDER", "SESSION_TYPE", "IS_AUTHENTICATED_STATE" };
			SessionAttrs a = s.getAttributes(attrsToGet);
			if (a != null)
			{
				Boolean r = (Boolean)a.getValue("IS_AUTHENTICATED_STATE");
				if (r != null)
				{
					if (r.booleanValue() == false)
						return true; // already logged out
				}

				String p = (String)a.getValue("SESSION_PROVIDER");
				String t = (String)a.getValue("SESSION_TYPE");
				if (p.equalsIgnoreCase("NDS"))
				{
					if (t.equalsIgnoreCase("SERVER"))
					{
						String[] attrsToGet2 = new String[] {"CONN_TREE_NAME"};
						SessionAttrs a2 = s.getAttributes(attrsToGet2);
						if (a2 != null)
						{
							String tn = (String)a2.getValue("CONN_TREE_NAME");
							s = (Session)smgr.getSessionTop(tn.toUpperCase());
						}
					}
				}
			}

			if (s != null)
			{
				Shibboleth sv = (Shibboleth)s.getService
														("com.novell.service.session.xplat.Shibboleth.534154414E");

				sv.unauthenticate();
				s.close();
				return true;
			}
			else
			{
	   			return false;
	   		}
		}
		catch (Exception e1)
		{
			return false;
		}
	}

	/**
	 * Logs name in to the cached tree with the password CpData holds under that name, resolving
	 * the tree first if needed.
	 */
	public static boolean loginToDomain(String name)
	{
		String pass = CpData.getData(name);

		if (NSIAuthenticator.treeName == null)
			getTreeName();

		return loginToDomain(TREE, NSIAuthenticator.treeName, name, pass);
	}

	/**
	 * A null domain type lets the main overload choose TREE or SERVER from the dots in userName.
	 */
	public static boolean loginToDomain(String domainName,
										String userName,
										String password)
	{
		return loginToDomain(null,
							 domainName,
							 null,
							 null,
							 userName,
							 password,
							 null);
	}

	/**
	 * Passes no address and no server name, so a failed login gets the SessionException retry but
	 * no bindery fallback.
	 */
	public static boolean loginToDomain(String domainType,
										String domainName,
										String userName,
										String password)
	{
		return loginToDomain(domainType,
							 domainName,
							 null,
							 null,
							 userName,
							 password,
							 null);
	}

	/**
	 * Passes no server name, so a failed NDS login is never retried over bindery.
	 */
	public static boolean loginToDomain(String domainType,
										String domainName,
										String domainAddress,
										String domainAddressType,
										String userName,
								 	 	String password)
	{
		return loginToDomain(domainType,
							 domainName,
							 domainAddress,
							 domainAddressType,
							 userName,
							 password,
							 null);
	}

	public static boolean loginToDomain(String domainType,
										String domainName,
								 	 	String domainAddress,
								 	 	String domainAddressType,
								 	 	String userName,
								 	 	String password,
								 	 	String serverName)
	{
		String domainNameLocal = null;
		boolean haveDomainAddress = true;
		int useServerAuthentication = 0;
		String binderyUserName = null;
		SessionManager smgr = null;
		boolean useServer = false;

		String domType = null;

		if
		(
			(domainName == null) ||
			(domainName.equals("")) ||
			(userName == null) ||
			(userName.equals(""))
		)
			return false;

		// A null password becomes empty. A non-empty one is upper-cased before every authenticate
		// call, including the retry and the bindery fallback, and before setCpDataForNISetup
		// stores it.
		if (password == null)
			password = "";

		if (!password.equals(""))
			password = password.toUpperCase();

		// All session lookups and logs use the upper-cased domain name.
		domainNameLocal = domainName.toUpperCase();

		if
		(
			(domainAddress == null) ||
			(domainAddress.equals("")) ||
			(domainAddressType == null) ||
			(domainAddressType.equals(""))
		)
		{
			haveDomainAddress = false;
		}

		// A dotted user name forces TREE even when SERVER was asked for, while an undotted name
		// keeps a valid requested type. Examples: ("SERVER", "admin.org") gives TREE, ("SERVER",
		// "admin") gives SERVER and (null, "admin") gives SERVER.
		if
		(
			(domainType != null) &&
			(!domainType.equals("")) &&
			(
				(domainType.equalsIgnoreCase(TREE)) ||
				(domainType.equalsIgnoreCase(SERVER))
			)
		)
		{
			if (userName.indexOf(".") != -1)
				domType = TREE;
			else
				domType = domainType;
		}

		if (domType == null)
		{
			if (userName.indexOf(".") == -1)
				domType = SERVER;
			else
				domType = TREE;
		}

		// Bindery fallback (useServerAuthentication 1) is set up only for a tree login with a
		// server name, using the leaf of the user name.
		if
		(
			(serverName != null) &&
			(!serverName.equals(""))
		)
		{
			if (domType.equalsIgnoreCase(SERVER))
			{
				useServerAuthentication = 0;
			}
			else
			{
				binderyUserName = convertUserNameToBindery(userName);

				if (binderyUserName == null)
					useServerAuthentication = 0;
				else
					useServerAuthentication = 1;
			}
		}

		try
		{
			Session s = null;

			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);


			// Existing sessions for this domain are dropped before the new one is opened.
			clearExistingAuthentications(smgr, domainNameLocal, domType);

			Object sother = null;
			if (domType.equalsIgnoreCase(SERVER))
			{
				sother = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession");
			}
			else
			{
				sother = (Session)smgr.getSessionTop("com.novell.service.session.nds.NDSInitialSession");
			}

			Address da = null;

			if (haveDomainAddress)
			{
				da = getAddressFromData(domainAddress, domainAddressType);

				// An address that does not parse falls back to a lookup by name, and
				// haveDomainAddress is cleared so that diagnostics, the retry and the bindery
				// fallback skip it.
				if (da == null)
				{
					haveDomainAddress = false;
					s = (Session)((Session)sother).getSession(domainNameLocal);
				}
				else
				{
					SessionEnv hti = new SessionEnv();
					hti.put("com.novell.service.session.xplat.DomainAddress",da);
					s = (Session)((Session)sother).getSession(domainNameLocal, hti);
				}
			}
			else
			{
				s = (Session)((Session)sother).getSession(domainNameLocal);
			}

			Shibboleth sv = (Shibboleth)s.getService
											 ("com.novell.service.session.xplat.Shibboleth.534154414E");
			try
			{
				sv.authenticate(userName, password);
			}
			catch (Exception e)
			{
				// Look and see if we passed a warning.

				String msg = e.getMessage();
				// A failure without a message is rethrown unchanged.
				if (msg == null)
					throw e;
				msg = msg.toUpperCase();

				if (msg != null)
				{
					// The message is scanned for three status codes: the keys chosen below tie
					// 89DF to passwordExpired, 89DE to passwordInvalid and 89DC to
					// accountDisabled.
					boolean passwordWarning =
						(msg.indexOf("0X89DF") >= 0) ||
						(msg.indexOf("0X89DE") >= 0) ||
						(msg.indexOf("0X89DC") >= 0);

					if (passwordWarning == false)
					{
						// Error 0x8899 is let through without a warning when the
						// session reports itself as authenticated.
						if (msg.indexOf("0X8899") == -1)
						{
							throw e;
						}
						else
						{
							// The session's own IS_AUTHENTICATED_STATE decides: only an explicit
							// true lets this failure count as success.
							SessionAttrs authAttrs = s.getAttributes(
								new String[]
								{
									"IS_AUTHENTICATED_STATE"
								});
							Boolean authState = (authAttrs == null) ? null :
								(Boolean)authAttrs.getValue("IS_AUTHENTICATED_STATE");

							if ((authState == null) || (!authState.booleanValue()))
							{
								throw e;
							}
						}
					}
					else
					{
						boolean isauthenticated = false;

						// For the warning codes the login succeeds only if the domain reports
						// itself authenticated afterwards, as with the UsedGrace key; the user is
						// told either way.
						isauthenticated = isAuthenticated(domainNameLocal);

						// Put up a dialog unless this is a silent install.

						ToolKit tool = new ToolKit();
						boolean silentMode = tool.isSilentInstall();
						tool.getMsgFile();
						String msgKey = null;

						if (msg.indexOf("0X89DF") >= 0)
						{
							if (isauthenticated)
							{
								msgKey = "AuthenticationSession.passwordExpiredUsedGrace";
							}
							else
							{
								msgKey = "AuthenticationSession.passwordExpired";
							}
						}
						else if (msg.indexOf("0X89DE") >= 0)
						{
							msgKey = "AuthenticationSession.passwordInvalid";
						}
						else
						{
							msgKey = "AuthenticationSession.accountDisabled";
						}

						String finalMessage = myGetMessage(msgKey, userName);
						// In a silent install the message is only logged; otherwise it is also
						// shown over the installer frame.
						if (!silentMode)
						{
							JFrame jf = (JFrame)Driver.getInstance().getDriverUI();
							if (jf == null)
							{
								jf = new JFrame();
							}

							String msgTitle = myGetMessage("AuthenticationSession.passwordTitle");

							MessageBox mb = new MessageBox(jf, msgTitle, finalMessage);
						}

						processLog(finalMessage);

						if (!isauthenticated)
						{
							throw e;
						}
					}
				}
			}

		}
		catch (Exception e)
		{
			// Only a SessionException leads to the single retry; other exceptions go straight to
			// the failure log and the optional bindery fallback.
			if (e instanceof SessionException)
			{
					// Get rid of any messed up connection.
					clearExistingAuthentications(smgr, domainNameLocal, domType);

					// Try once more to authenticate with a fresh session.

					if
					(
						retryLoginToDomain(domType,
										    domainNameLocal,
										    haveDomainAddress,
										    domainAddress,
										    domainAddressType,
										    userName,
										    password) == true
					)
					{
						// A successful retry is recorded the same way as a first-try success.
						logDiagnostics(4, domainNameLocal, domType, haveDomainAddress, domainAddress, domainAddressType, userName, serverName, binderyUserName);

						NSIFileLocationImpl.setDomain(domainNameLocal);

						setCpDataForNISetup(domainNameLocal, domType, userName, binderyUserName, password, useServer, serverName);

						return true;
					}
			}

			logDiagnostics(1, domainNameLocal, domType, haveDomainAddress, domainAddress, domainAddressType, userName, serverName, binderyUserName);

			// The fallback logs in to serverName instead of the tree with the bindery user name.
			// On success it records serverName as the domain and stores the server login for
			// NISetup.
			if (useServerAuthentication == 1)
			{
				processLog("NSIAuthenticator.loginToDomain:NDS login has failed, attempting a bindery connection to server: " + serverName);

				if
				(
					tryBinderyAuthentication(smgr,
										     serverName,
										     binderyUserName,
										     password,
										     haveDomainAddress,
										     domainAddressType,
										     domainAddress) == true
				)
				{
					logDiagnostics(2, domainNameLocal, domType, haveDomainAddress, domainAddress, domainAddressType, userName, serverName, binderyUserName);

					NSIFileLocationImpl.setDomain(serverName);

			   		setCpDataForNISetup(domainNameLocal, domType, userName, binderyUserName, password, true, serverName);

					return true;
				}
				else
				{
					logDiagnostics(3, domainNameLocal, domType, haveDomainAddress, domainAddress, domainAddressType, userName, serverName, binderyUserName);
				}
			}

			// The original exception is reported, not one from the retry or fallback.
			Util.dumpException(e);

			return false;
		}

		// useServer is still false here, so the NISetup data records the domain login, not a
		// server login.
		setCpDataForNISetup(domainNameLocal, domType, userName, binderyUserName, password, useServer, serverName);

		logDiagnostics(4, domainNameLocal, domType, haveDomainAddress, domainAddress, domainAddressType, userName, serverName, binderyUserName);

		NSIFileLocationImpl.setDomain(domainNameLocal);

		return true;
	}

	/**
	 * Logs out of the given domain.
	 * @param domainName The domain to log out of.
	 * @return True if the domain was logged out.
	 */
	public static boolean logoutFromDomain(String domainName)
	{
		// Upper-cases the name, delegates to logOutOfProperDomain, and marks the domain as logged
		// out only when that succeeds; setDomain gets the name in its original casing.
		if
		(
			(domainName == null ) ||
			(domainName.equals(""))
		)
			return false;

		String domainNameLocal = domainName.toUpperCase();

		SessionManager smgr = null;

		boolean rv = false;

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
					"com.novell.service.session.nds.NDSInitialSessionFactory:" +
					"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			smgr = SessionManagerFactory.getSessionManager(env);

			rv = logOutOfProperDomain(smgr, domainNameLocal);
			if (rv)
			{
				NSIFileLocationImpl.setDomain(domainName, false);
			}

			return rv;
		}
		catch (Exception e)
		{
			return false;
		}
	}

   	/**
   	 * Calls setCpDataForNISetup with empty values.
   	 */
	public static void main(String[] args)
   	{


   		// useServer true makes the type SERVER, so an NISetup write stores empty values in
   		// cpdata1, cpdata3, cpdata4 and cpdata7, provided cpdata4 was empty.
   		setCpDataForNISetup ("", "", "", "", "", true, "");
   	}

	/**
	 * Utility method to create the fully distinguished user name. Takes care of
	 * making sure the period between the user name and the context is there.
	 * @param name The user name.
	 * @param context The user context.
	 * @return This fully qualified name.
	 */
	public static String makeFullNdsName(String name,
										  String context)
	{
		if (name == null)
			return null;

		if ((context == null) || context.equals(""))
			return name;

		String fullName = null;
		String fullContext = context;

		// Make sure the user name is a good dotted name (the user name
		// could either end with a dot or not).
		if (!name.endsWith("."))
			fullName = name + ".";
		else
			fullName = name;

		// Example: ("admin.", ".O=Org") gives "admin.O=Org"; an empty context returns the name
		// unchanged, with no dot added.
		if (fullContext.startsWith("."))
			fullContext = fullContext.substring(1);

		fullName = fullName + fullContext;

		return fullName;
	}

	// Looks up a message in the install message file.
	protected static String myGetMessage(String key)
	{
		return myGetMessage(key, null);
	}

	/**
	 * With a user name, the message is formatted with it as the only argument.
	 */
	protected static String myGetMessage(String key, String userName)
	{
		ToolKit tool = new ToolKit();
		PropertiesMsgFile msg = tool.getMsgFile();

		if (userName == null)
		{
			return msg.getMessage(key);
		}
		else
		{
			Object[] msgArg = new Object[]{userName};
			return msg.getMessage(key, msgArg);
		}
	}

	/**
	 * Turns an IPX address into hex text for getAddressFromData. A network number of up to 8
	 * digits is left-padded with zeros, or a 26-character colon form keeps only what comes before
	 * the first colon; either way a fixed 16-digit suffix is appended. Example: "ABCD" becomes
	 * "0000ABCD0000000000010451". Null, empty, a longer plain number or a colon form of another
	 * length give null.
	 */
	public static String normalizeIPXAddress(String address)
	{
		if
		(
			(address == null) ||
			(address.equals(""))
		)
			return null;

		String nipxa = address;
		String nipxaa = null;
		int delimIndex = nipxa.indexOf(":");

		if (delimIndex != -1)
		{
			// Example: "0000ABCD:000000000001:0451" keeps "0000ABCD"; whatever follows the colon
			// is replaced by the fixed suffix.
			if (nipxa.length() != 26)
			{
				System.out.println ("NSIAuthenticator.nominalizeIPXAddress:invalid IPX address format: " + address);
				return null;
			}
			String region = nipxa.substring(0,delimIndex);
			nipxaa = region + "0000000000010451";
		}
		else
		{
			int addrLength = nipxa.length();

			if (addrLength > 8)
			{
				System.out.println ("NSIAuthenticator.nominalizeIPXAddress:invalid IPX address format: " + address);
				return null;
			}

			if (addrLength < 8)
			{
				for (int i=0; i<(8-addrLength); i++)
					nipxa = "0" + nipxa;
			}

			nipxaa = nipxa + "0000000000010451";
		}

		return nipxaa;
	}

	// Information/error logging routine.
	protected static void processLog( 	String message)
	{
		// Write the message to the install log.
		getLogFile();
		Object[] msgArgs = { "", "NSIAuthenticator" };
		NSIAuthenticator ni = new NSIAuthenticator("dummy");
		logFile.writeLogFile(ni, 1, 1, 0, message);
	}

	/**
	 * The second attempt that loginToDomain makes after a SessionException. It builds a new
	 * session manager, opens the session the same way (by address when one parses) and
	 * authenticates. It neither clears sessions nor reads warning codes, and any exception gives
	 * false.
	 */
	private static boolean retryLoginToDomain(String domainType, String domainName, boolean haveAddress, String address, String addressType, String userName, String password)
	{

		try
		{
			SessionEnv env = new SessionEnv();
			env.put("com.novell.service.session.spi.InitialSessionFactory",
				"com.novell.service.session.nds.NDSInitialSessionFactory:" +
				"com.novell.service.session.bindery.BinderyInitialSessionFactory");

			SessionManager smgr = SessionManagerFactory.getSessionManager(env);

			Object sother = null;
			if (domainType.equalsIgnoreCase(SERVER))
			{
				sother = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession");
			}
			else
			{
				sother = (Session)smgr.getSessionTop("com.novell.service.session.nds.NDSInitialSession");
			}

			Session s = null;

			Address da = null;

			if (haveAddress)
			{
				da = getAddressFromData(address, addressType);

				if (da == null)
				{
					s = (Session)((Session)sother).getSession(domainName);
				}
				else
				{
					SessionEnv hti = new SessionEnv();
					hti.put("com.novell.service.session.xplat.DomainAddress",da);
					s = (Session)((Session)sother).getSession(domainName, hti);
				}
			}
			else
			{
				s = (Session)((Session)sother).getSession(domainName);
			}

			Shibboleth sv = (Shibboleth)s.getService("com.novell.service.session.xplat.Shibboleth.534154414E");

			sv.authenticate(userName, password);

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Acts only when startedByNISetup is true and cpdata4 is still empty, so the first recorded
	 * login sticks and later ones are ignored. It stores the password in cpdata1, the user in
	 * cpdata2 for a tree or cpdata3 otherwise, and the domain or server in cpdata4, then deletes
	 * cpdata5 and cpdata6.
	 */
	private static void setCpDataForNISetup(String domainName,
											String domType,
											String userName,
											String binderyUserName,
											String password,
											boolean useServer,
											String serverName)
	{
		if (startedByNISetup() == false)
			return;

		CpDataNLM cpd = null;
		try
		{
			waitForCpDataNlmToLoad();
			cpd = (CpDataNLM)Class.forName("unnamed.CPDataJV").newInstance();
		}
		catch (Throwable t)
		{
			cpd = null;
		}
		if (cpd != null)
		{
			String dn = cpd.CPDataGet("cpdata4");

			if
			(
				(dn == null) ||
				(dn.equals(""))
			)
			{
				cpd.CPDataSet("cpdata1", password);

				String du = null;
				String dt = null;
				String dn1 = null;

				// A bindery fallback records the server and the bindery user with type SERVER in
				// place of the tree login.
				if (useServer)
				{
					du = binderyUserName;
					dt = SERVER;
					dn1 = serverName;
				}
				else
				{
					du = userName;
					dt = domType;
					dn1 = domainName;
				}

				if (dt.equalsIgnoreCase(TREE))
				{
					cpd.CPDataSet("cpdata2", du);
				}
				else
				{
					cpd.CPDataSet("cpdata3", du);
				}

				cpd.CPDataSet("cpdata4", dn1);

				cpd.CPDataDelete("cpdata5");
				cpd.CPDataDelete("cpdata6");

				// For a tree, cpdata7 gets serverName only when one was given; for a server it
				// repeats the cpdata4 value. getAddressIfAvailable compares domain names against
				// both.
				if (dt.equalsIgnoreCase(TREE))
				{
					if
					(
						(serverName != null) &&
						(!serverName.equals(""))
					)
						cpd.CPDataSet("cpdata7", serverName);
				}
				else
				{
					cpd.CPDataSet("cpdata7", dn1);
				}
			}
		}
	}

	public static void setLoginTitle(String title)
	{
		loginTitle = title;
	}

	/**
   	 * Sets the server context for this class. This way the caller does not need to call
   	 * getServerContext, if he simply wants to store it. If this member is null,
   	 * getServerContext looks it up based on the member value serverName.
   	 */
	public void setServerContext(String serverContext)
   	{
   		NSIAuthenticator.serverContext = serverContext;
   	}

   	/**
   	 * Static match for setServerContext.
   	 */
	public static void setServerContextVariable(String serverContext)
   	{
   		NSIAuthenticator.serverContext = serverContext;
   	}

   	/**
   	 * Sets the server name for this class.
   	 */
	public void setServerName(String serverName)
   	{
   		// A server name set here stops the JNDI helpers from asking for the native host name.
   		NSIAuthenticator.serverName = serverName;
   	}

   	/**
   	 * Static match for setServerName.
   	 */
	public static void setServerNameVariable(String serverName)
   	{
   		NSIAuthenticator.serverName = serverName;
   	}

	/**
   	 * Sets the tree name for this class. This way the caller does not need to call
   	 * getTreeName, if he simply wants to store it.
   	 */
	public void setTreeName(String treeName)
   	{
   		// A non-null tree name set here is returned by getTreeName without reading the response
   		// file or any session.
   		NSIAuthenticator.treeName = treeName;
   	}

   	/**
   	 * Static match for setTreeName.
   	 */
	public static void setTreeNameVariable(String treeName)
   	{
   		NSIAuthenticator.treeName = treeName;
   	}

	private static boolean startedByNISetup()
	{
		if (new ToolKit().getStartType() == 3)
			return true;
		else
			return false;
	}

	/**
	 * Clears any existing session for serverName, opens a bindery session to it (by address when
	 * one parses) and authenticates; any failure is dumped and gives false.
	 */
	private static boolean tryBinderyAuthentication(SessionManager smgr,
													String serverName,
													String userName,
													String password,
													boolean haveDomainAddress,
													String domainAddressType,
													String domainAddress)
	{
		try
		{
			clearExistingAuthentications(smgr, serverName, SERVER);

			Session session = null;
			Object sother = (Session)smgr.getSessionTop("com.novell.service.session.bindery.BinderyInitialSession");
			Address da = null;

			if (haveDomainAddress)
			{
				da = getAddressFromData(domainAddress, domainAddressType);

				if (da == null)
				{
					haveDomainAddress = false;
					session = (Session)((Session)sother).getSession(serverName);
				}
				else
				{
					SessionEnv env = new SessionEnv();
					env.put("com.novell.service.session.xplat.DomainAddress",da);
					session = (Session)((Session)sother).getSession(serverName, env);
				}
			}
			else
			{
				session = (Session)((Session)sother).getSession(serverName);
			}

			Shibboleth sv = (Shibboleth)session.getService("com.novell.service.session.xplat.Shibboleth.534154414E");

			sv.authenticate(userName, password);

			return true;
		}
		catch (Exception e)
		{
			Util.dumpException(e);
			return false;
		}
	}

	/**
	 * Only on OS type 1, and only when cpdata.nlm is not already loaded, runs the "load cpdata"
	 * command through Runtime.exec and returns right after starting it; a failure to start the
	 * command is ignored.
	 */
	private static void waitForCpDataNlmToLoad()
	{
		if (Util.getOSType() != 1)
		{
			return;
		}

		if ( true == new NINativeRoutines().isSharedLibraryLoaded("cpdata.nlm" ))
		{
			return;
		}

		try
		{
			Runtime.getRuntime().exec("load cpdata");
		}
		catch (Exception e)
		{
		}

		return;
	}
}
