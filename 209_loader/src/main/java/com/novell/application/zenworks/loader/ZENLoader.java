package com.novell.application.zenworks.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.JDOMException;

/**
 * ZENworks Loader to load modules.
 * <P>
 * 
 * An XML configuration file is used to specify the modules to be loaded. The configuration file has the format:<BR>
 * 
 * <pre>
 * &lt;ZENworks&gt;
 * &lt;Module&gt;
 *   &lt;Class&gt;
 *       Class name of the Module.
 *   &lt;/Class&gt;
 * &lt;/Module&gt;
 * &lt;Module&gt;
 *   &lt;Class&gt;
 *       Class name of the Module.
 *   &lt;/Class&gt;
 * &lt;/Module&gt;
 *     . . .
 * &lt;/ZENworks&gt;
 * </pre>
 * 
 * @see ZENModule
 */
public class ZENLoader implements ZENModuleListener {

	public static final String TAG_CLASS = "Class";

	public static final String TAG_DEPENDENCIES = "Dependencies";

	public static final String TAG_DEPENDENCY = "Dependency";

	public static final String TAG_MODULE = "Module";

	public static final String TAG_PARAMETERS = "Parameters";

	public static final String TAG_PARAMETER = "Parameter";

	public static final String TAG_VALUE = "Value";

	public static final String ATTR_NAME = "Name";

	public static final String ATTR_TYPE = "Type";

	private static ZENLoader instance;

	private Logger logger;

	private Hashtable modules;

	private Hashtable moduleThreads;

	private int moduleCount = 0;

	private Object countSync = new Object();

	private ZENLoaderConfiguration config;

	private Queue eventQueue;

	/**
	 * Only the first loader constructed becomes the shared instance; later ones do not replace it.
	 */
	private ZENLoader(File file) throws JDOMException, IOException {
		if (instance == null) {
			instance = this;
		}

		// Get configuration file
		config = new ZENLoaderConfiguration(file, false);

		// Get the log file
		logger = new ScreenLogger(config.getLogFile());
		// Saving here writes the chosen path, including the computed default, back into the XML on
		// every start; a save failure reaches main's IOException handler.
		if (((ScreenLogger) logger).getLogFile() != null) {
			logger.logInfo("Using " + ((ScreenLogger) logger).getLogFile() + " as the log file.");
			setDefaultLogFile(((ScreenLogger) logger).getLogFile());
		}

		// Determine if we should output debug messages
		if (config.isDebug()) {
			((ScreenLogger) logger).setDebug(true);
			logger.logInfo("Debug messages are enabled");
		}

		modules = new Hashtable();
		moduleThreads = new Hashtable();
		eventQueue = new Queue();
	}

	/**
	 * Returns null until a loader has been constructed.
	 */
	public static ZENLoader getInstance() {
		return instance;
	}

