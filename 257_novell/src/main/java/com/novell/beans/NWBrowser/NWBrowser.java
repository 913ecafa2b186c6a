/*
 * A Swing panel that shows a tree of NWBrowserNode objects in a scroll pane, with each tree node
 * an NWBrowserSimpleNode whose user object is the matching NWBrowserNode. The JTree and its model
 * are only built by setRootNode, so most methods check rootNode first and otherwise print a
 * message and return an empty result. Events from the JTree and the model are converted back to
 * NWBrowserNode objects and passed to every registered NWBrowserChangeListener, using a copy of
 * the listener list. Display properties are kept in fields until a tree exists and are then pushed
 * to it, and serialization saves only a version, the size and these properties.
 */
package com.novell.beans.NWBrowser;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The NWBrowser bean. NWBrowser is a lightweight container component (extends JPanel)
 * used to display a hierarchy of NWBrowserNodes.
 * 
 * Properties and methods provide the ability to add/remove/select/expand/collapse nodes.
 */

public class NWBrowser extends JPanel implements TreeModelListener, TreeSelectionListener, TreeExpansionListener, Serializable, NWBrowserSelectionMode {

	/**
	 * Null until setRootNode gets a non-null node; most methods treat null as meaning that tree
	 * and treeModel have not been built.
	 */
	protected transient NWBrowserNode rootNode;
	protected transient JTree tree;					// display tree
	protected transient DefaultTreeModel treeModel;	// defines data and makes sure views are notified when data changes
	protected transient JScrollPane scrollPane;		// used to display tree

	/**
	 * These four fields hold the display preferences before a tree exists; setRootNode applies
	 * them to each newly built tree.
	 */
	protected boolean rootHandlesVisible = false;
	protected boolean rootNodeVisible = true;
	protected boolean nodesEditable = false;
	/**
	 * The values 1, 2 and 4 match the JTree TreeSelectionModel constants for single, contiguous
	 * and discontiguous selection.
	 */
	protected int selectionMode = 1; // tree selection model mode

	/**
	 * Created on the first addNWBrowserChangeListener call, so null means no listeners. It is
	 * transient, so it is lost on serialization.
	 */
	private transient Vector listeners;	// these are NWBrowserChangeListeners

	/**
	* Construct NWBrowser with no root node and default properties.
	*/
	public NWBrowser()
	{
		// Passes true so the panel is double-buffered.
		super(true);

		initialize();
	}

	/**
	 * Method to construct the NWBrowser.
	 *
	 */
	protected void initialize()
	{
	    try
	    {
	    	// UIManager is global, so this changes the look and feel for the whole application,
	    	// and it runs again on every deserialization. A failure is only logged, and the panel
	    	// is still built.
	    	UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	    }
	    catch (Exception exc)
	    {
	    	System.err.println("Error loading Look & Feel: " + exc);
	    }

		// The scroll pane is the panel's only child; setRootNode later puts the tree into its
		// viewport.
		scrollPane = new JScrollPane();
		scrollPane.setPreferredSize( new Dimension( 300, 300 ) );

		setLayout( new BorderLayout() );
		add( BorderLayout.CENTER, scrollPane );
	}

	/**
	 * Only the single path from getPath is reported, and only when it was added to the selection.
	 * Deselection sends nothing. The casts assume every tree node is an NWBrowserSimpleNode that
	 * wraps an NWBrowserNode.
	 */
	public void valueChanged(TreeSelectionEvent evt)
	{
		TreePath[] changedNodes = evt.getPaths();

		TreePath p = evt.getPath();
		boolean nodeSelected = evt.isAddedPath();

		TreePath oldTreePath = evt.getOldLeadSelectionPath();
		TreePath newTreePath = evt.getNewLeadSelectionPath();

		if ( nodeSelected )
			nodeSelected( (NWBrowserNode)((NWBrowserSimpleNode)p.getLastPathComponent()).getUserObject() );
	}

	public void treeExpanded(TreeExpansionEvent evt)
	{
		// Reports every expansion, whether it came from the user or from expandNode.
		nodeExpanded( (NWBrowserNode)((NWBrowserSimpleNode)evt.getPath().getLastPathComponent()).getUserObject() );
	}

