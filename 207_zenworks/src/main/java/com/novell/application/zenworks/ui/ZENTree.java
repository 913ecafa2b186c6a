/*
 * JTree whose changes all go through its DefaultTreeModel, so that insertions, removals and
 * renames notify the view. Editing is on, but isPathEditable lets only ZENTreeNodes flagged
 * editable be renamed in a text field.
 */
package com.novell.application.zenworks.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of ZENTreeNodes over a DefaultTreeModel; editable nodes are renamed with a text field.
 */
public class ZENTree extends JTree
{
	public ZENTree(DefaultMutableTreeNode root)
	{
		super(new DefaultTreeModel(root));
		setEditable(true);
		setCellEditor(new DefaultCellEditor(new JTextField()));
	}

	public boolean isPathEditable(TreePath path)
	{
		Object node = path.getLastPathComponent();
		// Any node that is not a ZENTreeNode is read-only.
		return node instanceof ZENTreeNode && ((ZENTreeNode)node).isEditable();
	}

	private DefaultTreeModel model()
	{
		return (DefaultTreeModel)getModel();
	}

	public void addNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
	{
		// Appends the child after the parent's existing children.
		model().insertNodeInto(child, parent, parent.getChildCount());
	}

	public void removeNode(DefaultMutableTreeNode node)
	{
		// The root has no parent and is never removed.
		if (node.getParent() != null)
			model().removeNodeFromParent(node);
	}

	public void removeSelectedNode()
	{
		ZENTreeNode node = getSelectedNode();
		if (node != null)
			removeNode(node);
	}

	public void changeNode(DefaultMutableTreeNode node)
	{
		model().nodeChanged(node);
	}

	public void expandNode(DefaultMutableTreeNode node)
	{
		expandPath(getPath(node));
	}

	public void expandAll()
	{
		// getRowCount grows as rows expand, so the loop also reaches newly shown children and
		// opens every level.
		for (int row = 0; row < getRowCount(); row++)
			expandRow(row);
	}

	public TreePath getPath(DefaultMutableTreeNode node)
	{
		return new TreePath(node.getPath());
	}

	public ZENTreeNode getSelectedNode()
	{
		TreePath path = getSelectionPath();
		// Casts the selected node; a selected node of another type throws ClassCastException.
		return path == null ? null : (ZENTreeNode)path.getLastPathComponent();
	}
}
