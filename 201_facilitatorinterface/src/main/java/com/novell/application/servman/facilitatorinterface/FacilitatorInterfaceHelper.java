/*
 * Converts generic CORBA object references to FacilitatorInterface and moves them through streams
 * and Any values. narrow returns local implementations directly and otherwise builds a
 * _st_FacilitatorInterface stub that shares the reference's delegate. read uses the same path but
 * skips the remote type check. insert and extract go through write and read, so an Any holds the
 * reference marshalled under this interface's type code.
 */
package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class FacilitatorInterfaceHelper
{
    public static FacilitatorInterface narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static FacilitatorInterface narrow(org.omg.CORBA.Object obj, boolean flag)
    {
        if(obj == null)
            return null;
        if(obj instanceof FacilitatorInterface)
            return (FacilitatorInterface)obj;
        // The public narrow asks the remote object whether it supports id() and returns null if
        // not; read passes true, so references from a stream skip this remote _is_a call.
        if(!flag && !obj._is_a(id()))
            return null;
        _st_FacilitatorInterface _lcl_st = new _st_FacilitatorInterface();
        ((ObjectImpl)_lcl_st)._set_delegate(((ObjectImpl)obj)._get_delegate());
        ((ObjectImpl)_lcl_st._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
        return _lcl_st._this();
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static FacilitatorInterface read(InputStream intstream)
    {
        return narrow(intstream.read_Object(), true);
    }

    public static void write(OutputStream outstream, FacilitatorInterface facilitatorinterface)
    {
        outstream.write_Object(facilitatorinterface);
    }

    public static void insert(Any any, FacilitatorInterface facilitatorinterface)
    {
        OutputStream outstream = any.create_output_stream();
        write(outstream, facilitatorinterface);
        any.read_value(outstream.create_input_stream(), type());
    }

    public static FacilitatorInterface extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE();
        else
            return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // Built on first use and then reused from _type.
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "FacilitatorInterface");
        return _type;
    }

    public static String id()
    {
        return "IDL:com/novell/application/servman/facilitatorinterface/FacilitatorInterface:1.0";
    }

}
