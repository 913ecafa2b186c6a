package com.novell.application.install;

/**
 * What one pass of Driver.mainHallway() hands back to the wizard frame: a
 * status (END_OF_PROCESSING, SHOW_SCREEN or EMPTY_STACK), the state that
 * showed a screen, and a message.
 */
public class DriverReturn
{
	private String message;
	private int status;
	private int state;

	public DriverReturn(String message, int status, int state)
	{
		this.message = message;
		this.status = status;
		this.state = state;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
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
