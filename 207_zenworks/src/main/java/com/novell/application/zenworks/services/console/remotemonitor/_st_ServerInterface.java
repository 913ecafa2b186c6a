/*
 * Client-side stub for ServerInterface. Each operation builds a named request, marshals its
 * arguments, and calls _invoke; on a TRANSIENT exception the loop starts over with a new request
 * and repeats without limit, and other exceptions reach the caller. Only GetPrompt reads a value
 * from the reply. The argument order in each method must match the reads in
 * _ServerInterfaceImplBase._execute.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

/**
 *    Stub class for: ServerInterface
 */
public class _st_ServerInterface extends org.omg.CORBA.portable.HolderInvokeImpl
	implements ServerInterface
{
	/*
	 *  Wrapper Object for _st_ServerInterface
	 */

	protected ServerInterface _wrapper = null;

	public ServerInterface _this()
	{
		return this;
	}

	public String[] _ids()
	{
		return __ids;
	}

	private static String[] __ids =
	{
		"IDL:com/novell/application/zenworks/common/remotemonitor/ServerInterface:1.0"
	};

	public void OutputAllBuffered(ClientInterface thisClient)
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("OutputAllBuffered", true);
			// Marshals the callback reference so the server can reach this client.
			ClientInterfaceHelper.write(_output, thisClient);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public void ParseLine(java.lang.String str)
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("ParseLine", true);
			_output.write_string(str);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public void ConnectClient(ClientInterface thisClient, java.lang.String thisName)
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("ConnectClient", true);
			// Reference first and name second, matching the order the skeleton reads them.
			ClientInterfaceHelper.write(_output, thisClient);
			_output.write_string(thisName);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public void DisconnectClient(java.lang.String thisName)
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("DisconnectClient", true);
			_output.write_string(thisName);
			try
			{
				this._invoke(_output, null);
				return;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

	public java.lang.String GetPrompt()
	{

		while (true)
		{
			org.omg.CORBA.portable.OutputStream _output = this._request
				("GetPrompt", true);
			try
			{
				// The reply stream is read only when _invoke returns normally; a TRANSIENT
				// exception skips the read and retries.
				org.omg.CORBA.portable.InputStream _input = this._invoke(_output, null);
				java.lang.String __result = null;
				__result = _input.read_string();
				return __result;
			}
			catch (org.omg.CORBA.TRANSIENT _exception)
			{}
		}
	}

}
