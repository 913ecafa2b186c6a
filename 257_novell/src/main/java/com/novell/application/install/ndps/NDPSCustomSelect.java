package com.novell.application.install.ndps;

import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.MessageBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.shafir.jct.JctGroupBox;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Property sheet for choosing between using existing brokers and creating a new broker, plus the
 * copy options. initUI must run before saveSettings, because saveSettings reads ndpsInfoRef and
 * ndpsInstProductRef.
 */
public class NDPSCustomSelect extends PropertySheet implements ItemListener {

	Checkbox dontCreateBrkrBox;
	Label brokerListLabel;
	List brokerList;
	
	Checkbox createBrkrBox;
	TextField brokerNameTextField;
	Button browseButton;
	Checkbox enableSrsCheckbox;
	Checkbox enableEnsCheckbox;
	Checkbox enableRmsCheckbox;

	Checkbox copySystemCheckbox;
	Checkbox copyPublicCheckbox;
	Checkbox copyResdirCheckbox;

	CheckboxGroup cbg;
	

	NDPSInstallInfo ndpsInfoRef;
	
	PropertiesMsgFile mf;
    String ndpsMsgFile = new String("ndps");
    
	// Reference to the NDPSInstallProduct, used to select the resource files
	NDPSInstallProduct ndpsInstProductRef;
		
	public NDPSCustomSelect() {
		
		GridBagLayout mainPanelLayout	= new GridBagLayout();
		GridBagConstraints mpc			= new GridBagConstraints();

		GridBagLayout listGbl			= new GridBagLayout();
		GridBagConstraints listGbc		= new GridBagConstraints();

		GridBagLayout brkrGbl			= new GridBagLayout();
		GridBagConstraints brkrGbc		= new GridBagConstraints();

		GridBagLayout copyOptionsGbl		= new GridBagLayout();
		GridBagConstraints copyOptionsGbc	= new GridBagConstraints();

		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndpsMsgFile, null);		
		
		////////////////////////////////////
		// List of Available Brokers 					
		////////////////////////////////////
		// Create a panel and put the 
		// checkboxes in it
		    Container brokerPanel = new Panel();
		    // Both radio buttons share this group, so exactly one of "don't create" and "create"
		    // can be on. itemStateChanged relies on that.
		    cbg = new CheckboxGroup();        

		    dontCreateBrkrBox = new Checkbox(mf.getMessage("NDPSInstall.DontCreateBroker"), cbg, false);
		    dontCreateBrkrBox.addItemListener(this);
		    dontCreateBrkrBox.setName("Don't Create New Broker Radio Button");
		    brokerListLabel = new Label(mf.getMessage("NDPSInstall.ListOfAvailBrokers"));
		    
		    // Shows four rows and allows multiple selection.
		    brokerList = new List(4, true);
		    brokerList.setName("List of Available Brokers");

		    // Set up layout
		    brokerPanel.setLayout(listGbl);

		    // Constraints for the brokerPanel
		    listGbc.fill = GridBagConstraints.BOTH;
		    listGbc.gridwidth = GridBagConstraints.REMAINDER;
		    listGbc.anchor = GridBagConstraints.NORTHWEST;
		    listGbc.weightx = 1;
			
		    listGbl.setConstraints(dontCreateBrkrBox, listGbc);
			// GridBagLayout stores a copy of the constraints at setConstraints, so changing the
			// insets here indents only the label and the list, not the radio button above.
			listGbc.insets = new Insets(0, 20, 0, 0);
			listGbl.setConstraints(brokerListLabel, listGbc);
		    listGbl.setConstraints(brokerList, listGbc);
	
		    // Add the Checkboxes to the Panel
		    brokerPanel.add(dontCreateBrkrBox);
		    brokerPanel.add(brokerListLabel);
		    brokerPanel.add(brokerList);
		
		////////////////////////////////////
		// Broker Options
		////////////////////////////////////
		// Create a panel and put the 
		// checkboxes in it
	    Container optionsPanel = new Panel();

	    createBrkrBox = new Checkbox(mf.getMessage("NDPSInstall.CreateNewBroker"), cbg, false);
	    createBrkrBox.addItemListener(this);
	    createBrkrBox.setName("Create New Broker Radio Button");
	    // The "empty" placeholder is replaced by newBrokerName in initUI.
	    brokerNameTextField = new TextField("empty");
	    brokerNameTextField.setName("Create New Broker Text Entry Field");
	    enableSrsCheckbox = new Checkbox(mf.getMessage("NDPSInstall.EnableSRS"));
	    enableSrsCheckbox.setName("Enable Service Registry Service Checkbox");
	      
