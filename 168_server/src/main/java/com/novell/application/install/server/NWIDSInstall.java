/*
 * Runs the directory-service (DS) step of a server install. It reads install and directory options
 * from the response file, then loads DS on the target server. It uses the NDS-found and upgrade
 * settings to choose an upgrade path or a new-install path, and registers the matching wizard
 * panels. The panels call back into this object to store dialog values, pick a new or existing
 * tree, and report success or failure, which switches which summary panel is visible. When
 * settings are saved, the new-install path rewrites the bindery context line in autoexec.ncf, and
 * then the DS products are installed through NWIDSInstallType. upgradePath, installType and
 * NDSFound are static, so every instance shares them, and registerSettingsPanels must run before
 * any setter that toggles panels because it creates those panels.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.naming.NdsName;
import com.novell.service.nds.naming.Partitionable;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import unnamed.NWIDSTreeInfo;

/**
 * Implements Observer so it can be registered on the autoexec.ncf config file in
 * registerSettingsPanels; update ignores every notification.
 */
public class NWIDSInstall extends InstallModule implements Observer
{
    // Java serialization "contract".
    static final long serialVersionUID = 840397770178533977L;

    // Class members

    private final static boolean debugging = false;

    /**
     * Values for installType, read through getInstallType; setNewTree picks between the first two.
     */
    public static final int ROOT_SERVER_NEW = 1; // new tree, this is 1st server
                                                 // in tree
    public static final int NON_ROOT_SERVER_NEW = 2; // existing tree, this is a
                                                     // subordinate server
    public static final int EXISTING_SERVER_WITH_NDS = 3; // upgrade, install
                                                          // NDS on server with
                                                          // volume SYS only

    public static final int NO_NDS_FOUND_OR_NEW_INSTALL = 0; // NDS not found,
                                                             // clean install
    public static final int NDS_UPGRADE = 1; // NDS found, upgrade

    // When the DS install takes place relative to the NWIDS dependent installs
    public static final int PRE_DS = 1;
    public static final int POST_DS = 2;

    private final int TZINFO_PAGE_INDEX = 1;
    private final int NDSINFO_PAGE_INDEX = 2;
    private final int TSINFO_PAGE_INDEX = 3;
    private final int NDSSUMMARY_PAGE_INDEX = 4;

    /**
     * Static, so shared by every instance and read through the static getUpgradePath. Only
     * registerSettingsPanels assigns it, to NDS_UPGRADE or NO_NDS_FOUND_OR_NEW_INSTALL. Until then
     * it keeps the int default 0, which equals NO_NDS_FOUND_OR_NEW_INSTALL.
     */
    private static transient int upgradePath;
    private transient InstallLog log;

    // Class members set by the response file
    private transient boolean newTree = false;
    /**
     * Static like upgradePath; registerSettingsPanels sets it from the NDSExists result and
     * postRead clears it.
     */
    private static transient boolean NDSFound = false;
    private transient boolean upgradeSettingIsTrue = false;
    private transient boolean networkOK = true;

    /**
     * Stays true unless the response file's Prompt key is false or no. When it is false, the tree
     * choice, information and upgrade steps run silently from response-file values, and panels are
     * shown only to correct bad or missing input.
     */
    private transient boolean promptFlagNDS = true;
    /**
     * Opened once in registerSettingsPanels, on the non-upgrade path only.
     * findAndRemoveBinderyContext and saveSettingsToResponseFile cast it to ConfigFileEditor, so
     * it must be open before either one runs.
     */
    private transient ConfigFile autoexecNCF;

    /**
     * Raw response-file values; initDlgValues copies them into the dlg fields through the setters.
     */
    private transient String rfTreeName = null;
    private transient String rfContainerDN = null;
    private transient String rfAdminSurname = null;

    private transient String rfAdminContext = null;
    private transient String rfAdminPassword = null;

    // Input fields for New Tree/Validate Existing
    private transient String dlgTreeName;
    /**
     * The setters turn null into an empty string, so once initDlgValues has run, these fields hold
     * strings that are never null.
     */
    private transient String dlgContainerDN;
    private transient String dlgAdminSurname;
    private transient String dlgAdminContext;
    private transient String dlgAdminPassword;

    /**
     * Static default for a first server in a new tree; setNewTree switches it to
     * NON_ROOT_SERVER_NEW when an existing tree is chosen.
     */
    private static transient int installType = ROOT_SERVER_NEW;
    /**
     * Upper-cased when read from the response file; the public setters store their argument
     * unchanged.
     */
    private transient String masterServerID = "";
    private transient String masterIPAddress = "";
    /**
     * Cache for getServerName; null means not fetched yet or the last lookup failed.
     */
    private transient String serverName = null;
    private transient String startupDir = "";
    /**
     * Set only by setNDSFailed; postRead clears it.
     */
    private transient boolean installNDSFailed = false;

    // More private class members
    private transient NWIDSTreeInfo treeInfo;

    // The following control the behavior of the one-time
    // "first server in tree" information message dialog box.
    private transient boolean skipWarning = false; // whether the first server
                                                   // warning should be skipped

