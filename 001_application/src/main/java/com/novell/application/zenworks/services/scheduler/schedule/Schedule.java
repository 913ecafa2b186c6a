package com.novell.application.zenworks.services.scheduler.schedule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

/**
 * When something runs. A schedule has a current due time (milliseconds since 1970) and moves
 * on to the next one each time it has fired; when there is no next one it has expired.
 */
public abstract class Schedule implements java.io.Serializable
{
	/** Schedule types of createSchedule */
	public static final int TYPE_EVENT = 1;
	public static final int TYPE_RELATIVE = 2;
	public static final int TYPE_DAILY = 3;
	public static final int TYPE_MONTHLY = 5;
	public static final int TYPE_YEARLY = 6;
	public static final int TYPE_TIME = 8;
	public static final int TYPE_IMMEDIATE = 10;
	public static final int TYPE_NEVER = 11;
	/** Day of month that stands for the last day of the month */
	public static final int LAST_DAY_OF_MONTH = 32;

	/** No due time */
	public static final long NO_DUE_TIME = -1;

	private String m_eventID = null;

	/**
	 * Creates an empty schedule of the given type.
	 * @exception ScheduleCreationException for an unknown type
	 */
	public static Schedule createSchedule(int type) throws ScheduleCreationException
	{
		switch (type)
		{
			case TYPE_EVENT:
				return new EventSchedule();
			case TYPE_RELATIVE:
				return new RelativeSchedule();
			case IntervalSchedule.TYPE_INTERVAL:
				return new IntervalSchedule();
			case TYPE_NEVER:
				return new NeverSchedule();
			case TYPE_IMMEDIATE:
				return new ImmediateSchedule();
			case TYPE_TIME:
				return new TimeSchedule();
			case TYPE_DAILY:
				return new DailySchedule();
			case TYPE_MONTHLY:
				return new MonthlySchedule();
			case TYPE_YEARLY:
				return new YearlySchedule();
			default:
				throw new ScheduleCreationException("Unknown schedule type " + type);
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

	// Settings of timed schedules (the stored form of toByteArray); each type reads the ones it
	// needs.
	private int m_beginHour, m_beginMinute, m_beginSecond, m_endHour = 23, m_endMinute = 59, m_endSecond = 59;
	/** Whether the hours and days of the settings are GMT ones (ScheduleData.RELATIVE_TO_GMT). */
	private boolean m_bGMT;
	private boolean m_bRandom, m_bRepeats;
	private int m_repeatDays, m_repeatHours, m_repeatMinutes, m_repeatSeconds;
	private int m_day = 1, m_monthOfYear = 1, m_year, m_daysBitmap;
	private static final Random s_random = new Random();

	public void setBeginHour(int hour) { m_beginHour = hour; }
	public int getBeginHour() { return m_beginHour; }
	public void setBeginMinute(int minute) { m_beginMinute = minute; }
	public int getBeginMinute() { return m_beginMinute; }
	public void setBeginSecond(int second) { m_beginSecond = second; }
	public int getBeginSecond() { return m_beginSecond; }
	public void setEndHour(int hour) { m_endHour = hour; }
	public int getEndHour() { return m_endHour; }
	public void setEndMinute(int minute) { m_endMinute = minute; }
	public int getEndMinute() { return m_endMinute; }
	public void setEndSecond(int second) { m_endSecond = second; }
	public void setIsGMT(boolean gmt) { m_bGMT = gmt; }
	public boolean isGMT() { return m_bGMT; }
	public void setRandomDispatch(boolean random) { m_bRandom = random; }
	public boolean isRandomDispatch() { return m_bRandom; }
	public boolean getRandomDispatch() { return m_bRandom; }
	public void setRepeats(boolean repeats) { m_bRepeats = repeats; }
	public boolean getRepeats() { return m_bRepeats; }
	public void setRepeatDays(int days) { m_repeatDays = days; }
	public int getRepeatDays() { return m_repeatDays; }
	public void setRepeatHours(int hours) { m_repeatHours = hours; }
	public int getRepeatHours() { return m_repeatHours; }
	public void setRepeatMinutes(int minutes) { m_repeatMinutes = minutes; }
	public int getRepeatMinutes() { return m_repeatMinutes; }
	public void setRepeatSeconds(int seconds) { m_repeatSeconds = seconds; }
	public int getRepeatSeconds() { return m_repeatSeconds; }
	/** Day of the month (1-31, LAST_DAY_OF_MONTH for the last one) */
	public void setDay(int day) { m_day = day; }
	public int getDay() { return m_day; }
	/** Month of the year, 1 for January */
	public void setMonthOfYear(int month) { m_monthOfYear = month; }
	public int getMonthOfYear() { return m_monthOfYear; }
	public void setYear(int year) { m_year = year; }
	public int getYear() { return m_year; }
	/** Days of the week: Sunday = 1, Monday = 2, ... Saturday = 0x40 */
	public void setDaysBitmap(int days) { m_daysBitmap = days; }
	public int getDaysBitmap() { return m_daysBitmap; }

	/**
	 * Sets the current due time; 0 has it worked out again from the settings when next read.
	 * Types that keep no due time of their own (event, never, interval, immediate) ignore it.
	 */
	public void setCurrentDueTime(long due)
	{
	}

	/** A calendar in the schedule's time zone: GMT, or the local one. */
	protected Calendar calendar()
	{
		return m_bGMT ? new GregorianCalendar(TimeZone.getTimeZone("GMT")) : new GregorianCalendar();
	}

	/** The repeat interval in milliseconds; 0 when the schedule does not repeat. */
	protected long getRepeatInterval()
	{
		return (((m_repeatDays * 24L + m_repeatHours) * 60L + m_repeatMinutes) * 60L + m_repeatSeconds) * 1000L;
	}

	/**
	 * Tells whether the given day (any time of it) is one the schedule runs on. Timed types
	 * override it; the others run on no particular day.
	 */
	protected boolean isScheduledDay(Calendar day)
	{
		return false;
	}

	/** The start of the day's window. */
	protected long windowStart(Calendar day)
	{
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, m_beginHour);
		c.set(Calendar.MINUTE, m_beginMinute);
		c.set(Calendar.SECOND, m_beginSecond);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The end of the day's window. */
	protected long windowEnd(Calendar day)
	{
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, m_endHour);
		c.set(Calendar.MINUTE, m_endMinute);
		c.set(Calendar.SECOND, m_endSecond);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTimeInMillis();
	}

	/**
	 * The first time at or after the given one that falls in a window of a scheduled day: the
	 * time itself inside an open window, else the start of the next window (a random time in it
	 * with random dispatch). NO_DUE_TIME when no day within eight years is scheduled.
	 */
	protected long nextWindowTime(long from)
	{
		Calendar day = calendar();
		day.setTimeInMillis(from);
		for (int i = 0; i < 366 * 8; i++)
		{
			if (isScheduledDay(day))
			{
				long start = windowStart(day);
				long end = windowEnd(day);
				if (from >= start && from <= end)
					return from;
				if (from < start)
				{
					if (m_bRandom && end > start)
						return start + (long) (s_random.nextDouble() * (end - start));
					return start;
				}
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			from = day.getTimeInMillis();
		}
		return NO_DUE_TIME;
	}

	/**
	 * The time the current due time expires: the end of the window it falls in, the due time
	 * itself for schedules without windows; 0 when there is no due time.
	 */
	public long expirationTime()
	{
		long due = getCurrentDueTime();
		if (due == NO_DUE_TIME)
			return 0;
		Calendar day = calendar();
		day.setTimeInMillis(due);
		return isScheduledDay(day) ? windowEnd(day) : due;
	}

	/**
	 * Moves the schedule on to its first due time after the given time.
	 */
	public void calculateNextDueTime(Date after)
	{
		advance(after.getTime());
	}

	/**
	 * Tells whether the present time falls in a window of the schedule.
	 */
	public boolean isInSchedule()
	{
		long now = System.currentTimeMillis();
		Calendar day = calendar();
		day.setTimeInMillis(now);
		return isScheduledDay(day) && now >= windowStart(day) && now <= windowEnd(day);
	}

	/**
	 * The stored form of the schedule (type and settings), as kept in the tree.
	 */
	public byte[] toByteArray()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(getType());
			out.writeInt(m_beginHour);
			out.writeInt(m_beginMinute);
			out.writeInt(m_endHour);
			out.writeInt(m_endMinute);
			out.writeBoolean(m_bRandom);
			out.writeBoolean(m_bRepeats);
			out.writeInt(m_repeatDays);
			out.writeInt(m_repeatHours);
			out.writeInt(m_repeatMinutes);
			out.writeInt(m_day);
			out.writeInt(m_monthOfYear);
			out.writeInt(m_year);
			out.writeInt(m_daysBitmap);
			out.writeUTF(m_eventID == null ? "" : m_eventID);
			out.writeInt(m_beginSecond);
			out.writeInt(m_repeatSeconds);
			out.writeBoolean(m_bGMT);
			out.writeInt(m_endSecond);
			out.flush();
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Builds a schedule from its stored form (toByteArray).
	 * @exception ScheduleCreationException when the data is no schedule
	 */
	public static Schedule createSchedule(byte[] data) throws ScheduleCreationException
	{
		if (data == null)
			throw new ScheduleCreationException("No schedule data");
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			Schedule s = createSchedule(in.readInt());
			s.m_beginHour = in.readInt();
			s.m_beginMinute = in.readInt();
			s.m_endHour = in.readInt();
			s.m_endMinute = in.readInt();
			s.m_bRandom = in.readBoolean();
			s.m_bRepeats = in.readBoolean();
			s.m_repeatDays = in.readInt();
			s.m_repeatHours = in.readInt();
			s.m_repeatMinutes = in.readInt();
			s.m_day = in.readInt();
			s.m_monthOfYear = in.readInt();
			s.m_year = in.readInt();
			s.m_daysBitmap = in.readInt();
			String eventID = in.readUTF();
			s.m_eventID = eventID.length() == 0 ? null : eventID;
			s.m_beginSecond = in.readInt();
			s.m_repeatSeconds = in.readInt();
			if (in.available() > 0)
			{
				s.m_bGMT = in.readBoolean();
				s.m_endSecond = in.readInt();
			}
			return s;
		}
		catch (IOException e)
		{
			throw new ScheduleCreationException("Bad schedule data: " + e);
		}
		catch (IllegalArgumentException e)
		{
			throw new ScheduleCreationException(e.getMessage());
		}
	}

	/**
	 * Builds a schedule from its stored form (toByteArray) read from the stream.
	 * @exception ScheduleCreationException when the data is no schedule
	 */
	public static Schedule createSchedule(InputStream in) throws ScheduleCreationException
	{
		try
		{
			return createSchedule(in.readAllBytes());
		}
		catch (IOException e)
		{
			throw new ScheduleCreationException("Bad schedule data: " + e);
		}
	}

	/** Tells whether two schedules have the same type and settings. */
	protected boolean sameSettings(Schedule other)
	{
		return other != null && Arrays.equals(toByteArray(), other.toByteArray());
	}
}
