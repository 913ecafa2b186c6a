/*
 * Fetches the agent's control, monitor and trap community strings from three directory string
 * attributes, and moves them to and from a policy file. Slot i of m_communities holds
 * ATTRIBUTES[i] and carries sub-type 121 + i, so control is 121, monitor 122 and trap 123. An
 * attribute with no value leaves its slot null, and no entry is written for it. The three getters
 * read the slots by the same index.
 */
package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Server policy with the SNMP community strings of the server's agent: control, monitor and
 * trap, kept as type-7 entries of sub-types 121 to 123.
 */
public class SNMPCommunityPolicy extends Policy
{
	private static final String[] ATTRIBUTES = { "zenzfsControlCommunity", "zenzfsMonitorCommunity",
		"zenzfsTrapCommunity" };

	private BaseStrEntry[] m_communities = new BaseStrEntry[ATTRIBUTES.length];

	public SNMPCommunityPolicy()
	{
	}

	public SNMPCommunityPolicy(PolicyInfo info)
	{
		super(info);
	}

	public String[] getPolicyClasses()
	{
		return new String[] { "zenzfsNwSNMPCommunityStrings" };
	}

	public void readPolicy(NDSPolicy policy) throws PolicyIOException
	{
		m_numEntries = 0;
		// Only attributes that have a value are counted, so m_numEntries ends between 0 and 3. For
		// example, with only a monitor value, slot 1 gets sub-type 122 and the count is 1.
		for (int i = 0; i < ATTRIBUTES.length; i++)
		{
			String value = policy.getStringAttribute(ATTRIBUTES[i]);
			m_communities[i] = null;
			if (value != null)
			{
				m_communities[i] = new BaseStrEntry(value.getBytes());
				m_communities[i].m_iSubType = 121 + i;
				m_numEntries++;
			}
		}
	}

	public void read(DataInputStream in) throws PolicyIOException
	{
		super.read(in);
		try
		{
			Entry entry = new Entry();
			for (int i = 0; i < m_numEntries; i++)
			{
				entry.ReadHeader(in);
				// The sub-type is mapped back to its slot, so 123 gives index 2. Sub-types outside
				// 121 to 123, and entries that are not type 7, are skipped. If a sub-type appears
				// twice, the later entry overwrites the slot.
				int index = entry.m_iSubType - 121;
				if (entry.m_iType == 7 && index >= 0 && index < ATTRIBUTES.length)
				{
					m_communities[index] = new BaseStrEntry(entry);
					m_communities[index].Read(in, false);
				}
				else
					entry.Skip(in);
			}
		}
		catch (IOException eIO)
		{
			throw new PolicyIOException(eIO.getMessage());
		}
	}

	public void write(DataOutputStream out) throws PolicyIOException
	{
		// The count covers only non-null slots. Entries are then written in slot order: control,
		// monitor, trap.
		m_numEntries = 0;
		for (int i = 0; i < m_communities.length; i++)
			if (m_communities[i] != null)
				m_numEntries++;
		super.write(out);
		try
		{
			for (int i = 0; i < m_communities.length; i++)
				if (m_communities[i] != null)
					m_communities[i].Write(out, false);
		}
		catch (IOException eIO)
		{
			throw new PolicyIOException(eIO.getMessage());
		}
	}

	/** @return the control community, or null when the policy sets none */
	public String getControlCommunity()
	{
		return get(0);
	}

	public String getMonitorCommunity()
	{
		return get(1);
	}

	public String getTrapCommunity()
	{
		return get(2);
	}

	/**
	 * The index must be 0 to 2. A null slot gives null.
	 */
	private String get(int index)
	{
		return m_communities[index] == null ? null : m_communities[index].m_Value;
	}
}
