/*
 * Carries one SMTP host address between a directory policy object and a policy file. readPolicy
 * fetches the address through ServicesConfiguration, write stores it after the base policy data as
 * a single string entry, and read finds that entry again while skipping any other entries.
 */
package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.ServicesConfiguration;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Location policy naming the SMTP host e-mail is sent through, kept as its address (type 7,
 * sub-type 110).
 */
public class SMTPHostPolicy extends Policy
{
	private BaseStrEntry m_host;

	public SMTPHostPolicy()
	{
	}

	public SMTPHostPolicy(PolicyInfo info)
	{
		super(info);
	}

	public String[] getPolicyClasses()
	{
		return new String[] { "zenlocSMTPHostPolicy" };
	}

	public void readPolicy(NDSPolicy policy) throws PolicyIOException
	{
		m_numEntries = 0;
		try
		{
			// The host is looked up by the policy object's DN and tree. Any exception is rethrown
			// as PolicyIOException built from e.toString(), so the message keeps the original
			// exception's class name.
			String host = ServicesConfiguration.getSMTPHost(policy.getDN(), policy.getTreeName());
			if (host != null)
			{
				m_host = new BaseStrEntry(host.getBytes());
				m_host.m_iSubType = 110;
				m_numEntries = 1;
			}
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
			// Each of the m_numEntries entries is read header first. Only type 7 with sub-type 110
			// is taken as the host; any other entry is skipped, so the stream ends up at the next
			// header.
			for (int i = 0; i < m_numEntries; i++)
			{
				entry.ReadHeader(in);
				if (entry.m_iType == 7 && entry.m_iSubType == 110)
				{
					m_host = new BaseStrEntry(entry);
					m_host.Read(in, false);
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
		// The count is set before super.write to match what the try block writes: 1 with a host, 0
		// without.
		m_numEntries = m_host == null ? 0 : 1;
		super.write(out);
		try
		{
			if (m_host != null)
				m_host.Write(out, false);
		}
		catch (IOException eIO)
		{
			throw new PolicyIOException(eIO.getMessage());
		}
	}

	/** @return the address of the SMTP host, or null */
	public String getHost()
	{
		// Gives null both when no host was read and when the entry's value is null.
		return m_host == null ? null : m_host.m_Value;
	}
}
