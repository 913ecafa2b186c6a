package com.novell.zenworks.desktop.common.ui;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * The tree of the desktop management screens: a JTree showing its root with handles.
 */
public class ZENworksTree extends JTree
{
	public ZENworksTree(TreeModel model)
	{
		super(model);
		setShowsRootHandles(true);
	}
}
