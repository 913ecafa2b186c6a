package com.novell.application.install.util;

/**
 * The reply to one command sent to the NLM proxy: the provider's and the
 * system's return codes (0 is success) and the payload, null when the reply
 * carried none.
 */
public class RemoteResponse
{
	public int providerCode = 0;
	public int sysCode = 0;
	public byte[] response = null;

	public RemoteResponse()
	{
	}
}