    // The various summary panels.
    private transient NWIDSSummary uiSummaryNew = null;
    /**
     * Created in registerSettingsPanels. The upgrade summary exists only on the upgrade path, and
     * the new and existing summaries only on the install path. The fail summary exists on both
     * paths, and the panels of the other path stay null.
     */
    private transient NWIDSSummary uiSummaryExisting = null;
    private transient NWIDSSummary uiSummaryUpgrade = null;
    private transient NWIDSSummary uiSummaryFail = null;

    /**
     * Created only on the install path; on the upgrade path it stays null.
     */
    private transient TreeChoice uiTreeChoice = null; // The tree choice UI
                                                     // panel.
    // The two main information panels.
    private transient NDSInformationUI uiNew = null;
    private transient NDSInformationUI uiExisting = null;

    /**
     * Set by the directory lookup in saveSettingsToResponseFile; it decides, together with the
     * replica flag and newTree, whether a bindery context line is written back.
     */
    private boolean replicaExists = false;

    /**
     * Set by setNDSInstalled; postRead does not reset it.
     */
    private boolean ndsInstalled = false;

    public boolean NDSFailed()
    {
        return installNDSFailed;
    }

    /**
     * Only stops the two helpers through NWIDSInstallType; the volume upgrade and the product
     * install calls are made in saveSettingsToResponseFile.
     */
    public void applySettings()
    {
        NWIDSInstallType idsInstall = new NWIDSInstallType(this
                , isRemote());
        idsInstall.TerminateNWIDS();
        idsInstall.TerminateNWITZ();
    }

    /**
     * Returns the superclass result unchanged on both branches.
     */
    public boolean dbValidate(InstallLog log)
    {
        boolean basicResult = super.dbValidate(log);

        if (!basicResult) return basicResult;

        return basicResult;
    }

    /**
     * True on every path except the upgrade path, including before registerSettingsPanels has run,
     * because upgradePath then still holds 0.
     */
    public boolean feHasPropertiesPages()
    {
        if (upgradePath != NDS_UPGRADE)
            return true;
        return false;
    }

    /**
     * Merges containerDN into the bindery context of autoexec.ncf, blanks that line, and returns
     * the list joined with semicolons for the caller to write back. If no line matches the three
     * words, containerDN is returned unchanged and the file is not touched.
     */
    public String findAndRemoveBinderyContext(String containerDN)
    {
        // The first scan splits on these delimiters, including '=' and '.'; the later split uses
        // only whitespace and ';', so the dots and equal signs inside each context survive.
        String delims = "\n\t\r ;=.";
        String words[] =
                { "set", "bindery", "context" };
        String ret = null;
        boolean foundFlag = false;

        // found is the line index that readLine and writeLine later use for the same line.
        int found;
        if ((found = ((ConfigFileEditor) autoexecNCF).search(words, 0, true)) == -1)
        {
            return containerDN;
        }

        {
            String line = ((ConfigFileEditor) autoexecNCF).readLine(found);

            // With returnDelims true, every delimiter comes back as its own one-character token.
            StringTokenizer st = new StringTokenizer(line, delims, true);
            // Consumes the three keywords. A delimiter token decrements i so it does not use up a
            // keyword slot. Example: "set Bindery Context = OU=A.O=B" reads set, space, Bindery,
            // space, Context and stops with i at 3. A non-delimiter token that does not match
            // still uses up a slot.
            for (int i = 0; st.hasMoreTokens() && i < words.length; i++)
            {
                String token = st.nextToken();
                // Verify If Match
                foundFlag = token.equalsIgnoreCase(words[i]);
                if (!foundFlag && delims.indexOf(token) != -1)
                {
                    // This is a delimiter. Don't worry.. back up.
                    i--; // Next time it'll be incremented above
                }
            }

            // Rebuilds everything after the keywords, delimiters included, into one string.
            // Continuing the example, the result is "OU=A.O=B".
            String contexts = "";
            {
                String token = "";
                // Skip delimiters up to the first context token
                for (int m = 0; st.hasMoreTokens() && m != -1;)
                {
                    m = delims.indexOf(token = st.nextToken());
                }
                contexts = token;
                while (st.hasMoreTokens())
                {
                    token = st.nextToken();
                    // Append it
                    contexts = new StringBuffer(contexts).append(token)
                            .toString();
                }
            }

            // Parse them contexts now!
            st = new StringTokenizer(contexts, "\n\t\r ;");
            // Reused so that it now means containerDN is already in the list; the comparison
            // ignores case.
            foundFlag = false;
            // Splits on whitespace and ';' and joins with ';'. Example: "OU=A.O=B; O=C" becomes
            // "OU=A.O=B;O=C".
            while (st.hasMoreTokens())
            {
                String ctx = st.nextToken();
                if (ctx.equalsIgnoreCase(containerDN)) foundFlag = true;

                if (ret == null) ret = ctx;
                else
                    ret = new String(new StringBuffer(ret).append(";").append(
                            ctx));
            }
        }

        // Appends containerDN when it is absent. Example: containerDN "O=D" turns "OU=A.O=B;O=C"
        // into "OU=A.O=B;O=C;O=D", and the original line is then overwritten with "".
        if (!foundFlag)
        {
            // Add it to the list
            if (ret == null) ret = containerDN;
            else
                ret = new String(new StringBuffer(ret).append(";").append(
                        containerDN));
        }

        // Remove line
        ((ConfigFileEditor) autoexecNCF).writeLine("", found);
        return ret;
    }

    public String getDlgAdminAndContext()
    {
        return getDlgAdminAndContext(false);
    }

