/*
 * Out/inout holder for a paramInfoArray: it keeps the array in the public value field and reads,
 * writes and describes it by delegating to paramInfoArrayHelper, as the Streamable contract
 * requires.
 */
package com.novell.application.servman.services.netware.netwareinterface;

final public class paramInfoArrayHolder
  implements org.omg.CORBA.portable.Streamable {
  public setParamInfo value[];

  /**
   * value stays null until it is assigned or read.
   */
  public paramInfoArrayHolder() {}

  public paramInfoArrayHolder(setParamInfo[] initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = paramInfoArrayHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    paramInfoArrayHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return paramInfoArrayHelper.type();
  }
}
