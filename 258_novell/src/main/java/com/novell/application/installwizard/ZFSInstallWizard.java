/*
 * Runs a multi-page installation wizard and the work done after it finishes. main turns
 * command-line flags into static state, checks the local machine for non-web installs, sends
 * console output to a log file and then builds and launches the wizard. The constructor picks a
 * list of page classes by install type, or reads them from a response file, creates each page by
 * reflection and builds a JDOM document of PAGE and SERVER elements that can be saved and loaded
 * again. Servers are kept in a vector grouped by OS type, and its order feeds the summary, the
 * response file and the service start-up. Cancel and window closing both go through shouldExit,
 * which can save the document before the pages clean up.
 */
package com.novell.application.installwizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.DSCreationUtil;
import com.novell.application.installwizard.dsutil.ResultsInterface;
import com.novell.application.installwizard.ui.FocusCorrector;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.YesNoDialog;
import com.novell.application.installwizard.ui.ZFSFocusManager;
import com.novell.application.installwizard.upgrade.UpgradeObject;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Swing wizard window that also supplies the Help and Back focus neighbours through
 * FocusCorrector; the constructor registers those two buttons with the focus manager.
 */
public class ZFSInstallWizard extends NWizard implements FocusCorrector
{
    /**
     * Values for installType. main picks one from -web, -upgrade or -schema, and a plain run gets
     * FULL_INSTALL.
     */
    public static final int FULL_INSTALL = 1;
	public static final int TED_MIGRATION = 2;
    public static final int WEB_INSTALL = 3;
	public static final int SCHEMA_INSTALL = 4;

    /**
     * Set by -create and reported by createAlways().
     */
    private static boolean createAlways = false;

    /**
     * Set by -ws and reported by allowWorkstation().
     */
    private static boolean m_bAllowWS = false;

    /**
     * Busy dialog created in main before the wizard is built and disposed in show(), so it stays
     * up while the pages load.
     */
    private static NActivityBox waitDlg = null;

    /** flag to tell if support for previous version of ZFS is needed  **/
    private static boolean m_upgrade2 = false;
    /**
     * Set by -v3, just as -v2 sets m_upgrade2.
     */
    private static boolean m_upgrade3 = false;
    /**
     * Set by -linux, which main reads before anything else; it selects /tmp as the temp dir, skips
     * the Windows look and feel and keeps resetInstall from adding the local machine.
     */
    private static boolean m_linux = false;
    /**
     * Set by -jclient; createNamespace uses it to choose which namespace implementation class to
     * load.
     */
    private static boolean m_jclient = false;
	/**
	 * Set by -supportpack or -migrate. It changes the title, adds V65Upgrade=1 to the response
	 * file, stops the exit prompt from offering a save and lets startServices choose the PDS start
	 * the same way a migration does.
	 */
	private static boolean supportPackUpgrade = false;

    /**
     * Flat list of login triples from -login= arguments in the order user, password, tree, so
     * entry n starts at index 3n; null when no -login was given.
     */
    private static Vector logins = null;

    /**
     * One of the four install-type constants, fixed at construction; every
     * fullInstall()/webInstall()/migrationInstall()/schemaInstall() test reads it.
     */
    private int  installType;

    private HelpServer helpServer;

    /**
     * Button states saved by enableButtons(false) and put back by enableButtons(true).
     */
    protected boolean backEnabled;
    protected boolean nextEnabled;
    protected boolean cancelEnabled;
    protected boolean finishEnabled;
    protected boolean helpEnabled;

    /**
     * Pages keyed by their getPageName() value, which getPage, getPageNumber and loadDocument use
     * to find them.
     */
    protected Hashtable m_pages;
    /**
     * Pages in creation order, which is also the order of their output in the summary and the
     * response file.
     */
    protected Vector m_orderedPages;

    /**
     * Document saved by saveDocument; its root holds one PAGE element per page and one SERVER
     * element per server, and loadDocument replaces both fields.
     */
    protected Document m_document;
    protected Element m_root;

    /**
     * Servers grouped in ascending OS-type order, with m_serverTypeIndex giving where each group
     * ends.
     */
    protected Vector m_servers;
    /**
     * Entry t counts the servers whose OS type is at most t, so it is the index at which the next
     * server of type t is inserted. Starting from all zeros: add a type-2 server → [A2], entries
     * 2..15 become 1; add a type-1 server → insert at 0 → [B1, A2], entry 1 = 1 and entry 2 = 2.
     */
    private int[] m_serverTypeIndex;
    /**
     * Each element is a two-slot Object array holding a name and a Class; it is created on the
     * first registerServerClass call.
     */
    protected Vector m_serverClasses;

    protected boolean m_webInstall;
    
    /**
     * Shared namespace built by the constructor; it is null if createNamespace failed.
     */
    protected static AdminNamespace m_namespace;
    /**
     * Static, so setTreeOE on any instance changes the value every caller of getTreeOE sees.
     */
    protected static ObjectEntry m_treeOE;

    /**
     * Log files are chosen lazily by their getters and then reused for the rest of the run.
     */
    protected File m_errorLog;
    protected File m_resultsLog;
    protected File m_summaryLog;
    /**
     * Cached by getTempDir after the first call.
     */
    protected static File m_tempDir = null;

    /**
     * Becomes true once Next moves past the install-type page; until then shouldExit offers no
     * save.
     */
    protected boolean m_canSave;

    /**
     * Class names loaded in order for a web install.
     */
    protected static String[] m_webInstallPages =
    {
        "com.novell.application.installwizard.LicensePage",
         "com.novell.application.installwizard.RegisterIManagerPluginsPage",
         "com.novell.application.installwizard.SummaryPage"
    };

    /**
     * Class names for a full install run without a response file; with a response file, the page
     * names come from its lines instead.
     */
    protected static String[] m_normalPages =
    {
        "com.novell.application.installwizard.LicensePage",
        "com.novell.application.installwizard.InstallTypePage",
        "com.novell.application.installwizard.OptionsPage",
        "com.novell.application.installwizard.TreePage",
        "com.novell.application.installwizard.SelectProductsPage",
        "com.novell.application.installwizard.InstallPathPage",
        "com.novell.application.installwizard.DistributorPage",
        "com.novell.application.installwizard.SubscriberPage",
        "com.novell.application.installwizard.DatabasePage",
        "com.novell.application.installwizard.inventory.InventoryInstallPathPage",
        "com.novell.application.installwizard.inventory.InventoryStandaloneConfigurationPage",
        "com.novell.application.installwizard.inventory.InventoryProxyPage",
        "com.novell.application.installwizard.inventory.RemoteAgentPage",
        "com.novell.application.installwizard.TEDDatabasePage",
        "com.novell.application.installwizard.SummaryPage"
    };

    /**
     * Class names loaded in order for a schema install.
     */
    protected static String[] m_schemaPages =
    {
        "com.novell.application.installwizard.LicensePage",
        "com.novell.application.installwizard.TreePage",
        "com.novell.application.installwizard.LicensingPage",
        "com.novell.application.installwizard.SummaryPage"
    };

    /**
     * Class names loaded in order for a migration install.
     */
    protected static String[] m_migrationPages =
    {
        "com.novell.application.installwizard.LicensePage",
        "com.novell.application.installwizard.TreePage",
        "com.novell.application.installwizard.upgrade.UpgradeTablePage",
        "com.novell.application.installwizard.InstallPathPage",
        "com.novell.application.installwizard.SummaryPage"
    };

    protected static final int FULL_INSTALL_COMMON_START = 0;
    protected static final int FULL_INSTALL_COMMON_STOP  = 4;

    protected static final int FULL_INSTALL_PDS_START    = 5;
    protected static final int FULL_INSTALL_PDS_STOP     = 9;

    protected static final int FULL_INSTALL_RC_START     = 14;
    protected static final int FULL_INSTALL_RC_STOP      = 15;

