package com.novell.application.install.util;

import com.novell.application.install.PanelManager;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsRights;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

/**
 * This class provides an interface for common authentication activities used
 * by installations. The class interfaces with NDS/Netware/AppServ authentication
 * libraries, in order to abstract those technologies away from an installation.
 * <p> The steps for using this class are:
 * <ul>
 * <li>Create a new instance of this class once.
 * <li>Set behaviour flags if desired. The settings of these flags will affect
 * the way this class functions. For instance, the "promptFlag" flag tells whether
 * this class will automatically pop up a login gui if it cannot find
 * an appropriate authentication session. See the other setXXX() functions for
 * a description of the other user settable flags.
 * <li>If needed, call one of this class' setXXX methods. Using set methods is useful
 * when you want to force the use of a particular domain name, user name, etc.
 * </ul>
 * After the data is set, you should call the establishAuthentication() or
 * checkAuthentication() method. After you call this method, you can call
 * getServerName(), getTreeName(), getUserName(), getUserContext(),
 * getDomainType() to get the domain and user information. Sessions that were
 * established successfully are kept in a session table and reused by later
 * calls to establishAuthentication().
 * <p> You can check for specific rights using the getNDSRights or
 * getFileRights methods.
 * <p> Here are the public methods:
 * <ul>
 * <li>AuthenticationSession() - Constructor
 * <li>allowEditContext() - Back end for checkbox
 * <li>allowEditDomainType() - Back end for checkbox
 * <li>allowEditServerName() - Back end for checkbox
 * <li>allowEditTreeName() - Back end for checkbox
 * <li>allowEditUserName() - Back end for checkbox
 * <li>checkAuthentication() - Check status of login on domain
 * <li>checkAuthentication(String domainName) - Check status of login to specific domain
 * <li>clone() - Override of Object.
 * <li>concatUserContext(String, String) - Utility function that concats user and context,
 *     with or without "." on either end.
 * <li>establishAuthentication() - Establish valid session
 * <li>establishAuthentication(boolean promptFlag) - Establish valid session, override promptFlag
 * <li>forceAuthentication() - Getter for flag.
 * <li>getConnectionType(String serverName) - Returns the connection type of a server
 * <li>getDomainAddress() - Getter
 * <li>getDomainAddressType() - Getter
 * <li>getDomainType() - Getter
 * <li>getFileRights(String path) - Returns file rights
 * <li>getLoginDescription() - Getter
 * <li>getNDSRights(String objectName) - Returns rights the user has to the object
 * <li>getPassword() - Getter
 * <li>getServerName() - Getter
 * <li>getSession(String domainName) - Getter
 * <li>getTreeName() - Getter
 * <li>getUserContext() - Getter
 * <li>getUserName() - Getter
 * <li>promptFlag() - Getter
 * <li>reset() - Resets all public object data
 * <li>setAllowEditContext(boolean) - Setter
 * <li>setAllowEditDomainType(boolean) - Setter
 * <li>setAllowEditServerName(boolean) - Setter
 * <li>setAllowEditTreeName(boolean) - Setter
 * <li>setAllowEditUserName(boolean) - Setter
 * <li>setDomainAddress(String) - Setter
 * <li>setDomainAddressType(String) - Setter
 * <li>setDomainType(int) - Setter
 * <li>setForceAuthentication(boolean) - Setter
 * <li>setLoginDescription(String) - Setter
 * <li>setPassword(String) - Setter
 * <li>setPromptFlag(boolean) - Setter
 * <li>setServerName(String) - Setter
 * <li>setTreeName(String) - Setter
 * <li>setUserContext(String) - Setter
 * <li>setUserName(String) - Setter
 * <li>terminateAuthentication() - Logout from current domain
 * <li>terminateAuthentication(String domainName) - Logout from specific domain
 * </ul>
 * A sample code that establishes authentication on an NDS tree
 * follows:
 * <p>
 * <PRE>
 * AuthenticationSession session = new AuthenticationSession();
 *
 * // Set some parameters
 * session.setAllowEditDomainType( false );
 * session.setAllowEditServerName( false );
 * session.setDomainType( AuthenticationSession.NDS );
 * session.setLoginDescription( "Passwords required");
 *
 * // establish authentication
 * boolean authenticated = session.establishAuthentication();
 * </PRE>
 */
public class AuthenticationSession implements Cloneable
{
	/* Constant. used for setDomainType method */
	public static final int UNKNOWN_TYPE = 0;
	/* Constant. used for setDomainType method */
	public static final int NDS = 1;
	public static final int BINDERY = 2;
	private static final String sUNKNOWN_TYPE = "UNKNOWN";
	private static final String sNDS = "TREE";
	private static final String sBINDERY = "SERVER";
	public static final String IPX = "IPX";
	public static final String TCP = "TCP";
	public static final String UDP = "UDP";
	/**
	 * The DS_ and FS_ values are single bits, to be combined and tested against the int returned
	 * by getNDSRights and getFileRights.
	 */
	public static final int DS_NONE                = 0;
    public static final int DS_ENTRY_BROWSE        = 1;
    public static final int DS_ENTRY_ADD           = 2;
    public static final int DS_ENTRY_DELETE        = 4;
    public static final int DS_ENTRY_RENAME        = 8;
    public static final int DS_ENTRY_SUPERVISOR    = 16;
    public static final int DS_ENTRY_INHERIT_CTL   = 64;

    public static final int FS_NONE           = 0;
    public static final int FS_READ           = 1;
    public static final int FS_WRITE          = 2;
    public static final int FS_OLD_OPEN       = 4;
    public static final int FS_CREATE         = 8;
    public static final int FS_DELETE         = 16;
    public static final int FS_OWNERSHIP      = 32;
    public static final int FS_SEARCH         = 64;
    public static final int FS_MODIFY         = 128;
    public static final int FS_SUPERVISOR     = 256;
    /**
     * 251 is READ|WRITE|CREATE|DELETE|OWNERSHIP|SEARCH|MODIFY (1+2+8+16+32+64+128). It leaves out
     * FS_OLD_OPEN (4) and FS_SUPERVISOR (256).
     */
    public static final int FS_ALL            = 251;

