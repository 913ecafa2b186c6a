package com.novell.application.servman.services.nativemodule;

/**
 * A domain of the Windows network, or a machine in one, as Services.GetMicrosoftWindowsNetWork
 * and Services.WalkDomain return them. The type of a machine is the one the native side reports
 * (0 when it could not be read).
 */
public class NetworkDomain
{
	private String name;
	private int type;

	public NetworkDomain(String name, int type)
	{
		this.name = name;
		this.type = type;
	}

	public String getName() { return name; }
	public int getType() { return type; }
}