	/**
	 * Entry point for launching the loader.
	 * 
	 * @param args a string array containing 1 item: the name of the XML file containing the loader configuration
	 */
	public static void main(String[] args) {
		if (args.length == 0) {
			System.out.println("No configuration file was specified.");
			System.exit(-1);
		}
		// Only the first argument is read; any further arguments are ignored.
		File file = new File(args[0]);
		if (!file.isFile()) {
			System.out.println("The configuration file does not exist: " + args[0]);
			System.exit(-1);
		}

		try {
			// Start the loader
			new ZENLoader(file).run();
		}
		catch (JDOMException exc) {
			System.out.println("The configuration file is not a valid XML file: " + args[0]);
			System.exit(-1);
		}
		catch (IOException exc) {
			System.out.println("There was an error reading from the configuration file: " + args[0]);
			System.out.println(exc.getClass().getName() + ": " + exc.getMessage());
			System.exit(-1);
		}
		catch (Throwable th) {
			System.out.println("Failed to start up because of the following error:");
			th.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Replaces the current logger.
	 * 
	 * @param logger the new logger
	 */
	public void setLogger(Logger logger) {
		// Only the built-in ScreenLogger is closed here; any other replaced logger is left open.
		if (this.logger instanceof ScreenLogger) {
			((ScreenLogger) this.logger).close();
		}
		this.logger = logger;
	}

	/**
	 * Gets the class currently handling log messages.
	 * 
	 * @return the current logger
	 */
	public Logger getLogger() {
		return logger;
	}

	/**
	 * Sets the default log file and saves the configuration.
	 * 
	 * @param logFile the path to a file used for logging
	 * @throws IOException if the configuration cannot be saved
	 */
	public void setDefaultLogFile(String logFile) throws IOException {
		config.setLogFile(logFile);
		config.save();
	}

	/**
	 * Gets the default log file.
	 * 
	 * @return the path of the log file, if any, currently defined in the configuration XML.
	 */
	public String getDefaultLogFile() {
		return config.getLogFile();
	}

	/**
	 * Gets the status information of all modules managed by this loader.
	 * 
	 * @return an array of <I>ZENModuleInfo</I> .
	 * @see #getModuleInfo(String)
	 */
	public ZENModuleInfo[] getModuleInfo() {
		// The Hashtable gives no ordering, so the array order is arbitrary.
		ZENModuleInfo[] moduleInfo = new ZENModuleInfo[modules.size()];
		int i = 0;

		Enumeration en = modules.elements();
		while (en.hasMoreElements()) {
			moduleInfo[i] = ((ZENModuleInfo) en.nextElement());
			i++;
		}
		return moduleInfo;
	}

	/**
	 * Gets the module information for a module.
	 * <P>
	 * 
	 * @param classname the fully qualified class name of the module whose status information is desired
	 * @return <I>ZENModuleInfo</I> , or null if the specified module is not registered
	 * @see ZENModuleInfo
	 */
	public ZENModuleInfo getModuleInfo(String classname) {
		return ((ZENModuleInfo) modules.get(classname));
	}

	/**
	 * Gets a module.
	 * 
	 * @param classname the name of the module to be retrieved.
	 * @return the requested module, or null if no such module has been started
	 */
	public ZENModule getModule(String classname) {
		// Only modules whose thread was actually started are here, so registered modules that
		// failed return null.
		ZENModuleThread thread = ((ZENModuleThread) moduleThreads.get(classname));
		if (thread != null) {
			return thread.getModule();
		}
		else {
			return null;
		}
	}

	/**
	 * Gets the module name corresponding to a thread.
	 * <P>
	 * 
	 * @param thread the module thread
	 * @return the module name
	 * @see java.lang.Thread#currentThread()
	 */
	public String getModuleName(Thread thread) {
		// Walks up the parent groups so threads a module creates in nested groups still resolve to
		// it. The group carries module.getName(), which may differ from the class name used as the
		// key elsewhere.
		ThreadGroup threadGroup = thread.getThreadGroup();
		while (threadGroup != null && !(threadGroup instanceof ModuleThreadGroup)) {
			threadGroup = threadGroup.getParent();
		}
		if (threadGroup == null) {
			return null;
		}
		else {
			return threadGroup.getName();
		}
	}

	/**
	 * Gets the status of a module.
	 * 
	 * @param classname the name of the module to query
	 * @return the status of the module, or -100 if the module is not registered
	 * @see ZENModuleInfo
	 */
	public int getModuleStatus(String classname) {
		ZENModuleInfo info = getModuleInfo(classname);
		if (info == null) {
			// -100 means not registered. The loader itself sets 0 (not started), 1 (resolving
			// dependencies), 3 (starting), -1 (invalid) and -2 (dependency failed).
			return -100;
		}
		else {
			return info.getStatus();
		}
	}

	/**
	 * Determines if a module is registered.
	 * 
	 * @param classname the name of the module to check for
	 * @return true if the module is registered, false otherwise
	 */
	public boolean isModuleRegistered(String classname) {
		return (getModuleStatus(classname) != -100);
	}

	/**
	 * Determines if a module is initialized.
	 * 
	 * @param classname the name of the module to check
	 * @return true if the module is initialized, false otherwise
	 * @see #waitForInitialization(String)
	 */
	public boolean isModuleInitialized(String classname) {
		// Any status of 5 or above counts, so a running module (6) is also initialized.
		return (getModuleStatus(classname) >= 5);
	}

	/**
	 * Determines if a module is running.
	 * 
	 * @param classname the name of the module to check
	 * @return true if the module is running, false otherwise
	 */
	public boolean isModuleRunning(String classname) {
		return (getModuleStatus(classname) == 6);
	}

	/**
	 * Waits for a module to initialize.
	 * <P>
	 * 
	 * @param classname the name of the module
	 * @return the status of the module after initialization has been performed
	 * @throws InvalidModuleException if the specified module could not be located
	 * @throws InterruptedException if this thread is interrupted
	 */
	public int waitForInitialization(String classname) throws InvalidModuleException, InterruptedException {
		ZENModuleConfiguration config = ((ZENModuleConfiguration) modules.get(classname));
		if (config == null) {
			throw new InvalidModuleException(classname);
		}
		else {
			// Waits only while the status is between 1 and 4. It returns at once for a module
			// never started (0) or one that failed (negative), polling every 100 ms.
			while (config.getStatus() > 0 && config.getStatus() < 5) {
				Thread.sleep(100);
			}
			return config.getStatus();
		}
	}

	/**
	 * Adds a listener for a module.
	 * <P>
	 * 
	 * @param classname name of the module to add the listener
	 * @param listener the listener
	 * @throws InvalidModuleException if the specified module could not be located
	 */
	public void addModuleListener(String classname, ZENModuleListener listener) throws InvalidModuleException {
		ZENModuleConfiguration config = (ZENModuleConfiguration) modules.get(classname);
		if (config == null) {
			throw new InvalidModuleException(classname);
		}
		else {
			config.addListener(listener);
		}
	}

	/**
	 * Removes a module listener.
	 * <P>
	 * 
	 * @param classname name of the module to remove the listener from
	 * @param listener the registered listener
	 * @throws InvalidModuleException if the specified module could not be located
	 */
	public void removeModuleListener(String classname, ZENModuleListener listener) throws InvalidModuleException {
		ZENModuleConfiguration config = (ZENModuleConfiguration) modules.get(classname);
		if (config == null) {
			throw new InvalidModuleException(classname);
		}
		else {
			config.removeListener(listener);
		}
	}

	/**
	 * Starts the shutdown procedure for all modules.
	 */
	public void shutdown() {
		// Handled later by waitForExit on the thread running run, not by the caller. If no module
		// is running, the loop has ended and the event is never taken.
		eventQueue.enqueue(new ShutdownEvent());
	}

	/**
	 * The loader registers itself on every module it starts, so this is called for each of them.
	 */
	public void moduleInitialized(ZENModuleEvent event) {
		// WE DO NOTHING WITH THIS
	}

	/**
	 * Handles a module finished event.
	 * <P>
	 * 
	 * @param event the module event
	 */
	public void moduleFinished(ZENModuleEvent event) {
		// getDependentModules lists the modules that depend on this one. Each is stopped only if
		// it opts in through shutdownOnDependencyExit.
		try {
			ZENModuleConfiguration config = (ZENModuleConfiguration) event.getModuleInfo();
			String[] dependencies = config.getDependentModules();
			if (dependencies != null) {
				for (int i = 0; i < dependencies.length; i++) {
					ZENModuleThread dependencyThread = (ZENModuleThread) moduleThreads.get(dependencies[i]);
					if (dependencyThread != null && dependencyThread.getModule().shutdownOnDependencyExit()) {
						logger.logInfo("Stopping dependant module " + dependencies[i]);
						dependencyThread.shutdown();
					}
				}
			}
		}
		finally {
			// The decrement sits in finally so a failing shutdown cannot keep waitForExit waiting
			// forever.
			synchronized (countSync) {
				moduleCount--;
			}
		}
	}

	/**
	 * Events from module threads are delivered to listeners later, on the thread running
	 * waitForExit.
	 */
	void addEvent(ZENModuleEvent event) {
		eventQueue.enqueue(event);
	}

	void saveConfiguration(ZENModuleConfiguration config) throws IOException {
		// Locks the shared configuration so the update and the save are not interleaved with
		// another module's save.
		synchronized (this.config) {
			this.config.updateModuleConfiguration(config);
			this.config.save();
		}
	}

	// Loads all the modules specified in the configuration file and waits for them to shutdown
	private void run() {

		// Get module configurations
		ZENModuleConfiguration[] list = config.getModuleConfigurations();
		Vector starterList = new Vector(list.length);

		if (list != null && list.length > 0) {
			// inform user that we are loading modules
			logger.logInfo("The ZENworks service loader is loading the modules specified in: " + config.getFile().getAbsolutePath());

			// index all of the modules
			for (int i = 0; i < list.length; i++) {
				String classname = list[i].getClassName();
				// Unnamed entries are skipped, and for duplicates only the first entry is kept.
				if (classname == null || classname.length() == 0) {
					logger.logWarning("Warning: nameless module will be ignored.");
					continue;
				}
				ZENModuleConfiguration config = (ZENModuleConfiguration) modules.get(classname);
				if (config != null) {
					logger.logWarning("Warning: duplicate module " + classname + " will be ignored.");
				}
				else {
					// Every configured module is indexed before any is started, so
					// startDependencies finds the configured entry instead of creating a bare one.
					modules.put(classname, list[i]);
					starterList.add(list[i]);
				}
			}

			// start each module
			for (int i = 0; i < starterList.size(); i++) {
				// A module already started as someone's dependency has a non-zero status, so
				// startModule skips it or rethrows its earlier failure.
				ZENModuleConfiguration config = (ZENModuleConfiguration) starterList.get(i);
				try {
					// Failures are ignored here because startModule has already logged them and
					// set the status.
					startModule(config);
				}
				catch (ZENModuleException exc) {
					// module could not be started (e.g. dependency not found or failed) - skip
				}
			}

			// Wait until all modules have terminated
			waitForExit();
			logger.logInfo("All modules have shutdown.");
		}
		else {
			logger.logInfo("No modules were specified in the configuration file: " + config.getFile().getAbsolutePath());
		}
		// Closed only after all modules have finished, so their final messages still reach the
		// file.
		if (logger instanceof ScreenLogger) {
			((ScreenLogger) logger).close();
		}
	}

	private void startDependencies(ZENModuleConfiguration config, String[] dependencies) throws CircularDependencyException, DependencyFailedException {

		// load each dependency in order
		for (int i = 0; i < dependencies.length; i++) {
			// A dependency absent from the configuration gets a bare configuration keyed by its
			// class name.
			ZENModuleConfiguration depConfig = (ZENModuleConfiguration) modules.get(dependencies[i]);
			if (depConfig == null) {
				depConfig = new ZENModuleConfiguration(dependencies[i]);
				modules.put(dependencies[i], depConfig);
			}

			// Register this module as a dependant module of the depended upon module
			depConfig.addDependentModule(config.getClassName());

			try {
				// Recursive. If a dependency is still at status 1, it is on the current chain, and
				// startModule throws CircularDependencyException.
				startModule(depConfig);
			}
			catch (CircularDependencyException exc) {
				// Passed through unchanged so each module on the cycle can mark itself -1 until
				// the one that started the cycle is reached.
				throw exc;
			}
			catch (ZENModuleException exc) {
				// Any other failure is reported under the dependency's name so the caller can log
				// which one failed.
				throw new DependencyFailedException(null, dependencies[i]);
			}
		}
	}

	// Starts a module
	private void startModule(ZENModuleConfiguration config) throws ZENModuleException {
		Throwable t = null;
		try {
			// Only status 0 starts a module. Statuses 3 and above return quietly because the
			// module is already started.
			int status = config.getStatus();
			if (status == 0) {
				logger.logDebug("Starting module: " + config.getClassName());
				// Requires a public no-argument constructor; any failure here is turned into an
				// invalid-module error below.
				ZENModule module = (ZENModule) Class.forName(config.getClassName()).newInstance();
				config.setName(module.getName()); // update to module name
				// Registering the loader makes moduleFinished run for this module, which balances
				// the count increment below.
				config.addListener(this);

				// Start dependencies (if any) and get dependency info from each
				ZENModuleConfiguration[] dependencyInfo = null;
				String[] dependencies = module.getDependencies();

				if (dependencies != null) {
					// Status 1 marks the module as resolving its dependencies, so reaching it
					// again through a cycle is detected.
					config.setStatus(1);
					try {
						startDependencies(config, dependencies);
						config.setStatus(3);
					}
					catch (DependencyFailedException depExc) {
						logger.logError("The module " + config.getClassName() + " could not be loaded because its dependency failed: " + depExc.getDependencyName());
						config.setStatus(-2, "Could not be loaded because of a failed dependency: " + depExc.getDependencyName());
						throw depExc;
					}
					catch (CircularDependencyException circExc) {
						logger.logError("The module " + config.getClassName() + " could not be loaded because of circular dependencies.");
						config.setStatus(-1, "Could not be loaded because of circular dependencies.");
						// Example A→B→A: A and B are set to 1, then B restarts A and gets
						// Circular(A). B is set to -1 and rethrows, A is set to -1, and because
						// the names match A throws InvalidModuleException, which stops the cycle
						// error from travelling further up.
						if (config.getClassName().equals(circExc.getClassName())) {
							throw new InvalidModuleException(circExc.getClassName());
						}
						else {
							throw circExc;
						}
					}
					// Every name was registered in modules by startDependencies, so none is
					// dropped.
					dependencyInfo = getDependencyConfigurations(dependencies);
				}

				// Start the module
				config.setStatus(3);
				// getModuleName finds modules through this group type and name.
				ModuleThreadGroup tg = new ModuleThreadGroup(this, module.getName());
				ZENModuleThread thread = new ZENModuleThread(tg, module, config);
				// A daemon thread does not keep the JVM alive after main returns.
				thread.setDaemon(true);
				thread.setDependencies(dependencyInfo);
				thread.setName("Module");
				thread.start();

				// Now that the module has been created, track it so we know which module is being run by which thread
				moduleThreads.put(config.getClassName(), thread);

				synchronized (countSync) {
					// Increments always happen before any decrement, because moduleFinished runs
					// only inside waitForExit, which starts after all modules are started.
					moduleCount++;
				}
				logger.logInfo("Module started: " + config.getClassName());
			}
			else if (status == -1) {
				// Earlier failures are rethrown so every module depending on them fails too.
				throw new InvalidModuleException(config.getClassName());
			}
			else if (status == -2) {
				throw new DependencyFailedException(config.getClassName(), null);
			}
			else if (status == 1) {
				// still resolving its own dependencies, so it was reached through a cycle
				throw new CircularDependencyException(config.getClassName());
			}
		}
		catch (ClassNotFoundException exc) {
			t = exc;
		}
		catch (InstantiationException exc) {
			t = exc;
		}
		catch (IllegalAccessException exc) {
			t = exc;
		}
		catch (ClassCastException exc) {
			t = exc;
		}
		catch (ZENModuleException exc) {
			throw exc;
		}
		catch (Throwable mExc) {
			t = mExc;
		}
		if (t != null) {
			logger.logDebug(t);
			logger.logError("The module " + config.getClassName() + " could not be loaded because it is not a valid module.");
			// All reflection and runtime failures end in status -1.
			config.setStatus(-1, "Could not be loaded because it is not a valid module.");
			throw new InvalidModuleException(t, config.getClassName());
		}
	}

	/**
	 * Names with no entry are skipped; the rest keep the order they were declared in.
	 */
	private ZENModuleConfiguration[] getDependencyConfigurations(String[] dependencies) {
		Vector list = new Vector();
		for (int i = 0; i < dependencies.length; i++) {
			ZENModuleConfiguration config = (ZENModuleConfiguration) modules.get(dependencies[i]);
			if (config != null) {
				list.addElement(config);
			}
		}
		ZENModuleConfiguration[] dependencyInfo = new ZENModuleConfiguration[list.size()];
		list.copyInto(dependencyInfo);
		return dependencyInfo;
	}

	private void shutdownAllModules() {

		// Send shutdown notifications to all active module threads
		Enumeration en = moduleThreads.elements();
		while (en.hasMoreElements()) {
			ZENModuleThread moduleThread = (ZENModuleThread) en.nextElement();
			// Sent to every tracked thread, including ones that have already finished.
			moduleThread.shutdown();
		}
	}

	// Waits for all modules to exit
	private void waitForExit() {
		int count;
		synchronized (countSync) {
			// With no module running, this returns immediately and queued events are never
			// processed.
			count = moduleCount;
		}
		while (count > 0) {
			try {
				Object obj = eventQueue.dequeue();
				if (obj instanceof ZENModuleEvent) {
					ZENModuleEvent event = (ZENModuleEvent) obj;

					// Notify listeners of an event
					ZENModuleListener[] listeners = ((ZENModuleConfiguration) event.getModuleInfo()).getListeners();
					if (listeners != null) {
						for (int i = 0; i < listeners.length; i++) {
							try {
								if (event.getEventType() == 1) {
									listeners[i].moduleInitialized(event);
								}
								else if (event.getEventType() == 2) {
									listeners[i].moduleFinished(event);
								}
							}
							catch (Throwable e) {
								// Logged and ignored so one failing listener cannot stop the loop.
								logger.logError("Unhandled error: " + e.getMessage());
							}
						}
					}
				}
				else if (obj instanceof ShutdownEvent) {
					shutdownAllModules();
				}
			}
			catch (InterruptedException exc) {
			}
			// An interrupt only leads to rechecking the count.
			synchronized (countSync) {
				count = moduleCount;
			}
		}
	}

	/**
	 * Writes every message to stdout and, when a file is open, appends it there too. The methods
	 * are synchronized so lines from different module threads do not interleave.
	 */
	private class ScreenLogger implements Logger {

		private boolean debug = false;

		private FileOutputStream fos;

		private PrintWriter writer;

		private String logFile;

		/**
		 * Reads the outer config, so the loader must assign config before it creates this logger.
		 */
		private ScreenLogger(String logPath) {
			try {
				// If no log path is configured, use the default log path
				if (logPath == null) {
					logPath = findDefaultPath(config.getFile());
				}

				// Only open a log file when a path is available
				if (logPath != null) {
					// Assigned before opening, so getLogFile reports the path even if opening
					// fails and output then goes to stdout only.
					logFile = logPath;
					// Opened in append mode, so earlier runs' logs are kept.
					fos = new FileOutputStream(logFile, true);
					writer = new PrintWriter(fos);
				}
			}
			catch (IOException ex) {
				System.out.println(ex.getMessage());
			}
		}

		public String getLogFile() {
			return logFile;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		public synchronized void logDebug(String msg) {
			// Debug output is dropped unless setDebug(true) was called.
			if (debug) {
				System.out.println(msg);
				if (writer != null) {
					writer.println(msg);
					writer.flush();
				}
			}
		}

		public synchronized void logInfo(String msg) {
			System.out.println(msg);
			if (writer != null) {
				writer.println(msg);
				writer.flush();
			}
		}

		public synchronized void logWarning(String msg) {
			System.out.println(msg);
			if (writer != null) {
				writer.println(msg);
				writer.flush();
			}
		}

		public synchronized void logError(String msg) {
			System.out.println(msg);
			if (writer != null) {
				writer.println(msg);
				writer.flush();
			}
		}

		public synchronized void logDebug(Throwable t) {
			if (debug) {
				t.printStackTrace(System.out);
				if (writer != null) {
					t.printStackTrace(writer);
					writer.flush();
				}
			}
		}

		public synchronized void logInfo(Throwable t) {
			t.printStackTrace(System.out);
			if (writer != null) {
				t.printStackTrace(writer);
				writer.flush();
			}
		}

		public synchronized void logWarning(Throwable t) {
			t.printStackTrace(System.out);
			if (writer != null) {
				t.printStackTrace(writer);
				writer.flush();
			}
		}

		public synchronized void logError(Throwable t) {
			t.printStackTrace(System.out);
			if (writer != null) {
				t.printStackTrace(writer);
				writer.flush();
			}
		}

		/**
		 * Every write is flushed, so closing the stream loses nothing. Later writes go to a closed
		 * stream, and PrintWriter does not throw for that.
		 */
		public void close() {
			if (fos != null) {
				try {
					fos.close();
				}
				catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Linux and Solaris use a fixed path. Elsewhere the log goes beside the configuration file,
	 * e.g. C:\zen\loader.xml gives C:\zen\zfs-startup.log.
	 */
	public static String findDefaultPath(File file) {
		String osname = System.getProperty("os.name").toLowerCase();
		if (osname.indexOf("linux") != -1 || osname.indexOf("sunos") != -1) {
			return "/var/opt/novell/log/zenworks/zfs-startup.log";
		}
		else {
			String directory = file.getAbsoluteFile().getParent();
			return directory + File.separator + "zfs-startup.log";
		}
	}

	/**
	 * Marks the groups that getModuleName searches for.
	 */
	private static class ModuleThreadGroup extends ThreadGroup {

		private final ZENLoader loader;

		public ModuleThreadGroup(ZENLoader loader, String tgname) {
			super(tgname);
			this.loader = loader;
		}
	}

	/**
	 * Queued by shutdown to make waitForExit stop all modules.
	 */
	private static class ShutdownEvent {

		public ShutdownEvent() {
		}
	}
}
