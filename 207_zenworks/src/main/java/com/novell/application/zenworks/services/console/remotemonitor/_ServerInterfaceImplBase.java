/*
 * Server-side skeleton for ServerInterface. _methods maps five operation names to indices 0 to 4,
 * and _execute reads each call's arguments from the request stream, calls the abstract method on
 * _this(), and writes a result only for GetPrompt. ClientInterface arguments are unmarshalled
 * through ClientInterfaceHelper, so callers can pass back a reference that the server then uses.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

/**
 *    Abstract class for: ServerInterface
 */
abstract public class _ServerInterfaceImplBase extends org.omg.CORBA.portable.Skeleton
	implements ServerInterface
{
	/*
	 *  Wrapper object for ServerInterface
	 */
	protected ServerInterface _wrapper = null;

	public ServerInterface _this()
	{
		return this;
	}

	protected _ServerInterfaceImplBase(String objName)
	{
		super(objName);
	}

	public _ServerInterfaceImplBase()
	{
	}

	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids =
	{
		"IDL:com/novell/application/zenworks/common/remotemonitor/ServerInterface:1.0"
	};

	public org.omg.CORBA.portable.MethodPointer[] _methods()
	{
		// Each pointer's last number is the case index in the static _execute, so entries and
		// cases must stay in the same order.
		return new org.omg.CORBA.portable.MethodPointer[] { new org.omg.CORBA.portable.MethodPointer("OutputAllBuffered", 0, 0),
				new org.omg.CORBA.portable.MethodPointer("ParseLine", 0, 1), new org.omg.CORBA.portable.MethodPointer("ConnectClient", 0, 2),
				new org.omg.CORBA.portable.MethodPointer("DisconnectClient", 0, 3), new org.omg.CORBA.portable.MethodPointer("GetPrompt", 0, 4) };
	}


	public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _ins, org.omg.CORBA.portable.OutputStream _os)
	{
		// Only interface 0 is served; other ids raise MARSHAL.
		switch (method.interface_id)
		{
		case 0:
			return _execute(_this(), method.method_id, _ins, _os);
		default:
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	static public boolean _execute(ServerInterface target, int index, org.omg.CORBA.portable.InputStream _ins,
                      org.omg.CORBA.portable.OutputStream _os)
	{
		switch (index)
		{
		case 0:
		{
			// Rebuilds the caller's client reference from the stream before invoking the
			// operation.
			ClientInterface _arg0 = ClientInterfaceHelper.read(_ins);

			target.OutputAllBuffered(_arg0);
			return false;
		}
		case 1:
		{
			java.lang.String _arg0 = _ins.read_string();

			target.ParseLine(_arg0);
			return false;
		}
		case 2:
		{
			// Reads the client reference and then the name, matching the write order in
			// _st_ServerInterface.ConnectClient.
			ClientInterface _arg0 = ClientInterfaceHelper.read(_ins);
			java.lang.String _arg1 = _ins.read_string();

			target.ConnectClient(_arg0, _arg1);
			return false;
		}
		case 3:
		{
			java.lang.String _arg0 = _ins.read_string();

			target.DisconnectClient(_arg0);
			return false;
		}
		case 4:
		{
			java.lang.String _result = target.GetPrompt();

			// GetPrompt is the only operation that puts a reply value on _os.
			_os.write_string(_result);
			return false;
		}
		default:
			// Indices outside 0 to 4 raise MARSHAL.
			throw new org.omg.CORBA.MARSHAL();
		}
	}

	abstract public void OutputAllBuffered(ClientInterface thisClient);

	abstract public void ParseLine(java.lang.String str);

	abstract public void ConnectClient(ClientInterface thisClient, java.lang.String thisName);

	abstract public void DisconnectClient(java.lang.String thisName);

	abstract public java.lang.String GetPrompt();
}
