package com.novell.application.install.consoleone.reporting;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/*
 * This class represents the custom ui for the License Agreement screen.
 */
public class LicenseAgreementUI extends PropertyPanel
{
	// The increment for scrolling.
	static final int SCROLL_INCREMENT = 28;
	
    /**
     * Constructor - sets up the UI for this screen.
     */
    public LicenseAgreementUI (ReportingInstall productNode, String title, String subTitle, String imagePath)
    {
    	super (title, "",  "WAS_LicenseAgreementUI");
    	
		this.productNode = productNode; 
		this.wasMsgFile = new PropertiesMsgFile (new InstallLocale (),
			                             				"ReportingMsg");
		this.strBuffer = new StringBuffer ();

		// Setup the background image.
    	setPanelImage (imagePath);

    	// Use the XmFormLayout to do the layout of components.
		setLayout (new XmFormLayout (wasMsgFile.getMessage (
			                          "Custom.LayoutConstraints")));

		// The file name comes from the message key Custom.LicenseFile and is resolved by the
		// driver.
		String licensePath = Driver.getInstance ().findLicenseFile (
											wasMsgFile.getMessage (
												"Custom.LicenseFile"));
		
		// Read in the Copyright License Agreement
		try
		{
			int cnt = 0;
			// Any read error is swallowed, so a missing or unreadable file shows an empty or
			// partial agreement.
			FileInputStream fis = new FileInputStream (licensePath);
			BufferedReader br = new BufferedReader (new InputStreamReader (fis));
	
			String strLine = null;
			while ((strLine = br.readLine()) != null) 
			{
						// Each line gets a trailing "\n", so the label keeps the file's line
						// breaks.
						strBuffer.append (strLine + "\n");
			}
	
			br.close ();
		}
		catch (Exception e)
		{
		}

		// Setup the copyright license agreement label.
		licenseText = new MultiLineLabel (strBuffer.toString ());
		licenseText.setBackground (Color.white);

		scrollPane = new JScrollPane (licenseText);
		scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// Each arrow click scrolls 28 pixels.
		scrollPane.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		innerPanel = new JPanel ();
		innerPanel.setBackground (Color.lightGray);
		innerPanel.setLayout (new XmFormLayout (wasMsgFile.getMessage (
			                          "Custom.InnerPanelLayoutConstraints")));
		innerPanel.add ("ScrollPane", scrollPane);

		// Setup the buttons for accepting agreement.
		buttonGroup = new ButtonGroup ();

		acceptButton = new JRadioButton ();
		acceptButton.setName ("AGREE");
		acceptButton.setFont(font);
		acceptButton.setText (wasMsgFile.getMessage (
			                          "Custom.AcceptButtonText"));
		// Both buttons share one group, so exactly one of them stays selected.
		buttonGroup.add (acceptButton);

		doNotAcceptButton = new JRadioButton ();
		doNotAcceptButton.setName ("DO_NOT_AGREE");
		doNotAcceptButton.setFont(font);
		doNotAcceptButton.setText (wasMsgFile.getMessage (
			                          "Custom.DoNotAcceptButtonText"));
			
		buttonGroup.add (doNotAcceptButton);
		// Declining is the default, so the user has to choose Accept on purpose.
		doNotAcceptButton.setSelected (true);
		
		// Now add all of the key components to the screen.
		add ("InnerPanel", innerPanel);
		add ("AcceptButton", acceptButton);
		add ("DoNotAcceptButton", doNotAcceptButton);
    }

    /**
     * On Next
     * 
     * Records in the product node whether the agreement was accepted.
     *
     * @return  boolean indicating a successful processing
     */
    public boolean onNext()
    {
		// Copies the radio choice into the product node. ReportingInstall.postShowPanels later
		// turns it into select or unSelect.
		if (acceptButton.isSelected ())
			productNode.setSelected (true);
		else
			productNode.setSelected (false);

		// Always true, so declining does not block moving forward. It only leaves the product
		// unselected.
		return true;
    }
    
	/**
	 * Called when a panel is going to be visible.
	 *
	 * @param forward direction of travel
	 */
	public void onTop(boolean forward)
	{
		// Clears acceptance every time the panel is shown. The product is selected again only if
		// onNext runs with Accept chosen, and the radio buttons keep their state.
		if (productNode.getSelected ())
			productNode.setSelected (false);
	}
	
    /**
     * Private Members 
     */

    // Install Object information for which this UI is associated.
    private ReportingInstall productNode;

    // Allows for access of localized text from a message file.
    private PropertiesMsgFile wasMsgFile;
    
	// Holds the text of the License Agreement
    private StringBuffer strBuffer;

    // Used to display the multi-line License Agreement
    private MultiLineLabel licenseText;
    
    // Displays the license text inside of a scroll area.
    private JScrollPane scrollPane;

    // Used for setting the background color of scroll pane.
    private JPanel innerPanel;

    // Used for managing the radio buttons.
    private ButtonGroup buttonGroup;

    // User can accept the license agreement by selecting this button.
    private JRadioButton acceptButton;

    // User can opt not to accept specified license agreement.
    private JRadioButton doNotAcceptButton;
}
