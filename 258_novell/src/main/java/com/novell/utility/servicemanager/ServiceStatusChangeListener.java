package com.novell.utility.servicemanager;

/**
 * Receives the state of a managed service. States: 0 stopped, 1 stop pending, 2 running,
 * 3 start pending, 4 paused, 5 pause pending.
 */
public interface ServiceStatusChangeListener
{
	void setState(int state);
}
