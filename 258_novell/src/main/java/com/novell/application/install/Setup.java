/*
 * Parses the command-line flags, then builds a Driver from the full, unchanged argument array.
 * Unless /NOEXIT was given, the JVM exits as soon as the Driver constructor returns.
 * processCmdParams must run before the Driver is built, because the exit decision comes from it.
 * stripTemplate returns a copy of the arguments with /TEMPLATE and its value, /BE and /FE removed.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;

import java.util.StringTokenizer;

// usage: [/nisetup] [/noexit] [/template=<pathname>] [/be] [/fe]
public class Setup {
	Driver driver;
	/**
	 * Set when the first token of any argument is /NISETUP, in any letter case.
	 */
	boolean ranFromNISetup = false;
	CopyEngine copyEngine;
	/**
	 * Cleared by /NOEXIT. While it stays true, the constructor ends the process.
	 */
	boolean standalone = true;

	private static String password = null;

	public Setup(String[] cmdLineArgs) {

		processCmdParams(cmdLineArgs);

		driver = new Driver(cmdLineArgs);

		if (standalone) System.exit(0);

		return;
	}

	/**
	 * Returns the index of the last argument used by a /TEMPLATE option. If the flag's own
	 * argument held no value, it steps to the next argument, and steps once more if that one holds
	 * only separators. Any exception stops the stepping, and finally returns the index reached so
	 * far.
	 */
	private int findValue(StringTokenizer st, String[] cmdLineArgs, int index) {
		String value = "";
		try {

			if (!st.hasMoreTokens()) {
				index++;
				if (cmdLineArgs.length < index) throw new Exception();
				if (!(new StringTokenizer(cmdLineArgs[index], " =").hasMoreTokens())) {
					index++;
					if (cmdLineArgs.length < index) throw new Exception();
					if (!(new StringTokenizer(cmdLineArgs[index], " =").hasMoreTokens()))
						throw new Exception();
				}
			}
		} catch (Exception e) {
		} finally {
			return index;
		}
	}
	public static String getPassword() {
		return null;
	}
	/////////////////////////////////////////////////////////////////////////
	// start
	public static void main(String[] args) {
		new Setup(args);
	}
	public void processCmdParams(String[] cmdLineArgs) {
		for (int i = 0; i < cmdLineArgs.length; i++) {
			// Splitting on space and '=' gives the flag as the first token for both "/template=x"
			// and "/template x".
			StringTokenizer st = new StringTokenizer(cmdLineArgs[i], " =");
			if (!st.hasMoreTokens()) continue;
			String cmdArg = st.nextToken().toUpperCase();
			if (cmdArg.equals("/NISETUP")) {
				ranFromNISetup = true;
			} else if (cmdArg.equals("/NOEXIT")) {
				standalone = false;
			}
		}
	}
	public static void setPassword(String value) {
	}
	public String[] stripTemplate(String[] args) {
		String[] pruned = new String[args.length];
		int mr = 0;
		for (int i = 0; i < args.length; i++) {
			StringTokenizer st = new StringTokenizer(args[i], " =");
			String cmdArg = st.nextToken().toUpperCase();
			if (cmdArg.equals("/TEMPLATE")) {
				// Moves i onto the value's argument so that the loop's i++ skips it; e.g.
				// {"/template", "a.txt", "/fe", "x"} yields {"x"}.
				i = findValue(st, args, i);
			} else {
				if (cmdArg.equals("/BE") || cmdArg.equals("/FE")) continue;
				pruned[mr] = new String(args[i]);
				mr++;
			}
		}
		// Copies the kept entries into an array of exactly mr slots, in their original order.
		String[] reversed = new String[mr];
		for (int i = 0; i < mr; i++) {
			reversed[i] = new String(pruned[i]);
		}
		return reversed;
	}
}
