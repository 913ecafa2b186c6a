package com.novell.admin.ns.nds.jndi;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.DefaultAttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Schema;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.jndi.JNDIUtility;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.jclient.NDSObjectImpl;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DeferParentNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.InvalidateCacheEvent;
import com.novell.application.console.snapin.InvalidateCacheListener;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryParentAndName;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.GetChildrenContext;
import com.novell.java.security.Authenticator;
import com.novell.java.security.AuthenticatorException;
import com.novell.java.security.CreateTokensCancelledException;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginCancelledException;
import com.novell.java.security.LogoutCancelledException;
import com.novell.java.security.ModifyTokensCancelledException;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsAttributeRights;
import com.novell.service.nds.NdsBackLink;
import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsCaseExactString;
import com.novell.service.nds.NdsCaseIgnoreList;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsCounter;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsEMailAddress;
import com.novell.service.nds.NdsFAXNumber;
import com.novell.service.nds.NdsHold;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsInterval;
import com.novell.service.nds.NdsIterator;
import com.novell.service.nds.NdsIteratorControls;
import com.novell.service.nds.NdsIteratorFactory;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsNumericString;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsObjectRights;
import com.novell.service.nds.NdsOctetList;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.NdsPostalAddress;
import com.novell.service.nds.NdsPrintableString;
import com.novell.service.nds.NdsReplicaPointer;
import com.novell.service.nds.NdsStream;
import com.novell.service.nds.NdsTelephoneNumber;
import com.novell.service.nds.NdsTime;
import com.novell.service.nds.NdsTimestamp;
import com.novell.service.nds.NdsTypedName;
import com.novell.service.nds.naming.NdsNameClassPair;
import com.novell.service.nds.naming.NdsNameParser;
import com.novell.service.security.BinderyIdentity;
import com.novell.service.security.BinderyIdentityScope;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.XplatIdentityScope;
import com.novell.service.session.InvalidDomainNameException;
import com.novell.service.session.InvalidUserNameException;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.DomainName;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Range;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

/**
 * <p>
 * Namespace snap-in for NDS trees, built on the JNDI interfaces of the
 * NDS naming provider.</p>
 *
 * @see com.novell.admin.ns.AdminNamespace
 **/

