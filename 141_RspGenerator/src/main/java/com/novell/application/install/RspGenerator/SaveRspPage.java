/*
 * Wizard page that collects a response file name, a local folder to save it in, a remote path and
 * a free-text description, then writes them out. onTop fills the fields through readResponseFile,
 * first from the Generator and then from its temporary response file, and the responseFileStatus
 * flag keeps that temporary file from being loaded more than once. onNext asks before overwriting
 * an existing file and then hands the write to the Generator. writeResponseFile records the fields
 * in the Generator's response file and copies license, NICI and response files to the local
 * folder. For one upgrade case it also produces IPS and NCF files named after the response file.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SaveRspPage extends PropertyPanel implements Qualifier, 
							  java.awt.event.ActionListener 
{
    /**
     * Used below as the JTextField column count, which sets the preferred width; it does not cap
     * how many characters may be typed.
     */
    private static final int MAX_PATH_SIZE = 255;
    private static final String FOLDER_GIF_FILE = "open24.gif";
    private JLabel		saveLabel;
    private JTextField		saveEdit;
    private JLabel		label1;
    private JTextField		edit1;
    private JLabel		label2;
    private JTextField		edit2;    
    private JLabel		descLabel;
    private JTextArea		descEdit;
    private FeButton		browserButton;
    private Image		image;
    /**
     * Messages for this page come from the "Generator" bundle; dmf is the toolkit's shared bundle,
     * used only for the browser title.
     */
    private PropertiesMsgFile mf;
    private PropertiesMsgFile dmf;
    /**
     * While true, the next readResponseFile reloads the fields; it turns false once a temporary
     * response file has been read, and setResponseFileStatus re-arms it.
     */
    private boolean		responseFileStatus = true;
    /**
     * Static, so a browse in progress on any instance of this page blocks the button on every
     * instance.
     */
    private static boolean	displayedBrowser = false;
    String 			templateName = null;
    ToolKit			tk;
    Generator                   rspGen;
    
    public SaveRspPage(Generator rspGen)
    {
	super("", "SaveResponseFile.html", "SaveRsp");
	responseFileStatus = true;
	this.rspGen = rspGen;
	tk = new ToolKit();
	dmf = tk.getMsgFile();
	
	mf = new PropertiesMsgFile("Generator");

	setTitle(mf.getMessage("SaveRspPage.Title"));
	
	// Each constraint name must match a name passed to add() at the end of the constructor. The
	// title is fixed at 60 pixels high, and the description area stretches to the bottom of the
	// form.
	setLayout(new XmFormLayout(
			  "Title.top=form.top"
			  + ",Title.left=form.left"
			  + ",Title.bottom=form.top+60"
			  + ",Title.right=form.right"
			  
			  + ",SaveLabel.top=Title.bottom+15"
			  + ",SaveLabel.left=Title.left"
			  
			  + ",SaveEdit.top=SaveLabel.bottom+5"
			  + ",SaveEdit.left=SaveLabel.left"
			  + ",SaveEdit.right=SaveEdit.left+200"
			  
			  + ",TextLabel.top=SaveEdit.bottom+10"
			  + ",TextLabel.left=Title.left"
			  
			  + ",TextEdit.top=TextLabel.bottom+5"
			  + ",TextEdit.left=TextLabel.left"
			  + ",TextEdit.right=BrowserButton.left-5"

			  // Make the browse button a square
			  + ",BrowserButton.top=BrowserButton.bottom-24"	
			  + ",BrowserButton.bottom=TextEdit.bottom"
			  + ",BrowserButton.left=BrowserButton.right-24"
 			  + ",BrowserButton.right=form.right"

			  + ",Text2Label.top=TextEdit.bottom+10"
			  + ",Text2Label.left=Title.left"

			  + ",Text2Edit.top=Text2Label.bottom+5"
			  + ",Text2Edit.left=Text2Label.left"
			  + ",Text2Edit.right=BrowserButton.left-5"

 			  + ",DescLabel.top=Text2Edit.bottom+10"
			  + ",DescLabel.left=Title.left"

			  + ",DescEdit.top=DescLabel.bottom+5"
			  + ",DescEdit.left=DescLabel.left"
			  + ",DescEdit.right=Title.right"
	                  + ",DescEdit.bottom=form.bottom"));

	
	JTextArea title = new MultiLineLabel(mf.getMessage("SaveRspPage.TitleLabel"));
	title.setFont(font);
	title.getAccessibleContext().setAccessibleName(mf.getMessage("SaveRspPage.TitleLabel"));
	
	
	saveLabel = new JLabel(mf.getMessage("SaveRspPage.SaveLabel"));
	saveLabel.setFont(font);
	
	label1 = new JLabel(mf.getMessage("SaveRspPage.EditLabel"));
	label1.setFont(font);
	
	label2 = new JLabel(mf.getMessage("SaveRspPage.Edit2Label"));
	label2.setFont(font);

	
	saveEdit = new JTextField(50);
	saveEdit.setFont(font);
	saveLabel.setLabelFor(saveEdit);
	
	edit1 = new JTextField(MAX_PATH_SIZE);
	edit1.setFont(font);
	label1.setLabelFor(edit1);

	edit2 = new JTextField(MAX_PATH_SIZE);
	edit2.setFont(font);
	label2.setLabelFor(edit2);

	// Both the local and the remote path start at the root of drive A; readResponseFile may
	// replace them later.
	String defaultPath = new String("A:\\");
	edit1.setText(defaultPath);
	edit2.setText(defaultPath);
	
	// Initialize browser button
	ZipImage zipImage = new ZipImage();
	image = zipImage.getImage(FOLDER_GIF_FILE);
	browserButton = new FeButton(image);
	browserButton.addActionListener(this);
	browserButton.setToolTipText("Browse");
	
	descLabel = new JLabel(mf.getMessage("SaveRspPage.DescLabel"));
	descLabel.setFont(font);
	
	descEdit = new JTextArea("");
	
	descEdit.setEditable(true);
	descEdit.setLineWrap(true);
	descEdit.setWrapStyleWord(true);
	descEdit.setFont(font);
	descLabel.setLabelFor(descEdit);
	
	// The description area is placed inside a DescriptionPanel, and that panel, not descEdit
	// itself, is what the layout names DescEdit.
	DescriptionPanel pane = new DescriptionPanel(mf.getMessage(
					  "TSInfoUI.description"),
					  descEdit);

	add("Title",		title);
	add("SaveLabel",	saveLabel);	
	add("SaveEdit",		saveEdit);
	add("TextLabel",	label1);
	add("TextEdit",		edit1);
	add("BrowserButton",	browserButton);
	add("Text2Label",	label2);
	add("Text2Edit",	edit2);
	add("DescLabel",	descLabel);
	add("DescEdit",		pane);
    }

    /**
     * Only the browse button is handled here; events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) 
    {
	if (e.getSource() == browserButton ) 
	{
	    // Do not open the browser again while it is already shown
	    if ( displayedBrowser == false ) {
		displayedBrowser = true;
		clickedBrowseButton();
		// The flag is cleared only when clickedBrowseButton returns, so clicks made while it runs
		// do nothing.
		displayedBrowser = false;
	    }
	}
    }
    
    public void onTop(boolean goingForward)
    {
        // Runs every time the page comes to the top, in either direction. Once a temporary
        // response file has been loaded, the call returns at once and the user's edits stay.
        readResponseFile();
  	saveEdit.requestFocus();
    }

    public boolean onNext()
    {
	try {
	    // Both values are normalised first; for example the default "A:\" becomes "A:", and the
	    // full name is then built as "A:" plus separator plus the file name.
	    String path = cleanUpSlashes(edit1.getText());
	    String fileName = cleanUpSlashes(saveEdit.getText());
	    FileLocation fl = new FileLocation(path);
	    String fullPathName = new String
		(path + fl.getPathSeparator() + fileName);
	    // The existence check looks for the file name inside the chosen folder, and fullPathName
	    // is built only for the warning text.
	    if(fl.fileExists(fileName)) {
		Object args[] = new Object[1];
		args[0] = fullPathName;
		MessageBox warn = new MessageBox
		    (tk.getCurrentFrame(),
		     mf.getMessage("SaveRspPage.OverwriteFileTitle"),
		     mf.getMessage("SaveRspPage.OverwriteFile",
				   args),
		     6,
		     1);
		
		int result = warn.display();
		warn.dispose();
		// A result of 4 from the prompt keeps the user on this page; any other answer goes on to
		// the write.
		if (result == 4) {
		    return false;
		}
	    }
	    // The page's result is the Generator's result; any exception along the way also keeps the
	    // page open by returning false.
	    return rspGen.writeResponseFiles();
	}
	catch (Exception e) {
	    return false;
	}
    }

    private void clickedBrowseButton()
    {
	// The browser starts at whatever local path is typed in the field. Passing this page as the
	// Qualifier limits selection to containers, through qualify.
	String startURL = edit1.getText();
	
	FileLocation fileLoc = new FileLocation( startURL,
						 new LoginPrompter
						 ( tk.getCurrentFrame() ),
						 new DiskPrompter
						 ( tk.getCurrentFrame() ),
						 this );

	// The wait cursor covers the whole browse call and is put back once browse returns.
	setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	    
	Browser browser = new Browser( fileLoc,
				       tk.getCurrentFrame(),
				       dmf.getMessage("NiSetup.BrowserTitle"),
				       false );

	browser.browse();
	    
	setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));

       	// Take over the selected directory
	FileLocation selection = fileLoc;
	selection.getLocalPath();
	// The chosen folder is read back from the same FileLocation handed to the browser. A null path
	// leaves the field unchanged, and a failure only clears templateName.
	try {
	    String path = selection.getLocalPath();
	    if (path != null) {
		edit1.setText(path);
	    }
	}
	catch (Exception e) {
	    templateName = null;
	}
    }
    
    /**
     * Called by the browser for each entry; it accepts an entry only when isContainer reports
     * true.
     */
    public boolean qualify(Browsable b, String name )
	throws com.novell.application.install.util.InstallException
    {
	boolean qualifies = false;
	String type = b.getType( name );
	
	// Only directories can be selected
	if ( b.isContainer( name ) )
	    qualifies = true;

	return qualifies;
    }

    public String getQualifierDescription(String urlName)
    {
	return new String( "" );
    }
    
    /**
     * Turns forward slashes into backslashes and removes one trailing backslash, so "C:/data/"
     * becomes "C:\data". An empty string comes back empty.
     */
    private String cleanUpSlashes( String origName )
    {
        String newName = origName.replace( '/', '\\' );
	if ( newName.endsWith( "\\" ) ) {
	    newName = newName.substring( 0, 
					 newName.lastIndexOf( "\\" ) );
	}
	return newName;	
    }

    private void readResponseFile() {
	String responseFileName = null;
	String curLocalPath;
	String curRemotePath;

	// After a temporary response file has been applied once, later visits keep the user's values.
	if (!responseFileStatus) {
	    return;
	}

	boolean tsaNWI = false;
	// For install type 3 the file name and remote path are fixed values, and their fields are
	// disabled further down.
	if (rspGen.getInstallType() == 3) {
	    tsaNWI = true;
	}
	if (tsaNWI == true) {
	    saveEdit.setText("RESPONSE.TMP");
	    edit2.setText("C:\\NWINST.TMP");
	}
	else {
	    responseFileName = rspGen.getResponseFileName();
	    saveEdit.setText(responseFileName);
	}
	
	// Saved values override the defaults set above. Under install type 3 only the local path and
	// the description are taken from this file. With no temporary file the status stays true, so
	// the defaults are applied again on every visit.
	ResponseFile tempRF = rspGen.getTempResponseFile();
	if ( tempRF != null ) {
	    responseFileName = tempRF.getString("RF Generator",
						"Response File Name");
	    if (responseFileName != null) {
		if (tsaNWI == false) {
		    saveEdit.setText(responseFileName);
		}
	    }
	    curLocalPath = tempRF.getString("RF Generator",
					    "Response File Local Path");
	    if (curLocalPath != null) {
		edit1.setText(curLocalPath);
	    }
	    curRemotePath = tempRF.getString("RF Generator", 
					     "Response File Path");
	    if (curRemotePath != null) {
		if (tsaNWI == false) {
		    edit2.setText(curRemotePath);
		}
	    }
	    descEdit.setText(tempRF.getDescription());
	    responseFileStatus = false;
	}

	if (tsaNWI == true) {
	    saveEdit.setEnabled(false);
	    edit2.setEnabled(false);
	}
	else {
	    saveEdit.setEnabled(true);
	    edit2.setEnabled(true);
	}
    }
	
    /**
     * Returns true without writing anything when the page is not displayed, and false after any
     * failure.
     */
    boolean writeResponseFile() {
	FileLocation fileLocationSource;
	FileLocation fileLocationSource1;
	FileLocation fileLocationDest3;
	FileLocation fileLocation3;
	
	// If this page is not being displayed, do not try to write the
	// response files.
	if (isDisplayed() == false) {
	    return true;
	}
        int installType = rspGen.getInstallType();
	String rfpath = rspGen.getResponseFilePath();
	String rfname = rspGen.getResponseFileName();

	CopyEngine copier = new CopyEngine();
	ResponseFile tmpRF = rspGen.getResponseFile();
	// The description ID is cleared and the description text is stored in its place.
	tmpRF.putString("Initialization", "Description",
			descEdit.getText());
	tmpRF.putString("Initialization", "DescriptionID", "");
	tmpRF.putString("RF Generator", "Response File Name",
			saveEdit.getText());
	tmpRF.putString("RF Generator", "Response File Local Path",
			edit1.getText());	
	tmpRF.putString("RF Generator", "Response File Path",
			edit2.getText());
	// The remote path goes in as the license file first; it is replaced below by remote path plus
	// license file name when a license path is set.
	tmpRF.putString("NWI:License", "License File", edit2.getText());


	String Name = saveEdit.getText();
	// These trim whitespace and drop one trailing slash of either kind, but they leave forward
	// slashes as they are.
	String localPath = cleanOffLastSlash(edit1.getText());
	String remotePath = cleanOffLastSlash(edit2.getText());
	String fullPathName = null;
	String lastName = null;
        FileLocation destRFloc = new FileLocation(localPath);
        FileLocation destRemoteFloc = new FileLocation(remotePath);
        try {
	    // Make sure the destination response file directory exists
	    destRFloc.validate(false, true);

	    // Copy over license files if necessary
	    String LFpath = rspGen.getLicensePath();
	    // The source is split into a folder and a last name so the copy keeps the same file name
	    // at the destination.
	    if ((LFpath != null) && !(LFpath.equals(""))) {
		fileLocationSource = new FileLocation(LFpath);
		lastName = fileLocationSource.getLastName();
		fileLocationSource.removeLastElement();
		if (rspGen.getLicenseVerifyState() == true) {
		    // The existence check is on the response file's name in the local folder, so this copy
		    // is skipped when that file is already there.
		    fullPathName = new String(localPath +
					      destRFloc.getPathSeparator() +
					      Name);
		    fileLocationDest3 = new FileLocation(fullPathName);
		    if (!fileLocationDest3.fileExists()) {
			if ( copier.copy( fileLocationSource, destRFloc, lastName, lastName ) != 0 ) {
			    throw copyError(fileLocationSource, lastName, destRFloc, lastName);
			}
		    }
		}
                // Applying cleanUpSlashes again on the next block gives the same result, so the
                // two blocks may run in either order.
                remotePath = cleanUpSlashes(remotePath);
		tmpRF.putString("NWI:License",
                                "License File", remotePath +
                                destRemoteFloc.getPathSeparator() + lastName);
	    }
		
	    // Same steps as for the license file, but stored under the NICI Foundation Key File key.
	    String NKFpath = rspGen.getNICIPath();
	    if ((NKFpath != null) && !(NKFpath.equals(""))) {
		fileLocationSource1 = new FileLocation(NKFpath);
		lastName = fileLocationSource1.getLastName();
		fileLocationSource1.removeLastElement();
		if (rspGen.getLicenseVerifyState() == true) {
		    fullPathName = new String(localPath +
					      destRFloc.getPathSeparator() +
					      Name);
		    fileLocation3 = new FileLocation(fullPathName);
		    if (!fileLocation3.fileExists()) {
			if ( copier.copy( fileLocationSource1, destRFloc, lastName, lastName )
				!= 0 ) {
			    throw copyError(fileLocationSource1, lastName, destRFloc, lastName);
			}
		    }
		}
                remotePath = cleanUpSlashes(remotePath);
		tmpRF.putString("NWI:License",
                                "NICI Foundation Key File", remotePath +
                                destRemoteFloc.getPathSeparator() + lastName);
	    }

	    // Default node selections are filled in for every install type except 2.
	    if (installType != 2) {
		validateResponseFile(tmpRF);
	    }
	    // Save the response file
	    tmpRF.putString(null, null, null);
	    fileLocationSource = new FileLocation(rfpath);
	    // The Generator's response file at rfpath/rfname is copied into the local folder and
	    // renamed to the name typed on this page.
	    if ( copier.copy
	      ( fileLocationSource, destRFloc, rfname, Name ) != 0 ) {
		Object args[] = new Object[2];
		args[0] = new String(rfpath +
				     fileLocationSource.getPathSeparator() +
				     rfname);
		args[1] = new String(destRFloc.getLocalPath() +
				     destRFloc.getPathSeparator() +
				     Name);
		PropertiesMsgFile mf =
		    new PropertiesMsgFile("NIMsg");
		throw new Exception(mf.getMessage("FileGroup.ScriptCopyError",
						  args));
	    }
	    // If it's an upgrade install and it's a resource upgrade
	    // then setup the IPS and NCF files
	    if ((rspGen.getInstallType() == 2) &&
	      (rspGen.getUpgradeType() == 4)) {
		String IPSFilePath = Driver.getInstance().findDataFile("Upgrade.ips");
		if ((IPSFilePath == null) || (IPSFilePath.equals(""))) {
		    return true;
		}
		
		// Copy the IPS file
		String destPath = edit1.getText();
		fileLocationSource = new FileLocation(IPSFilePath);
		lastName = fileLocationSource.getLastName();
		fileLocationSource.removeLastElement();
		// The copied IPS file takes the response file's base name; for example "RESPONSE.TMP"
		// gives "RESPONSE.ips".
		String newIPSName = createFileName(Name, "ips");
		if (copier.copy(fileLocationSource, destRFloc, lastName, newIPSName) != 0) {
		    throw copyError(fileLocationSource, lastName, destRFloc, newIPSName);
		}

		// Set the attributes of the IPS file
		BitSet permissions = new BitSet();
		permissions.set(3);
		permissions.set(4);
		permissions.set(1);
		permissions.set(2);
		destRFloc.setStreamAttributes(newIPSName, permissions);
		
		// Append the copied IPS file with the pointer to the
		// response file.
		ConfigFile IPSFile = ConfigFile.open(destPath,
						     newIPSName);
		// Backslashes are doubled before the path goes inside the quoted console command. With
		// separator '\', "C:\NWINST.TMP" and "RESPONSE.TMP" become "C:\\NWINST.TMP\\RESPONSE.TMP".
		String RSRemotePath = new String(remotePath +
					      destRemoteFloc.getPathSeparator() +
					      Name);
		RSRemotePath = fixupString(RSRemotePath);
		String rsLine = new String("Console 'sys:/ni/bin/runsetup " +
					   "/RF=" +
					   RSRemotePath + "', 1");
		IPSFile.insertLine(rsLine, "END");
		IPSFile.flush();
		IPSFile.close();

		String destNCFName = createFileName(Name, "ncf");
		String newNCFName = createFileName(Name, "log");
		ConfigFile NCFFile = ConfigFile.open(destPath,
						     destNCFName);
		// The buffer is cleared so the NCF file holds only the one load line built next.
		NCFFile.clearCFBuffer();
		// The remote path is passed as the method's localPath parameter, so the e= and b= options
		// point at the remote log and IPS files.
		rsLine = getNCFLoadString(tmpRF,
					  remotePath,
					 destRemoteFloc.getPathSeparator(),
					  newIPSName,
					  newNCFName);
		NCFFile.insertLine(rsLine, "END");
		NCFFile.flush();
		NCFFile.close();
	    }
	}
        catch (Exception e) {
            // Builds an error box from the exception's message and reports failure to the caller.
            PropertiesMsgFile mf = new PropertiesMsgFile("NIMsg");
            MessageBox msgBox = new MessageBox(tk.getCurrentFrame(),
                    mf.getMessage("Driver.ErrorTitle"),
                    e.getMessage());
            return false;
        }
	return true;
    }

    // Doubles every backslash in the given path.
    String fixupString(String origString) {
	int posi;
	
	String newString = new String("");
	posi = 0;
	// Walks from one backslash to the next and copies each piece with an extra backslash; for
	// example "A\B" becomes "A\\B". Text after the last backslash is added after the loop.
	while (posi < origString.length()) {
	    int foundPosi = origString.indexOf('\\', posi);
	    if (foundPosi != -1) {
		newString = new String(newString +
				       origString.substring(posi, foundPosi+1)
				       + "\\");
		posi = foundPosi+1;
	    }
	    else {
		break;
	    }
	}
	if (posi < origString.length()) {
	    newString = new String(newString + origString.substring(posi));
	}
	return(newString);
    }
    
    /**
     * Only the text after the last period is replaced: "a.b.c" with "ips" gives "a.b.ips", and
     * "resp" gives "resp.ips".
     */
    String createFileName(String origName, String extension) {
	String newName = origName;

	// Remove the extension (if any) from the filename
	int lastPeriod = origName.lastIndexOf('.');
	if (lastPeriod != -1) {
	    newName = origName.substring(0, lastPeriod);
	}

	return(new String(newName + "." + extension));
    }

    String getNCFLoadString(ResponseFile tmpRF,
			    String localPath,
			    char localPathSeparator,
			    String destIPSName,
			    String destLOGName) {
	// Retrieve needed info from the ResponseFile object
	String userName = tmpRF.getString("NWI:MISC", "Source User Name");
	String userContext = tmpRF.getString("NWI:MISC", "Source Context");
	String reloginPwd = tmpRF.getString("NWI:MISC", "Relogin Password");
	String userTree = tmpRF.getString("NWI:MISC", "Source Tree Name");
	String sourceDomainAddress =
	    tmpRF.getString("NWI:MISC", "Source Domain Address");
	String sourceServer = tmpRF.getString("NWI:MISC", "Source Server Name");
	String sourceLocation =
	    tmpRF.getString("NWI:MISC", "Source Location Path");

	// Insert the user's info into the NCF string
	// NOTE: This routine contains NCF directives. If the directives
	// change this routine will have to be modified. The ncf string is a
	// ONE LINE string.
	String newNCFString = new String("load NWCONFIG.NLM TRANSPORT=UDP u=\""
					 + userName + "\" DS c=\"" +
					 userName + "." + userContext +
					 "\" p=" + reloginPwd + " z=" +
					 userTree + " a=" + sourceDomainAddress +
					 " e=" + localPath + localPathSeparator +
					 destLOGName + " b=" +
					 localPath + localPathSeparator +
					 destIPSName + " d=C:\\NWSERVER s=" +
					 sourceServer + "/" + sourceLocation +
					 ",3 n=" + sourceServer +
					 "/" + sourceLocation);

	return(newNCFString);
    }
    
    /**
     * Fills in default node selections that are missing or empty
     * in the given response file.
     */
    public void validateResponseFile(ResponseFile tmpRF) {

	// A null response file is ignored.
	if ( tmpRF == null)
	    return;

	String value = null;
	// Check the DestinationNode
	value = tmpRF.getString("Selected Nodes", "DestinationNode");	
	if ( value == null || value.equals("")) {
	    tmpRF.putString("Selected Nodes", "DestinationNode", "HealthChecks");
	}

	// Check the HealthChecks
	value = tmpRF.getString("Selected Nodes", "HealthChecks");	
	if ( value == null || value.equals("")) {
	    tmpRF.putString("Selected Nodes", "HealthChecks", "NetWare Services");
	}

	// Check the NetWare Services
	value = tmpRF.getString("Selected Nodes", "NetWare Services");	
	if ( value == null || value.equals("")) {
	    tmpRF.putString("Selected Nodes", "NetWare Services",
	    "NetWare OS,Patterns,Products,NWUpdateGroup");
	}

	// Check the NetWare OS
	value = tmpRF.getString("Selected Nodes", "NetWare OS");	
	if ( value == null || value.equals("")) {
	    tmpRF.putString("Selected Nodes", "NetWare OS",
    "NetWare65OS,NICI,Protocols,Time Zone,DS_Install,LicensePrompt,W0 install,DOS_INST,SYS_INST");
	}

	// Check the NWUpdate Group
	value = tmpRF.getString("Selected Nodes", "NWUpdateGroup");	
	if ( value == null || value.equals("")) {
	    tmpRF.putString("Selected Nodes", "NWUpdateGroup", "NWUpdate");
	}
    }

    public void setResponseFileStatus(boolean status) {
	responseFileStatus = status;
    }

    /**
     * Unlike cleanUpSlashes, this trims surrounding whitespace and accepts either slash as the
     * trailing one, removing at most one.
     */
    String cleanOffLastSlash(String origPath) {
	String newPath = origPath.trim();
	if ((newPath.endsWith("\\")) || (newPath.endsWith("/"))) {
	    newPath = newPath.substring(0, newPath.length()-1);
	}
	return(newPath);
    }

    // Builds the copy error naming the source and destination files.
    private Exception copyError(FileLocation src, String srcName,
				FileLocation dest, String destName)
	throws com.novell.application.install.util.InstallException {
	// The exception is only returned, and the caller decides to throw it. Building the paths can
	// itself throw InstallException from getLocalPath.
	Object args[] = new Object[2];
	args[0] = new String(src.getLocalPath() + src.getPathSeparator() + srcName);
	args[1] = new String(dest.getLocalPath() + dest.getPathSeparator() + destName);
	return new Exception(new PropertiesMsgFile("NIMsg").getMessage(
				 "FileGroup.ScriptCopyError", args));
    }
}
