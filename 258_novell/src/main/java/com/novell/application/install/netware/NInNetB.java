package com.novell.application.install.netware;

import netwarehost.NetWareServer;

/**
 * Runs a NetBasic command on the server the install runs on, through the
 * server's NetBasic interpreter (NETBASIC.NLM).
 */
public class NInNetB
{
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;

	private String netBCfg;

	/**
	 * @param netBCfg the NetBasic configuration the interpreter is started with
	 */
	public NInNetB(String netBCfg)
	{
		this.netBCfg = netBCfg;
	}

	/**
	 * argV[0] is the NetBasic command and the rest its arguments. Mode 0 runs
	 * asynchronously, 1 waits; the stand-in server runs either at once.
	 */
	public int NetBmain(int argc, String[] argV, int mode)
	{
		if (argV == null || argc < 1)
			return FAILED;
		StringBuffer line = new StringBuffer("LOAD NETBASIC");
		if (netBCfg != null && netBCfg.trim().length() > 0)
			line.append(" -c ").append(netBCfg.trim());
		for (int i = 0; i < argc && i < argV.length; i++)
			line.append(' ').append(argV[i]);
		return NetWareServer.local().console(line.toString()) ? SUCCESS : FAILED;
	}
}