public final class NDSNamespaceImpl 
    extends JNDIUtility 
    implements NDSNamespace, 
            NamespaceSnapin, 
            NamespaceSnapinRev2, 
            DeferParentNamespace
{
    /**
     * Schema of the tree last chosen by setInitialContext. getObjectType, getObjectTypes,
     * getAttributeNames and getAttributes read it, so it matches an entry's tree only when
     * setInitialContext last ran for that tree.
     */
    protected NDSSchema currentSchema;
    /**
     * Static, so shared by every instance. It maps a tree name, spelled as the caller gave it, to
     * the context bound at the tree root. It also maps an upper-cased full name to a context bound
     * at that object when no root context could be made.
     */
    private static Hashtable contextCache = new Hashtable(10, 10.0f);
    /**
     * Maps a tree name to its NDSSchema and is filled by setInitialContext and getSchemaService. A
     * tree present here counts as set up, so setInitialContext does not create a new context for
     * it.
     */
    private static Hashtable schemaCache = new Hashtable(10, 10.0f);
	/**
	 * Maps a tree name to the ObjectEntry of the identity logged in there. When there is no login,
	 * it holds the "[Public]" entry that getAuthenticatedIdentity(ObjectEntry) builds.
	 */
	private static Hashtable whoamiCache = new Hashtable(10, 10.0f);
	/**
	 * Maps a tree name to the "TREE/identity name" string read from the authenticator. When
	 * setInitialContext finds a tree here, it skips its own login attempt.
	 */
	static Hashtable authenticatedUserCache = new Hashtable();
	/**
	 * Compared ignoring case in setInitialContext. The empty start value differs from any
	 * non-empty tree name, so the first call goes through the tree-switch branch.
	 */
	private String currentTreeName = new String("");
	/**
	 * Full name the current ctx is bound to: "TREE/" for a tree root, or a container full name
	 * such as "TREE/staff.org". getRDN uses its length to cut full names down to names relative to
	 * ctx.
	 */
	private String currentContextStr = new String("");
	/**
	 * Object type names the shell asks to hide. They are read in initSnapin and handed to every
	 * NDSSchemaImpl built here.
	 */
	private String[] objectsToHide;
	/**
	 * Splits a full name such as "TREE/bob.staff.org" into the tree name before it and the dotted
	 * object name after it.
	 */
	private static final String TREE_SEPARATOR = new String("/");
	
    /**
     * Object type given to every tree root entry this class builds, always paired with flags 6L.
     */
    ObjectType treeOT = new ObjectType("Top", this, true);
	/**
	 * Builds SPIExceptions from numeric completion codes. resolveSPIException uses it for errors
	 * that carry an NSIException.
	 */
	private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	/**
	 * Builds SPIExceptions from "spiN" ids or from a wrapped exception. Every login, logout and
	 * password error in this class is reported through it.
	 */
	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
    
	// Error codes passed to AdminError
	private final static int ATTRIBUTE_SET_CONVERT = 1;
	private final static int INCOMPATIBLE_COMPONENT = 2;
	private final static int COMPONENT_CREATION = 3;
	private final static int READ_STREAM = 4;
	private final static int INVALID_NAME_FORMATION = 5;
	private final static int INVALID_ATTRIBUTE = 6;
	private final static int INVALID_CLASS = 7;
	
	/**
	 * Batch size put into every new context's environment. MAX_BATCH_SIZE is the value
	 * getAttributeSet sets before its one retry after a SizeLimitExceededException; both strings
	 * hold the same number.
	 */
	private final static String BATCH_SIZE = "61440";
	private final static String MAX_BATCH_SIZE = "61440";
	/**
	 * Cut-off used in getChildren. A browser enumeration with fewer cached items than this is
	 * wrapped for indexing by the shell; at or above it, a virtual enumeration is used if the
	 * iterator is positionable.
	 */
	private final static int MAX_ITEMS_FOR_ENUMERATION = 1000;
	
	private ObjectEntry loginUser;


	/**
 	* Constructs and initializes a NDSNamespaceImpl object.
 	*/
	public NDSNamespaceImpl() {
		super();
		// The parser turns dotted names into JNDI Name objects for lookup, createSubcontext and
		// modifyAttributes, so it must be set before any of them runs.
		parser = new NdsNameParser();
	}
	/**
	 * <p>
	 * Returns the name of this plugin/snapin.
	 *
	 * @return String - the snapin name
	 */

	public String getSnapinName(){
		// The text comes from key "s1" of the inherited JNDIRes bundle; the description below uses
		// key "s2".
		return new String(JNDIRes.getString("s1"));
	}

	/**
	 * <p>
	 * Returns the description of this plugin/snapin.
	 *
	 * @return String - the snapin's description
	 */

	public String getSnapinDescription(){
		return new String(JNDIRes.getString("s2"));
	}

    /**
     * <p>
     * Initializes the NDSNamespaceImpl object with the given infomation from
     * the snap-in shell.
     *
     * @param initInfo - initialization information
     *
     * @return boolean - false if the shell's DS access method is not
                        supported, else true
     */
	public boolean initSnapin(InitSnapinInfo initInfo){
		// Starts true so the login loop below runs at least once.
		boolean needLogin = true;
        shell = initInfo.getShell();	
        
		// Any access method other than 1 makes the snap-in refuse. It returns false before
		// registering the listener or touching the directory.
		if(shell.getDSAccessMethod() != 1){
			return false;
		}

		// The listener empties every static cache whenever the shell invalidates its caches.
		shell.addInvalidateCacheListener(new RefreshTreesListener());
		objectsToHide = shell.getHideObjectTypes(NDSNamespace.name);

        shell.addTranslatedStringResourceBundle("NDS", "com.novell.admin.ns.nds.jndi.JNDIResourceBundle");
        
        String userContext = null;
        String userTree = null;
        String userName = null;
        String userPassword = null;

		try {
			// Automatic setup only happens when the "server.name" system property is set. Without
			// it the method returns true with no tree selected, and the first later
			// setInitialContext call picks one.
			String localServer = System.getProperty("server.name");
			if (localServer != null) {
				SessionEnv sessionEnv = new SessionEnv();
				sessionEnv.put( "com.novell.service.session.spi.InitialSessionFactory",
							"com.novell.service.session.nds.NDSInitialSessionFactory" );
				Session sessionManager = (Session)SessionManagerFactory.getSessionManager( sessionEnv );

				// The session for the local server gives its parent's domain name, which
				// DomainName.strip turns into the tree name used below.
				Session tmpSession = sessionManager.getSession(localServer);
				String tmpTree = tmpSession.getParent().getDomainName();
				String localTree = DomainName.strip(tmpTree);

				userName = System.getProperty("mach.loginName");
				userPassword = System.getProperty("mach.password");

				// With both login properties set, the login name is taken as a full name:
				// "TREE/admin.org" gives userContext "admin.org" and userTree "TREE". authenticate
				// then logs in with the given password before any context is made.
				if (userName != null && userPassword != null) {
					userContext = getObjectFDN(userName);
					userTree = getRootName(userName);
					authenticate(userContext, userTree, userPassword);
				}
				

				// retry as long as the tree asks for a login
				while(needLogin) {
					try {
						// Reset before each attempt, so only a SimpleSPIException with id "spi2"
						// sends the loop round again, after its message box has been shown.
						needLogin = false;
						setInitialContext(localTree);
					} catch (SPIException spi) {
						
						if(spi instanceof SimpleSPIException) {
							if ("spi2".equals(((SimpleSPIException)spi).getErrorId())) {
								needLogin = true;
								NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, 
												spi);
								msgBox.show();
							}
						} else {
							// Any other SPIException is shown once and ends the loop, because
							// needLogin stays false.
							NSPIExceptionMsgBox msgBox =
												new NSPIExceptionMsgBox(shell, 
												spi);
							msgBox.show();
						}
					}
				}
			}
		} catch (SessionException se) {
			// A session failure prints the trace and then ends the whole JVM with exit code -2.
			se.printStackTrace();
			// take an early exit
			System.exit(-2);
		} catch (SPIException ex) {
		}

		// SPIExceptions from authenticate or session setup outside the loop are swallowed, so the
		// method still reports success.
		return true;		
	}
	
	/**
	 * <p>
	 * Returns an array of authenticated user's object entries.
	 *
	 * @throws SPIException
	 *  
	 * @return ObjectEntry[] - an array of object entries
	 */
    public ObjectEntry[] getInitialObjectEntries() throws SPIException {
		// v collects one parent-container entry per tree that resolved. eV collects a bare tree
		// root for each tree whose entries could not be built.
		Vector v = new Vector(10);
		Vector eV = new Vector(10);

		Enumeration authUsers = authenticatedUserCache.keys();

		while (authUsers.hasMoreElements()) {
			String authUserKey = (String)authUsers.nextElement();
			// Keys are tree names; values are "TREE/identity" strings.
			String authUser = (String)authenticatedUserCache.get(authUserKey);

			try {
		        // getParentFullName turns "TREE/bob.staff" into "TREE/staff", so the entry added
		        // here is the login user's container, not the user.
		        v.addElement(getObjectEntry(null,getParentFullName(authUser)));
	
				ObjectEntry oe = getObjectEntry(null,authUser);
				// Refreshes the cached login entry so getAuthenticatedIdentity can answer without
				// asking the authenticator.
				whoamiCache.put(authUserKey, oe);
			} catch (Exception ex) {
				// Any failure, not only an SPIException, adds a root entry named by the cache key,
				// so the tree is still listed.
				eV.addElement(new ObjectEntry(authUserKey, treeOT, null, 6L));
			}
		}

        int vSize = v.size();
        // Layout: the resolved containers first, then the root of each in the same order, then the
        // failed trees. With two good trees and one failed tree the array has five slots:
        // container1, container2, root1, root2, failedTree.
        ObjectEntry entries[] = new ObjectEntry[(vSize*2)+eV.size()];

        for(int i=0; i < vSize; i++){
            entries[i] = (ObjectEntry)v.elementAt(i);
            entries[i+vSize] = entries[i].getRoot();
        }

		for (int q=0; q < eV.size(); q++) {
			entries[q+(vSize*2)] = (ObjectEntry)eV.elementAt(q);
		}

        return entries;	
    }

    /**
     * Both arguments are ignored; the result is the same as the no-argument form.
     */
    public ObjectEntry[] getInitialObjectEntries(ObjectEntry oe, GetChildrenContext ct) throws SPIException {

        return getInitialObjectEntries();	
    }
    
	/**
	 * <p>
	 * Releases all the resources held by the snapin.
	 *
	 */
    public void shutdownSnapin(){
    
    }

    /**
     * <p>
     * Logs the user into the root entry's tree
     * using the nearest login user object entry parent's DN.
     * All subsequent operations are done using the user's
     * credentials and rights.
     *
     * @throws SPIException for Unable to authenticate resource problems
     *
     * @param oe - the nearest login user object entry
     *
     */

	public void authenticate(ObjectEntry oe) throws SPIException  {
        String treeName;
        
        // For an entry from this namespace the tree is its root's name. An entry from another
        // namespace is taken to be the tree itself, so its own name is used.
        if(oe.getObjectType().getNamespace() instanceof NDSNamespace) {
            treeName = oe.getRoot().getName();
		} else {
		    treeName = oe.getName();
		}
        
        // Element 0 is the user's object name and element 1 its container's unrooted name. Both
        // may be empty, and element 1 is null for an entry without a parent.
        String[] loginInfo = getLoginUserInfo(oe);

		try {
			// Failures become SimpleSPIExceptions. Key-management and other authenticator errors
			// give "spi2"; a cancelled login gives "spi7", built with false instead of true as the
			// second argument.
			doAuthenticate(loginInfo[0], loginInfo[1], treeName);
		} catch ( KeyManagementException ke ) {
			throw nsSpiException.newException("spi2", true);
		} catch (  LoginCancelledException lc ) {
			throw nsSpiException.newException("spi7", false);
		} catch ( AuthenticatorException ae ) {
			throw nsSpiException.newException("spi2", true);
		}
	}
	
	
	/**
	 * Logs in with a password under the scope chain "[NDS]" then the tree. It then reads back the
	 * identity the authenticator holds for the tree and caches it; if there is none, it returns
	 * quietly and caches nothing.
	 */
	public void authenticate(String userContext, String treeName, String password) throws SPIException {
		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			NdsPasswordIdentity creds;
			
			creds = new NdsPasswordIdentity(userContext, treeScope);
			creds.setPassword(new Password(password));
			Authenticator.login(creds);

			String authID = getAuthenticatedIdentity(treeName);
			if (authID == null) {
				return;
			}

			// The cache key comes from the authenticator's spelling of the tree name, which may
			// differ in case from treeName.
			String tName = getRootName(authID);
			authenticatedUserCache.put(tName, authID);

			// The user's entry is built through getObjectEntry, which itself calls
			// setInitialContext for this tree.
			ObjectEntry oe = getObjectEntry(null,authID);
			whoamiCache.put(tName, oe);
		} catch ( KeyManagementException ke ) {
			throw nsSpiException.newException("spi2", true);
		}
	}
	
	/**
	 * Logs in to a bindery server scope with an empty user name. A cancel gives "spi7",
	 * key-management errors give "spi2", and anything else goes through resolveSPIException; no
	 * cache is touched.
	 */
	public void authenticateServer(String serverAlias) throws SPIException {
		try {
			BinderyIdentityScope rootScope = new BinderyIdentityScope("[Bindery]");
			BinderyIdentityScope serverScope = new BinderyIdentityScope(serverAlias, rootScope);
			Authenticator.login(new BinderyIdentity("", serverScope));
		} catch (LoginCancelledException lc) {
            throw nsSpiException.newException("spi7");	
		} catch ( KeyManagementException ke ) {
            throw nsSpiException.newException("spi2");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "authenticateServer");
		}
	}
	
    /**
     * <p>
     * Logs out the user specified by the object entry from any further
     * tasks.
     *
     * @throws SPIException for Unable to unAuthenticate user.
     *
     * @param oe - the nearest root login user object entry
     *
     */
	public void unAuthenticate(ObjectEntry oe) throws SPIException  {
		
        String treeName;
        treeName = oe.getRoot().getName();
        
        String[] loginInfo = getLoginUserInfo(oe);
		
		// Builds the same scope chain used at login ("[NDS]", tree, container context), so the
		// logout targets the identity made from this entry.
		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			NdsIdentityScope contextScope = new NdsIdentityScope(loginInfo[1], treeScope);
			Authenticator.logout(new NdsIdentity(loginInfo[0], contextScope));
			// The cached identity and login entry are dropped only after the logout call returned,
			// so a cancelled or failed logout leaves them in place.
			authenticatedUserCache.remove(treeName);
			whoamiCache.remove(treeName);
		} catch ( KeyManagementException ke ) {
		    throw nsSpiException.newException("spi3");
		}  catch ( LogoutCancelledException lc ) {
            throw nsSpiException.newException("spi8");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "unAuthenticate");
		}

	}
	
    /**
     * <p>
     * Logs out the user according to the supplied password from any further
     * tasks.
     *
     * @throws SPIException for Unable to unAuthenticate user.
     *
     * @param oe - the nearest root login user object entry
     * @param password - user's password
     *
     */
	public void unAuthenticate(ObjectEntry oe, String password) throws SPIException  {
		
        String treeName;
        treeName = oe.getRoot().getName();
        
		// Logs out a password identity named by the entry's unrooted name, placed directly in the
		// tree scope. Unlike the one-argument form, the tree stays in authenticatedUserCache and
		// whoamiCache.
		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			NdsPasswordIdentity creds = new NdsPasswordIdentity(getUnrootedName(oe), treeScope);
			creds.setPassword(new Password(password));
			
			Authenticator.logout(creds);
		} catch ( KeyManagementException ke ) {
		    throw nsSpiException.newException("spi3");
		} catch ( LogoutCancelledException lc ) {
		    throw nsSpiException.newException("spi8");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "unAuthenticate");
		}

	}
	
	public ObjectEntry getAuthenticatedIdentity(ObjectEntry oe) throws SPIException {
        String tName = oe.getRoot().getName();

		// A cache hit is returned without asking the authenticator. The answer stays the same
		// until the whoamiCache entry for the tree is replaced or cleared.
		ObjectEntry login = (ObjectEntry)whoamiCache.get(tName);
		if (login == null) {
			String authID = getAuthenticatedIdentity(tName);
			if (authID != null) {
				login = getObjectEntry(null,authID);
			} else {
				// With no identity in the tree, the result is a "[Public]" entry with flags 0 and
				// an unnamed non-container type, under a fresh tree root. It is cached like a real
				// login.
				ObjectEntry root = new ObjectEntry(tName, treeOT, null, 6L);
				ObjectType ot = new ObjectType("", this, false);
				login = new ObjectEntry("[Public]", ot, root, 0L);
			}

			whoamiCache.put(tName, login);
		}

		return login;

	}
	
	/**
	 * Scans the identities in the "[NDS]" scope. For the first whose scope name equals treeName
	 * ignoring case, it returns scope name, separator and identity name, for example
	 * "TREE/admin.org"; it returns null when nothing matches.
	 */
	private String getAuthenticatedIdentity(String treeName) throws SPIException {
		String retVal = null;
		Identity[] oldIDs = Authenticator.getIdentities(new XplatIdentityScope("[NDS]"));


		if (oldIDs.length > 0) {
			for (int i=0; i < oldIDs.length; i++) {
				String idTreeName = ((Identity)oldIDs[i].getScope()).getName();
				if (treeName.equalsIgnoreCase(idTreeName)) {
					StringBuffer tmpBuf = new StringBuffer(idTreeName);
					tmpBuf.append(TREE_SEPARATOR);
					tmpBuf.append(oldIDs[i].getName());
	
					retVal = tmpBuf.toString();
					break;
				}
			}
		}

		return retVal;	

	}
	
    /**
     * <p>
     * Creates an object entry.  The object entry 
     * is passed to the create object entry method in the 
     * snapin shell.  Once the shell as successfuly saved
     * the object entry the create method may be called on 
     * the parent's object entry Namespace.
     * The object entry will have a RDN and be a leaf node 
     * in the tree.
     * Additional operations not supported by the shell need to 
     * be called on the ObjectEntry's Namespace.  The SAME namespace
     * that the parent's ObjectEntry used to create the ObjectEntry returned 
     * must be used.
     *
     *<p>Any mandatory attributes with set a default value should be
     *   put into the NSObject via the setAttribute method
     *   before this method is called.</p>
     *
     *<p>A stream attribute value may be set with the setStreamValue method 
     *   of an ObjectAttribute.</p>
     *
	 * @throws SPIException
	 * @throws SnapinVetoException
	 *
     * @param obj - the object to be created
     */
	 
	 public void create (NSObject obj) throws SPIException, SnapinVetoException {
		// Veto listeners are notified before any context or directory call, so a veto leaves the
		// tree unchanged. The create notification follows only after createSubcontext has
		// returned.
		try {
			BasicAttributes ba = new BasicAttributes();

			ObjectEntry newOE = obj.getObjectEntry();
			boolean namingAttributeFound = false;

			// Unrooted name of the new entry, such as "bob.staff" for bob under staff. It becomes
			// the typed name below or stays untyped.
			String newObjectName = getUnrootedName(newOE);
			String treeName = newOE.getRoot().getName();

				// do a veto on the create
				notifyNSObjectListeners("Veto Create NS Object", newOE, null);

				// The context is chosen for the parent so that getRDN cuts the new object's full
				// name against the parent's context.
				setInitialContext(newOE.getParent());

				// Every attribute is converted into ba. createSubcontext then receives the tree
				// name, the separator and newObjectName, cut by getRDN to a name relative to the
				// parent context.
				String[] objAttributes = obj.getAttributes();
				for (int i=0; i < objAttributes.length; i++) {
					// Only the first matching naming attribute can become the typed name, and only
					// when the entry name has no "+". Any later naming attribute is sent as a
					// normal attribute.
					if ((!namingAttributeFound) && (obj.isNamedBy(objAttributes[i])) 
											&& (newOE.getName().indexOf("+") == -1)) {
						Enumeration vclist = obj.getAttribute(objAttributes[i]).getValueComponents();
						// Only the first value is compared, and it must be a StringValue.
						ValueComponent valuecomp = (ValueComponent)vclist.nextElement();
						String name = ((StringValue)valuecomp).getValue();
						// Throws a NamingException for a name ending in one unescaped backslash;
						// the catch below maps it to an SPIException.
						isEscapeAtEndOfRDN(name);
						// Compared with dots escaped. Attribute CN with value "a.b" and entry name
						// "a\.b" give newObjectName "CN=a\.b.staff", and CN is left out of ba
						// because the typed name carries it.
						if ((escapeTheRDNDot(name)).equals(newOE.getName())) {
							// the naming attribute is given as a typed name
							newObjectName = new String(objAttributes[i] + "=" +  newObjectName);
							namingAttributeFound = true;
						} else {
							// A naming value that differs from the entry name is sent as an
							// attribute, and the name stays untyped.
							ba.put(convertToJndiAttribute(obj.getAttribute(objAttributes[i])));
						}
					} else {
						ba.put(convertToJndiAttribute(obj.getAttribute(objAttributes[i])));
					}
				}

				((DirContext)ctx).createSubcontext(parser.parse(getRDN(treeName + TREE_SEPARATOR + newObjectName)), ba);
						

			notifyNSObjectListeners("Create NS Object", newOE, null);
		}catch ( NamingException nex ) {
			// Every NamingException, including the one from isEscapeAtEndOfRDN, reaches the caller
			// as the SPIException resolveSPIException maps it to.
			SPIException spi = resolveSPIException(nex, "");
			throw spi;
		}
    
	}

	public NSObject createNSObject(ObjectEntry oe, Vector attrs, long flags)
			 throws NamespaceException
	{
		// The flags argument is dropped; the object is built with flags 0.
		return createNSObject(oe, attrs);
	}


    /**
     * <p>
     * Creates an NSObject.
     *
	 * @throws NamespaceException
	 *
     * @param oe - the object entry
     * @param attrs - a vector of attributes to be used in the creation of the object.
     */
	 public NSObject createNSObject(ObjectEntry oe, Vector attrs) throws NamespaceException  {
		
		// The object is made from attrs with flags 0. When attrs lack "Object Class", one value
		// holding the entry's type name is added, using the schema's own definition of that
		// attribute.
		NSObject nsObject = new NDSObjectImpl(oe, attrs, 0L);
		if ((nsObject.getAttribute("Object Class")) == null) {

			StringValue sv;
			ValueComponent vc[] = new ValueComponent[1];
	
			sv = new StringValue(NDSSyntax.SYN_CLASS_NAME,oe.getObjectType().getName());
			try {
			NDSSchemaDefinition sd = (NDSSchemaDefinition)getSchemaDefinition(oe);
			AttributeDefinition ad = sd.getAttributeDefinition ("Object Class");
			vc[0] = sv;
			NDSObjectAttribute oa = new NDSObjectAttribute((NDSAttributeDefinition)ad, vc);
			((NDSObjectImpl)nsObject).initObjectClassAttribute(oa);
			}
			catch ( NamespaceException ne ) {
                // Schema lookup failures of either kind are reported as a missing Object Class,
                // not as the error that occurred.
                throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
			catch ( SPIException se ) {
                throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}

		// Checks the object against the class of the entry's type. Every mandatory attribute must
		// be present, else MISSING_MANDATORY_ATTRIBUTE. If the class names any naming attributes,
		// at least one must be present, else MISSING_NAMING_ATTRIBUTE; a missing naming attribute
		// that is also mandatory is reported by the first check.
		try {
			ClassDefinition cd = getClassDefinition(oe, oe.getObjectType().getName());
			AttributeDefinition[] ad = cd.getMandatoryAttributes();
			AttributeDefinition[] nd = cd.getNamingAttributes();
			boolean namingattribpresent = false;

			for (int i=0; i < ad.length; i++) {
				if (nsObject.getAttribute(ad[i].getName()) == null) {
                    throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
				}
			}

			for (int i=0; i < nd.length; i++) {
				if (nsObject.getAttribute(nd[i].getName()) != null) {
					namingattribpresent = true;
				}
			}

			if (namingattribpresent == false && nd.length > 0) {
                throw NamespaceException.MISSING_NAMING_ATTRIBUTE;
			}

		} catch (SPIException spe) {
			// An SPIException while reading the class definition becomes an
			// UnexpectedErrorException.
			throw new UnexpectedErrorException();
		}

		return nsObject;
 	 }

	/**
	 * Environment for a new InitialDirContext. The provider URL is the name handed in: a tree name
	 * or, on setInitialContext's fallback path, a full container name. The class attribute level
	 * is EXPANDED_CLASS_DEFS and the batch size is BATCH_SIZE.
	 */
	public Properties getInitialContextProperties(String treeName) {
		Properties envProp = new Properties();

		envProp.put(Context.PROVIDER_URL, treeName);
		envProp.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		envProp.put("com.novell.service.nds.naming.classAttributeLevel", "EXPANDED_CLASS_DEFS");
		envProp.put("java.naming.batchsize", BATCH_SIZE);

		return envProp;
	}
 	 
	/**
	 * Gives "TREE" for a tree root and "TREE/bob.staff" for an object below it, with no trailing
	 * separator on the root.
	 */
	public String getFullName(ObjectEntry oe) {

		String nodeName = getUnrootedName(oe);
		StringBuffer strBuf = new StringBuffer(oe.getRoot().getName());

		if (nodeName.equals("") == false) {
			strBuf.append(TREE_SEPARATOR);
			strBuf.append(nodeName);
		}

		return strBuf.toString();
	}

	/**
	 * Always appends the separator, so a root gives "TREE/". This is the form that
	 * setInitialContext, getRDN and lookup work with, and it matches the "TREE/" value of
	 * currentContextStr.
	 */
	private String nsGetFullName(ObjectEntry oe) {

		String nodeName = getUnrootedName(oe);
		StringBuffer strBuf = new StringBuffer(oe.getRoot().getName());
		strBuf.append(TREE_SEPARATOR);
		strBuf.append(nodeName);

		return strBuf.toString();
	}

    /**
     * <p>
     * Returns the last modification time of the object.
	 *
     * @throws SPIException
     * @param oe - the nearest object entry
     * @return Date - the last modification time of the object.
     */
     
    public Date getLastModificationTime(ObjectEntry oe) throws SPIException {

		// The context is set on the entry itself before the lookup. The returned object's
		// modification time is cast to Date.
		setInitialContext(oe);
		try {
			NdsObject ndso = lookup(nsGetFullName(oe));
			return ((Date)ndso.getModificationTime());
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
    }
    
    /**
     * <p>
     * Return the maximum character length of an object name.
     *
     * @param oe - the nearest object entry
     * @return the length left after the unrooted name, limited by the
     * attribute's upper bound or, without an attribute, by 64
     */
    public int getMaxNameLength(ObjectEntry oe, AttributeDefinition ad) throws SPIException {

		// Starts from 256 minus the unrooted name's length, then caps it by the attribute's upper
		// bound when the attribute is sized, or by 64 when no attribute is given. For "bob.staff"
		// (9 characters) this gives 247 with an unsized attribute, 64 with a sized attribute
		// bounded at 64, and 64 with ad null.
		int length = 256 - getUnrootedName(oe).length();

		if (ad != null) {
			if (ad.isSized()) {
				length = Math.min(length, (int)ad.getUpperBound());
			}
		} else {
			length = Math.min(length, 64);
		}

		return length;
	}

	public PartitionService getPartitionService(ObjectEntry oe) throws SPIException {
        String node = oe.getRoot().getName();
		DirContext ctx = null;

        // Each call builds a new context for the tree; neither the ctx field nor contextCache
        // keeps it.
        ctx = createInitialDirContext(node);
		return (PartitionService)(new NDSPartitionServiceImpl(ctx, this));
	}

   
    /**
     *<p>
     * Returns an array of ObjectType's based on strings (string 
     * form of names in the tree) under the nearest parent object entry.
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @param names - the string form of RDN's in the tree
     * @return ObjectType[] - an array of ObjectType's of the names passed in
     */
    public ObjectType[] getObjectType(ObjectEntry oe, String[] names) throws SPIException{
		ObjectType[] ot = new ObjectType[names.length];

		// The names in this case are like Path attributes which need the
		// root prepended.
		setInitialContext(oe);
		for (int i=0; i < names.length; i++) {
			// "[Public]" is answered without a lookup, as an unnamed non-container type.
			if (names[i].equals("[Public]")) {
				ot[i] = new ObjectType("", this, false);
			} else {
				try {
                    // Each name is looked up as "TREE/" plus the name, so names must be full
                    // dotted names from the tree root, like those in Path values. The base class
                    // found maps to an object type through currentSchema.
                    String oc = lookup((new StringBuffer(oe.getRoot().getName()).append("/").append(names[i]).toString())).getBaseClass();
                    ot[i] = ((Schema)currentSchema).getObjectType(oc);
				} catch (NamingException ne) {
					// One failed lookup aborts the whole array.
					throw resolveSPIException(ne, "");
				}
			}
		}
        
        return ot;
    }

    /**
     *<p>
     * Returns the schema of the namespace to which the object entry
     * belongs.
     *
     * @throws SPIException for Schema Definition not available.
     *
     * @param oe - the nearest object entry
     * @return SchemaDefinition - the namespace's schema
     */
	public SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException {
		// Uses the cached schema for the entry's tree, or creates a context and schema on a miss.
		// Unlike setInitialContext, it leaves ctx and currentSchema unchanged.
		NDSSchema ds = getSchemaService(oe);
		return ((Schema)ds).getSchemaDefinition();
	}

    /**
     * <p>
     * Returns the definition of the named class.
     *
     * @throws SPIException for Class Definition not available
	 * @throws NamespaceException
     *
     * @param oe - the nearest object entry's object
     * @param className - a class name
     * @return ClassDefinition - definition of the named class
     */
	public ClassDefinition getClassDefinition(ObjectEntry oe, String className) throws SPIException, NamespaceException {
		NDSSchema ds = getSchemaService(oe);
		return ((Schema)ds).getSchemaDefinition().getClassDefinition(className);
	}

    /**
     * <p>
     * Returns the definition of the named attribute.
     *
     * @throws SPIException for Class Definition not available
     * @throws NamespaceException
     *
     * @param oe - the nearest object entry
     * @param attributeName - the attribute name
     * @return AttributeDefinition - definition of the named attribute
     */
	public AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attributeName) throws SPIException, NamespaceException {
		NDSSchema ds = getSchemaService(oe);
		return ((Schema)ds).getSchemaDefinition().getAttributeDefinition(attributeName);
	}

    /**
     * <p>
     * Returns the distinguished name of the object found by looking up
     * the object entry.
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @return String - the dn of the looked up object
     */
	 
	public String getDereferencedAliasObjectDN(ObjectEntry oe) throws SPIException {

		// The unrooted name has no "/", so getRDN passes it through unchanged and the lookup is
		// relative to the ctx selected just above.
		setInitialContext(oe);
		try {
			NdsObject ndso = lookup(getUnrootedName(oe));
			return ndso.getDistinguishedName();
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
    }

    /**
     *<p>
     * Returns an array of attribute names.
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @return String[] - an array of (range) attribute names
     */
	 
	public String[] getAttributeNames(ObjectEntry oe) throws SPIException {
		Attributes attrs = null;
		NDSAttributeDefinition ad;
		
		try {

			// The context is set on the parent so that the object's full name cuts to a
			// one-component name relative to it.
			setInitialContext(oe.getParent());
			// A null names array asks for every attribute of the object.
			attrs = getAttributeSet(nsGetFullName(oe), null); 

			Vector v = new Vector(attrs.size());

			if (attrs != null) {
				String id;
				for( NamingEnumeration ne = attrs.getIDs(); ne.hasMoreElements(); ) {
					id = (String)ne.nextElement();
					ad = (NDSAttributeDefinition)((Schema)currentSchema).getAttributeDefinition(id);

					// Attributes whose definition has flag bit 16 set are left out of the result.
					if (!ad.getAttributeFlag().isFlagSet(16))
						v.addElement(id);
				}
			}

			String[] an = new String[v.size()];
			v.copyInto(an);

			return an;

		} catch(NamingException e) {
				throw resolveSPIException(e, "");
		}
	}

    /**
     *<p>
     * Returns an array of objectAttributes based on a list of
     * attribute names.
     *
     *<p>If names is null then all attributes of the object should 
     * be returned.</p>
     *
     *<p>A valueComponent stream may be obtained with a stream value object's
     *   getValue method of an ObjectAttribute.</p>
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @param names - the list of names to search for
     * @return ObjectAttribute[] - an array of object attributes
     */

	public ObjectAttribute[] getAttributes(ObjectEntry oe, String[] names) throws SPIException {
		Attributes attrs = null;
		ObjectAttribute oAttr = null;
		ObjectAttribute oa[]=null;
		NDSAttributeDefinition ad;
		InputStreamFactory isf;

			try {
				String id;

				setInitialContext(oe);
				attrs = getAttributeSet(nsGetFullName(oe), names);

				if ( attrs != null) {
					int i = 0;
					// One slot per returned attribute. A slot stays null for an attribute skipped
					// because of flag bit 16, or one missing from attrs.
					oa = new ObjectAttribute[attrs.size()];

					for( NamingEnumeration ne = attrs.getIDs(); ne.hasMoreElements(); ) {
						oAttr = null;
						id = (String)ne.nextElement();
						Attribute attribute = attrs.get(id);

						if (attribute != null) {
							ad = (NDSAttributeDefinition)((Schema)currentSchema).getAttributeDefinition(id);

							if (!ad.getAttributeFlag().isFlagSet(16)) {

								// Stream values are not read here. A factory is stored instead,
								// and NDSStreamFactory fetches the stream only when a caller asks
								// for it.
								if (((DefaultAttributeDefinition)ad).getSyntax() == NDSSyntax.SYN_STREAM) {
									isf = new NDSStreamFactory(oe, (AttributeDefinition)ad);
									ValueComponent[] comp={((Syntax)NDSSyntax.SYN_STREAM).createValueComponent(isf)};
									oAttr = new NDSObjectAttribute(ad, comp);
								} else {
									// Every other syntax is converted value by value according to
									// its syntax id.
									oAttr = convertAttributeToObjectAttribute(attribute, ad);
								}
							}
						}

						oa[i++] = oAttr;
					}
				} 
			} catch(Exception nse) {
				// Any exception while reading or converting goes through resolveSPIException.
				throw resolveSPIException(nse, "");
			}


		// With requested names and a non-empty result, the array is reordered to follow names,
		// with null for names the directory did not return: names {"CN","Surname","X"} give [CN,
		// Surname, null]. An empty result gives names.length null slots.
		if (attrs.size() != 0) {
			if (names != null) oa = sortAttributeArray(oa, names);
		} else {
			oa = new ObjectAttribute[names.length];
		}

		return oa;
	}
    
    /**
     *<p>
     * Returns all attributes of the object.
     *
     *<p>A valueComponent stream may be obtained with a stream value object's
     *   getValue method of an ObjectAttribute.</p>
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @return ObjectAttribute[] - an array of object attributes
     */

	public ObjectAttribute[] getAttributes(ObjectEntry oe) throws SPIException {
		return getAttributes(oe, null);
	}

    /**
     * <p>
     * Returns an object attribute.
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @param attributeName - attribute name
     * @return ObjectAttribute - the object attribute
     */
	public ObjectAttribute getAttribute(ObjectEntry oe, String attributeName) throws SPIException {
		String[] names = new String[1];
		names[0] = attributeName;

		ObjectAttribute[] oa = getAttributes(oe, names);
		// Because the array follows names, element 0 is the requested attribute, or null when the
		// object lacks it.
		if (oa.length > 0) {
			return oa[0];
		}

		return null;
	}

    /**
     *<p>
     * Modifies the attributes with the attributes passed in.
     *
     *<p>A valueComponent stream may be set with a stream value object's
     *   setValue method of an ObjectAttribute.</p>
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @param attributes - an array of object attributes
     *
     */
	public void setAttributes(ObjectEntry oe, ObjectAttribute[] attributes) throws SPIException {
		// Each attribute goes out in its own REPLACE pass. An exception stops the loop and leaves
		// the attributes already written in place.
		for (int i = 0; i < attributes.length; i++) {
			modifyAttribute(oe, attributes[i]);
		}
	}

    /**
     *<p>
     * Modifies an attribute.
     *
     *<p>A valueComponent stream may be set with a stream value object's
     *   setValue method of an ObjectAttribute.</p>
     *
     * @throws SPIException
     *
     * @param oe - the nearest object entry
     * @param attribute - a single object attribute
     */
	public void setAttribute(ObjectEntry oe, ObjectAttribute attribute) throws SPIException {

		ObjectAttribute[] attrs = new ObjectAttribute[1];
		attrs[0] = attribute;

		setAttributes(oe, attrs);
	}

    /**
     * <p>
     * Returns an array of object types this object belongs to.
     *
     * @param oe - the nearest object entry
     * @return ObjectType[] - an array of object types
     */
	public ObjectType[] getObjectTypes(ObjectEntry oe) {
		// Returns the object types of all effective classes of the entry's type. An SPIException
		// is swallowed: the result is null if it came before the array was made, or partly filled
		// if it came after.
		ObjectType[] ot = null;

		try {
			setInitialContext(oe);
			ClassDefinition[] cd = ((Schema)currentSchema).getSchemaDefinition().getEffectiveClasses(oe.getObjectType().getName());
			ot = new ObjectType[cd.length];

			for (int i = 0; i < cd.length; i++) {
				ot[i] = ((Schema)currentSchema).getObjectType(cd[i].getName());
			}

		} catch (SPIException spe) {
		}


		return ot;
	}

    /**
     * <p>
     * Returns the object type  of a child object.
     *
     * @param oe - the nearest object entry
     * @return ObjectType - the child object type
     */
	public ObjectType getObjectType(ObjectEntry oe, String typeName) throws SPIException {

		// The tree is selected first so that currentSchema belongs to this entry.
		setInitialContext(oe);
		return ((Schema)currentSchema).getObjectType(typeName);
	}


    /**
     * <p>
     * Returns an enumeration of obejct entries (children of the
     * object entry).
     *
     * @throws SPIException
     *
     * @param oe - a the parent object entry
     */
    
    public ObjectEntryEnumeration getChildren(ObjectEntry oe) throws SPIException {
        // Same as calling with no result modifier, which means no subordinate search.
        return getChildren(oe, (ResultModifier)null);
    }

	public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm) throws SPIException {
		// The enumeration reads all child containers in its constructor.
		return (ObjectEntryEnumeration) (new ContainerObjectEntryEnumeration(oe, rm));
	}
    
    /**
     * <p>
     * Returns a sorted enumeration of obejct entries (children of the
     * object entry) based on attribute and order.
     *
     * @throws SPIException
     *
     * @param oe - the parent object entry
     * @param rmodifier - the result modifier
     */

	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rmodifier) throws SPIException {
		// Only container entries have children here; any other type gives the "spi13" exception.
		if (!(oe.getObjectType().isContainer())) {
            throw nsSpiException.newException("spi13");
		}

		try {
			ObjectEntryEnumeration oeenum = null;
			boolean bSubordinate = false;

			// A subordinate search uses ChildObjectEntryEnumerationImpl and skips the size checks
			// below.
			if (rmodifier != null) bSubordinate = rmodifier.isSubContainerSearch();
			setInitialContext(oe);

			NdsObject ndso = lookup(nsGetFullName(oe));

			if (bSubordinate) oeenum = (ObjectEntryEnumeration)(new ChildObjectEntryEnumerationImpl(oe, ndso, rmodifier, bSubordinate));

			if (oeenum == null) {
				oeenum = (ObjectEntryEnumeration)(new BrowserObjectEntryEnumerationImpl(oe, ndso, rmodifier, bSubordinate));

				// Fewer than MAX_ITEMS_FOR_ENUMERATION cached items go to
				// DefaultIndexedObjectEntryEnumeration with the shell. Larger results become a
				// VirtualObjectEntryEnumerationImpl if the iterator is positionable; otherwise the
				// browser enumeration itself is returned.
				if (((BrowserObjectEntryEnumerationImpl)oeenum).getCacheCount() < MAX_ITEMS_FOR_ENUMERATION) {
					oeenum = (ObjectEntryEnumeration) (new DefaultIndexedObjectEntryEnumeration(oeenum, shell));
				} else {
					if (((BrowserObjectEntryEnumerationImpl)oeenum).getInfo().isPositionable()) {
						oeenum = (ObjectEntryEnumeration) (new VirtualObjectEntryEnumerationImpl((BrowserObjectEntryEnumerationImpl)oeenum));
					}
				}
			}		

        	return oeenum;
        
        } catch (NamingException e) {
            throw resolveSPIException(e, "");
        }
        
    }

    /**
     * <p>
     * Returns a (sorted) child object entry enumeration (children of the
     * object entry).
     *
	 * @throws SPIException
	 *
     * @param oe - a parent object entry
     * @param context - for the tree only containers are returned
     */

	public ObjectEntryEnumeration getChildren(ObjectEntry oe, GetChildrenContext context) throws SPIException {
		// The tree view gets only containers, ordered by ContainerObjectEntryEnumeration. Other
		// views get all children through the result-modifier path.
		if (context.isForTree()) {

			return getChildContainers(oe, context.getResultModifier());

		} else {            
			return getChildren(oe, context.getResultModifier());
		}
	}            	

	/**
     * <p>
     * Returns an NSObject for the given object entry.
     *
     * @throws SPIException
     *
     * @param oe - the object entry
     */
    public NSObject getDetails(ObjectEntry oe) throws SPIException {
		// Collects the attribute names of the base class of the entry's type and of every
		// auxiliary class listed in its Object Class values. It reads them all in one call and
		// wraps the non-null ones in a new NDSObjectImpl with flags 0.
		Hashtable h = new Hashtable(100, 20.0F);
		Vector classes = new Vector(10);
		boolean aclFound = false;
		long entryFlags = 0;
		
		try {
			AttributeDefinition adef;

			ClassDefinition base_cdef = getClassDefinition(oe, oe.getObjectType().getName());
			classes.addElement(base_cdef);
			ObjectAttribute oa;
        	// Object Class is read first on its own, because its values decide which auxiliary
        	// classes add attributes.
        	oa = getAttribute(oe, "Object Class");

			if (oa != null) {
				Enumeration oca_enum = oa.getValueComponents();
				while (oca_enum.hasMoreElements()) {
					ValueComponent vc = (ValueComponent)oca_enum.nextElement();
					ClassDefinition cd = getClassDefinition(oe, vc.toString());

					// Values that are not auxiliary classes, such as the base class, add nothing
					// here.
					if (cd.isAuxiliary()) {
						classes.addElement(cd);
					}
				}
			}
			
			Enumeration ce = classes.elements();

			ClassDefinition cd = null;
			
			while(ce.hasMoreElements()) {
				cd = (ClassDefinition)ce.nextElement();

				AttributeDefinition attDefs[]=cd.getMandatoryAttributes();
				AttributeDefinition optAttDefs[]=cd.getOptionalAttributes();

				AttributeDefinition adf;

				for(int i=0;i<attDefs.length;i++) {
					adf = attDefs[i];
					// "ACL" is kept out of the read and only remembered. The Hashtable works as a
					// set keyed by name, so a name shared by several classes is read once.
					if (!adf.getName().equals("ACL")) {
						h.put(adf.getName(),adf.getName());
					} else {
						aclFound = true;
					}
				}

				for(int i=0;i<optAttDefs.length;i++) {
					adef = optAttDefs[i];

					if (!adef.getName().equals("ACL")) {
						h.put(adef.getName(),adef.getName());
					} else {
						aclFound = true;
					}
				}
			}
		} catch (NamespaceException ne) {
			throw resolveSPIException(ne, "");
		}

		String oclass;
		String[] oclasses = new String[h.size()];
		int i = 0;

		Enumeration keys = h.keys();

		while (keys.hasMoreElements()) {
			oclass = (String)keys.nextElement();
			oclasses[i++] = oclass;
		}

        // Attributes the object lacks come back as null slots and are dropped below.
        ObjectAttribute attrs[] = getAttributes(oe, oclasses);
        Vector v = new Vector(attrs.length);

        for(int q=0;q<attrs.length;q++) {
            if(attrs[q] != null) {
                v.addElement(attrs[q]);
            }
        }

		if (aclFound) {
			// When any class declares ACL, the plain string "ACL" goes into the vector next to the
			// ObjectAttribute values, so NDSObjectImpl receives that name instead of the ACL's
			// values.
			v.addElement("ACL");
		}

        NSObject nso = new NDSObjectImpl(oe, v, entryFlags);

        return nso;        
    }

    /** 
     * <p>Returns the value of the object's Revision attribute.</p>
     * 
     * @param oe - the nearest object entry
     * 
     * @throws SPIException 
     * @return the revision number of the object
     */
	private long getRevision(ObjectEntry oe) throws SPIException {
		// Reads "Revision" and returns its first value as a long.
		ObjectAttribute attrib = getAttribute(oe, "Revision");
		Enumeration vcl = attrib.getValueComponents();

		return ((LongValue)vcl.nextElement()).getValue();
	}
    
    /**
     * <p>
     * Returns the login user object entry of the tree.
     *
     * @throws SPIException
     *
     * @return ObjectEntry - the login user object entry
     */
    
    public ObjectEntry getLoginUser(ObjectEntry oe) throws SPIException {

		// Same answer as getAuthenticatedIdentity, including the "[Public]" entry for a tree
		// without a login.
		return getAuthenticatedIdentity(oe);
    }
			
	/**
 	* <p>
 	* Changes the password of the currently logged in user
 	* through the authenticator.
	 *
	 * @throws SPIException
	 *
 	* @param oe - the nearest root login ancestor
 	*/
 
	public void changePassword(ObjectEntry oe) throws SPIException {
		String treeName = oe.getRoot().getName();

		String[] loginInfo = getLoginUserInfo(oe);

		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			NdsIdentityScope contextScope = new NdsIdentityScope(loginInfo[1], treeScope);

			// Asks the authenticator to change the tokens of the identity built from the entry's
			// login info under the "[NDS]", tree and container scopes. Key-management errors give
			// "spi4" and a cancel gives "spi9".
			Authenticator.modifyTokens(new NdsIdentity(loginInfo[0], contextScope));
		} catch (KeyManagementException ke) {
			throw nsSpiException.newException("spi4");
		} catch (ModifyTokensCancelledException mc) {
            throw nsSpiException.newException("spi9");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "changePassword");
		}
		
	}
		
	/**
 	* <p>
 	* Changes the password of the user specified by the 
 	* object entry according to the old and new passwords
 	* past in.
	 *
	 * @throws SPIException
	 *
 	* @param oe - the nearest root login ancestor
 	* @param old - the present password
 	* @param newp - the requested password
 	*/
 
	public void changePassword(ObjectEntry oe, String old, String newp) throws SPIException {
		String treeName = oe.getRoot().getName();

		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			// The identity sits directly in the tree scope, named by the entry's unrooted name.
			// The old and new passwords are both set on it before modifyTokens.
			NdsPasswordIdentity creds = new NdsPasswordIdentity(getUnrootedName(oe), treeScope);
		
			creds.setPassword(new Password(old));
			creds.setNewPassword(new Password(newp));
		    Authenticator.modifyTokens(creds);
		} catch (KeyManagementException ke) {
			throw nsSpiException.newException("spi4");
		} catch (ModifyTokensCancelledException mc) {
            throw nsSpiException.newException("spi9");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "changePassword");
		}
	}
		
	/**
 	* <p>
 	* Sets the password of the currently logged in user
 	* through the authenticator.
	 *
	 * @throws SPIException
	 *
 	* @param oe - the nearest root login ancestor
 	*/
 
	public void setPassword(ObjectEntry oe) throws SPIException {
		String treeName = oe.getRoot().getName();

        String[] loginInfo = getLoginUserInfo(oe);
        
		try {
			NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
			NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
			NdsIdentityScope contextScope = new NdsIdentityScope(loginInfo[1], treeScope);
			// Creates tokens for the identity built from the login info. Key-management errors
			// give "spi5" and a cancel gives "spi10".
			Authenticator.createTokens(new NdsIdentity(loginInfo[0], contextScope));
		} catch (KeyManagementException ke) {
			throw nsSpiException.newException("spi5");
		} catch (CreateTokensCancelledException mc) {
            throw nsSpiException.newException("spi10");
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "setPassword");
		}
	}
	
    /**
     * <p>
     * Sets the password without checking for old password.
     * No old password value required.
     *
     * @throws SPIException
     *
     * @param oe - the nearest root object entry
     * @param password - the object's password
     *
     */
	 
	public void setPassword(ObjectEntry oe, String password) throws SPIException  {
		try {
			// Here the identity is built by getPasswordIdentity, with one scope per container,
			// rather than from getLoginUserInfo.
			NdsPasswordIdentity creds = getPasswordIdentity(oe);
			creds.setPassword(new Password(password));
			Authenticator.createTokens(creds);
		} catch (KeyManagementException ke) {
			throw nsSpiException.newException("spi5");
		} catch (CreateTokensCancelledException mc) {
			throw nsSpiException.newException("spi10");
		} catch ( Exception e ) {
			throw resolveSPIException(e, "setPassword");
		}

    }


	private NdsPasswordIdentity getPasswordIdentity(ObjectEntry oe) throws KeyManagementException {
		String treeName = oe.getRoot().getName();
		String objectName = oe.getName();
		
		NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
		NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
		Vector containers = new Vector(10);
		
		ObjectEntry myParent = oe;

		// Walks up until a parent's name equals the tree name exactly (case matters), collecting
		// container names from nearest to farthest.
		while (!(myParent.getParent().getName().equals(treeName))) {
			containers.addElement(myParent.getParent().getName());
			myParent = myParent.getParent();
		}

		NdsIdentityScope currentContextScope = treeScope;

		// Scopes nest from the tree down. For bob in staff in org in TREE, containers is [staff,
		// org], the chain becomes TREE, org, staff, and the identity is "bob" in the staff scope.
		for (int i = 1; i <= containers.size(); i++) {
			currentContextScope = new NdsIdentityScope((String)containers.elementAt(containers.size() - i), currentContextScope);
		}

		return new NdsPasswordIdentity(objectName, currentContextScope);
	}
        
    /**
     * <p>
     * Returns a universally unique identifier for this namespace.
     *
     * @return String - unique identifier
     */

    public String getUniqueID() {
        // The namespace name constant serves as the unique id.
        return NDSNamespace.name;
    }
    
    /**
	 * <p>
 	 * Returns an object entry from the fully qualified object name.
 	 * 
	 * @throws SPIException for Unable to get object entry information.
	 *
 	 * @param fullName - tree/fdn
 	 * 
 	 * @return ObjectEntry - the object entry
 	 */

	public ObjectEntry getObjectEntry(String fullName) throws SPIException {
        String root;
        String fdn;
        ObjectEntry tmpOE;

        root = getRootName(fullName);
        fdn = getObjectFDN(fullName);
        // Every result starts from a new tree root entry. "TREE/" or "TREE" gives that root alone,
        // because the part after the separator is empty.
        tmpOE = new ObjectEntry(root, treeOT, null, 6L);

		if (fdn.equals("")) {
			return tmpOE;
		} else {
			try {
				Name strName = parser.parse(fdn);

				int nmax = strName.size();
				// Each parsed component becomes a child of the entry built before it, so the
				// components are resolved in the parser's order. Each step looks the object up in
				// the directory.
				for (int i=0; i < nmax; i++) {
					tmpOE = getObjectEntry(tmpOE, strName.get(i));
				}

				return tmpOE;
			} catch (NamingException ne) {
				SPIException spi = resolveSPIException(ne, "");
				throw spi;
			}
		}

	}


    /**
     * <p>
     * Returns an object entry.
     *
     * @param parentOE - the parent's object entry
     * @param name - the object entry name
     *
     * @throws SPIException for Unable to get object entry information.
     *
     * @return ObjectEntry - the object entry
     */

	public ObjectEntry getObjectEntry(ObjectEntry parentOE, String name) throws SPIException {
		ObjectEntry tmpOE = null;
		String lookupName = null;
        String objectName = null;

        boolean aliasObject = false;

		// A null name returns the parent unchanged; getParentAndName relies on this when there is
		// no parent name.
		if (name == null) return parentOE;

        // "[Public]" gets no lookup: it becomes an entry with an unnamed non-container type and
        // flags 0.
        if (name.equals("[Public]")) {
        	ObjectType ot = new ObjectType("", this, false);
        		tmpOE = new ObjectEntry(name, ot, parentOE, 0L);
        		return tmpOE;
        }

		// Without a parent, the name is a full name. "TREE/" looks up the tree root and names the
		// entry "TREE" with no parent. "TREE/bob.staff" makes a fresh tree root the parent and the
		// whole "bob.staff" the entry's name, as one entry rather than a chain.
		if (parentOE == null) {
			String root = getRootName(name);
			String fdn = getObjectFDN(name);

			if (fdn.equals("")) {
				lookupName = root + "/";
				objectName = root;
			} else {
				parentOE = new ObjectEntry(root, treeOT, null, 6L);
				lookupName = name;
				objectName = fdn;
			}
		} else {
			String treeName = parentOE.getRoot().getName();
			
			String nodeName = getUnrootedName(parentOE);
			objectName = name;
			
			// With a parent, the lookup name is the tree, the separator, the name, then the
			// parent's unrooted name. Bob under staff.org in TREE is looked up as
			// "TREE/bob.staff.org", while the entry keeps the short name "bob".
			StringBuffer strBuf = new StringBuffer(treeName);
			strBuf.append(TREE_SEPARATOR);
			strBuf.append(name);

			if (nodeName.compareTo("") != 0) {
			    strBuf.append(".");
				strBuf.append(nodeName);
			}

			lookupName = strBuf.toString();
		}

		try {
				long flags = 0;

				try {
					// The context is chosen by the full lookup name, which can switch trees and
					// trigger a login.
					setInitialContext(lookupName);
					NdsObject obj = lookup(lookupName);
					
					String baseClass = obj.getBaseClass();

					flags = obj.getObjectFlags();
					
					// The object type comes from the base class, through the schema
					// setInitialContext has just selected.
					ObjectType objt = ((Schema)currentSchema).getObjectType(baseClass);
					tmpOE = new ObjectEntry(objectName, objt, parentOE, flags, aliasObject);
				} catch (SPIException spi) {

					// The login-related SimpleSPIExceptions "spi7" and "spi2" are rethrown, so a
					// cancelled or failed login reaches the caller.
					if(spi instanceof SimpleSPIException) {
						if ("spi7".equals(((SimpleSPIException)spi).getErrorId())
							|| "spi2".equals(((SimpleSPIException)spi).getErrorId())) {
							throw spi;
						}
					}

					// any other failure yields an entry of unresolved type
					ObjectType objt = new ObjectType("UnResolvedType", this, false);
					// No object was read on this path, so the flags are 0.
					tmpOE = new ObjectEntry(objectName, objt, parentOE, 0L);
				}

			return tmpOE;
		} catch(NamingException ne) {
			// NamingExceptions skip the unresolved fallback. A missing object gives "spi14"; any
			// other goes through resolveSPIException.
			if (ne instanceof NameNotFoundException) {
				throw nsSpiException.newException("spi14");
			}
			else {
				throw resolveSPIException(ne, "");
			}
		}

	}

    /**
     * <p>
     * Returns the parent and name
     *
     * @param oe - the object entry
     *
     * @return ObjectEntryParentAndName - return class of parent's object entry and name
     */

	public ObjectEntryParentAndName getParentAndName(ObjectEntry oe) {
		// Treats the entry's name as a full name: "TREE/bob.staff" gives the name "bob" and a
		// parent entry resolved from "TREE/staff".
		ObjectEntryParentAndName oepan = null;
		String fdn = oe.getName();
		String parent = getParentFullName(fdn);
		String name = null;
		ObjectEntry po = null;

		try {
			name = getLeaf(fdn);
			// A name without "/" gives a null parent name, and getObjectEntry(null, null) returns
			// null, so the parent comes back null.
			po = getObjectEntry(null, parent);
		} catch (SPIException spi) {
			// If the parent cannot be resolved, the entry's own name and parent are returned
			// unchanged.
			name = oe.getName();
			po = oe.getParent();
		}

		oepan = new ObjectEntryParentAndName(po, name);

		return oepan;
	}

    /** 
     * <p>
     * Returns the rights a trustee has on an object, as computed by the
     * server rather than read from the ACL.
     *
     * @throws SPIException
     * @return Rights - the trustee's effective object rights
     *
     * @param oe - object 
     * @param oeTrustee - trustee ( entry ) - Public indicates public tdn
     */
	 
	public Rights getObjectEffectiveRights(ObjectEntry oe, ObjectEntry oeTrustee) throws SPIException {
		NdsObjectRights nr = null;

		try {
			setInitialContext(oe);
			// The object is looked up before the context moves to the trustee, so ndso stays bound
			// to the object's tree even when the trustee lives in another one.
			NdsObject ndso = lookup(nsGetFullName(oe));

			if (oeTrustee.getName().equals("[Public]")) {
				// "[Public]" is passed as a plain name; any other trustee is looked up first and
				// passed as an NdsObject.
				nr = ndso.getObjectEffectiveRights("[Public]");
			} else {
				NdsObject trustee = null;
				setInitialContext(oeTrustee);
				trustee = lookup(nsGetFullName(oeTrustee));
				nr = ndso.getObjectEffectiveRights(trustee);
			}

		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		

		return (Rights)(new NDSObjectRightsImpl(nr));

	}

    /** 
     * <p>
     * Returns the rights a trustee has on a property, as computed by the
     * server rather than read from the ACL.
     * <br>
     * If the property is null or "[All Attributes Rights]" the rights to
     * all attributes are returned.
     *
     * @throws SPIException
     * @return Rights - the trustee's effective property rights, or null
     *
     * @param oe - object 
     * @param oeTrustee - trustee ( entry ) - Public indicates public tdn
     * @param property - the attribute name
     */
	public Rights getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry oeTrustee, String property) throws SPIException {
		NdsAttributeRights nr = null;
		NDSPropertyRightsImpl nrI = null;

		try {
			setInitialContext(oe);
			NdsObject ndso = lookup(nsGetFullName(oe));

			if (oeTrustee.getName().equals("[Public]")) {
				// A null property, or "[All Attributes Rights]" in any case, asks for the rights
				// to all attributes; otherwise only the named attribute is asked for.
				if (property != null && !property.equalsIgnoreCase("[All Attributes Rights]")) {
					nr = ndso.getAttributeEffectiveRights("[Public]", property);
				} else {
					nr = ndso.getAttributeEffectiveRights("[Public]");
				}
			} else {
				setInitialContext(oeTrustee);
				NdsObject trustee = lookup(nsGetFullName(oeTrustee));
				if (property != null && !property.equalsIgnoreCase("[All Attributes Rights]")) {
					nr = ndso.getAttributeEffectiveRights(trustee, property);
				} else {
					nr = ndso.getAttributeEffectiveRights(trustee);
				}
			}

		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		
		

		// If the provider returns no rights, the method returns null rather than an empty rights
		// object.
		if (nr != null) {
			nrI = new NDSPropertyRightsImpl(nr);
		}

		return (Rights)nrI;

	}


    /** 
     * <p>
     * This is the same as getPropertyEffectiveRights except
     * that this reads the rights of several attributes at once,
     * in batches of 600 names.
     * <br>
     * NOTE: if the first property value is "[All Attributes Rights]" or NULL then
     * getAttributeEffectiveRights will be called to get all attribute rights in 
     * one call.
     *
     * @throws SPIException
     * @return Rights[] - the rights in the order of the property array
     *
     * @param oe - object 
     * @param oeTrustee - trustee ( entry ) - Public indicates public tdn
     * @param property - the attribute names
     */
	 
	 public Rights[] getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry oeTrustee, String[] property) throws SPIException {
		 NdsAttributeRights nr_all = null;
		 NdsAttributeRights nr = null;
		 NamingEnumeration ne = null;
		 Enumeration e = null;
		 Vector v0 = null;
		 String propertyArray[];
		 
		 
		 try {
			 setInitialContext(oe);
			 NdsObject ndso = lookup(nsGetFullName(oe));
			 // Lists of 600 names or more are sent in batches of 600, and shorter lists go in one
			 // call. For example, 1250 names give batches of 600, 600 and 50 as bytesLeft drops
			 // from 1250 to 650, 50 and 0.
			 int batch_size = 600;
			 
			 if (oeTrustee.getName().equals("[Public]")) {
				 // Only the first element is checked. A null or "[All Attributes Rights]" there
				 // turns the whole request into one all-attributes call and ignores the other
				 // names.
				 if (property == null || property[0] == null || property[0].equalsIgnoreCase("[All Attributes Rights]")) {
					 nr_all = ndso.getAttributeEffectiveRights("[Public]");
				 } else {
					if (property.length >= batch_size) {
						// bytesLeft counts names still to send, not bytes.
						int bytesLeft=property.length;
						v0 = new Vector();
						int index = 0;

						while(index < property.length) {
							if (bytesLeft > batch_size) {
								propertyArray = new String[batch_size];
							} else {
								propertyArray = new String[bytesLeft];
							}
							bytesLeft -= propertyArray.length;

							for (int i = 0; i < propertyArray.length; i++) {
								propertyArray[i] = property[index++];
							}
							ne = ndso.getAttributesEffectiveRights("[Public]", propertyArray);
							// Each batch's enumeration is kept, to be read after all calls are
							// done.
							v0.addElement(ne);

						}
					} else {
						e = ndso.getAttributesEffectiveRights("[Public]", property);
					}
				 }

			 } else {
				 NdsObject trustee = null;
				 setInitialContext(oeTrustee);
				 // The trustee is looked up after the object, as in the single-property form.
				 trustee = lookup(nsGetFullName(oeTrustee));

				 if (property == null || property[0] == null || property[0].equalsIgnoreCase("[All Attributes Rights]")) {
					 nr_all = ndso.getAttributeEffectiveRights(trustee);
					 
				 } else {
					if (property.length >= batch_size) {
						int bytesLeft=property.length;
						v0 = new Vector();
						int index = 0;

						while(index < property.length) {
							if (bytesLeft > batch_size) {
								propertyArray = new String[batch_size];
							} else {
								propertyArray = new String[bytesLeft];
							}
							bytesLeft -= propertyArray.length;

							for (int i = 0; i < propertyArray.length; i++) {
								propertyArray[i] = property[index++];
							}
							ne = ndso.getAttributesEffectiveRights(trustee, propertyArray);
							v0.addElement(ne);

						}
					} else {
						e = ndso.getAttributesEffectiveRights(trustee, property);
					}
				 }
			 }

		}
		catch(NamingException ne0) {
			throw resolveSPIException(ne0, "");
		}


		NDSPropertyRights[] retval;
		
		// An all-attributes answer gives a one-element array holding it.
		if (nr_all != null) {
			retval=new NDSPropertyRights[1];
			retval[0] = new NDSPropertyRightsImpl(nr_all);
		} else {
			// collect the rights by attribute name, then order them
			// as the names were passed in
			Hashtable att_order = new Hashtable(property.length);

			if (e != null) {
				while (e.hasMoreElements()) {

					nr = (NdsAttributeRights)e.nextElement();
					att_order.put(nr.getAttrName(), (Object) new NDSPropertyRightsImpl(nr));
				}
			} else {

			   	for (Enumeration e0 = v0.elements(); e0.hasMoreElements();) {
					NamingEnumeration ne0 = (NamingEnumeration)e0.nextElement();
	
					while (ne0.hasMoreElements()) {
						nr = (NdsAttributeRights)ne0.nextElement();
						att_order.put(nr.getAttrName(), (Object) new NDSPropertyRightsImpl(nr));
					}
				}
			}

			// Names with no returned rights get null, and a name repeated in property gets the
			// same rights object at each of its positions.
			retval = sortAttributeRightsArray(att_order, property);
		}
	
		return (Rights[]) retval;
    
	}
	 
	/**
	 * Asks the session layer for the tree's session, then for a session named by the entry's first
	 * name component, and reads its attributes. Only a SessionException counts as down; other
	 * exceptions are not caught.
	 */
	public boolean isServerUp(ObjectEntry oe) {
		boolean isup = true;
		// getLeaf cuts at the first unescaped dot, so an entry named "srv.staff" gives "srv".
		String tmp = getLeaf(oe.getName());

		try {

			SessionEnv sessionEnv = new SessionEnv();
			sessionEnv.put( "com.novell.service.session.spi.InitialSessionFactory",
						"com.novell.service.session.nds.NDSInitialSessionFactory" );
			Session sessionManager = (Session)SessionManagerFactory.getSessionManager( sessionEnv );

			Session tmpSession = sessionManager.getSession(oe.getRoot().getName());
			
			tmpSession.getSession(tmp).getAttributes();
		} catch (SessionException se) {
			isup = false;
		} 
 
		return isup;         
	}
	
	/**
	 * The object at currentContextStr is looked up as an iterator factory and an iterator is
	 * created from it; that iterator's info decides the answer. The result therefore depends on
	 * which context setInitialContext chose for the entry.
	 */
	public boolean isSkadsServer(ObjectEntry oe) throws SPIException {

				
		setInitialContext(oe);
		NdsIteratorFactory ifact = null;
		NdsIterator iter = null;

		
		try {
			ifact = (NdsIteratorFactory)lookup(currentContextStr);
			iter = (NdsIterator)ifact.createIterator("", new NdsIteratorControls(), null, null);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}

		return iter.getInfo().isScalable();
	}


    /**
     * <p>
     * Writes the added, modified and deleted attributes of an NSObject
     * to the directory.</p>
     *
     * @param nso the NSObject that is being modified
     */
    public synchronized void update(NSObject nso) throws SPIException, SnapinVetoException {

   		// Changes go out in a fixed order: veto, plain additions, newly defined mandatory
   		// attributes together with the Object Class change, modifications, newly defined optional
   		// attributes, deletions, then the notification. The optional ones therefore land after the
   		// Object Class change and all modifications.
   		Vector namingAttributesToAdd = new Vector(10,10);
   		Vector auxAttributesToAdd = new Vector(10,10);
	
		ObjectEntry oe = nso.getObjectEntry();
		String nodeName = getUnrootedName(oe);
   
		// This has a key value of attributename to definition
		Hashtable addedDefsOld = ((DefaultNSObject)nso).getAddedAttributeDefinitions();

		// do a veto on the modification
		notifyNSObjectListeners("Veto Modify NS Object", oe, null);
		
		// First do the add attributes
		String[] attsToAdd = nso.getAddedAttributes();

		for (int i=0; i < attsToAdd.length; i++) {
			
			ObjectAttribute oa;

			// Attributes without a pending definition already belong to the object's classes. They
			// are written at once with ADD, one directory call per value.
			if (addedDefsOld.get(attsToAdd[i]) == null) {

				oa = nso.getAttribute(attsToAdd[i]);
				// Its an add all
				addAttributeValues(nso.getObjectEntry(), oa);
					
				// Change tracking is cleared right after the write, so later updates do not send
				// these values again.
				nso.clearAddedAttribute(attsToAdd[i]);
				oa.clearAddedAttributeValues();
				oa.clearDeletedAttributeValues();
				oa.resetBeginingAttributeValues();

			} else {
				// Newly defined attributes: mandatory ones go with the
				// object class change, the others are added later
				if (nso.isAttributeMandatory(attsToAdd[i])) {

					// Newly defined mandatory attributes are held back and sent in one
					// modifyAttributes call together with the Object Class change.
					namingAttributesToAdd.addElement(attsToAdd[i]);

				} else {

					auxAttributesToAdd.addElement(attsToAdd[i]);
				}

			}
		}
		
		if (namingAttributesToAdd.size() > 0) {
			// setAuxiliaryAndMandatories also clears the modified mark of Object Class, so the
			// loop below does not send it a second time.
			setAuxiliaryAndMandatories(nso, namingAttributesToAdd);
		}

		String[] attsToMod = nso.getModifiedAttributes();

		for (int i=0; i < attsToMod.length; i++) {
	
			ObjectAttribute oAttr = nso.getAttribute(attsToMod[i]);
			// Each modified attribute is written with REPLACE semantics, which setAttribute splits
			// into value removals and additions.
			modifyAttribute(nso.getObjectEntry(), oAttr);
		
			oAttr.clearDeletedAttributeValues();
			oAttr.clearAddedAttributeValues();
			oAttr.clearModifiedAttributeValues();

			// An attribute left with no values is dropped from the NSObject and its delete mark is
			// cleared, so the delete pass does not send it again.
			if (oAttr.getComponentCount() == 0) {
				// Remove the object from the cache attributes and deleted attributes
				try {
					nso.deleteAttribute(attsToMod[i]);
					nso.clearDeletedAttribute(attsToMod[i]);
				} catch (Exception e) {
					throw resolveSPIException(e, "");
				}
			}

			nso.clearModifiedAttribute(attsToMod[i]);
			oAttr.resetBeginingAttributeValues();
		}

		// Now do the auxiliaryies
		for (int i=0; i < auxAttributesToAdd.size(); i++) {
			// These are the newly defined optional attributes held back above.
			ObjectAttribute oa = nso.getAttribute((String)auxAttributesToAdd.elementAt(i));
			addAttributeValues(nso.getObjectEntry(), oa);
				
			nso.clearAddedAttribute((String)auxAttributesToAdd.elementAt(i));
			oa.clearAddedAttributeValues();
			oa.clearDeletedAttributeValues();
			oa.resetBeginingAttributeValues();

		}

		// Next fo the deletes
		String[] attsToDelete = nso.getDeletedAttributes();

		for (int i=0; i < attsToDelete.length; i++) {
			// Each deletion removes the whole attribute in one call.
			deleteAttribute(nso.getObjectEntry(), attsToDelete[i]);
			nso.clearDeletedAttribute(attsToDelete[i]);
		}

		// Clear out the attributedef hashtable
		((DefaultNSObject)nso).clearAddedAttributeDefinitions();

		notifyNSObjectListeners("Modify NS Object", oe, null);

    }

	/**
     * <p>
	 * Updates multiple objects in the directory.
     *
     * @param ocol  a collection of object entries that have been opened 
     *              with the Multiple Folder View action (they all reside
     *              in the folder represented in the left panel of the
     *              Multiple Folder View action).
     * @param modObj  the MODObject passed to the viewer, whose ModificationItems
     *                need to be processed for all the objects
     * @param callback this is the call back to make to determine updating is
     *                 canceled, or if it has completed, or if there are
     *                 exceptions
     */
	public synchronized void updateMultipleObjects(ObjectEntryCollection ocol, 
			MODObject modObj, 
			MultiObjModificationCallBack callback) {
			// The change lists of the shared MOD object are read once and applied to each object.
			String addNames[] = ((DefaultNSObject) modObj).getAddedAttributes();
			String modNames[] = ((DefaultNSObject) modObj).getModifiedAttributes();
			String delNames[] = ((DefaultNSObject) modObj).getDeletedAttributes();
			
			Enumeration objEnum = ocol.elements();
			
			while (objEnum.hasMoreElements()) {
				try {
					ObjectEntry objEntry = (ObjectEntry) objEnum.nextElement();
					// A return of 0 from the callback stops the whole run before this object is
					// touched.
					if (callback.update(objEntry) == 0) {
						break;
					}
					
					// Each object's details are loaded fresh, so the changes merge into what the
					// directory holds now.
					NSObject nso = getDetails(objEntry);
					
					// Additions merge first, then modifications, both following the rules of
					// stuffNSObjectWithAttributeChanges.
					stuffNSObjectWithAttributeChanges(nso, modObj, addNames);
					stuffNSObjectWithAttributeChanges(nso, modObj, modNames);
					
					for (int i = 0; i < delNames.length; i++) {
						String attName = delNames[i];
						NDSObjectAttribute nsoAttr = 
							(NDSObjectAttribute) nso.getAttribute(attName);
						NDSObjectAttribute modAttr = 
							(NDSObjectAttribute) modObj.getAttribute(attName);
					
						// A deletion only applies to an attribute the object actually has.
						if (nsoAttr != null) {
 							nso.deleteAttribute(attName);
						}
					}
					// Writes through update, so veto and notification happen for each object.
					update(nso);
				}
				catch(Exception ex1) {
                   // Any exception for one object goes to the callback. A return of 0 stops the
                   // run; anything else moves on to the next object.
                   if (callback.handleException(ex1) == 0) {
						break;
					}
				}
			}
	}
    
    /**
     * <p>
     * Returns MODObject which is a NSObject with a MODObject coverage
     * with operation's array that will be performed for each object entry.
     *
     * @param oCol - a collection of object entries
     * @param uid - the key the details are cached under
     */

	public MODObject getMODDetails(ObjectEntryCollection oCol, Object uid) {
		MODObject nso;
		ObjectEntry oe = (ObjectEntry)oCol.getFirstElement();
		
		// Keyed by uid and the collection's first entry. On a miss a new MODObject is made and
		// stored, so later calls with the same uid share one object.
		nso = (MODObject)nsObjectLookupTable.getDetails(uid, oe);

		if (nso == null) {
			nso = new MODObject(oe);
			nsObjectLookupTable.setDetails(uid, nso);
		}
			
		return nso;
	
	}
    
    /**
     * <p>
     *  Returns the unrooted name components.
     *
     * @param oe - the object entry
     * @return String[] - all components of the distinguished name
     */
	public String[] getNameComponents(ObjectEntry oe) {
	
		// Splits the unrooted name at each dot not preceded by a backslash, keeping the escapes.
		// "a\.b.staff.org" gives ["a\.b", "staff", "org"], and a tree root, whose unrooted name is
		// "", gives [""].
		String oname = getUnrootedName(oe);
		Vector v = new Vector(10,10);
		int indexStart = 0;
		int lastIndexDot = 0;
		int indexDot = oname.length();

		while (indexDot != -1) {
			indexDot = oname.indexOf(".", lastIndexDot);
			if (indexDot != -1) {
				// An escaped dot only moves the search on; indexStart stays put, so the component
				// runs past it.
				if (oname.charAt(indexDot -1) != '\\') {
					v.addElement(oname.substring(indexStart, indexDot));
					indexStart = indexDot + 1;
				}

				lastIndexDot = indexDot + 1;
			} else {
				v.addElement(oname.substring(indexStart));
			}
		}

		String out[] = new String[v.size()];
		v.copyInto(out);

		return out;
	}

	/**
	* <p>
 	* Return a fully typed name of an object.
 	*
	 * @param oe - the object entry
 	* @return String the fully typed name
 	*/
	 
	public String getFullyTypedName(ObjectEntry oe) {
		String fn = null;
		
		try {
			setInitialContext(oe);
			// typelessNames is set to false for this one lookup. The finally block sets it back to
			// true even when the lookup throws, because ctx is shared by later calls.
			ctx.addToEnvironment( "com.novell.service.nds.naming.typelessNames", new Boolean(false));
			try {
				NdsObject ndso = lookup(nsGetFullName(oe));
				fn = ndso.getDistinguishedName();
			} finally {
				ctx.addToEnvironment("com.novell.service.nds.naming.typelessNames", new Boolean(true));
			}
		} catch (NamingException ne) {
		} catch (SPIException spi) {
		}

		// Any naming or SPI failure gives null.
		return fn;
	
	}
 
    /**
     * <p>
     * Returns the name of the object without the tree name.
     *
     * @param oe - the object entry
     * @return String - object's unrooted name
     */
	public String getUnrootedName(ObjectEntry oe) {
		// Bob in staff in org in TREE gives "bob.staff.org", and a tree root gives "". The root's
		// own name is never appended, because the loop ends once the current entry has no parent.
		// The walk also stops at a parent whose type belongs to another namespace.
		StringBuffer contextName = new StringBuffer("");
		ObjectEntry tmpParent = oe.getParent();

		while (tmpParent != null
			   && tmpParent.getObjectType().getNamespace() instanceof NDSNamespaceImpl) {
			contextName.append(oe.getName());
			oe = tmpParent;
			tmpParent = oe.getParent();
			if(tmpParent != null) {
				// A dot is appended only while another parent exists.
				contextName.append(".");
			}
		}

		return contextName.toString();
	}


    /**
     * <p>
     * Creates an object entry without it being persistent in the
     * tree.
     *
     * @param oe - the parent
     * @param name - the desired object entry name
     * @param className - the wanted class name
     *
     * @throws NamespaceException for empty name or bad containment
     *
	 * @throws SPIException
     * @return ObjectEntry - the object entry
     */
	 
	 public ObjectEntry createObjectEntry(ObjectEntry oe, String name, String className) throws NamespaceException, SPIException {

		// Builds the entry in memory only; the directory sees it once create is called with an
		// NSObject for it.
		try {
			isEscapeAtEndOfRDN(name);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		// Dots in the name are escaped, so "a.b" becomes the single name component "a\.b".
		String attribute_value = escapeTheRDNDot(name);
		
		
		// The emptiness check runs on the escaped name.
		if (attribute_value == null || attribute_value.equals(""))
            throw NamespaceException.INVALID_NAME;

		setInitialContext(oe);
        ObjectType tmpOT = ((Schema)currentSchema).getObjectType(className);

        NDSClassDefinition cld = (NDSClassDefinition)((Schema)currentSchema).getClassDefinition(className);

		// "Alias" skips the containment rule. Any other class must be allowed under the parent's
		// type, else BAD_CONTAINMENT is thrown.
		if (!(className.equalsIgnoreCase("Alias") || ((DefaultClassDefinition)cld).canBeContainedBy(oe.getObjectType().getName()))) {
 		    throw NamespaceException.BAD_CONTAINMENT;
		}		

		NDSClassFlags ndscf =cld.getClassFlags();

        // The entry's flags are the class flags from the schema.
        ObjectEntry objEnt = new ObjectEntry(attribute_value,tmpOT,oe,ndscf.getFlags());
        
        return objEnt;
    } 

	/**
	 * <p>
 	 * Renames the object name relative to the parent.
 	 * <br>
 	 * Returns an ObjectEntry.
	 *
	 * @throws SPIException
	 * @throws SnapinVetoException
	 *
	 * @param oe the ObjectEntry to be renamed
 	 * @param newName  name component to associate with the NSObject
 	 *
 	 * @return an ObjectEntry with the new name
 	 */
	 
	 public ObjectEntry rename(ObjectEntry oe, String newName) throws SPIException, SnapinVetoException {

		try {
			isEscapeAtEndOfRDN(newName);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		newName = escapeTheRDNDot(newName);
			
		// For a Locality whose current name equals, ignoring case, one of its S values, S is taken
		// as the naming attribute and the new name is sent typed as "s=newName". Otherwise the new
		// name goes untyped.
		if (oe.getObjectType().getName().compareTo("Locality") == 0) {
			// Get the attribute S and look through the StringValues for the
			// old name - if it is there then the naming attrib is S else it is L
			ObjectAttribute oa = getAttribute(oe, "S");

			if (oa != null) {
				Enumeration vc = oa.getValueComponents();
				while (vc.hasMoreElements()) {
					ValueComponent gotIt = (ValueComponent)vc.nextElement();
					if (gotIt.toString().equalsIgnoreCase(oe.getName())) {
							newName = new String("s="+newName);
							break;
					}
				}
			}
		}

		// The rename itself is done by the superclass's rename, with the escaped and possibly
		// typed name.
		return super.rename(oe, newName);
	}
    

	/**
	 * <p>
	 * Maps a JNDI, authenticator or NSI exception to an SPIException,
	 * using the completion code of an NSIException where one is found.
	 *
	 * @param jndiException - the exception to map
	 * @param operation - the operation that failed
	 * @return SPIException - the mapped exception
	 */
	public SPIException resolveSPIException(Exception jndiException, String operation) {
		
		SPIException retVal = null;

			// Checks in this order: an NSIException by its code, a NamingException by its root
			// cause, an AuthenticatorException by its root cause, and an SPIException returned as
			// it is. Anything else, and any case above that finds no match, is wrapped by
			// nsSpiException.
			if (jndiException instanceof NSIException) {
				retVal = uniqueSPIException.newException((((NSIException)jndiException).getCCode()), operation);
				return retVal;
			} else if (jndiException instanceof NamingException) {
				NamingException nex = (NamingException)jndiException;
				Throwable rex = nex.getRootCause();

				if (rex != null) {
					if (rex instanceof NSIException) { 
						// A NamingException whose root cause is a NamingException whose root cause
						// is an NSIException yields the unique exception for that completion code.
						// A third level is not searched.
						retVal = uniqueSPIException.newException(((NSIException)rex).getCCode(), operation);
						return retVal;
					} else if (rex instanceof NamingException) {
						rex = ((NamingException)rex).getRootCause();

						if (rex != null) {
							if (rex instanceof NSIException) {
								retVal = uniqueSPIException.newException((((NSIException)rex).getCCode()), operation);
								return retVal;
							}
						}
					}
				} else {
					// A NamingException with no root cause maps to "spi1". One whose root cause
					// matches nothing falls through to the generic wrapper at the end.
					retVal = nsSpiException.newException("spi1");
					return retVal;
				}
			} else if (jndiException instanceof AuthenticatorException) {
				AuthenticatorException aex = (AuthenticatorException)jndiException;
				Throwable rex = aex.getRootCause();

				if (rex != null) {
					if (rex instanceof NSIException) {
						retVal = uniqueSPIException.newException(((NSIException)rex).getCCode(), operation);
						return retVal;
					} else if (rex instanceof InvalidDomainNameException) {
						// Invalid domain or user names in a login give "spi11" and "spi12".
						retVal = nsSpiException.newException("spi11");
						return retVal;
					} else if (rex instanceof InvalidUserNameException) {
						retVal = nsSpiException.newException("spi12");
						return retVal;
					}
				}

			} else if (jndiException instanceof SPIException) {
				retVal = (SPIException)jndiException;
				return retVal;
			}

		retVal = nsSpiException.newException(jndiException);
		return retVal;
	}
  

	/**
	 * Reads the attributes of the object whose full name getRDN cuts against currentContextStr, so
	 * setInitialContext must already have chosen a context on the same path. A null names array
	 * means all attributes.
	 */
	Attributes getAttributeSet(String fullname, String names[]) throws NamingException {
		Attributes attrs = null;


			if (names == null) {

				try {
					attrs = ((DirContext)ctx).getAttributes(parser.parse(getRDN(fullname)));
				} catch (SizeLimitExceededException slex) {
					// Sets the batch size to MAX_BATCH_SIZE and tries once more; a second
					// SizeLimitExceededException goes to the caller.
					ctx.addToEnvironment(Context.BATCHSIZE, MAX_BATCH_SIZE);
					attrs = ((DirContext)ctx).getAttributes(parser.parse(getRDN(fullname)));
					ctx.addToEnvironment(Context.BATCHSIZE, MAX_BATCH_SIZE);
				}
			}
			else {
				try {
					attrs = ((DirContext)ctx).getAttributes(parser.parse(getRDN(fullname)), names);
				} catch (SizeLimitExceededException slex) {
					// retry once with the maximum batch size; a second
					// failure goes back to the caller
					ctx.addToEnvironment(Context.BATCHSIZE, MAX_BATCH_SIZE);
					attrs = ((DirContext)ctx).getAttributes(parser.parse(getRDN(fullname)), names);
					ctx.addToEnvironment(Context.BATCHSIZE, MAX_BATCH_SIZE);
				}
			}
			
			return attrs;
	}

	/**
	 * Gives the numeric-code exception factory to other classes of the package.
	 */
	UniqueSPIException getUniqueSPIException() {
		return uniqueSPIException;
	}
	
	
	/**
	 * Builds the same form as the lookup name in getObjectEntry. A parent staff.org in TREE and
	 * "bob" give "TREE/bob.staff.org"; a tree-root parent gives "TREE/bob".
	 */
	protected String createFullName(ObjectEntry parent, String relativeFullName) {

		StringBuffer strBuf = new StringBuffer(parent.getRoot().getName());
		String fullName = getUnrootedName(parent);

		strBuf.append("/");
		strBuf.append(relativeFullName);
		if (fullName.compareTo("") != 0) {
			strBuf.append(".");
			strBuf.append(fullName);
		}

		return strBuf.toString();
	}
	
    /**
     *<p>
     * Returns he context for the objEntry or full name passed in.
     * It is put in a hashtable with the full name as key.
     * This is done for each tree.
     * All in-context operations will be performed on the object listed by
     * the context.</p>
     *
     * @throws SPIException
     * @return DirContext - the initialized context
     */
    protected Context setInitialContext(Object fullName) throws SPIException {
        ObjectEntry oe = null;
        String rName = null;
        String oeFullName = null;
        boolean recoConnection = false;
        
        // An ObjectEntry supplies its root name and its nsGetFullName form. A String must already
        // be a full name such as "TREE/bob.staff". Any other argument returns the current ctx
        // untouched.
        if ((fullName instanceof ObjectEntry)) {
            rName = ((ObjectEntry)fullName).getRoot().getName();
			oeFullName = nsGetFullName((ObjectEntry)fullName);
            oe = (ObjectEntry)fullName;
        }
        else if ((fullName instanceof String)) {
            rName = getRootName((String)fullName);         
            oeFullName = (String)fullName;         
        }
        else {
            return ctx;
        }
        
		// Tree names are compared ignoring case. Staying in the same tree skips login and schema
		// work and goes straight to the context lookup below.
		if (!rName.equalsIgnoreCase(currentTreeName)) {
            boolean authenticated = false;
            boolean schemaCreated = false;

			try {

	            if (authenticatedUserCache.get(rName) != null) {
	                authenticated = true;
	            }           
    
				// With no cached identity for the tree, a login with an empty user and context is
				// tried. The requested tree must then be the one it added, or one the authenticator
				// still has an identity for, or spi11 is thrown.
				if (authenticated == false) {
				
					// The identities held before login are kept, so getNewAuthenticatedTree can
					// tell which tree the login added.
					Identity[] oldIDs = Authenticator.getIdentities();
					doAuthenticate("", "", rName);
					String newAuthenticatedTree = getNewAuthenticatedTree(oldIDs);

					if (rName.equalsIgnoreCase(newAuthenticatedTree) || getAuthenticatedIdentity(rName) != null) {
						recoConnection = true;
					} else {
						throw nsSpiException.newException("spi11");
					}

				} 

					// With a cached schema, the context in contextCache is reused below; only a
					// tree without a schema gets a new context here.
					NDSSchema nSchema = (NDSSchema)schemaCache.get(rName);
		
					if (nSchema == null) {
						try {
							// The root context is cached under the tree name as given, not
							// upper-cased.
							ctx = createInitialDirContext(rName);
							contextCache.put(rName, ctx);
							currentContextStr = new StringBuffer(rName).append("/").toString();
						} catch (SPIException ex) {
							// the context was not available so the fullName probably
							// refers to a specified container.
							ctx = createInitialDirContext(oeFullName);
							// cache the context even though it is not the actual root
							contextCache.put(oeFullName.toUpperCase(), ctx);

							currentContextStr = oeFullName;
						}
						nSchema = new NDSSchemaImpl((DirContext)ctx, this, objectsToHide);
						schemaCache.put(rName, nSchema);
						schemaCreated = true;
					} 
				
				// These fields change only after login and schema setup succeeded, so a failure
				// leaves the previous tree selected and the next call tries again.
				currentTreeName = rName;
				currentSchema = nSchema;

				// A new context has already set ctx and currentContextStr, so it is returned
				// without the cache search below.
				if (schemaCreated == true) return ctx;

			} catch ( KeyManagementException ke ) {
				throw nsSpiException.newException("spi2");
			} catch (  LoginCancelledException lc ) {
				throw nsSpiException.newException("spi7");
			} catch ( AuthenticatorException ae ) {
				throw nsSpiException.newException("spi2");
			} 	
		} 
			
		// Same-tree calls and trees with a cached schema end up here. The lookup uses the exact
		// spelling, so a root context cached under another case is missed and the upward search
		// runs.
		ctx = (DirContext)contextCache.get(rName);

		if (ctx == null) {
			String tmpFullName = oeFullName;
			ObjectEntry tmpOE = oe;

			// walk up the parents looking for a cached context
			while(tmpFullName != null) {
				// Container contexts are keyed by upper-cased full name. For a String the search
				// climbs with getParentFullName: "TREE/bob.staff", then "TREE/staff", "TREE/",
				// "TREE", and finally null, which ends the loop.
				ctx = (DirContext)contextCache.get(tmpFullName.toUpperCase());
				
				if (ctx != null) {
					currentContextStr = tmpFullName;
					break;
				}

				if (fullName instanceof ObjectEntry) {
					tmpOE = tmpOE.getParent();
					if (tmpOE != null) {
						tmpFullName = nsGetFullName(tmpOE);
					} else {
						tmpFullName = null;
					}
				} else {
					tmpFullName = getParentFullName(tmpFullName);
				}
			}

			if (ctx == null) {
				// No cached context on the path of the object, so create one
				ctx = createInitialDirContext(oeFullName);
				// cache the context even though it is not the actual root
				contextCache.put(oeFullName.toUpperCase(), ctx);

				currentContextStr = oeFullName;
			}
		} else {

			// A hit on the tree's root context makes the current context string "TREE/", the form
			// getRDN cuts against.
			currentContextStr = new StringBuffer(rName).append("/").toString();
		}

		return ctx;

	}

	/**
	 * Names are compared exactly, so a different case does not match.
	 */
	private boolean behavesLikeSingleValued(String attName) {
		boolean rV = false;

		// Multi valued attributes whose values are replaced rather than
		// appended when changes of several objects are merged.
		if ((attName.equals("Description") || attName.equals("Internet EMail Address")
					|| attName.equals("SA") || attName.equals("S") ||attName.equals("Postal Office Box")
					|| attName.equals("Physical Delivery Office Name") || attName.equals("Postal Code")
					|| attName.equals("Postal Address"))) {

			rV = true;
		}

		return rV;
	}



/**
 * ADD passes go value by value, one directory call per value.
 */
private void addAttributeValues(ObjectEntry oe, ObjectAttribute oAttr) throws SPIException {
		setAttribute(oe, oAttr, DirContext.ADD_ATTRIBUTE);
	}

private void doAuthenticate(String userName, String objectName, String treeName) throws KeyManagementException {
		NdsIdentityScope rootScope = new NdsIdentityScope("[NDS]");
		NdsIdentityScope treeScope = new NdsIdentityScope(treeName, rootScope);
		NdsIdentityScope contextScope = new NdsIdentityScope(objectName, treeScope);

		// Login uses the scope chain "[NDS]", tree, then context objectName; setInitialContext
		// passes empty strings for both names.
		Authenticator.login(new NdsIdentity(userName, contextScope));

        // Put the distinguished name of the user in a hashtable with the root of the tree as the key
        try {
            // An SPIException while building the entry is dropped, so a working login is not
            // reported as a failure.
            String authID = getAuthenticatedIdentity(treeName);
  
            // After login the identity is cached. If the authenticator shows no identity for the
            // tree, refreshInitialCachedEntries empties every cache for every tree.
            if (authID != null) {
                String tName = getRootName(authID);
                authenticatedUserCache.put(tName, authID);
                ObjectEntry oe = getObjectEntry(null, authID);
                whoamiCache.put(tName, oe);
            } else {
                refreshInitialCachedEntries();
             }
        } catch (SPIException se) {

        }

	}

	/**
	 * Called by the shell's cache-invalidation listener and by doAuthenticate when a login leaves
	 * no identity.
	 */
	private void refreshInitialCachedEntries() {
	try {
		// Drop every cached tree, schema, context and identity.
		loginUser = null;
		currentSchema = null;
		currentTreeName = new String("");
		currentContextStr = new String("");
		contextCache.clear();
		schemaCache.clear();
		whoamiCache.clear();
		authenticatedUserCache.clear();

		// Loads the AuthenticatorServiceSnapin class by name and runs its static no-argument
		// refreshTreeCache with a null target. If that fails in any way, the exception is
		// swallowed and the clearing above still stands.
		Class manufacturerClass = Class.forName("com.novell.admin.ns.nds.jndi.AuthenticatorServiceSnapin");
		manufacturerClass.getDeclaredMethod("refreshTreeCache").invoke(null);
	} catch (Exception ex) {
	}
	}	
	
private ObjectAttribute convertAttributeToObjectAttribute(Attribute attr, NDSAttributeDefinition ad) throws SPIException {
		Object c = null;
		
		NDSObjectAttribute oa = null;
		
		try {
		
			// Builds one ValueComponent per JNDI value, in the order getAll returns them. A syntax
			// id with no case leaves every slot null, and a null value enumeration makes the
			// method return null.
			Enumeration jVal = attr.getAll();
			ValueComponent[] vc = new ValueComponent[attr.size()];
			int vci = 0;
		
			if (jVal != null) {
				// Each case casts the values to the provider class for that syntax id and builds
				// the component through the same syntax, or through a facade for structured
				// values.
				switch(((DefaultAttributeDefinition)ad).getSyntax().getId()) {

					case 0 :
					{
						if (vci == 0) {
				
							while (jVal.hasMoreElements()) {
								c = jVal.nextElement();
								vc[vci++] = ((Syntax)NDSSyntax.SYN_UNKNOWN).createValueComponent(c);
							}
						}
						
					}
					break;
					case 1 :
					{
					
						while (jVal.hasMoreElements()) {
							NdsDistinguishedName nvc = (NdsDistinguishedName)jVal.nextElement();
							// Distinguished-name values are carried as plain strings.
							vc[vci++] = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(nvc.getDistinguishedName());
						}
					}
					break;
					case 2: 
					{
			
						while (jVal.hasMoreElements()) {
							NdsCaseExactString nvc = (NdsCaseExactString)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_CE_STRING).createValueComponent(nvc.getCaseExactString());
						}
			
					}
			
					break;
					case 3 :
					{
				
						while (jVal.hasMoreElements()) {
							NdsCaseIgnoreString nvc = (NdsCaseIgnoreString)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(nvc.getCaseIgnoreString());
						}
			
					}
					break;
					case 4 :
					{
			
						while (jVal.hasMoreElements()) {
							NdsPrintableString nvc = (NdsPrintableString)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_PR_STRING).createValueComponent(nvc.getPrintableString());
						}
			
					}
					break;
					
					case 5 :
					{
			
						while (jVal.hasMoreElements()) {
							NdsNumericString nvc = (NdsNumericString)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_NU_STRING).createValueComponent(nvc.getNumericString());
						}
			
					}
			
					break;
					case 6 :
					{
			
						while (jVal.hasMoreElements()) {
							NdsCaseIgnoreList nvc = (NdsCaseIgnoreList)jVal.nextElement();
							vc[vci++] = CaseIgnoreListFacade.createValueList(nvc.getCaseIgnoreList());
			
						}
			
					}
			
					break;
					case 7: 
					{
						while (jVal.hasMoreElements()) {
							NdsBoolean nvc = (NdsBoolean)jVal.nextElement();
							// Boolean and integer values are boxed, because createValueComponent
							// takes an Object.
							c = new Boolean(nvc.getBoolean());
							vc[vci++] = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(c);
						}
			
					}
					break;
					case 8: 
					{

						while (jVal.hasMoreElements()) {
							NdsInteger nvc = (NdsInteger)jVal.nextElement();
							c = new Long(nvc.getInteger());
							vc[vci++] = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(c);
						}
			
					}
					
					break;
					case 9: 
					{
						while (jVal.hasMoreElements()) {
							NdsOctetString nvc = (NdsOctetString)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(nvc.getOctetString());
						}
			
					}
			
					break;
					case 10: 
					{				
				
						while (jVal.hasMoreElements()) {
						NdsTelephoneNumber nvc = (NdsTelephoneNumber)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_TEL_NUMBER).createValueComponent(nvc.getTelephoneNumber());
				}
			
					}
					break;
					case 11 : 
					{		
						while (jVal.hasMoreElements()) {
						NdsFAXNumber nvc = (NdsFAXNumber)jVal.nextElement();
							vc[vci++] = FaxNumberFacade.createValueList(nvc.getBitCount(),nvc.getTelephoneNumber());
				}

					}

					break;
					case 12 :
					{
				
						while (jVal.hasMoreElements()) {
							NdsNetAddress nvc = (NdsNetAddress)jVal.nextElement();
							vc[vci++] = NetAddressFacade.createValueList(nvc.getType(),nvc.getAddress());
				}
			
					}

					break;
					case  13 :
					{
						while (jVal.hasMoreElements()) {
							NdsOctetList nvc = (NdsOctetList)jVal.nextElement();
							vc[vci++] = OctetListFacade.createValueList(nvc.getOctetList());
						}

					}

					break;
					case 14 : 
					{	
						while (jVal.hasMoreElements()) {
						NdsEMailAddress nvc = (NdsEMailAddress)jVal.nextElement();
							vc[vci++] = EmailAddressFacade.createValueList(nvc.getType(), nvc.getAddress());
				}
			
					}

					break;
					case 15 :
					{					
						while (jVal.hasMoreElements()) {
						NdsPath nvc = (NdsPath)jVal.nextElement();

							vc[vci++] = PathFacade.createValueList(nvc.getNameSpaceType(),nvc.getVolumeName(),nvc.getPath());
				}
			
					}

					break;
					case 16 : 
					{		
			
						while (jVal.hasMoreElements()) {
							NdsReplicaPointer nvc = (NdsReplicaPointer)jVal.nextElement();
							NdsNetAddress nna[] = nvc.getReplicaAddressHint();
							ValueList[] vo1 =  new ValueList[nna.length];
				
							for (int j = 0; j < nna.length; j++) {
								vo1[j] = NetAddressFacade.createValueList(nna[j].getType(),nna[j].getAddress());
							}
				
							// Every hint address is converted, but only the first one goes into
							// the value list.
							NetAddressFacade netAddressFacade = new NetAddressFacade(vo1[0]);
							vc[vci++] = ReplicaPointerFacade.createValueList(nvc.getServerName(), 
												nvc.getReplicaType(),nvc.getReplicaNumber(),nvc.getCount(), netAddressFacade);
				}
			
					}

					break;
					case 17 :
					{					
			
						while (jVal.hasMoreElements()) {
						NdsObjectACL nvc = (NdsObjectACL)jVal.nextElement();
						vc[vci++] = ObjectACLFacade.createValueList(nvc.getProtectedAttrName(),nvc.getSubjectName(),nvc.getPrivileges());
				}
			
					}		

					break;
					case 18 : 
					{						
			
						while (jVal.hasMoreElements()) {
						NdsPostalAddress nvc = (NdsPostalAddress)jVal.nextElement();
						vc[vci++] = PostalAddressFacade.createValueList(nvc.getPostalAddress());
				}
			
					}		

					break;
					case 19 :
					{			
 	
								
						while (jVal.hasMoreElements()) {
							NdsTimestamp nvc = (NdsTimestamp)jVal.nextElement();
						    vc[vci++] = TimeStampFacade.createValueList(nvc.getWholeSeconds(),nvc.getReplicaNumber(),nvc.getEventId());
						}
			
					}		

					break;
					case 20 :
					{

						while (jVal.hasMoreElements()) {
							NdsClassName nvc = (NdsClassName)jVal.nextElement();
							vc[vci++] = ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent(nvc.getClassName());

						}
			
					}		

					break;
					case 21 :
					{				
						// Streams are taken care of by the caller
						throw new AdminError(4, this.getClass());
				
					}	

					case 22 : 
					{	
			
						while (jVal.hasMoreElements()) {
							NdsCounter ndscounter  = (NdsCounter)jVal.nextElement();
							c = new Long(ndscounter.getCounter());							
							vc[vci++] = ((Syntax)NDSSyntax.SYN_COUNTER).createValueComponent(c);	
						}
			
					}		

					break;
					case 23 :
					{			

						while (jVal.hasMoreElements()) {
						NdsBackLink nvc = (NdsBackLink)jVal.nextElement();
						vc[vci++] = BackLinkFacade.createValueList(nvc.getObjectName(),nvc.getRemoteId());
				}
					}		

					break;
					case 24 :
					{					
						while (jVal.hasMoreElements()) {
							NdsTime nvc = (NdsTime)jVal.nextElement();
							c = nvc.getDate();					
							vc[vci++] = ((Syntax)NDSSyntax.SYN_TIME).createValueComponent(c);


						}
			
					}		

					break;
					case 25 :
					{			

						while (jVal.hasMoreElements()) {
						NdsTypedName nvc = (NdsTypedName)jVal.nextElement();
						vc[vci++] = TypedNameFacade.createValueList(nvc.getObjectName(),nvc.getLevel(),nvc.getInterval());
				}
			
					}		

					break;
									
					
					case 26 :
					{		
						
			
						while (jVal.hasMoreElements()) {
							NdsHold nvc = (NdsHold)jVal.nextElement();				
							vc[vci++] = HoldFacade.createValueList(nvc.getObjectName(),nvc.getAmount());			
						}
			
					}		

					break;
					case 27 :
					{	
			
						while (jVal.hasMoreElements()) {
							NdsInterval ndsInt = (NdsInterval)jVal.nextElement();
							c = new Long(ndsInt.getInterval());	
			
							vc[vci++] = ((Syntax)NDSSyntax.SYN_INTERVAL).createValueComponent(c);								
						}
			
					}		

					break;
				}
			
				oa = new NDSObjectAttribute(ad, vc);
			}

				return oa;

		} catch (IncompatibleComponentException ex) {
			// Component errors become AdminErrors with the constants declared above; any other
			// exception goes through resolveSPIException.
			throw new AdminError(INCOMPATIBLE_COMPONENT, this.getClass());
		} catch (ComponentCreationException ex) {
				throw new AdminError(COMPONENT_CREATION, this.getClass());
		} catch ( Exception e ) {
		    throw resolveSPIException(e, "");
		}
	}

