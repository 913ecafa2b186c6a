package com.novell.application.install.apache2;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * A <b><i>Tomcat 4.x</i></b> product object.
 * Provides services to Tomcat4 installation.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct
                                        implements  Serializable {
    static final long serialVersionUID = -9012116616071451284L;

    // Generic nodes and this node are initialized with their node object name and nodeID
    static final String MyNodeName="Tomcat4";
    /**
     * Filled in by getLog(), on the first call that finds log unset.
     */
    private transient String myNodeId=null;

    // This node will use this ToolKit, InstallLog, and ResourceFile.
    private transient ToolKit tk;
    /**
     * Transient, so it is null after deserialization; getLog() recreates it from the default
     * ToolKit when needed.
     */
    private transient InstallLog log;
    private transient PropertiesMsgFile tc4MsgFile;

    transient ServerProxy serverProxy;

    static final String SYS_PATH = "SYS:/";
    static final String ADMINSRV_CONF_XML_PATH =
                                    "/adminsrv/conf";
    static final String TOMCAT_4_PATH =
                                    "/tomcat/4";
    static final String CONF_PATH =
                                    "/conf";
    static final String SERVER_XML_FILE =
                                    "server.xml";
    static final String SERVER_XML_BAK =
                                    "server.bak";
    static final String ADMIN_SERVER_XML_FILE =
                                    "admin_tomcat.xml";
    static final String ADMIN_SERVER_XML_BAK =
                                    "admin_tomcat.bak";

    static String ACL_ATTR_ID = "ACL";
    static final String ENTRY_RIGHTS_ACL_ATTR_VALUE = "[Entry Rights]";


    private static final transient boolean separateDebugLog = false;

    protected transient String logName = "tomcat.log";
    private transient String serverName = null;

	// Returns everything after the first name component of a dotted user name
	public String getContextFromFullUserName(String userName) {
		// Example: ".admin.org.tree" skips the leading dot, finds the next dot at index 6 and
		// returns "org.tree". A name with no further dot gives "". A null name throws
		// NullPointerException.
		String context = "";

		int start = 0;
		if (userName.startsWith("."))
			start = 1;
		int contextLoc = userName.indexOf(".", start);
		if (contextLoc != -1)
			context = userName.substring(contextLoc + 1);

		return context;
	}




    protected void fixupJNDIRealm(PostInstallCfg postInstallationCfg,
                        String sysPath, String  adminContext, String serverContext)
                        throws InstallException {
        // convert the dot notation to straight comma-delimited format
        String fullLDAPAdminContext = getLDAPName(adminContext);
        // Both names are converted once here, and the same values are written into both
        // configuration files.
        String fullLDAPServerContext = getLDAPName(serverContext);



        // With sysPath "SYS:" this is "SYS:/tomcat/4/conf".
        FileLocation tomcat4FileLocation = new FileLocation(sysPath + TOMCAT_4_PATH + CONF_PATH);
        tomcat4FileLocation.validate(true, false);

        CopyEngine ce = new CopyEngine();

        // A missing server.xml is only logged; the admin server file below is still processed.
        if (tomcat4FileLocation.fileExists(SERVER_XML_FILE)) {

            // save off the old file
            ce.copy(SERVER_XML_FILE, SERVER_XML_BAK, sysPath + TOMCAT_4_PATH + CONF_PATH, sysPath + TOMCAT_4_PATH + CONF_PATH);

            // edit with streams: read the backup, write the new file
            InputStream is = tomcat4FileLocation.getInputStream(SERVER_XML_BAK);
            // Reading from the backup lets the original name be rewritten. The copy above must
            // finish before this stream is opened.
            OutputStream os = tomcat4FileLocation.getOutputStream(SERVER_XML_FILE);

            try {
                // An IOException here is only logged, and the method goes on to the admin server
                // file.
                postInstallationCfg.configureServerJNDIRealm(is, os, fullLDAPAdminContext, fullLDAPServerContext);
                os.flush();
                os.close();
                is.close();
                DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing " + SERVER_XML_FILE);
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing " + SERVER_XML_FILE);
                e.printStackTrace();
            } finally {
                try { is.close(); } catch (IOException ignored) { }
                try { os.close(); } catch (IOException ignored) { }
            }
        }
        else {
            DebugMessage(MyNodeName, ":fixupJNDIRealm - " + SERVER_XML_FILE + " not found");
        }

        // The admin server configuration gets the same backup-and-rewrite treatment with the same
        // realm values.
        FileLocation adminTomcatFileLocation = new FileLocation(sysPath + ADMINSRV_CONF_XML_PATH);
        adminTomcatFileLocation.validate(true, false);

        if (adminTomcatFileLocation.fileExists(ADMIN_SERVER_XML_FILE)) {

            // save off the old file
            ce.copy(ADMIN_SERVER_XML_FILE, ADMIN_SERVER_XML_BAK, sysPath + ADMINSRV_CONF_XML_PATH, sysPath + ADMINSRV_CONF_XML_PATH);

            // edit with streams: read the backup, write the new file
            InputStream is = adminTomcatFileLocation.getInputStream(ADMIN_SERVER_XML_BAK);
            OutputStream os = adminTomcatFileLocation.getOutputStream(ADMIN_SERVER_XML_FILE);

            try {
                postInstallationCfg.configureServerJNDIRealm(is, os, fullLDAPAdminContext, fullLDAPServerContext);
                os.flush();
                os.close();
                is.close();
                DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing " + ADMIN_SERVER_XML_FILE);
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing " + ADMIN_SERVER_XML_FILE);
                e.printStackTrace();
            } finally {
                try { is.close(); } catch (IOException ignored) { }
                try { os.close(); } catch (IOException ignored) { }
            }
        }
        else {
            DebugMessage(MyNodeName, ":fixupJNDIRealm - " + ADMIN_SERVER_XML_FILE + " not found");
        }


    }



    // context is the container in which OU=Tomcat-Roles is created
    protected void setupTomcatRoles(String context, String treeName, String adminName, String adminPassword) {
		String url = "nds://" + treeName + "/" + context;
		String ouName = "ou=Tomcat-Roles";

		Hashtable hash = new Hashtable();
    	hash.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
	    hash.put(Context.PROVIDER_URL, url);

		InitialDirContext container = null;
		DirContext rolesOU = null;
		try {
            // This must run before the InitialDirContext is built, because it puts the session
            // manager into hash. Login failures are only logged inside it, so context creation
            // still proceeds.
            authenticateAdminUser(treeName, adminName, adminPassword, hash);

			container = new InitialDirContext(hash);

	    	rolesOU = createTomcatRolesOU(container, ouName);

	    	// only proceed if we successfully create the container
	    	if (rolesOU != null) {

	    		// The same admin becomes a member of both groups. An existing group or an existing
	    		// membership is tolerated.
	    		createAndPopulateRoleGroup(rolesOU, "admin", adminName);

		   		createAndPopulateRoleGroup(rolesOU, "manager", adminName);
	    	}

	    } catch (NamingException e) {
			// A NamingException from any step stops the remaining steps and is only logged. The
			// caller is not told.
			DebugMessage(MyNodeName, ":Install of Tomcat-Roles container failed with the unexpected exception, " + e );
			e.printStackTrace();
		} finally {
			try {
				if (rolesOU != null)
					rolesOU.close();
			} catch (NamingException e) {
				e.printStackTrace();
			}
			try {
				if (container != null)
					container.close();
			} catch (NamingException e) {
				e.printStackTrace();
			}
			try {
				if (hash.get("java.naming.session.manager") != null)
					((SessionManager)hash.get("java.naming.session.manager")).close();
			} catch (SessionException e) {
				e.printStackTrace();
			}
		}
    }

    protected DirContext createTomcatRolesOU(DirContext container, String ouName) throws NamingException {
        DirContext             tcRolesOU;

		// populate attributes
		Attributes attrs = new BasicAttributes();
		attrs.put("Object Class", new NdsCaseIgnoreString("Organizational Unit"));

		// attempt to create OU=Tomcat-Roles
	    tcRolesOU = null;
	    try {
    		// If the OU already exists, it is looked up and reused instead of failing.
    		tcRolesOU = container.createSubcontext(ouName, attrs);

	    } catch (NameAlreadyBoundException ne) {
    		DebugMessage(MyNodeName, ":Tomcat-Roles OU name already exists; this is OK");
    		tcRolesOU = (DirContext)container.lookup(ouName);
    	}

		// default [Public] rights on the Tomcat-Roles container
    	long erPrivileges = 1L;
    	// Starting rights for [Public]. Any existing rights for the same protected attribute are
    	// ORed into these below.
    	long aarPrivileges = 3L;

        NdsObjectACL entryRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, "[Public]", erPrivileges);
        NdsObjectACL allAttrsRightsACL = new NdsObjectACL("[All Attributes Rights]", "[Public]", aarPrivileges);

		// merge with any existing ACL values, otherwise add the ACLs
        try {
		    // The empty name means the attributes of the OU itself.
		    BasicAttributes existingAttrs = (BasicAttributes)tcRolesOU.getAttributes("");

        	// iterate through any existing ACLs; matching ones are replaced with the merged rights
			BasicAttribute existing = (BasicAttribute)existingAttrs.get(ACL_ATTR_ID);
			if (existing != null){
				// The clone keeps every other ACL value, so each REPLACE below rewrites the whole
				// ACL attribute without dropping them.
				BasicAttribute newAttrs = (BasicAttribute)existing.clone();
	            boolean foundER = false;
	            boolean foundAAR = false;
			    // nextElement advances the enumeration. Iteration runs over the original attribute
			    // while edits go to the clone, so removals do not disturb the loop.
			    for (NamingEnumeration ne = existing.getAll();ne.hasMoreElements();/* no inc*/) {
			    	Object curElem = ne.nextElement();
					if (curElem instanceof NdsObjectACL) {
				    	NdsObjectACL curACL = (NdsObjectACL)curElem;

		  				// Only [Public] values are merged; other trustees keep their own ACL
		  				// values.
		  				if (!"[Public]".equals(curACL.getSubjectName())) {
		  					continue;
		  				}
		  				if (curACL.getProtectedAttrName().equals(ENTRY_RIGHTS_ACL_ATTR_VALUE)) {
		  					// Example: an existing value of 71 gives 71 | 1 = 71, then 71 & ~64 =
		  					// 7.
		  					erPrivileges |= curACL.getPrivileges();

		  					// Mask bit 64 off
		  					erPrivileges = erPrivileges & ~64;

		  					entryRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, "[Public]", erPrivileges);
		  					newAttrs.remove(curACL);
		  					newAttrs.add(entryRightsACL);
		  					foundER = true;

		        			attrs = new BasicAttributes();
		        			attrs.put(newAttrs);

		        			// newAttrs accumulates across matches, so a later REPLACE also carries
		        			// the edits made for earlier matches.
		        			tcRolesOU.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);

						}else if (curACL.getProtectedAttrName().equals("[All Attributes Rights]")) {
		  					// Example: an existing value of 66 gives 66 | 3 = 67, then 67 & ~64 =
		  					// 3.
		  					aarPrivileges |= curACL.getPrivileges();

		  					// mask bit 64 off
		  					aarPrivileges = aarPrivileges & ~64;

		  					allAttrsRightsACL = new NdsObjectACL("[All Attributes Rights]", "[Public]", aarPrivileges);
		  					newAttrs.remove(curACL);
		  					newAttrs.add(allAttrsRightsACL);
		  					foundAAR = true;

		        			attrs = new BasicAttributes();
		        			attrs.put(newAttrs);

		        			tcRolesOU.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);

				    	}
					}
			    }

			    // if we didn't find the Entry Rights then add it.
			    if ( !foundER ) {
	    			// Added only when no existing value matched, so the rights are never present
	    			// twice.
	    			BasicAttributes erAttrs = new BasicAttributes();
	    			erAttrs.put(ACL_ATTR_ID, entryRightsACL);
			        tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, erAttrs);
			    }

			    if ( !foundAAR ) {
	    			BasicAttributes aarAttrs = new BasicAttributes();
	    			aarAttrs.put(ACL_ATTR_ID, allAttrsRightsACL);
			        tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, aarAttrs);
			    }

	    	} else {
			    // ACL doesn't exist, so add attributes normally

		   		BasicAttributes erAttrs = new BasicAttributes();
			    // The OU has no ACL attribute at all, so both values are added fresh.
			    erAttrs.put(ACL_ATTR_ID, entryRightsACL);

	    		BasicAttributes aarAttrs = new BasicAttributes();
	    		aarAttrs.put(ACL_ATTR_ID, allAttrsRightsACL);

			    // Add the rights
			    tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, erAttrs);
			    tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, aarAttrs);
	    	}

	    } catch (NameNotFoundException nfe) {
	    	// Only a missing name is swallowed here, and the OU is still returned, possibly
	    	// without the new rights. Other NamingExceptions propagate to the caller.
	    	nfe.printStackTrace();
	    }


		return tcRolesOU;
    }


    // creates the role group if needed and adds userDN as a member
    protected void createAndPopulateRoleGroup(DirContext container, String groupname, String userDN) throws NamingException, NSIException {
		// populate group attributes
		Attributes attrs = new BasicAttributes();
		attrs.put("Object Class", new NdsCaseIgnoreString("Group"));

    	// attempt to create the role group
   		DirContext tcAdminGroup = null;
   		try {
   			tcAdminGroup = container.createSubcontext(groupname, attrs);

  		} catch (NameAlreadyBoundException ne) {
  			DebugMessage(MyNodeName, ":" + groupname + " role already exists; this is OK");
  			tcAdminGroup = (DirContext)container.lookup(groupname);
  		}

  		// add the user to the group's Member attribute
   		attrs = new BasicAttributes();
   		// userDN must be a distinguished name that NdsDistinguishedName accepts. setupTomcatRoles
   		// passes the typed admin name.
   		attrs.put("Member", new NdsDistinguishedName(userDN));

   		try {
   			// ADD_ATTRIBUTE appends a Member value and does not replace existing members.
   			tcAdminGroup.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);

       	} catch (NamingException ne) {
    		// -614 means the user is already a member
    		if (ne.toString().indexOf("-614") == -1)
    			throw ne;

    		DebugMessage(MyNodeName, ":Admin already a member of role: " + groupname);
    	}


    }


   /**
    * Logs in as the admin on a private session manager and stores that manager in the caller's
    * environment table. Contexts must be built from that same table afterwards.
    */
   protected void authenticateAdminUser(String treeName, String adminName, String adminPassword, Hashtable hash) {
	    SessionManager sm1;
	    Session sess = null;
	    Identity id=null;
	    NdsPasswordIdentity  nId = null;
	    Password pw;

		try {
			sm1 = SessionManagerFactory.getPrivate( new SessionEnv() );
			// Stored before login, so the table holds the manager even if authentication later
			// fails.
			hash.put("java.naming.session.manager", sm1);
	    	sess = sm1.getSession(treeName);
	    	id = ((Authenticatable)sess).createIdentity( adminName );

			nId = new NdsPasswordIdentity( id );
	    	pw = new Password( adminPassword );
	    	nId.setPassword( pw );
	    	// Key, session and login failures are only logged. The method always returns normally.
	    	Authenticator.login( nId );
		} catch (KeyManagementException e) {
            DebugMessage(MyNodeName, ":error authenticating as " + adminName);
            e.printStackTrace();
        } catch (SessionException e) {
            e.printStackTrace();
            DebugMessage(MyNodeName, ":error authenticating as " + adminName);
        } catch (LoginException le) {
	        le.printStackTrace();
            DebugMessage(MyNodeName, ":error authenticating as " + adminName);
        }

   }



   /**
    * Sample driver that runs setupTomcatRoles for one admin against one tree.
    */
   public static void main(String[] args) {
		InstallProduct me = new InstallProduct();
		String treeName = "sampletree";// name of the tree
		String userName = "operator.staff.sample";// name of the admin user
		String adminPassword = "PASSWORD_PLACEHOLDER";// admin password

		// A single leading dot is removed before the typed-name lookup.
		if(userName.startsWith("."))
			userName = userName.substring(1);

		// If the lookup fails, the untyped name is returned and used as-is.
		String fullAdminName = me.getTypedNDSName(userName, treeName);
		String context = me.getContextFromFullUserName(fullAdminName);

		if(userName !=  null) {
			me.setupTomcatRoles(context, treeName, fullAdminName, adminPassword);
		}
   }

	/**
	 * Converts name in dot notation to LDAP compliant, comma-delimited format
	 */
	public String getLDAPName(String object) {
		//escaped with \
		byte[] bytes = object.getBytes();
		// Example: ".admin.org" drops the leading dot and becomes "admin,org". "a\.b.c" becomes
		// "a\.b,c", because an escaped dot and its backslash are kept.
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == '.') { // 0x2E
				if (i == 0) {
					bytes = object.substring(1).getBytes();
					// With i set to -1, the loop increment restarts the scan at index 0 of the
					// shortened array.
					i = -1;
				}
				else if (bytes[i - 1] != '\\') { // 0x5C \
					bytes[i] = ','; // 0x2C
				}
			}
		}
		return new String(bytes);
	}

	/**
	 * Returns the input name unchanged if the directory lookup fails.
	 */
	public String getTypedNDSName(String ndsObjectName, String treename) {

		String retVal = ndsObjectName;

		String url = "nds://" + treename + "/" + ndsObjectName;
		Hashtable hash = new Hashtable();
		hash.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
		hash.put(Context.PROVIDER_URL, url);
                // request typed names
		hash.put("java.naming.nds.typelessNames", new Boolean("false"));

		try {
		InitialDirContext container = new InitialDirContext(hash);
		retVal = container.getNameInNamespace();
		}
		catch (NamingException e) {
			DebugMessage(MyNodeName, ":Problem converting to an LDAP name");
			e.printStackTrace();
		}

		return retVal;

	}

    protected void removeTomcatRoles(String context, String treeName, String adminName, String adminPassword) {
		String url = "nds://" + treeName + "/" + context;
		String ouName = "ou=Tomcat-Roles";

		Hashtable hash = new Hashtable();
    	hash.put("java.naming.factory.initial", "com.novell.service.nds.naming.NdsInitialContextFactory");
	    hash.put(Context.PROVIDER_URL, url);

		try {
            authenticateAdminUser(treeName, adminName, adminPassword, hash);

	  		InitialDirContext container = new InitialDirContext(hash);
	  		// A missing OU throws NameNotFoundException, which the outer handler logs as "does not
	  		// exist".
	  		DirContext rolesCtx = (DirContext)container.lookup(ouName);

	  		// first attempt to remove Admin
	  		try {
	  			// The groups are removed first, because destroying the OU fails while it still
	  			// holds objects.
	  			rolesCtx.destroySubcontext("Admin");
	  		} catch (javax.naming.NameNotFoundException e) {
	  			DebugMessage(MyNodeName, ":Admin group object does not exist in OU=Tomcat-Roles");
	  		}

	  		// then attempt to remove Manager
	  		try {
	  			rolesCtx.destroySubcontext("Manager");
	  		} catch (javax.naming.NameNotFoundException e) {
	  			DebugMessage(MyNodeName, ":Manager group object does not exist in OU=Tomcat-Roles");
	  		}

	    	// lastly, attempt to remove OU=Tomcat-Roles (will fail if there are other objects in the OU)
	    	try {
	    		// If other objects remain, the OU is left in place and only a log line is written.
	    		container.destroySubcontext(ouName);
	    	} catch (ContextNotEmptyException ne) {
	    		DebugMessage(MyNodeName, ":Custom roles detected in Tomcat-Roles; we will not delete this OU");
	    	}

	    } catch (javax.naming.NameNotFoundException e) {
  			DebugMessage(MyNodeName, ":OU=Tomcat-Roles does not exist");

		} catch (NamingException e) {
	    	DebugMessage(MyNodeName, ":Remove of Tomcat-Roles container failed with the unexpected exception, " + e );
			e.printStackTrace();
		}
    }



    /**
     * Returns the install log, setting up myNodeId, tk and log first if log is unset. */
     private InstallLog getLog() {
         // Lazy setup, so this works on a fresh or deserialized instance before any other
         // initialization.
         if (log == null) {
            myNodeId=getNodeID();
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();
         }
         return log;
    }

    /**
     * Outputs the specified debug message to the log file and the console */
     public void DebugMessage (String ID, String msg) {
         // Written at log level 3 and also echoed to the console without the ID prefix.
         getLog().writeLogFile(this, 3, 0, ID+msg);
         System.out.println(msg);
    }

    /**
    *  Shows a message in the Driver UI and outputs the specified
    *  message to the log file.
    *
    *  @param severity      the severity which indicates the type of message box
    *  @param messageID     message ID which is displayed in the message box
    */
    public void ShowMessage(int severity, String messageID) {

           // All ShowMessage overloads end in OutputMessage with show set to true.
           ShowMessage(severity, messageID, null, null);
    }

    /**
    *  Shows a message in the Driver UI and outputs the specified
    *  message to the log file.
    *
    *  @param severity      the severity which indicates the type of message box
    *  @param messageID     message ID which is displayed in the message box
    *  @param args          the optional argument which has to be inserted into
    *                       the message ID
    */
    public void ShowMessage(int severity, String messageID, Object[] args) {

           ShowMessage(severity, messageID, args, null);
    }

    /**
    *  Shows a message in the Driver UI and outputs the specified
    *  message to the log file.
    *
    *  @param severity      the severity which indicates the type of message box
    *  @param messageID     message ID which is displayed in the message box
    *  @param e             the exception which occured
    */
    public void ShowMessage(int severity, String messageID, Exception e) {

           ShowMessage(severity, messageID, null, e);
    }

    /**
    *  Shows a message in the Driver UI and outputs the specified
    *  message to the log file.
    *
    *  @param severity      the severity which indicates the type of message box
    *  @param messageID     message ID which is displayed in the message box
    *  @param args          the optional argument which has to be inserted into
    *                       the message ID
    *  @param e             the exception which occured
    */
    public void ShowMessage(int severity, String messageID, Object[] args, Exception e)
    {
           OutputMessage(true, severity, messageID, args, e);
    }

    /**
    *  Outputs a message to the log file and optionally shows it in the Driver UI.
    *
    *  @param show          flag which indicates if the message shall be shown
    *                       in the Driver UI
    *  @param severity      the severity which indicates the type of message box
    *  @param messageID     message ID which is displayed in the message box
    *  @param args          the optional argument which has to be inserted into
    *                       the message ID
    *  @param e             the exception which occured
    */
    public void OutputMessage(boolean show, int severity, String messageID,
                                         Object[] args, Exception e)
    {
           String       title = null;
           int          logLevel = 1;
           String       message = null;
           int          type = 4;

           try {
               // Severity 1 is a warning with box type 0, and severity 3 is an error with box type
               // 3. Anything else is logged as info, with the severity reset to 0.
               if (severity == 1) {
                   logLevel = 1;
                   title = tc4MsgFile.getMessage("WarningTitle");
                   type = 0;
               }
               else if (severity == 3) {
                   logLevel = 1;
                   title = tc4MsgFile.getMessage("ErrorTitle");
                   type = 3;
               }
               else if (severity == 3) {
                   logLevel = 3;
                   severity = 0;
                   title = tc4MsgFile.getMessage("DebugTitle");
                   // Get the debug title
                   type = 1;
               }
               else {
                   logLevel = 1;
                   severity = 0;
                   title = tc4MsgFile.getMessage("InfoTitle");
                   type = 1;
               }

               // An empty args array is treated like null and uses the plain lookup.
               if (args == null || args.length == 0)
                   message = tc4MsgFile.getMessage(messageID);
               else
                   message = tc4MsgFile.getMessage(messageID, args);
           }
           catch (Exception ex) {
               // A lookup failure leaves message null, so no box is shown.
               ex.printStackTrace();
           }

           if (show && message != null && !message.equals(""))
               new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), title, message, 3, type);
           if (e != null)
               // Append the exception to the logged message
               message += "\n" + e.toString();
		   getLog().writeLogFile(this, logLevel, severity, message);

    }


    /**
     * Returns true if the object is selected for install or the product is already installed. The
     * installed check runs only when it is not selected.
     */
    public boolean checkForProduct (String objectName, String productID) {
           boolean              result=false;

           result = Util.isProductSelected(objectName);
           if (!result) {
               result = Util.isProductInstalled(productID);
               if (result) {
                   DebugMessage(MyNodeName, ":isProductSelectedForInstall():"+objectName+" found by isProductInstalled");
					return result;
               }
           }
          else{
              DebugMessage(MyNodeName, ":isProductSelectedForInstall():"+objectName+" found by isProductSelectedForInstall.");
          }
          return result;
     }



}
