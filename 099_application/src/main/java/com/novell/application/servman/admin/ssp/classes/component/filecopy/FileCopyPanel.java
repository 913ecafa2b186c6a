/*
 * Edits a tree of file groups, folders and files to copy, shown in a split pane beside a card
 * panel of details for the current selection, with move, add, remove and rename controls below.
 * setActive(true) must run before readData, saveData or canSave, because it builds the tree, its
 * root node and every control. readData fills the tree from a record stream, the user changes it
 * through the buttons, combo box, popup menu and in-place editing, and saveData writes the root
 * node back out. Each selection change recomputes a set of enable flags that validateControls
 * pushes to the controls, and each edit is reported to the property book through setModified.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.InputDialog;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.application.servman.admin.ssp.classes.common.SMJTree;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The panel is its own listener for button, combo box, tree selection, mouse and cell editing
 * events; actionPerformed tells the sources apart by comparing the event source with the fields.
 */
public class FileCopyPanel
	extends JPanel
	implements 	ActionListener,
				CellEditorListener,
				MouseListener,
				TreeSelectionListener
{
	private JButton			m_addBtn;
	private JButton			m_removeBtn;
	private JButton			m_renameBtn;
	private JButton			m_upBtn;
	private JButton			m_downBtn;
	private JComboBox       m_combobox;
	private Icon            m_arrowIcon;
	private SMJTree     	m_fileTree;
	private SMTreeNode  	m_rootNode;
	private JPanel      	m_detailsPanel;
	private FileDetailsPanel 		m_fileDetailsPanel;
	private FolderDetailsPanel 		m_folderDetailsPanel;
	private FileGroupDetailsPanel	m_groupDetailsPanel;
	private PageSnapin				m_parent;
	private PropertyBook 			m_propertyBook;
	private boolean					m_allowModification;
	/**
	 * Enable states are computed by treeSelectionChanged and the combo box handler, and show on
	 * screen only when validateControls copies them onto the controls.
	 */
	private boolean 		m_upEnabled = false;
	private boolean 		m_downEnabled = false;
	private boolean 		m_addEnabled = false;
	private boolean 		m_removeEnabled = false;
	private boolean 		m_renameEnabled = false;
	private boolean 		m_comboboxEnabled = true;
		

	/**
	 * treeSelectionChanged ORs these bits together, one per selected node, and only a result with
	 * exactly one bit set picks a details card.
	 */
	protected static final int FILE_SELECT	= 0x0001;
	protected static final int FOLDER_SELECT	= 0x0002;
	protected static final int GROUP_SELECT	= 0x0004;
	protected static final int ROOT_SELECT		= 0x0008;

	/**
	 * Directions that the up and down buttons pass to moveItem.
	 */
	private static final int UP	= 0;
	private static final int DOWN	= 1;

	//CardLayout Names
	protected static final String EMPTY_CARD = "empty";
	/**
	 * Names under which the details panels are registered in the CardLayout; treeSelectionChanged
	 * shows one of them.
	 */
	protected static final String FILE_CARD = "file";
	protected static final String FOLDER_CARD = "folder";
	protected static final String GROUP_CARD = "group";

	//Combo box item types
	protected static final int EMPTY 			= 0;
	/**
	 * Values that getType returns for combo box indexes 1 to 3; index 0, the blank item, maps to
	 * EMPTY.
	 */
	protected static final int GROUP 			= 1;
	protected static final int FOLDER 			= 2;
	protected static final int FILE 	  			= 3;
	

	/*p**************************************************************************
	 * Public constructor.
	 *
	 * @param parent	- The owning page snapin.
	 *
	 ******************************************************************************/
	public FileCopyPanel(PageSnapin parent, PropertyBook propertyBook, boolean allowModification)
	{
		// Only stores the arguments; no component or tree exists until setActive(true) calls
		// layoutComponents.
		m_parent = parent;
		m_propertyBook = propertyBook;
		m_allowModification = allowModification;		
	}

	/*p**************************************************************************
	 * Called when the panel is made active; lays out the components.
	 *
	 * @param active	TRUE	-	becoming active
	 * 				FALSE	-	becoming inactive
	 *
	 ******************************************************************************/

	public void setActive(boolean active)
	{
		// Each activation rebuilds the whole layout, including a new empty root node, so tree
		// contents are not kept across calls; becoming inactive does nothing here.
		if ( active )
		{
			layoutComponents();
		}
	}

	/*p**************************************************************************
	 * Determines whether the current settings can be accepted.
	 *
	 * @return TRUE if the settings are ok
	 * @return FALSE if the settings are not ok.
	 *
	 ******************************************************************************/

	public boolean killActive()
	{
		// Keeps the user on the page while the tree fails validation, with canSave showing the
		// error.
		return canSave();
	}	

	/**
	 *	Validates the tree and reports the error if it is invalid
	 */
	public boolean canSave()
	{
		boolean result = true;
		
		// The root node supplies both the validation result and its message; the error is shown
		// over the property book component before false is returned.
		result = m_rootNode.isValid();

		if ( !result )
		{
			util.displayError( m_propertyBook.getComponent(), CommonRes.getString("INVALID_SETTING"), m_rootNode.getError() );			
		}
		
		return result;
	}

	private void layoutComponents()
	{
		/**
		 * Layout this pane's containers
		 *
		 *	[jsplitpane]
		 *
		 *  [panel (borderlayout)]
		 *  	west:
		 *	 		[up arrow]
		 *	 		[down arrow]
		 *	 		[type combo box]
		 *      	[add button]
		 *	   		[remove button]
		 *		  	[rename button]
		 *
		 */
		setLayout( new BorderLayout() );
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JPanel buttonPanel = new JPanel( new BorderLayout() );
		add( split, BorderLayout.CENTER );
		add( buttonPanel, BorderLayout.SOUTH );

		// A fresh root replaces any earlier tree; because the root is hidden, groups appear as
		// top-level rows.
		m_rootNode = new FileRootNode();
		m_fileTree = new SMJTree(m_rootNode);
		m_fileTree.setRootVisible(false);
		m_fileTree.setShowsRootHandles(true);	
		SMTreeCellRenderer renderer = new SMTreeCellRenderer();
		m_fileTree.setCellRenderer( renderer );
		// The editor uses the same renderer as the display, and editingStopped, registered below,
		// copies the edited text into the node.
		m_fileTree.setCellEditor( new SMTreeCellEditor( m_fileTree, renderer ) );
		m_fileTree.setEditable(true);
		m_fileTree.setMinimumSize( new Dimension(40, 40) );
			
		// Scroll the file tree
        JScrollPane treeView = new JScrollPane(m_fileTree);
		treeView.setMinimumSize( new Dimension(50, 50) );
		treeView.setPreferredSize( new Dimension(250,100) );
        split.setLeftComponent(treeView);

        // One card per selection kind, plus a blank card for no selection or for mixed kinds.
        m_detailsPanel = new JPanel(new CardLayout());
        split.setRightComponent(m_detailsPanel);
	

        //Create the details panels.
        m_fileDetailsPanel = new FileDetailsPanel(this);
		m_folderDetailsPanel = new FolderDetailsPanel(this);
		m_groupDetailsPanel = new FileGroupDetailsPanel(this);

         //Add the cards to the details panel
        m_detailsPanel.add(new JPanel(), EMPTY_CARD);
        m_detailsPanel.add(m_fileDetailsPanel, FILE_CARD);
		m_detailsPanel.add(m_folderDetailsPanel, FOLDER_CARD);
		m_detailsPanel.add(m_groupDetailsPanel, GROUP_CARD);

////////////////////////////  Button Panel Creation /////////////////////////////////////

		/**
		 * Create panels
		 */
		JPanel leftButtonPanel = new JPanel();
		buttonPanel.add( leftButtonPanel, BorderLayout.WEST );
	

		/**
		 * Create components
		 */

		m_upBtn = new UpArrowButton( uicommon.getImageIcon("uparrow.gif") );
		m_upBtn.setEnabled(false);
		leftButtonPanel.add( m_upBtn );

		m_downBtn = new DownArrowButton( uicommon.getImageIcon("downarrow.gif") );
		m_downBtn.setEnabled(false);
		leftButtonPanel.add( m_downBtn );
		

		// Item order must match getType: index 0 is the blank entry meaning no add type, followed
		// by group, folder and file.
		String [] items = {" ",  Res.getString("ADD_GROUP"), 
							Res.getString("ADD_FOLDER"), 
							Res.getString("ADD_FILE")  };
	    m_combobox = new JComboBox( items );
		// Uses a heavyweight popup so the drop-down list is not drawn beneath heavyweight
		// components.
		m_combobox.setLightWeightPopupEnabled( false );
		leftButtonPanel.add( m_combobox );


		m_addBtn = new JButton();
		Loc.setText( m_addBtn, CommonRes.getString("ALT_ADD") );
		m_addBtn.setEnabled(false);
		leftButtonPanel.add( m_addBtn );


		m_removeBtn = new JButton();
		Loc.setText( m_removeBtn, CommonRes.getString("ALT_REMOVE") );
		m_removeBtn.setEnabled(false);
		leftButtonPanel.add( m_removeBtn );


		m_renameBtn = new JButton();
		Loc.setText( m_renameBtn, CommonRes.getString("ALT_RENAME") );
		m_renameBtn.setEnabled(false);
		leftButtonPanel.add( m_renameBtn );

		// This runs before the tree selection listener is attached, so it does not call
		// treeSelectionChanged and the buttons stay disabled.
		m_fileTree.setSelectionRow(0);

		/**
		 * Add Listeners
		 */
		m_upBtn.addActionListener( this );
		m_downBtn.addActionListener( this );
		m_addBtn.addActionListener( this );
		m_removeBtn.addActionListener( this );
		m_renameBtn.addActionListener( this );
		m_combobox.addActionListener( this );
		m_fileTree.addTreeSelectionListener( this );
		m_fileTree.addMouseListener( this );
		// The listener is added to the editor set just above; if the tree's cell editor were
		// replaced later, the listener would no longer be called.
		m_fileTree.getCellEditor().addCellEditorListener( this );

		

	}

////////////////////////////  Event Handlers /////////////////////////////////////

	/*
	 * Called when a user cancels editing a cell
	 */
	public void editingCanceled( ChangeEvent e )
	{
	}

	/*
	 * Called when a user finishes editing a cell
	 */
	public void editingStopped( ChangeEvent e )
	{
		// Reads the node being edited and the editor's final text; an empty name is ignored, which
		// leaves both the old name and the modified state unchanged.
		TreePath path = m_fileTree.getEditingPath();


		if ( path != null )
		{
			Object obj = path.getLastPathComponent();

			if ( obj instanceof SMTreeNode )
			{
				SMTreeNode node = (SMTreeNode)obj;

				//Set Name
				String name = m_fileTree.getCellEditor().getCellEditorValue().toString();

				if ( !name.equals("") )
				{
					node.setName( name );
					// Notifies the tree so the row is redrawn with the new name before the page is
					// marked modified.
					m_fileTree.changedNode(node);
					setModified();
				
				}
			}
		}
	}

	
	/**
	 * Called when a node is selected in the tree
	 */
	public void valueChanged( TreeSelectionEvent event )
	{
        treeSelectionChanged();
    }		

	private void treeSelectionChanged()		
	{
		TreePath [] selections = m_fileTree.getSelectionPaths();
        String      cardName = EMPTY_CARD;

			
		// Every flag is reset on each call so nothing from an earlier selection survives; whether
		// add is enabled first depends on the combo box holding a type.
		m_upEnabled = false;
		m_downEnabled = false;
		m_addEnabled = false;
		m_removeEnabled = false;
		m_renameEnabled = false;
		m_comboboxEnabled = true;
		
		if (getType() != 0)
		{ // enable the add button
			m_addEnabled = true;
		}
		else
		{
			m_addEnabled = false;
		}
	

		if ( ( selections != null ) && ( selections.length > 0 ) )
		{
			TreePath			path = null;
			SMTreeNode			node = null;
			FileTreeNode        fileNodes [] = null;
			int                 selectionType = 0;

			m_removeEnabled = true;
			m_renameEnabled = true;
	
			// With several nodes selected there is no single target to add to, so add and the type
			// combo box are turned off.
			if ( selections.length > 1 )
			{
				m_addEnabled = false;
				m_comboboxEnabled = false;
			}
						
			// Slots for nodes that are not FileTreeNode instances stay null; the array goes to a
			// details panel only when the selection is all files or all folders.
			fileNodes = new FileTreeNode[ selections.length ];
			for ( int i = 0; i < selections.length; i++ )
			{
				path = selections[i];
				node = (SMTreeNode) path.getLastPathComponent();
				
				if (node instanceof FileTreeNode)
				{
					fileNodes[i] = (FileTreeNode) node;
					if (fileNodes[i].isFolder())
					{
						selectionType |= FOLDER_SELECT;
					}
					else
					{
						// Files cannot hold children, so selecting any file disables adding.
						selectionType |= FILE_SELECT;

						m_addEnabled = false;
						m_comboboxEnabled = false;
					}
				}
				else if (node instanceof FileGroupTreeNode)
				{
					selectionType |= GROUP_SELECT;
				}
			}
			

						
			// Only a single-kind selection matches a case. For example, a folder plus a file gives
			// FOLDER_SELECT | FILE_SELECT = 3, which matches nothing, so the empty card is shown
			// while remove and rename stay enabled.
			switch (selectionType)
			{
			
				case FILE_SELECT:
				{
					//Show the panel with File details
                	cardName = FILE_CARD;
					m_fileDetailsPanel.setFileTreeNode(fileNodes);	
					break;
				}
										
				case FOLDER_SELECT:
				{
					//Show the panel with Folder details
                	cardName = FOLDER_CARD;
					m_folderDetailsPanel.setFileTreeNode(fileNodes);	
					break;		
				}
							
				// Groups show details and the move buttons only when exactly one node is selected,
				// and then node holds that group from the loop above. With three groups and the
				// first one selected, index 0 leaves up off, and 0 + 1 < 3 turns down on.
				case GROUP_SELECT:
					// if we only have 1 click make sure we enable up, down and display it
					if ( selections.length == 1 )		
					{
					  // if it's not the top group enable up btn
					  if (m_rootNode.getIndex(node) > 0)
						{
							m_upEnabled = true;
						}				  
						//or the bottom enable down btn
					 if (m_rootNode.getIndex(node) + 1 < m_rootNode.getChildCount())
					 {
						   m_downEnabled = true;
					 }					   	
						//show the panel with Group details
                    	cardName = GROUP_CARD;
                    	m_groupDetailsPanel.setFileTreeNode((FileGroupTreeNode) node);
					}
					break;
			}
		}

         //Show the panel in the CardLayout.
        CardLayout cl = (CardLayout) (m_detailsPanel.getLayout());	
        cl.show(m_detailsPanel, cardName);
		
		// Applies the freshly computed flags to the buttons and the combo box.
		validateControls();

			
	}

	/**
	 * Moves an item up or down in the list
	 */
	private void moveItem( int direction )
	{
		// Only a single selection can move, and only among its siblings. For example, the child at
		// index 2 moved UP ends at index 1, while UP at index 0 or DOWN at the last index leaves
		// newIndex unchanged, so nothing happens.
		TreePath [] selections = m_fileTree.getSelectionPaths();
	
		//make sure that we have only one selected
		if ( ( selections != null ) && ( selections.length == 1 ) && ( selections[0] != null ) )
		{
			TreeNode node = (TreeNode) selections[0].getLastPathComponent();
			TreeNode parent = node.getParent();
			int index = parent.getIndex(node);
			int newIndex;


			newIndex = index;
			if ( ( direction == UP ) && ( index > 0 ) )
			{
				newIndex--;
			}
			else if ( ( direction == DOWN ) && ( index < ( parent.getChildCount() -1 ) ) )
			{
				newIndex++;
			}

			if ( newIndex != index )
			{
				// The node is removed and reinserted at the new index, then selected again so the
				// selection listener recomputes the up and down buttons for its new position.
				m_fileTree.deleteNode( (MutableTreeNode) node );
				m_fileTree.insertNodeAt( (SMTreeNode) parent, (MutableTreeNode) node, newIndex );
				m_fileTree.setSelectionPath( m_fileTree.getPath( node ) );
								
				setModified();
			}
									
		}
	}

	/**
	 * Selecting the clicked row first makes the menu commands, which all act on the current
	 * selection, apply to that row; a click outside any row shows no menu.
	 */
	private void popupTriggerPressed( MouseEvent mouseEvent )
	{
		//get the path for the location
		TreePath path = m_fileTree.getPathForLocation( mouseEvent.getX(), mouseEvent.getY() );


		if ( path != null )
		{
			//set our selection to this path
			m_fileTree.setSelectionPath( path );

			//get the node
			SMTreeNode node = (SMTreeNode) path.getLastPathComponent();

			//build popup menu
			JPopupMenu popup = new JPopupMenu();
			popup.setBorder(new BevelBorder(BevelBorder.RAISED));
			popup.setLightWeightPopupEnabled( false );
			JMenuItem newGroup = new JMenuItem( Res.getString("ADD_GROUP") );
			newGroup.setActionCommand( "group" );
			JMenuItem newFolder = new JMenuItem( Res.getString("ADD_FOLDER") );
			newFolder.setActionCommand( "folder" );
			JMenuItem addFile = new JMenuItem( Res.getString("ADD_FILE") );
			addFile.setActionCommand( "file" );
			JMenuItem remove = new JMenuItem( CommonRes.getString("REMOVE") );
			remove.setActionCommand( "remove" );
			JMenuItem rename = new JMenuItem( CommonRes.getString("RENAME") );
			rename.setActionCommand( "rename" );


			//create the menu action listener
			ActionListener popupListener = new ActionListener(){
				// Dispatches on the action command strings set on the menu items above.
				public void actionPerformed( ActionEvent actionEvent )
				{
					String command = actionEvent.getActionCommand();
					if ( command.equals("group") )
					{
						createGroup();
					}
					else if ( command.equals("folder") )
					{
						createFolder();
					}
					else if ( command.equals("file") )
					{
						addFile();
					}
					else if ( command.equals("remove") )
					{
						removeNode();
					}
					else if ( command.equals("rename") )
					{
						renameNode();
					}
				}
		   	};

			newGroup.addActionListener( popupListener );
			addFile.addActionListener( popupListener );
			newFolder.addActionListener( popupListener );
			remove.addActionListener( popupListener );
			rename.addActionListener( popupListener );


			// Folders and groups can take new folders and files, files allow only removal and
			// renaming, and any other node offers only a new group and renaming.
			if ( node instanceof FileTreeNode )
			{
				if ( ((FileTreeNode) node).isFolder() )
				{
					popup.add( newFolder );
					popup.add( addFile );
					popup.add( remove );
					popup.add( rename );
				}
				else
				{//its a file: remove and rename only
					popup.add( remove );
					popup.add( rename );
				}
			}
			else if ( node instanceof FileGroupTreeNode )
			{//create folder, add file, remove and rename
				popup.add( newFolder );
				popup.add( addFile );
				popup.add( remove );
				popup.add( rename );				
			}
	 		else
			{ //add the new group
				popup.add( newGroup );
				popup.add( rename );
			}

			popup.show( m_fileTree, mouseEvent.getX(), mouseEvent.getY() );
		}
	}

	private void addButtonPressed()
	{
		// With nothing selected, a group is created whatever the combo box shows; otherwise the
		// combo type decides, and the blank entry does nothing.
		if ( m_fileTree.getSelectionPath() == null )
		{
			createGroup(); //If there isn't anything selected in the tree, always create a group
		}
		else
		{
			switch ( getType() )
			{
				case GROUP:
				{
					createGroup();
	        
					break;
				}
				case FOLDER:
				{
					createFolder();
	        
					break;
				}
				case FILE:
				{
					addFile();
	        
					break;
				}
			}
		}			
	}

	private void removeNode()
	{
		// For a single selection, the next selection is chosen before deleting: the following row
		// if it shares the removed node's parent, otherwise the preceding row under that parent,
		// otherwise the parent itself. These fallbacks are skipped when the removed node is on row
		// 0. With rows G1, F1, F2, G2 and F2 on row 2 removed, row 3 is G2, which is outside G1,
		// so row 1, F1, is selected.
		TreePath [] selections = m_fileTree.getSelectionPaths();
		if ( selections != null )
		{
			int rowIndex = 0;
			int nextRowIndex = 0;
			TreePath nextPath = null;
			
			if (selections.length == 1)
			{
			  rowIndex = m_fileTree.getRowForPath(selections[0]);

			  TreePath parentPath = selections[0].getParentPath();

  			  nextRowIndex = rowIndex+1;
			  nextPath = m_fileTree.getPathForRow(nextRowIndex);
			  
			  // is our next path a path we can select
			  if (((nextPath == null) || !parentPath.isDescendant(nextPath)) && (rowIndex != 0))
			  {
				  //check to see if our previous path is a path we can select
				  nextRowIndex = rowIndex-1;
				  nextPath = m_fileTree.getPathForRow(nextRowIndex);
				  if ((nextPath == null) || !parentPath.isDescendant(nextPath))
				  {
					nextPath = parentPath;						
				  }
			  }

			  if ( nextPath != null )
			  {
				m_fileTree.setSelectionPath( nextPath );
			  }
			}

			// Every selected file, folder or group node is deleted and other node types are
			// skipped; the page is marked modified in either case.
			for ( int i = 0; i < selections.length; i++ )
			{
				Object obj = selections[i].getLastPathComponent();

				if ( ( obj instanceof FileTreeNode ) || ( obj instanceof FileGroupTreeNode ) )
				{
					m_fileTree.deleteNode( (SMTreeNode) obj );
				}
			}			
			setModified();	
		}
	}
	

	/**
	 * Starts in-place editing of the single selected row; editingStopped stores the new name.
	 */
	protected void renameNode()
	{
		TreePath [] selections = m_fileTree.getSelectionPaths();
		if ( ( selections != null ) && ( selections.length == 1 ) && ( selections[0] != null ) )
		{	
			m_fileTree.startEditingAtPath( selections[0] );
		}
	}

	
	protected void addFile()
	{
		// Needs exactly one selected node, which becomes the parent of everything picked in the
		// chooser.
		TreePath [] selections = m_fileTree.getSelectionPaths();
		if ( ( selections != null ) && ( selections.length == 1 ) && ( selections[0] != null ) )
		{	
            /**
             * Create the dialog.
             */
			NFileChooser fileChooser = new NFileChooser("\\");
            // Both options are passed to addSubFolders: recursion is on by default, and excluding
            // the folder places a chosen folder's contents directly under the selected node.
            JCheckBox recurseDirs = new JCheckBox( Res.getString( "RECURSE_DIRS" ), true );
			Loc.setText( recurseDirs, Res.getString( "RECURSE_DIRS" ) );
            JCheckBox excludeFolder = new JCheckBox( Res.getString("EXCLUDE_FOLDER") );
            Loc.setText( excludeFolder, Res.getString("EXCLUDE_FOLDER") );

            /**
             * Set up the file chooser to be used when supplying information about a
             * file copy action.
             */
            fileChooser.setMultiSelectionEnabled( true );
            fileChooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
            fileChooser.add( recurseDirs );
            fileChooser.add( excludeFolder );
          
		if ( fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION )
			{
                File[] sourceFile = fileChooser.getSelectedFiles();
                SMTreeNode node = (SMTreeNode) selections[0].getLastPathComponent();

//////////////////////////////START WAIT ///////////////////////////////////////////////////////////////////

                NActivityBox waitBox = new NActivityBox(
                                           m_propertyBook.getComponent(),
                                           Res.getString("ADDING_FILES"));

                 // The previous cursor is saved so it can be restored after the wait cursor and
                 // the activity box are removed.
                 Cursor cr = getCursor();
                 // Set the new cursor
                 setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                  // Show the activity box
 	            waitBox.showImmediately();

//////////////////////////////START ADD FILES AND FOLDERS///////////////////////////////////////////////////////////////////

                for (int i = 0; i < sourceFile.length; i++)
                {
                      // Each chosen file or folder is added by its absolute path, in turn, under
                      // the same parent.
                      addSubFolders( sourceFile[i].getAbsolutePath(), node, recurseDirs.isSelected(), excludeFolder.isSelected() );
                }

//////////////////////////////STOP ADD FILES AND FOLDERS///////////////////////////////////////////////////////////////////
                // Update the tree
                m_fileTree.expandPath( m_fileTree.getPath( node ) );

                waitBox.setVisible( false );   //Erase display
                waitBox.dispose();             //Destruct the NBox

                setCursor( cr );
                // Move focus back to the property book
                m_propertyBook.getComponent().requestFocus();
/////////////////////////////////STOP WAIT /////////////////////////////////////////////////////////////////

				setModified();
			}
		}
	}

	protected void addSubFolders( String sourceFile, SMTreeNode parentNode, boolean recurseDirs, boolean excludeFolder )
	{
		// A path that is a file becomes a leaf node holding its name and full path; a path that is
		// neither a file nor a directory adds nothing.
		File subFile = new File( sourceFile );
        if ( subFile.isFile() ) // if file
        {
            FileTreeNode fileNode;
            // item is a file
            String fileName = subFile.getName();
			String filePath = subFile.getPath();

			fileNode = new FileTreeNode( fileName, filePath, "", 1, 0 );
			m_fileTree.addNode( parentNode, fileNode );
        }
        else if ( subFile.isDirectory() ) // if folder
        {
			// With excludeFolder set, the folder itself gets no node and its contents go directly
			// under parentNode; recursive calls pass false, so only the top chosen folder is
			// skipped.
			SMTreeNode folderNode = null;
			// If exclude folder was set then don't create this folder
			if ( excludeFolder )
			{
				folderNode = parentNode;
			}
			else
			{
            	folderNode = new FileTreeNode( subFile.getName(), 1, 0 );
	            m_fileTree.addNode( parentNode, folderNode );
			}
			
            // Without recursion a folder is added empty, or not at all when excluded. For example,
            // a chosen folder a holding b.txt and subfolder d, with both options on, puts b.txt
            // and a folder node d under the selected node, then d's contents under d.
            if ( recurseDirs )
            {
				// list returns null when the folder cannot be read, and then no children are
				// added; child paths are formed by joining with a backslash.
				String [] sourceFiles = subFile.list();
				if ( sourceFiles != null )
				{
					for ( int i = 0; i < sourceFiles.length; i++ )
					{
						File file = new File( sourceFiles[i] );
       	         		addSubFolders( sourceFile + "\\" + file.getPath(), folderNode, recurseDirs, false );
					}
				}	
            }
        }		
	}
		
	protected void createFolder()
	{
		// The new folder gets a default name and editing starts on it immediately, so the name the
		// user types reaches the node through editingStopped.
		TreePath [] selections = m_fileTree.getSelectionPaths();
		if ( ( selections != null ) && ( selections.length == 1 ) && ( selections[0] != null ) )
		{
			SMTreeNode	parentNode = (SMTreeNode) selections[0].getLastPathComponent();
			FileTreeNode	node = new FileTreeNode( Res.getString("FOLDER"), 1, 0 );

			m_fileTree.addNode( parentNode, node );

			// Editing starts and the page counts as modified only when the new node actually
			// became a child of the selection.
			if ( parentNode.isNodeChild(node) )
			{
				m_fileTree.requestFocus();

				m_fileTree.startEditingAtPath( m_fileTree.getPath( node ) );

				// Move focus back to the property book
				fixFocus();

				setModified();
			}
		}	
	}
	 
	protected void createGroup()
	{
		// The dialog asks for a group name and a target path; on OK, a group is added under the
		// root with flags 0 and a retry count of 1, following the argument order used in
		// addFileGroup.
		InputDialog dlg = new InputDialog(this, Res.getString("ADD_GROUP"),
				Res.getString("GROUP_NAME"),
				Res.getString("GROUP_PATH"),
				"", "", true);

		if ( dlg.doModal() == true )
		{
			String name = new String( dlg.getPrimary() );
			String path = new String( dlg.getSecondary() );
			FileGroupTreeNode node = new FileGroupTreeNode( name, path, 0, 1 );

			m_fileTree.addNode( m_rootNode, node );

			m_fileTree.setSelectionPath( m_fileTree.getPath(node) );
			m_fileTree.expandPath( new TreePath(m_rootNode) );

			setModified();
		}
				
		//Call this even if the dialog is cancelled....
		fixFocus();

	}

	/**
	 * Places one file record under its group, which is found by the group name in the entry; the
	 * node argument is not used. The group's target path is stripped from the entry's target path,
	 * and the rest is split on backslashes, reusing existing nodes and creating missing ones. For
	 * example, group target C:\dest with entry target C:\dest\sub\f.txt leaves \sub\f.txt with
	 * tokens sub and f.txt: sub becomes a folder node unless it already exists, and f.txt becomes
	 * a file node holding the source file, flags and attributes.
	 */
	protected SMTreeNode addFileTreeNode( FileExEntry entry, FileGroupTreeNode node )
	{
		SMTreeNode file = null;
		SMTreeNode parentNode = null;
		SMTreeNode child = null;


		//find group node
		FileGroupTreeNode groupNode = (FileGroupTreeNode) m_rootNode.findChild( entry.m_FileGroup );

		// A record whose group is not in the tree, or whose target path does not start with the
		// group's path, adds nothing and returns null.
		if ( groupNode != null )
		{
			parentNode = groupNode;

			//strip off dest path
			String targetPath = stripBeginningString( groupNode.getTargetPath(), entry.m_TargetPath );

    		if ( targetPath != null )
	        {
				StringTokenizer tokenParser = new StringTokenizer( targetPath, "\\" );

    
				while ( tokenParser.hasMoreElements() )
		    	{
					String token = (String) tokenParser.nextElement();


					//make sure the child doesn't already exist
					child = parentNode.findChild(token);

					if ( child != null )
					{
						parentNode = child;
				 	}
				 	else
				 	{
				  		// For sub type 4 records, every missing level is created with the
				  		// folder-style constructor, carrying the entry's flags and attributes.
				  		if ( entry.m_iSubType == 4 )
				  		{
							file = new FileTreeNode( token, entry.m_Flags, entry.m_Attributes );
				  		}
				  		else
				  		{
				    		// Intermediate levels become plain folder nodes; only the last token
				    		// carries the source file.
				    		if ( tokenParser.hasMoreElements() )
				    		{
					         	file = new FileTreeNode( token, 1, 0 );
				        	}
				        	else
				        	{
					        	file = new FileTreeNode( token, entry.m_SourceFile, "", entry.m_Flags, entry.m_Attributes );
				        	}
				  		}

            			// add the child
                        m_fileTree.addNode( parentNode, file );

	        			// Remember the parent so that more children can be added.
		          		parentNode = file; 
				  	}
        		}
			}
		}
		// Returns the last node created, or null when every level already existed.
		return file;
	}

	/**
	 * Returns the part of targetPath after groupPath when targetPath begins with it, otherwise
	 * null; for example, groupPath C:\dest and targetPath C:\dest\x give \x.
	 */
	protected String stripBeginningString( String groupPath, String targetPath )
	{
		if ( targetPath.startsWith( groupPath, 0 ) )
		{
			return targetPath.substring(groupPath.length());
		}
		else
		{
			return null;
		}
	}

	protected int getType()
	{
		// Maps the combo box index to an item type; index 0, the blank entry, and any other index
		// give EMPTY.
		int index = m_combobox.getSelectedIndex();
		int type;

		switch ( index )
		{
			case 1:
				type = GROUP;
				break;
			case 2:
				type = FOLDER;
				break;
			case 3:
				type = FILE;
				break;
			case 0:

			default:
				type = EMPTY;
		}
		return type;
	}

	/**
	 * Group names are unique under the root: a record naming an existing group returns that group,
	 * and the record's own target path, flags and retry count are not applied.
	 */
	protected FileGroupTreeNode addFileGroup( FileGroupEntry entry )
	{
		FileGroupTreeNode groupNode = null;
       
    	//If a root node doesn't exist with the name, add group node.
    	if (m_rootNode.findChild(entry.m_Name) == null) // the entry does not exist
    	{
        	groupNode = new FileGroupTreeNode( entry.m_Name, entry.m_TargetPath, entry.m_Flags, entry.m_RetryCount );
        	m_fileTree.addNode( m_rootNode, groupNode ); // add group entry
    	}
		else
		{
			groupNode = (FileGroupTreeNode) m_rootNode.findChild(entry.m_Name);
		}
		return groupNode;
	}
				
	/**
	 * Needs setActive(true) first so the tree exists. After the stream header is checked, records
	 * are read one after another: type 1005 records are read as group entries and added under the
	 * root, type 1004 records are read as file entries and placed by addFileTreeNode, and other
	 * types fall through the switch. A file record whose group has not been read yet adds nothing,
	 * so groups must come before their files in the stream.
	 */
	public void readData(DataInputStream dataStream)
	{

//////////////////////////////START WAIT /////////////////////////////////////////////////////////////////

		Cursor cr = getCursor();
        // Set the new cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

        Entry entry = new Entry();

        try
        {
        	Entry.VerifyStream(dataStream);

			NActivityBox waitBox = new NActivityBox(
                                       m_propertyBook.getComponent(),
                                       Res.getString("READING_FILE_GROUPS"));
			// Show the activity box
			waitBox.showImmediately();

			try
			{
   	 		FileGroupTreeNode groupNode = null;
				

				// Read entries until the end of the stream
				for (;;)
				{
        	    	// The loop has no exit condition and ends only when reading throws; an
        	    	// EOFException marks the normal end of the records and is not printed.
        	    	entry.Read(dataStream);
					switch(entry.GetType())
					{
						case 1004:
						{
							FileExEntry fileEntry = new FileExEntry(entry);
							fileEntry.Read(dataStream);
							addFileTreeNode( fileEntry, groupNode );

							break;
						}
						case 1005:
						{
							FileGroupEntry fileGroupEntry = new FileGroupEntry(entry);
							fileGroupEntry.Read(dataStream);
							groupNode = addFileGroup( fileGroupEntry );

							break;
						}
					}
				}
			}
			catch(IOException e)
			{
				if (!(e instanceof EOFException))
				{
					e.printStackTrace();
				}
		
	           	// Erase display
				waitBox.setVisible( false );
           		// Hide and release the window
			   	waitBox.dispose();

//////////////////////////////STOP WAIT ////////////////////////////////////////////////////////////////////
			}
		}
        catch(IOException ioe)
		{
			// If the stream fails verification, nothing is read, but the root is still expanded
			// and the cursor restored below.
			ioe.printStackTrace();
			System.out.println("Exception verifying stream in readData " + ioe);			
		}
		
		// Selecting row 0 fires the selection listener, which shows that row's details and sets
		// the buttons.
		m_fileTree.expandPath( new TreePath(m_rootNode) );
		m_fileTree.setSelectionRow(0);

           // Restore the cursor
		setCursor( cr );
	}

	public void saveData(DataOutputStream dataStream)
	{
		try
		{
			// readData's VerifyStream checks the stamp written here, and the root node then writes
			// the whole tree; an IOException is printed and not passed to the caller.
			Entry.StampStream(dataStream);
			m_rootNode.write(dataStream);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Cursor changes go to the property book component rather than to this panel, and null is
	 * ignored; readData and addFile restore the value from getCursor, which is this panel's own
	 * cursor.
	 */
	public void setCursor( Cursor cr )
	{
		if ( cr != null )
		{
			m_propertyBook.getComponent().setCursor(cr);
		}
	}

	public void setModified()
	{
		// Edits are reported to the property book for the owning snapin only when the panel was
		// created with allowModification true; otherwise the tree still changes but is not
		// flagged.
		if ( m_allowModification )
		{
			m_propertyBook.setModified(true, m_parent);
		}
	}

	/**
	 * Returns keyboard focus to the property book component; it is called after the group dialog
	 * closes and after in-place editing of a new folder starts.
	 */
	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}


	//Action listeners.
	public void actionPerformed( ActionEvent actionEvent )
	{
		// Buttons and the combo box share this handler and are told apart by event source.
		Object obj = actionEvent.getSource();

		if ( obj == m_upBtn )
		{
			moveItem( UP );
		}
		else if ( obj == m_downBtn )
		{
			moveItem( DOWN );
		}
		else if ( obj == m_addBtn )
		{
			addButtonPressed();
		}
		else if ( obj == m_removeBtn )
		{
			removeNode();
		}
		else if ( obj == m_renameBtn )
		{
			renameNode();
		}
		else if ( obj == m_combobox )
		{
			// A combo box change updates only the add flag; every other flag keeps the value set
			// at the last selection change.
			if (getType() != 0)
			{ // enable the add button
				m_addEnabled = true;
			}
			else
			{
				m_addEnabled = false;
			}
			
			validateControls();

		}

	}

	/**
	 * Applies the current enabled flags to the controls
	 */
	private void validateControls()
	{
		 m_upBtn.setEnabled( m_upEnabled );
		 m_downBtn.setEnabled( m_downEnabled );
		 m_addBtn.setEnabled( m_addEnabled );
		 m_renameBtn.setEnabled( m_renameEnabled );	
		 m_removeBtn.setEnabled( m_removeEnabled );
		 m_combobox.setEnabled( m_comboboxEnabled );	
	}

	
	//Mouse Listeners
	public void mouseClicked( MouseEvent mouseEvent )
	{
		// Right-button clicks open the context menu; the menu opens on click rather than on press
		// or release, whose handlers are empty.
		if (( mouseEvent.getModifiers() & MouseEvent.BUTTON3_MASK ) != 0 )
		{
			popupTriggerPressed( mouseEvent );
		}
	}

	public void mouseEntered( MouseEvent mouseEvent )
	{
	}
	
	public void mouseExited( MouseEvent mouseEvent )
	{
	}

	public void mousePressed( MouseEvent mouseEvent )
	{
	}

	public void mouseReleased( MouseEvent mouseEvent )
	{
	}

}
