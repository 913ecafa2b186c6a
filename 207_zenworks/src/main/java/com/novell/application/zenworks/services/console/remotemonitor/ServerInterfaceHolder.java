/*
 * Streamable holder that keeps one ServerInterface in value and reads, writes and reports its type
 * through ServerInterfaceHelper.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

/**
 *    Holder class for : ServerInterface
 */
final public class ServerInterfaceHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until set by a constructor or _read.
	 */
	public ServerInterface value;

	public ServerInterfaceHolder()
	{
	}

	public ServerInterfaceHolder(ServerInterface s)
	{
		this.value = s;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		this.value = ServerInterfaceHelper.read(_in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		ServerInterfaceHelper.write(_out, this.value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ServerInterfaceHelper.type();
	}
}
