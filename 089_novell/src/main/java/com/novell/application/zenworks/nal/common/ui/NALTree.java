package com.novell.application.zenworks.nal.common.ui;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree of NALTreeNodes over a DefaultTreeModel. Nodes are added, changed and removed through it
 * so the view follows; a node is edited in place only when it says it is editable.
 */
public class NALTree extends JTree
{
	public NALTree(NALTreeNode root)
	{
		super(new DefaultTreeModel(root));
		setCellRenderer(new NALTreeCellRenderer());
	}

	private DefaultTreeModel model()
	{
		return (DefaultTreeModel) getModel();
	}

	public boolean isPathEditable(TreePath path)
	{
		Object last = path == null ? null : path.getLastPathComponent();
		return super.isPathEditable(path) && last instanceof NALTreeNode && ((NALTreeNode) last).isEditable();
	}

	/** Appends a child to a node and shows it. */
	public void addNode(NALTreeNode parent, NALTreeNode child)
	{
		model().insertNodeInto(child, parent, parent.getChildCount());
		scrollPathToVisible(getPath(child));
	}

	/** Inserts a child at that index of a node and shows it. */
	public void insertNodeAt(NALTreeNode parent, NALTreeNode child, int index)
	{
		model().insertNodeInto(child, parent, index);
		scrollPathToVisible(getPath(child));
	}

	/** Redraws a node whose name or icon changed. */
	public void changeNode(NALTreeNode node)
	{
		model().nodeChanged(node);
	}

	/** Removes the selected node (never the root) and selects its parent. */
	public void removeSelectedNode()
	{
		NALTreeNode node = getSelectedNode();
		if (node == null || node.getParent() == null) return;
		TreeNode parent = node.getParent();
		model().removeNodeFromParent(node);
		setSelectionPath(getPath(parent));
	}

	/** The selected node, or null. */
	public NALTreeNode getSelectedNode()
	{
		TreePath path = getSelectionPath();
		return path == null ? null : (NALTreeNode) path.getLastPathComponent();
	}

	/** The path from the root to a node. */
	public TreePath getPath(TreeNode node)
	{
		return new TreePath(model().getPathToRoot(node));
	}

	/** Expands every node. */
	public void expandAll()
	{
		expandBelow((TreeNode) model().getRoot());
	}

	private void expandBelow(TreeNode node)
	{
		expandPath(getPath(node));
		for (Enumeration e = node.children(); e.hasMoreElements();)
			expandBelow((TreeNode) e.nextElement());
	}

	/** Shows each node's name with its own icon. */
	static class NALTreeCellRenderer extends DefaultTreeCellRenderer
	{
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if (value instanceof NALTreeNode && ((NALTreeNode) value).getImageIcon() != null)
				setIcon(((NALTreeNode) value).getImageIcon());
			return this;
		}
	}
}
