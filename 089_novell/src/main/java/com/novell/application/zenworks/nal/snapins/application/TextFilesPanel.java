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
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.TextFileEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.EditTextFileDlg;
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

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This property page edits the text file change entries of an application object. They are shown
 * as file nodes, each holding change entries, and are stored across two stream attributes.
 */
final public class TextFilesPanel
extends AdminPage
implements ActionListener,
		   TreeSelectionListener,
		   CellEditorListener
{
	private NALTree tree;
	private TextFileTreeNode rootNode;

	private JButton fileButton;
	private JButton addButton;
	private JButton modifyButton;
	private JButton deleteButton;
	private JButton upButton;
	private JButton downButton;
	private JCheckBox trackCB;
	private JCheckBox distributeCB;
	private JCheckBox rebootCB;
	private JLabel upLabel;
	private JLabel downLabel;

	JPopupMenu fileMenu;
	JMenuItem findMenuItem;
	JMenuItem findNextMenuItem;
	JMenuItem importMenuItem;

	JPopupMenu addMenu;
	JMenuItem addFileMenuItem;
	JMenuItem addChangeMenuItem;

	private NDSObjectAttribute textFilesAttrib = null;
	private NDSObjectAttribute textFilesAlwaysAttrib = null;

	private PropertyBook propBook;
	private Rights rights[];
	private ObjectEntry currentUser;

	private boolean modified = false;
	private boolean canModify = false;
	private boolean paintCalled = false;

	private boolean found = false;
	private boolean matchCase = false;
	private String searchString = "";

	private CardLayout optionsCardLayout;
	private JPanel optionsCardPanel;
	private JPanel filePanel;
	private JPanel changePanel;
	private final String CHANGE_PANEL = "CHANGE_PANEL";
	private final String FILE_PANEL = "FILE_PANEL";

	private DataReader reader;

	private CardLayout progressCardLayout;
	private JPanel progressCardPanel;
	private ProgressPanel progressPanel;
	private JPanel mainPanel;
	private String PROGRESS_PANEL = "PROGRESS_PANEL";
	private String MAIN_PANEL = "MAIN_PANEL";

	/**
	 * The constructor.
	 *
	 * @param snapinInfo The snapin initialization info.
	 * @param snapin The reference to the AdminSnapin which launched this page.
	 * @param obj The object which was passed to the snapin to display.
	 */
	public TextFilesPanel(InitSnapinInfo	snapinInfo,
						  AdminPageSnapin	snapin,
						  NSObject			obj)
	{
		super(snapinInfo, snapin, obj);
		propBook = super.propertyBook;
	}

	/**
	 * This handles all of the events for TextFilesPanel.
	 *
	 * @param e The ActionEvent object.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// Hot keys arrive with a command string and the panel as their source, not a menu item.
		// They are gated on the button being enabled, so they do nothing when the page is
		// read-only.
		String cmd = (e.getActionCommand() == null ? "" : e.getActionCommand());

		if (src == fileButton)
		{
			Dimension d = fileButton.getSize();
			findMenuItem.requestFocus();
			fileMenu.show(fileButton, 0, d.height);
		}

		// Add button.
		else if (src == addButton)
		{
			Dimension d = addButton.getSize();
			addFileMenuItem.requestFocus();
			addMenu.show(addButton, 0, d.height);
		}

		// Modify button.
		else if (src == modifyButton)
		{
			modifyPressed();
			// The page is marked modified after the action even if the user cancelled it.
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Delete button.
		else if (src == deleteButton)
		{
			deletePressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Find -- hot key / File->Find
		else if ((src == findMenuItem) ||
			(fileButton.isEnabled() && cmd.equals("FIND")))
		{
			findPressed();
		}

		// Find next -- F3 / File->FindNext
		else if ((src == findNextMenuItem) ||
			(fileButton.isEnabled() && cmd.equals("FINDNEXT")))
		{
			findNextPressed();
		}

		// Import -- hot key / File->Import
		else if ((src == importMenuItem) ||
			(fileButton.isEnabled() && cmd.equals("IMPORT")))
		{
			importPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Add File
		else if ((src == addFileMenuItem) ||
			(addButton.isEnabled() && cmd.equals("ADDFILE")))
		{
			addFilePressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Add Change
		else if ((src == addChangeMenuItem) ||
			(addButton.isEnabled() && addChangeMenuItem.isEnabled() &&
			cmd.equals("ADDCHANGE")))
		{
			addChangePressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Up arrow.
		else if (src == upButton)
		{
			upPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Down arrow.
		else if (src == downButton)
		{
			downPressed();
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Track distribution.
		else if (src == trackCB)
		{
			// This assumes a selection. The checkboxes are only enabled while a non-root node is
			// selected.
			TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
			// Each checkbox toggles one bit and leaves the others alone. For example, flags 0x1800
			// with track cleared become 0x1000.
			int flag = node.getFlags();
			if (trackCB.isSelected())
				flag |= 0x800;
			else
				flag &= (~0x800);
			node.setFlags(flag);
			tree.changeNode(node);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Distribute always.
		else if (src == distributeCB)
		{
			TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
			int flag = node.getFlags();
			if (distributeCB.isSelected())
				flag |= 0x1000;
			else
				flag &= (~0x1000);
			node.setFlags(flag);
			tree.changeNode(node);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}

		// Reboot option.
		else if (src == rebootCB)
		{
			TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
			int flag = node.getFlags();
			if (rebootCB.isSelected())
				flag |= 0x2000;
			else
				flag &= (~0x2000);
			node.setFlags(flag);
			tree.changeNode(node);
			modified = true;
			super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

	/**
	 * This method is called to add a change item below the selected file.
	 */
	private void addChangePressed()
	{
		// These are the initial values shown in the dialog for a new change.
		int subType = 1;
		int flags = 0;
		TextFileTreeNode parent = (TextFileTreeNode)tree.getSelectedNode();
		String parentName = parent.getString();
		EditTextFileDlg dlg =
			new EditTextFileDlg(super.propertyBook.getComponent(),
				super.shell,
				parentName,
				subType,
				flags,
				"",
				"");
		if (dlg.launch() == EditTextFileDlg.ID_OK)
		{
			// The new change takes the selected file node's string as its file name.
			TextFileTreeNode newNode =
				new TextFileTreeNode(21,
					dlg.getSubType(),
					dlg.getFlags(),
					parentName,
					dlg.getString(),
					dlg.getNewString());

			// getIndex returns the child count, so the new node is appended as the last child.
			tree.insertNodeAt(parent, newNode, getIndex(parent));

			((JTree)tree).setSelectionPath(tree.getPath(newNode));
		}
		super.fixFocus();
	}

	/**
	 * This method is called to add a file item to the tree.
	 */
	private void addFilePressed()
	{
		// The placeholder name is used for both the display string and the file name. The in-place
		// edit started below renames it through editingStopped.
		TextFileTreeNode newNode =
			new TextFileTreeNode(0,
				0,
				0,
				application.getString("ID_newFileKey"),
				application.getString("ID_newFileKey"),
				"");

		tree.insertNodeAt(rootNode, newNode, getIndex(rootNode));

		((JTree)tree).setSelectionPath(tree.getPath(newNode));
		((JTree)tree).requestFocus();
		((JTree)tree).startEditingAtPath(tree.getPath(newNode));
	}

	/**
	 * This method checks to see if the user has the rights to modify the
	 * attributes.
	 *
	 * @exception SPIException
	 */
	protected void checkRights()
		throws SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns =
			(NDSNamespace)oe.getObjectType().getNamespace();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		// The rights come back in the order of getHandledAttributeNames: [0] is "App:Text Files"
		// and [1] is "App:Text Files Always".
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(
			oe,
			currentUser,
			this.getHandledAttributeNames());

		// The user may modify only if both attributes can be modified.
		if (((NDSPropertyRights)rights[0]).canModify() &&
			((NDSPropertyRights)rights[1]).canModify())
		{
			canModify = true;
		}
		else
		{
			canModify = false;
		}
	}

	/**
	 * This method stops the reader thread if it is still running.
	 */
	private void cleanupReader()
	{
		if (reader != null && reader.isAlive())
		{
			reader.stop();
		}
	}

	/**
	 * This method is called to delete an item from the tree.
	 */
	private void deletePressed()
	{
		NALTreeNode selectedNode = tree.getSelectedNode();
		// A leaf is removed at once. A node with children needs confirmation because its whole
		// subtree is removed.
		if (((DefaultMutableTreeNode)selectedNode).isLeaf())
		{
			tree.removeSelectedNode();
		}
		else
		{
			NMsgBox msg =
				new NMsgBox(super.propertyBook.getComponent(),
					application.getString("ID_warningKey"),
					application.getString("ID_deleteItemsBelowKey"),
					2);
			// Only a dialog result of 8 goes ahead with the delete.
			if (msg.launch() == 8)
			{
				tree.removeSelectedNode();
			}
		}
	}

	/**
	 * This method is called when the down button is pressed.
	 */
	private void downPressed()
	{
		TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
		TextFileTreeNode parent =
			(TextFileTreeNode)((DefaultMutableTreeNode)node).getParent();
		// For example, with three siblings and the node at index 2 (the last one), nothing moves;
		// at index 0 it is reinserted at 1.
		int index = 0;
		int total = 0;
		for (Enumeration enumeration = ((DefaultMutableTreeNode)parent).children();
			enumeration.hasMoreElements();
			)
		{
			TextFileTreeNode thisNode =
				(TextFileTreeNode)enumeration.nextElement();
			if (thisNode == node)
				index = total;
			total++;
		}

		// Don't move the last item past the last position.
		if (index < (total - 1))
		{
			// The node is detached first, so index + 1 counts positions among the remaining
			// siblings.
			tree.removeSelectedNode();
			tree.insertNodeAt(parent, node, index + 1);
			((JTree)tree).setSelectionPath(tree.getPath(node));
		}
	}

	/**
	 * This method is called when editing of a cell is cancelled.
	 *
	 * @param e The change event which triggered this method to be called.
	 */
	public void editingCanceled(ChangeEvent e)
	{
	}

	/**
	 * This method is called when editing of a cell is complete.
	 *
	 * @param e The change event which triggered this method to be called.
	 */
	public void editingStopped(ChangeEvent e)
	{
		DefaultCellEditor editor = (DefaultCellEditor)e.getSource();
		String str = (String)editor.getCellEditorValue();

		TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
		// For a file node the displayed string and the file name are kept identical, and
		// addChangePressed relies on this.
		node.setString(str);
		node.setFileName(str);
		tree.changeNode(node);
		modified = true;
		super.propertyBook.setModified(true, super.pageSnapin);

		if (!((DefaultMutableTreeNode)node).isLeaf())
		{
			for (Enumeration enumeration = ((DefaultMutableTreeNode)node).children();
				enumeration.hasMoreElements();
				)
			{
				TextFileTreeNode childNode =
					(TextFileTreeNode)enumeration.nextElement();
				// Change entries store their own file name and are saved with it, so a rename must
				// be copied down to every child.
				childNode.setFileName(node.getFileName());
			}
		}
	}

	/**
	 * This method controls enabling and disabling the controls and
	 * preparing the tree for viewing/editing.
	 */
	private void enableControls()
	{
		// The checkbox listeners are detached while their states are synced from the selected
		// node's flags, then reattached at the end.
		trackCB.removeActionListener(this);
		distributeCB.removeActionListener(this);
		rebootCB.removeActionListener(this);

		if (!canModify)
		{
			optionsCardLayout.show(optionsCardPanel,
				CHANGE_PANEL);
			fileButton.setEnabled(false);
			addButton.setEnabled(false);
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);
			trackCB.setEnabled(false);
			distributeCB.setEnabled(false);
			rebootCB.setEnabled(false);
			upButton.setEnabled(false);
			upLabel.setEnabled(false);
			downButton.setEnabled(false);
			downLabel.setEnabled(false);
			// The read-only branch returns before the listeners are reattached; in this branch the
			// checkboxes stay disabled.
			return;
		}
		else
		{
			addButton.setEnabled(true);
			modifyButton.setEnabled(true);
			deleteButton.setEnabled(true);
			addChangeMenuItem.setEnabled(true);
			upButton.setEnabled(true);
			downButton.setEnabled(true);
			upLabel.setEnabled(true);
			downLabel.setEnabled(true);
			distributeCB.setEnabled(true);
			trackCB.setEnabled(true);
			TextFileTreeNode node =
				(TextFileTreeNode)tree.getSelectedNode();
			// If there is a selected item, set the selected
			// states of the checkboxes to reflect the flags
			if (node != null && node != rootNode)
			{
				int flags = node.getFlags();
				trackCB.setSelected(
					(flags & 0x800) != 0);
				distributeCB.setSelected(
					(flags & 0x1000) != 0);
				rebootCB.setSelected(
					(flags & 0x2000) != 0);
				// Type 0 is a file node and shows the file options card. Any other type is a
				// change entry and shows the change options card.
				if (node.getType() == 0)
				{
					optionsCardLayout.show(optionsCardPanel,
						FILE_PANEL);
				}
				else
				{
					optionsCardLayout.show(optionsCardPanel,
						CHANGE_PANEL);
					// Nothing can be added below a change entry, so Add is disabled while one is
					// selected.
					addButton.setEnabled(false);
				}
			}
			else
			{
				// With no selection, or with the root selected, every control that acts on a
				// selected item is disabled.
				optionsCardLayout.show(optionsCardPanel,
					CHANGE_PANEL);
				modifyButton.setEnabled(false);
				deleteButton.setEnabled(false);
				addChangeMenuItem.setEnabled(false);
				upButton.setEnabled(false);
				downButton.setEnabled(false);
				upLabel.setEnabled(false);
				downLabel.setEnabled(false);
				distributeCB.setSelected(false);
				distributeCB.setEnabled(false);
				trackCB.setSelected(false);
				trackCB.setEnabled(false);
			}
		}
		trackCB.addActionListener(this);
		distributeCB.addActionListener(this);
		rebootCB.addActionListener(this);
	}

	/**
	 * This method is called when the user hits F3 to find the next
	 * occurrence of the item in the tree.
	 */
	private void findNextPressed()
	{
		found = false;
		search(null);
		if (!found)
		{
			// Unmark all the nodes in the tree.
			unmarkNodes(null);

			Toolkit.getDefaultToolkit().beep();
			NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(),
				application.getString("ID_textFilesKey"),
				application.getString("ID_finishedSearchingKey"),
				1);
			msg.show();
			super.fixFocus();
		}
	}

	/**
	 * This method is called when the user asks to find an
	 * item in the tree.
	 */
	private void findPressed()
	{
		SearchDlg searchDlg =
			new SearchDlg(super.propertyBook.getComponent(),
				searchString);
		if (searchDlg.launch() == SearchDlg.ID_OK)
		{
			super.fixFocus();
			tree.requestFocus();

			found = false;
			// A new search clears the earlier marks so it starts again from the top of the tree.
			unmarkNodes(null);

			searchString = searchDlg.getName();
			matchCase = searchDlg.matchCase();
			search(null);

			if (! found )
			{
				// Unmark all the nodes in the tree.
				unmarkNodes(null);

				Toolkit.getDefaultToolkit().beep();
				NMsgBox msg =
					new NMsgBox(
						super.propertyBook.getComponent(),
						application.getString("ID_textFilesKey"),
						application.getString("ID_finishedSearchingKey"),
						1);
				msg.show();
				super.fixFocus();
			}
		}
	}

	/**
	 * This method returns the list of attributes that are handled by
	 * this panel.
	 *
	 * @return The names of the handled attributes.
	 */
	public String[] getHandledAttributeNames()
	{
		String[] attributes = new String[2];
		attributes[0] = "App:Text Files";
		attributes[1] = "App:Text Files Always";

		return attributes;
	}

	/**
	 * This method is called to get the index of the next child of the
	 * given node (or the rootNode) to be added.
	 */
	private int getIndex(NALTreeNode parentNode)
	{
		// A null parent means the root.
		if (parentNode == null)
			parentNode = rootNode;
		// The count of existing children is the index for appending a new child.
		int index = 0;
		for (Enumeration enumeration =
				((DefaultMutableTreeNode)parentNode).children();
			enumeration.hasMoreElements();
			index++)
		{
			TextFileTreeNode node =
				(TextFileTreeNode)enumeration.nextElement();
		}
		return index;
	}

	/**
	 * This method calls the importer and gets a filename to pass into
	 * the data reader for processing.
	 */
	private void importPressed()
	{
		NalFileChooser chooser =
			new NalFileChooser(System.getProperty("user.dir"));
		chooser.addChoosableFileFilter(NALFileFilter.AOT);
		chooser.addChoosableFileFilter(NALFileFilter.AXT);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The chooser is shown again after an invalid choice, and the loop ends only on cancel or
		// after a reader is started.
		while (chooser.showOpenDialog() == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			if (file == null)
			{
				NMsgBox msg =
					new NMsgBox(super.propertyBook.getComponent(),
						application.getString("ERROR"),
						application.getString("ID_INVALID_IMPORT_FILE_KEY"),
						3);
				msg.show();
				super.fixFocus();
			}
			else
			{
				// The name is upper-cased so the extension check ignores case.
				String fileName = file.toString().toUpperCase();
				if (fileName.endsWith(".AOT"))
				{
					try
					{
						FileInputStream stream =
							new FileInputStream(file.toString());
						DataInputStream ds =
							new DataInputStream((InputStream)stream);
						cleanupReader();
						// An import adds its entries to the tree already shown; nothing is cleared
						// first.
						reader = new DataReader(this, ds, null);
						reader.start();
					}
					catch (FileNotFoundException e)
					{
						NMsgBox msg =
							new NMsgBox(super.propertyBook.getComponent(),
								application.getString("ERROR"),
								application.getString("ID_fileNotFoundKey"),
								3);
						msg.show();
						super.fixFocus();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// The loop ends after an .aot choice even when opening it failed.
					break;
				}
				else if (fileName.endsWith(".AXT"))
				{
					cleanupReader();
					reader = new DataReader(this, file.toString());
					reader.start();
					break;
				}
				else
				{
					NMsgBox msg =
						new NMsgBox(super.propertyBook.getComponent(),
							application.getString("ERROR"),
							application.getString("ID_INVALID_IMPORT_FILE_KEY"),
							3);
					msg.show();
					super.fixFocus();
				}
			}
		}
		super.fixFocus();
	}

	/**
	 * This method lays out the controls for this panel.
	 */
	public void layoutControls()
	{
		this.setLayout(new BorderLayout(0, 5));

		progressCardLayout = new CardLayout();
		progressCardPanel = new JPanel(progressCardLayout);
		Image image = NALCommonUI.getImageAsync("CreatObj99.gif");
		progressPanel =
			new ProgressPanel(
				image,
				application.getString("ID_loadingTextFilesKey"),
				"");
		progressCardPanel.add(progressPanel, PROGRESS_PANEL);

		mainPanel = new JPanel(new BorderLayout(0, 5));
		JPanel centerPanel = new JPanel(new BorderLayout(0, 1));
		// The root node is a container only and is never written to either attribute.
		rootNode = new TextFileTreeNode(
			0,
			0,
			0,
			"ROOT",
			"",
			"");
		tree = new NALTree(rootNode);
		((JTree)tree).setCellEditor(new NALTreeCellEditor());
		((JTree)tree).setCellRenderer(new TextFileTreeCellRenderer());

		((JTree)tree).getSelectionModel().addTreeSelectionListener(this);
		((JTree)tree).getCellEditor().addCellEditorListener(this);
		JLabel header = new JLabel();
		Loc.setText(header, tree, application.getString("ID__TextFiles_Key"));
		centerPanel.add(header, BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(tree);
		centerPanel.add(scroller, BorderLayout.CENTER);
		mainPanel.add(centerPanel, BorderLayout.CENTER);

		JPanel southPanel = new JPanel(new BorderLayout(0, 5));

		fileButton =
			new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		fileButton.addActionListener(this);
		Loc.setText(fileButton, application.getString("ID__fileSpaceKey"));
		fileButton.setHorizontalTextPosition(SwingConstants.LEFT);
		fileButton.setMargin(new Insets(1, 1, 1, 1));

		addButton =
			new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
		addButton.addActionListener(this);
		Loc.setText(addButton, application.getString("ID__addSpaceKey"));
		addButton.setHorizontalTextPosition(SwingConstants.LEFT);
		addButton.setMargin(new Insets(1, 1, 1, 1));

		modifyButton = new JButton("");
		modifyButton.addActionListener(this);
		Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
		modifyButton.setMargin(new Insets(1, 1, 1, 1));

		deleteButton = new JButton();
		deleteButton.addActionListener(this);
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		deleteButton.setMargin(new Insets(1, 1, 1, 1));
		JPanel buttonGrid = new JPanel(new GridLayout(1, 4, 5, 0));
		buttonGrid.add(fileButton);
		buttonGrid.add(addButton);
		buttonGrid.add(modifyButton);
		buttonGrid.add(deleteButton);

		JPanel buttonFlow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonFlow.add(buttonGrid);

		southPanel.add(buttonFlow, BorderLayout.NORTH);

		String groupCaption =
			application.getString("ID_ITEM_DIST_OPTIONS_KEY");
		optionsCardLayout = new CardLayout();
		NTitledPanel titlePanel =
			new NTitledPanel(groupCaption, new BorderLayout());
		optionsCardPanel = new JPanel(optionsCardLayout);
		titlePanel.add(optionsCardPanel, BorderLayout.CENTER);
		filePanel = new JPanel(new BorderLayout());
		rebootCB = new JCheckBox();
		Loc.setText(rebootCB, application.getString("ID_noRebootKey"));
		filePanel.add(rebootCB, BorderLayout.NORTH);
		optionsCardPanel.add(filePanel, FILE_PANEL);

		changePanel = new JPanel(new GridLayout(2, 2));
		trackCB = new JCheckBox();
		Loc.setText(trackCB, application.getString("ID_trackDistributionKey"));
		distributeCB = new JCheckBox();
		Loc.setText(distributeCB,
			application.getString("ID_distributeAlwaysKey"));
		JPanel upPanel = new JPanel(new BorderLayout(1, 0));
		upButton =
			new TextFilesUpButton(uicommon.getImageIcon("ScrollUp.gif"));
		upButton.addActionListener(this);
		upLabel = new JLabel();
		Loc.setText(upLabel, upButton, application.getString("ID_MOVE_UP_KEY"));
		upPanel.add(upLabel, BorderLayout.CENTER);
		upPanel.add(upButton, BorderLayout.WEST);
		JPanel downPanel = new JPanel(new BorderLayout(1, 0));
		downButton =
			new TextFilesDownButton(uicommon.getImageIcon("ScrollDown.gif"));
		downButton.addActionListener(this);
		downLabel = new JLabel();
		Loc.setText(downLabel, downButton, application.getString("ID_MOVE_DOWN_KEY"));
		downPanel.add(downLabel, BorderLayout.CENTER);
		downPanel.add(downButton, BorderLayout.WEST);

		changePanel.add(upPanel);
		changePanel.add(distributeCB);
		changePanel.add(downPanel);
		changePanel.add(trackCB);

		optionsCardPanel.add(changePanel, CHANGE_PANEL);
		southPanel.add(titlePanel, BorderLayout.CENTER);
		mainPanel.add(southPanel, BorderLayout.SOUTH);

		fileMenu = new JPopupMenu();
		fileMenu.setInvoker(fileButton);
		findMenuItem =
			new JMenuItem(
				Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
		findMenuItem.addActionListener(this);
		// The upper-cased character widens to an int key code. For letters A to Z this matches
		// VK_A to VK_Z.
		char hotChar =
			Character.toUpperCase(
				Loc.getHotChar(application.getString("ID_A_FIND_ETC")));
		KeyStroke stroke =
			KeyStroke.getKeyStroke(hotChar, java.awt.Event.CTRL_MASK);
		// Registering with WHEN_IN_FOCUSED_WINDOW makes the hot key work wherever focus is in the
		// window.
		progressCardPanel.registerKeyboardAction(
			this,
			"FIND",
			stroke,
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		findMenuItem.setAccelerator(stroke);
		fileMenu.add(findMenuItem);
		findNextMenuItem =
			new JMenuItem(
				Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
		findNextMenuItem.addActionListener(this);
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		progressCardPanel.registerKeyboardAction(
			this,
			"FINDNEXT",
			stroke,
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		findNextMenuItem.setAccelerator(stroke);
		fileMenu.add(findNextMenuItem);
		fileMenu.addSeparator();
		importMenuItem = new JMenuItem(
			Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
		importMenuItem.addActionListener(this);
		hotChar = Character.toUpperCase(
			Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));
		stroke = KeyStroke.getKeyStroke(hotChar, java.awt.Event.CTRL_MASK);
		progressCardPanel.registerKeyboardAction(this,
			"IMPORT", stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		importMenuItem.setAccelerator(stroke);
		fileMenu.add(importMenuItem);
		// Use a heavyweight popup.
		fileMenu.setLightWeightPopupEnabled(false);
		fileMenu.pack();

		addMenu = new JPopupMenu();
		addMenu.setInvoker(addMenu);
		addFileMenuItem =
			new JMenuItem(
				Loc.removeHotChar(application.getString("ID_A_FILE")));
		addFileMenuItem.addActionListener(this);
		hotChar =
			Character.toUpperCase(
				Loc.getHotChar(application.getString("ID_A_FILE")));
		stroke =
			KeyStroke.getKeyStroke(hotChar, java.awt.Event.CTRL_MASK);
		progressCardPanel.registerKeyboardAction(
			this,
			"ADDFILE",
			stroke,
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		addFileMenuItem.setAccelerator(stroke);
		addMenu.add(addFileMenuItem);
		addChangeMenuItem =
			new JMenuItem(
				Loc.removeHotChar(application.getString("ID_changeKey")));
		addChangeMenuItem.addActionListener(this);
		hotChar =
			Character.toUpperCase(
				Loc.getHotChar(application.getString("ID_changeKey")));
		stroke =
			KeyStroke.getKeyStroke(hotChar, java.awt.Event.CTRL_MASK);
		progressCardPanel.registerKeyboardAction(
			this,
			"ADDCHANGE",
			stroke,
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		addChangeMenuItem.setAccelerator(stroke);
		addMenu.add(addChangeMenuItem);
		// Use a heavyweight popup.
		addMenu.setLightWeightPopupEnabled(false);
		addMenu.pack();

		progressCardPanel.add(mainPanel, MAIN_PANEL);
		this.add(progressCardPanel, BorderLayout.CENTER);
		// The main card is shown first; the reader switches to the progress card only for large or
		// converted data.
		progressCardLayout.show(progressCardPanel, MAIN_PANEL);

		// The checkbox listeners are added last; enableControls later removes and re-adds them
		// around each sync.
		distributeCB.addActionListener(this);
		trackCB.addActionListener(this);
		rebootCB.addActionListener(this);
	}

	/**
	 * This method is called when the modify button is pressed to pull
	 * up the modify dialog.
	 */
	private void modifyPressed()
	{
		TextFileTreeNode selectedNode =
			(TextFileTreeNode)tree.getSelectedNode();
		TextFileTreeNode parentNode =
			(TextFileTreeNode)((DefaultMutableTreeNode)selectedNode).getParent();
		int type = selectedNode.getType();
		// A file node has only a name, so it is renamed in place instead of through the dialog.
		if (type == 0)
		{
			((JTree)tree).requestFocus();
			((JTree)tree).startEditingAtPath(tree.getPath(selectedNode));
		}
		else
		{
			int subType = selectedNode.getSubType();
			int flags = selectedNode.getFlags();
			String fileName = selectedNode.getFileName();
			String string = selectedNode.getString();
			String newString = selectedNode.getNewString();
			EditTextFileDlg dlg =
				new EditTextFileDlg(super.propertyBook.getComponent(),
					super.shell,
					fileName,
					subType,
					flags,
					string,
					newString);
			if (dlg.launch() == EditTextFileDlg.ID_OK)
			{
				subType = dlg.getSubType();
				flags = dlg.getFlags();
				fileName = dlg.getFileName();
				string = dlg.getString();
				newString = dlg.getNewString();
				selectedNode.setSubType(subType);
				selectedNode.setFlags(flags);
				selectedNode.setFileName(fileName);
				selectedNode.setString(string);
				selectedNode.setNewString(newString);
				// The tree is told about the change so the new values are displayed.
				tree.changeNode(selectedNode);
			}
			super.fixFocus();
		}
	}

	/**
	 * This method reads both text file attributes from the directory
	 * and starts the data reader on their streams.
	 */
	protected void readData()
	{
		textFilesAttrib =
			(NDSObjectAttribute)super.nsObj.getAttribute(
				"App:Text Files");
		textFilesAlwaysAttrib =
			(NDSObjectAttribute)super.nsObj.getAttribute(
				"App:Text Files Always");

		DataInputStream textFileStream = null;
		DataInputStream textFileAlwaysStream = null;

		try
		{
			if (textFilesAttrib != null)
			{
				InputStream is = CAttribReader.readSTREAM(textFilesAttrib, null);
				if (is != null)
				{
					textFileStream = new DataInputStream(is);
				}
			}
			if (textFilesAlwaysAttrib != null)
			{
				InputStream is = CAttribReader.readSTREAM(textFilesAlwaysAttrib, null);
				if (is != null)
				{
					textFileAlwaysStream = new DataInputStream(is);
				}
			}
		}
		catch (SPIException e)
		{
			NSPIExceptionMsgBox msg =
				new NSPIExceptionMsgBox(super.shell,
					e,
					application.getString("ERROR"));
			msg.setVisible(true);
			super.fixFocus();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The previous reader is stopped before the tree is cleared, so an old thread cannot keep
		// adding nodes to the new tree.
		cleanupReader();
		((DefaultMutableTreeNode)rootNode).removeAllChildren();
		// Either stream may be null, for example when the attribute is absent or could not be
		// read. With both null the reader adds nothing and just re-enables the controls.
		reader = new DataReader(this, textFileStream, textFileAlwaysStream);
		reader.start();
	}

	/**
	 * This method turns the tree into an array of bytes and then writes
	 * the contents of the attribute on the directory.
	 */
	public boolean saveData()
	{
		if (modified)
		{
			ByteArrayOutputStream settingsByteStream =
				new ByteArrayOutputStream();
			DataOutputStream settingsStream =
				new DataOutputStream(settingsByteStream);

			ByteArrayOutputStream settingsAlwaysByteStream =
				new ByteArrayOutputStream();
			DataOutputStream settingsAlwaysStream =
				new DataOutputStream(settingsAlwaysByteStream);
			// Both attributes are always written. One with no entries still gets the stream stamp.
			writeTree(settingsStream, settingsAlwaysStream);
			try
			{
				// The attribute is created the first time and the returned reference is kept, so
				// later saves modify it instead of creating it again.
				if (textFilesAttrib == null)
				{
					textFilesAttrib =
						CAttribCreator.createSTREAM(super.nsObj,
							"App:Text Files",
							settingsByteStream.toByteArray(),
							null);
				}
				else
				{
					CAttribModifier.modifySTREAM(textFilesAttrib,
						settingsByteStream.toByteArray());
				}

				if (textFilesAlwaysAttrib == null)
				{
					textFilesAlwaysAttrib =
						CAttribCreator.createSTREAM(super.nsObj,
							"App:Text Files Always",
							settingsAlwaysByteStream.toByteArray(),
							null);
				}
				else
				{
					CAttribModifier.modifySTREAM(textFilesAlwaysAttrib,
						settingsAlwaysByteStream.toByteArray());
				}
			}
			catch (SPIException e)
			{
				NSPIExceptionMsgBox msg =
					new NSPIExceptionMsgBox(super.shell,
						e,
						application.getString("ERROR"));
				msg.setVisible(true);
				super.fixFocus();
			}
		}

		// This returns true even when writing an attribute failed; the error is only shown to the
		// user.
		return true;
	}

	/**
	 * This method is called while searching.
	 */
	private void search(TextFileTreeNode node)
	{
		Enumeration enumeration;
		if (node == null)
		{
			enumeration = ((DefaultMutableTreeNode)rootNode).children();
		}
		else
		{
			enumeration = ((DefaultMutableTreeNode)node).children();
		}
		// The search is depth-first in tree order and stops at the first unmarked match.
		while (enumeration.hasMoreElements() && !found)
		{
			TextFileTreeNode thisNode =
				(TextFileTreeNode)enumeration.nextElement();
			// Nodes already found are marked and skipped as matches, but their children are still
			// searched. This lets Find Next continue past earlier hits.
			if (! ((NALTreeNode)thisNode).isMarked())
			{
				String name = thisNode.getString();
				String search = searchString;
				// Without match case both sides are upper-cased, so "ini" matches "SYSTEM.INI".
				if (! matchCase)
				{
					name = name.toUpperCase();
					search = search.toUpperCase();
				}
				// An empty search string matches every node, because indexOf("") is 0.
				if (name.indexOf(search) != -1)
				{
					((JTree)tree).setSelectionPath(tree.getPath(thisNode));
					((NALTreeNode)thisNode).setMarked(true);
					found = true;

					// Make sure the selected node is in view.
					TreePath path = tree.getPath(thisNode);
					Rectangle rect = ((JTree)tree).getPathBounds(path);
					if (rect != null)
					{
						((JComponent)tree).scrollRectToVisible(rect);
					}
					return;
				}
			}
			if (! found )
			{
				search(thisNode);
			}
		}
	}

	/**
	 * This method overrides the base class version and shuts the object
	 * down.
	 */
	public void shutdownSnapin()
	{
		cleanupReader();
		// The reader is stopped before the base class shuts the page down, because the thread
		// writes into this panel's tree.
		super.shutdownSnapin();
	}

	/**
	 * This method is used to clear marked items in the tree.
	 */
	private void unmarkNodes(NALTreeNode node)
	{
		Enumeration enumeration;
		if (node == null)
		{
			enumeration = ((DefaultMutableTreeNode)rootNode).children();
		}
		else
		{
			enumeration = ((DefaultMutableTreeNode)node).children();
		}
		while (enumeration.hasMoreElements())
		{
			NALTreeNode thisNode = (NALTreeNode)enumeration.nextElement();
			thisNode.setMarked(false);
			unmarkNodes(thisNode);
		}
	}

	/**
	 * This method is called when the up arrow is pressed to move a
	 * node up in the tree.
	 */
	private void upPressed()
	{
		// The loop breaks before its increment, so index is the node's position among its
		// siblings. For example, the second child gives 1 and moves to 0.
		int index = 0;
		TextFileTreeNode node = (TextFileTreeNode)tree.getSelectedNode();
		TextFileTreeNode parent =
			(TextFileTreeNode)((DefaultMutableTreeNode)node).getParent();
		for (Enumeration enumeration = ((DefaultMutableTreeNode)parent).children();
			 enumeration.hasMoreElements();
			index++)
		{
			TextFileTreeNode thisNode = (TextFileTreeNode)enumeration.nextElement();
			if (thisNode == node)
				break;
		}

		// Don't move the first item past the first position.
		if (index > 0)
		{
			tree.removeSelectedNode();
			tree.insertNodeAt(parent, node, index - 1);
			((JTree)tree).setSelectionPath(tree.getPath(node));
		}
	}

	/**
	 * This method is called when the selection changes in the tree--routes
	 * the call to enable/disable the controls.
	 *
	 * @param e The TreeSelectionEvent that triggered the call of this method.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		enableControls();
	}

	/**
	 * This method recurses down into the tree to write the tree out to
	 * the two streams that will be used to populate the two attributes.
	 *
	 * @param      node The node being processed.
	 * @param      settingsStream The stream for the "App:Text Files" attribute.
	 * @param      settingsAlwaysStream The stream for the "App:Text Files Always" attribute.
	 */
	private void writeNode(
		TextFileTreeNode node,
		DataOutputStream settingsStream,
		DataOutputStream settingsAlwaysStream)
	{
		try
		{
			// Only change entries (type 21) produce output. The root and the file nodes (type 0)
			// write nothing; each change entry carries its own file name instead.
			if (node.getType() == 21)
			{
				int subType = node.getSubType();
				int parentFlags =
					((TextFileTreeNode)((DefaultMutableTreeNode)node).
							getParent()).getFlags();
				int myFlags = node.getFlags();
				// The reboot bit (0x2000) always comes from the parent file node. Whatever a
				// change entry had is overwritten here, so that option is effectively set per file
				// when saving.
				if ((parentFlags & 0x2000) != 0)
				{
					myFlags |= 0x2000;
				}
				else
				{
					myFlags &= (~0x2000);
				}
				byte[] file = node.getFileName().getBytes();
				byte[] string = node.getString().getBytes();
				byte[] newString = null;
				if (subType == 4)
					newString = node.getNewString().getBytes();
				TextFileEntry entry =
					new TextFileEntry(
						subType,
						myFlags,
						file,
						string,
						newString);

				// If the always flag is set, put this into the always stream.
				if ((myFlags & 0x1000) != 0)
				{
					entry.Write(settingsAlwaysStream);
				}
				else
				{
					entry.Write(settingsStream);
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		if (!((DefaultMutableTreeNode)node).isLeaf())
		{
			for (Enumeration enumeration = ((DefaultMutableTreeNode)node).children();
				enumeration.hasMoreElements();
				)
			{
				writeNode(
					(TextFileTreeNode)enumeration.nextElement(),
					settingsStream,
					settingsAlwaysStream);
			}
		}
	}

	/**
	 * This method starts the recursive writing process for the tree.
	 *
	 * @param      settingsStream The stream for the "App:Text Files" attribute.
	 * @param      settingsAlwaysStream The stream for the "App:Text Files Always" attribute.
	 */
	private void writeTree(
		DataOutputStream settingsStream,
		DataOutputStream settingsAlwaysStream)
	{
		try
		{
			new Entry();
			// Each stream gets its own stamp because each attribute is read back separately
			// through Entry.VerifyStream.
			Entry.StampStream(settingsStream);
			// This guards against stamping twice when the same stream is passed for both
			// attributes.
			if (settingsStream != settingsAlwaysStream)
				Entry.StampStream(settingsAlwaysStream);
			// The walk is depth-first in tree order, so the order shown in the tree is the order
			// written to the attribute.
			writeNode(rootNode, settingsStream, settingsAlwaysStream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This inner class sets up a thread to read the text files
	 * attribute values from the directory.
	 */
	private static class DataReader
		extends Thread
	{
        /**
         * The reader thread updates the outer panel's tree, progress panel and card layout
         * directly.
         */
        private final TextFilesPanel outer;
        
		private DataInputStream stream1;
		private DataInputStream stream2;
		private boolean showProgress;
		private String axtFileName;
		private final int SHOW_THRESHOLD = 2000;
		private int MIN = 0;
		private int MAX = 0;
		private int current = 0;
        
		/**
		 * The constructor for the thread that pulls the text files data
		 * out of the directory.
		 *
		 * @param      outer The panel being populated.
		 * @param      stream1 The first stream to be processed.
		 * @param      stream2 The second stream to be processed.
		 */
		public DataReader(TextFilesPanel outer, DataInputStream stream1, DataInputStream stream2)
		{
            this.outer = outer;
			axtFileName = null;
			this.stream1 = stream1;
			this.stream2 = stream2;
			showProgress = true;
			// A daemon thread at reduced priority, so it does not keep the process alive and
			// yields to the UI.
			this.setPriority(NORM_PRIORITY - 1);
			this.setDaemon(true);
		}

		/**
		 * The constructor for the thread that pulls the text files data
		 * out of an AXT file.
		 *
		 * @param      outer The panel being populated.
		 * @param      theAXTFileName The name of the file to be processed.
		 */
		public DataReader(TextFilesPanel outer, String theAXTFileName)
		{
            this.outer = outer;
			axtFileName = null;
			stream1 = null;
			stream2 = null;
			showProgress = true;
			this.setPriority(NORM_PRIORITY - 1);
			this.setDaemon(true);
			axtFileName = theAXTFileName;
		}

		/**
		 * This method takes an entry object and updates the tree.
		 *
		 * @param      entry The entry object to be added to the tree.
		 */
		private void addTreeNode(TextFileEntry entry)
		{
			if (((Entry)entry).m_iType == 21)
			{
				TextFileEntry thisEntry = entry;
				int subType = ((Entry)thisEntry).m_iSubType;
				int flags = thisEntry.m_Flags;
				String fileName = new String(thisEntry.m_File);
				String string = new String(thisEntry.m_String);
				String newString = null;
				if (thisEntry.m_NewString != null)
					newString = new String(thisEntry.m_NewString);
				TextFileTreeNode childNode =
					new TextFileTreeNode(
						21,
						subType,
						flags,
						fileName,
						string,
						newString);
				if (showProgress)
				{
					outer.progressPanel.setProgressText(string);
					outer.progressPanel.setValue(current);
				}
				// Entries are grouped under a file node by file name. Reading entries for "a.ini",
				// "b.ini", "a.ini" yields two file nodes, with both "a.ini" entries under the
				// first.
				TextFileTreeNode fileNode =
					outer.rootNode.findChild(fileName);
				if (fileNode == null)
				{
					// A new file node takes its flags from the first entry read for that file, so
					// that entry decides the file's reboot checkbox.
					fileNode =
						new TextFileTreeNode(
							0,
							0,
							flags,
							fileName,
							fileName,
							"");
					outer.tree.addNode(outer.rootNode, fileNode);
				}
				outer.tree.addNode(fileNode, childNode);
			}
		}

		/**
		 * This method takes a stream of data and processes the entries
		 * in the stream.
		 *
		 * @param      inStream The stream to be processed.
		 */
		private void populateTree(DataInputStream inStream)
		{
			try
			{
				int type;
				Entry entry = new Entry();
				// Every stream must start with the stamp check before any entry is read; this is
				// why writeTree stamps each stream.
				Entry.VerifyStream(inStream);
				// This loop has no normal exit. It ends only when reading throws, usually at end
				// of stream.
				while (true)
				{
					entry.Read(inStream);
					type = entry.GetType();
					switch (type)
					{
						// Entries of this type are stored without flags.
						case 11:
						{
							// These entries are read without flags and rebuilt as type 21 entries
							// with the same subtype.
							TextFileEntry newEntry =
								new TextFileEntry(
									21,
									entry.GetSubType(),
									entry.GetSize());
							newEntry.ReadWithOutFlags(inStream);
							addTreeNode(newEntry);
							break;
						}

						// Map the entry's subtype onto a text file subtype.
						case 12:
						{
							TextFileEntry newEntry = null;
							// Subtype 2 becomes text file subtype 3 and subtype 1 becomes subtype
							// 4. No other subtype is mapped here.
							if (entry.GetSubType() == 2)
							{
								newEntry = new TextFileEntry(
									21,
									3,
									entry.GetSize());
							}
							else if (entry.GetSubType() == 1)
							{
								newEntry = new TextFileEntry(
									21,
									4,
									entry.GetSize());
							}
							newEntry.Read(inStream);
							addTreeNode(newEntry);
							break;
						}

						// Text file entry.
						case 21:
						{
							TextFileEntry newEntry =
								new TextFileEntry(entry);
							newEntry.Read(inStream);
							addTreeNode(newEntry);
							break;
						}

						// Skip anything else.
						default:
						{
							entry.Skip(inStream);
							break;
						}
					}
					// Progress is measured against the combined size of both streams, taken before
					// reading. For example, with MAX 5000 and 3000 bytes left in the current
					// stream, current is 2000.
					current = MAX - inStream.available();
				}
			}
			catch(IOException ioe)
			{
				// EOFException is the expected end of data and is not reported. Any other I/O
				// error drops the rest of that stream, but nodes already added stay in the tree.
				if (!(ioe instanceof EOFException))
				{
					ioe.printStackTrace();
				}
				return;
			}
		}

		/**
		 * This method does most of the work for this object.
		 */
		public void run()
		{
			boolean failed = false;
			String message = "";
			String tempFile = null;
			try
			{
				if (axtFileName != null)
				{
                    outer.progressCardLayout.show(outer.progressCardPanel, outer.PROGRESS_PANEL);
					// An AXT file is first converted to a temporary .aot file, which is then read
					// as the only stream, and deleted once reading ends.
					tempFile = AotConversionFuncs.getTempFileName();
					tempFile = tempFile + ".aot";
					AxtFileOperations axtOps = new AxtFileOperations(outer);
					axtOps.nwappConvertAXTtoAOT(axtFileName, tempFile, null);
					FileInputStream stream =
						new FileInputStream(tempFile);
					stream1 = new DataInputStream((InputStream)stream);
				}

				// Calculate the size of the incoming data.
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
				catch (IOException e)
				{
					e.printStackTrace();
				}

				// The progress card is shown only when more than 2000 bytes are to be read.
				// Smaller data loads without it.
				if (MAX > SHOW_THRESHOLD)
				{
                    outer.progressCardLayout.show(outer.progressCardPanel, outer.PROGRESS_PANEL);
					showProgress = true;
                    outer.progressPanel.setMinimum(MIN);
                    outer.progressPanel.setMaximum(MAX);
                    outer.progressPanel.setValue(0);
                    outer.progressPanel.setProgressText("");
				}
				else
				{
					showProgress = false;
				}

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
			catch (IOException e)
			{
				failed = true;
				message = e.getMessage();
				e.printStackTrace();
			}
			catch (AxtSignatureException e)
			{
				failed = true;
				message = e.getMessage();
				e.printStackTrace();
			}
			catch (AxtException e)
			{
				failed = true;
				message = e.getMessage();
				e.printStackTrace();
			}
			if (tempFile != null)
				new File(tempFile).delete();
			if (failed)
			{
				NMsgBox msg = new NMsgBox(
                    outer.propBook.getComponent(),
					application.getString("ERROR"),
					application.getString("ID_errorReadingTextFilesKey") + "\n" + message,
					3);
				msg.show();
			}
            // The main card and the controls are restored whether or not reading failed.
            outer.progressCardLayout.show(outer.progressCardPanel, outer.MAIN_PANEL);
            outer.enableControls();
		}
	}

	/**
	 * Forwards conversion progress from the AXT-to-AOT conversion into the panel's progress bar.
	 */
	private static class AxtFileOperations
		extends AotConversionFuncs
	{
        private final TextFilesPanel outer;
        
        public AxtFileOperations(TextFilesPanel outer)
        {
            this.outer = outer;
        }
        
		public int callbackFunc(
				      Component extraData,
				      int       entriesRead,
					  int		currPos,
				      int       totalSize)
		{
			// The total size is known from the first callback on, so the maximum is set once
			// there. The callback always returns 0.
			if (entriesRead == 1)
			{
				outer.progressPanel.setMaximum(totalSize);
			}
			outer.progressPanel.setValue(currPos);

			return 0;
		}
	}
}
