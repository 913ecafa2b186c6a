/*
 * Completion event for an outgoing work order; unlike the IN event, it lets the caller ask for a
 * retry.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.ted.work.WorkOrder;

public class WorkOrderOutCompletedEvent extends WorkOrderCompletedEvent
{
    public WorkOrderOutCompletedEvent(WorkOrder order, int status)
    {
      this(order, status, false, null);
    }

    public WorkOrderOutCompletedEvent(WorkOrder order, int status, boolean retry)
    {
      this(order, status, retry, null);
    }

    public WorkOrderOutCompletedEvent(WorkOrder order, int status, boolean retry, Throwable t)
    {
        super(order, status, retry, t);
    }

  	/**
  	 * Calls toString on the order without a null check, so a null order throws here.
  	 */
  	public String toString()
  	{
  		return "Work order OUT completed... " + getWorkOrder().toString();
  	}
}
