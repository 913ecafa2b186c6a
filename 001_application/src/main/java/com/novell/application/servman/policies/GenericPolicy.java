package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A policy whose data is its stream attribute "zenzfsPolicyAttribute" (the records the
 * policy's enforcer processes), kept in the policy file as one type-7 entry of sub-type 100.
 */
public class GenericPolicy extends Policy
{
	public static final String A_POLICY_ATTRIBUTE = "zenzfsPolicyAttribute";
	public static final int SUBTYPE_POLICY_ATTRIBUTE = 100;

	private BaseStrEntry m_attribute;

	public GenericPolicy()
	{
	}

	public GenericPolicy(PolicyInfo info)
	{
		super(info);
	}

	/** @return none: a generic policy serves any class without its own policy type */
	public String[] getPolicyClasses()
	{
		return new String[0];
	}

	public void readPolicy(NDSPolicy policy) throws PolicyIOException
	{
		m_numEntries = 0;
		byte[] data = policy.getByteArrayStreamAttribute(A_POLICY_ATTRIBUTE);
		m_attribute = null;
		if (data != null)
		{
			m_attribute = new BaseStrEntry(data);
			m_attribute.m_iSubType = SUBTYPE_POLICY_ATTRIBUTE;
			m_numEntries = 1;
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
				if (entry.m_iType == 7 && entry.m_iSubType == SUBTYPE_POLICY_ATTRIBUTE)
				{
					m_attribute = new BaseStrEntry(entry);
					m_attribute.Read(in, true);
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
		m_numEntries = m_attribute == null ? 0 : 1;
		super.write(out);
		try
		{
			if (m_attribute != null)
				m_attribute.Write(out, true);
		}
		catch (IOException eIO)
		{
			throw new PolicyIOException(eIO.getMessage());
		}
	}

	/** @return the contents of the policy attribute, or null when the policy has none */
	public InputStream getPolicyAttribute()
	{
		if (m_attribute == null)
			return null;
		return new ByteArrayInputStream(m_attribute.getBytes());
	}
}
