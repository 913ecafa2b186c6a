package com.novell.application.install;

/**
 * Signals that the install was cancelled; handlers for InstallException also catch it.
 */
public class InstallCancelException extends InstallException {

	public InstallCancelException(String msg) {
		super(msg);
	}
}
