package com.novell.application.install.utils.nw;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JClient;

/**
 * Utility class for getting install information about DS.
 */
public class DSUtilNetware
{
	// This is where the NDS DIB lives.
	public static String getNDSInstalledLocation()
	{
		// Returned as a NetWare volume:path string with a backslash separator, not as a file URI.
		return "sys:\\system";
	}

	/** Startup the local DS service. */
	public boolean startLocalNDSService()
	{
		boolean status = true;
		try
		{
			String execString = "load ds";
			System.out.println("Executing: " + execString);
			// exec only launches the command and does not wait, so true means it started, not that
			// DS loaded; false only on IOException.
			Runtime.getRuntime().exec(execString);
		} 
		catch (IOException e)
		{
			status = false;
			System.out.println(e);
		}
		return status;
	}
	
	/** Shutdown the local DS service. */
	public boolean shutdownLocalNDSService()
	{
		boolean status = true;
		try
		{
			String execString = "unload ds";
			System.out.println("Executing: " + execString);
			// As with loading, true only means the unload command was launched.
			Runtime.getRuntime().exec(execString);
		} 
		catch (IOException e)
		{
			status = false;
			System.out.println(e);
		}
		return status;
	}

	/**
	 * Retrieves the version number for NDS on the local box.
	 * 
	 * @return The NDS version if it can be determined; otherwise <b>0</b>
	 */
	public static int getNDSInstalledVersionPingNDS()
	{
		int buildNum = 0;
		InetAddress local = null;

		try
		{
			local = InetAddress.getLocalHost();
		} 
		catch (UnknownHostException e)
		{	
			System.out.println(e);
		}

		JCContext conn;
		JClient.initialize();
		conn = new JCContext();

		int retry = 0;

		// At most three attempts. A reply with build 0 counts as a failed attempt but retries at
		// once, with no pause.
		while (retry < 3)
		{
			try
			{
				conn.setBaseDN(null, "11..+=*\\");
				System.out.println("Attempt " + retry
					+ " at pinging local NCP server");

				conn.connect(0, new JCNetworkAddress(9,
					local, 524));  // 524 is the NCP port number

				System.out.println("Connected to " + conn.getServerName());

				JCPingInfo pingInfo = conn.ping();
				System.out.println("Build version from ping call: "
					+ pingInfo.buildNumber);

				buildNum = pingInfo.buildNumber;
				// Any nonzero build falls through to the break below and ends the loop.
				if ( buildNum == 0 ) {
					retry++;
					continue;
				}
			} 
			catch (JCException e)
			{
				System.out.println(e);
				// wait briefly and retry
				try
				{
					// An interrupt only shortens this 100 ms wait; the retries still go on.
					Thread.sleep(100);
				} 
				catch (InterruptedException e1)
				{
					System.out.println(e1);
				}
				retry++;
				System.out.println("Retry count = " + retry);
				// If we go three times without success leave buildnum as 0.
				buildNum = 0;
				continue;
			}
			break;
		}

		// Runs on every path out of the loop and pairs with the initialize call above.
		conn.free();
		JClient.cleanup();
		return buildNum;

	}

}
