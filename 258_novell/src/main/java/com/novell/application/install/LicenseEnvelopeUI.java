package com.novell.application.install;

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
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel that lets the user choose the license envelope (.nlf) files to install,
 * or install without licenses.
 */
public class LicenseEnvelopeUI extends PropertyPanel implements 
                                                          ActionListener, 
                                                          ListSelectionListener, 
                                                          DocumentListener, 
                                                          Qualifier,
                                                          FocusListener,
                                                          ItemListener
{
	private static final boolean debug = true;
    /**
     * reference browser
     */
    Browser browser;
    /**
     * text field for the license location
     */
    JTextField pathField;
    /**
     * browse button
     */
    FeButton  browserButton;
    /**
     * add button
     */
    FeButton  addButton;
    /**
     * remove button
     */
    FeButton  removeButton;    
    /**
     * reference title
     */
    JLabel title;
    /**
     * folder picture
     */
    Image image;
    /**
     * the reference to the ZipFile image
     */
    ZipImage zipimg;
    /**
     * the DescriptionPanel for the title, column headings, and descriptions
     */
    DescriptionPanel descriptionBox;
    /**
     * message label
     */
    MultiLineLabel descriptionLabel;
    /**
     * the master description string
     */
    String description;
    /**
     * label text box
     */
    JLabel pathLabel;
    /**
     * label for list box 
     */    
    MultiLineLabel licToInstallLabel;
    /**
     * list of files
     */    
    JList fileList;
    /**
     * scroll pane for list of files
     */    
    JScrollPane scrollPane;
    /**
     * checkbox for User Without Licenses 
     */
    JCheckBox skipLicensesCB;
    /**
     * model containing String objects of license filenames
     */
    DefaultListModel licListModel; 
    /**
     * vector containing String objects of license filenames
     */
    Vector envListV;
    /**
     * Handle to the PropertiesMsgFile
     */
    PropertiesMsgFile mf;
    /**
     * used for validating the license files being added
     */
    LicenseEnvelope licenseEnvelope;
    boolean inMediaDialog;
    /**
     * the last used license path
     */
    static String path;
    /**
     * prevent recursion
     */
    static boolean displayedBrowser = false;
    /**
     * the target path the NI is installing to
     */
    String niTargetPath;
    /**
     * the new location of the file
     */
    String newPath;
    /**
     * flage for initial loading of list box
     */
    boolean initialList;
    /**
     * flag that indicates that a license is required
     */
    boolean licenseRequired = false;
    
    private static final int MAX_PATH_SIZE = 255;

    /*****************************************************************************************
    * Public methods 
    *******************************************************************************************/

    /**
     * Constructor builds the panel and fills the list with the license files found
     * at the default path.
     * @param le The license envelope used to validate the license files
     * @param name The optional name of the component
     * @param desc The description of the contents
     */
    public LicenseEnvelopeUI( LicenseEnvelope le,
                              String name, String desc) 
    {
        super( "", "", desc );

        licenseEnvelope = le;
        licListModel = new DefaultListModel ();
        initialList = true;
        envListV = new Vector ();
        mf = Driver.getInstance().getMsgFile();
		ToolKit toolKit = new ToolKit ();
        setHelpFile( toolKit.getLicEnvScreenHelp () );      // set help file link
        setTitle( toolKit.getLicEnvScreenTitle () );        // set the title      
        niTargetPath = toolKit.getNITargetPath ();          // Get the NI target path 
        ResponseFile responseFile = Driver.getInstance().getResponseFile();

        // look to see if a license is required
        String licenseIsRequired = responseFile.getString( "NWI:License", "License Required" );
        // Only the text "true", ignoring case, makes a license required. A missing key or any
        // other value leaves the checkbox available.
        if ( licenseIsRequired != null ) 
            if ( licenseIsRequired.equalsIgnoreCase( "true" ) )
                licenseRequired = true;

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont( font );
        descriptionLabel.setText( "" );

        title = new JLabel( mf.getMessage( "LicenseEnvelopeUI.titleText" ) );
        title.setFont( font );
        
        pathLabel = new JLabel( mf.getMessage( "License.LicenseLocation" ) );
        pathLabel.setFont( font );
        // The 255 sets the field's width in columns. It does not limit the length of the text.
        pathField = new JTextField(255);
        pathField.setFont( font );
        pathField.addActionListener( this );
        pathField.getDocument().addDocumentListener( this );

        //  Browser button
        zipimg = new ZipImage();
        image = zipimg.getImage( FOLDER_GIF_IMAGE );
        browserButton = new FeButton( image );        
        browserButton.addActionListener(this);        

        //  label for the list of licenses
        licToInstallLabel = new MultiLineLabel( mf.getMessage( "LicenseEnvelopeUI.LicToInstall" ) );
        licToInstallLabel.setFont( font );

        //  the list of licenses
        fileList = new JList( licListModel );        
        fileList.addListSelectionListener(this);        
        fileList.addFocusListener(this);
        fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fileList.setBackground( getBackground() );
        fileList.setFont( font );
        scrollPane = new JScrollPane(fileList);

        // add button
        addButton = new FeButton ( mf.getMessage( "LicenseEnvelopeUI.Add" ) );
        addButton.addActionListener ( this );
        addButton.setFont( font );

        // remove button
        removeButton = new FeButton ( mf.getMessage( "LicenseEnvelopeUI.Remove" ) );
        removeButton.addActionListener ( this );
        removeButton.setFont( font );        

        //  checkbox for installing without licenses 
        skipLicensesCB = new JCheckBox( mf.getMessage( "LicenseEnvelopeUI.InstallWithoutLicenses" ) );
        skipLicensesCB.addItemListener ( this );
        skipLicensesCB.setFont( font );
        skipLicensesCB.setOpaque(false);

        // Create a description box that decorates two labels: one for column headings
        // and one for the list elements themselves.
        descriptionBox = new DescriptionPanel( mf.getMessage( "Column.Description" , "Description" ) );

        // Place the widget
        if (licenseRequired)
            setLayout( new XmFormLayout( mf.getMessage( "LicenseEnvelopeUI.LayoutConstraintsNoCheckbox" )));          
        else
            setLayout( new XmFormLayout( mf.getMessage( "LicenseEnvelopeUI.LayoutConstraints" )));              
        descriptionBox.setLayout( new XmFormLayout(
                    "DescText.top=form.top+1,"
            +       "DescText.left=form.left+1,"
            +       "DescText.right=form.right-1,"
            +       "DescText.bottom=form.bottom-1"
            ));
        
        add( "Title", title );
        add( "TextLabel", pathLabel );
        add( "TextEdit", pathField );
        add( "BrowserButton", browserButton );    
        add( "LicToInstall", licToInstallLabel );
        add( "FileList", scrollPane );      
        add( "AddButton", addButton );
        add( "RemoveButton", removeButton );
        add( "DescriptionBox", descriptionBox );
        // When a license is required the checkbox is never added, so skipLicensesCB stays
        // unselected for onNext.
        if (!licenseRequired)
            add( "Checkbox", skipLicensesCB );

        // Place the description label (which is actually a multiline label)
        descriptionBox.add( "DescText", descriptionLabel );

        // Default the path to that of the response file; if nothing there,
        // try the message file; failing there, default to A:\License\
        if( path == null )
        { 
           path = responseFile.getString( "NWI:License", "License File" );
           // The value "none", in any case, counts as unset in both the response file and the
           // message file. The built-in floppy path is the last fallback.
           if( ( path == null) || (path.equalsIgnoreCase( "none")))
           {          
               path = mf.getMessage( "NINotTranslatable.defaultLicensePath" );
           }
           if ( ( path == null) || (path.equalsIgnoreCase( "none")))
           {
               path = new String ( "A:\\License\\" );
           }
        }
        
        //  if a filename was provided then add it to listbox
        if (path.endsWith(".nlf") || path.endsWith(".NLF"))
            addFileToList (path);
        else
        {// else search for all nlf files in the directory and add to list       
            findAllEnvelopeFiles (path);                     
        }
        initialList = false;

        //  update the text field
        pathField.setText( path );
    
        //  disable the add button until something is entered
        addButton.setEnabled( false );
        // Calling pathField.setText above fires insertUpdate, which enables the Add button. That
        // is why Add is disabled after the text is set and not before. Both buttons start disabled
        // until the user types or selects an entry.
        removeButton.setEnabled( false );
    }               
                       
    /*****************************************************************************************
    * Interface Implementation
    *******************************************************************************************/

         /**
    * Called when the user chooses an action on the panel
    * @param e the event that occurred
    */
    
    public void actionPerformed( ActionEvent e )
    {        
        if (e.getSource() == browserButton)
        {
            // keep the browser from being opened again while it is already shown
            if ( displayedBrowser == false ) 
            {
                displayedBrowser = true;
                clickedBrowseButton ();
                displayedBrowser = false;
                ppm.setFocusOnNext( );  // go to next control
            }
        }
        
        // remove the elements from list, the vector used to keep track of the list elements, and the UI.
        if ( e.getSource() == removeButton )
        {
            // This relies on an entry being selected. The Remove button is enabled only by
            // valueChanged, and it is disabled again once the entry has been removed.
            int index = fileList.getSelectedIndex();
            String filename = (String) licListModel.elementAt(index);
            try {
                System.out.println("removing " + filename + " from " + niTargetPath );
                FileLocation toRemoveFrom = new FileLocation( niTargetPath);
                // The copy in the target directory is deleted first. A failed delete is only
                // logged, and the entry is still dropped from the list.
                toRemoveFrom.unlink( filename );
            } catch ( InstallException ioe ) { 
                System.out.println("error deleting file " + filename + " from " + niTargetPath );
            }
            licListModel.removeElementAt( index );
            // licListModel and envListV are kept in parallel, so the same index refers to the same
            // file name in both. Every add and remove must touch both of them, or the list
            // restored in itemStateChanged will drift from what was shown.
            envListV.removeElementAt( index );
            descriptionLabel.setText( new String ( "" ) );
            descriptionLabel.repaint();            
            removeButton.setEnabled ( false );
        }
        
        //  add the file to the list if the add button or text field is pressed
        if ( (e.getSource() == addButton) || (e.getSource() == pathField) )
        {                        
            addFileToList ( pathField.getText()  );            
        }
                
       return;                            
    }
    
    /**********************************************************************************************
    * Adds the file or directory to the list
    * @param pathEntered is the string of the location of the license file
    **********************************************************************************************/     
    final void addFileToList ( String pathEntered )
    {
        boolean fileExists = false;
        Object[] values = new Object[1]; 
        char filePathSeparator = '\\';
        WizardFrame myFrame = Driver.getInstance().getDriverUI();
        
        addButton.setEnabled( false );        
        FileLocation licenseLoc = new FileLocation( pathEntered );
        try{   
            // A location that fails validation, or that throws InstallException, is treated the
            // same as a missing file.
            if ( licenseLoc.validate(true,false) )
                fileExists = licenseLoc.fileExists ( null );
            else
                fileExists = false;
            if (fileExists == true)
                licenseLoc.getPathSeparator();
        }catch (InstallException  e) {
            fileExists = false;
        }     

        if (!fileExists)
        {
            values[0] = pathEntered;
    	    new MessageBox( 
    		    myFrame, 
    		    mf.getMessage( "LicenseEnvelopeUI.FileNotFoundTitle" ), 
    		    mf.getMessage( "LicenseEnvelopeUI.FileNotFoundText", values ) );
            return;
        }
            
        // Only an all-lowercase or all-uppercase .nlf extension is accepted. Any other entry gets
        // the "not an envelope file" message.
        String lastFour = licenseLoc.getPath();
        if (lastFour.endsWith(".nlf") || lastFour.endsWith(".NLF"))
    	{
           boolean inTheList = false;
           String[] pair = new String[2];
           // The boolean argument selects the protected overload, which accepts both '\\' and '/'
           // as separators. pair[0] is the file name and pair[1] is the directory, e.g.
           // "A:\\License\\x.nlf" gives {"x.nlf", "A:\\License"}.
           pair = getPathAndFileName (lastFour, false);
           
           String fileName = pair[0];
           String dirName = pair[1];
           // A name with no directory part, or with its only separator at position 0, leaves
           // dirName empty. It is reported as not found, because copyEngine needs a source
           // directory.
           if (fileName == null || fileName.equals("") || dirName == null || dirName.equals("") )
           {
               System.out.println("fileName or dirName is null");
               values[0] = lastFour;
        	   new MessageBox( 
        		   myFrame, 
        		   mf.getMessage( "LicenseEnvelopeUI.FileNotFoundTitle" ), 
        		   mf.getMessage( "LicenseEnvelopeUI.FileNotFoundText", values ) );
               return;
           }
           
           //Now go through the list to see if we have entered the file in already
           for ( int i = 0 ; i < licListModel.size () ; i++ )
           {
               // Duplicates are matched by bare file name, ignoring case. This is because every
               // accepted file is copied into the single niTargetPath directory, so a.nlf from two
               // source folders would land on the same target file.
               if ( ((String) licListModel.elementAt(i)).equalsIgnoreCase( fileName ))
               {
                   inTheList = true;
                   // highlight the file 
                   fileList.setSelectedValue( licListModel.elementAt(i), true );
                   break;
               }
           }
           
           if (!inTheList)
           { 
              //  then copy the file over to target dir
              try {        
                  CopyEngine copyEngine = new CopyEngine();
                  int intCopied = 0;
                  
                  // If the file already exists at the target directory, don't bother copying it again.
                  if ( !(new FileLocation( niTargetPath + "/" + fileName ).fileExists() ) )
                   { 
                       intCopied = copyEngine.copy( fileName , dirName , niTargetPath );
                       System.out.println ( "copying " + fileName + " at " + dirName + " to " + niTargetPath);
                   }


                  // A nonzero result from copy means the copy failed. The entry is not added to
                  // either list, and no key file is copied.
                  if ( intCopied != 0 )
                  {
                       values[0] = fileName;
                	   new MessageBox( 
                		   myFrame, 
                		   mf.getMessage( "LicenseEnvelopeUI.FileCopyErrTitle" ), 
                		   mf.getMessage( "LicenseEnvelopeUI.FileCopyErrText", values ) );                		
                  } 
                  else
                  {
                       licListModel.addElement ( fileName );
                       envListV.addElement ( fileName );
                       // While the constructor fills the list, no entry is selected. Later
                       // additions select and scroll to the new last entry, which fires
                       // valueChanged.
                       if (!initialList)
                            fileList.setSelectedValue( licListModel.elementAt( licListModel.size() - 1 ), true );                       

                       // Copy the key file as well.
                       boolean fileExists2 = true;                  
                       // This replaces the last three characters of the name with "key", so
                       // "abc.nlf" becomes "abc.key" and "ABC.NLF" becomes "ABC.NLFkey"-free
                       // "ABC.key". The key file is optional: it is copied only if it exists
                       // beside the envelope.
                       String keyFileName = fileName.substring( 0, fileName.length() - 3 ) + "key";

                       FileLocation keyFile = new FileLocation( dirName + filePathSeparator + keyFileName );
                       try{   
                           fileExists2 = keyFile.fileExists( null );
                       }catch (InstallException  e) {
                           fileExists2 = false;
                       }     
                       
                       if ( fileExists2 == true )
                       {
                          System.out.println( "copying " + keyFileName + " to " + niTargetPath);
                           copyEngine.copy ( keyFileName , dirName , niTargetPath );                       
                       }
                  }
                  // Copy the NICI file from the same directory as well
                  this.copyNICIFile( dirName );                   
                            
              }                           
              catch ( InstallException installE ) 
              {  installE.printStackTrace();
                 System.out.println ( "exception copying " + fileName + " to "+ niTargetPath);     
                 values[0] = fileName;
            	 new MessageBox( 
            		 myFrame, 
            		 mf.getMessage( "LicenseEnvelopeUI.FileCopyErrTitle" ), 
            		 mf.getMessage( "LicenseEnvelopeUI.FileCopyErrText", values ) );                 
              }                
           }
       } // end of if (lastFour.endsWith(".nlf"))        
       else
       { 
          values[0] = lastFour;
       	  new MessageBox( 
       		  myFrame, 
       		  mf.getMessage( "LicenseEnvelopeUI.NotEnvelopeFileTitle" ), 
       		  mf.getMessage( "LicenseEnvelopeUI.NotEnvelopeFileText", values ) );
    
          System.out.println( "the entered env file is not a license file");
       }                    
    }                     
    /*****************************************************************************************
    * DocumentListener Implementation
    *******************************************************************************************/
    public void changedUpdate ( DocumentEvent e )
    {
    }
    
    /**
    * Opens the browser and allows selection of a new license file, which is then
    * added to the list.
    */
    private void clickedBrowseButton()
    {
        newPath = pathField.getText();
        boolean forFile = true;
        WizardFrame myFrame = Driver.getInstance().getDriverUI();                
		// Passing this as the Qualifier means the browser shows only what qualify accepts.
		FileLocation place = new FileLocation( newPath,
			new LoginPrompter( myFrame ),
			new DiskPrompter( myFrame ), this );
		myFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        browser = new Browser( place, myFrame, mf.getMessage( "License.browserTitle" ), forFile );
		browser.browse();
		myFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

		// 2 means the browser was cancelled
		if( browser.returnButtonPressed() == 2 )
			return;
	
		// newPath is a field because the wait action below reads it after it has been replaced
		// with the browsed location.
		newPath = place.getPath();
		if( newPath == null )
			return;                            

		// The file is added under a please-wait message. Any exception from the action is
		// swallowed, so failures surface only through addFileToList's own message boxes.
		PleaseWaitAction action = new PleaseWaitAction()
		{
			public void action() throws Exception
			{
				Thread.sleep( 500 );
                pathField.setText( newPath );
                addFileToList ( newPath );            			
			}
		};
	
		try
		{
			action.performAction( mf.getMessage( "LicenseEnvelopeUI.BrowserMessage" ) );
		}
		catch( Exception ex )
		{
			// ignored
		}
    }    

	/**
	* Copies the first .nfk file found in the given directory to the NI target path.
	* 
	* @param dirName is the directory to search for the .nfk file
	* @return false if the file couldn't be found or copied
	*/
    public boolean copyNICIFile ( String dirName )
    {
    	FileLocation place = new FileLocation( dirName );
		System.out.println("LicenceEnvelopeUI copyNICIFile");
        boolean IOExceptionFound = false;
        String errorString = new String("");
        String firstFileName = new String("");        
            // First, find the file in the directory that ends in ".nfk" or ".NFK".  Throw an IOException if it can't be found    
        try {  // Look for a file ending in ".nfk" at location dirName
            if (place.fileExists(null)){
                System.out.println("This is a file: "+place.getPath());
                place.remove();
            }
            if (place.isContainer(null)){
                String nextString = new String("");                            
                System.out.println("This is a directory: "+place.getPath());
                Enumeration enum_ = place.list();
                while (enum_.hasMoreElements()) { 
                    nextString = enum_.nextElement().toString();
                    System.out.println("This is a file in the directory: "+nextString);
                    // The first .nfk name in list order is taken. Any other .nfk files in the
                    // directory are ignored.
                    if (nextString.endsWith(".nfk") || nextString.endsWith(".NFK")) {
                        firstFileName = new String(nextString);
                        System.out.println("This an NFK file!");
                        break;
                    }
                }
                // if firstFileName is a dir, throw an IOException. Otherwise, if it doesn't exist, throw an IOException. 
                if (place.isContainer(firstFileName) || !(place.fileExists(firstFileName))) {
                    System.out.println("This isn't a file: "+place.getPath()+" "+firstFileName);
                    throw new IOException("Can't find first file in directory");
                }
                System.out.println("This the first file: "+place.getPath()+" "+firstFileName);
            } else {
                System.out.println("This is not a file or directory: "+place.getPath());           
                throw new InstallException("Can't find file or directory");                        
            }                                    
            CopyEngine ce = new CopyEngine();
            ToolKit toolKit = new ToolKit ();
            System.out.println("Filename: "+firstFileName+" path: "+place.getPath());
            ce.copy(place,new FileLocation( toolKit.getNITargetPath () ),firstFileName,"NICIFK");
        /* catch IO exceptions and install exceptions here */    
        } catch (IOException IOE) {
            IOExceptionFound = true;
            errorString = IOE.getMessage(); 
        } catch (InstallException  ie) {    
            IOExceptionFound = true;     
            errorString = ie.getMessage();       
        }
       
        if (IOExceptionFound) {
            System.out.println("IOException thrown:"+errorString);        
            return false;
        }
        else 
            return true;
   }     

    /**
    * Searches for all license (.nlf) files in the given directory and loads them in the list.
    */
    private void findAllEnvelopeFiles ( String location )
    {
         boolean fileExists = true;

        // Paths on drive A: are added only when a disk is inserted. Other paths are always
        // scanned.
        if ( location.startsWith( "A:" ) )
        {
            NINativeRoutines nr = new NINativeRoutines ();            
			fileExists = nr.isDiskInserted( location );               
        }
        
        FileLocation place = 
            new FileLocation( location, null, null, this );
        
        /* start of checked exceptions block */                            
        if ( !fileExists )
            return;        
        try {                          
            if( place.isContainer( null ) )
            {
                Enumeration enum_ = place.list();                            
                while (enum_.hasMoreElements()) 
                {   
                    String realName = (String)enum_.nextElement();                                    
                    // Only all-lowercase or all-uppercase .nlf names are picked up. Each one goes
                    // through addFileToList, so it is copied and deduplicated like a manual add.
                    if (realName.endsWith(".nlf") || realName.endsWith(".NLF")) 
                    {
                        String newPath;
                        // This builds the prefix from the static path, not from location. In the
                        // constructor both hold the same value.
                        if (path.endsWith ("\\") || path.endsWith ("/") )
                            newPath = new String (path);
                        else
                            newPath = new String (path + place.getPathSeparator () );
                        System.out.println ("adding path " + newPath + realName );
                        addFileToList (newPath + realName);                    
                    } // endif
                }                                                   
            }
        } catch (InstallException ex) {
            System.out.println("LicenseEnvelopeUI.display: InstallException");
        }                
    }       
    
	public void focusGained( FocusEvent e )
	{
		if( e.getSource() == fileList )
		{
        	// Giving the list focus selects its first visible entry, which fires valueChanged.
        	// That enables Remove and shows the entry's description.
        	int index = fileList.getFirstVisibleIndex();
        	if( index >= 0 )
        		fileList.setSelectedIndex( index );
    	}
	}
	public void focusLost( FocusEvent e ){}            

   /****************************************************************************************
    * Private utility to return the fileName and the directory name substrings.
    ******************************************************************************************/
   private String[] getPathAndFileName(String pathAndFileName, char filePathSeparator)
   {
       String[] retStrings = new String[2];
       String theFileName = null;
       String theDirName = null;    

       if (pathAndFileName == null || pathAndFileName.equals("") )
       {	
           retStrings[0] = "";
           retStrings[1] = "";
           return retStrings;
       }
       else
       {
	       try {
	           // Only the given separator is searched, and one at index 0 is ignored. For example,
	           // with '\\', "C:\\lic\\a.nlf" gives {"a.nlf", "C:\\lic"}.
	           int index = pathAndFileName.lastIndexOf(filePathSeparator);			
	           if (index > 0)
	           {
	    	       theFileName = pathAndFileName.substring (index + 1);
                   theDirName = pathAndFileName.substring (0, index);
	           }
	           else
	           {
                   theFileName = pathAndFileName;
                   theDirName = "";
	           }
	           retStrings[0] = theFileName;
               retStrings[1] = theDirName;
	           return retStrings;
	       } catch (StringIndexOutOfBoundsException e) {		
	           return null;
	       }
       }
   }                    

    /**
     * Utility to return the fileName and the directory name substrings, that returns
     * a blank string if no path for a files that is within the current directory.
     * 
     * @param aPath is a String like "local\path\file.txt" or "local\path" 
     * @param isContainer is true if the string would represent a empty path
     */
    protected String[] getPathAndFileName (String aPath, boolean isContainer)
    {
        String[] retStrings = new String[2];
        String theFileName = null;
        String theDirName = null;    
        
        if (aPath == null || aPath.equals("") )
        {	
            retStrings[0] = "";
            retStrings[1] = "";
            return retStrings;
        }
        else
        {
            // Normalize the separators so the last one can be found
            String pathAndFileName = new String(aPath).replace('\\', '/');
            try
            {
                if (isContainer)
                {
                    retStrings[0] = "";
                    // For a container, the only change is that one trailing separator of either
                    // kind is dropped, e.g. "a\\b\\" gives {"", "a\\b"}.
                    if (pathAndFileName.endsWith("/"))
                        retStrings[1] = aPath.substring ( 0, aPath.length() - 1 );
                    else
                        retStrings[1] = aPath;
                }
                else
                {
                    int index = pathAndFileName.lastIndexOf('/');			
                    // A separator at index 0 does not count. "/x.nlf" returns the whole normalized
                    // string as the file name, with an empty directory.
                    if (index > 0)
                    {
                        theFileName = aPath.substring (index + 1);
                        theDirName = aPath.substring (0, index);
                    }
                    else
                    {
                        theFileName = pathAndFileName;
                        theDirName = "";
                    }
                    retStrings[0] = theFileName;
                    retStrings[1] = theDirName;
                }
                return retStrings;
            } catch (StringIndexOutOfBoundsException e) {		
                return null;
            }
        }
    }                    

	   public String getQualifierDescription(String name)
	   {
		   FileLocation java = new FileLocation(name);
		   LicenseEnvelope licEnvelope = new LicenseEnvelope ();
      
		   /* start of checked exceptions block */      
		   try{
				// Only the envelope header is parsed, to read its description. Any exception
				// yields null, which callers show as an empty description.
				InputStream envelopeFileData = java.getInputStream(null);
				try {
					licEnvelope.envelopeFileData = new DataInputStream(envelopeFileData);
					licEnvelope.parseEnvelopeHeader();
				} finally {
					envelopeFileData.close();
				}
		   } catch(InstallException ie){      
			   System.out.println("LicenseEnvelopeUI.getQualiferDescription: InstallException");
			   return null;
		   } catch (IOException ioe) {
			   System.out.println("LicenseEnvelopeUI.getQualifierDescription: IOException");
			   return null;
		   } catch (NullPointerException npe) {
			   System.out.println("LicenseEnvelopeUI.getQualifierDescription: NullPointerException");
			   return null;		 
		   } catch (Exception e) {
			   System.out.println("LicenseEnvelopeUI.getQualifierDescription: Exception");
			   return null;
		   }
	   
	   return licEnvelope.description;      
	   } 
	   
    /**
     * Any edit to the path text re-enables Add. changedUpdate does nothing because attribute
     * changes do not alter the path.
     */
    public void insertUpdate ( DocumentEvent e )
    {
        addButton.setEnabled( true );
    }                
    
    /**********************************************************************************************
    * Handle the state of the checkbox. If selected then disable the GUI
    * @param e is the Item Event passed in
    **********************************************************************************************/     
    public void itemStateChanged ( ItemEvent e )
    {
        // Unchecking refills the model from envListV, which keeps the accepted files while the
        // model is empty. It also restores the path saved when the box was checked.
        if ( !skipLicensesCB.isSelected() )
        {   //Restore the GUI
            pathField.setText ( path );
            pathField.setEditable ( true );
            browserButton.setEnabled ( true );
            addButton.setEnabled ( false );
            removeButton.setEnabled ( false );
            descriptionLabel.setText ( "" );
            for ( int i = 0 ; i < envListV.size() ; i++ )            
                licListModel.addElement ( envListV.elementAt( i ) );        
            
        }
        else
        { // turn everything off
            // The typed path is kept in the static field, so it can be put back when the box is
            // cleared.
            path = pathField.getText ();        
            pathField.setText ( "" );
            pathField.setEditable ( false );
            browserButton.setEnabled ( false );
            addButton.setEnabled ( false );
            removeButton.setEnabled ( false );
            licListModel.removeAllElements ();     
            // if there is a demonstration licenses, display a message to use it!
            String demoLicense = mf.getMessage( "NINotTranslatable.demoLicensePath" );
            descriptionLabel.setText ( "" );
            // A configured demo license path switches the message to the demo description. "none",
            // in any case, counts as no demo license.
            if ( ( demoLicense == null) || (demoLicense.equalsIgnoreCase( "none")))
               descriptionLabel.setText ( mf.getMessage( "LicenseEnvelopeUI.NoLicenseInstallDescription" ) );
            else    
                descriptionLabel.setText ( mf.getMessage( "LicenseEnvelopeUI.demoLicenseDescription" ) );                    
            descriptionLabel.repaint();
        }        
    }
    
    /**
    * When the user selects the back button, the context UI of every FCL license
    * is reset.
    */
    public boolean onBack() 
    {
        // get a list of licenses..it should just be one, but we deal with multiples if
        // we get them
        Vector aVector = licenseEnvelope.getLicenses ();
        
        // we have a vector to deal with
        if ( !( aVector == null || ( aVector.size () == 0 ) ) )
        {               
            // reset the context UI of each FCL license in the vector of licenses
            for ( int i = 0 ; i < aVector.size() ; i++ )
            {
                // We have a reference to a license
                ProductLicense aLicence =  (ProductLicense) aVector.elementAt( i );                                        
                // Only FCLLicense entries have a context UI to reset. Other license types are left
                // as they are.
                if ( aLicence instanceof FCLLicense )
                {                       
                    ((FCLLicense) aLicence ).resetContextUI ();
                }               
            } 
        }
        return true;
    }

    /**********************************************************************************************
    * Use the license Envelope to validate the files listed in the JList.
    * @return boolean indicating if successful or not.
    **********************************************************************************************/
    public boolean onNext()
    {
        /*************************************************************************************
        (1) The user may click on the "Install without licenses" checkbox to skip license stuff.

        (2) Otherwise, for each file in the LicListModel 
            ...get the filename.
            ...make a File with this file in the target path.
            ...parse this file and if it is valid... add it to the list of valid certs.

        (3) If none of the files were valid, issue a message and let the user decide
            whether to continue without licenses.
        *************************************************************************************/

        String demoLicensePath = null; 
        Object[] values = new Object[1]; 
        WizardFrame myFrame = Driver.getInstance().getDriverUI();
        Driver.getInstance().getResponseFile();                

        // Start a new list of license files
        licenseEnvelope.startingNewListOfFiles( );        
        
        // If the user checks "Install without licenses", we don't want to bother with 
        // validating any certs and we don't want to do anything with this panel
        // for that context.
        if ( skipLicensesCB.isSelected () )
        {
            // The demo path is read only when the skip box is checked. With no demo license,
            // licensing is switched off for the whole install by nulling the driver's envelope and
            // setting the static skipLicenses flag.
            demoLicensePath =  mf.getMessage( "NINotTranslatable.demoLicensePath" );
            if( ( demoLicensePath == null) || (demoLicensePath.equalsIgnoreCase( "none")))
            {
                // The user wants to proceed without licence        
                Driver.getInstance().licenseEnvelope = null;             
                LicenseEnvelope.skipLicenses = true;
                if (image != null)
    			    image.flush();
                return true;
            }
            // Else, we should use the demo license file.
        }
        
        // Count the license files to validate
        int temp = 0;
                
        // With a demo license, exactly one file is validated: the demo path as given. Listed files
        // are ignored in that case.
        if ( demoLicensePath != null )
           temp = 1;
        else
           temp = licListModel.size (); 
                    
        int numberOfEnvFiles = temp;
        // Take the string in the listModel and add the target path to the front of it and
        // send it off as a File to the parser.
        
        System.out.println( "num of envelope files to validate = "+temp );      
        
        if ( numberOfEnvFiles == 0 )
        {
           if ( licenseRequired )
           {
    		    MessageBox messBox = new MessageBox( 
    			    myFrame, 
    			    mf.getMessage( "LicenseEnvelopeUI.NoLicensesTitle" ), 
    			    mf.getMessage( "LicenseEnvelopeUI.NoLicensesText" ) );    
    		    messBox.dispose();
                return false;
            }
            MessageBox messBox = new MessageBox( 
                    myFrame, 
                    mf.getMessage( "LicenseEnvelopeUI.NoLicensesSelectedTitle" ), 
                    mf.getMessage( "LicenseEnvelopeUI.NoLicensesSelectedText" ), 
                    6, 1 );    
            int rc = messBox.display();
            messBox.dispose();
            // rc 4 keeps the user on this panel, and rc 3 proceeds with skipLicenses set. Any
            // other value falls through with no files to parse.
            if ((rc == 4))
                return false;
            if ((rc == 3))
            {
                LicenseEnvelope.skipLicenses = true;                                
                return true;
            }   
        }
        
        for ( int i = 0 ; i < numberOfEnvFiles ; i++ )
        {                        
            String fileName;
            
            if ( demoLicensePath != null )
                fileName = demoLicensePath;
            else
            {
                fileName = (String)licListModel.elementAt( i );
                // the files have been copied to the target path
                fileName = new String( niTargetPath + "\\" + fileName );
            }
            
            FileLocation licFileLoc = new FileLocation( fileName ); 
            System.out.println ("LicenseEnvelopeUI.onNext() : validating " + fileName );

            int retCode = licenseEnvelope.parseEnvelopeFile ( licFileLoc, myFrame);
            
            // The first envelope that fails to parse stops the Next step. Later files are not
            // parsed.
            if ( retCode != 0 )
                return false;
            
        }        
        // get a list of licenses
        Vector aVector = licenseEnvelope.getLicenses();
        
        // The licenses found across all parsed files are checked here. A required license with
        // none found blocks Next.
        if ( aVector == null || ( aVector.size () == 0 ) )
        {         
            if ( licenseRequired )
            {
    		    MessageBox messBox = new MessageBox( 
    			    myFrame, 
    			    mf.getMessage( "LicenseEnvelopeUI.NoLicensesTitle" ), 
    			    mf.getMessage( "LicenseEnvelopeUI.NoLicensesText" ) );  
    		    messBox.dispose();
    		    return false; 
            }
            MessageBox messBox = new MessageBox( 
                    myFrame, 
                    mf.getMessage( "LicenseEnvelopeUI.NoMatchingCertsInFileTitle" ), 
                    mf.getMessage( "LicenseEnvelopeUI.NoMatchingCertsInFileText" ), 
                    6, 1 );    
            int rc = messBox.display();
            messBox.dispose();
            if ((rc == 4))
                return false;
            if ((rc == 3))
            { 
                LicenseEnvelope.skipLicenses = true;                
                return true;
            }          
        
        }
        else
        {
            System.out.println( "num of licenses validated = "+aVector.size());
        }
        
        // iterate, calling checkForNeededCertificates() on each license found
        // in the vector of licenses return true if all certificates are readable
        for ( int i = 0 ; i < aVector.size() ; i++ )
        {
            // We have a reference to a license                    
            ProductLicense aLicence =  (ProductLicense) aVector.elementAt( i );
            // Every license must have readable certificates. One failure keeps the user on this
            // panel.
            boolean certReadable = aLicence.checkForNeededCertificates();
            if ( ! certReadable )
            {
                return false;
            }
        } 
    
        // Store the entered path in the static field so we can restore it later
        path = pathField.getText (); 
        
        // release the folder image
        if (image != null)
			image.flush ();
        return true;
   }

    public boolean qualify(Browsable browser, String name) 
    throws InstallException
    {
        boolean qualified = false;
        String type = browser.getType(name);
        
        
        System.out.println("qualifying name "+name+" TYPE "+type);
        // Type names are compared ignoring case. File names still need an all-lowercase or
        // all-uppercase .nlf extension.
        if (type.equalsIgnoreCase("File") ) 
        {	     
    	    if (name.endsWith(".nlf") || name.endsWith(".NLF"))	    	
    	        qualified = true;
        }
        // If we pass in a NETWARE URL, then we don't filter the results on the contents of this container
        else if ( ( browser.getPath() != null ) && 
                  ( browser.getPath().equalsIgnoreCase( "NetWare://Trees" )||
                    browser.getPath().equalsIgnoreCase( "NetWare://Servers" ) ) )
        {
            System.out.println("Qualifier DID match one of our types, NOT Filtering");
            qualified = true;
        }
        // Keep only the container types that can be browsed into
        else if ( ( type.equalsIgnoreCase("Organization") )
                      || (type.equalsIgnoreCase("Organizational Unit") )
                      || (type.equalsIgnoreCase("Volume") )
                      || (type.equalsIgnoreCase("Directory") )
                      || (type.equalsIgnoreCase("NameSpace") )
                      || (type.equalsIgnoreCase("NDS Directory") )
                      || (type.equalsIgnoreCase("Country") )
                      || (type.equalsIgnoreCase("Server") )
                      || (type.equalsIgnoreCase("fileSystem") ) )
        {	     
            System.out.println("Qualifier DID match one of our types, NOT Filtering");
            qualified = true;
        }
        else
            System.out.println("Qualifier did NOT match any of our types so it was filtered out");
        
        return qualified;           
    }        
    
    public void removeUpdate ( DocumentEvent e )
    {
        addButton.setEnabled( true );
    }                    

    /** 
    * Called when the user chooses an item in the List box
    * @param e the event that occurred
    */
    public void valueChanged( ListSelectionEvent e )
    {
        JList theList = (JList)e.getSource();
        // Selecting an entry disables Add until the path text changes, and enables Remove for the
        // selected entry.
        addButton.setEnabled( false );
        removeButton.setEnabled ( fileList.getSelectedIndex() >= 0 );        
        String theFileName = (String) fileList.getSelectedValue();             
        // The description is read from the copy in the target directory, since list entries hold
        // only file names.
        String completePath = new String ( niTargetPath + "\\" + theFileName );
        String productDescription = getQualifierDescription ( completePath );
        if ( productDescription != null )
            descriptionLabel.setText( productDescription );
         else
            descriptionLabel.setText( new String ( "" ) );
        descriptionLabel.repaint();
    }

    private static final String FOLDER_GIF_IMAGE = "open24.gif";

}
