package com.novell.application.servman.facilitator;

/**
 * Entry of the facilitator's plugin table: the loaded plugin and its class.
 */
public class PluginHashData
{
	public Plugin m_plugin;
	public Class m_class;
}
