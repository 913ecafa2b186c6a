/*
 * Event asking for a work order to be restarted.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.work.WorkOrder;

public class RestartWorkOrderEvent implements ZenEvent
{
    private WorkOrder order;

    public RestartWorkOrderEvent (WorkOrder order)
    {
        this.order = order;
    }

    /**
     * Shows the order and, after an arrow, its destination's host address; both the order and its
     * destination must be non-null.
     */
    public String toString()
    {
        return "Restart " + order.toString() + " -> " + order.getDestination().getHostAddress();
    }

    public WorkOrder getWorkOrder()
    {
        return order;
    }
}
