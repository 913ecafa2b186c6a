/*
 * Out/inout holder for a single setParamInfo: _read fills the public value field and _write sends
 * it, both through setParamInfoHelper, and _type reports that helper's struct TypeCode.
 */
package com.novell.application.servman.services.netware.netwareinterface;

final public class setParamInfoHolder
  implements org.omg.CORBA.portable.Streamable {
  public setParamInfo value;

  /**
   * value stays null until it is assigned or read.
   */
  public setParamInfoHolder() {}

  public setParamInfoHolder(setParamInfo initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = setParamInfoHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    setParamInfoHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return setParamInfoHelper.type();
  }
}
