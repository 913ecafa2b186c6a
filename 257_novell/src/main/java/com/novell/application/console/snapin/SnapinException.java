package com.novell.application.console.snapin;

/**
 * The base of the exceptions a snapin reports to the shell. It can name a help set whose
 * topic the shell's message box offers.
 */
public class SnapinException extends Exception
{
	private boolean showHelp;
	private String helpSetName;
	private String helpID;

	public SnapinException()
	{
		super();
	}

	public SnapinException(String message)
	{
		super(message);
	}

	public SnapinException(String message, boolean showHelp)
	{
		super(message);
		this.showHelp = showHelp;
	}

	public boolean getShowHelp()
	{
		return showHelp;
	}

	public void setShowHelp(boolean showHelp)
	{
		this.showHelp = showHelp;
	}

	public String getHelpSetName()
	{
		return helpSetName;
	}

	public void setHelpSetName(String helpSetName)
	{
		this.helpSetName = helpSetName;
	}

	public String getHelpID()
	{
		return helpID;
	}

	public void setHelpID(String helpID)
	{
		this.helpID = helpID;
	}
}
