package com.novell.application.installwizard.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The JTree used to view the discovered domains, computers, and information.
 *
 */
public final class DomainTree extends JTree implements TreeExpansionListener
{
	protected DefaultTreeModel treeModel;
	private boolean interrupted;

	/**
	 * Creates a new DomainTree.
	 */
	public DomainTree(String construction)
	{
		// The model starts null and is set only after the root is populated, so no events fire
		// while the first level loads.
		super((TreeModel) null);
		DomainTreeNode rootNode = new DomainTreeNode(null, null);

		startWaitCursor(this);
		rootNode.populateTree();
		endWaitCursor(this);

		treeModel = new DefaultTreeModel(rootNode);
		setModel(treeModel);
		DomainTreeCellRenderer cellRenderer = new DomainTreeCellRenderer();
		setCellRenderer(cellRenderer);

		addTreeExpansionListener(this);
	}

	/**
	 * Adds the node to the tree under its parent node. The root node is not added.
	 *
	 * @param newNode The node to add.
	 */
	public void addNode(DomainTreeNode newNode)
	{
		// Only nodes whose own parentNode field is set are inserted. The index from getInsertIndex
		// keeps domains first and each group sorted by name.
		DomainTreeNode rootNode = (DomainTreeNode) treeModel.getRoot();
		if (rootNode == newNode)
		{
			// The root node is already in the tree.
			return;
		}
		DomainTreeNode parent = newNode.getParentNode();

		if (parent != null)
		{
			treeModel.insertNodeInto(newNode, parent, parent.getInsertIndex(newNode));
		}
	}

	/**
	 * Deletes the specified node from the tree.
	 *
	 * @param node The node to delete.
	 */
	public void deleteNode(DefaultMutableTreeNode node)
	{
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
		// DefaultTreeModel.removeNodeFromParent throws for a node with no parent, and the root has
		// none.
		if (rootNode != node)
		{
			// Don't let them delete the root node from the tree.
			treeModel.removeNodeFromParent(node);
		}
	}

	/**
	 * Sets the mouse cursor to the wait cursor for the specified component.  It also iterates through all of the
	 * component's ancestors and sets each of them to a wait cursor.
	 *
	 * @param component The component used to determine which component and its ancestors to change.
	 */
	static public void startWaitCursor(Component component)
	{
		// Sets the cursor on the component and on every ancestor up to the top-level window.
		// endWaitCursor undoes this the same way.
		Component ancestor = component;
		Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

		// Walk up the ancestors until the parent is null.
		while (ancestor.getParent() != null)
		{
			ancestor.setCursor(cursor);
			ancestor = ancestor.getParent();
		}
		ancestor.setCursor(cursor);
	}

	/**
	 * Sets the mouse cursor to the default cursor for the specified component.  It also iterates
	 * through all of the component's ancestors and sets each back to the default cursor.
	 *
	 * @param component The component used to determine which component and its ancestors to change.
	 */
	static public void endWaitCursor(Component component)
	{
		Component ancestor = component;
		Cursor cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

		// Walk up the ancestors until the parent is null.
		while (ancestor.getParent() != null)
		{
			ancestor.setCursor(cursor);
			ancestor = ancestor.getParent();
		}
		ancestor.setCursor(cursor);
	}

	/**
	 * Called when the tree is expanded.
	 */
	public void treeExpanded(TreeExpansionEvent event)
	{
		// populateTree does work only on the first expansion. The model is told the structure
		// changed only when at least one child was added.
		TreePath path = event.getPath();
		javax.swing.JTree tree = (javax.swing.JTree) event.getSource();
		DomainTreeNode node = (DomainTreeNode) path.getLastPathComponent();

		startWaitCursor(this);
		// populate the children
		if (node.populateTree())
		{
			((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
		}
		endWaitCursor(this);
	}
	/**
	 * Called when the tree is collapsed.
	 */
	public void treeCollapsed(TreeExpansionEvent event)
	{
	}

	/*****************************************************************************
	 *
	 *                              Server Removal
	 *
	 *****************************************************************************/


	/**
	 * Returns a vector with filtered server nodes.
	 * @param parent The parent node of the leaves to be returned.
	 * @param criteria The object type values to filter by.
	 */
	private Vector getAllServers(DomainTreeNode parent, int criteria[])
	{
		Vector servers = new Vector();
		// Unused. criteria is handed to matchesFilter as given, even when it is null.
		int theSize = (criteria == null) ?  0 : criteria.length;

		// populate the children
		parent.populateTree();

		Vector children = parent.childrenVector();

		// DefaultMutableTreeNode keeps children null until the first insert, so a node with no
		// children returns null rather than an empty Vector.
		if (children == null)
		{
			// Bail - There are no children.
			return null;
		}

		int size = children.size();
		// Checked on each child, so an interrupt leaves a partial list.
		for (int i = 0; i < size && !interrupted; i++)
		{
			DomainTreeNode currentNode = (DomainTreeNode) children.elementAt(i);

			// Do the object type matching
			if (currentNode.isLeaf() && AddServerDialog.matchesFilter(criteria, currentNode.getObjectTypeFlag()))
			{
				servers.addElement(currentNode);
			}
		}
		return servers;
	}

	/**
	 * Removes nodes from the tree filtered by the supplied criteria.
	 * @param parent The parent node of the leaves to be returned.
	 * @param criteria The object type values to filter by.
	 *
	 * @return A vector of removed nodes.
	 */
	public Vector removeAllServers(DomainTreeNode parent, int criteria[])
	{
		// Cleared on every call, so an earlier interrupt does not stop a new removal.
		interrupted = false;
		Vector servers = getAllServers(parent, criteria);
		// An interrupted collection returns the partial list with nothing deleted. Once deletion
		// starts, the flag is no longer checked.
		if ((servers == null) || interrupted)
		{
			return servers;
		}

		int size = servers.size();
		for (int i = 0; i < size; i++)
		{
			DomainTreeNode currentNode = (DomainTreeNode) servers.elementAt(i);

			// Do the delete here
			deleteNode(currentNode);
		}
		return servers;
	}

	/**
	 * Stops server collection in removeAllServers at the next child examined.
	 */
	public void setInterrupted(boolean interrupted)
	{
		this.interrupted = interrupted;
	}

}