    /**
     * The DNString is built only to ask whether the stored context is typed, so the surname gets a
     * "CN=" prefix exactly when the context has typed names too.
     */
    public String getDlgAdminAndContext(boolean unescape)
    {
        // Make sure admin context is typed
        DNString adminCTX = new DNString(getDlgAdminContext(true)
                , "getDlgAdminAndContext");

        return NWITreeListUtil.dnConcat(getDlgAdminSurname(unescape, adminCTX
                .isTyped()), getDlgAdminContext(unescape)); // Do not unescape
                                                            // rest
    }

    // --------------------------------------------------------------
    public String getDlgAdminAndContext(boolean unescape, boolean typed)
    {
        // Passes the same typed flag to both parts, so the caller controls typing directly and no
        // DNString is built to check the context.
        return NWITreeListUtil.dnConcat(getDlgAdminSurname(unescape, typed),
                getDlgAdminContext(unescape, typed)); // Do not unescape rest
    }

    // ------------------------------------------------------------------------------------------------------
    public String getDlgAdminContext()
    {
        return getDlgAdminContext(false);
    }

    /**
     * Unescaping only swaps the dot escapes through NWITreeListUtil; no other part of the value
     * changes.
     */
    public String getDlgAdminContext(boolean unescape)
    {
        return unescape ? NWITreeListUtil.unEscapeDots(dlgAdminContext)
                : dlgAdminContext;
    }

    // --------------------------------------------------------------
    public String getDlgAdminContext(boolean unescape, boolean typed)
    {
        // The mask adds 1 for unescape, then 4 when typed or 8 otherwise. For example,
        // unescape=true with typed=false gives 9, and unescape=false with typed=true gives 4.
        int mask = 0;
        if (unescape) mask |= 1;

        mask |= typed ? 4 : 8;
        DNString admCTX = new DNString(dlgAdminContext, mask,
                "getDlgAdminContext");
        return admCTX.getFDN();
    }

    // ------------------------------------------------------------------------------------------------------
    public String getDlgAdminPassword()
    {
        return dlgAdminPassword;
    }

    public String getDlgAdminSurname()
    {
        return getDlgAdminSurname(false);
    }

    public String getDlgAdminSurname(boolean unescape)
    {
        return unescape ? NWITreeListUtil.unEscapeDots(dlgAdminSurname)
                : dlgAdminSurname;
    }

    // --------------------------------------------------------------
    public String getDlgAdminSurname(boolean unescape, boolean typed)
    {
        // Make the one element into a DN from which you can get the canonical
        // rdn
        DNString adminCN = new DNString(dlgAdminSurname, unescape ? 2
                : 0, "getDlgAdminSurname");
        // Element 0 of the DNString, built with mask 2 when unescaping and 0 otherwise, is the
        // surname; the "CN=" prefix is added only when typed is true.
        String prefix = typed ? "CN=" : "";
        return new StringBuffer(prefix).append(adminCN.getDN(0)).toString();
    }

    // ------------------------------------------------------------------------------------------------------
    public String getDlgContainerDN()
    {
        return getDlgContainerDN(false);
    }

    public String getDlgContainerDN(boolean unescape)
    {
        return unescape ? NWITreeListUtil.unEscapeDots(dlgContainerDN)
                : dlgContainerDN;
    }

    // ------------------------------------------------------------------------------------------------------
    public String getDlgTreeName()
    {
        // Get what was set by the user.
        return dlgTreeName;
    }

    public boolean getFirstServerWarning()
    {
        return skipWarning;
    }

    public static int getInstallType()
    {
        return installType;
    }

    public boolean getLanStatus()
    {
        return networkOK;
    }

    public String getMasterIPAddress()
    {
        return masterIPAddress;
    }

    public String getMasterServerID()
    {
        return masterServerID;
    }

    public boolean getNDSInstalled()
    {
        return ndsInstalled;
    }

    public boolean getNewTree()
    {
        return newTree;
    }

    public boolean getPromptFlagNDS()
    {
        return promptFlagNDS;
    }

    /**
     * Caches the first successful lookup from the target node. A failed lookup leaves serverName
     * null, so the next call tries again, and the caller receives the placeholder "<Server Name>"
     * instead of null.
     */
    public String getServerName()
    {
        if (serverName == null)
        {
            try
            {
                serverName = TargetNode.getServerProxy().getFileServerName(); // Use
                                                      // the target node server
                                                      // name
            }

            catch (InstallException installException)
            {
                serverName = null;
            }

        }
        return (serverName == null ? "<Server Name>" : serverName);
    }

    public String getStartupDir()
    {
        return startupDir;
    }

    public NWIDSTreeInfo getTreeInfo()
    {
        // Every read and write of treeInfo passes it to myShowTreeInfo through myDbg.
        myDbg("getTreeInfo", "1", treeInfo);
        return treeInfo;
    }

    public static int getUpgradePath()
    {
        return upgradePath;
    }

    /**
     * True regardless of the upgrade path, unlike feHasPropertiesPages.
     */
    public boolean hasDisplayablePropertiesPage()
    {
        return true;
    }

