/*
 * Drives the Update NDS install product: initialize picks one of four execution modes from the
 * response file, and registerSettingsPanels uses that mode to decide which wizard panels to create
 * and in what order. The panels are kept in fields and returned by getters. Fields for panels that
 * a mode does not build stay null. applySettings reloads the shared NetInfo and logs every tree
 * with its servers, while install does no work. initialize must run before registerSettingsPanels,
 * because the mode it sets decides the panel set.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.util.Vector;

/**
 * Each override here calls the parent version first, then adds its own mode-specific work, if any.
 */
public class UpdateNDSProduct extends InstallProduct
{
    static final long serialVersionUID = 6961990596294906052L;

	transient String location;
    public static final transient long MINIMUM_DS_VERSION_410 = 10000L;
    /**
     * Used by findServers: a NetWare 4.11 server whose DS Revision is below 621 is marked for an
     * NDS restart. In GENERATE_4X_GUIDS mode, a 4.11 server is marked only if it is at exactly 621
     * and SGUID.NLM is present.
     */
    public static final transient long MINIMUM_DS_VERSION_411 = 621L;
    /**
     * Used by findServers for NetWare 5 servers whose DS Revision divided by 100 is 7. For
     * example, 750 gives 7 and 750 < 762, so that server is marked for restart, while 762 or 800
     * is not.
     */
    public static final transient long MINIMUM_DS7_VERSION = 762L;
    public static final transient long MINIMUM_DS8_VERSION = 835L;
    public static final transient long PRE_MINIMUM_DS_VERSION_411 = 609L;
    public static final transient long PRE_MINIMUM_DS7_VERSION_50 = 751L;
    public static final transient long PRE_MINIMUM_DS7_VERSION_51 = 757L;

    public static final transient int PREP_NETWARE4_FOR_NDS85 = 0;
    public static final transient int PREP_NETWARE5_FOR_NDS85 = 1;

    /**
     * Starts at the NetWare 4 choice. Only setPrepChoice changes it, and nothing here checks that
     * the value is one of the two constants.
     */
    private transient int prepChoice = PREP_NETWARE4_FOR_NDS85;
    
    // Accepted versions of NetWare.
    public static final transient String NETWARE4 = "4";
    public static final transient String NETWARE5 = "5";

	transient NetInfo myNetInfo = null;
	transient Vector names = null;
	transient Vector servers = null;

	/**
	 * Empty until setServerNameHostingRoot is called, so the getter returns null only if null was
	 * passed in.
	 */
	private transient String serverNameHostingRoot = "";

    // Modes of execution.  Affects panels, etc.
    public static final transient int UPDATE_NDS        = 0;
    public static final transient int PREPARE_FOR_NDS85 = 1;
    public static final transient int NDS7NSS_PATCH     = 2;
    public static final transient int GENERATE_4X_GUIDS = 3;
    /**
     * Changed only by initialize. findServers takes a mode argument that it compares against
     * GENERATE_4X_GUIDS.
     */
    private transient int updateMode = UPDATE_NDS;

    // Panel references
    transient FindMasterUI       findMasterUI = null;
    transient ServerSearchUI     serverSearchUI = null;
    transient Server4xInfoUI     server4xInfoUI = null;
    transient Server4xCustomUI   server4xCustomUI = null;
    transient ReplicaOfRootUI    replicaOfRootUI = null;
    transient RefreshNDSUI       refreshNDSUI = null;
    transient SummaryUI          summaryUI = null;
    transient Ds7NssPatchUI      ds7nssPatchUI = null;

