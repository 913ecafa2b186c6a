/*
 * Resolves what a user types as a tree name, IPX server ID or IP address into an NWIDSTreeInfo
 * address, logs users in, and checks container names for the installer's dialogs. resolveThisName
 * tries the input as an IP address, as a server ID, as a server reachable by name through
 * getServerInfo, and as a tree found by the JClient, in that order. It hands each candidate to
 * tryConnect and falls back to SpecifyTreeDialog; the result travels through the specifiedTreeInfo
 * field, which the wait actions and tryConnect overwrite. LoginStd repeats LoginDialog until a
 * proxy, JClient or local login is accepted, reporting each failure through handleLoginErrors. The
 * known-tree table, its sorted name list and the JClient used for connecting are static, so every
 * instance shares them.
 */
package com.novell.application.install.server;

import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.service.server.ServerVersions;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;
import unnamed.ServerEntry;
import unnamed.nwiwsjv;

/**
 * Instances keep per-call state: the resolved tree, the last validated DN and the frame used as
 * parent for dialogs. The known-tree table, its sorted name list, the last tree picked in a dialog
 * and the client used for connecting are static, so a new instance sees, and may overwrite, what
 * an earlier one stored.
 */
public class NWITreeListUtil {
    /**
     * Set only by the three-argument constructor; when present, LoginStd hands it the user name
     * and password after a successful login, and when null the credentials are not passed on.
     */
    private NWIDSInstall DSInstallReference = null;
    
    // Misc
    private PropertiesMsgFile mf;
    /**
     * The locale and the message file are both created in init, which every constructor path runs
     * before any message lookup.
     */
    private InstallLocale displayLocale;

    // Our data
    private static NWIDSTreeInfo selectedTreeInfo; // Doesn't get reset
    /**
     * Working result of name resolution. returnIPAddr and returnIPXAddr write it, tryConnect
     * replaces or clears it, and the anonymous PleaseWaitAction bodies assign it because an
     * anonymous class cannot assign a local of the enclosing method. resolveThisName resets it to
     * null on entry.
     */
    public NWIDSTreeInfo specifiedTreeInfo = null;
    /**
     * Name passed to the last resolveThisName call; tryConnect and the wait actions read it for
     * their lookups and messages.
     */
    String treeName;
    /**
     * Static: resolveThisName stores its client here, and tryConnect and the wait actions use it,
     * so the last call on any instance decides which client is used.
     */
    public static JClientUtil jClientLocal;
    /**
     * Maps each tree name to a Vector of NWIDSTreeInfo entries; it is created by buildNDSTreeList,
     * or on demand by addTreeInfoSpecified.
     */
    private static Hashtable htTreeList;
    /**
     * Count of distinct names in htTreeList when treeNameList was last built; sortStrings uses it
     * as the list length rather than the array length.
     */
    private static int numberOfTrees;
    private static String[] treeNameList;
    private NWIDSTreeInfo addrInfo = null;
    /**
     * Filled by the wait action in resolveThisName with the result of getServerInfo; null when
     * that lookup failed.
     */
    Vector versions;
    NWIDSTreeInfo[] replicaAddrs;
    public static boolean specifyOn;
    /**
     * Parsed form of the last non-empty name given to validateContainerPath; null after an empty
     * one.
     */
    DNString dn;
    /**
     * Set to true by callMessageBox whenever a problem is reported; validateContainerPath resets
     * it and returns it, so true means invalid.
     */
    private boolean invalidFormat;
    /**
     * Parent for every dialog, wait box and message box this class opens.
     */
    private JFrame frame;

    /*************************************************************
     * Constructors
     *************************************************************/
    public NWITreeListUtil(JFrame frame)
    {
        // Don't build the tree list
        this(frame, false);
    }
    
    /**
     * Calls the two-argument constructor first, so init and any tree scan run before the installer
     * reference is stored.
     */
    public NWITreeListUtil(JFrame frame, NWIDSInstall DSInstallReference,
                           boolean getTrees)
    {
        // All the rest is handled by someone else
        this(frame, getTrees);
        
        // Login results are reported back to the installer
        this.DSInstallReference = DSInstallReference;
    }
    
    /**
     * The frame is stored before init and the scan so that the wait box and any error box opened
     * during the scan have a parent.
     */
    public NWITreeListUtil(JFrame frame, boolean getTrees)
    {
        // Remember these things
        this.frame = frame;

        // Get 'er started
        init();

        // Set it up
        if (getTrees)
        {
            // Rebuilds the static tree table, replacing whatever an earlier instance built.
            buildNDSTreeList();
        }
    }

    
    /*************************************************************
     * Public methods
     *************************************************************/
    /** Methods that call LoginDialog **/
    // LoginStd
    public boolean LoginStd(String user,
                            NWIDSTreeInfo tree,
                            String treeName,
                            String title,
                            String initialContainer,
                            JClientUtil jClientLocal,
                            boolean valContainer,
                            boolean isJava)
    {
        // Delegates with proxy login off; valContainer arrives as checkForCsr and isJava as
        // javaInstall.
        return LoginStd(user, tree, treeName, title, initialContainer,
                        jClientLocal, valContainer, isJava, false);
    }
    
