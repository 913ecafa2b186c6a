/*
 * Lets the user build a list of site distribution object names and, on finish, writes them into
 * the "zenapptedSiteDistributionList" attribute of the NDS object the page was given, then saves
 * that object. The controls are built on the first activation. After that, the Add, Create, Edit
 * and Remove buttons and the Insert, keypad-plus and Delete keys change the list. Each change to
 * the list re-evaluates the buttons, so Finish stays enabled only while the list has at least one
 * entry. Add picks existing objects through a selector, while Create and Edit run a separate
 * wizard with a parent frame that is looked up once and cached.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.CreateSiteDistributionObjectWizard;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.SiteDistributionObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class SiteDistributionObjectListPage extends NWizardPage implements ActionListener, KeyListener
{
 
	/**
	 * Guards layoutControls so the widgets are created and added only once, even though onActivate
	 * can run many times.
	 */
	private boolean isFirstTimeShow = true;    

	private JButton 		addButton;
	private JButton 		removeButton;
	private JButton			createButton;
	private JButton			editButton;
	
	/**
	 * Each node's text is an object name; finish and getSiteObjectList read it back through
	 * toString.
	 */
	private NList			siteObjList;
	private Shell			shell;
	/**
	 * The object being configured. Its entry sets where the selector starts and which namespace is
	 * used, it is passed to the create and edit wizards, and finish adds values to it and saves
	 * it.
	 */
	private NSObject	 	nsObj;
	/**
	 * Stays null until a button first needs a parent window; getParentFrame fills it and later
	 * calls reuse it.
	 */
	private JFrame 			parentFrame;
 
	public SiteDistributionObjectListPage(Shell shell, NWizard wizard, NSObject nsObj) 
	{
		super(wizard) ;
		this.shell = shell ;
		this.nsObj = nsObj ;
	}
 
	public void help()
	{
		shell.launchHelp( "novellzfssdo", "sdowizobjects", super.wizard ) ;
	}

	private void layoutControls()
	{
		if (isFirstTimeShow == false)
			return;

		isFirstTimeShow = false ;

		siteObjList = new NList();
		// multiple selection
		siteObjList.setSelectionMode(2);
		siteObjList.setBorder(new EtchedBorder());
		
		addButton = new JButton();
		Loc.setText(addButton,Res.getString("ADD"));
		
		removeButton = new JButton();
		Loc.setText(removeButton,Res.getString("REMOVE"));		
		
		createButton = new JButton();
		Loc.setText(createButton,Res.getString("CREATE"));
		
		editButton = new JButton();
		Loc.setText(editButton,Res.getString("EDIT"));

		JPanel treePanel = new JPanel(new GridBagLayout());
		GridBagConstraints objListGBC = new GridBagConstraints();
		objListGBC.gridx = 0;
		objListGBC.gridy = 0;
		objListGBC.gridwidth = 1;
		// Zero is the value of GridBagConstraints.REMAINDER, so the list spans every row of column
		// 0 while the buttons stack in column 1.
		objListGBC.gridheight = 0;

		objListGBC.weightx = 1.0;
		objListGBC.weighty = 1.0;
		objListGBC.fill = objListGBC.BOTH;		
		objListGBC.anchor = objListGBC.CENTER;
		objListGBC.insets = new Insets(5, 0, 0, 5);
		treePanel.add(siteObjList, objListGBC);

		objListGBC.gridx = 1;
		objListGBC.gridy = 0;
		objListGBC.gridwidth = 1;
		objListGBC.gridheight = 1;
		objListGBC.weightx = 0.0;
		objListGBC.weighty = 0.0;
		objListGBC.fill = objListGBC.HORIZONTAL;
		objListGBC.anchor = objListGBC.CENTER;
		objListGBC.insets = new Insets(5, 0, 0, 0);
		treePanel.add(addButton, objListGBC);
		// RELATIVE puts each following button in the row just below the one added before it,
		// giving the order Add, Create, Edit, Remove.
		objListGBC.gridy = GridBagConstraints.RELATIVE;
		treePanel.add(createButton, objListGBC);
		treePanel.add(editButton, objListGBC);
		treePanel.add(removeButton, objListGBC);

		objListGBC.gridheight = GridBagConstraints.REMAINDER;
		objListGBC.weightx = 0.0;
		objListGBC.weighty = 1.0 ;
		objListGBC.fill = objListGBC.BOTH;
		// This empty label takes all spare vertical space, which keeps the buttons packed at the
		// top beside the list.
		treePanel.add(new JLabel(), objListGBC);

		JPanel titlePanel = new JPanel(new BorderLayout(0, 5));

		NTextArea descArea = new NTextArea(Res.getString("SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES")) ;
		descArea.setBackground(this.getBackground());
		descArea.setBorder(new javax.swing.border.EmptyBorder(5, 0, 0 , 0));
		descArea.setEditable(false);
		descArea.setLineWrap(true);
		descArea.setWrapStyleWord(true);
		descArea.setCaretPosition(0);		 
		descArea.setFont(new JLabel().getFont());
 
		titlePanel.add(MiscellaneousUtil.getTitleLabel(Res.getString("SITE_DISTRIBUTION_OBJECT_LIST_TITLE")), BorderLayout.NORTH);		
		titlePanel.add(descArea, BorderLayout.CENTER);
		
		JLabel titlePanel2Label = new JLabel(Res.getString("SITE_DISTRIBUTION_OBJECT_LIST_TITLE2"));
		Loc.setText(titlePanel2Label,siteObjList,Res.getString("SITE_DISTRIBUTION_OBJECT_LIST_TITLE2"));				
		titlePanel.add(titlePanel2Label, BorderLayout.SOUTH);
		
		this.setLayout(new BorderLayout(0,0));
		this.add(titlePanel, BorderLayout.NORTH);
		this.add(treePanel, BorderLayout.CENTER);
		 
		addButton.addActionListener(this) ;
		removeButton.addActionListener(this) ;
		createButton.addActionListener(this) ;
		editButton.addActionListener(this) ;
		// The listener goes on the inner list component because keyReleased only reacts when the
		// event source is getList().
		siteObjList.getList().addKeyListener(this) ;		
	}
 
	public int onActivate(int action)
	{
		// Only an action of 0 builds the controls and refreshes the buttons; any other value goes
		// straight to the superclass.
		if (action == 0)
		{
			layoutControls() ;
			updateButtonStates() ;
		}
		
		return super.onActivate(action);
	}	
	
	/**
	 * Adds the listed objects to the Site Distribution Object List attribute
	 * and updates the object.
	 */
	public boolean finish() 
	{	
		ObjectEntry oe = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		NDSObjectAttribute objAttr = (NDSObjectAttribute)nsObj.getAttribute("zenapptedSiteDistributionList");		
		NDSAttributeDefinition nattrDef = null;
		// With an empty list the loop adds nothing, but the object is still saved.
		NListNode [] nodes = siteObjList.getNodes();
		int len = nodes.length;		
		String singleDist = null;
		
		try
		{
			for (int i=0;i<len;i++)
			{
				singleDist = nodes[i].toString();
				// If the object has no such attribute yet, the first pass creates it from the
				// schema definition with one value and attaches it. Later passes see a non-null
				// objAttr and append to it. For example, three nodes give one new attribute
				// holding three names.
				if (objAttr == null)
				{
					nattrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(oe,"zenapptedSiteDistributionList");
					objAttr = new NDSObjectAttribute(nattrDef);
					objAttr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(singleDist));
					nsObj.addAttribute(objAttr);
				}
				else
				{
					objAttr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(singleDist));
				}
			}		

			//update the nsObj
			ns.update(nsObj);
			
		}
		catch (NamespaceException e)
		{
			// Each of the four exceptions prints its trace and returns false. Values already added
			// to the attribute stay on nsObj.
			e.printStackTrace();
			return false;
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (ComponentCreationException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (SnapinVetoException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
 
	private void updateButtonStates()
	{
		// Add and Create are always enabled. Remove and Edit need at least one selected node.
		addButton.setEnabled(true) ;
		createButton.setEnabled(true) ;

		if (siteObjList.getNumSelectedNodes() != 0)
		{
			removeButton.setEnabled(true) ;
			editButton.setEnabled(true) ;
		}
		else
		{
			removeButton.setEnabled(false) ;
			editButton.setEnabled(false) ;
		}	
		
		// finish button should be enabled if there is at least one node in the list
		if (siteObjList.getNumNodes() > 0) 
		{
			super.wizard.setFinishButton(true) ;
		}
		else
		{
			super.wizard.setFinishButton(false) ;
		}
	}
 
	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		// Keys are handled only when they come from the list itself.
		if (e.getSource() == siteObjList.getList())
		{	
			int keyCode = e.getKeyCode();
			switch (keyCode)
			{
				case KeyEvent.VK_ADD:
				case KeyEvent.VK_INSERT:
					addButtonPressed();
					break ;					
				case KeyEvent.VK_DELETE:
					// Delete follows Remove's enabled state, which reflects the selection as of
					// the last updateButtonStates call.
					if (removeButton.isEnabled())
						deleteButtonPressed();
					break ;
			}
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		
		if (source == addButton)
		{
			addButtonPressed() ;
		}
		else if (source == removeButton)
		{
			deleteButtonPressed() ;
		}
		else if (source == createButton)
		{
			if(this.parentFrame == null)
				parentFrame = getParentFrame();
							
			CreateSiteDistributionObjectWizard sdoWiz = new CreateSiteDistributionObjectWizard(parentFrame,shell,nsObj);
			// A launch result of 0 counts as success. The new name is then added with the site
			// distribution icon. Unlike Add, this path does not check for duplicates and does not
			// sort.
			if(sdoWiz.launch() == 0)
			{	
				siteObjList.addNode(sdoWiz.getSiteDistributionObjectFDN(),uicommon.getCachedImage("zenapptedSiteDistribution.gif"));
				updateButtonStates();
				updateFinishButton();
				siteObjList.getList().requestFocus();
			}
			
		}
		else if (source == editButton)
		{
			displayEditWizad();
		}
	}
 
	private JFrame getParentFrame()
	{
		// Walks up the containment chain to the nearest JFrame. If there is none, it falls back to
		// the shell's frame.
		Component comp = this ;

		while (comp != null && !(comp instanceof JFrame))
		{
			comp = comp.getParent() ;
		}
		
		// Can't find parent.  Look up the parent frame from the Shell
		if (!(comp instanceof JFrame))
		{
			comp = shell.getShellFrame() ;
		}

		return (JFrame)comp ;
	}
 
	private void displayEditWizad()
	{
		// The wait cursor is cleared on both the error return and the normal end.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ObjectEntry oe = nsObj.getObjectEntry();
		String treeName=oe.getRoot().getName();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		SiteDistributionObject sdoObj = null;		
		
		try
		{
			// Loads the object named by the selected node from the tree that holds nsObj. A
			// failure shows an error box and leaves the wizard unopened.
			sdoObj = SiteDistributionObject.getSiteDistributionObject(ns,treeName,siteObjList.getSelectedNode().toString());
		}
		catch (SPIException e)
		{
			NMsgBox nbox = new NMsgBox(this, Res.getString("ERROR") , Res.getString("MODIFY_FAILED"), 3);
			nbox.setVisible(true);
			this.setCursor(null);
			return;			
		}

		
		if(this.parentFrame == null)
			parentFrame = getParentFrame();
						
		CreateSiteDistributionObjectWizard sdoWiz = new CreateSiteDistributionObjectWizard(parentFrame,shell,nsObj,sdoObj);
		int result = sdoWiz.launch();
		// Editing never changes the list; a result of 0 only returns focus to it.
		if(result == 0)
		{	
			siteObjList.getList().requestFocus();
		}	
		
		this.setCursor(null);		
	}
	
	private void deleteButtonPressed() 
	{
		// Removes only the node at getSelectedIndex, even though the list allows multiple
		// selection.
		int nodeIndex = siteObjList.getSelectedIndex();

		if (nodeIndex != -1)
		{
			siteObjList.removeNodeAt(nodeIndex) ;

			// Now select the next node in the list or the last one if the last
			// one was deleted.

			int numNodes = siteObjList.getNumNodes(); 

			if (numNodes > 0)
			{
				// This keeps the selection in range. With 4 nodes, deleting index 3 leaves 3
				// nodes, so index 2 (the new last node) is selected. Deleting index 1 selects
				// index 1, which is the node that followed the deleted one.
				if (nodeIndex == numNodes)
				{
					siteObjList.getList().setSelectedIndex( numNodes - 1 ) ;
				}
				else
				{
					siteObjList.getList().setSelectedIndex(nodeIndex) ;
				}
			}

			updateButtonStates() ;
			updateFinishButton();
			siteObjList.getList().requestFocus();
		}
	}

	private void addButtonPressed() 
	{
    	Cursor oldCursor = this.getCursor();
    	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	
		ObjectEntry oe = nsObj.getObjectEntry();
		
		// The selector starts at the object's own entry if it is a container, otherwise at its
		// parent.
		if (!oe.getObjectType().isContainer())
			oe = oe.getParent();
		
		String types[] = new String[1];
		types[0] = "zenapptedSiteDistribution";

		if(parentFrame == null)
			parentFrame = getParentFrame();
		
		ObjectEntrySelector objSelector = new ObjectEntrySelector(parentFrame,oe,"",types);
		// multiple selection
		objSelector.setSelectionMode(2);
		objSelector.setRootSelectable(false);
		objSelector.show();		
		
		ObjectEntry[] dnodes = objSelector.getSelectedObjectEntries() ;
		// When the selector returns null, the list and buttons are left as they were and only the
		// cursor is restored.
		if (dnodes != null)
		{
			for (int i = 0 ; i < dnodes.length ; i++)
			{
				// Get the correct FDN
				NDSNamespace ns = (NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace();
				// Stores the unrooted name from the object's namespace, so the duplicate check
				// compares names in that form.
				String fdn = ns.getUnrootedName(dnodes[i]);
				
				// check to see if this exists in the List
				if (MiscellaneousUtil.ContainsInNList(this.siteObjList,fdn) == false)
				{
					// Add it to the list box
					siteObjList.addNode(fdn,uicommon.getCachedImage(types[0] + ".gif"));
					// Selects the first node as soon as the list has one, so updateButtonStates
					// then enables Remove and Edit.
					if (siteObjList.getNumNodes() == 1)// Select the first one if there aren't other nodes selected
					{
						siteObjList.getList().setSelectedIndex(0);
					}		
				}					
			}
			// The list is sorted once, after all new names are added.
			siteObjList.sort();
			siteObjList.repaint();			
			updateButtonStates() ;
			updateFinishButton() ;
			siteObjList.getList().requestFocus();
		}
    	
		this.setCursor(oldCursor);
	}
 
	
	/**
	 * Uses the same at-least-one-node rule that updateButtonStates applies to Finish.
	 */
	private void updateFinishButton()
	{
		// finish button should be enabled if there is at least one node in the list
		if (siteObjList.getNumNodes() > 0) 
		{
			super.wizard.setFinishButton(true) ;
		}
		else
		{
			super.wizard.setFinishButton(false) ;
		}		
	}
	
	
	public Vector getSiteObjectList()
	{
		// Builds a new Vector on each call, with one SiteDistributionObject per node that has only
		// objectName set. An empty list gives an empty Vector.
		Vector list = new Vector();
		SiteDistributionObject sdo = null;
		
		NListNode [] nodes = siteObjList.getNodes();
		
		for(int i=0;i<nodes.length;i++)
		{
			sdo = new SiteDistributionObject();
			sdo.objectName = nodes[i].toString();
			list.addElement(sdo);
		}
		
		return list;
	}
}
