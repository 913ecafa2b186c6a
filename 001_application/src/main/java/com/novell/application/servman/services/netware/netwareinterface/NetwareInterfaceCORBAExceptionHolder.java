/*
 * Streamable holder for one NetwareInterfaceCORBAException. _read replaces value with a newly read
 * exception, and _write and _type defer to NetwareInterfaceCORBAExceptionHelper, so value must be
 * set before _write is called.
 */
package com.novell.application.servman.services.netware.netwareinterface;

public final class NetwareInterfaceCORBAExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public NetwareInterfaceCORBAException value = null;

  public NetwareInterfaceCORBAExceptionHolder ()
  {
  }

  public NetwareInterfaceCORBAExceptionHolder (NetwareInterfaceCORBAException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NetwareInterfaceCORBAExceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NetwareInterfaceCORBAExceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NetwareInterfaceCORBAExceptionHelper.type ();
  }

}
