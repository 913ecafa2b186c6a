/*
 * Edits an application object's load-balancing settings in a directory property page: an enable
 * bit and a mode bit in App:Flags, plus either a list of package source paths or a list of
 * application objects to balance across. layoutControls must run before readData, which fills the
 * widgets from the object's attributes. checkRights must also run before readData, because
 * readData ends by calling disableControlIfNoRights, which reads the rights array. User actions
 * edit the two lists and set one change flag per attribute, and saveData writes back only the
 * flagged attributes. For MSI packages (distribution type 2) the lists stay disabled, and the
 * checkbox is mirrored into a bit of the package options data.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.nal.common.lib.data.PackageOptionsData;
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *	Panel for controlling Load Balancing.
 */

public class LoadBalancingPanel extends AdminPage 
									implements ActionListener, ListSelectionListener
{
	
	/**
	 * Each attribute is read in readData and stays null when the object lacks it; saveData then
	 * creates the attribute instead of modifying it.
	 */
	protected NDSObjectAttribute	appFlagsAttrib;
	protected NDSObjectAttribute	sourceListAttrib;
	protected NDSObjectAttribute	appLoadBalanceAttrib;
	/**
	 * Holds the load-balancing source paths (zenappLoadBalPaths), stored as one serialized package
	 * path per value.
	 */
	protected NDSObjectAttribute	srcLoadBalanceAttrib; 
	
	/**
	 * Package options attribute named by OPTIONS; it is read and written only when bIsMSI is true.
	 */
	protected NDSObjectAttribute m_optionsAttrib = null;
	private final String OPTIONS = "zenappPackageOptions";
	/**
	 * Bit in m_packageOptionsData.m_installFlags that follows the enable checkbox; for example,
	 * install flags 1 become 5 when enabled and return to 1 when cleared.
	 */
	private static int MSI_LOAD_BALANCING_FLAG = 4;

	JCheckBox jcbEnableLB;
	NList nlstSourceList;		// list of sources for LB
	NList nlstAppList;			// list of applications to balance
	JButton jbtnAddSource;
	JButton jbtnDelSource;
	JButton jbtnAddApp;
	JButton jbtnDelApp;
	JRadioButton  jrdbtnUseSources;
	JRadioButton  jrdbtnUseApps;	
	ButtonGroup   btnGroup;
	

	protected ObjectEntry currentUser;
	private int currentFlags = 0;

	/**
	 * Type filter for the application browser, filled in layoutControls, so AddApplication depends
	 * on layoutControls having run.
	 */
	protected String[] objectTypes;
	/**
	 * One entry per attribute name queried in checkRights, in the same order; it stays null until
	 * checkRights runs.
	 */
	private Rights[]   rights;

	/**
	 * Parsed from zenappPackagePaths in readData, and sourceList holds their string forms, which
	 * are the only choices AddSource offers.
	 */
	protected Vector sourcePackages;
	protected Vector sourceList;	
	protected PackageOptionsData m_packageOptionsData = null;
	
	// property change flag
	protected int m_iAppFlags;	
	/**
	 * Each flag guards one section of saveData, so attributes the user never touched are not
	 * rewritten.
	 */
	protected boolean m_appFlagsChanged = false;  
	protected boolean m_appListChanged = false;  
	protected boolean m_srcListChanged = false;  
    /**
     * Net changes to the application list since load: adding a name that is pending deletion
     * cancels the deletion, and deleting a name added in this session cancels the add.
     */
    public Vector addedNodes = null;
    public Vector deletedNodes = null;
    /**
     * Fixed in the constructor from the package distribution type and never changed afterwards.
     */
    protected boolean bIsMSI = false;
    private boolean fHasModifyRights = false;

	/**
	 * Only prepares empty vectors and the MSI state; every widget is created later by
	 * layoutControls.
	 */
	public LoadBalancingPanel(InitSnapinInfo snapinInfo,
					AdminPageSnapin snapin,
					NSObject obj)
	{		
		super(snapinInfo, snapin, obj);
		super.nsObj = obj;
		
		this.setLayout(new BorderLayout());
		
		sourcePackages =  new Vector();
		sourceList = new Vector();	
		addedNodes = new Vector();
        deletedNodes = new Vector();
        // distribution type 2 is an MSI package
        if(PackageInfoSnapin.getDistributionType() == 2)
        {
        		// A default options object exists from the start, so actionPerformed can toggle
        		// the bit even when the object has no options attribute;
        		// readPackageOptionsAttribute replaces it when one exists.
        		m_packageOptionsData = new PackageOptionsData();
        		bIsMSI = true;
        }
	}
	
	
	
	/**
	 * Implementation of ActionListener Interface.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// The checkbox and both radio buttons all feed App:Flags bits, so they share a branch and
		// one change flag. For MSI, the install bit follows the checkbox whichever of the three
		// fired.
		if ((src == jcbEnableLB) || (src == jrdbtnUseSources) || (src == jrdbtnUseApps))
		{
			if (bIsMSI && m_packageOptionsData != null)
			{
				if (jcbEnableLB.isSelected())
				{
					// Only the load-balancing bit is set; any other install flags are kept.
					m_packageOptionsData.m_installFlags |= MSI_LOAD_BALANCING_FLAG;
				}
				else
				{
					// Clears only the load-balancing bit, so flags 5 become 1 and other install
					// flags survive.
					m_packageOptionsData.m_installFlags &= ~MSI_LOAD_BALANCING_FLAG;		
				}
			}
			// Also covers the MSI options, because saveData writes them inside the same App:Flags
			// branch; enableControls then refreshes which list is editable.
			m_appFlagsChanged = true;
			enableControls();
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == jbtnAddSource)
		{
			AddSource();
		}
		else if (src == jbtnDelSource)
		{
			DeleteSource();
		}
		else if (src == jbtnAddApp)
		{
			AddApplication();
		}
		else if (src == jbtnDelApp)
		{
			DeleteApplication();
		}
	}
	
	/*
	 * Add a new application file
	 */
	public void AddApplication()
	{
		// Opens a multi-select browser of application objects, records the chosen names as
		// unrooted names, and merges them into the list without duplicates.
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		ObjectEntry startEntry = super.nsObj.getObjectEntry();
	   // The browser must start at a container, so a leaf object starts from its parent.
	   if (!startEntry.getObjectType().isContainer())
			startEntry = startEntry.getParent();

		// Get list of existing userObjects from the dialog.
		ObjectEntrySelector browser = new ObjectEntrySelector(
			super.parentFrame, startEntry, "", this.objectTypes);

		// multiple selection
		browser.setSelectionMode(2);

		browser.setRootSelectable(false);

		browser.show();
		this.fixFocus();
		
		ObjectEntry [] items = browser.getSelectedObjectEntries();
	   
		// A null result leaves the list, the change flag and the add/delete bookkeeping untouched.
		if (items == null) 
		{
			return;
		}

		Vector v = new Vector(items.length);

		// Add item to the list
		for (int i=0; i<items.length; i++)
		{
            // Bookkeeping runs per selected name before merging, so a name already shown in the
            // list still passes through the added/deleted logic.
            v.addElement(ns.getUnrootedName(items[i]));
            if(!deletedNodes.contains(ns.getUnrootedName(items[i])))
                addedNodes.addElement(ns.getUnrootedName(items[i]));
            else
                deletedNodes.removeElement(ns.getUnrootedName(items[i]));
		}
		m_appListChanged = true;
		// addNewElementsToList drops names already present, comparing case-insensitively, so
		// reselecting an existing application adds no row.
		addNewElementsToList(nlstAppList, v);
		nlstAppList.sort();
		nlstAppList.repaint();
		// Selects the first row after sorting, so a selection always exists once the list is
		// non-empty.
		nlstAppList.setSelectedIndex(0);
		super.propertyBook.setModified(true, super.pageSnapin);

	}
	
	
	/*
	 * Add a new file to the Source List
	 */
	public void AddSource()
	{
		// Display error dialog when sourceList is null or empty
		if (sourceList== null || sourceList.size() == 0)
		{
			// Sources can only be picked from the object's own package paths, so with none loaded
			// the user gets an error instead of an empty chooser.
			NMsgBox msg = new NMsgBox(this.parentFrame, 
					application.getString("ERROR"),
					application.getString("ID_NoSrcListedForAppObject"),
					3);
			msg.show();
			this.fixFocus();
			return;
		}

		SourceChooserDialog dlg = new SourceChooserDialog(this.parentFrame, sourceList);		
		dlg.launch();
		// Only a result of 1 from the dialog applies the chosen sources; any other result leaves
		// the list and the change flag as they were.
		if (dlg.getPressedButton() == 1)
		{
			m_srcListChanged = true;
			addNewElementsToList(nlstSourceList, dlg.getSources());
			nlstSourceList.sort();
			nlstSourceList.repaint();
			nlstSourceList.setSelectedIndex(0);
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}
	
	/**
	 * Removes the selected application row; with no selection (index -1) nothing changes and the
	 * page is not marked modified.
	 */
	public void DeleteApplication()
	{
		int selIndex = nlstAppList.getSelectedIndex();
		if (selIndex != -1)
		{
			m_appListChanged = true;
			
            // The node's text is the name of the application being removed.
            String nodeText = nlstAppList.getNodeAt(selIndex).toString();
            // Mirror of AddApplication's bookkeeping: for example, adding "X" and then deleting it
            // leaves both addedNodes and deletedNodes without "X".
            if(!addedNodes.contains(nodeText)){
                System.out.println("Adding node to deleted nodes vector");
                deletedNodes.addElement(nodeText);
            }
            else
                addedNodes.removeElement(nodeText);
            
			nlstAppList.removeNodeAt(nlstAppList.getSelectedIndex());
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	public void DeleteSource()
	{
		// The source list has no add/delete tracking; saveData rebuilds the whole attribute from
		// the remaining rows.
		if (nlstSourceList.getSelectedIndex() != -1)
		{
			m_srcListChanged = true;
			nlstSourceList.removeNodeAt(nlstSourceList.getSelectedIndex());
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * Helper method to add elements to one of the list, skipping names already present
	 */
	protected void addNewElementsToList(NList list, Vector nodes)
	{
		// Each name is checked against the list as it grows, so duplicates inside nodes also
		// collapse: ["A", "a"] adds only "A". Elements must be Strings because of the cast.
		for (int i = 0; i < nodes.size(); i++)
		{
			if (existsInList((String)nodes.elementAt(i), list) == -1)
				list.addNode((String)nodes.elementAt(i));
		}
	}
	
	
	
	/**
	 * Asks the namespace for the authenticated identity's effective rights on the same three
	 * attributes that getHandledAttributeNames returns; failures propagate as SPIException.
	 */
	protected void checkRights() throws SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		String[] attributes = new String[] {"App:Flags", 
					   						"App:Load Balancing", 
					   						"zenappLoadBalPaths"};

		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, attributes);	

	}
	  
	/**
	 * Serializes each PackagePathData in vector order, so index i of the result matches element i,
	 * which saveData relies on; an empty vector yields a zero-length array.
	 */
	private byte[][] convertPackagePathsToByteArray(Vector v) {
		int count = v.size();
		int i = 0;
		
	    Enumeration e = v.elements();
	    
	    // Serialize each package path
	    byte[][] pathsData = new byte[count][];
	    while (e.hasMoreElements())
		{
	    		PackagePathData  packagePathData = (PackagePathData)e.nextElement();
	    		byte[] theData = packagePathData.toByteArray();
	    		pathsData[i] = theData;
	    		i += 1;
		}
    
	    return pathsData;
	}
	
	/**
	 * Creates the options attribute from the current data, then fetches it back into
	 * m_optionsAttrib so later saves take the modify path instead of creating it again.
	 */
	private void createPackageOptionsAttribute() throws SPIException {
		
		NDSAttributeDefinition def = null;
		
		m_optionsAttrib = null;
		byte[] theData = m_packageOptionsData.toByteArray();
		CAttribCreator.createOCTET_STRING(super.nsObj, OPTIONS, theData, this);		 
		m_optionsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(OPTIONS);
	}
	
	
	/**
	 * A single queried attribute without modify rights disables every control on the page; rights
	 * must already be filled by checkRights.
	 */
	protected void disableControlIfNoRights()
	{
		fHasModifyRights = true;
		for (int i = 0; i < rights.length; i++)
		{
			if(!((NDSPropertyRights)rights[i]).canModify())
				fHasModifyRights = false;
				
		}
		
		if (!fHasModifyRights)
		{
			jcbEnableLB.setEnabled(false);
			nlstSourceList.setEnabled(false);
			nlstAppList.setEnabled(false);
			jbtnAddSource.setEnabled(false);
			jbtnDelSource.setEnabled(false);
			jbtnAddApp.setEnabled(false);
			jbtnDelApp.setEnabled(false);
			jrdbtnUseSources.setEnabled(false);
			jrdbtnUseApps.setEnabled(false);			
		}
	}
	
	
	/*
	 * Enable/Disable controls states based on the enable checkbox selection
	 */
	public void enableControls()
	{
		// A list and its buttons are enabled only when load balancing is checked, that list's
		// radio is selected and the package is not MSI. For example, checked with "use apps" on a
		// non-MSI package enables the app side and disables the source side.
		nlstSourceList.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseSources.isSelected() && !bIsMSI);
		nlstAppList.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseApps.isSelected() && !bIsMSI);
		
		jbtnAddSource.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseSources.isSelected() && !bIsMSI);
		jbtnDelSource.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseSources.isSelected() && !bIsMSI);
		
		jbtnAddApp.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseApps.isSelected() && !bIsMSI);
		jbtnDelApp.setEnabled(jcbEnableLB.isSelected() && jrdbtnUseApps.isSelected() && !bIsMSI);
		
		jrdbtnUseSources.setEnabled(jcbEnableLB.isSelected() && !bIsMSI);
		jrdbtnUseApps.setEnabled(jcbEnableLB.isSelected() && !bIsMSI);
		
		// Disabled lists drop their selection, so no highlight is left on a list the user cannot
		// edit.
		if (nlstSourceList.isEnabled() == false)
		{
			nlstSourceList.clearSelection();
			nlstSourceList.repaint();
		}
		
		if (nlstAppList.isEnabled() == false)
		{
			nlstAppList.clearSelection();
			nlstAppList.repaint();
		}
	}
	
	protected void enablePressed()
	{
	}
	
	
	/**
	 * Helper method to check if an entity exists in a list
	 */
	protected int existsInList(String name, NList list)
	{
		// Linear, case-insensitive search that returns the index of the first match, or -1 when
		// name is absent.
		for (int i = 0; i < list.getNumNodes(); i++)
		{
			if (name.equalsIgnoreCase(list.getNodeAt(i).toString()))
				return i;
		}

		return -1;
	}
	

	/**
	 * Application List within the Application
	 */
	protected JPanel getAppListPanel()
	{
		// Builds the "use applications" radio button, the application list and its Add and Delete
		// buttons, all reporting to this page's actionPerformed; the radio is grouped later in
		// layoutControls.
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		jrdbtnUseApps = new JRadioButton(application.getString("ID_UseAppObjects"));
		jrdbtnUseApps.setSelected(false);
		jrdbtnUseApps.addActionListener(this);
		mainPanel.add(jrdbtnUseApps, BorderLayout.NORTH);
		
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(new TitledBorder(new EtchedBorder(),
				application.getString("ID_AppList")));
		
		nlstAppList = new NList();
		
		JPanel innerPanel = new JPanel(new BorderLayout());
		innerPanel.setBorder(new EmptyBorder(0,5,0,5));
		innerPanel.add(nlstAppList, BorderLayout.CENTER);
		centerPanel.add(innerPanel, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel buttonGrid = new JPanel(new GridLayout(1,0, 5, 0));
		jbtnAddApp = new JButton(application.getString("ID_ADD"));
		jbtnAddApp.addActionListener(this);
		jbtnDelApp = new JButton(application.getString("ID_DELETE"));
		jbtnDelApp.addActionListener(this);
		
		buttonGrid.add(jbtnAddApp);
		buttonGrid.add(jbtnDelApp);
		
		buttonPanel.add(buttonGrid);
		
		centerPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		
		return mainPanel;
	}
	
	/**
	 * Same three attribute names as the rights query in checkRights.
	 */
	public String[] getHandledAttributeNames()
	{
		String[] attributes = 
			new String [] {"App:Flags",
				"App:Load Balancing",
				"zenappLoadBalPaths"};

		return attributes;
	}
	
	/**
	 * Source List within the Application Files
	 */
	protected JPanel getSourceListPanel()
	{
		// Source-side counterpart of getAppListPanel, with the same structure and listeners.
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		jrdbtnUseSources = new JRadioButton(application.getString("ID_UseSourceList"));
		jrdbtnUseSources.setSelected(false);
		jrdbtnUseSources.addActionListener(this);
		mainPanel.add(jrdbtnUseSources, BorderLayout.NORTH);
		
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(new TitledBorder(new EtchedBorder(),
						application.getString("ID_SourceList")));
		
		nlstSourceList = new NList();
		
		JPanel innerPanel = new JPanel(new BorderLayout());
		innerPanel.setBorder(new EmptyBorder(0,5,0,5));
		innerPanel.add(nlstSourceList, BorderLayout.CENTER);
		centerPanel.add(innerPanel, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel buttonGrid = new JPanel(new GridLayout(1,0, 5, 1));
		jbtnAddSource = new JButton(application.getString("ID_ADD"));
		jbtnAddSource.addActionListener(this);
		jbtnDelSource = new JButton(application.getString("ID_DELETE"));
		jbtnDelSource.addActionListener(this);
		
		buttonGrid.add(jbtnAddSource);
		buttonGrid.add(jbtnDelSource);
		buttonPanel.add(buttonGrid);
		
		centerPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		return mainPanel;
	}
	
	/**
	 * Create the layout for the JPanel that shows up in the Application Object
	 */
	protected void layoutControls()
	{
		// Must run before readData and AddApplication, because both use the widgets and the type
		// filter created here.
		objectTypes = new String[1];
		objectTypes[0] = "App:Application";
		
		jcbEnableLB = new JCheckBox(application.getString("ID_EnableLoadBalancing"));
		jcbEnableLB.setSelected(false);
		jcbEnableLB.addActionListener(this);
		this.add(jcbEnableLB, BorderLayout.NORTH);
		
		// One column with equal-height rows, so the source panel sits above the application panel.
		JPanel gridPanel = new JPanel(new GridLayout(0,1,5,5));
		gridPanel.add(getSourceListPanel());
		gridPanel.add(getAppListPanel());
		this.add(gridPanel,  BorderLayout.CENTER); 


		// The group is built only after both panels exist, because the radio buttons are created
		// inside them; it makes the two choices mutually exclusive.
		btnGroup = new ButtonGroup();
		btnGroup.add(jrdbtnUseSources);
		btnGroup.add(jrdbtnUseApps);
	}

	/**
	 * Does nothing when either the options data or its attribute is missing; saveData calls it
	 * only when m_optionsAttrib is non-null.
	 */
	private void modifyPackageOptionsAttribute() {

		if (m_packageOptionsData == null)
		{			
			return;
		}
		if (m_optionsAttrib == null)
		{			
			return;
		}

		byte[] theData = m_packageOptionsData.toByteArray();
		CAttribModifier.modifyOCTET_STRING(m_optionsAttrib, theData);	
	}

	/**
	 * Read data from the attribute
	 */
	protected void readData()
	{
		
		// Package paths are read first because they fill sourceList for AddSource. sourcePackages
		// is only appended to, so each call adds to what earlier calls read.
		sourceListAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenappPackagePaths");

		if (sourceListAttrib != null) {
			
			// Read all the values from object
			ObjectAttribute objectAttribute = (ObjectAttribute)sourceListAttrib;
			Enumeration valueSet = objectAttribute.getValueComponents();

			while(valueSet.hasMoreElements()) {
				try
				{
					ValueComponent val = (ValueComponent)valueSet.nextElement();

					// Create a input stream to that byte array
					ByteArrayInputStream is =
										new ByteArrayInputStream(
										((HexValue)val).getValue()) ;

				
					// Create the package path data from the input stream
					PackagePathData  packagePathData  = new PackagePathData(is);
					is.close();
					sourcePackages.addElement(packagePathData);
				}
				catch (Exception e)
				{
					// readData declares no checked exceptions, so AdminError is unchecked; any
					// value that fails to parse or cast aborts the whole load.
					throw new AdminError(1, this.getClass().getName());
				}
			}

			sourceList = SourceChooserDialog.PackagePathsToStrings(sourcePackages);
		}
	
		appFlagsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:Flags");
		if (appFlagsAttrib != null)
		{
			String strAppFlags = ((ObjectAttribute)appFlagsAttrib).toString();
			// An empty or missing value leaves m_iAppFlags at its default of 0; a non-numeric
			// string would throw from the Integer constructor.
			if (strAppFlags != null && !strAppFlags.equals(""))
			{
				m_iAppFlags = new Integer(((ObjectAttribute)appFlagsAttrib).toString()).intValue();
			}
		}
        
		// Bit 8 is the bit saveData sets for load balancing; for example, flags 10 (8|2) check the
		// box.
		if ((m_iAppFlags & 8) > 0) 
		{
			jcbEnableLB.setSelected(true);
		}
		
		// Exactly one radio ends up selected even when load balancing is off: the 0x02000000 bit
		// picks sources, and its absence picks applications.
		if((m_iAppFlags & 0x02000000) > 0)			
		{
			jrdbtnUseSources.setSelected(true);		
		}
		else
		{
			jrdbtnUseApps.setSelected(true);
		}
			
		// Each value is wrapped in a node whose text is the value's string form, and setNodes
		// replaces any rows already in the list.
		appLoadBalanceAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:Load Balancing");

		if (appLoadBalanceAttrib != null) 
		{
			ObjectEntry oe = super.nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
			ObjectAttribute objAttribute = (ObjectAttribute)appLoadBalanceAttrib;
			Enumeration components = objAttribute.getValueComponents();
			Vector nodes = new Vector();
			while (components.hasMoreElements())
			{
				ValueComponent tempVal = (ValueComponent) components.nextElement();
				ValueComponentNode newVCNode = new ValueComponentNode(tempVal.toString(),tempVal);
				nodes.addElement(newVCNode);
			}
			
			if (nodes.size() > 0)
			System.out.println(nodes.elementAt(0).toString());

            nlstAppList.setNodes(nodes);
			nlstAppList.setSelectedIndex(0);		
			nlstAppList.sort();
		}
		
		// Load-balancing paths are parsed the same way as package paths, converted to strings and
		// merged into the source list without case-insensitive duplicates.
		srcLoadBalanceAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenappLoadBalPaths");
		if (srcLoadBalanceAttrib != null)
		{
			
			Vector lbSourceList = new Vector();
			
			// Read all the values from object
			ObjectAttribute objectAttribute = (ObjectAttribute)srcLoadBalanceAttrib;
			Enumeration valueSet = objectAttribute.getValueComponents();

			while(valueSet.hasMoreElements()) 
			{
				try
				{
					ValueComponent val = (ValueComponent)valueSet.nextElement();

					// Create a input stream to that byte array
					ByteArrayInputStream is =
										new ByteArrayInputStream(
										((HexValue)val).getValue()) ;

				
					// Create the package path data from the input stream
					PackagePathData  packagePathData  = new PackagePathData(is);
					is.close();
					lbSourceList.addElement(packagePathData);
				}
				catch (Exception e)
				{
					throw new AdminError(1, this.getClass().getName());
				}
			}
			addNewElementsToList(nlstSourceList, SourceChooserDialog.PackagePathsToStrings(lbSourceList));
		}
		
		if (bIsMSI)
		{
			readPackageOptionsAttribute();

			// For MSI packages the page is marked unmodified once the options have been read.
			super.propertyBook.setModified(false, super.pageSnapin);
		}
		
		// enableControls runs first so that disableControlIfNoRights can override it when rights
		// are missing.
		enableControls();
		
		// Check user rights are the attributes writable.  
		disableControlIfNoRights();
	}
	
	
	/**
	 * Reads only the first value of the options attribute; if the attribute or value is absent,
	 * the default data from the constructor stays in place.
	 */
	private void readPackageOptionsAttribute() {
		
		m_optionsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(OPTIONS);
		
		if (m_optionsAttrib != null) 
		{
			// Read the first value from object
			ObjectAttribute objAttribute = (ObjectAttribute)m_optionsAttrib;
			Enumeration valueSet = objAttribute.getValueComponents();

			if (valueSet.hasMoreElements()) {
				try
				{
					ValueComponent val = (ValueComponent)valueSet.nextElement();

					// Create a input stream to that byte array
					ByteArrayInputStream is =
										new ByteArrayInputStream(
										((HexValue)val).getValue()) ;

					// Create the package options data from the input stream
					m_packageOptionsData  = new PackageOptionsData(is);
					is.close();
					objAttribute.addPropertyChangeListener(this); 
				}
				catch (Exception e)
				{
					throw new AdminError(1, this.getClass().getName());
				}
			}
		}
	}
		
	/**
	 * Method to save data whenever user decides to use the properties GUI
	 */
	public boolean saveData()
	{
		 // Saves in three independent sections, each gated by its change flag. The first failure
		 // returns false and skips the later sections, while changes already applied to earlier
		 // attribute objects remain.
		 ObjectEntry oe = super.nsObj.getObjectEntry();
		 NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		 // Change the App:Flags
		 if (m_appFlagsChanged)
		 {
		      try
		      {
		    		  // Rebuilds the two bits from the widgets and leaves all other bits alone;
		    		  // for example, flags 0x01 with the box checked and sources chosen become
		    		  // 0x02000009.
		    		  if (jcbEnableLB.isSelected()) {
		    			  	m_iAppFlags |=   8;			// set the load balancing flag
						} else {
							m_iAppFlags &= ~8;			// unset the load balancing flag
						}
                    
			  			if (jrdbtnUseSources.isSelected())
			  			{
			  				m_iAppFlags |= 0x02000000;
			  			}
						else
						{
							m_iAppFlags &= ~0x02000000;
						}

			        // A missing attribute is created with the value, a zero value removes all
			        // components, and otherwise the first component is replaced when it differs or
			        // added when there is none.
			        if (appFlagsAttrib == null) 
			        {
			           appFlagsAttrib = CAttribCreator.createINTEGER(super.nsObj, "App:Flags", m_iAppFlags,  null);
			        } 
			        else if (m_iAppFlags == 0) 
			        {
			              ((ObjectAttribute)appFlagsAttrib).removeAllComponents();
			        } 
			        else
			        {
			           try
			           {
		           			String str = Integer.toString(m_iAppFlags);
		           			ValueComponent old, newvc;
		           			Enumeration valueSet = ((ObjectAttribute)appFlagsAttrib).getValueComponents();

		           			if (valueSet.hasMoreElements())
		           			{
		           				old = (ValueComponent) valueSet.nextElement();
		           				newvc = NDSSyntax.SYN_INTEGER.createValueComponent(str);

		           				// Only modify the property if the attribute is actually different.
		           				// This will help both the console efficiency and performance by
		           				// not sending down a modify when the value is the same.
		           				if (!old.equals(newvc))
		           				{
		           					((ObjectAttribute)appFlagsAttrib).replaceComponent(old, newvc);
		           				}
		           			} 
		           			else 
		           			{
		           				newvc = NDSSyntax.SYN_INTEGER.createValueComponent(str);
		           				((ObjectAttribute)appFlagsAttrib).addComponent(newvc);
		           			}
			           }
			           catch (Exception e)
			           {
			              // Failures here are printed, and saveData returns false.
			              System.out.println("Exception in saving app flags int");
			              return false;
			           }
			        }			        
			        
				// MSI options are saved here because the checkbox change that alters them sets
				// m_appFlagsChanged; the attribute is created when absent and modified otherwise.
				if (bIsMSI)
				{
				
					if (m_optionsAttrib == null) 
					{	
						createPackageOptionsAttribute();
					} 
					else 
					{
						modifyPackageOptionsAttribute();
					}
				}
			}
			catch (SPIException e)
			{
				// SPIException from creating App:Flags or the options attribute reaches this
				// dialog; exceptions from the component update are caught inside and return false
				// without a dialog.
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell,
					e, application.getString("DATA_NOT_SAVED"));

				msg.setVisible(true);
				this.fixFocus();
				return false;
			}
		 }


		 // Change the App:Load Balancing
		 if (m_appListChanged)
		 {
			 try
			 {
				 	boolean needToAddAttribute = false;
				 	// A new attribute is built from its schema definition and attached to the
				 	// object only after it is filled.
				 	if (appLoadBalanceAttrib == null)
				 	{
				 		NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe, "App:Load Balancing");
				 		appLoadBalanceAttrib    = new NDSObjectAttribute(def);
						needToAddAttribute = true;
				 	}
			 	
				 	// Clear the attribute
				 	((ObjectAttribute) appLoadBalanceAttrib).removeAllComponents();

				 	for (int i = 0; i < nlstAppList.getNumNodes(); i++) 
				 	{
				 		String name = nlstAppList.getNodeAt(i).toString();			 		
				 		// Each row's text becomes a distinguished-name value; rows hold unrooted
				 		// names from AddApplication or the string forms of the values read.
				 		ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
				 		((ObjectAttribute) appLoadBalanceAttrib).addComponent(vc);
				 	}
				 	if (needToAddAttribute)
				 	{
				 		super.nsObj.addAttribute(appLoadBalanceAttrib);
				 	}
		 	}
		 	catch(Exception e)
			 {
			 		System.out.println("Exception in save data");
			 		return false;
			 }
		 }

		 if (m_srcListChanged)
		 {
			 try
			 {
					boolean needToAddAttribute = false;
					// Row strings are turned back into package path data, serialized, and stored
					// one octet string per path.
					Vector listStrings = new Vector(nlstSourceList.getNumNodes());
					for (int i = 0; i < nlstSourceList.getNumNodes(); i++) 
					{
						listStrings.addElement(nlstSourceList.getNodeAt(i).toString());
					}
					Vector listData = SourceChooserDialog.StringsToPackagePaths(listStrings);

					if(srcLoadBalanceAttrib == null) {
						NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(super.nsObj.getObjectEntry(), "zenappLoadBalPaths");
						srcLoadBalanceAttrib = new NDSObjectAttribute(def);
						needToAddAttribute = true;
					}

					byte[][] data = convertPackagePathsToByteArray(listData);
					ValueComponent vc = null;

					// Clear the attribute
					((ObjectAttribute) srcLoadBalanceAttrib).removeAllComponents();

					for(int i = 0; i < listData.size(); i++) 
					{
						// data[i] lines up with listData element i because
						// convertPackagePathsToByteArray keeps vector order.
						vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(data[i]);
						((ObjectAttribute) srcLoadBalanceAttrib).addComponent(vc);
					}
				 	if (needToAddAttribute)
				 	{
				 		super.nsObj.addAttribute(srcLoadBalanceAttrib);
				 	}
			 }
			 catch(Exception e)
			 {
				 System.out.println("Error saving load balancing source list");
				 return false;
			 }
		 }
		 
		return true;
	}

	
	/**
	 * Activate method
	 */
	public void setActive(boolean isFirstTimeShown)
	{
		super.setActive(isFirstTimeShown);
	}
	
	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}
	
	/*
     * Determine when the delete buttons are enabled.  If the list is empty, 
     * there is nothing to delete.  If an entry is selected, the button is enabled.
     */	
	public void updateButtonStates()
	{
		// Delete Buttons
		jbtnDelSource.setEnabled((nlstSourceList.getNumNodes() > 0) &&
             (nlstSourceList.getSelectedIndex() >=0) &&
             (nlstSourceList.getSelectedIndex() < nlstSourceList.getNumNodes()));

		// Each Delete button is enabled only when its list is non-empty and the selected index
		// lies within 0 to count-1.
		jbtnDelApp.setEnabled((nlstAppList.getNumNodes() > 0) &&
             (nlstAppList.getSelectedIndex() >=0) &&
             (nlstAppList.getSelectedIndex() < nlstAppList.getNumNodes()));
	}
	
	/**
	 * Any selection made in a list that is not the active load-balancing mode is cleared at once,
	 * so only the active list can hold a selection.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		Object src = e.getSource();

		if (src == nlstSourceList)
		{
			if ((!jcbEnableLB.isSelected()) || (!jrdbtnUseSources.isSelected()))
			{
				nlstSourceList.clearSelection();
				nlstSourceList.repaint();
			}
		}
		else if (src == nlstAppList)
		{
			if ((!jcbEnableLB.isSelected()) || (!jrdbtnUseApps.isSelected()))
			{
				nlstAppList.clearSelection();
				nlstSourceList.repaint();
			}
		}
	}
}
