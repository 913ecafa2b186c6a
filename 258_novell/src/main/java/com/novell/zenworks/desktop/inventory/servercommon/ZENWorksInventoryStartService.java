/*
 * Builds a service name from the command line and asks the local "ZENWorksInvService" manager to
 * start it through Start.main. "Server Configuration" becomes "Server Configuration Service".
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.servicemanager.ui.Start;

public class ZENWorksInventoryStartService
{ 
	static void printUsageAndExit()
	{
		System.out.println("usage: StartSer service-name");
		System.out.println("where: ");
		System.out.println("    service-name           name of service to start");
		System.out.println("Eg: StartSer Server Configuration Service, or StartSer Server Configuration");
		System.exit(0);
	}
	
	public static void main(String args[]) throws java.lang.Exception
	{

		// With no arguments, prints usage and exits with status 0.
		if (args.length == 0)
		{
			printUsageAndExit();
		}
		String[] _args = {null, null, null};
		
		_args[0] = args[0].trim();
		// Only the first two words are used; any further arguments are dropped.
		if (args.length > 1)
			_args[0] += " " + args[1].trim();
		if (!_args[0].toLowerCase().endsWith("service"))
			_args[0] += " Service";
		_args[1] = new String("127.0.0.1");
		_args[2] = new String("ZENWorksInvService");
		Start.main(_args);
	}
}