	/**
	 * This table is static, so it is shared by every instance. Sessions added by one object are
	 * found by the others.
	 */
	private static Vector sessionTable = new Vector();

	private String iTreeName = null;
	private String iServerName = null;
	private int iDomainType = UNKNOWN_TYPE;
	private String iDomainAddressType = null;
	private String iDomainAddress = null;
	private String iUserName = null;
	private String iUserContext = null;
	private String iPassword = null;
	private boolean iPromptFlag = true;
	private boolean iForceAuthentication = false;
	private String iLoginDescription = null;
	private boolean iAllowEditTreeName = true;
	private boolean iAllowEditContext = true;
	private boolean iAllowEditUserName = true;
	private boolean iAllowEditDomainType = true;
	private boolean iAllowEditServerName = true;

	PropertiesMsgFile mf = new PropertiesMsgFile();
	InstallLog log;

	/**
	 * Constructor
	 */
	public AuthenticationSession()
	{
		// reset() sets every field to its default value: prompt on, force off, all edit flags on,
		// type UNKNOWN_TYPE.
		reset();
	}

	/**
	 * Adds current session data to session table.
	 * @param a session object; if null, nothing is added
	 */
	private void addSession(AuthenticationSession data)
	{
		if (data == null)
			return;
		AuthenticationSession temp = null;
		try
		{
			// The table gets a copy of this object, so later changes to this object do not change
			// the stored entry.
			temp = (AuthenticationSession)this.clone();
		}
		catch(CloneNotSupportedException e)
		{
		}
		sessionTable.addElement(temp);
		return;
	}

	/**
	 * Getter for context checkbox in the gui. Only matters if gui is displayed.
	 * @return gui status
	 */
	public boolean allowEditContext()
	{
		return iAllowEditContext;
	}

	/**
	 * Getter for domain type checkbox in the gui. Only matters if gui is displayed.
	 * @return gui status
	 */
	public boolean allowEditDomainType()
	{
		return iAllowEditDomainType;
	}

	/**
	 * Getter for server name checkbox in the gui. Only matters if gui is displayed.
	 * @return gui status
	 */
	public boolean allowEditServerName()
	{
		return iAllowEditServerName;
	}

	/**
	 * Getter for tree name checkbox in the gui. Only matters if gui is displayed.
	 * @return gui status
	 */
	public boolean allowEditTreeName()
	{
		return iAllowEditTreeName;
	}

	/**
	 * Getter for user name checkbox in the gui. Only matters if gui is displayed.
	 * @return gui status
	 */
	public boolean allowEditUserName()
	{
		return iAllowEditUserName;
	}

	/**
	 * Checks state of authentication on the domain specified by getDomainName().
	 * @return whether session is authenticated
	 */
	public boolean checkAuthentication()
	{
		String domainName = getDomainName();
		if (isEmpty(domainName))
		{
			// Nothing we can do without a domain name
			return false;
		}
		return checkAuthentication(domainName);
	}

	/**
	 * Checks state of authentication on the domain specified by domainName.
	 * @param domainName - name of domain
	 * @return whether session is authenticated
	 */
	public boolean checkAuthentication(String domainName)
	{
		return checkAuthentication(domainName, false);
	}

	/**
	 * Checks state of authentication on the domain specified by domainName.
	 * Unless onlyCheckNsiAuth is set, the domain status known to
	 * NSIFileLocationImpl is checked first. Otherwise NSIAuthenticator is asked.
	 * If authenticated, the user name and context of the authenticated user
	 * are filled into this object.
	 * @param domainName - name of domain
	 * @param onlyCheckNsiAuth - if true, skip the domain status check and only
	 * ask NSIAuthenticator.
	 * @return whether session is authenticated
	 */
	public boolean checkAuthentication(String domainName, boolean onlyCheckNsiAuth)
	{
		if (isEmpty(domainName))
		{
			// Nothing we can do without a domain name
			return false;
		}

		// The domain status is asked first unless onlyCheckNsiAuth is set. A false status, or an
		// unknown domain, falls through to NSIAuthenticator.
		if (!onlyCheckNsiAuth && NSIFileLocationImpl.getDomain(domainName))
		{
			boolean status = NSIFileLocationImpl.getDomainValue(domainName);
			writeLog("AuthenticationSession.checkAuthentication: domain " + domainName + ", status " + status);
			if (status)
			{
				status = existingSession(domainName);	// Fills in data if successful
				writeLog("AuthenticationSession.checkAuthentication: domain " + domainName + ", session status " + status);
				// Returns true whenever the domain status is true, even when existingSession found
				// no usable entry in the session table. The member fields are only filled in if it
				// did find one.
				return true;
			}
		}

		boolean status = NSIAuthenticator.isAuthenticated(domainName);
		writeLog("AuthenticationSession.checkAuthentication: NSIAuth is authenticated " + status);
		if (status)
		{
			boolean sessionStatus = existingSession(domainName);	// Fills in data if successful
			writeLog("AuthenticationSession.checkAuthentication: domain " + domainName + ", NSIAuth session status " + sessionStatus);
		}
		String userName = NSIAuthenticator.getLastIsAuthenticatedUserName();
		if (status && userName != null)
		{
			String u = null;
			String n = null;
			// The name is split at the first dot. For example "admin.ou.o" gives user "admin" and
			// context "ou.o", and the domain is taken as a tree. A name without a dot is taken as
			// a bindery user on a server.
			int index = userName.indexOf(".");
			if (index != -1)
			{
				// Assume this means it is a tree
				u = userName.substring(0, index);
				n = userName.substring(index + 1);
			}
			else
				u = userName;
			// A null or empty context counts as equal to a missing one, so a bindery user with no
			// context still matches.
			if (iUserName != null &&
				stringEqualsIgnoreCaseAndNull(iUserName, u) &&
				stringEqualsIgnoreCaseAndNull(iUserContext, n))
			{
				// Information is up to date
			}
			else // Provide information in the display
			{
				iUserName = u;
				iUserContext = n;
				if (index != -1)
					this.iTreeName = domainName;
				else
					this.iServerName = domainName;
				writeLog("AuthenticationSession.checkAuthentication: domain " + domainName + ", user " + iUserName + ", context " + iUserContext);
			}
		}
		return status;
	}

