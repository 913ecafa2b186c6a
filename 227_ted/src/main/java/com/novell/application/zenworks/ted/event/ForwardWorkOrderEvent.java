/*
 * Event carrying a work order to be forwarded; toString names it through the order's own toString,
 * so the order must not be null.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.work.WorkOrder;

public class ForwardWorkOrderEvent implements ZenEvent
{
    private WorkOrder order;

    public ForwardWorkOrderEvent (WorkOrder order)
    {
        this.order = order;
    }

    public String toString()
    {
        return "Forward work order for " + order.toString();
    }

    public WorkOrder getWorkOrder()
    {
        return order;
    }
}
