/*
 * CORBA user exception whose public msg and id fields are marshalled by
 * NetwareInterfaceCORBAExceptionHelper.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class NetwareInterfaceCORBAException extends org.omg.CORBA.UserException{
 public String msg;
 public int id;

  public NetwareInterfaceCORBAException()
  {
    super();
   }
  
  public NetwareInterfaceCORBAException(String _msg, int _id)
  {
    super();
    msg = _msg;
    id = _id;
   }
  /**
   * Builds its text by inserting this exception into an Any from the default ORB and returning
   * that Any's string form, rather than formatting msg and id directly.
   */
  public String toString()
  {
    Any any = ORB.init().create_any();
    NetwareInterfaceCORBAExceptionHelper.insert(any, this);
    return any.toString();
  }
}
