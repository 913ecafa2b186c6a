/*
 * Configures an admin web server during install, upgrade and uninstall by editing server files and
 * directory entries. The installer calls initialize to set defaults. It then calls applySettings,
 * which resolves host, IP address, server context, server ID and admin user into fields, rewrites
 * autoexec.NCF, prunes welcome and help files and builds or upgrades adminserv.conf. complete
 * reuses basePath, userName, nis and the derived LDAP names, so applySettings must have run on the
 * same instance first; it fills the startup.properties templates, imports a root certificate into
 * the admin keystore, sends schema.ldif then apache2.ldif over LDAPS, and makes sure the admin
 * user is in an admin group. On uninstall nodeRemoveCustom asks for confirmation, nodeRemove stops
 * the server and renames configuration files back to template names, and remove strips the added
 * autoexec.NCF lines.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.ecb.security.CertAliasPair;
import com.novell.ecb.security.ImportCertificate;
import com.novell.ecb.security.ListCertificates;
import com.novell.ecb.security.RetrieveHostCertificates;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPMessageQueue;
import com.novell.ldap.LDAPResponse;
import com.novell.ldap.util.LDIFReader;
import javax.net.ssl.SSLContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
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
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;

/**
 * Custom install node that configures Apache2 as the admin server.
 */
public class apache2config extends com.novell.application.install.InstallProduct implements GenericNode_Interface {

	/**
	 * Destination root path returned by myGetLocationString. applySettings sets it, and nodeRemove
	 * does too on uninstall. complete, ReadLDIF and every file step build their FileLocation from
	 * it, so it must be set before they run.
	 */
	transient String basePath;
	/**
	 * Source of error box titles and texts. initialize, complete and nodeRemove each create it
	 * before their own lookups.
	 */
	transient PropertiesMsgFile PMFile;
	transient boolean bSilent;
	/**
	 * The only instance field without transient, so it is the one setting kept when the node is
	 * serialized. initialize resets it to 2200, and editAdminservConf writes it over every
	 * adminPortSearchStr occurrence in the template.
	 */
	String adminPortStr;
	/**
	 * Marker texts in adminserv_conf.ang that editAdminservConf replaces: this one by
	 * adminPortStr, theIPAddressSearchStr by theIPAddressStr.
	 */
	transient String adminPortSearchStr;
	transient String theIPAddressSearchStr;
	/**
	 * Empty means not yet known. applySettings, complete and editAdminservConf each test length()
	 * == 0 and only then fetch it from GetIPAddressStr. It also forms both LDAP URLs and the host
	 * passed to ReadLDIF.
	 */
	transient String theIPAddressStr;
	/**
	 * Lines that applySettings adds to autoexec.NCF and remove deletes. remove assigns the same
	 * values again itself before searching.
	 */
	transient String ap2SearchStr;
	transient String ap2AdminStartStr;
	transient String ap2CommentStr;
	/**
	 * Server ID from GetServerIDStr, filled by applySettings when empty. complete writes it into
	 * the apacheadmin startup.properties, and nodeRemove passes it to ServerProxy.close.
	 */
	transient String theServerNameStr;
	/**
	 * Admin host name, empty until GetHostStr fills it. It ends up as ServerName and the LDAP
	 * server entry in startup.properties, and as both host names in adminserv.conf.
	 */
	transient String adminHostStr;
	/**
	 * Server context read from installLoc. It replaces .NDS.CONTEXT in adminserv.conf and is the
	 * search base for getUserWithAdminRights.
	 */
	transient String serverContext;
	/**
	 * Admin user returned by getUserWithAdminRights. complete uses it as the CpData key for the
	 * password, and it starts the name chain held in the fields below.
	 */
	transient String userName;
	/**
	 * userName with one leading dot removed, e.g. ".admin.org" becomes "admin.org"; input to
	 * getTypedNDSName.
	 */
	transient String userNameNoDot;
	transient String password;
	/**
	 * Typed name from getTypedNDSName, lowercased in applySettings so the case-sensitive ",o="
	 * search in getLDAPContext also matches a name written with "O=".
	 */
	transient String NDSUserName;
	transient String treeName;
	/**
	 * NDSUserName with its unescaped dots turned into commas by getLDAPName. It is the bind DN for
	 * every LDAP connection and the member DN added to the admin group.
	 */
	transient String LDAPUserName;
	/**
	 * The part of LDAPUserName from the first ",o=" on, set by getLDAPContext. It is the group
	 * search base and the parent of the group entry, and it replaces the context markers in the
	 * templates and in apache2.ldif.
	 */
	transient String LDAPUserContext;
	/**
	 * Destination location resolved in applySettings. editAdminservConf reads the tree name from
	 * it when filling the template, so that step needs this assignment first.
	 */
	transient InstallLocation installLoc;
	/**
	 * Created in applySettings. complete calls getServerName on it, which is one more reason
	 * complete needs applySettings to have run on this object.
	 */
	transient NSIAuthenticator nis;
	private static final String TOMCAT_NODE_NAME = "tomcat4";
	static final long serialVersionUID = 6527219530835662425L;

	public apache2config(){
		new WebUtil();

		System.out.println("AP2C>> apache2config");

	}

	public void firstInitialize() {
	}

	/**
	 * Sets the default values used by the configuration.
	 */
	public void initialize() {
		WebUtil myWebUtil = new WebUtil();
		new NSIAuthenticator();
		myWebUtil.WebCon("AP2Cinitialize>> apache2config.initialize");
		myWebUtil.WebLog("AP2Cinitialize>> apache2config.initialize");

		super.initialize();

		// Defaults: empty strings mark values that applySettings and complete fetch later, while
		// the search strings are the fixed marker texts looked for in adminserv_conf.ang.
		PMFile = new PropertiesMsgFile("Apache2Prop");
		adminPortStr = new String("2200");
		adminPortSearchStr = new String("2200");
		theIPAddressStr = new String("");
		theIPAddressSearchStr = new String("999.888.777.666");
		adminHostStr = new String("");
		password = null;

		// The doubled backslash is a Java escape, so the stored line has a single backslash before
		// APACHE2.
		ap2SearchStr = new String("SEARCH ADD SYS:\\APACHE2");
		ap2AdminStartStr = new String("ADMSRVUP");
		ap2CommentStr = new String("#Apache2 is now the admin server");
		serverContext = new String("");
		theServerNameStr = new String("");
	}

	/**
	 * Always accepts the selection state.
	 */
	public boolean validateSelectionState(boolean selected, boolean choiceScreen) {
		WebUtil myWebUtil = new WebUtil();
		myWebUtil.WebCon("AP2Cvalidate>> Entering apache2config.validateSelectionState");
		myWebUtil.WebLog("AP2Cvalidate>> Entering apache2config.validateSelectionState");

		return(true);
	}

