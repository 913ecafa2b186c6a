package com.novell.application.servman.facilitator;

import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.IOException;

/**
 * The Facilitator's XML-RPC service "FacilitatorXMLRPC". It registers with the web server's master
 * XMLRPCServlet, which passes it the plugin commands that FacilitatorPluginCmd sends, and hands
 * each to the Facilitator.
 */
public class FacilitatorXMLRPC extends XMLWorker
{
	private static final String serviceName = "FacilitatorXMLRPC";
	private static final String[] exportedMethods = { "PluginCommand" };

	protected Facilitator m_facilitator;

	public FacilitatorXMLRPC(Facilitator facilitator) throws IOException
	{
		m_facilitator = facilitator;
		init(exportedMethods, null);
	}

	protected String getServiceName()
	{
		return serviceName;
	}

	/**
	 * Sends the plugin the command. A plugin that is not loaded fails the call.
	 */
	public Integer PluginCommand(String szPluginName, int iType, String szCommand) throws FacilitatorException
	{
		m_facilitator.PluginCommand(szPluginName, iType, szCommand);
		return new Integer(0);
	}
}
