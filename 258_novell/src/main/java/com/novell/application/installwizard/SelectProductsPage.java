/*
 * Lets the user build a tree of target servers, pick the components to install on each, and check
 * those picks before the wizard moves on. On the first forward activation the tree is filled from
 * the wizard's server list. The Add button and the Next button both run a ProgressDialog worker
 * that calls back into doWork: VERIFY_ADDED_SERVERS filters and adds the chosen servers, and
 * VERIFY_SERVERS builds a failure table that nextPage turns into errors, warnings or a yes/no
 * prompt. validateState keeps Remove and Next in step with the tree, and the response-file methods
 * write out the chosen components per product ID and per server.
 */
package com.novell.application.installwizard;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.AddServerDialog;
import com.novell.application.installwizard.ui.CheckTree;
import com.novell.application.installwizard.ui.DialogLauncher;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.RootCheckTreeNode;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;
import com.novell.application.installwizard.ui.YesNoDialog;
import com.novell.application.installwizard.ui.ZFSInstallTree;
import com.novell.application.installwizard.ui.ZFSServerCheckTreeNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * End user selects which components to install on which servers.
 */
public class SelectProductsPage extends ZFSInstallWizardPage
    implements TreeSelectionListener, ActionListener, WorkerInterface
{
    /**
     * Worker task key passed as param[0] to doWork, which compares it by reference, so callers
     * must pass this very constant and not an equal string.
     */
    private static final String VERIFY_SERVERS      = "VERIFY_SERVERS";  

    /**
     * Worker task key for checking servers picked in the add dialog; doWork matches it by
     * reference, like VERIFY_SERVERS.
     */
    private static final String VERIFY_ADDED_SERVERS = "VERIFY_ADDED_SERVERS";

    /**
     * Failure-table key built by validateServers and read by nextPage; its value is a Vector of
     * the servers whose C1_SNAPINS check did not return VERSION_CORRECT.
     */
    private static final String BAD_CONSOLE_ONE = "BAD_CONSOLE_ONE";

    /**
     * Failure-table key whose value is a Vector of PDS servers whose primary DNS name is an IP
     * address or has no dot.
     */
    private static final String BAD_DNS = "BAD_DNS";

    /**
     * Flag key that maps to itself; validateServers adds it when PDS is found but PD_COMPS_DIST is
     * not, and nextPage only tests whether it is present.
     */
    private static final String NO_DISTRIBUTOR = "NO_DISTRIBUTOR";

    /**
     * Flag key, like NO_DISTRIBUTOR, added when an inventory agent is chosen but no server will
     * get INV_SERVER.
     */
    private static final String NO_INV_SERVER = "NO_INV_SERVER";
    /**
     * Flag key added when an inventory agent is chosen but no server will get INV_DATABASE.
     */
    private static final String NO_DATABASE = "NO_DATABASE";

    /**
     * Failure-table key whose value is a Vector of servers that failed the operating system
     * prerequisite check.
     */
    private static final String BAD_OS = "BAD_OS";

    /**
     * Failure-table key whose value is a Vector of tree names, not servers, that
     * DSBrowseUtil.isValidTree rejected.
     */
    private static final String NOT_AUTHENTICATED = "NOT_AUTHENTICATED";

    /**
     * Every constructor call overwrites this, so getInstance returns the page built most recently,
     * or null if none has been built.
     */
    private static SelectProductsPage instance;
    
    private JPanel m_buttonPanel;

    private JScrollPane m_scrollPane;

    private JButton m_addServerButton;

    private JButton m_removeServerButton;

    /**
     * Created in layoutControls, not in the constructor; validateState, valueChanged and the
     * worker methods all dereference it, so they depend on layoutControls having run first.
     */
    private ZFSInstallTree m_serverTree;

    private DescriptionText m_descriptionText;

    private DescriptionText m_componentDescription;

    private JCheckBox m_preReqCheckBox;

    /**
     * Lets layoutControls build the controls only once, so going back to this page keeps the tree
     * and the user's checks.
     */
    private boolean m_isFirstTimeShown = true;

    /**
     * Maps component keys to localized text for the description pane; filled in layoutControls and
     * read in valueChanged.
     */
    private Hashtable m_componentDescriptions;

    /**
     * Set of upper-cased tree names, each stored as both key and value; created on first use by
     * addRequiredTree and cleared at the start of every validateServers run.
     */
    private Hashtable m_requiredTrees;

    String supportDir;
    String serverDN;
    String ConsoleOnePath;
    String ConsoleOneDate;
    String sharePath;
    String directoryPath;
    String programPath;

    static String idName = null;

    int major = 0;
    int minor = 0;
    int revision = 0;

    int highVersion = 0;
    int loVersion = 0;
    int revVersion = 0;
    int yearVersion = 0;
    int monthVersion = 0;
    int dayVersion = 0;

    /**
     * Set by interrupt and reset by doWork at the start of each task; verifyAddedServers tests it
     * to stop adding servers, showing messages and stepping the progress bar.
     */
    private boolean m_cancelled;

    public SelectProductsPage(ZFSInstallWizard ziw)
    {
        super(ziw);
        // Publishes this page for the static getInstance lookup.
        instance = this;
    }
    
    public static SelectProductsPage getInstance()
    {
        return instance;
    }
    
    public void clearSelectedServers()
    {
        // Does nothing until layoutControls has created the tree.
        if (m_serverTree != null)
        {
            m_serverTree.removeAllServers();
        }
    }
    
	public int onActivate(int direction)
	{
        // The help button is turned on for each activation, whatever the direction.
        super.m_wizard.setHelpButton(true);

	    // Only direction 0 builds the controls and refreshes button state; layoutControls then
	    // returns early on every later call.
	    if (direction == 0)
	    {
	        layoutControls();
	        validateState();
	    }

        // Component permissions are worked out again on every activation, so changes made on other
        // pages take effect. For example, copyFiles true with createObjects false allows
        // INV_AGENT, REMOTE_MANAGEMENT, INV_PROXY and C1_SNAPINS but not PD_COMPS_DIST.
        boolean installLocal = super.m_wizard.copyFiles();
        CheckTree.setAllowComponent("INV_AGENT", installLocal);
        CheckTree.setAllowComponent("REMOTE_MANAGEMENT", installLocal);
        CheckTree.setAllowComponent("PD_COMPS_DIST", installLocal && super.m_wizard.createObjects());
        CheckTree.setAllowComponent("INV_PROXY", installLocal);
        CheckTree.setAllowComponent("C1_SNAPINS", installLocal);

	    return super.onActivate(direction);
	}
	
    /**
     * Returns 0 to let the wizard advance and -1 to stay on the page. The failure table is checked
     * in a fixed order: a NOT_AUTHENTICATED or BAD_OS entry stops the move outright, a
     * BAD_CONSOLE_ONE entry settles the outcome through a yes/no prompt, and BAD_DNS and missing
     * components are warnings the user may accept.
     */
    public int nextPage()
    {
        // Writes the tree's check states into the server nodes before the worker reads each
        // server's component choices.
        saveCurrentSelectionState();

        ProgressDialog dialog = new ProgressDialog(super.m_wizard, Res.getString("VERIFYING_SELECTIONS"), this, VERIFY_SERVERS);
        dialog.setVariableText(" ");
        dialog.show();

        // Cancelling the progress dialog keeps the user on this page.
        if (dialog.cancelPressed())
        {
            return -1;
        }

        Hashtable invalidServers = (Hashtable) dialog.getReturnObject();

        // validateServers returns null when the user backs out of choosing a primary address; that
        // also keeps the page.
        if (invalidServers == null)
        {
            return -1;
        }

        Vector tmpV = (Vector) invalidServers.get(NOT_AUTHENTICATED);
        if (tmpV != null)
        {
            String errString = new String();
            int i;
            
            // At most five names are listed. With seven names the loop stops at i = 5, and because
            // 5 < 7 the "[more]" marker is appended.
            for (i=0; i<tmpV.size() && i<5; i++)
            {
                errString = errString + "     " + tmpV.elementAt(i) + "\n";
            }

            if (i<tmpV.size())
            {
                errString = errString + "   [more]";
            }

            String msg = Res.getFormattedString("ERROR_NOT_AUTHENTICATED", errString);
            util.displayError(super.m_wizard, msg);        
            return -1;
        }

        tmpV = (Vector) invalidServers.get(BAD_OS);
        if (tmpV != null)
        {
            String errString = new String();
            int i;
            
            for (i=0; i<tmpV.size() && i<5; i++)
            {
                errString = errString + "     " + tmpV.elementAt(i) + "\n";
            }

            if (i<tmpV.size())
            {
                errString = errString + "   [more]";
            }

            String msg = Res.getFormattedString("ERROR_BAD_OS_ON_TARGET_SERVER", errString);
            util.displayError(super.m_wizard, msg);        
            return -1;
        }

        // A ConsoleOne version problem is put to the user as a question instead of an error.
        tmpV = (Vector) invalidServers.get(BAD_CONSOLE_ONE);
        if (tmpV != null)
        {
            String msg = Res.getString("BAD_CONSOLE_ONE1");
            int i;
            
            for (i=0; i<tmpV.size() && i<5; i++)
            {
                msg = msg + "   " + tmpV.elementAt(i) + "\n";
            }

            // When the list was cut short, a blank line follows "[more]"; otherwise a single
            // newline ends the list before the closing text.
            if (i<tmpV.size())
            {
                msg = msg + "   [more]\n\n";
            }
            else
            {
                msg = msg + "\n";
            }

            msg = msg + Res.getString("BAD_CONSOLE_ONE2");
            
            YesNoDialog ynDialog = new YesNoDialog(this, Res.getString("BAD_CONSOLE_ONE_TITLE"), msg);
            ynDialog.launch();
            
            // Both answers return at once, so when this entry exists the BAD_DNS and
            // missing-component checks below are never shown.
            if (ynDialog.yesPressed())
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }

        tmpV = (Vector) invalidServers.get(BAD_DNS);
        if (tmpV != null)
        {
            // The list starts with a newline and uses a wider indent than the error lists above;
            // it is the only argument to the BAD_DNS format string.
            String errString = "\n";
            int i;
            
            for (i=0; i<tmpV.size() && i<5; i++)
            {
                errString = errString + "       " + tmpV.elementAt(i) + "\n";
            }

            if (i<tmpV.size())
            {
                errString = errString + "       [more]";
            }

	   String msg = Res.getFormattedString("BAD_DNS", new String [] {errString});

            // displayWarning returning false means the user declined to go on, so the page stays.
            if (!util.displayWarning(super.m_wizard, msg))
            {
                return -1;
            }
        }

        // These three keys are only tested for presence; their values are never read.
        boolean noDistributor = invalidServers.containsKey(NO_DISTRIBUTOR);
        boolean noInvServer = invalidServers.containsKey(NO_INV_SERVER);
        boolean noDatabase = invalidServers.containsKey(NO_DATABASE);

        if (noDistributor || noInvServer || noDatabase)
        {
            // The message is built in pieces: an opening line, one indented line for each missing
            // component, then the closing question.
            String msg = Res.getString("SELECT_MISSING_COMPONENT");

	     if (noDistributor)
	     {
                msg = msg + "      " + Res.getString("SELECT_MISSING_DISTRIBUTOR");
	     }

	     if (noInvServer)
	     {
                msg = msg + "      " + Res.getString("SELECT_MISSING_INV_SERVER");
	     }

	     if (noDatabase)
	     {
                msg = msg + "      " + Res.getString("SELECT_MISSING_DATABASE");
	     }

            msg = msg + Res.getString("SELECT_MISSING_QUESTION");
            if (!util.displayWarning(super.m_wizard, msg))
            {
                return -1;
            }
        }
        
        return 0;
    }

    /**
     * Inverts the per-server component lists into a map from product ID to a Vector of servers,
     * then writes three 0/1 flags and one numbered section for each selected product. For example,
     * C1_SNAPINS chosen on servers A and B gives "InstallConsoleOne=1" and a "[ConsoleOne_Config]"
     * section with "1=A" and "2=B".
     */
    public StringBuffer getGlobalResponseFileOutput()
    {
        Hashtable producIDs = new Hashtable();
        Vector servers = super.m_wizard.getServers();
        
        for (int i=0; i<servers.size(); i++)
        {
            Server server = (Server) servers.get(i);
            String [] ids = server.componentsToInstall();

            // A server that returns null from componentsToInstall adds nothing to the map.
            if (ids != null)
            {
                for (int j=0; j<ids.length; j++)
                {
                    // The first server seen for an ID creates its Vector; later servers are
                    // appended, so each Vector keeps the wizard's server order.
                    Vector vector = (Vector) producIDs.get(ids[j]);
                    
                    if (vector == null)
                    {
                        vector = new Vector();
                        producIDs.put(ids[j], vector);
                    }

                    vector.addElement(server);
                }
            }
        }

        StringBuffer buffer = new StringBuffer();
            
        // The flag shows whether any server at all selected the ID, whatever the number of
        // servers.
        buffer.append("InstallConsoleOne=" + ((producIDs.containsKey("C1_SNAPINS") ? "1" : "0"))).append(Res.lineSeparator);
        buffer.append("InstallDatabase=" + ((producIDs.containsKey("PDS_DATABASE") ? "1" : "0"))).append(Res.lineSeparator);
        buffer.append("InstallTED=" + ((producIDs.containsKey("PDS") ? "1" : "0"))).append(Res.lineSeparator);
        buffer.append(Res.lineSeparator);
        
        if (producIDs.containsKey("C1_SNAPINS"))
        {
            buffer.append("[ConsoleOne_Config]").append(Res.lineSeparator);

            Vector vector = (Vector) producIDs.get("C1_SNAPINS");
            
            if (vector != null)
            {
                for (int i=0; i<vector.size(); i++)
                {
                    // Entries are numbered from 1, and each value is the server's string form
                    // produced by concatenation.
                    buffer.append("" + (i+1) + "=" + vector.get(i)).append(Res.lineSeparator);
                }
            }
            
            buffer.append(Res.lineSeparator);
        }

        if (producIDs.containsKey("PDS_DATABASE"))
        {
            buffer.append("[Database_Config]").append(Res.lineSeparator);

            Vector vector = (Vector) producIDs.get("PDS_DATABASE");

            if (vector != null)
            {
                for (int i=0; i<vector.size(); i++)
                {
                    buffer.append("" + (i+1) + "=" + vector.get(i)).append(Res.lineSeparator);
                }
            }
            
            buffer.append(Res.lineSeparator);
        }

        if (producIDs.containsKey("PDS"))
        {
            buffer.append("[TED_Config]").append(Res.lineSeparator);

            Vector vector = (Vector) producIDs.get("PDS");

            if (vector != null)
            {
                for (int i=0; i<vector.size(); i++)
                {
                    buffer.append("" + (i+1) + "=" + vector.get(i)).append(Res.lineSeparator);
                }
            }
            
            buffer.append(Res.lineSeparator);
        }

        
        // Passes the whole product-to-servers map on, so more global sections are added after the
        // three written here.
        ServerUtils.appendGlobalServerResponseFileOutput(buffer, producIDs);
        
        return buffer;
    }
    
    public StringBuffer getPageResponseFileOutput()
    {
        // Returns null; this page writes no page-level section.
        return null;
	}

    /**
     * Builds this server's section. C1_Path is written only when the server reports a ConsoleOne
     * path, while Distributor and Subscriber are always written as YES or NO from the
     * PD_COMPS_DIST and PDS choices.
     */
    public StringBuffer getServerResponseFileOutput(Server server)
    {
        StringBuffer buffer = null;
        buffer = new StringBuffer();
        
        String c1Path = server.getConsoleOnePath();
        
        if (c1Path != null)
        {
            // The path is written in the form given by the server's toPartialUNCPath.
            buffer.append("C1_Path=" + server.toPartialUNCPath(c1Path)).append(Res.lineSeparator);
        }
        
        buffer.append("Distributor=" + ((server.installComponent("PD_COMPS_DIST") ? "YES" : "NO"))).append(Res.lineSeparator);
        buffer.append("Subscriber=" + ((server.installComponent("PDS") ? "YES" : "NO"))).append(Res.lineSeparator);
        ServerUtils.appendProductSelectionResponseFileOutput(buffer, server);

        return buffer;
    }

    public StringBuffer getSummaryOutput()
    {
        // Returns null, so this page adds nothing to the summary.
        return null;
    }
	
	public String getHelpName()
	{
	    // Support-pack upgrade mode uses a different help topic from a normal install.
	    if (ZFSInstallWizard.isSupportPackUpgrade())
        {
	        return "selectupgradeservers";
	    }
	        
	    return "installcomponentspage";
	        
	}

    /**
     * Shows the description for the selected node. A node with no component key falls back to its
     * parent's key, and a key with no text in the map clears the pane. Selections that are not
     * ZFSServerCheckTreeNode leave the text unchanged, but validateState still runs.
     */
    public void valueChanged(TreeSelectionEvent evt)
    {
        TreePath path = evt.getPath();
        Object object = path.getLastPathComponent();
        
        if (object instanceof ZFSServerCheckTreeNode)
        {
            ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode) object;
            if (node.getComponentKey() == null)
            {
                // Only one level is climbed; if the parent has no key either, the pane is cleared
                // below.
                node = (ZFSServerCheckTreeNode) node.getParent();
            } 
            
            String key = node.getComponentKey();
            if (key == null)
            {
                m_componentDescription.setText("");
            }
            else
            {
                String text = (String) m_componentDescriptions.get(key);
                if (text == null)
                {
                    m_componentDescription.setText("");
                }
                else
                {
                    m_componentDescription.setText(text);
                }
            }
        }
        
        validateState();
    }
    
    /**
     * Both buttons share this listener, and events are told apart by their source.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_addServerButton)
        {
            addPressed();
        }
        else if (evt.getSource() == m_removeServerButton)
        {
            removePressed();
        }
    }
    
    /**
     * Upper-casing makes names that differ only in case collapse into one entry; for example
     * "Corp" and "CORP" both become "CORP". The table is created on the first call.
     */
    public void addRequiredTree(String tree)
    {
        tree = tree.toUpperCase();

        if (m_requiredTrees == null)
        {
            m_requiredTrees = new Hashtable();
        }
        
        m_requiredTrees.put(tree, tree);
    }

    /**
     * Returns a new Vector of the wizard's servers for which installComponent(pid) is true, in
     * wizard order; it is empty when none match.
     */
    public Vector getServers(String pid)
    {
        Vector returnServers = new Vector();
        
        Vector servers = super.m_wizard.getServers();

        for (int i=0; i<servers.size(); i++)
        {
            Server server = (Server) servers.get(i);

            if (server.installComponent(pid))
            {
                returnServers.add(server);
            }
        }
        
        return returnServers;
    }

    /**
     * Stops at the first server that will install pid and returns false when no server does or the
     * list is empty.
     */
    public boolean isSelected(String pid)
    {
        Vector servers = super.m_wizard.getServers();
        
        for (int i=0; i<servers.size(); i++)
        {
            Server server = (Server) servers.get(i);
            
            if (server.installComponent(pid))
            {
                return true;
            }
        }

        return false;
    }

	protected void pageDataUpdated() {}
	
	protected String getPageName() 
	{
		return "ZFS_SEL_PRODUCTS_PAGE";
	}

	/**
	 * Builds the page layout and fills the tree only on the first call. In support-pack upgrade
	 * mode the tree's three button flags are false and the prerequisite check box is never added
	 * or selected, so validateServers skips the operating system and ConsoleOne checks there.
	 */
	private void layoutControls() 
    {
        if (!m_isFirstTimeShown)
        {
            return;
        }
        
        m_isFirstTimeShown = false;
        
        // Clearing is harmless here: m_serverTree is still null at this point on the first call.
        clearSelectedServers();

        boolean showHideButtons = !ZFSInstallWizard.isSupportPackUpgrade();
        
        m_serverTree = new ZFSInstallTree(showHideButtons, showHideButtons, showHideButtons);
        m_serverTree.addTreeSelectionListener(this);
        // Clicking a check on a node that is already selected fires no selection event, so this
        // listener keeps Next and Remove up to date after such clicks.
        m_serverTree.addMouseListener(
            new MouseAdapter(){
                public void mouseClicked(MouseEvent evt)
                {
                    validateState();
                }
            }
        );
        m_scrollPane = new JScrollPane();
        m_scrollPane.getViewport().add(m_serverTree);
        m_addServerButton = new JButton();
        m_removeServerButton = new JButton();
        Loc.setText(m_addServerButton, Res.getString("ADD_SERVER"));
        Loc.setText(m_removeServerButton, Res.getString("REMOVE_SERVER"));
        m_addServerButton.addActionListener(this);
        m_removeServerButton.addActionListener(this);

        m_preReqCheckBox = new JCheckBox();
        m_buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_buttonPanel.add(m_addServerButton);
        m_buttonPanel.add(m_removeServerButton);
        
        if (!ZFSInstallWizard.isSupportPackUpgrade())
        {
            // The prerequisite checks are turned on by default in a normal install; the user may
            // untick them.
            m_preReqCheckBox.setSelected(true);
            Loc.setText(m_preReqCheckBox, Res.getString("CHECKING_PREREQ_TITLE"));
            m_buttonPanel.add(m_preReqCheckBox);
        }
        
        // The heading text depends on whether this is a support-pack upgrade.
        m_descriptionText = new DescriptionText(
            Res.getString(ZFSInstallWizard.isSupportPackUpgrade() ? "SELECT_SUPPORT_PACK_DESCRIPTION" : "SELECT_DESCRIPTION"), 
            this.getBackground()
        );

        JPanel panelMain = new JPanel(new BorderLayout());
        JPanel panelDescription = new JPanel(new BorderLayout());
        panelDescription.setBorder(new TitledBorder("Description"));
        
        m_componentDescription = new DescriptionText("", this.getBackground());
        JScrollPane scrollPane = new JScrollPane(m_componentDescription);
        // Gives the description pane a fixed preferred height, so long text scrolls instead of
        // stretching the page.
        scrollPane.setPreferredSize(new Dimension(300, 75));
        scrollPane.setBorder(null);
        panelDescription.add(scrollPane, BorderLayout.CENTER);
            
        panelMain.add(panelDescription, BorderLayout.NORTH);
        panelMain.add(m_buttonPanel, BorderLayout.SOUTH);

        this.setLayout(new BorderLayout());
	    this.add(panelMain, BorderLayout.SOUTH);
	    this.add(m_scrollPane, BorderLayout.CENTER);
	    this.add(m_descriptionText, BorderLayout.NORTH);

        // The keys match the component IDs used elsewhere on this page; both option keys share one
        // description.
        m_componentDescriptions = new Hashtable();
        m_componentDescriptions.put("PDS", Res.getString("COMP_DESC_PDS"));
        m_componentDescriptions.put("INV_AGENT", Res.getString("COMP_DESC_INV_AGENT"));
		m_componentDescriptions.put("REMOTE_MANAGEMENT", Res.getString("COMP_DESC_REMOTE_MANAGEMENT"));
        m_componentDescriptions.put("PD_COMPS_DIST", Res.getString("COMP_DESC_DISTRIBUTOR"));
        m_componentDescriptions.put("PDS_DATABASE", Res.getString("COMP_DESC_PDS_DB"));
        m_componentDescriptions.put("INV_DATABASE", Res.getString("COMP_DESC_INV_DB"));
        m_componentDescriptions.put("INV_SERVER", Res.getString("COMP_DESC_INV_SERVER"));
        m_componentDescriptions.put("INV_PROXY", Res.getString("COMP_DESC_INV_PROXY"));
        m_componentDescriptions.put("C1_SNAPINS", Res.getString("COMP_DESC_C1"));
        m_componentDescriptions.put("SMS", Res.getString("COMP_DESC_SMS"));
        m_componentDescriptions.put("Options_No_DS", Res.getString("COMP_DESC_ADDITIONAL"));
        m_componentDescriptions.put("Options", Res.getString("COMP_DESC_ADDITIONAL"));

        Vector servers = super.m_wizard.getServers();

        // With no servers the tree stays empty, and updateUI is not called.
        if (servers == null || servers.size() == 0)
        {
            // No servers in the wizard, we're done!
            return;
        }

        for (int i=0; i<servers.size(); i++)
        {
            Server server = (Server) servers.get(i);
            m_serverTree.addServer(server);
        }
        
        // Refreshes the tree once, after all servers are added.
        m_serverTree.updateUI();
    }
	
    /**
     * Adds servers chosen in a browse dialog. A wait box covers building the dialog, is closed
     * before the dialog opens, and a new one covers verification. Any exception is printed and
     * swallowed, so the refresh, the closing of the wait box and the cursor reset below always
     * run.
     */
    private void addPressed()
    {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        NActivityBox ab = new NActivityBox(super.m_wizard, Res.getString("PLEASE_WAIT"));
        ab.showImmediately();

        try
        {
            // The dialog may browse all three sources combined in this mask.
            int mask = AddServerDialog.BROWSE_DS_TREE | AddServerDialog.BROWSE_DOMAIN | AddServerDialog.BROWSE_AD_TREE;
            AddServerDialog dialog = new AddServerDialog(super.m_wizard, ZFSInstallWizard.getNamespace(), true, mask);

            // The allowWorkstation branch passes longer filter arrays than the other branch. In
            // both branches the domain browser and the AD tree browser share one array, and the
            // array given to setSelectionFilterForNDSTree is separate.
            if (ZFSInstallWizard.allowWorkstation())
            {
                int[] filter = new int[] 
                {
                    6, 4, 3, 5, 11, 8, 14, 10, 7, 13
                };

                dialog.setSelectionFilterForNDSTree(filter);
            
                filter = new int[]
                {
                    11, 8, 14, 10, 7, 13
                };
                
                dialog.setSelectionFilterForDomain(filter);
                dialog.setSelectionFilterForADTree(filter);
            }
            else
            {
                int[] filter = new int[] 
                {
                    6, 4, 3, 5, 7, 13
                };

                dialog.setSelectionFilterForNDSTree(filter);
            
                filter = new int[]
                {
                    7, 13
                };
                
                dialog.setSelectionFilterForDomain(filter);
                dialog.setSelectionFilterForADTree(filter);
            }

            // The first wait box is closed before the dialog opens, so it is not left up while the
            // user works in the dialog.
            ab.dispose();

            dialog.launch();

            ab = new NActivityBox(super.m_wizard, Res.getString("PLEASE_WAIT"));
            ab.showImmediately();

            // Verification runs only when the user confirmed the dialog; otherwise the page is
            // just refreshed.
            if (dialog.isOKPressed())
            {
                Server[] servers = dialog.getSelectedServers();
                // The parameter array holds the task key and the chosen servers; doWork sends this
                // to verifyAddedServers, which resets the maximum to the number of servers left
                // after filtering.
                ProgressDialog progress = new ProgressDialog(super.m_wizard, Res.getString("VERIFYING_SELECTIONS"), this, new Object[] {VERIFY_ADDED_SERVERS, servers});
                progress.setVariableText(" ");
                progress.setMaximum(servers.length);
                progress.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        validateState();
        
        m_serverTree.updateUI();
        ab.dispose();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Removes each selected server from both the wizard and the tree, so the two lists stay in
     * step. The local machine is skipped unless this is a support-pack upgrade, and each selected
     * path must end in a ZFSServerCheckTreeNode.
     */
    private void removePressed()
    {
        TreePath[] paths = m_serverTree.getSelectionPaths();
        
        if (paths == null)
        {
            return;
        }
        
        for (int i=0; i<paths.length; i++)
        {
            ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode) paths[i].getLastPathComponent();
            Server server = node.getServer();
            
            if (!server.isLocalMachine() || ZFSInstallWizard.isSupportPackUpgrade())
            {
                super.m_wizard.removeServer(server);
                m_serverTree.removeServer(server);
            }
        }
        
        validateState();
    }

        
    /**
     * Collects the member names of every cluster server, both current and incoming. Current
     * standalone servers named in any member list are removed from the tree and the wizard. The
     * method returns the incoming cluster servers plus the incoming standalone servers not named
     * in a list. For example, adding cluster C with member "SRV1" while "srv1" is already listed
     * removes srv1, and an incoming standalone server srv1 would be dropped.
     */
    private ArrayList validateClusterServers(Server [] servers) {
        
        ArrayList validatedServers = new ArrayList();
        ArrayList clusterList = new ArrayList();
        ArrayList duplicateList = new ArrayList();
        
        Vector currentServers = super.m_wizard.getServers();
        
        
        for (int i=0; i<currentServers.size(); i++)
        {
            Server server = (Server) currentServers.get(i);
            // Cluster servers are read with getClusterList, which must not return null here.
            if (server != null && server.isCluster()) {
                String[] list = server.getClusterList();
                
                for (int count=0; count<list.length; count++) {
                    clusterList.add(list[count]);
                }
            }
        }

        for (int i=0; i<servers.length; i++)
        {
            Server server = servers[i];

            if (server.isCluster()) {
                String[] list = server.getClusterList();
                
                for (int count=0; count<list.length; count++) {
                    clusterList.add(list[count]);
                }
            }
        }
        
        // collect the current non-cluster servers whose DN
        // appears in one of the cluster lists
        for (int i=0; i<currentServers.size(); i++) {
            Server server = (Server)currentServers.get(i);
            if (server != null) {
                if (!server.isCluster()) {
                    // Names are compared to the server's DN without regard to case; a server named
                    // in more than one list is added once for each match.
                    for (int count=0; count<clusterList.size(); count++) {
                        String name = (String)clusterList.get(count);
                        if (name != null)
                            if (name.equalsIgnoreCase(server.getDN()))
                                duplicateList.add(server);
                    }
                }
            }
        }
        
        for (int i=0; i<duplicateList.size(); i++) {
        	Server duplicatedServer = (Server)duplicateList.get(i);
        	
        	if (duplicatedServer != null) {
	        	//Remove the server from the tree
	        	ArrayList currentTree = m_serverTree.getServers();
	        	
	        	// Each tree entry equal to the duplicate is removed from the tree before the
	        	// server is dropped from the wizard.
	        	for (int count=0; count<currentTree.size(); count++) {
	        	    Server treeServer = (Server)currentTree.get(count);
	        	    if (duplicatedServer.equals(treeServer))
	        	    	m_serverTree.removeServer(treeServer);
	        	}
	        		        	
	        	// remove the server from the wizard page
	        	super.m_wizard.removeServer(duplicatedServer);
        	}
        	// Make sure that we can re-enable the next button
        	validateState();
        }
        
        // Null entries in the incoming array are skipped, and the returned list keeps the array's
        // order.
        for (int i=0; i<servers.length; i++) {
        	Server server = servers[i];
        	if (server != null) {
	        	if (server.isCluster()) {
	        		validatedServers.add(server);
	        	} else {
	        		boolean found = false;
		                // Stops at the first member name that matches this server's DN.
		                for (int count=0; !found && count<clusterList.size(); count++) {
		                    String name = (String)clusterList.get(count);
		                    if (name.equalsIgnoreCase(server.getDN())) {
		                        found = true;
		                    }
		                }
		                if (!found)
		            		validatedServers.add(server);
	        	}
        	}
        }
        return(validatedServers);
    }
    
    
    
    /**
	 * If this page has data that is invalid, this
	 * method will enable/disable UI as needed.
	 */
	protected void validateState() 
    {
        // In support-pack upgrade mode Remove starts enabled and stays enabled. Otherwise Remove
        // needs more than one server in the tree and at least one selected server that is not the
        // local machine; for example, two servers with only the local one selected leave Remove
        // disabled.
        boolean enable = ZFSInstallWizard.isSupportPackUpgrade();
        
        if (m_serverTree.getServerCount() > 1)
        {
            if (m_serverTree.getSelectionCount() > 0)
            {
                TreePath[] paths = m_serverTree.getSelectionPaths();
                if (paths != null)
                {
                    // The loop ends at the first selected non-local server.
                    for (int i=0; i<paths.length && !enable; i++)
                    {
                        ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode) paths[i].getLastPathComponent();
                        Server server = node.getServer();
                        
                        if (!server.isLocalMachine()) 
                        {
                            enable = true;
                        }
                    }
                }
            }
        }
        
        m_removeServerButton.setEnabled(enable);
        
        // Next is enabled exactly when some component is checked in the tree, whatever the Remove
        // state.
        if (m_serverTree.hasComponentsSelected())
        {
            ((NWizard) super.m_wizard).setNextButton(true);
        }
        else
        {
            ((NWizard) super.m_wizard).setNextButton(false);
        }
    }
    
    /**
     * Shows a NO_CONNECTION error naming the server and its connection, moves focus back to the
     * tree, and returns false when the server has no NT connection; otherwise it returns true.
     */
    private boolean canAdd(Server server)
    {
        boolean canAdd = true;

        if (!server.hasNTConnection())
        {
            String [] params = new String[]
            {
                server.getDisplayName(),
                server.getConnectionName()
            };

            String msg = Res.getFormattedString("NO_CONNECTION", params);
            NDialog dialog = new NMsgBox(super.m_wizard, Res.getString("ERROR"), msg, 3);
            dialog.show();
            dialog = null;
            m_serverTree.requestFocus();
            canAdd = false;
        }
        
        return canAdd;
    }

    /**
     * Runs on the worker thread. For each server it gathers required trees, runs the optional
     * prerequisite checks, makes sure a primary host address is set and checks the PDS DNS name,
     * and updates flags for which components exist anywhere. After the loop it checks each
     * required tree and adds the missing-component flags. It returns null if the user declines to
     * pick an address.
     */
    private Hashtable validateServers(ProgressDialog progress)
    {
        Hashtable failures = new Hashtable();

        boolean foundPDS = false;
        boolean foundDistributor = false;
        boolean foundInvAgent = false;
        boolean foundInvServer = false;
        boolean foundInvDatabase = false;

        Vector servers = super.m_wizard.getServers();

        progress.setMaximum(servers.size());
        
        if (m_requiredTrees != null)
        {
            // Clearing before the loop means trees from servers removed since the last run are not
            // checked again.
            m_requiredTrees.clear();
        }
        
        for (int i=0; i<servers.size(); i++)
        {
            Server server = (Server) servers.get(i);
            progress.setVariableText(server.getDisplayName());

            String [] trees = server.getRequiredTrees();

            if (trees != null)
            {
                for (int j=0; j<trees.length; j++)
                {
                    addRequiredTree(trees[j]);
                }
            }
                
            if (m_preReqCheckBox.isSelected())
            {
                int preNTChecks = 0;
                boolean needsPrereqCheck = true;

                String[] idStrings = server.componentsToInstall();

                // Only the ConsoleOne snap-ins (or nothing) needs no OS check
                int arraySize = idStrings.length;
                // With no components, or only C1_SNAPINS, the operating system check is skipped,
                // but the C1_SNAPINS check below still runs. A list of two or more that includes
                // C1_SNAPINS still gets the check.
                if ((arraySize == 0) || ((arraySize == 1) && (idStrings[0].compareTo ("C1_SNAPINS") == 0))) {
                    needsPrereqCheck = false;
                }
                
                if (needsPrereqCheck)
                {                
                    boolean validNetwareServer;

                    if (server.isNetWare())
                    {
                        NetwareVersion[] minVersionsNetware = { 
                            NetwareVersion.NETWARE_51_SP6,
                            NetwareVersion.NETWARE_51_SP7,
                            NetwareVersion.NETWARE_60_SP3,
                            NetwareVersion.NETWARE_60_SP4,
                            NetwareVersion.NETWARE_65_SP1 };
                      
                        validNetwareServer = 
                            PreReqChecks.isValidNetwareServer
                            ( server.getConnectionName(), minVersionsNetware );

                        if (server.installComponent("INV_SERVER")) {

                            NetwareVersion[] minVersionsInvNetware = { 
                                NetwareVersion.NETWARE_60_SP3,
                                NetwareVersion.NETWARE_60_SP4,
                                NetwareVersion.NETWARE_65_SP1 };
                   
                            // For INV_SERVER this overwrites the first result with a check against
                            // a shorter list of minimum versions, so only this second result
                            // counts.
                            validNetwareServer = 
                                PreReqChecks.isValidNetwareServer
                                ( server.getConnectionName(), minVersionsInvNetware );

                            System.out.println("Inventory server is being installed, and the prereq. check returned " + validNetwareServer + ".");
                        }
                    }

                    else if (ZFSInstallWizard.allowWorkstation()) {

                        // Workstations are allowed, so the OS check is skipped.
                        validNetwareServer = true;
                    }

                    else
                    {
                        WindowsVersion[] minVersionsWin = { 
                            WindowsVersion.WIN_2000_SERVER_SP3,
                            WindowsVersion.WIN_2000_SERVER_SP4,
                            WindowsVersion.WIN_2003_SERVER_STANDARD,
                            WindowsVersion.WIN_2003_SERVER_ENTERPRISE };
                      
                        if (server.isLocalMachine())
                        {
                            // The local machine is checked by passing null as the connection name.
                            validNetwareServer = 
                                PreReqChecks.isValidWindowsServer
                                ( null, minVersionsWin );
                        }
                        else
                        {
                            validNetwareServer = 
                                PreReqChecks.isValidWindowsServer
                                ( server.getConnectionName(), minVersionsWin );
                        }
                    }

                    // Despite its name, this flag holds the result for every branch, including the
                    // workstation branch and the non-NetWare branch.
                    if (!validNetwareServer)
                    {
                        Vector vector = (Vector) failures.get(BAD_OS);
                        
                        if (vector == null)
                        {
                            vector = new Vector();
                            failures.put(BAD_OS, vector);
                        }

                        vector.add(server);
                    }
                }

                if (server.installComponent("C1_SNAPINS"))
                {
                    C1InstallationInfo[] minVersions = { C1InstallationInfo.C1_1_3_6 };
                    C1InstallationInfo info = new C1InstallationInfo();
                    // This starting value is always overwritten by one of the two calls below.
                    int validC1 = PreReqChecks.VERSION_CORRECT;
                    
                    if (server.isLocalMachine())
                    {
                        validC1 = PreReqChecks.hasValidConsoleOne(null, server.isNT(), minVersions, info);
                    }
                    else
                    {
                        validC1 = PreReqChecks.hasValidConsoleOne(server.getConnectionName(), server.isNT(), minVersions, info);
                    }
                    
                    if (validC1 != PreReqChecks.VERSION_CORRECT)
                    {
                        Vector vector = (Vector) failures.get(BAD_CONSOLE_ONE);
                        
                        if (vector == null)
                        {
                            vector = new Vector();
                            failures.put(BAD_CONSOLE_ONE, vector);
                        }

                        vector.add(server);
                    }
                }
            }
            
            // A lone address is taken as it is. Otherwise the choice dialog is shown on the Swing
            // thread with invokeAndWait, which blocks this worker until it closes. Any button
            // other than 1 abandons the whole check with null. A server with no addresses also
            // reaches the dialog.
            if (server.getPrimaryHostAddress() == null)
            {
                HostAddress[] addresses = server.getHostAddresses();
                
                if (addresses.length == 1)
                {
                    server.setPrimaryHostAddress(addresses[0]);
                }
                else
                {
                    SelectPrimaryAddressDialog dialog = new SelectPrimaryAddressDialog(progress, server.getDisplayName(), addresses);
                    DialogLauncher launcher = new DialogLauncher(dialog);
                    try 
                    {
                        // Exceptions from the dialog launch are swallowed, and the button value is
                        // read afterwards all the same.
                        SwingUtilities.invokeAndWait(launcher);
                    } 
                    catch (Exception ex) {}
                
                    if (dialog.getButton() == 1)
                    {
                        server.setPrimaryHostAddress(dialog.getAddress());
                    }                    
                    else
                    {
                        return null;
                    }
                }
            }
            

			// The DNS check applies only to a normal install and only to servers that get PDS.
			if (!ZFSInstallWizard.isSupportPackUpgrade())
	        {
				if (server.installComponent("PDS"))
	            {
	           		foundPDS = true;

	                String addr = server.getPrimaryHostAddress().getDNSName();
	                // A name that is an IP address or has no dot is flagged; for example a bare
	                // "host1" fails and "host1.sales" passes.
	                if (util.isIPAddress(addr) || addr.indexOf('.') == -1)
	            	{
	                    Vector vector = (Vector) failures.get(BAD_DNS);
	        
	                    if (vector == null)
	                    {
	                        vector = new Vector();
	                        failures.put(BAD_DNS, vector);
	                    }

	                    vector.add(server);
	                }
	            }
			}

	        // These flags are read from willComponentBeInstalled across all servers, so one server
	        // that has a component satisfies the check for the whole set.
	        if (!foundPDS)
	        {	
	            if (server.willComponentBeInstalled("PDS"))
		        {	
		            foundPDS = true;
		        }
			}

			if (!foundDistributor)
			{
			    if (server.willComponentBeInstalled("PD_COMPS_DIST"))
		        {
				    foundDistributor = true;
				}
			}

	        if (!foundInvAgent)
		    {
			    if (server.willComponentBeInstalled("INV_AGENT"))
		        {	
			        foundInvAgent = true;
		        }
			}

			if (!foundInvServer)
			{
			    if (server.willComponentBeInstalled("INV_SERVER"))
			    {
				    foundInvServer = true;
    		    }
			}

			if (!foundInvDatabase)
			{
			    if (server.willComponentBeInstalled("INV_DATABASE"))
			    {
				    foundInvDatabase = true;
   				}
			}
            
            // The progress bar moves one step per server, matching the maximum set before the
            // loop.
            progress.step();
        }

        if (m_requiredTrees != null)
        {
            Enumeration requiredTrees = m_requiredTrees.keys();

            while (requiredTrees.hasMoreElements())
            {
                String tree = (String) requiredTrees.nextElement();

                // Each unique tree name is checked once against the console namespace, and
                // rejected names are collected for the authentication error.
                if (!DSBrowseUtil.isValidTree((NamespaceSnapin) ZFSInstallWizard.getNamespace(), tree))
                {
                    Vector vector = (Vector) failures.get(NOT_AUTHENTICATED);

                    if (vector == null)
                    {
                        vector = new Vector();
                        failures.put(NOT_AUTHENTICATED, vector);
                    }

                    vector.add(tree);
                }
            }
        }
        
        // For example, PDS chosen on some server with no server getting PD_COMPS_DIST adds
        // NO_DISTRIBUTOR; none of these flags is set during a support-pack upgrade.
        if (!ZFSInstallWizard.isSupportPackUpgrade() && !foundDistributor && foundPDS)
        {
            failures.put(NO_DISTRIBUTOR, NO_DISTRIBUTOR);
        }
        
        // An inventory agent needs an inventory server somewhere in the selection.
        if (!ZFSInstallWizard.isSupportPackUpgrade() && !foundInvServer && foundInvAgent)
        {
            failures.put(NO_INV_SERVER, NO_INV_SERVER);
        }

        // An inventory agent also needs an inventory database somewhere in the selection.
        if (!ZFSInstallWizard.isSupportPackUpgrade() && !foundInvDatabase && foundInvAgent)
        {
            failures.put(NO_DATABASE, NO_DATABASE);
        }

        return failures;
    }

    /**
     * Filters the chosen servers through validateClusterServers, then handles each one: a server
     * with no host addresses, no connection, no upgradable component or a duplicate tree node is
     * reported, and any other server is added to both the tree and the wizard. Each message blocks
     * the worker until dismissed. It always returns null.
     */
    private Object verifyAddedServers(ProgressDialog progress, Server[] addedServers)
    {
        Vector vector = new Vector();
        
        ArrayList cmpservers = validateClusterServers(addedServers);
        
        progress.setMaximum(cmpservers.size());
        
        // Cancellation is checked before each server, so servers already added stay in place.
        for (int i=0; i<cmpservers.size() && !m_cancelled; i++)
        {
            Server server = (Server) cmpservers.get(i);
            
            progress.setVariableText(server.getDisplayName());
            String msg = null;

	        // Report servers that have no resolvable host address.
	        if (server.getHostAddresses().length == 0)
	        {
		        msg = "The installation could not determine the IP address of\n" + server.getDisplayName();
		    }
		    else if (server.hasNTConnection())
            { 
                if (!m_cancelled)
                {
                    RootCheckTreeNode node = m_serverTree.createServerNode(server);

                    // In a normal install every connected server is offered; during a support-pack
                    // upgrade only servers with something to install are added.
                    if (!ZFSInstallWizard.isSupportPackUpgrade() || server.hasComponentsToInstall())
	                {
                        // The wizard gets the server only after the tree accepts its node, so the
                        // two lists stay in step; a rejected node is reported as a duplicate.
                        if (m_serverTree.addNode(node))
                        {
                            super.m_wizard.addServer(server);
                        }
                        else
                        {
                            msg = Res.getFormattedString("DUPLICATE_SERVER", server.getDisplayName());
                        }
                    }
                    else
                    {
                        msg = Res.getFormattedString("NO_UPGRADABLE_COMPONENT", server.getDisplayName());
                    }
                }
            }
            else
            {
                // At least one host address exists here, because the first branch catches an empty
                // array.
                String[] params = new String[]
                {
                    server.getDisplayName(),
				    server.getHostAddresses()[0].getDNSName()
                };

                msg = Res.getFormattedString("NO_CONNECTION", params);
            }

            if (msg != null && !m_cancelled)
            {
                NDialog dialog = new NMsgBox(super.m_wizard, Res.getString("ERROR"), msg, 3);

                try
                {
                    // The message box is shown on the Swing thread, and the worker waits for it;
                    // launch exceptions are swallowed.
                    SwingUtilities.invokeAndWait(new DialogLauncher(dialog));
                }
                catch (Exception ex) 
                {
                }
                
                m_serverTree.requestFocus();
            }
            
            if (!m_cancelled)
            {
                progress.step();
            }
        }

        return null;
    }

    private boolean validateSupportPack(Server server)
    {
        int osType = server.getOSType();

        if (osType == 7)
        {
        }
            
        return true;
    }

    private void saveCurrentSelectionState()
    {
        // Only direct children of the tree's root that are ZFSServerCheckTreeNode save their
        // state; other nodes are passed over.
        Enumeration servers = m_serverTree.getRoot().children();
        
        while (servers.hasMoreElements())
        {
            Object node = servers.nextElement();
            
            if (node instanceof ZFSServerCheckTreeNode)
            {
                ((ZFSServerCheckTreeNode) node).saveState();
            }
        }
    }
    
    /**
     * Only sets the cancel flag, which verifyAddedServers checks between steps; the thread itself
     * is not touched, and true is returned.
     */
    public boolean interrupt(Thread thread)
    {
        m_cancelled = true;
        return true;
    }
    
    public boolean killThread()
    {
        // Always returns true.
        return true;
    }
    
    public Object doWork(Object[] param, WorkerDialogInterface progress)
    {
        // The flag is reset for each new task, so a cancel from an earlier run does not stop this
        // one.
        m_cancelled = false;
        
        // Reference comparison against the task constants; any other first parameter returns null.
        if (param[0] == VERIFY_SERVERS)
        {
            return validateServers((ProgressDialog) progress);
        }

        if (param[0] == VERIFY_ADDED_SERVERS)
        {
            return verifyAddedServers((ProgressDialog) progress, (Server[]) param[1]);
        }

        return null;
    }
}
