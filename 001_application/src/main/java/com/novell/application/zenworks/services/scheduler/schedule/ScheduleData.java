package com.novell.application.zenworks.services.scheduler.schedule;

/**
 * Values of a schedule's settings: whether its times are GMT or local ones (Schedule.setIsGMT).
 */
public class ScheduleData
{
	public static final boolean RELATIVE_TO_GMT = true;
	public static final boolean RELATIVE_TO_LOCAL = false;
}
