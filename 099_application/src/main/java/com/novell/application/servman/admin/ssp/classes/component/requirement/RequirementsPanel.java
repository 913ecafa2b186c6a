/*
 * Edits a set of requirements as a tree on the left and an editor for the selected requirement on
 * the right, with a type combo box and add/remove buttons below. No components exist until
 * setActive(true) runs layoutComponents, and canSave, readData and the listeners all use the tree
 * and root node it creates. Set-parameter requirements (type 4) come back from a CommandWizard and
 * are grouped under category nodes named by their command category. Every other type sits directly
 * under the hidden root. readData builds nodes from type-1027 Entry records, saveData stamps the
 * stream and lets the root node write, and each user change reaches the property book through
 * setModified.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ndssnapins.classes.setcommands.CommandWizard;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.SMJTree;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RequirementsPanel 
		extends JPanel
		implements ActionListener, TreeSelectionListener, CellEditorListener
		{
	private RequirementEntry	m_reqEntry;
	private SMJTree 			m_reqTree;
	private RequirementRootNode	m_rootNode;
	private JPanel				m_optionsPanel;
	private OSRequirementPanel	m_osPanel;
	private RAMRequirementPanel	m_ramPanel;
	private DiskRequirementPanel		m_diskPanel;
	private SetParamRequirementPanel	m_setPanel;
	private RegistryRequirementPanel	m_regPanel;
	private FileRequirementPanel		m_filePanel;
	private ProductRequirementPanel		m_productPanel;
	
	/**
	 * Passed as the server list to the CommandWizard in createRequirement; the constructor creates
	 * it empty.
	 */
	private Vector 				  m_serverList;

	private JComboBox				m_combobox;
	private JButton					m_removeBtn;
	private JButton					m_addBtn;
	private PageSnapin				m_parent;
	private PropertyBook			m_propertyBook;
	private InitSnapinInfo			m_snapinInfo;
	/**
	 * When false, setModified never marks the property book modified, though the tree can still be
	 * edited.
	 */
	private boolean 					m_allowModification;

	/**
	 * Card keys for the CardLayout of m_optionsPanel. valueChanged shows EMPTY_CARD for no
	 * selection, for a multiple selection, or for a node that holds no requirement entry.
	 */
	private static final String	EMPTY_CARD = "empty";
	private static final String	OS_CARD = "os";
	private static final String	RAM_CARD = "ram";
	private static final String	DISK_CARD = "disk";
	private static final String	SETPARAM_CARD = "set";
	private static final String	REGISTRY_CARD = "reg";
	private static final String	FILE_CARD = "file";
	private static final String	PRODUCT_CARD = "product";

	/**
	 * Only stores the collaborators; all Swing components are built later by layoutComponents.
	 */
	public RequirementsPanel(PageSnapin parent, PropertyBook propertyBook, InitSnapinInfo snapinInfo, boolean allowModification)
	{
		super();
		m_parent = parent;
		m_propertyBook = propertyBook;
		m_snapinInfo = snapinInfo;
		m_allowModification = allowModification;
		m_serverList = new Vector(10);
		m_reqEntry = new RequirementEntry();	// blank entry
	}
	
	/**
	 * Each call with true builds a new root node, tree and set of editor panels; a call with false
	 * does nothing.
	 */
	public void setActive(boolean active)
	{
		if (active)
			layoutComponents();
	}
	
	/**
	 * Returns canSave's result, so an invalid requirement tree makes this return false after an
	 * error dialog has been shown.
	 */
	public boolean killActive()
	{
		return canSave();
	}
	
	/**
	 * m_rootNode is null until layoutComponents has run, so this must follow setActive(true).
	 */
	public boolean canSave()
	{
		// Validity and the error text both come from the root node, so the rules for each
		// requirement type live in the node classes.
		boolean isValid = m_rootNode.isValid();
		if (!isValid)
		{
			util.displayError(m_propertyBook.getComponent(), 
							  CommonRes.getString("INVALID_SETTING"),
							  m_rootNode.getError());
		}
		return isValid;
	}

	private void layoutComponents()
	{
		setLayout(new BorderLayout());

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JPanel bottomPanel = new JPanel(new BorderLayout());

		add(splitPane, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
		
		// The root is hidden and root handles are shown, so top-level requirements and category
		// nodes look like separate roots.
		m_rootNode = new RequirementRootNode();
		m_reqTree = new SMJTree(m_rootNode);
		m_reqTree.setRootVisible(false);
		m_reqTree.setShowsRootHandles(true);
		SMTreeCellRenderer render = new SMTreeCellRenderer();
		m_reqTree.setCellRenderer(render);
		m_reqTree.setCellEditor(new SMTreeCellEditor(m_reqTree, render));
		m_reqTree.setEditable(true);
		JComponent view = new JScrollPane(m_reqTree);
		// The preferred height of 0 is ignored by the split pane; only the 250-pixel width sets
		// the initial size of the tree side.
		view.setPreferredSize(new Dimension(250, 0));
		splitPane.setLeftComponent(view);

		//
		// Create the options panel using a card layout.
		//
		m_optionsPanel = new JPanel(new CardLayout());
		splitPane.setRightComponent(m_optionsPanel);

		m_osPanel = new OSRequirementPanel(this);
		m_ramPanel = new RAMRequirementPanel(this);
		m_diskPanel = new DiskRequirementPanel(this);
		m_setPanel = new SetParamRequirementPanel(this);
		m_regPanel = new RegistryRequirementPanel(this);
		m_filePanel = new FileRequirementPanel(this);
		m_productPanel = new ProductRequirementPanel(this);

		m_optionsPanel.add(new JPanel(), EMPTY_CARD);
		m_optionsPanel.add(m_osPanel, OS_CARD);
		m_optionsPanel.add(m_ramPanel, RAM_CARD);
		m_optionsPanel.add(m_diskPanel, DISK_CARD);
		m_optionsPanel.add(m_setPanel, SETPARAM_CARD);
		m_optionsPanel.add(m_regPanel, REGISTRY_CARD);
		m_optionsPanel.add(m_filePanel, FILE_CARD);
		m_optionsPanel.add(m_productPanel, PRODUCT_CARD);

		// add/remove panel located at the bottom of this panel
		JPanel addremovePanel = new JPanel();
		bottomPanel.add(addremovePanel, BorderLayout.WEST);
		
		// Index 0 is a blank entry that maps to type 0 (no requirement). Indexes 1 to 7 equal the
		// type numbers used by getRequirementType, createRequirement and the subtypes in readData,
		// so this order must not change.
		String[] items = {			" ",
									Res.getString("OS_REQUIREMENT_MENU"),
		                        	Res.getString("RAM_REQUIREMENT_MENU"),
		                        	Res.getString("DISK_REQUIREMENT_MENU"),
		                        	Res.getString("SET_PARAM_REQUIREMENT_MENU"),
		                        	Res.getString("REGISTRY_REQUIREMENT_MENU"),
		                        	Res.getString("FILE_REQUIREMENT_MENU"),
		                        	Res.getString("PRODUCT_REQUIREMENT_MENU")};

		
		m_combobox = new JComboBox(items);
		m_combobox.setLightWeightPopupEnabled(false);
		
		addremovePanel.add(m_combobox);
		m_addBtn = new JButton();
		Loc.setText(m_addBtn, CommonRes.getString("ALT_ADD"));
		// Add stays disabled until a non-blank type is chosen in the combo box (see
		// actionPerformed). Remove stays disabled until valueChanged sees a selection.
		m_addBtn.setEnabled(false);
		addremovePanel.add(m_addBtn);
		m_removeBtn = new JButton();
		Loc.setText(m_removeBtn, CommonRes.getString("ALT_REMOVE"));
      m_removeBtn.setEnabled(false);
      addremovePanel.add(m_removeBtn);

		m_reqTree.addTreeSelectionListener(this);
		// The editor listener lets editingStopped copy an in-place rename into the node.
		m_reqTree.getCellEditor().addCellEditorListener(this);

		m_removeBtn.addActionListener(this);
		m_addBtn.addActionListener(this);
		
		m_combobox.addActionListener(this);
	}

	/**
	 * type uses the combo numbering 1 to 7. Every type except 4 builds one node with a default
	 * localized name, adds it under the root and starts an in-place rename. Type 0 or an unknown
	 * type adds nothing.
	 */
	protected void createRequirement(int type)
	{
		RequirementTreeNode requirementNode = null;

		switch(type)
		{
			case 1:
            {
            	requirementNode = new RequirementTreeNode(new OSRequirementEntry(Res.getString("OS_REQUIREMENT")));
				break;
            }
            case 2:
            {
            	requirementNode = new RequirementTreeNode(new RAMRequirementEntry(Res.getString("RAM_REQUIREMENT")));
				break;
            }
            case 3:
            {
            	requirementNode = new RequirementTreeNode(new DiskRequirementEntry(Res.getString("DISK_REQUIREMENT")));
				break;
            }
            case 4:
            {
            	// Use the Command Editor Dialog
				Vector[] ScriptRefs = new Vector[1];
				// The wizard gets a one-element array whose Vector is pre-filled with the
				// SetCommandsEntry of each existing set-parameter node. After success, that
				// Vector's contents become the new nodes. Names already present in a category are
				// skipped by addSetParamTreeNode, so returned existing commands are not
				// duplicated.
				ScriptRefs[0] = new Vector(10);
				
				// collect the set parameter requirements below the root node and its category nodes

				collectSetParamEntries(m_rootNode.children(), ScriptRefs[0]);
				
				Vector servers = m_serverList;

				// launch the command editor
				CommandWizard comwiz =
					new CommandWizard(m_snapinInfo.getShell(), servers, ScriptRefs);
				comwiz.run();
				
				if (comwiz.isSuccessful())
				{
					Enumeration iter = ScriptRefs[0].elements();
					while (iter.hasMoreElements())
					{
						// Each node is filed under its category node, not under the root.
						requirementNode = new RequirementTreeNode(new SetParamRequirementEntry((SetCommandsEntry)iter.nextElement()));
						addSetParamTreeNode(requirementNode);
					}
						
					m_reqTree.requestFocus();
					if (requirementNode != null)
					{
						// select the tree node for highlighting
						m_reqTree.setSelectionPath(m_reqTree.getPath(requirementNode));
						// Clearing the reference keeps the common block below from adding the last
						// set-parameter node a second time under the root.
						requirementNode = null;
					}
					setModified();
				}
				
				break;
			}
            case 5:
            {
            	requirementNode = new RequirementTreeNode(new RegistryRequirementEntry(Res.getString("REGISTRY_REQUIREMENT")));
				break;
            }
            case 6:
            {
            	requirementNode = new RequirementTreeNode(new FileRequirementEntry(Res.getString("FILE_REQUIREMENT")));
				break;
            }
            case 7:
            {
            	requirementNode = new RequirementTreeNode(new ProductRequirementEntry(Res.getString("PRODUCT_REQUIREMENT")));
				break;
            }
			default:
				break;
		}
		
		// Only a non-set-parameter type reaches here with a node. Set-parameter nodes were already
		// placed and requirementNode was cleared.
		if (requirementNode != null)
		{
			// add the tree node as a child of the root node
			m_reqTree.addNode(m_rootNode, requirementNode);
			// set focus to the tree
			m_reqTree.requestFocus();
			// automatically edit the requirement name
			m_reqTree.startEditingAtPath(m_reqTree.getPath(requirementNode));
			// expand on the root
			m_reqTree.expandPath(new TreePath(m_rootNode));
			// notify the user of a change
			setModified();
		}
		// Runs for every type, including when nothing was added.
		fixFocus();
	}

	/**
	 * With exactly one selected path, a replacement selection is chosen before deleting. It is the
	 * next row if that row is still under the same parent, otherwise the previous row under that
	 * parent, otherwise the parent itself unless the parent is the hidden root. For example,
	 * deleting the only child of a category selects the category. With several paths, all are
	 * deleted and no new selection is chosen.
	 */
	protected void removeRequirement()
	{
		TreePath[] selectedPaths = m_reqTree.getSelectionPaths();
		
		if (selectedPaths != null)
		{
			if (selectedPaths.length == 1)
			{
				// get the currently selected row
				int selectedRow = m_reqTree.getRowForPath(selectedPaths[0]);
				
				TreePath parentPath = selectedPaths[0].getParentPath();
				// first try to select the next row
				TreePath newPath = m_reqTree.getPathForRow(selectedRow + 1);
				// if next row does not exist or is not a child of the parent
				if ((newPath == null) || (!parentPath.isDescendant(newPath)))
				{
					// the parent does not have another child so let's
					// try and select the previous node
					newPath = m_reqTree.getPathForRow(selectedRow - 1);
					// Under the hidden root every row is a descendant, so for top-level nodes
					// newPath is the previous row, or null when the deleted node was the first
					// row.
					if (((newPath == null) || (!parentPath.isDescendant(newPath)))
							&& (parentPath.getLastPathComponent() != m_rootNode))
					{
						// no sibling left, so select the parent
						newPath = parentPath;
					}
				}
				// The selection moves before deletion, while the rows used to find the replacement
				// still exist.
				if (newPath != null)
					m_reqTree.setSelectionPath(newPath);
			}
			
			for (int i = 0; i < selectedPaths.length; i++)
			{
				m_reqTree.deleteNode((SMTreeNode)selectedPaths[i].getLastPathComponent());
			}
			setModified();
		}
	}

	/**
	 * Walks the subtree depth-first and collects the SetCommandsEntry of each type-4 requirement
	 * node.
	 */
	private void collectSetParamEntries(Enumeration e, Vector list)
	{
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			// Requirement nodes are tested first, so only non-requirement nodes such as categories
			// are descended into.
			if (o instanceof RequirementTreeNode)
			{
				RequirementTreeNode node = (RequirementTreeNode) o;
				if (node.getType() == 4)
					list.addElement(((SetParamRequirementEntry) node.getEntry()).m_SetCommand);
			}
			else if (o instanceof TreeNode)
				collectSetParamEntries(((TreeNode) o).children(), list);
		}
	}

	/**
	 * Does nothing for types other than 4. The category node is looked up by name among the root's
	 * children and created on first use. The requirement is added only if the category has no
	 * child with the same display name, so a duplicate name is dropped silently.
	 */
	private void addSetParamTreeNode(RequirementTreeNode requirementNode)
	{
		if (requirementNode.getType() == 4)
		{
			// retrieve the category that was set for this object
			String categoryName = ((SetParamRequirementEntry)requirementNode.getEntry()).m_SetCommand.commandCategoryName;
			// find the applicable top category node
			SMTreeNode treeNode = m_rootNode.findChild(categoryName);
			if (treeNode == null)
			{
				// no category node exists yet, so create a new category node
				treeNode = new RequirementCategoryTreeNode(categoryName);
				// add the new category node to the root node
				m_reqTree.addNode(m_rootNode, treeNode);
			}

			// add the requirement to the category node if it does not already exist
			if (treeNode.findChild(requirementNode.toString()) == null)
			{
				// add the tree node as a child of the category node
				m_reqTree.addNode(treeNode, requirementNode);
			}
		}
	}

	/**
	* Read the data from the specified stream.
	*/   
	public void readData(DataInputStream stream)
	{
	    // A null stream leaves the tree empty and unselected.
	    if (stream != null)
	    {
	        try
	        {
	            Entry curEntry = new Entry();
		       
		        // An IOException here goes to the outer catch, so no records are read.
		        Entry.VerifyStream(stream);
	
				try
				{
					Entry upgradeEntry = null;
					// The loop has no exit condition; reading stops only on an IOException. An
					// EOFException is the normal end of the data and is not printed.
					while (true)
					{
						curEntry.Read(stream);
	
	            		// Only records of type 1027 become requirements; their subtype uses the
	            		// same 1 to 7 numbering as the combo box. Other types and unknown subtypes
	            		// produce no node.
	            		if (curEntry.GetType() == 1027)
	            		{
							upgradeEntry = null;
	
			                switch (curEntry.GetSubType())
			                {
			                	case 1:
			                		upgradeEntry = new OSRequirementEntry(curEntry);
			                		break;
			                	case 2:
			                		upgradeEntry = new RAMRequirementEntry(curEntry);
									break;
			                	case 3:
			                		upgradeEntry = new DiskRequirementEntry(curEntry);
			                		break;
			                	case 4:
			                		upgradeEntry = new SetParamRequirementEntry(curEntry);
			                		break;
								case 5:
			                		upgradeEntry = new RegistryRequirementEntry(curEntry);
			                		break;
			                	case 6:
			                		upgradeEntry = new FileRequirementEntry(curEntry);
			                		break;
				            	case 7:
			                		upgradeEntry = new ProductRequirementEntry(curEntry);
			                		break;
			                }
			                if (upgradeEntry != null)
			                {
			                	// The header has already been read into curEntry; this reads the
			                	// rest of the record into the typed entry.
			                	upgradeEntry.Read(stream);
		                		RequirementTreeNode requirementNode = new RequirementTreeNode((RequirementEntry)upgradeEntry);
								// group the set commands entries under a top category node
		                		if (upgradeEntry.GetSubType() == 4)
			                		addSetParamTreeNode(requirementNode);
			                	else
									m_reqTree.addNode(m_rootNode, requirementNode);
							}
						}
					}
				}	
			   	catch (IOException e) 
	            {
					if (!(e instanceof EOFException))
		            {
				  		e.printStackTrace();
	           		}
		       	}

			}
			catch (IOException e)
			{
				e.printStackTrace();
		        System.out.println("Exception reading Requirements CMF "+e);
			}
			// Runs even after a read error, so any nodes read before the error are shown.
			// Selecting row 0 fires valueChanged, which shows the editor card for that first row.
			m_reqTree.expandPath(new TreePath(m_rootNode));
			m_reqTree.setSelectionRow(0);
		}
	}        

	/**
	* Write the data to an output stream
	*/  
	public boolean saveData(DataOutputStream stream)
	{
		try
		{
			Entry.StampStream(stream);
			m_rootNode.write(stream);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * The property book is marked modified for this page only when modification is allowed.
	 */
	public void setModified()
	{
		if (m_allowModification)
			m_propertyBook.setModified(true, m_parent);
	}
	
	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}
	
	/**
	 * One listener serves the add button, the remove button and the combo box, told apart by the
	 * event source.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (source == m_addBtn)
		{
			int type = getRequirementType();
			if (type != 0)
				createRequirement(type);
		}
		else if (source == m_removeBtn)
		{
			removeRequirement();
		}
		else if (source == m_combobox)
		{
			// Keeps Add disabled while the blank entry, or no entry, is selected.
			if (getRequirementType() != 0)
				m_addBtn.setEnabled(true);
			else
				m_addBtn.setEnabled(false);
		}
	}

	/**
	 * Maps combo indexes 1 to 7 to the same type number. Index 0 (blank) and any other index, such
	 * as -1 for no selection, give 0, which callers treat as no requirement.
	 */
	protected int getRequirementType()
	{
		int type = 0;
		switch(m_combobox.getSelectedIndex())
		{
			case 1:
				type = 1;
				break;
			case 2:
				type = 2;
				break;
			case 3:
				type = 3;
				break;
			case 4:
				type = 4;
				break;
			case 5:
				type = 5;
				break;
			case 6:
				type = 6;
				break;
         case 7:
				type = 7;
            break;
		}
		return type;
	}

	/**
	 * The reverse of getRequirementType: any type outside 1 to 7 selects the blank item 0.
	 */
	protected void setRequirementType(int type)
	{
		int index = 0;
		switch(type)
		{
			case 1:
				index = 1;
				break;
			case 2:
				index = 2;
				break;
			case 3:
				index = 3;
				break;
			case 4:
				index = 4;
				break;
			case 5:
				index = 5;
				break;
			case 6:
				index = 6;
				break;
         case 7:
				index = 7;
            break;
		}
		
		// JComboBox fires an ActionEvent on selection, so actionPerformed updates the Add button
		// to match.
		m_combobox.setSelectedIndex(index);
	}
	
	/**
	 * Remove is enabled for any selection. An editor card is shown only for a single selection of
	 * a requirement node, and the entry is loaded into that panel before its card is shown.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		CardLayout card = (CardLayout)m_optionsPanel.getLayout();
		String cardName = EMPTY_CARD;
		boolean enableRemoveButton = false;

		TreePath[] paths = m_reqTree.getSelectionPaths();

		if ((paths != null) && (paths.length > 0))
		{
			enableRemoveButton = true;
			if (paths.length == 1)
			{
				RequirementEntry entry = null;
				SMTreeNode node = (SMTreeNode)paths[0].getLastPathComponent();
				// Category nodes leave entry null, which matches no branch below and shows the
				// empty card.
				if (node instanceof RequirementTreeNode)
				{
					entry = (RequirementEntry)((RequirementTreeNode)node).getEntry();
		    	}

				if (entry instanceof OSRequirementEntry)
				{
					m_osPanel.setRequirement(entry);
					cardName = OS_CARD;
				}
				else if (entry instanceof RAMRequirementEntry)
				{
					m_ramPanel.setRequirement(entry);
					cardName = RAM_CARD;
				}
				else if (entry instanceof DiskRequirementEntry)
				{
					m_diskPanel.setRequirement(entry);
					cardName = DISK_CARD;
				}
				else if (entry instanceof SetParamRequirementEntry)
				{
					m_setPanel.setRequirement(entry);
					cardName = SETPARAM_CARD;
				}
				else if (entry instanceof RegistryRequirementEntry)
				{
					m_regPanel.setRequirement(entry);
					cardName = REGISTRY_CARD;
				}
				else if (entry instanceof FileRequirementEntry)
				{
					m_filePanel.setRequirement(entry);
					cardName = FILE_CARD;
				}
				else if (entry instanceof ProductRequirementEntry)
				{
					m_productPanel.setRequirement(entry);
					cardName = PRODUCT_CARD;
				}
			}
		}
		// Runs on every selection change, including clearing, so a stale editor never stays
		// visible.
		card.show(m_optionsPanel, cardName);
		m_removeBtn.setEnabled(enableRemoveButton);
	}

	/**
	 * A cancelled in-place edit leaves the node's name unchanged, so there is nothing to do.
	 */
	public void editingCanceled(ChangeEvent e) 
	{
	}
	
	/**
	 * Copies the finished in-place edit into the node's name, refreshes the tree display and marks
	 * the page modified.
	 */
	public void editingStopped(ChangeEvent e)
	{
		TreePath path = m_reqTree.getEditingPath();
		if (path != null)
		{
			Object component = path.getLastPathComponent();
			if (component instanceof SMTreeNode)
			{
				SMTreeNode node = (SMTreeNode)component;
				String name = m_reqTree.getCellEditor().getCellEditorValue().toString();
				// An empty name is ignored, so the node keeps its previous name and no change is
				// recorded.
				if (!name.equals(""))
				{
					node.setName(name);
					m_reqTree.changedNode(node);
					setModified();
				}
			}
		}
	}
}
