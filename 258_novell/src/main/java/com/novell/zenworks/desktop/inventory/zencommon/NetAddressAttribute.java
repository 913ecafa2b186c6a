/*
 * A BasicAttribute holding one NetAddressValue. get(int) turns any exception, such as a bad index,
 * into null, and getAddressValue() then returns that null.
 */
package com.novell.zenworks.desktop.inventory.zencommon;

import javax.naming.directory.BasicAttribute;

/**
 * A directory attribute holding one network address.
 */
public class NetAddressAttribute extends BasicAttribute
{
	public NetAddressAttribute(String id, NetAddressValue value)
	{
		super(id, value);
	}

	public NetAddressValue getAddressValue()
	{
		return (NetAddressValue) get(0);
	}

	public Object get(int index)
	{
		try {
			return super.get(index);
		} catch (Exception e) {
			return null;
		}
	}
}
