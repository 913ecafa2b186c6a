package com.novell.application.install;

/**
 * What one pass of Driver.mainHallway() hands back to the wizard: a status
 * (END_OF_PROCESSING, SHOW_SCREEN or EMPTY_STACK), the state that showed a
 * screen, and the ID of the node shown.
 */
public class DriverReturn
{
	String id;
	int status;
	int state;

	public DriverReturn(String id, int status, int state)
	{
		this.id = id;
		this.status = status;
		this.state = state;
	}

	public String getID()
	{
		return id;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
}
