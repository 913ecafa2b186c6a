/*
 * Converts between generic CORBA values and NetWareInterface. narrow checks or wraps a remote
 * reference, read and write move a reference through a stream, and insert and extract carry a
 * reference inside an Any tagged with the interface TypeCode. That TypeCode is built from the
 * repository id on first use and then reused.
 */
package com.novell.application.servman.services.netware.netwareinterface;

abstract public class NetWareInterfaceHelper
{
  private static String  _id = "IDL:com/novell/application/servman/services/netware/netwareinterface/NetWareInterface:1.0";

  public static void insert (org.omg.CORBA.Any a, NetWareInterface that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NetWareInterface extract (org.omg.CORBA.Any a)
  {
    if ( !a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The null check is not synchronized, so concurrent first calls may each build an equal
    // TypeCode before one is kept.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc ( id (), "NetWareInterface" );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }


  private static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  /**
   * Passes is_a as true, so a reference read from a stream is wrapped without the remote _is_a
   * query.
   */
  public static NetWareInterface read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (), true);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NetWareInterface value)
  {
    ostream.write_Object (value);
  }

  public static NetWareInterface narrow (org.omg.CORBA.Object obj)
  {
    return narrow (obj, false);
  }

  /**
   * Returns null for null, returns the object itself if it already implements the interface, and
   * returns null when a plain narrow fails the _is_a check. Otherwise it returns a new
   * _st_NetWareInterface that shares the source object's delegate.
   */
  private static NetWareInterface narrow (org.omg.CORBA.Object obj, boolean is_a)
  {
    if (obj == null)
      return null;
    else if (obj instanceof NetWareInterface)
      return (NetWareInterface)obj;
    else if (!is_a && !obj._is_a (id ()))
      return null;
    else
    { 
      _st_NetWareInterface result;
      result = new _st_NetWareInterface ();
      result._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      ((org.omg.CORBA.portable.ObjectImpl)result._this())._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      return result._this ();
    }
  }
};