private Attribute convertToJndiAttribute(ObjectAttribute oa) {
		Attribute jAttr = null;

		try {	
			// Reverse of convertAttributeToObjectAttribute. Values are read through the
			// ValueComponent class the syntax uses and wrapped in the matching provider class; a
			// syntax with no case, such as 0, returns null.
			String attID = oa.getAttributeDefinition().getName();
			Enumeration vc = oa.getValueComponents();
						   
			switch(oa.getAttributeDefinition().getSyntax().getId()) {

			case 1: 
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsDistinguishedName(nvc));
				}
			}

			break;
			case 2: 
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsCaseExactString(nvc));
				}
			}

			break;
			case 3 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsCaseIgnoreString(nvc));
				}
			}

			break;
			case 4 :
			{

				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsPrintableString(nvc));
				}
			}

			break;
			case 5 : 
			{
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsNumericString(nvc));
				}
			}

			break;
			case 6 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					CaseIgnoreListFacade nvc = new CaseIgnoreListFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsCaseIgnoreList(nvc.getStrings()));

				}
			}

			break;
			case 7 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					boolean nvc = ((BooleanValue)vc.nextElement()).getValue();
					jAttr.add(new NdsBoolean(nvc));
				}
			}

			break;
			case 8 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					long nvc =((LongValue)vc.nextElement()).getValue();
					jAttr.add(new NdsInteger(nvc));
				}
			}

			break;
			case 9 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					byte[] nvc =((HexValue)vc.nextElement()).getValue();
					jAttr.add(new NdsOctetString(nvc));
				}
			}

			break;
			case 10 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					String nvc =((StringValue)vc.nextElement()).getValue();
					jAttr.add(new NdsTelephoneNumber(nvc));
				}
			}
							

			break;
			case 11 : 
			{

				// Every fax value gets the same one-byte array holding 0 as its third argument.
				byte[] outline = new byte[1];
				outline[0] = 0;
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					FaxNumberFacade ffv = new FaxNumberFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsFAXNumber(ffv.getTeleNumber(),ffv.getBits(),outline));
				}

			}

			break;
			case 12 :
			{

				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					NetAddressFacade  naf  = new NetAddressFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsNetAddress(naf.getAddressType(),naf.getAddress()));
				}
			}

			break;
			case 13 : 
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					OctetListFacade olf = new OctetListFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsOctetList(olf.getOctets()));
				}

			}

			break;
			case 14: 
			{
				jAttr = new BasicAttribute(attID);
				EmailAddressFacade eaf = null;
				while (vc.hasMoreElements()) {
					eaf = new EmailAddressFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsEMailAddress(eaf.getType(), eaf.getAddress()));
				}
		}

			break;
			case 15 :
			{
				PathFacade path = null;
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					path = new PathFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsPath(path.getType(),path.getVolume(),path.getPath()));
				}
			}

			break;
			case 16 :
			{

				// The one-element address array is refilled from each value's hint before that
				// value is built.
				NdsNetAddress nna[] = new NdsNetAddress[1];
				ReplicaPointerFacade rpf = null;
				NetAddressFacade nf = null;
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					rpf = new ReplicaPointerFacade(((ValueList)vc.nextElement()));
					nf = (NetAddressFacade)rpf.getNetworkAddressHint();
					nna[0] = new NdsNetAddress(nf.getAddressType(),nf.getAddress());
					jAttr.add(new NdsReplicaPointer(rpf.getServerName(),(int)rpf.getReplicaType(),(int)rpf.getReplicaNumber(), nna));
				}
			}

			break;
			case 17 :
			{
				ObjectACLFacade oaf = null;
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
						oaf = new ObjectACLFacade(((ValueList)vc.nextElement()));
						jAttr.add(new NdsObjectACL(oaf.getProtectedAttrName(),oaf.getSubjectName(),oaf.getPrivileges()));
				}
			}

			break;
			case 18 : 	
			{
				jAttr = new BasicAttribute(attID);
				PostalAddressFacade paf=null;

				while (vc.hasMoreElements()) {
						paf = new PostalAddressFacade(((ValueList)vc.nextElement()));
						jAttr.add(new NdsPostalAddress((String[])paf.getLines()));
				}

			}

			break;
			case 19 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
						TimeStampFacade nvc = new TimeStampFacade(((ValueList)vc.nextElement()));
						jAttr.add(  new NdsTimestamp(nvc.getSeconds(),nvc.getReplica(),nvc.getEvent()));

				}

			}

			break;
			case 20 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()){
					String nvc = ((String)((StringValue)vc.nextElement()).getValue());
					jAttr.add(new NdsClassName(nvc));
				}
			}

			break;

			case 21 :
			{
				jAttr = new BasicAttribute(attID);
			
				while (vc.hasMoreElements()){	
					InputStream nvc = ((StreamValue)vc.nextElement()).getValue();
					jAttr.add(new NdsStream(nvc));
				}
			}

			break;

			case 22 : 
			{
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					long nvc =((LongValue)vc.nextElement()).getValue();
					// The (int) cast keeps the low 32 bits, so 4294967297 becomes 1.
					jAttr.add(new NdsCounter((int)nvc));
				}
			}

			break;
			case 23 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()){
					BackLinkFacade lank = new BackLinkFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsBackLink(lank.getRemoteId(),lank.getObjectName()));
				}
			}

			break;
			case 24 : 
			{
				jAttr = new BasicAttribute(attID);


				while (vc.hasMoreElements()) {
					Date nvc = ((DateValue)vc.nextElement()).getValue(); 
					jAttr.add(new NdsTime(nvc));
				}

			}

			break;
			case 25 : 
			{
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					TypedNameFacade typ = new TypedNameFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsTypedName(typ.getObject(),typ.getLevel(),typ.getInterval()));
				}
		}

			break;
			case 26 : 	
			{
				HoldFacade hold=null;
				jAttr = new BasicAttribute(attID);
				while (vc.hasMoreElements()) {
					hold = new HoldFacade(((ValueList)vc.nextElement()));
					jAttr.add(new NdsHold(hold.getSubject(),hold.getAmount()));
				}

			}

			break;
			case 27 :
			{
				jAttr = new BasicAttribute(attID);

				while (vc.hasMoreElements()) {
					long nvc =  ((LongValue)vc.nextElement()).getValue();
					jAttr.add(new NdsInterval(nvc));
				}
			}

			break;
		}
		} catch ( Exception e ) {
			// Any exception during conversion becomes an AdminError with ATTRIBUTE_SET_CONVERT,
			// and the original exception's type is lost.
			throw new AdminError(ATTRIBUTE_SET_CONVERT, this.getClass());
		}

		 return jAttr;
	}

	/**
	 * The local ctx hides the field, so this method never changes the shared context; the caller
	 * decides whether to keep the result.
	 */
	public DirContext createInitialDirContext(String treeName) throws SPIException {
		DirContext ctx = null;
		Properties envProp = getInitialContextProperties(treeName);

		try {
			ctx = (DirContext) new InitialDirContext(envProp);
			// Looking up the empty name gives a context for the object the provider URL names, so
			// later names are relative to the tree root or to the container in treeName.
			return (DirContext)ctx.lookup("");
		} catch (NamingException ne) {
		    throw resolveSPIException(ne, "");			
		}
	}

