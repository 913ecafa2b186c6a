package com.novell.application.servman.services.nativemodule;

/**
 * An Active Directory entry: its distinguished name and one more piece of information, the
 * parent domain of a domain or the operating system of a computer (null when there is none).
 */
public class ADNetworkDomain extends NetworkDomain
{
	private String info;

	public ADNetworkDomain(String name, String info)
	{
		super(name, 0);
		this.info = info;
	}

	public String getInfo() { return info; }
}