    /**
     * Keeps showing LoginDialog until a login is accepted, and returns false when the dialog is
     * canceled or returns no user. proxyLogin is checked first, then javaInstall, and otherwise
     * the local NWIDSTreeList login is used. Each failure is reported through handleLoginErrors
     * and the loop asks again; code -223 from the proxy, and -3502 on the other two paths, are
     * reported and then accepted as success.
     */
    public boolean LoginStd(String user, 
                            NWIDSTreeInfo tree, 
                            String treeName, 
                            String title, 
                            String initialContainer, 
                            JClientUtil jclient, 
                            boolean checkForCsr,
                            boolean javaInstall,
                            boolean proxyLogin)
    {
        final int NEXIST = 0x00;
        final int SUCCESS = 0x01;
        // The loop below runs while this stays NEXIST; only the success assignments end it
        // normally, while the return statements leave the method directly.
        int loginState = NEXIST;
        String pass = null;
        PleaseWaitBox box = null;

        // Set up defaults
        if (title == null)
        {
            // The default title is the tree-or-server message with the tree name filled in.
            String[] args = { treeName };
            title = mf.getMessage("LoginDialog.TreeOrServer", args);
        }
        if (initialContainer == null)
        {
            // Without an initial container the dialog starts at the root of the tree.
            initialContainer = "[Root]";    // $NON-NLS-1$
        }
        while (loginState == NEXIST)
        {
            // A new dialog is built on each pass and receives the user from the previous attempt,
            // which the failure branches may have set to null.
            LoginDialog loginDlg = 
                new LoginDialog(DSInstallReference, frame,
                                mf.getMessage("NDSInfoUI.NDSLogin"), 
                                user,
                                tree, treeName, title, initialContainer,
                                jclient, checkForCsr);
            if (loginDlg.getCancel())
            {
                return false;
            }
            
            user = loginDlg.getUser();
            pass = loginDlg.getPassword();
            
            // A dialog that was not canceled can still return a null user; that also ends the
            // login with false.
            if (user == null)
            {
                return false;
            }
            if (box != null) 
                box.dispose();

            // Shown while the login call runs; every branch disposes it in a finally block and
            // sets the variable back to null.
            box = new PleaseWaitBox(frame, 
                                    mf.getMessage("Generic.PleaseWait"),    // $NON-NLS-1$
                                    mf.getMessage("NDSInfoUI.DSWaitLogin"));// $NON-NLS-1$
            if (proxyLogin)
            {
                int lleCode;
                try{
                    // The proxy receives the name with its dots escaped and returns a numeric
                    // code, 0 meaning success.
                    lleCode = TargetNode.getServerProxy().CheckLogin(escapeDots(user), pass);
                } catch (InstallException ie) {
                    if (box != null)
                    {
                        box.dispose();
                        box = null;
                    }
                    // A failing proxy call is turned into code -635, which handleLoginErrors has
                    // no case for, so it is shown through the default message with that number.
                    lleCode = -635;
                } finally {
                    //Removing login prompt autodispose
                    if (box != null)
                    {
                        box.dispose();
                        box = null;
                    }
                }

                if (lleCode == 0)
                {
                    loginState = SUCCESS;
                }
                else
                {
                    handleLoginErrors(lleCode, user, treeName);
                    // After the warning, -223 is accepted: loginState becomes SUCCESS and continue
                    // ends the loop.
                    if (lleCode == -223)
                    {
                        loginState = SUCCESS;
                        continue;
                    }
                    // Otherwise, if the credentials are not exactly correct,
                    // scratch them so another pass through this loop
                    // will not cause us to exit and return
                    if (lleCode != -639 && lleCode != -669)
                    {
                        user = null;
                    }
                }
            }
            else if (javaInstall) {
                try
                {
                    // The tree must be set on the client before login; on this path the user name
                    // goes in unescaped, unlike the proxy and local paths.
                    jclient.setTree(treeName);
                    jclient.login(user, pass);
                    loginState = SUCCESS;
                }
                catch (IllegalArgumentException e)
                {
                    // An IllegalArgumentException from the client is answered with a message
                    // asking for a full DN with context, and the name is cleared for the next
                    // dialog.
                    new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
                                   mf.getMessage("NDSConfig.MustEnterFullDNContext"), 
                                   3, 3);
                    user = null;
                }
                catch (JCException e)
                {
                    if (box != null)
                    {
                        box.dispose();
                        box = null;
                    }
                    int errCode = e.getErrorCode();
                    // -3502: account disabled
                    if (errCode == -3502)
                    {
                        // Reported with the -223 message instead of its own code.
                        handleLoginErrors(-223, user, treeName);
                    }
                    else
                    {
                        handleLoginErrors(errCode, user, treeName);
                    }
                    // Only -3502 ends the loop here; any other client error leaves loginState at
                    // NEXIST and keeps the user as entered.
                    if (errCode == -3502)
                    {
                        loginState = SUCCESS;
                    }
                }
                catch (Exception e)
                {
                    // Any other exception ends the login with false after printing the trace,
                    // without a message box.
                    e.printStackTrace();
                    return false;
                }
                finally
                {       
                    if (box != null)
                    {
                        box.dispose();
                        box = null;
                    }
                }
            } 
            else // then it's the Local Install
            {
                // Local path: a new NWIDSTreeList for each attempt performs the login with the
                // escaped name.
                NWIDSTreeList dsList = new NWIDSTreeList();
                try
                {
                    dsList.LoginToDS(escapeDots(user), pass);
                    loginState = SUCCESS;
                }
                catch (NWIDSException dsE)
                {   
                    if (box != null)
                    {
                        box.dispose();
                        box = null;
                    }
                    // getErrorInfo is called before errorCode and lowLevelErrorCode are read. The
                    // -3502 test uses errorCode, while the displayed code and the wrong-password
                    // test use lowLevelErrorCode.
                    dsList.getErrorInfo();
                    // -3502: account disabled
                    if (dsList.errorCode == -3502)
                    {
                        handleLoginErrors(-223, user, treeName);
                    }
                    else
                    {
                        handleLoginErrors(dsList.lowLevelErrorCode, user, treeName);
                    }
                    // The name is kept only for -639 and -669, the codes handleLoginErrors reports
                    // as a wrong password, and for -3502; any other failure clears it.
                    if (dsList.lowLevelErrorCode != -639 && dsList.lowLevelErrorCode != -669
                        && dsList.errorCode != -3502)
                    {
                        user = null;
                    }
                    if (dsList.errorCode == -3502)
                    {
                        loginState = SUCCESS;
                    }
                }
                finally
                {
                    if (box != null) 
                    {
                        box.dispose();
                        box = null;
                    }
                }
            }
        }

        // Reached only after a success: the user goes to the installer with the flag true, and the
        // password is passed separately.
        if (DSInstallReference != null)
        {
            DSInstallReference.setDlgAdminAndContext(user, true);
            DSInstallReference.setDlgAdminPassword(pass);
        }

