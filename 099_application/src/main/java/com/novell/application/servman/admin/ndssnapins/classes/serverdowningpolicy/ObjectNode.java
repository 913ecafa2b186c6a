package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.application.console.widgets.NListNode;

import javax.swing.Icon;

/**
 * A directory object in a list: its name and the name of its class.
 */
class ObjectNode extends NListNode
{
	private final String objectType;

	ObjectNode(String name, Icon icon, int indent, String objectType)
	{
		super(name, icon, indent);
		this.objectType = objectType;
	}

	/** the name shown */
	public String getName()
	{
		return getText();
	}

	String getObjectType()
	{
		return objectType;
	}
}
