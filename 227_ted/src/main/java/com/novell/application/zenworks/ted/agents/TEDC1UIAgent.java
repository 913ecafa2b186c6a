package com.novell.application.zenworks.ted.agents;

import javax.swing.JComponent;

/**
 * An agent's panel on the distribution's agent page in the console.
 */
public abstract class TEDC1UIAgent
{
	protected TEDC1UIAgentInfo info;

	protected TEDC1UIAgent(TEDC1UIAgentInfo info)
	{
		this.info = info;
	}

	public abstract String getDisplayName();

	public abstract JComponent getComponent();

	public abstract void readData();

	public abstract boolean canSave();

	public abstract boolean saveData();

	/** Marks the agent's page as changed; agents that track changes on their page override it. */
	public void setModified()
	{
	}

	/** Gives the keyboard focus back to the agent's page; agents with their own page override it. */
	public void fixFocus()
	{
	}
}
