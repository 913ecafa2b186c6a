package com.novell.application.install.utils;

import java.io.IOException;

/**
 * This class is a collection of utilities.
 *
 * <p>This class is public.
 */
public class JUtil {

	/* Start a process
	*
	* <p>This method is public.
	*
	* @param command The command to to be run including full path if required.
	* @param arguments Any arguments to pass to this command, or null.
	*			e.g. c:\ldirini.exe c:\nldap.ini /T
	*
	* <p>This method does not wait for the started process to terminate. */


	public void startProcess(String command, String arguments ) {
		String cmd = null;
		Process jProcess = null;

		if (arguments != null)
			cmd = command + " " + arguments;
		else
			cmd = command;

		try {
			System.out.println("Executing: " + cmd);
	 	   	// exec(String) splits cmd at whitespace, so a command path with spaces becomes several
	 	   	// arguments. The started process is neither waited for nor read, and an IOException is
	 	   	// only printed.
	 	   	jProcess = Runtime.getRuntime().exec(cmd);
		} catch (IOException ex) {
			System.out.println(ex);
		}
	}
}
