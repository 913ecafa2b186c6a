/*
 * Wraps native Windows process and service calls from the JNDSWin32 library, and adds two Java
 * helpers that poll isProcessRunning every five seconds until a named process starts or stops or a
 * limit in minutes runs out. Callers start or stop a service first, then wait on its process with
 * these helpers.
 */
package com.novell.application.install.dirxmlni.win32;

public class Win32Process
{
	// NT Services
    static
	{
	    try
	    {
		    // Runs once when the class loads. A failure is only printed, so the class still loads,
		    // but any native method then throws UnsatisfiedLinkError when it is called.
		    System.loadLibrary("JNDSWin32");
	    }
	    catch(UnsatisfiedLinkError ule)
	    {
	        System.out.println("****************************************************\n");
	        System.out.println("* Unable to find JDNSWin32.dll. Please ensure that *\n");
	        System.out.println("* this dll is in your path.                        *\n");
	        System.out.println("****************************************************\n");
	    }
	}

	// JNDS methods
	native public boolean isProcessRunning(String name);
	native public boolean terminateProcess(String name);

	native public boolean isServiceRunning(String name);
	native public boolean stopService(String name);
	native public boolean startService(String name);
    
    public boolean waitForProcessToStart(String name, int iMinutes)
	{
		int iCheckIntMS = 5;
		int iChecksPerMinute = 12; // wait check interval = 5 seconds 
        // Sets the number of five-second checks; for example, 2 minutes gives 24 checks.
        int iWaitTime =  iChecksPerMinute * iMinutes; // number of checks
        int iMinutesSlept = 0;

		System.out.println("Waiting for "+ name +
							" to start running.");

		if(iMinutes <= 0)
		{
			System.out.println("No minutes were specified.");
			return false;
		}

		while(true)
		{
			if(this.isProcessRunning(name))
			{
				break;
			}
			else
			{
				try
				{
					Thread.sleep(iCheckIntMS*1000);
				}
				catch(Exception e)
				{
				}

				iWaitTime--;
				if(iWaitTime <= 0)
				{
					// When the checks run out, one last check after the final sleep decides the
					// result.
					return this.isProcessRunning(name); // time expired, check once more
				}
				// With 24 checks, this is true when 12 remain, so it prints "Minute 1".
				if(iWaitTime%iChecksPerMinute == 0)
				{
					iMinutesSlept++;
					System.out.println("Minute " + iMinutesSlept + ": "+
						name + " still not running...");
				}
			}
		}
		return true;
	}
    
	public boolean waitForProcessToStop(String name, int numToTry)
	{
		final int WAIT_TIME_MS = 5;
		final int WAIT_ONE_MINUTE = 12;
		// For example, 3 minutes gives 36 checks; the guard below returns for zero before this
		// value is used as a divisor.
		final int WAIT_TOTAL_TIME = (numToTry*60/5);

		System.out.println("Waiting for "+ name +
							" to stop running.");

		int cnt = 0;
		int minutesSlept = 0;

		if(numToTry <= 0)
		{
			System.out.println("No minutes were specified.");
			return false;
		}

		while(true)
		{
			if(this.isProcessRunning(name))
			{
				try
				{
					Thread.sleep(WAIT_TIME_MS*1000);
				}
				catch(Exception e)
				{
				}

				cnt++;
				if(cnt%WAIT_TOTAL_TIME == 0)
				{
					// Returns true only if the process is gone at this final check.
					return !this.isProcessRunning(name); // time expired, check once more
				}

				if(cnt%WAIT_ONE_MINUTE == 0)
				{
					minutesSlept++;
					System.out.println("Minute " + minutesSlept + ": "+
						name + " still running...");
				}
			}
			else
			{
				break;
			}
		}
		return true;
	}




    native public boolean RebootMachine();
    native public boolean CopyFileInUse(String source, String destination);
    native public String getDllVersion(String name);
    native public boolean makeNotReadOnly(String path);

}
