/*
 * Streamable holder for one NetWareInterface reference, so CORBA code can pass it where a holder
 * is required. _read, _write and _type all forward to NetWareInterfaceHelper, and value stays null
 * until it is set or read.
 */
package com.novell.application.servman.services.netware.netwareinterface;

public final class NetWareInterfaceHolder implements org.omg.CORBA.portable.Streamable
{
  public NetWareInterface value = null;

  public NetWareInterfaceHolder ()
  {
  }

  public NetWareInterfaceHolder (NetWareInterface initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NetWareInterfaceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NetWareInterfaceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NetWareInterfaceHelper.type ();
  }

}
