package com.novell.application.zenworks.services.scheduler.schedule;

/**
 * When something runs. A schedule has a current due time (milliseconds since 1970) and moves
 * on to the next one each time it has fired; when there is no next one it has expired.
 */
public abstract class Schedule
{
	/** Schedule types of createSchedule */
	public static final int TYPE_EVENT = 1;

	/** No due time */
	public static final long NO_DUE_TIME = -1;

	private String m_eventID = null;

	/**
	 * Creates an empty schedule of the given type.
	 * @exception IllegalArgumentException for an unknown type
	 */
	public static Schedule createSchedule(int type)
	{
		switch (type)
		{
			case TYPE_EVENT:
				return new EventSchedule();
			default:
				throw new IllegalArgumentException("Unknown schedule type " + type);
		}
	}

	public abstract int getType();

	/**
	 * @return the time the schedule is due next, or NO_DUE_TIME
	 */
	public abstract long getCurrentDueTime();

	/**
	 * Moves on to the due time after the given time.
	 * @return false when the schedule has no further due time
	 */
	public abstract boolean advance(long now);

	/** Name of the event the schedule waits for; null for timed schedules. */
	public String getEventID()
	{
		return m_eventID;
	}

	public void setEventID(String eventID)
	{
		m_eventID = eventID;
	}

	public boolean isSameSchedule(Schedule other)
	{
		return other != null && other.getType() == getType()
			&& (m_eventID == null ? other.m_eventID == null : m_eventID.equals(other.m_eventID));
	}
}
