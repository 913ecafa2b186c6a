package com.novell.utility.servicemanager.ui;

/**
 * Asks a running service manager to stop a service ("*" stops all). Arguments: service name,
 * manager address, manager name.
 */
public class Stop
{
	public static void main(String[] args) throws Exception
	{
		System.out.println(Request.send("STOP", args));
	}
}
