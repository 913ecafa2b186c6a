/*
 * Lists the same ten operations as EventSystemInterface but does not extend org.omg.CORBA.Object.
 * An implementing class therefore needs none of the CORBA object methods. Each method throws
 * EventSystemCORBAException on failure.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CosEventChannelAdmin.EventChannel;

public interface EventSystemInterfaceOperations {
    long RegisterEvent(RegisteredEvent eventdata) throws EventSystemCORBAException;

    void UnRegisterEvent(String eventname) throws EventSystemCORBAException;

    long UpdateEventRegistration(String eventname) throws EventSystemCORBAException;

    void FireEvent(RegisteredEvent eventdata) throws EventSystemCORBAException;

    String[] GetEventNames() throws EventSystemCORBAException;

    RegisteredEvent GetEventData(String eventname) throws EventSystemCORBAException;

    void SubscribeToEvent(String eventname, EventChannel sink) throws EventSystemCORBAException;

    void UnSubscribeToEvent(String eventname, EventChannel sink) throws EventSystemCORBAException;

    void SubscribeToStatusEvents(EventChannel sink) throws EventSystemCORBAException;

    void UnSubscribeToStatusEvents(EventChannel sink) throws EventSystemCORBAException;
}