    // Set up the input fields for New Tree/Validate Existing.
    //
    private void initDlgValues()
    {
        // Goes through the setters, so nulls become "" and the admin values reach syncCpData. On
        // the first run, only the last call, for the password, finds all three admin fields
        // non-null, so only that call writes to CpData.
        setDlgTreeName(rfTreeName);
        setDlgContainerDN(rfContainerDN);
        setDlgAdminSurname(rfAdminSurname);
        setDlgAdminContext(rfAdminContext);
        setDlgAdminPassword(rfAdminPassword);

        // Cleared so that the tree info and the server name are looked up again after the panels
        // are re-registered.
        treeInfo = null;
        serverName = null;
    }

    /*
     * Processes the response file
     * (Driver.getInstance().getResponseFile()).
     */
    public void initialize()
    {
        try
        {
            // Each key is applied only when present, so absent keys keep the postRead defaults.
            // Boolean keys accept true or yes case-insensitively, or false or no for Prompt, and
            // any other value gives the opposite result.
            ResponseFile rf = Driver.getInstance().getResponseFile();
            String resfound = null;

            // With no response file, every field keeps its current value.
            if (rf == null)
            {
                System.out.println("No input response file");
            }

            else
            {
                // Upgrade
                resfound = rf.getString("NWI:Install Options", "Upgrade");
                // Example: Upgrade=YES is lowercased to "yes" and sets upgradeSettingIsTrue;
                // Upgrade=1 clears it.
                if (resfound != null)
                {
                    resfound = resfound.toLowerCase();
                    if (resfound.equals("true") || resfound.equals("yes"))
                        upgradeSettingIsTrue = true;
                    else
                        upgradeSettingIsTrue = false;
                }

                // Prompt
                resfound = rf.getString("NWI:NDS", "Prompt");
                if (resfound != null)
                {
                    resfound = resfound.toLowerCase();
                    if (resfound.equals("false") || resfound.equals("no"))
                        promptFlagNDS = false;
                    else
                        promptFlagNDS = true;
                }

                // Custom Tree Name 
                resfound = rf.getString("NWI:NDS", "Tree Name");
                if (resfound != null)
                {
                    // The tree name, replica server IP address and replica server ID are
                    // upper-cased; the context and admin values are kept exactly as written.
                    rfTreeName = resfound.toUpperCase();
                }

                // Master IP 
                resfound = rf.getString("NWI:NDS", "Replica Server IP Address");
                if (resfound != null)
                {
                    masterIPAddress = resfound.toUpperCase();
                }

                // Master ID
                resfound = rf.getString("NWI:NDS", "Replica Server ID");
                if (resfound != null)
                {
                    masterServerID = resfound.toUpperCase();

                }

                // Server context
                resfound = rf.getString("NWI:NDS", "Server Context");
                if (resfound != null)
                {
                    rfContainerDN = resfound;
                }

                // Admin password
                resfound = rf.getString("NWI:NDS", "Admin Password");
                if (resfound != null)
                {
                    rfAdminPassword = resfound;
                }

                // Admin Context
                resfound = rf.getString("NWI:NDS", "Admin Context");
                if (resfound != null)
                {
                    rfAdminContext = resfound;
                }

                // Admin login
                resfound = rf.getString("NWI:NDS", "Admin Login Name");
                if (resfound != null)
                {
                    rfAdminSurname = resfound;
                }

                // New Tree
                         
                resfound = rf.getString("NWI:NDS", "New Tree");
                if (resfound != null)
                {
                    resfound = resfound.toLowerCase();
                    if (resfound.equals("true") || resfound.equals("yes"))
                        newTree = true;
                    else
                        newTree = false;
                }

                // Skip Warning

                resfound = rf.getString("NWI:NDS", "Skip First Server Warning");
                if (resfound != null)
                {
                    resfound = resfound.toLowerCase();
                    if (resfound.equals("true") || resfound.equals("yes"))
                        skipWarning = true;
                    else
                        skipWarning = false;
                }
                else
                {
                    // This is the only key that is reset when absent; the other keys leave the
                    // field unchanged.
                    skipWarning = false; // Set default in case not set in
                                         // response file. 
                }
         
                

                // Network Ok 
                resfound = rf.getString("NWI:Hardware",
                        "Network Adapter Present");
                if (resfound != null)
                {
                    resfound = resfound.toLowerCase();
                    if (resfound.equals("true") || resfound.equals("yes"))
                        networkOK = true;
                    else
                        networkOK = false;
                }
            }

        }

        catch (Exception e)
        {
            // Any exception is printed and swallowed, so fields read before the failure keep their
            // new values and the install goes on.
            System.out.println("feInitResponseFileSettings() Exception:");
            e.printStackTrace();
        }
    }

    /*
     * Remote unless the installer runs on OS type 1.
     */
    public boolean isRemote()
    {
        return Util.getOSType() != 1;
    }

    private void myDbg(String arg1, String arg2, NWIDSTreeInfo arg3)
    {
        // Creates a new NWITreeListUtil bound to the panel manager's current frame on every call.
        new NWITreeListUtil(Driver.getInstance().getPM().getCurrentFrame())
                .myShowTreeInfo("NWIDSInstall", arg1, arg2, arg3);
    }

