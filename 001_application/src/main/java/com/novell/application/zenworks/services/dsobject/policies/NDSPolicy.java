package com.novell.application.zenworks.services.dsobject.policies;

import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.dsobject.DSObject;

/**
 * A policy object of a policy package. Its flags (enabled bit and platform bits) are the value of
 * the package kind's type attribute, such as "zenpolServerType".
 */
public class NDSPolicy extends DSObject
{
	public static final String A_SCHEDULED_POLICY = "zenpolScheduledPolicy";
	public static final String A_PLURAL_POLICY = "zenpolPluralPolicy";

	private String m_typeAttribute;

	public NDSPolicy(String dn, String treeName, String typeAttribute)
	{
		super(dn, treeName);
		m_typeAttribute = typeAttribute;
	}

	public boolean isScheduledPolicy()
	{
		return getBooleanAttribute(A_SCHEDULED_POLICY);
	}

	/** A policy is singular (the nearest one of its class wins) unless marked plural. */
	public boolean isSingularPolicy()
	{
		return !getBooleanAttribute(A_PLURAL_POLICY);
	}

	public long getFlags()
	{
		try
		{
			return getLongAttribute(m_typeAttribute);
		}
		catch (UndefinedValueException e)
		{
			return 0;
		}
	}
}
