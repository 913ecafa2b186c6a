package com.novell.application.zenworks.nal.snapins.folder;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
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
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeCellEditor;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.application.zenworks.nal.snapins.application.FolderByteNode;
import com.novell.application.zenworks.nal.snapins.application.FolderTreeCellRenderer;
import com.novell.application.zenworks.nal.snapins.application.FolderTreeNode;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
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
import javax.swing.tree.TreeNode;

/**
 * Property page that edits the folder tree of a Folder object. Folders live in "App:Folder List",
 * application placements in "App:Folder Back Link". Type 1 nodes are folders and type 2 nodes are
 * applications. A folder's index is its folder ID; an application's index is the ID of the folder
 * holding it, and 0 means the root.
 */
public final class FolderFoldersPanel extends AdminPage implements ActionListener, TreeSelectionListener, CellEditorListener
{

	private NALTree tree;

	private FolderTreeNode root;

	private JButton addButton;
	private JButton deleteButton;
	private JButton modifyButton;
	private JCheckBox appLauncherCB;
	private JCheckBox startMenuCB;
	private JPopupMenu addMenu;
	private JMenuItem addFolderMenuItem;
	private JMenuItem addApplicationMenuItem;

	/**
	 * Either attribute may be null until readData finds it or writeTree creates it.
	 */
	private NDSObjectAttribute listAttrib, backLinkAttrib;
	private NDSNamespace ns;
	private ObjectEntry rootOE;
	private String thisFDN;
	private Rights[] rights;
	private ObjectEntry currentUser;
	/**
	 * Application nodes removed from the tree; syncWithOthers strips this folder's entries from
	 * those application objects and then empties the list.
	 */
	private Vector deletedApps;
	/**
	 * Keyed by an application's unrooted name, so each application object is fetched once and
	 * updated once per sync, even if it was both deleted and re-added.
	 */
	private Hashtable nsObjTable;
	/**
	 * Set only by changes to application nodes; folder-only edits are saved by saveData without
	 * touching application objects.
	 */
	private boolean needToSync = false;
	private boolean paintCalled = false;

	private final String BACK_SLASH = "\\";
	/**
	 * The interval of a back-link value carries these flags; BOTH is 4 plus 1, so 5 shows the
	 * application in both places.
	 */
	private final int START_MENU = 4;
	private final int APP_LAUNCHER = 1;
	private final int BOTH = 5;

	/**
	 * Highest folder ID read or handed out; new folders take the next value, so IDs 3 and 7 on
	 * read give a new folder ID 8.
	 */
	private int largestID = 0;

	private boolean modified = false;

	/**
	 * Construct a FolderFoldersPanel object.
	 *
	 * @param si Needed for page.
	 * @param page Needed for page.
	 * @param obj Needed for page.
	 */
	public FolderFoldersPanel ( InitSnapinInfo si, AdminPageSnapin page, NSObject obj )
	{
		super( si, page, obj );

		ns = (NDSNamespace)super.nsObj.getObjectEntry().getNamespace();
		rootOE = super.nsObj.getObjectEntry().getRoot();
		// Compared with the names stored in each application's "App:Folder Objects" values to find
		// this folder's entries.
		thisFDN = ns.getUnrootedName(super.nsObj.getObjectEntry());
		deletedApps = new Vector( 10 );

	} // end constructor

	public void actionPerformed( ActionEvent evt )
	{

		Object source = evt.getSource();
		// Keyboard shortcuts arrive from panel1 with the commands "FOLDER" and "APP", not from the
		// menu items, so the add branches check enabled state themselves.
		String action = evt.getActionCommand() == null ? "" : evt.getActionCommand();

		// Show the add menu.
		if ( source == addButton )
		{
			Dimension d = addButton.getSize();
			addFolderMenuItem.requestFocus();
			addMenu.show( addButton, 0, d.height );

			fixFocus();

			// The page is marked modified as soon as the menu opens, even if nothing is then
			// added.
			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		}

		// Delete a folder/application folder.
		else if ( source == deleteButton )
		{
			FolderTreeNode node = (FolderTreeNode) tree.getSelectedNode();
			// A leaf is removed at once; a node with children needs confirmation because its whole
			// subtree goes.
			if ( node.isLeaf() )
			{
				// If we are deleting an application folder, then we
				// want to remove the application object later.  For that
				// reason, we save the objects right here.
				if ( node.getType() == 2 )
				{
					// Only application leaves need sync work; an empty folder disappears when
					// saveData rewrites the folder list.
					deletedApps.addElement( node );
					needToSync = true;
				}

				tree.removeSelectedNode();
			}
			else
			{
				NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString("ID_warningKey"), application.getString("ID_deleteItemsBelowKey"), 2 );
				if ( msg.launch() == 8 )
				{
					tree.removeSelectedNode();
					// Runs after removal, but the detached node still holds its children, so every
					// application below it is collected.
					getDeletedSubApps( node );
				}
			}
			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		}