	/**
	 * Clone method, used by other parts of the class. All data is copied
	 * into the new object.
	 * @return the new object
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		AuthenticationSession obj2 = (AuthenticationSession)super.clone();
		obj2.setTreeName(iTreeName);
		obj2.setServerName(iServerName);
		obj2.setDomainType(iDomainType);
		obj2.setDomainAddressType(iDomainAddressType);
		obj2.setDomainAddress(iDomainAddress);
		obj2.setUserName(iUserName);
		obj2.setUserContext(iUserContext);
		obj2.setPassword(iPassword);
		obj2.setPromptFlag(iPromptFlag);
		obj2.setForceAuthentication(iForceAuthentication);
		obj2.setLoginDescription(iLoginDescription);
		obj2.setAllowEditTreeName(iAllowEditTreeName);
		obj2.setAllowEditContext(iAllowEditContext);
		obj2.setAllowEditUserName(iAllowEditUserName);
		obj2.setAllowEditDomainType(iAllowEditDomainType);
		obj2.setAllowEditServerName(iAllowEditServerName);
		return obj2;
	}

	/**
	 * Concatenate user and context. Handle strings beginning and ending
	 * with dots properly.
	 * @param userName - user portion
	 * @param context - context portion
	 * @return concatenation of user and context
	 */
	public String concatUserContext(String userName, String context)
	{
		try
		{
			String temp = new String(userName);

			// ".admin.ou.o" is already a full name and comes back as "admin.ou.o". The context is
			// ignored in that case.
			if (temp.startsWith("."))
			{
				// User name is already in canonical name
				return temp.substring(1);
			}
			// User name is not in canonical form
			if (temp.endsWith("."))
				temp = temp.substring(0, temp.length() - 1);
			// "admin." with "ou.o" and "admin" with ".ou.o" both give "admin.ou.o". Exactly one
			// dot joins the two parts.
			if (context.startsWith("."))
				temp = temp + context;
			else
				temp = temp + "." +context;
			return temp;
		}
		catch(Exception e)
		{
			return userName;
		}
	}

	/**
	 * Pops up a login gui onto a frame
	 * @return whether the gui was completed. False if user cancelled.
	 */
	private boolean doLoginGui()
	{
		JFrame prompter = null;
		PanelManager pm = ToolKit.getDefaultToolKit().getPanelManager();
		if (pm != null)
			prompter = pm.getCurrentFrame();
		if (prompter == null)
		{
			prompter = new JFrame();
			Rectangle rect = prompter.getBounds();
			Dimension scrDim =
				Toolkit.getDefaultToolkit().getScreenSize();
			int X_POS = (scrDim.width - rect.width) / 2;
			int Y_POS = (scrDim.height - rect.height) / 2;
			prompter.setLocation(X_POS , Y_POS);
		}

        LoginUIDialog dlg = new LoginUIDialog(mf.getMessage(
            "AuthenticationSession.loginTitle"), prompter, this);
        // The dialog reports cancel as true when the user backed out, and that counts as not
        // authenticated.
        if (dlg.getCancel())
        	return false;
        return true;
	}

    static void endNSIAuthenticatorAccess()
    {
    	isBusy = false;
    }

	/**
	 * Returns whether current session is authenticated for the domain returned
	 * by getDomainName(). If no existing authenticated session is found, it
	 * calls the NSIAuthenticator.loginToDomain() method to log into the domain.
	 * <p>
	 * If the login fails and prompt flag is true, method displays a
	 * login gui onto the install panel. If the logon is successful, the user's
	 * session information is saved into the session table.
	 * @return whether a session is authenticated
	 */
	public boolean establishAuthentication()
	{
		// Get domain name and domain type
		String domainName = getDomainName();

		// An empty domain name skips the session lookup. The method can still get this far and
		// prompt when promptFlag is set.
		if (isEmpty(domainName))
			domainName = null;
		else
		{
			// Session will be valid if we found a session and the
			// checkAuthentication method returns something.
			if (existingSession(domainName))
			{
				// A session is reused only when it is both in the session table and confirmed live
				// by checkAuthentication. With forceAuthentication set, only NSIAuthenticator is
				// asked.
				if (checkAuthentication(domainName, iForceAuthentication))
				{
					// Found an existing, valid session
					writeLog("AuthenticationSession.establishAuthentication: We found an existing authenticated session. No login done.");
					return true;
				}
			}
		}
		boolean status = false;

		// If the user name is empty, take the admin id and its password
		// from CpData.

		if (isEmpty(iUserName))
		{
			// Get user's login
			String adminid = CpData.getData("adminID");
			// The password is looked up under the raw admin id, before a leading dot is added to
			// the user name.
			if (adminid != null)
			{
				// A leading "." marks a canonical name; otherwise make
				// the name canonical.
				if (adminid.startsWith("."))
					iUserName = adminid;
				else
				{
					iUserName = new String("." + adminid);
				}
				// The admin id stands for the whole name, so any context set earlier is dropped.
				iUserContext = null;

				String password = CpData.getData(adminid);
				if (password != null)
				{
					iPassword = password;
				}
			}
		}
		String loginUser = iUserName;
		// A login is attempted only when both a domain name and a user name are known. Otherwise
		// the method falls through to the prompt.
		if (domainName != null && iUserName != null)
		{
			// Handle context by attaching it to user name
			if (iDomainType == NDS)
			{
				if (isEmpty(iUserContext))
					iUserContext = null;
				else
					loginUser = concatUserContext(iUserName, iUserContext);
			}
			String domainType = null;
			// domainName is non-null only when getDomainName settled on NDS or BINDERY, so
			// domainType is always set by the time the login runs.
			if (iDomainType == BINDERY)
			{
				domainType = sBINDERY;
			}
			else if (iDomainType == NDS)
			{
				domainType = sNDS;
			}
			// The password argument is null so that the password is never written to the log.
			printData(domainType, domainName, iDomainAddress, iDomainAddressType, loginUser, null, iServerName);
			status = NSIAuthenticator.loginToDomain(domainType, domainName, iDomainAddress, iDomainAddressType, loginUser, iPassword, iServerName);
			writeLog("Login to domain returned " + status +
				", domainType " + domainType +
				", domainName " + domainName +
				", iDomainAddress " + iDomainAddress +
				", iDomainAddressType " + iDomainAddressType +
				", loginUser " + loginUser + 
				", iServerName " + iServerName +
				", iUserName " + iUserName + 
				", iUserContext " + iUserContext);
			if (status)
			{
				addSession(this);
				return true;
			}
			// The prompt is shown only after a failed login. A successful prompt is recorded in
			// the session table just like a direct login.
			if (iPromptFlag)
			{
				// Login failed; prompt for new data and record the
				// session if the user logs on successfully.
				status = doLoginGui();
				if (status)
					addSession(this);
			}
			return status;
		}
		// No domain or user to log in with; prompt if allowed.
		if (iPromptFlag)
		{
			status = doLoginGui();
			if (status)
				addSession(this);
			return status;
		}
		return status;
	}

