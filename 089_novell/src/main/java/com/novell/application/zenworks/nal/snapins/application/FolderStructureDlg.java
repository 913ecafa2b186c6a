/*
 * Shows the folder hierarchy stored in an object's App:Folder List attribute as a tree and lets
 * the user pick a folder. The constructor lays out the controls and then reads the attribute,
 * building tree nodes whose index is the stored folder ID. Selecting a node writes its backslash
 * path into a read-only text field. launch shows the dialog and returns ID_OK or ID_CANCEL, after
 * which getSelectedFolder and getIndex give the chosen path and folder ID.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;

public class FolderStructureDlg extends NDialog
	implements ActionListener, TreeSelectionListener
{
	/**
	 * Starts at 0, the value of ID_CANCEL, so the dialog reads as cancelled unless OK was pressed.
	 */
	private int rval;

	// Return values of launch()
	public static int ID_CANCEL = 0;
	public static int ID_OK     = 1;

	private NALTree tree;
	private FolderTreeNode root;
	private NTextField tf;
	private JButton okButton;
	private JButton cancelButton;
	private boolean paintCalled = false;
	private ObjectEntry oe;
	private NDSNamespace ns;
	/**
	 * Maps each folder ID to its tree node while readData runs, so child entries can find their
	 * parent node.
	 */
	private Hashtable hashtable;
	private Component parent;

	private final String BACK_SLASH = "\\";

	/**
	 * Constructor.
	 */
	public FolderStructureDlg( Component c, ObjectEntry objectEntry)
	{
		super( c, application.getString("ID_structureCaptionKey"), true);

		parent = c;
		oe = objectEntry;
		ns = (NDSNamespace)oe.getObjectType().getNamespace();
		hashtable = new Hashtable(5);

		// layoutControls must come after oe and ns are set, because the label shows the object's
		// unrooted name. readData must come after layoutControls, because it fills tree and may
		// disable okButton.
		layoutControls();
		readData();

		pack();
		// The fixed 400 by 450 size replaces the size that pack() computed.
		setSize( 400, 450);
	}

	/**
	 * Called when an action is performed.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if ( src == okButton)
		{
			rval = ID_OK;
			dispose();
		}
		else if ( src == cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
	}

	private void enableControls()
	{
	}

	/**
	 * Gets the selected folder index
	 */
	public int getIndex()
	{
		// Returns the folder ID stored on the selected node, or 0 when nothing is selected.
		if ((FolderTreeNode)tree.getSelectedNode() != null )
			return ((FolderTreeNode)tree.getSelectedNode()).getIndex();
		else 
			return 0;
	}

	/**
	 * Gets the selected folder
	 */
	public String getSelectedFolder()
	{
		return tf.getText();
	}

	/**
	 *  Launch the dialog
	 */
	public int launch()
	{
		show();
		return rval;
	}
	/**
	 * Lays out the dialog controls.
	 */
	private void layoutControls()
	{
		setLayout( new BorderLayout( 0, 10));

		JPanel centerPanel = new JPanel( new BorderLayout( 0, 5));

		root = new FolderTreeNode(application.getString("ID_rootKey"), 0, null);
		tree = new NALTree(root);
		tree.setCellRenderer(new FolderTreeCellRenderer());
		tree.getSelectionModel().addTreeSelectionListener( this);
		tree.setRootVisible(true);
		tree.setShowsRootHandles(false);

		JScrollPane scroller = new JScrollPane(tree);
		centerPanel.add( scroller, BorderLayout.CENTER);

		JLabel label = new JLabel();
		Loc.setText( label, tree, application.getString("ID_folderObjectNameKey") + ns.getUnrootedName(oe));
		centerPanel.add( label, BorderLayout.NORTH);

		tf = new NTextField(30);
		// The field is display only; valueChanged is the only code that sets its text.
		tf.setEnabled(false);
		tf.setEditable(false);
		tf.setBackground( uicommon.bgColor);
		centerPanel.add( tf, BorderLayout.SOUTH);

		add( centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT, 0, 0));
		JPanel gridPanel = new JPanel( new GridLayout( 1, 2, 5, 0));

		okButton = new JButton( application.getString("ID_OK"));
		okButton.addActionListener( this);
		gridPanel.add( okButton);

		cancelButton = new JButton( application.getString("ID_CANCEL"));
		cancelButton.addActionListener( this);
		gridPanel.add( cancelButton);
		buttonPanel.add( gridPanel);
		add( buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Paints the dialog.
	 */
	public void paint(Graphics g)
	{
		if ( !paintCalled)
		{
			paintCalled = true;
		}

		super.paint( g);
	}

	/**
	 * Reads the data.
	 */
	private void readData()
	{
		try
		{
			NDSObjectAttribute listAttrib = (NDSObjectAttribute)ns.getAttribute(oe, "App:Folder List");
			if (listAttrib != null)
			{
				byte[] bytes;
				FolderByteNode node;
				FolderTreeNode newNode, parentNode;
				newNode = root;
				Enumeration e = listAttrib.getValueComponents();

				while( e.hasMoreElements() )
				{
					HexValue val = (HexValue)e.nextElement();
					bytes = val.getValue();
					node = new FolderByteNode(bytes);

					// An entry with parent ID 0 is a top-level folder and hangs from root. Any
					// other entry is attached to the node already stored under its parent ID, so a
					// parent entry must be enumerated before its children.
					if (node.getParentID() == 0)
					{
						newNode = new FolderTreeNode(node.getName(), 1, null);
						newNode.setIndex(node.getID());
						tree.addNode(root, newNode);
						// A duplicate ID replaces the earlier mapping, so children read later
						// attach to the newest node with that ID.
						hashtable.put(new Integer(node.getID()), newNode);
					}
					else
					{
						parentNode = (FolderTreeNode)hashtable.get(new Integer(node.getParentID()));
						newNode = new FolderTreeNode(node.getName(), 1, null);
						newNode.setIndex(node.getID());
						tree.addNode(parentNode, newNode);
						hashtable.put(new Integer(node.getID()), newNode);
					}
				}
				// Selects the first row, which is the visible root, so valueChanged starts the
				// text field at the root path.
				tree.setSelectionRow(0);
			}
		}
		catch (SPIException s)
		{
			// A read or parse failure disables OK and leaves only Cancel. The tree still shows
			// whatever was added before the failure and is still expanded below.
			s.printStackTrace();
			okButton.setEnabled(false);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			okButton.setEnabled(false);
		}
		tree.expandAll();
	}

	/**
	 * Called when the selection changes in the tree.
	 *
	 * @param e The tree selection event.
	 */
	public void valueChanged( TreeSelectionEvent e)
	{
		FolderTreeNode selNode = (FolderTreeNode)tree.getSelectedNode();
		if (selNode != null)
		{
			if (selNode != root)    
			{
				TreeNode[] nodes = selNode.getPath();
				StringBuffer buf = new StringBuffer(BACK_SLASH);

				// The loop starts at 1 to skip root. Example: a path of root, Apps, Office has
				// length 3 and gives the text \Apps\Office, while selecting root itself gives a
				// single backslash.
				for (int i = 1; i < nodes.length; i++)
				{
					buf.append(((FolderTreeNode)nodes[i]).getName());
					if (i < (nodes.length-1))
						buf.append(BACK_SLASH);
				}
				tf.setText(buf.toString());
			}
			else
				tf.setText(BACK_SLASH);  
		}
	}
}
