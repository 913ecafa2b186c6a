/*
 * Completion event for an incoming work order; it never requests a retry.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.ted.work.WorkOrder;

public class WorkOrderInCompletedEvent extends WorkOrderCompletedEvent
{
  public WorkOrderInCompletedEvent(WorkOrder order, int status)
  {
    this(order, status, null);
  }

  public WorkOrderInCompletedEvent(WorkOrder order, int status, Throwable t)
  {
    super(order, status, false, t);
  }

	/**
	 * Unlike the OUT event, this handles a null order and reports it as unknown.
	 */
	public String toString()
	{
		if (getWorkOrder() != null)
		{
			return "Work order IN completed... " + getWorkOrder().toString();
		}
		else
		{
			return "Unknown work order IN completed.";
		}
	}
}
