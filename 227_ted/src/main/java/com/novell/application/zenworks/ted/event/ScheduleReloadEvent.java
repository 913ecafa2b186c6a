package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

/**
 * Tells a distributor that its refresh schedule changed; carries the schedule's data.
 */
public class ScheduleReloadEvent implements ZenEvent
{
	private byte[] scheduleData;

	public ScheduleReloadEvent(byte[] scheduleData)
	{
		this.scheduleData = scheduleData;
	}

	public byte[] getScheduleData()
	{
		return scheduleData;
	}

	public String toString()
	{
		return "Reload schedule";
	}
}
