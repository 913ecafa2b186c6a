/*
 * Converts between generic CORBA references, streams or Any values and the EventSystemInterface
 * type. id() is the repository id that narrow checks and that the cached TypeCode is built from.
 */
package com.novell.application.servman.eventsystem;

public abstract class EventSystemInterfaceHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static EventSystemInterface narrow(org.omg.CORBA.Object obj) {
        return narrow(obj, false);
    }

    /**
     * Returns null for null and casts a local implementation directly. Otherwise it checks the
     * remote type, unless is_a says the caller already knows it. On success obj must be an
     * ObjectImpl, and a new _st_EventSystemInterface shares its delegate.
     */
    private static EventSystemInterface narrow(org.omg.CORBA.Object obj, boolean is_a) {
        if (obj == null)
            return null;
        if (obj instanceof EventSystemInterface)
            return (EventSystemInterface) obj;
        if (!is_a && !obj._is_a(id()))
            return null;

        _st_EventSystemInterface impl = new _st_EventSystemInterface();
        impl._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        ((org.omg.CORBA.portable.ObjectImpl) impl._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return impl._this();
    }

    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Passes is_a as true, so a reference read from a stream skips the remote _is_a round trip.
     */
    public static EventSystemInterface read(org.omg.CORBA.portable.InputStream istream) {
        org.omg.CORBA.Object obj = istream.read_Object();
        return narrow(obj, true);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, EventSystemInterface val) {
        ostream.write_Object(val);
    }

    public static void insert(org.omg.CORBA.Any any, EventSystemInterface val) {
        org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
        write(ostream, val);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static EventSystemInterface extract(org.omg.CORBA.Any any) {
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        throw new org.omg.CORBA.BAD_TYPECODE();
    }

    public static org.omg.CORBA.TypeCode type() {
        // The TypeCode is built on the first call and kept in the static field, so later calls
        // reuse the same one.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "EventSystemInterface");
        return _type;
    }

    public static String id() {
        return "IDL:org.omg/com/novell/application/servman/eventsystem/EventSystemInterface:1.0";
    }

}