	/**
	 * Same as establish authentication, except uses a specific promptFlag
	 * instead of this object's data. Further, uses the new promptFlag only
	 * for the life of this function. When method returns, promptFlag
	 * member variable reverts to its original value.
	 * @param promptFlag - calling programmer can use this to override the
	 *        promptFlag for just this process.
	 * @return whether a session is authenticated
	 */
	public boolean establishAuthentication(boolean promptFlag)
	{
		// The caller's flag is used only for this one call and the old value is put back
		// afterwards.
		boolean oldPromptFlag = iPromptFlag;
		iPromptFlag = promptFlag;
		boolean flag = establishAuthentication();
		iPromptFlag = oldPromptFlag;
		return flag;
	}

	/**
	 * Tells whether we have a previous session that is valid for the current
	 * instance of this class. The domain name of the current session is
	 * passed to this method. If there are sessions for that domain, we go
	 * through all of them looking for one that we can use. If we find one,
	 * we do the "validateSession" procedure on it. If it is valid,
	 * we stop looking and use the session to fill in members
	 * of the AuthenticationSession object.
	 * @param domainName - name of domain that we are looking for
	 * @return a flag telling if there is a valid session for the domain
	 */
	private boolean existingSession(String domainName)
	{
		if (isEmpty(domainName))
			return false;
		AuthenticationSession[] data = getSessions(domainName);
		if (data == null || data.length <= 0)
			return false;

		// Walks from the end of the list, so the session added most recently wins when several
		// match.
		for (int i = data.length - 1; i >= 0; i--)
		{
			// If this is a valid session, we're done.
			// If it is not valid, iterate through list to
			// look for one that is. If we don't find one,
			// return false.
			if (!validateSession(data[i]))
				continue;

			// The "data[i] variable has the valid session in
			// it. Fill in the members of our private vars.
			fillInData(data[i]);

			// If we got to here, we found a valid session.
            return true;
		}
		return false;
	}

	/**
	 * Fills in the class variables from the passed in session object.
	 * @param data - session object that has data we want to fill in with.
	 */
	private void fillInData(AuthenticationSession data)
	{
		if (data == null)
			return;
		iTreeName = data.getTreeName();
		iServerName = data.getServerName();
		iDomainType = data.getDomainType();
		iDomainAddressType = data.getDomainAddressType();
		iDomainAddress = data.getDomainAddress();
		iUserName = data.getUserName();
		iUserContext = data.getUserContext();
		iPassword = data.getPassword();
		iPromptFlag = data.promptFlag();
		iForceAuthentication = data.forceAuthentication();
		iLoginDescription = data.getLoginDescription();
		iAllowEditTreeName = data.allowEditTreeName();
		iAllowEditContext = data.allowEditContext();
		iAllowEditUserName = data.allowEditUserName();
		iAllowEditDomainType = data.allowEditDomainType();
		iAllowEditServerName = data.allowEditServerName();
		return;
	}

	/**
	 * Getter for "force authentication" flag. If true, establishAuthentication()
	 * skips the domain status check and relies only on NSIAuthenticator when
	 * checking an existing session.
	 * @return state of forceAuthentication flag
	 */
	public boolean forceAuthentication()
	{
		return iForceAuthentication;
	}

	/**
	 * Returns the connection type reported by NSIAuthenticator.
	 * @param serverName - name of server whose connection type needs looking up
	 * @return int indicated connection type
	 */
	public int getConnectionType(String serverName)
	{
		return NSIAuthenticator.getConnectionType(serverName);
	}

	/**
	 * Getter for domain address. May be null. This can be set by callers
	 * or by gui.
	 * @return current domain address
	 */
	public String getDomainAddress()
	{
		return iDomainAddress;
	}

	/**
	 * Getter for domain address type. Normally "IPX", "TCP", "UDP", or null.
	 * This can be set by callers or by gui.
	 * @return current domain address type
	 */
	public String getDomainAddressType()
	{
		return iDomainAddressType;
	}

