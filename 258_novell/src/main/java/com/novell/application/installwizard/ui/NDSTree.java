/*
 * Swing tree of directory nodes: the constructor fills a root NDSTreeNode before building the
 * model, and each expansion loads that node's children on demand. addNode and deleteNode edit the
 * shared DefaultTreeModel and never add or remove the root. removeAllServers walks a subtree to
 * collect leaf servers that pass a type filter, then removes them from the model. setInterrupted
 * can stop the walk, and the flag is cleared at the start of each removeAllServers call.
 */
package com.novell.application.installwizard.ui;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class NDSTree extends JTree implements TreeExpansionListener {
	public NDSTree(String profile) {
		super((TreeModel) null);
		NDSTreeNode root = new NDSTreeNode(null, null, null);
		DomainTree.startWaitCursor(this);
		root.populateTree();
		DomainTree.endWaitCursor(this);
		treeModel = new DefaultTreeModel(root);
		setModel(treeModel);
		setCellRenderer(new NDSTreeCellRenderer());
		addTreeExpansionListener(this);
	}

	/**
	 * NDSTreeNode events we are interested in...
	 */

	public void treeExpanded(TreeExpansionEvent event) {
		TreePath path = event.getPath();
		JTree tree = (JTree) event.getSource();
		NDSTreeNode node = (NDSTreeNode) path.getLastPathComponent();
		DomainTree.startWaitCursor(tree);
		// The model is notified only when populateTree returns true, and the finally block
		// restores the cursor even if loading throws.
		try {
			if (node.populateTree()) {
				((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
			}
		} finally {
			DomainTree.endWaitCursor(tree);
		}
	}

	public void treeCollapsed(TreeExpansionEvent event) {
	}

	public void addNode(NDSTreeNode nodeToBeAdded) {
			if ((NDSTreeNode) treeModel.getRoot() != nodeToBeAdded) {
				NDSTreeNode parentNode = nodeToBeAdded.getParentNode();

				// nodes without a parent go under the root, before its last child
				boolean flag = false;
				// A node with no parent goes under the root. If it would land after the last
				// existing child, it is moved one place earlier so that child stays last: with 3
				// children, an index of 3 becomes 2.
				if (parentNode == null) {
					parentNode = (NDSTreeNode) treeModel.getRoot();
					flag = true;
				}
				
				// A node already present is not inserted again.
				if (!parentNode.hasChild(nodeToBeAdded)) {
					int place = parentNode.getInsertIndex(nodeToBeAdded);
					if (flag &&place == parentNode.getChildCount() && parentNode.getChildCount() != 0)
					place--;
					treeModel.insertNodeInto(nodeToBeAdded, parentNode, place);
				}

				return;
			}

	}

	/**
	 * the following methods provide DefaultTreeModel methods for the Wizard app
	 */
	public void deleteNode(DefaultMutableTreeNode  node_to_be_deleted) {
		if ((DefaultMutableTreeNode) treeModel.getRoot() != node_to_be_deleted)
			treeModel.removeNodeFromParent(node_to_be_deleted);
	}

	/**
	 * The vector is used as a queue: containers found along the way have their children appended,
	 * so the loop reaches every level below parentNode. Returns null if parentNode has no children
	 * vector.
	 */
	private Vector getAllServers(NDSTreeNode parentNode, int[] filter, WorkerDialog wd) {
		Vector vec = new Vector();

		Vector nextNodes;
		Vector baseVec;
		parentNode.populateTree(); // populate the start root node

		nextNodes = baseVec = parentNode.childrenVector();
		if (baseVec == null)
			return null;

		// containers found on the way are appended to the list being walked
		int len = baseVec.size();
		int step = 0;
		for (int i = 0; i < len && !interrupted; i++) {
			// step always equals i, and merging keeps the earlier elements in place, so the index
			// stays valid. For base [A, s1] where container A holds [s2], the merge gives [A, s1,
			// s2] and len grows to 3.
			NDSTreeNode child = (NDSTreeNode) baseVec.elementAt(step++);
			if (child.isLeaf()) {
				if (AddServerDialog.matchesFilter(filter, child.getObjectTypeFlag())) {
					vec.addElement(child);
				}
			}
			else if (!child.isRoot()) {
				wd.setVariableText(child.getFullName());
				child.populateTree();
				if (!interrupted) {
					nextNodes = child.childrenVector();
					if (nextNodes != null) {
						baseVec = mergeTwoVectors(baseVec, nextNodes);
						len = baseVec.size();
					}
				}
			}
		}
		return vec;
	}

	private Vector mergeTwoVectors(Vector baseVec, Vector nextNodes) {
		if (baseVec == null)
			return nextNodes;

		if (nextNodes == null)
			return baseVec;

		int len1 = baseVec.size();
		int len2 = nextNodes.size();
		Vector vec = new Vector(len1 + len2);
		for (int j = 0; j < len1; j++)
			vec.addElement(baseVec.elementAt(j));
		for (int k = 0; k < len2; k++)
			vec.addElement(nextNodes.elementAt(k));

		baseVec = null;
		nextNodes = null;
		return vec;
	}

	public Vector removeAllServers(NDSTreeNode parentNode, int[] filter, WorkerDialog wd) {
		// set default as no interrupt from user
		interrupted = false;

		Vector vec = getAllServers(parentNode, filter, wd);
		// After an interrupt, the partial list is returned and no node is removed.
		if (vec == null || interrupted)
			return vec;

		int size = vec.size();
		for (int i = 0; i < size; i++) {
			NDSTreeNode node = (NDSTreeNode) vec.elementAt(i);
			deleteNode(node);
		}
		return vec;
	}

	/** Sets whether a running server search should stop. */
	public void setInterrupted(boolean flag) {
		interrupted = flag;
	}

	protected DefaultTreeModel treeModel;
	private boolean interrupted;
}