    protected static final int FULL_INSTALL_INV_START    = 10;
    protected static final int FULL_INSTALL_INV_STOP     = 13;

    /**
     * Set by the constructor, so getInstance returns null until a wizard has been built.
     */
    private static ZFSInstallWizard m_instance;

	/**
	 * Created only for full and migration installs; otherwise it stays null and startServices does
	 * nothing.
	 */
	private NativeDlls nativeDlls;

	String supportDir;

    /**
     * Gives pages and helpers access to the wizard that was built most recently.
     */
    public static ZFSInstallWizard getInstance()
    {
        return m_instance;
    }

	private WebConnectionData webConnectionData = new WebConnectionData();

	public WebConnectionData getWebConnectionData()
	{
		return webConnectionData;
	}

	public void setWebConnectionData(WebConnectionData wcd)
	{
		webConnectionData = wcd;
	}

    /**
     * Static flags (install type helpers, jclient, logins, support pack) must be set before this
     * runs, because the title, the namespace and the page list read them. A response file supplies
     * the setup and schema directories and, for a full install only, the page list.
     */
    public ZFSInstallWizard(JFrame parent, int iInstallType, String inputResponseFileName) throws Exception
    {
        super(parent,
              "",
              new Image[]
              {
                 uicommon.getImage("wizard_01.gif"),
                 uicommon.getImage("wizard_02.gif"),
                 uicommon.getImage("wizard_03.gif"),
                 uicommon.getImage("wizard_04.gif")
              },
              true);

        // Published first, so that page constructors called below can already reach the wizard
        // through getInstance.
        m_instance = this;

        backButton.getAccessibleContext().setAccessibleName("Back");
        nextButton.getAccessibleContext().setAccessibleName("Next");
        cancelButton.getAccessibleContext().setAccessibleName("Cancel");
        finishButton.getAccessibleContext().setAccessibleName("Finish");
        helpButton.getAccessibleContext().setAccessibleName("Help");

        installType = iInstallType;

		// Checks run in order: migration, then schema, then support pack, then the full-install
		// title. So -upgrade with -supportpack still shows the upgrade title.
		String title;
		if( migrationInstall() == true )
		{
			title = Res.getString("TED_UPGRADE_TITLE");
		}
		else if( schemaInstall() == true )
		{
			title = Res.getString("SCHEMA_TITLE");
		}
		else if (isSupportPackUpgrade())
		{
			title = Res.getString("SUPPORT_PACK_INSTALL_TITLE");
		}
		else
		{
			title = Res.getString("FULL_INSTALL_TITLE");
		}
		setTitle(title);

        m_canSave = false;

        helpServer = new HelpServer(parent);

        // Fixed 680×520 page area.
        Dimension wizSize = new Dimension(680, 520);
        setWizardPageSize(wizSize);

        // The focus manager asks this wizard, through getComponentAfter/getComponentBefore, where
        // focus goes after Help and before Back, so tabbing moves between the buttons and the
        // current page.
        ZFSFocusManager currentFocusManager = new ZFSFocusManager();
        currentFocusManager.addComponentToCorrect(helpButton, this);
        currentFocusManager.addComponentToCorrect(backButton, this);
        FocusManager.setCurrentManager(currentFocusManager);

        // Create the hashtable for the pages
        int pageNum = 1;
        // Page numbers start at 1, matching NWizard's 1-based currentPage.
        m_pages = new Hashtable();
        m_orderedPages = new Vector();

        // Populate the servers vector.
        m_servers = new Vector();
        // Sixteen OS-type slots, all zero because the list starts empty.
        m_serverTypeIndex = new int[16];

        // A failed namespace is only reported; construction goes on with a null namespace.
        m_namespace = createNamespace();
        if (m_namespace == null)
        {
            System.out.println("Fatal Error: Failed to initialize the namespace.");
        }

        // Create the response file document stuff
        m_root = new Element("ZFS_INSTALL");
        m_document = new Document(m_root);

        // The reflective constructor is looked up with the runtime class of this object as its
        // single parameter type.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = this.getClass();

        Object[] paramValues = new Object[1];
        paramValues[0] = this;

        String pageName;
        int pageIndex = 0;
        Element pageElement;
        Element pageNameElement;
        BufferedReader br = null;

        // The response file's first line becomes setup.dir and its second becomes schema.dir; for
        // a full install every later line names one page class.
        if(inputResponseFileName != null)
        {
            FileInputStream inFile = new FileInputStream(inputResponseFileName);
            br = new BufferedReader(new InputStreamReader(inFile));

            String nwSetupPath = br.readLine();

            System.getProperties().setProperty("setup.dir", nwSetupPath);

            nwSetupPath = br.readLine();

            System.getProperties().setProperty("schema.dir", nwSetupPath);
        }
        else
        {
            // Without a response file both directories are relative to the working directory.
            System.getProperties().setProperty("setup.dir", "..");
            System.getProperties().setProperty("schema.dir", "..\\schema");
        }

        // getNextPage returns null after the last entry, which ends the loop; pageIndex counts
        // positions in the page list, not pages actually created.
        pageName = getNextPage(br, pageIndex);
        pageIndex++;

        while(pageName != null)
        {
            ZFSInstallWizardPage page;
            try
            {
                // Each page class must have a public constructor taking this wizard; the new page
                // is added to the wizard, numbered and indexed under its page name.
                page = (ZFSInstallWizardPage)(Class.forName(pageName).getDeclaredConstructor(paramTypes).newInstance(paramValues));

                addPage(page);

                page.setPageNumber(pageNum);

                // Set page elements so we can do a debug save
                if(webInstall() || migrationInstall() || schemaInstall())
                {
                    pageNameElement = new Element("NAME");
                    pageNameElement.setText(page.getPageName());

                    pageElement = new Element("PAGE");
                    pageElement.addContent(pageNameElement);
                    m_root.addContent(pageElement);
                    page.setElement(pageElement);
                }

                m_pages.put(page.getPageName(), page);
                m_orderedPages.addElement(page);

                // Incremented only after a page was created, so a missing class leaves no gap in
                // the numbering.
                pageNum++;

            }
            catch(ClassNotFoundException e)
            {
                // A missing page class is reported and skipped, and the wizard is built without
                // it.
                System.out.println("Could not find class: " + pageName);
            }
            catch(Exception e)
            {
                // Any other failure closes the response file reader and aborts construction by
                // rethrowing.
                if(br != null)
                {
                    br.close();
                }
                throw e;
            }

            pageName = getNextPage(br, pageIndex);
            pageIndex++;
        }


        try {
            // The inventory helper is loaded by name; if loading fails the stack trace is printed
            // and construction continues without it.
            ServerUtils.setInventoryUtils( (InventoryUtils)Class.forName("com.novell.application.installwizard.inventory.InvUtils").newInstance() );
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


		// Only full and migration installs get native DLL support; startServices depends on that.
		if (fullInstall() || migrationInstall())
		{
			nativeDlls = new NativeDlls();
			nativeDlls.InitZWDll(this);
		}

        // The reader was kept open until here because getNextPage reads page names from it.
        if(br != null)
        {
            br.close();
        }
    }
    
	
	public NativeDlls getNativeDlls() {
		return nativeDlls;
	}

    /**
     * Returns the page class name at currentIndex, or null when the source has run out. Web,
     * migration and schema installs always use their fixed arrays; a full install uses
     * m_normalPages without a reader, and otherwise the reader's next line. Example: a web install
     * gives LicensePage, RegisterIManagerPluginsPage, SummaryPage and then null at index 3.
     */
    protected String getNextPage(BufferedReader br, int currentIndex) throws IOException
    {
        String pageName = null;

        if(webInstall())
        {
            if(currentIndex<m_webInstallPages.length)
            {
                pageName = m_webInstallPages[currentIndex];
            }                       
        }
        else
        {
            if(migrationInstall())
            {
                if(currentIndex<m_migrationPages.length)
                {
                     pageName = m_migrationPages[currentIndex];
                }
            }
            else
            {
                if(schemaInstall())
                {
                    if(currentIndex<m_schemaPages.length)
                    {
                         pageName = m_schemaPages[currentIndex];
                    }
                }
                else
                {
                    if(br == null)
                    {
                        if(currentIndex<m_normalPages.length)
                        {
                             pageName = m_normalPages[currentIndex];
                        }
                    }
                    else
                    {
                        // The index is ignored here; each call consumes one line, and end of file
                        // returns null.
                        pageName = br.readLine();
                    }
                }
            }
        }

        return pageName;
    }


    /**
     * Picks the namespace implementation by the -jclient flag, creates it by reflection and logs
     * in once for each command-line login triple. Returns null if the class cannot be loaded or
     * created.
     */
    protected AdminNamespace createNamespace()
    {
        AdminNamespace ns = null;
        Class c;

        try
        {
            if (usingJClient())
            {
                c = Class.forName("com.novell.admin.ns.nds.jclient.NDSNamespaceImpl");
            }
            else
            {
                c = Class.forName("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl");
            }
            ns = (AdminNamespace)c.newInstance();

            if(logins != null)
            {
                // Steps through the triples stored as user, password, tree and passes them to
                // authenticate as user, tree, password. A failed login is printed and the next
                // triple is still tried.
                for(int ix=0; ix<logins.size(); ix+=3)
                {
                    try
                    {
                        ((AuthenticationNamespace)ns).authenticate((String)logins.elementAt(ix),
                                                                   (String)logins.elementAt(ix+2),
                                                                   (String)logins.elementAt(ix+1));
                    }
                    catch(Exception e)
                    {
                        System.out.println("Error authenticating to " + (String)logins.elementAt(ix+2) +
                                           " as " + (String)logins.elementAt(ix));
                        e.printStackTrace();
                    }
                }
            }

        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        }
        
        return ns;
    }


    /**
     * Lets pages move the wizard as though the user had pressed Back; nextButtonDoClick does the
     * same for Next.
     */
    public void backButtonDoClick()
    {
        backButton.doClick();
    }

    public void nextButtonDoClick()
    {
        nextButton.doClick();
    }

    /**
     * Empties the server list and the whole document, then rebuilds one PAGE element per page in
     * page order and rebinds each page to it. The local machine is added back except on Linux.
     */
    public void resetInstall()
    {
        removeAllServers();

        // Clears every remaining child, so PAGE elements from the earlier state go too and are
        // rebuilt below.
        m_root.getChildren().clear();

        // Set the page information
        ZFSInstallWizardPage page;
        Element pageNameElement;
        Element pageElement;

        for(int ix=0; ix<m_orderedPages.size(); ix++)
        {
            page = (ZFSInstallWizardPage)m_orderedPages.elementAt(ix);

            pageNameElement = new Element("NAME");
            pageNameElement.setText(page.getPageName());

            pageElement = new Element("PAGE");
            pageElement.addContent(pageNameElement);
            m_root.addContent(pageElement);

            page.setElement(pageElement);
        }

        if (!isLinux())
        {
        // Add the local machine
            addServer(Server.localMachine());
        }
    }

    /**
     * Adds a name and class pair to m_serverClasses; repeated registrations are all kept.
     */
    public void registerServerClass(String name, Class classObj)
    {
        if(m_serverClasses == null)
        {
            m_serverClasses = new Vector(5);
        }

        Object[] objs = new Object[2];
        objs[0] = name;
        objs[1] = classObj;

        m_serverClasses.addElement(objs);
    }

    /**
     * Buttons are disabled for the help call and then restored to exactly the states they had
     * before.
     */
    public void launchHelp(String topic)
    {
        enableButtons(false);
        helpServer.launchHelp(topic, this);
        enableButtons(true);
    }


    /**
     * Keeps m_servers grouped by OS type. Example: with entries [1, 1, 2, ...] (one type-0 or
     * type-1 server, one type-2 server), adding a type-1 server inserts it at index 1, after the
     * existing type-1 group, and raises entries 1..15 to [1, 2, 3, ...].
     */
    public void addServer(Server svr)
    {
        int osType = svr.getOSType();
        // OS types outside 0..15, or an insertion point that is negative or has reached 16, send
        // the server to the end without changing any counts.
        if((osType < 0) || (osType >= m_serverTypeIndex.length) || (m_serverTypeIndex[osType] < 0) || (m_serverTypeIndex[osType] >= m_serverTypeIndex.length))
        {
            m_servers.addElement(svr);
        }
        else
        {
            m_servers.insertElementAt(svr, m_serverTypeIndex[osType]);

            // Increment all higher order counts
            for(int ix=osType; ix<m_serverTypeIndex.length; ix++)
            {
                m_serverTypeIndex[ix]++;
            }
        }

        // The server's SERVER element is added to the document only if it is not already in one;
        // servers rebuilt by loadDocument already belong to the loaded root and so are not added
        // twice.
        Element server = svr.getElement();

        // Attach the server element to the document if it is not attached yet.
        if(server.getParent() == null)
        {
            m_root.addContent(server);
        }
    }


    /**
     * Counts and the SERVER element change only when the server was actually in the list, so
     * removing a server twice has no extra effect.
     */
    public void removeServer(Server svr)
    {
        if(m_servers.removeElement(svr))
        {
            int osType = svr.getOSType();
            if((osType < 0) || (osType >= m_serverTypeIndex.length))
            {
                // Unknown OS type: no counts to adjust.
            }
            else
            {
                // Decrement all higher or equal order counts
                for(int ix=osType; ix<m_serverTypeIndex.length; ix++)
                {
                    m_serverTypeIndex[ix]--;
                }
            }

            m_root.removeContent(svr.getElement());
       }
    }


    /**
     * Removes only SERVER children; PAGE elements stay. All insertion points return to zero for
     * the now-empty list.
     */
    public void removeAllServers()
    {
        m_root.removeChildren("SERVER");
        m_servers.removeAllElements();

        for(int ix=0; ix<m_serverTypeIndex.length; ix++)
        {
            m_serverTypeIndex[ix] = 0;
        }
    }


    public Vector getServers()
    {
        return m_servers;
    }


    public Vector getServers(Class classObj)
    {
        return m_servers;
    }

    public int getInstallType()
    {
        return installType;
    }


    /**
     * Looks the page up by its getPageName() value; returns null for an unknown name.
     */
    public ZFSInstallWizardPage getPage(String name)
    {
        return (ZFSInstallWizardPage)m_pages.get(name);
    }


    /**
     * Returns -1 when no page is registered under the name.
     */
    public int getPageNumber(String name)
    {
        int pageNum = -1;

        ZFSInstallWizardPage page = (ZFSInstallWizardPage)m_pages.get(name);
        if(page != null)
        {
            pageNum = page.getPageNumber();
        }

        return pageNum;
    }


    /**
     * Delegates to the page registered as ZFS_OPTIONS_PAGE and returns false when none is loaded.
     * createObjects, standardInstall and customInstall below follow the same pattern.
     */
    public boolean copyFiles()
    {
        OptionsPage page = (OptionsPage)getPage("ZFS_OPTIONS_PAGE");
        if (page != null)
        {
            return page.copyFiles();
        }

        return false;
    }


    public boolean createObjects()
    {
        OptionsPage page = (OptionsPage)getPage("ZFS_OPTIONS_PAGE");
        if (page != null)
        {
            return page.createObjects();
        }

        return false;
    }


    public boolean standardInstall()
    {
        OptionsPage page = (OptionsPage)getPage("ZFS_OPTIONS_PAGE");
        if (page != null)
        {
            return page.standardInstall();
        }

        return false;
    }

    public boolean customInstall()
    {
        OptionsPage page = (OptionsPage)getPage("ZFS_OPTIONS_PAGE");
        if (page != null)
        {
            return page.customInstall();
        }

        return false;
    }

    /**
     * Reports the -jclient flag.
     */
    public boolean usingJClient()
    {
        return m_jclient;
    }

    public boolean createAlways()
    {
        return createAlways;
    }

    /**
     * Each of these four tests compares installType with one constant, so exactly one of them is
     * true for the four defined values.
     */
    public boolean fullInstall()
    {
        return (installType == FULL_INSTALL) ? true : false;
    }

    public boolean webInstall()
    {
        return (installType == WEB_INSTALL) ? true : false;
    }

    public boolean migrationInstall()
    {
        return (installType == TED_MIGRATION) ? true : false;
    }

    public boolean schemaInstall()
    {
        return (installType == SCHEMA_INSTALL) ? true : false;
    }

    /**  Access function to allow workstation support
         @return returns boolean flag indicating whether workstation support is allowed
    */
    public static boolean allowWorkstation()
    {
        return m_bAllowWS;
    }

    /**  Access function to allow support for previous version of ZFS installed
    *    @return returns boolean flag indicating whether support for ZFS version 2 is needed
    */
    public static boolean upgradeVersion2()
    {
        return m_upgrade2;
    }

    public static boolean upgradeVersion3()
    {
        return m_upgrade3;
    }

    public static boolean isLinux()
    {
        return m_linux;
    }

	/**
	 * Reports the -supportpack/-migrate flag; isSupportPackUpgrade returns the same value.
	 */
	public static boolean isServicePack()
	{
		return supportPackUpgrade;
	}

	public static boolean isSupportPackUpgrade()
	{
		return isServicePack();
	}

    public static AdminNamespace getNamespace()
    {
        return m_namespace;
    }


    /**
     * Reads the static tree entry that setTreeOE stores and refreshNamespace uses.
     */
    public ObjectEntry getTreeOE()
    {
        return m_treeOE;
    }

    public void setTreeOE(ObjectEntry treeOE)
    {
        ZFSInstallWizard.m_treeOE = treeOE;
    }


    /**
     * A name with no path separator is placed in the temp dir; otherwise it is used as given. The
     * whole document, pages and servers included, is written as XML, replacing any existing file.
     */
    public void saveDocument(String name) throws FileNotFoundException, IOException, UnknownHostException
    {
        File file;

        // Setup the file
        if(name.indexOf(File.separatorChar) == -1)
        {
            file = new File(getTempDir(), name);
        }
        else
        {
            file = new File(name);
        }

        // Empty indent string with newlines turned on.
        XMLOutputter outputter = new XMLOutputter("", true);

        FileOutputStream fos = new FileOutputStream(file);
        try
        {
            outputter.output(m_document, fos);
        }
        finally
        {
            fos.close();
        }
    }


    public void loadDocument(String name) throws JDOMException, NoConnectionException, IOException
    {
        loadDocument(name, null);
    }


    /**
     * Replaces the document with the one parsed from the file, rebuilds the server list from its
     * SERVER elements and binds each page to the PAGE element whose NAME matches. If progress is
     * given, it steps once per server added.
     */
    public void loadDocument(String name, ProgressDialog progress) throws JDOMException, NoConnectionException, IOException
    {
        File file = new File(name);

        SAXBuilder b = new SAXBuilder(false);

        m_document = b.build(file);
        m_root = m_document.getRootElement();

        // Only the list and counts are reset. The new root already holds the SERVER elements, and
        // addServer sees that they have a parent, so it does not add them again.
        m_servers.removeAllElements();

        for(int ix=0; ix<m_serverTypeIndex.length; ix++)
        {
            m_serverTypeIndex[ix] = 0;
        }

        List serverElements = m_root.getChildren("SERVER");

        if(progress != null)
        {
            progress.setMaximum(serverElements.size());
        }

        Server server;
        Element server_element;
        Iterator iter = serverElements.iterator();
        // The local machine is matched by DNS name (ignoring case) and IP address.
        Server local = Server.localMachine();
        boolean foundServer = false;

        while(iter.hasNext())
        {
            server_element = (Element)iter.next();
            server = new Server(server_element);
            server.initialize();

            // Reset the ConnectionNames just in case.
            server.resetConnection();

            // A server saved under the local-machine label keeps that label only if it really is
            // this machine; otherwise it is renamed to its DN, or to its DNS name when the DN is
            // null or empty.
            if(server.getDisplayName().equals(Res.getString("LOCAL_MACHINE")))
            {
                if(server.getDNSName().equalsIgnoreCase(local.getDNSName()) &&
                   server.getIPAddress().equals(local.getIPAddress()))
                {
                    server.setIsLocalMachine(true);
                }
                else
                {
                    String dn = server.getDN();

                    if((dn == null) || dn.equals(""))
                    {
                        dn = server.getDNSName();
                    }

                    if(dn != null)
                    {
                        server.setDisplayName(dn);
                    }
                }
            }
            else if(!foundServer && server.getDNSName().equalsIgnoreCase(local.getDNSName()) &&
                     server.getIPAddress().equals(local.getIPAddress()))
            {
                foundServer = true;
                server.setDisplayName(Res.getString("LOCAL_MACHINE"));
                server.setIsLocalMachine(true);
            }

            // Any server without a connection stops the load with NoConnectionException. Servers
            // already added stay in the list, and pages are not rebound to the new PAGE elements.
            if(server.hasNTConnection())
            {
                server.setAddedToTree(true);
                addServer(server);

                if(progress != null)
                {
                    progress.step();
                }
            }
            else
            {
                String msg;

                if(server.isNetWare())
                {
                    msg = Res.getFormattedString("NO_CONNECTION_NW",
                                             new String[] {server.getDisplayName(),
                                                           server.getTreeName()});
                }
                else
                {
                    // For a server that is not NetWare, the message shows its first host address.
                    msg = Res.getFormattedString("NO_CONNECTION_WIN",
                                             new String[] {server.getDisplayName(),
                                                           server.getHostAddresses()[0].getIPAddress()});
                }

                throw new NoConnectionException(server, msg);
            }
        }

        // Get the page(s) element(s)
        ZFSInstallWizardPage page;
        // PAGE elements whose NAME matches no loaded page are ignored.
        List pageElements = m_root.getChildren("PAGE");

        Iterator pe_iter = pageElements.iterator();
        Element pe;

        while(pe_iter.hasNext())
        {
            pe = (Element)pe_iter.next();
            page = getPage(pe.getChildText("NAME"));

            if(page != null)
            {
                page.setElement(pe);
            }
        }
    }

    /**
     * Builds the text for the final summary. Migration lists the directory objects to upgrade and
     * then, if any server copies files, that server list. Schema and web installs join each page's
     * summary output in page order. A full install joins the per-server output for servers with at
     * least one component to install.
     */
    public StringBuffer getSummary()
    {
        StringBuffer summary = new StringBuffer();

        if(migrationInstall())
        {

            StringBuffer upgradePageSummary = new StringBuffer();
            // Acts as a flag: it becomes 1 as soon as one upgraded server copies files.
            int upgradeSummaryAdded = 0;
            summary.append("The files on the following servers will be upgraded:").append(Res.lineSeparator);
            upgradePageSummary.append("The following eDirectory objects will be upgraded:").append(Res.lineSeparator);

            Vector servers = getServers();
            Server server;
            Vector objects;
            UpgradeObject obj;
            for(int ix=0; ix<servers.size(); ix++)
            {
                server = (Server)servers.get(ix);

                if(server.shouldUpgrade())
                {
                    if(server.shouldCopyFiles())
                    {
                        summary.append("    " + server.getDisplayName()).append(Res.lineSeparator);
                        upgradeSummaryAdded = 1;
                    }

                    objects = server.getMigrationObjects();

                    if(objects != null)
                    {
                        for(int jx=0; jx<objects.size(); jx++)
                        {
                            obj = (UpgradeObject)objects.get(jx);

                        upgradePageSummary.append("    " + obj.getDN()).append(Res.lineSeparator);
                        }
                    }
                }
            }

            upgradePageSummary.append(Res.lineSeparator);
            // The file-server section is added after the object list only when it holds at least
            // one server; the header line alone is dropped.
            if (upgradeSummaryAdded > 0)
            {
                upgradePageSummary.append(summary);
            }

            return upgradePageSummary;
        }
        else if(schemaInstall() || webInstall())
        {
            ZFSInstallWizardPage page;

            Enumeration e = m_orderedPages.elements();
            StringBuffer pageSummary;
            while(e.hasMoreElements())
            {
                page = (ZFSInstallWizardPage)e.nextElement();

                pageSummary = page.getSummaryOutput();
                if(pageSummary != null)
                {
                    summary.append(pageSummary);
                }
            }
        }
        else
        {
            Vector servers = getServers();

            StringBuffer serverSummary;

            Server svr;
            String[] componentList;
            for(int ix=0; ix<servers.size(); ix++)
            {
                svr = (Server)servers.get(ix);
                // Only send STUFF for the server if something gets installed.
                componentList = svr.componentsToInstall();
                if((componentList != null) && (componentList.length > 0))
                {
                    serverSummary = ServerUtils.getSummaryOutput(svr);

                    if(serverSummary != null)
                    {
                        summary.append(serverSummary);
                    }
                }
            }
        }

        return summary;
    }


    /**
     * Writes a new response file in the temp dir and returns its absolute path. Returns null if no
     * free file name exists or the write fails, and shows an error in the write case. The progress
     * maximum is the number of SERVER elements plus one: one step for the page sections and one
     * for each server.
     */
    public String createResponseFile(ProgressDialog progress)
    {
        progress.setVariableText(Res.getString("PAGE_INFO_LABEL"));
        progress.setMaximum(m_root.getChildren("SERVER").size() + 1);


        // The name comes from getNextFile, so it is the first unused _zfsN.tmp with N from 0 to
        // 999.
        File responseFile = getResponseFile();
        if(responseFile != null)
        {

            StringBuffer output = new StringBuffer();

            // Creates the "[InstallOptions]" section
            output.append("[InstallOptions]" + Res.lineSeparator);
            // The log paths come from lazily chosen files, so they match the files that
            // getResultsLog and getErrorLog return later in the run.
            output.append("Results_Log=" + getResultsLog().getAbsolutePath() + Res.lineSeparator);
            output.append("Error_List_Log=" + getErrorLog().getAbsolutePath() + Res.lineSeparator);
			if (isSupportPackUpgrade())
            {
				output.append("V65Upgrade=1" + System.getProperty("line.separator"));
            }

            ZFSInstallWizardPage page;
            Enumeration e;

            StringBuffer pageSummary;
            e = m_orderedPages.elements();
            // The first pass collects each page's global options into the [InstallOptions]
            // section; a page that throws is skipped and the others still contribute.
            while(e.hasMoreElements())
            {
                try
                {
                    page = (ZFSInstallWizardPage)e.nextElement();
                    pageSummary = page.getGlobalResponseFileOutput();

                    if(pageSummary != null)
                    {
                        output.append(pageSummary);
                    }
                }
                catch(Exception exception){exception.printStackTrace();}
            }

            output.append(Res.lineSeparator);

			// A blank line separates the global block from the per-page sections of the second
			// pass.
			e = m_orderedPages.elements();
            while(e.hasMoreElements())
            {
                try
                {
                    page = (ZFSInstallWizardPage)e.nextElement();
                    pageSummary = page.getPageResponseFileOutput();

                    if(pageSummary != null)
                    {
                        output.append(pageSummary);
                    }
                }
                catch(Exception exception){exception.printStackTrace();}
            }

            progress.step();

            // Get server specific information
            Vector servers = getServers();
            Server svr;

            StringBuffer serverOutput;
            for(int ix=0; ix<servers.size(); ix++)
            {
                svr = (Server)servers.get(ix);

                progress.setVariableText(svr.getDisplayName());

                    // Server sections are written for every server in a full install, but in a
                    // migration only for servers that copy files; each server's own output comes
                    // first, then each page's output for that server.
                    if( (fullInstall() ||
						(migrationInstall() && svr.shouldCopyFiles())
	                                         )
                       )
                    {
                        // Get the server specific stuff first.
                        serverOutput = svr.getResponseFileOutput();
                        output.append((Object)serverOutput);

                        e = m_orderedPages.elements();
                        while(e.hasMoreElements())
                        {
                            try
                            {
                                page = (ZFSInstallWizardPage)e.nextElement();
                                pageSummary = page.getServerResponseFileOutput(svr);

                                if(pageSummary != null)
                                {
                                    output.append(pageSummary);
                                }
                            }
                            catch(Exception exception){exception.printStackTrace();}
                        }

                        output.append(Res.lineSeparator);
                    }

                progress.step();
            }

            // Write out to the respone file
            try
            {
                // The whole text is built in memory first and written at once, so a failure leaves
                // no partly built sections to undo in output.
                BufferedWriter bw = new BufferedWriter(new FileWriter(responseFile));
                try
                {
                    bw.write(output.toString());
                    bw.flush();
                }
                finally
                {
                    bw.close();
                }
            }
            catch(Exception e2)
            {
                // The user sees the error, and the caller gets null.
                util.displayError(this, Res.getFormattedString("RESPONSE_FILE_ERROR",
                                                                e2.getMessage()));
                return null;
            }

            return responseFile.getAbsolutePath();
        }
        else
        {
            return null;
        }
    }

    /**
     * Startup PDS services, etc on all servers after the install.
     *
     */
    public void startServices(ResultsInterface r)
    {
		// Starts services on every server after the install and stamps version values. Problems go
		// to the ResultsInterface and are not thrown. Version and supportPack stay null if the ini
		// file cannot be read or a number cannot be parsed, and then the version stamping is
		// skipped.
		String version = null;
		String supportPack = null;

		try
		{
			INIProperties p = new INIProperties();
			// The path is relative to the working directory and uses Windows separators.
			FileInputStream iniStream = new FileInputStream("..\\..\\..\\Common\\install.ini");
			try
			{
				p.load(iniStream);
			}
			finally
			{
				iniStream.close();
			}

			String buildNumber = p.getProperty("Policy & Distribution", "Build Date");
			version = p.getProperty("Policy & Distribution", "Version");
			supportPack = p.getProperty("Policy & Distribution", "Support Pack");

			// The stamped version is Version, then a dot, then Build Date; for example Version 7.0
			// and Build Date 123 give 7.0.123.
			version = version + "." + buildNumber;

			System.out.println("fullVersion is: " + version);
		}
		catch(FileNotFoundException e)
		{
		}
		catch(IOException e)
		{
		}
        catch(NumberFormatException e)
        {
        }

		// Web and schema installs never create nativeDlls, so they return here without touching
		// any server.
		if (nativeDlls == null)
		{
			return;
		}

        for(int ix=0; ix<m_servers.size(); ix++)
        {
            Server server = (Server)(m_servers.get(ix));
			if (version != null)
			{
				// Windows servers get the values written to their registry; NetWare servers get
				// them through a helper module run from a generated NCF file.
				if (server.isNT())
				{
					// Write the version information to the registry
					server.setRegistrySetting("Software\\Novell\\ZENworks\\ZfS", "Version", version);
					server.setRegistrySetting("Software\\Novell\\ZENworks\\ZfS", "Support Pack", supportPack);
					server.setRegistrySetting("Software\\Novell\\ZENworks\\ZfS", "Display Name", "ZENworks Server Management");

				}
				else
				{
					if (server.isNetWare())
					{
						try
						{
							server.copyFile("..\\bin\\regupdt.nlm", "SYS:\\tmp\\regupdt.nlm");
							// The NCF runs the copied module with the version, the support pack,
							// two empty quoted arguments and the display name.
							String sReqest = "SYS:\\tmp\\regupdt.nlm . " + version + " " + supportPack + " \"\" " + "\"\"" + " \"ZENworks Server Management\"";
							server.createFile("SYS:\\tmp\\zfsvals.ncf", sReqest);

							nativeDlls.ExecuteNCFFile(server.getConnectionName(), "SYS:\\tmp\\zfsvals.ncf");
						}
						catch (NFileCopyException e)
						{
							e.printStackTrace();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						finally
						{
							// The temporary NCF and module are deleted whether the copy, the write
							// or the run worked or failed.
							System.out.println("Cleaning files in SYS:\\tmp\\*");
							server.deleteFile("SYS:\\tmp\\zfsvals.ncf");
							server.deleteFile("SYS:\\tmp\\regupdt.nlm");
						}
					}
				}
			}

            boolean loadPDS = false;
            boolean reloadJava = false;

            // If setup unloaded Java on a NetWare server, Java is reloaded at the end of that
            // server's pass unless a successful zfs.ncf run clears this flag.
            if(server.isNetWare() && server.wasJavaUnloaded())
            {
                reloadJava = true;
            }

            // A full install starts PDS only when the PDS or PD_COMPS_DIST component was chosen;
            // migration and support-pack runs start it on servers that copy files.
            if(fullInstall())
            {
                // Looking to see if the user chose to install the Policy & Distribution Services component.
                loadPDS = server.installComponent("PDS")  ||  server.installComponent("PD_COMPS_DIST");
            }
            else if(migrationInstall() || isSupportPackUpgrade())
            {
                loadPDS = server.shouldCopyFiles();
            }

            if(loadPDS)
            {
                PathOptions path = server.getPathOptions();
                // Services start only when the server's path options ask for an immediate load,
                // and only if no PDS error was already recorded for that server.
                if(path != null && path.isLoadImmediately())
                {
                    if(!r.hasError(server.getDisplayName(), "PDS"))
                    {
                        String ncf;

                        if(server.isNetWare())
                        {
						// For a clustered volume, PDS is started by taking the pool resource
						// offline and online, and the code then goes on to the next server. That
						// skips the Java reload check for this server in every outcome.
						if( server.isCluster() )
						{
							// Restart the pool resource of the clustered volume so that the services get started.
							String shortName = null;
							int index = -1;
							String clusterPath = null;

							clusterPath = server.getClusterVolumeResource().getName();
							// The short name is the part before the first dot that has no
							// backslash in front of it. Example: POOL1_SERVER.CLUSTER.ORG gives
							// POOL1_SERVER, and A\.B.C gives A\.B. A name with no such dot leaves
							// shortName null.
							index = clusterPath.indexOf('.', 0);

							while(index != -1)
							{
								String potentialsReturnName = clusterPath.substring(0, index);
								if( potentialsReturnName.endsWith("\\") )
								{
									// An escaped dot is part of the name, not a separator
									index = clusterPath.indexOf('.', index+1 );
								}
								else
								{
									shortName = potentialsReturnName;
									break;
								}
							}

							if(shortName == null)
							{
								r.addError(server.getDisplayName(), "PDS", "The installation was unable to offline/online the cluster in order to start the Policy and Distribution services.  Please offline/online the cluster manually.");
								continue;
							}

							System.out.println("The Short name for the Pool is: " + shortName);
							System.out.println("The server name in the cluster is: " + server.getConnectionName() );

							// The NCF takes the pool offline, waits 25 seconds and brings it back
							// online. A failed run or an exception records the same manual-restart
							// error, and the finally block removes the file in every case.
							try
							{

								//
								// Create the file, write NCF commands.
								//
								server.createFile("SYS:\\tmp\\cluster.ncf", "cluster offline " + shortName + "\n" + "delay 25" + "\n" + "cluster online " + shortName );
								System.out.println("Creating \\\\" + server.getConnectionName() + "\\SYS:\\tmp\\cluster.ncf was successful");

								boolean success = server.executeNCF("SYS:\\tmp\\cluster.ncf");
								if (success == false)
								{
									System.out.println("Executing \\\\" + server.getConnectionName() + "\\SYS:\\tmp\\cluster.ncf was not successful");
									r.addError(server.getDisplayName(), "PDS", "The installation was unable to offline/online the cluster in order to start the Policy and Distribution services.  Please offline/online the cluster manually.");
								}
								else
								{
									System.out.println("Executing \\\\" + server.getConnectionName() + "\\SYS:\\tmp\\cluster.ncf was successful");
								}

							}
							catch (Exception e)
							{
								r.addError(server.getDisplayName(), "PDS", "The installation was unable to offline/online the cluster in order to start the Policy and Distribution services.  Please offline/online the cluster manually.");
								e.printStackTrace();
								continue;
							}
							finally
							{
								System.out.println("Cleaning up SYS:\\tmp\\cluster.ncf.");
								server.deleteFile("SYS:\\tmp\\cluster.ncf");
							}

							continue;
						}

                            // The NCF lives one level above the ZWS path when that path ends in
                            // \zws (any case): SYS:\APPS\ZWS gives SYS:\APPS\zfs.ncf. Without a
                            // ZWS path, the install path plus zenworks is used.
                            ncf = server.getZWSPath();

                            if(ncf == null)
                            {
                                ncf = path.getInstallPath() + "zenworks";
                            }
                            else
                            {
                                if(ncf.toLowerCase().endsWith("\\zws"))
                                {
                                    ncf = ncf.substring(0, ncf.length()-4);
                                }
                            }

                            ncf = ncf + "\\zfs.ncf";

                            // A successful run clears reloadJava, so the java.nlm reload below is
                            // skipped for this server.
                            if(!server.executeNCF(ncf))
                            {
                                r.addError(server.getDisplayName(), "PDS", "The installation was unable to start the Policy and Distribution service.  You can start it manually by running " + ncf);
                            }
                            else
                            {
                                reloadJava = false;
                            }
                        }
                        else
                        {
                            // Servers that are not NetWare start PDS as a service under this
                            // service name.
                            if(!server.startService("Novell ZENworks Service Manager"))
                            {
                                r.addError(server.getDisplayName(), "PDS", "The installation was unable to start the Policy and Distribution service.  You can start it manually by opening \"Control Panel>Administrative Tools>Services\" and starting the Novell ZENworks Service Manager service.");
                            }
                        }
                    }
                }
            }

            // The loadModule call happens only when a reload is needed and java.nlm is not already
            // loaded; an error is recorded only when that load fails.
            if(reloadJava && !server.isModuleLoaded("java.nlm") && !server.loadModule("java.nlm"))
            {
                r.addError(server.getDisplayName(), "GENERIC", "The installation was unable to reload Java.");
            }
        }
    }

    /**
     * Chosen once as the first free _resN.txt in the temp dir (N below 1000); the file itself is
     * not created here.
     */
    public File getSummaryLog()
    {
        if(m_summaryLog == null)
        {
            m_summaryLog = getNextFile(getTempDir(), "_res", "txt", 1000);
        }
        return m_summaryLog;
    }

    /**
     * Chosen once as the first free _debugN.txt (N below 100); null if all are taken.
     */
    public File getResultsLog()
    {
        if(m_resultsLog == null)
        {
            m_resultsLog = getNextFile(getTempDir(), "_debug", "txt", 100);
        }
        return m_resultsLog;
    }

    /**
     * Always the fixed name _error.zfs in the temp dir, whether or not it already exists.
     */
    public File getErrorLog()
    {
        if(m_errorLog == null)
        {
            m_errorLog = new File(getTempDir(), "_error.zfs");
        }

        return m_errorLog;
    }

    /**
     * Linux uses /tmp; elsewhere the TEMP environment variable is used, and c:\TEMP if reading it
     * throws anything. A missing directory is created one level deep. The result is cached for the
     * whole run.
     */
    public static File getTempDir()
    {
        if(m_tempDir == null)
        {
            if(isLinux())
            {
                m_tempDir = new File("/tmp");
            }
            else
            {
                try
                {
                    m_tempDir = new File(Services.GetEnv("TEMP"));
                }
                catch(Throwable t)
                {
                    m_tempDir = new File("c:\\TEMP");     // hardcoded default
                }

                if(!m_tempDir.exists())
                {
                    m_tempDir.mkdir();
                }
            }

            System.out.println("Temp dir: " + m_tempDir.getAbsolutePath());
        }

        return m_tempDir;
    }

    /**
     * Activates the current page (NWizard's currentPage is 1-based) before the window appears. It
     * relies on main having created waitDlg, which is closed here so the busy dialog goes away
     * once the wizard is ready.
     */
    public void show()
    {
        pack();

    	((ZFSInstallWizardPage)pageList.elementAt(currentPage - 1)).onActivate(0);

        waitDlg.dispose();

    	super.show();
    }

    /**
     * A new candidate on each call: the first free _zfsN.tmp with N from 0 to 999.
     */
    protected File getResponseFile()
    {
        return getNextFile(getTempDir(), "_zfs", "tmp", 1000);
    }

    /**
     * Tries directory/fileName0.extension up to fileName(max-1).extension and returns the first
     * that does not exist. Nothing is created, so two calls before either file is written return
     * the same file. When all max names exist, an error naming the last one is shown and null is
     * returned.
     */
    public File getNextFile(File directory, String fileName, String extension, int max)
    {
        File f;

        for(int ix=0; ix<max; ix++)
        {
            f = new File(directory, fileName + ix + '.' + extension);

            if(!f.exists())
            {
                return f;
            }

            if(ix == (max-1))
            {
                util.displayError(this, Res.getFormattedString("TEMP_FILE_EXISTS", f.getAbsolutePath()));
            }
        }

        return null;
    }


    /**
     * Builds directory objects from doc using the shared namespace, or a fresh one that logs in
     * again with the command-line triples; returns DSCreationUtil's result.
     */
    public boolean doObjectCreation(boolean needNewNamespace, BufferedWriter summary, ProgressDialog progress, Document doc, String fileName, ResultsInterface r)
    {
        AdminNamespace ns;

        if(needNewNamespace)
        {
            ns = createNamespace();
        }
        else
        {
            ns = m_namespace;
        }

        DSCreationUtil objectCreator = new DSCreationUtil(doc, summary, progress, fileName, r);

        boolean success = objectCreator.createObjects(ns);

        return success;
    }

    /**
     * Allows pages to do some cleanup after we get done (after Cancel, this should happen).
     *
     */
    protected void doCleanUp()
    {
        // Every page gets onCancelCleanup in page order; shouldExit calls this once the user has
        // agreed to exit.
        ZFSInstallWizardPage page;
        Enumeration e = m_orderedPages.elements();

        while(e.hasMoreElements())
        {
            page = (ZFSInstallWizardPage)e.nextElement();
            page.onCancelCleanup();
        }
    }

    public void setHelpButton(boolean b)
    {
        helpButton.setEnabled(b);
    }


    /**
     * Call with false first and true afterwards: false saves the five button states and disables
     * the buttons, and true restores the saved states. Calling true before any false uses the
     * field defaults, which are false, so all five buttons end up disabled.
     */
    public void enableButtons(boolean enable)
    {
        if(enable)
        {
            backButton.setEnabled(backEnabled);
            nextButton.setEnabled(nextEnabled);
            cancelButton.setEnabled(cancelEnabled);
            finishButton.setEnabled(finishEnabled);
            helpButton.setEnabled(helpEnabled);
        }
        else
        {
            backEnabled = backButton.isEnabled();
            nextEnabled = nextButton.isEnabled();
            cancelEnabled = cancelButton.isEnabled();
            finishEnabled = finishButton.isEnabled();
            helpEnabled = helpButton.isEnabled();

            backButton.setEnabled(false);
            nextButton.setEnabled(false);
            cancelButton.setEnabled(false);
            finishButton.setEnabled(false);
            helpButton.setEnabled(false);
        }
    }

    /** Main function, entry point of the application.
    */
    public static void main(String args[])
    {
        System.out.println(System.getProperty("java.library.path"));

        // -linux is found before the main parse, without regard to case, because the look-and-feel
        // choice just below depends on it.
        for (int i = 0; i < args.length; i++)
        {
            if(args[i].equalsIgnoreCase("-linux"))
            {
                m_linux = true;
            }
        }

        try
        {
                if(!m_linux)
                {
                    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                }
        }// try
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The busy dialog is shown before the prerequisite checks and the page loading, and show()
        // closes it.
        waitDlg = new NActivityBox(new JFrame(), Res.getString("LOADING_WIZARD"));
        waitDlg.showImmediately();
        waitDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Defaults: full install, no response file, output goes to the log file.
        int iInstallType = FULL_INSTALL;
        String inputFile = null;
        boolean bDebug = false;

        for (int i = 0; i < args.length; i++)
        {
			// Arguments are lowercased in place, so every flag matches in any case, and the -file
			// path and -login values are stored in lowercase.
			args[i] = args[i].toLowerCase();

            if(args[i].equals("-jclient"))
            {
                m_jclient = true;
            }
            else if(args[i].equals("-web"))
            {
                iInstallType = WEB_INSTALL;
            }
            else if(args[i].equals("-upgrade"))
            {
                iInstallType = TED_MIGRATION;
            }
            else if(args[i].equals("-schema"))
            {
                iInstallType = SCHEMA_INSTALL;
            }
            else if(args[i].equals("-supportpack") || args[i].equals("-migrate"))
            {
                supportPackUpgrade = true;
            }
            else if(args[i].equals("-debug"))
            {
                bDebug = true;
            }
            else if(args[i].equals("-create"))
            {
                createAlways = true;
            }
            else if(args[i].equals("-ws"))
            {
                m_bAllowWS = true;
            }
            else if(args[i].equals("-v2"))
            {
                m_upgrade2 = true;
            }
            else if(args[i].equals("-v3"))
            {
                m_upgrade3 = true;
            }
            else if(args[i].equals("-linux"))
            {
                m_linux = true;
            }
            else if(args[i].equals("-file"))
            {
                // The argument after -file is the response file path; a trailing -file with
                // nothing after it is ignored.
                i++;
                if(i < args.length)
                {
                    inputFile = args[i];
                }
            }
            else if(args[i].startsWith("-login="))
            {
                // -login=user,password,tree adds three entries to logins. The tokenizer drops the
                // = and , delimiters, and nextToken skips the -login token itself. With fewer than
                // three values, nextToken throws NoSuchElementException, which main does not
                // catch.
                if(logins == null)
                {
                    logins = new Vector();
                }

                // match the '-login='
                StringTokenizer strtok = new StringTokenizer(args[i], ",=", false);
                strtok.nextToken();

                // get the user
                logins.addElement(strtok.nextToken());

                // get the password
                logins.addElement(strtok.nextToken());

                // get the tree
                logins.addElement(strtok.nextToken());
            }
        }

        // Every install except the web one requires this machine to have the client registry key,
        // an accepted client version and an OS that is not NT or 9x; if any check fails the
        // program shows an error and exits. A Windows version that is not on the list only
        // produces a warning.
        if(iInstallType != WEB_INSTALL)
        {

            if (!Services.doesRegistryKeyExist("", 0, "Software\\Novell\\NetWareWorkstation\\CurrentVersion"))
            {
                util.displayError(new JFrame(), Res.getString("ERROR_BAD_CLIENT_ON_LOCAL_WS"));
                System.exit(0);
            }
            else
            {
                if (!PreReqChecks.isValidClient32((String)null, new Client32Version[]{Client32Version.CLIENT_4_90_SP1a}))
                {
                    util.displayError(new JFrame(), Res.getString("ERROR_BAD_CLIENT_ON_LOCAL_WS"));
                    System.exit(0);
                }
    
                if(PreReqChecks.isNTor9xWorkstation())
                {
                    util.displayError(new JFrame(), Res.getString("ERROR_BAD_OS_ON_LOCAL_WS"));
                    System.exit(0);
                }
    
                // Check to be sure the local machine is a Windows Server 	
                if (!PreReqChecks.isValidWindowsServer((String)null, new WindowsVersion[] {WindowsVersion.WIN_2000_WS_SP4,
                                                                                           WindowsVersion.WIN_2000_SERVER_SP4,
                                                                                           WindowsVersion.WIN_2003_SERVER_STANDARD,
                                                                                           WindowsVersion.WIN_2003_SERVER_ENTERPRISE,
                                                                                           WindowsVersion.WIN_XP_WS_SP1}))
                {
                    util.displayInfo(new JFrame(), Res.getString("WARNING"), Res.getString("WARNING_BAD_OS_ON_LOCAL_WS"));
                }
            }
    }


        FileOutputStream fileStream = null;
        String logFile = null;

        PrintStream out = System.out;
        PrintStream err = System.err;

        // Unless -debug was given, stdout and stderr are appended to _zfsout.tmp in the temp dir,
        // with a date line marking each start; if the file cannot be opened, output stays on the
        // console.
        if(!bDebug)
        {
             try
             {
                // Create the stream for the debug log
                logFile = ((new File(ZFSInstallWizard.getTempDir(), "_zfsout.tmp")).getAbsolutePath());
                fileStream = new FileOutputStream(logFile, true);
                PrintStream filePrint = new PrintStream(fileStream);
                System.setOut(filePrint);
                System.setErr(filePrint);
             }
             catch(FileNotFoundException fnfe){}

            // Output the date and time marking a startup to the logs
            Date now = new Date(System.currentTimeMillis());
            DateFormat dateFormat = new SimpleDateFormat();

            System.out.println("<<<<< " + dateFormat.format(now) + " >>>>>");
        }

        try
        {
            // Any exception from building or running the wizard is written to the current output,
            // and the program still reaches exit.
            ZFSInstallWizard app =
                new ZFSInstallWizard(new JFrame(), iInstallType, inputFile);

            app.launch();
        }
        catch(Exception e)
        {
            e.printStackTrace(System.out);
        }

        System.out.println();

        // The console streams are restored before the log file is closed, so later output does not
        // go to a closed stream.
        if(fileStream != null)
        {
            System.setOut(out);
            System.setErr(err);

            try
            {
                fileStream.close();
            }
            catch(IOException e){}
        }

        // Explicit exit, so the hidden parent frames and the busy dialog do not keep the program
        // running.
        System.exit(0);
    } // main function

    /**  Asks the user whether setup should exit, offering to save the
         current configuration first when that is possible.
         @return true if setup should exit
    */
    protected boolean shouldExit()
    {
        // Returns whether setup should exit and runs the page cleanup when it does. The save
        // prompt is offered only after m_canSave is set and never for web, migration or
        // support-pack runs.
        boolean exit = true;

        if(m_canSave && !webInstall() && !migrationInstall() && !isSupportPackUpgrade())
        {
            YesNoDialog dlg = new YesNoDialog(this, Res.getString("EXIT_TITLE"), Res.getString("EXIT_SETUP_MESSAGE"), true);

            dlg.launch();

            // Cancel keeps the wizard open; No exits without saving; Yes opens the file chooser in
            // the temp dir.
            if(dlg.cancelPressed())
            {
                exit = false;
            }
            else if(dlg.yesPressed())
            {
                JFileChooser fc = new NFileChooser(getTempDir().getAbsolutePath());
                if(fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
                {
                    String name = fc.getSelectedFile().getAbsolutePath();

                    System.out.println(name);
                    File f = new File(name);
                    // Declining to overwrite an existing file cancels the exit altogether, not
                    // just the save.
                    if(f.exists())
                    {
                        dlg = new YesNoDialog(this,
                                              Res.getString("FILE_EXISTS_TITLE"),
                                              Res.getFormattedString("FILE_EXISTS_MESSAGE", name));
                        dlg.launch();
                        exit = dlg.yesPressed();
                    }

                    try
                    {
                        if(exit)
                        {
                            saveDocument(name);
                        }
                    }
                    catch(Exception e)
                    {
                        // A failed save shows an error and keeps the wizard open so nothing is
                        // lost.
                        util.displayError(this, Res.getFormattedString("SAVE_ERROR", name));
                        exit = false;
                    }
                }
                else
                {
                    // Closing the file chooser without choosing a file also keeps the wizard open.
                    exit = false;
                }
            }
        }
        else
        {
            // Without a save option it is a plain yes/no question, and only Yes exits.
            YesNoDialog dlg = new YesNoDialog(this, Res.getString("EXIT_TITLE"), Res.getString("EXIT_SETUP_MESSAGE_NO_SAVE"));
            dlg.launch();

            exit = dlg.yesPressed();
        }

        if(exit)
        {
            doCleanUp();
        }

        return exit;
    }


    protected void processEvent(AWTEvent e)
    {
        // A window-closing event reaches NWizard only after the user confirms through shouldExit;
        // every other event passes straight through.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            if(shouldExit())
            {
                super.processEvent(e);
            }
        }
        else
        {
            super.processEvent(e);
        }
    }


    /**
     * Cancel, whether from the button or from the CANCEL action command, is handled only if
     * shouldExit agrees. After NWizard has handled a Next press, saving becomes possible once the
     * current page is past the install-type page.
     */
    public void actionPerformed(ActionEvent ae)
    {
        boolean performAction = true;
        // Handle the CANCEL button (or button action command CANCEL)
        // as cancel events so we can prompt for saving the cfg file.
        // and so we perform any needed cleanup.
        if((ae.getSource() == cancelButton) ||
           ae.getActionCommand().equals("CANCEL"))
        {
            performAction = shouldExit();
        }

        if(performAction)
        {
            super.actionPerformed(ae);
        }

        // once success was reached on a page, then we can save
        // a partial cfg file.
        if(ae.getSource() == nextButton)
        {
            if(!m_canSave)
            {
                InstallTypePage page = (InstallTypePage)getPage("ZFS_INSTALL_TYPE_PAGE");
                if(page != null)
                {
                    // currentPage has already moved here. Example: if the install-type page is
                    // number 2, the Next that reaches page 3 sets m_canSave.
                    if(currentPage > page.getPageNumber())
                    {
                        m_canSave = true;
                    }
                }
            }
        }
    }


    public JButton getBackButton()
    {
        return backButton;
    }


    public JButton getHelpButton()
    {
        return helpButton;
    }


    /**
     * Focus correction: going back from Back lands on the current page's last focusable component;
     * null leaves every other component to the default order.
     */
    public Component getComponentBefore(Component c)
    {
        if(c == backButton)
        {
            return ((ZFSInstallWizardPage)pageList.elementAt(currentPage - 1)).getLastFocusableComponent();
        }

        return null;
    }


    /**
     * Going forward from Help lands on the current page's first focusable component; null leaves
     * every other component to the default order.
     */
    public Component getComponentAfter(Component c)
    {
        if(c == helpButton)
        {
            return ((ZFSInstallWizardPage)pageList.elementAt(currentPage - 1)).getFirstFocusableComponent();
        }

        return null;
    }

    public void giveHelpFocus()
    {
        helpButton.grabFocus();
    }
    
	public void refreshNamespace( String currentTree )
	{
		// Refresh the schema
		try
		{
			// Reloads the schema of the tree stored in m_treeOE through the shared namespace; any
			// failure, including a null namespace, is ignored.
			Object sch = m_namespace.getSchemaDefinition( getTreeOE() );
			((NDSSchemaDefinition)sch).refreshSchema();
		}
		catch( Exception ignore )
		{ }
	}
}
