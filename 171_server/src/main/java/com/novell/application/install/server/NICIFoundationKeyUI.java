package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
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

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Settings panel that asks where the NICI foundation key (.nfk) file is. It also acts as the
 * Qualifier that limits the browse dialog to .nfk files and the containers that can hold them.
 */
public class NICIFoundationKeyUI extends PropertyPanel
	implements ActionListener, Qualifier
{

	private static final boolean debug = false;
    private static final int MAX_PATH_SIZE = 255;
    private static final String FOLDER_GIF_IMAGE = "open24.gif";

	private NWINICIFoundationKey parent;


	// Some components we need to keep track of
	private Browser browser;
	private JTextField edit1;
	private FeButton browserButton;
    PropertiesMsgFile mf;
    private DescriptionPanel descriptionBox;
    private MultiLineLabel descriptionLabel;
    private String description;
    
    /**
     * Set as a side effect of moreThanOneNICIFile() to the first .nfk name it lists. It is never
     * cleared, so a later listing keeps the earlier name.
     */
    String firstNICIFile = null;

	// this is the path to be displayed in the edit1 of the panel
	// when we bring up the dialog.  It is made static so that it
	// is initialized on first bringup and maintains value in
	// other instantiations of the screen
	static String path;

	// Boolean flag to prevent multiple instances of the browse
	// button on the panel from spawning the Browser dialog.
	static boolean displayedBrowser = false;

	Font font;

    ToolKit tk;
    
	private InstallLocale displayLocale;

	Image image;
	MultiLineLabel title;
	JLabel label1;
	ZipImage zipimg;

	/** Creates the NICI foundation key panel */
	public NICIFoundationKeyUI(NWINICIFoundationKey parentParm, String windowTitle) {
		super(windowTitle, "Crypto.html", "NICIFC");
		parent = parentParm;

		displayLocale = new InstallLocale ();
        mf = new PropertiesMsgFile(displayLocale, "nici", null);

        tk = new ToolKit();

        font = tk.getFont();


       	title = new MultiLineLabel(mf.getMessage("NICIFoundationKeyUI.titleText"));
		((JTextArea)title).setFont(font);

		label1 = new JLabel(mf.getMessage("NICIFoundationKeyUI.NICILocation"));
        label1.setFont(font);

		edit1 = new JTextField(MAX_PATH_SIZE);

		ZipImage zipimg = new ZipImage();

        Image image = zipimg.getImage(FOLDER_GIF_IMAGE);
		browserButton = new FeButton(image);
		browserButton.addActionListener(this);

		descriptionLabel = new MultiLineLabel(
			mf.getMessage("NICIFoundationKeyUI.DescriptionContents")
			);
                ((JTextArea)descriptionLabel).setFont(font);
        descriptionLabel.setOpaque(false);

        descriptionBox = new DescriptionPanel(
            mf.getMessage("NICIFoundationKeyUI.Description", "Description"),
            descriptionLabel);
        descriptionBox.setFont(font);

		setLayout(new XmFormLayout( mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));

		add("Title", title);
		add("TextLabel", label1);
        add("TextEdit", edit1);
        add("BrowserButton", browserButton);
        add("DescriptionBox", descriptionBox);

		{ // Compute what to show on the input line

			// Remember: if we've already initialized once in a previous
			// execution of the driver engine, use value already computed
			// in static field

			if (path == null) {
				// Runs only for the first panel built. Later panels reuse the static path, so
				// response file and default lookups happen once per run.
				path = new String ("");

	            // Try to read the path established for the NICI foundation key file.

				// get the Response file access object from Driver
				ResponseFile responseFile = Driver.getInstance().getResponseFile();

	            if (responseFile != null)
	                path = responseFile.getString("NWI:License", "NICI Foundation Key File");

				// try other legal flag values
	            if ( responseFile != null && (path == null || path.equals("")))
	                path = responseFile.getString("NWI:License", "Default License Path");
				if ( responseFile != null && (path == null || path.equals("")))
	                path = responseFile.getString("NWI:License", "License File");

				// if everything and still don't have something, default to A:
				if ( path == null || path.equals("") ) {
					// Ends with a separator, so a file name found below can be appended directly,
					// e.g. "A:\License\" + "key.nfk".
					path = new String("A:\\License\\");
				}

				// an existing file that is not an .nfk file is removed from the location

				FileLocation loc = new FileLocation(path);

				// The FileLocation error is ignored, so the panel is still built. When the file name
				// is removed, the path string takes the trimmed location.
				try {
					if (loc.fileExists("")) {
						if ((!loc.getPath().endsWith(".nfk")) && (!loc.getPath().endsWith(".NFK"))) {
							loc.remove();
							if (loc.getPath() != null)
								path = loc.getPath();
						}
					}
				} catch (InstallException e) {
				}
			}

            /* If the directory holds exactly one nfk file, show the
               path to that file; otherwise show the path as it is.
            */
            if (!path.endsWith(".nfk") && !path.endsWith(".NFK")) {
                // The call must come first: it fills firstNICIFile, which the second test reads.
                // With exactly one .nfk in the directory, the edit field shows that file's full
                // path.
                if ( !moreThanOneNICIFile(path) && firstNICIFile != null)
                    edit1.setText(((path.endsWith("\\") || path.endsWith("/")) ? path : path + Util.getFileSeparator()) + firstNICIFile);
                else
                    edit1.setText(path);
            }
            else {
                edit1.setText(path);
            }
	    }
    } // end constructor

	// implement the ActionListener interface
 	public void actionPerformed(ActionEvent event) {

		Object src = event.getSource();

		if ( src == browserButton ) {

			// check static flag to see if we are already in the dialog
			if (!displayedBrowser){
				// Read and set on the event thread, and browse() returns only after the dialog
				// closes, so a second click during the dialog is ignored.
				displayedBrowser = true; // raise flag to block other instances until dialog exits
				clickedBrowseButton();
				displayedBrowser = false; // dialog has been exited, clear the flag
			}
		}
	}

    /**
     * Opens the browser on the typed path, with this panel as qualifier. On OK it copies the
     * chosen path back into the edit field.
     */
    private void clickedBrowseButton() {
     	String newPath = edit1.getText();
		JFrame frame = Driver.getInstance().getDriverUI();

		FileLocation newFL = new FileLocation(newPath, new LoginPrompter(frame), new DiskPrompter(frame), this);

		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		String brTitle = Browser.getBrowserTitle();

		browser = new Browser(newFL, frame, brTitle, true,
			mf.getMessage("NICIFoundationKeyUI.browserTitle"));
		browser.browse();

		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// We return immediately on cancel.
		if (browser.returnButtonPressed() == 2) {
			return;
		}

		// The browser updates newFL in place, so its path now holds the user's choice.
		newPath = newFL.getPath();
		if ( newPath != null )
			edit1.setText(newPath);
	}

    public String getQualifierDescription(String name) {
        return " ";
    }

    /**
     * Returns true only when at least two .nfk names are listed. It returns false for an unmounted
     * disk, a non-directory or a listing error. It also records the first .nfk name in
     * firstNICIFile.
     */
    private boolean moreThanOneNICIFile(String tempPath) {

        boolean isDir = true;
        int numOfNICIFiles = 0;

        // Check that a disk is present before listing the location
        NINativeRoutines nr = new NINativeRoutines();

        // Checked before any listing, so a missing removable disk gives false rather than a
        // FileLocation error.
        boolean mounted = nr.isDiskInserted(tempPath);
        if (!mounted) {
            nr = null;
            return false;
        }

        FileLocation fl = new FileLocation(tempPath);

        try {
            isDir = fl.isContainer(null);
            if (isDir) {
                String fileName;
                Enumeration fileList = fl.list();
                // Stops at the second match, because only "more than one" matters.
                while (fileList.hasMoreElements() && (numOfNICIFiles <= 1) ) {
                    fileName = (String)fileList.nextElement();
                    if (fileName.endsWith(".nfk") || fileName.endsWith(".NFK")) {
                        if (firstNICIFile == null)
                            firstNICIFile = fileName;
                        numOfNICIFiles++;
                    }
                }
            }
        } catch (InstallException e) {
        }
        if ( numOfNICIFiles > 1 )
            return true;
        else
            return false;
    }


	/**
	 * Called upon clicking Next.
	 *
	 * Remote (Novell network) paths are rejected; otherwise the file
	 * is copied and the NICI modules are loaded.
	 *
	 * @return boolean   <CODE>true</CODE> if the screen panel has
	 *                   processed the input and moved to the next
	 *                   question, <CODE>false</CODE> if the user
	 *                   must be kept on the current panel
	 */
	public boolean onNext() {

    	// Called on Next. It returns false, keeping the user on the panel, if the path is remote,
    	// the copy fails, or NICI does not start.
    	String NICIPath = edit1.getText();

        boolean pathRem = pathRemote(NICIPath);

        // Remote paths are refused without a dialog; only a console line is written.
        if (pathRem) {
            System.out.println("NICIFoundationKeyUI.onNext:path was remote. Returning false: "+NICIPath);
            return false;
        }

		boolean success = parent.copyNICIFile(NICIPath);
		if (success) {
            parent.loadNICIModules();
            // loadNICIModules() sets this flag only when the server reports NICI ready.
            if (!parent.niciIsInitialized) {
		        JFrame frame = Driver.getInstance().getDriverUI();
                new MessageBox(frame,
                    mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
                    mf.getMessage("NICIFoundationKeyUI.noNICIText"),
                    3,
                    3);
                    return false;
            }


        }

        if (image != null)
            image.flush();
		return success;

	}

    // returns whether or not the path given is a remote path ie novell
    private boolean pathRemote(String path) {

        if ( path == null || path.equals(""))
            return false;

        if ( path.startsWith("netware://Servers") || path.startsWith("netware://Trees"))
             return true;
        else if ( path.startsWith("Servers/") || path.startsWith("Trees/") )
             return true;
        else
            return false;
    }

    /**
     * Decides which browse entries are shown. Files must end in .nfk, in any case. Directory-like
     * containers are shown so the user can navigate to one.
     */
    public boolean qualify(Browsable browseObject, String name) throws InstallException  {

		boolean displayName = false;

        String typeStr = browseObject.getType(name);

        // Tested before the container rule below, so this namespace stays hidden even though
        // NameSpace types are otherwise shown.
        if ( typeStr.equals("Namespace") && name.equals("Novell Network") ) {
            return false;
        }

        if (typeStr.equalsIgnoreCase("File")) {
            if (name.endsWith(".nfk") || name.endsWith(".NFK")) {
                displayName = true;
            }
            else {
                // Catches mixed case such as "KEY.Nfk", which the two exact checks above miss.
                String upperName = name.toUpperCase();
                // accept the extension in any case
                if (upperName.endsWith(".NFK") ) {
                    displayName = true;
                }
            }
        }
        else if ((browseObject.getPath() != null) && (
            (browseObject.getPath().equalsIgnoreCase("NetWare://Trees")) ||
            (browseObject.getPath().equalsIgnoreCase("NetWare://Servers")) ))
        {
            displayName = true;
        }
        else if (typeStr.equalsIgnoreCase("Organization") ||
            typeStr.equalsIgnoreCase("Organizational Unit") ||
            typeStr.equalsIgnoreCase("Volume")||
            typeStr.equalsIgnoreCase("Directory") ||
            typeStr.equalsIgnoreCase("NameSpace") ||
            typeStr.equalsIgnoreCase("NDS Directory")||
            typeStr.equalsIgnoreCase("Country") ||
            typeStr.equalsIgnoreCase("Server") ||
            typeStr.equalsIgnoreCase("fileSystem")) {

            displayName = true;
        }
       	return displayName;
    }

}
