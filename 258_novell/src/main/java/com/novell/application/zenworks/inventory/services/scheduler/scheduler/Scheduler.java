package com.novell.application.zenworks.inventory.services.scheduler.scheduler;

/**
 * The scheduler thread the inventory services queue their schedules on.
 */
public class Scheduler extends com.novell.application.zenworks.services.scheduler.scheduler.Scheduler
{
	public Scheduler()
	{
	}
}
