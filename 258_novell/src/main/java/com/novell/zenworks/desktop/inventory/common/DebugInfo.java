/*
 * Writes nine system properties (null where unset) and the heap's free, total and maximum bytes to
 * the tracer at the DEVELOPER level. They appear only when the tracer allows that level.
 */
package com.novell.zenworks.desktop.inventory.common;

import com.novell.utility.trace.Tracer;

/**
 * Traces the platform the inventory server runs on.
 */
public class DebugInfo
{
	public static void printInfo(Tracer tracer)
	{
		String[] keys = {"java.version", "java.vendor", "java.home", "os.name", "os.version", "os.arch",
			"user.dir", "java.class.path", "DirectoryProtocol"};
		for (int i = 0; i < keys.length; i++) {
			tracer.out(ServerConstants.DEVELOPER, keys[i] + "=" + System.getProperty(keys[i]));
		}
		Runtime rt = Runtime.getRuntime();
		tracer.out(ServerConstants.DEVELOPER, "memory free/total/max=" + rt.freeMemory() + "/" + rt.totalMemory() + "/" + rt.maxMemory());
	}
}
