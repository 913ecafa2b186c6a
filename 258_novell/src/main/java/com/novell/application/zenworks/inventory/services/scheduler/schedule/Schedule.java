package com.novell.application.zenworks.inventory.services.scheduler.schedule;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * An inventory schedule: fires every given number of minutes, the first time one interval after
 * the interval is set. Its stored form (a directory attribute's octets) is the text
 * "type;minutes", e.g. "9;60" for every hour. A schedule without a positive interval has no due
 * time.
 */
public class Schedule extends com.novell.application.zenworks.services.scheduler.schedule.Schedule
{
	/** Repeats every setRepeatMinutes minutes */
	public static final int TYPE_REPEAT = 9;

	private int m_type;
	private long m_due = NO_DUE_TIME;

	protected Schedule(int type)
	{
		m_type = type;
	}

	/**
	 * @exception IllegalArgumentException for a type other than TYPE_REPEAT
	 */
	public static Schedule createSchedule(int type)
	{
		if (type != TYPE_REPEAT)
			throw new IllegalArgumentException("Unknown schedule type " + type);
		return new Schedule(type);
	}

	/**
	 * Builds a schedule from its stored form "type;minutes".
	 */
	public static Schedule createSchedule(byte[] data) throws ScheduleCreationException
	{
		if (data == null)
			throw new ScheduleCreationException("No schedule data");
		String text = new String(data, StandardCharsets.UTF_8).trim();
		String[] fields = text.split(";");
		Schedule schedule;
		try
		{
			int type = Integer.parseInt(fields[0].trim());
			if (type != TYPE_REPEAT || fields.length != 2)
				throw new ScheduleCreationException("Unknown schedule " + text);
			schedule = new Schedule(type);
			schedule.setRepeatMinutes(Integer.parseInt(fields[1].trim()));
		}
		catch (NumberFormatException e)
		{
			throw new ScheduleCreationException("Bad schedule " + text);
		}
		return schedule;
	}

	/** The stored form of the schedule, as createSchedule(byte[]) reads it. */
	public byte[] getBytes()
	{
		return (m_type + ";" + getRepeatMinutes()).getBytes(StandardCharsets.UTF_8);
	}

	public void setRepeatMinutes(int minutes)
	{
		super.setRepeatMinutes(minutes);
		m_due = minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : NO_DUE_TIME;
	}

	public int getType()
	{
		return m_type;
	}

	public long getCurrentDueTime()
	{
		return m_due;
	}

	/** Moves to the first due time after now; times missed while busy are skipped. */
	public boolean advance(long now)
	{
		long interval = getRepeatMinutes() * 60000L;
		if (interval <= 0)
			return false;
		while (m_due <= now)
			m_due += interval;
		return true;
	}

	public boolean isSameSchedule(com.novell.application.zenworks.services.scheduler.schedule.Schedule other)
	{
		return other instanceof Schedule && ((Schedule) other).m_type == m_type
			&& other.getRepeatMinutes() == getRepeatMinutes();
	}

	public String toString()
	{
		return "Every " + getRepeatMinutes() + " minutes, next "
			+ (m_due == NO_DUE_TIME ? "never" : String.valueOf(new Date(m_due)));
	}
}
