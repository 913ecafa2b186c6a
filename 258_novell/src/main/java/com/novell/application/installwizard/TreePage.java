package com.novell.application.installwizard;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.AuthenticateToTreeDlg;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/** 
 * Panel containing controls allowing the user to choose the tree
 * that they wish to install ZENworks into.
 */
public class TreePage
	extends ZFSInstallWizardPage
	implements ActionListener, KeyListener {

	// ******************************************************************
	// 
	//					Class Variables
	//
	//*******************************************************************

	private static TreePage marInstance = null;

	// ******************************************************************
	// 
	//					Instance Variables
	//
	//*******************************************************************

	private JTextField mapTextField;
	private JButton mapBrowseButton;
	private JCheckBox mapExtendSchemaCheckBox;
	private JLabel mapTreeTextLabel;
	private JButton mapLoginButton;
	private JCheckBox mpUpgradeSubscribers;
	
	private JLabel mapContainerTextLabel;
	private JTextField mapContainerTextField;
	private JButton mapBrowseContButton;
	private ObjectEntry m_oeTree;
	private ObjectEntry m_oeCont;
	
	private boolean mboolLayoutComplete = false;

	/** 
	 * TreePage constructor.
	 * 
	 * Creates the page for the given wizard.
	 * It also saves the instance so that other classes can get at it
	 * without needing to pass around this instance.
	 * 
	 */ 
	public TreePage(ZFSInstallWizard installWizard) {
		super(installWizard);
		// Each new page replaces the shared instance, so getInstance returns the last page built,
		// or null before any.
		marInstance = this;
	}

	/** 
	 * getInstance static method.
	 * 
	 * It makes it easy for other classes to access this variable without
	 * needing to pass the class around between classes
	 * 
	 */ 
	public static TreePage getInstance() {
		return marInstance;
	}

	/** 
	 * onActivate() instance method.
	 * 
	 * When the tree page becomes active while stepping forward, lay out and
	 * initialize the controls.  The page is skipped when no tree is needed.
	 * 
	 */ 
	public int onActivate(int iDirection) {
		// If zfs support pack then skip to next page
		if (ZFSInstallWizard.isSupportPackUpgrade()) {
			// A support pack upgrade skips the page before any layout is done, so the controls
			// stay null.
			return (m_pageNumber + 1);
		}
		// If the install wizard is being called to migrate, change the help button
		if ( super.m_wizard.migrationInstall() ) {
			super.m_wizard.setHelpButton(true);
		} else {
			super.m_wizard.setHelpButton(false);
		}
		// The tree is only needed when objects are created, or for a migration
		// or schema install.
		if (super.m_wizard.createObjects() || super.m_wizard.migrationInstall() ||
				super.m_wizard.schemaInstall())
			{
			// Layout and focus happen only when iDirection is 0. Layout runs once, and later
			// forward visits only re-validate.
			if (iDirection == 0) {
				// First layout the screen if it has not been done yet
				layoutControls();
				validateState();				
				// Focus goes to the tree name field, the only input needed to enable Next.
				mapTextField.grabFocus();
			} // if (iDirection == 0)
			return super.onActivate(iDirection);
		} // if ( (createObjects) || (migrationInstall) ...
		else {
			// When the page is skipped, the object tree is cleared so no stale tree name is used
			// later.
			Server.setObjectTree(null);
			return (m_pageNumber + 1);
		}
		
	}  // end public int onActivate(int iDirection)

	/** 
	 * getHelpName() instance method.
	 * 
	 * Get the name of the help file to display if the user presses the help button.
	 * 
	 */ 
	 public String getHelpName() {
	 	// A full install is checked first. Modes other than full and migration have no help name
	 	// and return null.
	 	if ( super.m_wizard.fullInstall() )
	 		return ( "treepage" );
	 	if ( super.m_wizard.migrationInstall() )
	 		return ( "upgradetreepage" );
		return null;		
	 }

	/** 
	 * layoutControls() instance method.
	 * 
	 * Layout the screen.
	 * 
	 */ 
	private void layoutControls() {
		if (mboolLayoutComplete) return;

		// The flag is set before any control is built because pageDataUpdated, called at the end
		// of this method, does nothing while the flag is false.
		mboolLayoutComplete = true;

		this.setLayout(new BorderLayout());

		String s = null;
		if (super.m_wizard.migrationInstall()) {
			s = Res.getString("TREE_UPGRADE_TITLE");
		} // if (migrationInstall) ...
		else if (super.m_wizard.schemaInstall()) {
			s = Res.getString("TREE_SCHEMA_TITLE");
		}  // else if (schemaInstall) ...
		else {
			s = Res.getString("TREE_TITLE");
		} // else
		
		
		DescriptionText descriptionText = new DescriptionText(s, this.getBackground());
		Font font = descriptionText.getFont();
		font = font.deriveFont(Font.BOLD);
		descriptionText.setFont(font);

		mapTreeTextLabel = new JLabel(Res.getString("TREE_LABEL"));
		mapTextField = new JTextField();
		Loc.setText(mapTreeTextLabel, mapTextField,
			Res.getString("TREE_LABEL"));
		mapBrowseButton = new BrowseButton();
    mapBrowseButton.getAccessibleContext().setAccessibleName(
      "Browse for eDirectory Tree");
    mapBrowseButton.getAccessibleContext().setAccessibleDescription(
      "Browse for eDirectory Tree");

		JPanel treePanel = null; // tree labels

		JPanel jpnlSub = null;	 // copy to subscribers

		DescriptionText upgradeExplain = null;
			
		if (super.m_wizard.migrationInstall()) {
			mapContainerTextLabel = new JLabel();
			mapContainerTextField = new JTextField();
			Loc.setText(mapContainerTextLabel, mapContainerTextField,
				Res.getString("OBJECT_CONTAINER"));
			mapBrowseContButton = new BrowseButton();
			mapBrowseContButton.getAccessibleContext().setAccessibleName(
				"Browse for container to search");
			mapBrowseContButton.getAccessibleContext().setAccessibleDescription(
				"Browse for container to search");
			mapBrowseContButton.addActionListener(this);

			DescriptionText containerText = new DescriptionText(Res.getString(
					"TREE_CONTAINER_DESCRIPTION"), this.getBackground());
			
			treePanel = new JPanel( new BorderLayout(7,7) );
			treePanel.add(containerText, BorderLayout.NORTH);
			treePanel.add(mapContainerTextLabel, BorderLayout.WEST);
			treePanel.add(mapContainerTextField, BorderLayout.CENTER);
			treePanel.add(mapBrowseContButton, BorderLayout.EAST);
				
				// Add the Copy to Subscribers 
			s = Res.getString("TREE_UPDATE_SUBSCRIBERS_DESC");
			DescriptionText cd = new DescriptionText(s, this.getBackground());
			mpUpgradeSubscribers = new JCheckBox();
			Loc.setText(mpUpgradeSubscribers, Res.getString("TREE_UPDATE_SUBSCRIBERS_LABEL"));

			jpnlSub = new JPanel(new BorderLayout(5,5));
			jpnlSub.add(cd,BorderLayout.NORTH);
			jpnlSub.add(mpUpgradeSubscribers, BorderLayout.CENTER);
		
			treePanel.add(jpnlSub, BorderLayout.SOUTH);					
			
	  		s = Res.getString("TREE_UPGRADE_DESCRIPTION");
			upgradeExplain = new DescriptionText(s, this.getBackground());
		} // if (migrationInstall) ...
		else if (super.m_wizard.schemaInstall()) {
				
			s = Res.getString("TREE_EXPLANATION");
			
			upgradeExplain = new DescriptionText(s, this.getBackground());
			
		}  // else if (schemaInstall) ...

		mapExtendSchemaCheckBox = new JCheckBox();
		Loc.setText(mapExtendSchemaCheckBox, Res.getString("EXTEND_SCHEMA"));
		
		// Indents the checkbox by the tree label's width plus 7, the horizontal gap of
		// jpNorthPanel's BorderLayout, so the box lines up under the tree text field. For example,
		// a 60-pixel label gives a 67-pixel left inset.
		mapExtendSchemaCheckBox.setBorder( BorderFactory.createEmptyBorder(0,mapTreeTextLabel.getPreferredSize().width+7,0,0));
		
		mapLoginButton = new JButton();
		Loc.setText(mapLoginButton, Res.getString("LOGIN"));

		JPanel jpButton = new JPanel();
		jpButton.setLayout(new BorderLayout());
		jpButton.add(mapLoginButton, BorderLayout.WEST);

		
   		JPanel jpNorthPanel = null;

    	
    	jpNorthPanel = new JPanel( new BorderLayout(7,7));

    	jpNorthPanel.add(mapTreeTextLabel, BorderLayout.WEST);
		jpNorthPanel.add(mapTextField, BorderLayout.CENTER);
		jpNorthPanel.add(mapBrowseButton, BorderLayout.EAST);
		
	if ( super.m_wizard.schemaInstall() ) {
		
	} else if (super.m_wizard.migrationInstall())
	{
			jpNorthPanel.add(treePanel, BorderLayout.SOUTH);
			descriptionText.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
	}
	else {
		jpNorthPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEmptyBorder(11,9,9,9)) );
   		descriptionText.setBorder( BorderFactory.createEmptyBorder(0,0,15,0));
   	}
   	JPanel jpMiddle = new JPanel( new BorderLayout(10,7));
   	if (upgradeExplain != null)
		jpMiddle.add( upgradeExplain, BorderLayout.NORTH );
   	jpMiddle.add( jpNorthPanel, BorderLayout.CENTER );
	jpMiddle.add( jpButton, BorderLayout.SOUTH );
   	
   	JPanel panel2 = new JPanel( new BorderLayout(5,7));
   	panel2.add( descriptionText, BorderLayout.NORTH );
   	panel2.add( jpMiddle, BorderLayout.CENTER );	  
   	  
	 
		// Add all the sub-panels to the main panel
		this.add(panel2, BorderLayout.NORTH);

		mapTextField.addKeyListener(this);
		mapBrowseButton.addActionListener(this);
		mapLoginButton.addActionListener(this);

		pageDataUpdated();
		
	} // private void layoutControls()


	/** 
	 * pageDataUpdated() instance method.
	 * 
	 * When XML data is read in, it needs to reflect what is set in the panel.
	 * It is assumed the xml is valid extended schema information.  If it is not,
	 * the user can always change the value before any harmful action is taken.  
	 * 
	 */ 
	protected void pageDataUpdated() {
		// Before layout the controls do not exist, so data read in early is only applied once
		// layoutControls runs.
		if (!mboolLayoutComplete) return;
		mapTextField.setText(super.m_pageData.getChildText("TREE_NAME"));
		if (super.m_wizard.schemaInstall()) {
			// In a schema install the box is checked unless the data says "N", so a missing value
			// means checked. In other modes it is checked only for "Y".
			mapExtendSchemaCheckBox.setSelected( !("N".equals(super.m_pageData.getChildText("EXTEND_SCHEMA")) ));
		} else
			mapExtendSchemaCheckBox.setSelected("Y".equals(super.m_pageData.getChildText("EXTEND_SCHEMA")));
	} // protected void pageDataUpdated()


	/** 
	 * validateState() instance method.
	 * 
	 * Verify a tree name is entered.  If not disable the Next button.
	 * 
	 */ 
	 public void validateState() {
		boolean boolNext = false;
		// The untrimmed length is used, so a name of only spaces enables Next. validateTreeName
		// then rejects it as no tree selected.
		int iTextLength = mapTextField.getText().length();
		
		if(iTextLength > 0) { 
				boolNext = true;
		}
			
	    // Here we enable the "Next" button when the user has
	    // entered a tree name.
	    
	    ((NWizard)super.m_wizard).setNextButton(boolNext);

		// The container controls exist only in a migration install, and they stay disabled until a
		// tree name is typed.
		if (super.m_wizard.migrationInstall()) {
			mapContainerTextLabel.setEnabled(boolNext);
			mapContainerTextField.setEnabled(boolNext);
			mapBrowseContButton.setEnabled(boolNext);
		}
			
	} // public void validateState() {

	
	 /** 
	  * nextPage() instance method.
	  * 
	  * Move to the next page.  The only place we allow leaving this page is when
	  * there is text in the text field.  If we do not have text in the text field we
	  * do not allow the use to proceed.
	  * 
	  */
 	public int nextPage() {
 		
 		int nextPage = 0;

 		// Both values are saved to the page data first, because getTreeName reads the page data,
 		// not the text field.
 		setXMLExtendSchema(mapExtendSchemaCheckBox.isSelected());
		// The tree name is stored trimmed and upper-cased, and setXMLTreeName also passes it to
		// Server.setObjectTree.
		setXMLTreeName(mapTextField.getText().trim().toUpperCase());
		
		// Get the name there
		String treeName = getTreeName();
		String s = null; // the string error we will display if any

		// Set the cursor to wait mode and put up the please wait...		
		enableButtons(false);
		((Window)super.m_wizard).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// The dialog is shown before the lookups below and disposed once they finish.
		NActivityBox busyDialog = new NActivityBox(super.m_wizard, Res.getFormattedString("SEARCHING", treeName));
		busyDialog.showImmediately();
		
		// First check to see if they typed in a valid tree
		s = validateTreeName();

		// The container is checked only after the tree is valid, because validateContainer
		// resolves names under m_oeTree, which validateTreeName sets.
		if (s == null && super.m_wizard.migrationInstall()) {
			s = validateContainer();
		}
		
		// Next check to see if they extended the schema
		if (s == null) {
			// each required schema attribute must be present
			boolean extended = DSBrowseUtil.hasSchema(m_oeTree, treeName,
				"zenpolDistributedServerType");
			if (extended)
				extended = DSBrowseUtil.hasSchema(m_oeTree, treeName,
					"zenappstedApplicationCopies2");
			if (extended)
				extended = DSBrowseUtil.hasSchema(m_oeTree, treeName,
					"zendmServerRemoteControlPolicy");
			if (extended)
				extended = DSBrowseUtil.hasSchema(m_oeTree, treeName,
					"zenappstedSourceRootContext");
			if (extended)
				extended = DSBrowseUtil.hasSchema(m_oeTree, treeName,
					"zentedXMLAgentData2");
			if (extended)
				extended = DSBrowseUtil.hasSchema(m_oeTree, treeName, 
					"ZENWorksLicenses");
			// A missing schema blocks the page only when the user has not asked for it to be
			// extended.
			if (!extended && !mapExtendSchemaCheckBox.isSelected() ) {
				if ( super.m_wizard.schemaInstall() ) {
					s = Res.getFormattedString(
						"MUST_EXTEND_SCHEMA2", treeName);
				} else {
					s = Res.getFormattedString(
						"MUST_EXTEND_SCHEMA", treeName);
				} // else
			}
		}

		busyDialog.dispose();		
		// Reset the cursor
		((Window)super.m_wizard).setCursor(Cursor.getDefaultCursor());

		// Null or an empty string means no error, and 0 is returned. Any message keeps the user on
		// this page with -1.
		if ( (s != null) && ( !s.equals("") ) ) {
			util.displayError(this, s);
			nextPage = -1;
			
			mapTextField.requestFocus();
		} // if ( s != null )

		// The buttons are re-enabled on both the success and the error path.
		enableButtons(true);
		return nextPage;
		
	} // public int nextPage()

	/** 
	 * getTreeName() instance method.
	 * 
	 * @return the name of the tree the user chose.
	 * 
	 */
	public String getTreeName() {
		return ( super.m_pageData.getChildText("TREE_NAME") );
	}


	public ObjectEntry getContainerOE() {
		return(m_oeCont);
	}
	
	public boolean isSchemaExtended() {
		// Only an exact "Y" in the page data counts as extended.
		return ("Y".equals(super.m_pageData.getChildText("EXTEND_SCHEMA")));
	} // public boolean isSchemaExtended()

	/** 
	 * enableButtons() instance method.
	 * 
	 * Enable or disable the buttons on this page.
	 * 
	 */
	protected void enableButtons(boolean b) {
		super.m_wizard.enableButtons(b);
		mapBrowseButton.setEnabled(b);
	} // protected void enableButtons()	

	/** 
	 * isTreeSelected() instance method.
	 * 
	 * Always returns true.
	 * 
	 */
	public boolean isTreeSelected() {
		return ( true );
	} // public boolean isTreeSelected()

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		String s;
		
		if (obj == mapBrowseButton) {

			enableButtons(false);

			// If the browse throws, s stays empty and the text field is left unchanged.
			s = "";
			try {
				s = DSBrowseUtil.browseTree(super.m_wizard, (NamespaceSnapin)ZFSInstallWizard.getNamespace());
			} catch (Exception ex) {/* ignored */}
			enableButtons(true);
			
			if (!s.equals("")) {
				mapTextField.setText(s);
				((NWizard)super.m_wizard).setNextButton(true);
			}
		} else if (obj == mapLoginButton) {
			// Call the login dialog to allow the user to authenticate.
			AuthenticateToTreeDlg authenticateToDlg = new AuthenticateToTreeDlg(
				this, (AuthenticationNamespace)ZFSInstallWizard.getNamespace());
			authenticateToDlg.launch();
 			if (authenticateToDlg.isOKPressed())
 				mapTextField.setText(authenticateToDlg.getTreeName());		
		} else if (obj == mapBrowseContButton) {
			if (obj != null) {
				s = validateTreeName();
				// validateTreeName runs first so that the wizard's tree entry, used below, matches
				// the typed name.
				if (s != null) {
					String treeMsg = "Unable to browse the tree.\n";
					treeMsg += s;
					util.displayError(super.m_wizard, treeMsg);
				} else {
					// Browse for the name
					s = DSBrowseUtil.browseContainer(super.m_wizard, super.m_wizard.getTreeOE(), mapContainerTextField.getText().trim(), false);
					if (s != null) {
						if (!s.equals(mapContainerTextField.getText().trim())){
							mapContainerTextField.setText(s);
						}
					}
				}
			}			
		}
		// Runs after every action, so the Next button always reflects the current text, even after
		// the browse set it to true.
		validateState();
	} // public void actionPerformed(ActionEvent e)


	/** 
	 * keyReleased() interface method.
	 * 
	 * KeyListener interface method.  To make sure the Next button is always in the
	 * right state after each key stroke, call validateState() when a key is released.
	 * 
	 */
	public void keyReleased(KeyEvent ke) {
		validateState();
	} // public void keyReleased(KeyEvent ke)


	/** 
	 * keyTyped() interface method.
	 * 
	 * KeyListener interface method.
	 * 
	 */
	public void keyTyped(KeyEvent ke) {}



	/** 
	 * keyPressed() interface method.
	 * 
	 * KeyListener interface method.
	 * 
	 */
	public void keyPressed(KeyEvent ke) {}

	/** 
	 * getPageName() method.
	 * 
	 * @return the name of this page to store in the XML file.
	 * 
	 */
	protected String getPageName() {
		return ( "ZFS_TREE_PAGE" );
	} // protected String getPageName()

	/** 
	 * getGlobalResponseFileOutput() interface method.
	 * 
	 * @return a string buffer containing the tree settings to use.
	 * 
	 */
	public StringBuffer getGlobalResponseFileOutput() {
		StringBuffer outputString = new StringBuffer();

		// The tree is written only when objects are created outside a support pack upgrade, or for
		// a migration. Otherwise the file gets Tree=[NONE].
		if ( ( !ZFSInstallWizard.isSupportPackUpgrade() && super.m_wizard.createObjects() ) ||
				super.m_wizard.migrationInstall()) {

			outputString.append(
				"Tree" + "=" + getTreeName() + 
				Res.lineSeparator);

			String IPAddress = null;
			
			try {
				if(super.m_wizard.usingJClient())
					IPAddress = ResolveAddress.getIPAddressJClient(getTreeName() );
				else
					IPAddress = ResolveAddress.getIPAddress(getTreeName() );
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			String DNSName = null;
			
			try { 
				if (IPAddress != null) {
					// A resolved address is reduced to its textual form before it is written.
					InetAddress ia = InetAddress.getByName(IPAddress);
					IPAddress = ia.getHostAddress();
					DNSName = ia.getHostName();
					// A host name is kept only if it has a dot and is not itself an address. For
					// example, "host.domain" is written, while "host" is not.
					if(DNSName.indexOf('.') == -1 || util.isIPAddress(DNSName))
						DNSName = null;
				}
			}catch(UnknownHostException e) { 
				e.printStackTrace();
			}
			
			if(DNSName != null) {
				outputString.append("DNSName" + "=" + DNSName +
					Res.lineSeparator);
			}

			if(IPAddress != null) {
				outputString.append("IPAddress" + "=" + IPAddress +
					Res.lineSeparator);
			}
			
			String s = "0";

			// ExtendSchema is taken from the checkbox, not the page data, and is written as 1 or
			// 0.
			if (mapExtendSchemaCheckBox.isSelected())
				s = "1";
			
			outputString.append("ExtendSchema" + "=" + s +
				Res.lineSeparator);			
			
			
		} // if ( createObjects() || migrationInstall() )
		else {
			// No tree is used
			outputString.append(
				"Tree" + "=[NONE]" + Res.lineSeparator);
		} // else
		
		return ( outputString );
	} // public StringBuffer getGlobalResponseFileOutput()

	/** 
	 * getPageResponseFileOutput() interface method.
	 * 
	 * @return null - the output has been processed in getGlobalResponseFileOutput
	 * 
	 */
	public StringBuffer getPageResponseFileOutput() {
		return ( null );
	} // public StringBuffer getPageResponseFileOutput()

	/** 
	 * getServerResponseFileOutput() interface method.
	 * 
	 * The tree is only listed when objects are created.
	 * 
	 * @return A String containing info needed for startup based on all the XML screen data.
	 * 
	 */
	public StringBuffer getServerResponseFileOutput(Server server) {
		StringBuffer outputString = null;
		
		// Returns null unless objects are created, so callers must allow for null.
		if ( super.m_wizard.createObjects() ) {
			outputString = new StringBuffer();
			outputString.append("TREE_NAME" + "=" +
				getTreeName()) .append(Res.lineSeparator);
		} // if ( createObjects() )
		return ( outputString );
	} // public StringBuffer getServerResponseFileOutput()

	/** 
	 * getSummaryOutput() interface method.
	 * 
	 * @return A summary of the information reflected in this wizard screen.
	 * 
	 */
	public StringBuffer getSummaryOutput() {
		StringBuffer stringBuffer = null;
		
		// Only the create-objects branch ends the summary with a line separator. Web, migration
		// and other installs return null.
		if ( super.m_wizard.createObjects() ) {
			stringBuffer = new StringBuffer();
	  		stringBuffer.append(
				Res.getFormattedString("TREE_SUMMARY", getTreeName()));
	  		if (isSchemaExtended()) {
				stringBuffer.append(Res.getString("EXTEND_SCHEMA_SUMMARY"));
	  		}
			// append a newline
	  		stringBuffer.append(Res.lineSeparator);
		} // if ( createObjects() )
		else if ( super.m_wizard.schemaInstall())
		{
			stringBuffer = new StringBuffer();
	  		stringBuffer.append(
				Res.getFormattedString("TREE_SUMMARY", getTreeName()));
	  		if (isSchemaExtended()) {
				stringBuffer.append(Res.getString("EXTEND_SCHEMA_SUMMARY"));
	  		}
		}
		else if (super.m_wizard.webInstall() || super.m_wizard.migrationInstall() ) {
		} // else if ...
		else {
		} // else
        return ( stringBuffer );
	} // public StringBuffer getSummaryOutput()

	/** 
	 * setXMLExtendSchema() instance method.
	 * 
	 * Save the given value of the extend schema checkbox to XML data.
	 * 
	 */
	protected void setXMLExtendSchema(boolean b) {
		InstallConstants.setXMLValue(
			super.m_pageData, "EXTEND_SCHEMA", Boolean.valueOf(b));
	} // protected void setXMLExtendSchema(boolean b) 

	/** 
	 * setXMLTreeName() instance method.
	 * 
	 * Save the text of the tree name to XML data.
	 * 
	 */
	protected void setXMLTreeName(String s) {
		// Server.setObjectTree is updated together with the page data, so both hold the same name.
		Server.setObjectTree(s);
		InstallConstants.setXMLValue(
			super.m_pageData, "TREE_NAME", s);
	} // protected void setXMLTreeName(String s)    
	
	/**
	 * Focus runs from the tree text field to the browse button.
	 */
	public Component getFirstFocusableComponent() { return mapTextField; }
	public Component getLastFocusableComponent() {return mapBrowseButton;}
	
	/**
	 * The checkbox is created only during layout of a migration install, so this is valid only in
	 * that mode after layout.
	 */
	public boolean copyToSubscribers() { return mpUpgradeSubscribers.isSelected(); }
		
	private String validateTreeName() {
		String treeName = mapTextField.getText().trim().toUpperCase();
		AdminNamespace ns = ZFSInstallWizard.getNamespace();
		
		String s = null;
		
		// The name is already trimmed, so a name of only spaces is reported as no tree selected.
		if (treeName.equalsIgnoreCase("")) {
			s = Res.getString("NO_TREE_SELECTED");
		} else if (!DSBrowseUtil.isValidTree((NamespaceSnapin)ns, treeName))
			s = Res.getFormattedString("INVALID_TREE", treeName);		
		else {
			// get this tree oe
			try {
				m_oeTree = ns.getObjectEntry(treeName);
				// The wizard keeps its own copy of the tree entry, and the container browse reads
				// that copy.
				super.m_wizard.setTreeOE(m_oeTree);
			} catch (Exception ex) {
				s = "For some reason, we couldn't get the tree OE.";
			}
		}
		return s;
	}
	
	private String validateContainer() {
		String containerName = mapContainerTextField.getText().trim();
		AdminNamespace ns = ZFSInstallWizard.getNamespace();
		
		String s = null;
		
		// An empty container means the search starts at the tree itself.
		if (containerName.equalsIgnoreCase(""))
			m_oeCont = m_oeTree;
		else {
			try {
				// A container name is looked up relative to the tree entry found by
				// validateTreeName.
				m_oeCont = ns.getObjectEntry(m_oeTree, containerName);
			} catch (Exception ex) {
				s = Res.getString("TREE_INVALID_CONTAINER");
			}
			
		}
		return s;
	}

} // public class TreePage
