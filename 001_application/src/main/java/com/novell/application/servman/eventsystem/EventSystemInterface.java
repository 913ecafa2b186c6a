/*
 * Declares the remote event-system contract as a CORBA object reference. Events are registered,
 * updated, removed, listed, looked up by name and fired as RegisteredEvent values. EventChannel
 * sinks subscribe to named events or to status events. Every operation reports failure as
 * EventSystemCORBAException.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CosEventChannelAdmin.EventChannel;

public interface EventSystemInterface extends org.omg.CORBA.Object {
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
