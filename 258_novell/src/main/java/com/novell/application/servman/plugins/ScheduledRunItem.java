package com.novell.application.servman.plugins;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.io.Serializable;

/*
** ScheduledRunItem - this class is the container for the
** application to be run.
*/
public class ScheduledRunItem implements Serializable
{
	/**
	 * Saved to the data file by Java serialization, so changing these fields affects reading files
	 * already written.
	 */
	public long	m_itemID;
	public Schedule	m_schedule;
	public Entry	m_entry;
}
