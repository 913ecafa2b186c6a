package com.novell.nfs.nfsadmin;

import com.novell.nfs.nfsadmin.login.LoginErrorCodesIfc;
import com.novell.nfs.nfsadmin.login.LoginException;

import java.util.ResourceBundle;

/**
 * The administrator logged in to the server. authenticate sends the name and password (encrypted)
 * and learns from the reply whether the account may change the server's settings; the dialogs
 * enable their editing controls by WRITE_ACCESS.
 */
public class UserInfo implements ResourcesIfc, OperationTypesIfc, LoginErrorCodesIfc
{
	/** True while the logged-in account may change settings; the login reply reads "1" for it. */
	public static boolean WRITE_ACCESS;

	private final String userName;
	private final String password;

	public UserInfo(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	public void authenticate() throws LoginException, PermanentSocketException
	{
		Packet packet = new Packet(COMMON_API, LOGIN_TO_SERVER, userName + "\n" + password);
		packet.setEncryptFlag(true);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (packet.errorID != 0)
			throw new LoginException(message(packet.errorID));
		WRITE_ACCESS = packet.data.trim().equals("1");
	}

	public void deAuthenticate() throws LoginException, PermanentSocketException
	{
		Packet packet = new Packet(COMMON_API, LOGOUT_FROM_SERVER, userName);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		WRITE_ACCESS = false;
		if (packet.errorID != 0)
			throw new LoginException(message(packet.errorID));
	}

	private static String message(int errorID)
	{
		ResourceBundle resources = ResourceBundle.getBundle(NFSLOGINRESOURCES_BUNDLE);
		switch (errorID)
		{
			case LOGIN_FAILED_PASSWORD_INCORRECT:
				return resources.getString("WrongPassword");
			case LOGIN_FAILED_USER_DOES_NOT_EXIST:
				return resources.getString("UnknownUser");
			case LOGIN_FAILED_TOO_MANY_CONNECTIONS:
				return resources.getString("TooManyConnections");
			case LOGOUT_FAILED_NO_LOGIN:
				return resources.getString("NoLoginOnTheServer");
			case ErrorCodesIfc.RPC_FAILURE:
				return resources.getString("LoginRPCFailedException");
			default:
				return resources.getString("UnknownError");
		}
	}
}
