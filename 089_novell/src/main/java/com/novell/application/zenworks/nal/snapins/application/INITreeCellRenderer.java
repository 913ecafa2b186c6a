/*
 * Renders INI tree cells with one reused JLabel, taking colors from the look and feel's List keys
 * and choosing text and icon by node class. Files show their name, sections switch icon when
 * isLeaf() is true, and values show name = data.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class  INITreeCellRenderer extends JLabel implements TreeCellRenderer
{
	// Constructor
	public INITreeCellRenderer() 
	{
		//A JLabel is not opaque by default; the renderer must paint
		//its background so the selection colors show.
		setOpaque(true);
	}

      public Component getTreeCellRendererComponent( JTree tree, Object value, 
		boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
		// Set selected rendering colors, if needed
		if ( sel) 
		{
			setForeground(UIManager.getColor("List.selectionForeground")); 
			setBackground(UIManager.getColor("List.selectionBackground"));
		} 
		else 
		{
			setForeground(UIManager.getColor("List.foreground")); 
			setBackground(UIManager.getColor("List.background"));
		}

		if (value instanceof INIFileTreeNode)
		{
			INIFileTreeNode fileNode = (INIFileTreeNode)value;
			setText(fileNode.getValueName());
			setIcon(NALCommonUI.getImageIcon("INIFile.gif"));
		}
		else if (value instanceof INISectionTreeNode)
		{
			INISectionTreeNode sectionNode = (INISectionTreeNode)value;
			setText(sectionNode.getValueName());
			if (sectionNode.isLeaf())
			{
				setIcon(NALCommonUI.getImageIcon("INISectionX.gif"));
			}
			else
			{
				setIcon(NALCommonUI.getImageIcon("INISection.gif"));
			}
		}
		else if (value instanceof INIValueTreeNode)
		{
			INIValueTreeNode valueNode = (INIValueTreeNode)value;
			String name = valueNode.getValueName();
			String data = valueNode.getValueData();
			setText(name + " = " + data);
			// A value whose subtype is 2 gets the INIValueX icon instead of INIValue.
			if (valueNode.getSubtype() == 2)
			{
				setIcon(NALCommonUI.getImageIcon("INIValueX.gif"));
			}
			else
			{
				setIcon(NALCommonUI.getImageIcon("INIValue.gif"));
			}
		}
		// The same label is returned for every cell, so a node of any other class keeps the text
		// and icon set for the previous cell.
		return this;
	}
}
