/*
 * Lets an implementation gather credentials for a Browsable, or cancel by throwing
 * InstallCancelException.
 */
package com.novell.application.install.util;

public interface AuthenticationPrompter {
	public void prompt(Browsable browsable) throws InstallCancelException;
}
