/*
 * Builds a service name from the command line, or passes "*" through unchanged, and asks the local
 * "ZENWorksInvService" manager to stop it through Stop.main.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.servicemanager.ui.Stop;

public class ZENWorksInventoryStopService
{ 
	static void printUsageAndExit()
	{
		System.out.println("usage: StopSer service-name");
		System.out.println("where: ");
		System.out.println("    service-name           name of service to stop");
		System.out.println("Eg: StopSer Server Configuration Service, or StopSer Server Configuration");
		System.exit(0);
	}
	
	public static void main(String args[]) throws java.lang.Exception
	{

		if (args.length == 0)
		{
			printUsageAndExit();
		}
		String[] _args = {null, null, null};
		
		_args[0] = args[0].trim();
		// "*" skips name completion and is sent exactly as given.
		if (!_args[0].equals("*"))
		{
			if (args.length > 1)
				_args[0] += " " + args[1].trim();
			// The check ignores case, so "Inventory service" is left as it is.
			if (!_args[0].toLowerCase().endsWith("service"))
				_args[0] += " Service";
		}
		_args[1] = new String("127.0.0.1");
		_args[2] = new String("ZENWorksInvService");
		Stop.main(_args);
	}
}
