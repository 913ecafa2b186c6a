package com.novell.application.servman.facilitator;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A plugin for FacilitatorPluginTest: it records the commands it is sent.
 */
public class SamplePlugin implements Plugin
{
	static final BlockingQueue<String> commands = new ArrayBlockingQueue<String>(10);

	public void SetFacilitator(Facilitator facilitator)
	{
	}

	public void Shutdown()
	{
	}

	public void ExecutePlugin()
	{
	}

	public Integer PluginCommand(int cmd, String data)
	{
		commands.add(cmd + ":" + data);
		return Integer.valueOf(0);
	}
}