        return true;
    }
    /* end LoginStd */

    /** Add stuff to our list of trees **/
    // Add info about another tree
    protected void addTreeInfo(NWIDSTreeInfo treeInfo)
    {
        // htTreeList must already exist; buildNDSTreeList creates it before calling here. Entries
        // with the same name share one Vector, and its capacity of 20 is only a starting size.
        Vector checked;
        if (htTreeList.containsKey(treeInfo.name))
        {
            checked = (Vector) htTreeList.get(treeInfo.name);
        }
        else
        {
            checked = new Vector(20);	// Arbitrary initial capacity
        }
        // IPX entries go to the end, all others to the front
        if (treeInfo.protocol == 1000)
        {
            checked.addElement(treeInfo);
        }
        else
        {
            checked.insertElementAt(treeInfo, 0);
        }
        // Putting the Vector back is only needed for a new name, since an existing Vector was
        // changed in place, but doing it every time keeps both cases on one path.
        htTreeList.put(treeInfo.name, checked);
    }
    
    // A variation on addTreeInfo, used when specifying a tree other
    // than one currently known to be available.
    protected void addTreeInfoSpecified(NWIDSTreeInfo treeInfo)
    {
        // Unlike addTreeInfo, this creates the table on demand, so it works before any scan;
        // numberOfTrees and treeNameList are left as they were.
        if (htTreeList == null)
        {
            htTreeList = new Hashtable(1);
        }
        Vector checked;
        if (htTreeList.containsKey(treeInfo.name))
        {
            checked = (Vector) htTreeList.get(treeInfo.name);
        }
        else
        {
            checked = new Vector(20);
        }
        // Inserted at the front whatever the protocol, so the specified entry comes first for its
        // name.
        checked.insertElementAt(treeInfo, 0);
        htTreeList.put(treeInfo.name, checked);
    }
    /* end addTreeInfoSpecified() */
    
    private void buildNDSTreeList()
    {
        // Asks the workstation for the known servers on the ndap.novell transport, sizes an array
        // from the count, and passes it to GetKnownServers; the name of each entry becomes a key
        // in the static table.
        ServerEntry[] treeListServers = null;

        // Only done on OS type 1
        if (Util.getOSType() == 1)
        {
            PleaseWaitBox box = new PleaseWaitBox(frame,
                                                  mf.getMessage("Generic.PleaseWait"),    // $NON-NLS-1$
                                                  mf.getMessage("NDSLoginUI.GetTrees"));// $NON-NLS-1$

            nwiwsjv wsJavaObj = new nwiwsjv();
            try
            {
                // The count call must come first because the array given to GetKnownServers is
                // allocated here, one ServerEntry per counted server.
                int servCount = wsJavaObj.GetKnownServerCountNamesOnly("ndap.novell", 2); // $NON-NLS-1$
                if (servCount != 0)
                {
                    htTreeList = new Hashtable(servCount);
                    treeListServers = new ServerEntry[servCount];
                    for (int numCnt=0; numCnt < servCount; numCnt++)
                    {
                        // Each slot holds an empty entry before the call, so the array passed in
                        // contains no nulls.
                        treeListServers[numCnt] = new ServerEntry();
                    }
                    wsJavaObj.GetKnownServers(treeListServers);
                    for (int i=0; i < servCount; i++)
                    {
                        ServerEntry serverEntry = treeListServers[i];
                        // Here we need to form a NWIDSTreeInfo thingy
                        NWIDSTreeInfo tree = new NWIDSTreeInfo();
                        // Only the name is copied; protocol and address keep the NWIDSTreeInfo
                        // defaults, and addTreeInfo's IPX test sees that default protocol.
                        tree.name = serverEntry.name;
                        addTreeInfo(tree);
                    }
                    // Now we've got a Hashtable full of Vectors
                    // Go back through and get the elements and put them in String[]
                    numberOfTrees = htTreeList.size();
                    // Several servers can share one tree name, so the table size, not servCount,
                    // gives the number of trees. Example: servers in trees B, A and B give two
                    // keys and, after sorting, {A, B}.
                    treeNameList = new String[numberOfTrees];
                    Enumeration keys = htTreeList.keys();
                    for (int on = 0; on < numberOfTrees; on++)
                    {
                        treeNameList[on] = (String) keys.nextElement();
                    }
                    sortStrings(treeNameList);
                }
                else
                {
                    // With no servers the table is emptied, but numberOfTrees and treeNameList
                    // keep any values from an earlier scan.
                    htTreeList = new Hashtable(1);
                }
            }
            catch (RuntimeException e)
            {
                // The wait box is closed before the error box is shown; the finally block disposes
                // it again.
                box.dispose();
                new MessageBox(frame, mf.getMessage("NWIInstallNode.GenericException"),    // $NON-NLS-1$
                               mf.getMessage("TreeListUtil.Exception")    // $NON-NLS-1$
                               + "  " + e.getMessage(),
                               3,
                               3);
            }
            finally
            {
                // CloseSession runs on every exit path, including after an error.
                wsJavaObj.CloseSession();
                box.dispose();
            }
        }
    }
    /* end buildNDSTreeList() */

    private void callMessageBox(String tag, boolean display)
    {
        // The flag is set whether or not the message is displayed, so a silent validation still
        // reports failure through the return value.
        if (display)
        {
            new MessageBox(frame,
                           mf.getMessage("NDSInstall.NDSMessageBoxTitle"),
                           tag,
                           3,
                           0);
        }
        invalidFormat = true;
    }
    
    /**
     * Joins with a single dot only when both parts are non-empty. Example: ("OU=a.O=b", "CN=x")
     * gives "OU=a.O=b.CN=x", (null, "CN=x") gives "CN=x", and (null, null) gives an empty string.
     */
    public static String dnConcat(String container, String newComp)
    {
        // Null strings are handled invisibly here, rather than making any
        // assumption about the meaning of null.
        if (container == null)
        {
            container = "";
        }
        if (newComp == null)
        {
            newComp = "";
        }
        if (container.length() == 0)
        {
            return newComp;
        }
        if (newComp.length() == 0)
        {
            return container;
        }
        return (container + "." + newComp);
    }/* end dnConcat() */
    
    /**
     * Echoes each line to standard output as it is added and returns the accumulated text joined
     * by newlines.
     */
    private String doOneLine(String existing, String addition)
    {
        System.out.println("  " + addition);
        return existing + "\n" + addition;
    }
    
    /**
     * Parses the name with DNString in mode 1 and returns its full form; LoginStd uses it on the
     * user name for the proxy and local logins.
     */
    public static String escapeDots(String dnString)
    {
        DNString f = new DNString(dnString, 1, "escapeDots");
        return f.getFDN();
    }/* end escapeDots() */
 
    /**
     * Pads a hex value to two digits: 10 gives "0a" and 171 gives "ab". Callers mask bytes with
     * 0xFF, so the value stays in 0..255 and never needs more than two digits.
     */
    private String fillInTheBlanks(int value)
    {
        String str = Integer.toHexString(value);
        if (str.length() == 1)
        {
            return new String("0" + str);
        }
        else
        {
            return str;
        }
    }/* end fillInTheBlanks() */
    
    
    /**
     * Static count from the last scan that found servers; 0 if no scan ever did.
     */
    public int getNumberOfTrees()
    {
        return numberOfTrees;
    }
    
    /**
     * dn is set by validateContainerPath; before that, or after an empty name, the result is an
     * empty string.
     */
    public String getQualifiedContainerName()
    {
        if (dn == null)
        {
            return "";
        }
        return dn.getFDN();
    }
    
    /**
     * The same lookup as getTreeInfoArray, but over the bindery.novell transport.
     */
    protected NWIDSTreeInfo[] getServerAddresses(String treeName) throws NWIDSException
    {
        return getTreeInfoArray(treeName, "bindery.novell"); // $NON-NLS-1$
    }/* end getServerAddresses() */
    
    /**
     * Opens a JNDI context to the server named by addr through ServerInitialContextFactory. It
     * returns a Vector of strings: one entry per ServerVersions value, then the DS version, tree
     * name and server address from the session. resolveThisName reads the last three from the end.
     * Returns null when the context or session lookup fails.
     */
    public static Vector getServerInfo(String addr)
    {  
        String DSVERHEADER = "SERVER_INFO_DS_VERSION";
        String TREEHEADER = "TREE_NAME";
        String ADDRHEADER = "CONN_SERVER_ADDRESS";

        Hashtable env = new Hashtable();
        Vector info = new Vector();
        InitialDirContext ictx = null;
            
        try { 
            env.put("java.naming.factory.initial", 
              "com.novell.service.server.ServerInitialContextFactory"); 
                
            env.put("java.naming.provider.url", addr);
            ictx = new InitialDirContext(env);

            // get server version info
            NamingEnumeration versionEnum = ictx.getAttributes("").get("ServerVersions").getAll();
            while (versionEnum.hasMore())
            {
                ServerVersions sv = (ServerVersions)versionEnum.next();
                // The minor number is added to the major number times 100, so major 5 and minor
                // 10 give "510".
                info.addElement("" + (sv.getMajorVersion()*100 + sv.getMinorVersion()));
            }   

            // get server properties
            Session sess = (Session) ictx.getEnvironment().get("java.naming.session");
            // The three session attributes are requested together and read by name below, so the
            // enumeration that follows only walks them.
            String attrNames[] = {DSVERHEADER, TREEHEADER, ADDRHEADER};
            SessionAttrs sessAttrs = sess.getAttributes(attrNames);
            Enumeration attrsEnum = sessAttrs.getAttributes();
            SessionAttr attr;
            while (attrsEnum.hasMoreElements())
            {
                attr = (SessionAttr)attrsEnum.nextElement();
            }

            // server version num, tree name, addr info    
            info.addElement(sessAttrs.getValue(DSVERHEADER) + "");
            info.addElement(sessAttrs.getValue(TREEHEADER));
            info.addElement(sessAttrs.getValue(ADDRHEADER) + "");
            
        } catch (NamingException e) {
            e.printStackTrace();
            return null;
        } catch (SessionException se) {
            se.printStackTrace();
            return null;
        } finally {
            // The context is closed on every path; a failure to close is printed and does not
            // change the result.
            if (ictx != null)
            {
                try
                {
                    ictx.close();
                }
                catch (NamingException ne)
                {
                    ne.printStackTrace();
                }
            }
        }
        return info;
    }/* end getServerInfo() */

    /**
     * Convenience form that looks up over the ndap.novell transport.
     */
    protected NWIDSTreeInfo[] getTreeInfoArray(String serverName) throws NWIDSException
    {
        return getTreeInfoArray(serverName, "ndap.novell");    // $NON-NLS-1$
    }
    
    /**
     * Returns the addresses of serverName on the given transport as NWIDSTreeInfo entries, first
     * those counted with selector 1 and then those counted with selector 0. A null name gives
     * null, and NWIDSException -3045 is thrown when both counts are zero.
     */
    protected NWIDSTreeInfo[] getTreeInfoArray(String serverName, String transport) throws NWIDSException
    {
        if (serverName == null)
        {
            return null;
        }
        nwiwsjv wsJavaObj = new nwiwsjv();
        NWIDSTreeInfo[] treeInfoArray = null;
        try
        {
            int tcpipCount = 0;
            int ipxCount = 0;
            ServerEntry[] tcpipServers = null;
            ServerEntry[] ipxServers = null;
            // Each GetKnownServers call comes right after the count its array was sized from, and
            // before the next count call.
            tcpipCount = wsJavaObj.GetServerAddressInfo(serverName, transport,
                                                        1);
            if (tcpipCount != 0)
            {
                tcpipServers = new ServerEntry[tcpipCount];
                for (int noa=0; noa < tcpipCount; noa++)
                {
                    tcpipServers[noa] = new ServerEntry();
                }
                wsJavaObj.GetKnownServers(tcpipServers);
            }
            ipxCount = wsJavaObj.GetServerAddressInfo(serverName, transport,
                                                      0);
            // The check sits between the two queries, so a server with no addresses under either
            // selector raises the exception before the result is built; the finally block still
            // closes the session.
            if ((tcpipCount + ipxCount) == 0)
            {
                throw new NWIDSException("",
                                         -3045);
            }
            if (ipxCount != 0)
            {
                ipxServers = new ServerEntry[ipxCount];
                for (int noa=0; noa < ipxCount; noa++)
                {
                    ipxServers[noa] = new ServerEntry();
                }
                wsJavaObj.GetKnownServers(ipxServers);
            }
            // The result holds both groups back to back. Example: counts of 2 and 1 fill indices 0
            // and 1 from the first group and index 2 from the second.
            treeInfoArray = new NWIDSTreeInfo[(tcpipCount + ipxCount)];
            int treeInfoCnt = 0;
            int serInc = 0;
            // Here we need to form a NWIDSTreeInfo thingy
            for (int i=0; i < tcpipCount; i++, treeInfoCnt++)
            {
                ServerEntry serverEntry = tcpipServers[i];
                treeInfoArray[treeInfoCnt] = new NWIDSTreeInfo();                  
                treeInfoArray[treeInfoCnt].protocol = serverEntry.protocol;
                treeInfoArray[treeInfoCnt].name = serverEntry.name;
                // Addresses are cloned so the result shares no arrays with the ServerEntry
                // objects, and addressLength is taken from the clone.
                treeInfoArray[treeInfoCnt].address = 
                    (byte[]) serverEntry.address.clone();

                // Compute length.
                treeInfoArray[treeInfoCnt].addressLength = 
                    treeInfoArray[treeInfoCnt].address.length;
            }
            for (int i=0; i < ipxCount; i++, treeInfoCnt++)
            {
                ServerEntry serverEntry = ipxServers[i];
                treeInfoArray[treeInfoCnt] = new NWIDSTreeInfo();                  
                treeInfoArray[treeInfoCnt].protocol = serverEntry.protocol;
                treeInfoArray[treeInfoCnt].name = serverEntry.name;
                treeInfoArray[treeInfoCnt].address = 
                    (byte[]) serverEntry.address.clone();

                // Compute length.
                treeInfoArray[treeInfoCnt].addressLength = 
                    treeInfoArray[treeInfoCnt].address.length;
            }
        }
        catch (RuntimeException e)
        {
            // A RuntimeException is reported, and the method returns what treeInfoArray held at
            // that point: null if it was not yet allocated, otherwise an array whose remaining
            // slots may be null.
            new MessageBox(frame, mf.getMessage("NWIInstallNode.GenericException"),    // $NON-NLS-1$
                           mf.getMessage("TreeListUtil.Exception")    // $NON-NLS-1$
                           + "  " + e.getMessage(),
                           3,
                           3);
        }
        finally
        {
            // The session is closed on every path, including when NWIDSException -3045 leaves the
            // method.
            wsJavaObj.CloseSession();
        }
        return treeInfoArray;
    }/* end getTreeInfoArray() */
    
    /**
     * Returns the static sorted array itself; it is null until a scan has found servers.
     */
    public String[] getTreeNameList()
    {
        return treeNameList;
    }
    
    /** Call this method to handle warnings that we may want to put out
     * now and then - and handle them consistently **/
    public int handleLoginErrors(int lleCode, String user, String treeName)
    {
        // Always returns the code it was given; the only effect is the message box. Known codes
        // pick a message filled with the user and tree name (-610 uses only the user, -684
        // neither), and any other code is shown by its number.
        int result = lleCode;
        String warning = null;
        String[] args = new String[2];
    
        switch (lleCode)
        {
        case -684:
            warning = mf.getMessage("NDSLoginUI.LoginFailedNCPSigning");
            break;
        case -669:
        case -639:
            args[0] = user;
            args[1] = treeName;
            warning = mf.getMessage("NDSLoginUI.LoginPasswordWrong", args);
            break;
        case -601:
            args[0] = user;
            args[1] = treeName;
            warning = mf.getMessage("NDSLoginUI.LoginFailedCantFind", args);
            break;
        case -610:
            args[0] = user;
            warning = mf.getMessage("NDSLoginUI.LoginNameIllegal", args);
            break;
        case -223:
            args[0] = user;
            args[1] = treeName;
            warning = mf.getMessage("NDSLoginUI.LoginPasswordExpired", args);
            break;
        case -222:
            args[0] = user;
            args[1] = treeName;
            warning = mf.getMessage("NDSLoginUI.LoginPasswordExpiredNoGrace", args);
            break;
        case -220:
            args[0] = user;
            args[1] = treeName;
            warning = mf.getMessage("NDSLoginUI.AccountExpired", args);
            break;
        default:
            // The default message receives the code as decimal text, for example "-635".
            args[0] = Integer.toString (lleCode);
            warning = mf.getMessage("NDSLoginUI.LoginFailedWithArg", args);
        }
        
        // Every login failure is shown under the same error header.
        new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), warning,
                       3, 3);
        return result;
    }
    
    /*************************************************************
     * Private methods
     *************************************************************/
    private void init()
    {
        // Internationalization
        displayLocale = new InstallLocale();
        // Must run before any mf call; every constructor path reaches it before building the tree
        // list.
        mf = new PropertiesMsgFile(displayLocale, "ds", null);// $NON-NLS-1$
    }
    
    /**
     * Only the text before the first colon is tested: if it parses as a hexadecimal long, the
     * string counts as a server ID. Example: "1A2B:3C" is true and "MYTREE" false, but an all-hex
     * name such as "CAFE" is also true. An empty string, or one made only of colons, makes
     * nextToken throw NoSuchElementException.
     */
    public static boolean isThisAServerID(String DSString)
    {
        if (DSString == null)
        {
            return false;
        }

        // DS addresses come in the default syntax form of <network>:<node>:<socket>
        // So, search for the first token, and if it is not hex
        // then it is a DS server's name
        // Let it choke.
        StringTokenizer toke = new StringTokenizer(DSString, ":"); // $NON-NLS-1$
        String nextToke = toke.nextToken();
        try
        {
            // More than 16 hex digits, or a value above Long.MAX_VALUE, also fails here and gives
            // false.
            Long.parseLong(nextToke, 16);
        }
        catch (NumberFormatException e)
        {
            // not possibly being hex number, so a name
            return false;
        }
    
        return true;
    }
    
    public static boolean isThisAnIPAddress(String DSString)
    {
        int net = 0;
        int subnet = 0;
        int host = 0;
        int netSubHostAddr = 0;
        int highbitCorrect = 0;
        
        if (DSString == null)
        {
            return false;
        }
        
        // TCP/IP addresses come in a dotted form of four numbers, optionally followed by :port
        // So, search for the first token, and if it does not have four numbers in it
        // then it is a DNS, or other, server's name
        StringTokenizer address = new StringTokenizer(DSString, ":"); // Watch out for [tcpip]:port  bindery addresses
        if (address.hasMoreElements())
        {
            String addrCheck = address.nextToken();
            // StringTokenizer skips empty tokens, so consecutive dots act as one: "1..2.3.4"
            // yields four parts.
            StringTokenizer dilly = new StringTokenizer(addrCheck, "."); // $NON-NLS-1$
            for (int i = 0; i < 4; i++)
            {
                if (dilly.hasMoreElements())
                {
                    // Yes, a number
                    String token = dilly.nextToken();
                    int tokenInt = 0;
                    try
                    {
                        tokenInt = Integer.parseInt(token);
                    }
                    catch (NumberFormatException e)
                    {
                        // host name rather than IP addr
                        return false;
                    }
                    if (i == 0)
                    {
                        // The first byte has its own limits
                        if ((tokenInt < 1) || (tokenInt > 223) || (tokenInt == 127)) // 127 indicates loopback
                        {
                            return false;
                        }
                    }
                    else
                    {
                        if ((tokenInt < 0) || (tokenInt > 255))
                        {
                            return false;
                        }
                        if (i == 1)
                        {
                            // Send the second byte to the 16-bit position
                            netSubHostAddr += (tokenInt << 16);
                        }
                        if (i == 2)
                        {
                            // Send the third byte to the 8-bit position
                            netSubHostAddr += (tokenInt << 8);
                        }
                        if (i == 3)
                        {
                            // Send the host byte to the 0-bit position
                            netSubHostAddr += tokenInt;
                        }
                    }
                }
                else
                {
                    // too few tokens, not a well formed IP address
                    return false;
                }
            }
            // Well, it is starting to look like one
            if (dilly.hasMoreElements())
            {
                // too many tokens in it!
                return false;
            }
        }
        else
        {
            // No, in a statistical sense, it is not an IP address.
            return false;
        }
        
        return true;
    }
    
    /**
     * Debug helper that shows a message box titled with this class and the function name.
     */
    private void myDbg(String func, String where)
    {
        myDbg("NWITreeListUtil", func, where);
    }
    
    /**
     * This overload only prints the tree info to standard output through myShowTreeInfo;
     * resolveThisName calls it before returning a result.
     */
    private void myDbg(String func, String where, NWIDSTreeInfo temp)
    {
        myShowTreeInfo("NWITreeListUtil", func, where, temp);
    }
    
    /**
     * Shows where as the text of a box titled "classname:func".
     */
    protected void myDbg(String classname, String func, String where)
    {
        String info = classname + ":" + func; // $NON-NLS-1$
        new MessageBox(frame,
                       info,
                       where,
                       3,
                       0);        
    }/* end myDbg() */

    /**
     * Prints a header, then each field of treeInfo on its own line through doOneLine, which echoes
     * every line to standard output; the text it builds is used for nothing else.
     */
    protected void myShowTreeInfo(String classname, String func, String where, NWIDSTreeInfo treeInfo)
    {
        System.out.println(classname + "." + func + "->"); // $NON-NLS-1$
        System.out.println("  " + where);
        String text = doOneLine(where, "Timestamp = " + (new Date())); // $NON-NLS-1$
        if (treeInfo != null)
        {
            text = doOneLine(text, "TreeInfo ->");

            String temp = "  .next = ";
            if (treeInfo.next == null)
            {
                temp = temp + "absent";
            }
            else
            {
                temp = temp + "present";
            }
            text = doOneLine(text, temp);
    
            text = doOneLine(text, "  .name = " +
                             treeInfo.name);
            text = doOneLine(text, "  .numberOfTrees = " +
                             treeInfo.numberOfTrees);
            text = doOneLine(text, "  .DNContext = " +
                             treeInfo.DNContext);
            text = doOneLine(text, "  .expanded = " +
                             treeInfo.expanded);
            text = doOneLine(text, "  .contextRoot = " +
                             treeInfo.contextRoot);
            text = doOneLine(text, "  .hostName = " +
                             treeInfo.hostName);
            temp = "  .protocol = " + treeInfo.protocol;
            // Protocol numbers 6, 17 and 1000 get a label; any other value is printed without one.
            switch (treeInfo.protocol)
            {
            case 6:
                temp = temp + " (TCP)";
                break;
            case 17:
                temp = temp + " (UDP)";
                break;
            case 1000:
                temp = temp + " (IPX)";
                break;
            default:
                break;
            }
            text = doOneLine(text, temp);
            text = doOneLine(text, "  .addressFamily = " +
                             treeInfo.addressFamily);
            text = doOneLine(text, "  .addressLength = " +
                             treeInfo.addressLength);
    
            temp = "  .address =";
            // Bytes print as unsigned values, so 0xC0 shows as 192; addressLength bounds the loop
            // and must not exceed the array length.
            for (int i = 0; i < treeInfo.addressLength; i++)
            {
                temp = temp + " " + Integer.toString(treeInfo.address[i] & 0xFF);
            }
            text = doOneLine(text, temp);
            text = doOneLine(text,
                             "  .address (as string) = " +
                             treeInfoToString(treeInfo));
        }
        else
        {
            text = doOneLine(text, "TreeInfo = null");
        }
    }/* end myShowTreeInfo() */

    /**
     * Removes one leading dot only: ".O=x" gives "O=x", "..O=x" gives ".O=x", and null stays null.
     */
    public static String noLeadingDot(String DSString)
    {
        if (DSString == null)
        {
            return null;
        }
        if (DSString.startsWith("."))     // $NON-NLS-1$
        {
            return DSString.substring(1);
        }
        else
        {
            return DSString;
        }
    }/* end noLeadingDot() */
    
    public String parseTheAddr(String addr)
    {
        String addrS = null;
        StringTokenizer stk1;
    
        try
        {
            if (addr.startsWith("TCP"))
            {
                //     Analyze format is "TCP n.n.n.n"
                stk1 = new StringTokenizer(addr, " ");
                // addrS holds "TCP" until all four parts are read, so an input such as "TCP 10.1"
                // ends in the catch and returns "TCP", which isThisAnIPAddress then rejects. Parts
                // after the fourth are dropped.
                addrS = stk1.nextToken();
                String num = stk1.nextToken();
                stk1 = new StringTokenizer(num, ".");
                String sub1 = stk1.nextToken();
                String sub2 = stk1.nextToken();
                String sub3 = stk1.nextToken();
                String sub4 = stk1.nextToken();
                
                addrS = sub1 + "." + sub2 + "." + sub3
                        + "." + sub4;
            }
            else if (addr.startsWith("IPX"))
            {
                String stripped = addr.trim();
                
                int pos;
                // Get rid of extra spaces
                while ((pos = stripped.indexOf(" ")) != -1)
                {
                    // Yes, this is inefficient.
                    // But, it is simple to understand,
                    // and not likely to be used with a big string.
                    stripped = stripped.substring(0, pos) + stripped.substring(pos + 1);
                }
                
                // Only an address after an = sign is taken
                int start = stripped.indexOf("=");
                // Example: "IPX a = 12AB:34" becomes "IPXa=12AB:34" and yields "12AB", the text up
                // to the next colon; without a colon the rest of the string is taken, and without
                // an = sign the result stays null.
                if (start >= 0)
                {
                    int end = stripped.indexOf(":", start);
                    if (end >= 0)
                    {
                        // Also has a :
                        addrS = stripped.substring(start + 1, end);
                    }
                    else
                    {
                        addrS = stripped.substring(start + 1);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Return whatever was parsed so far
        }
    
        return addrS;
    }/* end parseTheAddr() */
    
    /**
     * Creates its own JClientUtil, and a JCException from doing so gives null; dialogs are shown
     * and the JClient fallback is on.
     */
    public NWIDSTreeInfo resolveThisName(String theName)
    {
        try
        {
            return resolveThisName(true, theName, true, new JClientUtil());
        }
        catch (JCException e)
        {
            return null;
        }
    }
    
    /**
     * Same as the first form but with the caller's client.
     */
    public NWIDSTreeInfo resolveThisName(String theName, JClientUtil jClient)
    {
        return resolveThisName(true, theName, true, jClient);
    }
    
    /** Resolves an IP address, IPX server ID or tree name to tree info,
     * optionally letting the user specify the tree when nothing is found.
     **/
    public NWIDSTreeInfo resolveThisName(boolean showDlg, 
                                         String theName, 
                                         boolean ipOnly, 
                                         JClientUtil jClient)
    { 
        // Stores the name for the wait actions, installs jClient in the static field that
        // tryConnect uses, and clears any result left by an earlier call.
        treeName = theName;
        NWITreeListUtil.jClientLocal = jClient;
        specifiedTreeInfo = null;

        // The arguments are traced to standard output on every call.
        System.out.println("NWITreeListUtil.resolveThisName() called...");
        System.out.println("arg1: specifyDialog = " + showDlg);
        System.out.println("arg2: name          = " + theName);
        System.out.println("arg3: treeResolve   = " + ipOnly);
        System.out.println("arg4: jClient       = " + jClient);
    
    //   *** Case where the value supplied is an IP address ***
        if (isThisAnIPAddress(treeName))
        {
            // The address is built inside a PleaseWaitAction whose body writes the instance field.
            // An IP input always returns from this block, even when the connect fails and leaves
            // null.
            try
            {
                new PleaseWaitAction()
                {
                    public void action() throws Exception
                    {
                        specifiedTreeInfo = returnIPAddr(treeName);
                    }
                }.display(mf.getMessage("NDSInstall.AttemptingResolve", new String[] {treeName}));
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                // RuntimeExceptions are rethrown to the caller; any other exception ends with
                // null.
                throw e;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
            // Connects with the caller's dialog settings, so a failure here may still end with a
            // tree chosen in SpecifyTreeDialog.
            tryConnect(showDlg, ipOnly, false, jClient);
            myDbg("resolveThisName", "1", specifiedTreeInfo);    // $NON-NLS-1$
            return specifiedTreeInfo;
        }
    
    //   *** Case where the value supplied is in the form of hh[hh]:hhhhhhhhhhhh - Server ID ***
        if (isThisAServerID(treeName))
        {
            // No wait box here; tryConnect with isSpecific clears the result on failure without
            // messages, and the name lookup below is tried next.
            specifiedTreeInfo = returnIPXAddr(treeName);
            tryConnect(false, false, true, jClient);
            myDbg("resolveThisName", "2", specifiedTreeInfo);    // $NON-NLS-1$
            if (specifiedTreeInfo != null)
            {
                // a good tree found
                return specifiedTreeInfo;
            }
        }
    
    //   *** Case where just the name of the Tree is entered ***
        try
        {
            new PleaseWaitAction()
            {
                public void action() throws Exception
                {
                    // getServerInfo uses treeName as the JNDI provider URL.
                    versions = getServerInfo(treeName);                    
                }
            }.display(mf.getMessage("NDSInstall.AttemptingConnect", new String[] {null, treeName}));

            // The last three entries are read from the end, since any number of ServerVersions
            // values may come before them.
            if (versions != null)
            {
                // server version, DS version, tree name, addr info in order
                int last = versions.size() - 1;
                String treeversion = (last > 2) ? (String) versions.elementAt(0) : null;
                String dsversion = (String) versions.elementAt(last - 2);
                String treename = (String) versions.elementAt(last - 1);
                // addrInfo in "TCP n.n.n.n" or "IPX ..." form        
                String addrInfo = parseTheAddr((String) versions.elementAt(last));

                // The parsed address picks the connect mode: an IP connects with the caller's
                // dialog settings, a server ID connects quietly, and anything else, null included,
                // leaves no result.
                if (isThisAnIPAddress(addrInfo))
                { 
                    specifiedTreeInfo = returnIPAddr(addrInfo);
                    tryConnect(showDlg, ipOnly, false, jClient);
                }
                else if (isThisAServerID(addrInfo))
                {
                    specifiedTreeInfo = returnIPXAddr(addrInfo);
                    tryConnect(false, false, true, jClient);                 
                }
                else
                {           	
                    specifiedTreeInfo = null;
                }
            }
            else
            {
                specifiedTreeInfo = null;
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        myDbg("resolveThisName", "3", specifiedTreeInfo);    // $NON-NLS-1$
        if (specifiedTreeInfo != null)
        {
            return specifiedTreeInfo;
        }
    
    //   *** Transfer the work to JClient ***
        if (ipOnly)
        {
            // With ipOnly, the client resolves a writable replica of the name and its connected
            // address becomes the result, which is returned even if it is null.
            try
            {
                new PleaseWaitAction()
                {
                    public void action() throws Exception
                    {
                        jClientLocal.resolveWritableReplica(treeName);
                        specifiedTreeInfo = new NWIDSTreeInfo();
                        // The object created on the line before is replaced at once by the
                        // client's connected address.
                        specifiedTreeInfo = jClientLocal.getConnectedAddress();
                    }
                }.display(mf.getMessage("NDSInstall.AttemptingConnect", new String[] {null, treeName}));
            
                myDbg("resolveThisName", "4", specifiedTreeInfo);    // $NON-NLS-1$
                return (specifiedTreeInfo);
            }
            catch (JCException e)
            {
                // A JCException shows the not-found message when showDlg is set, then repeats
                // SpecifyTreeDialog until it finds a tree or is canceled; a tree found there is
                // also kept in the static selectedTreeInfo. Without showDlg, null is returned at
                // once.
                String[] treeStr =  new String[1];
                treeStr[0] = treeName;
                boolean ms = showDlg;
                
                if (ms)
                {
                    new MessageBox(frame,
                                   mf.getMessage("NWIDSException.ErrorHeader"),    // $NON-NLS-1$
                                   mf.getMessage("NDSInstall.CouldntFindTree", treeStr),    // $NON-NLS-1$
                                   3,
                                   3);
                }
            
                while (ms)
                {
                    SpecifyTreeDialog specifyTreeDlg = 
                        new SpecifyTreeDialog(frame,
                                     mf.getMessage("NDSInstall.NDSMessageBoxTitle"),    // $NON-NLS-1$
                                     treeStr[0], ipOnly, jClient, treeName);
                    if (specifyTreeDlg.treeFound)
                    {
                        selectedTreeInfo = specifyTreeDlg.specifiedTreeInfo;
                        myDbg("resolveThisName", "5", selectedTreeInfo);    // $NON-NLS-1$
                        return selectedTreeInfo;
                    }
                    if (specifyTreeDlg.canceled)
                    {
                        break;
                    }
                }
                return null;
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        
    //   *** Nothing found: let the user specify the tree ***
        String[] treeStr = new String [1];
        // Reached only when ipOnly is false; this uses the same message and dialog loop as the
        // JClient failure path.
        treeStr[0] = treeName;
        boolean ms = showDlg;
        
        if (ms)
        {
            new MessageBox(frame,
                           mf.getMessage("NWIDSException.ErrorHeader"),    // $NON-NLS-1$
                           mf.getMessage("NDSInstall.CouldntFindTree", treeStr),    // $NON-NLS-1$
                           3,
                           3);
        }
        // The loop repeats while a dialog neither finds a tree nor is canceled.
        while (ms)
        {
            SpecifyTreeDialog specifyTreeDlg = 
                new SpecifyTreeDialog(frame,
                             mf.getMessage("NDSInstall.NDSMessageBoxTitle"),    // $NON-NLS-1$
                             treeStr[0], ipOnly, jClient, treeName);
            
            if (specifyTreeDlg.treeFound)
            {
                selectedTreeInfo = specifyTreeDlg.specifiedTreeInfo;
                myDbg("resolveThisName", "6", selectedTreeInfo);    // $NON-NLS-1$
                return selectedTreeInfo;
            }
            if (specifyTreeDlg.canceled)
            {
                break;
            }
        }
        return null;
    }
    /* end resolveThisName() */
    
    NWIDSTreeInfo returnIPAddr(String DSString)
    {
        // Builds a 12-byte TCP address from "a.b.c.d" or "a.b.c.d:port". Bytes 0 and 1 hold the
        // port, high byte first, bytes 2 to 5 hold the four numbers, and the rest stay 0. The
        // result is also stored in specifiedTreeInfo.
        int port = 0;
        String addr = DSString;
        
        StringTokenizer stok = 
            new StringTokenizer(DSString, ":"); // Watch out for [ip]:port bindery addresses
        String token = null;
        // Only the first two colon-separated parts are read; a non-numeric port returns null
        // before any field is changed.
        for (int j = 0; j < 2; j++)
        {
            if (stok.hasMoreElements())
            {
                try
                {
                    token = stok.nextToken();
                    if (j == 0)
                    {
                        addr = token;
                    }
                    if (j == 1)
                    {
                        port = Integer.parseInt(token, 10);
                    }
                }
                catch (NumberFormatException e)
                {
                    // port is not a number
                    return null;
                }
            }
        }
        
        token = null;
        byte[] octets = new byte[12];
        
        if (port != 0)
        {
            // Example: port 8080 is 0x1F90, so byte 0 is 0x1F and byte 1 is 0x90; ports above
            // 65535 keep only their low 16 bits, and a port given as 0 takes the default.
            octets[0] = (byte) ((port & 0xFF00) >> 8);
            octets[1] = (byte) (port & 0x00FF);
        }
        else
        {
            // default port 524
            octets[0] = (byte) 2;
            // The two bytes read as 2 * 256 + 12 = 524.
            octets[1] = (byte) 12;
        }
        
        StringTokenizer stok2 = 
            new StringTokenizer(addr, "."); // $NON-NLS-1$
        for (int i = 0; i < 4; i++)
        {
            if (stok2.hasMoreElements())
            {
                // A part that is not a decimal number throws NumberFormatException out of this
                // method; the callers here test the text with isThisAnIPAddress first. Each value
                // is cast to byte, keeping its low eight bits.
                int m = Integer.parseInt(stok2.nextToken());
                if (i == 0)
                {
                    octets[2] = (byte)m;
                }
                if (i == 1)
                {
                    octets[3] = (byte)m;
                }
                if (i == 2)
                {
                    octets[4] = (byte)m;
                }
                if (i == 3)
                {
                    octets[5] = (byte)m;
                }
            }
        }
            
        specifiedTreeInfo = new NWIDSTreeInfo();
        specifiedTreeInfo.address = octets.clone();
        specifiedTreeInfo.addressLength = specifiedTreeInfo.address.length;
        specifiedTreeInfo.protocol = 6;    // TCP
        try
        {
            // getByName is given the whole input, port included; an UnknownHostException leaves
            // hostName null.
            specifiedTreeInfo.hostName = InetAddress.getByName(DSString).getHostName();
        }
        catch (UnknownHostException e)
        {
            specifiedTreeInfo.hostName = null;
        }
        // A lookup that only returns the dotted address is dropped, so hostName is either a name
        // or null.
        if (isThisAnIPAddress(specifiedTreeInfo.hostName))
        {
            specifiedTreeInfo.hostName = null;
        }
        return specifiedTreeInfo;
    }/* end returnIPAddr() */

    /**
     * Parses "network:node:socket" in hex into a 12-byte IPX address: bytes 0 to 3 hold the
     * network, 4 to 9 the node and 10 to 11 the socket, high byte first. Example:
     * "0000ABCD:2:1234" gives 00 00 AB CD, then 00 00 00 00 00 02, then 12 34. A network of 0, or
     * an input with no parts, gives null.
     */
    NWIDSTreeInfo returnIPXAddr(String DSString)
    {
        long network = 0;
        long node = 0;
        long socket = 0;
        
        StringTokenizer stok = 
            new StringTokenizer(DSString, ":"); // $NON-NLS-1$
        String token = null;
        // Missing parts stay 0 and take the defaults below; a part that is not hex returns null.
        for (int i = 0; i < 3; i++)
        {
            if (stok.hasMoreElements())
            {
                try
                {
                    token = stok.nextToken();
                    if (i == 0)
                    {
                        network = Long.parseLong(token, 16);
                    }
                    if (i == 1)
                    {
                        node = Long.parseLong(token, 16);
                    }
                    if (i == 2)
                    {
                        socket = Long.parseLong(token, 16);
                    }
                }
                catch (NumberFormatException e)
                {
                    // not possibly being hex number, so a name
                    return null;
                }
            }
        }
        
        token = null;
        byte[] octets = new byte[12];
        
        if (network != 0)
        {
            // Transfer these numbers to an address structure of bytes
            octets[0] = (byte) ((network &0xFF000000) >> 24);
            octets[1] = (byte) ((network &0x00FF0000) >> 16);
            octets[2] = (byte) ((network &0x0000FF00) >> 8);
            octets[3] = (byte) (network &0x000000FF);

            if (node != 0)
            {
                octets[4] = (byte) ((node &0x00FF0000000000L) >> 40);
                octets[5] = (byte) ((node &0x0000FF00000000L) >> 32);
                octets[6] = (byte) ((node &0x000000FF000000L) >> 24);
                octets[7] = (byte) ((node &0x00000000FF0000L) >> 16);
                octets[8] = (byte) ((node &0x000000000000FF00L) >> 8);
                octets[9] = (byte) (node &0x00000000000000FFL);
            }
            else
            {
                // A zero node becomes the bytes 00 00 00 00 00 01.
                octets[4] = (byte) 0;
                octets[5] = (byte) 0;
                octets[6] = (byte) 0;
                octets[7] = (byte) 0;
                octets[8] = (byte) 0;
                octets[9] = (byte) 1;
            }
            if (socket != 0)
            {
                octets[10] = (byte) ((socket &0x00FF00L) >> 8);
                octets[11] = (byte) (socket &0x0000FFL);
            }
            else
            {
                // A zero socket takes the fixed bytes 4 and 81.
                octets[10] = (byte) 4;
                octets[11] = (byte) 81;
            }
            
            // Also stored in specifiedTreeInfo, with protocol 1000, the value this class treats as
            // IPX elsewhere.
            specifiedTreeInfo = new NWIDSTreeInfo();
            specifiedTreeInfo.address = octets.clone();
            specifiedTreeInfo.addressLength = specifiedTreeInfo.address.length;
            specifiedTreeInfo.protocol = 1000;    // IPX
            return specifiedTreeInfo;
        }
        else
        {
            return null;
        }
    }/* end returnIPXAddr() */
    
    // Sort known trees by name
    private void sortStrings(String[] list)
    {
        // Bubble sort in place over the first numberOfTrees entries, moving the smaller of each
        // neighbouring pair toward the front while scanning from the end; a pass with no swap ends
        // it early. Example: {"C", "A", "B"} becomes {"A", "C", "B"} after the first pass and
        // {"A", "B", "C"} after the second.
        boolean switched = false;

        for (int workOn = 0; workOn < (numberOfTrees - 1); workOn++)
        {
            switched = false;
            for (int look = (numberOfTrees - 2); look >= workOn; look--)
            {
                if (list[look].compareTo(list[(look + 1)]) > 0)
                {
                    String swapper = list[look];
                    list[look] = list[(look + 1)];
                    list[(look + 1)] = swapper;
                    switched = true;
                }
                // Runs after any swap, so of two equal neighbours the one at the lower index is
                // replaced by an empty string.
                if (list[look].compareTo(list[(look + 1)]) == 0)
                {
                    // Blank out a duplicate name
                    list[look] = "";
                }
            }
            if (switched == false)
            {
                return;
            }
        }
    }/* end sortStrings() */
    
    public String treeInfoToString(NWIDSTreeInfo treeInfo)
    {
        String addressString = new String();
        int offset = 0;

        switch (treeInfo.protocol)
        {
        case 6:     // TCP
        case 17:    // UDP
            // The address must hold at least 6 bytes for TCP and UDP and 12 for IPX, as the arrays
            // built by returnIPAddr and returnIPXAddr do.
            offset = (treeInfo.address[0] << 8) +
                     (treeInfo.address[1] & 0xFF);    // port #
            addressString = 
                Integer.toString(treeInfo.address[2] & 0xFF) + "." +
                Integer.toString(treeInfo.address[3] & 0xFF) + "." +
                Integer.toString(treeInfo.address[4] & 0xFF) + "." +
                Integer.toString(treeInfo.address[5] & 0xFF);    //IP
            addressString = addressString + ":" + Integer.toString(offset);
            break;
        case 1000:  // IPX
            // Each byte becomes two hex digits through fillInTheBlanks, so zero bytes keep their
            // place: 0x0A prints as "0a".
            addressString = 
                addressString +
                fillInTheBlanks(treeInfo.address[0] & 0xFF) +
                fillInTheBlanks(treeInfo.address[1] & 0xFF) +
                fillInTheBlanks(treeInfo.address[2] & 0xFF) +
                fillInTheBlanks(treeInfo.address[3] & 0xFF) +
                ":" + 
                fillInTheBlanks(treeInfo.address[4] & 0xFF) +
                fillInTheBlanks(treeInfo.address[5] & 0xFF) +
                fillInTheBlanks(treeInfo.address[6] & 0xFF) +
                fillInTheBlanks(treeInfo.address[7] & 0xFF) +
                fillInTheBlanks(treeInfo.address[8] & 0xFF) +
                fillInTheBlanks(treeInfo.address[9] & 0xFF) +
                ":" +
                fillInTheBlanks(treeInfo.address[10] & 0xFF) +
                fillInTheBlanks(treeInfo.address[11] & 0xFF);
            break;
        default:
            addressString = null;
        }
        
        return addressString;
    }/* end treeInfoToString() */
    
    /*************************************************************
     * Utilities
     ************************************************************
     * try connect to the tree found
     ***********************************************************/
    private void tryConnect(final boolean showDlg, final boolean ipOnly, final boolean isSpecific, final JClientUtil jClient)
    {
        // Does nothing when there is no address. On success, specifiedTreeInfo becomes the address
        // the client connected to, named with the client's tree name. With isSpecific, a failed
        // connect just clears the result. Otherwise a message is shown and, with showDlg, the tree
        // dialog loop runs, and any tree it finds goes to selectedTreeInfo and specifiedTreeInfo.
        if (specifiedTreeInfo != null)
        {
            try
            {
                new PleaseWaitAction()
                {
                    public void action() throws Exception
                    {
                        // Uses the static jClientLocal, so resolveThisName must have stored a
                        // client first; on success the input address is replaced by the client's
                        // connected address and named with its tree name.
                        jClientLocal.connectTo(specifiedTreeInfo);
                        specifiedTreeInfo = jClientLocal.getConnectedAddress();
                        specifiedTreeInfo.name = jClientLocal.getTreeName();
                    }
                }.display(mf.getMessage("NDSInstall.AttemptingConnect", new String[] {null, treeName}));
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                // An interrupted wait leaves no result.
                specifiedTreeInfo = null;
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (JCException e)
            {
                e.printStackTrace();

                // With isSpecific the failure is silent, and the caller goes on to its other
                // lookups.
                if (isSpecific)
                {
                    specifiedTreeInfo = null;
                    return;
                }
                else
                {
                    String[] treeStr = new String [1];
                    treeStr[0] = treeName;

                    boolean ms = showDlg;

                    if (ms)
                    {
                        new MessageBox(frame,
                                       mf.getMessage("NWIDSException.ErrorHeader"),    // $NON-NLS-1$
                                       mf.getMessage("NDSInstall.CouldntFindTree", treeStr),    // $NON-NLS-1$
                                       3,
                                       3);
                    }
                    else
                    {
                        // Without showDlg a different message is shown and the dialog loop below
                        // does not run.
                        new MessageBox(frame,
                                       mf.getMessage("NWIDSException.ErrorHeader"),    // $NON-NLS-1$
                                       mf.getMessage("NWIDSException.ErrSetTreeFailedSpeced", treeStr),    // $NON-NLS-1$
                                       3,
                                       3);
                    }
        
                    while (ms)
                    {
                        SpecifyTreeDialog specifyTreeDlg = 
                            new SpecifyTreeDialog(frame,
                                         mf.getMessage("NDSInstall.NDSMessageBoxTitle"),    // $NON-NLS-1$
                                         treeStr[0], ipOnly, jClient, treeName);
                        if (specifyTreeDlg.treeFound)
                        {
                            // A tree found in the dialog is stored in both the static and the
                            // instance result.
                            specifiedTreeInfo = selectedTreeInfo = specifyTreeDlg.specifiedTreeInfo;
                            return;
                        }
                        if (specifyTreeDlg.canceled)
                        {
                            break;
                        }
                    }
                    // Cancelling the dialog, or never showing it, leaves no result.
                    specifiedTreeInfo = null;
                    return;
                }
            }
            catch (JCEntryInfoEmptyFieldException e)
            {
                // This failure clears the result without printing anything.
                specifiedTreeInfo = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                specifiedTreeInfo = null;
            }
        }

    }/* end tryConnect() */
    
    /**
     * Same as escapeDots, but with DNString mode 2.
     */
    public static String unEscapeDots(String dnString)
    {
        DNString f = new DNString(dnString, 2, "unEscapeDots");
        return f.getFDN();
    }/* end unEscapeDots() */
    
    /** 
     * Validate selected tree, server, or container.
     * alert message pop accordingly if invalid string exists. 
     * @param treeName Container full name
     * @param realNDS whether the name is typed
     * @param showMsgBox whether to show the alert
     */
    public boolean validateContainerPath(String treeName, boolean realNDS, boolean showMsgBox)
    {
        // Returns true when the name is invalid. A message box is shown only with showMsgBox, but
        // the result is the same either way. A null treeName throws NullPointerException at the
        // length check.
        invalidFormat = false;

        /** Necessary in the case where the user cleared the text field in the
         * container panel; save for detecting Bindery.
         */
        if (treeName.length() < 1)
        {
            /** Since there is no content, there is no dn... */
            dn = null;
            return invalidFormat;
        }
    
        /** We assume a type of the name supplied if ds via DS Tree and we
         * assume the name supplied is not typed if manually entered.
         */
        dn = new DNString(treeName, (realNDS ? 4 : 0), "validateContainerPath");
        // The name is parsed as typed (mode 4) when realNDS is set and as untyped (mode 0)
        // otherwise; subCnt runs before the validity checks read the status.
        dn.subCnt();

        // If a DN is not validated then alert the invalidation.
        if (!dn.isValidDN())
        {
            int status = dn.getStatus();
            int badRDN = dn.getStatusIdx();

            // A negative index means the problem is not tied to one component: 401 and 402 get
            // their own messages, and any other status gets a general one.
            if (badRDN < 0)
            {
                if (status == 401)
                {
                    String intermediate = mf.getMessage("TreeListUtil.ContainerFormat");
                    callMessageBox(intermediate, showMsgBox);
                    return invalidFormat;
                }
                if (status == 402)
                {
                    String intermediate = mf.getMessage("TreeListUtil.MixedNames");
                    callMessageBox(intermediate, showMsgBox);
                    return invalidFormat;
                }

                String intermediate = mf.getMessage("TreeListUtil.InvalidName2");
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
            String[] temp = new String[1];
            // The failing component is quoted in the message, in full typed form when the name is
            // typed and plain otherwise.
            temp[0] = dn.isTyped() ? dn.getFDN(badRDN) : dn.getDN(badRDN);

            // Statuses 252, 200, 251 and 201 each have their own message key; any other status
            // gets the general invalid-name message.
            if (status == 252)
            {
                String intermediate = mf.getMessage("NDSConfig.MaxContainerExceeded", temp);
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
            else if (status == 200)
            {
                String intermediate = mf.getMessage("TreeListUtil.InvalidNameType", temp);
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
            else if (status == 251)
            {
                String intermediate = mf.getMessage("TreeListUtil.BlankName", temp);
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
            else if (status == 201)
            {
                String intermediate = mf.getMessage("TreeListUtil.BlankNameType", temp);
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
            else
            {
                String intermediate = mf.getMessage("TreeListUtil.InvalidName", temp);
                callMessageBox(intermediate, showMsgBox);
                return invalidFormat;
            }
        }
        else
        {
            // The first component must be able to contain a server object (class 201)
            if  ((dn.isTyped()) && (!NDSSchemaUtil.isValidContainment(dn.getSchType(0), 201)))
            {
                // Only typed names are checked for containment; an untyped valid name is accepted
                // as it stands.
                String intermediate = mf.getMessage("TreeListUtil.ServerObject");
                callMessageBox(intermediate, showMsgBox);
            }
            else
            {
                invalidFormat = false;
            } 
        }
        return invalidFormat;
    }/* end validateContainerPath() */
}
