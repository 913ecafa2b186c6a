/*
 * Wizard page that collects the container for a new Application object. It offers a text field,
 * prefilled from a given SiteDistributionObject's location container, and a browse button that
 * opens a container picker limited to container classes. The controls are built on the first
 * activation with direction 0, and typing in the field or picking a container re-runs
 * updateButtonStates, which enables Next only for non-blank text. nextPage checks the text as a
 * container in the current object's tree and either stays on the page with an error box or
 * advances; getLocationContainer returns the trimmed text.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.DSBrowseUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.SharedRes;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
* Site Distribution Object Wizard
* A wizard page for Site Distribution Object creation and modification for getting location container.
*/
public class SiteLocationPage extends NWizardPage 
implements ActionListener, KeyListener
{
    //
    // Screen objects
    // 
    private JTextField containerTF;
    private JButton browseButton;

    /**
     * Guards layoutControls so the controls are created and added only once, however many times
     * the page is activated.
     */
    private boolean isFirstTimeShow;

    private Shell shell;
    private NSObject nsObj;
    /**
     * Location container of the SiteDistributionObject passed in, used to prefill the field; null
     * when no object was given, which leaves the field empty.
     */
    private String previousLocationContainerFDN;
    private Frame parentFrame;
    private NWizard wizard;


    /** 
     * Constructs a SiteLocationPage
     * @param shell the console shell
     * @param wizard the wizard owning this page
     * @param nsObj NSObject of current object
     * @param siteDistObj The SiteDistributionObject to built the pages from
     */
	public SiteLocationPage(Shell shell, NWizard wizard, NSObject nsObj, 
		SiteDistributionObject siteDistObj)
    {
		super(wizard);
	
		this.shell = shell;
		this.wizard = wizard;
		this.nsObj = nsObj;
		isFirstTimeShow = true;

        previousLocationContainerFDN = 
            (siteDistObj == null) ? null : siteDistObj.locationContainer;
	}


	public void help()
	{
		shell.launchHelp("novellzfssdo", "sdowizobjectdestination", wizard);
	}
	

	public int onActivate(int direction)
	{
		// Controls are built and Next is re-evaluated only when direction is 0; for any other
		// direction the page keeps what it already shows. Because containerTF is created in
		// layoutControls, nextPage, keyReleased and getLocationContainer depend on an activation
		// with direction 0 having happened first.
		if(direction == 0)
		{
			layoutControls();
			updateButtonStates();
		}
		return super.onActivate( direction );
	}
	

	/**
	* Set Up the screen objects for the pane.
	*/
	private void layoutControls()	
	{
        if ( !isFirstTimeShow )
        {
            return;
        }

        isFirstTimeShow = false;

		containerTF = new JTextField();
		
		if(previousLocationContainerFDN != null)
			containerTF.setText(previousLocationContainerFDN);

		JLabel lbContainer = new JLabel();

		Loc.setText(lbContainer,
			containerTF,
			SiteDistributionRes.getString(SiteDistributionRes.CONTAINER));

		// Preferred and minimum size are both fixed at 22 by 22 pixels, so GridBagLayout keeps the
		// icon-only button square beside the text field.
		browseButton = new JButton()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension( 22, 22 );
			}

			public Dimension getMinimumSize()
			{
				return new Dimension( 22, 22);
			}
		};

		browseButton.setIcon(uicommon.getImageIcon("context.gif") );

		// Create the panel
		setLayout(new GridBagLayout());

		// The grid has three columns. Row 0 holds the title across all three, row 1 the
		// description with the same span, and row 2 the label, text field and browse button, one
		// per column. Row 3 is an empty label that takes all remaining weight, so the rows above
		// stay packed at the top.
		GridBagConstraints constr = new GridBagConstraints();
		constr.gridx = 0;
		constr.gridy = 0;
		constr.gridwidth = 3;
		constr.gridheight = 1;
		constr.weightx = 1.0;
		constr.weighty = 0.0;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.anchor = GridBagConstraints.WEST;
		constr.insets = new Insets(0, 2, 10, 2);

        add(MiscellaneousUtil.getTitleLabel(SiteDistributionRes.getString(SiteDistributionRes.NEW_APP_OBJECT_DESTINATION)), constr);

  		 NTextArea description = new NTextArea(SiteDistributionRes.getString(
			 SiteDistributionRes.DESCRIPTION_NEW_APP_CONTAINER));

        description.setBackground( getBackground() );
        description.setEditable( false );
        description.setLineWrap( true );
        description.setWrapStyleWord( true );

        description.setFont( lbContainer.getFont() );

        constr.gridy++;       
		constr.insets = new Insets(0, 2, 5, 2);
		constr.anchor = GridBagConstraints.CENTER;
		add(description, constr);

		 constr.gridy++;
		 constr.gridwidth = 1;
		 constr.gridheight = 1;
		 constr.weightx = 0;
		 constr.weighty = 0;
		 constr.fill = GridBagConstraints.NONE;
		 constr.anchor = GridBagConstraints.WEST;
        constr.insets = new Insets(2, 2, 2, 2);
		add(lbContainer, constr);

		constr.gridx++;
		constr.gridwidth = 1;
		constr.gridheight = 1;
		constr.weightx = 1.0;
		constr.weighty = 0;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.anchor = GridBagConstraints.CENTER;
		add(containerTF, constr);

		constr.gridx++;
		constr.gridwidth = 1;
		constr.gridheight = 1;
		constr.weightx = 0;
		constr.weighty = 0;
		constr.fill = GridBagConstraints.NONE;
		constr.anchor = GridBagConstraints.CENTER;
		add(browseButton, constr);

		// Add an empty filler
		constr.gridx = 0;
		constr.gridy++;
		constr.gridwidth = GridBagConstraints.REMAINDER;
		constr.gridheight = GridBagConstraints.REMAINDER;
		constr.weightx = 1;
		constr.weighty = 1;
		constr.fill = GridBagConstraints.BOTH;
		constr.anchor = GridBagConstraints.CENTER;
		add(new JLabel(), constr);  // Takes up the remaining space

		browseButton.addActionListener(this);
		containerTF.addKeyListener(this);

		// Put focus on container TF
		containerTF.grabFocus();
	}


	/**
	 * validate location container name
	 * return index of the next page
	 */
	public int nextPage()
	{
		NDialog box;
		// The trimmed text is checked against the tree named by the root of the current object's
		// entry, and the error box shows the same trimmed text and tree name through SharedRes's
		// INVALID_CONTAINER pattern. Returning -1 keeps the wizard on this page with focus back in
		// the field; 0 lets it move on.
		String locationContainer = containerTF.getText().trim();
		String treeName = nsObj.getObjectEntry().getRoot().getName();

		if ( !DSBrowseUtil.isValidContainer(
            shell, treeName, locationContainer ) )
		{
			box = new NMsgBox( this,
			SharedRes.getString("ERROR"),
			SharedRes.getFormattedString(
					"INVALID_CONTAINER", 
					new String[]{
						containerTF.getText().trim(), 
						treeName
						}), 3 );

			box.show();

			containerTF.requestFocus();
            // Remain on this page
			return -1; 
		}


		// Go to the next page
		return 0; 
	}
	
    
	/**
	* Opens a container selector when the browse button is pressed
	*/
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == browseButton)
		{
			ObjectEntry[] selObjEntries;
			// The selector is restricted to these container classes. It starts from the current
			// object when that object is itself a container, and from its parent otherwise.
			String[] sysContainerFilter = new String[] {"Country", "Organization", "Locality", "Organizational Unit", "Top"};

			ObjectEntry entry = nsObj.getObjectEntry();
			if (!entry.getObjectType().isContainer())
			{
				entry = entry.getParent();
			}

			// The cast assumes the owning wizard is a CreateSiteDistributionObjectWizard; any
			// other wizard type throws ClassCastException here.
			if (parentFrame == null)
			{
				// Lets get the parent frame first
				parentFrame = ((CreateSiteDistributionObjectWizard)wizard).
					getParentFrame();
			}

			ObjectEntrySelector objTree = new ObjectEntrySelector(
				parentFrame, entry,
				"", sysContainerFilter);
			objTree.setSelectionMode(0);
			objTree.setRootSelectable(false);

			// Show ObjectEntrySelector and obtain the selected ObjectEntry
	        objTree.show();
			selObjEntries = objTree.getSelectedObjectEntries();

			// A cancelled or empty selection leaves the field and the Next state untouched.
			// Otherwise only the first selected entry is used, written as its unrooted name from
			// the NDS namespace.
			if(selObjEntries == null || selObjEntries.length == 0)
				return;
	
			NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
			String fdn = ns.getUnrootedName(selObjEntries[0]);
			containerTF.setText(fdn);
			updateButtonStates();
			containerTF.requestFocus();
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}


	public void keyPressed(KeyEvent e)
	{
	}

	/**
	* KeyListener callback method. The wizard next button
	* is clicked if the user hits the return key while the
	* wizard next button is enabled.
	*
	* @param e information about the key event
	*/
	public void keyReleased(KeyEvent e)
	{
		Object source = e.getSource();

		// Enter released anywhere but on the browse button acts as a click on Next, but only while
		// Next is enabled; consuming the event stops further handling of that key. Any other key
		// released in the field re-runs updateButtonStates, so Next follows the text as it is
		// typed.
		if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && browseButton.hasFocus() == false)
		{
			if(
			    ((CreateSiteDistributionObjectWizard)wizard).isNextButtonEnabled())
			{
			    ( 
			        (CreateSiteDistributionObjectWizard)wizard).nextButtonDoClick();
				e.consume();
			}			
		}
		else if (source == containerTF)
		{
			if (e.isAltDown())
			{
				System.out.println("--- alt is DOWN");
			}
			updateButtonStates();
		}
	}
	
	
	/**
	* Enable/Disable buttons based on the contents of the containerTF
	*/
	private void updateButtonStates()
	{
		// Next is enabled only when the text is non-empty after trimming, so a field holding just
		// spaces still disables it.
		if (containerTF.getText().trim().length() > 0)
		{
			wizard.setNextButton(true);
		}
		else
		{
			wizard.setNextButton(false);
		}
	}


	/**
	 * Returns location container name
 	 */
	public String getLocationContainer()
	{
		// Trimmed the same way as the text nextPage checks, so "  OU1.ORG  " comes back as
		// "OU1.ORG".
		return (containerTF.getText().trim());
	}	
}
