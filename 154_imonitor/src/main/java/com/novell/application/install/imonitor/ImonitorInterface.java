package com.novell.application.install.imonitor;

/**
 * the interface class for used by the install product
 * there are two packages com.novell.application.install.imonitor.nw
 * and com.novell.application.install.imonitor.win32 that implement this
 * interface.
 */
public interface ImonitorInterface {
	boolean isValidEDirectoryBuildVersion();

	/**
	 * Null means the location could not be found; ImonitorInstallProduct aborts the install on
	 * null.
	 */
	String getInstallLocation();

	boolean startLocalNDSService();

	boolean shutdownLocalNDSService();

	void applySettings();
}
