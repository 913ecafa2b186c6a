/*
 * Provides a console property page that edits an application's folder placements, stored in two
 * directory attributes. readData parses each "App:Folder List" octet value into a FolderListNode
 * row, which is type 0 (custom) or type 1 (linked). Linked rows get their folder object's name
 * from "App:Folder Objects", matched by ID. The text field and the tree both show the selected
 * row's backslash path, and every edit rewrites the row's text. saveData rebuilds both attributes
 * from the list. syncWithOthers rewrites the "App:Folder Back Link" values on the linked folder
 * objects. checkRights must fill rights before enableControls runs, and layoutControls must build
 * the widgets before readData fills them.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeCellEditor;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A NCC "page" for modifying application folders.
 */
public final class FoldersPanel extends AdminPage implements ActionListener, TreeSelectionListener, CellEditorListener, ListSelectionListener, KeyListener
{
	/**
	 * Rows are FolderListNode objects that carry the path text, the type (0 custom, 1 linked), the
	 * index and the launcher and start-menu flags.
	 */
	private NList list;
	/**
	 * Shows only the selected row's path, as a chain with one child per level, rebuilt from the
	 * text each time.
	 */
	private NALTree tree;
	private FolderTreeNode root;
	private JLabel label;
	private JTextField tf;
	private JButton addButton;
	private JButton deleteButton;
	private JButton addFolderButton;
	private JButton deleteFolderButton;
	private JButton modifyFolderButton;
	private NCheckBox appLauncherCB;
	private NCheckBox startMenuCB;
	private JPopupMenu addMenu;
	private JMenuItem addCustomFolderMenuItem;
	private JMenuItem addLinkedFolderMenuItem;
	/**
	 * Holds the Folder List values; null when the object lacks the attribute, in which case
	 * saveData creates it.
	 */
	private NDSObjectAttribute listAttrib;
	/**
	 * Holds the Folder Objects values, one typed name per linked row; null until read or created
	 * by saveData.
	 */
	private NDSObjectAttribute objectsAttrib;
	private NDSNamespace ns;
	/**
	 * Maps a Folder Objects level to its unrooted folder name so that readData can resolve a
	 * linked row by its ID.
	 */
	private Hashtable hashtable;
	/**
	 * Index 0 is for "App:Folder List" and index 1 for "App:Folder Objects", matching the order of
	 * getHandledAttributeNames.
	 */
	private Rights[] rights;
	private ObjectEntry currentUser;
	/**
	 * When false, saveData writes nothing.
	 */
	private boolean modified = false;
	/**
	 * Gates syncWithOthers; it is set whenever a linked row is added, removed, converted or has
	 * its flags changed.
	 */
	private boolean linkedFoldersDirty = false;
	/**
	 * Linked rows that were removed or turned into custom rows; syncWithOthers strips this
	 * application's back links from their folder objects.
	 */
	private Vector deletedLinkedFolders;
	/**
	 * Ensures that the first paint requests focus for the list only once.
	 */
	private boolean paintCalled = false;
	private final String BACK_SLASH = "\\";

