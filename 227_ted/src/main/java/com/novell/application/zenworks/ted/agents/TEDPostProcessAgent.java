package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.work.ReceiverAgentReply;

/**
 * Processes on the distributor the reply a subscriber's extract agent sent back.
 */
public abstract class TEDPostProcessAgent
{
	protected TEDPostProcessAgentInfo info;

	protected TEDPostProcessAgent(TEDPostProcessAgentInfo info)
	{
		this.info = info;
	}

	public abstract void postProcess(ReceiverAgentReply reply) throws AgentException;
}
