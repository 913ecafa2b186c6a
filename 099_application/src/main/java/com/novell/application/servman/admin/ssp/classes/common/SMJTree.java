package com.novell.application.servman.admin.ssp.classes.common;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The tree of the package editor's pages. New nodes go to the place their parent's
 * getInsertIndex gives; every change goes through the tree model, so the view follows it.
 */
public class SMJTree extends JTree
{
	protected DefaultTreeModel m_treeModel;

	public SMJTree(SMTreeNode root)
	{
		super(new DefaultTreeModel(root, true));
		m_treeModel = (DefaultTreeModel) getModel();
		setCellRenderer(new SMTreeCellRenderer());
	}

	/** Adds node below parent, at the parent's sorted place for it. */
	public void addNode(SMTreeNode parent, MutableTreeNode node)
	{
		m_treeModel.insertNodeInto(node, parent, parent.getInsertIndex(node));
	}

	/** Adds node below the root, at the root's sorted place for it. */
	public void addNodeToRoot(MutableTreeNode node)
	{
		addNode((SMTreeNode) m_treeModel.getRoot(), node);
	}

	/** Adds node below parent at index. */
	public void insertNodeAt(SMTreeNode parent, MutableTreeNode node, int index)
	{
		m_treeModel.insertNodeInto(node, parent, index);
	}

	/** Removes node (and what is below it) from the tree. */
	public void deleteNode(MutableTreeNode node)
	{
		m_treeModel.removeNodeFromParent(node);
	}

	/** Tells the view that the node's text or icon changed. */
	public void changedNode(SMTreeNode node)
	{
		m_treeModel.nodeChanged(node);
	}

	/** The path from the root to node. */
	public TreePath getPath(TreeNode node)
	{
		return new TreePath(m_treeModel.getPathToRoot(node));
	}

	/** Only nodes that allow it can be renamed in place. */
	public boolean isPathEditable(TreePath path)
	{
		Object node = path.getLastPathComponent();
		return super.isPathEditable(path) && (!(node instanceof SMTreeNode) || ((SMTreeNode) node).canEdit());
	}
}