	    enableEnsCheckbox = new Checkbox(mf.getMessage("NDPSInstall.EnableENS"));
	    enableEnsCheckbox.setName("Enable Event Notification Service Checkbox");
	    
	    enableRmsCheckbox = new Checkbox(mf.getMessage("NDPSInstall.EnableRMS"));
	    enableRmsCheckbox.addItemListener(this);
	    enableRmsCheckbox.setName("Enable Resource Management Service Checkbox");
	    
	
	    // Set up layout
	    optionsPanel.setLayout(brkrGbl);
	
	    // Constraints for the optionsPanel
	    brkrGbc.fill = GridBagConstraints.BOTH;
	    brkrGbc.gridwidth = GridBagConstraints.REMAINDER;
	
	    brkrGbl.setConstraints(createBrkrBox, brkrGbc);
		// Same copy rule: the radio button stays flush left and everything after it is indented by
		// 20.
		brkrGbc.insets = new Insets(0, 20, 0, 0);
	    brkrGbl.setConstraints(brokerNameTextField, brkrGbc);
	    
	    // The SRS checkbox alone gets 5 pixels of space above it. The insets are reset for the
	    // checkboxes that follow.
	    brkrGbc.insets = new Insets(5, 20, 0, 0);
	    brkrGbl.setConstraints(enableSrsCheckbox, brkrGbc);
	    
	    brkrGbc.insets = new Insets(0, 20, 0, 0);
	    brkrGbl.setConstraints(enableEnsCheckbox, brkrGbc);
	    
	    brkrGbl.setConstraints(enableRmsCheckbox, brkrGbc);
	
	    // Add the Checkboxes to the Panel
	    optionsPanel.add(createBrkrBox);
	    optionsPanel.add(brokerNameTextField);
	    optionsPanel.add(enableSrsCheckbox);
	    optionsPanel.add(enableEnsCheckbox);
	    optionsPanel.add(enableRmsCheckbox);
		
		////////////////////////////////////
		// Copy Options
		////////////////////////////////////
	    // Create a panel and put the 
		// checkboxes in it
	    Container copyOptions = new JctGroupBox(1, 1, 2, 1, 0, mf.getMessage("NDPSInstall.CopyOptions"));

	    // The system and public checkboxes are never added to the panel. initUI forces both on and
	    // nothing turns them off, so saveSettings always stores copySystem and copyPublic as true.
	    copySystemCheckbox = new Checkbox(mf.getMessage("NDPSInstall.CopySystemFiles"));
	    copySystemCheckbox.setName("Copy System Files Checkbox");
	      
	    copyPublicCheckbox = new Checkbox(mf.getMessage("NDPSInstall.CopyPublicFiles"));
	    copyPublicCheckbox.setName("Copy Public Files Checkbox");
	    
	    copyResdirCheckbox = new Checkbox(mf.getMessage("NDPSInstall.CopyResourceFiles"));
	    copyResdirCheckbox.setName("Copy Resource Files Checkbox");
	    
	    // Set up layout
	    copyOptions.setLayout(copyOptionsGbl);
	
	    // Constraints for the copy options
	    copyOptionsGbc.fill = GridBagConstraints.BOTH;
	    copyOptionsGbc.gridwidth = GridBagConstraints.REMAINDER;
	    
	    copyOptionsGbl.setConstraints(copySystemCheckbox, copyOptionsGbc);
	    copyOptionsGbl.setConstraints(copyPublicCheckbox, copyOptionsGbc);
	    copyOptionsGbl.setConstraints(copyResdirCheckbox, copyOptionsGbc);
	    
	    // Only the resource files checkbox is shown
	    copyOptions.add(copyResdirCheckbox);
	    
	    ////////////////////////////////////
		// Main Panel
		////////////////////////////////////		    
	    // Set up the instance of GridBagLayout
		this.setLayout(mainPanelLayout);

		// Constraints for the panels of this property sheet
		mpc.fill = GridBagConstraints.BOTH;
		mpc.gridwidth = GridBagConstraints.REMAINDER;
		mpc.weightx = 1;
		mpc.insets = new Insets(0, 20, 0, 20);
		mainPanelLayout.setConstraints(brokerPanel, mpc);
	    
	    // RELATIVE places the options panel and the copy options on the same row. copyOptions then
	    // uses REMAINDER to end that row.
	    mpc.gridwidth = GridBagConstraints.RELATIVE;
	    mpc.fill = GridBagConstraints.BOTH;
	    mpc.weightx = 0;
	    mpc.insets = new Insets(10, 20, 0, 20);
	    mainPanelLayout.setConstraints(optionsPanel, mpc);
	    
