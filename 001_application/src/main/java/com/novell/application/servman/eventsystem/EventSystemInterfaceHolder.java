/*
 * Holds one EventSystemInterface reference in value so it can travel as a CORBA out or inout
 * parameter. All stream and TypeCode work is passed to EventSystemInterfaceHelper.
 */
package com.novell.application.servman.eventsystem;

public final class EventSystemInterfaceHolder implements org.omg.CORBA.portable.Streamable {
    public EventSystemInterface value;

    public EventSystemInterfaceHolder() {
    }

    public EventSystemInterfaceHolder(EventSystemInterface initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = EventSystemInterfaceHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        EventSystemInterfaceHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventSystemInterfaceHelper.type();
    }

}
