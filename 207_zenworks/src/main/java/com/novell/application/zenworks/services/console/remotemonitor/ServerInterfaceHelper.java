/*
 * Converts between CORBA object references and ServerInterface, and carries that type through
 * streams and Any values. narrow and read wrap a foreign reference in a new stub from createStub
 * and copy the reference's delegate into it, so calls on the stub reach the same remote object.
 * The stub class is held in shared static state: it is resolved when the class loads and can be
 * swapped with setStubClass or restored with resetStubClass. type() builds the interface TypeCode
 * on first use and caches it for insert and extract.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

import org.omg.CORBA.TypeCode;

/**
 *    Helper class for : ServerInterface
 */
abstract public class ServerInterfaceHelper
{
  /**
   * Class that createStub instantiates; narrow casts its instances to _st_ServerInterface, so any
   * replacement must extend that class.
   */
  private static Class _stubClass;
  /**
   * Null until the first type() call, then reused.
   */
  private static TypeCode _type;

  // Resolve the stub class when this class is loaded.
  static
  {
    // A missing stub class surfaces here as NoClassDefFoundError and stops this class from
    // loading.
    resetStubClass();
  }

  public static void resetStubClass()
  {
    // Loads the stub class by name only once; later resets reuse the cached class object.
    _stubClass = (_st_ServerInterfaceClass != null) ?
      _st_ServerInterfaceClass : (_st_ServerInterfaceClass = classForName("com.novell.application.zenworks.services.console.remotemonitor._st_ServerInterface"));
  }

  public static void setStubClass(Class name)
  {
    _stubClass = name;
  }

  public static Class getStubClass()
  {
    return _stubClass;
  }

  public static ServerInterface createStub()
  {
    try
    {
      // Needs an accessible no-argument constructor; any reflective failure is rethrown as CORBA
      // UNKNOWN carrying the original message.
      return (ServerInterface) _stubClass.newInstance();
    }
    catch (java.lang.Exception ex)
    {
      throw new org.omg.CORBA.UNKNOWN(ex.toString());
    }
  }

  public static ServerInterface narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, false);
  }

  private static ServerInterface narrow(org.omg.CORBA.Object obj, boolean is_a)
  {
    // Null maps to null, and a local ServerInterface is returned as is; otherwise, unless is_a is
    // set, a remote _is_a query must confirm the interface id before a stub is built.
    if (obj == null)
      return null;
    else if (obj instanceof ServerInterface)
      return (ServerInterface) obj;
    else if (!is_a && !obj._is_a(id()))
      return null;
    else
    {
      _st_ServerInterface stub = (_st_ServerInterface) createStub();
      ((org.omg.CORBA.portable.ObjectImpl) stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      ((org.omg.CORBA.portable.ObjectImpl) stub._this())._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub._this();
    }
  }

  private static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static ServerInterface read(org.omg.CORBA.portable.InputStream _in)
  {
    // Passes is_a as true, so the remote _is_a check is skipped and any non-null reference from
    // the stream is wrapped.
    return narrow(_in.read_Object(), true);
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, ServerInterface s)
  {
    _out.write_Object(s);
  }

  public static void insert(org.omg.CORBA.Any _a, ServerInterface s)
  {
    org.omg.CORBA.portable.OutputStream out = _a.create_output_stream();
    write(out, s);
    // Reads back what was just written, tagging the Any with the ServerInterface TypeCode, which
    // extract later compares against.
    _a.read_value(out.create_input_stream(), type());
  }

  public static ServerInterface extract(org.omg.CORBA.Any _a)
  {
    // Rejects an Any whose TypeCode differs from type() before any data is read.
    if (!_a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(_a.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc(id(), "ServerInterface");
    }
    return _type;
  }

  public static String id()
  {
    return "IDL:com/novell/application/zenworks/common/remotemonitor/ServerInterface:1.0";
  }


  // Cached _st_ stub class, resolved by resetStubClass().

  static Class _st_ServerInterfaceClass;


  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked exception into an Error so static initialization can call this without a
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
