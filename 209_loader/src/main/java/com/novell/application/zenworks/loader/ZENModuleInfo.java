package com.novell.application.zenworks.loader;

/**
 * Negative values are failure states. A dependent module keeps waiting only while a dependency is
 * at 2, 3 or 4, and aborts only on -1 or -2. A dependency at STATUS_NONE or
 * STATUS_WAITING_FOR_TURN is not waited on.
 */
public interface ZENModuleInfo {

	/**
	 * Module has no status
	 */
	final static public int STATUS_NONE = 0;

	/**
	 * Module is waiting for a thread to be assigned for it.
	 */
	final static public int STATUS_WAITING_FOR_TURN = 1;

	/**
	 * Module is waiting for its dependent modules to load.
	 */
	final static public int STATUS_WAITING_FOR_DEPENDENCIES = 2;

	/**
	 * Module is ready to be initialized.
	 */
	final static public int STATUS_READY_FOR_TURN = 3;

	/**
	 * Module is being initialized.
	 */
	final static public int STATUS_INITIALIZING = 4;

	/**
	 * Module has finished initializing.
	 */
	final static public int STATUS_INITIALIZED = 5;

	/**
	 * Module has begun its main loop.
	 */
	final static public int STATUS_RUNNING = 6;

	/**
	 * Module has finished running.
	 */
	final static public int STATUS_FINISHED = 7;

	/**
	 * Module has failed.
	 */
	final static public int STATUS_FAILED = -1;

	/**
	 * Module failed from a failed dependency.
	 */
	final static public int STATUS_DEPENDENCY_FAILED = -2;

	/**
	 * Module is an unknown or non-existent module.
	 */
	final static public int UNKNOWN_MODULE = -100;

	/**
	 * Returns a name for this module.
	 */
	public String getName();

	/**
	 * Returns the class name of this module.
	 */
	public String getClassName();

	/**
	 * Gets the status of this module (see <code>STATUS_*</code> values).
	 */
	public int getStatus();

	/**
	 * Gets the status message (if any) explaining the status of this module..
	 * The status message may indicate help with any failed state.
	 */
	public String getStatusMessage();

	/**
	 * Get an array of all parameters that are defined.
	 */
	public Parameter[] getParameters();

	/**
	 * Gets the parameter with the given name. Returns null if it could not be
	 * found.
	 */
	public Parameter getParameter(String name);

	/**
	 * Gets the parameter value as a string. The return value may be null.
	 */
	public String getParameterString(String name);

	/**
	 * Return a reference to the loader which loaded this module.
	 */
	public ZENLoader getLoader();
}
