package com.novell.application.install.imanager;

import com.novell.nps.serviceProviders.PortalModule;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.nps.serviceProviders.ZipOps;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

/**
 *	This class is a global utility class that is shared among the classes of the iManager Install
 *  ZPM.
 */
public class Utils
{
	/**
	 * All state is static, so every caller in the JVM shares one install location, one set of
	 * server and admin values and one proxy. init must run before any method that reads
	 * m_installLocation.
	 */
	private static transient InstallProduct m_installProduct;
	private static transient InstallLocation m_installLocation;
	private static transient String  m_sServerName = null;
	private static transient String  m_sApachePort = null;
	private static transient String  m_sApachePortNonSecure = null;
	private static transient String  m_sApacheIPAddress = null;
	private static transient String  m_sApacheIPAddressNonSecure = null;
	private static transient String  m_sServerIPAddress = null;
	private static transient String  m_sLdapServerContext = null;
	private static transient String  m_sServerContext = null;
	private static transient String  m_sTreeName = null;
	private static transient String  m_sLdapAdminUser = null;
	private static transient String  m_sLdapAdminContext = null;
	private static transient String  m_sAdminUser = null;
	private static transient String  m_sAdminUserFullContext = null;
	private static transient String  m_sAdminPass = null;
	private static transient String  m_sEdirVersion = null;
	/**
	 * True only while the five-argument modifySystemFile runs.
	 */
	private static transient boolean m_bUninstall = false;
	private static transient ServerProxy m_serverProxy = null;
	/**
	 * Attempt count, shared by the LDAP bind loop and the stop loop in stopTomcat.
	 */
	private static final int NUMBER_OF_LDAP_RETRY = 2;
	/**
	 * In milliseconds: a 30 second pause after each failed LDAP bind.
	 */
	private static final int WAIT_TIME_FOR_LDAP = 30000;
	/**
	 * In seconds; delay() multiplies it by 1000.
	 */
	private static final int OVERALL_DEFAULT_DELAY = 0;
	/**
	 * In milliseconds: 10 seconds between port checks in stopTomcat.
	 */
	private static final int TOMCAT_WAIT_TIME = 10000;

	/**
	 *	Generic wrapper for logging
	 */
	public static void log(String string)
	{
		System.out.println("iManager 2.7: " + string);
	}

	/**
	 *	Initializer.
	 *	@param installProduct				- Reference to the product
	 */
	public static void init(InstallProduct installProduct)
	{
		m_installProduct = installProduct;
		try
		{
			// Uses the first destination location. If reading it fails, the exception is only
			// printed and the previous location remains.
			setInstallLocation((InstallLocation)((InstallNode)m_installProduct).getDestinationLocation(0));
		}
		catch (InstallException ie)
		{
			ie.printStackTrace();
		}
	}

	/**
	 *	Sets the install location and takes the server name from it.
	 *	@param location				- The install location
	 */
	public static void setInstallLocation(InstallLocation location)
	{
		m_installLocation = location;
		// Always overwrites the server name, including one cached by getServerInformation.
		m_sServerName = m_installLocation.getServerName();
	}

	/**
	 *	Determines if the install is a remote install.
	 *
	 * @return boolean                		- Indicates if the install is remote
	 */
	public static boolean isRemoteInstall()
	{
		try
		{
			// If getFileLocation gives nothing, getFileLocationObject is tried. No location at
			// all, or an InstallException, counts as a local install.
			FileLocation fileLocation = m_installLocation.getFileLocation();
			if (fileLocation == null)
			{
				fileLocation = m_installLocation.getFileLocationObject();
			}
			if (fileLocation == null)
			{
				return false;
			}
			return !fileLocation.isLocalPath();
		}
		catch (InstallException ie)
		{
			ie.printStackTrace();
			return false;
		}
	}

	/**
	 *	Returns true if the product is being installed as
	 *  a component of another product; false if it is being
	 *  installed as a base-level product.
	 */
	public static boolean isIntegratedInstall()
	{
		// Looks two levels up. The install counts as integrated only when the grandparent exists
		// and is not the bundle named below, compared ignoring case.
		InstallNodeProxy proxy = ((InstallContainer)m_installProduct).getParent(0);
		if (proxy != null)
		{
			InstallObjectProxy ip = proxy.getParent(0);
			if (ip != null && !ip.getName().equalsIgnoreCase("iManagerBundle"))
			{   //then integrated
				return true;
			}
			else
			{	//Not integrated
				return false;
			}
		}
		return false;
	}

	/**
	 * Get the OS version.
	 *
	 * @return String                		- Version of the building blocks
	 */
	public static String getOSVersion()
	{
		String osVersion = "";
		osVersion = Util.getOSVersion();
		// Starts from the installer machine's version. For a remote install, the server's "SPACK"
		// entry replaces it when the database opens and the entry is found.
		if (isRemoteInstall() && m_sServerName != null)
		{
			NInPDB PDBfile = new NInPDB(m_sServerName);
			if ( PDBfile.open() == 0 )
			{
				if ( PDBfile.getProductInfo("SPACK") == 0 )
				{
					osVersion = PDBfile.getStringProductVersion();
				}
				if ( PDBfile.close() != 0 )
				{
					log("Could not close PDB database");
				}
			}
		}
		return osVersion;
	}

	/**
	 * Initializes the server proxy class for working with a NetWare server.
	 */
	public static void initServerProxy()
	{
		initServerProxy(false);
	}

	/**
	 * Initializes the server proxy class for working with a NetWare server.
	 */
	public static void initServerProxy(boolean force)
	{
		// The proxy is opened once and reused. Pass force to open a new one.
		if (m_serverProxy == null || force)
		{
			try
			{
				new RemoteNLMProxy(m_sServerName);
			}
			catch (InstallException ie)
			{
				ie.printStackTrace();
			}
			m_serverProxy = ServerProxy.open(m_sServerName,null);
		}
	}

	/**
	 * Fixes the user to make sure that it is not a relative name.
	 * @param user - user name to check
	 * @return user - user name that is fixed if needed
	 */
	private static String fixUpNDSUser (String user)
	{
		// Drops a leading dot and, in each part, any type prefix up to '=', keeping the dotted
		// form. ".cn=admin.o=org" becomes "admin.org". A one-part name such as "cn=admin" is
		// returned as it is, apart from the leading dot. A part ending in '=' keeps its prefix.
		String fixedUser = "";

		if (user.startsWith("."))
			user = user.substring(1);

		StringTokenizer token = new StringTokenizer(user, ".");
		if (token.countTokens() == 1)
			return user;
		while (token.hasMoreTokens())
		{
			String sName = token.nextToken();
			int loc = sName.indexOf('=');
			if ( loc != -1 && (loc+1) < sName.length())
			{
				sName = sName.substring(loc+1);
			}
			if (token.hasMoreTokens())
				sName += ".";
			fixedUser += sName;
		}
		if (fixedUser.length() == 0)
			return user;
		return fixedUser;
	}

	/**
	 *	Attempts to identify the user login information for
	 *		the IAuthenticator and authenticates.
	 *		If the authentication fails the user gets prompted
	 *      again for a new login.
	 *
	 * @return boolean                	- True if authenticated, false otherwise
	 */
	public static boolean authenticate()
	{
		boolean authenticated = true;
		NSIAuthenticator.setServerNameVariable(m_sServerName);
		NSIAuthenticator launcher = new NSIAuthenticator();
		// The full name is kept for the credential lookup in getAdminInformation. Only the
		// shortened form goes into m_sAdminUser.
		m_sAdminUserFullContext = launcher.getUserWithAdminRights(null, null);
		m_sAdminUser = (m_sAdminUserFullContext == null) ? null : fixUpNDSUser(m_sAdminUserFullContext);
		if (m_sAdminUser == null)
			return false;
		log("Getting server information");
		// getServerInformation must run before getAdminInformation. The admin name is converted by
		// getTypedNDSName, whose URL uses the tree name cached here.
		if (!getServerInformation())
			return false;
		log("Getting admin information");
		if (!getAdminInformation())
			return false;
		return authenticated;
	}

	/**
	 * Gets information about the server e.g. ipaddress, tree, etc
	 */
	public static boolean getServerInformation()
	{
		return getServerInformation(true);
	}

	/**
	 * Gets information about the server e.g. ipaddress, tree, etc
	 */
	public static boolean getServerInformation(boolean doTree)
	{
		if (doTree)
		{
			log("Getting tree information");
			// Each value is fetched only while still null, so once set it is kept for the life of
			// the JVM.
			if ( m_sTreeName == null )
			{
				m_sTreeName = m_installLocation.getTreeName();
			}
			if ( m_sServerContext == null )
			{
				m_sServerContext = m_installLocation.getServerContext();
			}
			// A server context wrapped in double quotes has them removed before conversion.
			if ( m_sServerContext.startsWith("\"") && m_sServerContext.endsWith("\""))
			{
				m_sServerContext = m_sServerContext.substring(1,m_sServerContext.length()-1);
			}
		}
		if (m_sServerName == null)
		{
			m_sServerName = m_installLocation.getServerName();
		}
		log("Server name is: " + m_sServerName);
		log ("Get the server IP address");
		if (m_sServerIPAddress == null)
		{
			m_sServerIPAddress = getIPAddress();
		}
		// When no lookup yields an address, the loopback address is used so later URLs and paths
		// still have a host.
		if (m_sServerIPAddress == null)
		{
			m_sServerIPAddress = "127.0.0.1";
		}
		log("Server IP address is: " + m_sServerIPAddress);
		// The LDAP server context is built only when tree information was requested, because the
		// conversion needs the tree name.
		if (doTree && m_sLdapServerContext == null)
		{
			String serverContext = getTypedNDSName(m_sServerContext);
			m_sLdapServerContext = formatNDStoLDAP(serverContext);
		}

		log("Server Name: " + m_sServerName);
		log("Server Context: " + m_sServerContext);
		log("Tree Name: " + m_sTreeName);
		log("Server IP Address: " + m_sServerIPAddress);
		log("Ldap Server Context: " + m_sLdapServerContext);
		return true;
	}