	public void treeCollapsed(TreeExpansionEvent evt)
	{
		nodeCollapsed( (NWBrowserNode)((NWBrowserSimpleNode)evt.getPath().getLastPathComponent()).getUserObject() );
	}
		
	public void treeNodesChanged(TreeModelEvent evt)
	{
		TreePath p = evt.getTreePath();
		Object[] path = evt.getPath();
		
		int[] childIndices = evt.getChildIndices();

		Object[] children = evt.getChildren();
	}

	/**
	 * Called by the model after insertNodeInto, so nodes added through addNodeBefore, addNodeAfter
	 * or appendNode end up here. All the inserted children go into one event, in the same order as
	 * in the model event.
	 */
	public void treeNodesInserted(TreeModelEvent evt)
	{
		TreePath p = evt.getTreePath();
		Object[] path = evt.getPath();
		
		int[] childIndices = evt.getChildIndices();

		Object[] childNodes = evt.getChildren();

		NWBrowserNode[] browserNodes = new NWBrowserNode[ childNodes.length ];

		for ( int i = 0; i < childNodes.length; i++ )
		{
			NWBrowserSimpleNode sn = (NWBrowserSimpleNode)childNodes[ i ];
			browserNodes[ i ] = (NWBrowserNode)sn.getUserObject();
		}

		// The unwrapping above runs even when no one is listening; with no listeners the method
		// just returns.
		if ( listeners == null || listeners.size() <= 0 )
		{
			return;
		}

		NWBrowserChangeEvent changeEvt = new NWBrowserChangeEvent( this, browserNodes );
		Vector listenerObjects;

		synchronized(this)
		{
			// The copy is made under the lock, and dispatch uses the copy. A listener that adds or
			// removes listeners while it is being called does not change the list being walked.
			listenerObjects = (Vector)listeners.clone();
		}

		for ( int i = 0; i < listenerObjects.size(); i++ )
		{
			NWBrowserChangeListener l = (NWBrowserChangeListener)listenerObjects.elementAt(i);
			l.nodesAdded( changeEvt );
		}
	}

	/**
	 * Called by the model after removeNodeFromParent. Only the directly removed nodes are in the
	 * event, not their descendants.
	 */
	public void treeNodesRemoved(TreeModelEvent evt)
	{
		TreePath p = evt.getTreePath();
		Object[] path = evt.getPath();
		
		int[] childIndices = evt.getChildIndices();

		Object[] childNodes = evt.getChildren();

		NWBrowserNode[] browserNodes = new NWBrowserNode[ childNodes.length ];

		for ( int i = 0; i < childNodes.length; i++ )
		{
			NWBrowserSimpleNode sn = (NWBrowserSimpleNode)childNodes[ i ];
			browserNodes[ i ] = (NWBrowserNode)sn.getUserObject();
		}

		if ( listeners == null || listeners.size() <= 0 )
		{
			return;
		}

		NWBrowserChangeEvent changeEvt = new NWBrowserChangeEvent( this, browserNodes );
		Vector listenerObjects;

		synchronized(this)
		{
			listenerObjects = (Vector)listeners.clone();
		}
		
		for ( int i = 0; i < listenerObjects.size(); i++ )
		{
			NWBrowserChangeListener l = (NWBrowserChangeListener)listenerObjects.elementAt(i);
			l.nodesRemoved( changeEvt );
		}
	}

	public void treeStructureChanged(TreeModelEvent evt)
	{
		TreePath p = evt.getTreePath();
		
		Object[] path = evt.getPath();
	}