	    mpc.gridwidth = GridBagConstraints.REMAINDER;
	    mpc.fill = GridBagConstraints.BOTH;
	    mainPanelLayout.setConstraints(copyOptions, mpc);
	    
	    //Set the NDPSCustomSelect background to default grey color.
	    this.setBackground(Color.lightGray);
	    
	    // Add the panels to this property sheet
	    this.add(brokerPanel);
	    this.add(optionsPanel);
	    this.add(copyOptions);
			
	} // End of constructor

	// This method takes information from the NDPSInstallInfo object and
	// initializes the UI of this property sheet. It also takes a
	// reference to the NDPSInstallProduct, so it can modify the resource docs
	// if needed.
	public void initUI(NDPSInstallInfo theNDPSInstallInfo, NDPSInstallProduct theNDPSInstallProduct){
		ndpsInfoRef = theNDPSInstallInfo;
		ndpsInstProductRef = theNDPSInstallProduct;
		
		// The name is filled in even when no broker is being created, so switching to "create"
		// later shows the stored name.
		brokerNameTextField.setText(ndpsInfoRef.newBrokerName);
			
		// If we're creating a broker...
		if(ndpsInfoRef.createBroker) {
			// Select the createBroker radio button and set all the options
			createBrkrBox.setState(true);
			// A new broker starts with all three services on. RMS being on means the resource
			// files must be copied, so that box is locked on.
			enableSrsCheckbox.setState(true);
			enableEnsCheckbox.setState(true);
			enableRmsCheckbox.setState(true);

			copySystemCheckbox.setState(true);
			copyPublicCheckbox.setState(true);
			copyResdirCheckbox.setState(true);
			copySystemCheckbox.setEnabled(false);
			copyPublicCheckbox.setEnabled(false);
			copyResdirCheckbox.setEnabled(false);
			
		} else {
			// If we're not creating a broker...
			// Select the dontCreateBroker radio button and disable the options
			dontCreateBrkrBox.setState(true);
			// With an existing broker, the new broker options are disabled and only the resource
			// copy choice stays open.
			brokerNameTextField.setEnabled(false);
			enableSrsCheckbox.setEnabled(false);
			enableEnsCheckbox.setEnabled(false);
			enableRmsCheckbox.setEnabled(false);
			// Copy resdir is off by default, but the user can turn it on to copy
			// resource doc for an existing Broker
			copyResdirCheckbox.setState(false);
			copyResdirCheckbox.setEnabled(true);
			
		}
		
		// Always copy the public files (must still be shown, so it's greyed out)
		copyPublicCheckbox.setState(true);
		copyPublicCheckbox.setEnabled(false);
		// Always copy the System files so make it greyed out
		copySystemCheckbox.setState(true);
		copySystemCheckbox.setEnabled(false);
		
		// Add any existing brokers to the list
		if(ndpsInfoRef.existingBrokers != null) {
			// Every element must be a String, or the cast throws ClassCastException.
			for(int i = 0; i < ndpsInfoRef.existingBrokers.size(); i++) {
				brokerList.addItem((String)ndpsInfoRef.existingBrokers.elementAt(i));
			}			
		}
		
		// A broker already on this machine overrides the branch above. Creation is blocked and
		// copying the resource files is locked on.
		if(ndpsInfoRef.localBrokerName != null) {
			createBrkrBox.setEnabled(false);
			brokerNameTextField.setEnabled(false);
			enableSrsCheckbox.setEnabled(false);
			enableEnsCheckbox.setEnabled(false);
			enableRmsCheckbox.setEnabled(false);
			
			//Always copy resource object if a broker is already installed on the box
			copyResdirCheckbox.setState(true);
			copyResdirCheckbox.setEnabled(false);
		}
	}
	
	/**
	 * Keeps one rule: whenever RMS is on for a new broker, copying resource files is checked and
	 * locked. Switching to "don't create" unlocks that box but leaves its state.
	 */
	public void itemStateChanged(ItemEvent ie) {
		Object source = ie.getSource();
		
		if(source == dontCreateBrkrBox) {
			brokerNameTextField.setEnabled(false);
			enableSrsCheckbox.setEnabled(false);
			enableEnsCheckbox.setEnabled(false);
			enableRmsCheckbox.setEnabled(false);
			copyResdirCheckbox.setEnabled(true);			
		}
		
		else if(source == createBrkrBox) {
			brokerNameTextField.setEnabled(true);
			enableSrsCheckbox.setEnabled(true);
			enableEnsCheckbox.setEnabled(true);
			enableRmsCheckbox.setEnabled(true);
			copySystemCheckbox.setState(true);
			copySystemCheckbox.setEnabled(false);
			// Re-selecting "create" with RMS still checked re-applies the lock.
			if(enableRmsCheckbox.getState()) {
				copyResdirCheckbox.setState(true);
				copyResdirCheckbox.setEnabled(false);
			}
		
		} else if(source == enableRmsCheckbox) {
			if(enableRmsCheckbox.getState()) {
				copyResdirCheckbox.setState(true);
				copyResdirCheckbox.setEnabled(false);
			} else copyResdirCheckbox.setEnabled(true);
		}
	}

	/**
	 * Copies the UI state into NDPSInstallInfo. Returns false when the new broker name already
	 * exists in the tree, or when the no-broker prompt returns anything other than 3.
	 */
	public boolean saveSettings() {
		// Get the broker options settings and save them to the root object
		if(createBrkrBox.getState()) {
			ndpsInfoRef.createBroker = true;
			// When "create" is off, newBrokerName and the service flags keep their previous
			// values.
			ndpsInfoRef.newBrokerName = brokerNameTextField.getText();
			ndpsInfoRef.enableSrs = enableSrsCheckbox.getState();
			ndpsInfoRef.enableEns = enableEnsCheckbox.getState();
			ndpsInfoRef.enableRms = enableRmsCheckbox.getState();

		} else ndpsInfoRef.createBroker = false;

		// Get the copy options settings and save them to the root object	
		ndpsInfoRef.copySystem = copySystemCheckbox.getState();
		ndpsInfoRef.copyPublic = copyPublicCheckbox.getState();
		ndpsInfoRef.copyResdir = copyResdirCheckbox.getState();

		// If the user doesn't want to install the resource doc, do not select it
		// for install
		long nodeCnt = ((InstallContainer)ndpsInstProductRef).getChildCnt();
		// Every child named exactly "NDPS Resource Files" is selected or unselected to match
		// copyResdir. Other children are left alone.
		for(long i = 0; i < nodeCnt; i++) {
			
			InstallNode node = ((InstallContainer)ndpsInstProductRef).getChild(i);
			
			if(((InstallObject)node).getName().equals("NDPS Resource Files")) {
				if(!ndpsInfoRef.copyResdir) {
					node.unSelect();
				} else {
					node.select();
				}
			}
		}

		// Refuse a new broker name that already exists in the tree
		if (ndpsInfoRef.createBroker && ndpsInfoRef.treeName != null)
			try {
				// Properties is a Hashtable, so it serves as the JNDI environment.
				Hashtable env = new Properties();

				env.put(Context.INITIAL_CONTEXT_FACTORY,
					"com.novell.service.nds.naming.NdsInitialContextFactory");
				
				// The tree name is the provider URL, so newBrokerName is looked up inside that
				// tree.
				env.put(Context.PROVIDER_URL,ndpsInfoRef.treeName);
				
				// If creating the context or the lookup fails with any NamingException other than
				// NameNotFoundException, the outer catch skips the duplicate check and saving
				// continues.
				Context ctx = new InitialContext(env);
				try {

				// Any successful lookup counts as a duplicate. Only NameNotFoundException clears
				// it.
				boolean exists = true;
				try {
					ctx.lookup(ndpsInfoRef.newBrokerName);
         		
				} catch(NameNotFoundException nnfe) {
						exists = false;
				}

				if(exists == true) {
					MessageBox duplicateFoundMB = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
						mf.getMessage("NDPSInstall.Title"), mf.getMessage("NDPSInstall.DuplicateBrokerName"));
				
					return false;
				}
				} finally {
					try {
						ctx.close();
					} catch(NamingException ce) {
					}
				}
			} catch(NamingException ne) {
			}
		
		// Ask before installing NDPS without a broker
		if(ndpsInfoRef.existingBrokers == null && !ndpsInfoRef.createBroker) {
			
			// The prompt appears only when existingBrokers is null. An empty Vector does not
			// trigger it.
			MessageBox noBrokerMB = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
				mf.getMessage("NDPSInstall.Title"), mf.getMessage("NDPSInstall.AreYouSureNoBroker"),
				6, 3);

			int ret = noBrokerMB.display();
			// The dialog is disposed only after its result has been read.
			noBrokerMB.dispose();
			
			// Only 3 continues. 4 and any other result keep the settings from being accepted.
			if(ret == 3) {
				return true;
			} else if(ret == 4) {
				return false;
			
			} else return false;

		} else return true;
		
	} // End of saveSettings
	
}
