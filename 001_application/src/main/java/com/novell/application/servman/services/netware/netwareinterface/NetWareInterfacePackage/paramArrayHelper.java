package com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage.paramArray</b>
 * is a sequence (dynamic array) of strings.
 */
public abstract class paramArrayHelper {


    /**
     * ORB.init() with no arguments returns the shared singleton ORB, so every call here uses the
     * same ORB.
     */
    private static ORB _orb() {
        return ORB.init();
    }


    /**
     * Reads an instance of the IDL entity type
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray
     * from the CORBA connection being read from on.
     */
    public static String[] read(InputStream in) {
        // On the wire the sequence is a long count followed by that many strings. A negative count
        // cannot be a length, so it is rejected as MARSHAL.
        int length = in.read_long();
        if (length < 0) {
            throw new MARSHAL();
        }
        List result = new ArrayList();
        for (int i = 0; i < length; i++) {
            result.add(in.read_string());
        }
        // A count of zero gives a zero-length array, never null.
        return (String[]) result.toArray(new String[result.size()]);
    }


    /**
     * Writes an instance of the IDL entity type
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray
     * to the CORBA connection being written to.
     */
    public static void write(OutputStream out, String[] s) {
        // s must not be null, because s.length would throw NullPointerException before anything is
        // written.
        out.write_long(s.length);
        for (int i=0; i < s.length; i++) {
            out.write_string(s[i]);
        }
    }


    /**
     * Inserts an instance of the IDL entity type
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray
     * into an <b>Any</b>.
     */
    public static void insert(Any any, String[] s) {
        OutputStream out = any.create_output_stream();
        write(out, s);
        // The value is written and then read back so that the Any holds the data together with the
        // alias type code from type().
        any.read_value(out.create_input_stream(), type());
    }


    /**
     * Extracts an instance of the IDL entity type
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray
     * from an <b>Any</b>.
     *
     * @exception BAD_TYPECODE if the <b>Any</b> is not of type
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray.
     */
    public static String[] extract(Any any) {
        // Any type code other than this alias throws BAD_TYPECODE, without reading the stream.
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_TYPECODE();
        }
    }


    private static TypeCode _type;


    /**
     * Returns the type code for
     * com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray.
     */
    public static TypeCode type() {
        // The type code is built on first use and cached for later calls.
        if (_type == null) {
            String id = id();
            String name = "paramArray";
            TypeCode elementtype = _orb().get_primitive_tc(TCKind.tk_string);
            // A bound of 0 makes this an unbounded sequence of strings.
            TypeCode seq_tc = _orb().create_sequence_tc(0, elementtype);
            _type = _orb().create_alias_tc(id, name, seq_tc);
        }
        return _type;
    }


    /**
     * Returns the type id for <code>paramArrayHelper</code>.
     */
    public static String id() {
        // Both sides match on this repository id, so it must stay identical to the IDL
        // declaration.
        return "IDL:com/novell/application/servman/services/netware/netwareinterface/NetWareInterface/paramArray:1.0";
    }

}
