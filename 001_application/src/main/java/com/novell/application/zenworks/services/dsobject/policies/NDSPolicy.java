package com.novell.application.zenworks.services.dsobject.policies;

import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.scheduler.schedule.NeverSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;

/**
 * A policy object of a policy package. Its flags (enabled bit and platform bits) are the value of
 * the package kind's type attribute, such as "zenpolServerType".
 */
public class NDSPolicy extends DSObject
{
	public static final String A_SCHEDULED_POLICY = "zenpolScheduledPolicy";
	public static final String A_PLURAL_POLICY = "zenpolPluralPolicy";
	public static final String A_SCHEDULE = "WM:SCHED Item";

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

	/** @return the schedule the policy's schedule attribute holds; without one, a never schedule */
	public Schedule getSchedule() throws ScheduleCreationException
	{
		byte[] data = getByteArrayAttribute(A_SCHEDULE);
		return data == null ? new NeverSchedule() : Schedule.createSchedule(data);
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
