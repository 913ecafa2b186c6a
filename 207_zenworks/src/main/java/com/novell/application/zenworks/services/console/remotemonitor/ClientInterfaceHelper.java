/*
 * Converts between ClientInterface object references and CORBA streams, Any values and type codes.
 * Every read goes through narrow, which turns a plain remote reference into a ClientInterface
 * stub. The stub class is loaded by name once when the class is initialised, and can be swapped
 * with setStubClass. Any insertion and extraction is built on write and read, checked against the
 * lazily created interface TypeCode.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : ClientInterface
 *
 */

public abstract class ClientInterfaceHelper
{
	private static Class _stubClass;
	private static TypeCode _type;
	static Class stubClassCache;;
	static {
		resetStubClass();
	}

	public static void resetStubClass() {
	// Only the first call loads the class. Later resets reuse stubClassCache, so they undo a
	// setStubClass without loading the class again.
	_stubClass =  stubClassCache != null  ?  stubClassCache :  (stubClassCache = loadClass("com.novell.application.zenworks.services.console.remotemonitor._st_ClientInterface"));
	}

	public static void setStubClass(Class stubClass) {
		_stubClass = stubClass;
		}

	public static Class getStubClass() {
		return _stubClass;
	}

	public static ClientInterface createStub() {
		try {
			return (ClientInterface) _stubClass.newInstance();
		} catch (Exception ex) {
			throw new org.omg.CORBA.UNKNOWN(ex.toString());
		}
	}

	public static ClientInterface narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}
	private static ClientInterface narrow(org.omg.CORBA.Object obj, boolean is_a) {
		if (obj == null)
			return null;
		if (obj instanceof ClientInterface)
			return (ClientInterface)obj;

		// read passes is_a as true, so references taken from a stream skip the remote _is_a check.
		// The delegate is copied to both the stub and its _this() object, so calls on the returned
		// object reach the remote target.
		if (is_a || obj._is_a(id())) {
			_st_ClientInterface stub = (_st_ClientInterface) createStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			((ObjectImpl) stub._this())._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub._this();
		}
		return null;
	}

	private static ORB _orb() {
		return ORB.init();
	}


	public static ClientInterface read(InputStream in) {
		return narrow(in.read_Object(), true);
	}

	public static void write(OutputStream out, ClientInterface s) {
		out.write_Object(s);
	}

	public static void insert(Any a, ClientInterface s) {
		OutputStream out = a.create_output_stream();
		write(out,s); 
		// Writing and reading the value back puts the reference into the Any under this
		// interface's TypeCode.
		a.read_value(out.create_input_stream(),type());
	}

	public static ClientInterface extract(Any a) {
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(a.create_input_stream());
	}


	public static TypeCode type() {
		// The TypeCode is built once from id() on the singleton ORB and then cached.
		if (_type == null)
			_type = _orb().create_interface_tc(id(),"ClientInterface");
		return _type;
	}

	public static String id() {
		return "IDL:com/novell/application/zenworks/common/remotemonitor/ClientInterface:1.0";
	}

	static Class loadClass (String className)
  	{
    		try
      		{
        		return Class.forName(className);
      		}
    		catch (ClassNotFoundException ex)
      		{
        		throw new NoClassDefFoundError(ex.getMessage());
      		}
  	}


}
