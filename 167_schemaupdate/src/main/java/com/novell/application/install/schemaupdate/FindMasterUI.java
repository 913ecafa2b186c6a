/*
 * Wizard panel that asks for a directory tree name and then looks for a running server that holds
 * a type 0 or 1 root replica of that tree, so a schema update can be sent to it. The tree can be
 * typed or picked with a browse button, which opens a Browser limited by qualify. When the user
 * presses Next, onNext checks the field and runs a MasterSearchAction. That action fills
 * vReadWriteRoots through the package-visible field and also writes the static PROVIDER_URL,
 * FILTER and CONTROLS buffers. It then calls createInitialContext to open a directory context for
 * each search.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTextField;

public class FindMasterUI
	extends PropertyPanel
	implements ActionListener, Qualifier, KeyListener
{
	/**
	 * Receives the name of the chosen root-hosting server from MasterSearchAction once a search
	 * succeeds.
	 */
	SchemaUpdateProduct productNode;
	private static final String FOLDER_GIF_IMAGE = "open24.gif";
	private MultiLineLabel mlIntro;
	private JTextField jtfStartingContext = new JTextField("", 20);
	private Font font;
	private Browser browser;
	private JButton jbBrowserButton;
	private Image image;
	private ZipImage zipimg;

	/**
	 * Re-entry guard: while a browse is in progress, further button events are ignored.
	 */
	private boolean displayedBrowser = false;
	PropertiesMsgFile messageFile;
	private InstallLocale displayLocale;
	InstallLog log;
	/**
	 * Server names of qualifying hosts, appended by MasterSearchAction in the order its searches
	 * match; it is cleared at the start of every search.
	 */
	Vector vReadWriteRoots = new Vector(5,5);
	/**
	 * Holds the last text accepted in onNext and is empty until then.
	 */
	private String treeName = "";

	/**
	 * MasterSearchAction looks for this text anywhere in a server's Version attribute and compares
	 * SERVER_IS_UP against its Status attribute, ignoring case.
	 */
	public static final String NW_SERVER_VERSION_PREFIX = "Novell NetWare";
	public static final String SERVER_IS_DOWN = "Integer 1";
	public static final String SERVER_IS_UP = "Integer 2";

	/**
	 * Static search parameters that MasterSearchAction overwrites for each replica it examines, so
	 * every instance of this class shares them.
	 */
	static StringBuffer FILTER = new StringBuffer("");
	static StringBuffer NAME = new StringBuffer("");
	static StringBuffer PROVIDER_URL = new StringBuffer("");
	static SearchControls CONTROLS;
	static StringBuffer SCOPE;

	FindMasterUI(SchemaUpdateProduct prodNodePassed)
	{
		super("Schema Update", "SchemaFindMaster.html",
			"FindMasterUI");
		productNode = prodNodePassed;
		displayLocale = new InstallLocale();
		messageFile =
			new PropertiesMsgFile(displayLocale, "SchemaUpdate", null);
		log = ToolKit.getDefaultToolKit().getLogFile();
		font = ToolKit.getDefaultToolKit().getFont();
		setTitle(messageFile.getMessage("SchemaUpdate.Title"));

		// Constraint strings for XmFormLayout. For example, the button's right edge is
		// form.right-5 and its left edge is 24 pixels further in, so it is 24x24, and the text
		// field ends 10 pixels before the button, 39 pixels from the form's right edge.
		String[] formParms =
		{
			"mlIntro.top=form.top+5",
			"mlIntro.left=form.left+5",
			"mlIntro.right=form.right-5",
			"mlIntro.bottom=mlIntro.top+30",
			"jtfStartingContext.left=mlIntro.left",
			"jtfStartingContext.top=mlIntro.bottom+25",
			"jtfStartingContext.right=jbBrowserButton.left-10",
			"jbBrowserButton.right=form.right-5",
			"jbBrowserButton.left=jbBrowserButton.right-24",
			"jbBrowserButton.bottom=jtfStartingContext.bottom",
			"jbBrowserButton.top=jbBrowserButton.bottom-24",
		};
		setLayout(new XmFormLayout(formParms));

		mlIntro =
			new MultiLineLabel(
				messageFile.getMessage("SchemaUpdate.IntroMessageUpdateTree"));
		mlIntro.setFont(font);

		// Focus is asked for again in onTop each time the panel comes to the front.
		jtfStartingContext.requestFocus();
		jtfStartingContext.getAccessibleContext().setAccessibleDescription(
			messageFile.getMessage("SchemaUpdate.IntroMessageUpdateTree")); // $NON-NLS-1$
		zipimg = new ZipImage();
		image = zipimg.getImage(FOLDER_GIF_IMAGE);
		jbBrowserButton = new JButton(new ImageIcon(image));
		jbBrowserButton.addActionListener(this);
		jbBrowserButton.addKeyListener(this);
        jbBrowserButton.getAccessibleContext().setAccessibleName(messageFile.getMessage("SchemaUpdate.BrowserButton")); // $NON-NLS-1$

		add("mlIntro", mlIntro);

		add("jtfStartingContext", jtfStartingContext);
		add("jbBrowserButton", jbBrowserButton);

	}

	public String getTreeName()
	{
		return treeName;
	}

	public Vector getReadWriteRoots()
	{
		return vReadWriteRoots;
	}

	// Handle keyboard input from the user

	public void keyPressed(KeyEvent ke)
	{
		Object source = ke.getSource();

		int code = ke.getKeyCode();

		// Enter is turned into an ActionEvent from the same source, and actionPerformed only
		// reacts when that source is the browse button.
		if (code == KeyEvent.VK_ENTER)
		{
			if (source == jbBrowserButton)
			{
			}
			actionPerformed(
				new java.awt.event.ActionEvent(
					source,
					java.awt.event.ActionEvent.ACTION_PERFORMED,
					null));
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == jbBrowserButton)
		{
			if (!displayedBrowser)
			{
				// The flag is set before the modal browse and cleared after it returns, so a
				// second click that arrives meanwhile cannot open another browser.
				displayedBrowser = true;
				clickedBrowseButton();
				displayedBrowser = false;
			}
		}
	}

	private void clickedBrowseButton()
	{
		// The current field text is used as the browser's starting location, and this panel is
		// passed as the Qualifier.
		String newLocation = jtfStartingContext.getText();
		WizardFrame driverUI = Driver.getInstance().getDriverUI();
			FileLocation fileLocation =
				new FileLocation(
					newLocation,
					new LoginPrompter(driverUI),
					new DiskPrompter(driverUI),
					this);
			// A wait cursor is shown while the browser runs and the default cursor is restored
			// after browse returns.
			driverUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			browser =
				new Browser(fileLocation, driverUI,
					messageFile.getMessage("SchemaUpdate.NDSTrees"), true);
			browser.browse();
			driverUI.setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			String path = null;

			// Get the path selected in the browser.
			path = fileLocation.getPath();

			// A null path leaves the field as it was.
			if (path != null)
				jtfStartingContext.setText(path);
	}

	/*
	 * Filters which browser entries are valid for selection: only name spaces,
	 * NDS directories and trees qualify; local files and NetWare servers do not.
	 */
	public boolean qualify(Browsable bBrowsable, String sValue)
		throws InstallException
	{
		// Initial setting.
		boolean bIsQualify = false; // Default is not to filter.

		// Extract the type of object.
		String sType = bBrowsable.getType(sValue);

		// Names are tested before the type, so entries called "Local Files" or "Netware Servers"
		// are rejected whatever their type, and all comparisons ignore case.
		if (sValue.equalsIgnoreCase("Local Files"))
			bIsQualify = false;
		else if (sValue.equalsIgnoreCase("Netware Servers"))
			bIsQualify = false;
		else if (
			sType.equalsIgnoreCase("NameSpace")
				|| sType.equalsIgnoreCase("NDS Directory")
				|| sType.equalsIgnoreCase("Tree"))
			bIsQualify = true;
		return bIsQualify;
	}

	public String getQualifierDescription(String str)
	{
		return "";
	}

	public void onTop(boolean isinc)
	{
		super.onTop(isinc);
		jtfStartingContext.requestFocus();
	}

	public boolean onNext()
	{
		// The superclass result does not decide the outcome; only the checks below do.
		super.onNext();

		treeName=jtfStartingContext.getText();
		// An empty entry shows a message and returns false, which keeps the wizard on this panel.
		if(treeName == null || treeName.equals(""))
		{
			new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(), messageFile.getMessage("SchemaUpdate.TreeTitle"), 
				messageFile.getMessage("SchemaUpdate.TreeRequired"));
			return false;
		}
		else
		{
			System.out.println("FindMasterUI.onNext:Searching for root replicas in tree - " + treeName);
			// Next only proceeds when the search found at least one running server.
			return findMasterReplicaHost(treeName);
		}
	}

