package com.novell.application.zenworks.loader;

public class ZENModuleThread extends Thread {

	private ZENModule module;
	private ZENModuleConfiguration configuration;
	private ZENModuleConfiguration[] dependencies;

	/**
	 * Constructor
	 */
	public ZENModuleThread(ThreadGroup group, ZENModule module,
			ZENModuleConfiguration configuration) {
		// The thread is named after the module class name.
		super(group, configuration.getClassName());
		this.module = module;
		this.configuration = configuration;
	}

	/**
	 * Runs this module.
	 */
	public void run() {
		try {
			// With no dependencies the module goes straight to initialization.
			if ((dependencies != null) && (dependencies.length > 0)) {
				configuration
						.setStatus(ZENModuleInfo.STATUS_WAITING_FOR_DEPENDENCIES);
				try {
					waitForDependencies();
				} catch (DependencyFailedException e) {
					configuration
							.setStatus(
									ZENModuleInfo.STATUS_DEPENDENCY_FAILED,
									"Cannot be started because of a failed dependency: "
											+ e.getDependencyName());
					ZENLoader
							.getInstance()
							.getLogger()
							.logError(
									"Module "
											+ configuration.getClassName()
											+ " cannot be started because of a failed dependency: "
											+ e.getDependencyName());
					// The finally block still fires TYPE_FINISHED, although the module was never
					// initialized.
					return;
				}
			}

			/* Initialize this module */
			try {
				configuration
						.setStatus(ZENModuleInfo.STATUS_INITIALIZING);
				ZENLoader.getInstance().getLogger().logDebug(
						"Module " + configuration.getClassName()
								+ " is initializing...");
				// Runs on this thread. Any Throwable, including Errors, marks the module
				// STATUS_FAILED, which fails its dependents.
				module.initialize(configuration);
				ZENLoader
						.getInstance()
						.getLogger()
						.logDebug(
								"Module "
										+ configuration.getClassName()
										+ " is done initializing.");
				// The status is set before the event is added, so polling dependents and listeners
				// see the same order.
				configuration
						.setStatus(ZENModuleInfo.STATUS_INITIALIZED);
				ZENLoader.getInstance().addEvent(
						new ZENModuleEvent(module, configuration,
								ZENModuleEvent.TYPE_INITIALIZED));
			} catch (Throwable t) {
				Throwable cause = t;
				String msg = cause.getMessage();
				// A null message becomes empty, giving "Failed to initialize. " as the status
				// message.
				if (msg == null) {
					msg = "";
				}

				configuration
						.setStatus(ZENModuleInfo.STATUS_FAILED,
								"Failed to initialize. " + msg);
				ZENLoader.getInstance().getLogger().logError(
						"Module " + configuration.getClassName() + " failed to initialize");
				ZENLoader.getInstance().getLogger().logInfo(cause);
				return;
			}

			/* Run the module */
			try {
				// When this is false the status goes from STATUS_INITIALIZED straight to
				// STATUS_FINISHED.
				if (module.shouldRun()) {
					ZENLoader.getInstance().getLogger().logDebug(
							"Module " + configuration.getClassName()
									+ " is running...");
					configuration.setStatus(ZENModuleInfo.STATUS_RUNNING);
					// ThreadDeath, raised when shutdown() calls stop(), counts as a normal end and
					// leads to STATUS_FINISHED. Any other Throwable is logged and marks the module
					// STATUS_FAILED.
					module.run();
				}
			} catch (ThreadDeath t) {
				// This is normal. Just continue.
			} catch (Throwable t) {
				Throwable cause = t;
				ZENLoader.getInstance().getLogger().logError(
						"Module ended with the following error: "
								+ configuration.getClassName());
				ZENLoader.getInstance().getLogger().logInfo(cause);
				configuration.setStatus(ZENModuleInfo.STATUS_FAILED);
				return;
			}

			/* Update the module state */
			ZENLoader.getInstance().getLogger().logDebug(
					"Module " + configuration.getClassName() + " is done.");
			configuration.setStatus(ZENModuleInfo.STATUS_FINISHED);

		} finally {
			// Fire event saying that this module is done
			ZENLoader.getInstance().addEvent(
					new ZENModuleEvent(module, configuration,
							ZENModuleEvent.TYPE_FINISHED));
		}
	}

	/**
	 * Set the dependencies for this thread. This is an array of
	 * ZENModuleConfiguration objects that specify the modules configurations
	 * upon which this module thread will wait for.
	 */
	public void setDependencies(ZENModuleConfiguration[] dependencyConfigurations) {
		this.dependencies = dependencyConfigurations;
	}

	/**
	 * Returns the ZENModule that will run in this thread.
	 */
	public ZENModule getModule() {
		return module;
	}

	/**
	 * Returns the ZENModuleConfiguration for this module thread.
	 */
	public ZENModuleConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Shutdown/stop this module thread.
	 */
	public void shutdown() {
		// Notify the module to stop
		module.stop();
		// Join this thread and wait to see if it stops on its own.
		try {
			// Gives run() up to 5000 ms to return after module.stop().
			this.join(5000);
		} catch (InterruptedException e) {
			// ignored
		}

		// If the thread is still alive, then call stop. Yes, this is
		// deprecated, but it is the last resort.
		if (this.isAlive()) {
			// Raises ThreadDeath inside run(), which treats it as a normal end.
			this.stop();
		}
	}

	// /** Private Methods **/
	/**
	 * Will block this thread while waiting on its dependencies to complete
	 * their initialization.
	 * 
	 * @throws DependencyFailedException
	 *             if a dependency failed.
	 */
	private void waitForDependencies() throws DependencyFailedException {
		ZENLoader.getInstance().getLogger().logDebug(
				"Module " + configuration.getClassName()
						+ " is waiting for dependencies to initialize...");
		for (int i = 0; i < dependencies.length; i++) {
			// Polls every 50 ms with no time limit, one dependency at a time, and ignores
			// interrupts. A dependency that stays in one of these three states blocks this thread
			// forever.
			while (dependencies[i].getStatus() == ZENModuleInfo.STATUS_INITIALIZING
					|| dependencies[i].getStatus() == ZENModuleInfo.STATUS_WAITING_FOR_DEPENDENCIES
					|| dependencies[i].getStatus() == ZENModuleInfo.STATUS_READY_FOR_TURN) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// ignored -- continue on
				}
			}
			// Checked once the wait on this dependency ends. The first failed dependency aborts
			// the module, and later dependencies are not examined.
			if (dependencies[i].getStatus() == ZENModuleInfo.STATUS_FAILED
					|| dependencies[i].getStatus() == ZENModuleInfo.STATUS_DEPENDENCY_FAILED) {
				throw new DependencyFailedException(configuration
						.getClassName(), dependencies[i].getClassName());
			}
		}
		ZENLoader.getInstance().getLogger().logDebug(
				"Module " + configuration.getClassName()
						+ " is done waiting.");
	}
}