/**
 * Under JNDI's REMOVE_ATTRIBUTE rules, an attribute given with no values is removed entirely. The
 * context is set on the parent so the object's name cuts to its RDN.
 */
private synchronized void deleteAttribute(ObjectEntry oe, String attributeName)  throws SPIException {

    try {
		setInitialContext(oe.getParent());
			Name parsedName = parser.parse(getRDN(nsGetFullName(oe)));
			ModificationItem[] mods = new ModificationItem[1];
		mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(attributeName));

		((DirContext)ctx).modifyAttributes(parsedName, mods);

        } catch (NamingException ne) {
		    throw resolveSPIException(ne, "");
        }
    
}


	/**
	 * One REMOVE call per value. For streams, the stored value is read back and removed.
	 */
	private void deleteAttributeValues(ObjectEntry oe, ObjectAttribute oAttr) throws SPIException {
		setAttribute(oe, oAttr, DirContext.REMOVE_ATTRIBUTE);
	}


/**
 * Returns one tree name per identity, keeping duplicates; the result is never null.
 */
private String[] getAuthenticatedTrees() {
		String[] authenticatedTrees = null;

		// Returns the trees we have authenticated to; without any a
		// zero-length array.
		Identity[] authIDs = Authenticator.getIdentities(new XplatIdentityScope("[NDS]"));

		if(authIDs != null && authIDs.length > 0) {
			authenticatedTrees = new String[authIDs.length];

			for (int i=0; i < authIDs.length; i++) {
				String treeName = ((Identity)authIDs[i].getScope()).getName();

				authenticatedTrees[i] = treeName;
			}
		} else {
			authenticatedTrees = new String[0];
		}

		return authenticatedTrees;
	}
	



	private String[] getNamingAttributesForObject(ObjectEntry oe) throws SPIException, NamespaceException, NamingException {
        boolean namingIsPresent = false;

        Vector v = new Vector(10,10);

		ClassDefinition cd = getClassDefinition(oe, oe.getObjectType().getName());

		AttributeDefinition[] ad = cd.getNamingAttributes();

		// Mandatory naming attributes are taken as they are. Only when the class has none does the
		// method read the object and keep the naming attributes whose first value equals the entry
		// name, ignoring case.
		for (int i=0; i < ad.length; i++) {
			if (cd.isAttributeMandatory(ad[i].getName()) && !v.contains(ad[i].getName())) {
				v.addElement(ad[i].getName());
        		namingIsPresent = true;
			}
		}
		
		if (!(namingIsPresent)) {
			NSObject nso = getDetails(oe);
			for (int i=0; i < ad.length; i++) {
				if (!(v.contains(ad[i].getName()))) {
					ObjectAttribute oattr = nso.getAttribute(ad[i].getName());
					
					if (oattr != null) {
						if ((oattr.getValueComponents().nextElement().toString()).equalsIgnoreCase(oe.getName())) {
							v.addElement(ad[i].getName());					
						}
					}
				}
			}
		}

		// "Bindery Type" never appears in the result.
		v.removeElement("Bindery Type"); 
        String[] mAttr = new String[v.size()];
		v.copyInto(mAttr);

		return mAttr;
	}
	
	/**
	 * Returns the first scope name found in the current identities but not among oldIDs, or ""
	 * when none is new. Old [A] and new [A, B] give "B".
	 */
	private String getNewAuthenticatedTree(Identity[] oldIDs) {
		String tree = new String("");
		Vector v = new Vector(oldIDs.length);

		Identity[] newIDs = Authenticator.getIdentities();

		for (int i=0; i < oldIDs.length; i++) {
			v.addElement(((Identity)oldIDs[i].getScope()).getName());
		}

		for (int i=0; i < newIDs.length; i++) {
			if (!v.contains(((Identity)newIDs[i].getScope()).getName())) {
				tree = ((Identity)newIDs[i].getScope()).getName();
				break;
			}
		}

		return tree;
	}
    
	private String[] getLoginUserInfo(ObjectEntry oe) {
        String treeName;
        String parentName = null;
        String objectName = "";
		String[] loginInfo = new String[2];

        if(oe.getObjectType().getNamespace() instanceof NDSNamespace) {
            treeName = oe.getRoot().getName();
		} else {
		    treeName = oe.getName();
		}

        if(oe.getParent() != null) {
            parentName = getUnrootedName(oe.getParent());
        }
        
        // Element 0 is "" for the tree itself and "[Public]" for that entry. For other entries it
        // is the entry name only when its class is User or inherits from it and it has a non-empty
        // parent context. Bob (a User) under staff.org gives ["bob", "staff.org"]; a User directly
        // under the tree gives ["", ""].
        if(oe.getName().equalsIgnoreCase(treeName)) {
            objectName = new String("");
        }
        else if(oe.getName().equals("[Public]")) {
            objectName = new String("[Public]");
        }
        else {
            try {
                
                NDSClassDefinition cd = (NDSClassDefinition)getClassDefinition(oe, oe.getObjectType().getName());

                if (((DefaultClassDefinition)cd).getName().compareTo("User") == 0
                            || cd.isInheritedFrom("User")) {
						if (parentName != null && parentName.compareTo("") != 0) {
                        	objectName = oe.getName();
						}
                }
                
            } catch(NamespaceException ne) {
                // A NamespaceException becomes an AdminError with INVALID_CLASS. An SPIException
                // is ignored and leaves the name "".
                throw new AdminError(INVALID_CLASS, (this.getClass()));
            } catch(SPIException spi) {
			}
        }

		loginInfo[0] = objectName;
		loginInfo[1] = parentName;

		return loginInfo;
	}

	/**
	 * Splits the change tracking of oa in two: added values and the new side of each modification
	 * go to oAttrREL, and deleted values and the old side go to derefdvals. Added {x}, deleted {y}
	 * and y2 changed to z give new {x, z} and old {y, y2}. NamespaceExceptions from addComponents
	 * are ignored.
	 */
	private void getModifiedAttributeValues(ObjectAttribute oa, ObjectAttribute oAttrREL, ObjectAttribute derefdvals) {

		ValueComponent[] added = oa.getAddedComponents();
		ValueComponent[] deleted = oa.getDeletedComponents();                
		ObjectAttribute.ModifyValue[]  modValues = oa.getModifiedComponents();                               

		ValueComponent[] vc = null;
		
		Vector v = new Vector(10,10);

		for ( int q = 0; q<added.length; q++) {
			v.addElement(added[q]);
		}

		for ( int q = 0; q<modValues.length; q++) {
			v.addElement(modValues[q].getNewValue());
		}

		if (v.size() > 0) {
			vc = new ValueComponent[v.size()];
			v.copyInto(vc);
			try {
				oAttrREL.addComponents(vc);
			} catch (NamespaceException ne) {}
			v = new Vector(10,10);
		}

		for ( int q = 0; q<deleted.length; q++) {
			v.addElement(deleted[q]);
		}

		for ( int q = 0; q<modValues.length; q++) {
			v.addElement(modValues[q].getOldValue());
		}

		if (v.size() > 0) {
			vc = new ValueComponent[v.size()];
			v.copyInto(vc);
			try {
				derefdvals.addComponents(vc);
			} catch (NamespaceException ne) {}
		}

	}

	 /**
	  * Returns the part after the first "/". "TREE/bob.staff" gives "bob.staff"; "TREE/", a name
	  * without "/", or one starting with "/" gives "".
	  */
	 private String getObjectFDN(String name) {
		String fdn = null;
        
		int firstSlash = name.indexOf(TREE_SEPARATOR);
            
        if (firstSlash > 0 && name.length() > firstSlash) {
            fdn = new String(name.substring((firstSlash + 1)));
		}

		if (fdn == null) {
			fdn = new String("");
		}

		return fdn;
	}

	 /**
	  * Returns the first component after "/", up to the first dot that is unescaped and past index
	  * 1. "TREE/bob.staff" gives "bob", "TREE/a\.b.c" gives "a\.b", and "TREE/" gives "".
	  */
	 private String getLeaf(String name) {
		 String leaf = null;
		 int firstSlash = name.indexOf(TREE_SEPARATOR);

		 if (firstSlash == name.length()-1) {
			 return new String("");
	     }

		 int firstDot = name.indexOf(".", (firstSlash + 1));
		 int usefirstDot = -1;

		 while (firstDot != -1) {
			 if (firstDot == -1) {

			 }  else if (firstDot > 1 && name.charAt(firstDot -1 ) != '\\') {
				usefirstDot = firstDot;
				break;
			 } else {
				firstDot = name.indexOf(".", (firstDot + 1));
			 }
		 }

		 if (usefirstDot != -1) {
		 	leaf = name.substring(firstSlash+1, usefirstDot);
		 } else {
			leaf = name.substring(firstSlash+1);
		 }

		return leaf;
	}

	/**
	 * Cuts a full name to the part before the current context's name. With currentContextStr
	 * "TREE/" (5 characters), "TREE/bob.staff" (14) keeps 9 characters after the slash:
	 * "bob.staff". With "TREE/staff" (10), the same name keeps 4, "bob.", and the trailing dot is
	 * dropped to give "bob".
	 */
	protected String getRDN(String oeFName) {
		String rdn =null;
	
		int serverDelim = oeFName.indexOf("/");

		if (serverDelim == -1) {
			rdn = oeFName;
		} else {
			// A name as long as the context string is the context object itself and becomes "".
			if (currentContextStr.length() == oeFName.length()) {
				rdn = "";
			} else {
				rdn = oeFName.substring(serverDelim + 1, (serverDelim + 1) + (oeFName.length()- currentContextStr.length()));
				 // take out the . 
				if (rdn.charAt(rdn.length() - 1) == '.' && rdn.charAt(rdn.length() - 2) != '\\') {
					rdn = rdn.substring(0, (rdn.length()- 1));
				}
			}
		}

		return rdn;
	}

	private void isEscapeAtEndOfRDN(String RDN) throws NamingException {

		// Rejects a name whose last character is a backslash not preceded by another backslash:
		// "ab\" throws, while "ab\\" and "" pass.
		if (RDN.length() != 0 && ((RDN.lastIndexOf('\\') == (RDN.length() -1))
								&& (RDN.charAt(RDN.length() - 2) != '\\'))) {
			throw new NamingException();
		}
	}
		
	/**
	 * Puts a backslash before every dot not already escaped. A dot counts as escaped when an odd
	 * number of backslashes stands right before it: "ab.c" becomes "ab\.c", while "ab\.c" stays as
	 * it is. A dot at index 0 always gets a backslash.
	 */
	private String escapeTheRDNDot(String RDN) {
	
		if (RDN == null || RDN.length() == 0
					|| RDN.indexOf(".") == -1) {
			return RDN;
		}

		int tempIndex = RDN.length() - 1;
		int lastIndexOfDot;
		StringBuffer sb = new StringBuffer(RDN);

		// Dots are handled from the right, so each insertion lands to the right of every dot still
		// to be checked and the indexes into RDN stay valid for sb.
		while (( lastIndexOfDot = RDN.lastIndexOf(".", tempIndex)) != -1 ) {

			if (lastIndexOfDot > 0) {

				boolean backslash = false;
				int tIndex = lastIndexOfDot - 1;

				// The backslash run is counted by parity: an odd run means the dot is already
				// escaped, and an even run, including none, gets a new backslash.
				while (tIndex >= 0 && RDN.charAt(tIndex) == '\\')
				{
					if (backslash == true)
					{
						backslash = false;
					} else {
						backslash = true;	
					}

					tIndex--;
				}

				if (backslash == false) {
					sb.insert(lastIndexOfDot, "\\");
				} 
			} else {
 				// it is the . in the beginning so 
				// escape is inserted
				sb.insert(lastIndexOfDot, "\\");
			}

			tempIndex = lastIndexOfDot - 1;
				

		}

		return sb.toString();
	}


	 /**
	  * Returns the part after the first unescaped dot past index 1. "TREE/bob.staff.org" gives
	  * "staff.org"; a name with no such dot, or one ending in "/", gives "".
	  */
	 private String getParent(String name) {
		 String parent = null;
		 int firstSlash = name.indexOf(TREE_SEPARATOR);

		 if (firstSlash == name.length()-1) {
			 return new String("");
	     }

		 int firstDot = name.indexOf(".", (firstSlash + 1));
		 int usefirstDot = -1;

		 while (firstDot != -1) {
			 if (firstDot == -1) {
			 }  else if (firstDot > 1 && name.charAt(firstDot -1 ) != '\\') {
				usefirstDot = firstDot;
				break;
			 } else {
				firstDot = name.indexOf(".", (firstDot + 1));
			 }
		 }

		 if (usefirstDot != -1) {
		 	parent = name.substring(usefirstDot + 1, name.length());
		 } else {
			parent = new String("");
		 }

		 return parent;
	}

	/**
	 * Drops the first component. "TREE/bob.staff.org" gives "TREE/staff.org", "TREE/bob" gives
	 * "TREE/", "TREE/" gives "TREE", and a name without "/" gives null.
	 */
	private String getParentFullName(String name) {
		int indexDot = 0;
		String newName = null;
		int lastIndexDot = 0;
		int indexSlash = name.indexOf(TREE_SEPARATOR);

		if (indexSlash == -1) {
			newName = null;
		} else if (indexSlash == name.length() - 1) {
			newName = name.substring(0, (indexSlash));
		} else {
			while (indexDot != -1) {
				// The dot search starts at index 0 of the whole name and skips dots at index 0 or
				// 1 and escaped dots.
				indexDot = name.indexOf(".", indexDot);
				if ( indexDot != -1) {
					if (indexDot <= 1 || name.charAt(indexDot -1) == '\\') {
						indexDot++;
					} else {
						lastIndexDot = indexDot;
						break;
					}
				}
			}

			if (lastIndexDot == 0) {
				newName = name.substring(0, (indexSlash + 1));
			} else {
				String prefix = name.substring(0, (indexSlash + 1));
				String suffix = name.substring(lastIndexDot + 1);
				newName = prefix + suffix;
			}
		}

		return newName;
	}

	/**
	 * Returns the part before "/". "TREE/bob" gives "TREE", a name without "/" is its own root,
	 * and "/" alone gives null.
	 */
	private String getRootName(String name) {
		String newName = null;
		int indexDot = 0;
		int indexSlash = name.indexOf(TREE_SEPARATOR);

		if (indexSlash == -1) {
			newName = name;
		} else {
			if (name.length() > 1) {
    	    	newName = new String(name.substring(indexDot, indexSlash));
    		}
		}

		return newName;
	}
	
    /**
     * Keyed by the entry's root name. On a miss a new context and schema are made and cached,
     * without touching ctx or currentSchema.
     */
    private NDSSchema getSchemaService(ObjectEntry oe) throws SPIException {
		String rootName = oe.getRoot().getName();

		NDSSchema ds = (NDSSchema)schemaCache.get(rootName);
		
		if (ds == null) {
			DirContext ctx = null;

				ctx = createInitialDirContext(rootName);
				ds = (NDSSchema)new NDSSchemaImpl(ctx, this, objectsToHide);
				schemaCache.put(rootName, ds);
		}

        return ds;
    }

	/**
	 * Returns an attribute holding only the values in newAttr that are not in oldAttr: old {a, b}
	 * and new {b, c} give {c}. It starts from the old-only values and removes them all again
	 * before adding the new-only ones; a NamespaceException leaves whatever was built so far.
	 */
	private NDSObjectAttribute getAttributeDifferences(NDSObjectAttribute oldAttr, NDSObjectAttribute newAttr) {
        NDSObjectAttribute newOA = null;
        Vector v1 = new Vector(10,10);    
        Vector v2 = new Vector(10,10);       
        ValueComponent[] vcA1;
        ValueComponent[] vcA2;
		    
		Enumeration vc = newAttr.getValueComponents();
        Enumeration vc1 = oldAttr.getValueComponents();
        ValueComponent comp;
                
        while(vc.hasMoreElements()) {
            comp = (ValueComponent)vc.nextElement();
            if(!oldAttr.contains(comp)) {
                v1.addElement(comp);                
			}
		}
		
		vcA1 = new ValueComponent[v1.size()];    
        v1.copyInto(vcA1);        

        while(vc1.hasMoreElements()) {
            comp = (ValueComponent)vc1.nextElement();
            if (!newAttr.contains(comp)) {
                v2.addElement(comp);                
			}
		}

		vcA2 = new ValueComponent[v2.size()];    
        v2.copyInto(vcA2);        
			
        try {
            newOA = new NDSObjectAttribute(oldAttr.getAttributeDefinition(), vcA2);         
            for(int q=0; q<vcA2.length; q++){
                newOA.removeComponent(vcA2[q]);
            }

            newOA.addComponents(vcA1);
        } catch(NamespaceException ne) {
        }

		return newOA;
	}

	/**
	 * True only for these ten names, matched exactly.
	 */
	private boolean isAttributeIndexed(String name) {

		Vector v = new Vector(10);
		v.addElement("CN");
		v.addElement("Facsimile Telephone Number");
		v.addElement("Given Name");
		v.addElement("EMail Address");
		v.addElement("Location");
		v.addElement("Organization");
		v.addElement("Object Class");
		v.addElement("Postal Address");
		v.addElement("Surname");
		v.addElement("Telephone Number");

		if (v.contains(name)) {
			return true;
		}

		return false;
	}


