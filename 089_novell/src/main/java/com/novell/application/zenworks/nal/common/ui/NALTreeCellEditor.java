package com.novell.application.zenworks.nal.common.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits a tree node's name in a text field; the tree's model stores the new name in the node.
 */
public class NALTreeCellEditor extends DefaultCellEditor
{
	public NALTreeCellEditor()
	{
		super(new JTextField());
		setClickCountToStart(2);
	}
}