		// Modify an existing folder.
		else if ( source == modifyButton )
		{
			// Renaming goes through the cell editor; editingStopped applies the name.
			NALTreeNode selectedNode = tree.getSelectedNode();
			((JComponent)tree).requestFocus();
			((JTree)tree).startEditingAtPath( tree.getPath( selectedNode ) );

			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		} // end if modifyButton == source

		// User wants to add a normal folder in the tree.
		else if ( source == addFolderMenuItem || ( addButton.isEnabled() && addFolderMenuItem.isEnabled() && action.equals( "FOLDER" ) ) )
		{
			// New folders go under the selected node, whatever its type; enableControls turns the
			// add button off when an application is selected.
			NALTreeNode parentNode = tree.getSelectedNode();
			// Incremented before use so the new ID is above every ID already read or assigned.
			largestID++;
			FolderTreeNode node = new FolderTreeNode( application.getString("ID_newFolderKey"), 1, null, largestID );
			tree.addNode( parentNode, node );
			((JTree)tree).setSelectionPath( tree.getPath( node ) );
			((JComponent)tree).requestFocus();
			((JTree)tree).startEditingAtPath( tree.getPath( node ) );

			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		} // end if addItemMenu == source

		// Add an application folder to the tree panel.
		else if ( source == addApplicationMenuItem || ( addButton.isEnabled() && addApplicationMenuItem.isEnabled() && action.equals( "APP" ) ) )
		{
			String filter[] = {"App:Application"};
			ObjectEntrySelector browser = new ObjectEntrySelector( super.parentFrame );
			browser.setInitialContext( super.nsObj.getObjectEntry().getParent() );
			browser.setFilter( "", filter );
			browser.setSelectionMode( 2 );
			browser.show();

			fixFocus();

			ObjectEntry items[] = browser.getSelectedObjectEntries();
			if ( items != null && items.length > 0 )
			{
				FolderTreeNode parentNode = (FolderTreeNode) tree.getSelectedNode();
				
				for ( int i = 0; i < items.length; i++ )
				{
					FolderTreeNode node = new FolderTreeNode( ns.getUnrootedName( items[ i ] ), 2, items[ i ] );
					// An application placed here records its parent folder's ID, which writeTree
					// stores as the back-link level.
					node.setIndex( parentNode.getIndex() );
					// Duplicates under the same parent are refused one at a time; the other
					// selected applications are still added.
					if ( !parentNode.contains( node, false ) )
					{
						tree.addNode( parentNode, node );
						needToSync = true;
					}
					else
					{
						String message = MessageFormat.format(application.getString("ID_alreadyExistsKey"), new Object[]{node.getName()});
						NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_warningKey"), message, 1);
						msg.show();
					}
				}
				((JTree)tree).expandPath( tree.getPath( parentNode ) );
				((JTree)tree).setSelectionPath( tree.getPath(parentNode));
			}

			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		} // end if addApplicationItemMenu == source

