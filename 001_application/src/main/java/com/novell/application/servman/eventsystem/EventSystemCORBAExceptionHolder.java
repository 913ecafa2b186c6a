/*
 * Wraps one EventSystemCORBAException so it can pass through CORBA streams. Reading, writing and
 * the TypeCode all go to EventSystemCORBAExceptionHelper. value stays null until a constructor or
 * _read sets it.
 */
package com.novell.application.servman.eventsystem;

public final class EventSystemCORBAExceptionHolder implements org.omg.CORBA.portable.Streamable {
    public EventSystemCORBAException value;

    public EventSystemCORBAExceptionHolder() {
    }

    public EventSystemCORBAExceptionHolder(EventSystemCORBAException initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = EventSystemCORBAExceptionHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        EventSystemCORBAExceptionHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventSystemCORBAExceptionHelper.type();
    }

}
