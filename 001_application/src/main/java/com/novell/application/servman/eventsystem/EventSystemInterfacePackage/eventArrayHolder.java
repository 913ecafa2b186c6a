/*
 * Lets eventArray values be passed as CORBA out and inout parameters, with all marshalling and the
 * TypeCode delegated to eventArrayHelper.
 */
package com.novell.application.servman.eventsystem.EventSystemInterfacePackage;

/** Holder class for : eventArray
 */

public final class eventArrayHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * _write reads its length, so it must be set before writing.
	 */
	public String[] value;

	public eventArrayHolder()
	{
	}

	public eventArrayHolder(String _s[])
	{
		value = _s;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = eventArrayHelper.read(_in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		eventArrayHelper.write(_out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return eventArrayHelper.type();
	}
}
