package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
* NLSCustomUI.java
* A confirmation/information panel for the license being installed.
* It lets the user know the license count and context being installed
* and allows the user to browse for an existing context.
*/

public class NLSCustomUI extends PropertyPanel implements ActionListener, Qualifier
{
	/**
	 * The title pattern uses {0}, filled from args[0] with productLongName; args[1] is left null.
	 */
	private static final boolean debug = false;

	//The title label, which reads for instance,
	//"Novell Filr license information"
	private JLabel title;

	//The browser to select a context
	private JButton browserButton;

	//Gif image to put on browserButton

	private Image image;

	//Label for license part number
	private JLabel partNumberLabel;

	//Response label for license part number
	private JLabel partNumberText;

	//The label which reads, "Licensed units being installed"
	private JLabel unitsBeingInstalledLabel;

	//Response label for number of units being installed.
	private JLabel requestedUnitsText;

	//The label which reads, "Context"
	private JLabel contextLabel;

	//Text of the number of requested units
	private String tempStr;

	//The text entry field allowing the user to enter a context
	//to install.
	private JTextField contextEdit;

	//Takes user back to default context
	private FeButton defaultButton;

	//The container for the description string
	private DescriptionPanel descriptionBox;

	//The string which contains the descripion content
	private MultiLineLabel descriptionLabel;

	//The NLS License class we updated and reset here
	private NLSLicense license;

	//Used at runtime to set all labels to the users language
	PropertiesMsgFile mf;

