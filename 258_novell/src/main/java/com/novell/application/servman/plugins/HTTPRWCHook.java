package com.novell.application.servman.plugins;

import com.novell.application.zenworks.services.webmanagement.agent.MethodCache;
import com.novell.application.zenworks.services.webmanagement.agent.RemoteControl;

import java.util.Locale;

/**
 * The hook the remote web console reaches through ZFSAgent: the commands of a remote control,
 * listed and invoked by the web-management agent's RequestHandler.
 */
public class HTTPRWCHook extends MethodCache
{
	public HTTPRWCHook(RemoteControl control)
	{
		super(control, Locale.getDefault());
		init();
	}
}