    /**
     * Restores the defaults that initialize may later override. Because NDSFound and installType
     * are static, this reset affects every instance. The dlg fields, treeInfo, skipWarning,
     * ndsInstalled and the panels are left unchanged.
     */
    public void postRead()
    {

        // Set default values in case they're never initialized.
        rfTreeName = null;
        rfContainerDN = null;
        rfAdminSurname = null;
        rfAdminContext = null;
        rfAdminPassword = null;
        newTree = false;
        NDSFound = false;
        upgradeSettingIsTrue = false;
        networkOK = true;
        promptFlagNDS = true;
        installType = ROOT_SERVER_NEW;
        masterServerID = "";
        masterIPAddress = "";
        serverName = null;
        startupDir = "";

        installNDSFailed = false;
        replicaExists = false;
    }

    public void preWrite()
    {
        super.preWrite();
    }

    /*
     * Loads DS, determines whether NDS exists and registers the panels for
     * an upgrade or a new install.
     */
    public void registerSettingsPanels(PanelManager pm)
    {
        // Messages come from the "ds" properties file through the default InstallLocale.
        final InstallLocale messages = new InstallLocale();
        final PropertiesMsgFile sm = new PropertiesMsgFile(messages, "ds"
                , null);
        PleaseWaitBox pleaseWait = null;

        // Runs first so the dialog fields and CpData hold the response-file values before any
        // panel is built or any silent check runs.
        initDlgValues();

        // The wait box is disposed after NDS detection, whether or not DS finished loading.
        pleaseWait = new PleaseWaitBox(Driver.getInstance().getPM()
                .getCurrentFrame(), sm.getMessage("Generic.PleaseWait")
                , sm.getMessage("NDSInstall.DSWaitInitialize"));

        new Thread();
        try
        {
            // Waits for DS: one second, then up to 20 one-second polls until isNLMLoaded returns
            // zero (loaded), then one more second, about 22 seconds at most. An interrupt or
            // InstallException ends the wait, and NDS detection runs anyway.
            TargetNode.getServerProxy().loadNLM("DS");
            Thread.sleep(1000L);

            // Wait up to 20 seconds for DS to load
            int i;
            for (i = 0; i < 20; i++)
            {
                if (TargetNode.getServerProxy().isNLMLoaded("DS") == 0)
                    break;
                Thread.sleep(1000L);
            }
            Thread.sleep(1000L);

        }

        catch (InterruptedException e)
        {

        }
        catch (InstallException e)
        {
        }

        // Built with remote true regardless of isRemote. findNDS is called first, and NDSFound
        // ends up holding the NDSExists result.
        NWIDSInstallType idsInstall = new NWIDSInstallType(this
                , true);
        NDSFound = idsInstall.findNDS();
        NDSFound = idsInstall.NDSExists();
        System.out.println("NDSFound = " + NDSFound);
        System.out
                .println("upgradeSettingIsTrue = " + upgradeSettingIsTrue);
        
        if (pleaseWait != null)
        {
            pleaseWait.dispose();
            pleaseWait = null;
        }

        // Upgrade requested with NDS found gives NDS_UPGRADE. Upgrade requested without NDS throws
        // when remote, and otherwise shows an alert and falls back to a new install. No upgrade
        // requested with NDS found throws, and the remaining case is a new install.
        if (upgradeSettingIsTrue == true)
        {
            if (NDSFound == true) upgradePath = NDS_UPGRADE;
            else
            {
                if (isRemote())
                {
                    throw new InstallRuntimeException(sm
                            .getMessage("NDSInstall.InvalidUpgrade")); // Fatal.
                }
                new MessageBox(Driver.getInstance().getPM().getCurrentFrame()
                        , sm.getMessage("NDSInstall.AlertTitle"), sm
                                .getMessage("NDSInstall.InvalidUpgradeAlert"),
                        3, 0);
                upgradePath = NO_NDS_FOUND_OR_NEW_INSTALL;
            }

        }
        else
        {
            if (NDSFound == true)
            {
                throw new InstallRuntimeException(sm
                        .getMessage("NDSInstall.InvalidNew"));
            }
            else
                upgradePath = NO_NDS_FOUND_OR_NEW_INSTALL;

        }
        // Panels are added in this order under this module's ID, and the fail summary is added
        // last on both paths.
        if (upgradePath == NDS_UPGRADE)
        {
            uiSummaryUpgrade = new NWIDSSummary(this
                    , 3, false); // Summary panel for NDS upgrade.
            pm.addPanel(getIDName(), uiSummaryUpgrade);
        }
        else  // MANY PANELS FOR INSTALL
        {
            // The tree choice and both information panels are hidden from customize mode; the two
            // summaries keep their default customize setting.
            uiTreeChoice = new TreeChoice(this);

            pm.addPanel(getIDName(), (PropertyPanel) uiTreeChoice);
            ((PropertyPanel) uiTreeChoice).setDisplayableInCustomize(false); // This
                                                                             // disables
                                                                             // customize

            // New
            uiNew = new NDSInformationUI(this
                    , 1); // Setup NDS, Create a
                          // new Tree
            pm.addPanel(getIDName(), (PropertyPanel) uiNew);
            ((PropertyPanel) uiNew).setDisplayableInCustomize(false); // This
                                                                      // disables
                                                                      // customize

            // Existing
            uiExisting = new NDSInformationUI(this
                    , 2); // Install into existing
                          // NDS tree
            pm.addPanel(getIDName(), (PropertyPanel) uiExisting);
            ((PropertyPanel) uiExisting).setDisplayableInCustomize(false); // This
                                                                           // disables
                                                                           // customize

            // Summary, setup new NDS Tree/Root server
            uiSummaryNew = new NWIDSSummary(this
                    , 1, false); // Summary panel
                                 // for a new NDS
                                 // tree.
            pm.addPanel(getIDName(), (PropertyPanel) uiSummaryNew);

            // Summary, install into existing tree
            uiSummaryExisting = new NWIDSSummary(this
                    , 2, false); // Summary
                                 // panel for
                                 // install in
                                 // existing NDS
                                 // tree.
            pm.addPanel(getIDName(), (PropertyPanel) uiSummaryExisting);
            
        }
      
        // Fail summary
        uiSummaryFail = new NWIDSSummary(this
                , 0, true); // Summary panel
                            // for NDS
                            // install/upgrade
                            // failure.
        pm.addPanel(getIDName(), (PropertyPanel) uiSummaryFail);

        

        // Set panel display properties
        if (promptFlagNDS)
        {
            // When prompting, the upgrade runs here at registration time, and its result chooses
            // whether the upgrade summary or the fail summary is visible.
            if (upgradePath == NDS_UPGRADE)
            { // Upgrade only

                if ((new NDSInformationUtil(this)).doUpgrade())
                {
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInWizard(true);
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInCustomize(true);
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInWizard(false);
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInCustomize(false);
                }
                else
                {
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInWizard(true);
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInCustomize(true);
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInWizard(false);
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInCustomize(false);
                }

            }

            else
            { // Manual install
                ((PropertyPanel) uiTreeChoice).setDisplayableInWizard(true);
            }
        }

        else
        { // Silent Tree Choice, Install or Upgrade using options in response
            // file
            if (upgradePath == NDS_UPGRADE)
            { // Upgrade only
                // A silent upgrade hides the upgrade summary from the wizard in both outcomes;
                // only its customize visibility follows the result, opposite to the fail summary.
                if ((new NDSInformationUtil(this)).doUpgrade())
                {
                    // Silent upgrade successful, don't show upgrade summary
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInWizard(false);
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInCustomize(false);
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInCustomize(true);
                }
                else
                {
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInWizard(true);
                    ((PropertyPanel) uiSummaryFail)
                            .setDisplayableInCustomize(true);
                    ((PropertyPanel) uiSummaryUpgrade)
                            .setDisplayableInCustomize(false);
                }
                ((PropertyPanel) uiSummaryUpgrade).setDisplayableInWizard(false);
            } // End upgrade
            else
            { // Tree choice
                // The tree choice panel is shown only when the response file lacks the values or
                // doTreeChoice rejects them.
                if (uiTreeChoice.checkSilentOK())
                {
                    if (uiTreeChoice.doTreeChoice())
                    {
                        ((PropertyPanel) uiTreeChoice)
                                .setDisplayableInWizard(false);
                    }
                    else
                    {
                        // Bad input from response file. Show panel for
                        // correction.
                        ((PropertyPanel) uiTreeChoice)
                                .setDisplayableInWizard(true);
                    }
                }

                else
                {
                    // Not enough information from response file. Show panel for
                    // user input.
                    ((PropertyPanel) uiTreeChoice).setDisplayableInWizard(true);
                }
            }

        }

        // Opened only on the install path, and only once per instance, because the null check
        // skips reopening. An InstallException is rethrown unchecked and aborts registration.
        if (upgradePath != NDS_UPGRADE)
        {
            try
            {
                if (autoexecNCF == null)
                {
                    autoexecNCF = ConfigFile.open(
                            "SYS:\\SYSTEM", "autoexec.ncf", true);
                    ((Observable) autoexecNCF).addObserver(this);
                }

            }

            catch (InstallException e)
            {
                System.out.println("CONFIG FILE EXCEPTION");
                throw new InstallRuntimeException(e.getMessage());
            }
        }

    }

