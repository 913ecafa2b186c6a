package com.novell.application.console.testing;

/**
 * A window that names the screen it shows for a test driver, in place of its component name.
 */
public interface ScreenIDHooks
{
	String getScreenID();
}
