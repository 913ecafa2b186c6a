/*
 * Collects the SNMP trap target addresses for a policy's directory object and tree through
 * SNMPConfig. It keeps them as a single string-list entry in the policy file. read restores that
 * entry, and getSNMPTargets returns its strings.
 */
package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.StringArrayEntry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.ndsutils.SNMPConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Location policy naming the SNMP trap targets, kept as one list of addresses (type 1100,
 * sub-type 203).
 */
public class SNMPTrapPolicy extends Policy
{
	private StringArrayEntry m_targets;

	public SNMPTrapPolicy()
	{
	}

	public SNMPTrapPolicy(PolicyInfo info)
	{
		super(info);
	}

	public String[] getPolicyClasses()
	{
		return new String[] { "zenlocSNMPTrapTargetPolicy" };
	}

	public void readPolicy(NDSPolicy policy) throws PolicyIOException
	{
		m_numEntries = 0;
		try
		{
			SNMPConfig config = new SNMPConfig();
			config.readSNMPConfiguration(policy.getDN(), policy.getTreeName());
			// When readSNMPConfiguration returns, one entry is always built from m_netAddresses
			// and counted, whatever the list holds. Any exception instead ends the read as a
			// PolicyIOException carrying e.toString().
			m_targets = new StringArrayEntry(config.m_netAddresses);
			m_targets.m_iSubType = 203;
			m_numEntries = 1;
		}
		catch (Exception e)
		{
			throw new PolicyIOException(e.toString());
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
				// Only an entry of type 1100 with sub-type 203 is taken as the target list. Other
				// entries are skipped so the next header can be read.
				if (entry.m_iType == 1100 && entry.m_iSubType == 203)
				{
					m_targets = new StringArrayEntry(entry);
					m_targets.Read(in, false);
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
		// The count is set before super.write to the single entry written below, or 0 when no list
		// was read.
		m_numEntries = m_targets == null ? 0 : 1;
		super.write(out);
		try
		{
			if (m_targets != null)
				m_targets.Write(out, false);
		}
		catch (IOException eIO)
		{
			throw new PolicyIOException(eIO.getMessage());
		}
	}

	/** @return the addresses traps are sent to, none when the policy has none */
	public String[] getSNMPTargets()
	{
		// Returns an empty array rather than null, so callers can loop over the result without a
		// null check.
		return m_targets == null ? new String[0] : m_targets.getStrings();
	}
}
