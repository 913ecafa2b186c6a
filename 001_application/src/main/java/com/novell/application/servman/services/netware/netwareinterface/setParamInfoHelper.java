/*
 * Marshals setParamInfo to and from CDR streams and Any values. read and write walk the eleven
 * fields in one fixed order: two longs, a string, three longs, two strings, then three longs, so
 * sender and receiver must agree on that order. insert and extract reuse read and write through an
 * Any. type() describes the same layout as a struct TypeCode, built once and cached.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import org.omg.CORBA.ORB;

abstract public class setParamInfoHelper {
  private static ORB _orb() {
    return ORB.init();
  }

  public static setParamInfo read(org.omg.CORBA.portable.InputStream istream) {
    // Fields are read in exactly the order write emits them; swapping any two would misalign every
    // field that follows.
    setParamInfo value = new setParamInfo();
    value.scanCategory = istream.read_long();
    value.scanSequence = istream.read_long();
    value.rParameterName = istream.read_string();
    value.rType = istream.read_long();
    value.rFlags = istream.read_long();
    value.rCategory = istream.read_long();
    value.rParameterDescription = istream.read_string();
    value.rCurrentValueString = istream.read_string();
    value.rCurrentValueInt = istream.read_long();
    value.rLowerLimit = istream.read_long();
    value.rUpperLimit = istream.read_long();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, setParamInfo value) {
    // Each int field goes out as a 32-bit IDL long, and each String field is written with
    // write_string.
    ostream.write_long(value.scanCategory);
    ostream.write_long(value.scanSequence);
    ostream.write_string(value.rParameterName);
    ostream.write_long(value.rType);
    ostream.write_long(value.rFlags);
    ostream.write_long(value.rCategory);
    ostream.write_string(value.rParameterDescription);
    ostream.write_string(value.rCurrentValueString);
    ostream.write_long(value.rCurrentValueInt);
    ostream.write_long(value.rLowerLimit);
    ostream.write_long(value.rUpperLimit);
  }

  public static void insert(org.omg.CORBA.Any any, setParamInfo s) {
    // Writes the struct into a scratch stream, then loads the Any from that stream with this
    // TypeCode, so the Any carries both the value and its type.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static setParamInfo extract(org.omg.CORBA.Any any) {
    // TypeCodes are compared with equal, so an Any holding any other type, including a
    // paramInfoArray, is rejected with BAD_TYPECODE.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.TypeCode type() {
    // Built on the first call and reused on every later one.
    if (_type == null) {
      // One StructMember per field, in the same order read and write use; the size 11 must match
      // the number of fields.
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[
        11];
      _members[0] = new org.omg.CORBA.StructMember(
        "scanCategory",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[1] = new org.omg.CORBA.StructMember(
        "scanSequence",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[2] = new org.omg.CORBA.StructMember(
        "rParameterName",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[3] = new org.omg.CORBA.StructMember(
        "rType",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[4] = new org.omg.CORBA.StructMember(
        "rFlags",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[5] = new org.omg.CORBA.StructMember(
        "rCategory",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[6] = new org.omg.CORBA.StructMember(
        "rParameterDescription",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[7] = new org.omg.CORBA.StructMember(
        "rCurrentValueString",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
        null);
      _members[8] = new org.omg.CORBA.StructMember(
        "rCurrentValueInt",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[9] = new org.omg.CORBA.StructMember(
        "rLowerLimit",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      _members[10] = new org.omg.CORBA.StructMember(
        "rUpperLimit",
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),
        null);
      // Combines the repository id from id(), the IDL struct name and the member list into one
      // struct TypeCode.
      _type = _orb().create_struct_tc(id(), "setParamInfo", _members);
    }
    return _type;
  }

  public static String id() {
    // Repository id embedded in the TypeCode; extract accepts only an Any whose TypeCode is equal
    // to the one built with it.
    return "IDL:com/novell/application/servman/services/netware/netwareinterface/setParamInfo:1.0";
  }

}