	/**
	 * Returns the tree node wrapper, not the NWBrowserNode. JTree.getSelectionPath gives the first
	 * selected path, so in multi-select modes this is only one of the selected nodes. It returns
	 * null when nothing is selected or no root is set.
	 */
	protected Object getSelectedPathNode()
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return null;
		}

		Object userObj = null;

		TreePath selPath = tree.getSelectionPath();

		if ( selPath != null )
		{
			userObj = selPath.getLastPathComponent();
		}

		return userObj;
	}

	/**
	 * Uses the single-node event constructor, while nodeSelected wraps its node in an array of
	 * one.
	 */
	void nodeExpanded( NWBrowserNode aNode )	// package-private
	{
		if ( listeners != null && listeners.size() > 0 )
		{
			NWBrowserChangeEvent evt = new NWBrowserChangeEvent( this, aNode );
			Vector listenerObjects;
	
			synchronized(this)
			{
				listenerObjects = (Vector)listeners.clone();
			}
	
			for ( int i = 0; i < listenerObjects.size(); i++ )
			{
				NWBrowserChangeListener l = (NWBrowserChangeListener)listenerObjects.elementAt(i);
				l.nodeExpanded( evt );
			}
		}
	}

	void nodeCollapsed( NWBrowserNode aNode )	// package-private
	{
		if ( listeners != null && listeners.size() > 0 )
		{
			NWBrowserChangeEvent evt = new NWBrowserChangeEvent( this, aNode );
			Vector listenerObjects;
	
			synchronized(this)
			{
				listenerObjects = (Vector)listeners.clone();
			}
	
			for ( int i = 0; i < listenerObjects.size(); i++ )
			{
				NWBrowserChangeListener l = (NWBrowserChangeListener)listenerObjects.elementAt(i);
				l.nodeCollapsed( evt );
			}
		}
	}

	void nodeSelected( NWBrowserNode aNode )	// package-private
	{
		if ( listeners != null && listeners.size() > 0 )
		{
			NWBrowserNode nodes[] = new NWBrowserNode[ 1 ];
			nodes[ 0 ] = aNode;

			NWBrowserChangeEvent evt = new NWBrowserChangeEvent( this, nodes );
			Vector listenerObjects;
	
			synchronized(this)
			{
				listenerObjects = (Vector)listeners.clone();
			}
	
			for ( int i = 0; i < listenerObjects.size(); i++ )
			{
				NWBrowserChangeListener l = (NWBrowserChangeListener)listenerObjects.elementAt(i);
				l.nodesSelected( evt );
			}
		}
	}

	/**
	 * Before a root is set the renderer is ignored. setRootNode always installs a fresh
	 * NWSimpleRenderer, so a custom renderer has to be set again after each setRootNode.
	 */
	void setNodeRenderer( NWSimpleRenderer aRenderer )	// package-private
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		tree.setCellRenderer( aRenderer );
	}

	/**
	 * Gets the node's wrapper through getTreeObject. DefaultMutableTreeNode.getPath returns the
	 * chain from the root down to that wrapper, ready for a TreePath. The method returns null if
	 * the node has no wrapper, and it does not check rootNode.
	 */
	Object[] getNodePathComponents( NWBrowserNode aNode )	// package-private
	{
		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)aNode.getTreeObject();

		if ( sn == null )
		{
			System.out.println( "treeObject == null" );
			return null;
		}

		Object[] pathComponents = ((DefaultMutableTreeNode)sn).getPath();
			
		return pathComponents;
	}

	/**
	 * Add the NWBrowserChangeListener
	 * 
	 */
	public void addNWBrowserChangeListener( NWBrowserChangeListener l ) 
	{ 
	    if ( listeners == null )
		{
		    listeners = new Vector();
		}
		
		// indexOf compares using equals, so registering an equal listener a second time has no
		// effect.
		if ( listeners.indexOf( l ) >= 0 )
		{
		    return;
		}
		
		listeners.addElement( l ); 
    }

	/**
	 * Remove the NWBrowserChangeListener
	 * 
	 */
    public void removeNWBrowserChangeListener( NWBrowserChangeListener l ) 
	{ 
	    if (listeners == null) 
		{
			return; 
	    }
	    
	    // Removing a listener that was never registered does nothing.
	    listeners.removeElement(l);
    }

	/**
	 * aNode must be a tree node (the wrapper), not an NWBrowserNode. The root has no parent, so it
	 * gives null.
	 */
	public NWBrowserNode getParentNode( Object aNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return null;
		}

		NWBrowserNode n = null;

		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)((DefaultMutableTreeNode)aNode).getParent();
			
		if ( sn != null )
		{
			n = (NWBrowserNode)sn.getUserObject();
		}

		return n;
	}
			
	public NWBrowserNode getChildNode( Object parent, int index )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return null;
		}

		NWBrowserNode n = null;

		// parent must be a tree node. The child is found through the model, and the wrapper's user
		// object is returned.
		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)treeModel.getChild( parent, index );
			
		if ( sn != null )
		{
			n = (NWBrowserNode)sn.getUserObject();
		}

		return n;
	}

	/**
	 * Matches the child's display string case-insensitively, and the first match wins; for example
	 * "users" finds "USERS". It has no root check of its own: before a root exists getChildren
	 * returns an empty enumeration, so the result is null.
	 */
	public NWBrowserNode getChildNode( Object parent, String nodeName )
	{
		NWBrowserNode n = null;

		Enumeration childEnum = getChildren( parent );
		NWBrowserSimpleNode sn;
		
		while ( childEnum.hasMoreElements() )
		{
			sn = (NWBrowserSimpleNode)childEnum.nextElement();
				
			if ( sn != null && sn.getDisplayString().equalsIgnoreCase( nodeName ) )
			{
				n = (NWBrowserNode)sn.getUserObject();
				break;
			}
		}

		return n;
	}

	public int getChildrenCount( Object parent )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return 0;
		}

		return treeModel.getChildCount( parent );
	}
	
	/**
	 * Asks the node for its children directly rather than going through treeModel, and returns an
	 * empty enumeration before a root is set.
	 */
	public Enumeration getChildren( Object parent )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			Vector v = new Vector();
			return v.elements();
		}

		return ((DefaultMutableTreeNode)parent).children();
	}

    public boolean isNodeRoot( Object aNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return false;
		}

		return ((DefaultMutableTreeNode)aNode).isRoot();
	}

    public boolean isNodeLeaf( Object aNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return false;
		}

		return treeModel.isLeaf( aNode );
	}

	/**
	 * Inserts a sibling of the first selected node through the model, so the insertion event
	 * reaches nodesAdded. It does nothing when nothing is selected.
	 */
	public void addNodeBefore( NWBrowserNode aNewNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		DefaultMutableTreeNode lastItem = (DefaultMutableTreeNode)getSelectedPathNode();
			
		if ( lastItem != null )
		{
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)lastItem.getParent();
			if ( parent == null )
			{
				return;
			}
			// The new node takes the selected node's index, pushing the selected one down by one.
			// A selected root has no parent, so nothing is added before it.
			int newIndex = parent.getIndex( lastItem );

			treeModel.insertNodeInto( new NWBrowserSimpleNode( this, aNewNode ), parent, newIndex );
		}
	}

	public void addNodeAfter( NWBrowserNode aNewNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		DefaultMutableTreeNode lastItem = (DefaultMutableTreeNode)getSelectedPathNode();
			
		if ( lastItem != null )
		{
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)lastItem.getParent();
			if ( parent == null )
			{
				return;
			}
			// Example: if the selected node is at index 2, the new node goes to index 3. If the
			// selected node is the last of 5 children (index 4), index 5 appends it at the end.
			int newIndex = parent.getIndex( lastItem ) + 1;

			treeModel.insertNodeInto( new NWBrowserSimpleNode( this, aNewNode ), parent, newIndex );
		}
	}

	/**
	 * Makes the new node the last child of the selected node, so the selected node can be a leaf
	 * or the root. Example: a parent with 3 children gets the new node at index 3.
	 */
	public void appendNode( NWBrowserNode aNewNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		// insert new node under the selected node

		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)getSelectedPathNode();

		if ( parent == null )
		{
			System.out.println( "Parent node is null." );
			return;
		}

		treeModel.insertNodeInto( new NWBrowserSimpleNode( this, aNewNode ), parent, treeModel.getChildCount( parent ) );
	}

	// update children of selected node
	public void refreshNode()
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)getSelectedPathNode();
		
		if ( sn != null )
		{
			sn.invalidateChildList();

			treeModel.reload( sn );
		}
	}

	// update children of aNode
	public void refreshNode( NWBrowserNode aNode )
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)aNode.getTreeObject();
		
		if ( sn != null )
		{
			sn.invalidateChildList();

			treeModel.reload( sn );
		}
	}

	public void removeNode()
	{
		if ( rootNode == null )
		{
			System.out.println( "rootNode has not been set." );
			return;
		}

		DefaultMutableTreeNode lastItem = (DefaultMutableTreeNode)getSelectedPathNode();
			
		// Removing the root is refused, so the model always keeps a root.
		if ( lastItem == null || ( lastItem == (DefaultMutableTreeNode)treeModel.getRoot() ) )
		{	
		    return;
		}
		    
		treeModel.removeNodeFromParent( lastItem );
	}

	/**
	 * Has no rootNode check; a node without a wrapper makes getNodePathComponents return null and
	 * nothing happens. clearSelection fires a removal event that valueChanged ignores, then
	 * setSelectionPath fires the addition that reaches nodesSelected.
	 */
	public void selectNode( NWBrowserNode aNode )
	{
		Object[] pathComponents = getNodePathComponents( aNode );

		if ( pathComponents == null )
		{
			return;
		}
		
		tree.clearSelection();

		// Build a new path with our new object

		TreePath newPath = new TreePath( pathComponents );

		// Mark it as being selected

		tree.setSelectionPath( newPath );
			
		// And now make it show up on the screen

		tree.scrollPathToVisible( newPath );
	}

	/**
	 * The child is looked up by parentNode.getChild, not by the tree's display strings. Its
	 * wrapper is then added to the end of the parent's path.
	 */
	public void selectNode( NWBrowserNode parentNode, String aNodeName )
	{
		Object[] tempComponents = getNodePathComponents( parentNode );
		
		if ( tempComponents == null )
		{
			System.out.println( "parent components == null" );

			return;
		}

		// find the child node by name
		NWBrowserNode childNode = parentNode.getChild( aNodeName );
	
		if ( childNode == null )
		{
			System.out.println( "childNode == null" );

			return;
		}

		NWBrowserSimpleNode csn = (NWBrowserSimpleNode)childNode.getTreeObject();

		if ( csn == null )
		{
			System.out.println( "child treeObject == null" );

			return;
		}

		// Example: a parent path [root, A] of length 2 becomes an array of length 3, with the
		// child's wrapper at index 2.
		Object[] pathComponents = new Object[ tempComponents.length + 1 ];
		
		for ( int i = 0; i < tempComponents.length; i++ )
		{
			pathComponents[ i ] = tempComponents[ i ];
		}

		pathComponents[ tempComponents.length ] = csn;

		tree.clearSelection();

		// Build a new path with our new object

		TreePath newPath = new TreePath( pathComponents );

		// Mark it as being selected

		tree.setSelectionPath( newPath );
			
		// And now make it show up on the screen

		tree.scrollPathToVisible( newPath );
	}

     /**
      * JTree.expandPath has no effect on a leaf. scrollPathToVisible also expands any collapsed
      * ancestors so the row can be shown.
      */
     public void expandNode( NWBrowserNode aNode )
	{
		Object[] pathComponents = getNodePathComponents( aNode );

		if ( pathComponents == null )
		{
			return;
		}
		
		TreePath newPath = new TreePath( pathComponents );
		
		tree.expandPath( newPath );
		
		tree.scrollPathToVisible( newPath );
	}

	public void expandNode( NWBrowserNode parentNode, String aNodeName )
	{
		Object[] tempComponents = getNodePathComponents( parentNode );
		
		if ( tempComponents == null )
		{
			return;
		}

		// find the child node by name
		NWBrowserNode childNode = parentNode.getChild( aNodeName );
	
		if ( childNode == null )
		{
			System.out.println( "childNode == null" );

			return;
		}

		NWBrowserSimpleNode csn = (NWBrowserSimpleNode)childNode.getTreeObject();

		if ( csn == null )
		{
			System.out.println( "child treeObject == null" );

			return;
		}

		Object[] pathComponents = new Object[ tempComponents.length + 1 ];
		
		for ( int i = 0; i < tempComponents.length; i++ )
		{
			pathComponents[ i ] = tempComponents[ i ];
		}

		pathComponents[ tempComponents.length ] = csn;

		TreePath newPath = new TreePath( pathComponents );

		tree.expandPath( newPath );
			
		tree.scrollPathToVisible( newPath );
	}

    /**
     * Collapses the node itself. The scroll that follows only opens its ancestors, so the node
     * stays collapsed.
     */
    public void collapseNode( NWBrowserNode aNode )
	{
		Object[] pathComponents = getNodePathComponents( aNode );

		if ( pathComponents == null )
		{
			return;
		}

		TreePath newPath = new TreePath( pathComponents );
		
		tree.collapsePath( newPath );
		
		tree.scrollPathToVisible( newPath );
	}

	public void collapseNode( NWBrowserNode parentNode, String aNodeName )
	{
		Object[] tempComponents = getNodePathComponents( parentNode );
		
		if ( tempComponents == null )
		{
			return;
		}

		// find the child node by name
		NWBrowserNode childNode = parentNode.getChild( aNodeName );
	
		if ( childNode == null )
		{
			System.out.println( "childNode == null" );

			return;
		}

		NWBrowserSimpleNode csn = (NWBrowserSimpleNode)childNode.getTreeObject();

		if ( csn == null )
		{
			System.out.println( "child treeObject == null" );

			return;
		}

		Object[] pathComponents = new Object[ tempComponents.length + 1 ];
		
		for ( int i = 0; i < tempComponents.length; i++ )
		{
			pathComponents[ i ] = tempComponents[ i ];
		}

		pathComponents[ tempComponents.length ] = csn;

		TreePath newPath = new TreePath( pathComponents );

		tree.collapsePath( newPath );
			
		tree.scrollPathToVisible( newPath );
	}

	/**
	 * Keeps the preferred height and sets both the preferred and the actual size. The parent's
	 * layout manager may still resize the panel afterwards.
	 */
	public void setWidth( int newWidth )
	{
		Dimension d = getPreferredSize();

		setPreferredSize( new Dimension( newWidth, d.height ) );

		setSize( new Dimension( newWidth, d.height ) );
	}

	/**
	 * Overrides Component.getWidth. Every caller gets the preferred width, not the current bounds;
	 * getHeight below does the same for height.
	 */
	public int getWidth()
	{
		Dimension d = getPreferredSize();

		return  d.width;
	}

	public void setHeight( int newHeight )
	{
		Dimension d = getPreferredSize();

		setPreferredSize( new Dimension( d.width, newHeight ) );

		setSize( new Dimension( d.width, newHeight ) );
	}

	public int getHeight()
	{
		Dimension d = getPreferredSize();

		return  d.height;
	}

	public NWBrowserNode getRootNode()
	{
		return rootNode;
	}

	/**
	 * Each call builds a new model and a new tree. Adding the tree to the viewport makes it the
	 * viewport's view in place of any earlier tree. rootNode is assigned first so that the
	 * property setters below push their stored values into the new tree.
	 */
	public void setRootNode( NWBrowserNode aRootNode )
	{
		rootNode = aRootNode;

		// With null nothing is built, and afterwards the property getters return their stored
		// fields.
		if ( rootNode == null )
		{
			System.out.println( "rootNode is null." );
			return;
		}			

		// NWBrowserNode objects never enter the model directly; each is wrapped. The browser
		// registers as a model listener so insertions and removals reach its change listeners.
		treeModel = new NWBrowserTreeModel( new NWBrowserSimpleNode( this, rootNode ) );
		treeModel.addTreeModelListener( this );

		tree = new JTree( treeModel );
		
		ToolTipManager.sharedInstance().registerComponent( tree );	

		tree.setCellRenderer( new NWSimpleRenderer() );

		tree.addTreeSelectionListener( this );
		tree.addTreeExpansionListener( this );

		// A row height of zero or less makes the JTree ask the renderer for each row's height.
		tree.setRowHeight(-1);

		scrollPane.getViewport().add( tree );

		// set tree's properties and apply preferences
		
		setRootHandlesVisible( rootHandlesVisible );
		setRootNodeVisible( rootNodeVisible );
		setNodesEditable( nodesEditable );		
		setSelectionMode( selectionMode );
	}

	/**
	 * Returns the NWBrowserNode wrapped by the first selected tree node, or null when there is no
	 * selection or no root.
	 */
	public NWBrowserNode getSelectedNode()
	{
		NWBrowserNode n = null;
		
		NWBrowserSimpleNode sn = (NWBrowserSimpleNode)getSelectedPathNode();

		if ( sn != null )
		{
			n = (NWBrowserNode)sn.getUserObject();
		}

		return n;
	}

	// PROPERTIES

	public boolean getRootHandlesVisible()
	{
		// Before a tree exists the stored field is returned; after that the getters read the live
		// tree, which is what writeObject saves.
		if ( rootNode == null )
		{
			return rootHandlesVisible;
		}
		else
		{
			return tree.getShowsRootHandles();
		}
	}
	
	public void setRootHandlesVisible( boolean newValue )
	{
		// The value is always stored, so it is applied again when setRootNode builds a later tree.
		rootHandlesVisible = newValue;

		if ( rootNode != null )
		{
			tree.setShowsRootHandles( rootHandlesVisible );
		}
	}

	public boolean isRootNodeVisible()
	{
		if ( rootNode == null )
		{
			return rootNodeVisible;
		}
		else
		{
			return tree.isRootVisible();
		}
	}
	
	public void setRootNodeVisible( boolean newValue )
	{
		rootNodeVisible = newValue;

		if ( rootNode != null )
		{
			tree.setRootVisible( rootNodeVisible );
		}
	}

	public boolean getNodesEditable()
	{
		if ( rootNode == null )
		{
			return nodesEditable;
		}
		else
		{
			return tree.isEditable();
		}
	}
	
	public void setNodesEditable( boolean newValue )
	{
		nodesEditable = newValue;

		if ( rootNode != null )
		{
			tree.setEditable( nodesEditable );
		}
	}

	public int getSelectionMode()
	{
		if ( rootNode == null )
		{
			return selectionMode;
		}

		// Any tree mode other than 1, 2 or 4 is reported as 1. Example: 4 returns 4.
		int mode = tree.getSelectionModel().getSelectionMode();

		switch ( mode )
		{
			case 1:
				return 1;
				
			case 2:
				return 2;
							
			case 4:
				return 4;
		}

		return 1;
	}

	public void setSelectionMode( int newMode )
	{
		// The raw value is stored even if it is not 1, 2 or 4. Such a value leaves the tree's mode
		// unchanged. Before a root is set getSelectionMode returns it as is, for example 3; after
		// a root is set it reports the tree's mode instead.
		selectionMode = newMode;

		if ( rootNode != null )
		{
			switch ( selectionMode )
			{
				case 1:
					tree.getSelectionModel().setSelectionMode( 1 );
					break;
				
				case 2:
					tree.getSelectionModel().setSelectionMode( 2 );
					break;
							
				case 4:
					tree.getSelectionModel().setSelectionMode( 4 );
					break;
			}
		}
	}

    /**
     * Serialization support.
     */

    private static int NWBrowserVersion = 1;

    /**
     * Writes the version, width, height, the three booleans and the mode, in that order, and
     * readObject must read them in the same order. The root node, tree and listeners are not
     * written, so a deserialized browser shows nothing until setRootNode is called.
     */
    private void writeObject(ObjectOutputStream s) throws IOException 
    {
		int intValue;
		boolean booleanValue;
		
		s.writeInt(NWBrowserVersion);
		
		intValue = getWidth();
		s.writeInt( intValue );

		intValue = getHeight();
		s.writeInt( intValue );

		booleanValue = getRootHandlesVisible();
		s.writeBoolean( booleanValue );

		booleanValue = isRootNodeVisible();
		s.writeBoolean( booleanValue );

		booleanValue = getNodesEditable();
		s.writeBoolean( booleanValue );
		
		intValue = getSelectionMode();
		s.writeInt( intValue );
	}
	
    private void readObject(ObjectInputStream s)
		throws ClassNotFoundException, IOException 
	{
		int intValue;
		boolean booleanValue;
		
		int version = s.readInt();
	
		// Any stream whose version differs from the current NWBrowserVersion is rejected with an
		// IOException.
		if (version != NWBrowserVersion) 
		{
	    	throw new IOException("NWBrowser.readObject: version mismatch");
		}

		// The transient scrollPane is null after deserialization, and setRootNode needs it, so
		// initialize creates it again. rootNode is also null here, so the setters below only store
		// their values.
		initialize();

		intValue = s.readInt();
		setWidth( intValue );

		intValue = s.readInt();
		setHeight( intValue );

		booleanValue = s.readBoolean();
		setRootHandlesVisible( booleanValue );

		booleanValue = s.readBoolean();
		setRootNodeVisible( booleanValue );

		booleanValue = s.readBoolean();
		setNodesEditable( booleanValue );
		
		intValue = s.readInt();
		setSelectionMode( intValue );
    }
}
