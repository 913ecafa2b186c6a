package com.novell.application.servman.facilitator;

import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

/**
 * Wraps a scheduled Runnable so scheduleFired can tell it apart from a Plugin.
 */
public class FacilitatorPluginData
{
	public Schedule schedule;
	public Runnable runObject;

	public FacilitatorPluginData(Schedule s, Runnable r)
	{
		schedule = s;
		runObject = r;
	}
}
