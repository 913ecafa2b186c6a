/*
 * Serves as the unnamed root of the file-copy tree. It appends new children at the end and is
 * valid only when every SMTreeNode child is valid.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class FileRootNode extends SMTreeNode {

	public FileRootNode() {
		super("");
	}
	
	/**
	 * The node passed in is ignored; the child count is returned, so every insert appends.
	 */
	public int getInsertIndex(MutableTreeNode n) {
		return getChildCount();
	}	
	
	public boolean isValid() {
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n instanceof SMTreeNode && !((SMTreeNode)n).isValid())
				return false;
		}
		// A root with no children counts as valid.
		return true;
	}
}
