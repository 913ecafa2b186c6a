/*
 * Edits the registry keys and values kept in two stream attributes of a directory object, shown as
 * a tree under six fixed hive nodes, and writes the tree back on save. readData passes both
 * attribute streams to a DataReader thread, which parses each entry, creates key nodes along its
 * backslash path and hangs typed value nodes under them. Import sends AOT, AXT or REG files
 * through the same reader, merging them into the tree already shown. Buttons, popup menus and
 * keyboard shortcuts all go through actionPerformed, which changes nodes or their flag bits and
 * marks the page modified, while enableControls rebuilds the controls after every selection
 * change. saveData walks the tree with writeNode, putting each entry into the regular stream or,
 * when flag bit 0x1000 is set, into the always stream.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.RegConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.RegKeyEntry;
import com.novell.application.zenworks.nal.common.lib.aot.RegValueEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.EditBinaryDlg;
import com.novell.application.zenworks.nal.common.ui.EditDWORDDlg;
import com.novell.application.zenworks.nal.common.ui.EditMVStringDlg;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeCellEditor;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

// Registry panel
//
public final class RegistryPanel extends AdminPage implements ActionListener, TreeSelectionListener, CellEditorListener
{
	/**
	 * Shared with DataReader, which adds the nodes it parses from its own thread; edits go through
	 * the NALTree helpers insertNodeAt, changeNode and removeSelectedNode.
	 */
	private NALTree       tree;
	/**
	 * Hidden top node named ROOT that holds the hives; createFullPath leaves it out, and search,
	 * unmarkNodes and writeTree start from it.
	 */
	private RegTreeNode   rootNode;

	private JButton      fileButton;
	private JButton      addButton;
	private JButton      modifyButton;
	private JButton      deleteButton;
	/**
	 * Distribution mode picker whose items enableControls rebuilds for each selection; updateTypes
	 * reads the chosen item back by comparing it with the label fields below.
	 */
	private JComboBox    cb;
	private JLabel       cbLabel;
	/**
	 * Mirrors bit 0x0800 of the selected node's flags; toggling it sets or clears that bit on the
	 * node itself or, after confirmation, on every value below a key.
	 */
	private JCheckBox    trackCB;
	/**
	 * Mirrors bit 0x1000 of the flags; writeNode sends any entry with this bit to the always
	 * attribute instead of the regular one.
	 */
	private JCheckBox    distributeCB;

	/**
	 * Cached so the static DataReader can parent its error box on the property book's component.
	 */
	private PropertyBook propBook;

	/**
	 * File popup with find, find next, import and export, opened just below fileButton.
	 */
	JPopupMenu     fileMenu;
	JMenuItem      findMenuItem, findNextMenuItem, importMenuItem, exportMenuItem;

	/**
	 * Add popup with one item per kind of node the page can create: a key and six value types.
	 */
	JPopupMenu     addMenu;
	JMenuItem      keyMenuItem, binaryMenuItem, expandMenuItem, defaultMenuItem,
			dwordMenuItem, multiMenuItem, stringMenuItem;

	/**
	 * Stream attribute for the regular entries; null until readData finds it or saveData creates
	 * it, and that null test decides between createSTREAM and modifySTREAM.
	 */
	private NDSObjectAttribute registryAttrib = null;
	/**
	 * Same as registryAttrib, for entries that carry bit 0x1000.
	 */
	private NDSObjectAttribute registryAlwaysAttrib = null;
	/**
	 * Effective rights for the two attribute names, in the order getHandledAttributeNames returns
	 * them.
	 */
	private Rights[]		   rights;
	private ObjectEntry		   currentUser;
	/**
	 * Set by checkRights; when false, enableControls disables every control and the page is
	 * read-only.
	 */
	private boolean 		   canModify;

	/**
	 * saveData writes nothing unless this is true; every action routed through actionPerformed and
	 * every accepted rename set it.
	 */
	private boolean modified               = false;
	private boolean paintCalled            = false;
	/**
	 * Search state shared by findPressed, findNextPressed and the recursive search: found stops
	 * the walk at the first hit, and searchString and matchCase persist so Find Next reuses the
	 * last query.
	 */
	private boolean found                  = false;
	private boolean matchCase              = false;
	private String  searchString           = "";

	/**
	 * The one loading thread, if any; cleanupReader stops a live one before a new one is started.
	 */
	private DataReader reader;

	/**
	 * Switches between the progress card, used during AXT conversion and large loads, and the main
	 * editing card, selected by the two names below.
	 */
	private CardLayout cardLayout;
	private JPanel cardPanel;
	private ProgressPanel progressPanel;
	private JPanel mainPanel;
	private String PROGRESS_PANEL = "PROGRESS_PANEL";
	private String MAIN_PANEL = "MAIN_PANEL";

	/**
	 * Localized labels that also serve as the combo's items; updateTypes and cbChanged match the
	 * selected item against them with equals, so items must be added from these fields.
	 */
	private final String CREATE_ALWAYS    = application.getString("ID_CREATE_ALWAYS_KEY");
	private final String CREATE_IF_DNE    = application.getString("ID_CREATE_IF_DNE_KEY");
	private final String CREATE_IF_EXISTS = application.getString("ID_CREATE_IF_EXISTS");
	private final String CREATE           = application.getString("ID_CREATE");
	private final String DELETE           = application.getString("ID_DELETE");
	/**
	 * Blank first item for nodes with children, so no single mode looks selected for a whole
	 * subtree; it matches none of the updateTypes branches and so changes nothing.
	 */
	private final String SPACER = "     ";

	// The "always at top" root-level nodes...
	private final RegRootTreeNode HKEY_CLASSES_ROOT   = new RegRootTreeNode("HKEY_CLASSES_ROOT");
	/**
	 * Added once under rootNode by layoutControls; enableControls keeps modify and delete disabled
	 * while a hive is selected.
	 */
	private final RegRootTreeNode HKEY_CURRENT_USER   = new RegRootTreeNode("HKEY_CURRENT_USER");
	private final RegRootTreeNode HKEY_LOCAL_MACHINE  = new RegRootTreeNode("HKEY_LOCAL_MACHINE");
	private final RegRootTreeNode HKEY_USERS          = new RegRootTreeNode("HKEY_USERS");
	private final RegRootTreeNode HKEY_CURRENT_CONFIG = new RegRootTreeNode("HKEY_CURRENT_CONFIG");
	private final RegRootTreeNode HKEY_DYN_DATA       = new RegRootTreeNode("HKEY_DYN_DATA");

	public RegistryPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj)
	{
		super(snapinInfo, snapin, obj);
		// Kept in a field of its own so the nested DataReader can reach it through
		// registryPanel.propBook.
		propBook = super.propertyBook;
	}

	//*************************************************************************
	
	
	public void actionPerformed( ActionEvent e )
	{
		Object src = e.getSource();
		// A null command becomes an empty string so the equals tests below also work for events
		// that carry no command.
		String cmd = e.getActionCommand() == null ? new String("") : e.getActionCommand();

        // Each source maps to one handler. Keyboard shortcuts arrive as command strings rather
        // than a menu source and only count while the button that owns their menu is enabled, so a
        // disabled Add button also blocks the shortcuts for new values.
        if (src == fileButton)
        {
			// The popup's top edge sits at the button's height, so the menu opens right below the
			// button.
			Dimension d = fileButton.getSize();
			findMenuItem.requestFocus();
			fileMenu.show(fileButton, 0, d.height);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
        }
		else if (src == addButton)
		{
			Dimension d = addButton.getSize();
			keyMenuItem.requestFocus();
			addMenu.show(addButton, 0, d.height);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == modifyButton)
		{
			modifyPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == deleteButton)
		{
			deletePressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
        else if (src == findMenuItem || (fileButton.isEnabled() && cmd.equals("FIND")))
        {
			findPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
        }
		else if (src == findNextMenuItem || (fileButton.isEnabled() && cmd.equals("FINDNEXT")))
		{
			findNextPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == importMenuItem || (fileButton.isEnabled() && cmd.equals("IMPORT")))
		{
			importPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == exportMenuItem || (fileButton.isEnabled() && cmd.equals("EXPORT")))
		{
			exportPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == keyMenuItem || (addButton.isEnabled() && cmd.equals("KEY")))
		{
			keyPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == binaryMenuItem || (addButton.isEnabled() && cmd.equals("BINARY")))
		{
			binaryPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == expandMenuItem || (addButton.isEnabled() && cmd.equals("EXPAND")))
		{
			expandPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == defaultMenuItem || (addButton.isEnabled() && cmd.equals("DEFAULT")))
		{
			defaultPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == dwordMenuItem || (addButton.isEnabled() && cmd.equals("DWORD")))
		{
			dwordPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == multiMenuItem || (addButton.isEnabled() && cmd.equals("MULTI")))
		{
			multiPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == stringMenuItem || (addButton.isEnabled() && cmd.equals("STRING")))
		{
			stringPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (deleteButton.isEnabled() && e.getActionCommand().equals("DELETE"))
		{
			deletePressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == cb)
		{
			cbChanged();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
        else if (src == trackCB)
        {
			// A key or hive with children asks first and then sets the bit on every value below
			// it, leaving keys, itself included, untouched; a childless key or any value node only
			// changes its own bit.
			RegTreeNode node = (RegTreeNode)tree.getSelectedNode();
			if ((node instanceof RegKeyTreeNode) || (node instanceof RegRootTreeNode))
			{
				if (((DefaultMutableTreeNode)node).isLeaf())
				{
					int flag = node.getFlags();
					
					// Example: flags 0x0001 with the box ticked become 0x0801, and unticking turns
					// 0x0801 back into 0x0001; the other bits are kept.
					if (trackCB.isSelected()) flag |= 0x0800;
					else                      flag &= ~0x0800;

					node.setFlags(flag);
					tree.changeNode(node);
				}
				else
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ID_warningKey"), 
											  application.getString("ID_changeValuesBelowKey"), 
											  2);
	
					// Only a launch result of 8 applies the change; any other result leaves the
					// subtree as it was.
					if (msg.launch() == 8)
					{
						updateSubTree(node, trackCB);
					}
				}
			}
			else
			{
				int flag = node.getFlags();
				
				if (trackCB.isSelected()) flag |= 0x0800;
				else                      flag &= ~0x0800;

				node.setFlags(flag);
				tree.changeNode(node);
			}

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if (src == distributeCB)
        {
			// Same rule as the tracking box, applied to bit 0x1000.
			RegTreeNode node = (RegTreeNode)tree.getSelectedNode();
			if ((node instanceof RegKeyTreeNode) || (node instanceof RegRootTreeNode))
			{
				if (((DefaultMutableTreeNode)node).isLeaf())
				{
					int flag = node.getFlags();
					
					if (distributeCB.isSelected()) flag |= 0x1000;
					else                           flag &= ~0x1000;
	
					node.setFlags(flag);
					tree.changeNode(node);
				}
				else
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ID_warningKey"), 
											  application.getString("ID_changeValuesBelowKey"), 
											  2);
	
					if (msg.launch() == 8)
					{
						updateSubTree(node, distributeCB);
					}
				}
			}
			else
			{
				int flag = node.getFlags();
				
				if (distributeCB.isSelected()) flag |= 0x1000;
				else                           flag &= ~0x1000;

				node.setFlags(flag);
				tree.changeNode(node);
			}
        }

		// Every event, including one that matches no branch, ends by marking the page modified and
		// restoring focus.
		modified = true;
		super.propertyBook.setModified(true, super.pageSnapin);

		fixFocus();
	}


	/**
	 * Adds a binary value under the selected key. When the name clashes under that parent, the
	 * dialog reopens with the name and data just entered, and the loop ends on cancel or on a
	 * successful insert. The new node gets subtype 1 and flags 1, the same bits updateTypes sets
	 * for create always.
	 */
	private void binaryPressed()
	{
		String name = null;
		byte[] data = null;

		while (true)
		{
			EditBinaryDlg dlg = new EditBinaryDlg(super.propertyBook.getComponent(), name, data);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditBinaryDlg.ID_OK)
			{
				return;
			}

			// The selection is the parent; Add is only enabled while a hive or key is selected.
			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegBinaryTreeNode node = new RegBinaryTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				// getIndex minus one equals the number of children that themselves have children,
				// so two populated subkeys and three values give index 2.
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}


	/**
	 * Applies the chosen distribution mode. A leaf takes it directly. On a node with children,
	 * DELETE (after confirmation) marks the node with subtype 2 and drops its whole subtree, while
	 * any other choice is passed to every value beneath it.
	 */
	private void cbChanged()
	{
		RegTreeNode selectedNode = (RegTreeNode)tree.getSelectedNode();

		if (((DefaultMutableTreeNode)selectedNode).isLeaf())
		{
			updateTypes(selectedNode);
		}
		else // Key with a subtree
		{
			String str = (String)cb.getSelectedItem();
			if (str.equals(DELETE))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ID_warningKey"), 
										  application.getString("ID_changeAndDeleteBelowKey"), 
										  2);

				if (msg.launch() == 8)
				{
					// The children go before the view is updated, and the path is collapsed
					// because the node is now a leaf.
					selectedNode.setSubtype(2);
					((DefaultMutableTreeNode)selectedNode).removeAllChildren();
					tree.changeNode(selectedNode);
					((JTree)tree).collapsePath(tree.getPath(selectedNode));
				}
			}
			else
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ID_warningKey"), 
										  application.getString("ID_changeValuesBelowKey"), 
										  2);

				if (msg.launch() == 8)
				{
					updateSubTree(selectedNode, cb);
				}
			}
		}

		fixFocus();

		// Rebuilds the combo from the node's new state: after a subtree delete the node is a leaf,
		// so it shows CREATE and DELETE with DELETE selected, and Add is disabled.
		enableControls();
	}



	//---------------------------------------------------------------------------------------------
	protected void checkRights() throws SPIException
   	{
  		// get the object's ObjectEntry and its namespace
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
	    	
  		// get the currentUser's ObjectEntry info
  		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
	    	
  		// Get the ACL rights for currentUser to get this object's property(ies)
   		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(
   			oe, 
   			currentUser,
   			getHandledAttributeNames());

  		// check how to handle the UI...
  		if ( (((NDSPropertyRights)rights[0]).canModify()) &&
  			 (((NDSPropertyRights)rights[1]).canModify()))
  		{
  			// Reached only when both attributes can be modified; a single read-only attribute
  			// makes the whole page read-only, since saveData always writes both.
  			canModify = true;
  		}
  		else
  		{
  			canModify = false;
  		}
   	}



	//---------------------------------------------------------------------------------------------
	private void cleanupReader()
	{
		// Stops a load still running before a new reader starts or the snapin shuts down, because
		// every start of a reader calls this first and two threads would otherwise add nodes to
		// the same tree.
		if (reader != null && reader.isAlive())
		{
			reader.stop();
		}
	}


	//---------------------------------------------------------------------------------------------
	private byte[] convertMVString(String[] strs)
	{
		// Packs the strings as byte runs, each ending in a 0, plus one more 0 at the end. Example:
		// {"ab", "c"} needs 2+1 data bytes, 2 terminators and 1 final byte, six in all: a b 0 c 0
		// 0. Nothing writes the last byte, which stays 0 from array creation. getBytes uses the
		// platform default charset, which decides the byte lengths.
		int size = 0;

		for (int i = 0; i < strs.length; i++)
		{
			byte[] bytes = strs[i].getBytes();
			size += bytes.length;
		}

		// Last string needs the double NULL at end and we insert a NULL after every string too.
		size = size + strs.length + 1;

		byte[] rval = new byte[size];

		int index = 0;

		for (int i = 0; i < strs.length; i++)
		{
			byte[] bytes = strs[i].getBytes();

			for (int j = 0; j < bytes.length; j++)
			{
				rval[index] = bytes[j];
				index++;
			}

			rval[index] = 0;
			index++;
		}

		return rval;
	}


	//---------------------------------------------------------------------------------------------
	private String createFullPath(RegTreeNode node)
	{
		// This method builds a full (String) path to the node that is supplied
		//
		// the return value will look something like HKEY_LOCAL_MACHINE\\SOFTWARE\\...etc

		TreeNode[] nodes = ((DefaultMutableTreeNode)node).getPath();
		// Starts at index 1 to leave out ROOT. Example: ROOT, HKEY_LOCAL_MACHINE, SOFTWARE, App
		// gives HKEY_LOCAL_MACHINE\SOFTWARE\App with no trailing separator; passing rootNode
		// itself gives an empty string.
		StringBuffer buf = new StringBuffer();

		for (int i = 1; i < nodes.length; i++)
		{
			buf.append(((RegTreeNode)nodes[i]).getValueName());

			if(i + 1 < nodes.length)
			{
				buf.append("\\");
			}
		}

		return buf.toString();
	}


	/**
	 * Same loop as binaryPressed for a default value, using the string dialog with true as its
	 * last argument; the string and expand-string adds pass false.
	 */
	private void defaultPressed()
	{
		String name = null;
		String data = null;

		while (true)
		{
			EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), name, data, true);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditStringDlg.ID_OK)
			{
				return;
			}

			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegDefaultTreeNode node = new RegDefaultTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}


	/**
	 * A leaf is removed at once; a node with children is removed only after a launch result of 8,
	 * since everything below it goes too.
	 */
	private void deletePressed()
	{
        RegTreeNode node = (RegTreeNode)tree.getSelectedNode();

		if (((DefaultMutableTreeNode)node).isLeaf())
		{
			tree.removeSelectedNode();
		}
		else
		{
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
									  application.getString("ID_warningKey"), 
									  application.getString("ID_deleteValuesBelowKey"), 
									  2);

			if (msg.launch() == 8)
			{
				tree.removeSelectedNode();
			}
		}
	}


	/**
	 * Same loop as binaryPressed for a DWORD value, whose data moves between dialog and node as a
	 * byte array.
	 */
	private void dwordPressed()
	{
		String name   = null;
		byte[] data   = null;

		while (true)
		{
			EditDWORDDlg dlg = new EditDWORDDlg(super.propertyBook.getComponent(), name, data);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditDWORDDlg.ID_OK)
			{
				return;
			}

			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegDWORDTreeNode node = new RegDWORDTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}


	public void editingCanceled(ChangeEvent e)
	{
		//  don't do anything there was no change event
	}


	/**
	 * Commits an in-place rename. A name that another node under the same parent uses beeps and
	 * restarts editing, so the old name stays until the user enters a free one.
	 */
	public void editingStopped(ChangeEvent e)
	{
		DefaultCellEditor editor = (DefaultCellEditor)e.getSource();
		String str = (String)editor.getCellEditorValue();
		RegTreeNode node = (RegTreeNode)tree.getSelectedNode();
		RegTreeNode parent = (RegTreeNode)((DefaultMutableTreeNode)node).getParent();
		// A throwaway node with the new name and the node's type, subtype and flags, used only as
		// the probe for contains.
		RegTreeNode temp = new RegTreeNode(str, node.getType(), node.getSubtype(), node.getFlags());

		// Reject a name that is already used under the same parent
		if (parent.contains(temp) && ! node.getValueName().equalsIgnoreCase(str))
		{
			// Keeping the same name, or changing only its case, never lands here because of the
			// equalsIgnoreCase test.
			Toolkit.getDefaultToolkit().beep();
			((JTree)tree).setSelectionPath(tree.getPath(node));
			((JComponent)tree).requestFocus();
			((JTree)tree).startEditingAtPath(tree.getPath(node));
		}
		else
		{
			node.setValueName(str);
			tree.changeNode(node);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}


	/**
	 * Rebuilds every control from the selected node and canModify. The listeners on the combo and
	 * both check boxes are removed first because the item and selection changes below would
	 * otherwise fire actionPerformed and rewrite the node; they are added back at the end.
	 */
	private void enableControls()
	{
		RegTreeNode node = (RegTreeNode)tree.getSelectedNode();

		cb.removeActionListener(this);
		trackCB.removeActionListener(this);
		distributeCB.removeActionListener(this);


		// In read-only mode the method returns here with the three listeners still detached.
		if (!canModify)
		{
			//disable everything
			fileButton.setEnabled(false);
			addButton.setEnabled(false);
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);
			cbLabel.setEnabled(false);
			cb.setEnabled(false);
			cb.removeAllItems();
			trackCB.setEnabled(false);
			distributeCB.setEnabled(false);
			return;
		}

		cb.setEnabled(true);
		trackCB.setEnabled(true);
		distributeCB.setEnabled(true);
		cbLabel.setEnabled(true);

		// Start off with the basic items and then add/remove as appropriate...
		if (cb.getItemCount() > 0)
		{
			cb.removeAllItems();
		}

		// Default item list, kept for value nodes; the branches below replace it for hives and
		// keys and empty it when nothing is selected.
		cb.addItem(CREATE_ALWAYS);
		cb.addItem(CREATE_IF_DNE);
		cb.addItem(CREATE_IF_EXISTS);
		cb.addItem(DELETE);

		if (node == null)
		{
			// If nothing is selected, disable everything except the file button
			addButton.setEnabled(false);
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);

			cb.removeAllItems();
			cb.setEnabled(false);
			cbLabel.setEnabled(false);

			distributeCB.setEnabled(false);
			trackCB.setEnabled(false);

			distributeCB.setSelected(false);
			trackCB.setSelected(false);
		}
		else if (node instanceof RegRootTreeNode)
		{
			addButton.setEnabled(true);
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);

			// A childless hive offers no mode. A hive with children gets SPACER first, so choosing
			// a real mode sends it through cbChanged to the whole subtree.
			if (((DefaultMutableTreeNode)node).isLeaf())
			{
				cb.removeAllItems();
				cb.setEnabled(false);
				cbLabel.setEnabled(false);

				trackCB.setEnabled(false);
				distributeCB.setEnabled(false);

				trackCB.setSelected(false);
				distributeCB.setSelected(false);
			}
			else
			{
				cb.removeAllItems();
				cb.addItem(SPACER);
				cb.addItem(CREATE_ALWAYS);
				cb.addItem(CREATE_IF_DNE);
				cb.addItem(CREATE_IF_EXISTS);
				cb.addItem(DELETE);
				cb.setSelectedItem(SPACER);

				trackCB.setSelected(false);
				distributeCB.setSelected(false);
			}
		}
		else if (node instanceof RegKeyTreeNode)
		{
			addButton.setEnabled(true);
			modifyButton.setEnabled(true);
			deleteButton.setEnabled(true);
			cb.setEnabled(true);
			trackCB.setEnabled(true);
			distributeCB.setEnabled(true);

			trackCB.setSelected(false);
			distributeCB.setSelected(false);

			cb.removeAllItems(); // Make sure

			// A key with children lists SPACER first, and the combo selects the first item added;
			// a childless key only offers CREATE or DELETE.
			if (! ((DefaultMutableTreeNode)node).isLeaf())
			{
				cb.addItem(SPACER);
				cb.addItem(CREATE_ALWAYS);
				cb.addItem(CREATE_IF_DNE);
				cb.addItem(CREATE_IF_EXISTS);
				cb.addItem(DELETE);
			}
			else
			{
				cb.addItem(CREATE);
				cb.addItem(DELETE);

				int flags = node.getFlags();
				trackCB.setSelected((flags & 0x0800) != 0);
				distributeCB.setSelected((flags & 0x1000) != 0);

				// Subtype 2 marks the key for deletion, so nothing may be added under it.
				if (node.getSubtype() == 2)
				{
					cb.setSelectedItem(DELETE);
					addButton.setEnabled(false);
				}
				else
				{
					cb.setSelectedItem(CREATE);
					addButton.setEnabled(true);
				}
			}
		}
		else
		{
			// Value nodes allow modify and delete only. The mode comes from flags, testing bit 1
			// before bit 2 with CREATE_IF_DNE as the fallback; flags 0x0804, for example, select
			// CREATE_IF_DNE.
			addButton.setEnabled(false);
			modifyButton.setEnabled(true);
			deleteButton.setEnabled(true);

			// leaf with create options
			if (node.getSubtype() == 2)
			{
				cb.setSelectedItem(DELETE);
			}
			else
			{
				int flags = node.getFlags();
				trackCB.setSelected((flags & 0x0800) != 0);
				distributeCB.setSelected((flags & 0x1000) != 0);

				if ((flags & 1) != 0)
				{
					cb.setSelectedItem(CREATE_ALWAYS);
				}
				else if ((flags & 2) != 0)
				{
					cb.setSelectedItem(CREATE_IF_EXISTS);
				}
				else
				{
					cb.setSelectedItem(CREATE_IF_DNE);
				}
			}
		}

		cb.addActionListener(this);
		trackCB.addActionListener(this);
		distributeCB.addActionListener(this);
	}


	/**
	 * Same loop as binaryPressed for an expandable string value; the dialog takes false as its
	 * last argument, like the plain string add.
	 */
	private void expandPressed()
	{
		String name = null;
		String data = null;

		while (true)
		{
			EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), name, data, false);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditStringDlg.ID_OK)
			{
				return;
			}

			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegExpandStringTreeNode node = new RegExpandStringTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}


	/**
	 * Writes the whole tree, regular and always entries together, into one .reg file. The save
	 * dialog comes back only when it returns no file; after one write attempt, successful or not,
	 * the loop ends.
	 */
	private void exportPressed()
	{
		NalFileChooser chooser = new NalFileChooser(System.getProperty("user.dir"));
		chooser.addChoosableFileFilter(NALFileFilter.REG);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle(application.getString("ID_SAVE_AS_CAPTION_KEY"));
		chooser.setDefaultExtension("reg");

		int returnVal = JFileChooser.APPROVE_OPTION;
		while(returnVal == JFileChooser.APPROVE_OPTION)
		{
			returnVal = chooser.showSaveDialog();

			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				File file = chooser.getSelectedFile();

				if(file == null)
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_fileNotFoundKey"), 
											  3);
		
					msg.show();
					continue;
				}

				try
				{
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					DataOutputStream ds = new DataOutputStream(stream);
					
					// The same stream is passed for both destinations, so all entries land in it,
					// and writeTree stamps the header only once.
					writeTree(ds, ds);
					ds.close();
					byte[] bytes = stream.toByteArray();

					// The buffered entry bytes go to writeToRegFile along with the chosen path.
					RegConversionFuncs.writeToRegFile(file.toString(), bytes);
				}
				catch(IOException e)
				{
					e.printStackTrace();
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  e.toString(), 
											  3);
					msg.show();
				}

				break;
			}
		}

		fixFocus();
	}


	/**
	 * Continues the last search. Nodes marked by earlier hits are passed over, so the next
	 * unmarked match gets selected; when none is left, all marks are cleared, so the following
	 * Find Next starts again from the first hive.
	 */
	private void findNextPressed()
	{
		found = false;
		search(null);

		if (! found)
		{
			unmarkNodes(null);

			Toolkit.getDefaultToolkit().beep();
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
									  application.getString("ID_registrySettingsKey"), 
									  application.getString("ID_finishedSearchingKey"), 
									  1);

			msg.show();
			fixFocus();
		}
	}


	/**
	 * Takes a new query, clears the old marks so the walk starts at the first hive, and ends the
	 * same way as Find Next when nothing matches.
	 */
	private void findPressed()
	{
		SearchDlg dlg = new SearchDlg(super.propertyBook.getComponent(), searchString);
		if (dlg.launch() == SearchDlg.ID_OK)
		{
			fixFocus();
			((JComponent)tree).requestFocus();

			found = false;
			unmarkNodes(null);

			searchString = dlg.getName();
			matchCase = dlg.matchCase();
			search(null);

			if (! found)
			{
				unmarkNodes(null);

				Toolkit.getDefaultToolkit().beep();
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ID_registrySettingsKey"), 
										  application.getString("ID_finishedSearchingKey"), 
										  1);
	
				msg.show();
				fixFocus();
			}
		}
	}


	public String[] getHandledAttributeNames()
	{
		// Order matters: checkRights reads the rights array by these positions.
		String[] attribs = new String[2];
		attribs[0] = "App:Registry Settings";
		attribs[1] = "App:Registry Settings Always";
		
		return attribs;	
	}


	/**
	 * Returns one more than the number of children of the selected node that have children of
	 * their own, and callers subtract one. Example: children KeyA with subkeys, KeyB with subkeys
	 * and ValueX give 3, so a new node goes in at index 2. Childless keys count as leaves here.
	 */
	private int getIndex()
	{
		// Find the number of non-leaf items
		RegTreeNode parent = (RegTreeNode)tree.getSelectedNode();
		Enumeration children = ((DefaultMutableTreeNode)parent).children();

		int keyNum = 1;

		while (children.hasMoreElements())
		{
			TreeNode next = (TreeNode)children.nextElement();

			if (! next.isLeaf())
			{
				keyNum++;
			}
		}

		return keyNum;
	}


	//---------------------------------------------------------------------------------------------
	private String[] getMVString(byte[] bytes)
	{
		// Reverse of convertMVString: every 0 byte ends a string except one in the last position.
		// Example: a b 0 c 0 0 yields "ab" at index 2 and "c" at index 4, and the final 0 is
		// ignored, giving {"ab", "c"}. Bytes after the last terminator are dropped, and an empty
		// array gives no strings.
		Vector v = new Vector (5);
		String str = "";
		int offset = 0;

		for (int i = 0; i < bytes.length; i++)
		{
			if (bytes[i] == 0 && i < bytes.length - 1)
			{
				v.addElement(new String(bytes, offset, i-offset));
				offset = i + 1;
			}
		}

		String[] strs = new String[v.size()];
		v.copyInto(strs);
		return strs;
	}


	//---------------------------------------------------------------------------------------------
	private void importPressed()
	{
		// Loads an AOT, AXT or REG file by starting a DataReader, with the kind chosen from the
		// upper-cased extension. The tree is not cleared first, so entries merge into what is
		// shown and addRegTreeNode reuses keys already present. No file or an unknown extension
		// reopens the chooser; cancel or a recognised extension ends the loop, even when the file
		// then fails to open.
		NalFileChooser chooser = new NalFileChooser(System.getProperty("user.dir"));
		chooser.addChoosableFileFilter(NALFileFilter.AOT);
		chooser.addChoosableFileFilter(NALFileFilter.AXT);
		chooser.addChoosableFileFilter(NALFileFilter.REG);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		while (true)
		{
			int returnVal = chooser.showOpenDialog();
	
			if (returnVal != JFileChooser.APPROVE_OPTION)
			{
				break;
			}
	
			File file = chooser.getSelectedFile();
			String fileName = null;
	
			if (file == null)
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_invalidRegImportFileKey"), 
										  3);
	
				msg.show();
				fixFocus();
				continue;            
			}

			// Upper-cased only for the extension checks
			fileName = file.toString().toUpperCase();

			if (fileName.endsWith(".AOT"))
			{
				// Existing registry file...
				try
				{
					// An AOT file already holds the entry format the reader parses, so its stream
					// goes in directly as the only stream.
					FileInputStream stream = new FileInputStream(file);
					DataInputStream ds = new DataInputStream(stream);
					
					cleanupReader();
					reader = new DataReader(this, ds, null);
					reader.start();
				}
				catch (FileNotFoundException e)
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_fileNotFoundKey"), 
											  3);
		
					msg.show();
					fixFocus();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			else if (fileName.endsWith(".AXT"))
			{
				// The reader thread converts the AXT file itself and deletes the temporary file it
				// writes.
				cleanupReader();
				reader = new DataReader(this, file.toString());
				reader.start();
			}

			else if (fileName.endsWith(".REG"))
			{
				// A REG file is converted here, on the calling thread, into an entry stream;
				// meanwhile the callback shows each key as progress text.
				RegFileOperations regOps = new RegFileOperations(this);

				try
				{
					DataInputStream ds = regOps.readRegFile(null, file.toString());
					cleanupReader();
					reader = new DataReader(this, ds, null);
					reader.start();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_errorReadingRegDataKey") + "\n" + e.getMessage(), 
											  3);
					msg.show();
					fixFocus();
				}
			}

			else // Invalid file extension. Loop around for a new file.
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_invalidRegImportFileKey"), 
										  3);
	
				msg.show();
				fixFocus();
				continue;
			}

			break;
		}

		fixFocus();
	}


	private void keyPressed()
	{
		// Inserts a key with the localized default name, subtype 1 and flags 0, then opens the
		// in-place editor so the user can name it; editingStopped checks the name.
		RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
		RegKeyTreeNode keyNode = new RegKeyTreeNode(application.getString("ID_newKeyKey"), 1, 0);

		tree.insertNodeAt(parentNode, keyNode, getIndex() - 1);
		((JTree)tree).setSelectionPath(tree.getPath(keyNode));
		((JComponent)tree).requestFocus();
		((JTree)tree).startEditingAtPath(tree.getPath(keyNode));
	}


	protected void layoutControls()
	{
		// Builds the progress and main cards, the tree with its hives, the button row, the
		// distribution group and both popups, then shows the main card.
		setLayout(new BorderLayout());

		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);

		Image image = NALCommonUI.getImageAsync("CreatObj99.gif");
		progressPanel = new ProgressPanel(image, application.getString("ID_loadingRegistryKey"), "");
		cardPanel.add(progressPanel, PROGRESS_PANEL);

		mainPanel = new JPanel(new BorderLayout(0, 5));

		rootNode = new RegRootTreeNode("ROOT");
		tree = new NALTree(rootNode);
		((JTree)tree).setCellEditor(new NALTreeCellEditor());
		((JTree)tree).setCellRenderer(new RegistryTreeCellRenderer());
		((JTree)tree).getSelectionModel().addTreeSelectionListener(this);
		((JTree)tree).getCellEditor().addCellEditorListener(this);

		// Hives go under ROOT in a fixed order; DataReader finds them by name through findChild
		// and adds loaded keys beneath them.
		tree.addNode(rootNode, HKEY_CLASSES_ROOT);
		tree.addNode(rootNode, HKEY_CURRENT_USER);
		tree.addNode(rootNode, HKEY_LOCAL_MACHINE);
		tree.addNode(rootNode, HKEY_USERS);
		tree.addNode(rootNode, HKEY_CURRENT_CONFIG);
		tree.addNode(rootNode, HKEY_DYN_DATA);

		JPanel centerPanel = new JPanel(new BorderLayout(0, 1));
		// Delete works anywhere in the window and sends the command DELETE, which actionPerformed
		// accepts only while deleteButton is enabled.
		KeyStroke deleteStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		((JComponent)tree).registerKeyboardAction(this, "DELETE", deleteStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		JLabel header = new JLabel();
		Loc.setText(header, tree, application.getString("ID__registrySettings_Key"));
		centerPanel.add(header, BorderLayout.NORTH);

		JScrollPane scroller = new JScrollPane(tree);
		centerPanel.add(scroller, BorderLayout.CENTER);

		mainPanel.add(centerPanel, BorderLayout.CENTER);

		JPanel southPanel = new JPanel(new BorderLayout(0, 5));

		//  Buttons
		fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		fileButton.addActionListener(this);
		Loc.setText(fileButton, application.getString("ID__fileSpaceKey"));
		fileButton.setHorizontalTextPosition(JButton.LEFT);
		fileButton.setMargin(new Insets(1, 1, 1, 1));

		addButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		addButton.addActionListener(this);
		Loc.setText(addButton, application.getString("ID__addSpaceKey"));
		addButton.setHorizontalTextPosition(JButton.LEFT);
		addButton.setMargin(new Insets(1, 1, 1, 1));

		modifyButton = new JButton("");
		modifyButton.addActionListener(this);
		Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
		modifyButton.setMargin(new Insets(1, 1, 1, 1));

		deleteButton = new JButton();
		deleteButton.addActionListener(this);
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		deleteButton.setMargin(new Insets(1, 1, 1, 1));

		JPanel buttonLayout = new JPanel(new GridLayout(1, 4, 5, 0));

		buttonLayout.add(fileButton);
		buttonLayout.add(addButton);
		buttonLayout.add(modifyButton);
		buttonLayout.add(deleteButton);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(buttonLayout);

		southPanel.add(buttonPanel, BorderLayout.NORTH);

		String groupCaption = application.getString("ID_distributionTitleKey");
		NTitledPanel titledPanel = new NTitledPanel(groupCaption, new BorderLayout(0, 5));

		JPanel upper = new JPanel(new BorderLayout(5, 0));

		cbLabel = new JLabel();
		upper.add(cbLabel, BorderLayout.WEST);

		cb = new JComboBox();
		Loc.setText(cbLabel, cb, application.getString("ID_itemWillKey"));
		cb.addItem(CREATE_ALWAYS);
		cb.addItem(CREATE_IF_DNE);
		cb.addItem(CREATE_IF_EXISTS);
		cb.addItem(DELETE);
		cb.setLightWeightPopupEnabled(false);
		upper.add(cb, BorderLayout.CENTER);

		titledPanel.add(upper, BorderLayout.NORTH);

		trackCB = new JCheckBox();
		Loc.setText(trackCB, application.getString("ID_trackDistributionKey"));

		distributeCB = new JCheckBox();
		Loc.setText(distributeCB, application.getString("ID_distributeAlwaysKey"));

		JPanel lower = new JPanel(new FlowLayout(FlowLayout.LEFT));

		lower.add(trackCB);
		lower.add(distributeCB);

		titledPanel.add(lower, BorderLayout.SOUTH);

		southPanel.add(titledPanel, BorderLayout.CENTER);

		mainPanel.add(southPanel, BorderLayout.SOUTH);

		fileMenu = new JPopupMenu();
		fileMenu.setInvoker(fileButton);
		findMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
		findMenuItem.addActionListener(this);
		// Each shortcut is Ctrl plus the hot character of its localized label, so it follows the
		// translation; it is registered on cardPanel with the command string that actionPerformed
		// matches.
		char hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC")));
		KeyStroke findStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "FIND", findStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		findMenuItem.setAccelerator(findStroke);
		fileMenu.add(findMenuItem);

		findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
		// Find Next is bound to F3 with no modifier.
		KeyStroke findNextStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		((JComponent)cardPanel).registerKeyboardAction(this, "FINDNEXT", findNextStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		findNextMenuItem.setAccelerator(findNextStroke);
		findNextMenuItem.addActionListener(this);
		fileMenu.add(findNextMenuItem);

		fileMenu.addSeparator();
		importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
		importMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));
		KeyStroke importStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "IMPORT", importStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		importMenuItem.setAccelerator(importStroke);
		fileMenu.add(importMenuItem);

		exportMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_EXPORT_ETC")));
		exportMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_EXPORT_ETC")));
		KeyStroke exportStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "EXPORT", exportStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		exportMenuItem.setAccelerator(exportStroke);
		fileMenu.add(exportMenuItem);
		fileMenu.setLightWeightPopupEnabled(false);
		fileMenu.pack();

		addMenu = new JPopupMenu();
		addMenu.setInvoker(addMenu);
		keyMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Keys")));
		keyMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Keys")));
		KeyStroke keyStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "KEY", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		keyMenuItem.setAccelerator(keyStroke);
		addMenu.add(keyMenuItem);
		addMenu.addSeparator();

		binaryMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Binary")));
		binaryMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Binary")));
		KeyStroke binaryStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "BINARY", binaryStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		binaryMenuItem.setAccelerator(binaryStroke);
		addMenu.add(binaryMenuItem);

		expandMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Expand String")));
		expandMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Expand String")));
		KeyStroke expandStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "EXPAND", expandStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		expandMenuItem.setAccelerator(expandStroke);
		addMenu.add(expandMenuItem);

		defaultMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_De_fault")));
		defaultMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_De_fault")));
		KeyStroke defaultStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "DEFAULT", defaultStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		defaultMenuItem.setAccelerator(defaultStroke);
		addMenu.add(defaultMenuItem);

		dwordMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_D_WORD")));
		dwordMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_D_WORD")));
		KeyStroke dwordStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "DWORD", dwordStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		dwordMenuItem.setAccelerator(dwordStroke);
		addMenu.add(dwordMenuItem);

		multiMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID__Multi_Value_String")));
		multiMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID__Multi_Value_String")));
		KeyStroke multiStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "MULTI", multiStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		multiMenuItem.setAccelerator(multiStroke);
		addMenu.add(multiMenuItem);

		stringMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_STRING_ETC")));
		stringMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_STRING_ETC")));
		KeyStroke stringStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		((JComponent)cardPanel).registerKeyboardAction(this, "STRING", stringStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		stringMenuItem.setAccelerator(stringStroke);
		addMenu.add(stringMenuItem);
		addMenu.setLightWeightPopupEnabled(false);
		addMenu.pack();

		// Attached only after the combo got its first items, so setup fires no actionPerformed.
		distributeCB.addActionListener(this);
		trackCB.addActionListener(this);
		cb.addActionListener(this);

		// The main card is added last and shown at once; DataReader switches to the progress card
		// only for conversions and large loads.
		cardPanel.add(mainPanel, MAIN_PANEL);
		add(cardPanel, BorderLayout.CENTER);
		cardLayout.show(cardPanel, MAIN_PANEL);
	}


	/**
	 * Edits the selected node with the dialog for its type, while keys are renamed in place and
	 * checked in editingStopped. For values, a probe node with subtype and flags 0 tests the new
	 * name, and a clash reopens the dialog with the input just given; keeping the old name, even
	 * in another case, is not a clash.
	 */
	private void modifyPressed()
	{
		RegTreeNode node = (RegTreeNode)tree.getSelectedNode();
		RegTreeNode parent = (RegTreeNode)((DefaultMutableTreeNode)node).getParent();

		if (node instanceof RegKeyTreeNode)
		{
			((JTree)tree).startEditingAtPath(tree.getPath(node));
			return;
		}
		else if (node instanceof RegBinaryTreeNode)
		{
			RegBinaryTreeNode binNode = (RegBinaryTreeNode)node;
			String valueName = binNode.getValueName();
			byte[] valueData = binNode.getValueData();

			while (true)
			{
				// A new dialog each round, filled with the last input; the DWORD, multi-string and
				// string branches relaunch one dialog object instead.
				EditBinaryDlg dlg = new EditBinaryDlg(super.propertyBook.getComponent(), valueName, valueData);
	
				if (dlg.launch() == EditBinaryDlg.ID_OK)
				{
					valueName = dlg.getValueName();
					valueData = dlg.getValueData();
	
					RegBinaryTreeNode temp = new RegBinaryTreeNode(valueName, valueData, 0, 0);
	
					if (parent.contains(temp) && ! binNode.getValueName().equalsIgnoreCase(valueName))
					{
						NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
												  application.getString("ERROR"), 
												  application.getString("ID_duplicateTreeEntryError"), 
												  3);
		
						msg.show();
					}
					else
					{
						binNode.setValueName(valueName);
						binNode.setValueData(valueData);
						tree.changeNode(binNode);
						break;
					}
				}
				else break;
			}
		}
		else if (node instanceof RegExpandStringTreeNode)
		{
			RegExpandStringTreeNode strNode = (RegExpandStringTreeNode)node;
			String valueName = strNode.getValueName();
			String valueData = strNode.getValueData();

			while (true)
			{
				EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), valueName, valueData, false);
	
				if (dlg.launch() == EditStringDlg.ID_OK)
				{
					valueName = dlg.getValueName();
					valueData = dlg.getValueData();
	
					RegExpandStringTreeNode temp = new RegExpandStringTreeNode(valueName, valueData, 0, 0);
	
					if (parent.contains(temp) && ! strNode.getValueName().equalsIgnoreCase(valueName))
					{
						NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
												  application.getString("ERROR"), 
												  application.getString("ID_duplicateTreeEntryError"), 
												  3);
		
						msg.show();
					}
					else
					{
						strNode.setValueName(valueName);
						strNode.setValueData(valueData);
						tree.changeNode(strNode);
						break;
					}
				}
				else break;
			}
		}
		else if (node instanceof RegDefaultTreeNode)
		{
			RegDefaultTreeNode defNode = (RegDefaultTreeNode)node;
			String valueName = defNode.getValueName();
			String valueData = defNode.getValueData();

			while (true)
			{
				EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), valueName, valueData, true);
	
				if (dlg.launch() == EditStringDlg.ID_OK)
				{
					valueName = dlg.getValueName();
					valueData = dlg.getValueData();
	
					RegDefaultTreeNode temp = new RegDefaultTreeNode(valueName, valueData, 0, 0);
	
					if (parent.contains(temp) && ! defNode.getValueName().equalsIgnoreCase(valueName))
					{
						NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
												  application.getString("ERROR"), 
												  application.getString("ID_duplicateTreeEntryError"), 
												  3);
		
						msg.show();
					}
					else
					{
						defNode.setValueName(valueName);
						defNode.setValueData(valueData);
						tree.changeNode(defNode);
						break;
					}
				}
				else break;
			}
		}
		else if (node instanceof RegDWORDTreeNode)
		{
			RegDWORDTreeNode dwordNode = (RegDWORDTreeNode)node;
			String valueName   = dwordNode.getValueName();
			byte[] valueData = dwordNode.getValueData();

			EditDWORDDlg dlg = new EditDWORDDlg(super.propertyBook.getComponent(), valueName, valueData);

			while (dlg.launch() == EditDWORDDlg.ID_OK)
			{
				valueName = dlg.getValueName();
				valueData = dlg.getValueData();

				RegDWORDTreeNode temp = new RegDWORDTreeNode(valueName, valueData, 0, 0);

				if (parent.contains(temp) && ! dwordNode.getValueName().equalsIgnoreCase(valueName))
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_duplicateTreeEntryError"), 
											  3);
	
					msg.show();
				}
				else
				{
					dwordNode.setValueName(valueName);
					dwordNode.setValueData(valueData);
					tree.changeNode(dwordNode);
					break;
				}
			}
		}
		else if (node instanceof RegMVStringTreeNode)
		{
			RegMVStringTreeNode mvNode = (RegMVStringTreeNode)node;
			String valueName = mvNode.getValueName();
			String[] valueData = mvNode.getValueData();

			EditMVStringDlg dlg = new EditMVStringDlg(super.propertyBook.getComponent(), valueName, valueData);

			while (dlg.launch() == EditMVStringDlg.ID_OK)
			{
				valueName = dlg.getValueName();
				valueData = dlg.getValueData();

				RegMVStringTreeNode temp = new RegMVStringTreeNode(valueName, valueData, 0, 0);

				if (parent.contains(temp) && ! mvNode.getValueName().equalsIgnoreCase(valueName))
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_duplicateTreeEntryError"), 
											  3);
	
					msg.show();
				}
				else
				{
					mvNode.setValueName(valueName);
					mvNode.setValueData(valueData);
					tree.changeNode(mvNode);
					break;
				}
			}
		}
		else if (node instanceof RegStringTreeNode)
		{
			RegStringTreeNode strNode = (RegStringTreeNode)node;
			String valueName = strNode.getValueName();
			String valueData = strNode.getValueData();

			EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), valueName, valueData, false);

			while (dlg.launch() == EditStringDlg.ID_OK)
			{
				valueName = dlg.getValueName();
				valueData = dlg.getValueData();

				RegStringTreeNode temp = new RegStringTreeNode(valueName, valueData, 0, 0);

				if (parent.contains(temp) && ! strNode.getValueName().equalsIgnoreCase(valueName))
				{
					NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
											  application.getString("ERROR"), 
											  application.getString("ID_duplicateTreeEntryError"), 
											  3);
	
					msg.show();
				}
				else
				{
					strNode.setValueName(valueName);
					strNode.setValueData(valueData);
					tree.changeNode(strNode);
					break;
				}
			}
		}

		fixFocus();
	}


	private void multiPressed()
	{
		String name    = null;
		String[] data  = null;

		while (true)
		{
			EditMVStringDlg dlg = new EditMVStringDlg(super.propertyBook.getComponent(), name, data);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditMVStringDlg.ID_OK)
			{
				return;
			}

			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegMVStringTreeNode node = new RegMVStringTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}


	protected void readData()
	{
		// Either attribute may be absent; a null attribute or stream is passed on as null, and the
		// reader skips it.
		registryAttrib = (NDSObjectAttribute)
			super.nsObj.getAttribute("App:Registry Settings");	
		
		registryAlwaysAttrib = (NDSObjectAttribute)
			super.nsObj.getAttribute("App:Registry Settings Always");

		DataInputStream registryStream = null;
		DataInputStream registryAlwaysStream = null;

		try
		{
			if (registryAttrib != null)
			{
				InputStream is = CAttribReader.readSTREAM(registryAttrib, null);
				
				if (is != null)
				{
					registryStream = new DataInputStream(is);
				}	
			}

			if (registryAlwaysAttrib != null)
			{
				InputStream is = CAttribReader.readSTREAM(registryAlwaysAttrib, null);
				
				if (is != null)
				{
					registryAlwaysStream = new DataInputStream(is);
				}
			}
		}
		catch (SPIException e)
		{
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
			msg.setVisible(true);
			fixFocus();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
  
		// The reader starts even after an error, with whatever streams were opened, so it still
		// ends by showing the main card and calling enableControls.
		cleanupReader();
		// Regular entries are read before the always entries.
		reader = new DataReader(this, registryStream, registryAlwaysStream);
		reader.start();
	}

	
	public boolean saveData()
	{
		// Nothing is written unless the page was marked modified; then both attributes are rebuilt
		// in full from the tree, each stream with its own header stamp. The method returns true in
		// every case, including after an error box.
		if (modified)
		{
			ByteArrayOutputStream registryByteStream = new ByteArrayOutputStream();
    		DataOutputStream registryStream = new DataOutputStream(registryByteStream);
			
			ByteArrayOutputStream registryAlwaysByteStream = new ByteArrayOutputStream();
    		DataOutputStream registryAlwaysStream = new DataOutputStream(registryAlwaysByteStream);

			writeTree(registryStream, registryAlwaysStream);

	
			try
			{
				// A created attribute is kept in the field, so the next save modifies it instead
				// of creating it again.
				if(registryAttrib == null)
				{
					registryAttrib = CAttribCreator.createSTREAM(super.nsObj, 
															"App:Registry Settings", 
															registryByteStream.toByteArray(), 															
															null);
				}
				else
				{
					CAttribModifier.modifySTREAM(registryAttrib, registryByteStream.toByteArray());
				}				

				if(registryAlwaysAttrib == null)
				{
					registryAlwaysAttrib = CAttribCreator.createSTREAM(super.nsObj, 
															"App:Registry Settings Always", 
															registryAlwaysByteStream.toByteArray(), 															
															null);
				}
				else
				{
					CAttribModifier.modifySTREAM(registryAlwaysAttrib, registryAlwaysByteStream.toByteArray());
				}
			}
			catch (SPIException e)
			{
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
				msg.setVisible(true);
				fixFocus();
			}
		}

		return true;
	}

	//---------------------------------------------------------------------------------------------
	private void search(RegTreeNode parent)
	{
		// Search down all children of specified node for our item...
		// If parent node is null, search from root node;

		Enumeration enumeration;

		if (parent == null)
		{
			enumeration = ((DefaultMutableTreeNode)rootNode).children();
		}
		else
		{
			enumeration = ((DefaultMutableTreeNode)parent).children();
		}

		// Pre-order walk: each child is tested, then its subtree is searched unless a hit was
		// found. Example: with hit A\B already marked, Find Next passes over B, searches B's
		// children, then B's later siblings.
		while (enumeration.hasMoreElements() && ! found)
		{
			RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

			// If this item is marked as having been checked already...
			// go search it's children
			if (((NALTreeNode)temp).isMarked())
			{
			}

			// If this node is a key...we need to check it's name
			// only against our search string
			else if (temp instanceof RegKeyTreeNode)
			{
				// Keys, binary and DWORD values match on name only; string, expand and default
				// values on name or data; multi-strings on name or any element. Without matchCase
				// both sides are upper-cased, and indexOf makes it a substring match.
				String tempStr = temp.getValueName();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}
			}

			// If the node is a leaf we need to check it's value-name and value-data
			else if (temp instanceof RegBinaryTreeNode)
			{
				String tempStr = temp.getValueName();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}
			}

			else if (temp instanceof RegExpandStringTreeNode)
			{
				String tempStr = temp.getValueName();
				String tempStr2 = ((RegExpandStringTreeNode)temp).getValueData();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					tempStr2 = tempStr2.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1 || tempStr2.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}
			}

			else if (temp instanceof RegDefaultTreeNode)
			{
				String tempStr = temp.getValueName();
				String tempStr2 = ((RegDefaultTreeNode)temp).getValueData();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					tempStr2 = tempStr2.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1 || tempStr2.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}
			}

			else if (temp instanceof RegDWORDTreeNode)
			{
				String tempStr = temp.getValueName();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}
			}

			else if (temp instanceof RegMVStringTreeNode)
			{
				String tempStr = temp.getValueName();
				String[] tempStr2 = ((RegMVStringTreeNode)temp).getValueData();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					search = search.toUpperCase();
					for (int i = 0; i < tempStr2.length; i++)
					{
						tempStr2[i] = tempStr2[i].toUpperCase();
					}
				}

				if (tempStr.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}

					return;
				}

				// break rather than return; found is now true, so the subtree is skipped and the
				// outer loop ends.
				for (int i = 0; i < tempStr2.length; i++)
				{
					if (tempStr2[i].indexOf(search) != -1)
					{
						((JTree)tree).setSelectionPath(tree.getPath(temp));
						((NALTreeNode)temp).setMarked(true);
						found = true;

						TreePath node = tree.getPath(temp);
						Rectangle rect = ((JTree)tree).getPathBounds(node);

						if (rect != null)
						{
							((JComponent)tree).scrollRectToVisible(rect);
						}

						break;
					}
				}
			}

			else if (temp instanceof RegStringTreeNode)
			{
				String tempStr = temp.getValueName();
				String tempStr2 = ((RegStringTreeNode)temp).getValueData();
				String search = searchString;

				if (! matchCase)
				{
					tempStr = tempStr.toUpperCase();
					tempStr2 = tempStr2.toUpperCase();
					search = search.toUpperCase();
				}

				if (tempStr.indexOf(search) != -1 || tempStr2.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(temp));
					((NALTreeNode)temp).setMarked(true);
					found = true;

					TreePath node = tree.getPath(temp);
					Rectangle rect = ((JTree)tree).getPathBounds(node);

					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}
					return;
				}
			}

			if (! found)
			{
				search(temp);
			}
		}
	}


	public void setActive(boolean firstTime)
	{
		// Only the first activation reaches the superclass; later ones do nothing.
		if (firstTime)
		{
			super.setActive(firstTime);
		}
	}


	public void shutdownSnapin()
	{
		// The loading thread is stopped before the superclass shuts the page down.
		cleanupReader();
		super.shutdownSnapin();
	}


	/**
	 * Same loop as binaryPressed for a plain string value.
	 */
	private void stringPressed()
	{
		String name = null;
		String data = null;

		while (true)
		{
			EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), name, data, false);
			int rval = dlg.launch();
			fixFocus();
	
			if (rval != EditStringDlg.ID_OK)
			{
				return;
			}

			RegTreeNode parentNode = (RegTreeNode)tree.getSelectedNode();
			name = dlg.getValueName();
			data = dlg.getValueData();
	
			RegStringTreeNode node = new RegStringTreeNode(name, data, 1, 1);
	
			if (parentNode.contains(node))
			{
				NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_duplicateTreeEntryError"), 
										  3);
	
				msg.show();
				fixFocus();
			}
			else
			{
				tree.insertNodeAt(parentNode, node, getIndex() - 1);
				((JTree)tree).setSelectionPath(tree.getPath(node));
				((JComponent)tree).requestFocus();
				return;
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	private void unmarkNodes(RegTreeNode parent)
	{
		// Clear the search mark on all nodes below the specified node...
		// If parent node is null, start from root node;

		Enumeration enumeration;

		if (parent == null)
		{
			enumeration = ((DefaultMutableTreeNode)rootNode).children();
		}
		else
		{
			enumeration = ((DefaultMutableTreeNode)parent).children();
		}

		while (enumeration.hasMoreElements())
		{
			RegTreeNode temp = (RegTreeNode)enumeration.nextElement();
			((NALTreeNode)temp).setMarked(false);
			// Recurses into every child, leaves included, so the whole subtree is cleared.
			unmarkNodes(temp);
		}
	}


	/**
	 * Applies the change named by comp to every value below node: the combo's mode through
	 * updateTypes, or the tracking or distribution bit. Keys keep their own flags and subtype, and
	 * only keys with children are descended into.
	 */
	private void updateSubTree(RegTreeNode node, JComponent comp)
	{
		Enumeration enumeration = ((DefaultMutableTreeNode)node).children();

		while (enumeration.hasMoreElements())
		{
			RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

			if (! (temp instanceof RegKeyTreeNode))
			{
				if (comp == cb)
				{
					updateTypes(temp);
				}

				else if (comp == trackCB)
				{
					int flag = temp.getFlags();
					
					if (trackCB.isSelected()) flag |= 0x0800;
					else                      flag &= ~0x0800;
	
					temp.setFlags(flag);
					tree.changeNode(temp);
				}

				else if (comp == distributeCB)
				{
					int flag = temp.getFlags();
					
					if (distributeCB.isSelected()) flag |= 0x1000;
					else                           flag &= ~0x1000;
	
					temp.setFlags(flag);
					tree.changeNode(temp);
				}
			}
			else if (! ((DefaultMutableTreeNode)temp).isLeaf())
			{
				updateSubTree(temp, comp);
			}
		}
	}


	/**
	 * Maps the combo text to flag bits and subtype. CREATE_ALWAYS and CREATE set bit 1,
	 * CREATE_IF_DNE sets bit 4, CREATE_IF_EXISTS sets bit 2, each clearing the other two and
	 * setting subtype 1; DELETE clears all three and sets subtype 2. Other bits are kept: flags
	 * 0x0802 with CREATE_ALWAYS become 0x0801. SPACER matches no branch.
	 */
	private void updateTypes(RegTreeNode node)
	{
		// Update the leaf with the current type
		String str = (String)cb.getSelectedItem();

		// The combo is empty, and its selection null, when nothing is selected or the page is
		// read-only.
		if (str == null)
		{
			return;
		}

		if (str.equals(CREATE_ALWAYS))
		{
			int flags = node.getFlags();
			flags |= 1;
			flags &= ~4;
			flags &= ~2;
			node.setFlags(flags);
			node.setSubtype(1);
			tree.changeNode(node);
		}
		else if (str.equals(CREATE_IF_DNE))
		{
			int flags = node.getFlags();
			flags |= 4;
			flags &= ~1;
			flags &= ~2;
			node.setFlags(flags);
			node.setSubtype(1);
			tree.changeNode(node);
		}
		else if (str.equals(CREATE_IF_EXISTS))
		{
			int flags = node.getFlags();
			flags |= 2;
			flags &= ~1;
			flags &= ~4;
			node.setSubtype(1);
			node.setFlags(flags);
			tree.changeNode(node);
		}
		else if (str.equals(CREATE))
		{
			node.setSubtype(1);
			int flags = node.getFlags();
			flags |= 1;
			flags &= ~2;
			flags &= ~4;
			node.setFlags(flags);
			tree.changeNode(node);
		}
		else if (str.equals(DELETE))
		{
			int flags = node.getFlags();
			flags &= ~1;
			flags &= ~2;
			flags &= ~4;
			node.setFlags(flags);
			node.setSubtype(2);
			tree.changeNode(node);
		}
	}


	public void valueChanged(TreeSelectionEvent e)
	{
		// Each selection change rebuilds the controls for the new node.
		enableControls();
	}


	//---------------------------------------------------------------------------------------------
	private void writeNode(RegTreeNode node, DataOutputStream registryStream, DataOutputStream registryAlwaysStream)
	{
		// Writes node and then its subtree in pre-order, so a key's entry comes before the entries
		// beneath it. A key entry carries its full path; a value entry carries its parent's path,
		// its own name and a type code fixed by node class: binary 1, string 2, DWORD 3, default
		// 4, expand string 6, multi-string 9.
		try
		{
			if (node instanceof RegKeyTreeNode)
			{
				String name = createFullPath(node);
				int subType = node.getSubtype();
				int flags = node.getFlags();

				RegKeyEntry entry = new RegKeyEntry(name, subType, flags);

				// Bit 0x1000, set through distributeCB, picks the always stream; every other entry
				// goes to the regular one.
				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegBinaryTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				entry.setData(((RegBinaryTreeNode)node).getValueData());
				entry.m_ValueType = 1;

				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegExpandStringTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				entry.setData(((RegExpandStringTreeNode)node).getValueData());
				entry.m_ValueType = 6;

				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegDefaultTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				entry.setData(((RegDefaultTreeNode)node).getValueData());
				entry.m_ValueType = 4;

				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegDWORDTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				entry.setData(((RegDWORDTreeNode)node).getValueData());
				entry.m_ValueType = 3;

				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegMVStringTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				String[] strs = ((RegMVStringTreeNode)node).getValueData();
				// Multi-strings are packed by convertMVString; the other types pass their data as
				// stored.
				entry.setData(convertMVString(strs));
				entry.m_ValueType = 9;

				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
			else if (node instanceof RegStringTreeNode)
			{
				String name = node.getValueName();
				int subType = node.getSubtype();
				int flags = node.getFlags();
				String key = createFullPath((RegTreeNode)((DefaultMutableTreeNode)node).getParent());
				RegValueEntry entry = new RegValueEntry(subType, key, name, flags);
				entry.setData(((RegStringTreeNode)node).getValueData());
				entry.m_ValueType = 2;
	
				if ((flags & 0x1000) != 0)
				{
					entry.Write(registryAlwaysStream);
				}
				else
				{
					entry.Write(registryStream);
				}
			}
		}
		catch (IOException e)
		{
			// A failed write is only logged, and the walk goes on with the children.
			e.printStackTrace();
		}

		if (! ((DefaultMutableTreeNode)node).isLeaf())
		{
			Enumeration enumeration = ((DefaultMutableTreeNode)node).children();

			while (enumeration.hasMoreElements())
			{
				writeNode((RegTreeNode)enumeration.nextElement(), registryStream, registryAlwaysStream);
			}
		}
	}


	private void writeTree(DataOutputStream registryStream, DataOutputStream registryAlwaysStream)
	{
		try
		{
			// Each destination gets one header stamp before any entry, which populateTree checks
			// with VerifyStream when reading back. When both arguments are the same stream, as in
			// export, it is stamped once.
			Entry e = new Entry();
			e.StampStream(registryStream);

			if ( registryStream != registryAlwaysStream )
			{
				e.StampStream(registryAlwaysStream);
			}
			writeNode(rootNode, registryStream, registryAlwaysStream);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Background thread that parses entry streams, or an AXT file it converts first, into tree
	 * nodes, showing the progress card for conversions and large inputs and the main card at the
	 * end. It runs as a daemon at below-normal priority, so it does not keep the JVM alive.
	 */
	private static class DataReader extends Thread
	{
		private final RegistryPanel registryPanel;

		private DataInputStream stream1;
		private DataInputStream stream2;

		private boolean showProgress;

		private String axtFileName = null;

		/**
		 * Inputs of more than 8000 bytes in total show the progress card.
		 */
		private final int SHOW_THRESHOLD = 8000;
		/**
		 * Progress range: MAX is the sum of both streams' available bytes, and current is updated
		 * after each entry.
		 */
		private int MIN = 0;
		private int MAX = 0;
		private int current = 0;

		/**
		 * Either stream may be null; run skips a null one.
		 */
		public DataReader(RegistryPanel registryPanel, DataInputStream s1, DataInputStream s2)
		{
			this.registryPanel = registryPanel;
			stream1 = s1;
			stream2 = s2;
			showProgress = true;

			this.setPriority(Thread.NORM_PRIORITY - 1);
			this.setDaemon(true);
		}


		/**
		 * AXT variant with no stream yet: run converts the file to a temporary AOT file and reads
		 * that.
		 */
		public DataReader(RegistryPanel registryPanel, String theAXTFileName)
		{
			this.registryPanel = registryPanel;
			stream1 = null;
			stream2 = null;
			showProgress = true;

			this.setPriority(Thread.NORM_PRIORITY - 1);
			this.setDaemon(true);

			axtFileName = theAXTFileName;
		}


		//-----------------------------------------------------------------------------------------
		private void addRegTreeNode(Entry e)
		{
			// Walks the entry's backslash path from rootNode, reusing children found by findChild
			// and creating missing keys with subtype 1 and flags 1; only the last part of a key
			// entry takes the entry's own subtype and flags. Example:
			// HKEY_CURRENT_USER\Software\App on a tree holding only the hives reuses the hive,
			// creates Software with 1 and 1, and App with the entry's values. Keys that already
			// exist keep their flags.
			StringTokenizer st = null;

			if (e instanceof RegKeyEntry)
			{
				st = new StringTokenizer(((RegKeyEntry)e).m_Name, "\\");

				if (showProgress)
				{
					registryPanel.progressPanel.setProgressText(((RegKeyEntry)e).m_Name);
					registryPanel.progressPanel.setValue(current);
				}
			}
			else
			{
				st = new StringTokenizer(((RegValueEntry)e).m_Key, "\\");

				if (showProgress)
				{
					registryPanel.progressPanel.setProgressText(((RegValueEntry)e).m_Key + "\\" + ((RegValueEntry)e).m_Name);
					registryPanel.progressPanel.setValue(current);
				}
			}

			// Start at the root node
			RegTreeNode parentNode = registryPanel.rootNode;

			// StringTokenizer skips empty tokens, so doubled or trailing separators create no
			// blank keys.
			while (st.hasMoreElements())
			{
				String keyName = (String)st.nextElement();
				RegTreeNode node = parentNode.findChild(keyName);

				if (node == null)
				{
					int flag = 1;
					int type = 1;

					if (e instanceof RegKeyEntry && ! st.hasMoreElements())
					{
						flag = ((RegKeyEntry)e).m_Flags;
						type = ((RegKeyEntry)e).m_iSubType;
					}

					node = new RegKeyTreeNode(keyName, type, flag);

					if (! parentNode.contains(node))
					{
						registryPanel.tree.addNode(parentNode, node);
					}
				}

				parentNode = node;
			}

			// A value entry then gets a node of the class matching its type code under the last
			// key; any code other than 1, 2, 3, 4, 6 or 9 adds only the key path.
			if (e instanceof RegValueEntry)
			{
				RegValueEntry v = (RegValueEntry)e;

				switch (v.m_ValueType)
				{
					case 1:
					{
						RegBinaryTreeNode binNode = new RegBinaryTreeNode(v.m_Name, v.m_Data, ((Entry)v).m_iSubType, v.m_Flags);

						// A name with no clash under the parent is appended directly.
						if (! parentNode.contains(binNode))
						{
							registryPanel.tree.addNode(parentNode, binNode);
						}
						else // Check to see if they are identical types (should be)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).GetType() == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, binNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, binNode);
								}
							}
						}

						break;
					}
					case 2:
					{
						// Missing data becomes an empty string; bytes are decoded with the
						// platform default charset.
						String data = v.m_Data == null ? "" : new String(v.m_Data);
						RegStringTreeNode strNode = new RegStringTreeNode(v.m_Name, data, ((Entry)v).m_iSubType, v.m_Flags);

						if (! parentNode.contains(strNode))
						{
							registryPanel.tree.addNode(parentNode, strNode);
						}
						else // Check to see if they are identical types (we know strings must match)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).m_iType == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, strNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, strNode);
								}
							}
						}
	
						break;
					}
					case 3:
					{
						RegDWORDTreeNode binNode = new RegDWORDTreeNode(v.m_Name, v.m_Data, ((Entry)v).m_iSubType, v.m_Flags);

						if (! parentNode.contains(binNode))
						{
							registryPanel.tree.addNode(parentNode, binNode);
						}
						else // Check to see if they are identical types (should be)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).GetType() == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, binNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, binNode);
								}
							}
						}

						break;
					}
					case 9:
					{
						// Missing data becomes an empty array, which getMVString turns into an
						// empty list.
						byte[] data = v.m_Data == null ? new byte[0] : v.m_Data;
						RegMVStringTreeNode mvNode = new RegMVStringTreeNode(v.m_Name, registryPanel.getMVString(data), ((Entry)v).m_iSubType, v.m_Flags);

						if (! parentNode.contains(mvNode))
						{
							registryPanel.tree.addNode(parentNode, mvNode);
						}
						else // Check to see if they are identical types (should be)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).GetType() == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, mvNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, mvNode);
								}
							}
						}

						break;
					}
					case 6:
					{
						String data = v.m_Data == null ? "" : new String(v.m_Data);
						RegExpandStringTreeNode strNode = new RegExpandStringTreeNode(v.m_Name, data, ((Entry)v).m_iSubType, v.m_Flags);

						if (! parentNode.contains(strNode))
						{
							registryPanel.tree.addNode(parentNode, strNode);
						}
						else // Check to see if they are identical types (we know strings must match)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).GetType() == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, strNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, strNode);
								}
							}
						}
	
						break;
					}
					case 4:
					{
						String data = v.m_Data == null ? "" : new String(v.m_Data);
						RegDefaultTreeNode defNode = new RegDefaultTreeNode(v.m_Name, data, ((Entry)v).m_iSubType, v.m_Flags);

						if (! parentNode.contains(defNode))
						{
							registryPanel.tree.addNode(parentNode, defNode);
						}
						else // Check to see if they are identical types (we know strings must match)
						{
							Enumeration enumeration = ((DefaultMutableTreeNode)parentNode).children();

							while (enumeration.hasMoreElements())
							{
								RegTreeNode temp = (RegTreeNode)enumeration.nextElement();

								if (temp.getValueName().equalsIgnoreCase(v.m_Name) && 
								    ((Entry)v).GetType() == temp.getType())
								{
									// Remove old node...
									int index = ((DefaultMutableTreeNode)parentNode).getIndex((DefaultMutableTreeNode)temp);
									((DefaultMutableTreeNode)parentNode).remove(index);
		
									// Add in this new item
									registryPanel.tree.addNode(parentNode, defNode);
								}
								
								// If they weren't identical, add the new node...
								else
								{
									registryPanel.tree.addNode(parentNode, defNode);
								}
							}
						}
	
						break;
					}
				}
			}
		}


		//-----------------------------------------------------------------------------------------
		private void populateTree(DataInputStream regStream)
		{
			// Reads entries until the stream runs out. A generic header is read first, and its
			// type decides how the rest is read: 6 as a key entry, 5 as a value entry, anything
			// else skipped. The end of the stream arrives as EOFException and ends the loop
			// quietly; other I/O errors are only logged.
			Entry e = new Entry();

			try
			{
				// Check the stream's stamp before reading the entries
				Entry.VerifyStream(regStream);

		
				while (true)
				{
					e.Read(regStream);

					int iType = e.GetType();
	
					switch (iType)
					{
						case 6:
						{
							RegKeyEntry entry = new RegKeyEntry(e);
							entry.Read(regStream);
							addRegTreeNode(entry);
							break;
						}

						case 5:
						{
							RegValueEntry entry = new RegValueEntry(e);
							entry.Read(regStream);
							addRegTreeNode(entry);
							break;
						}

						default:
						{
							e.Skip(regStream);
							break;
						}
					}

					// Progress is the total minus the bytes still available in this stream.
					current = MAX - regStream.available();
				}
			}
			catch (IOException ioe)
			{
				if (! (ioe instanceof EOFException))
				{
					ioe.printStackTrace();
				}
			}
		}


		//-----------------------------------------------------------------------------------------
		public void run()
		{
			// failed and message collect any error from conversion or reading so that a single
			// error box can follow after the temporary file is removed.
			boolean failed = false;
			String message = "";
			String tempFile = null;

			try
			{
				if (axtFileName != null)
				{
					// The progress card is shown before conversion, whatever the size;
					// AxtFileOperations moves the bar while it runs.
					registryPanel.cardLayout.show(registryPanel.cardPanel, registryPanel.PROGRESS_PANEL);

					tempFile = AotConversionFuncs.getTempFileName();
					tempFile += ".aot";

					AxtFileOperations axtOps = new AxtFileOperations(registryPanel);
					axtOps.nwappConvertAXTtoAOT(axtFileName, tempFile, null);

					FileInputStream stream = new FileInputStream(tempFile);
					stream1 = new DataInputStream(stream);
				}

				// Count number of bytes so-as to show progress bar or not-show progress bar
				MAX = 0;

				try
				{
					if (stream1 != null)
					{
						MAX += stream1.available();
					}

					if (stream2 != null)
					{
						MAX += stream2.available();
					}
				}
				catch (IOException iox)
				{
					iox.printStackTrace();
				}

				// If number of bytes exceeds threshold - show the progress bar...
				if (MAX > SHOW_THRESHOLD)
				{
					registryPanel.cardLayout.show(registryPanel.cardPanel, registryPanel.PROGRESS_PANEL);
	
					showProgress = true;
					registryPanel.progressPanel.setMinimum(MIN);
					registryPanel.progressPanel.setMaximum(MAX);
					registryPanel.progressPanel.setValue(0);
					registryPanel.progressPanel.setProgressText("");
				}
				else
				{
					// Small amount of data - load without showing the progress...
					showProgress = false;
				}

				// Regular entries first, then always entries; both go into the same tree.
				if (stream1 != null)
				{
					populateTree(stream1);
					stream1.close();
				}
	
				if (stream2 != null)
				{
					populateTree(stream2);
					stream2.close();
				}
			}
			catch (IOException ioe)
			{
				failed  = true;
				message = ioe.getMessage();
				ioe.printStackTrace();
			}
			catch (AxtSignatureException sx)
			{
				failed  = true;
				message = sx.getMessage();
				sx.printStackTrace();
			}
			catch (AxtException ax)
			{
				failed  = true;
				message = ax.getMessage();
				ax.printStackTrace();
			}

			// The temporary .aot converted from an AXT file is removed once reading ends.
			if (tempFile != null)
				new File(tempFile).delete();

			if (failed == true)
			{
				NMsgBox msg = new NMsgBox(registryPanel.propBook.getComponent(), 
										  application.getString("ERROR"), 
										  application.getString("ID_errorReadingRegDataKey") + "\n" + message, 
										  3);
				msg.show();
			}

			// Reached after success or failure, so the main card returns and the controls are
			// rebuilt either way.
			registryPanel.cardLayout.show(registryPanel.cardPanel, registryPanel.MAIN_PANEL);
			registryPanel.enableControls();
		}
	}


	/**
	 * Passes the REG conversion's per-key callback to the panel's progress text.
	 */
	private static class RegFileOperations extends RegConversionFuncs
	{
		private final RegistryPanel registryPanel;

		public RegFileOperations(RegistryPanel registryPanel)
		{
			this.registryPanel = registryPanel;
		}

		public int callbackFunc(Object extraData, String currKey, int currPos)
		{
			registryPanel.progressPanel.setProgressText(currKey);
			return 0;
		}
	}


	private static class AxtFileOperations extends AotConversionFuncs
	{
		private final RegistryPanel registryPanel;

		public AxtFileOperations(RegistryPanel registryPanel)
		{
			this.registryPanel = registryPanel;
		}

		public int callbackFunc(Component extraData, int entriesRead, int currPos, int totalSize)
		{
			// On the first entry the bar's maximum becomes the total size; every call then moves
			// the bar to the current position.
			if (entriesRead == 1)
			{
				registryPanel.progressPanel.setMaximum(totalSize);
			}

			registryPanel.progressPanel.setValue(currPos);
			return 0;
		}
	}
}
