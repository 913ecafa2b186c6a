/*
 * Implements a generator page that asks for a NICI foundation key (.nfk) file and turns the answer
 * into response-file entries. Each time the page comes to the top, setPath fills the text field
 * from the response file and, for a directory holding exactly one key file, appends that file's
 * name. The browse button opens a Browser that uses qualify() to offer only containers and .nfk
 * files. Leaving the page runs copyNICI on the field's text, which copies the key file and any
 * .nlf files beside it into the package data folder and records the source path in the response
 * file. The static path and displayedBrowser fields are shared by every instance.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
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
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Generator page that collects the location of the NICI foundation key file.
 * The onNext() method copies the file into the package data directory and
 * saves its location to the response file.
 */
public class NICIPage extends PropertyPanel implements ActionListener, Qualifier 
{
	private final static boolean debug = false;
	/**
	 * Used as the column count of the path field, which sets its preferred width; it does not cap
	 * how many characters can be typed.
	 */
	private final static int MAX_PATH_SIZE = 255;
	private final static String FOLDER_GIF_IMAGE = "open24.gif";
	
	private Browser browser;

	private JTextField edit1;
	private FeButton browserButton;
	PropertiesMsgFile mf;	
	private DescriptionPanel descriptionBox;
	private MultiLineLabel descriptionLabel;
	private String description;
	/**
	 * Set by moreThanOneNICIFile to the first .nfk name it lists, or null when there is none or no
	 * disk is present; setPath reads it straight after that call.
	 */
	String firstNICIFile=null;

	/**
	 * Static, so all instances share it; the constructor resets it to an empty string and setPath
	 * overwrites it on every call.
	 */
	static String path;
	
	// Set while a browser is displayed so that only one browser
	// is shown at a time.
	static boolean displayedBrowser = false;

	Font font;
	ToolKit tk;
	
	private InstallLocale displayLocale;
	
	Image image;

	MultiLineLabel title;
	JLabel label1;

	ZipImage zipimg;	

	Generator rspGen;


	/**
	 * Create the NICIPage object
	 */
	public NICIPage(Generator rspGen)
	{
		super("", "", "NICI");
		
		this.rspGen = rspGen;
		
		mf = new PropertiesMsgFile("Generator");
		tk = new ToolKit(); 
		font = tk.getFont();
        
        
		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);
        
		
		setLayout (new XmFormLayout(mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));
		setTitle(mf.getMessage("NICIFoundationKey.WindowTitle"));
		
		title = new MultiLineLabel(mf.getMessage("NICIFoundationKeyUI.titleText"));
		title.setFont(font);
        
		label1 = new JLabel(mf.getMessage("NICIFoundationKeyUI.NICILocation"));
		label1.setFont(font);
      
		edit1 = new JTextField(MAX_PATH_SIZE); 
		edit1.setFont(font);
		 
		Image image = new ZipImage().getImage(FOLDER_GIF_IMAGE);
		browserButton = new FeButton(image);
		browserButton.addActionListener(this);		
		
		descriptionBox = new DescriptionPanel(mf.getMessage("NICIFoundationKeyUI.Description", "Description"));
		descriptionBox.setFont(font);

		setLayout(new XmFormLayout (mf.getMessage("NICIFoundationKeyUI.LayoutConstraints")));

		descriptionBox.setLayout(new XmFormLayout("DescText.top=form.top+5,DescText.left=form.left+5,DescText.right=form.right-5,DescText.bottom=form.bottom-5"));
		descriptionLabel.setText(mf.getMessage("NICIFoundationKeyUI.DescriptionContents"));
		
