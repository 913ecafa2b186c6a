package com.novell.application.zenworks.loader;

/**
 * <code>ZENModule</code> is the interface that must be implemented by all
 * loader services.
 * 
 * <p>
 * Each <code>ZENModule</code> is handled in its own thread. That thread waits
 * until all services upon which it is dependent have left their waiting and
 * initializing states. If <b>any</b> of the dependent services failed, this
 * thread will return without initializing or running the module. Otherwise
 * the module is initialized and, if it should run (<code>shouldRun()</code>
 * returns true), <code>run()</code> is called.
 * </p>
 */
public interface ZENModule {

	/**
	 * Returns a name for this module.
	 */
	public String getName();

	/**
	 * Initializes this module with the given configuration.
	 * 
	 * @param config
	 *            The configuration or this module.
	 * @throws InitializationException
	 *             If there is any error occurs.
	 */
	public void initialize(ZENModuleConfiguration config)
			throws InitializationException;

	/**
	 * Returns a list of classes this module is dependent upon. Returns null if
	 * this module is not dependent upon any other module. The loader will start
	 * this module when all dependencies have fired a ZENModuleEvent.TYPE_INITIALIZED
	 * event.
	 */
	public String[] getDependencies();

	/**
	 * Returns true if the loader should create a thread and run this module;
	 * false otherwise.
	 */
	public boolean shouldRun();

	/**
	 * Returns true if this module should be shutdown (exited) when any of its
	 * dependencies finish running. False only if it should not shutdown.
	 */
	public boolean shutdownOnDependencyExit();

	/**
	 * Runs this module.
	 */
	public void run();

	/**
	 * Called to stop this module.
	 */
	public void stop();
}