    /**
     * Accepts any level and does nothing, so settings are never reset.
     */
    public void resetSettings(int level)
    {
        // install is a set-once thing, so we don't reset

        switch (level)
        {
            default :
                break;
        }

    }

    /**
     * Performs the install rather than writing response-file keys. On the new-install path it
     * checks the server object and rewrites the bindery context in autoexec.ncf. On both paths it
     * then upgrades the volumes, updates the NSS volume objects, installs the DS products and
     * stops the helpers.
     */
    public void saveSettingsToResponseFile()
    {

        InstallLocale lcMessages = new InstallLocale();
        new PropertiesMsgFile(lcMessages, "ds", null);

        log = Driver.getInstance().getLogFile();
        Driver.getInstance().getResponseFile();
        NWIDSInstallType idsInstall = new NWIDSInstallType(this
                , isRemote());
        // Only the new-install path touches autoexec.ncf, which matches registerSettingsPanels
        // opening it only on that path.
        if (upgradePath == NO_NDS_FOUND_OR_NEW_INSTALL)
        {
            // Read before the directory lookup; it is one of the three conditions that cause a
            // bindery context line to be written back.
            boolean tempReplicaFlag = idsInstall.GetReplicaFlag();
            DirContext rootContext = null;
            try
            {
                // The provider URL is the tree name typed in the dialog. The server object is then
                // looked up as CN=<server>.<container>; for example, server SRV1 in O=Org gives
                // CN=SRV1.O=Org.
                Hashtable ht = new Properties();
                ht.put(Context.PROVIDER_URL, dlgTreeName);
                ht.put(Context.INITIAL_CONTEXT_FACTORY
                        , "com.novell.service.nds.naming.NdsInitialContextFactory");
                // construct root context
                rootContext = new InitialDirContext(ht);

                // look up the server object
                Context srvObj = (NdsObject) rootContext.lookup(new StringBuffer(
                        "CN=").append(getServerName()).append(".").append(
                        dlgContainerDN).toString());
                if (srvObj != null)
                {
                    // Looks up the typeless canonical form of the same name in the partition that
                    // holds the server object, then reads that object's single-valued Type
                    // attribute.
                    DirContext serverPartition = ((Partitionable) srvObj)
                            .getPartition("");
                    NdsName ndsName = (NdsName) srvObj.getNameParser("")
                            .parse("CN="+getServerName() + "." + dlgContainerDN);
                    DirContext serObj = (DirContext) serverPartition
                            .lookup(ndsName.getTypelessName()
                                    .getCanonicalString());
                    NdsInteger type = (NdsInteger) serObj.getAttributes("",
                            new String[]
                            { "Type" }).get("Type").get();
                    int x = type.intValue();
                    // Type values 0 and 1 both set replicaExists; any other value leaves the reset
                    // value from postRead or the value from an earlier call.
                    if (x == 0) replicaExists = true;
                    if (x == 1) replicaExists = true;

                }
                else
                    replicaExists = false;
            }
            catch (NamingException e)
            {
                // A naming failure counts as no replica; any other exception leaves replicaExists
                // unchanged.
                replicaExists = false;
            }
            catch (Exception e)
            {
            }// some type of error occured
            finally
            {
                // Closed in finally so the directory connection is released on every outcome; a
                // failure to close is ignored.
                if (rootContext != null)
                {
                    try
                    {
                        rootContext.close();
                    }
                    catch (NamingException e)
                    {
                    }
                }
            }

            // Always blanks any existing bindery context line. The merged line is inserted at
            // "BEGIN" only when one of the three conditions holds, so otherwise the file ends up
            // without that line. Example: ctx "O=A;O=B" gives "set Bindery Context = O=A;O=B".
            String ctx = findAndRemoveBinderyContext(dlgContainerDN);
            if (replicaExists || tempReplicaFlag || newTree)
            {
                autoexecNCF.insertLine(new StringBuffer(
                        "set Bindery Context = ").append(ctx).toString(),
                        "BEGIN");
            }
            ((ConfigFileEditor) autoexecNCF).flush();
            ((ConfigFileEditor) autoexecNCF).close();
        }

        // ----------------------------------------------------------

        idsInstall.upgradeVolumes();

        // These steps run in this order on both paths, after autoexec.ncf has been flushed and
        // closed.
        idsInstall.UpdateNSSVolumeObjects();
        idsInstall.installDSProducts();

        // ----------------------------------------------------------
        idsInstall.TerminateNWIDS();

        idsInstall.TerminateNWITZ();
    }