/**
 * Names pass through getRDN, so they must be full names on the path of the context
 * setInitialContext chose.
 */
private NdsObject lookup(String name) throws NamingException {
		return (NdsObject)ctx.lookup(parser.parse(getRDN(name)));
	}

/**
 * Same as lookup, but through lookupLink.
 */
private NdsObject lookupLink(String name) throws NamingException {
		return (NdsObject)ctx.lookupLink(parser.parse(getRDN(name)));
	}
	
/**
 * REPLACE passes are split into removals and additions inside setAttribute.
 */
private void modifyAttribute(ObjectEntry oe, ObjectAttribute oAttr) throws SPIException {
		setAttribute(oe, oAttr, DirContext.REPLACE_ATTRIBUTE);
	}
    
private synchronized void setAuxiliaryAndMandatories(NSObject nso, Vector namingAttributesToAdd) throws SPIException {
		ModificationItem[] mods;
		// index of the first mandatory attribute in the modification array
		int addStartIndex = 1;

		// The parent's context is chosen so the object's full name cuts to its RDN.
		setInitialContext(nso.getObjectEntry().getParent());

		try {
			Name dn = parser.parse(getRDN(nsGetFullName(nso.getObjectEntry())));
			ObjectAttribute ocA = nso.getAttribute("Object Class");
			
			ObjectAttribute derefdvalsA = new ObjectAttribute(ocA.getAttributeDefinition());
			ObjectAttribute newValsA = new ObjectAttribute(ocA.getAttributeDefinition());
			
			// Splits the Object Class changes into added and removed class names.
			getModifiedAttributeValues(ocA, newValsA, derefdvalsA);
			ObjectAttribute derefdvals = derefdvalsA;
			ObjectAttribute newVals = newValsA;

			// One modifyAttributes call carries everything: mods[0] adds the new classes, mods[1]
			// removes old ones only when there are both additions and removals, then one ADD per
			// mandatory attribute. With two mandatory attributes that is [addOC, removeOC, m1, m2]
			// or [addOC, m1, m2].
			if (newVals.getComponentCount() > 0 && derefdvals.getComponentCount() > 0) {
				addStartIndex = 2;
				mods = new ModificationItem[addStartIndex + namingAttributesToAdd.size()];
				Attribute jRefOC = convertToJndiAttribute(derefdvals);
				mods[1] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, jRefOC);

			} else {
				mods = new ModificationItem[addStartIndex + namingAttributesToAdd.size()];
			}

			Attribute jNewOC = convertToJndiAttribute(newVals);
			mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, jNewOC);

			// Change tracking is cleared before modifyAttributes runs, so if that call throws,
			// these values are no longer marked as pending.
			ocA.clearAddedAttributeValues();
			ocA.clearDeletedAttributeValues();
			ocA.resetBeginingAttributeValues();

			nso.clearModifiedAttribute(ocA.getName());
		 
			for(int i=0; i < namingAttributesToAdd.size(); i++) {
				ObjectAttribute mandOA = nso.getAttribute((String)namingAttributesToAdd.elementAt(i));
				Attribute mandAttr = convertToJndiAttribute(mandOA);
				mods[addStartIndex + i] = new ModificationItem(DirContext.ADD_ATTRIBUTE, mandAttr);

				// Have to -clear the now added mands because we have added them
				mandOA.clearAddedAttributeValues();
				mandOA.clearDeletedAttributeValues();
				mandOA.resetBeginingAttributeValues();

				nso.clearAddedAttribute(mandOA.getName());
			}

			((DirContext)ctx).modifyAttributes(dn, mods);

        } catch (NamingException ne) {
            throw resolveSPIException(ne, "");
        }
	}
	
