package com.novell.zenworks.desktop.inventory.zencommon;

import java.io.Serializable;

/**
 * A directory network address value: its type (9 TCP/IP with the 4 address bytes, otherwise
 * the address text), the address and the port.
 */
public class NetAddressValue implements Serializable
{
	private final int type;
	private final Object address;
	private final int port;

	public NetAddressValue(int type, Object address, int port)
	{
		this.type = type;
		this.address = address;
		this.port = port;
	}

	public int getType()
	{
		return type;
	}

	public Object getAddress()
	{
		return address;
	}

	public int getPort()
	{
		return port;
	}
}
