/*
 * Marshals the paramInfoArray IDL type, an unbounded sequence of setParamInfo. On the wire it is a
 * 32-bit count followed by each element, written by setParamInfoHelper. read and write are the
 * primitives; insert and extract go through them using an Any, and type() builds the alias
 * TypeCode once and caches it.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import org.omg.CORBA.ORB;

abstract public class paramInfoArrayHelper {
  private static ORB _orb() {
    return ORB.init();
  }

  public static setParamInfo[] read(org.omg.CORBA.portable.InputStream istream) {
    // The element count comes first: a count of 3 allocates three slots and then reads three
    // structs in order, while a count of 0 gives an empty array.
    int _len0 = istream.read_long();
    setParamInfo _value[] = new setParamInfo[_len0];
    for (int _o1 = 0; _o1 < _value.length; ++_o1)
      _value[_o1] = com.novell.application.servman.services.netware.netwareinterface.setParamInfoHelper.read(istream);
    return _value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, setParamInfo[] value) {
    ostream.write_long(value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      setParamInfoHelper.write(ostream, value[_i0]);
  }

  public static void insert(org.omg.CORBA.Any any, setParamInfo[] s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static setParamInfo[] extract(org.omg.CORBA.Any any) {
    // Rejects an Any whose TypeCode differs from this alias before reading any of its content.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.TypeCode type() {
    // Built lazily on the first call and reused afterwards; the bound 0 passed to
    // create_sequence_tc means the sequence is unbounded.
    if (_type == null) {
      _type = _orb().create_alias_tc(id(), "paramInfoArray",
        _orb().create_sequence_tc(0, setParamInfoHelper.type()));
    }
    return _type;
  }

  public static String id() {
    return "IDL:com/novell/application/servman/services/netware/netwareinterface/paramInfoArray:1.0";
  }

}
