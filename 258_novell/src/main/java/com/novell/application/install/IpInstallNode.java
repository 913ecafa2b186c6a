package com.novell.application.install;

/**
 * The flat copy of a InstallNode that serialClone() builds to be sent over the
 * wire: the attributes, with the rest of the object in its custom
 * serialized bytes.
 */
public class IpInstallNode extends InstallNode
{
	public IpInstallNode()
	{
		super();
	}
}
