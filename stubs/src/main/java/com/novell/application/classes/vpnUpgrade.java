/*
 * Stand-in for the firewall's VPN configuration migration run at upgrade: the stand-in servers
 * hold no VPN configuration, so there is nothing to migrate. It needs the server, its context,
 * the user and the tree (error 1 when one is missing) and answers 0 (done).
 */
package com.novell.application.classes;

public class vpnUpgrade
{
	public int callvpnUpgradefromInstall(String serverName, String serverContext, String userName, String password, String treeName)
	{
		if (serverName == null || serverContext == null || userName == null || treeName == null)
			return 1;
		return 0;
	}
}
