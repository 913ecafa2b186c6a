package com.novell.application.zenworks.ted.security;

import java.io.File;

/**
 * Security settings of a TED node: where its private files (keys, saved passwords) are kept,
 * under the install directory (property install.dir.ted), and whether signatures are verified
 * (TED -nosecurity turns verification off).
 */
public final class SecurityEngine {

	private static boolean noVerify = false;

	private SecurityEngine() {
	}

	public static void setNoVerify(boolean noVerify) {
		SecurityEngine.noVerify = noVerify;
	}

	public static boolean isNoVerify() {
		return noVerify;
	}

	/**
	 * The node's private directory: security/private under the install directory.
	 */
	public static File getPrivateDir() {
		File install = new File(System.getProperty("install.dir.ted", "."));
		return new File(new File(install, "security"), "private");
	}
}
