/*
 * Marshals RegisteredEvent as a CORBA struct of name, number and data. Fields are read and written
 * in that fixed order, and a lazily built TypeCode describes the same order. insert and extract
 * use that TypeCode with Any values.
 */
package com.novell.application.servman.eventsystem;

public abstract class RegisteredEventHelper {
    private static org.omg.CORBA.TypeCode _type;

    private static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Must read in the same order that write uses: string, long, string. A mismatch would shift
     * every later field.
     */
    public static RegisteredEvent read(org.omg.CORBA.portable.InputStream istream) {
        RegisteredEvent value = new RegisteredEvent();
        value.eventName = istream.read_string();
        value.eventNum = istream.read_long();
        value.eventData = istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RegisteredEvent value) {
        ostream.write_string(value.eventName);
        // The Java int is written as a CORBA long, which is also 32 bits, so no range is lost.
        ostream.write_long(value.eventNum);
        ostream.write_string(value.eventData);
    }

    public static void insert(org.omg.CORBA.Any any, RegisteredEvent val) {
        org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
        write(ostream, val);
        // Writes the struct into a temporary stream, then loads that stream into the Any tagged
        // with the struct TypeCode. extract later compares against that TypeCode.
        any.read_value(ostream.create_input_stream(), type());
    }

    public static RegisteredEvent extract(org.omg.CORBA.Any any) {
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        // An Any whose TypeCode differs from this struct's is refused here rather than misread.
        throw new org.omg.CORBA.BAD_TYPECODE();
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[3];
            _members[0] = new org.omg.CORBA.StructMember("eventName", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
            _members[1] = new org.omg.CORBA.StructMember("eventNum", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null);
            _members[2] = new org.omg.CORBA.StructMember("eventData", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
            _type = _orb().create_struct_tc(id(), "RegisteredEvent", _members);
        }
        return _type;
    }

    public static String id() {
        return "IDL:org.omg/com/novell/application/servman/eventsystem/RegisteredEvent:1.0";
    }

}
