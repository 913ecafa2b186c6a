package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.util.NodeConfig;

/**
 * Posted when a configuration work order brought a new node configuration.
 */
public class ConfigurationChangeEvent implements ZenEvent
{
	private NodeConfig config;

	public ConfigurationChangeEvent(NodeConfig config)
	{
		this.config = config;
	}

	public NodeConfig getConfiguration()
	{
		return config;
	}

	public String toString()
	{
		return "Configuration changed";
	}
}
