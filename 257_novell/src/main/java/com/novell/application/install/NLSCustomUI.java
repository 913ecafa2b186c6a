/*
 * Builds a settings panel that shows a license's serial number, requested unit count and
 * description, and lets the user edit the context the licenses go to. The constructor reads those
 * values from the license and its envelope and places every component in a GridBagLayout, row by
 * row. The Default button puts the license's context back into the text field. The browse button
 * opens a Browser that calls back into qualify, so only certain containers can be picked, and the
 * last element of the chosen path becomes the new context. saveSettings copies the field's text
 * back to the license.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NLSCustomUI extends PropertySheet implements ActionListener, FileQualifier
{
	private final static boolean debug = false;
	/**
	 * Used as the column count of the context TextField, so it sets the field's width rather than
	 * limiting its text.
	 */
	private final static int MAX_PATH_SIZE = 255;
	private final static String FOLDER_GIF_FILE = "open24.gif";
	private NLSLicense license     = null;
	private Label title;
	private JctButton browserButton;
	private Image image;
	private Label partNumberLabel;//Product part number of the product
	private Label partNumberText;
 	private Label unitsBeingInstalledLabel;//number of Licenses requested	
    private Label requestedUnitsText;//number of Licenses requested	
    private Label contextLabel;//shows the context of the product
    private String tempStr;   
    private TextField contextEdit;
    private Font font;
    private FeButton defaultButton;
    private JctGroupBox descriptionBox; //shows the description of the product	
    /**
     * Created when the field is initialised, so the constructor can add it straight into
     * descriptionBox.
     */
    private JctLabelArea descriptionLabel = new JctLabelArea();

    //used to access messages in the message file
    PropertiesMsgFile mf;

    //ctor
    public NLSCustomUI(NLSLicense license, String ProductName)
    {
		this.license = license;
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		
		//Set up the panel
		setLayout(layout);
		mf = FeDriver.getFeDriver().getMsgFile();
		font = Driver.getInstance().getFont();
		setFont(font);
		Object args[] = {ProductName};
		Label titleLabel = new Label(mf.getMessage("License.licenceInfo", "{0} license information", args), Label.LEFT);
		
		partNumberLabel = new Label(mf.getMessage("FCLCustomUI.serialNumber"));		
		partNumberLabel.setFont(font);
		String partNumber;
		// be sure null values of data cause no problems            
		if (this.license != null && this.license.licEnvFile != null && 
		    (partNumber = this.license.licEnvFile.getSerialNumber()) != null)
			partNumberText = new Label(partNumber);
		else
		{
			partNumberText = new Label(mf.getMessage("License.none"));
		}

		unitsBeingInstalledLabel = new Label(mf.getMessage("License.units", "Licensed Units Being Installed:"), Label.LEFT);
		// Shows 0 until the license has parsed a certificate, because getRequestedUnits returns 0
		// while it has none.
		tempStr = new String(String.valueOf(this.license.getRequestedUnits()));  
		requestedUnitsText = new Label(tempStr);
		
		//context editbox
		contextLabel = new Label(mf.getMessage("License.context", "Context:"), Label.LEFT);
		contextEdit = new TextField(MAX_PATH_SIZE);		
		contextEdit.setText(this.license.getContext());

		//Default Button
		defaultButton = new FeButton(mf.getMessage("FeButton.Default", "Default"));
		defaultButton.addActionListener(this);

		descriptionBox = new JctGroupBox(1, 
												   1, 
												   2,
												   1,
												   0, 
												   mf.getMessage("Column.Description", "Description"));
		
		// Uses a null layout so that the fixed bounds set on descriptionLabel take effect: a
		// 300x50 area placed 10 and 15 pixels inside the panel's insets.
		descriptionBox.setLayout(null);
		descriptionBox.add(descriptionLabel);
		descriptionBox.setSize(500,70);
		descriptionLabel.setBounds(getInsets().left+10,getInsets().top+15,300,50);		
		
		// The description comes from a static on LicenseEnvelope, so it is shared by every panel
		// built.
		if (LicenseEnvelope.getDescription() == null) {
   		   descriptionLabel.setText(mf.getMessage("License.description"));
		} else {
		   descriptionLabel.setText(LicenseEnvelope.getDescription());
		}
   		
		
		ZipImage image_loader = new ZipImage();
		image = image_loader.getImage(FOLDER_GIF_FILE);
		Dimension size = new Dimension(38, 28);
		// Shows only the folder image, at 38x28, with no text.
		browserButton = new JctButton("", image, size, null, 1);
		browserButton.addActionListener(this);

		//add components to layout
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.weighty = 1.0; 
		gc.weightx = .5;//define another weight if other objects follow the text box					
     	gc.insets = new Insets(5,10,0,10);
		layout.setConstraints(titleLabel, gc);
		add(titleLabel);       

		//PRODUCT

		gc.insets = new Insets(0,10,0,0);
		// A width of 10 for the label, then REMAINDER for the value, puts the label and its value
		// on one row.
		gc.gridwidth = 10;
		layout.setConstraints(partNumberLabel, gc);
		add(partNumberLabel);

		gc.insets = new Insets(0,0,0,10);
		gc.gridx = GridBagConstraints.RELATIVE;
		gc.gridwidth = GridBagConstraints.REMAINDER;            
		layout.setConstraints(partNumberText, gc);
		add(partNumberText);

		//**Licenses**
		gc.insets = new Insets(0,10,0,0);
		gc.gridwidth = 10;
		layout.setConstraints(unitsBeingInstalledLabel, gc);
		add(unitsBeingInstalledLabel);

		gc.insets = new Insets(0,0,0,10);
		gc.gridwidth = GridBagConstraints.REMAINDER;            
		layout.setConstraints(requestedUnitsText, gc);
		add(requestedUnitsText);	
           
		//**Description**
		gc.insets = new Insets(0,10,0,10);		
                    
		// gridwidth is still REMAINDER from the units row, so the description box, the context
		// label and the context field each fill a row of their own.
		layout.setConstraints(descriptionBox, gc);
		add(descriptionBox);	

		//**Context**
		layout.setConstraints(contextLabel, gc);
		add(contextLabel);

		layout.setConstraints(contextEdit, gc);
		add(contextEdit);	

		//**BROWSERBUTTON**
		gc.anchor = GridBagConstraints.NORTHEAST;
		gc.weightx = 0.0;
		gc.gridwidth = 1;
     	gc.insets = new Insets(0,10,0,10);
		layout.setConstraints(defaultButton, gc);
		add(defaultButton);
		
		gc.insets = new Insets(0,0,0,10);
		layout.setConstraints(browserButton, gc);
		add(browserButton);

    } // end ctor
    
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == browserButton)
        {
            clickedBrowseButton();
        }
        else
		if (source == defaultButton)
        {
        	clickedDefaultButton();
        }	
    } // end actionPerformed()
	/**
	 * Throws away any edit and shows the license context again, which is the value validate or
	 * setContext stored last.
	 */
	private void clickedDefaultButton() {
		contextEdit.setText(license.getContext());
		
	}

	//when browse button is clicked
	private void clickedBrowseButton()
	{
		Frame frame = FeDriver.getFeDriver().getDriverUI();
		// Falls back to a new, unshown Frame as the owner of the login prompt and browser dialogs.
		if (frame == null)
			frame = new Frame();
		LoginPrompter loginPrompter = new LoginPrompter(frame);
		String currContext = contextEdit.getText();
		// An empty field starts browsing at the network root name, which is the only name qualify
		// accepts when the path is null.
		if (currContext == null || currContext.equals(""))
			currContext = new String("Novell Network");
		FileLocation location = new FileLocation(currContext, loginPrompter, null, this);
		Browser browser = new Browser(location, frame, mf.getMessage("NLSCustomUI.BrowserTitle"));
		browser.browse();
		String path = location.getImplPath();
		// the context is the last element of the selected path
		String context = path.substring(path.lastIndexOf("/") + 1);
		if ( context != null && !context.equals("") )
			contextEdit.setText(context);
	}

	/**
	 * Non-empty text becomes the license context; empty text leaves the stored context as it is.
	 * Always returns true.
	 */
	public boolean saveSettings()
	{
	    String contextname = null;
	    contextname = contextEdit.getText();
	    if ((contextname != null) && (contextname.compareTo("") != 0)) 
	    	license.setContext(contextname); 
	    else  
	    	license.setContext(license.getContext());	
		return true;
	}
	
    
    /**
     * @see com.novell.application.install.FileQualifier#qualify(com.novell.application.install.Browsable, java.lang.String)
     */
    public boolean qualify(Browsable container, String name) throws InstallException
    {
        //only the network root, the NetWare trees and NDS trees,
        //organizations and organizational units qualify
        boolean ok = false;
        // A null path means the candidate sits at the top level. There, only the network root name
        // qualifies, compared ignoring case.
        String path = container.getPath();
        String containerType = container.getType(name);
        if (path == null)
        {
            if (name.equalsIgnoreCase("Novell Network"))
            {
                ok = true;
            }
        }
        else
        if (path.equalsIgnoreCase("NetWare://Trees"))
        {
            ok = true;
        }
        else
        if (path.startsWith("NetWare") || path.startsWith("netware"))
        {
            if (containerType.equalsIgnoreCase("Organization") ||
                containerType.equalsIgnoreCase("Organizational Unit") ||
                containerType.equalsIgnoreCase("Tree"))
            {
                ok = true;
            }
        }
        return ok;
    }
    /**
     * @see com.novell.application.install.FileQualifier#getQualifierDescription(String)
     */
    public String getQualifierDescription(String type)
    {
    	// Returns null for every type.
    	return null;
    }
}
