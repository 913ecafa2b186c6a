/*
 * Wraps a ClientInterface reference so that CORBA can read and write it as an out or inout value.
 * All stream and type work is passed to ClientInterfaceHelper.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : ClientInterface
 *
 */
public final class ClientInterfaceHolder implements Streamable
{
	public ClientInterface value;

	public ClientInterfaceHolder() {
	}

	public ClientInterfaceHolder(ClientInterface _s) {
		value = _s;
	}

	public void _read(InputStream in) {
		// Replaces value with the narrowed reference, or with null if the stream holds a null
		// reference.
		value = ClientInterfaceHelper.read(in);
	}

	public void _write(OutputStream out) {
		ClientInterfaceHelper.write(out,value);
	}

	public TypeCode _type() {
		return ClientInterfaceHelper.type();
	}

}
