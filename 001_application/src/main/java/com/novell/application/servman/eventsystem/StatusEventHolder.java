/*
 * Carries one StatusEvent in value for CORBA out and inout parameters. Reading, writing and the
 * TypeCode come from StatusEventHelper, and value is null until assigned.
 */
package com.novell.application.servman.eventsystem;

public final class StatusEventHolder implements org.omg.CORBA.portable.Streamable {
    public StatusEvent value;

    public StatusEventHolder() {
    }

    public StatusEventHolder(StatusEvent initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = StatusEventHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        StatusEventHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return StatusEventHelper.type();
    }

}
