package com.novell.application.install.utils;

import java.io.IOException;

/**
 * <b>NICIUtil</b> is designed to report information about the local NICI running on the local machine.
 *
 * <p>This class is public.
 */
public class NICIUtil {
	///////////////////////////////////////////////////////////////////////////
	// Private
	///////////////////////////////////////////////////////////////////////////
	private static boolean dllNICIInstalled = true;
	private static boolean niciUtilLibLoaded = true;
	private static String osType = null;

	///////////////////////////////////////////////////////////////////////////
	// Static
	///////////////////////////////////////////////////////////////////////////
	static {
		// os.name is read once when the class loads, so the flags below are fixed for the life of
		// the JVM.
		osType = new String(System.getProperty("os.name"));

		// ccsw32 is loaded only on Windows OS names. On any other OS, dllNICIInstalled
		// stays true without any check.
		if (osType.toLowerCase().startsWith("windows")) {
			// Need to load "ccsw32" first b/c niciutil depends upon it!
			try {
				System.loadLibrary("ccsw32");
				System.out.println("NICIUtil's dependent library (ccsw32) was loaded.");
			} catch (UnsatisfiedLinkError e) {
				System.out.println(
					"******************************************\n"
						+ "* The ccsw32 library cannot be found.    *\n"
						+ "* This means that NICI version 2.0 or    *\n"
						+ "* higher has not been installed.         *\n"
						+ "******************************************");
				// Also prevents NICIUtil from being loaded, because the later block depends on
				// this flag.
				dllNICIInstalled = false;
			}
		}

		if (dllNICIInstalled) // If library is present, load the NICI util library
		{
			try {
				// Load our NICI utility library.
				// Note: Be sure the directory that has NICIUtil.dll is in your sys path!
				System.loadLibrary("NICIUtil");
				System.out.println("NICIUtil library was loaded.");
			} catch (UnsatisfiedLinkError e) {
				System.out.println(
					"******************************************\n"
						+ "* The NICIUtil library cannot be found.  *\n"
						+ "* Please make sure the location of the   *\n"
						+ "* NICIUtil library is in the path.       *\n"
						+ "******************************************");
				// With this false, isNICICommunicable returns false instead of calling the
				// unlinked native method, which would throw UnsatisfiedLinkError.
				niciUtilLibLoaded = false;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Public
	///////////////////////////////////////////////////////////////////////////
	/*
	 * <p>Test if NICI is installed (not whether it is communicable).  All methods which depend upon this
	 * method should only be called <i>after</i> a query to this method indicates success.
	 * <p>This method returns a flag indicating whether the NICI was installed.
	*/
	public boolean isNICIInstalled() {
		// Reflects only the library loading done at class initialization, not a live check of
		// NICI.
		return dllNICIInstalled;
	}

	/*
	 * <p>Test if NICI is communicable. It is up to the user to perform a query on this method
	 * via <code>isNICIInstalled</code> prior to calling this method.
	 * <p>This method returns a flag indicating whether the NICI process was communicable.
	*/
	public boolean isNICICommunicable() {
		// Both flags must be true; otherwise the native method is never called.
		if (niciUtilLibLoaded && dllNICIInstalled) {
			return nativeIsNICICommunicable();
		}
		return false;
	}

	private native boolean nativeIsNICICommunicable();

	/*
	 * <p>Return the NICI version running on the local system.  It is up to the user to perform a query on
	 * <code>isNICICommunicable</code> prior to calling this method.
	 * <p>This method returns the NICI version as a String on success  and throws an <code>IOException</code> on failure.
	 * @throws IOException
	 */
	public String getNICIVersion() throws IOException {
		String niciVersion = null;

		if (isNICICommunicable()) {
			niciVersion = nativeGetNICIVersion();
			// A null or empty string from the native layer counts as failure.
			if (niciVersion == null || niciVersion.equals("")) {
				throw new IOException("Could not retrieve NICI version.");
			} else {
				return niciVersion;
			}
		} else {
			throw new IOException("Could not retrieve NICI version because NICI is not communicable.");
		}
	}

	private native String nativeGetNICIVersion();

	/*
	 * <p>Return the NICI major version running on the local system.  This method is simply a &quot;front end&quot;
	 * to retrieve the major version number from the value returned by <code>getNICIVersion</code>. It is
	 * up to the user to perform a query on <code>isNICICommunicable</code> prior to calling this method.
	 * <p>This method returns the major NICI version as an int on success  and throws an
	 * <code>IOException</code> on failure.
	 * @return The NICI major version (as an int)
	 * @exception IOException
	 */
	public int getNICIMajorVersion() throws IOException {
		int majorVersion = 0;
		String niciVersion = null;
		int indexOfDecimalPtr = -1;

		try {
			niciVersion = getNICIVersion();
			// Example: "2.1.3" gives "2" before the first dot, which is parsed as 2.
			indexOfDecimalPtr = niciVersion.indexOf(".");
			if (indexOfDecimalPtr == -1) {
				throw new IOException(
					"Could not retrieve NICI major version because there was no '.' in the version.");
			}

			// A non-numeric prefix throws NumberFormatException; it is not an IOException and
			// escapes this method uncaught.
			majorVersion = (new Integer(niciVersion.substring(0, indexOfDecimalPtr))).intValue();
			// Versions below 2 are rejected, matching the ccsw32 requirement of NICI 2.0 or
			// higher.
			if (majorVersion < 2) {
				throw new IOException(
					"Could not retrieve NICI major version because major version was < 2.");
			}
			return majorVersion;
		} catch (IOException ioEx) {
			// Every IOException, including the missing-dot and below-2 cases, is replaced by this
			// one message.
			throw new IOException(
				"Could not retrieve NICI major version because getNICIVersion() failed.");
		}
	}

	/*
	 * <p>Return the NICI mode running on the local system.  It is up to the user to perform a query on
	 * <code>isNICICommunicable</code> prior to calling this method.
	 * <p>This method returns the NICI mode as a String on success  and throws an <code>IOException</code> on failure.
	 *
	 * @throws IOException
	 */
	public String getNICIMode() throws IOException {
		String niciMode = null;

		if (isNICICommunicable()) {
			niciMode = nativeGetNICIMode();
			if (niciMode == null || niciMode.equals("")) {
				throw new IOException("Could not retrieve NICI mode.");
			} else {
				return niciMode;
			}
		} else {
			throw new IOException("Could not retrieve NICI mode because NICI is not communicable.");
		}
	}

	private native String nativeGetNICIMode();

	/*
	* This method tests this class and utility.
	*/
	public static void main(String[] argv) {
		// Manual test that exercises each query in the order its documentation requires.
		NICIUtil niciUtil = new NICIUtil();

		if (!niciUtil.isNICIInstalled()) {
			System.out.println("NICI (dll version() is NOT installed.");
			return;
		} else {
			System.out.println("NICI (dll version() is installed.");
		}

		System.out.println("Calling isNICICommunicable()...");
		if (niciUtil.isNICICommunicable()) {
			System.out.println("NICI is communicable.");
			try {
				String niciMode = null;

				System.out.println("Calling getNICIMode()...");
				niciMode = niciUtil.getNICIMode();
				System.out.println("NICI mode = " + niciMode);

				String niciVersion = null;
				int majorVersion = 0;

				System.out.println("Calling getNICIVersion()...");
				niciVersion = niciUtil.getNICIVersion();
				System.out.println("NICI version = " + niciVersion);

				System.out.println("Calling getNICIMajorVersion()...");
				majorVersion = niciUtil.getNICIMajorVersion();
				System.out.println("NICI major version = " + majorVersion);
			} catch (IOException ioe) {
				System.out.println(ioe);
			}
		} else {
			System.out.println("NICI is NOT communicable.");
		}

		return;
	}
}