	/**
	* Populate all the flavors of the labels, headers, etc, with text
	* from the .properites file and build the UI
	*/
	public NLSCustomUI( NLSLicense license,
						String productLongName,
						String panelIdentifier,
						String panelTitle,
						String helpText )
	{
		super(panelIdentifier, panelTitle, helpText );

		descriptionLabel = new MultiLineLabel( );

		this.license = license;

		GridBagLayout gbl = new GridBagLayout( );
		GridBagConstraints gbc = new GridBagConstraints( );
		setLayout( gbl );

		mf = Driver.getInstance( ).getMsgFile( );

		Object[] args = new Object[2];
		args[0] = productLongName;

		title = new JLabel( mf.getMessage("License.licenceInfo",
			"{0} license information", args ), JLabel.CENTER);

		title.setFont(font);

		partNumberLabel = new JLabel( mf.getMessage("FCLCustomUI.serialNumber") );

		partNumberLabel.setFont(font);

		String partNumber = null;

		// The serial number is shown only when both the license and its envelope file exist;
		// otherwise the "License.none" text is shown.
		if ((this.license != null) && (this.license.licEnvFile != null))
		{
			partNumber = this.license.licEnvFile.getSerialNumber( );
		}
		if (partNumber != null)
		{
			partNumberText = new JLabel(partNumber);
		}
		else
		{
			partNumberText = new JLabel(mf.getMessage("License.none"));
		}
		partNumberText.setFont(font);

		unitsBeingInstalledLabel = new JLabel(mf.getMessage("License.units",
													"Licensed Units Being Installed:"),JLabel.CENTER);
		unitsBeingInstalledLabel.setFont(font);

		// The requested unit count is read once here, so later changes to the license are not
		// shown in this label.
		tempStr = new String( String.valueOf( this.license.getRequestedUnits( ) ) );

		requestedUnitsText = new JLabel( tempStr );

		requestedUnitsText.setFont(font);

		contextLabel = new JLabel(mf.getMessage("License.context", "Context:"),JLabel.CENTER);

		contextLabel.setFont(font);

		// MAX_PATH_SIZE sets the field's width in columns; JTextField does not limit how many
		// characters can be typed.
		contextEdit = new JTextField(MAX_PATH_SIZE);

		// clickedDefaultButton restores this same value.
		contextEdit.setText(this.license.getContext());

		contextEdit.setFont(font);

		defaultButton= new FeButton(mf.getMessage("FeButton.Default",
																		"Default"));

		//Listens to events for the defaultButton
		defaultButton.addActionListener(this);

		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description",
																				"Description" ));

		descriptionBox.setLayout( new BorderLayout( ) );

		descriptionBox.add( descriptionLabel, BorderLayout.CENTER );

		descriptionBox.setSize( 500, 70 );

		descriptionLabel.setBounds(getInsets( ).left + 10, getInsets( ).top + 15, 300, 50);


		//Populate the descriptionLabel if the file descriptor LicenceEnvelope
		//has a description.
		if( LicenseEnvelope.getDescription( ) == null )
		{
			// Fallback text when the envelope has no description of its own.
			descriptionLabel.setText(mf.getMessage("License.description"));
		}
		else
		{
			descriptionLabel.setText(LicenseEnvelope.getDescription( ));
		}

		descriptionLabel.setFont(font);

		//Load the folder image for the browse button.
		ZipImage  zipImage = new ZipImage( );

		// The folder icon is loaded from FOLDER_GIF_FILE through ZipImage and is the browse
		// button's only face.
		image = zipImage.getImage( FOLDER_GIF_FILE );

		browserButton = new JButton( new ImageIcon( image ) );

		//Listens to events for the browse button
		browserButton.addActionListener(this);

		// One GridBagConstraints object is reused for every component, so each setting carries
		// over until changed, and the order of the assignments below decides the layout. REMAINDER
		// ends the row, so the title sits alone on the first row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		gbc.anchor = GridBagConstraints.NORTHWEST;

		gbc.weighty = 1;

		gbc.weightx = .5;

		//Attaches the title itself to the screen.
		gbc.insets = new Insets(5, 10, 0, 10);

		gbl.setConstraints(title, gbc);

		add(title);

		//Attaches the partnumber label to the panel
		gbc.insets = new Insets(0, 10, 0, 0);

		// A width of 10 followed by a REMAINDER item puts label and value on the same row.
		gbc.gridwidth = 10;

		gbl.setConstraints( partNumberLabel, gbc );

		add( partNumberLabel );

		//Attaches the partnumber text response to the panel
		gbc.insets = new Insets(0, 0, 0, 10);

		// RELATIVE stays in force for every later component, placing each one right after the
		// previous one.
		gbc.gridx = GridBagConstraints.RELATIVE;

		gbc.gridwidth = GridBagConstraints.REMAINDER;

		gbl.setConstraints( partNumberText, gbc );

		add(partNumberText);

		//Attaches the Unit Being Installed label to the panel
		gbc.insets = new Insets(0, 10, 0, 0);

		gbc.gridwidth = 10;

		gbl.setConstraints(unitsBeingInstalledLabel, gbc);

		add(unitsBeingInstalledLabel);


		//Attaches the Number of Units being Installed string to the panel
		gbc.insets = new Insets(0, 0, 0, 10);

		gbc.gridwidth = GridBagConstraints.REMAINDER;

		gbl.setConstraints( requestedUnitsText, gbc );

		add( requestedUnitsText );

		//Attaches the Description Box, whose content comes from the
		//file descriptor (LicenseEnvelope) when it has a description
		gbc.insets = new Insets(0, 10, 0, 10);

		// The width is still REMAINDER from above, so the description box, context label and
		// context field each take a full row.
		gbl.setConstraints(descriptionBox, gbc);

		add( descriptionBox );

		//Attaches the Context Label to the section
		gbl.setConstraints( contextLabel, gbc );

		add( contextLabel );

		//Attaches the Context Text Box to the section
		gbl.setConstraints( contextEdit, gbc );

		add( contextEdit );

		// From here on, width 1 and zero x weight keep the Default and Browse buttons together at
		// the right of the last row.
		gbc.anchor = GridBagConstraints.NORTHEAST;

		gbc.weightx = 0;

		gbc.gridwidth = 1;

		//Attaches the Default Button for Context to reset it to default
		gbc.insets = new Insets(0, 10, 0, 10);

		gbl.setConstraints( defaultButton, gbc );

		add( defaultButton );

		//Attaches the Browse Button for selecting a context
		gbc.insets = new Insets(0, 0, 0, 10);

		gbl.setConstraints( browserButton, gbc );

		add( browserButton );

	}
	/**
	* This is the section where we listen for events from the browse and
	* default buttons and handle them.
	*/
	public void actionPerformed( ActionEvent ae)
	{
		Object obj = ae.getSource( );

		//It's the browse button
		if(obj == browserButton )
		{
			clickedBrowseButton( );
		}
		else if(obj == defaultButton )
		{
			clickedDefaultButton();
		}
	}
	/**
	* We fire this when the browserButton object is clicked upon.
	*/
	private void clickedBrowseButton( )
	{
		// Browse button clicked
		JFrame parentWindow = Driver.getInstance( ).getDriverUI( );
		// Before the driver window exists, a new JFrame serves as the parent of the login prompt
		// and the browser.
		if( parentWindow == null )
		{
			parentWindow = new JFrame( );
		}
		LoginPrompter auth = new LoginPrompter( parentWindow );

		// Handle the case where the user has not yet entered/selected
		// a context by passing "Novell Network" to the FileLocation
		// constructor. We then put up a tree view with only one root
		// node in it which is the Novell Network, rather than leaving
		// the tree view blank.

		String selPath = contextEdit.getText( );
		if( selPath == null  || selPath.equals( "" ) )
		{
			selPath = new String( "Novell Network" );
		}

		FileLocation fl = new FileLocation( selPath, auth, null, this );

		Browser browser = new Browser(fl, parentWindow, mf.getMessage("NLSCustomUI.BrowserTitle") );

		browser.browse( );

		// The selection is read back from fl after browse returns.
		String path = fl.getImplPath( );

		// pick off the last element and display it in the context field
		int index = path.lastIndexOf( "/" );

		// Keeps only the text after the last "/", e.g. "a/b/c" gives "c". With no "/", lastIndexOf
		// returns -1 and the whole path is kept.
		path = path.substring( index + 1 );

		// An empty result leaves the field's current text unchanged.
		if( path != null  &&  !path.equals( "" ) )

		{
			contextEdit.setText( path );
		}
	}

	/**
	* We fire this if the defaultButton object is clicked upon.
	*/
	private void clickedDefaultButton( )
	{
		// user hit the default button

		contextEdit.setText( license.getContext( ) );
	}

	/**
	* getQualifierDescription
	* This is a Qualifier method that returns some text which will be
	* applied to the second status area at the bottom of the dialog. Since
	* this page doesn't use the second status panel, the method returns a
	* null value.
	*
	* @return   null
	*/
	public String getQualifierDescription( String implPath )
	{
		return null;
	}

	/**
	* onNext
	* The Context string is posted so that login can be done in the context
	* the user has selected.
	*
	* @return   true to allow the browser to continue
	*/
	public boolean onNext()
	{
		String newContext = null;

		// A non-empty field replaces the license context; an empty one leaves the context as it
		// was.
		newContext = contextEdit.getText( );

		// Now see if they've put anything other than the default
		// context in the context field.

		if( newContext != null  &&  newContext.compareTo( "" ) != 0 )
		{
			license.setContext( newContext );
		}
		else
		{
			license.setContext( license.getContext( ) );
		}

		// Always true, so this panel never blocks moving on.
		return true;
	}

	public boolean qualify( Browsable b,
							String name) throws InstallException
	{
		String location = b.getPath( );
		String fileType = b.getType( name );

		// A null location means the top of the tree, where only the root node counts.
		if (location == null)
		{
			if (name.equalsIgnoreCase("Novell Network"))
			{
				return true;
			}
			return false;
		}
		if (location.equalsIgnoreCase("NetWare://Trees"))
		{
			// user could select NetWare Tree
			return true;
		}
		// Only the two spellings "NetWare" and "netware" match the prefix, while the type names
		// are compared without regard to case.
		if ((location.startsWith("NetWare") || (location.startsWith("netware"))) &&
			(fileType.equalsIgnoreCase("Organization") ||

			fileType.equalsIgnoreCase("Organizational Unit") ||

			fileType.equalsIgnoreCase("Tree") ) )

		{
		// user could select organization or organizational unit
		// or Tree object
			return true;
		}
		return false;
	}

	/** Max length of the context field */

	private static final int MAX_PATH_SIZE = 255;
	private static final String FOLDER_GIF_FILE = "open24.gif";
}