private synchronized void setAttribute(ObjectEntry oe, ObjectAttribute oAttr, int attributeModType)  throws SPIException {

		ModificationItem[] mods = new ModificationItem[1];

		setInitialContext(oe.getParent());

		try {
			Name dn = parser.parse(getRDN(nsGetFullName(oe)));

			// REPLACE first splits the changes and returns at once when nothing was added, removed
			// or changed.
			if (attributeModType == DirContext.REPLACE_ATTRIBUTE) {

				ObjectAttribute derefdvals = new ObjectAttribute(oAttr.getAttributeDefinition());
				ObjectAttribute newVals = new ObjectAttribute(oAttr.getAttributeDefinition());
			
				getModifiedAttributeValues(oAttr, newVals, derefdvals);

				// If all the old values and new values are 0 then this was a value of
				// 0 to 0 so just return

				if (derefdvals.getComponentCount() == 0 && newVals.getComponentCount() == 0) return;

				// A single-valued attribute gets one REPLACE. A stream instead gets a REMOVE of
				// the stored stream read back from the directory, followed by an ADD, in the same
				// call.
				if (oAttr.getAttributeDefinition().isSingleValued()) {


					if (oAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
						Attribute oldAtt= getStreamAttribute(oe, oAttr.getName());
						mods = new ModificationItem[2];
						mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, oldAtt);
						Attribute newAtt = convertToJndiAttribute(newVals);
						mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, newAtt);
					} else {
						Attribute jNewOC = convertToJndiAttribute(newVals);
						mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, jNewOC);

					}
			
    	            ((DirContext)ctx).modifyAttributes(dn, mods);

					return;
				} else {
					
					ClassDefinition cd = null;
					Enumeration eDel = derefdvals.getValueComponents();
					Enumeration eAdd = newVals.getValueComponents();
				
					try {
						cd = getClassDefinition(oe, oe.getObjectType().getName());
					} catch(NamespaceException nse) {
						throw resolveSPIException(nse, "");
					}

					// Taken when the attribute is mandatory and its current component count equals
					// the number of values to remove.
					if(cd.isAttributeMandatory(oAttr.getName()) && oAttr.getComponentCount() == derefdvals.getComponentCount()) {
						// A mandatory attribute loses all its values: the last
						// removal is done together with the first add

						while (eDel.hasMoreElements()) {
							try {
								ObjectAttribute delAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
								delAttr.addComponent((ValueComponent)eDel.nextElement());
								Attribute oldAtt;

								if (oAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
									oldAtt = getStreamAttribute(oe, oAttr.getName());
								} else {
									oldAtt = convertToJndiAttribute(delAttr);
								}

								// Here the last removal is merged with the first added value.
								// Removals {a, b} and additions {c, d} give the calls REMOVE a,
								// REPLACE c, then ADD d.
								if (!(eDel.hasMoreElements())) {
									ObjectAttribute improveDelAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
									improveDelAttr.addComponent((ValueComponent)eAdd.nextElement());

									if (oAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
										mods = new ModificationItem[2];
										mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, oldAtt);
										Attribute newAtt = convertToJndiAttribute(improveDelAttr);
										mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, newAtt);

									} else {
										Attribute jNewOC = convertToJndiAttribute(improveDelAttr);
								
										mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, jNewOC);

									}
								} else {
									mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, oldAtt);
								}

								((DirContext)ctx).modifyAttributes(dn, mods);

							} catch (NamespaceException e) {
							}
						}

						// We have some more to add
						while (eAdd.hasMoreElements()) {
							try {
								ObjectAttribute improveDelAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
								improveDelAttr.addComponent((ValueComponent)eAdd.nextElement());

								Attribute newAtt = convertToJndiAttribute(improveDelAttr);
								mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, newAtt);
								((DirContext)ctx).modifyAttributes(dn, mods);
	
							} catch (NamespaceException e) {
							}
						}

					} else {
						// Otherwise every old value is removed in its own call, then every new
						// value is added in its own call. Removals {a} and additions {c, d} give
						// REMOVE a, ADD c, ADD d.
						while (eDel.hasMoreElements()) {
							try {
								ObjectAttribute delAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
								delAttr.addComponent((ValueComponent)eDel.nextElement());
								Attribute oldAtt;

								// A stream value is removed using the stored value read back by
								// name.
								if (oAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
									oldAtt = getStreamAttribute(oe, delAttr.getName());
								} else {
									oldAtt = convertToJndiAttribute(delAttr);
								}

								mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, oldAtt);
								((DirContext)ctx).modifyAttributes(dn, mods);

							} catch (NamespaceException e) {
							}
						}

						// We have some more to add
						while (eAdd.hasMoreElements()) {
							try {
								ObjectAttribute improveDelAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
								improveDelAttr.addComponent((ValueComponent)eAdd.nextElement());

								Attribute newAtt = convertToJndiAttribute(improveDelAttr);
								mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, newAtt);
								((DirContext)ctx).modifyAttributes(dn, mods);
	
							} catch (NamespaceException e) {
							}
						}
					}
				}
			} else {
			
				// ADD and REMOVE send one call per value. Only a REMOVE of a stream reads the
				// stored value back instead of converting it.
				Enumeration e = oAttr.getValueComponents();
				ModificationItem mods0[] = new ModificationItem[1];

					while (e.hasMoreElements()) {
					   // A NamespaceException for one value skips that value, and the loop goes
					   // on.
					   try {
							ObjectAttribute improveDelAttr = new ObjectAttribute(oAttr.getAttributeDefinition());
							improveDelAttr.addComponent((ValueComponent)e.nextElement());
							Attribute newAtt;
	
							if (oAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM && attributeModType == DirContext.REMOVE_ATTRIBUTE) {
								newAtt = getStreamAttribute(oe, improveDelAttr.getName());
							} else {
								newAtt = convertToJndiAttribute(improveDelAttr);
							}
	
							mods0[0] = new ModificationItem(attributeModType, newAtt);
							((DirContext)ctx).modifyAttributes(dn, mods0);

					   } catch (NamespaceException nse) {
					   }
				   }
			}

		} catch (NamingException ne) {
		    throw resolveSPIException(ne, "");
		}
	}

	/**
	 * Slot i holds the rights for property[i], or null when none came back for it.
	 */
	private NDSPropertyRights[] sortAttributeRightsArray(Hashtable att_order, String property[]) {
		
		NDSPropertyRights bucket0[] = new NDSPropertyRights[property.length];
		
		for (int i=0; i < property.length; i++) {

			bucket0[i] = (NDSPropertyRights)att_order.get(property[i]);
		}

		return bucket0;
	}
		
	/**
	 * Null slots are skipped. Names are matched exactly as Hashtable keys, so a name that differs
	 * only in case gives null.
	 */
	private ObjectAttribute[] sortAttributeArray(ObjectAttribute oa[], String property[]) {
			
			Hashtable att_order = new Hashtable(oa.length);
			ObjectAttribute bucket0[] = new ObjectAttribute[property.length];
			
			for (int i=0; i < oa.length; i++) {
				if (oa[i] != null) att_order.put(oa[i].getName(), oa[i]);
			}
		
			for (int i=0; i < property.length; i++) {
					bucket0[i] = (ObjectAttribute)att_order.get(property[i]);
			}
	
			return bucket0;
	}
	
	private void stuffACLValues(NSObject nso, NDSObjectAttribute newACLs) throws NamespaceException {
			NDSObjectAttribute oldACLs = (NDSObjectAttribute)nso.getAttribute(newACLs.getName());
			
			Enumeration oldACL_values = oldACLs.getValueComponents();
			Enumeration acl_values = newACLs.getValueComponents();


			while (acl_values.hasMoreElements()) {

				boolean replacedEntry = false;

				ValueList vl = (ValueList)acl_values.nextElement();
				ObjectACLFacade oaclF = (ObjectACLFacade)vl.createFacade();

				ObjectACLFacade oaclFOld=null;

				Enumeration old_a = oldACLs.getValueComponents();
			
				while(old_a.hasMoreElements()) {
					ValueList vlOld = (ValueList)old_a.nextElement();
					oaclFOld = (ObjectACLFacade)vlOld.createFacade();
					
					// Compares old values with the same protected attribute and subject, ignoring
					// case; a value with equal privileges is left alone.
					if (oaclF.getProtectedAttrName().equalsIgnoreCase(oaclFOld.getProtectedAttrName()) 
 					    && oaclF.getSubjectName().equalsIgnoreCase(oaclFOld.getSubjectName())) {
						// For example, new privileges 0x43 against old 0x41 both have 0x40 set, so
						// the old value is replaced; new 0x03 against old 0x41 is not replaced.
						long oldActualRights = oaclF.getPrivileges();
						long compareTo = oaclFOld.getPrivileges();
						
						if (oldActualRights != compareTo) {
							
							// replace only when both agree on the 0x40 privilege bit
							if ((oldActualRights & 0x40L) != 0 && (compareTo & 0x40L) != 0) {
								oldACLs.replaceComponent(vlOld, vl);
								replacedEntry = true;
							} else if ((oldActualRights & 0x40L) == 0
										&& (compareTo & 0x40L) == 0) {
								oldACLs.replaceComponent(vlOld, vl);
								replacedEntry = true;
							}
						}
					}
				}				

				// A value that was neither replaced nor already present is added only when fewer
				// than two old values share the protected attribute and subject of oaclFOld, the
				// last old value compared.
				if (!replacedEntry 
								&& !(oldACLs.contains(vl))) {
					
					int aclCount = getACLSimilarValueCount(oldACLs, oaclFOld);

					if (aclCount < 2) oldACLs.addComponent(vl);
				}
			}
		}
		
	/**
	 * Counts the values of oa that have the same protected attribute and subject as oaclFOld,
	 * ignoring case.
	 */
	private int getACLSimilarValueCount(NDSObjectAttribute oa, ObjectACLFacade oaclFOld) {
			ObjectACLFacade oaclF;
			int count = 0;
			Enumeration old_a = oa.getValueComponents();

			while(old_a.hasMoreElements()) {
				ValueList vlOld = (ValueList)old_a.nextElement();
				oaclF = (ObjectACLFacade)vlOld.createFacade();
				
				if (oaclF.getProtectedAttrName().equalsIgnoreCase(oaclFOld.getProtectedAttrName()) 
						     && oaclF.getSubjectName().equalsIgnoreCase(oaclFOld.getSubjectName())) {
							count++;
					}
			}			

			return count;
	}

	private void stuffNSObjectWithAttributeChanges(NSObject existingNSO, NSObject modObject, String[] attsToChange) throws SPIException {
		
		for (int i=0; i < attsToChange.length; i++) {
			String attName = attsToChange[i];
			NDSObjectAttribute nsoAttr = (NDSObjectAttribute)existingNSO.getAttribute(attName);
			NDSObjectAttribute modAttr = (NDSObjectAttribute)modObject.getAttribute(attName);

			try {
				// An attribute the object lacks is added whole from the MOD object.
				if (nsoAttr == null) {
					existingNSO.addAttribute(modAttr);

				} else {
					// Naming attributes only gain values; they are never replaced.
					if (existingNSO.isNamedBy(attName)) {

						modifyNamingAttrib(existingNSO, modObject, attName);

					} else if (nsoAttr.getAttributeDefinition().isSingleValued() 
						|| behavesLikeSingleValued (attName)) {

						// If the MOD attribute has values the object lacks, those values replace
						// all of the object's values; if it has none, the object keeps what it
						// has. Existing {a} with MOD {a, b} gives {b}, while MOD {a} changes
						// nothing.
						ObjectAttribute valuesToAdd 
							= getAttributeDifferences(nsoAttr, modAttr);
					
						Enumeration ee = valuesToAdd.getValueComponents();

						if (ee.hasMoreElements()) {
							nsoAttr.removeAllComponents();
						
							while (ee.hasMoreElements()) {
								nsoAttr.addComponent((ValueComponent)ee.nextElement());
							}
						}

					} else if (attName.equalsIgnoreCase("ACL")) { 
						
						// ACL values merge through stuffACLValues.
						stuffACLValues(existingNSO, modAttr);
						
					} else {
						// Other multi-valued attributes gain every MOD value.
						appendValues(existingNSO, modAttr);
					}
				}
			} catch (NamespaceException nse) {
				throw resolveSPIException(nse, "");
			}
		}
	}

	/**
	 * Adds each value of the MOD attribute to the object's attribute unless it equals the MOD
	 * object's entry name, ignoring case. Existing values stay, and failed additions are ignored.
	 */
	private void modifyNamingAttrib(NSObject oldnso, NSObject nso, String attName) {

		NDSObjectAttribute oAttr = (NDSObjectAttribute)oldnso.getAttribute(attName);
		NDSObjectAttribute nAttr = (NDSObjectAttribute)nso.getAttribute(attName);

		String oldEntryName = oldnso.getObjectEntry().getName();
		String newEntryName = nso.getObjectEntry().getName();

		Enumeration vc = oAttr.getValueComponents();
		Vector oldRDNs = new Vector(10,10);

		while (vc.hasMoreElements()) {
			ValueComponent oldAttr = (ValueComponent)vc.nextElement();
			oldRDNs.addElement(oldAttr);
		}

		Enumeration newRDNs = nAttr.getValueComponents();

		while (newRDNs.hasMoreElements()) {
			ValueComponent newAttr = (ValueComponent)newRDNs.nextElement();
			// values equal to the entry name are not added
			if (!(newEntryName.equalsIgnoreCase(newAttr.toString()))) {
				try {
					oAttr.addComponent(newAttr);
				} catch (NamespaceException ne) {
				}
			}
		}
	}


	/**
	 * A single-valued attribute is left unchanged. For others, every MOD value is added to the
	 * object's attribute of the same name.
	 */
	private void appendValues(NSObject oldACLNSO, NDSObjectAttribute modACL) throws NamespaceException {

		if (!modACL.getAttributeDefinition().isSingleValued()) {

			NDSObjectAttribute oldACL 
				= (NDSObjectAttribute)oldACLNSO.getAttribute(modACL.getName());

			Enumeration ee = modACL.getValueComponents();		

			while (ee.hasMoreElements()) {
				oldACL.addComponent((ValueComponent)ee.nextElement());
			}	
		}		
	}

	/**
	 * Reads one attribute in raw JNDI form using the current context, which the caller must have
	 * set. Returns null when the attribute is absent or the read fails.
	 */
	private Attribute getStreamAttribute(ObjectEntry oe, String id) {
		String nodeName = getUnrootedName(oe);
        String[] atts = new String[1];
 		atts[0] = id;
		Attributes attrs = null;
		Attribute oa = null;

		try {
			attrs = getAttributeSet(nsGetFullName(oe), atts); 
			
			if (attrs != null) {
				oa = attrs.get(id);
			}

        } catch (NamingException ne) {
        }

		return oa;
	}

	/**
	 * Holds the entry and attribute definition, so the stream value is fetched only when
	 * getInputStream is called, not when getAttributes builds the attribute.
	 */
	private final class NDSStreamFactory implements InputStreamFactory {
		private ObjectEntry oe;
		private AttributeDefinition ad;

		public NDSStreamFactory(ObjectEntry oe, AttributeDefinition ad) {
			super();
			this.oe = oe;
			this.ad = ad;
		}

		public InputStream getInputStream() 
			throws SPIException, IOException {
			return getInputStream(oe, ad);	
		}

		private InputStream getInputStream(ObjectEntry oe, AttributeDefinition ad) 
		throws SPIException {

			String name = ad.getName();
			String nodeName = getUnrootedName(oe);
			Attributes attrs = null;

			try {
		
				String[] atts = new String[1];
				// The context is set on the parent at each call, because other calls may have
				// moved it since the factory was made.
				setInitialContext(oe.getParent());
				atts[0] = name;
				attrs = getAttributeSet(nsGetFullName(oe), atts);
			
				if (attrs != null) {
    				Attribute att = attrs.get(atts[0]);
			
					if (att != null) {
						Enumeration ne = att.getAll();			
					   
						if (ne != null) {
							if (ne.hasMoreElements()) {
								NdsStream nS = (NdsStream)ne.nextElement();
								// Only the first stream value is returned; the method returns null
								// when the attribute or its values are missing.
								return nS.getInputStream();
							}
						}
					}
				}	
			} catch (NamingException ne) {
				throw resolveSPIException(ne, "");
			}

			return null;
		}
	}


    /**
     * Reads all child containers in the constructor. For each container class name, in collator
     * order, it lists the children of that class, sorts them with LessString over their
     * upper-cased names, and appends them, so the result is grouped by class. The enumeration then
     * walks that vector.
     */
    private final class ContainerObjectEntryEnumeration  
        implements ObjectEntryEnumeration {

		private ObjectEntry parentEntry;
		private Enumeration enum0;

		public ContainerObjectEntryEnumeration(ObjectEntry oe, ResultModifier rmodifier) throws SPIException  {
			Vector v = new Vector(10,10);

			parentEntry = oe;

		    setInitialContext(oe);

		    DList names = getTheContainers();
		    
		    try {
				NdsObject ndso = lookup(nsGetFullName(oe));
				for (int i=0; i< names.size(); i++) {

					// children of this class, keyed by upper case name
					HashMap rdnList = new HashMap();

			    	// The class name is passed as the second argument of list.
			    	enum0 = ndso.list("", (String)names.at(i), null);

					while (enum0.hasMoreElements()) {
						ObjectEntry newOE = crackTheEntry(enum0);
						rdnList.add(newOE.getName().toUpperCase(), newOE );
					}

					Range r = Sorting.iterSort(rdnList, new LessString());
					while(((Enumeration)r.begin).hasMoreElements()) {
						v.addElement(((Pair)((Enumeration)r.begin).nextElement()).second);
					}
				}
				
				// enum0 first holds each class's listing and ends up holding the finished vector.
				enum0=v.elements();
            
				return;
			} catch (NamingException ne) {
				throw resolveSPIException(ne, "");
			}
        }
        
        public boolean hasMoreElements() {
            return enum0.hasMoreElements();
        }
            
        public Object nextElement() {
            return next();
        }
            
        public ObjectEntry next(){
            if (enum0.hasMoreElements()) {
                return (ObjectEntry)enum0.nextElement();
            } 
			
			throw new NoSuchElementException();
        }

        /**
         * Builds an entry from the next listed item. An item that is not an NdsNameClassPair, or
         * whose base class has no object type, gives UnexpectedErrorException.
         */
        private ObjectEntry crackTheEntry(Enumeration ne) {
	    	String oName;
		    String  baseClass;					                   
			int flags;
		
			Object obj = ne.nextElement();
		
			if(obj instanceof NdsNameClassPair) {
	        	oName = (((NdsNameClassPair)obj).getName());
		        baseClass = ((NdsNameClassPair)obj).getObjectInfo().getBaseClass();
				flags = ((NdsNameClassPair)obj).getObjectInfo().getObjectFlags();
		
		        try {
		        	ObjectType ot = ((Schema)currentSchema).getObjectType(baseClass);
		       		ObjectEntry oe = new ObjectEntry(oName, ot, parentEntry, flags);
		        	return oe; 
		        }
			    catch ( SPIException ne0 ) {
			    }
			}
			throw new UnexpectedErrorException();
        }

        /**
         * The list is sorted with the default locale's Collator, which sets the group order of the
         * enumeration.
         */
        private DList getTheContainers() throws SPIException {
			DList l = new DList();
			ClassDefinition cdef[]  = getSchemaDefinition(parentEntry).getEffectiveClasses(parentEntry.getObjectType().getName());

			for (int i=0; i < cdef.length; i++) {
				if (cdef[i].isContainer()) l.add(cdef[i].getName());
			}

			// Add ones that are not marked container but are containers
			l.add("Volume");
			l.add("NCP Server");
			

    		// want to sort this
			Collator col = Collator.getInstance();
			Sorting.sort(l, new LessCollator(col));

			return l;
		}
	}

	/**
	 * Two-level cache: by parent entry name, then by ResultModifier, with ResultModifier("") used
	 * when the modifier is null.
	 */
	private final class EnumerationCache {

		private Hashtable parentObjectLookupTable = new Hashtable(10, 10.0f);
		
		public synchronized void put(ObjectEntry parent, ResultModifier rmod, ObjectEntryEnumeration ene) {
			Hashtable enumLookupTable;

			if (parentObjectLookupTable.containsKey(parent.getName())) {
				enumLookupTable = (Hashtable)parentObjectLookupTable.get(parent.getName());
			} 

			else {
				enumLookupTable = new Hashtable(10, 10.0f);
				parentObjectLookupTable.put(parent.getName(), enumLookupTable);
			}

			if (rmod == null) rmod = new ResultModifier("");

			enumLookupTable.put(rmod, ene);
		}

		public ObjectEntryEnumeration get(ObjectEntry parent, ResultModifier rmod) {
			ObjectEntryEnumeration retObj = null;

			if (rmod == null) rmod = new ResultModifier("");

			retObj = getCacheObject(parent, rmod);
	
			return retObj;
		}

		public synchronized void freeDetails(ObjectEntry oe) {
			
			if (parentObjectLookupTable.containsKey(oe.getName())) {
				parentObjectLookupTable.remove(oe.getName());
			}
		}

		public synchronized void freeDetails(ObjectEntry oe, ResultModifier rmod) {
			
			if (parentObjectLookupTable.containsKey(oe.getName())) {
				Hashtable rMObjectLookupTable = (Hashtable)parentObjectLookupTable.get(oe.getName());
				if (rmod == null) rmod = new ResultModifier("");
				rMObjectLookupTable.remove(rmod);
			}
		}

		/**
		 * Searches the tables of all parents for the modifier, not only the requested parent's
		 * table. A hit under another parent is also filed under the requested parent when that
		 * parent has no table yet. With an enumeration cached under A for modifier m, get(B, m)
		 * returns A's enumeration and files it under B.
		 */
		private ObjectEntryEnumeration getCacheObject(ObjectEntry parent, ResultModifier rmod) {
            ObjectEntryEnumeration ne = null;
			Enumeration ettables = parentObjectLookupTable.elements();
			while (ettables.hasMoreElements()) {
				Hashtable rmtables = (Hashtable)ettables.nextElement();
				if (rmod == null) rmod = new ResultModifier("");
				if (rmtables.containsKey(rmod)) {
					ne = (ObjectEntryEnumeration)rmtables.get(rmod);
					// only put it back if the parent of the request is not in the cache.
					if (parentObjectLookupTable.containsKey(parent.getName())) break;
					put(parent, rmod, ne);
					break;
				}
			}

			return ne;
		}
	}

