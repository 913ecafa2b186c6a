/*
 * Client-side stub for ClientInterface: each method opens a request named after the operation,
 * writes its arguments in the order the skeleton reads them, and sends it with _invoke. A
 * TRANSIENT exception makes the loop build a fresh request and send again with no limit, while any
 * other exception propagates to the caller.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

/**
 *    Stub class for: ClientInterface
 */
public class _st_ClientInterface extends org.omg.CORBA.portable.HolderInvokeImpl
	implements ClientInterface
{
	/*
	 *  Wrapper Object for _st_ClientInterface
	 */

	protected ClientInterface _wrapper = null;

	public ClientInterface _this()
	{
		return this;
	}

	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids =
	{
		"IDL:com/novell/application/zenworks/common/remotemonitor/ClientInterface:1.0"
	};

	public void Output(java.lang.String str, int thisClient)
	{

		while (true)
		{
			// A new request is created on every pass, so a retry never reuses a partly consumed
			// stream.
			org.omg.CORBA.portable.OutputStream _output = this._request
				("Output", true);
			_output.write_string(str);
			// Written after the string; the skeleton reads the two in this same order.
			_output.write_long(thisClient);
			try
			{
				// The reply stream is ignored because the operation returns nothing.
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public void DisconnectedByServer()
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("DisconnectedByServer", true);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public void ConnectedToServer()
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("ConnectedToServer", true);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

}
