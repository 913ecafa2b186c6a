/*
 * Logging sink with four severity levels, each taking either a text message or a Throwable.
 */
package com.novell.application.zenworks.loader;

public interface Logger {

	public void logDebug(String msg);

	public void logInfo(String msg);

	public void logWarning(String msg);

	public void logError(String msg);

	public void logDebug(Throwable t);

	public void logInfo(Throwable t);

	public void logWarning(Throwable t);

	public void logError(Throwable t);

}
