package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.application.console.widgets.NListNode;

import javax.swing.Icon;

/**
 * A down condition in the conditions list: its text ("name: value") and its condition type.
 */
class ConditionNode extends NListNode
{
	private final int type;

	ConditionNode(String text, Icon icon, int indent, int type)
	{
		super(text, icon, indent);
		this.type = type;
	}

	/** the text shown */
	public String getName()
	{
		return getText();
	}

	int getType()
	{
		return type;
	}
}