    // Input fields for one of the two dialog boxes:
    // New Tree/Validation Existing.
    //
    public void setDlgAdminAndContext(String admCTX)
    {
        setDlgAdminAndContext(admCTX, false);
    }

    /**
     * The first element becomes the surname and elements 1 through subCnt-1 become the context;
     * escapeInput selects mask 1 instead of 0.
     */
    public void setDlgAdminAndContext(String admCTX, boolean escapeInput)
    {
        DNString adminCTX = new DNString(admCTX, escapeInput ? 1
                : 0, "setDlgAdminAndContext");
        setDlgAdminSurname(adminCTX.getFDN(0));
        setDlgAdminContext(adminCTX.getFDN(1, adminCTX.subCnt() - 1));
    }

    // ------------------------------------------------------------------------------------------------------
    public void setDlgAdminContext(String adminContext)
    {
        setDlgAdminContext(adminContext, false);
    }

    /**
     * Stores "" for null, optionally escapes the dots, then syncs CpData.
     */
    public void setDlgAdminContext(String adminContext, boolean escapeInput)
    {
        // Never use null.
        dlgAdminContext = (adminContext == null ? "" : (escapeInput ? NWITreeListUtil
                .escapeDots(adminContext)
                : adminContext));
        syncCpData();

    }

    // ------------------------------------------------------------------------------------------------------
    // Sets the admin password.
    public void setDlgAdminPassword(String userPswd)
    {
        // Never use null.
        dlgAdminPassword = (userPswd == null ? "" : userPswd);
        // The password is kept as given and goes to CpData under the admin DN key once all three
        // admin fields are set.
        syncCpData();
    }

    // ------------------------------------------------------------------------------------------------------
    public void setDlgAdminSurname(String surname)
    {
        setDlgAdminSurname(surname, false);
    }

    public void setDlgAdminSurname(String surname, boolean escapeInput)
    {
        // Never use null.
        dlgAdminSurname = (surname == null ? "" : (escapeInput ? NWITreeListUtil
                .escapeDots(surname)
                : surname));
        syncCpData();
    }

    // ------------------------------------------------------------------------------------------------------
    public void setDlgContainerDN(String ctxFDN)
    {
        setDlgContainerDN(ctxFDN, false);
    }

