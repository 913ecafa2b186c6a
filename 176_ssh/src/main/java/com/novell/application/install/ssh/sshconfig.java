/*
 * Installs, upgrades and removes an SSH daemon and its web admin module on a server, driven by the
 * installer's lifecycle calls on one object. initialize creates the logger and message file and
 * blanks the cached strings. applySettings fills in the destination path, host, address, server
 * context and admin user, and derives the typed, LDAP and context forms of that user. It then
 * edits adminserv.conf, generates host keys, and fills or upgrades sshd_config and two
 * startup.properties templates. complete relies on those cached fields to import a root
 * certificate, load LDIF schema and data, and put the admin user in an administrators group.
 * nodeRemove and remove unload the daemon, rename the configs, strip the include and delete the
 * keys.
 */
package com.novell.application.install.ssh;

import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPResponse;
import com.novell.ldap.util.LDIFReader;
import javax.net.ssl.SSLContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Every per-run field is transient, so the state that links applySettings, complete and remove
 * lives only in this object for the current run. That state includes basePath, the derived LDAP
 * names and the password.
 */
public class sshconfig extends InstallProduct implements GenericNode_Interface {

	/**
	 * Destination root path from myGetLocationString. Every path below is built by appending
	 * folders to it, so it must be set by applySettings or nodeRemove before complete, remove,
	 * genKey or the edit methods run.
	 */
	transient String basePath;
	transient PropertiesMsgFile PMFile;
	transient boolean bSilent;
	/**
	 * True when the admin user's LDAP context equals the server context, ignoring case. When it is
	 * false, editSSHDConf adds an eDirNameContext line naming the server context.
	 */
	transient boolean bSameContext;
	transient String theServerNameStr;
	transient String adminHostStr;
	transient String serverContext;
	transient String userName;
	/**
	 * Admin user name with one leading dot removed. For example ".admin.acme" becomes
	 * "admin.acme", which getTypedNDSName needs as a relative object name in its URL.
	 */
	transient String userNameNoDot;
	/**
	 * Typed NDS form of the admin user, lowercased, for example "cn=admin.o=acme" if lookup
	 * returns "CN=admin.O=acme".
	 */
	transient String NDSUserName;
	transient String treeName;
	/**
	 * Comma-separated form of NDS_UserName built by getLDAPName, used as the bind DN and as the
	 * member value. When no name was available it holds the placeholder "<Your-LDAP-UserID>".
	 */
	transient String LDAPUserName;
	/**
	 * Context of the admin user, such as "o=acme", taken by getLDAPContext from the first ",o="
	 * onward. It is used as the LDIF and config substitution and as the search base for the group.
	 */
	transient String LDAPUserContext;
	transient String theIPAddressStr;
	/**
	 * Admin password, loaded from CpData only in complete. It stays null until then, so ReadLDIF
	 * and the binds depend on complete having fetched it.
	 */
	transient String password;
	transient String myFileName;
	
	transient int idx;
	/**
	 * Static, so it is shared by all instances. applySettings sets it from destination location 0
	 * and reads the server context and tree name from it.
	 */
	static InstallLocation installLoc;
	transient WebUtil myWebUtil;
	transient NSIAuthenticator nis;
	static final long serialVersionUID = 4995821615267391210L;

	/**
	 * Only prints a marker; all real setup happens in initialize, which must run before any other
	 * method because they use myWebUtil and PMFile.
	 */
	public sshconfig()
	{
		System.out.println("SSH>> SSHConfig");
	}
	
	/**
	 * Creates the logger before super.initialize so the entry can be logged. It resets the four
	 * cached strings to empty so applySettings auto-detects each one.
	 */
	public void initialize()
	{
		//Initialize members
		myWebUtil = new WebUtil();
		myWebUtil.WebCon("SSHinitialize>> SSHConfig.initialize");
		myWebUtil.WebLog("SSHinitialize>> SSHConfig.initialize");
		
		super.initialize();
		PMFile = new PropertiesMsgFile("SSHProp");

		// An empty string means "not known yet". applySettings replaces each value only while it
		// is still empty, so a value set before applySettings is kept.
		adminHostStr = new String("");
		theIPAddressStr = new String("");
		password=null;
		serverContext = new String("");
		theServerNameStr = new String("");
	}
	
	/**
	 * Main configuration pass. It resolves the location and identity values, then edits
	 * adminserv.conf, generates keys, fills sshd_config and the two startup files, and flags an
	 * Apache reset. A failure to get the destination or base path shows a message box and stops
	 * before any file is touched.
	 */
	public void applySettings()
	{
		NSIAuthenticator nis = new NSIAuthenticator();
		myWebUtil.WebCon("SSHapply>> Entering sshConfig.applySettings");
		myWebUtil.WebLog("SSHapply>> Entering sshConfig.applySettings");
		
		super.applySettings();
		try {
			//create fileLocation of the destinated directory
			InstallLocationProxy theDestLoc =  ((InstallNode) this).getDestinationLocation(0);
			theDestLoc.validate();
			//Create an InstallLocation Object from the proxy object
			installLoc = (InstallLocation)theDestLoc;
			if ( installLoc == null){
				myWebUtil.WebCon("SSHapply>> ERROR INSTALLLOC WAS NULL!!!!!!!");
				myWebUtil.WebLog("SSHapply>> ERROR INSTALLLOC WAS NULL!!!!!!!");
			}
		}catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorGetDestLoc"));	
			return;
		}

		try {
			// basePath is needed by every later path, so failure here aborts the method with a
			// message.
			basePath = myGetLocationString();
		}catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorGetDestLoc"));	
			return;
		}
		
		// Each identity value is looked up only when still empty, keeping any value a caller set
		// in advance.
		if (adminHostStr.length() == 0){
			adminHostStr = myWebUtil.GetHostStr(this);
		}
		myWebUtil.WebCon("SSHapply>> adminHostStr is now " + adminHostStr);
	    myWebUtil.WebLog("SSHapply>> adminHostStr is now " + adminHostStr);
	    
		if (theIPAddressStr.length() == 0){
			theIPAddressStr = myWebUtil.GetIPAddressStr(this);
		}
		myWebUtil.WebCon("SSHapply>> theIPAddressStr is now " + theIPAddressStr);
	    myWebUtil.WebLog("SSHapply>> theIPAddressStr is now " + theIPAddressStr);
	    
		if (serverContext.length() == 0){
			serverContext = installLoc.getServerContext();
		}
	    myWebUtil.WebCon("SSHapply>> server context is now " + serverContext);
	    myWebUtil.WebLog("SSHapply>> server context is now " + serverContext);
		
	    if (theServerNameStr.length() == 0){
	    	theServerNameStr = new String(myWebUtil.GetServerIDStr(this));
		}
	    myWebUtil.WebCon("SSHapply>> theServerNameStr is now " + theServerNameStr);
	    myWebUtil.WebLog("SSHapply>> theServerNameStr is now " + theServerNameStr);

	    // Asks the authenticator for a user with admin rights in the server context. startsWith is
	    // called on the result next, so a non-null name is assumed.
	    userName = nis.getUserWithAdminRights(serverContext,"");
	    myWebUtil.WebCon("userName was : " + userName);
	    myWebUtil.WebLog("userName was : " + userName);
	    if (userName.startsWith("."))
	    	userNameNoDot = userName.substring(1);
	    else
	    	userNameNoDot = userName;
	    myWebUtil.WebCon("userNameNoDot is now : " + userNameNoDot);
	    myWebUtil.WebLog("userNameNoDot is now : " + userNameNoDot);
	    
	    treeName = installLoc.getTreeName();		
		myWebUtil.WebCon("SSHapply>> treeName was : " + treeName);
		myWebUtil.WebLog("SSHapply>> treeName was : " + treeName);
	    
		//		 Convert userNameNoDot to NDS format using the getTypedNDSName method;
		NDSUserName = getTypedNDSName(userNameNoDot,treeName);
		NDSUserName = NDSUserName.toLowerCase();
		
//		 Create LDAPUserName for use anywhere with LDAP
		LDAPUserName = getLDAPName(NDSUserName);