	/**
	 * Returns domain name using information provided by values the user
	 * may have set. If the domain type is not set, it is derived from
	 * whether a tree or server name is present.
	 * @return the domain name
	 */
	private String getDomainName()
	{
		String domainName = null;

		// An unset type is derived from the names, and a tree name takes precedence over a server
		// name. This changes iDomainType as a side effect, so a later call sees the derived type.
		if (iDomainType != NDS && iDomainType != BINDERY)
		{
			if (iTreeName != null)
				iDomainType = NDS;
			else if (iServerName != null)
				iDomainType = BINDERY;
		}
		if (iDomainType == NDS)
			domainName = iTreeName;
		else if (iDomainType == BINDERY)
			domainName = iServerName;

		// Look up the tree name from the response file and the server
		// name from the host, and keep them.

		if (iDomainType == NDS && iTreeName == null)
		{
			iTreeName = getTreeFromResponseFile();
			domainName = iTreeName;
		}

		if (iServerName == null)
		{
			iServerName = getServer();
			if (iDomainType == BINDERY)
				domainName = iServerName;
		}
		return domainName;
	}

	/**
	 * Getter for domain type.
	 * @return current domain type
	 */
	public int getDomainType()
	{
		return iDomainType;
	}

	/**
	 * Returns the effective rights to the file.
	 * @param fileName - path of the file; backslashes are converted to slashes
	 * and a trailing slash is removed.
	 * @return file rights
	 */
	public int getFileRights(String fileName)
	{
		if (fileName == null)
			return 0;

		// Munge filename if necessary
		fileName = fileName.replace('\\', '/');
		if (fileName.endsWith("/"))
			fileName = fileName.substring(0, fileName.length() - 1);
		Hashtable hash = new Hashtable();
		hash.put(
			Context.INITIAL_CONTEXT_FACTORY,
			"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
		hash.put(Context.PROVIDER_URL, fileName);
		try
		{
			Context nf = new InitialContext(hash);
			Object obj = nf.lookup("");	// Should be a NetwareFile object
			// A return of 0 means no rights, a null name, a path that is not a NetWare file, or a
			// failed lookup. These cases cannot be told apart.
			if (!(obj instanceof NetwareFile))
			{
				// Not a NetWare file; no rights
				return 0;
			}
			NetwareFile nwf = (NetwareFile) obj;
			return nwf.getEffectiveRights().getRights();
		}
		catch (Exception e)
		{
			writeLog(e);
		}
		return 0;
	}

	/**
	 * Getter for login description. May be null. This can be set by calling
	 * callers.
	 * @return current login description
	 */
	public String getLoginDescription()
	{
		return iLoginDescription;
	}

	/**
	 * Gets the effective rights of the logged in user to an NDS object.
	 * @param objectName - object for effective rights lookup. A leading "." is removed.
	 * @return nds rights for the object
	 */
	public int getNDSRights(String objectName)
	{
		writeLog("AuthenticationSession.getNDSRights: tree " + 
			getTreeName() +
			", user " + iUserName + 
			", context " + iUserContext);

		// Without a tree or a user name there is nothing to look up, so 0 is returned.
		if (getTreeName() == null)
			return 0;

		if (iUserName == null)
			return 0;
		String userName = iUserName;
		if (!isEmpty(iUserContext))
			userName = concatUserContext(iUserName, iUserContext);

		// Both names go to the lookup without a leading dot, so "admin.ou.o" and ".admin.ou.o"
		// resolve the same way.
		if (userName != null && userName.startsWith("."))
			userName = userName.substring(1);
		if (objectName != null && objectName.startsWith("."))
			objectName = objectName.substring(1);

		Properties hash = new Properties();
		hash.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		hash.put(Context.PROVIDER_URL, getTreeName());
		try
		{
			Context ctx = new InitialDirContext(hash);
			writeLog("Doing lookup for user " + userName);
			NdsObject user = (NdsObject) ctx.lookup(userName);
			writeLog("Doing lookup for context = " + objectName);
			NdsObject mainObject = (NdsObject) ctx.lookup(objectName);
			writeLog("Getting rights");
			// These are the rights the looked-up user has to the object, not the rights of whoever
			// runs the lookup.
			NdsRights rights = mainObject.getObjectEffectiveRights(user);
			writeLog("Returning rights " + Integer.toHexString(rights.getRights()));
			return rights.getRights();
		}
		catch(Exception e)
		{
			writeLog(e);
		}
		return 0;
	}

	/**
	 * Getter for password. May be null. This can be set by callers
	 * or by gui.
	 * @return current password
	 */
	public String getPassword()
	{
		return iPassword;
	}

	/**
	 * Returns the name of the current server we are dealing with.
	 * Returns null if it cannot get the server's name.
	 * @return name of this server
	 */
	private String getServer()
	{
		NINativeRoutines cbc = new NINativeRoutines();
		String serverName = cbc.getHostName();
		// An empty host name is reported as null so that callers only need one check.
		if (isEmpty(serverName))
			serverName = null;
		return serverName;
	}

	/**
	 * Returns the NDS Server Context from the response file. Returns null if there
	 * isn't a response file, or if there is not a Server Context specified.
	 * @return domain server context
	 */
	private String getServerContextFromResponseFile()
	{
        String context = null;
		ToolKit toolkit = new ToolKit();
		ResponseFile resp = toolkit.getResponseFile();
		if (resp != null)
        {
            context = resp.getString("NWI:NDS", "Server Context");
       		// For example ".ou.o" is returned as "ou.o". A missing response file or key gives
       		// null.
       		if (context != null && context.startsWith("."))
				context = context.substring(1, context.length());
		}
        return context;
	}

	/**
	 * Returns the server context for the specified server. Returns null if method
	 * cannot find a server context. Access to NSIAuthenticator is synchronized
	 * with startNSIAuthenticatorAccess() and endNSIAuthenticatorAccess().
	 * @param serverName - name of server whose context we want.
	 * @return server context, if it is found
	 */
	static String getServerContextFromServerName(String serverName)
	{
        String temp = null;
        startNSIAuthenticatorAccess();
        String serverNameVar = NSIAuthenticator.getServerNameVariable();
        String treeNameVar = NSIAuthenticator.getTreeNameVariable();
        String serverContextVar = NSIAuthenticator.getServerContextVariable();
        // The NSIAuthenticator name variables are shared state. They are saved before being
        // pointed at serverName and restored afterwards, so this lookup leaves the current server,
        // tree and context settings as they were.
        NSIAuthenticator.setServerNameVariable(serverName);
        NSIAuthenticator.setServerContextVariable(null);
        NSIAuthenticator.setTreeNameVariable(null);
        // Tree and context are cleared first so the server context is worked out from serverName
        // alone, not from a tree or context left over from an earlier call.
        temp = NSIAuthenticator.getServerContext();
        NSIAuthenticator.setServerNameVariable(serverNameVar);
        NSIAuthenticator.setTreeNameVariable(treeNameVar);
        NSIAuthenticator.setServerContextVariable(serverContextVar);
        endNSIAuthenticatorAccess();
        return temp;
	}

	/**
	 * Getter for server name. May be null. This can be set by callers
	 * or by gui.
	 * @return current server name
	 */
	public String getServerName()
	{
		return iServerName;
	}

	/**
	 * Returns the AuthenticationSession object for the domain name that is
	 * passed in. If the name is passed in that is not on the session table,
	 * this method returns null.
	 * @param name - name of the domain whose session object we want.
	 * @return the session object for domain
	 */
	public AuthenticationSession getSession(String name)
	{
		if (isEmpty(name))
			return null;
		int max = sessionTable.size();
		if (max == 0)
			return null;
		for (int i = 0; i < max; i++)
		{
			if (sessionMatches((AuthenticationSession)sessionTable.elementAt(i), name))
				return (AuthenticationSession)sessionTable.elementAt(i);
		}
		return null;
	}

	/**
	 * Returns all AuthenticationSession objects on the session table that
	 * match the domain name that is passed in, or null if there are none.
	 * The "existingSession" method traverses the array to find a session
	 * that can be used.
	 * @param name - name of the domain whose session objects we want.
	 * @return the session objects for domain
	 */
	private AuthenticationSession[] getSessions(String name)
	{
		if (isEmpty(name))
			return null;
		int max = sessionTable.size();
		if (max == 0)
			return null;
		// Two passes are made: the first counts matches to size the result exactly, and the second
		// copies them in table order.
		AuthenticationSession[] data = new AuthenticationSession[max];
		int count = 0;
		for (int i = 0; i < max; i++)
		{
			data[i] = (AuthenticationSession)sessionTable.elementAt(i);
			if (sessionMatches(data[i], name))
				count++;
		}
		if (count == 0)
			return null;
		AuthenticationSession[] temp = new AuthenticationSession[count];
		count = 0;
		for (int i = 0; i < max; i++)
		{
			if (sessionMatches(data[i], name))
			{
				temp[count] = data[i];
				count++;
			}
		}
		return temp;
	}

	/**
	 * Returns the name of the tree from the "Tree Name" parameter of the
	 * "NWI:NDS" section of the response file.
	 * @return tree name
	 */
	private String getTreeFromResponseFile()
	{
		ToolKit toolkit = new ToolKit();
		ResponseFile resp = toolkit.getResponseFile();
		String domainName = null;
		if (resp != null)
		{
			// Returns null when there is no response file or no "Tree Name" entry in the "NWI:NDS"
			// section.
			domainName = resp.getString("NWI:NDS", "Tree Name");
			if (domainName != null)
				return domainName;
		}
		return domainName;
	}

	/**
	 * Getter for tree name. May be null. This can be set by callers
	 * or by gui.
	 * @return current tree name
	 */
	public String getTreeName()
	{
		return iTreeName;
	}

	/**
	 * Returns the NDS Tree name from the server name. Returns null if method
	 * cannot find a tree name. Access to NSIAuthenticator is synchronized
	 * with startNSIAuthenticatorAccess() and endNSIAuthenticatorAccess().
	 * @param serverName - name of server whose tree we want.
	 * @return tree name, if it is found
	 */
	static String getTreeNameFromServerName(String serverName)
	{
        String temp = null;
        startNSIAuthenticatorAccess();
        String serverNameVar = NSIAuthenticator.getServerNameVariable();
        String treeNameVar = NSIAuthenticator.getTreeNameVariable();
        // Same save, set and restore pattern as getServerContextFromServerName. Only the server
        // and tree variables are touched here.
        NSIAuthenticator.setServerNameVariable(serverName);
        NSIAuthenticator.setTreeNameVariable(null);
        temp = NSIAuthenticator.getTreeName();

        NSIAuthenticator.setServerNameVariable(serverNameVar);
        NSIAuthenticator.setTreeNameVariable(treeNameVar);
        endNSIAuthenticatorAccess();
        return temp;
	}

	/**
	 * Getter for user context. May be null. This can be set by callers
	 * or by gui.
	 * @return current user context
	 */
	public String getUserContext()
	{
		return iUserContext;
	}

	/**
	 * Getter for userName. May be null. This can be set by callers
	 * or by gui.
	 * @return current user's name
	 */
	public String getUserName()
	{
		return iUserName;
	}

	/**
	 * Returns true if string is null or an empty string
	 * @param str - string to parse
	 * @return whether string is empty
	 */
	private boolean isEmpty(String str)
	{
		if (str == null)
			return true;
		if (str.equals(""))
			return true;
		return false;
	}

	/**
	 * Test driver
	 */
	public static void main(String[] args)
	{
		AuthenticationSession session = new AuthenticationSession();
		session.setTreeName("psf");

		// Only the tree name is set, so getDomainName derives the NDS type.
		boolean status = session.establishAuthentication();

		System.out.println("establishAuthentication " + status);

		int rights = session.getNDSRights("[Root]");
		System.out.println("getNDSRights " + Integer.toHexString(rights));

		rights = session.getFileRights("casi1/sys/system");
		System.out.println("getFileRights " + Integer.toHexString(rights));

		if (session.log != null)
			session.log.closeLogFile();
		System.exit(0);
	}

	/**
	 * Writes the login parameters and current state of object to the log
	 * @param domainType - set to a name telling type of NDS domain
	 */
	private void printData(String domainType,
		String domainName, String domainAddress, String domainAtype, String loginUser, 
		String password, String serverName)
	{
		writeLog("**************** Calling login ****************");
		writeLog("Domain Type: " + domainType);
		writeLog("Domain Name: " + domainName);
		writeLog("Domain Addr: " + domainAddress);
		writeLog("Domain Atyp: " + domainAtype);
		writeLog("Domain user: " + loginUser);
		writeLog("Domain Tree: " + iTreeName);
		writeLog("Domain serv: " + serverName);
		writeLog("Login descp: " + iLoginDescription);
		writeLog("Allow  tree: " + iAllowEditTreeName);
		writeLog("Allow  cntx: " + iAllowEditContext);
		writeLog("Allow usrnm: " + iAllowEditUserName);
		writeLog("Allow domai: " + iAllowEditDomainType);
		writeLog("Allow  serv: " + iAllowEditServerName);
		writeLog("**************************************************");
	}

	/**
	 * Getter for this object's promptFlag. If true, and the session
	 * is not authenticated, method will display a login gui to ask the
	 * user for a "Domain Name", "User Name" and password.
	 * @return state of promptFlag
	 */
	public boolean promptFlag()
	{
		return iPromptFlag;
	}

	/**
	 * Removes the session for the domain name that is
	 * passed in. This is used if we do a logout.
	 * @param name - name of the domain whose session object we want to
	 *        remove.
	 */
	private void removeSessions(String name)
	{
		if (isEmpty(name))
			return;
		AuthenticationSession session = null;
		for (int i = 0; i < sessionTable.size(); i++)
		{
			session = (AuthenticationSession)sessionTable.elementAt(i);
			if (sessionMatches(session, name))
			{
				writeLog("AuthenticationSession.removeSessions: tree " + 
					session.getTreeName() +
					", server " + session.getServerName() +
					", type " + session.getDomainType());
				// The index steps back after a removal, so the element that moved into slot i is
				// checked too.
				sessionTable.removeElementAt(i);
				i--;
				continue;
			}
		}
	}

	/**
	 * Resets all public object data.
	 */
	public void reset()
	{
		iTreeName = null;
		iServerName = null;
		iDomainType = UNKNOWN_TYPE;
		iDomainAddressType = null;
		iDomainAddress = null;
		iUserName = null;
		iUserContext = null;
		iPassword = null;
		iPromptFlag = true;
		iForceAuthentication = false;
		iLoginDescription = null;
		iAllowEditTreeName = true;
		iAllowEditContext = true;
		iAllowEditUserName = true;
		iAllowEditDomainType = true;
		iAllowEditServerName = true;
		return;
	}

	/**
	 * Tells whether the passed in AuthenticationSession matches the
	 * passed in domain name.
	 * @param session - session object whose domain data will be checked
	 * @param domainName - the domain name we are looking to match
	 * @return whether they match
	 */
	boolean sessionMatches(AuthenticationSession session,
		String domainName)
	{

		String treeName = session.getTreeName();
		String serverName = session.getServerName();
		// A session matches by tree name or by server name, ignoring case. An entry that holds
		// both can be found under either name.
		if (treeName != null)
		{
			if (treeName.equalsIgnoreCase(domainName))
				return true;
		}
		if (serverName != null)
		{
			if (serverName.equalsIgnoreCase(domainName))
				return true;
		}
		return false;
	}

	/**
	 * Setter for context checkbox in the gui. This is only used if gui is used.
	 * @param value - true or false
	 */
	public void setAllowEditContext(boolean value)
	{
		iAllowEditContext = value;
	}

	/**
	 * Setter for domain type checkbox in the gui. This is only used if gui is used.
	 * @param value - true or false
	 */
	public void setAllowEditDomainType(boolean value)
	{
		iAllowEditDomainType = value;
	}

	/**
	 * Setter for server name checkbox in the gui. This is only used if gui is used.
	 * @param value - true or false
	 */
	public void setAllowEditServerName(boolean value)
	{
		iAllowEditServerName = value;
	}

	/**
	 * Setter for tree name checkbox in the gui. This is only used if gui is used.
	 * @param value - true or false
	 */
	public void setAllowEditTreeName(boolean value)
	{
		iAllowEditTreeName = value;
	}

	/**
	 * Setter for user name checkbox in the gui. This is only used if gui is used.
	 * @param value - true or false
	 */
	public void setAllowEditUserName(boolean value)
	{
		iAllowEditUserName = value;
	}

	/**
	 * Setter for this object's domain address. It is passed to the login
	 * together with the domain address type.
	 * @param name - address of the domain
	 */
	public void setDomainAddress(String name)
	{
		iDomainAddress = name;
	}

	/**
	 * Setter for this object's domain address type. This will be used in
	 * conjunction with the "setDomainAddress" method call. The possible
	 * values are IPX, TCP and UDP. When using this constant, be sure to prefix
	 * it with the name of the class, such as "AuthenticationSession.IPX".
	 * @param name - type of the domain address
	 */
	public void setDomainAddressType(String name)
	{
		iDomainAddressType = name;
	}

	/**
	 * Setter for this object's domain type.
	 * @param domainType - one of
	 *        "AuthenticationSession.NDS",
	 *        "AuthenticationSession.BINDERY" or
	 *        "AuthenticationSession.UNKNOWN_TYPE".
	 */
	public void setDomainType(int domainType)
	{
		iDomainType = domainType;
	}

	/**
	 * Setter for this object's force authentication flag. If set to
	 * true, establishAuthentication() skips the domain status check and
	 * relies only on NSIAuthenticator when checking an existing session.
	 * @param force - whether we force the check
	 */
	public void setForceAuthentication(boolean force)
	{
		iForceAuthentication = force;
	}

	/**
	 * Setter for this object's login description.
	 * @param description - description for login panel
	 */
	public void setLoginDescription(String description)
	{
		iLoginDescription = description;
	}

	/**
	 * Setter for this object's password. It is up to
	 * callers to protect this if they use it.
	 * @param password - password to use in the authentication
	 */
	public void setPassword(String password)
	{
		iPassword = password;
	}

	/**
	 * Setter for this object's promptFlag. If true, and the session
	 * is not authenticated, method will display a login gui to ask the
	 * user for a "Domain Name", "User Name" and password.
	 * @param promptFlag - whether to prompt the user.
	 */
	public void setPromptFlag(boolean promptFlag)
	{
		iPromptFlag = promptFlag;
	}

	/**
	 * Setter for this object's server name.
	 * @param serverName - name of the server to set the value to.
	 */
	public void setServerName(String serverName)
	{
		iServerName = serverName;
	}

	/**
	 * Setter for this object's tree name.
	 * @param treeName - name of the tree to set the value to.
	 */
	public void setTreeName(String treeName)
	{
		iTreeName = treeName;
	}

	/**
	 * Setter for this object's user context.
	 * @param userContext - context to use in the authentication
	 */
	public void setUserContext(String userContext)
	{
		iUserContext = userContext;
	}

	/**
	 * Setter for this object's user name.
	 * @param userName - name to use in the authentication
	 */
	public void setUserName(String userName)
	{
		iUserName = userName;
	}

    static void startNSIAuthenticatorAccess()
    {
        // throttle nsiAuth access, wait for a while then force access
    	try
    	{
    		int num = 0;
    		// Waits at most 10000 rounds of 10 ms, about 100 seconds, for isBusy to clear. After
    		// that it sets isBusy and goes on anyway, so a caller that never ends its access
    		// cannot block others for good.
    		while (isBusy && num < 10000)
    		{
    			Thread.sleep(10);
    			num++;
    		}
    		isBusy = true;
    	}
    	catch(InterruptedException e)
    	{
    	}
    }

	static boolean isBusy = false;

	/**
	 * Returns true if the two strings are equal. Handles nulls as empty strings.
	 * @param a - first String
	 * @param b - second String
	 * @return whether they are the same
	 */
	boolean stringEqualsIgnoreCaseAndNull(String a, String b)
	{
		// Null is treated as "", so a null name and an empty name compare as equal.
		if (a == null)
			a = "";
		if (b == null)
			b = "";
		if (a.equalsIgnoreCase(b))
			return true;
		return false;
	}

	/**
	 * Logs out from the domain returned by getDomainName().
	 * @return whether the logout succeeded
	 */
	public boolean terminateAuthentication()
	{
		String domainName = getDomainName();
		if (isEmpty(domainName))
		{
			// Nothing we can do without a domain name
			return false;
		}
		return terminateAuthentication(domainName);
	}

	/**
	 * Logs out from the given domain and removes its sessions from the
	 * session table on success.
	 * @param domainName - name of domain
	 * @return whether the logout succeeded
	 */
	public boolean terminateAuthentication(String domainName)
	{
		boolean status = NSIAuthenticator.logoutFromDomain(domainName);
		// Sessions are dropped from the table only after a successful logout. After a failed one
		// they stay and can still be reused.
		if (status)
			removeSessions(domainName);
		else
			writeLog("AuthenticationSession.terminateAuthentication: unsuccessful.");

		return status;
	}

	/**
	 * Checks to see that session data isn't intrinsically different than
	 * our object. "session" data can be data from a session that has previously
	 * established authentication on the domain desired by this object.
	 * Session data is different in any of these cases:
	 * <ul>
	 * <li>either "this" object or "session" object has a non-0 domain type, and
	 *     the domain types don't match.
	 * <li>if "session" object or "this" intends to access a tree and the tree names don't match
	 * <li>if "session" object or "this" intends to access a server and the server names don't match
	 * </ul>
	 * @param session - session object whose data will be checked
	 * @returns whether the data have been tested to be equivalent
	 */
	private boolean validateSession(AuthenticationSession session)
	{
		// If the domain types are non-zero, they have to match.
		if (iDomainType != AuthenticationSession.UNKNOWN_TYPE &&
			session.getDomainType() != AuthenticationSession.UNKNOWN_TYPE)
		{
			if (iDomainType != session.getDomainType())
				return false;
		}
		// For NDS, the tree names have to match
		if (session.getDomainType() == AuthenticationSession.NDS
			|| iDomainType == AuthenticationSession.NDS)
		{
			if (iTreeName == null)
				return false;
			if (session.getTreeName() == null)
				return false;
			if (!iTreeName.equalsIgnoreCase(session.getTreeName()))
				return false;
		}
		// For bindery, the server names have to match
		if (session.getDomainType() == AuthenticationSession.BINDERY
			|| iDomainType == AuthenticationSession.BINDERY)
		{
			if (iServerName == null)
				return false;
			if (session.getServerName() == null)
				return false;
			if (!iServerName.equalsIgnoreCase(session.getServerName()))
				return false;
		}
		return true;
	}

	/**
	 * Writes a string to the debug log
	 * @param str - string to write
	 */
	private void writeLog(String str)
	{
		// The log file is fetched lazily and fetched again on each call while it is still null.
		// When it stays null, log lines are silently dropped.
		if (log == null) log = ToolKit.getDefaultToolKit().getLogFile();
		if (log != null)
			log.writeLogFile(this, 1, 0, str);
	}

	/**
	 * Writes a string from an exception to the debug log
	 * @param t - exception
	 */
    private void writeLog(Throwable t)
    {
		if (log == null) log = ToolKit.getDefaultToolKit().getLogFile();
		if (log != null)
            log.writeLogFile(this, 1,
                0, t);
    }

}
