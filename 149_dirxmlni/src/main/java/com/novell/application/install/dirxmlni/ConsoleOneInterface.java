/*
 * Declares two operations: starting something from a string argument, and reporting an install
 * location as a string.
 */
package com.novell.application.install.dirxmlni;

public interface ConsoleOneInterface {
	 public void startConsoleOne(String p);
	 public String getConsoleOneInstallLocation();
}
