/*
 * Paints each node of an HTTP agent tree with one reused label. On every call it sets list-style
 * selection colours, picks an icon from the node's type and shows the node's name, then returns
 * itself for Swing to paint.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class HTTPAgentTreeCellRenderer extends JLabel
													implements TreeCellRenderer
{

	public HTTPAgentTreeCellRenderer() {
		super();
		// A JLabel is transparent by default, so without this the selection background set for
		// each cell would not be painted.
		setOpaque( true );
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, 
										boolean selected, boolean expanded, 
										boolean leaf, int row, boolean hasFocus) {
 
		if( selected ) {
			setForeground(UIManager.getColor("List.selectionForeground"));
			setBackground(UIManager.getColor("List.selectionBackground"));
		}
		else {
			setForeground(UIManager.getColor("List.foreground"));
			setBackground(UIManager.getColor("List.background"));
		}
			
		// Every value in the tree must be an HTTPAgentTreeNode, or this cast throws.
		HTTPAgentTreeNode node = (HTTPAgentTreeNode)value;
		switch( node.getType() )
		{
			case HTTPAgentTreeNode.GROUP_ROOT:
				setIcon( uicommon.getImageIcon("FileGroup.gif") );
				break;

			case HTTPAgentTreeNode.FOLDER:
				setIcon( uicommon.getImageIcon("folder.gif") );
				break;
				
			case HTTPAgentTreeNode.DIRECTORY:
				setIcon( uicommon.getImageIcon("CpFolder.gif") );
				break;
		
			case HTTPAgentTreeNode.FILE:
				setIcon( uicommon.getImageIcon("File.gif") );
				break;
		}
			
		setText( node.getName() );
		return this;
	}
}
