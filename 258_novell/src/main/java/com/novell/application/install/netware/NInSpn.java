package com.novell.application.install.netware;

import netwarehost.NetWareServer;

/**
 * Spawns a process (an NLM with its arguments, or an .ncf file) on a NetWare
 * server, as the server's console would run it.
 */
public class NInSpn
{
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;

	private String serverName;

	/**
	 * @param serverName the server to run on; null or "" is the server the
	 *                   install runs on
	 */
	public NInSpn(String serverName)
	{
		this.serverName = serverName;
	}

	/**
	 * Runs cmd with the first argc of argV. With mode 1 (asynchronous) the
	 * call returns once the process is started, with 0 once it has ended;
	 * the stand-in server runs either at once.
	 */
	public int vp(String cmd, String[] argV, int argc, int mode)
	{
		if (cmd == null || cmd.trim().length() == 0)
			return FAILED;
		StringBuffer line = new StringBuffer(cmd.trim());
		for (int i = 0; argV != null && i < argc && i < argV.length; i++)
		{
			String a = argV[i];
			line.append(' ');
			if (a.indexOf(' ') >= 0)
				line.append('"').append(a).append('"');
			else
				line.append(a);
		}
		return NetWareServer.get(serverName).console(line.toString()) ? SUCCESS : FAILED;
	}
}
