/*
 * Carries one RegisteredEvent in value for CORBA out and inout parameters. Field order and the
 * TypeCode come from RegisteredEventHelper, and value is null until set.
 */
package com.novell.application.servman.eventsystem;

public final class RegisteredEventHolder implements org.omg.CORBA.portable.Streamable {
    public RegisteredEvent value;

    public RegisteredEventHolder() {
    }

    public RegisteredEventHolder(RegisteredEvent initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = RegisteredEventHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        RegisteredEventHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RegisteredEventHelper.type();
    }

}
