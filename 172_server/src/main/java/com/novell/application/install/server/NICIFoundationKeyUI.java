package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * This class handles the verification of the NICI foundation key to the user.
 */
public class NICIFoundationKeyUI extends PropertyPanel implements ActionListener, Qualifier {
	/* debug Messages */
	private static final boolean debug = false;

	/**
	 * Text field width in columns for the key path.
	 */
	private static final int MAX_PATH_SIZE = 255;

	private static final String FOLDER_GIF_IMAGE = "open24.gif";

	private NWINICIFoundationKey parent;

	// Browse GUI components
	private Browser browser;
	private JTextField edit1;
	private FeButton browserButton;
	PropertiesMsgFile mf;
	// Description Panel Components
	private DescriptionPanel descriptionBox;
	private MultiLineLabel descriptionLabel;
	private String description;
	String firstNICIFile = null;
	/**
	 * Static, so the response-file lookup in the constructor runs only for the first panel built;
	 * later panels reuse that value.
	 */
	static String path;
	/**
	 * Static re-entry guard shared by all panels: a second browse click is ignored while a browse
	 * dialog is open.
	 */
	static boolean displayedBrowser = false;
	Font font;
	ToolKit tk;
	private InstallLocale displayLocale;

	Image image;
	MultiLineLabel title;
	JLabel label1;
	ZipImage zipimg;

	/**
	 * Constructor taking the owning module and the panel title.
	 */
	public NICIFoundationKeyUI(NWINICIFoundationKey parent, String title) {
		super(title, "Crypto.html", "NICIFC");
		this.parent = parent;
		// initialize display Locale
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "nici", null);
		// Set Title GUI font
		tk = new ToolKit();
		font = tk.getFont();
		this.title = new MultiLineLabel(mf.getMessage("NICIFoundationKeyUI.titleText"));
		((JTextArea)this.title).setFont(font);
		label1 = new JLabel(mf.getMessage("NICIFoundationKeyUI.NICILocation"));
		label1.setFont(font);
		edit1 = new JTextField(MAX_PATH_SIZE);
		// Get the image for browser button
		zipimg = new ZipImage();
		image = zipimg.getImage(FOLDER_GIF_IMAGE);
		browserButton = new FeButton(image);
		browserButton.addActionListener(this);
		descriptionLabel = new MultiLineLabel(mf.getMessage("NICIFoundationKeyUI.DescriptionContents"));
		((JTextArea)descriptionLabel).setFont(font);
		((JTextComponent)descriptionLabel).setOpaque(false);
		descriptionBox = new DescriptionPanel(mf.getMessage("NICIFoundationKeyUI.Description", "Description"),
				descriptionLabel);
		((JComponent)descriptionBox).setFont(font);
		setLayout(new XmFormLayout(mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));
		add("Title", this.title);
		add("TextLabel", label1);
		add("TextEdit", edit1);
		add("BrowserButton", browserButton);
		add("DescriptionBox", descriptionBox);
		// Lookup order: "NICI Foundation Key File", then "Default License Path", then "License
		// File", then the fixed floppy default. An empty string counts as missing.
		if (path == null) {
			path = new String("");
			ResponseFile rf = Driver.getInstance().getResponseFile();
			if (rf != null) {
				path = rf.getString("NWI:License", "NICI Foundation Key File");
			}
			if (rf != null && (path == null || path.equals(""))) {
				path = rf.getString("NWI:License", "Default License Path");
			}
			if (rf != null && (path == null || path.equals(""))) {
				path = rf.getString("NWI:License", "License File");
			}
			if (path == null || path.equals(""))
				path = "A:\\License\\";
			// When the resolved path exists but does not end in ".nfk" or ".NFK", the file name is
			// removed and the path takes the trimmed location. A failure is ignored.
			FileLocation floc = new FileLocation(path);
			try {
				if ((floc.fileExists("")) && (!floc.getPath().endsWith(".nfk"))
						&& (!floc.getPath().endsWith(".NFK"))) {
					floc.remove();
					if (floc.getPath() != null)
						path = floc.getPath();
				}
			} catch (InstallException e) {
			}
		}

