/*
 * Draws each node of the file agent's tree as an opaque label with its name, an icon chosen by its
 * node type, and the list colours for its selection state.
 */
package com.novell.application.zenworks.ted.agents.file;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Paints a node of the file agent's tree with the icon of its type and its name.
 */
class TEDFileAgentTreeCellRenderer extends JLabel implements TreeCellRenderer
{
	public TEDFileAgentTreeCellRenderer()
	{
		super();
		// A JLabel is not opaque by default; without this the selection background would not be
		// painted.
		setOpaque(true);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The colours come from the look and feel's list keys, so selected rows match list
		// selections.
		if (selected)
		{
			setForeground(UIManager.getColor("List.selectionForeground"));
			setBackground(UIManager.getColor("List.selectionBackground"));
		}
		else
		{
			setForeground(UIManager.getColor("List.foreground"));
			setBackground(UIManager.getColor("List.background"));
		}

		// Every value drawn by this renderer must be a TEDFileAgentTreeNode; any other object
		// throws ClassCastException.
		TEDFileAgentTreeNode node = (TEDFileAgentTreeNode)value;
		switch (node.getType())
		{
			case TEDFileAgentTreeNode.GROUP_ROOT:
				setIcon(uicommon.getImageIcon("FileGroup.gif"));
				break;
			case TEDFileAgentTreeNode.FOLDER:
				setIcon(uicommon.getImageIcon("folder.gif"));
				break;
			case TEDFileAgentTreeNode.DIRECTORY:
				setIcon(uicommon.getImageIcon("CpFolder.gif"));
				break;
			case TEDFileAgentTreeNode.FILE:
				setIcon(uicommon.getImageIcon("File.gif"));
				break;
		}
		// The text is the node's name, not its toString.
		setText(node.getName());
		return this;
	}
}
