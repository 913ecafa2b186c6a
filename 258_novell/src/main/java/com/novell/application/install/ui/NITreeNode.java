package com.novell.application.install.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Provides a tree node with methods to add a child and to compare
 * nodes by the names along their tree paths.
 */
public class NITreeNode extends DefaultMutableTreeNode {
	
	/**
	 * Default constructor.
	 */
	public NITreeNode() {
		super();
	}

	/**
	 * Creates a node with the specified object as its user object.
	 */
	public NITreeNode(Object object) {
		super(object);
	}
	
	/**
	 * Appends an NITreeNode to the end of this NITreeNode's children.
	 *
	 * @param	child	a mutable tree node that is to be a child of the node that receives the message
	 * @exception   IllegalArgumentException  if <code>child</code> is null
	 */
	public void addChild(NITreeNode child) {
		this.add(child);
	}
	
	// if the names along both paths match (ignoring case)
	// the nodes are the same
	public boolean equals (NITreeNode node) {
		boolean retval = true;

		// Every node on both root-to-node paths must be an NITreeNode holding NITreeData with a
		// non-null name, or the cast or the compare throws.
		TreePath tp1 = new TreePath(this.getPath());
		TreePath tp2 = new TreePath(node.getPath());

		// now check to see if the nodes on the path have the 
		// same name
		int len1 = tp1.getPathCount();
		int len2 = tp2.getPathCount();

		// Paths of different depth never match, so no names need to be compared.
		if (len1 != len2)
			return false;

		int comparelen = len1;
		for (int ncount = 0; ncount < comparelen; ++ncount) {
			NITreeNode currnode1 = (NITreeNode)tp1.getPathComponent(ncount);
			NITreeNode currnode2 = (NITreeNode)tp2.getPathComponent(ncount);

			String uuid1 = ((NITreeData)currnode1.getUserObject()).getName();
			String uuid2 = ((NITreeData)currnode2.getUserObject()).getName();
			System.out.println("Matching string " + uuid1 + " with other string " + uuid2);
			if (!uuid1.equalsIgnoreCase(uuid2))
				return false;
		}
		
		return retval;
	}	
}