  	public void initialize()
  	{
        // Call the parent class initialization.
        super.initialize();

        // Reset the location.
        location = null;

        // Get the NetInfo.
        myNetInfo = Profile.getNetInfo();
        ToolKit tk = new ToolKit();
        ResponseFile rf = tk.getResponseFile();

        String rfAttributeValue;

        try
        {
            // Without a response file, only a message box is shown and updateMode keeps its
            // current value.
            if (rf == null)
            {
                new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                "Debug Title", "No response file");
            }
            else
            {
                // We have a response file.
                // See which mode we are in.
                rfAttributeValue = rf.getString("NDM:Mode", "PrepareNDS");
                if (rfAttributeValue != null)
                {
                    rfAttributeValue = rfAttributeValue.toLowerCase();
                    if (rfAttributeValue.equals("true") || rfAttributeValue.equals("yes"))
                    {
                        // User wants to select info for Prepare NDS for NDS 8 mode.
                        updateMode = PREPARE_FOR_NDS85;
                    }
                    else
                    {
                        rfAttributeValue = rf.getString("NDM:Mode", "UpdateNDS");
                        if (rfAttributeValue != null)
                        {
                            if (rfAttributeValue.equalsIgnoreCase("true") || rfAttributeValue.equalsIgnoreCase("yes"))
                            {
                                // User wants to select info for Update NDS mode.
                                updateMode = UPDATE_NDS;
                            }
                            else
                            {
                               rfAttributeValue = rf.getString("NDM:Mode", "Generate4xGUIDs");
                                if (rfAttributeValue != null)
                                {
                                    if (rfAttributeValue.equalsIgnoreCase("true") || rfAttributeValue.equalsIgnoreCase("yes"))
                                    {
                                        updateMode = GENERATE_4X_GUIDS;
                                    }
                                    else
                                    {
                                        // If none of the keys is true or yes, updateMode is left
                                        // unchanged.
                                        rfAttributeValue = rf.getString("NDM:Mode", "Ds7NssPatch");
                                        if (rfAttributeValue != null)
                                        {
                                            if (rfAttributeValue.equalsIgnoreCase("true") || rfAttributeValue.equalsIgnoreCase("yes"))
                                            {
                                                updateMode = NDS7NSS_PATCH;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while reading the response file is logged and swallowed, and updateMode
            // keeps whatever it held at that point.
            System.out.println("feInitResponseFileSettings() Exception:");
            e.printStackTrace();
        }
  	}

    private void bogusWork()
    {
    }

	public void addISO(NDSTree tree)
	{
		// myNetInfo is null until initialize or applySettings has run, so calling this earlier
		// throws a NullPointerException.
		myNetInfo.addTreeData(tree);
	}


   public void registerSettingsPanels(PanelManager pm)
   {
        super.registerSettingsPanels(pm);

        // Each case builds new panel objects, replacing any from an earlier call, and adds them to
        // the manager in the order shown, which is the order they are registered.
        switch (updateMode)
        {
            case PREPARE_FOR_NDS85:
                findMasterUI = new FindMasterUI(this);
                replicaOfRootUI = new ReplicaOfRootUI(this);
                summaryUI = new SummaryUI(this);

                pm.addPanel(getIDName(), findMasterUI);
                pm.addPanel(getIDName(), replicaOfRootUI);
                pm.addPanel(getIDName(), summaryUI);
                break;

            case GENERATE_4X_GUIDS:
                serverSearchUI = new ServerSearchUI(this);
                refreshNDSUI = new RefreshNDSUI(this);
                summaryUI = new SummaryUI(this);

                pm.addPanel(getIDName(), serverSearchUI);
                pm.addPanel(getIDName(), refreshNDSUI);
                pm.addPanel(getIDName(), summaryUI);
                break;

            case NDS7NSS_PATCH:
            // Any mode value that matches no other case falls through to the DS7 NSS patch panels.
            default:
                serverSearchUI = new ServerSearchUI(this);
                ds7nssPatchUI = new Ds7NssPatchUI(this);

                pm.addPanel(getIDName(), serverSearchUI);
                pm.addPanel(getIDName(), ds7nssPatchUI);
                break;

            case UPDATE_NDS:
                serverSearchUI = new ServerSearchUI(this);
                server4xInfoUI = new Server4xInfoUI(this);
                server4xCustomUI = new Server4xCustomUI(this);
                refreshNDSUI = new RefreshNDSUI(this);
                summaryUI = new SummaryUI(this);

                pm.addPanel(getIDName(), serverSearchUI);
                pm.addPanel(getIDName(), server4xInfoUI);
                // The custom panel is added with the string Server4xInfoUI as an extra argument,
                // unlike the other panels.
                pm.addPanel(getIDName(), "Server4xInfoUI", server4xCustomUI);
                pm.addPanel(getIDName(), refreshNDSUI);
                pm.addPanel(getIDName(), summaryUI);
                break;
        }
    }

    public void saveSettingsToResponseFile()
    {
        // Nothing beyond the parent's settings is written here. The mode read from NDM:Mode is not
        // saved back by this method.
        super.saveSettingsToResponseFile();
    }

  	public int install(InstallLocationProxy loc)
  	{
  		// No install work is done here; the result is 0 for every location.
  		return 0;
  	}

	public void applySettings()
	{
		super.applySettings();
        int i;
        int tCount;
        int sCount;
        int j;

        // The NetInfo is closed and fetched again before the trees are read, replacing the
        // instance obtained in initialize.
        Profile.closeNetInfo();
        myNetInfo = Profile.getNetInfo();

    	Vector trees = myNetInfo.getTreeNames();

    	tCount = trees.size();
    	// With no trees, nothing is printed.
    	if (tCount > 0)
    	{
            for (i = 0; i < tCount; i++)
            {
                System.out.println("Trees: " + trees.elementAt(i));
                // This local Vector hides the servers field, which is left untouched.
                Vector servers = myNetInfo.getServerNames((String)trees.elementAt(i));
                sCount = servers.size();
                for (j = 0; j < sCount; j++)
                {
                    System.out.println("    Servers: " + servers.elementAt(j));
                }
            }
        }
	}

    public int getPrepChoice()
    {
        return prepChoice;
    }

    public int getUpdateMode()
    {
        return updateMode;
    }

    public void setPrepChoice(int value)
    {
        prepChoice = value;
    }

    /**
     * These panel getters return null for panels the current mode did not create. For example,
     * getFindMasterUI returns null unless the mode is PREPARE_FOR_NDS85.
     */
    public FindMasterUI getFindMasterUI()
    {
        return findMasterUI;
    }
    
    public ServerSearchUI getServerSearchUI()
    {
        return serverSearchUI;
    }
    
    public Server4xInfoUI getServer4xInfoUI()
    {
        return server4xInfoUI;
    }
    
    public Server4xCustomUI getServer4xCustomUI()
    {
        return server4xCustomUI;
    }
    
    public ReplicaOfRootUI getReplicaOfRootUI()
    {
        return replicaOfRootUI;
    }
    
    public RefreshNDSUI getRefreshNDSUI()
    {
        return refreshNDSUI;
    }
    
    public SummaryUI getSummaryUI()
    {
        return summaryUI;
    }
    
    public void setServerNameHostingRoot(String value)
    {
        serverNameHostingRoot = value;
    }
    
    public String getServerNameHostingRoot()
    {
        return serverNameHostingRoot;
    }
    
} // UpdateNDSProduct
