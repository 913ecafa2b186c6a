package com.novell.application.install;

/**
 * The flat copy of a InstallContainer that serialClone() builds to be sent over the
 * wire: the attributes, with the rest of the object in its custom
 * serialized bytes.
 */
public class IpInstallContainer extends InstallContainer
{
	public IpInstallContainer()
	{
		super();
	}
}