    /**
     * The container DN and tree name setters do not call syncCpData, because neither value is part
     * of the admin data stored there.
     */
    public void setDlgContainerDN(String ctxFDN, boolean escapeInput)
    {
        // Never use null.
        dlgContainerDN = (ctxFDN == null ? "" : (escapeInput ? NWITreeListUtil
                .escapeDots(ctxFDN)
                : ctxFDN));

    }

    // ------------------------------------------------------------------------------------------------------

    public void setDlgTreeName(String treeName)
    {
        // Never use null.
        dlgTreeName = (treeName == null ? "" : treeName);

    }

    // ------------------------------------------------------------------------------------------------------

    public void setMasterIPAddress(String masterIPAddress)
    {
        this.masterIPAddress = masterIPAddress;
    }

    public void setMasterServerID(String masterServerID)
    {
        this.masterServerID = masterServerID;
    }

    /**
     * Needs the install-path panels, so it depends on registerSettingsPanels having built them. It
     * shows the fail summary and hides the summary of the chosen tree from customize mode; the
     * wizard hides that summary only when prompting.
     */
    public void setNDSFailed()
    {
        installNDSFailed = true;

        ((PropertyPanel) uiSummaryFail).setDisplayableInWizard(true);
        ((PropertyPanel) uiSummaryFail).setDisplayableInCustomize(true);

        NWIDSSummary sum1 = null;
        if (newTree)
        {
            sum1 = uiSummaryNew;
        }
        else
        {
            sum1 = uiSummaryExisting;
        }

        if (promptFlagNDS)
        {
            sum1.setDisplayableInWizard(false);
        }
        sum1.setDisplayableInCustomize(false);

    }

    // ------------------------------------------------------------------------------------------------------

    public void setNDSInstalled()
    {
        // Hides the tree choice panel, the information panel of the chosen tree, the other summary
        // and the fail summary. The chosen summary is always shown in customize mode, but in the
        // wizard only when prompting.
        ndsInstalled = true;

        ((PropertyPanel) uiTreeChoice).setDisplayableInWizard(false);
        NDSInformationUI info1 = null;
        NWIDSSummary sum1 = null, sum2 = null;

        if (newTree)
        {
            info1 = uiNew;
            sum1 = uiSummaryNew;
            sum2 = uiSummaryExisting;
        }
        else
        {
            info1 = uiExisting;
            sum1 = uiSummaryExisting;
            sum2 = uiSummaryNew;
        }
        ((PropertyPanel) info1).setDisplayableInWizard(false);

        sum2.setDisplayableInWizard(false);
        sum2.setDisplayableInCustomize(false);

        ((PropertyPanel) uiSummaryFail).setDisplayableInWizard(false);
        ((PropertyPanel) uiSummaryFail).setDisplayableInCustomize(false);

        if (promptFlagNDS)
        {
            sum1.setDisplayableInWizard(true);
        }
        else
        {
            sum1.setDisplayableInWizard(false);
        }

        sum1.setDisplayableInCustomize(true);

    }

    // ------------------------------------------------------------------------------------------------------
    public void setNewTree(boolean newTree)
    {
        this.newTree = newTree;
        // Keeps installType in step with the tree choice: a new tree gives ROOT_SERVER_NEW and an
        // existing tree gives NON_ROOT_SERVER_NEW.
        installType = (newTree == true ? ROOT_SERVER_NEW : NON_ROOT_SERVER_NEW);

        NDSInformationUI infoPanelInput = null, infoPanelNoInput = null;

        if (newTree)
        {
            infoPanelInput = uiNew;
            infoPanelNoInput = uiExisting;
        }
        else
        {
            infoPanelInput = uiExisting;
            infoPanelNoInput = uiNew;
        }

        ((PropertyPanel) infoPanelNoInput).setDisplayableInWizard(false);

        // When prompting, the chosen panel is shown for input. When silent, it is shown only if
        // the response-file values are missing or doInstall rejects them.
        if (promptFlagNDS)
        {
            ((PropertyPanel) infoPanelInput).setDisplayableInWizard(true);
        }

        else
        {

            // Initialize this panel with values from response file.
            if (infoPanelInput.checkSilentOK())
            {
                if (infoPanelInput.doInstall()) ((PropertyPanel) infoPanelInput)
                        .setDisplayableInWizard(false);
                else
                    ((PropertyPanel) infoPanelInput)
                            .setDisplayableInWizard(true);
            }

            else
                ((PropertyPanel) infoPanelInput).setDisplayableInWizard(true);
        }
    }

    public void setTreeInfo(NWIDSTreeInfo treeInfo)
    {
        // Stores the reference as passed, then reports it through myDbg.
        this.treeInfo = treeInfo;
        myDbg("setTreeInfo", "1", this.treeInfo);
    }

    private void syncCpData()
    {
        // Does nothing until the surname, context and password are all non-null. It then stores
        // the unescaped admin DN under "adminID" and stores the password with that DN as its key.
        if (dlgAdminSurname == null || dlgAdminContext == null
                || dlgAdminPassword == null) return;
        String admCTX = getDlgAdminAndContext();
        CpData.setData("adminID", admCTX);
        CpData.setDataUTF8(admCTX, dlgAdminPassword);
    }

    /**
     * Registered on autoexec.ncf but takes no action on changes.
     */
    public void update(Observable o, Object parm)
    {

    }
}
