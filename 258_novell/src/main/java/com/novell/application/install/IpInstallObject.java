package com.novell.application.install;

/**
 * The flat copy of a InstallObject that serialClone() builds to be sent over the
 * wire: the attributes, with the rest of the object in its custom
 * serialized bytes.
 */
public class IpInstallObject extends InstallObject
{
	public IpInstallObject()
	{
		super();
	}

	/**
	 * A flat copy is already the form sent over the wire.
	 */
	public InstallObjectProxy serialClone()
	{
		return this;
	}
}