/**
 * Any shell cache invalidation empties every static cache.
 */
private class RefreshTreesListener implements  InvalidateCacheListener {

		public void invalidateCache(InvalidateCacheEvent ic) {
			refreshInitialCachedEntries();
			
		}
	}

	/**
	 * Reads the whole source enumeration in the constructor and orders the entries by type name,
	 * then by entry name, both with LessString.
	 */
	private final class SortEnumeration implements ObjectEntryEnumeration{

        Enumeration enum0;

        public SortEnumeration(ObjectEntryEnumeration cenum){
			enum0 = sortByBaseClassThenName(cenum);
        }
        
        public boolean hasMoreElements() {
            return enum0.hasMoreElements();
        }
        public ObjectEntry next(){
            return (ObjectEntry)enum0.nextElement();
        }
        public Object nextElement(){
            return enum0.nextElement();
        }


        private Enumeration sortByBaseClassThenName(ObjectEntryEnumeration cenum){
			ObjectEntry cOE;
			HashMap om = new HashMap(new LessString());
					
			int rCount=0;
			while(((Enumeration)cenum).hasMoreElements()) {
				HashMap oom;
				cOE = (ObjectEntry)((Enumeration)cenum).nextElement();
				String gotItem = cOE.getName();
				String baseClass = cOE.getObjectType().getName();

				if ((oom = (HashMap) om.get(baseClass)) == null) {
					oom = new HashMap(new LessString());
					om.add(baseClass, oom);
				}	
				oom.add(gotItem, cOE);

				rCount++;
			}

			// The outer sort is by type name and the inner sort by entry name.
			Range r = Sorting.iterSort(om, new LessString());

			Vector v = new Vector(rCount);

			while (((Enumeration)r.begin).hasMoreElements()) {

				Range r1 = Sorting.iterSort(((HashMap)((Pair)((Enumeration)r.begin).nextElement()).second), new LessString());
					while(((Enumeration)r1.begin).hasMoreElements()) {
						v.addElement(((Pair)((Enumeration)r1.begin).nextElement()).second);
					}
		   }

			return v.elements();
		}
    }	



	/**
	 * Small manual run: it builds the namespace without initSnapin, resolves a tree root and an
	 * entry below it, and reads the entry's details and class definitions; any exception is
	 * printed.
	 */
	public static void main(String[] args) {

		try {
			AdminNamespace ldap = new NDSNamespaceImpl();			

			ObjectEntry root = ldap.getObjectEntry("SAMPLE_TREE/");
			ObjectEntry cachedOE = ldap.getObjectEntry(root, "jsmith.staff.acme");
			NSObject nso = ldap.getDetails(cachedOE);

			ClassDefinition[] cdef = nso.getClassDefinitions();
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