	/**
	 * The constructor.
	 * @param snapinInfo	The NCC class that describes info about this snap-in.
	 * @param snapin		The admin resource snap-in.
	 * @param obj			The details information about the current object of this page.
	 */
	public FoldersPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj)
	{
		super(snapinInfo, snapin, obj);
		hashtable = new Hashtable(5);
		// The page assumes an NDS namespace; with any other namespace this cast throws
		// ClassCastException.
		ns = (NDSNamespace)super.nsObj.getObjectEntry().getNamespace();
		deletedLinkedFolders = new Vector(10);
	}

	/**
	 * Processes GUI actions.
	 * @param e The ActionEvent which describes a GUI action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		String cmd = e.getActionCommand();

		// The Add button only opens the popup, and rows are inserted when a menu item fires; the
		// page is still marked modified if the menu is dismissed.
		if (src == addButton)
		{
			Dimension d = addButton.getSize();
			addCustomFolderMenuItem.requestFocus();
			// A y offset equal to the button height opens the menu directly under the button.
			addMenu.show(addButton, 0, d.height);
			fixFocus();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == deleteButton)
		{
			/* If this is a linked folder, may need to delete back pointer in
				the selected folder(s) object. */

			NListNode[] nodes = list.getSelectedNodes();

			// Must work from bottom up.
			for (int i=nodes.length-1; i >= 0; i--)
			{
				// A removed linked row is kept so that syncWithOthers can find its folder object
				// and delete the matching back link.
				list.removeNode(nodes[i]);
				if (((FolderListNode)nodes[i]).getType() == 1)
				{
					deletedLinkedFolders.addElement(nodes[i]);
					linkedFoldersDirty = true;
				}
			}

			enableControls();
			listSelectionChanged();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
			return;
		}

		else if (src == addCustomFolderMenuItem || (addButton.isEnabled() && cmd != null && cmd.equals("CUSTOM")))
		{
        	// Also reached through the Ctrl accelerator command "CUSTOM", but only while addButton
        	// is enabled, so the shortcut follows the same rights checks. The new row is custom
        	// (type 0), has no linked name and index 0, has both flags on, and goes at the top of
        	// the list.
        	FolderListNode node = new FolderListNode(0, getUniqueListName(), null, 0, true, true);
        	list.insertNodeAt(node, 0);

			fixFocus();
			enableControls();
			listSelectionChanged();
		    requestFocus();
		    tf.selectAll();
		    tf.requestDefaultFocus();
		    // The generated name always starts with a backslash, so caret 1 places typing right
		    // after it.
		    tf.setCaretPosition(1); // set cursor after the backslash

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == addLinkedFolderMenuItem || (addButton.isEnabled() && cmd != null && cmd.equals("LINKED")))
		{
			// The browser is restricted to the "App:Folders" class and starts in the application's
			// parent container. Only the first selected entry is used.
			String[] filter = {"App:Folders"};
			ObjectEntrySelector browser = new ObjectEntrySelector(super.parentFrame);
			browser.setInitialContext(super.nsObj.getObjectEntry().getParent());
			browser.setFilter("", filter);
			browser.setSelectionMode(0);
			browser.show();

			fixFocus();
			ObjectEntry[] items = browser.getSelectedObjectEntries();

			if (items != null && items.length > 0)
			{
				// Must get the unrooted Folder CN.
				String fdn = ns.getUnrootedName(items[0]);

		        // The dialog picks a folder inside the chosen folder object. Its selected folder
		        // path becomes the row text, and its index is stored with the row.
		        FolderStructureDlg dlg = new FolderStructureDlg(super.propertyBook.getComponent(), items[0]);

				// See if user clicks OK.
				if (dlg.launch() == FolderStructureDlg.ID_OK)
				{
		        	// Type 1 marks the row as linked; fdn is kept as the linked folder name for
		        	// saving and for back links.
		        	FolderListNode node = new FolderListNode(1, dlg.getSelectedFolder(), fdn, dlg.getIndex(), true, true);

		        	list.insertNodeAt(node, 0);
		        	list.setSelectedIndex(0);

					fixFocus();
		        	list.requestFocus();
					enableControls();
					listSelectionChanged();
					// The new row needs a back link on its folder object, which is written by
					// syncWithOthers.
					linkedFoldersDirty = true;
				}
			}
			fixFocus();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == addFolderButton)
		{
			// The new tree node is added under the selected node, and in-place editing starts at
			// once. editingStopped applies the typed name, and treeDataChanged copies the path
			// into the row.
			NALTreeNode parentNode = (NALTreeNode)tree.getSelectedNode();
			FolderTreeNode node = new FolderTreeNode(application.getString("ID_newFolderKey"), 1, null);
			tree.addNode(parentNode, node);
			tree.setSelectionPath(tree.getPath(node));
			tree.requestFocus();
			tree.startEditingAtPath(tree.getPath(node));
			treeDataChanged();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == deleteFolderButton)
		{
			// Removing a node shortens the path; treeDataChanged then rewrites the row text from
			// the remaining chain.
			tree.removeSelectedNode();
			treeDataChanged();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == modifyFolderButton)
		{
			NALTreeNode selectedNode = tree.getSelectedNode();
			tree.requestFocus();
			// Only starts the in-place edit; the new name is applied in editingStopped.
			tree.startEditingAtPath(tree.getPath(selectedNode));
			treeDataChanged();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == appLauncherCB)
		{
			// While the box shows the mixed multi-selection state, rows are left alone. Otherwise
			// its plain value is copied to every selected row. Linked rows mark back links dirty
			// because a back link stores the row's flags.
			if (!appLauncherCB.isTriStateSelected())
			{
				NListNode[] nodes = list.getSelectedNodes();
				for (int i=0; i < nodes.length; i++)
				{
					((FolderListNode)nodes[i]).setAppLauncher(appLauncherCB.isSelected());
					if (((FolderListNode)nodes[i]).getType() == 1)
						linkedFoldersDirty = true;
				}
			}
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
		else if (src == startMenuCB)
		{
			// Same rule as the launcher box, applied to the start-menu flag.
			if (!startMenuCB.isTriStateSelected())
			{
				NListNode[] nodes = list.getSelectedNodes();
				for (int i=0; i < nodes.length; i++)
				{
					((FolderListNode)nodes[i]).setStartMenu(startMenuCB.isSelected());
					if (((FolderListNode)nodes[i]).getType() == 1)
						linkedFoldersDirty = true;
				}
			}
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * Checks rights to the properties of this page.
	 * @exception com.novell.admin.common.exceptions.SPIException Thrown if reading of the
	 * rights fails.
	 */
	protected void checkRights() throws SPIException
	{
		/* Get the effective rights to the handled attributes */
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		// The returned rights follow the order of getHandledAttributeNames, which enableControls
		// relies on.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());
	}

	/**
	 * The user stopped editing the cell without taking any action.
	 * @param e The ChangeEvent which describes what caused this to happen.
	 */
	public void editingCanceled(ChangeEvent e)
	{
	}

	/**
	 * Performs various actions when the user stops editing the cell
	 * such that the changes they made are accepted.
	 * @param e The ChangeEvent which describes what caused this to happen.
	 */
	public void editingStopped(ChangeEvent e)
	{
		// The tree's editor is a DefaultCellEditor, so its value is the edited string.
		DefaultCellEditor editor = (DefaultCellEditor)e.getSource();
		String str = (String)editor.getCellEditorValue();

		// Renaming applies to the selected node, the one where editing was started.
		FolderTreeNode node = (FolderTreeNode)tree.getSelectedNode();
		// The limit is checked on the edited text and the names of the node's ancestors. At 150 or
		// less the edited text is stored and the path is rebuilt.
		if (getTreeNodeDisplayLength((FolderTreeNode)node.getParent()) + str.length() > 150)
		{
			// The sum counts name characters only, not backslashes, and includes the root's label.
			// For example, ancestors totalling 140 plus an 11-character name gives 151, so this
			// message is shown and the node keeps its old name.
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_FOLDER_LEN_EXCEEDED"),
	                    3);
			msg.launch();
		}
		else
		{
			node.setName(str);
			// The tree is refreshed first so that treeDataChanged reads the new name when it
			// rebuilds the row text.
			tree.changeNode(node);
			treeDataChanged();

			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * Enables or disables controls on this page depending on the
	 * rights of the user.
	 */
	private void enableControls()
	{
		// If either attribute cannot be modified, every control is disabled and the tree root is
		// hidden. Nothing on the page can then change the data.
		if (!((NDSPropertyRights)rights[0]).canModify() || !((NDSPropertyRights)rights[1]).canModify())
		{
			list.setEnabled(false);
			addButton.setEnabled(false);
			deleteButton.setEnabled(false);
      		addFolderButton.setEnabled(false);
      		deleteFolderButton.setEnabled(false);
      		modifyFolderButton.setEnabled(false);
			appLauncherCB.setEnabled(false);
			startMenuCB.setEnabled(false);
      		tree.setEnabled(false);
      		label.setText("   ");
			tf.setText("");
			tf.setEnabled(false);
			tree.setRootVisible(false);
		}
		else
		{
			// Everything starts enabled and in two-state mode, and is then narrowed by the
			// selection case below: no row, one row or several rows.
			addButton.setEnabled(true);
			deleteButton.setEnabled(true);
			addFolderButton.setEnabled(true);
			deleteFolderButton.setEnabled(true);
			modifyFolderButton.setEnabled(true);
			appLauncherCB.setEnabled(true);
			startMenuCB.setEnabled(true);
			label.setText("   ");
			tf.setText("");
			tf.setEnabled(true);
			tree.setRootVisible(true);
			appLauncherCB.stopTriState();
			startMenuCB.stopTriState();

			NListNode[] listNodes = list.getSelectedNodes();
			if (list.getSelectedNode() == null)
			{
				deleteButton.setEnabled(false);
	  			addFolderButton.setEnabled(false);
				deleteFolderButton.setEnabled(false);
				modifyFolderButton.setEnabled(false);
	  			appLauncherCB.setEnabled(false);
	  			startMenuCB.setEnabled(false);
	  			label.setText("   ");
	  			tf.setText("");
	  			tf.setEnabled(false);
	  			tree.setRootVisible(false);
				// With no single row selected the tree is emptied, so it cannot show a stale path.
				root.removeAllChildren();
	            tree.collapsePath(tree.getPath(root));
			}
			else if (listNodes.length == 1)
			{
				label.setText(((FolderListNode)listNodes[0]).getLinkedFolderDisplay());
				tf.setText(((FolderListNode)listNodes[0]).getText());

				NALTreeNode treeNode = (NALTreeNode)tree.getSelectedNode();

				// With one row, the folder buttons depend on the tree selection. A non-leaf node
				// may only be renamed; adding or deleting only at the leaf keeps the path one
				// chain, which treeDataChanged expects.
				if (treeNode == null)
				{
					addFolderButton.setEnabled(false);
					deleteFolderButton.setEnabled(false);
					modifyFolderButton.setEnabled(false);
				}
				else if (!treeNode.isLeaf())
				{
					addFolderButton.setEnabled(false);
					deleteFolderButton.setEnabled(false);
				}
			}
			else	//multiselected
			{
				addFolderButton.setEnabled(false);
				deleteFolderButton.setEnabled(false);
				modifyFolderButton.setEnabled(false);
	  			label.setText("   ");
	  			tf.setText("");
	  			tf.setEnabled(false);
	  			tree.setRootVisible(false);
				root.removeAllChildren();
	            tree.collapsePath(tree.getPath(root));
				// Several rows may disagree on their flags, so both boxes switch to the mixed
				// state; actionPerformed ignores clicks made while in that state.
				appLauncherCB.startTriState();
				startMenuCB.startTriState();
			}

			/* No folder or only the root is selected in the tree. */

			NALTreeNode node = (NALTreeNode)tree.getSelectedNode();
			// This check runs after the cases above and overrides them: with no tree node or the
			// root selected, nothing in the tree can be added, deleted or renamed.
			if (node == null || node == root)
			{
				addFolderButton.setEnabled(false);
				deleteFolderButton.setEnabled(false);
				modifyFolderButton.setEnabled(false);
      			tree.setEditable(false);
			}
		}
	}

	/**
	 * Gets the names of the attributes used by this page.
	 * @return An array of the attribute names used by this page.
	 */
	public String[] getHandledAttributeNames()
	{
		// The order sets the rights index: 0 for the Folder List and 1 for the Folder Objects.
		String[] attributes = new String[2];
		attributes[0] = "App:Folder List";
		attributes[1] = "App:Folder Objects";

		return attributes;
	}

	/**
	 * Adds the name lengths of a node and all its ancestors, root included, recursively; null
	 * gives 0. For example, root "Root" with child "Apps" gives 4 + 4 = 8.
	 */
	public int getTreeNodeDisplayLength(FolderTreeNode node)
	{
		if (node == null)
			return 0;
		else
			return (node.getName().length() + getTreeNodeDisplayLength((FolderTreeNode)node.getParent()));
	}

	/**
	 * Returns a unique name that can be automatically placed
	 * into the list when the user adds an item.
	 */
	private String getUniqueListName()
	{
		// Starts from a backslash plus the localized new-folder text, K. When a row already has
		// that text, it tries "\K 1", "\K 2" and so on. For example, with rows "\K" and "\K 1",
		// the first pass moves to "\K 1", the second to "\K 2", and the third finds no match and
		// returns it.
		String str = new StringBuffer("\\").append(application.getString("ID_newFolderKey")).toString();

		if (list.getNumNodes() > 0)
		{

			NListNode[] nodes = list.getNodes();

			boolean search = true;
			int counter = 1;
			boolean found;

			while (search)
			{
				found = false;
				// Each pass compares the candidate with every row's text; the loop ends on the
				// first pass with no match.
				for (int i=0; i < nodes.length; i++)
				{
					if (str.equals(((JLabel)nodes[i]).getText()))
						found = true;
				}
				if (found)
				{
					str = new StringBuffer("\\").append(application.getString("ID_newFolderKey")).append(" ").append(counter).toString();
					counter++;
				}
				else
					search = false;
			}
		}
		return str;

	}

	/**
	 * Invoked when user presses a key.
	 * @param e The KeyEvent which describes the key pressed.
	 */
	public void keyPressed(KeyEvent e)
	{
		// Linked rows are read-only in the text field; consuming the event keeps the key from
		// acting there.
		FolderListNode listNode = (FolderListNode)list.getSelectedNode();

		/* Never allow modification of a linked folder. */

		if (listNode.getType() == 1)
		{
			e.consume();
			return;
		}
	}

	/**
	 * Invoked when user releases a key.
	 * @param e The KeyEvent which describes the key released.
	 */
	public void keyReleased(KeyEvent e)
	{
		// Same read-only rule for linked rows; a row converted to custom in keyTyped passes this
		// check.
		FolderListNode listNode = (FolderListNode)list.getSelectedNode();

		/* Never allow modification of a linked folder. */

		if (listNode.getType() == 1)
		{
			e.consume();
			return;
		}

		// Set the Modified flag if not set yet.
		if (!modified)
		{
			// Marks the page modified only once, on the first key that changes text.
			super.propertyBook.setModified(true, super.pageSnapin);
			modified = true;
		}

		String str = tf.getText();

		/* Turn the character typed with the slash key into a backslash. */

		if (e.getKeyCode() == KeyEvent.VK_SLASH)
		{
			// On release the caret sits just after the typed character, so pos-1 is the slash. For
			// example, "\a/" with caret 3 becomes "\a\".
			int pos = tf.getCaretPosition();
			StringBuffer buf = new StringBuffer(str);
			buf.setCharAt(pos-1, '\\');
			str = buf.toString();
			tf.setText(str);
		}

		// Every path starts with a backslash; typing over it puts one back in front.
		if (!str.startsWith("\\"))
		{
			str = new StringBuffer("\\").append(str).toString();
			tf.setText(str);
		}

		listNode = (FolderListNode)list.getSelectedNode();
		// The row text follows the field on every key release.
		listNode.setText(str);
		list.repaint();

		// The tree is rebuilt from the text. StringTokenizer drops empty segments, so "\A\\B"
		// gives the chain A then B. Each parent is expanded so that the whole chain is visible.
		root.removeAllChildren();
        tree.collapsePath(tree.getPath(root));
        FolderTreeNode parentNode = root;
        FolderTreeNode node;
		StringTokenizer token = new StringTokenizer(str, "\\");

		while (token.hasMoreElements())
		{
			node = new FolderTreeNode(token.nextToken(), 1, null);
			tree.addNode(parentNode, node);
        	tree.expandPath(tree.getPath(parentNode));
			parentNode = node;
		}
	}

	/**
	 * Invoked when user types a key.
	 * @param e The KeyEvent which describes the key read.
	 */
	public void keyTyped(KeyEvent e)
	{
		FolderListNode listNode = (FolderListNode)list.getSelectedNode();
		// Typing into a linked row asks whether to turn it into a custom row.
		if (listNode.getType() == 1)
		{
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_foldersCaption"),
	                    application.getString("ID_folderIsLinked"), 2);

			// On return value 8 the row becomes type 0 and is queued in deletedLinkedFolders. Its
			// linked folder name stays on the row, so syncWithOthers can still find and clear the
			// old back link.
			if (msg.launch() == 8)
			{
				fixFocus();
				listNode.setType(0);
				deletedLinkedFolders.addElement(listNode);
				linkedFoldersDirty = true;

				super.propertyBook.setModified(true, super.pageSnapin);

				/* Tell list that this node has different text now.
					Also give focus to textField. */

				list.repaint();
				tf.requestFocus();
				// The typed character is consumed in both branches, so it is never inserted into
				// the text.
				e.consume();
			}
			else
			{
				e.consume();
				fixFocus();
			}
		}
	}

	/**
	 * Layout the GUI objects on this page.
	 */
	protected void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));
		JPanel topPanel = new JPanel(new BorderLayout(10, 5));	// has the label/list and the add/delete buttons

		// Keeps the list's natural width but fixes its preferred height at 30.
		list = new NList()
		{
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				return (new Dimension(d.width, 30));
			}
		};		
		list.getList().addListSelectionListener(this);
		// Multiple selection is what puts the check boxes into the mixed state in enableControls.
		list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JLabel folderLabel = new JLabel();
		Loc.setText(folderLabel, list, application.getString("ID_foldersKey"));

		topPanel.add(folderLabel, BorderLayout.NORTH);
		topPanel.add(list, BorderLayout.CENTER);

		JPanel typePanel = new JPanel(new BorderLayout(0, 10));
		typePanel.add(new JLabel(""), BorderLayout.NORTH);
		// Shows the selected row's linked folder text, or blanks when no single row is selected.
		label = new JLabel("  ");
		typePanel.add(label, BorderLayout.SOUTH);
		
        topPanel.add(typePanel, BorderLayout.SOUTH);

		JPanel topGridButtonPanel = new JPanel( new GridLayout(2,1,0,5));
		addButton = new JButton();
		addButton.addActionListener(this);
	    Loc.setText(addButton, application.getString("ID_A_ADD"));
	    topGridButtonPanel.add(addButton);

		deleteButton = new JButton();
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		deleteButton.addActionListener(this);
		topGridButtonPanel.add(deleteButton);

		JPanel topButtonPanel = new JPanel(new BorderLayout());
		topButtonPanel.add(topGridButtonPanel, BorderLayout.NORTH);
		topPanel.add(topButtonPanel, BorderLayout.EAST);

		add(topPanel, BorderLayout.NORTH);

		//---------------------------------//

		JPanel centerPanel = new JPanel(new BorderLayout(0, 10));

		NTitledPanel modifyFolderPanel = new NTitledPanel(application.getString("ID_modifySelectedFolderKey"),new BorderLayout(10, 10));
		tf = new JTextField(20);
		// Key events on the field drive keyPressed, keyTyped and keyReleased, which keep the row
		// and the tree in sync.
		tf.addKeyListener(this);
		tf.getAccessibleContext().setAccessibleName(application.getString("ID_modifySelectedFolderKey"));
		modifyFolderPanel.add(tf, BorderLayout.NORTH);

		// The root uses type 0, while the folder nodes created elsewhere on this page use 1.
		root = new FolderTreeNode(application.getString("ID_rootKey"), 0, null);
		tree = new NALTree(root);
		tree.setCellEditor(new NALTreeCellEditor());
		// Editing stays off until valueChanged(TreeSelectionEvent) enables it for a valid,
		// non-linked selection.
		tree.setEditable(false);
		tree.setCellRenderer(new FolderTreeCellRenderer());
		tree.getSelectionModel().addTreeSelectionListener(this);
		// Accepted edits arrive in editingStopped, which checks the length limit and applies the
		// name.
		tree.getCellEditor().addCellEditorListener(this);

		tree.setRootVisible(true);
		tree.setShowsRootHandles(false);

		// add scroller
		JScrollPane scroller = new JScrollPane(tree);
		modifyFolderPanel.add(scroller, BorderLayout.CENTER);

		JPanel bottomButtonGridPanel = new JPanel( new GridLayout(3,1,0,5));
		addFolderButton = new JButton();
		Loc.setText(addFolderButton, application.getString("ID_addFolderKey"));
		addFolderButton.addActionListener(this);
		bottomButtonGridPanel.add(addFolderButton);

		deleteFolderButton = new JButton();
		Loc.setText(deleteFolderButton, application.getString("ID_deleteFolderKey"));
		deleteFolderButton.addActionListener(this);
		bottomButtonGridPanel.add(deleteFolderButton);

		modifyFolderButton = new JButton();
		Loc.setText(modifyFolderButton, application.getString("ID_modifyFolderKey"));
		modifyFolderButton.addActionListener(this);
		bottomButtonGridPanel.add(modifyFolderButton);		
		
		JPanel bottomButtonPanel = new JPanel(new BorderLayout());
		bottomButtonPanel.add(bottomButtonGridPanel, BorderLayout.NORTH);
		modifyFolderPanel.add(bottomButtonPanel, BorderLayout.EAST);

		centerPanel.add(modifyFolderPanel, BorderLayout.CENTER);

		//---------------------------------//

		NTitledPanel optionsPanel = new NTitledPanel(application.getString("ID_folderLocationKey"),new FlowLayout(FlowLayout.LEFT, 20, 0));
		appLauncherCB = new NCheckBox();
		Loc.setText(appLauncherCB,appLauncherCB,application.getString("ID_appLauncherKey"));
		appLauncherCB.addActionListener(this);
		startMenuCB = new NCheckBox();
		Loc.setText(startMenuCB, startMenuCB, application.getString("ID_&startMenuKey"));
		startMenuCB.addActionListener(this);


		JPanel appLauncherPanel = new JPanel(new BorderLayout( 5, 0));
		appLauncherPanel.add(new JLabel(NALCommonUI.getImageIcon("appLauncher.gif")),
			BorderLayout.WEST);
		appLauncherPanel.add(appLauncherCB, BorderLayout.EAST);
		optionsPanel.add(appLauncherPanel);

		JPanel startMenuPanel = new JPanel(new BorderLayout( 5, 0));
		startMenuPanel.add(new JLabel(NALCommonUI.getImageIcon("startMenu.gif")),
			BorderLayout.WEST);
		startMenuPanel.add(startMenuCB, BorderLayout.EAST);
		optionsPanel.add(startMenuPanel);

		
		centerPanel.add(optionsPanel, BorderLayout.SOUTH);

		add(centerPanel, BorderLayout.CENTER);

		addMenu = new JPopupMenu();
		addMenu.setInvoker(addButton);
		addCustomFolderMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_customFolderKey")));
		addCustomFolderMenuItem.addActionListener(this);
		// The hot character comes from the menu text resource. Ctrl+that character is bound
		// window-wide to the command "CUSTOM", which actionPerformed accepts only while addButton
		// is enabled.
		char hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_customFolderKey")));
		KeyStroke customStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		centerPanel.registerKeyboardAction(this, "CUSTOM", customStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		addCustomFolderMenuItem.setAccelerator(customStroke);

		addLinkedFolderMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_linkedFolderKey")));
		addLinkedFolderMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_linkedFolderKey")));
		KeyStroke linkedStroke = KeyStroke.getKeyStroke(hotChar, InputEvent.CTRL_MASK);
		// Same binding for the linked-folder item, with the command "LINKED".
		centerPanel.registerKeyboardAction(this, "LINKED", linkedStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		addLinkedFolderMenuItem.setAccelerator(linkedStroke);

		addMenu.add(addCustomFolderMenuItem);
		addMenu.add(addLinkedFolderMenuItem);
		// A heavyweight popup is used instead of a lightweight one.
		addMenu.setLightWeightPopupEnabled(false);
		addMenu.pack();
	}

	/**
	 * Acts only when exactly one row is selected. It copies the row's flags to the boxes, its text
	 * to the field and its linked display to the label, and then rebuilds the tree from the path.
	 * With no row or several rows, the state set by enableControls stays.
	 */
	private void listSelectionChanged()
	{
		FolderListNode listNode = (FolderListNode)list.getSelectedNode();
		NListNode[] nodes = list.getSelectedNodes();
		String str = null;

		if (listNode != null && nodes.length == 1)
		{
			appLauncherCB.setSelected(listNode.isAppLauncher());
			startMenuCB.setSelected(listNode.isStartMenu());

			str = listNode.getText();
			tf.setText(str);

			label.setText(listNode.getLinkedFolderDisplay());

			root.removeAllChildren();
            tree.collapsePath(tree.getPath(root));

            FolderTreeNode parentNode = root;
            FolderTreeNode node;
			// Same tokenizing as keyReleased: empty segments between backslashes are skipped.
			StringTokenizer token = new StringTokenizer(str, "\\");

			while (token.hasMoreElements())
			{
				node = new FolderTreeNode(token.nextToken(), 1, null);
				tree.addNode(parentNode, node);
	        	tree.expandPath(tree.getPath(parentNode));
				parentNode = node;
			}
		}
	}	
	/**
	 * JList seems to need requestFocus() when initiating page
	 */	
	
	public void paint(Graphics g) {
		// The list receives focus only on the first paint.
		if (!paintCalled){
			paintCalled = true;

			list.requestFocus();
		}
		super.paint(g);	
	}
	
	
	/**
	 * Reads the data of this page from the object's attributes.
	 */
	protected void readData()
	{
		// Either attribute may be missing, which gives null; saveData creates them when needed.
		listAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:Folder List");
		objectsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:Folder Objects");

		// The list and tree are cleared so that a second read does not add to old rows.
		list.removeAllNodes();
		root.removeAllChildren();
        tree.collapsePath(tree.getPath(root));

		if (objectsAttrib != null)
		{
			Enumeration valueComponents = objectsAttrib.getValueComponents();

			while (valueComponents.hasMoreElements())
			{
				// Get unrooted name of folder and put into a hash table
				// using the index value as the key.
				TypedNameFacade facade = (TypedNameFacade)((ValueList)valueComponents.nextElement()).createFacade();
				// The level is the ID that saveData wrote for a linked row, so it is the key used
				// to match Folder List entries.
				long level = facade.getLevel();
				facade.getInterval();
				String name = facade.getObject();
				hashtable.put(new Integer((int)level), name);
			}
		}

		if (listAttrib != null)
		{
			{
				Enumeration valueComponents = listAttrib.getValueComponents();
				while (valueComponents.hasMoreElements())
				{
					try
					{
					// Each Folder List value is a byte array decoded by FolderByteNode into an ID,
					// a parent index, a type and a name.
					byte[] bytes = ((HexValue)valueComponents.nextElement()).getValue();
					FolderByteNode node = new FolderByteNode(bytes);

					/* The following boolean values pertain to
						app launcher and start menu. */

					boolean startMenu = false;
					boolean appLauncher = false;

					// The type decodes as saveData encodes it: 5 means both flags, 4 start menu
					// only, 1 launcher only, and anything else neither.
					if (node.getType() == 5)
					{
						startMenu = true;
						appLauncher = true;
					}
					else if (node.getType() == 4)
						startMenu = true;
					else if (node.getType() == 1)
						appLauncher = true;

					/* 0 is custom, >0 is linked. */

					if (node.getID() == 0)
					{
						FolderListNode newNode = new FolderListNode(0, node.getName(), null, node.getParentID(), appLauncher, startMenu);
						list.addNode(newNode);
					}
					else
					{
						// An ID with no Folder Objects entry gives a null linked folder name.
						String str = (String)hashtable.get(new Integer(node.getID()));
						FolderListNode newNode = new FolderListNode(1, node.getName(), str, node.getParentID(), appLauncher, startMenu);
						list.addNode(newNode);
					}
					}
					catch(IOException e)
					{
						// A parse failure skips that value and reading goes on with the next.
						e.printStackTrace();
					}
				}
			}
		}

		// Rights and the now empty selection decide which controls are usable.
		enableControls();
	}

	/**
	 * Save data to NDS.
	 */
	public boolean saveData()
    {
        if (modified)
        {

            // Both attributes are emptied and refilled from the list, so the saved data fully
            // replaces what was read.
            if (listAttrib != null)
            	listAttrib.removeAllComponents();

			if (objectsAttrib != null)
				objectsAttrib.removeAllComponents();

			NListNode[] nodes = list.getNodes();
			int flags = 0;
			// IDs start at 1 because 0 marks a custom row. For example, rows custom, linked,
			// linked get IDs 0, 1, 2, and Folder Objects receives levels 1 and 2.
			int currentID = 1;

			for (int i=0; i < nodes.length; i++)
			{
				FolderListNode node = (FolderListNode)nodes[i];
				// Flags encode as 5 for both, 1 for launcher, 4 for start menu and 0 for neither,
				// matching the decoding in readData.
				if (node.isAppLauncher() && node.isStartMenu())
					flags = 5;
				else if (node.isAppLauncher())
					flags = 1;
				else if (node.isStartMenu())
					flags = 4;
				else
					flags = 0;

				int start = 0;
				if (node.getType() == 1)
				{
					start = currentID;
					currentID ++;
				}

				try
				{
					// The ID, the row index, the flags and the name are packed into one octet
					// string per row, in list order.
					byte[] bytes = FolderByteNode.createBytes(start, node.getIndex(), flags, node.getName());
					ValueComponent vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(bytes);

					if (listAttrib == null)
					{
						// A missing attribute is created from its schema definition, seeded with
						// this first value and added to the object.
						NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(super.nsObj.getObjectEntry(), "App:Folder List");
						listAttrib = new NDSObjectAttribute(def);
						listAttrib.addComponent(vc);
						super.nsObj.addAttribute(listAttrib);
					}
					else
						listAttrib.addComponent(vc);

					/* Only create the object attribute if modifying objects -
						do not create it otherwise. The NDS object only has
						this attribute if this is a linked folder. */

					if (node.getType() == 1)
					{
						// The level is the same ID written into the row's bytes, which lets
						// readData pair them again; the interval is 0.
						ValueList vl = TypedNameFacade.createValueList(node.getLinkedFolderName(), start, 0L);

						if (objectsAttrib == null)
						{
							NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(super.nsObj.getObjectEntry(), "App:Folder Objects");
							objectsAttrib = new NDSObjectAttribute(def);
							objectsAttrib.addComponent(vl);
							super.nsObj.addAttribute(objectsAttrib);
						}
						else
							objectsAttrib.addComponent(vl);
					}
				}
				catch (SPIException e)
				{
					// After a write error the message box is shown and the loop goes on with the
					// next row.
					e.printStackTrace();
					NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ID_errorWritingToNDS"));
					msg.setVisible(true);
				}
				catch (NamespaceException e)
				{
					e.printStackTrace();
					// AdminError is thrown without a throws clause, so it is unchecked and ends
					// the save; code 1 is for namespace errors and 2 for value creation errors.
					throw new AdminError(1, getClass().getName());
				}
				catch (ComponentCreationException e)
				{
					e.printStackTrace();
					throw new AdminError(2, getClass().getName());
				}
			}
		}

		// Cleared even when the save did not run or a row failed.
		modified = false;

		return true;
	}

	/**
	 * Sets this page active.
	 * @param isFirstTimeShown True if this page was not displayed before.
	 */
	public void setActive(boolean isFirstTimeShown)
	{
		super.setActive(isFirstTimeShown);

		enableControls();
		listSelectionChanged();
        list.requestFocus();
	}

	/**
	 * Shutdown the snap-in.
	 */
	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}

	/**
	 * The user saved the data. This method will persist the linked folders
	 * back pointer changes to the appropriate objects.
	 * @exception SPIException Thrown if reading or writing data fails.
	 * @exception SnapinVetoException Thrown if the write is vetoed.
	 */
	public void syncWithOthers() throws SPIException, SnapinVetoException, NamespaceException
	{
		// Runs in four steps: remove back links for discarded linked rows; remove this
		// application's back links from each folder in Folder Objects; add one back link per
		// current linked row; and write each collected folder object.
		if (linkedFoldersDirty)
		{
			/* It is possible the user deleted a struct which may be in other objects.
				Need to remove back pointer in those objects. */

			Hashtable otherObj = new Hashtable(10);
			// Folder names are unrooted, so each lookup is made from the tree root entry.
			ObjectEntry rootOE = super.nsObj.getObjectEntry().getRoot();

			// Back link values name the application, so this unrooted name is the one matched and
			// written.
			String appFDN = ns.getUnrootedName(super.nsObj.getObjectEntry());

			for (int i = 0; i < deletedLinkedFolders.size(); i++)
			{
				FolderListNode node = (FolderListNode)deletedLinkedFolders.elementAt(i);
				String folderFDN = node.getLinkedFolderName();

				if (folderFDN != null)
				{
					/* Get the folder object from the the local hashtable if it already
						exists. Otherwise get it from NDS and put in the hashtable. Doing
						this prevents the same folder object from getting read multiple times. */

					ObjectEntry folderOE = ((AdminNamespace)ns).getObjectEntry(rootOE, folderFDN);
					NSObject folderObj = (NSObject)otherObj.get(folderFDN);
					if (folderObj == null)
					{
						folderObj = ((AdminNamespace)ns).getDetails(folderOE);
						otherObj.put(folderFDN, folderObj);
					}

					ObjectAttribute backLinkAttrib = folderObj.getAttribute("App:Folder Back Link");
					if (backLinkAttrib != null)
					{
						Enumeration valueComponents = backLinkAttrib.getValueComponents();
						// Matches are collected first and removed after the enumeration ends.
						Vector toRemove = new Vector(10);

						while (valueComponents.hasMoreElements())
						{
							ValueList vl = (ValueList)valueComponents.nextElement();
							TypedNameFacade facade = (TypedNameFacade)vl.createFacade();

							if (appFDN.equals(facade.getObject()))
								toRemove.addElement(vl);
						}

						for (int j=0; j < toRemove.size(); j++)
							backLinkAttrib.removeComponent((ValueComponent)toRemove.elementAt(j));
					}
				}
			}

			/* Now look through each folder object in the list. Remove any
				back pointers it might have. */

			if (objectsAttrib != null)
			{
				// objectsAttrib holds the values last read, or rewritten by saveData, so it lists
				// the folders this application links to.
				Enumeration valueComponents = objectsAttrib.getValueComponents();
	
				while (valueComponents.hasMoreElements())
				{
					ValueList vl = (ValueList)valueComponents.nextElement();
					TypedNameFacade facade = (TypedNameFacade)vl.createFacade();
					String folderFDN = facade.getObject();

					// The cache is shared with the first loop, so each folder object is read at
					// most once.
					NSObject folderObj = (NSObject)otherObj.get(folderFDN);
					if (folderObj == null)
					{
						folderObj = ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(rootOE, folderFDN));
						otherObj.put(folderFDN, folderObj);
					}

					/* Remove this application's back links from the folder object. */

					ObjectAttribute backLinkAttrib = folderObj.getAttribute("App:Folder Back Link");
					if (backLinkAttrib != null)
					{
						Enumeration backLinkEnum = backLinkAttrib.getValueComponents();

						while (backLinkEnum.hasMoreElements())
						{
							ValueList backLinkvl = (ValueList)backLinkEnum.nextElement();
							TypedNameFacade backLinkfacade = (TypedNameFacade)backLinkvl.createFacade();

							if (appFDN.equals(backLinkfacade.getObject()))
								backLinkAttrib.removeComponent(backLinkvl);
						}
					}
				}
			}

			/* Now look through objects in the list and add back pointer. */

			NListNode[] nodes = list.getNodes();
	
			for (int i=0; i < nodes.length; i++)
			{
				FolderListNode node = (FolderListNode)nodes[i];	// cast to ListNode to get type

				if (node.getType() == 1)
				{
					String folderFDN = node.getLinkedFolderName();
					// The folder object must already be cached. saveData writes one Folder Objects
					// value per linked row, and the previous loop loads each of them.
					NSObject folderObj = (NSObject)otherObj.get(folderFDN);
					ObjectAttribute backLinkAttrib = folderObj.getAttribute("App:Folder Back Link");
					// Each back link records the application's name, the row's index and the row's
					// flags.
					ValueList vl = TypedNameFacade.createValueList(appFDN, node.getIndex(), node.getFlags());

					if (backLinkAttrib != null)
						backLinkAttrib.addComponent(vl);
					else
					{
						// The attribute definition is looked up through the application's own
						// entry.
						NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(super.nsObj.getObjectEntry(), "App:Folder Back Link");
						backLinkAttrib = new NDSObjectAttribute(def);
						backLinkAttrib.addComponent(vl);
						folderObj.addAttribute(backLinkAttrib);
					}
				}
			}

			// Write all collected folder objects at once.
			Enumeration enumeration = otherObj.elements();
			while (enumeration.hasMoreElements())
			{
				((AdminNamespace)ns).update((NSObject)enumeration.nextElement());
			}

			// The removed-row queue is emptied only after all updates succeed; if an update
			// throws, both stay set.
			linkedFoldersDirty = false;
			deletedLinkedFolders.removeAllElements();
		}
	}

	/**
	 * Rebuilds the path text from the tree, starting at the root and following only the first
	 * child at each level until a leaf. For example, root, A, B gives "\A\B", and a root with no
	 * children gives "\". The text is written to the field and to the selected row.
	 */
	private void treeDataChanged()
	{
		Enumeration enumeration = root.children();
		FolderTreeNode child;
		StringBuffer buf = new StringBuffer("\\");

		while (enumeration.hasMoreElements())
		{
			child = (FolderTreeNode)enumeration.nextElement();

			buf.append(child.getName());

			// No separator is added after the leaf, so the path never ends with a backslash unless
			// the tree is empty.
			if (child.isLeaf())
				break;

			buf.append("\\");

			enumeration = child.children();
		}

		tf.setText(buf.toString());

		FolderListNode node = (FolderListNode)list.getSelectedNode();
		node.setText(buf.toString());
		list.repaint();
	}

	public void valueChanged(ListSelectionEvent e) 
	{
		// Controls are reset before the selected row is loaded, so listSelectionChanged works on a
		// fresh layout.
		enableControls();
        listSelectionChanged();
	}

	public void valueChanged(TreeSelectionEvent e)
	{
       	NALTreeNode node = (NALTreeNode)tree.getSelectedNode();

       	// Everything starts enabled and editable, and is then narrowed by the checks below.
       	addFolderButton.setEnabled(true);
       	deleteFolderButton.setEnabled(true);
		modifyFolderButton.setEnabled(true);
		tree.setEditable(true);

		FolderListNode listNode = (FolderListNode)list.getSelectedNode();

        if (node == null || node == root)
		{
			addFolderButton.setEnabled(false);
			deleteFolderButton.setEnabled(false);
			modifyFolderButton.setEnabled(false);
      		tree.setEditable(false);
		}
		else if (listNode.getType() == 1)
		{
			addFolderButton.setEnabled(false);
			deleteFolderButton.setEnabled(false);
			modifyFolderButton.setEnabled(false);
      		tree.setEditable(false);
		}
		else if (!node.isLeaf())
		{
			addFolderButton.setEnabled(false);
			deleteFolderButton.setEnabled(false);
		}
	}
}
