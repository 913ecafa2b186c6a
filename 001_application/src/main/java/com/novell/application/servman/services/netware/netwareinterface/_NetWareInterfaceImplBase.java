/*
 * Server-side skeleton for NetWareInterface. A subclass implements the three abstract operations.
 * Incoming requests arrive as method pointers and go to the static _execute, which reads any
 * argument, calls the operation, and writes either the result or a raised
 * NetwareInterfaceCORBAException to the reply stream. _this returns the servant itself, and _ids
 * lists the single repository id it answers to.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage.paramArrayHelper;

abstract public class _NetWareInterfaceImplBase extends org.omg.CORBA.portable.Skeleton implements NetWareInterface
{
  protected NetWareInterface _wrapper = null;
  public  NetWareInterface _this() {
    return this;
  }
  public _NetWareInterfaceImplBase()
  { 
    super();
  }

  protected _NetWareInterfaceImplBase(java.lang.String s)
  {
    super(s);
  }

  public java.lang.String[] _ids() 
  { return __ids; }

  private static java.lang.String[] __ids = {
    "IDL:com/novell/application/servman/services/netware/netwareinterface/NetWareInterface:1.0"};

  /**
   * Each pointer has interface id 0 and a method id that the static _execute switches on: 0 for
   * GetCategories, 1 for GetParams, 2 for GetParamNum. Changing these numbers without changing
   * that switch would run the wrong operation.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
  {
    org.omg.CORBA.portable.MethodPointer[] pointers = {  
      new org.omg.CORBA.portable.MethodPointer( "GetCategories",       0, 0),
      new org.omg.CORBA.portable.MethodPointer( "GetParams",           0, 1),
      new org.omg.CORBA.portable.MethodPointer( "GetParamNum",         0, 2)
      };
    return pointers;
  }

  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream o)
{
  // Only interface id 0 exists, so any other value throws MARSHAL.
  switch (method.interface_id)
  {
    case 0:
      return _execute(_this(), method.method_id, in, o);
    default:
      throw new org.omg.CORBA.MARSHAL();
  }
 
}

/**
 * Returns true after writing a NetwareInterfaceCORBAException and false after writing a normal
 * result; an unknown method id throws MARSHAL.
 */
public static boolean _execute(NetWareInterface obj, int method_id, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.OutputStream o)
{
  switch (method_id)
  {
    case 0: // GetCategories
      { // try 1
        try {
          // GetCategories takes no arguments, so nothing is read from in; its String[] result is
          // written through paramArrayHelper.
          paramArrayHelper.write (o, obj.GetCategories ());
        } catch (NetwareInterfaceCORBAException ex) {
            NetwareInterfaceCORBAExceptionHelper.write (o, ex);
            return true;
        }


      } // end try 1
      return false;
    case 1: // GetParams
      { // try 2
        // The category is read as a wide string before the call and outside the try, so a read
        // failure propagates instead of being written as a user exception.
        String _category = in.read_wstring ();
        try {
          paramInfoArrayHelper.write (o, obj.GetParams (_category));
        } catch (NetwareInterfaceCORBAException ex) {
            NetwareInterfaceCORBAExceptionHelper.write (o, ex);
            return true;
        }


      } // end try 2
      return false;
    case 2: // GetParamNum
      { // try 3
        String _category = in.read_wstring ();
        try {
          // The count goes into the reply as a CORBA long.
          o.write_long(obj.GetParamNum (_category));
        } catch (NetwareInterfaceCORBAException ex) {
            NetwareInterfaceCORBAExceptionHelper.write (o, ex);
            return true;
        }


      } // end try 3
      return false;
    default:
      throw new org.omg.CORBA.MARSHAL();

  }
}

public abstract int GetParamNum(String category) throws NetwareInterfaceCORBAException;

public abstract setParamInfo[] GetParams(String category) throws NetwareInterfaceCORBAException;

public abstract String[] GetCategories() throws NetwareInterfaceCORBAException;

}
