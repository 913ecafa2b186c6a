/*
 * A ZenEvent with no state, whose only information is its class.
 */
package com.novell.application.zenworks.event;

public final class ZenShutdownEvent implements ZenEvent
{
    public ZenShutdownEvent()
    {
    }
}
