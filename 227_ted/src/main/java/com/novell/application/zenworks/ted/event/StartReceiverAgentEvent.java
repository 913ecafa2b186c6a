package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

import java.io.File;

public class StartReceiverAgentEvent implements ZenEvent
{
    private String agentName;
	private File distDir;

	public StartReceiverAgentEvent(File distDir, String agentName)
	{
        this.agentName = agentName;
		this.distDir = distDir;
	}

	/**
	 * Equal when the agent names match and both directories are null or equal. A null agentName in
	 * this event throws.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof StartReceiverAgentEvent)
		{
			StartReceiverAgentEvent event = (StartReceiverAgentEvent)obj;

			if ( this.agentName.equals(event.agentName) )
			{
				if ( (this.distDir == event.distDir) ||
					 (this.distDir != null) && this.distDir.equals(event.distDir) )
				{
					return true;
				}
			}
		}
		return false;
	}

	public String toString()
	{
		// Throws for a null distDir, although equals accepts one.
		return "Start receiver agent for " + distDir.getAbsolutePath();
	}

    /**
     * @return the name of the receiving agent that this event should start
     */
    public String getAgentName()
    {
        return this.agentName;
    }


	/**
	 * @return the dir in which the distribution files reside
	 */
	public File getDistributionDir()
	{
		return this.distDir;
	}
}
