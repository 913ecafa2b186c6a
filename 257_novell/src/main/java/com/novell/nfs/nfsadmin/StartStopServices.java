/*
 * Each method builds one COMMON_API packet, sends it over NFSAdminMain.ad.comm and waits for the
 * reply, then turns a nonzero errorID into an exception whose text comes from the resources
 * bundle. The shared array NFSAdminMain.ad.ServicesRunning is rebuilt whole by getRunningServices,
 * and startService and stopService each set one slot of it after a successful reply.
 */
package com.novell.nfs.nfsadmin;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Starts and stops the services of the administered server (by their index, NIS_SERVER_IDX to
 * XCONSOLE_SERVER_IDX) and reads which of them run into NFSAdminMain.ad.ServicesRunning.
 */
public class StartStopServices implements ResourcesIfc, OperationTypesIfc, ErrorCodesIfc
{
	/** Reply codes of the start and stop requests. */
	public static final int SERVICE_ALREADY_RUNNING = 8;
	public static final int SERVICE_NOT_RUNNING = 9;
	public static final int SERVICE_CANT_START = 10;
	public static final int SERVICE_CANT_STOP = 11;
	public static final int SERVICE_NOT_INITIALIZED = 12;

	/** The reply lists the index of each running service, one a line. */
	public static void getRunningServices() throws StartStopServicesException, PermanentSocketException
	{
		Packet packet = new Packet(COMMON_API, GET_RUNNING_SERVICES, NULL_REQUEST);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		// A failed read leaves ServicesRunning as it was, because the clearing below comes only
		// after this check.
		if (packet.errorID != 0)
			throw new StartStopServicesException(resources().getString("GetRunningServicesException"));
		boolean[] running = NFSAdminMain.ad.ServicesRunning;
		// Every slot is cleared first, so a service missing from the reply reads as stopped.
		for (int i = 0; i < running.length; i++)
			running[i] = false;
		for (StringTokenizer s = new StringTokenizer(packet.data, "\n"); s.hasMoreTokens();)
		{
			// A line that is not a number makes parseInt throw NumberFormatException out of this
			// method, with the array already cleared and only partly marked.
			int index = Integer.parseInt(s.nextToken().trim());
			if (index > 0 && index < running.length)
				running[index] = true;
		}
	}

	public static void startService(int serviceNo) throws StartStopServicesException, PermanentSocketException
	{
		Packet packet = new Packet(COMMON_API, START_SERVICE, String.valueOf(serviceNo));
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		// Tested before the general nonzero check, so code 8 raises its own exception, with no
		// text from message().
		if (packet.errorID == SERVICE_ALREADY_RUNNING)
			throw new StartServiceAlreadyRunningException();
		if (packet.errorID != 0)
			throw new StartStopServicesException(message(packet.errorID));
		// The flag changes only after a zero errorID, so it follows a start the server confirmed.
		NFSAdminMain.ad.ServicesRunning[serviceNo] = true;
	}

	public static void stopService(int serviceNo) throws StartStopServicesException, PermanentSocketException
	{
		Packet packet = new Packet(COMMON_API, STOP_SERVICE, String.valueOf(serviceNo));
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (packet.errorID == SERVICE_NOT_RUNNING)
			throw new StopServiceNotRunningException();
		if (packet.errorID != 0)
			throw new StartStopServicesException(message(packet.errorID));
		NFSAdminMain.ad.ServicesRunning[serviceNo] = false;
	}

	/**
	 * Any code without a case, such as 9 reaching here from startService, gets the
	 * NoSuchServiceException text.
	 */
	private static String message(int errorID)
	{
		switch (errorID)
		{
			case RPC_FAILURE:
				return resources().getString("StartStopRPCFailedException");
			case SERVICE_CANT_START:
				return resources().getString("StartServiceCantStartException");
			case SERVICE_CANT_STOP:
				return resources().getString("StopServiceCantStopException");
			case SERVICE_NOT_INITIALIZED:
				return resources().getString("ServiceNotInitializedException");
			default:
				return resources().getString("NoSuchServiceException");
		}
	}

	/**
	 * The bundle is looked up on each call; ResourceBundle caches bundles it has loaded.
	 */
	private static ResourceBundle resources()
	{
		return ResourceBundle.getBundle(RESOURCES_BUNDLE);
	}
}
