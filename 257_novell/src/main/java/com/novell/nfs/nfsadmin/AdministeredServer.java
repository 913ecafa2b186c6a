/*
 * Holds the state of the server being administered: its connection, the logged-in user,
 * per-service installed and running flags, and a static message sequence number.
 * initializeConnection must run before logoutUser, which closes the Communication it opens.
 */
package com.novell.nfs.nfsadmin;

import com.novell.nfs.nfsadmin.cnisserver.NISInitialization;
import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.login.LoginErrorCodesIfc;
import com.novell.nfs.nfsadmin.login.LoginException;

import java.io.IOException;
import java.net.InetAddress;

public class AdministeredServer implements ResourcesIfc, LoginErrorCodesIfc
{
	/**
	 * Static, so the last name passed to initializeConnection is shared by every instance.
	 */
	public static String ServerName;
	public InetAddress serverIPAddress;
	public Communication comm;
	private static byte seqno;
	/**
	 * Eleven entries so that service numbers 1 to 10 index the array directly.
	 */
	public boolean[] ServicesRunning = new boolean[11];
	public boolean[] ServicesInstalled = new boolean[11];
	public NISInitialization NISSet;
	public int FTPUpdateRights;
	public UserInfo userInformation;
	public ServerProfile serProfile;

	public void initializeConnection(String serverName) throws IOException
	{
		ServerName = serverName;
		serverIPAddress = InetAddress.getByName(ServerName);
		comm = new Communication();
		// Connects to a fixed TCP port. A name that cannot be resolved throws UnknownHostException
		// before any socket opens.
		comm.makeConnection(serverIPAddress, 2967);
	}

	public void loginUser(String username, String password) throws LoginException, PermanentSocketException
	{
		userInformation = new UserInfo(username,password);
		userInformation.authenticate();		
	}

	public void logoutUser(boolean cleanLogout) throws LoginException, IOException, PermanentSocketException
	{
		FTPUpdateRights = 0;
		NISSet = null;
		try
		{
			// The connection is closed in finally, so it shuts even when deAuthenticate throws.
			// With cleanLogout false the server is not told of the logout.
			if(cleanLogout)
				userInformation.deAuthenticate();
		}
		finally
		{
			comm.closeConnection();
		}
	}

	public static byte getSeqNo()
	{
		return seqno;
	}

	/**
	 * Byte arithmetic wraps, so 127 becomes -128.
	 */
	public static void IncrementSeqNo()
	{
		seqno++;
	}
}
