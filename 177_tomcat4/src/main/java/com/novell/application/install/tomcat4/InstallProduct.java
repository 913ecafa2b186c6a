package com.novell.application.install.tomcat4;

import com.novell.application.install.Driver;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.naming.directory.ModificationItem;

/**
 * Install product for the Tomcat 4 component.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct implements Serializable, DebugOutputter
{
    /**
     * Add this version UID to avoid java.io.InvalidClassException's during serialization.
     */
    static final long serialVersionUID = -9012116616071451284L;

    /**
     * Identifier of this node in the installation Context hierarchy.
     */
    static final String MyNodeName = "Tomcat4";

    /**
     * Node id of this product, read when the log is first needed
     */
    private transient String myNodeId = null;

    /**
     * Transient, so not serialized. getLog() fills tk and log in when they are first needed.
     */
    private transient ToolKit tk;
    private transient InstallLog log;
    private transient PropertiesMsgFile tc4MsgFile;

    static final String SYS_PATH = "SYS:/";

    static final String ADMINSRV_CONF_XML_PATH = "/adminsrv/conf";

    static final String TOMCAT_4_PATH = "/tomcat/4";

    static final String CONF_PATH = "/conf";

    static final String BIN_PATH = "/bin";

    static final String SERVER_XML_FILE = "server.xml";

    static final String SERVER_XML_BAK = "server.bak";

    static final String ADMIN_SERVER_XML_FILE = "admin_tomcat.xml";

    static final String ADMIN_SERVER_XML_BAK = "admin_tomcat.bak";

    static final String COPY_EXTENSION = ".orig";

    static final String INDEX_JSP = "index.jsp";

    static final String WEBAPPS_PATH = "/webapps";

    static final String ROOT_PATH = "/ROOT";

    static final String WEB_INF_PATH = "/WEB-INF";

    static final String EXAMPLES_PATH = "/examples";

    static final String JSP_PATH = "/jsp";

    static final String SERVLETS_PATH = "/servlets";

    static final String INDEX_HTML = "index.html";

    static final String MOD_JK_PATH = "/mod_jk";

    static final String WORKERS_PROPERTIES_FILE = "workers.properties";

    static final String WEB_XML_FILE = "web.xml";

    static final String CATALINA_POLICY_FILE = "catalina.policy";

    static final String JK2_PROPERTIES_FILE = "jk2.properties";

    static final String TOMCAT4_NCF = "tomcat4.ncf";

    static final String TC4JPDA_NCF = "tc4jpda.ncf";

    static final String CATALINA_PL = "catalina.pl";

    static final String STARTUP_NCF = "startup.ncf";

    static String ACL_ATTR_ID = "ACL";

    static final String ENTRY_RIGHTS_ACL_ATTR_VALUE = "[Entry Rights]";

    static final String AMPERSAND = "&";

    static final String HTML_AMPERSAND = "&amp;";

  /**
   * Whether debugging output goes to a log separate from the installation log.
   */
   private transient static final boolean separateDebugLog = false;

  /**
   * The log file for the tomcat4 module when running. By default this the log file name is "tomcat.log".
   */
  protected transient String logName = "tomcat.log";

    private transient String serverName = null;
    transient ServerProxy serverProxy;


    /**
     * Get the admin context from the full dotted name passed in
     *
     * @param userName - full dotted, or not so dotted
     * @return - the context, if any, of the given user
     */
    public String getContextFromFullUserName(String userName){
        String context = "";
        int start = 0;

        // In case the context was preceded by a dot...
        if (userName.startsWith(".")) {
            // One leading dot is skipped so that it is not taken as the separator before the
            // context.
            start = 1;
        }

        // Search for the context of the user name.
        int contextLoc = userName.indexOf(".", start);

        // If we found the context location, remove it from the user name.
        if (contextLoc != -1){
            // Everything after the first separating dot is the context. For example,
            // "admin.novell" and ".admin.novell" both give "novell", and "admin" gives "".
            context = userName.substring(contextLoc+1);
        }

        return context;
    }



     /**
     * Fix up the JNDIRealm elements in the two server.xml configurations files
     *
     * @param postInstallationCfg - customized, protocol-specific object
     * @param sysPath - the path to system
     * @param adminContext - the admin container
     * @param serverContext - the server container
     * @param SSLSecurePort - the secure port
     * @throws InstallException
     */
    protected void fixupJNDIRealm(PostInstallCfg postInstallationCfg, String sysPath, String adminContext, String serverContext, String SSLSecurePort)
        throws InstallException
    {
        // Note on this method. The original server.xml file is saved as "server.bak".
        // The lines in the server's server.xml file get modified and are written
        // back to the original "server.xml" file and not the server.bak" file.

        //Format the adminContext and serverConext into LDAP format (plus escapes)
        String fullLDAPAdminContext = getLDAPName(fixAmpersand(adminContext));
        String fullLDAPServerContext = getLDAPName(fixAmpersand(serverContext));

        //We only have to modify the JNDIRealm items in the SYS:tomcat/4/conf/server.xml and
        //SYS:\adminsrv\conf\admin_tomcat.xml files.

        // Create a file location object for the file location in SYS:tomcat/4/conf/.
        FileLocation tomcat4FileLocation = new FileLocation(sysPath+TOMCAT_4_PATH+CONF_PATH);

        // Validate the file existence.
        tomcat4FileLocation.validate(true, false);

        CopyEngine copyEngine = new CopyEngine();

        // If we can find the server.xml file...
        if (tomcat4FileLocation.fileExists(SERVER_XML_FILE)){

            // copy the fil over to our server.bak file
            copyEngine.copy(SERVER_XML_FILE, SERVER_XML_BAK, sysPath+TOMCAT_4_PATH+CONF_PATH, sysPath+TOMCAT_4_PATH+CONF_PATH);

            // Get the file handles to the server.xml files
            InputStream is = tomcat4FileLocation.getInputStream(SERVER_XML_BAK);
            OutputStream os = tomcat4FileLocation.getOutputStream(SERVER_XML_FILE);

            // Have the InstallProduct object (taken care of by a protocol specific-class)
            // modify the server.bak file and write the modified server.xml file to disk.
            try {
            postInstallationCfg.configureServerJNDIRealm(is, os, fullLDAPAdminContext, fullLDAPServerContext, SSLSecurePort);
            } finally {

            // make sure all the data got to the disk.
            try {
                // A flush failure is logged only. The close below still runs, and the input stream
                // is closed after the output.
                os.flush();
            } catch (IOException e) {
                //Ignore
                DebugMessage(MyNodeName, ":fixupJNDIRealm - ignoring exception on flush("+SERVER_XML_FILE+")");
            }

            // close the file handles
            try {
                os.close();
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing "+SERVER_XML_FILE);
                e.printStackTrace();
            }

            try {
                is.close();
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing "+SERVER_XML_BAK);
                e.printStackTrace();
            }
            }
            DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing "+SERVER_XML_FILE);

        } else {
			// Internal installation problem; only logged, not shown to the user.
            DebugMessage(MyNodeName, ":fixupJNDIRealm - "+SERVER_XML_FILE+" not found");
        }

        // Create a file location object for the file location in SYS:adminsrv/conf/.
        FileLocation adminTomcatFileLocation = new FileLocation(sysPath+ADMINSRV_CONF_XML_PATH);

        // Validate the file existence.
        adminTomcatFileLocation.validate(true, false);

        // If we can find the admin_tomcat.xml file...
        if (adminTomcatFileLocation.fileExists(ADMIN_SERVER_XML_FILE)){

            // copy the file over to our admin_tomcat.bak
            copyEngine.copy(ADMIN_SERVER_XML_FILE, ADMIN_SERVER_XML_BAK, sysPath+ADMINSRV_CONF_XML_PATH, sysPath+ADMINSRV_CONF_XML_PATH);

            // Get the file handles to the admin_tomcat.bak and admin_tomcat.xml
            InputStream is = adminTomcatFileLocation.getInputStream(ADMIN_SERVER_XML_BAK);

            // Same order as for server.xml: the copy goes to admin_tomcat.bak, which is read,
            // while admin_tomcat.xml is rewritten.
            OutputStream os = adminTomcatFileLocation.getOutputStream(ADMIN_SERVER_XML_FILE);

            // Have the InstallProduct object (taken care of by a protocol specific-class)
            // modify the admin_tomcat.bak file and write the modified admin_tomcat.xml file to disk.
            try {
            postInstallationCfg.configureServerJNDIRealm(is, os, fullLDAPAdminContext, fullLDAPServerContext, SSLSecurePort);
            } finally {

            // make sure all the data got to the disk.
            try {
                os.flush();
            } catch (IOException e) {
                //Ignore
                DebugMessage(MyNodeName, ":fixupJNDIRealm - ignoring exception on flush("+ADMIN_SERVER_XML_FILE+")");
            }

            // close the file handles
            try {
                os.close();
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing "+ADMIN_SERVER_XML_FILE);
                e.printStackTrace();
            }

            try {
                is.close();
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing "+ADMIN_SERVER_XML_BAK);
                e.printStackTrace();
            }
            }

            DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing "+ADMIN_SERVER_XML_FILE);
        } else {
			// Internal installation problem; only logged, not shown to the user.
            DebugMessage(MyNodeName, ":fixupJNDIRealm - "+ADMIN_SERVER_XML_FILE+" not found");
        }
    }




     /**
     * setupTomcatRoles
     *
     * @param context - OU
     * @param treeName - eDir Tree name
     * @param adminName - admin name
     * @param adminPassword - password
     */
    protected void setupTomcatRoles(String context, String treeName, String adminName, String adminPassword)
    {
        String url = "nds://" + treeName + "/" + context;
        // A dotted name relative to the tree root, for example "ou=Tomcat-Roles.novell" for
        // context "novell".
        String ouName = "ou=Tomcat-Roles." + context;
        Hashtable hash = new Hashtable();

        // Setup the environment for authentication.
        hash.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        // The provider URL is the tree root, so ouName carries the full context. removeTomcatRoles
        // instead puts the context in the URL and uses a bare OU name.
        hash.put(Context.PROVIDER_URL, "nds://" + treeName);

        InitialDirContext container = null;
        DirContext rolesOU = null;
        try {
            // Authenticate the admin user now
            authenticateAdminUser(treeName, adminName, adminPassword, hash);

            // The context must be built after authenticateAdminUser, because that call puts the
            // private session manager into hash. Authentication failures are only logged, so the
            // context is still created.
            container = new InitialDirContext(hash);

            //Create a (top level) Tomcat-Roles OU
            rolesOU = createTomcatRolesOU(container, ouName);

            //Create the Admin and Manager roles in this OU
            if (rolesOU != null) {
                   DebugMessage(MyNodeName, "TC4setuptomcatroles>> create and populate role group: ");
                   // The admin group is created first, then manager. A NamingException in either
                   // one skips the rest and is only logged by the catch below.
                   createAndPopulateRoleGroup(rolesOU, container, "admin", adminName, context);
           createAndPopulateRoleGroup(rolesOU, container, "manager", adminName, context);
            }

        } catch (NamingException e){
            DebugMessage(MyNodeName, ":Install of Tomcat-Roles container failed with the unexpected exception, " + e);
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




     /**
     * createTomcatRolesOU
     *
     * This methods creates the Tomcat-Roles OU off of the context passed in
     * @param container - context the OU is created in
     * @param ouName - name of the OU
     * @throws NamingException
     */
    protected DirContext createTomcatRolesOU(DirContext container, String ouName) throws NamingException
    {
        Attributes attrs = new BasicAttributes();
        attrs.put("Object Class", new NdsCaseIgnoreString("Organizational Unit"));

        //Add the ou
        DirContext tcRolesOU = null;
        try {
          // An existing OU is reused instead of treated as an error, so running setup again
          // converges on the same objects and ACLs.
          tcRolesOU = container.createSubcontext(ouName, attrs);
        } catch (NameAlreadyBoundException ne) {
            DebugMessage(MyNodeName, ":Tomcat-Roles OU name already exists; this is OK");
            tcRolesOU = (DirContext)container.lookup(ouName);
        }

        // Browse entry right; compare and read attribute rights
        long erPrivileges = 1L;
        long aarPrivileges = 3L;

      NdsObjectACL entryRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, "[Public]", erPrivileges);
      NdsObjectACL allAttrsRightsACL = new NdsObjectACL("[All Attributes Rights]", "[Public]", aarPrivileges);

      try {
         //Now, get the NDS object attributes.
         BasicAttributes existingAttrs = (BasicAttributes)tcRolesOU.getAttributes("");

         //Get the ACL attr -- note, there may be multiple values here
         BasicAttribute existing = (BasicAttribute)(existingAttrs.get(ACL_ATTR_ID));

         if (existing != null) {

                //Clone it -- we'll need this to replace the one on the OU
                BasicAttribute newAttrs = (BasicAttribute)existing.clone();

            //Find the Entry Rights and All Attributes Rights ACL values, if any
                boolean foundER = false;
                boolean foundAAR = false;

              Object curElem = null;
              for(NamingEnumeration ne = existing.getAll(); ne.hasMoreElements();) {
          curElem = ne.nextElement();
          if (curElem instanceof NdsObjectACL) {
             NdsObjectACL curACL = (NdsObjectACL)curElem;

             // Only [Public] values are merged; other trustees keep their own ACL values.
             if (!"[Public]".equals(curACL.getSubjectName())) {
                 continue;
             }
             if (curACL.getProtectedAttrName().equals(ENTRY_RIGHTS_ACL_ATTR_VALUE)){
                          // Combine what is there with what we want
                          erPrivileges |= curACL.getPrivileges();

                          // Clear bit 0x40 from the merged mask so it is never kept, whatever the
                          // existing ACL held. For example, an existing mask of 0x46 ORed with 1
                          // gives 0x47, and clearing 0x40 leaves 0x07.
                          erPrivileges &= ~0x40L;

                          entryRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, "[Public]", erPrivileges);

                          newAttrs.remove(curACL);
                          newAttrs.add(entryRightsACL);
                          foundER = true;
                          attrs = new BasicAttributes();
              attrs.put(newAttrs);
                          // This replaces the whole ACL attribute with every value in newAttrs,
                          // not just this one. newAttrs is cumulative, so a later replace in this
                          // loop also keeps the change made here.
                          tcRolesOU.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);
                      } else
                          if (curACL.getProtectedAttrName().equals("[All Attributes Rights]")) {
                              aarPrivileges |= curACL.getPrivileges();
                              // The same rule as for entry rights: merge with the wanted mask,
                              // then always drop bit 0x40.
                              aarPrivileges &= ~0x40L;

                                allAttrsRightsACL = new NdsObjectACL("[All Attributes Rights]",
                                                                                        "[Public]",
                                                                                        aarPrivileges);
                                newAttrs.remove(curACL);
                              newAttrs.add(allAttrsRightsACL);
                              foundAAR = true;
                                attrs = new BasicAttributes();
                                attrs.put(newAttrs);
                                tcRolesOU.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);
                      }
                }
          }

             // The OU has an ACL attribute but no Public entry-rights value, so the new value is
             // added beside the existing ones rather than replacing them.
             if (foundER == false) {
                    BasicAttributes erAttrs = new BasicAttributes();
                erAttrs.put(ACL_ATTR_ID, entryRightsACL);
                    tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, erAttrs);
        }

             if (foundAAR == false) {
                    BasicAttributes aarAttrs = new BasicAttributes();
                    aarAttrs.put(ACL_ATTR_ID, allAttrsRightsACL);
                    tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, aarAttrs);
             }
        } else {
                // The OU has no ACL attribute at all, so both Public values are added as new ACL
                // values.
                BasicAttributes erAttrs = new BasicAttributes();
                erAttrs.put(ACL_ATTR_ID, entryRightsACL);

                BasicAttributes aarAttrs = new BasicAttributes();
                aarAttrs.put(ACL_ATTR_ID, allAttrsRightsACL);

                tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, erAttrs);
              tcRolesOU.modifyAttributes("", DirContext.ADD_ATTRIBUTE, aarAttrs);
      }

      }
     catch (NameNotFoundException nfe) {
        nfe.printStackTrace();
     }

        return tcRolesOU;
    }




     /**
     * createAndPopulateRoleGroup
     *
     * @param tcRolesCont - location of the rolls
     * @param container - context holding the user
     * @param groupname - name of the group to add to the rolls
     * @param userDN - the user to add to the group
     * @param context - context of the Tomcat-Roles OU
     * @throws NamingException, NSIException
     */
    protected void createAndPopulateRoleGroup(DirContext tcRolesCont, DirContext container, String groupname, String userDN, String context)
        throws NamingException, NSIException
    {
        Attributes attrs = new BasicAttributes();
        attrs.put("Object Class", new NdsCaseIgnoreString("Group"));

        DirContext tcAdminGroup = null;

        //Create the ldap version of the group dn
        String groupDN = "CN="+groupname+".OU=Tomcat-Roles."+context;

        try {
            tcAdminGroup = tcRolesCont.createSubcontext(groupname, attrs);
        } catch (NameAlreadyBoundException ne) {
            DebugMessage(MyNodeName, ":"+groupname+" role already exists; this is OK");
            tcAdminGroup = (DirContext)tcRolesCont.lookup(groupname);
        }

        //Add the current user's DN to the Security Equivalent To Me attribute
        attrs = new BasicAttributes();
            DebugMessage(MyNodeName, ":Trying to add "+userDN+" to security Equivalent to Me for "+groupname+" group.");
            NdsDistinguishedName ndsDN = new NdsDistinguishedName(userDN);
            attrs.put("Equivalent To Me", ndsDN);
        try {
            tcAdminGroup.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);
        } catch (NamingException ne) {
            // The error is recognised only by the text "-614" in the exception string, which is
            // taken to mean the value is already present. Any other naming error propagates, so a
            // rerun on an existing role does not fail here.
            if (ne.toString().indexOf("-614") == -1) {
                throw ne;
            } else {
                DebugMessage(MyNodeName, ":Admin already a member of role: "+groupname);
                //Continue on as though nothing happened because the user is already
                //a member
            }
        }

        //Add the group to the user's Group Membership attribute
        DebugMessage(MyNodeName, ":Trying to add "+userDN+" to "+groupDN+" group.");
        attrs = new BasicAttributes();
        NdsDistinguishedName tcGroupAdminDN = new NdsDistinguishedName(groupDN);
        attrs.put("Group Membership", tcGroupAdminDN);

        try {
            container.modifyAttributes(userDN, DirContext.ADD_ATTRIBUTE, attrs);
            DebugMessage(MyNodeName, ":Now modifying attributes");
        } catch (NamingException ne) {
            // Same check as above, for the user's side of the link. Both sides are added on their
            // own, so one can succeed while the other is already in place.
            if (ne.toString().indexOf("-614") == -1) {
                throw ne;
            } else {
                DebugMessage(MyNodeName, ":Admin already a member of role: "+groupname);
                //Continue on as though nothing happened because the user is already
                //a member
            }
        }
    }




     /**
     * addUserToGroup
     *
     * Adds the user to the group and the group to the user; cleans up the user on failure.
     * @param ctx - security context
     * @param userdn - user partial name
     * @param groupdn - role name
     * @return true if both updates succeeded
     */
    public static boolean addUserToGroup(DirContext ctx, String userdn, String groupdn) {

        ModificationItem[] modGroup = new ModificationItem[2];
        ModificationItem[] modUser = new ModificationItem[2];

        modUser[0]=new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("Group Membership", new NdsDistinguishedName(groupdn)));
        modUser[1]=new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("Security Equals", new NdsDistinguishedName(groupdn)));

        modGroup[0]=new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("Member", new NdsDistinguishedName(userdn)));
        modGroup[1]=new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("Equivalent To Me", new NdsDistinguishedName(userdn)));


        try {
            // The group is updated first. If that fails, the user's group links are removed and
            // nothing has been written to the user yet.
            ctx.modifyAttributes(groupdn, modGroup);
        } catch (NamingException e) {
            doCleanup(ctx, userdn, groupdn);
            return false;
        }

        try {
            ctx.modifyAttributes(userdn, modUser);
        } catch (NamingException e) {
            // A failure here returns false after removing the member and equivalence values
            // already added to the group.
            ModificationItem[] undoGroup = new ModificationItem[2];
            undoGroup[0]=new ModificationItem(DirContext.REMOVE_ATTRIBUTE, modGroup[0].getAttribute());
            undoGroup[1]=new ModificationItem(DirContext.REMOVE_ATTRIBUTE, modGroup[1].getAttribute());
            try {
                ctx.modifyAttributes(groupdn, undoGroup);
            } catch (NamingException ne) {
                System.out.println("Could not delete modified group's attributes: " + ne);
            }
            return false;
        }

        return true;
    }



    /**
     * doCleanup
     *
     * @param ctx - security context
     * @param userdn - name of user
     * @param groupdn - name of role group
     */
    public static void doCleanup(DirContext ctx, String userdn, String groupdn) {
        ModificationItem[] modUser = new ModificationItem[2];

        modUser[0]=new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("Group Membership", new NdsDistinguishedName(groupdn)));
        modUser[1]=new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("Security Equals", new NdsDistinguishedName(groupdn)));

        try {
            // Both removals go in one request. A failure is only printed to the console.
            ctx.modifyAttributes(userdn, modUser);
        } catch (NamingException e) {
            System.out.println("Could not delete modified user's attributes: " + e);
        }
    }

    /**
     * authenticateAdminUser
     *
     * @param treeName - eDir Tree name
     * @param adminName - administrator
     * @param adminPassword - password
     * @param hash - naming environment; receives the session manager
     */
    protected void authenticateAdminUser(String treeName, String adminName, String adminPassword, Hashtable hash)
    {
      try{

         // Add a private session manager to the environment so the
         // naming context uses this private session.
         SessionManager sessionManager = SessionManagerFactory.getPrivate(new SessionEnv());
         // Every InitialDirContext created from this hash from now on uses this private,
         // authenticated session instead of a shared default one.
         hash.put("java.naming.session.manager", sessionManager);

         Session sess = null;
         sess = ((Session)sessionManager).getSession(treeName);
         Identity id = ((Authenticatable)sess).createIdentity(adminName);
         NdsPasswordIdentity passwordIdentity = new NdsPasswordIdentity(id);
         Password pw = new Password(adminPassword);
         passwordIdentity.setPassword(pw);

         // Login to eDirectory with the admin name and password
         Authenticator.login(passwordIdentity);
      }
      catch (KeyManagementException e) {
         DebugMessage(MyNodeName, ":error authenticating as " + adminName);
			e.printStackTrace();
      }
      catch (SessionException e){
          e.printStackTrace();
         DebugMessage(MyNodeName, ":error authenticating as " + adminName);
      } catch(LoginException le) {
          le.printStackTrace();
          DebugMessage(MyNodeName, ":error authenticating as " + adminName);
      }
   }



  public static void main(String[] args){

    InstallProduct product = new InstallProduct();
        Driver driver = new Driver();

    // Runs only the rename step against "SYS:/" with a fixed server name.
    product.serverName = "testserver1";

    product.performFileRenames("SYS:/");
    }




    /**
     * Replace every ampersand with &amp;, leaving existing &amp; as they are
     *
     * @param object - org & will be replaced with &amp;
     * @return - the escaped string
     */
    public String fixAmpersand(String object) {
       int idxOld;
       int startIdx = 0;

       // StringBuffer is tuned for keeping strings that need to change
       StringBuffer result = new StringBuffer();

       // while find && ...
       while ((idxOld = object.indexOf(AMPERSAND, startIdx)) >= 0) {

           // Already escaped: copy it as is
           if (object.regionMatches(true, idxOld, HTML_AMPERSAND, 0, HTML_AMPERSAND.length())) {
               result.append(object.substring(startIdx, idxOld));
               result.append(HTML_AMPERSAND);
               startIdx = idxOld + HTML_AMPERSAND.length();
           } else {
               // Plain ampersand: escape it
               result.append(object.substring(startIdx, idxOld));
               // A plain ampersand is escaped. For example, "R&D" becomes "R&amp;D", while
               // "R&amp;D" comes back unchanged.
               result.append(HTML_AMPERSAND);
               startIdx = idxOld + AMPERSAND.length();
           }
        }
        // Copies the tail after the last ampersand. A string with no ampersand is returned as it
        // was.
        result.append(object.substring(startIdx));

       return result.toString();
    }



    /**
     * Convert a dotted-name into a comma delimited LDAP-format
     * @param object - name
     * @return - name in LDAP-format
     */
    public String getLDAPName(String object){
        // Convert string to byte array.
        byte[] bytes = object.getBytes();

        // Iterate thru the byte array converting the
        // '.' to  ','.
        for (int i = 0; i < bytes.length; i++){

            if (bytes[i] == (byte)'.'){

                // A leading dot is dropped and the scan restarts.
                if (i == 0){
                    // Only the first character of object is dropped, and the scan restarts from
                    // index 0 on the shortened bytes. For example, ".admin.novell" becomes
                    // "admin,novell".
                    bytes = object.substring(1).getBytes();
                    i = -1;
                    continue;
                }

                // Check to see if it is already escaped, if not convert it
                if (bytes[i - 1] != '\\'){
                    bytes[i] = (byte)',';
                }
            }
        }
        return new String(bytes);
    }



     /**
     * getTypedNDSName
     *
     * @param ndsObjectName - object name in the tree
     * @param treename - name of eDir Tree
     * @return typed name
     */
    public String getTypedNDSName(String ndsObjectName, String treename)
    {
        String retVal = ndsObjectName;

        Hashtable hash = new Hashtable();
        String url = "nds://"+treename+"/"+ndsObjectName;

        //Explicitly disable typeless names
        hash.put(Context.INITIAL_CONTEXT_FACTORY,
                          "com.novell.service.nds.naming.NdsInitialContextFactory");
        hash.put(Context.PROVIDER_URL, url);
        // With typeless names turned off, getNameInNamespace returns the name with its type
        // prefixes. On failure the input name is returned unchanged.
        hash.put("java.naming.nds.typelessNames", new Boolean("false"));

        try {
            InitialDirContext container = new InitialDirContext(hash);
            retVal = container.getNameInNamespace();
        } catch (NamingException e)
        {
            DebugMessage(MyNodeName, ":Problem converting to an LDAP name");
            e.printStackTrace();
        }

        return retVal;
    }



    /**
     * Remove all Tomcat role objects from eDirectory
     *
     * @param context - the admin context
     * @param treeName - eDir Tree name
     * @param adminName - the admin to use to do the deletion
     * @param adminPassword - the password
     */
    protected void removeTomcatRoles(String context, String treeName, String adminName, String adminPassword)
    {
        String url = "nds://" + treeName + "/" + context;
        // This is relative to the context that is already in the provider URL above.
        String ouName = "ou=Tomcat-Roles";
        Hashtable hash = new Hashtable();

        hash.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        hash.put(Context.PROVIDER_URL, url);

        try {
            // Authenticate the admin user now
            authenticateAdminUser(treeName, adminName, adminPassword, hash);

            InitialDirContext container = new InitialDirContext(hash);

            //Attempt to get the Tomcat-Roles OU
            DirContext rolesCtx = (DirContext)container.lookup(ouName);
            //Attempt to remove the Admin and Manager roles in this OU
            try {
                rolesCtx.destroySubcontext("Admin");
            } catch (NameNotFoundException e) {
                DebugMessage(MyNodeName, ":Admin group object does not exist in OU=Tomcat-Roles");
            }
            try {
                rolesCtx.destroySubcontext("Manager");
            } catch (NameNotFoundException e) {
                DebugMessage(MyNodeName, ":Manager group object does not exist in OU=Tomcat-Roles");
            }

            //If there are no other objects in this OU, remove it
            try {
                container.destroySubcontext(ouName);
            } catch (ContextNotEmptyException ne) {
                // Any object left besides the two role groups keeps the OU; only an empty OU is
                // destroyed.
                DebugMessage(MyNodeName, ":Custom roles detected in Tomcat-Roles; we will not delete this OU");
            }
        } catch (NameNotFoundException e) {
            // A missing OU means there is nothing to remove and is not treated as an error.
            DebugMessage(MyNodeName, ":OU=Tomcat-Roles does not exist");
        } catch (NamingException e){
            DebugMessage(MyNodeName, ":Remove of Tomcat-Roles container failed with the unexpected exception, " + e);
            e.printStackTrace();
        }
    }


    /**
     * Return the installation log, looking up myNodeId, tk and log first if log is not set.
     */
    private InstallLog getLog() {
        // The tool kit and log are looked up lazily on first use. They are transient, so after
        // deserialization the first message fetches them again.
        if (log == null) {
            myNodeId = getNodeID();
            tk = ToolKit.getDefaultToolKit();
            log = tk.getLogFile();
        }
        return log;
    }

    /**
     * Emit a message as a debug message in the installation log.
     *
     * @param ID - usually MyNodeName
     * @param message - the debug message
     */
    public void DebugMessage(String ID, String message) {
        // Debug text goes to the log as type 3, severity 0, prefixed with ID.
        getLog().writeLogFile(this, 3, 0, ID+message);

        // Also display on the console.
        System.out.println(message);
    }


    /**
     * Emit a message to system and installation log.
     * @param severity - informational
     * @param messageID - Key to message in properties file
     */
	public void ShowMessage(int severity, String messageID) {
        ShowMessage(severity, messageID, (Object[])null, null);
    }

    /**
     * Emit a message to system and installation log
     * @param severity - informational
     * @param messageID - message key
     * @param args - parameters into the message
     */
	public void ShowMessage(int severity, String messageID, Object[] args) {
        ShowMessage(severity, messageID, args, null);
    }

    /**
     * Emit a message to system and installation log
     * @param severity - informational
     * @param messageID - the message key
     * @param exception - the exception to display
     */
    public void ShowMessage(int severity, String messageID, Exception exception) {
        ShowMessage(severity, messageID, null, exception);
    }


    /**
     * Emit a message to system and installation log
     * @param severity - informational
     * @param messageID - the message key
     * @param args - parameters into the message
     * @param exception - the exception to display
     */
    public void ShowMessage(int severity, String messageID, Object[] args, Exception exception) {
        OutputMessage(true, severity, messageID, args, exception);
    }


    /**
     * Emit a message to system and installation log
     * @param show - true if message should be displayed in GUI, false otherwise
     * @param severity - informational
     * @param messageID - messsage key
     * @param args - message key parameters
     * @param exception - the exception to be logged
     */
    public void OutputMessage(boolean show, int severity, String messageID, Object[] args, Exception exception) {
        String title = null;
        int type = 1;
        String message = null;
        int icon = 4;

        try {

        // Severity 1 is a warning and 3 an error. Any other value is logged as information with
        // severity reset to 0.
        if (severity == 1) {
            type = 1;
            title = tc4MsgFile.getMessage("WarningTitle");
            icon = 0;

        } else if (severity == 3) {
            type = 1;
            title = tc4MsgFile.getMessage("ErrorTitle");
            icon = 3;

        } else if (severity == 3) {
            type = 3;
            severity = 0;
            title = tc4MsgFile.getMessage("DebugTitle");
            icon = 1;
        } else {
            type = 1;
            severity = 0;
            title = tc4MsgFile.getMessage("InfoTitle");
             icon = 1;
        }

        // Some messages have parameters, grab those and substitute
        // them for the $n symbols in the message.
        if ((args != null) && (args.length != 0)) {
            message = tc4MsgFile.getMessage(messageID, args);
        } else {
            message = tc4MsgFile.getMessage(messageID);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty or null text is never shown in a dialog; it goes only to the log.
        if (true == show && message != null && !message.equals("")) {
            // Display the message in the GUI
            MessageBox box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), title, message, 3, icon);
        }

        // Make sure it goes in the log files
        if (exception != null) {
          getLog().writeLogFile(this, type, severity, message+"\n"+exception.toString());
        } else {
          getLog().writeLogFile(this, type, severity, message);
        }
    }


  public boolean checkForProduct(String objectName, String productID) {
     boolean result = false;

     // A product counts if it is selected for this install. Only otherwise is the
     // installed-products check consulted.
     result =  Util.isProductSelected(objectName);

     if( !result )
     {
        result = Util.isProductInstalled(productID);

        if( result )
        {
           DebugMessage(MyNodeName, ":isProductSelectedForInstall():"+objectName+" found by isProductInstalled");
        }
     }
     else
     {
           DebugMessage(MyNodeName, ":isProductSelectedForInstall():"+objectName+" found by isProductSelectedForInstall.");
     }

     return result;
    }




    /**
     * deleteFilesFromDeleteList
     *
     * @param deleteListName - name of the delete file
     * @param volumeName - the volume the listed files are relative to
     */
    public void deleteFilesFromDeleteList(String deleteListName, String volumeName)
    {
        String[] files = null;
        Reader reader = null;


        reader = getDeleteList(deleteListName);

        try {
            files = parseDeleteList(reader);

            //Validate the volume location we're going to be deleting files relative to
            FileLocation volFileLocation = new FileLocation(volumeName);

            //Throws InstallException if volume did not exist or got un-mounted etc.
        volFileLocation.validate(true, false);

        // Each entry is taken relative to the volume root, with "/" prepended. A file that is
        // absent is skipped silently.
        for (int i = 0; i < (files.length); i++)
        {
             DebugMessage(MyNodeName, ": Deleting file:"+files[i]);

             try {
                if (volFileLocation.fileExists("/"+files[i]))
                volFileLocation.unlink("/"+files[i]);
             } catch (InstallException e)
             {
                // A failure on one file is logged and the loop moves on to the next entry.
                DebugMessage(MyNodeName, ":deleteFilesFromDeleteList(): InstallException: "+e.toString()+" while looking for:"+files[i]);
             }
        }
        } catch (IOException e)
        {
            DebugMessage(MyNodeName, ":deleteFilesFromDeleteList(): IOException while parsing deleteList");
            e.printStackTrace();
        } catch (InstallException e)
        {
            // If the volume cannot be validated, nothing in the list is deleted.
            DebugMessage(MyNodeName, ":deleteFilesFromDeleteList(): error validating location: "+volumeName+", skipping deletion of files from delete list");
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                DebugMessage(MyNodeName, ":deleteFilesFromDeleteList(): IOException closing deleteList");
            }
        }
    }




    /**
     * getDeleteList
     *
     * @param dlName - name of the list of files to delete
     * @return reader to deleteList file
     */
    public Reader getDeleteList(String dlName)
    {
        // A null name falls back to the default list, which is loaded from the system class path
        // and not from the file system.
        if (dlName == null)
            dlName = "deletelist.txt";

        InputStream is = ClassLoader.getSystemResourceAsStream(dlName);
        return new InputStreamReader(is);
    }



     /**
     * parseDeleteList
     *
     * @param reader - file reader
     * @return an array of files to be deleted
     */
    public String[] parseDeleteList(Reader reader)
        throws IOException
    {
        BufferedReader buf = new BufferedReader(reader);
        String nextLine = buf.readLine();
        ArrayList lines = new ArrayList();

        while (nextLine != null) {
            nextLine = nextLine.trim();

            // Entries are trimmed, and blank lines and lines starting with "#" are ignored. An
            // empty list yields a zero-length array.
            if (!(nextLine.equals("")) && !(nextLine.startsWith("#"))) {
                lines.add(nextLine);
            }
            nextLine = buf.readLine();
        }
        return (String[])lines.toArray(new String[0]);
    }



    public void performFileRenames(String sysPathStr)
    {
        SP1PostInstallCfg postInstallationCfg = new SP1PostInstallCfg(this);
        SP7PostInstallCfg sp7PostInstallationCfg = new SP7PostInstallCfg(this);

    	NISFileUtilities fileUtils = new NISFileUtilities();

        // Do SP1 renames
        postInstallationCfg.performFileRenames(sysPathStr, fileUtils);

    	// Do SP7 renames
    	sp7PostInstallationCfg.performFileRenames(sysPathStr, fileUtils);
        return;
    }
}