		// Prefill rule: a path naming a key is shown as is. For a directory holding exactly one
		// key, its name is appended. For example, "A:\License" or "A:\License\" with "x.nfk"
		// becomes "A:\License\x.nfk".
		if (((path.endsWith(".nfk")) || (path.endsWith(".NFK")))) {
			edit1.setText(path);
		} else {

			// moreThanOneNICIFile must run first: it is what sets firstNICIFile.
			if ((moreThanOneNICIFile(path)) || (firstNICIFile == null)) {
				edit1.setText(path);
			} else {
				edit1.setText(((path.endsWith("\\") || path.endsWith("/")) ? path : path + Util.getFileSeparator()) + firstNICIFile);
			}
		}
	}

	/**
	 * Action Listener for this window.
	 *
	 * This is called when somebody clicks on one of the various buttons.
	 *
	 * OVERRIDDEN
	 */
	public void actionPerformed(ActionEvent evt) {
		if((evt.getSource() == browserButton ) && (displayedBrowser==false)) {
			displayedBrowser = true;
			clickedBrowseButton();
			displayedBrowser = false;
		}
		return;
	}

	/**
	 * User has clicked on the Browse Button
	 */
	private void clickedBrowseButton() {
		// Pick up specified file name
		String path = edit1.getText();

		// Get the current Main GUI
		WizardFrame PI_GUI = Driver.getInstance().getDriverUI();

		// Create new filelocation with the given filename and install state
		// file qualifier
		FileLocation fileLocation = new FileLocation(path, new LoginPrompter(PI_GUI), new DiskPrompter(PI_GUI), this);

		// Create wait cursor and change to this one for this main frame
		PI_GUI.setCursor(Cursor.getPredefinedCursor(java.awt.Frame.WAIT_CURSOR));
		// Create a basic browser
		String browserTitle = Browser.getBrowserTitle();
		browser = new Browser(fileLocation, PI_GUI, browserTitle, true, mf.getMessage("NICIFoundationKeyUI.browserTitle"));
		browser.browse();

		// Return normal cursor to Main GUI
		PI_GUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// If the user pressed cancel (2) then return here with no changes
		int buttonPressed = browser.returnButtonPressed();
		if (buttonPressed == 2) {
			return;
		}

		// If not null, update the text edit control with the new filename
		path = fileLocation.getPath();
		// After the browse, the location holds the user's selection.
		if (path != null) {
			edit1.setText(path);
		}
	}

	/**
	 * Determine the qualification for directory items in browsing.
	 *
	 * OVERRIDDEN
	 *
	 * @param itemName
	 *            The name of the item to check qualification for.
	 * @return The qualifications for that item in a space delimited String.
	 */

	public String getQualifierDescription(String itemName) {
		// A single space means no qualification text is shown for any item.
		return (" ");
	}

	/**
	 * True only when the path is on an inserted disk, is a container, and holds two or more
	 * ".nfk"/".NFK" entries. The first match is recorded in firstNICIFile unless one is already
	 * set. A missing disk, a non-container or an InstallException all give false.
	 */
	private boolean moreThanOneNICIFile(String path) {
		int count = 0;
		FileLocation fileLocation = null;
		NINativeRoutines NIroutines = new NINativeRoutines();
		if (!NIroutines.isDiskInserted(path)) {
			fileLocation = null;
			return false;
		}
		try {
			fileLocation = new FileLocation(path);
			// if the passed path is not a directory, return false
			if (!(fileLocation.isContainer(null))) {
				return false;
			}

			Enumeration children = fileLocation.list();
			// Scanning stops once a second key is found; more entries cannot change the result.
			while ((children.hasMoreElements()) && (count <= 1)) {
				String childString = (String) children.nextElement();

				if ((childString.endsWith(".nfk")) || (childString.endsWith(".NFK"))) {
					if (firstNICIFile == null)
						firstNICIFile = childString;

					count++;
				}
			}
		} catch (InstallException e) {
		}

		if (count > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Remote paths are rejected before any copy. A failed copy has already shown its own message.
	 * A copy whose module load leaves NICI uninitialised also keeps the wizard on this page.
	 */
	public boolean onNext() {
		String path = edit1.getText();
		if (pathRemote(path)) {
			System.out.println("NICIFoundationKeyUI.onNext:path was remote. Returning false: " + path);
			WizardFrame driverUI = Driver.getInstance().getDriverUI();
			new MessageBox(driverUI, mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
					mf.getMessage("NICIFoundationKeyUI.noNICIText"), 3, 3);
			return false;
		}
		boolean onNextok = parent.copyNICIFile(path);
		if (onNextok == true) {
			parent.loadNICIModules();
			if (parent.niciIsInitialized == false) {
				WizardFrame driverUI = Driver.getInstance().getDriverUI();
				new MessageBox(driverUI, mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
						mf.getMessage("NICIFoundationKeyUI.noNICIText"), 3, 3);
				return false;
			}
		}
		if (image != null)
			image.flush();
		return onNextok;

	}

	/**
	 * Prefixes are matched case-sensitively, in both URL form and relative form.
	 */
	private boolean pathRemote(String directory)
	// Returns: true if the specified path points to a network server or tree
	{
		if (directory != null && (!directory.equals(""))) {
			if (directory.startsWith("netware://Servers") || directory.startsWith("netware://Trees"))
				return true;
			else if (directory.startsWith("Servers/") || directory.startsWith("Trees/"))
				return true;

			return false;
		} else
			return false;
	}

	/**
	 * Browser filter. Order matters: the "Novell Network" namespace is excluded before the general
	 * "NameSpace" type is accepted. Files pass only with an ".nfk" ending in any case. Every child
	 * of the Trees or Servers roots passes. The listed container types pass, and everything else
	 * is hidden.
	 */
	public boolean qualify(Browsable file, String item) throws InstallException {
		boolean ret_val = false;
		String item_type = file.getType(item);
		if (item_type.equals("Namespace") && item.equals("Novell Network"))
			ret_val = false;
		else if (item_type.equalsIgnoreCase("File")) {
			if ((item.endsWith(".nfk")) || (item.endsWith(".NFK")))
				ret_val = true;
			else if ((item.toUpperCase()).endsWith(".NFK"))
				ret_val = true;
		} else if (file.getPath() != null && (((file.getPath()).equalsIgnoreCase("NetWare://Trees"))
				|| (file.getPath()).equalsIgnoreCase("NetWare://Servers")))
			ret_val = true;
		else if (item_type.equalsIgnoreCase("Organization") || item_type.equalsIgnoreCase("Organizational Unit")
				|| item_type.equalsIgnoreCase("Volume") || item_type.equalsIgnoreCase("Directory")
				|| item_type.equalsIgnoreCase("NameSpace") || item_type.equalsIgnoreCase("NDS Directory")
				|| item_type.equalsIgnoreCase("Country") || (item_type.equalsIgnoreCase("Server")))
			ret_val = true;
		else if (item_type.equalsIgnoreCase("fileSystem"))
			ret_val = true;

		return (ret_val);
	}
}
