package com.novell.zenworks.desktop.inventory.common;

import java.io.Serializable;

/**
 * A network address of a server: a TCP/IP address (4 bytes) or a host name, with a port (0 when
 * the service's own default applies).
 */
public class NetAddress implements Serializable
{
	public static final int TCP_IP = 9;
	public static final int HOST = -1;

	private final int addressType;
	private final int portNum;
	private final byte[] address;
	private final String addressString;

	public NetAddress(int addressType, int portNum, byte[] address)
	{
		this.addressType = addressType;
		this.portNum = portNum;
		this.address = address;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < address.length; i++) {
			if (i > 0) {
				sb.append('.');
			}
			sb.append(address[i] & 0xFF);
		}
		this.addressString = sb.toString();
	}

	public NetAddress(int addressType, int portNum, String address)
	{
		this.addressType = addressType;
		this.portNum = portNum;
		this.address = null;
		String a = address;
		// a host given as "/1.2.3.4" or "name/1.2.3.4" (InetAddress.toString) keeps its name part
		if (a.startsWith("/")) {
			a = a.substring(1);
		} else if (a.indexOf('/') > 0) {
			a = a.substring(0, a.indexOf('/'));
		}
		this.addressString = a;
	}

	public int getAddressType()
	{
		return addressType;
	}

	public int getPortNum()
	{
		return portNum;
	}

	public byte[] getAddressValue()
	{
		return address;
	}

	public String getAddressAsString()
	{
		return addressString;
	}

	public String toString()
	{
		return addressString + (portNum != 0 ? ":" + portNum : "");
	}
}
