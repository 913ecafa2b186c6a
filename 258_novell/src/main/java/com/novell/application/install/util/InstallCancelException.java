/*
 * Marks a cancelled install; any handler catching InstallException also catches it.
 */
package com.novell.application.install.util;

public class InstallCancelException extends InstallException {

	public InstallCancelException(String msg) {
		super(msg);
	}
}