		add("Title", title);
		add("TextLabel", label1);
		add("TextEdit", edit1);
		add("BrowserButton", browserButton);
		add("DescriptionBox", descriptionBox);
		descriptionBox.add("DescText", descriptionLabel);
		path = new String("");
	}

	/**
	 * Picks the starting value in order: the NICI Foundation Key File entry, then the License File
	 * entry, then a fixed floppy path, and turns it into text for the path field.
	 */
	public void setPath() {
		
		ResponseFile responseFile = rspGen.getResponseFile();

		if (responseFile != null){
			path = responseFile.getString("NWI:License", "NICI Foundation Key File");
		}
		
        // The License File entry is read only when the key-file entry is missing or empty.
        if ((responseFile != null && (path == null || path.equals("")))) { 
            path = responseFile.getString("NWI:License", "License File");
        } 
        
        if ((path == null || path.equals(""))) { 
			path = new String("A:\\License\\");
		}

		FileLocation fLoc = new FileLocation(path);
		try {
			// When the value names an existing entry without the .nfk extension, remove() is
			// called and the remaining path is used as a directory, with a separator added if it
			// lacks a trailing backslash; lookup errors are ignored and the value is kept as read.
			if (fLoc.fileExists("")) {
				if (!fLoc.getPath().endsWith(".nfk") && !fLoc.getPath().endsWith(".NFK")) {
					fLoc.remove();
					path = fLoc.getPath();
					if (!path.endsWith("\\"))
						path = path + Util.getFileSeparator();
				}
			}
		} catch (InstallException e) {
		}

		// A .nfk path is shown as is; otherwise, with exactly one key file in the directory, its
		// name is appended (A:\License\ plus key.nfk gives A:\License\key.nfk), and with none or
		// several only the directory is shown.
		if (path.endsWith(".nfk") || path.endsWith(".NFK")) {
			edit1.setText(path);
		} else if (!moreThanOneNICIFile(path) && firstNICIFile != null)
			edit1.setText(path + firstNICIFile);
		else
			edit1.setText(path);
	}
    
	/* Look in the given directory for *.NFK files and remember the first one found.
	 * Returns true if more than one is found.
	 */
	private boolean moreThanOneNICIFile(String dir)
	{
		int count = 1;
		firstNICIFile = null;
		NINativeRoutines nlib;
		nlib = new NINativeRoutines();
		// When no disk is present the result is false and firstNICIFile stays null.
		if (!nlib.isDiskInserted(dir))
		{
			dir=null;
			return false;
		}
		else
		{
			FileLocation nwloc = new FileLocation(dir);
			// Counting restarts at zero; the loop stops as soon as a second key file is seen, so
			// the count only tells zero, one or more.
			count = 0; 
			try
			{
				// A path that is not a container returns false with firstNICIFile still null.
				if (!nwloc.isContainer(null)) return false;
				Enumeration nicifiles = nwloc.list();
				while (nicifiles.hasMoreElements() && count <= 1)
				{
					String nicifile = (String)nicifiles.nextElement();
					if (nicifile.endsWith(".nfk") || nicifile.endsWith(".NFK"))
					{
						// Only the first key file found in this directory is kept.
						if (firstNICIFile == null)
							firstNICIFile = nicifile;
						count++;
					}
				}
			}
			catch (InstallException ie) {}
			
			if (count > 1)
				return true;
		}
		return false;
	}


	/**
	 * Opens a browser when the browse button is pressed, unless one is already displayed.
	 */
	public void actionPerformed(ActionEvent ae) 
	{
		// Because the flag is static, a browser open from any instance blocks this one too.
		if (ae.getSource() != browserButton || displayedBrowser) {
			return;
		}
		displayedBrowser = true;
		clickedBrowseButton();
		displayedBrowser = false;
	}

	/**
	 * Browse button pressed, display a browser.
	 *
	 */
	private void clickedBrowseButton() {
		String path = edit1.getText();
		JFrame jf = tk.getCurrentFrame();
		// Passing this as the qualifier makes the browser ask qualify() which nodes to offer.
		FileLocation fileLoc = new FileLocation(path, new LoginPrompter(jf), new DiskPrompter(jf), this);
		jf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		String tempStr = Browser.getBrowserTitle();

		browser = new Browser(fileLoc, jf, tempStr, true, mf.getMessage("NICIFoundationKeyUI.browserTitle"));

		browser.browse();

		jf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// 2 means the browser was cancelled
		if (browser.returnButtonPressed() == 2)
			return;

		// The choice is read back from fileLoc, which the browser was given; this local path hides
		// the static field, so only the text field changes.
		path = fileLoc.getPath();

		if (path != null)
			edit1.setText(path);
	}

	/**
	 * Accepts files whose names end in .nfk in any case, every non-file node under the Trees or
	 * Servers roots, and the listed container types; everything else is hidden.
	 */
	public boolean qualify(Browsable browsable, String nodeName)
		throws InstallException {

		boolean qualify = false;
		String typeOfNode = browsable.getType(nodeName);

		// Only the Novell Network namespace is rejected here; other namespaces fall through and
		// qualify through the container list below.
		if (typeOfNode.equals("Namespace")) {
			if (nodeName.equals("Novell Network")) {
				return false;
			}
		}

		if (typeOfNode.equalsIgnoreCase("File")) {
			if (nodeName.endsWith(".nfk") || nodeName.endsWith(".NFK"))
				qualify = true;
			else if (nodeName.toUpperCase().endsWith(".NFK"))
				qualify = true;
		}

		// Media paths that start from Servers or Trees
		else if (browsable.getPath() != null && (browsable.getPath().equalsIgnoreCase("NetWare://Trees") ||
		 	browsable.getPath().equalsIgnoreCase("NetWare://Servers"))) {
				// Under these two roots every non-file node is offered, whatever its type.
				return true;
		}
		// NDS Objects Qualifiable
		else if (typeOfNode.equalsIgnoreCase("Organization")
				|| typeOfNode.equalsIgnoreCase("Organizational Unit")
				|| typeOfNode.equalsIgnoreCase("Volume")
				|| typeOfNode.equalsIgnoreCase("Directory")
				|| typeOfNode.equalsIgnoreCase("NameSpace")
				|| typeOfNode.equalsIgnoreCase("NDS Directory")
				|| typeOfNode.equalsIgnoreCase("Country")
				|| typeOfNode.equalsIgnoreCase("Server")
				|| typeOfNode.equalsIgnoreCase("fileSystem")) {
			qualify = true;
		}

		return qualify;
	}

	public String getQualifierDescription(String aNodeName) {
		// Every node gets the same one-space description.
		String qualMsg = " ";

		return qualMsg;

	}


	/**
	 * Works out the key file's directory and name from filename, copies it with its .nlf
	 * companions to the data folder under the NI target path, and returns false after a message
	 * box if anything throws or the copy status is nonzero.
	 */
	public boolean copyNICI(String filename) {

	    FileLocation source;
	    CopyEngine copy = new CopyEngine();
	    int returnStatus;
	    String fullPath;
	    String theFile;

		source = new FileLocation(filename);
		JFrame jf = tk.getCurrentFrame();
	
		String packagePath = tk.getNITargetPath();
		String dataPath = (packagePath + "\\data");
		FileLocation dest = null;
		FileLocation oldFilesLoc = null;
		FileLocation tempLoc = null;
		String extension = null;
		String theFileName = null;
		Enumeration theFiles = null;
		
		try {
			// A file that exists but lacks the .nfk extension is passed to remove(), and the path
			// that remains is treated as a directory below.
			if (source.fileExists(null) && 
				(!source.getPath().endsWith(".nfk") && !source.getPath().endsWith(".NFK")))
				source.remove();
			
			// A directory: its first listed .nfk entry becomes the file name and the directory
			// itself is the source path; with none, an exception leads to the failure box.
			if (!source.fileExists(null)) {
				if (!source.isContainer(null)) throw new InstallException("Can't find file or directory");
				
				theFiles = source.list();
				while (theFiles.hasMoreElements()) {
					String tempstr2 = theFiles.nextElement().toString();
					if (tempstr2.endsWith(".nfk") || tempstr2.endsWith(".NFK"))
					{
						theFileName = new String(tempstr2);
						break;							
					}
				}

				if (theFileName == null || theFileName == "")
					throw (new IOException("Can't find first file in directory"));
					
				fullPath = new String(source.getPath());
			} else {
				// The split point is the last '/', '\' or ':'; for A:\License\key.nfk that is the
				// backslash at index 10, giving name key.nfk and directory A:\License\, and with
				// no separator the whole string is the name and the directory is empty.
				int begind = -1, endind;
				endind = filename.lastIndexOf('/');
				if (endind > begind) begind = endind;
				endind = filename.lastIndexOf('\\');
				if (endind > begind) begind = endind;
				endind = filename.lastIndexOf(':');
				if (endind > begind) begind = endind;
				theFileName = new String(filename.substring(begind+1));
				fullPath = new String(filename.substring(0, begind+1));
			}

			oldFilesLoc = new FileLocation(fullPath);
			dest = new FileLocation(dataPath);
			//copy the NFK file into *data* of package
			returnStatus = copy.copy(oldFilesLoc, dest,
										theFileName,
										theFileName);

			//copy the NLF files into *data* of package
			String theNlfFile;
			// Every .nlf file in the source directory is copied too, and the status of those
			// copies is not checked.
			Enumeration params = oldFilesLoc.list();
			while (params.hasMoreElements()) {
				theNlfFile = (String) params.nextElement();
				if (theNlfFile.endsWith(".NLF") || theNlfFile.endsWith(".nlf")) {
					copy.copy(oldFilesLoc, dest,
										theNlfFile,
										theNlfFile);
				}
			}

			// Only the key-file status is tested, after the .nlf copies have already run.
			if (returnStatus != 0)
				throw new InstallException("Copy Engine failed copy");
				
		} catch (Exception e) {
			// On any failure no response entries are written and the generator's NICI path is left
			// unchanged.
			MessageBox requestFile = new MessageBox(
				jf,
				mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
				mf.getMessage("NICIFoundationKeyUI.noNICIText"),
				3,
				3);

			return false;
		}

		// theFile is the copied key file in the data folder, while fullPath is rebuilt as the
		// original source path of the same file.
		if (dest.getPath().endsWith("\\"))
			theFile = new String(dest.getPath() + theFileName);
		else
			theFile = new String(dest.getPath() + Util.getFileSeparator() + theFileName);

		if (oldFilesLoc.getPath().endsWith("\\"))
			fullPath = new String(oldFilesLoc.getPath() + theFileName);
		else
			fullPath = new String(oldFilesLoc.getPath() + Util.getFileSeparator() + theFileName);

		ResponseFile responseFile = rspGen.getResponseFile();

		// The response records the source key path, turns the license prompt off and stores the
		// source directory's local path as the License File, while the generator is given the
		// copied file's path.
		responseFile.putString("NWI:License", "NICI Foundation Key File", fullPath);
		responseFile.putString("NWI:License", "Prompt", "false");
		responseFile.putString("NWI:License", "License File", oldFilesLoc.getLocalPath());
		rspGen.setNICIPath(theFile);
		return true;
	}

	/**
	 * Page exit method: copies the NICI file entered by the user
	 */
	public boolean onNext() {
		// The page's result is copyNICI's result, so a failed copy yields false after its message
		// box.
		boolean returnCode = copyNICI(edit1.getText());
		if (image != null) image.flush();
		return (returnCode);
	}

	public void onTop(boolean on){
		// The field is refilled each time, whatever the value of on, so typed text not yet
		// committed is replaced from the response file.
		setPath();
	}
}