/** 
 * Creates a DirContext with the default parameters. 
 * 
 * @param name URL of the object to be looked up. 
 * @return A DirContext for the named service object. 
 */
static DirContext createInitialContext(String name) throws NamingException {
    // If the lookup fails, the NamingException is passed on, so callers show the tree as not
    // found.
    final String FSPATH = "com.novell.service.nds.naming.NdsInitialContextFactory";

    // The returned context is open, and the caller must close it; MasterSearchAction closes it in
    // a finally block.
    DirContext ctx = null;
    System.out.println("\nLooking up " + name);
  
    try {
        // set the environment properties
        Hashtable env = new Hashtable(11);
        // The context factory named in FSPATH, with the given URL as provider URL, yields a
        // context on which lookup("") returns the object at that URL itself.
        env.put(Context.INITIAL_CONTEXT_FACTORY, FSPATH);
        env.put(Context.PROVIDER_URL, name);
  
        // get a handle to an Initial DirContext
        ctx = (DirContext)(new InitialDirContext(env)).lookup("");

        System.out.println("Successfully looked it up");
    } catch (NamingException e) {
        System.out.println("\nCouldn't lookup " + name);
        System.out.println("\nOperation failed");
        e.printStackTrace();
        throw e;
    }

    return ctx; 
}

	/* Find the host of the tree to send the schema update to by examining
	 * the root replicas of the tree and looking for a running NetWare server
	 * holding a master or read/write replica.
     */

	private boolean findMasterReplicaHost(String tree)
	{
		// Clearing first keeps servers found on an earlier Next from carrying over.
		vReadWriteRoots.removeAllElements();
		MasterSearchAction mSearch = new MasterSearchAction(this, tree);
		try
		{
			// Any exception that escapes the search is shown to the user and treated as no host
			// found.
			mSearch.performAction(messageFile.getMessage("SchemaUpdate.MasterLooking"));
		}
		catch(Exception e)
		{
			new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(), messageFile.getMessage("SchemaUpdate.Title"), 
				e.toString());
			return false;
		}
		// This is true only if at least one search result matched both the version prefix and the
		// up status.
		return mSearch.getRootFound();
	}
}
