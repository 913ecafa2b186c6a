/*
 * Turns registry tree nodes into JTree rows by reconfiguring and returning this one label for
 * every cell. Colors come from the look-and-feel list colors, and the text is built from the
 * node's name and data. The icon is chosen by node class and subtype: subtype 1 picks the plain
 * icon, and any other subtype picks the "X" variant. A node matching none of the tested classes
 * keeps the text and icon left over from the previously rendered cell.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.util.NALUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders the nodes of a registry tree: the name, the value data and an
 * icon matching the value type and the node's subtype.
 */
public class RegistryTreeCellRenderer extends JLabel implements TreeCellRenderer
{
	public RegistryTreeCellRenderer()
    {
        super();
        // A JLabel is transparent by default, so without this the per-cell selection background
        // would not be painted.
        setOpaque(true);
    }

	public Component getTreeCellRendererComponent(	JTree tree, 
													Object value,
													boolean isSelected,
													boolean expanded,
													boolean leaf,
													int row,
													boolean hasFocus)
	{
		if (isSelected)
        {
            setForeground(UIManager.getColor("List.selectionForeground"));
            setBackground(UIManager.getColor("List.selectionBackground"));
        }
        else
        {
            setForeground(UIManager.getColor("List.foreground"));
            setBackground(UIManager.getColor("List.background"));
        }
		
		// The cast runs before any instanceof check, so a value that is not a RegTreeNode throws
		// ClassCastException here.
		int subType = ((RegTreeNode) value).getSubtype();
		if (value instanceof RegRootTreeNode)
		{
			setText(((RegRootTreeNode) value).getValueName());
			setIcon(NALCommonUI.getImageIcon("Folder.gif"));
		}
		else if (value instanceof RegKeyTreeNode)
		{
			setText(((RegKeyTreeNode) value).getValueName());
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("Folder.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("FolderX.gif"));
		}
		else if (value instanceof RegBinaryTreeNode)
		{
			byte[] bytes = ((RegBinaryTreeNode) value).getValueData();
			String str = NALUtil.toHexString(NALUtil.reverseBytes(bytes));
			setText(((RegBinaryTreeNode) value).getValueName() + " = " + str);
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("BinaryValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("BinaryValueX.gif"));
		}
		else if (value instanceof RegExpandStringTreeNode)
		{
			String str = ((RegExpandStringTreeNode) value).getValueData();
			setText(((RegExpandStringTreeNode) value).getValueName() + " = " + str);
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("ExpandStringValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("ExpandStringValueX.gif"));
		}
		else if (value instanceof RegDefaultTreeNode)
		{
			String str = ((RegDefaultTreeNode) value).getValueData();
			setText(application.getString("ID_defaultKey") + " = " + str);
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("DefaultValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("DefaultValueX.gif"));
		}
		else if (value instanceof RegDWORDTreeNode)
		{
			byte[] bytes = ((RegDWORDTreeNode) value).getValueData();
			// The "0x" prefix makes Integer.decode read the string as hex, and toUpperCase applies
			// only to the hex digits, not the prefix.
			String str = "0x" + NALUtil.toHexString(bytes).toUpperCase();
			try
			{
				// For example, "0x0000000A" appends " (10)". A value above Integer.MAX_VALUE, such
				// as "0xFFFFFFFF", makes decode throw, so only the hex form is shown.
				String intString = "(" + Integer.decode(str).toString() + ")";
				str += " " + intString;
			}
			catch (NumberFormatException ignore){}
			setText(((RegDWORDTreeNode) value).getValueName() + " = " + str);
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("DWordValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("DWordValueX.gif"));
		}
		else if (value instanceof RegMVStringTreeNode)
		{
			String[] strs = ((RegMVStringTreeNode) value).getValueData();
			StringBuffer buf = new StringBuffer();
			// Joins the strings with ", ", so {"a","b"} shows "a, b". An empty array leaves
			// nothing after " = ".
			if (strs.length > 0)
				buf.append(strs[0]);
			for (int i = 1; i < strs.length; i++)
				buf.append(", " + strs[i]);
			setText(((RegMVStringTreeNode) value).getValueName() + " = " + buf.toString());
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("MultiStringValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("MultiStringValueX.gif"));
		}
		else if (value instanceof RegStringTreeNode)
		{
			String str = ((RegStringTreeNode) value).getValueData();
			setText(((RegStringTreeNode) value).getValueName() + " = " + str);
			if (subType == 1)
				setIcon(NALCommonUI.getImageIcon("StringValue.gif"));
			else
				setIcon(NALCommonUI.getImageIcon("StringValueX.gif"));
		}

		// The same instance is handed out for every cell, so each branch must set both text and
		// icon or stale values show through.
		return this;
	}
}
