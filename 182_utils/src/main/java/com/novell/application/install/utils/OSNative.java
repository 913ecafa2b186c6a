package com.novell.application.install.utils;

/**
 *
 *  This is a class that is used to interect with the OS.
 *
 *<p>This class <i>does</i> use a native library.
 *<p>This class is public.
 */
public class OSNative {
	static
	{
		try
		{
			// A load failure is only printed. Every native method then throws UnsatisfiedLinkError
			// when called, while the Java wait methods fail at their first isProcessRunning call.
			System.loadLibrary("OSNative");
		}
		catch (UnsatisfiedLinkError ex)
		{
			System.out.println(
			        "*******************************************\n"
					+ "* The OSNative library cannot be found.   *\n"
					+ "* Please make sure the location of the    *\n"
					+ "* OSNative library is in the path.        *\n"
					+ "********************************************");
		}
	}

	/**
    * Get the natvie NT system's name.
    *
	* <p>This method is public.
	*
	* @return      String the name of the system, otherwise an empty string of an error occurs
	*/
	public native String getNTSystemName();

	/**
    * Get the natvie NT domain's name wit NDS support.
    *
	* <p>This method is public.
	*
	* @return      String the name of the domain the server resides in, otherwise an empty string of an error occurs
	*/
	public native String getNTSystemNameWithNDS();

	/**
    * Check if the the specified process is running or not.
    *
	* <p>This method is public.
	*
	* @return      boolean true or false if the process is running or not.
	*/
	public native boolean isProcessRunning(String processName);

	/**
    * Terminate the specified process.
    *
	* <p>This method is public.
	*
	* @return      boolean true or false if the process is successfully terminated.
	*/
	public native boolean terminateProcess(String processName);

	/**
    * Check if the the specified Windows service is running or not.
    *
	* <p>This method is public.
	*
	* @return      boolean true or false if the Windows service is running or not.
	*/
	public native boolean isServiceRunning(String serviceName);

	/**
    * Stop the specified Windows service.
    *
	* <p>This method is public.
	*
	* @return      boolean true or false if the Windows service was successfully stopped.
	*/
	public native boolean stopService(String serviceName);

	/**
    * Start the specified Windows service.
    *
	* <p>This method is public.
	*
	* @return      boolean true or false if the Windows service was successfully started.
	*/
	public native boolean startService(String binaryPathName);

	/**
    * Create an NT shortcut.
    *
	* <p>This method is public.
	*
	* @param		String targetExe -- path to the executable
	* @return      boolean true or false if the shortcut was successfully created.
	*/
	public native boolean createShortcut(String targetExe, String linkFileName,
					String commandLineArgs, String workingDir, String description,
					String iconPath);

	/**
    * Wait for the specified process to start.
    *
	* <p>This method is public.
	*
	* @param		String processName -- the name of the process we want to wait for.
	* @param		int maxWaitMins -- how long we should wait for the process to be running.
	* @return      boolean true or false if the process was successfully started.
	*/
	public boolean waitForProcessToStart(String processName, int maxWaitMins) {
		// Must be a whole number of seconds that divides 60; below 1000 ms, timeCheck/1000 is 0
		// and the division throws ArithmeticException.
		int timeCheck = 5 * 1000;							// idle time in between re-checks - (milliseconds)
		// With 5 seconds per check this is 12 checks per minute, so 2 minutes gives 24 checks.
		// Zero or negative minutes return false immediately.
		int maxRetries = 60 / (timeCheck/1000) * maxWaitMins;	// calculate re-checks using maxWaitMins
		boolean flag = true;
		int count = 0;

		System.out.println("Waiting for " + processName + " to start running.");

		// we'll try the "re-try" a positive non-zero number of times
		if (maxRetries <= 0) {
			System.out.println("No minutes were specified.");
			return false;
		}

		// wait for the process to start running
		while (!isProcessRunning(processName)) {
			// An interrupted sleep is ignored, and polling continues.
			try { Thread.sleep(timeCheck); } catch (Exception e) {}

			--maxRetries;
			// The process is checked once more after the last sleep, so a start during the final
			// interval is still seen.
			if (maxRetries <= 0) {
				flag = isProcessRunning(processName);
				break;
			}
			else if ((maxRetries % (60 / (timeCheck/1000))) == 0) {
				count++;
				// Printed each time the remaining checks are a multiple of 12, which is once per
				// elapsed minute except the last.
				System.out.println("Minute " + count + ": " + processName + " still not running...");
			}
		}

		// True without any sleep if the process was already running at the first check.
		return flag;
	}

	/**
    * Wait for the specified process to stop.
    *
	* <p>This method is public.
	*
	* @param		String processName -- the name of the process we want to wait to stop.
	* @param		int maxWaitMins -- how long we should wait for the process to stop running.
	* @return      boolean true or false if the process successfully stopped.
	*/
	public boolean waitForProcessToStop(String processName, int maxWaitMins) {
		int timeCheck = 5 * 1000;							// idle time in between re-checks - (milliseconds)
		// Same arithmetic as waitForProcessToStart: 12 checks per minute, so 5 minutes gives 60
		// checks, and a zero or negative value returns false.
		int maxRetries = 60 / (timeCheck/1000) * maxWaitMins;	// calculate re-checks using maxWaitMins
		boolean flag = true;
		int count = 0;

		System.out.println("Waiting for " + processName + " to stop running.");

		// we'll try the "re-try" a positive non-zero number of times
		if (maxRetries <= 0) {
			System.out.println("No minutes were specified.");
			return false;
		}

		// wait for the process to stop running
		while (isProcessRunning(processName)) {
			try { Thread.sleep(timeCheck); } catch (Exception e) {}

			--maxRetries;
			// A stop during the final interval is still seen by one last check.
			if (maxRetries <= 0) {
				flag = !isProcessRunning(processName);
				break;
			}
			else if ((maxRetries % (60 / (timeCheck/1000))) == 0) {
				count++;
				System.out.println("Minute " + count + ": " + processName + " still running...");
			}
		}

		// True without any sleep if the process was not running at the first check.
		return flag;
	}

	public static void main(String[] args)
	{
		// Creating an instance only triggers the static block, which shows whether the library
		// loads.
		new OSNative();

	}
}
