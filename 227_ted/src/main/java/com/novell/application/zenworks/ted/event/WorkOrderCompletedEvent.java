/*
 * Base for events reporting that a work order finished, with a status code, a retry flag and an
 * optional throwable; subclasses supply toString and the direction.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.work.WorkOrder;

public abstract class WorkOrderCompletedEvent implements ZenEvent
{
    /**
     * Status values passed to the constructors and returned by getStatus; the constructor stores
     * any int without checking it against these.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_SHUTDOWN = 2;
    public static final int STATUS_TERMINATED = 3;

    private WorkOrder order;
    private boolean retry = false;
    private Throwable throwable = null;
    private int status = STATUS_SUCCESS;

    /**
     * The shorter constructors delegate to the full one with retry false and no throwable, so the
     * field initializers are always overwritten.
     */
    public WorkOrderCompletedEvent(WorkOrder order, int status)
    {
      this(order, status, false, null);
    }

    public WorkOrderCompletedEvent(WorkOrder order, int status, boolean retry)
    {
      this(order, status, retry, null);
    }

    public WorkOrderCompletedEvent(WorkOrder order, int status, boolean retry, Throwable t)
    {
        this.order = order;
        this.retry = retry;
        this.throwable = t;
        this.status = status;
    }

  	public WorkOrder getWorkOrder()
  	{
  		return order;
  	}

  	public boolean getRetry()
  	{
  		return retry;
  	}

    public Throwable getThrowable()
    {
      return throwable;
    }

    public int getStatus()
    {
      return (status);
    }
}
