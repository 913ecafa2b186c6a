package com.novell.zenworks.desktop.inventory.common;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.servercommon.ResourceLoader;
import com.novell.zenworks.desktop.inventory.servercommon.ServerCommonStatusLogger;

import java.util.ResourceBundle;

/**
 * Reports an error a service can't go on from: the message goes to the server status log, the
 * trace and the console (its text from the status message bundle), and the process ends.
 */
public class ErrorLogger
{
	/** Logs the message (type, code) and ends the process. */
	public static void logErrorAndExit(ServerCommonStatusLogger log, Tracer tracer, int type, int code)
	{
		report(log, tracer, null, type, code);
		System.exit(-1);
	}

	/** Logs the message (type, code) about the directory object dn and ends the process. */
	public static void onFatalError(ServerCommonStatusLogger log, Tracer tracer, String dn, int type, int code)
	{
		report(log, tracer, dn, type, code);
		System.exit(-1);
	}

	private static void report(ServerCommonStatusLogger log, Tracer tracer, String dn, int type, int code)
	{
		String text = String.valueOf(code);
		ResourceBundle bundle = ResourceLoader.getStatusBundle();
		try {
			if (bundle != null) {
				text = bundle.getString(String.valueOf(code));
			}
		} catch (java.util.MissingResourceException mre) {
		}
		if (dn != null) {
			text = text + " (" + dn + ")";
		}
		System.out.println(text);
		if (tracer != null) {
			tracer.out(ServerConstants.SUPPORT, "Fatal error " + code + ": " + text);
		}
		if (log != null) {
			log.addServerErrorMessage(type, code, System.currentTimeMillis());
		}
	}
}
