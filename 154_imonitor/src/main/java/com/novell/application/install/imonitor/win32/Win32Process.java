package com.novell.application.install.imonitor.win32;

/**
* Class:  	Win32Process
*
* The purpose of this class is to manage the windows process related
* stuff.  This will be done through native methods.
*/

public class Win32Process {

	static {
		try {
			System.loadLibrary("JNDSWin32");
		}
		catch(UnsatisfiedLinkError e)
		{
			System.out.println("****************************************************\n");
			System.out.println("* Unable to find JDNSWin32.dll. Please ensure that *\n");
			System.out.println("* this dll is in your path.                        *\n");
			System.out.println("****************************************************\n");
		}
	}

	/**
	 * These need JNDSWin32; if it failed to load, each throws UnsatisfiedLinkError on first call.
	 */
	public native boolean isProcessRunning(String process);
	public native boolean terminateProcess(String process);

	public native boolean isServiceRunning(String service);
	public native boolean stopService(String service);
	public native boolean startService(String service);

	/**
	* Waits for the given process to start up
	* @param minutes the max number of minutes to wait
	*/
	public boolean waitForProcessToStart(String process, int minutes)
	{
		// timeout counts 5-second polls, not seconds: minutes 2 gives (60 / 5) * 2 = 24 polls,
		// about two minutes.
		int		sleepInterval = 5;
		int		timeout = (60 / sleepInterval) * minutes;
		int		minute = 0;

		System.out.println("Waiting for " + process + " to start running.");

		// Zero or negative minutes return false without checking the process, even if it is
		// already running.
		if (minutes <= 0) {
			System.out.println("No minutes were specified.");
			return false;
		}

		while (isProcessRunning(process) == false) {
			try {
				Thread.sleep(sleepInterval * 1000);
			} catch (Exception e) {
				// don't need to do anything if we wake up early
			}
			// The process is checked once more after the last sleep, so one that appears during
			// the last sleep is still seen.
			if (--timeout <= 0) {
				// timeout.  it probably isn't completing successfully.
				return isProcessRunning(process);
			}
			// give the user an indication of how long we've been waiting
			if ((timeout % (60 / sleepInterval)) == 0) {
				// Reached when timeout is a multiple of 12, once per 12 polls. With minutes 2,
				// timeout falls from 24 to 12 and prints "Minute 1".
				minute++;
				System.out.println("Minute " + minute + ": " + process + " still not running...");
			}
		}

		// if we've gotten to here, then the process is running.
		return true;
	}


	/**
	* Waits for the given process to stop
	* @param minutes the max number of minutes to wait
	*/
	public boolean waitForProcessToStop(String process, int minutes)
	{
		// Same polling and timeout arithmetic as waitForProcessToStart, with the loop condition
		// inverted.
		int		sleepInterval = 5;
		int		timeout = (60 / sleepInterval) * minutes;
		int		minute = 0;

		System.out.println("Waiting for " + process + " to stop running.");

		if (minutes <= 0) {
			System.out.println("No minutes were specified.");
			return false;
		}

		while (isProcessRunning(process)) {
			try {
				Thread.sleep(sleepInterval * 1000);
			} catch (Exception e) {
				// don't need to do anything if we wake up early
			}
			if (--timeout <= 0) {
				// timeout.  it probably isn't completing successfully.
				return !isProcessRunning(process);
			}
			// give the user an indication of how long we've been waiting
			if ((timeout % (60 / sleepInterval)) == 0) {
				minute++;
				System.out.println("Minute " + minute + ": " + process + " still running...");
			}
		}

		// if we've gotten to here, then the process has stopped.
		return true;
	}
}
