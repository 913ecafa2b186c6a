/*
 * Builds a wizard page for a response-file generator where the user picks a license envelope
 * (.nlf) file, chooses whether to verify it, or chooses to install licenses later. The constructor
 * lays out Swing controls through a form layout taken from the message file. onTop calls
 * readResponseFile, which fills the controls from the temporary response file once. The browse
 * button opens a Browser over a FileLocation that gets this page as its Qualifier, so qualify and
 * getQualifierDescription decide what can be picked and how it is described. onNext checks the
 * choice, copies the envelope through addFileToList and stores the path and verify state in the
 * Generator, while writeResponseFile writes the controls' state to the response file.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.LicenseEnvelope;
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
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LicensePage  extends PropertyPanel
  implements ActionListener, Qualifier, ItemListener
{

    private static final boolean debug = true;
    /**
     * Passed to JTextField as its column count, which sets the field's preferred width rather than
     * limiting how many characters can be typed.
     */
    private static final int MAX_PATH_SIZE = 255;
    private static final String FOLDER_GIF_IMAGE = "open24.gif";
    Browser browser;
    JTextField edit1;
    FeButton browserButton;
    JLabel title;
    Image image;
    ZipImage zipimg;
    DescriptionPanel descriptionBox;
    MultiLineLabel descriptionLabel;
    String description;
    JLabel label1;
    JCheckBox skipLicensesCB;
    JCheckBox verifybox;
    PropertiesMsgFile mf;
    boolean inMediaDialog;
    boolean installLater = false;
    /**
     * Envelope path shared by several methods: while the skip checkbox is selected it holds the
     * text moved out of the edit box so unchecking can restore it, and onNext passes it to the
     * generator.
     */
    public String path;
    /**
     * Static, so the browse guard is shared by every LicensePage instance, not just this one.
     */
    static boolean displayedBrowser = false;
    /**
     * True until readResponseFile has filled the controls once; setResponseFileStatus(true) makes
     * the next onTop read again.
     */
    private boolean responseFileStatus = true;
    String niTargetPath;
    String newPath;
    boolean initialList;
    boolean licenseRequired = false;
    String srcFile;
    String srcPath;
    ToolKit tk;
    Generator rspGen;

    /**
     * Builds all controls and adds them under the names used by the layout constraints string, so
     * a name added here must also appear in that constraint text.
     */
    public LicensePage(Generator rspGen){
	super("", "LicensesHelp.html", "license");
	this.rspGen = rspGen;
	initialList = true;
	responseFileStatus = true;

	mf = new PropertiesMsgFile("Generator");
        tk = new ToolKit();
	setTitle(tk.getLicEnvScreenTitle());

	niTargetPath = tk.getNITargetPath();

	descriptionLabel = new MultiLineLabel();
	((JTextArea)descriptionLabel).setFont(font);
	descriptionLabel.setText("");

    // A JLabel for the Title text
    title = new JLabel(mf.getMessage("LicenseEnvelopeUI.titleText"));
    title.setFont(font);

    // A JLabel for the edit line
    label1 = new JLabel(mf.getMessage("License.LicenseLocation"));
    label1.setFont(font);

    // A text edit line
    edit1 = new JTextField(MAX_PATH_SIZE);
    edit1.setFont(font);
    edit1.addActionListener(this);

    // A folder button that opens the browser
    zipimg = new ZipImage();
    image = zipimg.getImage(FOLDER_GIF_IMAGE);
    browserButton = new FeButton(image);
    browserButton.addActionListener(this);

    // A JCheckBox object to determine whether to Verify
    verifybox = new JCheckBox(mf.getMessage("LicenseEnvelopeUI.VerifyBox"), true);
    verifybox.setFont(font);
    // The checkbox ends up unchecked despite the true passed to its constructor; readResponseFile
    // may check it later from the response file.
    verifybox.setSelected(false);

    // A JCheckBox object to determine whether to install without licenses.
    skipLicensesCB = new JCheckBox(mf.getMessage(
      "LicenseEnvelopeUI.InstallWithoutLicenses"));
    skipLicensesCB.addItemListener(this);
    skipLicensesCB.setFont(font);
    // Force transparency so the checkbox does not paint its own background.
    skipLicensesCB.setOpaque(false);

    // A nester panel
    descriptionBox = new DescriptionPanel(mf.getMessage(
      "TSInfoUI.description", "Description"));


    // The page is laid out with the controls being specified from the property
    // file.
    setLayout(new XmFormLayout(mf.getMessage(
      "LicenseEnvelopeUI.LayoutConstraints")));

    // The description box is a nested panel with it's own margin and layout
    descriptionBox.setLayout(
      new XmFormLayout("DescText.top=form.top+1,DescText.left=form.left+1," +
		       "DescText.right=form.right-1,DescText.bottom=form.bottom-1"));

    // Now all the components are added to the panels
    add("Title", title);
    add("TextLabel", label1);
    add("TextEdit", edit1);
    add("BrowserButton", browserButton);
    add("VerifyBox", verifybox);
    add("DescriptionBox", descriptionBox);
    add("Checkbox", skipLicensesCB);
    descriptionBox.add("DescText", descriptionLabel);

    // Setting the edit line blank.
    edit1.setText("");
    // initialList is therefore true only while the constructor runs.
    initialList = false;  // Done with first pass
  }

  /**
   * Searches a folder looking for an NLF, if one is found, the filename
   * is appended on to the existing path.
   */
  private void findAllEnvelopeFiles(String thePath)
  {
    final int OUTER_LOOP  = 1;
    final int INNER_LOOP  = 1;

    NINativeRoutines nir = null;
    Enumeration e;
    String iterItem;
    // A path on drive A: is first checked for an inserted disk; with no disk the method returns
    // and path stays as it was.
    if (thePath.startsWith("A:"))
    {
      nir = new NINativeRoutines();
      if (!nir.isDiskInserted(thePath))
      { // no disk inserted.
        return;
      }
    }

    FileLocation fl = new FileLocation(thePath, null, null, this);

    try
    {
      if (fl.isContainer(null) == true)
      {
        for(e = fl.list(); e.hasMoreElements(); )
        {
          // Entry names are upper-cased before matching, so "lic.nlf" matches and is appended as
          // "LIC.NLF".
          iterItem = ((String)e.nextElement()).toUpperCase();
          if (iterItem.endsWith(".NLF") == true)
          {
            String startPath;
            // Builds on the path field, not on thePath; the one caller passes the field itself, so
            // "A:\License\" plus "LIC.NLF" gives "A:\License\LIC.NLF", while "A:\License" first
            // gets the separator FileLocation reports.
            if (path.endsWith("\\") || path.endsWith("/"))
              startPath = new String(path);
            else
              startPath = new String(path + fl.getPathSeparator());
            path = startPath + iterItem;
            // The first envelope found wins; any others in the folder are ignored.
            break;
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure while listing leaves path unchanged, so the caller shows the folder instead of
      // a file.
      return;
    }
  }


  public void actionPerformed(ActionEvent theEvent)
  {
    // edit1 also registers this listener, but Enter in the text field matches no branch and does
    // nothing.
    if (theEvent.getSource() == browserButton)
    {
      // The flag stays set while the modal browser is open, so a second click event in that time
      // is dropped.
      if (!displayedBrowser) // De-bounce
      {
          displayedBrowser = true;
          clickedBrowseButton();
          displayedBrowser = false;
      }
    }

  }

    /**
     * Checks that path exists and ends in .nlf, then copies the envelope into niTargetPath unless
     * it is already there, plus the .key file of the same name from the same folder; every failure
     * shows its own message box and returns false.
     */
    private boolean addFileToList(String path)
    {
	 int i = 0;
	Object args[] = new Object[1];
	int j = 92;

	JFrame parentFrame = tk.getCurrentFrame();

	//checks if the specified file exists
	boolean exists;
        FileLocation testPath = new FileLocation(path);
        {
          try
          {
          	// A path that does not validate is treated as missing without asking whether the file
          	// exists.
          	if (testPath.validate(true, false) == false)
          	  exists = false;
          	else
          	  exists = testPath.fileExists(null);
      		if (exists == true)
      		{
      		  testPath.getPathSeparator();
      		}
          }
          catch (InstallException e)
          {
        	exists = false;
          }
        }

	if (exists == false)
	{
	    args[0] = path;
	    new MessageBox(parentFrame,
			   mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"),
			   mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", args));
	    return false;
	}

	//checks if the specified file is an envelope file
	if (!(path.endsWith(".nlf") || path.endsWith(".NLF")))
	{
	    args[0] = path;
	    new MessageBox(parentFrame,
			   mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileTitle"),
			   mf.getMessage("LicenseEnvelopeUI.NotEnvelopeFileText", args));
	    return false;
	}

	// If file exists, copy it to the targetfs
	String parts[] = new String[2];
	// With isPathOnly false the result is [file name, folder], e.g. "C:\lic\a.nlf" gives "a.nlf"
	// and "C:\lic"; a bare name has an empty folder and so falls to the not-found branch below.
	String path_and_file[] = getPathAndFileName(path, false);
	String filename = path_and_file[0];
	String srcpath = path_and_file[1];
	if ( (filename != null) && !(filename.equals("")) && (srcpath != null) && !(srcpath.equals("")))
	{
	    CopyEngine cfs = null;
	    try {
		cfs = new CopyEngine();
		int result_code = 0;
		String targetPath = new String(niTargetPath + "/" + filename);
		// When the envelope already exists in the target, no copy is made and result_code stays 0,
		// so the key-file step still runs.
		if(!(new FileLocation(targetPath)).fileExists())
		{
		    result_code = cfs.copy(filename, srcpath, niTargetPath);
		}
		if (0 != result_code)
		{
		    args[0] = filename;
		    new MessageBox(parentFrame,
				   mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"),
				   mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", args));
		    return false;
		}
		else	// Copy succesful: now copy the .key file to target path also
		{
		    boolean exists1 = true;
		    result_code = 0;
		    // Drops the three extension letters and appends "key": "a.nlf" becomes "a.key", and
		    // "A.NLF" becomes "A.key".
		    String keyname = filename.substring(0, (filename.length() - 3)).concat("key");
		    // The source folder and key name are always joined with a backslash here, whatever
		    // separator the folder uses.
		    FileLocation fileLoc1 = new FileLocation(srcpath + "\\" + keyname);
		    try
		    {
		      exists1 = fileLoc1.fileExists(null);
		    }
		    catch (InstallException e)
		    {
		      exists1 = false;
		    }

		    // A missing key file is not an error; the envelope copy alone counts as success.
		    if (exists1)
		    {
		      cfs.copy(keyname, srcpath, niTargetPath);
		    }					// Key file copied.
		}						// .nlf file copied
	    } catch (InstallException e) {
		args[0] = filename;
		new MessageBox(parentFrame,
			       mf.getMessage("LicenseEnvelopeUI.FileCopyErrTitle"),
			       mf.getMessage("LicenseEnvelopeUI.FileCopyErrText", args));
		return false;
	    }
	}
	else
	{
	    args[0] = path;
	    new MessageBox(parentFrame,
			   mf.getMessage("LicenseEnvelopeUI.FileNotFoundTitle"),
			   mf.getMessage("LicenseEnvelopeUI.FileNotFoundText", args));
	    return false;
	}
	return true;
    }


    /**
     * This method breaks the input path string into filename and source path components.
     * These components are returned as a string array. If an error occurs in evaluating
     * these components NULL is returned. Empty strings mean no components were found.
     *
     * @param in_filename Full-path string
     * @param isPathOnly TRUE if input string contains only path, FALSE otherwise
     * 
     */

    protected String[] getPathAndFileName(String in_filename, boolean isPathOnly)
    {
	// Slot 0 receives the file name and slot 1 the folder; null or empty input yields two empty
	// strings.
	String[] retval = new String[2];

	if(in_filename != null && !in_filename.equals(""))
	{
	    // The slash-normalized copy is only used to find the last separator; the substrings are
	    // cut from the original, so backslashes survive in the results.
	    String filename = new String(in_filename).replace('\\', '/');
	    try
	    {
		if (isPathOnly)
		{
		    retval[0] = "";
		    // Only one trailing separator is removed: "C:\lic\" gives "C:\lic".
		    if(filename.endsWith("/"))
			retval[1] = in_filename.substring(0, in_filename.length()-1);
		    else
			retval[1] = in_filename;
                    return retval;
		}
		int location = filename.lastIndexOf('/');
		// A separator at index 0 counts as none, so "/a.nlf" comes back whole as the file name
		// with an empty folder.
		if(location > 0)
		{
		    retval[0] = in_filename.substring(location+1);
		    retval[1] = in_filename.substring(0, location);
		}
		else
		{
		    // In this branch the file name is the normalized copy, so any backslashes in it are
		    // already forward slashes.
		    retval[0] = filename;
		    retval[1] = "";
		}

	    } catch (StringIndexOutOfBoundsException e) { return null; }
	}
	else
	{
	    retval[0] = "";
	    retval[1] = "";
	}
        return retval;
    }

  public void itemStateChanged(ItemEvent theEvent)
  { // Used for check box when installing without licenses is clicked.
    if (skipLicensesCB.isSelected() == true)
    { // Move data from edit box back to variable
      // The typed text is kept in path so that unchecking the box at the else branch puts it back
      // into the edit box.
      path = edit1.getText();
      edit1.setText("");
      edit1.setEditable(false);
      browserButton.setEnabled(false);
      descriptionLabel.setText(mf.getMessage(
        "LicenseEnvelopeUI.NoLicenseInstallDescription"));
      descriptionLabel.repaint();
    }
    else
    {
      edit1.setText(path);
      edit1.setEditable(true);
      browserButton.setEnabled(true);
      descriptionLabel.setText("");
    }
  }

    // Pop-up the browser.
    private void clickedBrowseButton() {
	// The browser starts at whatever is currently typed in the edit box.
	newPath = edit1.getText();
	FileLocation fl = null;
	JFrame parentFrame = tk.getCurrentFrame();
	fl = new FileLocation(newPath, new LoginPrompter(parentFrame),
			      new DiskPrompter(parentFrame), this);

	browser = new Browser(fl, parentFrame,
			      mf.getMessage("License.browserTitle"), true);
	browser.browse();

	// 2 is the cancel button
	if (browser.returnButtonPressed() == 2)
	  return;
	// The Browser updates fl with the chosen location, so its path is read back after browse
	// returns.
	newPath = fl.getPath();
    if (newPath == null)  // Cancel may have returned null as path.
      return;
	edit1.setText(newPath);

    LicenseEnvelope lic;;
    lic = new LicenseEnvelope();
    InputStream fs;
	try
	{
	  // The chosen file's header is parsed only to show its description; a folder or any read or
	  // parse failure clears the description.
	  fs = fl.getInputStream(null);
      lic.envelopeFileData = new DataInputStream(fs);
      lic.parseEnvelopeHeader();
      lic.envelopeFileData.close();
      descriptionLabel.setText(LicenseEnvelope.getDescription());
	} catch (Exception ex) { descriptionLabel.setText("");}

    }


    /**
     * This routine determines if the item selected in the Browser
     * can be selected: envelope files and containers that may hold them.
     */
    public boolean qualify(Browsable b, String qbt)
      throws InstallException
    {
        boolean result;
        // The type reported for the item decides what may be picked.
        String label = b.getType(qbt);

	result = false;

        if(label.equalsIgnoreCase("File"))
	{
	    // Files can be picked only as envelopes; the extension must be all lower or all upper
	    // case, so ".Nlf" is rejected.
	    if(qbt.endsWith(".nlf") || qbt.endsWith(".NLF"))
		result = true;
	}
	else if (b.getPath() != null && (
                             b.getPath().equalsIgnoreCase("NetWare://Trees")
                          || b.getPath().equalsIgnoreCase("NetWare://Servers")))
	{
	    result = true;
	}
	else if (label.equalsIgnoreCase("Organization") ||
                 label.equalsIgnoreCase("Organizational Unit") ||
                 label.equalsIgnoreCase("Volume") ||
                 label.equalsIgnoreCase("Directory") ||
                 label.equalsIgnoreCase("NameSpace") ||
                 label.equalsIgnoreCase("NDS Directory") ||
                 label.equalsIgnoreCase("Country") ||
                 label.equalsIgnoreCase("Server") ||
				 label.equalsIgnoreCase("fileSystem"))
	{
            result = true;  // allow selection
	}

        return result;
    }

    /**
     * The description of the file to be shown in the Browser so user can
     * identify the selected file.
     */
    public String getQualifierDescription(String path)
    {
        FileLocation fl = new FileLocation(path);
        LicenseEnvelope lic;;
        lic = new LicenseEnvelope();
        String description = "";

       // Any failure to open or parse the file yields a single space, not an empty string.
       try
       {
          InputStream fs;
      	  fs = fl.getInputStream(null);
          lic.envelopeFileData = new DataInputStream(fs);
		  lic.parseEnvelopeHeader();
          lic.envelopeFileData.close();
          return (LicenseEnvelope.getDescription());
      }
      catch (Exception ex)
      {
      	return (" ");
      }
    }

    /**
     * Called when the page is left. Stores the selected envelope path and the
     * verify state in the generator.
     */
    public boolean onNext() {    	// The page is now getting off the top.
	Object[] args = new Object[1];


	// Skipping licenses returns at once, without storing a path or verify state in the generator.
	if ( skipLicensesCB.isSelected() )
	{
	    return true;
	}

	JFrame parentFrame = tk.getCurrentFrame();

	path = edit1.getText();
	if (verifybox.isSelected())
	{
      // User wishes to verify the license
      rspGen.setLicenseVerifyState(true);
      // Short-circuit order: an empty path skips addFileToList, while an invalid one has already
      // shown its own message before this warning appears.
      if (path == null || path.equals("") || !addFileToList(path))
      {
          // Box to warn them that they did not add files to the list.

          MessageBox warnbox = new MessageBox(parentFrame,
                                    mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedTitle"),
                                    mf.getMessage("LicenseEnvelopeUI.NoLicensesSelectedText"),
                                    6, 1);
          int retval = warnbox.display();
          warnbox.dispose();
          // A result of 4 keeps the user on the page, and 3 ticks the skip checkbox (firing
          // itemStateChanged) and moves on; any other result falls through and the path is stored
          // even though it was not copied.
          if (retval == 4)
              return false;
          else if (retval == 3)
          {
            skipLicensesCB.doClick();
			return true;
          }
      }

      String parts[] = new String[2];
      String path_and_file[] = getPathAndFileName(path, false);
      String filename = path_and_file[0];
      String srcpath  = path_and_file[1];
      String targetPath  = null;

      if (niTargetPath.endsWith("\\"))
      {
        targetPath = new String(niTargetPath + filename);
      }
      else
      {
        targetPath = new String(niTargetPath + Util.getFileSeparator() + filename);
      }
	}
    else
    {
      // Does not wish to verify license.
      rspGen.setLicenseVerifyState(false);
      // Without verification, only a path ending in .nlf is kept; a folder such as "A:\License\"
      // is stored as null.
      if (!(path.endsWith(".nlf") || path.endsWith(".NLF")))
      { // If this is not an nlf file, the it will not be installed.
        path = null;
      }
    }
    // Reached by both branches, so the generator always receives the final path, which may be null
    // when verification is off.
    rspGen.setLicensePath(path);

	// Release the image resources.
	if(image != null)
          image.flush();

	return true;
    }

    public boolean copyNICIFile(String sourceNFK)
    {
	FileLocation fl = new FileLocation(sourceNFK);
	int total       = 0;
    String errorReason = new String("");
    String tempStr =new String("");

	try
	{
	  // An existing file at sourceNFK is removed before the container check below.
	  if(fl.fileExists(null) == true)
        fl.remove();

	  // take the first .nfk file found in the container
	  if(fl.isContainer(null) == true)
	  {
	    Enumeration enu = fl.list();
	    while( enu.hasMoreElements())
	    {
	      String item = enu.nextElement().toString();
	      // The first entry ending in .nfk or .NFK is used; if none matches, tempStr stays empty
	      // and the check below fails.
	      if ( (item.endsWith(".nfk")) || (item.endsWith(".NFK")) )
	      {
            tempStr = new String(item);
	      break;
	      }
	    }
	    // The chosen entry must exist and must not be a container before it is copied under its
	    // own name into the NI target path.
	    if (  !(fl.isContainer(tempStr)) &&
          (fl.fileExists(tempStr)) )
	    {
          System.out.println ("This the first file: " + fl.getPath() + " " + tempStr);
		  CopyEngine engn = new CopyEngine();
		  ToolKit tk = new ToolKit();
		  engn.copy(fl, new FileLocation(tk.getNITargetPath()), tempStr, tempStr);
	    }
	    else
	      throw new IOException("Can't find first file in directory");
	  }
	  else
	    throw new InstallException("Can't find file or directory");
	}
	catch(Exception ioe)
	{
	  System.out.println ("IOException thrown:" + errorReason);
	  return false;
	}

	return true;
    }

    /**
     * The argument is ignored; each time the page comes to the top it asks readResponseFile, which
     * acts only on the first call.
     */
    public void onTop(boolean value) {
        this.readResponseFile();
        return;
    }

    private void readResponseFile()
          {
                  // Once the controls have been filled, later visits keep what the user changed.
                  if(responseFileStatus != true)
                        {
                        return;
                        }

                        // Prefill comes from the generator's temporary response file; without one
                        // the method returns without clearing the flag, so it tries again on the
                        // next visit.
                        ResponseFile rf = rspGen.getTempResponseFile();
                        if( rf != null)
                        {
                        String installLaterFlag = rf.getString("NWI:License", "Install Licenses Later");

                        // Install-later puts the controls in the same state as ticking the skip
                        // checkbox by hand.
                        if( (installLaterFlag != null) && (installLaterFlag.equalsIgnoreCase("true")))
                        {
                                System.out.println("LicensePage.onTop:installLater detected");
                                path = edit1.getText();
                                edit1.setText("");
                                edit1.setEditable(false);
                                browserButton.setEnabled(false);
                                descriptionLabel.setText(mf.getMessage(
                                        "LicenseEnvelopeUI.NoLicenseInstallDescription"));
                                descriptionLabel.repaint();
                                skipLicensesCB.setSelected(true);
                        }
                        else
                        {
                                String verifySetting = rf.getString("RF Generator", "License Verify");
                                // With no stored verify setting the checkbox keeps its current
                                // state, unchecked when first built.
                                if(verifySetting != null)
                                {
                                   if (verifySetting.equalsIgnoreCase("true") == true)
                                   {
                                         verifybox.setSelected(true);
                                   }
                                   else
                                   {
                                         verifybox.setSelected(false);
                                   }
                                }
                                // Populate the edit box with the path from the response file
                                path = rf.getString("RF Generator", "License Local Path");
                                if (verifybox.isSelected())
                                {
                                    // With verification on, a missing path or "none" falls back to
                                    // the A: license folder.
                                    if ((path == null) || (path.equalsIgnoreCase("none")))
                                    {
                                      path = new String("A:\\License\\");
                                    }
                                    // A path not ending in .nlf is treated as a folder and
                                    // replaced by its first envelope if one is found, e.g.
                                    // "A:\License\" becomes "A:\License\LIC.NLF".
                                    if (!((path.endsWith(".nlf")) || (path.endsWith(".NLF"))))
                                    { // It is not a filename, then assume it is the directory
                                      findAllEnvelopeFiles(path);
                                    }
                                	edit1.setText(path);
                                    String newPath1 = edit1.getText();
                                	if(newPath1 != null && !newPath1.equals(""))
                                	{
                                	FileLocation fl = new FileLocation(newPath1);
                                    LicenseEnvelope lic;;
                                    lic = new LicenseEnvelope();
                                    InputStream fs;
                                	try
                                	{
                                	  fs = fl.getInputStream(null);
                                      lic.envelopeFileData = new DataInputStream(fs);
                                      lic.parseEnvelopeHeader();
                                      lic.envelopeFileData.close();
                                      // The header of the prefilled envelope is parsed so its
                                      // description shows without browsing; a folder or unreadable
                                      // file clears it.
                                      descriptionLabel.setText(LicenseEnvelope.getDescription());
                                	} catch (Exception ex) { descriptionLabel.setText("");}
                                	}
                                }
                                else
                                {
                                  edit1.setText(path);
                                }
                        }
                         // Cleared only after a response file was read, so later onTop calls do
                         // not overwrite the user's edits.
                         responseFileStatus = false;
                }
         }

      boolean writeResponseFile()
      {

         // Writes to the generator's main response file, while readResponseFile reads the
         // temporary one; the section and key names match those read there.
         ResponseFile rf = rspGen.getResponseFile();
         if(rf != null)
	 {

	    boolean curState = this.isDisplayed();
	    // When the page is not displayed nothing is written, but the method still returns true;
	    // false means only that there is no response file.
	    if(curState == true)
	      {

                 /* LicensePage present in UI. Write out what user may have changed */
                 if(skipLicensesCB.isSelected() == true)
		 {
                     rf.putString("NWI:License", "Install Licenses Later", "true");
		     // License File is written empty whenever licenses are installed later.
		     rf.putString("NWI:License", "License File", "");
                 }
		 else
		 {
	             rf.putString("NWI:License", "Install Licenses Later", "false");
		     if (verifybox.isSelected() == true)
		       rf.putString("RF Generator", "License Verify", "true");
		     else
                     	rf.putString("RF Generator", "License Verify", "false");
		     String path = edit1.getText();
          	     // An empty edit box leaves any earlier License Local Path value in the file as it
          	     // was.
          	     if (path != null && !path.equals("")) {
          	   	rf.putString("RF Generator", "License Local Path", path);
          	     }
		 }
	      }  // end if(curState == true)
             return true;
	 } //end if (rf!=null)
	 return false;
      }

     /**
      * This sets the flag responseFileStatus
      *
      * @param aFlag Boolean value
      */
     public void  setResponseFileStatus(boolean aFlag)
     {
	 // Passing true makes the next onTop read the temporary response file again and overwrite the
	 // controls.
	 responseFileStatus = aFlag;
     }
}
