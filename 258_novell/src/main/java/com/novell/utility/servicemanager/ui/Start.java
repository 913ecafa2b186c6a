package com.novell.utility.servicemanager.ui;

/**
 * Asks a running service manager to start a service. Arguments: service name, manager
 * address, manager name.
 */
public class Start
{
	public static void main(String[] args) throws Exception
	{
		System.out.println(Request.send("START", args));
	}
}