	/**
	 * Updates autoexec.ncf, removes stale web files and edits adminserv.conf.
	 */
	public void applySettings() {
		WebUtil myWebUtil = new WebUtil();
		new WebLDAP();
		nis = new NSIAuthenticator();

		myWebUtil.WebCon("AP2Capply>> Entering apache2config.applySettings");
		myWebUtil.WebLog("AP2Capply>> Entering apache2config.applySettings");

		super.applySettings();

		try {
			// Only destination index 0 is used. If it cannot be fetched or validated, the method
			// ends here without a message box and before any file changes.
			InstallLocationProxy IP = getDestinationLocation(0);
			IP.validate();
			installLoc = (InstallLocation)IP;
			// A null result is only logged, and the method goes on.
			if (installLoc == null) {
				myWebUtil.WebCon("AP2Capply>> ERROR INSTALLLOC WAS NULL!!!!!!!");
				myWebUtil.WebLog("AP2Capply>> ERROR INSTALLLOC WAS NULL!!!!!!!");
			}
		} catch ( InstallException e ) {
			myWebUtil.WebCon("AP2Capply>> Error Getting destination Location");
			myWebUtil.WebLog("AP2Capply>> Error Getting destination Location");
			return;
		}

		try {
		    // basePath must be set before any FileLocation below is built; on failure an error box
		    // is shown and nothing is edited. myGetLocationString has already shown its own box,
		    // so the user sees two.
		    basePath = myGetLocationString();
		} catch (InstallException e) {
		    WebUtil initErrorBox = new WebUtil();
			initErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorGetDestLoc"));
			return;
		}

		// Each value is fetched only while empty, so a value already set on this object, by an
		// earlier call or otherwise, is kept.
		if (0 == adminHostStr.length()) {
			adminHostStr = myWebUtil.GetHostStr(this);
		}
		myWebUtil.WebCon("AP2Capply>>adminHostStr is now " + adminHostStr);
		myWebUtil.WebLog("AP2Capply>>adminHostStr is now " + adminHostStr);

		if (0 == theIPAddressStr.length()) {
			theIPAddressStr = myWebUtil.GetIPAddressStr(this);
		}
		myWebUtil.WebCon("AP2Capply>>theIPAddressStr is now " + theIPAddressStr);
		myWebUtil.WebLog("AP2Capply>>theIPAddressStr is now " + theIPAddressStr);
		//get server context
		if (0 == serverContext.length()) {
			// installLoc must be non-null here; a serverContext that is already set is kept.
			serverContext = installLoc.getServerContext();
		}
		myWebUtil.WebCon("AP2Capply>>server context is now "+ serverContext);
		myWebUtil.WebLog("AP2Capply>>server context is now "+ serverContext);

		if (0 == theServerNameStr.length()) {
			theServerNameStr = new String(myWebUtil.GetServerIDStr(this));
		}
		myWebUtil.WebCon("SSHapply>> theServerNameStr is now " +theServerNameStr );
		myWebUtil.WebLog("SSHapply>> theServerNameStr is now "+ theServerNameStr);

		// The admin-rights user is looked up under the server's context with an empty second
		// argument. The result must be non-null, because startsWith is called on it next.
		userName = nis.getUserWithAdminRights(serverContext, "");
		myWebUtil.WebCon("userName was : "+userName);
		myWebUtil.WebLog("userName was : "+userName);

		if (userName.startsWith(".")) 
			userNameNoDot = userName.substring(1);
		else
			userNameNoDot = userName;
		myWebUtil.WebCon("userNameNoDot is now : "+userNameNoDot);
		myWebUtil.WebLog("userNameNoDot is now : "+userNameNoDot);
	    treeName = installLoc.getTreeName();
		myWebUtil.WebCon("treeName is now : "+treeName);
		myWebUtil.WebLog("treeName is now : "+treeName);
		// Name chain: "admin.org" becomes its typed form, then lowercase, then getLDAPName turns
		// dots into commas, and getLDAPContext keeps the part from ",o=" on. Lowercasing first
		// lets that case-sensitive search also match a name written with "O=".
		NDSUserName = getTypedNDSName(userNameNoDot, treeName);
		NDSUserName = NDSUserName.toLowerCase();
		LDAPUserName = getLDAPName(NDSUserName);
		// getLDAPContext also assigns LDAPUserContext itself, so this assignment stores the same
		// value again.
		LDAPUserContext = getLDAPContext(LDAPUserName);

		try {
			FileLocation fileLoc = new FileLocation(basePath);
			fileLoc.append("System");
			System.out.println("AP2Capply>> In adding to search path FileLoc is now " + fileLoc.getLocalPath());
			// autoexec.NCF is read from the System directory under basePath. Every edit below goes
			// through this one ConfigFile, which is closed after the last step.
			ConfigFile cf = ConfigFile.open(fileLoc.getLocalPath(), "autoexec.NCF");
			// The generic search line is a prefix of ap2SearchStr. If both searches return the
			// same index, that line is the APACHE2 one and is kept; otherwise the first generic
			// line is deleted. At most one such line goes per run.
			boolean bDoConfig = myWebUtil.inNcfFile(cf, "SEARCH ADD SYS:\\APACHE");
			int idx = 0;
			if (true == bDoConfig) {
				idx = cf.search("SEARCH ADD SYS:\\APACHE",0);
				if (-1 != idx) {
					//drop the old Apache search line unless it is the Apache2 one
					int idx2 = cf.search(ap2SearchStr, 0);
					if (idx2 != idx) {
						cf.deleteLine(idx);
						myWebUtil.WebCon("AP2Capply>> REMOVING SEARCH ADD SYS:\\APACHE");
						myWebUtil.WebLog("AP2Capply>> REMOVING SEARCH ADD SYS:\\APACHE");
					}
				}
			}

			// Each add below is guarded by an inNcfFile check, so running applySettings again does
			// not duplicate lines.
			bDoConfig = myWebUtil.inNcfFile(cf, ap2SearchStr);
			if(false == bDoConfig) {
				myWebUtil.WebCon("AP2Capply>> Adding "+ ap2SearchStr+ " to autoexec.ncf");
				myWebUtil.WebLog("AP2Capply>> Adding "+ ap2SearchStr+ " to autoexec.ncf");
				cf.insertLine(ap2SearchStr, "END");
			}
			bDoConfig = myWebUtil.inNcfFile(cf, ap2AdminStartStr);
			if (false == bDoConfig) {
				myWebUtil.WebCon("AP2Capply>> Adding "+ ap2AdminStartStr+ " to autoexec.ncf");
				myWebUtil.WebLog("AP2Capply>> Adding "+ ap2AdminStartStr+ " to autoexec.ncf");
				// The comment line and then the start command are inserted, both anchored on the
				// END line, and only when ADMSRVUP is absent. An existing start command that lacks
				// the comment gets no comment added.
				cf.insertLine(ap2CommentStr, "END");
				cf.insertLine(ap2AdminStartStr, "END");
			}

			// The older start commands NVXADMUP, NVXWEBUP, NSWEB and NVXALLUP are each removed
			// once. Only the first matching line of each is deleted, so a second copy stays until
			// the next run.
			bDoConfig = myWebUtil.inNcfFile(cf,"NVXADMUP");
			if (true == bDoConfig) {
				idx = cf.search("NVXADMUP",0);
				if (-1 != idx) {
					cf.deleteLine(idx);
					myWebUtil.WebCon("AP2Capply>> DELETING NVXADMUP FROM AUTOEXEC.NCF");
					myWebUtil.WebLog("AP2Capply>> DELETING NVXADMUP FROM AUTOEXEC.NCF");
				}
			}

			bDoConfig = myWebUtil.inNcfFile(cf,"NVXWEBUP");
			if (true == bDoConfig) {
				idx = cf.search("NVXWEBUP",0);
				if (-1 != idx) {
					cf.deleteLine(idx);
					myWebUtil.WebCon("AP2WEB>> DELETING NVXWEBUP FROM AUTOEXEC.NCF");
					myWebUtil.WebLog("AP2WEB>> DELETING NVXWEBUP FROM AUTOEXEC.NCF");
				}
			}

			bDoConfig = myWebUtil.inNcfFile(cf,"NSWEB");
			if (true == bDoConfig) {
				idx = cf.search("NSWEB",0);
				if (-1 != idx) {
					cf.deleteLine(idx);
					myWebUtil.WebCon("AP2WEB>> DELETING NSWEB FROM AUTOEXEC.NCF");
					myWebUtil.WebLog("AP2WEB>> DELETING NSWEB FROM AUTOEXEC.NCF");
				}
			}

			bDoConfig = myWebUtil.inNcfFile(cf,"NVXALLUP");
			if (true == bDoConfig) {
				idx = cf.search("NVXALLUP",0);
				if (-1 != idx) {
					cf.deleteLine(idx);
					myWebUtil.WebCon("AP2WEB>> DELETING NVXALLUP FROM AUTOEXEC.NCF");
					myWebUtil.WebLog("AP2WEB>> DELETING NVXALLUP FROM AUTOEXEC.NCF");
				}
			}

			// close is reached only when every step above succeeded; an InstallException skips it
			// and shows the apply-settings error instead.
			cf.close();
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		
		//remove stale welcome pages and extra language files
		FileLocation fileLoc;
		try {
			// Welcome directory cleanup: index.html and home.html are deleted only if present,
			// then the language helpers prune files there. Each cleanup block has its own try, and
			// a failure in any of them ends applySettings before editAdminservConf runs.
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("welcome");
			System.out.println("AP2Capply>> In adding to search path FileLoc is now " + fileLoc.getLocalPath());
			if (true == fileLoc.fileExists("index.html")) {
				fileLoc.unlink("index.html");
			}
			if (true == fileLoc.fileExists("home.html")) {
				fileLoc.unlink("home.html");
			}
			
			myWebUtil.WebCon("AP2Capply>> Removing extra .ru files");
			myWebUtil.WebLog("AP2Capply>> Removing extra .ru files");
			myWebUtil.removeRuFiles(fileLoc);
			myWebUtil.removeEnNoExtFiles(fileLoc);
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		
		try {
			// The same removeEnNoExtFiles pass is repeated for help and its whdata, whgdata and
			// whxdata subdirectories. Each path is rebuilt from basePath because append changes
			// the FileLocation in place.
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("apacheadmin");
			fileLoc.append("help");
			
			myWebUtil.WebCon("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.WebLog("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.removeEnNoExtFiles(fileLoc);
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		
		try {
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("apacheadmin");
			fileLoc.append("help");
			fileLoc.append("whdata");
			
			myWebUtil.WebCon("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.WebLog("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.removeEnNoExtFiles(fileLoc);
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		try {
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("apacheadmin");
			fileLoc.append("help");
			fileLoc.append("whgdata");
			
			myWebUtil.WebCon("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.WebLog("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.removeEnNoExtFiles(fileLoc);
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		try {
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("apacheadmin");
			fileLoc.append("help");
			fileLoc.append("whxdata");
			
			myWebUtil.WebCon("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.WebLog("AP2Capply>> Removing help files without .en extension if .en file exists");
			myWebUtil.removeEnNoExtFiles(fileLoc);
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		
		try {
			// welcome.properties under WEB-INF/classes is deleted only if present.
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("welcome");
			fileLoc.append("WEB-INF");
			fileLoc.append("classes");
			System.out.println("AP2Capply>> In adding to search path FileLoc is now " + fileLoc.getLocalPath());
			if (true == fileLoc.fileExists("welcome.properties")) {
				fileLoc.unlink("welcome.properties");
			}
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorApplySettings"));
			return;
		}
		// editAdminservConf runs last and only when every earlier step returned normally. It takes
		// the adminHostStr resolved above, and its own failures are only logged.
		editAdminservConf(basePath, adminHostStr);

		myWebUtil.WebLog("AP2Capply>> Leaving ApplySettings");
		myWebUtil.WebCon("AP2Capply>> Leaving ApplySettings");

	}


	public void complete(InstallLocationProxy location) {
		WebUtil myWebUtil = new WebUtil();
		WebLDAP myWebLDAP = new WebLDAP();

		// The message file is created again here before any error box below reads it.
		PMFile = new PropertiesMsgFile("Apache2Prop");
		myWebUtil.WebLog("AP2Ccomplete>> Entering complete");
		myWebUtil.WebCon("AP2Ccomplete>> Entering complete");

		InstallLocation il = (InstallLocation)location;
		// All four locations start from basePath, which applySettings set. keyPathLoc is also
		// polled later for the keystore file.
		FileLocation keyPathLoc = new FileLocation(basePath);
		FileLocation fileLoc = new FileLocation(basePath);
		FileLocation ldifLogLoc = new FileLocation(basePath);
		FileLocation rootCertLoc = new FileLocation(basePath);
		String keyPath = null;
		// Saved so the finally block at the end can put the javax.net.ssl.trustStore property
		// back. If the property was unset before, nothing is restored and it keeps the keystore
		// path set below.
		String trustStore = System.getProperty("javax.net.ssl.trustStore");

		// Same fill-if-empty rule as applySettings, so these values are normally already set.
		if (adminHostStr.length() == 0) {
			adminHostStr = myWebUtil.GetHostStr(this);
		}
		myWebUtil.WebCon("AP2Ccomplete>>adminHostStr was: "+ adminHostStr);
		myWebUtil.WebLog("AP2Ccomplete>>adminHostStr was: "+ adminHostStr);

		if (0 == theIPAddressStr.length()) {
			theIPAddressStr = myWebUtil.GetIPAddressStr(this);
		}
		myWebUtil.WebCon("AP2Ccomplete>>theIPAddressStr was: "+ theIPAddressStr);
		myWebUtil.WebLog("AP2Ccomplete>>theIPAddressStr was: "+ theIPAddressStr);

		// get the password stored for the user
		if (null != userName)
			password = CpData.getData(userName);

	    // The admin keystore path becomes the javax.net.ssl.trustStore property before any TLS
	    // connection below. The default JSSE trust managers that ReadLDIF relies on then read this
	    // file.
	    try {
		    keyPathLoc.append("adminsrv");
			keyPathLoc.append("conf");
			keyPathLoc.append(".keystore");

			keyPath = keyPathLoc.getLocalPath();
			myWebUtil.WebLog("AP2Ccomplete>> keyPath = " + keyPath);
			myWebUtil.WebCon("AP2Ccomplete>> keyPath = " + keyPath);
			System.setProperty("javax.net.ssl.trustStore", keyPath);
	    } catch (InstallException e) {
		    WebUtil initErrorBox = new WebUtil();
			initErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorGetDestLoc"));
			return;
		}

	    String myFileName;
	    try {
			//fix startup_properties
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("apacheadmin");
			fileLoc.append("WEB-INF");
			fileLoc.append("classes");
			myFileName = new String("startup_properties.ang");
	    	
	    } catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorConfig"));
			return;
	    }
	    try {
			// The template is filled only on first install, when startup.properties does not yet
			// exist. Every value except the host passes through encodeString, and the rename turns
			// the filled template into the live file.
			if (true != fileLoc.fileExists("startup.properties")) {			
				myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-Server>", adminHostStr);
				myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-UserID>", myWebUtil.encodeString(LDAPUserName));
				myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-Context>", myWebUtil.encodeString(LDAPUserContext));
				myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-Apache-Server-Object>", myWebUtil.encodeString(theServerNameStr));
				fileLoc.rename(myFileName, "startup.properties");
			} else {
				//we need to check if we need to modify this during upgrades
				ConfigFile admsrvcf = ConfigFile.open(fileLoc.getLocalPath(), "startup.properties");
				String startupVersionStr = myWebUtil.getNWConfVersion(fileLoc, "startup.properties");
				int startupVersionInt = Integer.parseInt(startupVersionStr);
				// Files below version 15 get the two group renames and the two missing lines. The
				// version is then written as 15 in every case.
				if (startupVersionInt < 15)
				{
					boolean bDoConfig = myWebUtil.inNcfFile(admsrvcf, "cn=Netware Servers");
					if (true == bDoConfig) {
						myWebUtil.WebCon("AP2Ccomplete>> changing Netware Servers to Netware Group ");
						myWebUtil.WebLog("AP2Ccomplete>> changing Netware Servers to Netware Group");
						myWebUtil.ReplaceAll(fileLoc,"startup.properties","cn=NetWare Servers","cn=NetWare Group");                                                            
					}
					
					bDoConfig = myWebUtil.inNcfFile(admsrvcf, "cn=Apache Servers");
					if (true == bDoConfig) {
						myWebUtil.WebCon("AP2Ccomplete>> changing Apache Servers to Apache Group ");
						myWebUtil.WebLog("AP2Ccomplete>> changing Apache Servers to Apache Group");
						myWebUtil.ReplaceAll(fileLoc,"startup.properties","cn=Apache Servers","cn=Apache Group");                       
					}
		        	
					bDoConfig = myWebUtil.inNcfFile(admsrvcf, "ServerName = ");
		    		if (false == bDoConfig) {
		    			myWebUtil.WebCon("AP2Ccomplete>> adding ServerName = <Your-LDAP-Server>");
		    			myWebUtil.WebLog("AP2Ccomplete>> adding ServerName = <Your-LDAP-Server>");
		    			// ServerName goes on the line right after the first ServerDN line. With
		    			// ServerDN at index 7, idx becomes 8 and the new line is inserted there.
		    			// Nothing is added if ServerDN is absent.
		    			int idx = admsrvcf.search("ServerDN", 0);
		    			if (-1 != idx) {
		    				idx++;
		    				admsrvcf.insertLine("ServerName = " + adminHostStr, idx++);
		    			}
		    		}
	
		    		bDoConfig = myWebUtil.inNcfFile(admsrvcf, "StartupErrorLog");
		    		if (false == bDoConfig) {
		    			myWebUtil.WebCon("AP2Ccomplete>> adding StartupErrorLog=sys:/apache2/logs/startup.err>");
		    			myWebUtil.WebLog("AP2Ccomplete>> adding StartupErrorLog=sys:/apache2/logs/startup.err");
		    			// StartupErrorLog is placed after the first RestartDelay line in the same
		    			// way, and is skipped when RestartDelay is absent.
		    			int idx = admsrvcf.search("RestartDelay", 0);
		    			if (-1 != idx) {
		    				idx++;
		    				admsrvcf.insertLine("StartupErrorLog=sys:/apache2/logs/startup.err", idx++);
					    }
					}
		    	}
				myWebUtil.changeNWConfVersion(fileLoc, "startup.properties", "15");
				// This test uses the version read before the update, so both older files and files
				// already at 15 get their ServerDN context rewritten.
				if (startupVersionInt <= 15) {
					//check for ServerDN and reapply context if there is one
					boolean bDoConfig = myWebUtil.inNcfFile(admsrvcf, "ServerDN");
					if (true == bDoConfig) {
						myWebUtil.WebCon("AP2Ccomplete>> replacing context in case upgrading from B2R");
						myWebUtil.WebLog("AP2Ccomplete>> replacing context in case upgrading from B2R");
						int idx = admsrvcf.search("ServerDN", 0);
						if (-1 != idx) {
							String lineStr = admsrvcf.readLine(idx);
							// Keeps everything up to and including the comma before ",o=" and
							// appends the encoded user context. For example "ServerDN =
							// cn=srv,o=old" keeps "ServerDN = cn=srv," and adds the new context.
							// Without ",o=", indexOf gives -1, the kept part is empty and the line
							// holds only the context.
							String beforeContextStr = lineStr.substring(0, lineStr.indexOf(",o=")+1);
							admsrvcf.writeLine(beforeContextStr + myWebUtil.encodeString(LDAPUserContext), idx);
						}
					}
				}

				// Closed only after every edit above; the ReplaceAll calls work on the file by
				// name, not through this object.
				admsrvcf.close();

			}

		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorBasepath"));
			return;
	    }	
		//create the welcome startup.properties if it is missing
		try {
			// The welcome application gets its own startup.properties from a template of the same
			// name, filled only with the LDAP user ID. This happens only when the file is missing;
			// an existing file is left untouched.
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("welcome");
			fileLoc.append("WEB-INF");
			fileLoc.append("classes");
			myFileName = new String("startup_properties.ang");
	    	
	    } catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorConfig"));
			return;
	    }
	    try {
			if (true != fileLoc.fileExists("startup.properties")) {			
				myWebUtil.ReplaceAll(fileLoc, myFileName, "<Your-LDAP-UserID>", myWebUtil.encodeString(LDAPUserName));
				fileLoc.rename(myFileName, "startup.properties");
			}
		
	    } catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorBasepath"));
			return;
	    }	
	    
	    
	    try {
	    	//create or update the welcome web.xml
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");
			fileLoc.append("webapps");
			fileLoc.append("welcome");
			fileLoc.append("WEB-INF");
			myFileName = new String("web.xml.sample");
	    	
	    } catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorConfig"));
			return;
	    }
	    try {
	    	// A first install renames web.xml.sample into place; an existing web.xml is instead
	    	// updated by a script run on the server console.
	    	if (false == fileLoc.fileExists("web.xml")) {
	    		fileLoc.rename(myFileName, "web.xml");
	    	} else { 
	    		//run perl to update the existing web.xml
	    		ServerProxy sp = ServerProxy.open((location.getServerName()));
	    		try {
	    			sp.getRemoteNLMProxyHandle().executeConsoleCommand("perl --noscreen sys:/adminsrv/webapps/welcome/WEB-INF/webxmlupdate.pl sys:/adminsrv/webapps/welcome/WEB-INF/web.xml netware");
	    			// A fixed 5 second delay follows the console command; nothing checks that the
	    			// script finished. The finally block closes the proxy even if the command
	    			// throws.
	    			Util.delay(5000);
	    		} finally {
	    			ServerProxy.close((location.getServerName()));
	    		}
	    		
	    	}
	    } catch (InstallException e) {
		    WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorBasepath"));
			return;
	    }
	    
		// Setup the ldif file 
		try {
			// apache2.ldif and schema.ldif are both read from the adminsrv directory under
			// basePath.
			fileLoc = new FileLocation(basePath);
			fileLoc.append("adminsrv");

			ldifLogLoc = new FileLocation("sys:/adminsrv/logs");

			myFileName = new String("apache2.ldif");
		} catch (InstallException e) {
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorConfig"));
			return;
		}
   		// Both URLs use the IP address. Port 636 is tried first for the group update, and 389 with
   		// StartTLS is the fallback.
   		String LDAPsecureURL = new String("ldap://" + theIPAddressStr + ":" + "636");
		String LDAPnosecureURL = new String("ldap://" + theIPAddressStr + ":" + "389");
    	// This proxy stays open across the certificate import and both ReadLDIF calls, and is
    	// closed after them.
    	ServerProxy.open((il.getServerName()));
		// First read in and replace the context for ldif files
		myWebUtil.WebCon("AP2Ccomplete>>LDAPsecureURL was:" + LDAPsecureURL);
		myWebUtil.WebLog("AP2Ccomplete>>LDAPsecureURL was:" + LDAPsecureURL);

		// The context marker in apache2.ldif is replaced before ReadLDIF sends the file. A file
		// already replaced has no marker left and is not changed.
		myWebUtil.ReplaceAll(fileLoc, myFileName, "<replace-context>", LDAPUserContext);

		//get root cert location first try system then public then fail
		try {
			// RootCert.der is looked for in system under basePath, then in public. rootCertLoc is
			// null when neither has it, and the import is skipped.
			rootCertLoc.append("system");
			if (false == rootCertLoc.fileExists("RootCert.der")) {
				rootCertLoc = new FileLocation(basePath);
				rootCertLoc.append("public");
				if (false == rootCertLoc.fileExists("RootCert.der")) {
					rootCertLoc = null;

				}
			}

			//add ldap cert import if there is a root cert
		      if (null != rootCertLoc) {

		          		myWebUtil.WebLog("AP2Ccomplete>> found RootCert.der in " + myWebUtil.getServerLocalPath(rootCertLoc));
		          		myWebUtil.WebCon("AP2Ccomplete>> found RootCert.der in " + myWebUtil.getServerLocalPath(rootCertLoc));

		                //run the keytool
		          		ServerProxy sp = ServerProxy.open((location.getServerName()));
		          		try {
		          		// java -version is run first and given one second, then keytool imports
		          		// RootCert.der into the admin keystore through the server console.
		          		sp.getRemoteNLMProxyHandle().executeConsoleCommand("java -version");
		          		Util.delay(1000);
		                sp.getRemoteNLMProxyHandle().executeConsoleCommand("keytool -import -v -noprompt -trustcacerts -file " + myWebUtil.getServerLocalPath(rootCertLoc)+ "/RootCert.der" +" -keystore sys:/adminsrv/conf/.keystore -storepass apache");
		                //need to wait for keystore to be written
		                int maxWait = 6;
		                while (false == keyPathLoc.fileExists(".keystore")) {
		                	if (maxWait-- <= 0) break;
		                    Util.delay (5000);
		                }
		                if (maxWait < 0 ) {
		                        myWebUtil.WebCon("AP2Ccomplete>>Keystore was not generated after 30 seconds  Continuing.");
		                    	myWebUtil.WebLog("AP2Ccomplete>>Keystore was not generated after 30 seconds  Continuing.");
		                      	
		                }
		          		} finally {
		                ServerProxy.close((location.getServerName()));
		          		}
		      }
			
			CopyEngine copyEngine = new CopyEngine();
			// serverName comes from nis, which applySettings created; keyPath still holds the path
			// set at the start of complete.
			String serverName = nis.getServerName();
			String ipPathLocal = null;
    	    String ipPathRemote = null;
    	    
			Util.getFileSeparator();

			//check if we are doing remote install
			if (-1 != keyPath.indexOf("netware://Servers/")) {
				
				myWebUtil.WebLog("AP2Ccomplete>> Doing a remote install, Must copy keystore to local machine");
    		     myWebUtil.WebCon("AP2Ccomplete>> Doing a remote install, Must copy keystore to local machine");
    		     NINativeRoutines nr = new NINativeRoutines();
    		     String localServerName = nr.getHostName();
    		     if (false == serverName.equalsIgnoreCase(localServerName)) {
    		         	// copy the keystore to the local machine
    		         	ipPathLocal = ToolKit.getDefaultToolKit().getLogLocation().getLocalPath();
    		         	myWebUtil.WebLog("AP2Ccomplete>> ipPathLocal is set to: " + ipPathLocal);
    		     	    myWebUtil.WebCon("AP2Ccomplete>> ipPathLocal is set to: " + ipPathLocal);
    		     	    ipPathRemote = "netware://Servers/" + serverName + "/" + "FileSystem" + "/" +"sys" + "/"+"adminsrv"+ "/" + "conf"+"/";
    		     	    myWebUtil.WebLog("AP2Ccomplete>> ipPathRemote is set to: " + (ipPathRemote));
    		     	    myWebUtil.WebCon("AP2Ccomplete>> ipPathRemote is set to: " + (ipPathRemote));
    		             
    		         	//copy the file
    		         	copyEngine.copy( ".keystore", ipPathRemote, ipPathLocal);
    		         	// The copy's path joins the local log location and the file name with a
    		         	// backslash.
    		         	keyPath = (ipPathLocal + "\\.keystore");
    			        myWebUtil.WebLog("AP2Ccomplete>> keyPath = " + keyPath);
    			        myWebUtil.WebCon("AP2Ccomplete>> keyPath = " + keyPath);
    			        System.setProperty("javax.net.ssl.trustStore", keyPath);	    
    		     }
			}
			// For a local install this repeats the earlier setting; for a remote one it keeps the
			// local copy's path.
			System.setProperty("javax.net.ssl.trustStore", keyPath);	    
			myWebUtil.WebLog("AP2Ccomplete>> Set property truststore to: " + keyPath);
			myWebUtil.WebCon("AP2Ccomplete>> Set property truststore to: " + keyPath);

		} catch (InstallException e) {
			// An InstallException in the certificate steps is only logged; the LDIF loads and the
			// group update still run.
			myWebUtil.WebLog("AP2Ccomplete>> caught a naming exception");
			myWebUtil.WebCon("AP2Ccomplete>> caught a naming exception");
			e.printStackTrace();
		}

		// schema.ldif goes before apache2.ldif, so any schema it adds exists when apache2.ldif's
		// entries arrive. Both calls use LDAPUserName and the password read earlier.
		ReadLDIF("schema.ldif",theIPAddressStr,LDAPUserName,password);

		ReadLDIF("apache2.ldif",theIPAddressStr,LDAPUserName,password);
		//close the server proxy opened above
		ServerProxy.close((il.getServerName()));
		myWebUtil.WebLog("AP2Ccomplete>> userName = " + userName);
		myWebUtil.WebCon("AP2Ccomplete>> userName = " + userName);
		myWebUtil.WebLog("AP2Ccomplete>> adminHostStr = " + adminHostStr);
		myWebUtil.WebCon("AP2Ccomplete>> adminHostStr = " + adminHostStr);

        try {
	   		String udn = null;
	   		
	   		myWebUtil.WebLog("AP2Ccomplete>> LDAPUserName = " + LDAPUserName);
	   		myWebUtil.WebCon("AP2Ccomplete>> LDAPUserName = " + LDAPUserName);
	   		myWebUtil.WebLog("AP2Ccomplete>> LDAPUserContext = " + LDAPUserContext);
	   		myWebUtil.WebCon("AP2Ccomplete>> LDAPUserContext = " + LDAPUserContext);
	   		
			// Construct the LDAP user ID with the correct context ...
			if(null != LDAPUserName)
			{
				// The group update runs only when LDAPUserName is set; getLDAPName never returns
				// null, so it runs whenever applySettings has filled the name.
				InitialDirContext ctx = null;
				udn = LDAPUserName;
       		
		        // setupSSLProvider is called before the JNDI environment is built; the first
		        // attempt is an LDAPS simple bind with the admin DN and password on port 636.
		        myWebLDAP.setupSSLProvider();
		        Hashtable env = new Hashtable();
				env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
				env.put(Context.PROVIDER_URL, LDAPsecureURL);						
				env.put(Context.SECURITY_AUTHENTICATION, "simple");
				
				env.put(Context.SECURITY_PROTOCOL, "ssl");
	            env.put(Context.SECURITY_PRINCIPAL, udn);
	            env.put(Context.SECURITY_CREDENTIALS, password);
		         
	            // The group is cn=apchadmn-Administrators directly under the user's context;
	            // groupFDN is its full DN.
	            String groupName = "cn=apchadmn-Administrators";
	            String groupFDN = groupName + "," + LDAPUserContext;
	            // Only CommunicationException falls back to port 389. Other naming errors, such as
	            // a failed bind, go to the outer handler and skip the group update.
	            try {
	            	ctx = new InitialDirContext(env);
	            } catch (CommunicationException ce) {
	            	myWebUtil.WebLog("AP2Ccomplete>> Failed to connect on secure port.");
	            	myWebUtil.WebCon("AP2Ccomplete>> Failed to connect on secure port.");
	            }
	            
	            if(ctx == null) {
	            	try {
	            		//non-secure port, switched to TLS with StartTLS before binding
	            		myWebUtil.WebLog("AP2Ccomplete>> Trying to connect on non-secure port.");
	            		myWebUtil.WebCon("AP2Ccomplete>> Trying to connect on non-secure port.");
	            		// Port 389 without the ssl protocol setting. tlsEnv drops the credentials,
	            		// so the first connection is anonymous. Once StartTLS is negotiated the
	            		// credentials are added, and the bind that the next operation triggers
	            		// runs over the TLS channel.
	            		env.remove(Context.PROVIDER_URL);
	            		env.remove(Context.SECURITY_PROTOCOL);
	            		env.put(Context.PROVIDER_URL, LDAPnosecureURL);
	            		
	            		Hashtable tlsEnv = (Hashtable) env.clone();
	            		tlsEnv.remove(Context.SECURITY_AUTHENTICATION);
	            		tlsEnv.remove(Context.SECURITY_PRINCIPAL);
	            		tlsEnv.remove(Context.SECURITY_CREDENTIALS);
	            		InitialLdapContext ldapCtx = new InitialLdapContext(tlsEnv, null);
	            		try {
	            			StartTlsResponse tls = (StartTlsResponse) ldapCtx.extendedOperation(new StartTlsRequest());
	            			tls.negotiate();
	            			ldapCtx.addToEnvironment(Context.SECURITY_AUTHENTICATION, "simple");
	            			ldapCtx.addToEnvironment(Context.SECURITY_PRINCIPAL, udn);
	            			ldapCtx.addToEnvironment(Context.SECURITY_CREDENTIALS, password);
	            		} catch (Exception tlsEx) {
	            			// On any StartTLS failure the plain connection is closed before the
	            			// exception is passed on; the outer catch logs it and the group update
	            			// is skipped.
	            			ldapCtx.close();
	            			throw tlsEx;
	            		}
	            		ctx = ldapCtx;
	            	} catch (Exception ex) {
	            		myWebUtil.WebLog("AP2Ccomplete>> Failed to connect on non-secure port.");
    	            	myWebUtil.WebCon("AP2Ccomplete>> Failed to connect on non-secure port.");
	            		throw ex;
	            	}
	            }
	            
	            try {
	            SearchControls ctls = new SearchControls();
	            // search for group
	            NamingEnumeration answer = ctx.search(LDAPUserContext, "(" + groupName + ")", ctls);
			         	            
                if (answer.hasMore()) {
                	myWebUtil.WebLog("AP2Ccomplete>> Found group " + groupName);
                	myWebUtil.WebCon("AP2Ccomplete>> Found group " + groupName);
                	
                } else {
                	myWebUtil.WebLog("AP2Ccomplete>> Adding group " + groupName);
                	myWebUtil.WebCon("AP2Ccomplete>> Adding group " + groupName);
                	addGroupEntry(ctx, groupFDN);
                }
                
                boolean userFound = false;
                
                // search group entry for user
                String[] attrIDs = {"uniqueMember"};

                // Only uniqueMember is requested. A newly created group has none, so the scan
                // finds nothing and the user is added.
                Attributes attrs = ctx.getAttributes(groupFDN, attrIDs);

                answer = attrs.getAll();
                
	            // Each member value is lowercased and tested with endsWith against the lowercased
	            // LDAPUserName; both loops stop at the first match.
	            if (answer.hasMore()) {
	            	do {
                		Attribute attr = (Attribute)answer.next();
                		NamingEnumeration ne = attr.getAll();

                		while (ne.hasMoreElements()) {
                			String member = ne.next().toString();
                			member = member.toLowerCase();
                			
                			if (member.endsWith((LDAPUserName).toLowerCase())) {
                				myWebUtil.WebLog("AP2Ccomplete>> Found " + LDAPUserName);
                				myWebUtil.WebCon("AP2Ccomplete>> Found " + LDAPUserName);
                				userFound = true;
                    			break;
                			}
                		}
                	} while (answer.hasMore() && !userFound);
                }
                
                // addUserToGroup updates both the user entry and the group entry.
                if (!userFound) {
                	myWebUtil.WebLog("AP2Ccomplete>> Adding " + LDAPUserName + " to " + groupFDN);
                	myWebUtil.WebCon("AP2Ccomplete>> Adding " + LDAPUserName + " to " + groupFDN);
                	addUserToGroup(ctx, LDAPUserName, groupFDN);
                }
	            } finally {
					// ctx is closed whether or not the search and updates succeed.
					ctx.close();
	            }
                }
				
		} catch (NamingException e) {
			myWebUtil.WebLog("AP2Ccomplete>> caught a naming exception");
			myWebUtil.WebCon("AP2Ccomplete>> caught a naming exception");
			e.printStackTrace();
		} catch (Exception ex) {
			myWebUtil.WebLog("AP2Ccomplete>> caught an exception");
			myWebUtil.WebCon("AP2Ccomplete>> caught an exception");
			ex.printStackTrace();
		} finally {
			// Runs after every path through the LDAP section, exceptions included. The earlier
			// returns in complete exit before this point and leave the keystore path in the
			// property.
			if (null != trustStore)
			{
				myWebUtil.WebLog("AP2Ccomplete>> Restoring trustStore to " + trustStore);
				myWebUtil.WebCon("AP2Ccomplete>> Restoring trustStore to " + trustStore);
				System.setProperty("javax.net.ssl.trustStore", trustStore);	    
			}
		}						

   		myWebUtil.WebLog("AP2Ccomplete>> Leaving complete");
   		myWebUtil.WebCon("AP2Ccomplete>> Leaving complete");
   		
	}

	/**
	 * Creates groupDN as a top and groupOfNames entry with a fixed ACL value, using
	 * case-insensitive attribute IDs. Returns false and prints the error when creation fails;
	 * complete does not read the result.
	 */
	private boolean addGroupEntry(DirContext ctx, String groupDN) {
		boolean status = true;
		
		Attributes attrs = new BasicAttributes(true);
		Attribute objclass = new BasicAttribute("objectClass");
		Attribute ACL = new BasicAttribute("ACL", "2#entry#[Root]#uniqueMember");
		
		objclass.add("top");
		objclass.add("groupOfNames");
		
		attrs.put(objclass);
		attrs.put(ACL);
		
		try {
			// createSubcontext returns a context for the new entry, which is closed at once
			// because only the creation matters.
			Context result = ctx.createSubcontext(groupDN, attrs); 
			result.close();
		} catch (NamingException e) {
			System.out.println("Error: " + e);
			status = false;
		}
		
		return status;	
	}
	
	/**
	* adds a user to a group <br><br>
	* @param ctx current DirContext to LDAP
	* @param userdn user DN to add to group
	* @param groupdn group DN to add user to
	* @return true if successful, false if unsuccessful
	*/
	public static boolean addUserToGroup(DirContext ctx, String userdn, String groupdn) {
		// Membership is written on both sides, each as an added value. The user gets
		// groupMembership and securityEquals, and the group gets uniqueMember and equivalentToMe.
		ModificationItem[] modGroup = new ModificationItem[2];
		ModificationItem[] modUser = new ModificationItem[2];

		// add the user to the group
		modUser[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("groupMembership", groupdn));
		modUser[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("securityEquals", groupdn));
		modGroup[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("uniqueMember", userdn));
		modGroup[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("equivalentToMe", userdn));
		
		try {
			// The user side is written first; if it fails nothing has changed and false is
			// returned.
			ctx.modifyAttributes(userdn, modUser);
		} catch (NamingException e) {
			return false;
		}

		try {
			ctx.modifyAttributes(groupdn, modGroup);
		}
		catch (NamingException e) {
			// If the group side fails, doCleanup rolls back the user side so the two entries do
			// not disagree; cleanup errors are only printed.
			doCleanup(ctx, userdn, groupdn);
			return false;
		}
		return true;
	}
	/**
	* undoes the changes made to the user when the group could not be updated <br><br>
	* @see #addUserToGroup
	* @param ctx current DirContext to LDAP
	* @param userdn user DN to add to group
	* @param groupdn group DN to add user to
	*/
	public static void doCleanup(DirContext ctx, String userdn, String groupdn) {
		// Removes exactly the two values addUserToGroup added to the user; other values of those
		// attributes stay.
		ModificationItem[] modUser = new ModificationItem[2];

		// remove the group attributes from the user
		modUser[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("groupMembership", groupdn));
		modUser[1] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("securityEquals", groupdn));

		try {
				ctx.modifyAttributes(userdn, modUser);
			}
		catch (NamingException e) {
				System.out.println("Could not delete modified user's attributes: " + e);
		}
	}

	/**
	 * Deletes every entry with object class apchadmnServer found under the root the URL reaches,
	 * together with its subtree, binding as LDAPuserName.
	 */
	public static void RemoveApacheServerObjects(String LDAPsecureURL, String LDAPuserName, String pwd)
	{

		InitialDirContext ctx = null;
		// useSSL is a fixed "true", so the ssl protocol is always set and the URL is expected to
		// use LDAPS.
		String useSSL = "true";
		String searchFilter = "objectclass=apchadmnServer";
		boolean ssl = useSSL.equalsIgnoreCase("true");
		String trustStore = null;
		try
		{
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, LDAPsecureURL);
			if (ssl)
			{
				env.put(Context.SECURITY_PROTOCOL, "ssl");
			}
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, LDAPuserName);
			env.put(Context.SECURITY_CREDENTIALS, pwd);

			// use the admin server keystore as trust store while connecting
			trustStore = System.getProperty("javax.net.ssl.trustStore");	    
			// The trust store property points at the admin keystore only while the initial context
			// is built. finally restores the old value when there was one, even if the bind
			// failed.
			System.setProperty("javax.net.ssl.trustStore", "sys:/adminsrv/conf/.keystore");
			
			ctx = new InitialDirContext(env);
		}
		catch (NamingException e)
		{
			ctx = null;
			String err = "Problem creating initial context:" + e;
			System.out.println(err);
			e.printStackTrace();
		} finally {
			if (null != trustStore)
				System.setProperty("javax.net.ssl.trustStore", trustStore);	    
		}
		
		// A failed connection leaves ctx null and nothing is searched.
		if (null == ctx)
			return;
		
		try
		{
			// Subtree scope from the root "", with no count or time limit and no attributes
			// returned. Returning objects is on, so each result carries a DirContext for its
			// entry.
			SearchControls searchControls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[0], true, false); 

			NamingEnumeration srchResults = ctx.search("", searchFilter, searchControls);
			while (srchResults.hasMore())
			{
				SearchResult sr = (SearchResult) srchResults.next();
				DirContext srObj = ((DirContext)sr.getObject());
				srObj.getNameInNamespace();
				// Each match is removed together with every entry below it.
				removeContext(ctx, srObj); 
			}
		
		}
		catch (NamingException e)
		{
			String err = "Problem during search:" + e;
			System.out.println(err);
		}
		finally
		{
			// Errors from close are ignored.
			try {
				ctx.close();
			} catch (NamingException e) {
			}
		}
	}

	
	public static void removeContext(InitialContext ctx, DirContext context)
	{
		try {
			// Children are removed first because an LDAP entry that still has entries below it
			// cannot be deleted; then the entry itself goes.
			String contextName = context.getNameInNamespace();
			removeContextTree(ctx, contextName);
			ctx.destroySubcontext(contextName);
		}
		catch (NamingException e)
		{
			String err = "Problem removing subcontext:" + e;
			System.out.println(err);
		}
	}

	public static void removeContextTree(InitialContext ctx, String contextName) 
	{
		try {
			// Depth-first: each child's subtree is removed before the child. Trace: A has child B,
			// and B has child C. The call for A recurses into B, then into C, which has no
			// bindings; C is destroyed, then B, and removeContext finally destroys A. A
			// NamingException ends only the level where it is thrown, after being printed.
			NamingEnumeration bindings = ctx.listBindings(contextName);
			while(bindings.hasMore())
			{
				Binding bd = (Binding)bindings.next();
				DirContext rmContext = (DirContext)bd.getObject();
				String rmContextName = rmContext.getNameInNamespace();
				removeContextTree(ctx, rmContextName);
				ctx.destroySubcontext(rmContextName);
			}
		}
		catch (NamingException e)
		{
			String err = "Problem removing subcontext:" + e;
			System.out.println(err);
		}
	}
	
		/**
		 * Loads an LDIF file by running ice on the server console through myServerProxy, not over
		 * a connection from this JVM; LDIFLogFileName names the log under sys:/adminsrv/logs.
		 */
		public static void runLDIF(ServerProxy myServerProxy,String LDIFFileName, String LDIFLogFileName, String theIPAddressStr, String LDAPUserName, String password, FileLocation fileLoc, FileLocation ldifLogLoc)
		{
			WebUtil myWebUtil = new WebUtil();
			// Two forms of the ice command are built: the one that runs, with the password, and
			// one with the password masked, which is the only one written to the logs.
			String iceCommandStr = "ice -b -l sys:/adminsrv/logs/" + LDIFLogFileName + " -SLDIF -f sys:/adminsrv/" + LDIFFileName + " -c -DLDAP -s " + theIPAddressStr + " -p 636 -d " + LDAPUserName+ " -w " + password;
		    	String iceCommandStrNoPassword = "ice -b -l sys:/adminsrv/logs/" + LDIFLogFileName + " -SLDIF -f sys:/adminsrv/" + LDIFFileName + " -c -DLDAP -s " + theIPAddressStr + " -p 636 -d " + LDAPUserName+ " -w *******" ;

		    try {
		    	// retryIce counts attempts. The post-decrement test passes at 1 and at 0, so there
		    	// are at most two runs, and setting it to -1 makes the next test fail and ends the
		    	// loop.
		    	int retryIce = 1;
		    	while (retryIce-- >= 0) {
			    	
			    	//check if ice is loaded first
			    	if (0 == (myServerProxy.isNLMLoaded("ice.nlm"))) {
		    			//try to unload it, if not remind them to run manually
			    		myServerProxy.getRemoteNLMProxyHandle().executeConsoleCommand("unload ice");
			    		// A result of 0 from isNLMLoaded is treated as loaded. An ice that is
			    		// still loaded is unloaded first; if it is still loaded after 5 seconds,
			    		// the file is left for a manual run and the method returns.
			    		Util.delay (5000);
			    		if (0 == (myServerProxy.isNLMLoaded("ice.nlm"))) {
			    			myWebUtil.WebCon("RunLDIF>>ICE WILL NOT UNLOAD MUST RUN MANUALLY:" + LDIFFileName);
			    			myWebUtil.WebLog("RunLDIF>>ICE WILL NOT UNLOAD MUST RUN MANUALLY:" + LDIFFileName);
			    			return;
			    		}
			    	}
		                //run the ice command to load ldif
			        myServerProxy.getRemoteNLMProxyHandle().executeConsoleCommand(iceCommandStr);
			        myWebUtil.WebCon("AP2Cldif>>ICE COMMAND WAS ::"+iceCommandStrNoPassword);
		            myWebUtil.WebLog("AP2Cldif>>ICE COMMAND WAS ::"+iceCommandStrNoPassword);
		            // After a 5 second wait, an ice that has already unloaded counts as finished,
		            // and the file is renamed.
		            Util.delay(5000);
		            //let ice finish before doing the rename
		            if (0 == (myServerProxy.isNLMLoaded("ice.nlm"))) {
			                // Up to six 5 s waits, 30 s in all. maxWait reaches -1 only through
			                // the break, so maxWait < 0 means a timeout; a finished run leaves it
			                // at 0 or more.
			                int maxWait = 6;
			                myWebUtil.WebCon("AP2Cldif>>Waiting for ice to complete schema.ldif");
		                    myWebUtil.WebLog("AP2Cldif>>Waiting for ice to complete schema.ldif");
			                while (0 == (myServerProxy.isNLMLoaded("ice.nlm"))) {
			                        if (maxWait-- <= 0 ) break;
			                        Util.delay (5000);
			                }
			                if (maxWait < 0 ) {
			                        myWebUtil.WebCon("AP2Cldif>>Ice did not complete schema.ldif after 30 seconds  Forcing Unload.");
		                            myWebUtil.WebLog("AP2Cldif>>Ice did not complete schema.ldif after 30 seconds  Forcing Unload.");
		                            // On timeout ice is unloaded and, if an attempt remains, the
		                            // loop runs the command again; the file keeps its name.
		                            myServerProxy.getRemoteNLMProxyHandle().executeConsoleCommand("unload ice");
			                } else {
		                        myWebUtil.WebCon("AP2Cldif>>Ice completed ldif continuing");
		                        myWebUtil.WebLog("AP2Cldif>>Ice completed ldif continuing");
			                	//rename the ldif file so it is not run the next time
		                        //break out of Loop
		                        retryIce = -1;
			                	fileLoc.rename(LDIFFileName, LDIFFileName+".fin");
			                }
		            } else {
		                retryIce = -1;
		                fileLoc.rename(LDIFFileName, LDIFFileName+".fin");
		            }
		    	}
		    } catch (InstallException e) {
		    	// Any InstallException ends the attempts and is only logged.
		    	myWebUtil.WebCon("AP2Cldif>> LDIF Files failed");
		    	myWebUtil.WebLog("AP2Cldif>> LDIF Files failed");
		    }
		    // The final 2 second pause runs on every path except the early return.
		    Util.delay(2000);
		}

	/**
	 * Reads, parses, and sends an LDIF file over a secure connection on port 636.
	 *
	 * @param ldifFile name of the LDIF file in the adminsrv directory
	 * @param ldapHost name or IP address of the LDAP server
	 * @param loginDN DN used to authenticate
	 * @param password password to authenticate with
	 */
	public void ReadLDIF(String ldifFile,String ldapHost, String loginDN, String password) {
		WebUtil myWebUtil = new WebUtil();
		// Always port 636 over TLS; complete passes the IP address as ldapHost.
		int ldapPort = 636;

	    // The LDIF file is read from adminsrv under basePath.
	    FileLocation LDIFLoc = new FileLocation(basePath);
	    String LDIFPath = null;
	    try {
	    	LDIFLoc.append("adminsrv");
	    	LDIFPath = LDIFLoc.getLocalPath();

			myWebUtil.WebLog("AP2Creadldif>> LDIFPath = " + LDIFPath);
			myWebUtil.WebCon("AP2Creadldif>> LDIFPath = " + LDIFPath);
	    } catch (InstallException e) {
		    WebUtil initErrorBox = new WebUtil();
			initErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorGetDestLoc"));
			return;
		}
		
		
        myWebUtil.WebCon("AP2CReadldif>> ldifFile= " + LDIFPath + "/" + ldifFile);
        myWebUtil.WebLog("AP2CReadldif>> ldifFile= " + LDIFPath + "/" + ldifFile);
        myWebUtil.WebCon("AP2CReadldif>> ldapHost= " + ldapHost);
        myWebUtil.WebLog("AP2CReadldif>> ldapHost= " + ldapHost);
        myWebUtil.WebCon("AP2CReadldif>> loginDN= " + loginDN);
        myWebUtil.WebLog("AP2CReadldif>> loginDN= " + loginDN);
        
		LDAPConnection conn = null;
		InputStream fis = null;
		try
		{
            // init(null, null, null) uses the default key and trust managers, which read the
            // javax.net.ssl.trustStore property that complete set to the admin keystore.
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		    context.init (null, null, null);
		    LDAPJSSESecureSocketFactory ssf =  new LDAPJSSESecureSocketFactory(context.getSocketFactory());
		    conn =  new LDAPConnection (ssf);
            conn.connect (ldapHost, ldapPort);
            myWebUtil.WebCon("AP2CReadldif>> trying to connect to host: " + ldapHost + " on port: " + Integer.toString(ldapPort));
            myWebUtil.WebLog("AP2CReadldif>> trying to connect to host: " + ldapHost + " on port: " + Integer.toString(ldapPort));

            // Binds as LDAP version 3 with the password as UTF-8 bytes. A null password throws
            // here and lands in the generic Exception handler, so nothing is sent.
            conn.bind(3, loginDN, password.getBytes("UTF8"));
            
			//Create a stream for reading the LDIF file.
			fis = LDIFLoc.getInputStream(ldifFile);

			// Create a reader for parsing the file.
			LDIFReader reader = new LDIFReader(fis);

			// Read the file, decode the requests, and send them.
			String version = reader.getVersion();
			myWebUtil.WebCon("AP2CReadldif>>LDIF version is " + version + ".");
            myWebUtil.WebLog("AP2CReadldif>>LDIF version is " + version + ".");
           
			System.out.println("LDIF version is " + version + ".");

			// isRequest only changes the console text; the requests are read and sent either way.
			if(reader.isRequest())
			{
				System.out.println("LDIF contains a request.");
				myWebUtil.WebCon("AP2CReadldif>> LDIF contains a request.");
	            myWebUtil.WebLog("AP2CReadldif>> LDIF contains a request.");
			}
			else 
			{
				System.out.println("LDIF does not contain a request.");
			}
				myWebUtil.WebCon("AP2CReadldif>> LDIF does not contain a request.");
	            myWebUtil.WebLog("AP2CReadldif>> LDIF does not contain a request.");

				LDAPMessageQueue queue = null;
				// Requests go one at a time, and each response is awaited before the next request
				// is read. An error message is printed but does not stop the remaining requests.
				// The loop ends when readMessage returns null.
				LDAPMessage request = reader.readMessage();
				int i = 1;
				while(request != null)
				{
					System.out.println("Sending request " + i);
					myWebUtil.WebCon("AP2CReadldif>> Sending request " + i);
		            myWebUtil.WebLog("AP2CReadldif>> Sending request " + i);
					queue = conn.sendRequest(request, null);
					LDAPResponse response = (LDAPResponse) queue.getResponse();

					String error = response.getErrorMessage();
					if((error.length() != 0))
					{
						System.out.println("error = " + response.getErrorMessage());					
					}
					myWebUtil.WebCon("AP2CReadldif>> error = " + response.getErrorMessage());
		            myWebUtil.WebLog("AP2CReadldif>> error = " + response.getErrorMessage());					

					// Read the next request
					request = reader.readMessage();
					i++;
				}
			 // After this disconnect isConnected is false, so finally disconnects only when an
			 // exception cut the run short.
			 conn.disconnect();
		} catch (IOException ie) {
			System.out.println("IO Error: " + ie.toString());
			myWebUtil.WebCon("AP2CReadldif>> IO Error: " + ie.toString());
            myWebUtil.WebLog("AP2CReadldif>> IO Error: " + ie.toString());
		} catch(LDAPException le) {
			System.out.println("LDAP Error: " + le.toString());
			myWebUtil.WebCon("AP2CReadldif>>LDAP Error: " + le.toString());
            myWebUtil.WebLog("AP2CReadldif>>LDAP Error: " + le.toString());

		} catch (Exception e) {
			System.out.println("Error: " + e.toString());
			myWebUtil.WebCon("AP2CReadldif>> Error: " + e.toString());
            myWebUtil.WebLog("AP2CReadldif>> Error: " + e.toString());

		} finally {
			try {
				if (null != fis)
					fis.close();
			} catch (IOException ioe) {
			}
			try {
				if (null != conn && conn.isConnected())
					conn.disconnect();
			} catch (LDAPException lde) {
			}
		}
	}

 	
    /** Stops the admin server, renames the configuration files on uninstall and removes the node */
    public int nodeRemove(byte mode, InstallLocationProxy location) throws InstallException
    {
        WebUtil myWebUtil = new WebUtil();
        // iRet starts at 1 and is replaced by the superclass result when no InstallException
        // occurs.
        int iRet = 1;
       
        String installationMode = ToolKit.getDefaultToolKit().getInstallationMode();
        PMFile = new PropertiesMsgFile("Apache2Prop");

        InstallLocation il = (InstallLocation)location;
        
        myWebUtil.WebCon("AP2noderemovecustom>> Entering nodeRemoveCustom");
        myWebUtil.WebLog("AP2noderemovecustom>> Entering nodeRemoveCustom");
        
        try
        {
        	// If APACHE2 is loaded on the target server, its console runs the two scripts
        	// admsrvdn.ncf and ap2webdn.ncf before any file is renamed.
        	RemoteNLMProxy myRemoteProxy  = new RemoteNLMProxy(il.getServerName());
        	if(myRemoteProxy.isNLMLoaded("APACHE2")) {
        		myWebUtil.WebCon("AP2Cnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
	            myWebUtil.WebLog("AP2Cnodermv>> nodeRemove calling executeConsoleCommand(\"UNLOAD SSHD\")");
	 			myRemoteProxy.executeConsoleCommand("admsrvdn.ncf");
	 			myRemoteProxy.executeConsoleCommand("ap2webdn.ncf");
        	}
            // File renames happen only in Uninstall mode.
            if (installationMode.equals("Uninstall")) {
				try {
					// If this fails, basePath keeps its earlier value and the renames below use
					// that.
					basePath = myGetLocationString();
				} catch (InstallException e) {
					WebUtil initErrorBox = new WebUtil();
					initErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("apache2config.ErrorGetDestLoc"));
				}
	
				// adminserv.conf is located from location.getPath(), the other two files from
				// basePath.
				FileLocation fileLoc = new FileLocation(location.getPath());
				fileLoc.append("adminsrv");
				fileLoc.append("conf");
				String myFileName = new String("adminserv.conf");
	    		    
				//rename adminserv.conf on uninstall
				if (true == fileLoc.fileExists(myFileName)) {
					// The live files get the names that editAdminservConf and complete read as
					// templates, adminserv_conf.ang and startup_properties.ang.
					fileLoc.rename(myFileName, "adminserv_conf.ang");
				}
				
				fileLoc = new FileLocation(basePath);
				fileLoc.append("adminsrv");
				fileLoc.append("webapps");
				fileLoc.append("welcome");
				fileLoc.append("WEB-INF");
				fileLoc.append("classes");
				myFileName = new String("startup.properties");
			    	
				if (true == fileLoc.fileExists(myFileName)) {			
					fileLoc.rename(myFileName, "startup_properties.ang");
				}
				fileLoc = new FileLocation(basePath);
		    	fileLoc.append("adminsrv");
		    	fileLoc.append("webapps");
		    	fileLoc.append("apacheadmin");
		    	fileLoc.append("WEB-INF");
		    	fileLoc.append("classes");
		    	myFileName = new String("startup.properties");
				   	
		    	if (true == fileLoc.fileExists(myFileName)) {			
		    		fileLoc.rename(myFileName, "startup_properties.ang");
		    	}
            }
            // The superclass removal runs in every installation mode.
            iRet = super.nodeRemove(mode,location);
        } catch (InstallException e) {
            myWebUtil.WebCon("NVX>> Call to apache2config.super.nodeRemove(mode, location) failed");
            myWebUtil.WebLog("NVX>> Call to apache2config.super.nodeRemove(mode, location) failed");
            iRet = 1;
        }
       
        // ServerProxy.close is called with theServerNameStr on every path.
        ServerProxy.close(theServerNameStr);
        
        return (iRet);
    }

	/**
	 * Asks for confirmation before an uninstall.  Returns 0 to continue, 1 otherwise.
	 */
  	public int nodeRemoveCustom(InstallLocationProxy location) throws InstallException{
  		WebUtil myWebUtil = new WebUtil();
  		myWebUtil.WebCon("AP2noderemovecustom>> Entering nodeRemoveCustom");
  		myWebUtil.WebLog("AP2noderemovecustom>> Entering nodeRemoveCustom");
  		// Outside Uninstall mode the method returns 0 without a prompt.
  		String installationMode = ToolKit.getDefaultToolKit().getInstallationMode();
        myWebUtil.WebCon("AP2noderemovecustom>> Installation mode is: " + installationMode);
     	myWebUtil.WebLog("AP2noderemovecustom>> Installation mode is: " + installationMode);
  		
        boolean bRemove = false;
        
        if (installationMode.equals("Uninstall"))
        {
            
            try
            {
            	//skip the prompt when AP2WEB is not installed
  					if (false == Util.isProductInstalled("AP2WEB"))
  						return 0;
  					
  					// Put up message box
  					myWebUtil.WebCon("AP2noderemovecustom>> getting no tomcat admin message");
  					myWebUtil.WebLog("AP2noderemovecustom>> getting no tomcat admin message");

  					// The texts come from PMFile, which this method does not create itself.
  					String msg = PMFile.getMessage("WebConfig.RemoveAdmin");
  					String title = PMFile.getMessage("WebConfig.NoTomcatAdminTitle");

		            MessageBox existsMessage = new MessageBox(Driver.getInstance().getDriverUI(), 
                    title, msg, 6, 2);
		        
		            // The display result decides the return: 3 gives 0 and the uninstall
		            // continues, any other value gives 1.
		            int choice = existsMessage.display();
		            existsMessage.dispose();
		            // Yes continues with the uninstall
		            if(choice == 3)
		            {
		            	myWebUtil.WebCon("AP2noderemovecustom>> choice was yes, continuing");
		                myWebUtil.WebLog("AP2noderemovecustom>> choice was yes, continuing");
		                
		                bRemove = true;
		                
		                return 0;
		            }
		            else
		            {
		            	myWebUtil.WebCon("AP2noderemovecustom>> choice was no, returning to product selection screen");
		                myWebUtil.WebLog("AP2noderemovecustom>> choice was no, returning to product selection screen");
		            	bRemove = false;
		                return(1);
		            }
            }
            catch(Exception e)
            {
                // Any exception, one from the message box included, returns 1, the same as
                // declining.
                myWebUtil.WebCon("AP2noderemovecustom>> An unexpected error occured during nodeRemoveCustom state");
                myWebUtil.WebLog("AP2noderemovecustom>> An unexpected error occured during nodeRemoveCustom state");
                return(1);
            }
        }

        return(0);
    }

	
	
	/*
	 * Removes the Apache2 lines from autoexec.ncf on uninstall. */ 	
	public int remove(InstallLocationProxy location){
	 	WebUtil myWebUtil = new WebUtil();
	 	
	 	String installationMode = ToolKit.getDefaultToolKit().getInstallationMode();
	 	// These three values are assigned here, so remove does not depend on initialize having run
	 	// on this object.
	 	ap2SearchStr       = "SEARCH ADD SYS:\\APACHE2";
		ap2AdminStartStr   = "ADMSRVUP";
    	ap2CommentStr      = new String("#Apache2 is now the admin server");
	 	myWebUtil.WebCon("AP2Crmv>> Entering apache2config.remove");
	 	myWebUtil.WebLog("AP2Crmv>> Entering apache2config.remove");
	 	
        if(installationMode.equals("Uninstall")) {
        	try {
	 	    	FileLocation fileLoc = new FileLocation(location.getPath());
	 	    	fileLoc.append("System");
	 	    	myWebUtil.WebCon("AP2Crmv>> apache2config.remove path = " + fileLoc.getLocalPath());
	 	 	    myWebUtil.WebLog("AP2Crmv>> apache2config.remove path = " + fileLoc.getLocalPath());
			// Only the first line matching each of the three strings is deleted; a missing line is
			// logged and skipped.
			ConfigFile cf = ConfigFile.open(fileLoc.getLocalPath(), "autoexec.NCF");
		         
			//line is there let's get rid of it.
		    int iLine = cf.search(ap2SearchStr,0);
		    if (-1 != iLine)
			{
		            	myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2SearchStr line found");
		            	myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2SearchStr line found");
		            	cf.deleteLine(iLine);
			} else {
		            	myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2SearchStr line NOT found");
		            	myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2SearchStr line NOT found");
		     }
				//comment line 
		     iLine = cf.search(ap2CommentStr);
		     if (-1 != iLine) {
		         myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2CommentStr line found");
		         myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2CommentStr line found");
		         cf.deleteLine(iLine);
		      } else {
		        	myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2CommentStr line NOT found");
		            myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2CommentStr line NOT found");
		      }

		    //admin start line
		    iLine = cf.search(ap2AdminStartStr);
		    if (-1 != iLine)
			{
	         	myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2AdminStartStr line found");
	         	myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2AdminStartStr line found");
	         	cf.deleteLine(iLine);
			} else {
	         	myWebUtil.WebCon("AP2Crmv>> apache2config.remove - ap2AdminStartStr line NOT found");
	         	myWebUtil.WebLog("AP2Crmv>> apache2config.remove - ap2AdminStartStr line NOT found");
	        }

	        cf.close();
	 	} catch (InstallException e) {
	 		// Errors in the autoexec.NCF edit are only logged.
	 		myWebUtil.WebCon("AP2Crmv>> Exception in apache2config.Remove");
	 		myWebUtil.WebLog("AP2Crmv>> Exception in apache2config.Remove");
		}
        
        }
        
	 	// super.remove runs in every mode and on every path, and its result is returned.
	 	int i = super.remove(location);
		return (i);
	}
 
  	
 	/**
 	 * Checks whether Tomcat is selected or already installed
 	 */
 	public boolean checkIfTomcatIsInstalled() {
 		boolean result = false;
 		WebUtil myWebUtil = new WebUtil();
		
 		// Selection is checked under the name Tomcat4, installation under Tomcat; either one gives
 		// true.
 		result = Util.isProductSelected("Tomcat4");
 		myWebUtil.WebCon("AP2Ctomcatcheck>> IsProductSelected Result is set to" + result);
 		myWebUtil.WebLog("AP2Ctomcatcheck>> IsProductSelected Result is set to" + result);
 		
 		if (result == false) {
 			result = Util.isProductInstalled("Tomcat");
	 		myWebUtil.WebCon("AP2Ctomcatcheck>> isProductInstalled Result is set to" + result);
	 		myWebUtil.WebLog("AP2Ctomcatcheck>> isProductInstalled Result is set to" + result);
 		
	 		if (result == false) {
	 			return false;
	 		}
 		}

 		myWebUtil.WebCon("AP2Ctomcatcheck>> Tomcat was found" );
 		myWebUtil.WebLog("AP2Ctomcatcheck>> Tomcat was found" );
 		return true;
		
 	}
 	
 	/**
 	 * Warns that the admin server needs Tomcat; returns false when the user chooses Yes
 	 */
 	public boolean showApacheAdminDependenceMessage() {
 		WebUtil myWebUtil = new WebUtil();

 		try {
		    String msg = "To use the Apache Administration Server, you must install Tomcat 4 Servlet Container .\nClick Yes to return to custom settings and select Tomcat 4 Servlet Container or click No to continue anyway.";
		    String title = "Apache2 Admin Server";

		    // Only choice 3 returns false; any other choice, or an exception while showing the
		    // box, returns true.
		    MessageBox existsMessage = new MessageBox(Driver.getInstance().getDriverUI(), 
		    title, msg, 6, 2);
		        
		    int choice = existsMessage.display();
		    existsMessage.dispose();
		    // Yes returns to the custom settings
		    if(choice == 3)
		    {
		    	return false;
		    }
		 }
		 catch(Exception e)
		 {
		    myWebUtil.WebCon("An unexpected error occured during the validation of selected state");
		    myWebUtil.WebLog("An unexpected error occured during the validation of selected state");
		 }
		 return true;
 	}
 	
 	/**
 	 * The argument is ignored; only a trace line is printed.
 	 */
 	public void KeepConfigSettings(boolean bVal) {
 		System.out.println("AP2C>> Entering apache2config.KeepConfigSettings");
 	}
 	/**
 	 * Always returns true.
 	 */
 	public boolean GetKeepSettings() {
 		System.out.println("AP2C>> Entering apache2config.KeepConfigSettings");
 		return(true);
 	}
 	/**
 	 * Called to get the name of the destination server
 	 */
 	public String GetTheDestLoc() {
 		String DestStr;
 		 try{
 	          // Server name of destination 0; an InstallException gives an empty string instead.
 	          DestStr = new String(getDestinationLocation(0).getServerName());
 	        } catch (InstallException e) {
	          DestStr = new String();
        }
 	        
 		return(DestStr);
 	}
 		
	/**
	 * Retrieves the base path of the destination location
	 * @return String basePath = base path for directives
	 */
	public String myGetLocationString() throws InstallException {
		System.out.println("AP2C>> apache2config.GetLocationString");

		try{
			// The local basePath hides the field, and callers assign the returned path themselves.
			// On failure the error box is shown here and the exception is rethrown.
			InstallLocationProxy IP = getDestinationLocation(0);
            FileLocation baseLoc = new FileLocation();
            
            baseLoc = IP.getFileLocation();
            String basePath = baseLoc.getPath();

            return basePath;
	     } catch (InstallException e) {
	    	 WebUtil myErrorBox = new WebUtil();
	    	 myErrorBox.WebUtilMessageBox(PMFile.getMessage("Apache2General.ErrorTitle"),PMFile.getMessage("GenericNode_Interface.myGetLocationString") );
	            
	    	 throw e;
	     }
        
	}

	/**
	 * Used to determine if we are in a cobra product;
	 * anything other than Novonyx_Root as grandparent
	 * counts as cobra
 	 * @return true if we are in cobra
	 */
	public boolean IsCobra() {
	    // Looks two levels up from parent 0. Only an exact, case-sensitive match of the
	    // grandparent's descriptive name gives false.
	    InstallNodeProxy grandParent = (getParent(0)).getParent(0);
	    String nameStr = new String(grandParent.getDescriptiveName());
	    boolean bIsCobra;
	    if(nameStr.equals("Novonyx_Root"))
	    {
	        bIsCobra = false;
	    } else {
	        bIsCobra = true;
	    }
	    return bIsCobra;
	}

	/**
	 * Used get the fileLocation path for files relative to install root
	 * does not know the sub path you need to add that on with fileLoc.append
 	 * @return the filelocation
 	 * and throws an error if none is available.
	 */
	public FileLocation GetFileLoc() throws InstallException {
		InstallLocationProxy IP = getDestinationLocation(0);
		try {
			FileLocation myBaseLoc = new FileLocation();
			myBaseLoc = IP.getFileLocation();
			// A new FileLocation is built from the path, so a caller's later append calls change
			// this object and not the one from getFileLocation.
			FileLocation theFileLoc = new FileLocation(myBaseLoc.getPath());
			return theFileLoc;
		} catch (InstallException e) {
			//throw to the calling function
			throw e;
		}

	}


	/**
	 * Used to edit adminserv.conf: upgrades an existing file or creates it from adminserv_conf.ang
	 */
	public void editAdminservConf(String basePath, String adminHostStr) {
    	// The basePath and adminHostStr parameters hide the fields of the same names, so assigning
    	// adminHostStr below changes only the parameter. An existing adminserv.conf with
    	// ServerRoot is upgraded in place. One without ServerRoot is renamed to adminserv.bad and,
    	// like a missing file, replaced by the filled template.
    	String myFileName = new String("");
    	//new fileLocation based on basePath
    	FileLocation fileLoc = new FileLocation(basePath);
    	
    	WebUtil myWebUtil = new WebUtil();
    	try {
	    	// If the path cannot be built the error is only logged, and the steps below still run.
	    	fileLoc.append("adminsrv");
		    fileLoc.append("conf");
        	myFileName = new String("adminserv_conf.ang");
		} catch (InstallException e) {
			myWebUtil.WebCon("AP2Ceditadminserv>> could not set path to adminserv_conf file to edit ");
			myWebUtil.WebLog("AP2Ceditadminserv>> could not set path to adminserv_conf file to edit");
		}
		try {
			
			//check to see if adminserv was already upgraded
			boolean admsrvOK = false;
			if (true == fileLoc.fileExists("adminserv.conf")) {
				ConfigFile admsrvcf = ConfigFile.open(fileLoc.getLocalPath(), "adminserv.conf");
				boolean bDoConfig = myWebUtil.inNcfFile(admsrvcf, "ServerRoot");
				//first look if the file is valid, if not move it aside
				if (false == bDoConfig) {
					admsrvcf.close();
					fileLoc.rename("adminserv.conf", "adminserv.bad");
				} else {
					admsrvOK = true;
					//get the nwconf version
		    		String admSrvVersionStr = myWebUtil.getNWConfVersion(fileLoc, "adminserv.conf");
		    		int admSrvVersionInt = Integer.parseInt(admSrvVersionStr);
		    		if (admSrvVersionInt < 5)
					{
						bDoConfig = myWebUtil.inNcfFile(admsrvcf, "AuthLDAPCharsetConfig conf/charset.conv");
						if (false == bDoConfig) {
							myWebUtil.WebCon("AP2Capply>> adding charset config info ");
							myWebUtil.WebLog("AP2Capply>> adding charset config info");
							// The charset block is placed relative to the marker comment: idx
							// moves back one line, and each insert advances idx, so the seven
							// lines keep their order.
							int idx = admsrvcf.search("#Netware Web Manager config starts", 0);
							if (-1 != idx) {
								idx--;
								admsrvcf.insertLine("<IfModule mod_auth_ldap.c>", idx++);
								admsrvcf.insertLine("#", idx++);
								admsrvcf.insertLine("#This directive specifies the file that contains all of the character set information", idx++);
								admsrvcf.insertLine("#that auth_ldap needs to do the charset conversions", idx++);
								admsrvcf.insertLine("#", idx++);
								admsrvcf.insertLine("AuthLDAPCharsetConfig conf/charset.conv", idx++);
								admsrvcf.insertLine("</IfModule>", idx++);
							}
						}

						bDoConfig = myWebUtil.inNcfFile(admsrvcf, "SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf");
						if (false == bDoConfig) {
							myWebUtil.WebCon("AP2Capply>> adding welcome page include");
							myWebUtil.WebLog("AP2Capply>> adding welcome page include");
							// The welcome include follows the apacheadmin include line: idx++
							// moves past it, then a blank line, a comment and the Include line go
							// in, in that order.
							int idx = admsrvcf.search("SYS:/adminsrv/webapps/apacheadmin/web-inf/apadmin-apache.conf", 0);
							if (-1 != idx) {
								idx++;
								admsrvcf.insertLine("", idx++);
								admsrvcf.insertLine("    # Include the welcome/admin page configuration", idx++);
								admsrvcf.insertLine("    Include \"SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf\"", idx++);
							}
						}
					} //end if version < 5
					
					if (admSrvVersionInt < 6)
					{
						myWebUtil.WebCon("AP2Capply>>making changes for version 6");
						myWebUtil.WebLog("AP2Capply>>making changes for version 6");

						boolean bDone = false;
						// Thread settings change only when they still hold the old value:
						// StartThreads 50 becomes 5, MinSpareThreads 10 becomes 2, MaxSpareThreads
						// 75 becomes 15 and MaxThreads 250 becomes 50. Other values are left
						// alone.
						int idx = admsrvcf.search("StartThreads");
						while (false == bDone)
						{
							// Comment lines are skipped by searching again from the next index.
							// The loop ends at the first non-comment match or when search returns
							// -1, and only that one line is considered.
							if(-1 != idx)
							{
								//check to see if comment line and find next if is
								if (true == admsrvcf.isCommentLine(idx)) {
									bDone = false;
									idx++;
									idx = admsrvcf.search("StartThreads", idx);
									continue;  //continue on trying to find one that is not comment line
								}
								//found, but is it 50?
								bDone = true;
								myWebUtil.WebCon("AP2Capply>>changing StartThreads to 5 if it is 50");
								myWebUtil.WebLog("AP2Capply>>changing StartThreads to 5 if it is 50");
								
								String lineStr = admsrvcf.readLine(idx);
								// The value is the text after the name and one more character,
								// trimmed. In "StartThreads   50" the name is 12 characters long,
								// substring(13) gives "  50", and trim gives "50". The other three
								// loops use the name length plus one the same way.
								String StartThreadsStr = (lineStr.substring(lineStr.indexOf("StartThreads") + 13)).trim();
								myWebUtil.WebCon("AP2Capply>>StartThreadsStr is now:"+StartThreadsStr);
								myWebUtil.WebLog("AP2Capply>>StartThreadsStr is now:"+StartThreadsStr);
							
								if (StartThreadsStr.equals("50"))
								{
									// The whole line is rewritten, so anything after the value is
									// dropped.
									admsrvcf.writeLine("StartThreads              5", idx);
								}

							} else {
								// not found, nothing to change
								bDone = true;
							}
						} //end while not done loop


						//MinSpareThreads 10
						bDone = false;
						idx = admsrvcf.search("MinSpareThreads");
						while (false == bDone)
						{
							if(-1 != idx)
							{
								//check to see if comment line and find next if is
								if (true == admsrvcf.isCommentLine(idx)) {
									bDone = false;
									idx++;
									idx = admsrvcf.search("MinSpareThreads", idx);
									continue;  //continue on trying to find one that is not comment line
								}
								//found, but is it 10?
								bDone = true;
								myWebUtil.WebCon("AP2Capply>>changing MinSpareThreads to 2 if it is 10");
								myWebUtil.WebLog("AP2Capply>>changing MinSpareThreads to 2 if it is 10");
								String lineStr = admsrvcf.readLine(idx);
								String MinSpareThreadsStr = (lineStr.substring(lineStr.indexOf("MinSpareThreads") + 16)).trim();
								myWebUtil.WebCon("AP2Capply>>MinSpareThreadsStr is now:"+MinSpareThreadsStr);
								myWebUtil.WebLog("AP2Capply>>MinSpareThreadsStr is now:"+MinSpareThreadsStr);

								if (MinSpareThreadsStr.equals("10"))
								{
									admsrvcf.writeLine("MinSpareThreads           2", idx);
									myWebUtil.WebCon("AP2Capply>>MinSpareThreadsStr was 10 and is now 2");
									myWebUtil.WebLog("AP2Capply>>MinSpareThreadsStr was 10 and is now 2");
								}
								else
								{
									myWebUtil.WebCon("AP2Capply>>MinSpareThreadsStr was not 10");
									myWebUtil.WebLog("AP2Capply>>MinSpareThreadsStr was not 10");
								}

							} else {
								// not found, nothing to change
								bDone = true;
							}
						} //end while not done loop

						//MaxSpareThreads         75
						bDone = false;
						idx = admsrvcf.search("MaxSpareThreads");
						while (false == bDone)
						{
							if(-1 != idx)
							{
								//check to see if comment line and find next if is
								if (true == admsrvcf.isCommentLine(idx)) {
									bDone = false;
									idx++;
									idx = admsrvcf.search("MaxSpareThreads", idx);
									continue;  //continue on trying to find one that is not comment line
								}
								//found, but is it 75?
								bDone = true;
								myWebUtil.WebCon("AP2Capply>>changing MaxSpareThreads to 15 if it is 75");
								myWebUtil.WebLog("AP2Capply>>changing MaxSpareThreads to 15 if it is 75");

								String lineStr = admsrvcf.readLine(idx);
								String MaxSpareThreadsStr = (lineStr.substring(lineStr.indexOf("MaxSpareThreads") + 16)).trim();
								myWebUtil.WebCon("AP2Capply>>MaxSpareThreadsStr is now:"+MaxSpareThreadsStr);
								myWebUtil.WebLog("AP2Capply>>MaxSpareThreadsStr is now:"+MaxSpareThreadsStr);

								if (MaxSpareThreadsStr.equals("75"))
								{
									admsrvcf.writeLine("MaxSpareThreads         15", idx);
									myWebUtil.WebCon("AP2Capply>>MaxSpareThreadsStr was 75 it is now 15");
									myWebUtil.WebLog("AP2Capply>>MaxSpareThreadsStr was 75it is now 15");
								}
								else
								{
									myWebUtil.WebCon("AP2Capply>>MaxSpareThreadsStr was not 75");
									myWebUtil.WebLog("AP2Capply>>MaxSpareThreadsStr was not 75");
								}

							} else {
								// not found, nothing to change
								bDone = true;
							}
						} //end while not done loop

						//MaxThreads 250
						bDone = false;
						// MaxThreads does not occur inside MaxSpareThreads, so this search only
						// finds the MaxThreads directive or comments that mention it.
						idx = admsrvcf.search("MaxThreads");
						while (false == bDone)
						{
							if(-1 != idx)
							{
								//check to see if comment line and find next if is
								if (true == admsrvcf.isCommentLine(idx)) {
									bDone = false;
									idx++;
									idx = admsrvcf.search("MaxThreads", idx);
									continue;  //continue on trying to find one that is not comment line
								}
								//found, but is it 250?
								bDone = true;
								myWebUtil.WebCon("AP2Capply>>changing MaxThreads to 50 if it is 250");
								myWebUtil.WebLog("AP2Capply>>changing MaxThreads to 50 if it is 250");

								String lineStr = admsrvcf.readLine(idx);
								String MaxThreadsStr = (lineStr.substring(lineStr.indexOf("MaxThreads") + 11)).trim();
								myWebUtil.WebCon("AP2Capply>>MaxThreadsStr is now:"+MaxThreadsStr);
								myWebUtil.WebLog("AP2Capply>>MaxThreadsStr is now:"+MaxThreadsStr);

								if (MaxThreadsStr.equals("250"))
								{
									admsrvcf.writeLine("MaxThreads              50", idx);
									myWebUtil.WebCon("AP2Capply>>MaxSpareThreadsStr was 250 it is now 50");
									myWebUtil.WebLog("AP2Capply>>MaxSpareThreadsStr was 250 it is now 50");
								}
								else
								{
									myWebUtil.WebCon("AP2Capply>>MaxSpareThreadsStr was not 250");
									myWebUtil.WebLog("AP2Capply>>MaxSpareThreadsStr was not 250");
								}

							} else {
								// not found, nothing to change
								bDone = true;
							}
						} //end while not done loop

					
					} //end if version < 6
					
					if (admSrvVersionInt < 7) {
						//add cache control so pages are not cached
						//check to see if already there
						bDoConfig = myWebUtil.inNcfFile(admsrvcf, "LoadModule headers_module modules/headers.nlm");
						if (false == bDoConfig) {
							myWebUtil.WebCon("AP2Capply>> adding Header set Cache Control info ");
							myWebUtil.WebLog("AP2Capply>> adding Header set Cache Control info");
							// A new blank line, the LoadModule line and the Header line are
							// inserted in front of the first blank line after the first
							// SecureListen line.
							int idx = admsrvcf.search("SecureListen", 0);
							if (-1 != idx) {
								idx++;
								//find next blank line and add mods there
								boolean bBlank = false;
								while (false == bBlank) {
									String lineStr = admsrvcf.readLine(idx);
									lineStr = lineStr.trim();
									if (0 == lineStr.length()) {
										//we have a blank line lets make our changes
										admsrvcf.insertLine("", idx++);
										admsrvcf.insertLine("LoadModule headers_module modules/headers.nlm", idx++);
										admsrvcf.insertLine("Header set Cache-Control: no-cache", idx++);
										bBlank = true;
									}  else {
										bBlank = false;
										idx++;
									}
								}  //end of while found blank
							}
						}
						//increment nwconf
						myWebUtil.changeNWConfVersion(fileLoc, "adminserv.conf", "7");
					}     // end if we need to upgrade to version 7
					if (admSrvVersionInt < 8) {
						bDoConfig = myWebUtil.inNcfFile(admsrvcf, "JkWorkersFile");
						if (true == bDoConfig) {
							myWebUtil.WebCon("AP2Capply>> changing path of JkWorkersFile ");
							myWebUtil.WebLog("AP2Capply>> changing path of JkWorkersFile");
							// Only a JkWorkersFile line whose path starts with sys:/apache2 is
							// replaced, by deleting it and inserting the new line at the same
							// index.
							int idx = admsrvcf.search("JkWorkersFile \"sys:/apache2", 0);
							if (-1 != idx) {
								admsrvcf.deleteLine(idx);
								admsrvcf.insertLine("JkWorkersFile \"sys:/adminsrv/conf/mod_jk/workers.properties\" ", idx);
							}
						}
						bDoConfig = myWebUtil.inNcfFile(admsrvcf, "JkLogFile");
						if (true == bDoConfig) {
							myWebUtil.WebCon("AP2Capply>> adding quotes at end of JkLogfile line ");
							myWebUtil.WebLog("AP2Capply>> adding quotes at end of JkLogfile line ");
							// The JkLogFile line is rewritten whole with the adminsrv log path and
							// its closing quote.
							int idx = admsrvcf.search("JkLogFile \"sys:", 0);
							if (-1 != idx) {
								admsrvcf.deleteLine(idx);
								admsrvcf.insertLine("JkLogFile \"sys:/adminsrv/logs/mod_jk.log\" ", idx);
							}
						}
						myWebUtil.changeNWConfVersion(fileLoc, "adminserv.conf", "8");
					}     // end if we need to upgrade to version 8
					
					if (admSrvVersionInt < 10) {
						// The charset lines go right after the first LanguagePriority line.
						// Without that line nothing is added, but the version still moves to 10.
						int idx = admsrvcf.search("LanguagePriority", 0);
						if (-1 != idx) {
							idx++;
							admsrvcf.insertLine("", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-1  .iso8859-1  .latin1", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-2  .iso8859-2  .latin2 .cen", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-3  .iso8859-3  .latin3", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-4  .iso8859-4  .latin4", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-5  .iso8859-5  .latin5 .cyr .iso-ru", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-6  .iso8859-6  .latin6 .arb", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-7  .iso8859-7  .latin7 .grk", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-8  .iso8859-8  .latin8 .heb", idx++);
							admsrvcf.insertLine("AddCharset ISO-8859-9  .iso8859-9  .latin9 .trk", idx++);
							admsrvcf.insertLine("AddCharset WINDOWS-1251 .cp-1251   .win-1251 .ru", idx++);
							admsrvcf.insertLine("AddCharset CP866       .cp866", idx++);
							admsrvcf.insertLine("AddCharset UTF-8       .utf8", idx++);
						}
						//increment nwconf
						myWebUtil.changeNWConfVersion(fileLoc, "adminserv.conf", "10");
					}     // end if we need to upgrade to version 10
					if (admSrvVersionInt < 11) {
						// ForceLanguagePriority goes in at the same spot, right after
						// LanguagePriority. Trace for a version 9 file with LanguagePriority at
						// index 40: step 10 puts a blank at 41 and the charsets at 42 to 53, then
						// step 11 inserts at 41 and moves those down by one.
						int idx = admsrvcf.search("LanguagePriority", 0);
						if (-1 != idx) {
							idx++;
							admsrvcf.insertLine("ForceLanguagePriority Prefer Fallback", idx);
						}
						//increment nwconf
						myWebUtil.changeNWConfVersion(fileLoc, "adminserv.conf", "11");
					}     // end if we need to upgrade to version 11
					// Closed only when every step above ran without an InstallException.
					admsrvcf.close();
				} //end of else we are good
			} // end of if the file already exists

		
		    // Taken when adminserv.conf was missing or had just been renamed to adminserv.bad.
		    if (false == admsrvOK ) {

        	
        		if (0 == theIPAddressStr.length()) {
        			theIPAddressStr = myWebUtil.GetIPAddressStr(this);
        		}
        		if (0 == adminHostStr.length()) {
        			adminHostStr = myWebUtil.GetHostStr(this);
        		}
		    
        		// The markers in adminserv_conf.ang are replaced one by one, and admin.server.name
        		// and dns.server.name both get the host name. installLoc must already be set by
        		// applySettings to supply the tree name.
        		String theDNSCertName = new String(myWebUtil.GetDnsCert(this));
        	
        		//fill in the template values
        		myWebUtil.ReplaceAll(fileLoc, myFileName, "SSL CertificateDNS", theDNSCertName);
        		myWebUtil.ReplaceAll(fileLoc, myFileName, adminPortSearchStr, adminPortStr);
        		myWebUtil.ReplaceAll(fileLoc, myFileName, theIPAddressSearchStr, theIPAddressStr);
        		myWebUtil.ReplaceAll(fileLoc, myFileName, "admin.server.name", adminHostStr);
        		myWebUtil.ReplaceAll(fileLoc, myFileName, "NDS-TREE", installLoc.getTreeName());
        		myWebUtil.ReplaceAll(fileLoc, myFileName, ".NDS.CONTEXT", serverContext);
        		myWebUtil.ReplaceAll(fileLoc, myFileName, "dns.server.name", adminHostStr);
        		// The filled template becomes adminserv.conf, so after this the template file no
        		// longer exists under its own name.
        		fileLoc.rename(myFileName, "adminserv.conf");
		    }
		} catch (InstallException e) {
			myWebUtil.WebCon("AP2Capply>>Did not complete Editing of adminserv.conf file");
			myWebUtil.WebLog("AP2Capply>>Did not complete Editing of adminserv.conf file");
		}
	    
		return;
	}

 	public String getTypedNDSName(String ndsObjectName,String treename)
 	{
 		// Falls back to the given name when the lookup fails.
 		String retVal = ndsObjectName;
        String url =   "nds://"+treename+"/" + ndsObjectName;
            
        // Get an instance of the NDS Context and turn off the typeless names option.
        WebUtil myWebUtil = new WebUtil();

        Hashtable hash = new Hashtable();
        hash.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        hash.put(Context.PROVIDER_URL, url);
        // Turning typeless names off makes getNameInNamespace return the name with its type
        // labels, and that form is what the method returns.
        hash.put("java.naming.nds.typelessNames", new Boolean("false"));
        try {
        	InitialDirContext container = new InitialDirContext(hash);
        	try {
        		retVal = container.getNameInNamespace();
        	} finally {
        		container.close();
        	}
        } catch (NamingException e) {
        	myWebUtil.WebCon("getNDSName>>Problem Converting to NDS name");
        	myWebUtil.WebLog("getNDSName>>Problem Converting to NDS name");
        }       	
        return retVal;
    }

 	public String getLDAPName(String object) 
	{

		WebUtil myWebUtil = new WebUtil();
		char[] ldapName  = null;
		String retVal = null;

		if( object != null ) 
		{
			// replace unescaped dots with commas
			ldapName = object.toCharArray();
			// A dot turns into a comma unless a backslash comes right before it, and a dot at
			// index 0 is always turned. So "cn=admin.o=org" gives "cn=admin,o=org", and
			// "cn=a\.b.o=org" keeps its escaped dot: "cn=a\.b,o=org".
			for(int i = 0; i< ldapName.length; i++) 
			{
				if ((ldapName[i] == '.') && (i<=0 || ldapName[i-1] != '\\')) 
				{
					ldapName[i] = ',';

				}
			}
			retVal = new String(ldapName);
		}
		
		if( retVal != null )
		{
	    	myWebUtil.WebCon("getLDAPName>>LDAPuserName is now: " + retVal);
	    	myWebUtil.WebLog("getLDAPName>>LDAPuserName is now: " + retVal);
		}
		else
		{
			// A null input yields the same marker text that complete replaces in
			// startup_properties.ang, so the template keeps that marker.
			retVal = "<Your-LDAP-UserID>";
	        myWebUtil.WebCon("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
	        myWebUtil.WebLog("AP2Ccomplete>>object was null setting LDAPUserName to <Your-LDAP-UserID>");
			
		}
	    return retVal;
	}
 	
 	public String getLDAPContext(String LDAPUserName)
 	{
 		WebUtil myWebUtil = new WebUtil();
 		
 		// The search is case-sensitive and finds only the first ",o=". In "cn=admin,o=org" it is
 		// at index 8, and substring(9) gives "o=org". A name without it gets the <Your-Context>
 		// marker. The field is set as well as returned.
 		int contextLoc = LDAPUserName.indexOf(",o=");

		if (contextLoc != -1) {
			LDAPUserContext = LDAPUserName.substring(contextLoc + 1).trim();
	    	myWebUtil.WebCon("getLDAPContext>>LDAPUserContext is now: " + LDAPUserContext);
	    	myWebUtil.WebLog("getLDAPContext>>LDAPUserContext is now: " + LDAPUserContext);

			
		} else {
			LDAPUserContext = "<Your-Context>";
	        myWebUtil.WebCon("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
	        myWebUtil.WebLog("getLDAPContext>>LDAPusername was null setting LDAPUserContext to <Your-Context>");
		}
		
		
		return (LDAPUserContext);
 	}
 
	/**
	 *	Imports the tree CA certificate of the host on port 636 into the keystore.
	 *	@param ldapHost - LDAP server address
	 */
	public static void KeyStoreWizard(String ldapHost)
	{
		new WebUtil();
		String ldapPort = "";
		showError("KeyStoreWizard");
		// useSSL is fixed true and the port fixed at 636, so the early return never runs.
		boolean useSSL = true;
		
		try
		{
			//set default port.
			ldapPort = "636";
			if( !useSSL )
			{
				return;
			}
			X509Certificate certificate = null;
			// Only a certificate whose subject ends with OU=Organizational CA is imported. A
			// CommandException from retrieval or import is only logged.
			certificate = retrieveHostCertificate(ldapHost, ldapPort);
			if( certificate != null )
			{
				showError("importing certificate");
        	    importCertificate(certificate);
        	}
        	else
        	{
        		showError("Could not retrieve certificate");
       	     }

		}
	    catch( com.novell.ecb.CommandException e )
		{
			showError("CommandException e: " + e);
		}
	}

	/**
	 * Method to retrieve the host certificates on the specified host
	 * at the specified port.
	 * @param address Host name
	 * @param port Port
	 * @return the Organizational CA certificate, or null if there is none.
	 */
	private static X509Certificate retrieveHostCertificate(String address, String port) throws com.novell.ecb.CommandException
	{
		new WebUtil();
		X509Certificate[] certificates;
		RetrieveHostCertificates command = new RetrieveHostCertificates();
		command.setHost(address);
		// The port string is parsed in base 10. The host's certificates are scanned in order, and
		// the first whose subject DN ends in OU=Organizational CA, matched case-sensitively, is
		// returned; otherwise null.
		command.setPort(Integer.parseInt(port, 10));
		command.execute();
		certificates = command.getCertificates();
					
		int length = certificates.length;
		for(int i = 0; i < length; i++)
		{
		   X509Certificate certificate = certificates[i];
		   if (certificate.getSubjectDN().getName().endsWith("OU=Organizational CA"))
		   {
		        return (certificate);
		   }
		}
		return null;
	}

	/**
	 * Method to check whether the specified certificate is present in the keystore.
	 * @param certificate X509Certificate object that has to be checked.
	 * @return boolean value - true if it is present else false.
	 */
	private static boolean hostCertificatePresent(X509Certificate certificate) throws com.novell.ecb.CommandException
	{
		new WebUtil();
	    boolean IsPresent = false;

		// Lists the keystore entries and compares each subject DN string exactly with the given
		// certificate's; the first match ends the scan.
		ListCertificates command = new ListCertificates();
		command.execute();
		Enumeration e = command.getCertificates();
			
		while(e.hasMoreElements())
		{
		    String SubjectDn = "";
		    CertAliasPair pair = (CertAliasPair)e.nextElement();
			
		    SubjectDn = getSubjectDN(pair.getCertificate());
		    if( SubjectDn.equals(certificate.getSubjectDN().getName()))
		    {
				IsPresent = true;
				break;
		    }
		}
		return IsPresent;
	}

	private static String getSubjectDN(Certificate certificate)
	{
		new WebUtil();
		// A certificate that is not an X509Certificate makes the cast throw ClassCastException.
		X509Certificate x509cert = (X509Certificate)certificate;
		return( x509cert.getSubjectDN().getName());
	}

	/**
	 * Method to import the specified certificate into the keystore.
	 * @param certificate X509Certificate object
	 * @throws CommandException
	 */
	private static void importCertificate(X509Certificate certificate) throws com.novell.ecb.CommandException
	{
		new WebUtil();
		ImportCertificate command = new ImportCertificate();
		//setting the alias name for the trusted certificate
		command.setAlias("apachetreeca");
			
		// Every import uses the same fixed alias, so what happens to an entry already stored under
		// it depends on ImportCertificate.
		command.setCertificate(certificate);
		command.execute();
	}

	public static void showError(String error)
	{
		WebUtil myWebUtil = new WebUtil();

    	// Every message, whether an error or not, is sent with the AP2CKeyStoreWizard>> prefix and
    	// a trailing period.
    	myWebUtil.WebCon("AP2CKeyStoreWizard>> "+error + ".");                  
       	myWebUtil.WebLog("AP2CKeyStoreWizard>> "+error + ".");
	}

	
}
