package com.novell.application.installwizard.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.tree.TreePath;

public class ZFSServerPatternEditor extends PatternEditor {
		
	public ZFSServerPatternEditor (Frame parent, TreePath[] paths)
	{
		super(parent, paths);
	}
	
	public ZFSServerPatternEditor (Dialog parent, TreePath[] paths)
	{
		super(parent, paths);
	}

	/**
	 * Builds a fresh tree with the standard component lists. Each selected node's pattern root is
	 * merged into one display node, and nodes without a pattern root are skipped.
	 */
	protected CheckTree getCheckTree(TreePath[] nodeList)
	{
		ZFSInstallTree tree = new ZFSInstallTree(true, false);
		tree.addServer(null);		// so we have the standard component lists.

		Vector patternTreeList = new Vector();
	
		for (int i = 0; i < nodeList.length; i++)
		{
			CheckTreeNode selectedNode = (CheckTreeNode)nodeList[i].getLastPathComponent();
			
			CheckTreeNode patternNode = selectedNode.getPatternRoot();
			
			if (patternNode != null)
				patternTreeList.add(patternNode);
		}
		
		// if we have only one then lets display an icon. The first child of root in the standard
		// install tree is the server node. We use that as the display template.
		
		CheckTreeNode displayNode = (CheckTreeNode)tree.getRoot().getChildAt(0);
		displayNode.setDefault(true);
		// With exactly one source, the display node takes that server's name and OS icon.
		// Otherwise it keeps the generic label.
		if (patternTreeList.size() == 1)
		{
			ZFSServerCheckTreeNode patternNode = (ZFSServerCheckTreeNode)patternTreeList.get(0);
			displayNode.setUserObject(patternNode.getServer().getDisplayName());
			if (displayNode instanceof ZFSServerCheckTreeNode)
				((ZFSServerCheckTreeNode)displayNode).setIcon(util.getIcon(patternNode.getServer().getOSType()));
		}
		
		// fill in the subtree with the current settings
		
		for (int i = 0; i < patternTreeList.size(); i++)
		{
			CheckTreeNode patternNode = (CheckTreeNode)patternTreeList.get(i);
			
			// Merges each source's selections into the display node, in path order.
			displayNode.mergeSelections(patternNode);
		}
		
		return tree;
	}
}
