/*
 * Server-side skeleton for ClientInterface. _methods names the three operations with their
 * indices, and _execute uses that index to unmarshal each call's arguments and invoke the matching
 * abstract method on _this(). Subclasses supply the operations.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

/**
 *    Abstract class for: ClientInterface
 */
abstract public class _ClientInterfaceImplBase extends org.omg.CORBA.portable.Skeleton
	implements ClientInterface
{
	/*
	 *  Wrapper object for ClientInterface
	 */
	protected ClientInterface _wrapper = null;

	public ClientInterface _this()
	{
		return this;
	}

	protected _ClientInterfaceImplBase(String objName)
	{
		super(objName);
	}

	public _ClientInterfaceImplBase()
	{
	}

	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids =
	{
		"IDL:com/novell/application/zenworks/common/remotemonitor/ClientInterface:1.0"
	};

	public org.omg.CORBA.portable.MethodPointer[] _methods()
	{
		// The third number in each pointer is the index that the static _execute switches on, so
		// the order here must match its cases.
		return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("Output", 0, 0),
				new org.omg.CORBA.portable.MethodPointer("DisconnectedByServer", 0, 1),
				new org.omg.CORBA.portable.MethodPointer("ConnectedToServer", 0, 2) };
	}


	public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _ins, org.omg.CORBA.portable.OutputStream _os)
	{
		// This skeleton serves only interface 0; any other id fails with MARSHAL.
		switch (method.interface_id)
		{
		case 0:
			return _execute(_this(), method.method_id, _ins, _os);
		default:
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	static public boolean _execute(ClientInterface target, int index, org.omg.CORBA.portable.InputStream _ins,
                      org.omg.CORBA.portable.OutputStream _os)
	{
		switch (index)
		{
		case 0:
		{
			// Reads the string and then the CORBA long (a 32-bit int) in the order
			// _st_ClientInterface.Output writes them.
			java.lang.String _arg0 = _ins.read_string();
			int _arg1 = _ins.read_long();

			target.Output(_arg0, _arg1);
			// All three operations are void, so nothing is written to _os.
			return false;
		}
		case 1:
		{
			target.DisconnectedByServer();
			return false;
		}
		case 2:
		{
			target.ConnectedToServer();
			return false;
		}
		default:
			// An index outside 0 to 2 raises MARSHAL.
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	abstract public void Output(java.lang.String str, int thisClient);

	abstract public void DisconnectedByServer();

	abstract public void ConnectedToServer();
}
