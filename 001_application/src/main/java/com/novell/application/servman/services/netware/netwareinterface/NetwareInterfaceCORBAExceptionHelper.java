/*
 * Marshals NetwareInterfaceCORBAException to and from CORBA streams and Any values. write emits
 * the repository id, then msg, then id. read expects the same order and rejects any other
 * repository id. The exception TypeCode, with a string member and a long member, is built on first
 * use and cached.
 */
package com.novell.application.servman.services.netware.netwareinterface;

abstract public class NetwareInterfaceCORBAExceptionHelper
{
  private static String _id = "IDL:com/novell/application/servman/services/netware/netwareinterface/NetwareInterfaceCORBAException:1.0";

  public static void insert (org.omg.CORBA.Any a, NetwareInterfaceCORBAException that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NetwareInterfaceCORBAException extract (org.omg.CORBA.Any a)
  {
    if ( !a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The member order matches write and read: msg as a string, then id as a long.
      __typeCode = _orb ().create_exception_tc (NetwareInterfaceCORBAExceptionHelper.id (), "NetwareInterfaceCORBAException",
        new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember ("msg", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null),
          new org.omg.CORBA.StructMember ("id", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null)
        });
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

  public static NetwareInterfaceCORBAException read (org.omg.CORBA.portable.InputStream istream)
  {
    NetwareInterfaceCORBAException value = new NetwareInterfaceCORBAException ();
    // The repository id must come first; a stream that carries another id throws MARSHAL, and msg
    // and id are not read.
    if (!istream.read_string ().equals (id ())) 
      throw new org.omg.CORBA.MARSHAL ("Mismached repository id");
     value.msg = istream.read_string ();
     value.id = istream.read_long ();
    return value;
  }

  /**
   * This order must stay in step with read, or the receiver would take msg and id from the wrong
   * positions; value must be non-null because its fields are read here.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, NetwareInterfaceCORBAException value)
  {
    ostream.write_string (NetwareInterfaceCORBAExceptionHelper.id ());
    ostream.write_string (value.msg);
    ostream.write_long (value.id);
  }

}