	/**
	 * Gets information about the admin user
	 */
	private static boolean getAdminInformation()
	{
		// The password is read from the stored credentials of the full admin name
		if (m_sAdminUser != null)
			m_sAdminPass = CpData.getData(m_sAdminUserFullContext);
		m_sLdapAdminUser = m_sAdminUser;
		if (m_sLdapAdminUser.startsWith("."))
		{
			m_sLdapAdminUser = m_sLdapAdminUser.substring(1);
			m_sAdminUser = m_sLdapAdminUser;
		}

		// During an uninstall, the LDAP user keeps the dotted NDS form and the LDAP admin context
		// is not set.
		if (!m_bUninstall)
		{
			// Example: "admin.org" is typed as "cn=admin.o=org", becomes "cn=admin,o=org", and
			// gives the context "o=org".
			String adminUser = getTypedNDSName(m_sLdapAdminUser);
			m_sLdapAdminUser = formatNDStoLDAP(adminUser);
			m_sLdapAdminContext = getContextFromFullUserName(m_sLdapAdminUser);
		}
		log("Admin User: " + m_sAdminUser);
		log("Ldap Admin User: " + m_sLdapAdminUser);
		log("Ldap Admin Context: " + m_sLdapAdminContext);

		return true;
	}


	/**
	 * gets the IP address for the current server
	 */
	private static String getIPAddress()
	{
		initServerProxy();
		String foundIpAddr = null;
		if (foundIpAddr == null || foundIpAddr.length() == 0)
		{
			// Lookup order is the host names reported by the proxy, then the proxy's primary IP
			// address, then a Java name lookup of the server name. Each later step runs only when
			// the earlier one gives null or an empty string.
			foundIpAddr = getIPAddressUsingServerProxy();
			if (foundIpAddr == null || foundIpAddr.length() == 0)
			{
				foundIpAddr = getIPAddressThroughNIS();
				if (foundIpAddr == null || foundIpAddr.length() == 0)
				{
					foundIpAddr = getIPAddressThroughJava();
				}
			}
		}
		return foundIpAddr;
	}

	private static String getIPAddressThroughNIS()
	{
		String ipAddr = null;
		try
		{
			ipAddr = m_serverProxy.getPrimaryIpAddress();
		}
		catch (Exception exeception)
		{
			exeception.printStackTrace();
		}
		return ipAddr;
	}

	private static String getIPAddressThroughJava()
	{
		String ipAddr = null;
		try
		{
			ipAddr = InetAddress.getByName(m_sServerName).getHostAddress();
		}
		catch (UnknownHostException unknownhostexception)
		{
			 unknownhostexception.printStackTrace();
		}
		return ipAddr;
	}

	private static String getIPAddressUsingServerProxy()
	{
		String hostName = null;
		String ipAddress = null;
		if (m_serverProxy != null)
		{
			try
			{
				Vector hostNames = m_serverProxy.getAllHostNames();
				if (hostNames != null && hostNames.size() != 0)
				{
					// Only the first entry is split on whitespace. Its first token is taken as the
					// IP address and its second as the host name. If that yields no address and
					// more entries exist, the last entry is tried the same way.
					Vector v = parseHostNames((String)hostNames.elementAt(0), true);
					if (v != null)
					{
						if (v.size() > 0)
							ipAddress = (String)v.elementAt(0);
						if (v.size() > 1)
							hostName = (String)v.elementAt(1);
					}
					if ((ipAddress == null || ipAddress.equals("")) && hostNames.size() > 1)
					{
						v = parseHostNames((String)hostNames.elementAt(hostNames.size() - 1), true);
						if (v.size() > 0)
							ipAddress = (String)v.elementAt(0);
						if (v.size() > 1)
							hostName = (String)v.elementAt(1);
					}
				}
			}
			catch (Exception e)
			{
				log("getAllHostNames: exception");
				e.printStackTrace();
			}
			log("serverName - " + m_sServerName + ", primaryHostName - " + hostName + ", primaryIPAddress - " + ipAddress);
		}
		return ipAddress;
	}

	private static Vector parseHostNames(String names, boolean bSpaceSeparated)
	{
		// Returns null, not an empty Vector, both for null input and for input without tokens.
		Vector v = null;
		if (names == null)
			return null;
		StringTokenizer st;
		if (!bSpaceSeparated)
			st = new StringTokenizer(names, "\n");		 //TokenListener is split by '\n'
		else
			st = new StringTokenizer(names);		 //Host name are split by ' \n'
		try
		{
			while (st.hasMoreTokens())
			{
				if (v == null)
					v = new Vector();
				String s = st.nextToken();
				v.addElement(s);
			}
		}
		catch (NoSuchElementException noelementexception)
		{
			log(noelementexception.getLocalizedMessage());
			v = null;
		}
		return v;
	}


	/**
	 * gets the context based on the userFullName
	 */
	private static String getContextFromFullUserName(String userFullName)
	{
		// Returns everything after the first comma: "cn=admin,o=org" gives "o=org". A name without
		// a comma gives an empty string.
		int index = userFullName.indexOf(',');
		if (index != -1)
			return userFullName.substring(index + 1);
		else
			return "";
	}

	/**
	 * converts an untyped NDS name to a typed one.
	 */
	private static String getTypedNDSName(String untypedName)
	{
		String typedName = untypedName;
		String ndsURL = "nds://" + m_sTreeName + "/" + untypedName;
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, ndsURL);
		// With typeless names off, getNameInNamespace returns the name with its type prefixes. If
		// the lookup fails, the input is returned unchanged.
		env.put("java.naming.nds.typelessNames", new Boolean ("false"));
		InitialDirContext dirContext = null;
		try
		{
			dirContext = new InitialDirContext(env);
			typedName = dirContext.getNameInNamespace();
		}
		catch(NamingException e)
		{
			log("Problem converting to an NDS typeful name");
			e.printStackTrace();
		}
		finally
		{
			if (dirContext != null)
			{
				try { dirContext.close(); } catch (NamingException e) { e.printStackTrace(); }
			}
		}

