package com.novell.application.zenworks.loader;

/**
 * A listener interface for notification when a ZENModule initializes and when
 * it ends.
 */
public interface ZENModuleListener {

	/**
	 * Called when a module has initialized.
	 * 
	 * @param moduleEvent
	 *            the ZENModuleEvent of which this module has fired.
	 */
	public void moduleInitialized(ZENModuleEvent moduleEvent);

	/**
	 * Called when a module has finished executing. This does not necessarily
	 * indicate a correct exit.
	 * 
	 * @param moduleEvent
	 *            the ZENModuleEvent of which this module has fired, that it has
	 *            finished.
	 */
	public void moduleFinished(ZENModuleEvent moduleEvent);
}