//		 Create LDAPUserContext for sshd_config file
    	LDAPUserContext = getLDAPContext(LDAPUserName);

		// Compared case-insensitively because the LDAP context is lowercased but the server
		// context comes straight from the location.
		if (LDAPUserContext.equalsIgnoreCase(serverContext)) {
			bSameContext = true;
		} else {
			bSameContext = false;
		}
		
		// Order matters. The include is added first; keys are generated before sshd_config is
		// finalised. The two startup files come last and reuse the same host, server and LDAP
		// values.
		editAdminservConf();
		
		// Generate keys
		try {
			// Keys go under <base>/ETC/SSH. genKey skips any key file that already exists, so
			// reruns and upgrades keep existing host keys.
			FileLocation etcLoc = new FileLocation(basePath);
	        etcLoc.append("ETC");
	        etcLoc.append("SSH");
	        genKey(etcLoc, "ssh_host_rsa_key", "sys:/etc/ssh/utils/rsakey.ncf");
	        genKey(etcLoc, "ssh_host_key", "sys:/etc/ssh/utils/rsa1key.ncf");
	        genKey(etcLoc, "ssh_host_dsa_key", "sys:/etc/ssh/utils/dsakey.ncf");
		} catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));
			return;
		}
	       
		// Also consumes bSameContext and serverContext, which must already be set above.
		editSSHDConf(LDAPUserContext);

		// adminHostStr is passed into the parameter named theIPAddressStr, so the
		// "<Your-LDAP-Server>" placeholder is filled with the host string.
		editSSHDStartup(adminHostStr, theServerNameStr, LDAPUserName, LDAPUserContext);
		editSSHDDaemonStartup(adminHostStr, theServerNameStr, LDAPUserName, LDAPUserContext);

		// Add the flag to indicate we need to reset apache
		ToolKit.getDefaultToolKit().setResetApache(true);
	}

	/**
	 * Finishing pass that needs the fields set by applySettings. It points the JSSE trust store at
	 * the admin keystore, imports RootCert.der when found, and loads the LDIF files both by direct
	 * LDAP and through ice. It then makes sure the administrators group exists with the admin user
	 * in it, and restores the previous trust store in the finally block.
	 */
	public void complete(InstallLocationProxy dest)
	{
		WebLDAP ldap = new WebLDAP();
		FileLocation klocation = new FileLocation(basePath);
		FileLocation certLoc = new FileLocation(basePath);
		String keyPath = null;
		
		// Saved so the finally blocks here and in addToGroup can put it back. If there was no
		// previous value it stays null, and the keystore path is left set afterwards.
		String savedTrustStore = System.getProperty("javax.net.ssl.trustStore");
		
		NSIAuthenticator nis = new NSIAuthenticator();
		
		InstallLocation theDestLoc;
		
		theDestLoc = (InstallLocation) dest;
		
		myWebUtil.WebLog("SSHcomplete>> Entering complete");
		myWebUtil.WebCon("SSHcomplete>> Entering complete");
		
		// Set LDAP trustStore for below
		try {
			// Builds <base>/adminsrv/conf/.keystore. The JSSE default trust managers read
			// javax.net.ssl.trustStore, so the LDAPS binds below can verify the server's
			// certificate.
			klocation.append("adminsrv");
			klocation.append("conf");
			klocation.append(".keystore");
			keyPath = klocation.getLocalPath();
			myWebUtil.WebLog("SSHcomplete>> keyPath = " + keyPath);
			myWebUtil.WebCon("SSHcomplete>> keyPath = " + keyPath);
			System.setProperty("javax.net.ssl.trustStore", keyPath);
		} catch (InstallException err) { 
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));
	    }

		// Locations of the LDIF files and the ice logs
		FileLocation ldifLoc;
		String ldifFileName;
		FileLocation logLoc;
		try {
			// Both LDIF files live in <base>/adminsrv and ice writes its logs to
			// <base>/adminsrv/logs; runLDIF renames finished files in ldifLoc.
			ldifLoc = new FileLocation(basePath);
			ldifLoc.append("adminsrv");
			ldifFileName = new String("sshddata.ldif");	
			logLoc = new FileLocation(basePath);
			logLoc.append("adminsrv");
			logLoc.append("logs");
		} catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));
			return;
		}
		
		myWebUtil.ReplaceAll(ldifLoc,ldifFileName,"<replace-context>",LDAPUserContext);
		
		// get the password of the admin user
		if (userName != null ) {
			// The stored credential is keyed by the admin user name from applySettings; without a
			// user name the password stays null.
			password = CpData.getData(userName);
		}	
		
		// Held open for both runLDIF calls and closed after them.
		ServerProxy theServerProxy = ServerProxy.open(theDestLoc.getServerName());

		// ns is only a found flag. The system folder is tried first, then public, and certLoc is
		// left pointing at whichever folder holds RootCert.der.
		Object ns = null;
		try {
			certLoc.append("system");
			if (certLoc.fileExists("RootCert.der")) {
				ns = new Object();
			} else {
				certLoc = new FileLocation(basePath);
				certLoc.append("public");
				if (certLoc.fileExists("RootCert.der")) {
					ns = new Object();
				}
			}
			if (ns != null) {
				myWebUtil.WebLog("SSHcomplete>> found RootCert.der in " + myWebUtil.getServerLocalPath(certLoc));
				myWebUtil.WebCon("SSHcomplete>> found RootCert.der in " + myWebUtil.getServerLocalPath(certLoc));
				
				// Imports RootCert.der as a trusted CA into the server's admin keystore through
				// the server console. The one and five second pauses give each console command
				// time before the keystore is used or copied.
				ServerProxy theProxy = ServerProxy.open(dest.getServerName());
				theProxy.getRemoteNLMProxyHandle().executeConsoleCommand("java -version");
				Util.delay(1000);
				String cmd = "keytool -import -v -noprompt -trustcacerts -file " + myWebUtil.getServerLocalPath(certLoc)
						+ "/RootCert.der -keystore sys:/adminsrv/conf/.keystore -storepass apache";
				theProxy.getRemoteNLMProxyHandle().executeConsoleCommand(cmd);	
				Util.delay(5000);
				ServerProxy.close(dest.getServerName());
			} // end if for importing RootCert.der into the keystore
			
			/* for a remote install make sure that the .Keystore file is on the local system */
			CopyEngine myCopy = new CopyEngine();		
			String theServer = NSIAuthenticator.getServerName();
			String ipPathLocal = null;
			String ipPathRemote = null;
			Util.getFileSeparator();
			if (keyPath.indexOf("netware://Servers/") != -1){
				myWebUtil.WebLog("SSHcomplete>> Doing a remote install, Must copy keystore to local machine");
				myWebUtil.WebCon("SSHcomplete>> Doing a remote install, Must copy keystore to local machine");
				if (!theServer.equalsIgnoreCase((new NINativeRoutines()).getHostName())) {
					// Remote install 
					// must copy keystore to local machine
					ipPathLocal = ToolKit.getDefaultToolKit().getLogLocation().getLocalPath();
					myWebUtil.WebLog("SSHcomplete>> ipPathLocal is set to: " + ipPathLocal);
					myWebUtil.WebCon("SSHcomplete>> ipPathLocal is set to: " + ipPathLocal);
					ipPathRemote = "netware://Servers/" + theServer + "/FileSystem/sys/adminsrv/conf/";
					myWebUtil.WebLog("SSHcomplete>> ipPathRemote is set to: " + ipPathRemote);
					myWebUtil.WebCon("SSHcomplete>> ipPathRemote is set to: " + ipPathRemote);
					myCopy.copy(".keystore", ipPathRemote, ipPathLocal);
					keyPath = new String(ipPathLocal + "\\.keystore");
					myWebUtil.WebLog("SSHcomplete>> keyPath = " + keyPath);
					myWebUtil.WebCon("SSHcomplete>> keyPath = " + keyPath);
				} // end if for remote install
			} // end if for keyPath.indexOf("netware://Servers/") != -1
			// Set again because keyPath may now point at the local copy.
			System.setProperty("javax.net.ssl.trustStore", keyPath);
			myWebUtil.WebLog("SSHcomplete>> Set property truststore to: " + keyPath);
			myWebUtil.WebCon("SSHcomplete>> Set property truststore to: " + keyPath);
		} catch ( InstallException e) { 
			myWebUtil.WebLog("SSHcomplete>> caught a naming exception");
			myWebUtil.WebCon("SSHcomplete>> caught a naming exception");
			e.printStackTrace();
		}

		// Skipped when no LDAP name exists or it is getLDAPName's placeholder. Schema is loaded
		// before data, and both ReadLDIF calls run before runLDIF, which renames each file to .fin
		// on success.
		if (LDAPUserName != null && LDAPUserName != "<Your-LDAP-UserID>") {		
			ReadLDIF("sshdsch.ldif", theIPAddressStr, LDAPUserName, password);
			ReadLDIF("sshddata.ldif", theIPAddressStr, LDAPUserName, password);	
			runLDIF(theServerProxy, "sshdsch.ldif", "icesshsc.log", theIPAddressStr, LDAPUserName, password,ldifLoc,logLoc);
			runLDIF(theServerProxy, "sshddata.ldif", "icesshdt.log", theIPAddressStr, LDAPUserName, password,ldifLoc,logLoc);
		}	// end if for credential empty check
		ServerProxy.close(theDestLoc.getServerName());
		//---------------------admin group
		
		final String ADMINISTRATORS_GROUP_NAME = "cn=sshadmn-Administrators";
		InitialDirContext ctx = null;

		// addToGroup restores savedTrustStore in its own finally block, so when a previous value
		// existed, the inline pass below runs with that trust store rather than the admin
		// keystore.
		addToGroup(theIPAddressStr, LDAPUserName, LDAPUserContext, password, ADMINISTRATORS_GROUP_NAME, savedTrustStore);		
		
		try {
			// Repeats the group and membership steps of addToGroup with the same inputs. When that
			// call already succeeded, the search finds the group and the suffix match finds the
			// user, so nothing is added a second time.
			if ( LDAPUserName != null )	{
				ldap.setupSSLProvider();

				// LDAPS on port 636 with simple bind as the admin DN. SECURITY_PROTOCOL "ssl"
				// makes the JNDI LDAP provider open a TLS socket.
				Hashtable env = new Hashtable();
				env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
				env.put(Context.PROVIDER_URL,"ldap://" + theIPAddressStr + ":636");
				env.put(Context.SECURITY_AUTHENTICATION, "simple");
				env.put(Context.SECURITY_PROTOCOL, "ssl");
				env.put(Context.SECURITY_PRINCIPAL, LDAPUserName);
				env.put(Context.SECURITY_CREDENTIALS, password);

				// For example "cn=sshadmn-Administrators,o=acme" when LDAPUserContext is "o=acme".
				String adminGrpDN = ADMINISTRATORS_GROUP_NAME + "," + LDAPUserContext;

				// A CommunicationException ends the method, but the finally block still restores
				// the trust store.
				try {
					ctx = new InitialDirContext(env);
				} catch (CommunicationException e) {
					myWebUtil.WebLog("SSHcomplete>> Failed to connect on secure port.");
					myWebUtil.WebCon("SSHcomplete>> Failed to connect on secure port.");
					return;
				}

				// With a null context the connection is retried on plain port 389, with the ssl
				// protocol removed from the environment.
				if( null == ctx ) {
					try {
						myWebUtil.WebLog("SSHcomplete>> Trying to connect on non-secure port.");
						myWebUtil.WebCon("SSHcomplete>> Trying to connect on non-secure port.");

						env.remove(Context.PROVIDER_URL);
						env.remove(Context.SECURITY_PROTOCOL);
						env.put(Context.PROVIDER_URL,"ldap://" + theIPAddressStr + ":389");
						ctx = new InitialDirContext(env);
					} catch (Exception Er) {
						myWebUtil.WebLog("SSHcomplete>> Failed to connect on non-secure port.");
						myWebUtil.WebCon("SSHcomplete>> Failed to connect on non-secure port.");
						return;
					}
				}

				// See if group already exists, else add it
				SearchControls sc = new SearchControls();
				String filter = "(" + ADMINISTRATORS_GROUP_NAME + ")";
				NamingEnumeration answer = ctx.search(LDAPUserContext, filter, sc);

				if (answer.hasMore()) {
					myWebUtil.WebLog("SSHcomplete>> Found group " + ADMINISTRATORS_GROUP_NAME);
					myWebUtil.WebCon("SSHcomplete>> Found group " + ADMINISTRATORS_GROUP_NAME);
				} else {
					myWebUtil.WebLog("SSHcomplete>> Adding group " + ADMINISTRATORS_GROUP_NAME);
					myWebUtil.WebCon("SSHcomplete>> Adding group " + ADMINISTRATORS_GROUP_NAME);
					addGroupEntry(ctx, adminGrpDN);
				}

				// If user is not already in group, add him
				boolean found = false;

				NamingEnumeration values;
				String[] uniqueMem = {"uniqueMember"};
				// Only uniqueMember is requested, so attrs holds at most that one attribute.
				Attributes attrs = ctx.getAttributes(adminGrpDN, uniqueMem);

				// A member matches when its value ends with the user's DN, ignoring case. For
				// example "cn=admin,o=acme" matches "CN=Admin,O=Acme". The break leaves the inner
				// loop, and found stops the outer one.
				for (answer = attrs.getAll(); answer.hasMore() && found == false;) {
					Attribute attr = (Attribute) answer.next();
					for (values = attr.getAll(); values.hasMoreElements();) {
						String s = values.next().toString();
						if (s.toLowerCase().endsWith(LDAPUserName.toLowerCase()) == true) {
							found = true;
							myWebUtil.WebLog("SSHcomplete>> Found " + LDAPUserName);
							myWebUtil.WebCon("SSHcomplete>> Found " + LDAPUserName);
							break;
						}
					}
				}

				// Adds the user to the group, and the group to the user, through addUserToGroup.
				if (found == false) {
					myWebUtil.WebLog("SSHcomplete>> Adding " + LDAPUserName + " to " + adminGrpDN);
					myWebUtil.WebCon("SSHcomplete>> Adding " + LDAPUserName + " to " + adminGrpDN);
					addUserToGroup(ctx, LDAPUserName, adminGrpDN);
				}

			}
		}
		catch ( NamingException nex ) { 
			myWebUtil.WebLog("SSHcomplete>> caught a naming exception");
			myWebUtil.WebCon("SSHcomplete>> caught a naming exception");
		} 
		catch (Exception e)
		{
			myWebUtil.WebLog("SSHcomplete>> caught an exception");
			myWebUtil.WebCon("SSHcomplete>> caught an exception");
		}
		finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException e) {
				}
			}
			// reset trustStore before leaving
			if (savedTrustStore != null) {
				myWebUtil.WebLog("SSHcomplete>> Restoring trustStore to " + savedTrustStore);
				myWebUtil.WebCon("SSHcomplete>> Restoring trustStore to " + savedTrustStore);
				System.setProperty("javax.net.ssl.trustStore", savedTrustStore);
			}
		}
		myWebUtil.WebLog("SSHcomplete>> Leaving complete");
		myWebUtil.WebCon("SSHcomplete>> Leaving complete");
	}

	/**
	 * Unloads SSHD if it is running, then renames sshd_config and the sshdadmin startup.properties
	 * to the .ang template names. Those are the names applySettings fills when the live file is
	 * missing, so a later install starts from the renamed files. Any InstallException skips
	 * super.nodeRemove and returns 1; otherwise the superclass result is returned.
	 */
	public int nodeRemove( byte mode, InstallLocationProxy location )
	throws InstallException
	{
		WebUtil myLogging = new WebUtil();
		InstallLocation myDestLoc;
		int theReturnCode = 0;
		
		myDestLoc = (InstallLocation) location;
			
		try {
			myLogging.WebCon("SSHnodermv>> nodeRemove getName() is: " + myDestLoc.getName());
			myLogging.WebLog("SSHnodermv>> nodeRemove getName() is: " + myDestLoc.getName());
			myLogging.WebCon("SSHnodermv>> nodeRemove getPath() is: " + myDestLoc.getPath());
			myLogging.WebLog("SSHnodermv>> nodeRemove getPath() is: " + myDestLoc.getPath());
			myLogging.WebCon("SSHnodermv>> nodeRemove getServerName() is: " + myDestLoc.getServerName());
			myLogging.WebLog("SSHnodermv>> nodeRemove getServerName() is: " + myDestLoc.getServerName());

			myLogging.WebCon("SSHnodermv>> nodeRemove getLocalPath() is: " + myDestLoc.getLocalPath());
			myLogging.WebLog("SSHnodermv>> nodeRemove getLocalPath() is: " + myDestLoc.getLocalPath());
			
			//unload sshd on the server if loaded
			RemoteNLMProxy myProxy = new RemoteNLMProxy(myDestLoc.getServerName());
			// Checks that SSHD is loaded first, so UNLOAD is only sent when it is needed.
			if (myProxy.isNLMLoaded("SSHD")){
				myLogging.WebCon("SSHnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
				myLogging.WebLog("SSHnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
				myProxy.executeConsoleCommand("UNLOAD SSHD");	
			}
			
			try {
				// A failure only shows a message. basePath then keeps its earlier value, and the
				// startup.properties rename below uses it.
				basePath = myGetLocationString();
			}catch ( InstallException e) {
				WebUtil myErrorBox = new WebUtil();
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("SSHconfig.ErrorGetDestLoc"));
			}
			
			//Rename sshd_config
			FileLocation etcLoc = new FileLocation(location.getPath());		    	
			etcLoc.append("ETC");
			etcLoc.append("SSH");
			myFileName = new String("sshd_config");
			if (etcLoc.fileExists(myFileName)){
				etcLoc.rename(myFileName,"sshd_config.ang");
				myLogging.WebCon("SSHnodermv>> nodeRemove renaming sshd_config"	);
				myLogging.WebLog("SSHnodermv>> nodeRemove renaming sshd_config"	);
			}
			// Rename startup.properties
			FileLocation theLoc49 = new FileLocation(basePath);
			theLoc49.append("adminsrv");
		    theLoc49.append("webapps");
		    theLoc49.append("sshdadmin");
		    theLoc49.append("WEB-INF");
		    theLoc49.append("classes");
		    myFileName = new String("startup.properties");
			if (theLoc49.fileExists(myFileName)){
				theLoc49.rename(myFileName,"startup_properties.ang");
				myLogging.WebCon("SSHnodermv>> nodeRemove renaming startup.properties");
				myLogging.WebLog("SSHnodermv>> nodeRemove renaming startup.properties");
			}

				
			theReturnCode = super.nodeRemove(mode,location);
		}catch (InstallException e) {
			myLogging.WebCon("SSHnodermv>> Call to sshconfig.super.nodeRemove(mode, location) failed");
			myLogging.WebLog("SSHnodermv>> Call to sshconfig.super.nodeRemove(mode, location) failed");
			theReturnCode = 1;
		}
		return theReturnCode;
	}

	/**
	 * Undoes the adminserv.conf edits and deletes the six host key files, then delegates to
	 * super.remove. It needs basePath from an earlier applySettings or nodeRemove on this object.
	 * Each of the two blocks fails on its own without stopping the other.
	 */
	public int remove(InstallLocationProxy location)
	{
		ConfigFile theFile;
		WebUtil myWebUtil = new WebUtil();
		myWebUtil.WebCon("SSHremove>> Entering sshconfig.remove");
		myWebUtil.WebLog("SSHremove>> Entering sshconfig.remove");
		try {
			FileLocation breakLoc = new FileLocation(basePath);
			breakLoc.append("adminsrv");
			breakLoc.append("conf");
			myWebUtil.WebCon("SSHremove>> sshconfig.remove path = " + breakLoc.getLocalPath());
			myWebUtil.WebLog("SSHremove>> sshconfig.remove path = " + breakLoc.getLocalPath());
			
			// set this so that we can look for it in the conf/adminserv.conf
			String sshDaemonInclStr = new String ("Include \"SYS:/adminsrv/webapps/sshdadmin/web-inf/sshdadmin.conf\"");					
			String sshdInclComment = new String ("# Include the sshdadmin configuration");
			
			theFile = ConfigFile.open(breakLoc.getLocalPath(),"adminserv.conf");
			if ( true == myWebUtil.inNcfFile(theFile,sshDaemonInclStr)){
				myWebUtil.WebCon("SSHremove>> REMOVING sshdadmin include");
				myWebUtil.WebLog("SSHremove>> REMOVING sshdadmin include");
				// Each line is found with a fresh search from the start, because deleting the
				// include line shifts the index of the comment line.
				int p = ((ConfigFileEditor) theFile).search(sshDaemonInclStr, 0);
				if (-1 != p) {
					myWebUtil.WebCon("SSHremove>> SSH admin String was found");
					myWebUtil.WebLog("SSHremove>> SSH admin String was found");
					((ConfigFileEditor) theFile).deleteLine(p);
				}
				p = ((ConfigFileEditor) theFile).search(sshdInclComment, 0);
				if (-1 != p) {
					myWebUtil.WebCon("SSHremove>> SSH admin Comment String was found");
					myWebUtil.WebLog("SSHremove>> SSH admin Comment String was found");
					((ConfigFileEditor) theFile).deleteLine(p);
				}
			}
			((ConfigFileEditor) theFile).close();
		}
		catch ( InstallException e) {
			myWebUtil.WebCon("SSHremove>> Exception in sshconfig.Remove");
			myWebUtil.WebLog("SSHremove>> Exception in sshconfig.Remove");
		}
		try {
			//Delete Key Files
			FileLocation etcLoc = new FileLocation(basePath);
	        etcLoc.append("ETC");
	        etcLoc.append("SSH");
	        // searchAndDeleteFile handles a missing file and its own errors, so every name is
	        // attempted even if earlier ones are absent.
	        searchAndDeleteFile("ssh_host_dsa_key", etcLoc);
	        searchAndDeleteFile("ssh_host_dsa_key.pub",etcLoc);
	        searchAndDeleteFile("ssh_host_key",etcLoc);
	        searchAndDeleteFile("ssh_host_key.pub",etcLoc);
	        searchAndDeleteFile("ssh_host_rsa_key",etcLoc);
	        searchAndDeleteFile("ssh_host_rsa_key.pub",etcLoc);
		} catch ( InstallException e) {
				WebUtil myErrorBox = new WebUtil();
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));			
		}
		return super.remove(location);
	}

	/**
	 * Creates a groupOfNames entry with objectClass top and groupOfNames and the ACL value given.
	 * BasicAttributes(true) makes attribute names case-insensitive. It returns false when creation
	 * fails, after printing the error.
	 */
	private boolean addGroupEntry(DirContext ctx, String dn) {
		boolean ret = true;

		Attributes matchAttrs = new BasicAttributes(true);
		BasicAttribute oc = new BasicAttribute("objectClass");
		BasicAttribute acl = new BasicAttribute("ACL","2#entry#[Root]#uniqueMember");
		oc.add( "top" );
		oc.add( "groupOfNames" );

		matchAttrs.put(oc);
		matchAttrs.put(acl);

		try {
			// The new entry's context is closed at once; callers keep using their own ctx.
			Context result = ctx.createSubcontext(dn, matchAttrs);
			result.close();
		} catch (NamingException e) {
			System.out.println("Error: " + e);
			ret = false;
		}

		return ret;
	}
	
	/**
	 * @param ctx  The LDAP context
	 * @param userDn   The user's fully distinguished name
	 * @param groupDn  The group's fully distinguished name
	 *
	 * @return  true if user is successfully added to group,
	 *          false otherwise.
	 *
	 * The actual work of adding a user to a group is done here.
	 * This method adds the group to the "groupMembership" attribute
	 * of the user object, and then adds user to the "uniqueMember"
	 * attribute of the group object.  If the group update fails, the
	 * changes to the user are 'un-done' (if possible).
	 */
   public static boolean addUserToGroup( DirContext ctx, String userDn, String groupDn) {

      // Ends true only if both the user update and the group update succeed.
      boolean result = false;
		 final int ADD_ATTRIBUTE = DirContext.ADD_ATTRIBUTE;

      // attributes to modify or delete
      ModificationItem[] userMods = new ModificationItem[2];
      ModificationItem[] groupMods = new ModificationItem[2];

      // Add groupDn to user's "groupMembership" attribute.
      BasicAttribute modAttr = new BasicAttribute("groupMembership", groupDn);
      // Both user-side values are sent in one modify, so they succeed or fail together.
      userMods[0] = new ModificationItem(ADD_ATTRIBUTE, modAttr);
			
			//Also add the group to the user's equivalence list.
      BasicAttribute modAttri = new BasicAttribute("securityEquals", groupDn);
	  userMods[1] = new ModificationItem(ADD_ATTRIBUTE, modAttri);
         
      try {
         ctx.modifyAttributes(userDn, userMods);
         result = true;
      } catch (NamingException e) {
	 result = false;
      }

      // The group is changed only after the user side succeeded, so a failure here leaves at most
      // the user-side values, which doCleanup removes.
      if (result) {
      // Add userDn to group's "uniqueMember attribute.
      modAttr = new BasicAttribute("uniqueMember", userDn);
      groupMods[0] = new ModificationItem(ADD_ATTRIBUTE, modAttr);

   	//Also add the user to the group's equivalent list.
      BasicAttribute ad = new BasicAttribute("equivalentToMe", userDn);
      // uniqueMember and equivalentToMe are added in one modify on the group.
      groupMods[1] = new ModificationItem(ADD_ATTRIBUTE, ad);

         try {
            ctx.modifyAttributes(groupDn, groupMods);
            result = true;
         } catch (NamingException e) {
            // Rolls back only the two user attributes; the group modify failed, so the group has
            // nothing to undo.
            doCleanup(ctx, userDn, groupDn);
            result = false;
         }
      }
      return result;
   }
	
	
  /**
   * Returns true only when the file existed and was deleted. A missing file is logged and returns
   * false; an InstallException is logged and also returns false.
   */
  public static boolean searchAndDeleteFile(String theFileStr, FileLocation fl)
  {
	  boolean b = false;
	  WebUtil myLogging = new WebUtil();
	  
	  try {
		  if (fl.fileExists(theFileStr)){
			  fl.delete(theFileStr);
			  myLogging.WebCon("SSH>> File:" + theFileStr + " was found and deleted");
			  myLogging.WebLog("SSH>> File:" + theFileStr + " was found and deleted");
			  b = true;
		  } else {
			  myLogging.WebCon("SSH>> File:" + theFileStr + " was not found so it could not be deleted");
			  myLogging.WebLog("SSH>> File:" + theFileStr + " was not found so it could not be deleted");
		  }
	  }  catch ( InstallException e) {
		  myLogging.WebCon("SSH>> Exception in sshconfig.Remove");
		  myLogging.WebLog("SSH>> Exception in sshconfig.Remove");
	  }
	  
	  return b;
  }

	/**
	 * @param ctx  The LDAP context
	 * @param userDn   The user's fully distinguished name
	 * @param groupDn  The group's fully distinguished name
	 *
	 * This "un-does" an add user to group operation.  It is called
	 * whenever one of the group addition operations fails.
	 */
	public static void doCleanup( DirContext ctx, String userDn, String groupDn) {

		 final int REMOVE_ATTRIBUTE = DirContext.REMOVE_ATTRIBUTE;

      // attributes to modify or delete
      ModificationItem[] userMods = new ModificationItem[2];
    
      // Remove groupDn from user's "groupMembership" attribute.
      BasicAttribute modAttr = new BasicAttribute("groupMembership", groupDn);
      // Removes exactly the two values addUserToGroup added to the user, in one modify. Failure is
      // printed and not rethrown.
      userMods[0] = new ModificationItem(REMOVE_ATTRIBUTE, modAttr);
         
      //Also remove the group from the user's equivalence list.
      BasicAttribute modAttrib = new BasicAttribute("securityEquals", groupDn);
      userMods[1] = new ModificationItem(REMOVE_ATTRIBUTE, modAttrib);

     try {
         ctx.modifyAttributes(userDn, userMods);
     } catch (NamingException e) {
	    System.out.println("Could not delete modified user's attributes: " + e);
	 }

	}

	/**
	 * Deletes every entry of objectclass sshadmnServer, with its subtree, reachable from the root
	 * of ldapUrl. useSsl is fixed to "true", so the bind always uses the ssl protocol. A bind
	 * failure is printed and the method returns without searching.
	 */
	public static void RemoveSSHServerObjects(String ldapUrl, String userid, String password)
	{
	    Hashtable env = null;
	    String useSsl = "true";

	    String filter = "objectclass=sshadmnServer";
	    
	    String contextName = "";
	    // SUBTREE_SCOPE, no count or time limit, and an empty attribute list so no attributes are
	    // returned. returningObj is true, so each result's getObject is a DirContext that
	    // removeContext can take apart.
	    SearchControls ctls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[0], true, false);
	    InitialDirContext ctx = null;
	    NamingEnumeration results = null;
	    boolean bSsl = useSsl.equalsIgnoreCase("true");
	    String apacheKeystore = null;
	    try 
	    {
	    	env = new Hashtable();
	        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
	        env.put(Context.PROVIDER_URL, ldapUrl);
	        if ( true == bSsl ){
	        	env.put(Context.SECURITY_PROTOCOL,"ssl");
	        }
	        env.put(Context.SECURITY_AUTHENTICATION, "simple" );
		   	env.put(Context.SECURITY_PRINCIPAL, userid) ;
		   	env.put(Context.SECURITY_CREDENTIALS, password);
		   	// The trust store is switched to the admin keystore only around creating the context.
		   	// finally restores the previous value, but only when one existed.
		   	apacheKeystore = System.getProperty("javax.net.ssl.trustStore");
		   	// set the truststore so we can bind with SSL
				System.setProperty("javax.net.ssl.trustStore", "sys:/adminsrv/conf/.keystore");
	        ctx = new InitialDirContext(env);
	    } catch (NamingException namingex) {
	    	ctx = null;
	    	String msg = "Problem creating initial context:" + namingex;
	    	System.out.println( msg );
	    } finally {
	    	// reset the trustStore
	    	if ( apacheKeystore != null ) {
	    		System.setProperty("javax.net.ssl.trustStore", apacheKeystore);
	    	}
	    }

	    try 
	    {    		
	        if (ctx == null)
	        	return;
	        // An empty name searches from the root of the URL's naming context.
	        results = ctx.search(contextName,filter, ctls);
	        while ( results.hasMore() ) 
	        {
	            SearchResult si = (SearchResult) results.next();

	            DirContext sub = (DirContext) si.getObject();
	            String subName = sub.getNameInNamespace();
	            // InitialDirContext extends InitialContext, so ctx serves both for listing
	            // children and for deleting them.
	            removeContext(ctx,sub);
	        }
	    }
	    catch (NamingException e) {
	    	String msg = "Problem during search:" + e;
	    	System.out.println( msg );
	    } finally {
	    	if (ctx != null) {
	    		try {
	    			ctx.close();
	    		} catch (NamingException e) {
	    		}
	    	}
	    }
	}
	
	/**
	 * Deletes the subtree under the entry first and then the entry itself, because an LDAP delete
	 * only works on a leaf entry. Errors are printed and not rethrown.
	 */
	public static void removeContext(InitialContext ic,DirContext ctx)
	{
		try {
			String dn = ctx.getNameInNamespace();
			removeContextTree(ic,dn);
			ic.destroySubcontext(dn);
			}
		catch (NamingException e) {
			String msg = "Problem removing subcontext:" + e;
			 System.out.println( msg );
			}
	}

	/**
	 * Depth-first deletion: each child's own subtree is removed before the child. For a tree
	 * A→B→C, C is deleted, then B, and A is left for the caller. An error stops the loop at that
	 * level.
	 */
	public static void removeContextTree(InitialContext ic,String dn)
	{
		try {
			NamingEnumeration list = ic.listBindings(dn);

			while ( list.hasMore() ) {

				Binding bd = (Binding) list.next();
				DirContext sub = (DirContext) bd.getObject();

				String subName = sub.getNameInNamespace();
				removeContextTree(ic,subName);
				ic.destroySubcontext(subName);
				}
			}
		catch (NamingException e) {
			String msg = "Problem removing subcontext:" + e;
			System.out.println( msg );
			}
	}

	/**
	 * Binds over TLS on the default LDAPS port and replays each record of the named LDIF file from
	 * <base>/adminsrv as an LDAP request. Per-request errors are only logged, and any failure ends
	 * the method after logging. The stream and connection are closed in finally.
	 */
	public void ReadLDIF(String theFileName, String ldapHost, String loginDN, String password)
	{
		WebUtil myWebUtil = new WebUtil();
		final int ldapSSLPort = LDAPConnection.DEFAULT_SSL_PORT;    //ssl port
		FileLocation theLoc = new FileLocation(basePath);
		
		LDAPMessage message;
		String theLDIFPath;
		LDAPConnection theCon = null;
		InputStream theInStream = null;
		
		try {
			theLoc.append("adminsrv");
			theLDIFPath = theLoc.getLocalPath();
			myWebUtil.WebLog("SSHReadldif>> LDIFPath = " + theLDIFPath);
			myWebUtil.WebCon("SSHReadldif>> LDIFPath = " + theLDIFPath);
		} catch ( InstallException e){
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("SSHconfig.ErrorGetDestLoc"));
			return;
		}
		
		myWebUtil.WebCon("SSHReadldif>> ldifFile= " + theLDIFPath + "/" + theFileName);
		myWebUtil.WebLog("SSHReadldif>> ldifFile= " + theLDIFPath + "/" + theFileName);
		myWebUtil.WebCon("SSHReadldif>> ldapHost= " + ldapHost);
		myWebUtil.WebLog("SSHReadldif>> ldapHost= " + ldapHost);

	   myWebUtil.WebCon("SSHReadldif>> loginDN= " + loginDN);
	   myWebUtil.WebLog("SSHReadldif>> loginDN= " + loginDN);	   
		try {

			//Setup Custom Secure Socket Factory
			SSLContext s = SSLContext.getInstance("TLS", "SunJSSE");
			s.init(null, null, null);	
			LDAPJSSESecureSocketFactory ssf = new LDAPJSSESecureSocketFactory(s.getSocketFactory ());
		
			 // Create connection object
			theCon = new LDAPConnection(ssf);

			// connect to the server
			theCon.connect(ldapHost, ldapSSLPort);
			myWebUtil.WebCon("SSHReadldif>> trying to connect to host: " + ldapHost + " on port: " +ldapSSLPort);
			myWebUtil.WebLog("SSHReadldif>> trying to connect to host: " + ldapHost + " on port: " +ldapSSLPort);

			// A null password throws here; that lands in the generic Exception catch, which logs
			// it and returns without sending anything.
			theCon.bind( LDAPConnection.LDAP_V3, loginDN, password.getBytes("UTF8") );
			
			theInStream = theLoc.getInputStream(theFileName);
			
			LDIFReader reader = new LDIFReader(theInStream);

			String version = reader.getVersion();
			myWebUtil.WebCon("SSHReadldif>>LDIF version is " + version + ".");
			myWebUtil.WebLog("SSHReadldif>>LDIF version is " + version + ".");
			System.out.println( "LDIF version is " + version + "." );

			if ( reader.isRequest() )
				{
					System.out.println( "LDIF contains a request." );
					myWebUtil.WebCon("SSHReadldif>> LDIF contains a request.");
					myWebUtil.WebLog("SSHReadldif>> LDIF contains a request.");
				}
				else
				{
					System.out.println( "LDIF does not contain a request." );			
				}
			myWebUtil.WebCon("SSHReadldif>> LDIF does not contain a request.");
			myWebUtil.WebLog("SSHReadldif>> LDIF does not contain a request.");
			
			LDAPResponse response = null;
			message = reader.readMessage();
			// Counts from 1 so the log numbers requests as they appear in the file.
			int requestCount = 1;
			while ( message != null )
			{
				System.out.println( "Sending request " + requestCount );
				myWebUtil.WebCon("SSHReadldif>> Sending request " + requestCount);
				myWebUtil.WebLog("SSHReadldif>> Sending request " + requestCount);
				// getResponse waits for the server's reply to this request, so requests run
				// strictly in file order and schema lines finish before later ones.
				response = (LDAPResponse) theCon.sendRequest( message, null ).getResponse();
				String error = response.getErrorMessage();
				// An empty error message means the request succeeded; a failed request does not
				// stop the loop.
				if (error.length() != 0 ){					
					System.out.println( "error = " + response.getErrorMessage() );
				}
				myWebUtil.WebCon("SSHReadldif>> error = " + response.getErrorMessage());
				myWebUtil.WebLog("SSHReadldif>> error = " + response.getErrorMessage());
				message = reader.readMessage();
				requestCount++;
			}
		
			theCon.disconnect();
		}
		catch( IOException e ) {
			System.out.println("IO Error: " + e.toString() );
			myWebUtil.WebCon("SSHReadldif>> IO Error: " + e.toString());
			myWebUtil.WebLog("SSHReadldif>> IO Error: " + e.toString());
			return;
		} catch ( LDAPException e )	{
			System.out.println( "LDAP Error: " + e.toString() );
			myWebUtil.WebCon("SSHReadldif>>LDAP Error: " + e.toString());
			myWebUtil.WebLog("SSHReadldif>>LDAP Error: " + e.toString());
			return;
		} catch ( Exception e )	{
			System.out.println( "Error: " + e.toString() );
			myWebUtil.WebCon("SSHReadldif>> Error: " + e.toString());
			myWebUtil.WebLog("SSHReadldif>> Error: " + e.toString());
			return;
		} finally {
			if (theInStream != null) {
				try {
					theInStream.close();
				} catch (IOException e) {
				}
			}
			// Guards with isConnected so the disconnect already done on success is not repeated.
			if (theCon != null && theCon.isConnected()) {
				try {
					theCon.disconnect();
				} catch (LDAPException e) {
				}
			}
		}
	}

	/**
	 * Runs the ice console tool on the server to import one LDIF file, at most twice. It unloads
	 * any running ice first, starts the import, and waits up to about 30 seconds for ice to
	 * unload. On success it renames the file to <name>.fin; a timeout force-unloads ice and
	 * retries.
	 */
	public static void runLDIF(ServerProxy proxy, String ldifFile, String ldifLogFile, String ldapHost, String loginDN, String password, FileLocation ldifLoc, FileLocation logLoc)
	{
		WebUtil myWebUtil = new WebUtil();

		// Two copies of the command are built: the real one goes to the server console, and the
		// one with the password masked is the one logged.
		String iceCommand = "ice -b -l sys:/adminsrv/logs/" + ldifLogFile + " -SLDIF -f sys:/adminsrv/" + ldifFile + " -c -DLDAP -s " + ldapHost + " -p 636 -d " + loginDN + " -w " + password;
		String iceCommandSanitized = "ice -b -l sys:/adminsrv/logs/" + ldifLogFile + " -SLDIF -f sys:/adminsrv/" + ldifFile + " -c -DLDAP -s " + ldapHost + " -p 636 -d " + loginDN + " -w *******";
		try {
			// tries-- >= 0 lets the loop run with tries 1 and then 0, so two passes at most;
			// setting tries to -1 makes the next test fail and ends it.
			int tries = 1;
			while( tries-- >= 0 )	{

				// isNLMLoaded returns 0 when the module is loaded. A still-running ice is unloaded
				// first, and if it will not go, the file is left for a manual run.
				if( 0 == proxy.isNLMLoaded("ice.nlm") ) {
					proxy.getRemoteNLMProxyHandle().executeConsoleCommand("unload ice");
					Util.delay(5000);
					if( 0 == proxy.isNLMLoaded("ice.nlm") ) {
						myWebUtil.WebCon("RunLDIF>>ICE WILL NOT UNLOAD MUST RUN MANUALLY:" + ldifFile );
						myWebUtil.WebLog("RunLDIF>>ICE WILL NOT UNLOAD MUST RUN MANUALLY:" + ldifFile );
						return;
					}
				}

				proxy.getRemoteNLMProxyHandle().executeConsoleCommand( iceCommand );
				myWebUtil.WebCon("RunLDIF>>ICE COMMAND WAS ::"+ iceCommandSanitized);
				myWebUtil.WebLog("RunLDIF>>ICE COMMAND WAS ::"+ iceCommandSanitized);
				Util.delay(5000);

				if( 0 == proxy.isNLMLoaded("ice.nlm") ) {
					// Trace: timeOut goes 6→5…→0 across six 5-second waits, then the seventh test
					// drops it to -1 and breaks. So a negative value means ice was still loaded
					// after about 30 seconds, and any exit with timeOut >= 0 means it finished.
					int timeOut = 6; // wait up to 30 seconds for ice to finish loading schema before failing ...

					myWebUtil.WebCon("RunLDIF>>Waiting for ice to complete schema.ldif");
					myWebUtil.WebLog("RunLDIF>>Waiting for ice to complete schema.ldif");
					while( 0 == proxy.isNLMLoaded("ice.nlm") ) {
						if( timeOut-- <= 0 )
							break;
						Util.delay(5000);
					}

					if( timeOut < 0 ) {
						myWebUtil.WebCon("RunLDIF>>Ice did not complete schema.ldif after 30 seconds  Forcing Unload.");
						myWebUtil.WebLog("RunLDIF>>Ice did not complete schema.ldif after 30 seconds  Forcing Unload.");
						proxy.getRemoteNLMProxyHandle().executeConsoleCommand("unload ice");
					} else {
						myWebUtil.WebCon("RunLDIF>>Ice completed ldif continuing");
						myWebUtil.WebLog("RunLDIF>>Ice completed ldif continuing");
						tries = -1;
						ldifLoc.rename(ldifFile, ldifFile + ".fin");
					}
				} else {
					// ice had already finished within the first 5-second wait.
					tries = -1;
					ldifLoc.rename(ldifFile, ldifFile + ".fin");
				}
			}
		} catch ( InstallException e){
			myWebUtil.WebCon("RunLDIF>> LDIF Files failed");
			myWebUtil.WebLog("RunLDIF>> LDIF Files failed");
		}	
		// A short pause after the last ice run before the caller continues.
		Util.delay(2000);	// done with ice
	}

	/* Runs the key generation script and waits until the key is generated */
	public void genKey(FileLocation etcLoc, String theFileName, String file) {
		WebUtil myWebUtil = new WebUtil();
		ServerProxy proxy = ServerProxy.open(theServerNameStr);
		try {
			if (!etcLoc.fileExists(theFileName)) {
				proxy.getRemoteNLMProxyHandle().executeConsoleCommand(file); 
				Util.delay(5000);	//Give time for files to load
				// isNLMLoaded returns 0 while ssh-kgen is still loaded, meaning key generation is
				// still running after the first 5 seconds.
				if( 0 == proxy.isNLMLoaded("ssh-kgen") ) {
					// Same countdown as runLDIF: twelve 5-second waits, and trys < 0 only when
					// ssh-kgen was still loaded after all of them.
					int trys = 12; // wait up to 60 seconds for ssh-kgen to finish
					// generating keys

					myWebUtil.WebCon("genKey>>Waiting for " + theFileName + "key to be generated");
					myWebUtil.WebLog("genKey>>Waiting for " + theFileName + "key to be generated");
					while( 0 == proxy.isNLMLoaded("ssh-kgen") ) {
						if( trys-- <= 0 )
							break;
						Util.delay(5000);
					}

					if( trys < 0 ) {
						myWebUtil.WebCon("genKey>> The Key was not generated after 60"
								+ " seconds.  Continuing.");
						myWebUtil.WebLog("genKey>> The Key was not generated after 60"
								+ " seconds.  Continuing.");
					} // endif
				} // endif
			} // endif(!fileExists(theFileName))
		} // endtry
		catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("GenericNode_Interface.myGetLocationString"));
		} // endcatch
		ServerProxy.close(theServerNameStr);
	} // end genKey

	/**
	 * The argument is ignored; only an entry message is printed.
	 */
	public void KeepConfigSettings(boolean Keep)
	{
		System.out.println("SSH>> Entering sshconfig.KeepConfigSettings");
	}
	
	/**
	 * Always returns true.
	 */
	public boolean GetKeepSettings()
	{
		boolean boolNewVal =true;
		System.out.println("SSH>> Entering sshconfig.KeepConfigSettings");

		return boolNewVal;
	}
	
	/**
	 * Server name of destination 0, or an empty string when the location cannot be read.
	 */
	public String GetTheDestLoc()
	{
		String strNewVal;
		
		try {
			strNewVal = new String(((InstallNode)this).getDestinationLocation(0).getServerName());
		} catch (InstallException e){
			strNewVal = new String();
		}
		return strNewVal;
	}
	
	/**
	 * Returns the path of destination 0's file location, which callers store as basePath. On
	 * failure it shows a message box and rethrows so callers can stop.
	 */
	public String myGetLocationString() throws InstallException{
		System.out.println("SSH>> sshconfig.GetLocationString");
		
		try {
			InstallLocationProxy installLoc =  ((InstallNode) this).getDestinationLocation(0);
			FileLocation baseFileLoc = new FileLocation();
			return installLoc.getFileLocation().getPath();
		}catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("GenericNode_Interface.myGetLocationString"));
			throw (e);
		}
	}
	
	/**
	 * Looks two levels up the node tree and returns false only when that grandparent's descriptive
	 * name equals the fixed root name in the code; any other name gives true.
	 */
	public boolean IsCobra()
	{
		//go up to the grandparent of this object
		InstallNodeProxy myParent = ((InstallContainer)this).getParent(0).getParent(0);

		boolean hasParent;
		if(new String(myParent.getDescriptiveName()).equals("Novonyx_Root")){
			hasParent = false;
		} else {
			hasParent = true;
		}
		return hasParent;
	}

	/**
	 * Builds a fresh FileLocation from the destination's path, so callers can append folders to
	 * the result without changing the location's own object.
	 */
	public FileLocation GetFileLoc() throws InstallException
	{
		InstallLocationProxy theDestLoc = ((InstallNode)this).getDestinationLocation(0);
		FileLocation theReturnLoc = new FileLocation();
		try {
			theReturnLoc = theDestLoc.getFileLocation();
			return new FileLocation(theReturnLoc.getPath());
		}catch ( InstallException e ){
			throw e;
		}
		
	}
	
	/************************************************************
	 * Process 
	 *  1. Generate typed NDS Name from the object name 
	 * 
	 * Inputs: 
	 *  ndsName -
	 *  Tree - 
	 ************************************************************/
	public String getTypedNDSName(String ndsName, String Tree){

	    // Falls back to the name as given, so a failed lookup still returns a usable, if untyped,
	    // name.
	    String userName = ndsName;
		myWebUtil.WebCon("getNDSName>>NDS Object Name is: " + ndsName);
		myWebUtil.WebLog("getNDSName>>NDS Object Name is: " + ndsName);
		String DNURL = "nds://" + Tree + "/" + ndsName;
		myWebUtil.WebCon("getNDSName>>URL is: " + DNURL);
		myWebUtil.WebLog("getNDSName>>URL is: " + DNURL);
		WebUtil myErrorBox = new WebUtil();
		Hashtable env = new Hashtable(); 
		env.put("java.naming.factory.initial","com.novell.service.nds.naming.NdsInitialContextFactory"); 
		env.put("java.naming.provider.url", DNURL); 
		// typelessNames false asks the provider for a typed name such as "CN=admin.O=acme" instead
		// of "admin.acme".
		env.put("java.naming.nds.typelessNames", new Boolean("false")); 
		InitialDirContext getName=null ;
			
		try{
			getName = new InitialDirContext(env);
			userName = getName.getNameInNamespace();
		    myErrorBox.WebCon("getNDSName>>NDS Name is: " + userName);
			myErrorBox.WebLog("getNDSName>>NDS Name is: " + userName);
		}
		catch(NamingException ex){ 
		    myErrorBox.WebCon("getNDSName>>Problem Converting to NDS name");
			myErrorBox.WebLog("getNDSName>>Problem Converting to NDS name");
		}   
		
		return userName;
	}
	
	/**
	 * Turns a dotted NDS name into LDAP comma form by replacing each dot that is not preceded by a
	 * backslash. For example "cn=admin.o=acme" becomes "cn=admin,o=acme", and "cn=a\.b.o=x"
	 * becomes "cn=a\.b,o=x". A null input returns the placeholder "<Your-LDAP-UserID>", which
	 * complete tests for.
	 */
	public String getLDAPName(String nDSUserName) {
		WebUtil myErrorBox = new WebUtil();
		String theReturnName = null;
		char[] tmpUname;
		
		if ( nDSUserName != null)
		{
			tmpUname = nDSUserName.toCharArray();
			for (int i = 0; i < tmpUname.length; i++)
			{
				if (tmpUname[i] == '.')
				{
					// an escaped dot is kept
					if (i == 0 || tmpUname[i-1] != '\\')
					{
						tmpUname[i] = ',';
					}//end if
				}//end if
			}//end for
			theReturnName = new String(tmpUname);
		}//end if

				if ( theReturnName != null ) 
		{
			 myErrorBox.WebCon("getLDAPName>>LDAPuserName is now: " + theReturnName);
			 myErrorBox.WebLog("getLDAPName>>LDAPuserName is now: " + theReturnName);
		}else
		{
			theReturnName = "<Your-LDAP-UserID>";
			myErrorBox.WebCon("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
			myErrorBox.WebLog("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
		}
		return theReturnName;
	}
	
	/**
	 * Returns everything after the first ",o=", starting at "o=", and also stores it in the field.
	 * For example "cn=admin,ou=it,o=acme" gives "o=acme". With no ",o=" it returns
	 * "<Your-Context>", the same placeholder that editSSHDConf and the startup templates replace.
	 * A null argument would throw.
	 */
	public String getLDAPContext(String theLDAPUserName) {
		int i;
		WebUtil myErrorBox = new WebUtil();
		i = theLDAPUserName.indexOf(",o=");
		if ( i != -1 ) {
		LDAPUserContext = theLDAPUserName.substring(i+1).trim();
		myErrorBox.WebCon("getLDAPContext>>LDAPUserContext is now: " + LDAPUserContext);
		myErrorBox.WebLog("getLDAPContext>>LDAPUserContext is now: " + LDAPUserContext);
		} else{
			LDAPUserContext = "<Your-Context>";
			myErrorBox.WebCon("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
			myErrorBox.WebLog("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
		}
		return LDAPUserContext;
	}

	/**
	 * A fresh install has no sshd_config. Then sshd_config.ang is filled with the user context,
	 * given an eDirNameContext line when the contexts differ, and renamed to sshd_config.
	 * Otherwise the existing file is upgraded step by step by its version number and stamped 21.
	 * An InstallException shows a message box.
	 */
	public void editSSHDConf(String LDAPUserContext) {
		FileLocation theLoc;
		String myReplaceeFileName = new String("sshd_config.ang");
		theLoc = new FileLocation(basePath);
		WebUtil myWebUtil = new WebUtil();
		
		try {
			theLoc.append("ETC");
			theLoc.append("SSH");
		} catch (InstallException e1) {
			myWebUtil.WebCon("SSHcomplete>>Could not set path to etc\\ssh");
			myWebUtil.WebLog("SSHcomplete>>Could not set path to etc\\ssh");
			return;
		}
		
		try {
			if (!theLoc.fileExists("sshd_config")) {
				myWebUtil.WebCon("SSHcomplete>>User Context is now " + LDAPUserContext);
				myWebUtil.WebLog("SSHcomplete>>User Context is now " + LDAPUserContext);
				
				myWebUtil.WebCon("SSHcomplete>> NOW REPLACING CONTEXT NAMES");
				myWebUtil.WebLog("SSHcomplete>> NOW REPLACING CONTEXT NAMES");

				ConfigFile theFile;
				
				theFile = ConfigFile.open(theLoc.getLocalPath(),myReplaceeFileName);
				
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-Context>", 
						LDAPUserContext);
						
				if( !bSameContext ) {
					String line = "eDirNameContext "  + serverContext;
					theFile.insertLine(line,"END");
				} // end if (!bSameContext)
				((ConfigFileEditor) theFile).close();
				
				// Renaming last means sshd_config only appears once the template is fully filled,
				// and that existence is what sends later runs to the upgrade branch.
				theLoc.rename(myReplaceeFileName,"sshd_config");
			} else { // start if for upgrade install
				ConfigFile theFile = ConfigFile.open(theLoc.getLocalPath(), "sshd_config");
				String version = myWebUtil.getNWConfVersion(theLoc, "sshd_config");

				// The stored version must parse as an integer; NumberFormatException is not an
				// InstallException, so it leaves this method. Example: version 18 skips the <16
				// and <17 blocks, then applies the <19, <20 and <21 blocks and stamps 21.
				int ver = Integer.parseInt(version);
				// Version 16 changes: the log level drops to INFO, sftp-server is renamed and the
				// eDirTreeName line is deleted, each only if found.
				if (ver < 16) {
					// update sshd_config
					if ( true == myWebUtil.inNcfFile(theFile,"LogLevel DEBUG3")) {
						myWebUtil.WebCon("SSHcomplete>> replacing LogLevel DEBUG3 with LogLevel INFO");
						myWebUtil.WebLog("SSHcomplete>> replacing LogLevel DEBUG3 with LogLevel INFO");
						myWebUtil.ReplaceAll(theLoc, "sshd_config", "LogLevel DEBUG3", "LogLevel INFO");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"sftp-server")) {
						myWebUtil.WebCon("SSHcomplete>> replacing sftp-server with sftp-svr");
						myWebUtil.WebLog("SSHcomplete>> replacing sftp-server with sftp-svr");
						myWebUtil.ReplaceAll(theLoc, "sshd_config", "sftp-server", "sftp-svr");
					}					
					if ( true == myWebUtil.inNcfFile(theFile,"eDirTreeName")) {
						myWebUtil.WebCon("SSHcomplete>> removing eDirTreeName reference");
						myWebUtil.WebLog("SSHcomplete>> removing eDirTreeName reference");
						int beg = ((ConfigFileEditor) theFile).search("eDirTreeName",0);
						((ConfigFileEditor) theFile).deleteLine(beg);
					}
					myWebUtil.changeNWConfVersion(theLoc, "sshd_config", "16");
				} // end if for sshd_config version < 16
				if (ver < 17) {
					myWebUtil.changeNWConfVersion(theLoc, "sshd_config", "17");
				}
				if( !bSameContext ) {	
					String line = "eDirNameContext "  + serverContext;
					// Added only when missing, because this branch runs on every upgrade,
					// including repeat ones.
					if ( false == myWebUtil.inNcfFile(theFile, line))
						theFile.insertLine(line,"END");
				} // end if (!bSameContext)
				
				if (ver < 19) {
					myWebUtil.WebLog("sshspupgrade>> making changes for sshd_config version 19");
					// The VerifyReverseMapping line is removed for version 19; a missing line is
					// only logged.
					int lineIndex = ((ConfigFileEditor) theFile).search("VerifyReverseMapping");
					if (lineIndex != -1) {
						((ConfigFileEditor) theFile).deleteLine(lineIndex);
					} else {
						myWebUtil.WebLog("sshspupgrade>> Didn't find VerifyReverseMapping line");
					}
				}
				// Each group of lines is appended at END, so they appear in the order written.
				if (ver < 20) {
					myWebUtil.WebLog("sshspupgrade>> making changes for sshd_config version 20");
					theFile.insertLine(" ","END");
					theFile.insertLine("# Multi server navigation, default yes", "END");
					theFile.insertLine("#  yes, path is /servername/volume/dirpath", "END");
					theFile.insertLine("#  no, path is /volume/dirpath", "END");
					theFile.insertLine("DoSFTPMultiServerNavigation yes", "END");
										
					theFile.insertLine(" ","END");
					theFile.insertLine("# Ignore users home dir unless on destination server, default no", "END");
					theFile.insertLine("IgnoreRemoteHomeDir no", "END");
										
					theFile.insertLine(" ","END");
					theFile.insertLine("# Proxy user and password for ldap searches, useful when", "END");
					theFile.insertLine("# anon binds are disabled. Name must be fully qualified", "END");
					theFile.insertLine("ProxyName <Your-FDN>", "END");
					theFile.insertLine("ProxyPassword <Your-password>", "END");

					theFile.insertLine(" ","END");
					theFile.insertLine("# Allow SSH console session access, default yes", "END");
					theFile.insertLine("AllowSSHSessions yes", "END");
		
				}
				
				if (ver < 21) {
					myWebUtil.WebLog("sshspupgrade>> making changes for sshd_config version 21");
					theFile.insertLine(" ","END");
					theFile.insertLine("# Restrict users to their home directory and below, default no", "END");
					theFile.insertLine("RestrictToHomeDir no", "END");
										
					theFile.insertLine(" ","END");
					theFile.insertLine("# File that contains list of users that are not restricted", "END");
					theFile.insertLine("UnrestrictFile /etc/ssh/unrestrict.txt", "END");
										
					theFile.insertLine(" ","END");
					theFile.insertLine("# Ignore all eDir home directory settings, use defaults settings, default no", "END");
					theFile.insertLine("IgnoreAllHomeDir no", "END");
					
					theFile.insertLine(" ","END");
					theFile.insertLine("# Default settings for user without a home directory", "END");
					theFile.insertLine("#  or when IgnoreAllHomeDir is yes, no defaults", "END");
					theFile.insertLine("#DefaultUserHomeDir /public", "END");
					theFile.insertLine("#DefaultUserHomeVolume sys", "END");
					theFile.insertLine("#DefaultUserHomeServer rhost", "END");
					
					theFile.insertLine(" ","END");
					theFile.insertLine("# File name transactions are done using UTF8", "END");
					theFile.insertLine("#  default no", "END");
					theFile.insertLine("#SSHDSendUTF8FileNames no", "END");

					theFile.insertLine(" ","END");
					theFile.insertLine("# UTF8 file names to clients in this space separated aware list if", "END");
					theFile.insertLine("#  SSHDSendUTF8FileNames is 'yes'. If SSHDSendUTF8FileNames 'yes' and", "END");
					theFile.insertLine("#   this list is empty then all clients are considered UTF8 aware. ", "END");
					theFile.insertLine("#UTF8AwareClients WinSCP_release_3.7.6", "END");

					theFile.insertLine(" ","END");
					theFile.insertLine("# Space separated list of CommonName:FullDistinguishName pairs. Common name ", "END");
					theFile.insertLine("#  used during login will be converted to the FDN for authentication purposes.", "END");
					theFile.insertLine("#   No default, maximum of 16 aliases.", "END");
					theFile.insertLine("#edirAliasUserNames jdoe:cn=jdoe,o=acme rroe:cn=rroe,o=acme", "END");

					theFile.insertLine(" ","END");
					
				}
				// Stamped after the inserts so a failure before this point leaves the old version,
				// and the steps run again next time.
				if (ver < 21)
					myWebUtil.changeNWConfVersion(theLoc, "sshd_config", "21");
				((ConfigFileEditor) theFile).close();
			} // end if for upgrade install
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myWebUtil.WebLog("SSHcomplete>> myErrorBox = new WebUtil()");
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));
			myWebUtil.WebLog("SSHcomplete>> myErrorBox.WebUtilMessageBox");
			return;
		}
	}

	/**
	 * Fills or upgrades sshdadmin's WEB-INF/classes/startup.properties. On a fresh install the
	 * .ang template's placeholders get the server, the encoded user and context, and the server
	 * object name, and the template is renamed. On upgrade, changes are gated by versions below
	 * 13, up to 13, and below 15. Errors are only logged.
	 */
	public void editSSHDStartup(String theIPAddressStr, String theServerNameStr, String LDAPUserName, String LDAPUserContext) {
		FileLocation theLoc;
		String myReplaceeFileName = new String("startup_properties.ang");
		theLoc = new FileLocation(basePath);
		WebUtil myWebUtil = new WebUtil();
		
		try {
			theLoc.append("adminsrv");
			theLoc.append("webapps");
			theLoc.append("sshdadmin");
			theLoc.append("WEB-INF");
			theLoc.append("classes");
		} catch (InstallException e1) {
			myWebUtil.WebCon("SSHcomplete>>Could not set path to etc\\ssh");
			myWebUtil.WebLog("SSHcomplete>>Could not set path to etc\\ssh");
			return;
		}
		
		// replace startup.properties for sshdadmin
		try {
			if (!theLoc.fileExists("startup.properties")) {					
				// The user name and context are passed through encodeString before substitution,
				// while the server and object names are used as given.
				String myEncodedLDAPUserContext = myWebUtil.encodeString(LDAPUserContext);
				String myEncodedLDAPUserName = myWebUtil.encodeString(LDAPUserName);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-LDAP-Server>", theIPAddressStr);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-LDAP-UserID>", myEncodedLDAPUserName);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-Context>", myEncodedLDAPUserContext);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-OPENSSH-Server-Object>", theServerNameStr);
	
				theLoc.rename(myReplaceeFileName,"startup.properties");
			} else { // start if for upgrade install for sshdadmin/web-inf/classes/startup.properties
				ConfigFile theFile = ConfigFile.open(theLoc.getLocalPath(), "startup.properties");
				String version = myWebUtil.getNWConfVersion(theLoc, "startup.properties");

				int ver = Integer.parseInt(version);
				if (ver < 13) {
					// update startup.properties
					if ( true == myWebUtil.inNcfFile(theFile,"Password =                 ")){
						// update to comment out password line
						myWebUtil.WebCon("SSHcomplete>> commenting out Password = ");
						myWebUtil.WebLog("SSHcomplete>> commenting out Password = ");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "Password =", "#Password = <Your-Password>");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"cn=pintail")){
						// update to ssh server name
						myWebUtil.WebCon("SSHcomplete>> replacing cn=pintail with cn=<Your-OpenSSH-Server-Object>");
						myWebUtil.WebLog("SSHcomplete>> replacing cn=pintail with cn=<Your-OpenSSH-Server-Object>");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "pintail", theServerNameStr);
					}
					if ( true == myWebUtil.inNcfFile(theFile,"cn=Apache Servers")){
						// update to ssh server location from apache
						myWebUtil.WebCon("SSHcomplete>> replacing cn=Apache Servers with cn=<Your-OpenSSH-Server-Object>");
						myWebUtil.WebLog("SSHcomplete>> replacing cn=Apache Servers with cn=<Your-OpenSSH-Server-Object>");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "cn=Apache Servers", "cn=OpenSSH Servers");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"RestartApacheCmd")){
						// update to reflect sshd daemon
						myWebUtil.WebCon("SSHcomplete>> replacing RestartApacheCmd with RestartSshdCmd");
						myWebUtil.WebLog("SSHcomplete>> replacing RestartApacheCmd with RestartSshdCmd");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "RestartApacheCmd", "RestartSshdCmd");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"StartApacheCmd")){
						// update to reflect sshd daemon
						myWebUtil.WebCon("SSHcomplete>> replacing StartApacheCmd with StartSshdCmd");
						myWebUtil.WebLog("SSHcomplete>> replacing StartApacheCmd with StartSshdCmd");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "StartApacheCmd", "StartSshdCmd");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"StopApacheCmd")){
						// update to reflect sshd daemon
						myWebUtil.WebCon("SSHcomplete>> replacing StopApacheCmd with StopSshdCmd");
						myWebUtil.WebLog("SSHcomplete>> replacing StopApacheCmd with StopSshdCmd");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "StopApacheCmd", "StopSshdCmd");
					}
					if ( true == myWebUtil.inNcfFile(theFile,"RestartDelay = 4000")){
						// update from 4000 to 2000
						myWebUtil.WebCon("SSHcomplete>> replacing RestartDelay = 4000 with RestartDelay = 2000");
						myWebUtil.WebLog("SSHcomplete>> replacing RestartDelay = 4000 with RestartDelay = 2000");
						myWebUtil.ReplaceAll(theLoc, "startup.properties", "RestartDelay = 4000", "RestartDelay = 2000");
					}							
					myWebUtil.changeNWConfVersion(theLoc, "startup.properties", "13");
				} // end if for ver < 13

				// Runs for version 13 as well, rewriting ServerDN's context to the current user
				// context. The line is kept up to the comma before the first ",o=", and the
				// encoded context is appended. For example "…,cn=OpenSSH Servers,o=old" becomes
				// "…,cn=OpenSSH Servers,o=acme". With no ",o=" the whole line becomes just the
				// context.
				if( ver <= 13 ) {
					// always insure the Context is correct from eDir ... check for ServerDN entry ..
					if( true == myWebUtil.inNcfFile(theFile,"ServerDN")){
						myWebUtil.WebCon("SSHcomplete>> replacing context in case upgrading from B2R");
						myWebUtil.WebLog("SSHcomplete>> replacing context in case upgrading from B2R");

						int beg = ((ConfigFileEditor) theFile).search("ServerDN",0);
						if( -1 != beg ) {
							// got server dn entry ... replace context string
							String line = ((ConfigFileEditor) theFile).readLine( beg );
							int v = line.indexOf( ",o=" );
							String newDN = line.substring( 0, v + 1);
							newDN += myWebUtil.encodeString( LDAPUserContext );
							((ConfigFileEditor) theFile).writeLine( newDN, beg );
						}
					}							
				}

				if (ver < 15) {
					myWebUtil.WebCon("sshspupgrade>> making changes for startup.properties version 15");
					myWebUtil.WebLog("sshspupgrade>> making changes for startup.properties version 15");
					// InstallDir goes right after the BackupDir line, because insertLine places
					// the line at the given index; with no BackupDir it is appended at END.
					int backup_sys_index = ((ConfigFileEditor) theFile).search("BackupDir"); 
					if (backup_sys_index != -1) {
						// The insertLine method inserts the line
						// at the position specified. Therefore,  we can just pass 
						// in the position of where we want the InstallDir to be
						// which would be right after the place were we found
						// the BackupDir. 
						backup_sys_index++;			
						((ConfigFileEditor) theFile).insertLine("InstallDir = sys:/etc/ssh/",backup_sys_index);						
					} else {
						myWebUtil.WebCon("sshspupgrade>> Placing InstallDir at end of file");
						myWebUtil.WebLog("sshspupgrade>> Placing InstallDir at end of file");
						theFile.insertLine("InstallDir = sys:/etc/ssh/","END");
					}
				}

				if (ver < 15)
					myWebUtil.changeNWConfVersion(theLoc, "startup.properties", "15");
				((ConfigFileEditor) theFile).close();
			} // end if for upgrade install
		} catch (InstallException e) {
			myWebUtil.WebCon("SSHcomplete>> Couldn't edit startup.properties");
			myWebUtil.WebLog("SSHcomplete>> Couldn't edit startup.properties");
		}
	}
	
	/**
	 * Same template filling as editSSHDStartup, for etc/ssh/webman/startup.properties. On upgrade,
	 * the only change is stamping version 2 when the file is older.
	 */
	public void editSSHDDaemonStartup(String theIPAddressStr, String theServerNameStr, String LDAPUserName, String LDAPUserContext) {
		FileLocation theLoc;
		String myReplaceeFileName = new String("startup_properties.ang");
		theLoc = new FileLocation(basePath);
		WebUtil myWebUtil = new WebUtil();
		
		try {
			theLoc.append("etc");
			theLoc.append("ssh");
			theLoc.append("webman");
		} catch (InstallException e1) {
			myWebUtil.WebCon("SSHcomplete>>Could not set path to etc/ssh/webman");
			myWebUtil.WebLog("SSHcomplete>>Could not set path to etc/ssh/webman");
			return;
		}
		
		// replace startup.properties for ssh daemon
		try {
			if (!theLoc.fileExists("startup.properties")) {					
				String myEncodedLDAPUserContext = myWebUtil.encodeString(LDAPUserContext);
				String myEncodedLDAPUserName = myWebUtil.encodeString(LDAPUserName);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-LDAP-Server>", theIPAddressStr);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-LDAP-UserID>", myEncodedLDAPUserName);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-Context>", myEncodedLDAPUserContext);
				myWebUtil.ReplaceAll(theLoc, myReplaceeFileName, "<Your-OPENSSH-Server-Object>", theServerNameStr);
	
				theLoc.rename(myReplaceeFileName,"startup.properties");
			} else { // start if for upgrade install for etc/ssh/webman/startup.properties
				ConfigFileEditor theFile = (ConfigFileEditor) ConfigFile.open(theLoc.getLocalPath(), "startup.properties");
				String version = myWebUtil.getNWConfVersion(theLoc, "startup.properties");

				int ver = Integer.parseInt(version);
				if (ver < 2) {
					// update startup.properties
					myWebUtil.changeNWConfVersion(theLoc, "startup.properties", "2");
				} // end if for ver < 2
				theFile.close();
			} // end if for upgrade install
		} catch (InstallException e) {
			myWebUtil.WebCon("SSHcomplete>> Couldn't edit ssh daemon startup.properties");
			myWebUtil.WebLog("SSHcomplete>> Couldn't edit ssh daemon startup.properties");
		}
	}
	
	/**
	 * Makes sure the administrators group exists under LDAPUserContext and contains LDAPUserName,
	 * binding by LDAPS as that user. It does nothing when the name is null. Every error is logged
	 * and swallowed. finally closes the context and restores savedTrustStore when it is non-null.
	 */
	public void addToGroup(String theIPAddressStr, String LDAPUserName, String LDAPUserContext, String password, String ADMINISTRATORS_GROUP_NAME, String savedTrustStore) {
		InitialDirContext ctx = null;
			
		final int ldapPort = 389;       //non ssl port
		// The library's default LDAPS port, 636, is used for the secure URL; 389 is the plain
		// fallback.
		final int ldapSSLPort = LDAPConnection.DEFAULT_SSL_PORT;    //ssl port

		String host = theIPAddressStr;
		final String loginDN = LDAPUserName;
		WebLDAP ldap = new WebLDAP();
		
		try {
			if ( LDAPUserName != null )	{
				//Setup Secure Socket Factory
				ldap.setupSSLProvider();
				
				  Hashtable env = new Hashtable();
				  env.put (Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
				  env.put(Context.PROVIDER_URL,"ldap://"+host+":"+ldapSSLPort);
				  env.put(Context.SECURITY_AUTHENTICATION, "simple");
				  env.put(Context.SECURITY_PROTOCOL, "ssl");
				  env.put(Context.SECURITY_PRINCIPAL, loginDN);
				  env.put(Context.SECURITY_CREDENTIALS, password);
				  
				  // Group DN is the group RDN joined to the user's context, for example
				  // "cn=sshadmn-Administrators,o=acme".
				  String adminGrpDN = ADMINISTRATORS_GROUP_NAME + "," + LDAPUserContext;

				  	try {
				  		ctx = new InitialDirContext(env);
				  	} catch (CommunicationException e) {
				  		myWebUtil.WebLog("SSHcomplete>> Failed to connect on secure port.");
				  		myWebUtil.WebCon("SSHcomplete>> Failed to connect on secure port.");
				  		return;
				  	}

				  	if( null == ctx ) {
				  		try {
				  			myWebUtil.WebLog("SSHcomplete>> Trying to connect on non-secure port.");
				  			myWebUtil.WebCon("SSHcomplete>> Trying to connect on non-secure port.");

				  			env.remove(Context.PROVIDER_URL);
				  			env.remove(Context.SECURITY_PROTOCOL);
				  			env.put(Context.PROVIDER_URL,"ldap://"+host+":"+ldapPort);
				  			ctx = new InitialDirContext(env);
				  		} catch (Exception Er) {
				  			myWebUtil.WebLog("SSHcomplete>> Failed to connect on non-secure port.");
				  			myWebUtil.WebCon("SSHcomplete>> Failed to connect on non-secure port.");
				  			return;
				  		}
				  	}

					// See if group already exists, else add it
					SearchControls sc = new SearchControls();
					// The filter is the group RDN in parentheses, searched one level under the
					// context; addGroupEntry runs only when nothing is found.
					String filter = "(" + ADMINISTRATORS_GROUP_NAME + ")";
					NamingEnumeration answer = ctx.search(LDAPUserContext, filter, sc);
					
					if (answer.hasMore()) {
						myWebUtil.WebLog("SSHcomplete>> Found group " + ADMINISTRATORS_GROUP_NAME);
						myWebUtil.WebCon("SSHcomplete>> Found group " + ADMINISTRATORS_GROUP_NAME);
					} else {
						myWebUtil.WebLog("SSHcomplete>> Adding group " + ADMINISTRATORS_GROUP_NAME);
						myWebUtil.WebCon("SSHcomplete>> Adding group " + ADMINISTRATORS_GROUP_NAME);
						addGroupEntry(ctx, adminGrpDN);
					}

					// If user is not already in group, add him
					boolean found = false;
				        
					NamingEnumeration values;
			       	String[] uniqueMem = {"uniqueMember"};
					Attributes attrs = ctx.getAttributes(adminGrpDN, uniqueMem);

					for (answer = attrs.getAll(); answer.hasMore() && found == false;) {
						Attribute attr = (Attribute) answer.next();
						for (values = attr.getAll(); values.hasMoreElements();) {
							String s = values.next().toString();
				    	    // Suffix match ignoring case, the same test that complete uses, so
				    	    // both passes agree on whether the user is already a member.
				    	    if (s.toLowerCase().endsWith(LDAPUserName.toLowerCase()) == true) {
				    	    	found = true;
				    	    	myWebUtil.WebLog("SSHcomplete>> Found " + LDAPUserName);
				    	    	myWebUtil.WebCon("SSHcomplete>> Found " + LDAPUserName);
				    	    	break;
				    	    }
						}
					}

					if (found == false) {
						myWebUtil.WebLog("SSHcomplete>> Adding " + LDAPUserName + " to " + adminGrpDN);
						myWebUtil.WebCon("SSHcomplete>> Adding " + LDAPUserName + " to " + adminGrpDN);
						addUserToGroup(ctx, LDAPUserName, adminGrpDN);
					}					
									
		      }
			}
		catch ( NamingException nex ) { 
			myWebUtil.WebLog("SSHcomplete>> caught a naming exception");
			myWebUtil.WebCon("SSHcomplete>> caught a naming exception");
		} 
		catch (Exception e)
		{
			myWebUtil.WebLog("SSHcomplete>> caught an exception");
			myWebUtil.WebCon("SSHcomplete>> caught an exception");
		}
		finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException e) {
				}
			}
			if (savedTrustStore != null) {
				myWebUtil.WebLog("SSHcomplete>> Restoring trustStore to " + savedTrustStore);
				myWebUtil.WebCon("SSHcomplete>> Restoring trustStore to " + savedTrustStore);
				System.setProperty("javax.net.ssl.trustStore", savedTrustStore);
			}
		}
       return;
	}

	/**
	 * Adds the sshdadmin include to adminserv.conf unless it is already there. It inserts a blank
	 * line, a comment, the include and another blank line right after the apacheadmin include. If
	 * that include is absent, nothing is added. An InstallException shows a message box.
	 */
	public void editAdminservConf() {
		FileLocation theLoc;
		String myReplaceeFileName = new String("adminserv.conf");
		theLoc = new FileLocation(basePath);
		WebUtil myWebUtil = new WebUtil();
		
		// Add the sshdadmin include to adminserv.conf
		try {
			theLoc.append("adminsrv");
		    theLoc.append("conf");
		} catch (InstallException e1) {
			myWebUtil.WebCon("SSHcomplete>>Could not set path to adminsrv/conf");
			myWebUtil.WebLog("SSHcomplete>>Could not set path to adminsrv/conf");
			return;
		}

		try {
		    // Rebuilt from basePath so the path is exactly <base>/adminsrv/conf before the file is
		    // opened.
		    theLoc = new FileLocation(basePath);
		    theLoc.append("adminsrv");
		    theLoc.append("conf");

		    String apacheAdminSrc = new String("Include \"SYS:/adminsrv/webapps/apacheadmin/web-inf/apadmin-apache.conf\"");
		    String sshdAdminSrc = new String("Include \"SYS:/adminsrv/webapps/sshdadmin/web-inf/sshdadmin.conf\"");

		    ConfigFile theFile = ConfigFile.open(theLoc.getLocalPath(), myReplaceeFileName);

		    // check for other includes related to Apache admin and put ours after that if it exists
			if ( false == myWebUtil.inNcfFile(theFile, sshdAdminSrc)){
				myWebUtil.WebCon("SSHapply>> Adding sshdadmin include");
				myWebUtil.WebLog("SSHapply>> Adding sshdadmin include");
				int p = ((ConfigFileEditor) theFile).search(apacheAdminSrc, 0);	
				if (-1 != p) {
					myWebUtil.WebCon("SSHapply>> Apache admin String was found");
					myWebUtil.WebLog("SSHapply>> Apache admin String was found");
					// Inserts start just after the Apache include. For example, with that include
					// at index 10, the new lines land at 11 to 14 because p is advanced after each
					// insert.
					p++;
					((ConfigFileEditor) theFile).insertLine("", p++);
					((ConfigFileEditor) theFile).insertLine("    # Include the sshdadmin configuration", p++);
					((ConfigFileEditor) theFile).insertLine("    " + sshdAdminSrc, p++);
					((ConfigFileEditor) theFile).insertLine("", p++);
				}
			}
			((ConfigFileEditor) theFile).close();
		}
		catch ( InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myWebUtil.WebLog("SSHapply>> myErrorBox = new WebUtil()");
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("SSHGeneral.ErrorTitle"),PMFile.getMessage("sshconfig.ErrorBasepath"));
			myWebUtil.WebLog("SSHapply>> myErrorBox.WebUtilMessageBox");
			return;
		}
	}
}
