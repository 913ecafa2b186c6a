/*
 * Wizard panel where the user types or browses for an NDS tree and, on Next, a server holding a
 * root replica of that tree is looked up. The browse button, or Enter while it has focus, opens a
 * Browser that uses this panel as its Qualifier, so only trees, name spaces and NDS directories
 * are listed. onNext needs a non-empty name and then runs FindMasterPleaseWait, which fills
 * vReadWriteRoots and uses the static search fields and createInitialContext defined here. The
 * result of that search becomes onNext's return value.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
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

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class FindMasterUI extends PropertyPanel implements ActionListener, Qualifier, KeyListener {

	/**
	 * The product node that receives the chosen root host's name through setServerNameHostingRoot.
	 */
	UpdateNDSProduct productNode;
	private static final String FOLDER_GIF_IMAGE = "open24.gif";
	private MultiLineLabel mlIntro;
	private JTextField jtfStartingContext = new JTextField("", 20);
	private Font font ;
	private Browser browser;
	private JButton jbBrowserButton;
	private Image image;
	private ZipImage  zipimg;
	/**
	 * Guard that stops a second browse from starting while one is still running.
	 */
	private boolean displayedBrowser = false;
	PropertiesMsgFile messageFile;
	private InstallLocale displayLocale;
	InstallLog log;
    /**
     * Names of running NetWare servers found with a root replica; it is emptied before each search
     * and filled by FindMasterPleaseWait.
     */
    Vector vReadWriteRoots =new Vector(5,5);
	private String treeName="";
	
    /**
     * The version prefixes are matched as substrings of the Version attribute, and the two status
     * strings are compared to the Status attribute ignoring case.
     */
    public static final String NW_SERVER_VERSION_PREFIX = "Novell NetWare";
    public static final String LINUX_SERVER_VERSION_PREFIX = "Linux";
    public static final String SERVER_IS_DOWN = "Integer 1";
    public static final String SERVER_IS_UP = "Integer 2";

 	/**
 	 * Static, so every panel and every search shares one set of these values; FindMasterPleaseWait
 	 * rebuilds CONTROLS, FILTER and PROVIDER_URL for each replica it checks.
 	 */
 	static SearchControls CONTROLS;  
    static StringBuffer FILTER = new StringBuffer("");
    static StringBuffer NAME = new StringBuffer("");
    static StringBuffer PROVIDER_URL = new StringBuffer("");
    static StringBuffer SCOPE;

	FindMasterUI(UpdateNDSProduct node) {
	
		super("Update NDS", "FindMaster.html", "FindMasterUI");
		productNode = node;

		displayLocale = new InstallLocale();
		messageFile = new PropertiesMsgFile( displayLocale, "UpdateNDS",  null);
		log = ToolKit.getDefaultToolKit().getLogFile();
		
		// Get the font to draw our ui elements 
		font = ToolKit.getDefaultToolKit().getFont();

		// Set this panel's title
		setTitle (messageFile.getMessage("UpdateNDS.prepareTitle"));
		// Form constraints: the browse button is a 24 by 24 square five pixels from the right
		// edge, and the text field stretches from the label's left edge to ten pixels short of the
		// button, with its bottom aligned to the button's.
		String[] constraints = {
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
				"jbBrowserButton.top=jbBrowserButton.bottom-24"
			};

			// Set up the layout and create the UI elements 
			setLayout(new XmFormLayout(constraints));
			mlIntro = new MultiLineLabel (messageFile.getMessage("UpdateNDS.IntroMessageUpdateTree"));
			mlIntro.setFont(font);

			jtfStartingContext.requestFocus();
			jtfStartingContext.getAccessibleContext().setAccessibleDescription(messageFile.getMessage("UpdateNDS.IntroMessageUpdateTree"));
			
			zipimg = new ZipImage();
			image = zipimg.getImage(FOLDER_GIF_IMAGE);
			jbBrowserButton = new JButton(new ImageIcon(image));
			jbBrowserButton.addActionListener(this);
			// The key listener lets Enter on the button start the browse, through keyPressed.
			jbBrowserButton.addKeyListener(this);
			jbBrowserButton.getAccessibleContext().setAccessibleName(messageFile.getMessage("UpdateNDS.BrowserButton"));
			
			// Attach the elements to our layout
			add("mlIntro", mlIntro);
			add("jtfStartingContext", jtfStartingContext);
			add("jbBrowserButton", jbBrowserButton);
	}

	public String getTreeName() {
		return treeName;
	}

	public Vector getReadWriteRoots()
	{
		return vReadWriteRoots;
	}
	/**
	 * Enter on any source this panel listens to is turned into an action event; only the browse
	 * button does anything with it in actionPerformed.
	 */
	public void keyPressed(KeyEvent e) {
		Object source;
		source=e.getSource();
    	if (e.getKeyCode() == e.VK_ENTER) {
    		if(source == jbBrowserButton) {
    		}
    		ActionEvent ae = new ActionEvent(source,ActionEvent.ACTION_LAST,null);
    		actionPerformed(ae);
    	}
	}

	public void actionPerformed(ActionEvent e) {

		Object src = e.getSource();

		// The flag is set before the browse and cleared after it returns, so a repeated click or
		// Enter during the browse does nothing.
		if ( src == jbBrowserButton && !displayedBrowser) {
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
	}

	private void clickedBrowseButton() {

		String newPath = null;
		String oldPath = jtfStartingContext.getText();
		// The driver's UI must be a JFrame, because it is cast before use as the owner of the
		// prompters and the browser.
		JFrame frame = (JFrame)Driver.getInstance().getDriverUI();
		// The current text seeds the browse location, and passing this panel as the Qualifier
		// makes qualify() filter what the browser lists.
		FileLocation newFL = new FileLocation(oldPath,
											  new LoginPrompter(frame),
											  new DiskPrompter(frame), this);
		// Set busy cursor
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Prompt for a tree to select
		browser = new Browser(newFL, frame, messageFile.getMessage("UpdateNDS.NDSTrees"),true);
		browser.browse();

		// Restore default cursor
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// Insert the new location into the path field.
		newPath = newFL.getPath();
		// When the browse yields no path, the text field keeps what the user had typed.
		if (newPath != null)
			jtfStartingContext.setText(newPath);
	}

	/**
	 * "Local Files" and "Netware Servers" are hidden by name, ignoring case; every other entry is
	 * shown only when its type is NameSpace, NDS Directory or Tree, also ignoring case. The type
	 * is looked up for each name before these checks.
	 */
	public boolean qualify(Browsable browseObject,String name)
		throws InstallException {
		boolean displayName = false;
		String typeStr = browseObject.getType(name);
		if(name.equalsIgnoreCase("Local Files")){
			displayName = false;
		}else if(name.equalsIgnoreCase("Netware Servers")){
			displayName = false;
		}
        else if(typeStr.equalsIgnoreCase("NameSpace") ||
        					typeStr.equalsIgnoreCase("NDS Directory") ||
        					typeStr.equalsIgnoreCase("Tree")){
            displayName = true;
         }
		return displayName;
	}

	public String getQualifierDescription(String name) {
		return "";
	}

	public void onTop(boolean onTop) {
		super.onTop(onTop);
		
		jtfStartingContext.requestFocus();
	}

	/**
	* Called when the user presses the NEXT button.
	*/
	public boolean onNext() {
		super.onNext();

		treeName = jtfStartingContext.getText();
		// A missing or empty name shows the tree-required message and returns false without
		// searching; a name made only of spaces still goes on to the search.
		if ((treeName==null)||(treeName.equals("")))
		{
			MessageBox mb = new 
				MessageBox (Driver.getInstance().getPM().getCurrentFrame(),
                messageFile.getMessage("UpdateNDS.TreeTitle"),
               messageFile.getMessage("UpdateNDS.TreeRequired"));
			
			return false;
		}
		else
			return (findMasterReplicaHost(treeName));
	}

    /**
     * Opens the root context of an NDS provider URL through the NDS JNDI factory, named here as a
     * class-name string. A NamingException is passed on, so callers never receive a null.
     */
    static DirContext createInitialContext(String _providerURL) throws NamingException
    {
    	System.out.println("\nLooking up "+_providerURL);
    	DirContext theReturnableObject;
    	
    	try
    	{ 
    		// The environment names the NDS context factory by class name, so that class must be
    		// on the classpath at run time.
    		Hashtable hash = new Hashtable(11);
    		hash.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
    		hash.put(javax.naming.Context.PROVIDER_URL,_providerURL);
    		InitialDirContext   initDirCtx = new InitialDirContext(hash);
    		// Looking up the empty name returns the context that the provider URL itself points
    		// to.
    		theReturnableObject = (DirContext)initDirCtx.lookup("");
    		System.out.println("Successfully looked it up");
    		return theReturnableObject;
    	}
    	catch (NamingException ne)
    	{
    		System.out.println("\nCouldn't lookup " +_providerURL);
    		System.out.println("\nOperation failed");
    		ne.printStackTrace();
    		// The exception is printed and then rethrown, so createInitialContext either returns a
    		// context or throws.
    		throw ne;
    	}
    }
	
	/**
	 * Returns true only when the wait action found a qualifying server. An exception thrown out of
	 * performAction is shown with the panel title and gives false, and a fresh action object is
	 * built for every call.
	 */
	private boolean findMasterReplicaHost(String tree) {

		// Emptied first so that servers found by an earlier Next press cannot be taken as results
		// for this tree.
		vReadWriteRoots.removeAllElements();
	    FindMasterPleaseWait pw = new FindMasterPleaseWait(this,tree);

		try {
			pw.performAction(messageFile.getMessage("UpdateNDS.MasterLooking"));
		} catch (Exception e){
			
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					            messageFile.getMessage("UpdateNDS.prepareTitle"),e.toString());

			return false;

		} 
			
		return (pw.getRootFound());
	}


}
