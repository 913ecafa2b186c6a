package com.novell.application.configadmin;

/**
 * A display of the state of a monitored item (such as the Apache server watched by the monitor
 * daemon): the item's name and a status line made of a prefix and the time of the last check.
 */
public interface StatusDisplayer
{
	/** Builds the display; call after the setters and before updateStatus. */
	public void init();

	/** Shows the prefix followed by the current time. */
	public void updateStatus();

	/** Shows the status prefix alone. */
	public void displayStatusPrefix();

	public void setStatusPrefix(String inStatus);

	public void setMonitoredItem(String itemName);
}