		// User wants add the tree node to the Application Launcher.
		else if ( source == appLauncherCB )
		{
			FolderTreeNode node = (FolderTreeNode) tree.getSelectedNode();
			// Clearing the last of the two boxes would show the application nowhere, so the user
			// is offered removal instead.
			if ( ! appLauncherCB.isSelected() && ! startMenuCB.isSelected() )
			{
				NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString("ID_foldersCaption"), application.getString("ID_startOrAppKey"), 2 );
				if ( msg.launch() == 8 )
				{
					tree.removeSelectedNode();
					deletedApps.addElement( node );
					needToSync = true;
				}
				else
				{
					// Declining removal puts the box back, so at least one box stays selected.
					appLauncherCB.setSelected( true );
				}
			}
			else
			{
				node.setAppLauncher( appLauncherCB.isSelected() );
			}
			needToSync = true;

			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		}

		// User wants add the tree node to the Start Menu.
		else if ( source == startMenuCB )
		{
			FolderTreeNode node = (FolderTreeNode) tree.getSelectedNode();
			if ( ! appLauncherCB.isSelected() && ! startMenuCB.isSelected() )
			{
				NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString("ID_foldersCaption"), application.getString("ID_startOrAppKey"), 2 );
				if ( msg.launch() == 8 )
				{
					tree.removeSelectedNode();
					deletedApps.addElement( node );
					needToSync = true;
				}
				else
				{
					startMenuCB.setSelected( true );
				}
			}
			else
			{
				node.setStartMenu( startMenuCB.isSelected() );
			}
			needToSync = true;

			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		} // end if startMenuCB == source

	} // end actionPerformed()
	
	protected void checkRights() throws SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		// The rights array follows the order of getHandledAttributeNames: index 0 is the folder
		// list, index 1 the back link.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());
	} // end checkRights()	

	public void editingCanceled( ChangeEvent e )
	{
	}

	public void editingStopped( ChangeEvent e )
	{
		DefaultCellEditor editor = (DefaultCellEditor)e.getSource();
		String str = (String)editor.getCellEditorValue();
		FolderTreeNode node = (FolderTreeNode) tree.getSelectedNode();
		// Sums the new name and the names of the selected node's ancestors, root name included;
		// past 150 characters the edit is not applied and the old name stays.
		if ( getTreeNodeDisplayLength( (FolderTreeNode)((DefaultMutableTreeNode)node).getParent() ) + str.length() > 150 )
		{
			NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString( "ERROR" ), application.getString( "ID_FOLDER_LEN_EXCEEDED" ), 3 );
			msg.launch();
		}
		else
		{
			node.setName( str );
			tree.changeNode( node );
			modified = true;
			super.propertyBook.setModified( true, super.pageSnapin );
		}
	}

	/**
	 * Enable or disable the various controls based on rights and tree node state.
	 *
	 */
	private void enableControls()
	{
		// Editing needs modify rights on both handled attributes; without them the tree and every
		// control are disabled.
		if ( ((NDSPropertyRights)rights[ 0 ]).canModify() && ((NDSPropertyRights)rights[ 1 ]).canModify() )
		{
			// Disable ActionListener during setSelected(); in next section of code.
			appLauncherCB.removeActionListener( this );
			// Removal and re-adding below must stay paired, or a second registration would deliver
			// each checkbox action twice.
			startMenuCB.removeActionListener( this );

			addButton.setEnabled( true );
			deleteButton.setEnabled( true );
			modifyButton.setEnabled( true );
			appLauncherCB.setEnabled( true );
			startMenuCB.setEnabled( true );
			addFolderMenuItem.setEnabled( true );
			addApplicationMenuItem.setEnabled( true );

			FolderTreeNode node = (FolderTreeNode)tree.getSelectedNode();
 
			if ( node == null )
			{
				modifyButton.setEnabled( false );
				deleteButton.setEnabled( false );
				appLauncherCB.setSelected( false );
				appLauncherCB.setEnabled( false );
				startMenuCB.setSelected( false );
				startMenuCB.setEnabled( false );
			}
			// The root node cannot be modified or deleted.
			else if ( node == root )
			{
				modifyButton.setEnabled( false );
				deleteButton.setEnabled( false );
				appLauncherCB.setSelected( false );
				appLauncherCB.setEnabled( false );
				startMenuCB.setSelected( false );
				startMenuCB.setEnabled( false );
			}
			// Application nodes cannot get children or be renamed.
			else if ( node.getType() == 2 )
			{
				addButton.setEnabled( false );
				modifyButton.setEnabled( false );
				appLauncherCB.setSelected( node.isAppLauncher() );
				startMenuCB.setSelected( node.isStartMenu() );
			}
			else if ( node.getType() == 1 )
			{
				appLauncherCB.setSelected( false );
				appLauncherCB.setEnabled( false );
				startMenuCB.setSelected( false );
				startMenuCB.setEnabled( false );
			}

			// Add the ActionListener.
			appLauncherCB.addActionListener( this );
			startMenuCB.addActionListener( this );
		}
		else
		{
			addButton.setEnabled( false );
			deleteButton.setEnabled( false );
			modifyButton.setEnabled( false );
			appLauncherCB.setEnabled( false );
			startMenuCB.setEnabled( false );
			addFolderMenuItem.setEnabled( false );
			addApplicationMenuItem.setEnabled( false );
			((JComponent)tree).setEnabled( false );
		}

	} // end enableControls()

	/**
	 * Forms parent fully qualified name based upon the parent tree
	 * node.  The root is written as a backslash.
	 *
	 * @param node The tree node of the child of the parent whose name
	 * we are forming.
	 * @return The parent fully qualified name.
	 */
	private String formParentsName( FolderTreeNode node )
	{
		// Example: for an application under root, A and B, the parent path is root, A, B and the
		// result is "\A\B"; directly under root it is "\".
		StringBuffer rval = new StringBuffer();
		FolderTreeNode parent = (FolderTreeNode)((DefaultMutableTreeNode)node).getParent();
		TreeNode nodes[] = ((DefaultMutableTreeNode)parent).getPath();
		for ( int i = 0; i < nodes.length; i++ )
		{
			FolderTreeNode currentNode = (FolderTreeNode) nodes[ i ];
			if ( currentNode == root )
				rval.append( BACK_SLASH );
			else
			{
				rval.append( currentNode.getName() );
				if ( i < nodes.length - 1 )
					rval.append( BACK_SLASH );
			}
		}
		return rval.toString();

	} // end formParentsName()

	/**
	 * Recursively find which applications should be dereferenced from the
	 * tree found in the Folder object.
	 *
	 * @param node The parent node.  All subnodes are checked for deletion.
	 */
	private void getDeletedSubApps( FolderTreeNode node )
	{
		Enumeration enumeration = ((DefaultMutableTreeNode)node).children();
		while( enumeration.hasMoreElements() )
		{
			FolderTreeNode currentNode = (FolderTreeNode) enumeration.nextElement();
			// Applications are collected at any depth; folders are searched only if they have
			// children.
			if ( currentNode.getType() == 2 )
			{
				deletedApps.addElement( currentNode );
				needToSync = true;
			}
			else if ( ! ((DefaultMutableTreeNode)currentNode).isLeaf() )
				getDeletedSubApps( currentNode );
		}

	} // end getDeletedSubApps()

	/**
	 * Return the attributes that this panel handles.
	 *
	 * @return Array of attribute names.
	 */
	public String [] getHandledAttributeNames ()
	{
		// The order matters: checkRights returns rights in this order and enableControls reads
		// them by index.
		String array[] = new String[ 2 ];
		array[ 0 ] = "App:Folder List";
		array[ 1 ] = "App:Folder Back Link";

		return array;
		
	} // end getHandledAttributeNames()

	/**
	 * Calculate the length of the passed in node + all of its ancestors.
	 *
	 * @param node The node whose length we are calculating.
	 * @return The length of the passed in node + all of its ancestors.
	 */
	public int getTreeNodeDisplayLength( FolderTreeNode node )
	{
		// Null stops the recursion above the root, so the root's own name is counted.
		if ( node == null )
			return 0;
		return node.getName().length() + getTreeNodeDisplayLength( (FolderTreeNode)((DefaultMutableTreeNode)node).getParent() );
	} // end getTreeNodeDisplayLength()	

	/**
	 * Builds the GUI.
	 */
	protected void layoutControls ()
	{
		// panel1 houses the tree and its buttons.
		setLayout( new BorderLayout( 0, 10 ) );

		JPanel panel1 = new JPanel( new BorderLayout( 0, 5 ) );

		JPanel treePanel = new JPanel( new BorderLayout( 0, 2 ) );

		root = new FolderTreeNode( application.getString("ID_rootKey"), 0, null );
		// Index 0 on the root matches parent ID 0 in stored folder entries, so top-level folders
		// and applications point at it.
		root.setIndex( 0 );
		tree = new NALTree( root );

		// Create a custom editor & renderer.
		((JTree)tree).setCellEditor(new NALTreeCellEditor() );
		((JTree)tree).setCellRenderer( new FolderTreeCellRenderer() );

		// Register for events.
		((JTree)tree).getSelectionModel().addTreeSelectionListener( this );
		((JTree)tree).getCellEditor().addCellEditorListener( this );

		((JTree)tree).setRootVisible( true );
		((JTree)tree).setShowsRootHandles( false );

		JScrollPane scroller = new JScrollPane( tree );

		JLabel label = new JLabel();
		Loc.setText( label, tree, application.getString("ID_foldersKey") );
		treePanel.add( label, BorderLayout.NORTH );
		treePanel.add( scroller, BorderLayout.CENTER );

		// Add a scrollpane to the top panel.
		panel1.add( treePanel, BorderLayout.CENTER );

		// Add the buttons to panel1.
		addButton = new JButton( "", uicommon.getImageIcon( "ScrollDown.gif" ) );
		addButton.addActionListener( this );
		Loc.setText( addButton, application.getString("ID__addSpaceKey") );
		addButton.setHorizontalTextPosition( SwingConstants.LEFT );
		addButton.setMargin( new Insets( 1, 1, 1, 1 ) );

		modifyButton = new JButton( "" );
		modifyButton.addActionListener( this );
		Loc.setText( modifyButton, application.getString("ID_A_MODIFY") );
		modifyButton.setMargin( new Insets( 1, 1, 1, 1 ) );

		deleteButton = new JButton();
		deleteButton.addActionListener( this );
		Loc.setText( deleteButton, application.getString("ID_A_DELETE") );
		deleteButton.setMargin( new Insets( 1, 1, 1, 1 ) );

		JPanel panel2 = new JPanel( new GridLayout( 1, 3, 5, 0 ) );
		panel2.add( addButton );
		panel2.add( modifyButton );
		panel2.add( deleteButton );

		// Right-justify the button grid.
		JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		panel3.add( panel2 );

		// Add the buttons & button grid to the center panel.
		panel1.add( panel3, BorderLayout.SOUTH );

		// Add the center buttons to the main panel.
		add( panel1, BorderLayout.CENTER );

		// Build panel4.  The bottom half of the panel has all of the
		// other options.
		NTitledPanel panel4 = new NTitledPanel( application.getString("ID_applicationFolderUseKey"), new FlowLayout( FlowLayout.LEFT, 20, 0 ) );

		appLauncherCB = new JCheckBox();
		Loc.setText( appLauncherCB, application.getString("ID_appLauncherKey") );
		appLauncherCB.addActionListener( this );

		startMenuCB = new JCheckBox();
		Loc.setText( startMenuCB, application.getString("ID_startMenuKey") );
		startMenuCB.addActionListener( this );

		JPanel tempPanel1 = new JPanel( new BorderLayout( 5, 0 ) );
		tempPanel1.add( new JLabel( NALCommonUI.getImageIcon( "appLauncher.gif" ) ), BorderLayout.WEST );
		tempPanel1.add( appLauncherCB, BorderLayout.EAST );
		panel4.add( tempPanel1 );

		JPanel tempPanel2 = new JPanel( new BorderLayout( 5, 0 ) );
		tempPanel2.add( new JLabel( NALCommonUI.getImageIcon( "startMenu.gif" ) ), BorderLayout.WEST );
		tempPanel2.add( startMenuCB, BorderLayout.EAST );
		panel4.add( tempPanel2 );

		// Add the bottom half panels to the main panel.
		add( panel4, BorderLayout.SOUTH );

		// The addMenu needs to be setup, even though it won't be used yet.
		addMenu = new JPopupMenu();
		addMenu.setInvoker( addButton );

		char acceleratorKey;
		KeyStroke k1;

		addFolderMenuItem = new JMenuItem( Loc.removeHotChar( application.getString("ID__FolderKey") ) );
		addFolderMenuItem.addActionListener( this );
		acceleratorKey = Character.toUpperCase( Loc.getHotChar( application.getString("ID__FolderKey") ) );
		k1 = KeyStroke.getKeyStroke( acceleratorKey, InputEvent.CTRL_MASK );
		// Registered for the focused window so the shortcuts work while the popup is hidden; the
		// same keystroke on the menu item only shows it as a hint.
		panel1.registerKeyboardAction( this, "FOLDER", k1, JComponent.WHEN_IN_FOCUSED_WINDOW );
		addFolderMenuItem.setAccelerator( k1 );

		addApplicationMenuItem = new JMenuItem( Loc.removeHotChar( application.getString("ID_A_pplicationKey") ) );
		addApplicationMenuItem.addActionListener( this );
		acceleratorKey = Character.toUpperCase( Loc.getHotChar( application.getString("ID_A_pplicationKey") ) );
		k1 = KeyStroke.getKeyStroke( acceleratorKey, InputEvent.CTRL_MASK );
		panel1.registerKeyboardAction( this, "APP", k1, JComponent.WHEN_IN_FOCUSED_WINDOW );
		addApplicationMenuItem.setAccelerator( k1 );

		addMenu.add( addFolderMenuItem );
		addMenu.add( addApplicationMenuItem );
		addMenu.setLightWeightPopupEnabled( false );
		addMenu.pack();

	} // end layoutControls()

	public void paint( Graphics g )
	{
		// On first paint only, the root is selected so enableControls runs against a real
		// selection.
		if ( ! paintCalled )
		{
			paintCalled = true;
			((JComponent)tree).requestFocus();
			((JTree)tree).setSelectionPath( tree.getPath( root ) );
		}
		super.paint( g );
	}

	/**
	 * Reads the folder list and back link attributes and displays them in the tree.
	 */
	protected void readData ()
	{
		((DefaultMutableTreeNode)root).removeAllChildren();
		// The tree is rebuilt from scratch, so readData can run again without duplicating nodes.
		listAttrib = (NDSObjectAttribute) super.nsObj.getAttribute( "App:Folder List" );
		backLinkAttrib = (NDSObjectAttribute) super.nsObj.getAttribute( "App:Folder Back Link" );
		Hashtable hashtable = new Hashtable( 20 );
		Vector tempValues = new Vector();

		// Read & interpret the folders objects.
		if ( listAttrib != null )
		{
			Enumeration valueComponents = listAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				try
				{
					// Each value is one folder: its ID, its parent's ID and its name. A value that
					// fails to decode is printed and skipped.
					byte bytes[] = ((HexValue)valueComponents.nextElement()).getValue();
					FolderByteNode node = new FolderByteNode( bytes );
					if ( node.getID() > largestID )
						largestID = node.getID();
					// Parent ID 0 means the folder sits directly under the root.
					if ( node.getParentID() == 0 )
					{
						FolderTreeNode newNode = new FolderTreeNode( node.getName(), 1, null );
						newNode.setIndex( node.getID() );
						tree.addNode( root, newNode );
						hashtable.put( new Integer( node.getID() ), newNode );
					}
					else
					{
						FolderTreeNode parentNode = (FolderTreeNode) hashtable.get( new Integer( node.getParentID() ) );
						// If we cannot find the parent, it may not be in the list yet.  Add it to
						// the list of things to get at a later stage.
						if ( parentNode == null )
						{
							// Values can come in any order, so a child seen before its parent
							// waits for the pass below.
							tempValues.addElement( node );
						}
						else
						{
							FolderTreeNode newNode = new FolderTreeNode( node.getName(), 1, null );
							newNode.setIndex( node.getID() );
							tree.addNode( parentNode, newNode );
							hashtable.put( new Integer( node.getID() ), newNode );
						}
					}
				} // end try
				catch ( IOException e )
				{
					e.printStackTrace();
				} // end catch
			} // end while
		} // end if listAttrib != null

		// Check for children which should have been first iterated, but which
		// were not in the component though.
		if ( tempValues != null )
		{
			boolean done = false;
			Enumeration tempEnum = tempValues.elements();
			FolderByteNode node;
			Vector foundIt = new Vector();

			// Each pass attaches waiting folders whose parent is now in the table; another pass
			// runs whenever one still lacked its parent and the pass attached at least one.
			while( ! done )
			{
				done = true;
				while( tempEnum.hasMoreElements() )
				{
					node = (FolderByteNode) tempEnum.nextElement();
					// Adding this node to the root.
					if ( node.getParentID() == 0 )
					{
						FolderTreeNode newNode = new FolderTreeNode( node.getName(), 1, null );
						newNode.setIndex( node.getID() );
						tree.addNode( root, newNode );
						hashtable.put( new Integer( node.getID() ), newNode );
					}

					// Find the node in the tree, add this one to the parent.
					else
					{
						FolderTreeNode parentNode = (FolderTreeNode) hashtable.get( new Integer( node.getParentID() ) );
						// If we cannot find the parent, it may not be in the list yet.  Add it to
						// the list of things to get at a later stage.
						if ( parentNode == null )
						{
							done = false;
						}
						else
						{
							FolderTreeNode newNode = new FolderTreeNode( node.getName(), 1, null );
							newNode.setIndex( node.getID() );
							tree.addNode( parentNode, newNode );
							hashtable.put( new Integer( node.getID() ), newNode );
							// Attached folders are removed after the pass, which keeps later
							// passes from adding them a second time.
							foundIt.addElement( node );
						}
					}
				}
				for ( int k = 0; k < foundIt.size(); k++ )
					tempValues.removeElement( foundIt.elementAt( k ) );
				if ( foundIt.isEmpty() )
					done = true;
				foundIt.removeAllElements();
				if ( ! done )
					tempEnum = tempValues.elements();
			}
		}

		// Read & interpret the application objects.
		if ( backLinkAttrib != null )
		{
			Enumeration valueComponents = backLinkAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				TypedNameFacade tnf = (TypedNameFacade)((ValueList)valueComponents.nextElement()).createFacade();
				long level = tnf.getLevel();
				// Level is the containing folder's ID and interval holds the display flags: 1 app
				// launcher, 4 start menu, 5 both, anything else neither.
				int interval = (int) tnf.getInterval();
				String name = tnf.getObject();

				FolderTreeNode appNode = new FolderTreeNode( name, 2, null );
				appNode.setIndex( (int) level );

				if ( interval == BOTH || interval == START_MENU )
					appNode.setStartMenu( true );
				else
					appNode.setStartMenu( false );

				if ( interval == BOTH || interval == APP_LAUNCHER )
					appNode.setAppLauncher( true );
				else
					appNode.setAppLauncher( false );

				// Folder IDs come from the table built above, so applications are read after all
				// folders.
				if ( level == 0 )
					tree.addNode( root, appNode );
				else
				{
					FolderTreeNode parent = (FolderTreeNode) hashtable.get( new Integer( (int) level ) );
					tree.addNode( parent, appNode );
				}
			}
		} // end if backLinkAttrib != null

		enableControls();

	} // end readData()

	/**
	 * Saves changes made to this Panel.
	 * @return Always returns true.
	 */
	public boolean saveData ()
	{
		if ( modified )
		{
			// The whole tree is written again, so both attributes are emptied first to avoid
			// keeping old values.
			if ( listAttrib != null )
				listAttrib.removeAllComponents();
			if ( backLinkAttrib != null )
				backLinkAttrib.removeAllComponents();
			// Parent ID 0 marks the root's direct children.
			writeTree( root, 0 );
			modified = false;
		}

		return true;

	} // end saveData()

	/**
	 * Sets this GUI component as active and makes JTree have focus.
	 *
	 * @param isFirstTimeShown Not needed.
	 */
	public void setActive( boolean isFirstTimeShown )
	{
		super.setActive( isFirstTimeShown );
		((JComponent)tree).requestFocus();
		((JTree)tree).setSelectionPath( tree.getPath( root ) );
	} // end setActive()

	/**
	 * Called by the Snappin infrastructure so that the Snapin can clean-up
	 * any resources it has associated with the snapin.
	 */
	public void shutdownSnapin ()
	{
		super.shutdownSnapin();
	} // end shutdownSnapin()

	/**
	 * Synchronize the tree with applied tree structure.
	 *
	 * @param parent The current parent.  Only Application Nodes will be
	 * synced.
	 */
	private void syncTree( FolderTreeNode parent ) throws SPIException, NamespaceException, ComponentCreationException, IOException
	{
		Enumeration enumeration = ((DefaultMutableTreeNode)parent).children();
		while( enumeration.hasMoreElements() )
		{
			FolderTreeNode node = (FolderTreeNode) enumeration.nextElement();
			if ( node.getType() == 2 )
			{
				String appFDN = node.getName();
				// The cache is shared with the deletion pass in syncWithOthers, so edits from both
				// land on the same object.
				NSObject appObj = (NSObject) nsObjTable.get( appFDN );
				if ( appObj == null )
				{
					ObjectEntry appOE = ((AdminNamespace)ns).getObjectEntry( rootOE, appFDN );
					appObj = ((AdminNamespace)ns).getDetails( appOE );
					nsObjTable.put( appFDN, appObj );
				}
				ObjectAttribute appFolderListAttrib = appObj.getAttribute( "App:Folder List" );
				ObjectAttribute appFolderObjectsAttrib = appObj.getAttribute( "App:Folder Objects" );

				// Find which folder has this object.
				int index = 1;
				// Check the Folder Objects attribute for folder object information.
				if ( appFolderObjectsAttrib != null )
				{
					Enumeration objectsEnum = appFolderObjectsAttrib.getValueComponents();
					ValueList vl;
					boolean found = false;
					// An entry naming this folder gives its slot index; otherwise a new one is
					// added above the highest. Example: levels 1 and 3 give index 4. A missing
					// attribute gets index 1.
					int highIndex = 1;
					while ( objectsEnum.hasMoreElements() )
					{
						vl = (ValueList)objectsEnum.nextElement();
						TypedNameFacade facade = (TypedNameFacade)vl.createFacade();
						int level = (int)facade.getLevel();
						if ( level > highIndex )
							highIndex = level;
						if ( thisFDN.equals( facade.getObject() ) )
						{
							index = level;
							found = true;
							break;
						}
					}
					if ( !found ) // Need to add folder object information.
					{
						index = highIndex + 1;
						vl = TypedNameFacade.createValueList( thisFDN, index, 0L );
						appFolderObjectsAttrib.addComponent( vl );
					}
				} // end if ( appFolderObjectsAttrib != null )
				// Add the new attribute.
				else
				{
					NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( super.nsObj.getObjectEntry(), "App:Folder Objects" );
					appFolderObjectsAttrib = new NDSObjectAttribute( def );
					ValueList vl = TypedNameFacade.createValueList( thisFDN, index, 0L );
					appFolderObjectsAttrib.addComponent( vl );
					appObj.addAttribute( appFolderObjectsAttrib );
				}

				// Create the byte node.
				FolderByteNode byteNode = new FolderByteNode( index, node.getIndex(), node.getFlags(), formParentsName( node ) );

				// Create the list attribute.
				if ( appFolderListAttrib == null )
				{
					NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( super.nsObj.getObjectEntry(), "App:Folder List" );
					appFolderListAttrib = new NDSObjectAttribute( def );
					ValueComponent vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent( byteNode.getBytes() );
					appFolderListAttrib.addComponent( vc );
					appObj.addAttribute( appFolderListAttrib );
				}
				else
				{
					boolean found = false;
					ValueComponent vc;
					Enumeration listEnum = appFolderListAttrib.getValueComponents();
					while( listEnum.hasMoreElements() )
					{
						vc = (ValueComponent) listEnum.nextElement();
						FolderByteNode currentByteNode = new FolderByteNode( ((HexValue)(Object)vc).getValue() );
						// An existing entry is replaced only when both ID and path name match,
						// which refreshes its flags; otherwise a new entry is added.
						if ( currentByteNode.getID() == byteNode.getID() &&
								currentByteNode.getName().equals( byteNode.getName() ) )
						{
							found = true;
							ValueComponent newVC = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent( byteNode.getBytes() );
							appFolderListAttrib.replaceComponent( vc, newVC ); // need to update the flags.
							break;
						}
					}
					if ( ! found )
					{
						vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent( byteNode.getBytes() );
						appFolderListAttrib.addComponent( vc );
					}
				}

			}
			else
			{
				syncTree( node );
			}
		}

	} // end syncTree()

	/**
	 * Called by ConsolePropertyBook to synchronize info in this class with other
	 * classes and/or to execute dialogs to gather information needed to sync.
	 */
	public void syncWithOthers() throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, IOException
	{
		if ( needToSync )
		{
			// Fresh each sync so objects are fetched again and no old copy is written back.
			nsObjTable = new Hashtable( 10 );
			// First delete the Folder Objects from the deletedApps list/
			for ( int i = 0; i < deletedApps.size(); i++ )
			{
				FolderTreeNode node = (FolderTreeNode)deletedApps.elementAt( i );
				String appFDN = node.getName();
				ObjectEntry appOE = ((AdminNamespace)ns).getObjectEntry( rootOE, appFDN );
				NSObject appObj = (NSObject) nsObjTable.get( appFDN );
				if ( appObj == null )
				{
					appObj = ((AdminNamespace)ns).getDetails( appOE );
					nsObjTable.put( appFDN, appObj );
				}
				ObjectAttribute appFolderObjectsAttrib = appObj.getAttribute( "App:Folder Objects" );
				ObjectAttribute appFolderListAttrib = appObj.getAttribute( "App:Folder List" );
				if ( appFolderObjectsAttrib != null )
				{
					ValueList vl;
					TypedNameFacade facade;
					Enumeration objectsEnum = appFolderObjectsAttrib.getValueComponents();
					// Matches are collected first and removed after the enumeration ends, so the
					// value lists are not changed while being walked.
					Vector objectToDelete = new Vector( 10 );
					Vector listToDelete = new Vector( 10 );
					while ( objectsEnum.hasMoreElements() )
					{
						vl = (ValueList)objectsEnum.nextElement();
						facade = (TypedNameFacade)vl.createFacade();
						// If the folder object information matches, then mark it for deletion.
						if ( thisFDN.equals( facade.getObject() ) )
						{
							// The Folder Objects level is the ID used in this application's
							// folder-list entries for this folder, so list entries with that ID
							// are removed too.
							int index = (int)facade.getLevel();
							objectToDelete.addElement( vl );
							if ( appFolderListAttrib != null )
							{
								Enumeration listEnum = appFolderListAttrib.getValueComponents();
								while( listEnum.hasMoreElements() )
								{
									ValueComponent vc = (ValueComponent) listEnum.nextElement();
									byte bytes[] = ((HexValue)(Object)vc).getValue();
									FolderByteNode byteNode = new FolderByteNode( bytes );
									if ( index == byteNode.getID() )
										listToDelete.addElement( vc );
								}
							}
						}
					}
					// Delete marked objects from the folder object information list.
					for ( int j = 0; j < objectToDelete.size(); j++ )
						appFolderObjectsAttrib.removeComponent( (ValueComponent)objectToDelete.elementAt( j ) );
					// Delete marked ojbects from the application folder list.
					for ( int j = 0; j < listToDelete.size(); j++ )
						appFolderListAttrib.removeComponent( (ValueComponent) listToDelete.elementAt( j ) );
					objectToDelete.removeAllElements();
					listToDelete.removeAllElements();
				}
			}

			// Now sync the tree with applied tree structure.
			syncTree( root );

			// Deletions run before syncTree, so an application removed and added again ends up
			// with fresh entries; each touched object is then updated once.
			Enumeration enumeration = nsObjTable.elements();
			while( enumeration.hasMoreElements() )
				((AdminNamespace)ns).update( (com.novell.admin.ns.NSObject)enumeration.nextElement() );

			// Reset deleted apps.
			deletedApps.removeAllElements();
			needToSync = false;
		}
	} // end syncWithOthers()

	/**
	 * Updates the controls for the new tree selection.
	 */
	public void valueChanged( TreeSelectionEvent e )
	{
		enableControls();
	} // end valueChanged()

	/**
	 * Write the tree to the Folder Back Link & List attributes.
	 *
	 * @param parent Write the children of the parent to the attributes.
	 * @param id The current folder ID.  This is needed for the folder children.
	 */
	private void writeTree( FolderTreeNode parent, int id )
	{
		Enumeration enumeration = ((DefaultMutableTreeNode)parent).children();
		while( enumeration.hasMoreElements() )
		{
			FolderTreeNode node = (FolderTreeNode) enumeration.nextElement();
			// Folders store their own ID and their parent's ID, then recurse with their ID as the
			// children's parent, even if writing their own entry failed.
			if ( node.getType() == 1 && node != root )
			{
				// The stored length is the name length plus one.
				int length = node.getName().length() + 1;
				try
				{
					// A write error from the namespace is shown and the save goes on; namespace
					// and component-creation errors abort as AdminError codes 1 and 2.
					byte bytes[] = FolderByteNode.createBytes( node.getIndex(), id, length, node.getName() );
					ValueComponent vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent( bytes );
					
					// Add the list attribute.
					if ( listAttrib == null )
					{
						NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( super.nsObj.getObjectEntry(), "App:Folder List" );
						listAttrib = new NDSObjectAttribute( def );
						listAttrib.addComponent( vc );
						super.nsObj.addAttribute( listAttrib );
					}
					else
					{
						listAttrib.addComponent( vc );
					}
				} // end try
				catch( SPIException e )
				{
					e.printStackTrace();
					NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox( super.shell, e, application.getString("ID_errorWritingToNDS") );
					msg.setVisible( true );
				} // end catch
				catch( NamespaceException e )
				{
					e.printStackTrace();
					throw new AdminError( 1, this.getClass().getName() );
				} // end catch
				catch( ComponentCreationException e )
				{
					e.printStackTrace();
					throw new AdminError( 2, this.getClass().getName() );
				}

				// Add all of its children.
				writeTree( node, node.getIndex() );
			}
			else
			{
				try
				{
					// Application nodes store their name, the ID of the folder holding them and
					// their flags.
					ValueComponent vc = TypedNameFacade.createValueList( node.getName(), id, node.getFlags() );
					
					// Should add back link to folder.
					if ( backLinkAttrib == null )
					{
						NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( super.nsObj.getObjectEntry(), "App:Folder Back Link" );
						backLinkAttrib = new NDSObjectAttribute( def );
						backLinkAttrib.addComponent( vc );
						super.nsObj.addAttribute( backLinkAttrib );
					}
					else
					{
						backLinkAttrib.addComponent( vc );
					}
				} // end try
				catch( SPIException e )
				{
					e.printStackTrace();
					NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox( super.shell, e, application.getString("ID_errorWritingToNDS") );
					msg.setVisible( true );
				} // end catch
				catch( NamespaceException e )
				{
					e.printStackTrace();
					throw new AdminError( 1, this.getClass().getName() );
				} // end catch
			} // end if folder node
		} // end while()

	} // end writeTree()

} // end FolderFoldersPanel()
