package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/**
 * The product license agreement
 * <P>
 * This class allows for the installer to accept the license agreement. This
 * panel shows the license file located in the source. If languages are
 * listed in the message file, a drop list lets the user choose the license
 * for a language.
 */
public class ProductLicenseAgreement
	extends PropertyPanel
	implements ActionListener
{
    /** Driver instance */
	Driver driver;

	/** Message file object  */
	PropertiesMsgFile mf;
	
	/** The text of the license */
	StringBuffer strBuff;

	/** If set then don't accept the panel */
	boolean error = false;
	
	/**
	 * A first time flag
	 */
	boolean firstTab = true;
	 
	/** toolKit instance */
	ToolKit toolKit;

	/** the scroll bar increments */
	private static final int SCROLL_INCREMENT = 28;

	/** the multiLine label for the license */
	MultiLineLabel	l;

	/** the scrollpane */
	JScrollPane sp;

	/**
	 * The language choice box
	 */
	JComboBox dropList;

	/**
	 * If set then adding the language box
	 */
	boolean addLanguageBox = false;

	/**
	 * The filename of the license agreement file
	 */
	String licenseAgreementFileName;

	/**
	 * Passes nulls so the main constructor falls back to the toolkit defaults for the file name,
	 * help file and title.
	 */
	public ProductLicenseAgreement() {
		this( null, null, null );	
	}

	/**
	 * Main constructor
	 * @param	title, the title of the license agreement
	 * @param	filename the filename of the license
	 * @param	helpfile, the help file
	 */
	public ProductLicenseAgreement( String title, String filename, String helpfile )
	{
		// The title and help file given here are replaced by setHelpFile and setTitle below; only
		// the identifier "licAgree" is kept.
		super( "", "licAgree.html", "licAgree" );
		toolKit = new ToolKit();

		if( filename == null )
		{
			filename = toolKit.getLicenseAgreeFile();
		}
		
		if( helpfile == null )
		{
			helpfile = toolKit.getLicAgreeScreenHelp();
		}

		if( title == null )
		{
		    title = toolKit.getLicAgreeScreenTitle();
		}
	
		licenseAgreementFileName = filename;
		setHelpFile( helpfile );
		setTitle( title );
		
		driver = Driver.getInstance();
		mf = toolKit.getMsgFile();

		// init the drop list box
		dropList = new JComboBox();
		// the background of the dropped list
		dropList.setBackground(Color.white);
        dropList.setFont( toolKit.getFont() );

		// the localized list
		String languages = mf.getMessage( "ProductLicenseAgreement.Languages" );

		// add an item prompt
		JLabel promptLabel =
			new JLabel(
				mf.getMessage( "ProductLicenseAgreement.LanguagePrompt" ) );
		promptLabel.setFont( toolKit.getFont() );

		// if the entry exists in the file, then languages exist
		if( !languages.equals( "ProductLicenseAgreement.Languages" ) )
		{
			// Languages are listed separated by ";". The check above takes getMessage returning
			// its own key to mean the entry is absent.
			StringTokenizer st = new StringTokenizer( languages, ";" );

			while( st.hasMoreTokens() )
			{
				String language = new String( st.nextToken() );
				// Each language name is looked up again to get the folder holding that language's
				// license, which is then prefixed to the license file name.
				String langPropKey = mf.getMessage( "ProductLicenseAgreement." + language );

				// append the reference to the file name
				// build the filename it should be in
				String fileName =
					langPropKey + "/" + licenseAgreementFileName;

				// skip the language if its license file was not found
				String realFileName =
					driver.findLicenseFile( fileName );

				// findLicenseFile handing back its argument unchanged is taken to mean the file
				// was not found, so that language is left out of the list.
				if( realFileName.equals( fileName ) )
				{
					continue;
				}		
			
				// add the language to the drop down list box
				dropList.addItem( language );
			}

			// Set whenever the Languages entry exists, so the box is shown even if every language
			// was skipped and the list is empty.
			addLanguageBox = true;

			// Registered after the items are added, so the first item becoming selected does not
			// reload the license while the panel is still being built.
			dropList.addActionListener( this );
		}

		// open the license file
		String licenseFileName =
			driver.findLicenseFile( licenseAgreementFileName );
		strBuff = new StringBuffer();

		try {
			String sLine;
			int count;
			count=0;
			// The license shown first is the one without a language folder.
			FileLocation licenseFile = new FileLocation( licenseFileName );
		    InputStream is = licenseFile.getInputStream( "" );
		    BufferedReader br = new BufferedReader( new InputStreamReader( is ) );
			
			while((sLine = br.readLine()) != null){
				// Each line gets a "\n" so the label keeps the file's line breaks; the last line
				// also ends with one.
				strBuff.append( sLine + "\n" );   
			}

			br.close();

		}catch(Exception e){
			Driver.log.writeLogFile(this, 1, 4, 1,
				"Could not read the license file in ProductLicenseAgreement");
			Driver.log.writeLogFile(this, 1, 1, 1,
				mf.getMessage( "ProductLicenseAgreement.NoFile",
					new Object[] { licenseFileName } ) );
			// This is the only place error is set, so only a failure on the first license read
			// stops the panel from being registered.
			error = true;
		}
		
		
		// create the first panel widget
		l= new MultiLineLabel( strBuff.toString());
		// add the license label to a panel for scrolling
		JPanel scrollPanel = new JPanel();
		scrollPanel.setLayout( new BorderLayout() );
		scrollPanel.add( "Center", l );

		sp = new JScrollPane( scrollPanel );
		// Create a scrollable text region
		// set the border of the scroll pane
		scrollPanel.setBorder( new BevelBorder( BevelBorder.LOWERED ) );

		// set the unit increment
		sp.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
		sp.getHorizontalScrollBar().setUnitIncrement( SCROLL_INCREMENT );


		// FormLayout for scrolling text box
		if( addLanguageBox )
		{
			// The prompt ends 140 pixels from the right edge and the box starts 5 pixels after it,
			// ending 30 from the edge, so the box is 140 - 5 - 30 = 105 pixels wide.
			setLayout( new XmFormLayout( "Prompt.top=form.top,"
				+ "Prompt.left=form.left+30,Prompt.right=form.right-140,"
				+ "Box.top=form.top,Box.left=Prompt.right+5,Box.right=form.right-30,"
				+ "Text.top=Box.bottom+10,Text.left=form.left+30,Text.right=form.right-30,Text.bottom=form.bottom-20" ) );

			add( "Prompt", promptLabel );
			add( "Box", dropList );
			add( "Text", sp );
		}
		else
		{
			// Without languages, only the license text is laid out, with 30-pixel side margins and
			// 20 pixels below.
			setLayout( new XmFormLayout( "Text.top=form.top,"
				+ "Text.left=form.left+30,Text.right=form.right-30,"
				+ "Text.bottom=form.bottom-20" ) );

			add( "Text", sp );
		}

	}

	/**
	 * Selected an item from the list
	 */
	public void actionPerformed( ActionEvent evt )
	{
		// Only events from the language box reload the license.
		if( evt.getSource() != dropList )
			return;

		// get the selected item
		String language = (String) dropList.getSelectedItem();
		// Same folder lookup as in the constructor.
		String langPropKey = mf.getMessage( "ProductLicenseAgreement." + language );

		// build the localized filename
		String fileName =
			langPropKey + "/" + licenseAgreementFileName;

		String licenseFileName =
			driver.findLicenseFile( fileName );

		// A fresh buffer each time, so after a failed read the label shows only what was read
		// before the failure. Error is not set here, so a failed switch never blocks the panel.
		strBuff = new StringBuffer();

		try {
			String sLine;
			int count;
			count=0;
			FileLocation licenseFile = new FileLocation( licenseFileName );
			BufferedReader br = new BufferedReader(new InputStreamReader(licenseFile.getInputStream("")));
			
			while((sLine = br.readLine()) != null){
				strBuff.append( sLine + "\n" );   
			}

			br.close();

		}catch(Exception e){
			Driver.log.writeLogFile(this, 1, 4, 1,
				"Could not read the license file in ProductLicenseAgreement");
			Driver.log.writeLogFile(this, 1, 1, 1,
				mf.getMessage( "ProductLicenseAgreement.NoFile",
					new Object[] { licenseFileName } ) );
		}

		l.setText( strBuff.toString() );
	}

    public boolean okToRegisterPanel()
    {
	 	// The panel is registered only if the default license was read.
	 	return( !error );
    }
    
    /**
     * Let them go back to previous windows
     * @return true Allow the user to go to previous windows.
     */
    public boolean onBack()
    {
     	// onTop changed the Next button to Accept, so leaving backwards restores it.
     	ppm.setNextLabel( mf.getMessage( "FeButton.Next" ) );
     	return true;
    }

    /**
     * Restores the next button label and lets them go on.
     * @return true
     */
    public boolean onNext()
    {
		ppm.setNextLabel( mf.getMessage( "FeButton.Next" ) );
     	return true;
    }

    /**
     * Sets the next button label to accept.
     */
    public void onTop( boolean fromNext )
    {
    	// Shows Accept while this panel is on top; onBack and onNext put Next back.
    	ppm.setNextLabel( mf.getMessage( "FeButton.Accept" ) );  	
    }

}
