package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.application.zenworks.services.cmf.Entry;

import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 *	Editable list of entries shown as a tree with a hidden root
 */

public class NEditList extends SMJTree {

	/**
	 * Holds only one listener; a second add replaces the first.
	 */
	private ListSelectionListener m_listListener;
	private CellEditorListener m_editListener;
	private boolean m_isValueAdjusting;

	/*************************************************************************
 	*	Constructs the list
 	*************************************************************************/

	public NEditList( Vector listData ) {
		// The root has an empty name and is hidden, so its children show as flat list rows.
		super( new SMTreeNode( "" ));
		setRootVisible( false );
		setListData( listData );

		//add listeners on construction

		addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged( TreeSelectionEvent e ) {
				int[] rows = getSelectionRows();

				if ( m_listListener != null ) {
					// Both bounds start at 0, so no selection reports the range 0..0.
					int min = 0;
					int max = 0;

					if ( rows != null ) {
						// get max and min
						min = ( rows.length > 0 ) ? rows[0] : 0;
						for( int i = 0; i < rows.length; i++ ) {
							min = Math.min( min, rows[i] );
							max = Math.max( max, rows[i] );
						}
					}
					// The event source is this anonymous listener, not the tree. The adjusting
					// flag is whatever setValueIsAdjusting last set.
					ListSelectionEvent enew = new ListSelectionEvent( this, min, max, m_isValueAdjusting );
					m_listListener.valueChanged( enew );
				}
			}
		});

		// Attached to the editor only through addCellEditorListener while the tree is editable.
		m_editListener = new CellEditorListener() {
			public void editingCanceled( ChangeEvent e ) {
				// don't do anything
			}

			public void editingStopped( ChangeEvent e ) {
				// get the node
				TreePath path = getEditingPath();
				Object value = null;

				if ( path != null ) {
					Object object = path.getLastPathComponent();
					if ( object instanceof NEditListTreeNode ) {
						SMTreeNode node = (NEditListTreeNode)object;
						String newName = getCellEditor().getCellEditorValue().toString();
						// An empty edit keeps the old name and sends no change.
						if ( !newName.equals( "" ) ) {
							node.setName( newName );
							changedNode( node );
						}
					}
				}
			}
		};
	}

	/**
	 *	Sets the list selection listener (single only; not multiple)
	 */

	public void addListSelectionListener( ListSelectionListener listener ) {
		m_listListener = listener;
	}

	/**
	 *	Adds the cell editor listeners if the list is editable, otherwise removes them
	 */

	public void addCellEditorListener( CellEditorListener editListener ) {
		// Without a cell editor nothing is added or removed. The caller's listener is added or
		// removed together with the rename listener, depending on editable at call time.
		CellEditor editor = getCellEditor();
		if ( editor != null ) {
			if ( editable ) {
				editor.addCellEditorListener( m_editListener );
				editor.addCellEditorListener( editListener );
			} else {
				editor.removeCellEditorListener( m_editListener );
				editor.removeCellEditorListener( editListener );
			}
		}
	}

	/**
	 *	Sets the list data
	 */

	public void setListData( Vector listData ) {
		// listData must hold Entry objects; nodes are matched to entries by identity (==), not
		// equals().
		SMTreeNode rootNode = (SMTreeNode)m_treeModel.getRoot();

		if ( rootNode != null ) {
			int numData = listData.size();
			int numChildren = rootNode.getChildCount();

			// Growing assumes the existing nodes already match the first entries and only appends
			// the tail. For example, 3 children and 5 entries inserts entries 3 and 4 at rows 3
			// and 4.
			if ( numData > numChildren) {
				for ( int i = numChildren; i < numData; i++ ) {
					insertNodeAt( rootNode, new NEditListTreeNode( (Entry)listData.elementAt(i)), i );
				}
			} else {
				// In this branch numData <= numChildren, so this only runs when the counts are
				// equal.
				if ( numData >= numChildren ) {
					// may be the same, but one was removed, so check
					// for that occurrence
					for ( int i = 0; i < numData; i++ ) {
						NEditListTreeNode node = (NEditListTreeNode)rootNode.getChildAt( i );
						if ( listData.elementAt(i) != node.m_entry ) {
							// move the first mismatched node down one place
							deleteNode( node );
							// Re-inserting at i + 1 after the delete at i moves the node past its
							// next sibling. Only the first mismatch is handled.
							insertNodeAt( rootNode, node, i + 1 );
							break;
						}
					}
				} else {
					// the list was shortened, so go through and
					// remove the nodes that no longer match
					int j = 0;
					// Keeps nodes that match by identity and deletes the rest until the counts
					// agree. For example, children A,B,C with data A,C keeps A and deletes B. Once
					// j reaches numData, every remaining node is deleted.
					while ( numData < numChildren ) {
						NEditListTreeNode node = (NEditListTreeNode)rootNode.getChildAt( j );
						if ( (numData > j) && (listData.elementAt(j) == node.m_entry ) ) {
							j++;
						} else {
							deleteNode( node );
							numChildren--;
						}
					}
				}
			}
			// open tree
			expandPath( new TreePath( rootNode ) );
		}
	}

	/**
 	*	Gets value being edited
 	*/

 	public Object getEditingValue() {
 		// Returns null when nothing is being edited or the edited node is not an
 		// NEditListTreeNode.
 		TreePath path = getEditingPath();
 		Entry nEntry = null;

 		if ( path != null ) {
 			Object object = path.getLastPathComponent();
 			if ( object instanceof NEditListTreeNode ) {
 				nEntry = ((NEditListTreeNode)object).m_entry;
 			}
 		}
 		return nEntry;
 	}

	/**
 	*	Gets selected value
 	*/

 	public Object getSelectedValue() {
 		TreePath path = getSelectionPath();
 		Entry nEntry = null;
 		if ( path != null ) {
 			// Assumes every selectable node is an NEditListTreeNode; any other node throws
 			// ClassCastException.
 			nEntry = ((NEditListTreeNode)path.getLastPathComponent()).m_entry;
 		}
 		return nEntry; 
 	}

 	/**
 	*	Gets an array of values from selection
 	*/

 	public Object[] getSelectedValues() {
 		// get selected paths
 		TreePath[] paths = getSelectionPaths();
 		// Never null; no selection gives an empty array.
 		Object[] objs = new Object[0];
 		
 		if ( paths != null ) {
 			objs = new Object[paths.length];

 			for ( int i = 0; i < paths.length; i++ ) {
 				objs[i] = ((NEditListTreeNode)paths[i].getLastPathComponent()).m_entry;
 			}
 		}
 		return objs;
 	}

 	/**
 	*	Gets index of first selected item
 	*/

	public int getSelectedIndex() {
 		// Returns -1 when nothing is selected.
 		int index = -1;

 		int[] indices = getSelectionRows();
 		if ( indices != null ) {
 			index = indices[0];
 		}
 		return index;
 	}

 	/**
 	*	Gets all indices
 	*/

 	public int[] getSelectedIndices() {
 		// Returns null when nothing is selected, unlike getSelectedValues.
 		return getSelectionRows();
 	}

 	/**
 	*	Sets the index to the specified row
 	*/

 	public void setSelectedIndex( int index ) {
 		setSelectionRow( index );
 	}

 	/**
 	*	Sets the value adjusting member to the specified value
 	*/

 	public void setValueIsAdjusting( boolean adjust ) {
 		m_isValueAdjusting = adjust;
 	}

 	/**
 	*	Starts editing the cell at the specified location
 	*/

 	public void startEditingAtIndex( int index ) {
 		startEditingAtPath( getPathForRow( index ));
 	}
}
