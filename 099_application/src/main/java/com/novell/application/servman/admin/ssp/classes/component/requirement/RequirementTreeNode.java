/*
 * Wraps one requirement entry as an editable tree node and keeps the node's name and the entry's
 * display name in step. The node writes the entry to a stream and turns an invalid state into a
 * message for the user.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One requirement of the tree: its entry, named by the entry's display name (which the user can
 * rename in the tree).
 */
public class RequirementTreeNode extends SMTreeNode
{
	private final RequirementEntry m_entry;

	public RequirementTreeNode(RequirementEntry entry)
	{
		super(entry.m_DisplayName, false);
		m_entry = entry;
	}

	/** the requirement type: the entry's subtype (RequirementEntry.SUBTYPE_*) */
	public int getType()
	{
		return m_entry.GetSubType();
	}

	public Entry getEntry()
	{
		return m_entry;
	}

	public boolean canEdit()
	{
		return true;
	}

	public void setName(String name)
	{
		super.setName(name);
		// Updating the entry as well means the renamed requirement is saved under its new name.
		m_entry.m_DisplayName = name;
	}

	public void write(DataOutputStream buf) throws IOException
	{
		m_entry.Write(buf);
	}

	public boolean isValid()
	{
		return !m_Name.equals("") && m_entry.isValid();
	}

	public String getError()
	{
		if (isValid())
			return "";
		// An empty name is reported before any type-specific check. RAM and disk requirements
		// share the size message, and any other subtype gets the missing-value message.
		if (m_Name.equals(""))
			return Res.getFormattedString("NO_NAME", Res.getString("REQUIREMENTS"));
		switch (getType())
		{
			case RequirementEntry.SUBTYPE_OS:
				return Res.getFormattedString("INVALID_OS_VERSION", m_Name);
			case RequirementEntry.SUBTYPE_RAM:
			case RequirementEntry.SUBTYPE_DISK:
				return Res.getFormattedString("INVALID_SIZE", m_Name);
			default:
				return Res.getFormattedString("NO_VALUE", m_Name);
		}
	}
}