		return typedName;
	}

	/**
	 * this method converts NDS name to LDAP name
	 */
	private static String formatNDStoLDAP(String ndsName)
	{
		// Every dot becomes a comma: "cn=admin.o=org" becomes "cn=admin,o=org".
		return ndsName.replace('.', ',');
	}

	/**
	 * Takes care of the certificate creation
	 */
	public static void processCert(String certPath, String certPass, String certAlias)
	{
		log("Importing the certificate into cacerts");
		// The certificate path goes through getRealPath, so for a remote install the keystore is
		// edited over the server share.
		String ret[] = getRealPath(certPath);
		File certFileObj = new File(ret[0], ret[1]);
		try
		{
			if (m_bUninstall)
			{
				removeCert(certFileObj, certPass, certAlias);
			}
			else
			{
				importCert(certFileObj, exportCert(), certPass, certAlias);
				// Points JSSE at the updated keystore for this JVM. The default trust store is
				// read when the default SSL context is first created, so this must happen before
				// the first SSL connection, such as the LDAPS bind in authenticateSecureLdap.
				System.setProperty("javax.net.ssl.trustStore", certFileObj.getPath());
			}
		}
		catch (InstallException iex)
		{
			log("Unable to import the certificate into the cacerts file!");
			iex.printStackTrace();
		}
	}

	/**
	 * Exports a certificate from NDS.
	 *
	 * @return byte[]                	- Certificate in byte array format.
	 */
	private static byte[] exportCert()
	{
		byte[]			newCertBuf = null;
		Hashtable 		environment = new Hashtable();
		DirContext 		dirContext = null;
		NamingEnumeration 	searchResults = null;
		NamingEnumeration 	trustedCertsAttrs = null;
		NamingEnumeration 	crossCertsAttrs = null;
		Attribute         	attributeValues = null;
		Attribute			crossAttributeValues;
		Attributes 			retrievedAttributes;
		Attributes 			crossCertsRetrieved;
		SearchControls    	ctrls = new SearchControls();
		Object            	o, oCert;
		String n;

		try
		{
			environment.put(Context.INITIAL_CONTEXT_FACTORY,
								"com.novell.service.nds.naming.NdsInitialContextFactory");
			environment.put(Context.PROVIDER_URL, m_sTreeName);

			dirContext = new InitialDirContext(environment);

			// Searches only the entries directly under the tree root for one named Security.
			ctrls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

			searchResults = dirContext.search("", "(cn=Security)", ctrls);
			while (searchResults != null && searchResults.hasMore())
			{
				SearchResult sr = (SearchResult)searchResults.next();
				n = sr.getName();
				retrievedAttributes = dirContext.getAttributes(n);
				o = null;
				if (retrievedAttributes != null)
				{
					// Of all values of this attribute, and later of the cross certificate pair,
					// only the last one returned is kept.
					attributeValues = retrievedAttributes.get("NDSPKI:Tree CA DN");
					if (attributeValues != null)
					{
						trustedCertsAttrs = attributeValues.getAll();
						while (trustedCertsAttrs.hasMoreElements())
						{
							o = trustedCertsAttrs.nextElement();
						}
					}
				}
				if (o == null)
					continue;
				crossCertsRetrieved = null;
				crossAttributeValues = null;
				crossCertsRetrieved = dirContext.getAttributes(((NdsDistinguishedName)o).getDistinguishedName());
				if (crossCertsRetrieved != null)
				{
					crossAttributeValues = crossCertsRetrieved.get("Cross Certificate Pair");
					if (crossAttributeValues != null)
					{
						oCert = null;
						crossCertsAttrs = crossAttributeValues.getAll();
						while (crossCertsAttrs.hasMoreElements())
						{
							oCert = crossCertsAttrs.nextElement();
						}
						if (oCert != null)
						{
							newCertBuf = new byte[((NdsOctetString)oCert).getLength()];
							newCertBuf = ((NdsOctetString)oCert).getOctetString();
						}
					}
				}
			}
		}
		catch (NamingException ne)
		{
			log("Naming exception: "+ne);
			ne.printStackTrace();
		}
		finally
		{
			if (dirContext != null)
			{
				try { dirContext.close(); } catch (NamingException e) { e.printStackTrace(); }
			}
		}

		// Null when no certificate value was found or a NamingException occurred. importCert then
		// writes nothing.
		return newCertBuf;
	}

	/**
	 * This is where the cert is really imported.
	 *
	 */
	private static void importCert(File certPasswordFile, byte[] exportCert, String certPass, String certAlias)
		throws InstallException
	{
		try
		{
			InputStream inFS = null;
			// When the keystore file does not exist, load receives null and starts an empty
			// keystore, which is then written to a new file.
			if (certPasswordFile.exists())
			{
				inFS = new FileInputStream(certPasswordFile);
			}
			// The same password opens the existing keystore and protects the rewritten one.
			char[] pass = new char[certPass.length()];
			certPass.getChars(0, certPass.length(), pass, 0);
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate cert = null;
			// Without certificate bytes nothing is written, and the keystore file is left as it
			// was.
			if (exportCert == null || exportCert.length <= 0)
			{
				log("Error: Unable to get the Trusted Root Cert during the export process.");
				if (inFS != null)
				{
					inFS.close();
				}
				return;
			}
			ByteArrayInputStream trInFS = new ByteArrayInputStream(exportCert);
			if (trInFS != null)
			{
				cert = cf.generateCertificate(trInFS);	//for Trusted Root
			}
			else
			{
				log("Error: Unable to create an in stream for the Trusted Root Cert import process.");
				return;
			}
			ks.load(inFS,pass);
			if (cert == null)
			{
				log("Error: Unable to create the Trusted Root Cert during the import process.");
				return;
			}
			// A trusted certificate entry with the same alias is replaced.
			ks.setCertificateEntry(certAlias, cert);
			// The input stream must be closed before the same file is opened for writing, because
			// FileOutputStream truncates it.
			if (inFS != null)
			{
				inFS.close();
			}
			OutputStream outFS = null;
			outFS = new FileOutputStream(certPasswordFile);
			if (outFS != null)
			{
				ks.store(outFS,pass);
				outFS.close();
			}
			else
			{
				log("Error: Unable to create an out stream for the Trusted Root Cert import process.");
			}
		}
		catch (FileNotFoundException ex)
		{
			log("File Not Found exception: "+ex);
			// Only a file that cannot be opened reaches the caller, as an InstallException. All
			// other failures are logged and the method returns normally.
			throw new InstallException(ex);
		}
		catch (KeyStoreException ex)
		{
			log("Key Store exception: "+ex);
			ex.printStackTrace();
		}
		catch (CertificateException ex)
		{
			log("Certificate exception: "+ex);
			ex.printStackTrace();
		}
		catch (NoSuchAlgorithmException ex)
		{
			log("No Such Algorithm exception: "+ex);
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			log("IO exception: "+ex);
			ex.printStackTrace();
		}
	}

	/**
	 * This is where the cert is removed.
	 */
	private static void removeCert(File certPasswordFile, String certPass, String certAlias)
		throws InstallException
	{
		try
		{
			// The keystore file must exist. Unlike importCert, a missing file is only logged here,
			// not thrown.
			InputStream inFS = new FileInputStream(certPasswordFile);
			char[] pass = new char[certPass.length()];
			certPass.getChars(0, certPass.length(), pass, 0);
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(inFS,pass);
			ks.deleteEntry(certAlias);
			// Closed before the file is reopened and truncated for the rewrite.
			inFS.close();
	 		OutputStream outFS = null;
			outFS = new FileOutputStream(certPasswordFile);
			if (outFS != null)
			{
				ks.store(outFS,pass);
				outFS.close();
			}
			else
			{
				log("Error: Unable to create an out stream for the Trusted Root Cert import process.");
			}
		}
		catch (FileNotFoundException ex)
		{
			log("File Not Found exception: "+ex);
			ex.printStackTrace();
		}
		catch (KeyStoreException ex)
		{
			log("Key Store exception: "+ex);
			ex.printStackTrace();
		}
		catch (CertificateException ex)
		{
			log("Certificate exception: "+ex);
			ex.printStackTrace();
		}
		catch (NoSuchAlgorithmException ex)
		{
			log("No Such Algorithm exception: "+ex);
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			log("IO exception: "+ex);
			ex.printStackTrace();
		}
	}

	/**
	 * get the jvm version
	 */
	public static String getJavaVersion ()
	{
		String version = "";

		// If the proxy is missing or the query fails, an empty string is returned.
		if ( isRemoteInstall() )
		{
			//get it from the version of java.nlm
			initServerProxy();
			if ( m_serverProxy != null )
			{
				int[] vers = null;
				try
				{
					// Remotely, the version comes from the version numbers of java.nlm. With two
					// or more numbers only the second is used, split into tens and units, so {1,
					// 42} gives "4.2". A single number is used as it is.
					vers = m_serverProxy.getNLMVersion("java.nlm");
					if ((vers.length >= 1))
						version = "" + (vers[0]);
					if ((vers.length >= 2))
						version = "" + (vers[1]/10)+"."+(vers[1]%10);
				}
				catch (InstallException ie)
				{
					ie.printStackTrace();
				}
			}
		}
		else
		{
			version = System.getProperty("java.version");
		}
		return version;
	}

	/**
	 * in order to authenticate and get the version, we authenticate to
	 * the ldap server.
	 */
	public static boolean authenticateSecureLdap ()
	{
		boolean authenticated = false;

		InstallLocale language = null;
		PropertiesMsgFile msgFile = null;
		PleaseWaitBox waitWindow = null;
		language = new InstallLocale();
		msgFile = new PropertiesMsgFile(language, "imanager");
		waitWindow = new PleaseWaitBox(msgFile.getMessage("extend.waitTitle"),
			msgFile.getMessage("extend.waitLDAPText"));
		waitWindow.setVisible(true);

		Hashtable env = null;
		env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
			"com.sun.jndi.ldap.LdapCtxFactory");
		env.put("java.naming.ldap.derefAliases", "never");
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		// The bind goes to LDAPS port 636 on the server's IP address. authenticate must have set
		// the address, LDAP user and password, and the trust store from processCert must already
		// be in place.
		env.put(Context.PROVIDER_URL, "ldap://"+m_sServerIPAddress+":636");
		env.put(Context.SECURITY_PROTOCOL, "ssl");
		env.put(Context.SECURITY_PRINCIPAL, m_sLdapAdminUser);
		env.put(Context.SECURITY_CREDENTIALS, m_sAdminPass);

		// At most NUMBER_OF_LDAP_RETRY (2) binds. The 30 second wait follows every failed attempt,
		// including the last, so a complete failure takes about 60 seconds plus the bind times.
		for (int i = 0; i < NUMBER_OF_LDAP_RETRY; i++)
		{
			InitialLdapContext initialldapcontext = null;
			try
			{
				log("Trying to authenticate to ldap");
				initialldapcontext = new InitialLdapContext(env, null);
				authenticated = true;
				// get the version string on eDirectory
				Attributes a = initialldapcontext.getAttributes("", new String[] { "vendorVersion" });
				Attribute vv = a.get("vendorVersion");
				if (vv != null)
				{
				try
					{
						m_sEdirVersion = (String)vv.get();
					}
					catch (ClassCastException ccex)
					{
						// The value may come back as bytes, so convert it
						byte b[] = (byte[])vv.get();
						// The bytes are decoded with the platform default charset.
						m_sEdirVersion = new String(b);
					}
				}
				log("eDirectory version - " + m_sEdirVersion);
				// Done and we did authenticated successfully so always break
				break;
			}
			catch (NamingException ncex)
			{
				log(ncex.getLocalizedMessage());
				// we usually need to wait a little bit before ldap is available, so don't
				// break out of this loop yet.
			}
			finally
			{
				if (initialldapcontext != null)
				{
					try { initialldapcontext.close(); } catch (NamingException e) { log(e.getLocalizedMessage()); }
				}
			}
			try {
				log("Waiting " + WAIT_TIME_FOR_LDAP/1000 + " seconds before trying to login again to ldap");
				Thread.currentThread().sleep(WAIT_TIME_FOR_LDAP);
			}
			catch (InterruptedException ex)
			{
				log(ex.getLocalizedMessage());
			}
		} // for i over number of retries

		waitWindow.dispose();
		return authenticated;
	}

	public static String getEdirVersion()
	{
		String shortVersionString = "";
		if (m_sEdirVersion != null)
		{
			// Returns the text inside the last pair of parentheses: "name (1.2.3)" gives "1.2.3".
			// The result is an empty string when no version was read or there are no parentheses.
			int openIndex = m_sEdirVersion.lastIndexOf('(');
			int closeIndex = m_sEdirVersion.lastIndexOf(')');
			if (openIndex != -1 && closeIndex != -1)
			{
				shortVersionString = m_sEdirVersion.substring(openIndex+1, closeIndex);
				log(shortVersionString);
			}
		}
		return shortVersionString;
	}

	/**
	 *	Is this product selected to be installed
	 *
	 * @param requiredProductName		- Name of the required product
	 */
	private static boolean isProductSelectedForInstall(String requiredProductName)
	{
		try
		{
			Driver d = Driver.getInstance();
			//try and find an installNode with the matching name
			InstallNodeProxy requiredProduct = null;
			// A name missing from the shipping profile, or any Throwable, counts as not selected.
			if ((requiredProduct = Profile.findNode(d.getShippingProfile(), requiredProductName)) == null)
			{
				return false;
			}
			else
			{//we will return the selected state
				log(requiredProductName + " node found returning state: " + requiredProduct.selected());
				return requiredProduct.selected();
			}
		}
		catch (Throwable t)
		{
			log("An unexpected error occured");
			return false;
		}
	}

	/**
	 *	Check to see if the product is already installed
	 *
	 * @param requiredProductName		- The name of the required product to check
	 */
	private static boolean isProductInInstalledProfile(String requiredProductName)
	{
		try
		{
			Driver d = Driver.getInstance();
			//try and find an installNode with the matching name
			InstallNodeProxy requiredProduct = null;
			log("About to check installed profile to see if " + requiredProductName + " is installed.");
			// Presence in the installed profile counts as installed, without checking a selected
			// state. Any Throwable counts as not installed.
			if ((requiredProduct = Profile.findNode(d.getInstalledProfile(m_installLocation), requiredProductName)) == null)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (Throwable t)
		{
			log("An unexpected error occured");
			return false;
		}
	}

	/**
	 *	Display a message about an error with a required dependent product
	 *
	 * @param messageID		- The ID of the message
	 * @param boxType		- The type of the message box
	 */
	public static boolean showProductDependenceMessage(String messageID, int boxType)
	{
		try
		{
			//Load the localized resource strings
			InstallLocale language = new InstallLocale();
			PropertiesMsgFile msgFile = new PropertiesMsgFile(language, "imanager");
			String msg = msgFile.getMessage(messageID);

			// Box type 6 also appends the return question to the message.
			if (boxType == 6)
			{
				msg += "\n";
				msg += msgFile.getMessage("Product.returnQuestion");
			}

			String title = msgFile.getMessage("Product.descriptiveName");
			MessageBox msgBox = new MessageBox(Driver.getInstance().getDriverUI(), title, msg, boxType, 2);
			// For box type 3 the box is created but never shown, and false is returned.
			if (boxType == 3)
				return false;

			int returnValue = msgBox.display();
			msgBox.dispose();
			// A result of 2 or 3 gives false, and any other result gives true. An exception gives
			// true.
			if ((returnValue == 3) || (returnValue == 2))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (Exception e)
		{
			log("An unexpected error occured durring the validation of selected state");
			return true;
		}
	}

	/**
	 *	Display a message about a plugin
	 *
	 * @param messageID		- The ID of the message
	 * @param boxType		- The type of the message box
	 */
	public static boolean showPluginMessage(String messageID, int boxType)
	{
		try
		{
			//Load the localized resource strings
			InstallLocale language = new InstallLocale();
			PropertiesMsgFile msgFile = new PropertiesMsgFile(language, "imanager");
			String msg = msgFile.getMessage(messageID);

			String title = msgFile.getMessage("Product.descriptiveName");
			MessageBox msgBox = new MessageBox(Driver.getInstance().getDriverUI(), title, msg, boxType, 2, 600, 180);
			if (boxType == 3)
				return false;

			int returnValue = msgBox.display();
			msgBox.dispose();
			// This mapping is the reverse of showProductDependenceMessage: 2 or 3 gives true here
			// and any other result false. Box type 3 still gives false, and an exception still
			// gives true.
			if ((returnValue == 3) || (returnValue == 2))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			log("An unexpected error occured durring the validation of selected state");
			return true;
		}
	}

	public static void delay()
	{
		// Waits for ldap to initialize. If the delay file exists, its "Delay"
		// property gives the number of seconds to wait, otherwise the default is used.
		String setDelayFilePath = "sys:/tomcat/4/conf/SetDelay.txt";
		String retPath[] = getRealPath(setDelayFilePath);
		String path = retPath[0];
		String filename = retPath[1];
		// Without the delay file the wait is OVERALL_DEFAULT_DELAY, which is 0 seconds.
		long waitSecondsForLDAPInit = OVERALL_DEFAULT_DELAY * 1000;
		try
		{
		File f = new File(path, filename);
			if (f.exists())
			{
				FileInputStream fis = new FileInputStream(f);
				Properties propFile = new Properties();
				propFile.load(fis);
				fis.close();
				// Delay is given in seconds, so "Delay=45" waits 45000 ms. A missing or non-numeric
				// value is logged and nothing is waited.
				waitSecondsForLDAPInit = (Long.valueOf(propFile.getProperty("Delay")).longValue()) * 1000;
			}
			log("Waiting for: " + waitSecondsForLDAPInit/1000  + " seconds for ldap to initialize...");
			Thread.currentThread().sleep(waitSecondsForLDAPInit);
		}
		catch (FileNotFoundException fnfe)
		{
			log(fnfe.getLocalizedMessage());
		}
		catch (IOException ioe)
		{
			log(ioe.getLocalizedMessage());
		}
		catch (InterruptedException ioe)
		{
			log(ioe.getLocalizedMessage());
		}
		catch (NumberFormatException nfe)
		{
			log(nfe.getLocalizedMessage());
		}
	}

	/**
	 *	Given a filepath in java format:
	 *		i.e. tomcat/4/conf/server.xml
	 *
	 *	This will return the directory and the file name; for a remote
	 *	install the directory is a share on the server.
	 *
	 * @param fullfilepath				- The fully qualified filename.
	 */
	public static String[] getRealPath (String fullfilepath)
	{
		return getRealPath(fullfilepath, true);
	}

	/**
	 *	Given a filepath in java format:
	 *		i.e. tomcat/4/conf/server.xml
	 *
	 *	This will return the directory and the file name; for a remote
	 *	install the directory is a share on the server.
	 *
	 * @param fullfilepath				- The fully qualified filename.
	 */
	public static String[] getRealPath (String fullfilepath, boolean upperCase)
	{
		String file = fullfilepath;//default in case there is no slash
		String path = fullfilepath;//default in case there is no slash
		String localPath;

		// Example, local, upperCase true: "sys:/tomcat/4/conf/SetDelay.txt" gives
		// {"SYS:\TOMCAT\4\CONF", "SetDelay.txt"}. Remote gives {"\\<server ip>\sys\tomcat\4\conf",
		// "SetDelay.txt"}. The file name keeps its case.
		int lastSlash = file.lastIndexOf("/");
		if (lastSlash != -1)
		{
			file =  fullfilepath.substring(lastSlash+1);
			path =  fullfilepath.substring(0,lastSlash);
			localPath = path;
			// With upperCase false, the local directory keeps its case and the share path keeps
			// its forward slashes. "sys:/a/b/c.x" gives "sys:\a\b" locally and "\\<server
			// ip>\sys/a/b" remotely.
			if (upperCase)
				localPath = localPath.toUpperCase();
			localPath = localPath.replace('/','\\');
			if (upperCase)
				path = localPath.toLowerCase();
			//Now strip the ':' out of SYS:\ -> SYS\
			int lions = path.indexOf(':');
			// Only the first colon is removed, which turns the volume prefix "sys:" into a share
			// name.
			if (lions != -1)
			{
				path = path.substring(0,lions)+path.substring(lions+1);
			}
		}
		else
		{
			// Locally, a name without a slash is resolved against the current directory.
			localPath = ".";//set the path to be the current directory
		}
		String possibleFilePath = "";
		// Remote paths need m_sServerIPAddress, which getServerInformation sets.
		if (isRemoteInstall())
		{
			possibleFilePath = "\\\\"+m_sServerIPAddress+"\\"+path;//sys\tomcat\conf\server.xml
		}
		else
		{
			// The server's own file for the local path (on the server the volume path itself).
			possibleFilePath = NINativeRoutines.getLocalFile(localPath).getPath();
		}
		String[] result = {possibleFilePath, file};
		return result;
	}

	/**
	 * Modifies a system file, running as an uninstall if requested.
	 */
	public static boolean modifySystemFile(String fullfilepath, String uniquestring, String []stringtoadd, boolean mixcase, boolean uninstall)
	{
		boolean didSucceeded = true;
		if( uninstall )
		{
			// The uninstall flag is global, so it is set only around this call. Every other reader
			// of m_bUninstall sees false again afterwards.
			m_bUninstall = true;
			didSucceeded = modifySystemFile(fullfilepath, uniquestring, stringtoadd, mixcase);
			m_bUninstall = false;
		}
		else
		{
			didSucceeded = modifySystemFile(fullfilepath, uniquestring, stringtoadd, mixcase);
		}
		return didSucceeded;
	}


	/**
	 *	Modifies system files such as knownnds, uninstall.ldif.
	 *		<BR>If the marker string is null the strings are appended
	 *		at the end of the file.
	 * <BR>
	 * @param fullfilepath				- The filepath
	 * @param uniquestring				- A marker for where to add
	 *										- the text to the file
	 * @param stringstoadd				- The array of strings to add
	 * @param smallercondition			- Multiline if true, single line if false
	 */
	 /* The file is moved (or copied) to a backup file first and then written
	  * back line by line with the changes applied.
	  */
	public static boolean modifySystemFile(String fullfilepath, String uniquestring, String []stringtoadd, boolean smallercondition)
	{
		boolean didSucceeded = true;
		String[] ret = getRealPath(fullfilepath);
		String path = ret[0]; String filename = ret[1];

		InputStream in = null;
		OutputStream out = null;
		try
		{
			log("Modify "+filename);

			File srcFile = new File(path, filename);
			// The original is first moved to "<name>.img" and then rewritten line by line from
			// that backup. The backup is deleted only after a complete rewrite, so after an
			// IOException it stays next to a possibly partial file.
			File bkFile = new File(path, filename+".img");
			// A backup left from an earlier run is removed before the rename.
			if ( bkFile.exists() )
				bkFile.delete();
			// When renameTo fails, the file is copied to the backup and the original deleted,
			// which gives the same state as a rename.
			if ( !srcFile.renameTo(bkFile) )
			{
				in = new FileInputStream(srcFile);
				out = new FileOutputStream(bkFile);
				byte[] buffer = new byte[1024];
				int bytes = in.read(buffer);
				while(bytes > 0)
				{
					out.write(buffer, 0, bytes);
					bytes = in.read(buffer);
				};
				//cleanup
				in.close();
				out.close();

				//delete the original so that it can be restored corrected after we are done
				srcFile.delete();
			}
			in = new FileInputStream(bkFile);
			out = new FileOutputStream(srcFile);
			if (out == null)
			{
				log("FileLocation did not create output stream: "+filename);
			}
			PrintWriter writer = new PrintWriter(out);

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line = reader.readLine();

			// True while inside a block that opens with stringtoadd[0] and closes with the last
			// entry. It is only set in multiline mode.
			boolean multiconditionflag = false;
			while(line != null)
			{
				boolean shiptheline = true;
				// Multiline uninstall with exactly two entries drops every line after the opening
				// entry, up to and including the closing one. The flag comes from earlier lines,
				// so the opening line itself is dropped by the check inside the loop below.
				if(
					(
						m_bUninstall == true
					) &&
					(
						smallercondition == true   &&
						stringtoadd.length == 2     &&
						multiconditionflag == true
					)
					)
				{
					shiptheline = false;
				}

				// Each line is compared with every entry, ignoring case. One line can match
				// several entries.
				for(int i=0; i < stringtoadd.length; i++)
				{
					if(line.equalsIgnoreCase(stringtoadd[i]))
					{
						if( i == 0)
						{
							if(smallercondition == true)
							{
								multiconditionflag = true;
							}
						}
						if(
							(
								m_bUninstall == true
							) &&
							(
								smallercondition == true   &&
								stringtoadd.length == 2     &&
								multiconditionflag == true
							)
							)
						{
							shiptheline = false;
						}
						if( i == stringtoadd.length-1 )
							multiconditionflag = false;
						// Multiline uninstall with more than two entries drops only lines that
						// match a middle entry inside the block. Both delimiters and unrelated
						// lines stay. The closing entry has already cleared the flag, so it is
						// kept.
						if(
							(
								m_bUninstall == true
							) &&
							(
								smallercondition == true   &&
								multiconditionflag == true     &&
								i != 0
							)
							)
						{
							shiptheline = false;
						}
						// In single-line mode any existing copy of an entry is dropped. An install
						// then adds it again once at the marker, and an uninstall simply removes
						// it.
						if ( smallercondition == false )
							shiptheline = false;
					}
				}
				//Add the new line to the file.
				if((uniquestring != null) && ( line.trim().startsWith(uniquestring.trim())))
				{
					//If this is an uninstall, then don't add
					if( m_bUninstall == false )
					{
						for(int i=0; i < stringtoadd.length; i++)
						{
							// At the marker, single-line mode writes every entry. Multiline mode
							// writes only the middle entries and treats the first and last as
							// delimiters. New lines go before the marker line, which is echoed
							// afterwards. The marker is matched by prefix on trimmed text, so
							// every line starting with it gets a copy.
							if( smallercondition == false   ||
								( i != 0										&&
								  i != stringtoadd.length-1        				) )
							{
								writer.println(stringtoadd[i]);
							}
						}
					}
				}
				if( shiptheline == true )
				{
					writer.println(line);
				}
				line = reader.readLine();
			}//end while
			//If there was no unique line available and this isn't an uninstall
			if(uniquestring == null && m_bUninstall == false)
			{
				// Without a marker, all entries are appended at the end, including both delimiters
				// in multiline mode.
				for(int i=0; i < stringtoadd.length; i++)
				{
					writer.println(stringtoadd[i]);
				}
			}

			writer.flush();
			writer.close();
			//closeall
			reader.close();
			out.close();
			in.close();

			log("Successfully Modified file: "+filename);
			bkFile.delete();
		}
		catch(IOException ioe)
		{
			//not much we can do here
			log("Could not create file , ( IOException )");
			didSucceeded = false;
		}
		catch(NullPointerException ioe)
		{
			//not much we can do here
			log("Could not create file , ( NullPointerException )");
			didSucceeded = false;
		}
		finally
		{
			try { if (in != null) in.close(); } catch (IOException e) {}
			try { if (out != null) out.close(); } catch (IOException e) {}
		}

		return didSucceeded;
	}


	/**
	 *	Get the following attributes from the apache server.conf file:<BR>
	 *		m_sApachePortNonSecure		m_sApacheIPAddressNonSecure
	 *		m_sApachePort			m_sApacheIPAddress
	 *
	 */
	public static void getApacheServerInfo(String configConfPath)
	{
		InputStream in = null;

		// Any IOException or NullPointerException is swallowed. The fields then keep whatever was
		// already read.
		try
		{
			// Get the Apache Non-Secure IP address and Port
			String ret[] = getRealPath(configConfPath);
			String path = ret[0]; String filename = ret[1];
			File f = new File(path, filename);
			in = new FileInputStream(f);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String readLine = reader.readLine();
			while (readLine != null)
			{
				// "Listen <ip>:<port>" sets both non-secure values. "Listen <port>" takes the port
				// and uses the server IP address. Each later Listen line overwrites earlier
				// values.
				String lookingFor = "Listen";
				String line = readLine.trim();
				if (line.startsWith(lookingFor))
				{
					int colonLoc = line.indexOf(':');
					if (colonLoc != -1)
					{
						String portStr = line.substring(colonLoc + 1);
						m_sApachePortNonSecure = portStr;
						m_sApacheIPAddressNonSecure = line.substring((line.indexOf(' ') + 1), colonLoc);
					}
					else
					{
						// An IP address not specified
						String portStr = line.substring(line.indexOf(' ') + 1);
						m_sApachePortNonSecure = portStr;
						m_sApacheIPAddressNonSecure = m_sServerIPAddress;
					}
				}
				// "SecureListen" does not start with "Listen", so each line is handled by at most
				// one branch.
				lookingFor = "SecureListen";
			    	if (line.startsWith(lookingFor))
				{
					int colonLoc = line.indexOf(':');
					if (colonLoc != -1)
					{
						// The port runs from after the colon to the next space, so a space must
						// follow it: "SecureListen <ip>:443 ..." gives "443".
						String portStr = line.substring(colonLoc + 1, line.indexOf(' ', colonLoc));
						m_sApachePort = portStr;
						m_sApacheIPAddress = line.substring((line.indexOf(' ') + 1), colonLoc);
					}
					else
					{
						// An IP address not specified
						String portStr = line.substring(line.indexOf(' ') + 1, line.indexOf('"') - 1);
						// Without an address, the port is the text from after the first space to
						// the character before the first double quote: "SecureListen 443 \"x\""
						// gives "443".
						m_sApachePort = portStr;
						m_sApacheIPAddress = m_sServerIPAddress;
					}
					// Reading stops at the first SecureListen line, so Listen lines after it are
					// ignored.
					in.close();
				    	return;
				}
			    	readLine = reader.readLine();
			}//end while
			in.close();
		}
		catch (IOException ioe)
		{//there was an error
		}
		catch (NullPointerException npe)
		{//there was an error
		}
	}

	/*substitute one string for another*/
	public static String replaceSubstring(String orig, String origSubstring, String replaceWithSubstring)
	{
		// Only the first occurrence is replaced, and origSubstring must occur in orig.
		int origStartIndex = orig.indexOf(origSubstring);
		return orig.substring(0, origStartIndex) + replaceWithSubstring + orig.substring((origStartIndex + origSubstring.length()));
	}

	/**
	*	Generate a password of the specified length
	*	@param length		- password length
	*/
	private static String generatePassword(int length)
	{
		String password = "";
		SecureRandom r = new SecureRandom();
		for (int i = 0;  i < length; i++)
		{
			int randomNum = r.nextInt(62);
			if (randomNum < 10)
			{
				// 0-9
				password = password + randomNum;
			}
			else if (randomNum < 36)
			{
				// A-Z
				password = password + (char)((65 + (randomNum - 10)));
			}
			else if (randomNum < 62)
			{
				// a-z
				password = password + (char)((97 + (randomNum - 36)));
			}
		}
		return password;
	}

    	/*
    	 * Silent configure - install the plugins
	 */
	public static boolean silentConfigure(String targetDir)
    	{
	  	boolean didWeConfigureOk = true;

	 	try
	  	{
			log("Installing the plugins.");
			/* Validate the file location!  This will reset the file location
			 * class so that it is usable in the new silent mode configure process.
			 */
			try {m_installLocation.getFileLocation().validate(true, false);} catch (InstallException ie) {ie.printStackTrace();} finally {}

			// The packages directory is resolved through getRealPath, so a remote install reads it
			// over the server share. The temp directory is fixed.
			String packagesDirStr = targetDir + "/packages";
			String packDirArray[] = getRealPath(packagesDirStr);
			String tmpDirStr = "sys:/tomcat/5.0/work/Catalina/localhost/nps/temp";
			String tmpDirArray[] = getRealPath(tmpDirStr);
			File packDir = new File(packDirArray[0], packDirArray[1]);
			File[] packages = packDir.listFiles(getNPMFilter());

			InstallLocale locale = new InstallLocale();
		// Get UI strings from the resource file.
			PropertiesMsgFile stringTable = new PropertiesMsgFile(locale, "imanager");
			PleaseWaitBox wwb = null;
			wwb = new PleaseWaitBox(stringTable.getMessage("extend.waitTitle"),
						  stringTable.getMessage("extend.waitText"));
			wwb.setVisible(true);
			for ( int i = 0; i < packages.length; i++ )
			{
			    try
			    {
				 // A package that fails is logged and skipped, and the rest still install. Only
				 // the first module's title and version are shown as progress.
				 PortalModuleInstallManager pmim = new PortalModuleInstallManager(packages[i], new File(packDirArray[0]));
				 PortalModule[] modules = pmim.getModules();
				 PortalModule m = modules[0];
				 String moduleTitle = m.getModuleTitle();
				 String moduleVersion = m.getModuleVersion();
				 String name = moduleTitle;
				 if (moduleVersion != null)
				     name += " - " + moduleVersion;
				 wwb.setText(stringTable.getMessage("extend.installNPMText")+"\n" + name);
				 ((Window)wwb).toFront();
				 pmim.install(packDirArray[0], tmpDirArray[0]);
			    }
			    catch (Exception exeception)
				{
			    		exeception.printStackTrace();
				}
			}
 			wwb.dispose();
		}
		catch (Throwable t)
		{
	  		t.printStackTrace();
	  		// Returns false only when something outside the per-package loop fails, for example a
	  		// missing packages directory.
	  		didWeConfigureOk = false;
     		}
     		return didWeConfigureOk;
    	}

    	/*
    	 * Silent configure - install all the plugins or only the core plugins
	 */
	public static boolean silentConfigure(String targetDir,boolean installAll)
    	{
	  	boolean didWeConfigureOk = true;

	 	try
	  	{
			log("Installing the plugins.");
			/* Validate the file location!  This will reset the file location
			 * class so that it is usable in the new silent mode configure process.
			 */
			try {m_installLocation.getFileLocation().validate(true, false);} catch (InstallException ie) {ie.printStackTrace();} finally {}

			String packagesDirStr = targetDir + "/packages";
			String packDirArray[] = getRealPath(packagesDirStr);
			String tmpDirStr = "sys:/tomcat/5.0/work/Catalina/localhost/nps/temp";
			String tmpDirArray[] = getRealPath(tmpDirStr);
			m_installProduct.getClass().getClassLoader();
			File packDir = new File(packDirArray[0], packDirArray[1]);
			File packages[] = null;
			// Core mode installs only the packages accepted by getCoreNPMFilter.
			if(installAll)
				packages  = packDir.listFiles(getNPMFilter());
			else
				packages  = packDir.listFiles(getCoreNPMFilter());

			InstallLocale locale = new InstallLocale();
		// Get UI strings from the resource file.
			PropertiesMsgFile stringTable = new PropertiesMsgFile(locale, "imanager");
			PleaseWaitBox wwb = null;
			wwb = new PleaseWaitBox(stringTable.getMessage("extend.waitTitle"),
						  stringTable.getMessage("extend.waitText"));
			wwb.setVisible(true);
			for ( int i = 0; i < packages.length; i++ )
			{
			    try
			    {
				 PortalModuleInstallManager pmim = new PortalModuleInstallManager(packages[i], new File(packDirArray[0]));
				 PortalModule[] modules = pmim.getModules();
				 PortalModule m = modules[0];
				 String moduleTitle = m.getModuleTitle();
				 String moduleVersion = m.getModuleVersion();
				 String name = moduleTitle;
				 if (moduleVersion != null)
				     name += " - " + moduleVersion;
				 wwb.setText(stringTable.getMessage("extend.installNPMText")+"\n" + name);
				 ((Window)wwb).toFront();
				 pmim.install(packDirArray[0], tmpDirArray[0]);
			    }
			    catch (Exception exeception)
				{
			    		exeception.printStackTrace();
				}
			}
 			wwb.dispose();
		}
		catch (Throwable t)
		{
	  		t.printStackTrace();
	  		didWeConfigureOk = false;
     		}
     		return didWeConfigureOk;
    	}

	/*
    	 * Uninstall the plugins etc
	 */
	public static boolean uninstallPackages(String targetDir)
    	{

		/* Validate the file location!  This will reset the file location
		 * class so that it is usable in the new silent mode configure process.
		 */
		try {m_installLocation.getFileLocation().validate(true, false);} catch (InstallException ie) {ie.printStackTrace();} finally {}

		String packagesDirStr = targetDir + "/packages";
		String packDirArray[] = getRealPath(packagesDirStr);
		String tmpDirStr = "sys:/tomcat/5.0/work/Catalina/localhost/nps/temp";
		String tmpDirArray[] = getRealPath(tmpDirStr);
		File packDir = new File(packDirArray[0], packDirArray[1]);

		File packages[] =  packDir.listFiles(new FileFilter()
		{
			public boolean accept(File pathname)
			{
				// This match is case-sensitive, unlike getNPMFilter.
				if (pathname.getName().endsWith(".npm"))
					return true;
				else
					return false;
			}
		});

		for ( int i = 0; packages != null && i < packages.length; i++ )
		{
			try
			{
				ZipOps.uninstallModule(packages[i].getAbsolutePath(), packDirArray[0]);
			}
			catch (Exception exeception)
			{
				exeception.printStackTrace();
			}
		}
		// Always true. Failures of single packages are only printed.
		return true;
    	}

	/**
	 * This returns the name of the first iman_ backup directory
	 * (other than iman_old) in the given directory
	 * @param conf the directory to search
	 */
	public static String getNPSBackupDir(String conf)
	{
		String backupDir = null;
		String[] ret = getRealPath(conf, false);
		File dirPath = new File(ret[0], ret[1]);
		if (dirPath.isDirectory())
		{
			// listFiles gives no defined order, so with several matching directories any one of
			// them may be returned. Null when none match or the path is not a directory.
			File[] fdirs = dirPath.listFiles(); //get all the directories
			for (int i=0; i<fdirs.length; ++i)
			{
				String name = fdirs[i].getName();
				if (name.startsWith("iman_") && !name.equalsIgnoreCase("iman_old"))
					return backupDir = name;
			}
		}
		return backupDir;
	}

	/**
	 * Standard FileFilter to find .npm files
	 */
	public static FileFilter getNPMFilter()
	{
		return new FileFilter()
		{
			public boolean accept(File pathname)
			{
				if (pathname.getName().toLowerCase().endsWith(".npm"))
					return true;
				else
					return false;
			}
		};
	}

	/**
	 * This will return a file filter to find the core .npm files
	 */
	public static FileFilter getCoreNPMFilter()
	{
		return new FileFilter()
		{
			public boolean accept(File pathname)
			{
				// All checks ignore case.
				if (pathname.getName().equalsIgnoreCase("imanager.npm"))
					return true;
				else if (pathname.getName().equalsIgnoreCase("base.npm"))
					return true;				
				else if (pathname.getName().toLowerCase().startsWith("iman27_"))
					return true;
				else
					return false;
			}
		};
	}

	/** This will return a file filter to find .npm files to copy */
	public static FileFilter getBackupCopyNPMsFilter()
	{
		return new FileFilter()
		{
			// The exclusions must stay ahead of the final .npm check, which accepts everything
			// left.
			public boolean accept(File pathname)
			{
				//Skip custom.npm
				if (pathname.getName().equalsIgnoreCase("custom.npm"))
					return false;
				//Skip the NPMs of older iManager versions
				else if (pathname.getName().toLowerCase().startsWith("iman202_"))
					return false;
				else if (pathname.getName().toLowerCase().startsWith("iman25_"))
					return false;
				else if (pathname.getName().toLowerCase().startsWith("iman26_"))
					return false;
				else if (pathname.getName().equalsIgnoreCase("monitor.npm"))
					return false;
				else if (pathname.getName().toLowerCase().endsWith(".npm"))
					return true;
				else
					return false;
			}
		};
	}

	/** This will return a file filter to find iManager.html */
	public static FileFilter getiManagerHTMLFilter()
	{
		return new FileFilter()
		{
			public boolean accept(File pathname)
			{
				if (pathname.getName().equalsIgnoreCase("iManager.html"))
					return true;
				else
					return false;
			}
		};
	}

	/** this copies all the files in a sourceDir to the targetDir for the
	*	files accepted by the filter
	* @param sourceDir -The source directory to copy from
	*	@param targetDir - The destination directory to copy to
	*	@param recursive - Should the copy recursively go through sub dirs
	*	@param filter - filter of what should be copied, null for all files
	*/
	public static boolean copyDirectory(String sourceDir, String targetDir, boolean recursive, FileFilter filter)
	{
		String[] sourceInfo = null;
		String[] targetInfo = null;
		// "/temp" is only a placeholder file name. getRealPath splits it off, so element 0 is the
		// real path of the directory itself. Example: "sys:/a" gives "sys:\a" locally.
		String tempDir = "/temp";

		sourceInfo = getRealPath(sourceDir + tempDir, false);
		targetInfo = getRealPath(targetDir + tempDir, false);
		File sourceDirObj = new File(sourceInfo[0]);
		File targetDirObj = new File(targetInfo[0]);
		return copyDirectory(sourceDirObj, targetDirObj, recursive, filter);
	}

   	/** this copies all the files in a sourceDir to the targetDir for the
	*	files accepted by the filter
	* @param sourceDirObj -The source directory to copy from
	*	@param targetDirObj - The destination directory to copy to
	*	@param recursive - Should the copy recursively go through sub dirs
	*	@param filter - filter of what should be copied, null for all files
	*	@return the result of the last copy, false if there was nothing to copy
	*/
	public static boolean copyDirectory(File sourceDirObj, File targetDirObj, boolean recursive, FileFilter filter)
	{
		File [] fileList = null;
		boolean copied = false;

		//Get a list of all files and dir present in the sourceDir
	 	fileList = sourceDirObj.listFiles(filter);
	 	// The filter also applies to subdirectories, so a filter that rejects directories stops
	 	// the recursion.
	 	if (fileList.length == 0)
	 	{
	 		return copied;  //nothing to copy - empty dir
	 	}
		for (int i = 0; i < fileList.length; i++)
		{
			// copyFile skips targets that already exist, so such a file makes the result false if
			// it is processed last.
			if (fileList[i].isFile() == true)
			{
				//If this is a file
				copied = copyFile(fileList[i], new File(targetDirObj, fileList[i].getName()));
				//Copy to target dir
			}
			else if (fileList[i].isDirectory() == true)
			{
				if (recursive)
				{
					//Copy this dir also to dest
					copied = copyDirectory(new File(sourceDirObj, fileList[i].getName()),
												new File(targetDirObj, fileList[i].getName()),
												recursive,
												filter);
				}
			}
		}
		return copied;
	}

	/**
	 * This copies a file from a source dir to a destination directory.
	 * It does not recreate the directory structure.
	 * @param source filename, destination directory
	 * @return true if the copy was successful
	 */
	public static boolean copyFile(String source, String dest)
	{
		String[] srcRet = getRealPath(source, false);
		String[] destRet = getRealPath(dest, false);
		return copyFile(new File(srcRet[0], srcRet[1]), new File(destRet[0], destRet[1]));
	}

	/**
	 * This copies a file from a source dir to a destination directory.
	 * @param source filename, destination directory
	 * @return true if the copy was successful
	 */
	public static boolean copyFile(File source, File dest)
	{
		// An existing destination is never overwritten, and that case returns false. Parent
		// directories are created as needed.
		boolean didCopyFile = false;
		//Only copy the file if the target does not already exist
		if (!dest.exists())
		{
			//Make directory if necessary
			dest.getParentFile().mkdirs();
			FileInputStream in = null;
			FileOutputStream out = null;
			try
			{
				//Get the streams
				in = new FileInputStream(source);
				out = new FileOutputStream(dest);
				byte[] buffer = new byte [1024];
				int bytes = in.read(buffer);
				//Do the reading and writing
				while(bytes > 0)
				{
					out.write(buffer, 0, bytes);
					bytes = in.read(buffer);
				}
				in.close();
				out.close();
				didCopyFile = true;
			}
			catch (FileNotFoundException fnf)
			{
				fnf.printStackTrace();
				didCopyFile = false;
			}
			catch (IOException ioe)
			{
				//Could be disk full, other problem
				ioe.printStackTrace();
				didCopyFile = false;
			}
			finally
			{
				try { if (in != null) in.close(); } catch (IOException e) {}
				try { if (out != null) out.close(); } catch (IOException e) {}
			}
		}
		return didCopyFile;
	}

	/** This method checks whether there are any Files present
		 * in the Dir passed. If there are any files present then return
		 * true else return false
		 * @param dirPath -The Actual path to check for any files
		 */
	public static boolean directoryHasFiles(File dirPath)
	{
		File [] fileList = null;
		boolean dirHasFiles = false;

		//Get a list of all files and dir present in the sourceDir
		fileList  = dirPath.listFiles();
		// Searches subdirectories recursively. A tree holding only empty directories counts as
		// having no files.
		for (int i = 0; i < fileList.length; i++)
		{
			if (fileList[i].isFile() == true)
			{
				//If this is a file
				dirHasFiles = true;
				break;
			}
			else if (fileList[i].isDirectory() == true)
			{
							//check for file in this dir also
				if (directoryHasFiles(fileList[i]))
				{
					dirHasFiles = true;
					break;
				}
			}
		}
		return dirHasFiles;
	}

	/** Checks to see if fileURL is available. */
	public static boolean fileExists(String fileURL)
	{
		boolean IsFileAvailable = false;
		String[] ret = getRealPath(fileURL, false);
		File testfile = new File(ret[0] , ret[1]);
		if (testfile.exists())
		{	//file is available
			IsFileAvailable = true;
		}
		return IsFileAvailable;
	}

	/**
	 * This changes the name of a file or folder to another name.
	 * @param fromFile the path to the name the file is being changed from
	 * @param toFile the path to the name the file is being changed to
	 * @return true if the name change is performed
	 */
	public static boolean renameFile(String fromFile, String toFile)
	{
		boolean didRename = false;
		boolean attemptCopy = true;
		String[] fromRet = getRealPath(fromFile, false);
		String[] toRet = getRealPath(toFile, false);
		File fromFileObj = new File(fromRet[0], fromRet[1]);
		File toFileObj = new File(toRet[0], toRet[1]);
		
		//First try a rename
		didRename = fromFileObj.renameTo(toFileObj);
		//If that fails just copy from source
		if (!didRename && attemptCopy)
		{
			//Copy file only if destination does not exist
			didRename = copyFile(fromFile, toFile);
			// The copy fallback fails if the destination exists. The source is deleted only after
			// a successful copy, and the result then reflects that delete.
			if (didRename)
			{
				//Delete source if it was copied successfully
				didRename = fromFileObj.delete();
			}
		}
		return didRename;
	}

	/** Backup all the extra files and stuff that we may need later... */
	public static boolean backupOldIManager(String fromDir, String toDir)
	{
		String[] fromInfo = null;
		String[] toInfo = null;
		String tempDir = "/temp";
		boolean removeSource = true;
		boolean didItWork = true;

		// The same "/temp" placeholder as in copyDirectory makes element 0 the real path of each
		// directory.
		fromInfo = getRealPath(fromDir + tempDir, false);
		toInfo = getRealPath(toDir + tempDir, false);
		// The source directory is moved only when it holds at least one file somewhere below it.
		File fromDirObj = new File(fromInfo[0]);
		if (fromDirObj.exists() && directoryHasFiles(fromDirObj))
		{
			// A rename is tried first. If it fails, the tree is copied, and the source is removed
			// only after the copy reports success.
			didItWork = fromDirObj.renameTo(new File(toInfo[0]));
			if (!didItWork)
			{
				didItWork = copyDirectory(fromDir, toDir, true, null);
				if (didItWork && removeSource)
				{
					//Then clear out the old directory
					didItWork = removeDirectory(fromDir);
				}
			}
		}
		//Else there is nothing to do
		//remove the platform xar file that is in the old deploy dirs
		fromInfo = getRealPath(fromDir, false);
		// These deletions run whether or not anything was moved. File.delete simply returns false
		// for missing files.
		File fooFile = new File(fromInfo[0], "platform.xar");
		// Also remove the platform.xar file through the install file location
		try
		{
			// The same file is also deleted through the install file location, with its stream
			// attributes set first.
			String masto = m_installLocation.getFileLocation().getPath();
			FileLocation topFile = new FileLocation(masto);
			BitSet attributes = new BitSet();
			attributes.set(3);
			attributes.set(4);
			attributes.set(1);
			attributes.set(2);
			topFile.setStreamAttributes("platform.xar", attributes);
			topFile.delete("platform.xar");
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}
		fooFile.delete();
		//remove the nps.war file that is in the old deploy dirs
		fooFile = new File(fromInfo[0], "nps.war");
		fooFile.delete();
		//remove the iManager.zsp that is in the old deploy dirs if it exists
		fooFile = new File(fromInfo[0], "iManager.zsp");
		ToolKit.getDefaultToolKit();
		fooFile.delete();
		//remove the nps-Apache.conf
		fooFile = new File(fromInfo[0], "../conf/nps-Apache.conf");
		fooFile.delete();

		return didItWork;
	}


	/**
	 * This returns the version of a prouct from the PDB file.
	 */
	public static String getVersionInProductsDatFile(String productName)
	{
		String productVersionString = null;
		try
		{
			NInPDB PDBfile = new NInPDB(m_sServerName);
			int ret = PDBfile.open();
			if ( ret == 0 )
			{
				ret = PDBfile.getProductInfo(productName);
				if (ret == 0)
				{
					productVersionString = PDBfile.getStringProductVersion();
				}
				else
				{
					log("Did not find "+productName+" in PDB database");
				}
				if ( PDBfile.close() != 0 ) // we are done with the PDB file
				{
					log("Could not close PDB database");
				}
			}
			else
			{
				log("Could not open PDB database");
			}
		}
		catch (Throwable t)
		{
			log("An unexpected error occured");
		}
		return productVersionString;
	}

	/**
	 *	Checks whether a product is available in the required version.
	 *	Returns 1 if the product is selected for install or already in the installed
	 *	profile, or if no version is required and the product is in the PDB database.
	 *	Returns -1 if the product is not in the PDB database; otherwise returns the
	 *	comparison of the installed version with the required version.
	 *
	 * @param productName         - Example: 'Access Manager'
	 * @param productKey          - Example: 'ACCMG' unique product key
	 * @param versionNumberRequired					- Example: '2000'
	 */
	public static int checkProductVersion(String productName, String productKey, String versionNumberRequired)
	{
		// A product that is selected or already installed counts as present, whatever its version.
		if (productName != null)
		{
			//first see if the product is selected for install
			if (isProductSelectedForInstall(productName))
			{
				//if it is then its good
				return 1;
			}
			//now check to see if the product is already installed
			if (isProductInInstalledProfile(productName))
			{
				return 1;
			}
		}
		String productVersionStr = getVersionInProductsDatFile(productKey);
		if (productVersionStr == null)
		{
			return -1;
		}
		else if (versionNumberRequired == null)
		{
			return 1;
		}
	  	else
		{
			// Dotted parts compare as numbers when both are numbers, else as strings, so "6.5.10"
			// is newer than "6.5.2". When all shared parts are equal, the version with more parts
			// is the newer one.
			StringTokenizer have = new StringTokenizer(productVersionStr, ".");
			StringTokenizer need = new StringTokenizer(versionNumberRequired, ".");
			while (have.hasMoreTokens() && need.hasMoreTokens())
			{
				String sHave = have.nextToken();
				String sNeed = need.nextToken();
				int result;
				try
				{
					result = Integer.parseInt(sHave) - Integer.parseInt(sNeed);
				}
				catch (NumberFormatException nfe)
				{
					result = sHave.compareTo(sNeed);
				}
				if (result != 0)
					return result;
			}
			return have.countTokens() - need.countTokens();
		}
	}

	public static boolean isSilentInstall()
	{
		try
		{
			// Any Throwable counts as not silent.
			return Driver.getInstance().getSilentMode();
		}
		catch (Throwable t)
		{
			log("An unexpected error occured");
		}
		return false;
	}

	public static String getLdapAdminContext()
	{
		return m_sLdapAdminContext;
	}

	public static String getLdapAdminUser()
	{
		return m_sLdapAdminUser;
	}

	public static String getLdapServerContext()
	{
		return m_sLdapServerContext;
	}

	public static String getServerContext()
	{
		return m_sServerContext;
	}

	public static String getServerIPAddress()
	{
		return m_sServerIPAddress;
	}

	public static String getServerName()
	{
		return m_sServerName;
	}

	public static String getTreeName()
	{
		return m_sTreeName;
	}

	public static String getApacheIPAddress()
	{
		return m_sApacheIPAddress;
	}

	public static String getApacheIPAddressNonSecure()
	{
		return m_sApacheIPAddressNonSecure;
	}

	public static String getApachePort()
	{
		return m_sApachePort;
	}

	public static String getApachePortNonSecure()
	{
		return m_sApachePortNonSecure;
	}

	public static boolean isUninstall()
	{
		return m_bUninstall;
	}

	public static Object getAdminPass()
	{
		return m_sAdminPass;
	}

	public static String getAdminUser()
	{
		return m_sAdminUser;
	}

	/**
	 * Removes a directory from the server (or local machine if not NetWare).
	 * @param relativePath the directory to be removed
	 * @return boolean if the directory was completely deleted
	 */
	public static boolean removeDirectory(String relativePath)
	{
		return removeDirectory(relativePath, true);
	}

	/**
	 * Removes a directory from the server (or local machine if not NetWare).
	 * @param relativePath the directory to be removed
	 * @param recursive if removing the directory recursively
	 * @return boolean if the directory was completely deleted
	 */
	public static boolean removeDirectory(String relativePath, boolean recursive)
	{
		//Get the canonical path of the file location
		String[] info = getRealPath(relativePath, false);
		//Now get a file for the path
		File directory = new File(info[0], info[1]);
		return removeDirectory(directory, recursive);
	}

	public static boolean removeDirectory(File directory, boolean recursive)
	{
		//This must evaluate to true if directory is removed correctly
		boolean removedCorrectly = true;
		// Subdirectories are always entered. With recursive false, files are kept, so a directory
		// still holding files stays in place and this is not reported as a failure.
		if (!directory.isDirectory())
		{
			//The file is not a directory, signal a failure
			log(directory.getAbsolutePath()+" is not a directory.");
			return false;
		}
		File [] files = directory.listFiles();

		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isDirectory())
			{
				//Call recursievly to remove subdirectories
				if (!removeDirectory(files[i], recursive))
				{
					removedCorrectly = false;
				}
			}
			else if (recursive)
			{
				if (!files[i].delete())
				{
					log("Could not delete file: "+files[i].getAbsolutePath());
					removedCorrectly = false;
				}
			}
		}
		// The directory itself is deleted last, after its contents.
		if (!directory.delete() && recursive)
		{
			//Only report error if we were trying to do a recursive remove
			log("Could not delete directory: "+directory.getAbsolutePath());
			removedCorrectly = false;
		}
		return removedCorrectly;
	}

	/**
	 * Removes a file from the server (or local machine if not NetWare).
	 * @param relativePath the file to be removed
	 * @return boolean if the file was deleted
	 */
	public static boolean removeFile(String relativePath)
	{
		//Get the canonical path of the file location
		String[] info = getRealPath(relativePath);
		//Now get a file for the path
		File f = new File(info[0], info[1]);
		// The path goes through getRealPath with upper case, unlike removeDirectory.
		return f.delete();
	}

	/*
	 * Check to see if ndps xfer dir has been created already
	 * SYS:/ndps
	 * SYS:/ndps/xfer
	 * if not then create it (the xfer folder) and provide public rights to xfer folder
	 */
	public static void createNDPSTransferDir()
	{
		String targetNDPSDir = "SYS:"+File.separator+"ndps"+File.separator+"xfer";
		if (isRemoteInstall() == true)
		{
			// For a remote install the directory is reached over the server share by IP address.
			targetNDPSDir = "\\\\"+m_sServerIPAddress+"\\"+"sys"+"\\"+"ndps"+"\\"+"xfer";
		}
		File transFile = NINativeRoutines.getLocalFile(targetNDPSDir);
		if (!transFile.isDirectory())
		{
			log("Making SYS:/ndps/xfer");
			boolean madeDir = transFile.mkdirs();
			if (!madeDir)
			{
				log("Failed to create SYS:/ndps/xfer");
			}
		}
		// Rights are granted every time, whether the directory already existed or was just
		// created.
		provideNDPSRights();
	}

	/*
	 * Grants rights on the SYS:/ndps/xfer folder to [public]
	 */
	private static void provideNDPSRights()
	{
		Hashtable env = new Hashtable();
		Session session = null;
		NetwareFile nf = null;
		try
		{
			session = SessionManagerFactory.getPrivate(new SessionEnv());
			env.put(Context.INITIAL_CONTEXT_FACTORY,
							"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			log("INITIAL_CONTEXT_FACTORY: "+Context.INITIAL_CONTEXT_FACTORY);
			log("FS_INITIAL_CONTEXT_FACTORY: com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			env.put("java.naming.session.manager", session);
			Identity id = null;
			// Logs in to the tree as the admin user before the file system context is opened,
			// because that context uses this session. Needs the tree name, admin user and password
			// from authenticate.
			id = ((Authenticatable)session.getSession(m_sTreeName)).createIdentity(m_sAdminUser);
			NdsPasswordIdentity ndsPassId = new NdsPasswordIdentity(id);
			ndsPassId.setPassword(new Password(m_sAdminPass));
			Authenticator.login(ndsPassId);
			String path = m_sServerName + "/SYS/ndps/xfer";
			env.put(Context.PROVIDER_URL, path);
			log("PROVIDER_URL: "+path);
		}
		catch (KeyManagementException e)
		{
			//The admin name and/or password might be wrong or the server down
			log("FailedToGrantNDPSPublicAccessException");
			e.printStackTrace();
			// A login failure returns without trying to set rights.
			return;
		}
		catch (SessionException e)
		{
			//The admin name and/or password might be wrong or the server down
			log("FailedToGrantNDPSPublicAccessException");
			e.printStackTrace();
			return;
		}
		catch (LoginException e)
		{
			//The admin name and/or password might be wrong or the server down
			log("FailedToGrantNDPSPublicAccessException");
			e.printStackTrace();
			return;
		}

		try
		{
			InitialContext ctx = new InitialContext(env);
			Object o = ctx.lookup("");
			//Need to add rights to the public group on...
			if (o instanceof NetwareFile)
			{
				nf = (NetwareFile)o;
				//Grant rights (219) to [public]
				Trustee trustee = new Trustee("[public]", 219);
				nf.setTrustee(trustee, 1);
			}
			else
			{
				log("FailedToGrantNDPSPublicAccessException");
			}
		}
		catch(NamingException e)
		{
			log("FailedToGrantNDPSPublicAccessException");
			e.printStackTrace();
		}
		catch(Throwable t)
		{
			// Every failure is logged, and none reaches the caller.
			log("Failed To Grant Rights to the xfer directory");
		}
	}

	public static void unloadCPData()
	{
		log("Logging out of domain");

		try
		{
		    // The admin ID must be read before its own key is cleared, because it names the entry
		    // holding the credential, which is blanked first.
		    String id = CpData.getData("adminID");

		    CpData.setData(id, "");

		    CpData.setData ("adminID", "");
		}
		catch (Throwable t)
		{
		    log(t.getLocalizedMessage());
		    t.printStackTrace();
		}
	}

	// stop tomcat and wait until its port 9010 is closed
	public static void stopTomcat()
	{
		boolean running = true;
		int numOfSec = TOMCAT_WAIT_TIME / 1000;
		int retries = NUMBER_OF_LDAP_RETRY;

		try
		{
			// At most NUMBER_OF_LDAP_RETRY (2) stop commands are sent. After each, the port is
			// probed up to 6 times, 10 seconds apart, so the longest wait is 2 x 60 = 120 seconds.
			while (retries-- > 0 && running )
			{
		       		log("Sending command to stop tomcat");
		        	RemoteNLMProxy proxy = new RemoteNLMProxy(m_sServerName);
				proxy.executeConsoleCommand("sys:/tomcat/5.0/bin/tomcat5 stop");
				// wait for 60 second, to see if tomcat has been unloaded
				int n = 6;
				while ( n-- > 0 && running )
				{
					try
					{
						log("Waiting "+numOfSec+" seconds before checking the port");
			            		Thread.currentThread().sleep(TOMCAT_WAIT_TIME);
						try
						{
							log("Checking the 9010 port");
							int portToCheck = 9010;
							// A successful connect means the port is still listening. A failed
							// connect is taken as stopped and ends both loops.
							Socket soc = new Socket(m_sServerName, portToCheck);
							soc.close();
							soc = null;
							log("Port is still active");
						}
						catch(IOException ioex)
						{
						 	running = false;
							log("Port is gone");
						}
					}
					catch ( InterruptedException ne )
					{
		     				log(ne.getLocalizedMessage());
					}
				}// for loop of 60 seconds
		     	}// for each retry
		} // end for try
		catch (InstallException ie)
		{
		   	// If the server cannot be reached, the attempts end without an error reaching the
		   	// caller.
		   	log(ie.getLocalizedMessage());
		}

	}

	public static void startTomcat()
	{
		try
		{
		        RemoteNLMProxy proxy = new RemoteNLMProxy(m_sServerName);
			// Returns right after sending the command and does not wait for startup.
			proxy.executeConsoleCommand("sys:/tomcat/5.0/bin/tomcat5 start");
		}
		catch (InstallException ie)
		{
		       log(ie.getLocalizedMessage());
		}
	}

	public static boolean createConfigimanProperties(String path)
	{
		//create configiman.properties
		boolean success = false;
		String ret[] = getRealPath(path);
		path = ret[0]; String filename = ret[1];
		File f = new File(path, filename);
		// An existing file is left untouched and counts as success.
		if (f.exists())
			return true;

		try
		{
			log("Create output file for configiman.properties");
			FileOutputStream p = new FileOutputStream(f);
			Properties props = new Properties();
			String treename = m_sTreeName.toUpperCase();
			// The key is the admin user plus the upper-cased tree name, so "admin.org" with tree
			// "mytree" gives "admin.org.MYTREE". Requires authenticate to have set the tree name.
			String name = m_sAdminUser + "." + treename;
			props.put(name, "eDirectory");
			props.store(p, null);
			p.close();
			success = true;
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return success;
	}

} // End of class - Utils
