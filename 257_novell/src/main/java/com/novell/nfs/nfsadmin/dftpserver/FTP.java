/*
 * Every public call goes through request(), which wraps its data in an FTP_SERVICE packet, blocks
 * on sendAndReceivePacket, and turns a nonzero errorID into an FTPException with a text from
 * message(). The instance holds two groups of public fields, the parameters and one session, which
 * getFTPParameters and getDetailedSessionInfo overwrite; callers set the parameter fields and then
 * call putFTPParameters. Requests and replies separate values with newlines, and session list
 * lines separate theirs with tabs.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Client side of the FTP server's administration: its parameters, its sessions and its three
 * files (FTP log, intruder log, access file). Each call sends one request packet over
 * NFSAdminMain.ad.comm; get calls copy the reply lines into the public fields, in the order
 * put calls send them.
 */
public class FTP implements OperationTypesIfc, ErrorCodesIfc, FTPErrorCodesIfc
{
	/** The files GET_FTP_FILE, PUT_FTP_FILE and CLEAR_FTP_FILE name in their request. */
	public static final String FTP_LOG_FILE = "0";
	public static final String INTRUDER_LOG_FILE = "1";
	public static final String FTP_ACCESS_FILE = "2";

	/**
	 * Loaded once per instance; message() and the token-count checks read their texts from it.
	 */
	private final ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.dftpserver.FTPResources");

	// parameters
	public Integer maxSessions;
	public Integer maxSessionTime;
	public Integer idleTime;
	public Integer anonymousAccess;
	public String userHomeDirectory;
	public String guestHomeDirectory;
	public String nameSpace;
	public Integer intruderCheck;
	public Integer numAttempts;
	public Integer resetInterval;
	public Integer logLevel;

	// one session
	public String userName;
	public String address;
	public Integer filesStored;
	public Integer filesRetrieved;
	public Integer transferRate;
	public Integer totalBytes;
	public Integer connectTime;
	public Integer idleTimeFTP;
	public String server;
	public String path;
	public String lastCommand;

	public void getFTPParameters() throws FTPException, PermanentSocketException
	{
		StringTokenizer s = new StringTokenizer(request(GET_FTP_PARAMETERS, ""), "\n");
		// A count other than 11 is refused before any field changes, so the old values stay.
		if (s.countTokens() != 11)
			throw new FTPException(resources.getString("WrongNumberOfTokens"));
		// A non-numeric line makes Integer.valueOf throw NumberFormatException after the fields
		// before it have already been replaced.
		maxSessions = Integer.valueOf(s.nextToken());
		maxSessionTime = Integer.valueOf(s.nextToken());
		idleTime = Integer.valueOf(s.nextToken());
		anonymousAccess = Integer.valueOf(s.nextToken());
		// StringTokenizer drops empty lines, so an empty directory or name-space value brings the
		// count to 10 and the reply is refused above.
		userHomeDirectory = s.nextToken();
		guestHomeDirectory = s.nextToken();
		nameSpace = s.nextToken();
		intruderCheck = Integer.valueOf(s.nextToken());
		numAttempts = Integer.valueOf(s.nextToken());
		resetInterval = Integer.valueOf(s.nextToken());
		logLevel = Integer.valueOf(s.nextToken());
	}

	public void putFTPParameters() throws FTPException, PermanentSocketException
	{
		// The same eleven values in the order getFTPParameters reads them; string concatenation
		// sends a null field as the text null.
		request(PUT_FTP_PARAMETERS, maxSessions + "\n" + maxSessionTime + "\n" + idleTime + "\n" + anonymousAccess + "\n"
			+ userHomeDirectory + "\n" + guestHomeDirectory + "\n" + nameSpace + "\n" + intruderCheck + "\n"
			+ numAttempts + "\n" + resetInterval + "\n" + logLevel);
	}

	/** One row per session: user, remote address, intruder detection. */
	public String[][] getSessionList() throws FTPException, PermanentSocketException
	{
		Vector rows = new Vector();
		for (StringTokenizer s = new StringTokenizer(request(GET_SESSIONLIST, ""), "\n"); s.hasMoreTokens();)
		{
			StringTokenizer fields = new StringTokenizer(s.nextToken(), "\t");
			// Each line needs at least three tab-separated fields; fewer makes nextToken throw
			// NoSuchElementException, and extra fields are ignored.
			rows.addElement(new String[] {fields.nextToken(), fields.nextToken(), fields.nextToken()});
		}
		// An empty reply is reported as an FTPException, so callers never get a zero-length array.
		if (rows.isEmpty())
			throw new FTPException(resources.getString("NoActiveSessionsException"));
		String[][] list = new String[rows.size()][];
		rows.copyInto(list);
		return list;
	}

	/** Reads the session at index id of the session list into the session fields. */
	public void getDetailedSessionInfo(int id) throws FTPException, PermanentSocketException
	{
		// The index goes as decimal text, and the reply gets the same 11-line check as the
		// parameters.
		StringTokenizer s = new StringTokenizer(request(GET_SESSIONINFO, String.valueOf(id)), "\n");
		if (s.countTokens() != 11)
			throw new FTPException(resources.getString("WrongNumberOfTokens"));
		userName = s.nextToken();
		address = s.nextToken();
		filesStored = Integer.valueOf(s.nextToken());
		filesRetrieved = Integer.valueOf(s.nextToken());
		transferRate = Integer.valueOf(s.nextToken());
		totalBytes = Integer.valueOf(s.nextToken());
		connectTime = Integer.valueOf(s.nextToken());
		idleTimeFTP = Integer.valueOf(s.nextToken());
		server = s.nextToken();
		path = s.nextToken();
		lastCommand = s.nextToken();
	}

	public String getFTPLogFile() throws FTPException, PermanentSocketException
	{
		// File contents come back as the raw reply text, not parsed.
		return request(GET_FTP_FILE, FTP_LOG_FILE);
	}

	public String getIntruderLogFile() throws FTPException, PermanentSocketException
	{
		return request(GET_FTP_FILE, INTRUDER_LOG_FILE);
	}

	public String getFTPAccessFile() throws FTPException, PermanentSocketException
	{
		return request(GET_FTP_FILE, FTP_ACCESS_FILE);
	}

	public void clearFTPLogFile() throws FTPException, PermanentSocketException
	{
		// Clearing sends only the file number; among the shown calls, none clears the access file.
		request(CLEAR_FTP_FILE, FTP_LOG_FILE);
	}

	public void clearIntruderLogFile() throws FTPException, PermanentSocketException
	{
		request(CLEAR_FTP_FILE, INTRUDER_LOG_FILE);
	}

	/** The request is the file's number, a newline, and its new contents. */
	public void putFTPAccessFile(String contents) throws FTPException, PermanentSocketException
	{
		request(PUT_FTP_FILE, FTP_ACCESS_FILE + "\n" + contents);
	}

	private String request(byte operation, String data) throws FTPException, PermanentSocketException
	{
		// FTP_SERVICE addresses the FTP side, where the service and login code use COMMON_API
		// packets.
		Packet packet = new Packet(FTP_SERVICE, operation, data);
		packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
		// Only errorID decides failure; on zero, the data is returned even when it is empty.
		if (packet.errorID != 0)
			throw new FTPException(message(packet.errorID));
		return packet.data;
	}

	private String message(int errorID)
	{
		// Codes without a case here fall to the UnknownError text.
		switch (errorID)
		{
			case GETSESSIONLIST_FAILED_MALLOC_FAILED:
				return resources.getString("GetSessionListMallocFailedException");
			case DELETESESSION_FAILED_UNKNOWN_ERROR:
				return resources.getString("DeleteSessionUnknownErrorException");
			case GETFILE_FAILED_UNKNOWN_ERROR:
				return resources.getString("GetFileUnknownErrorException");
			case PUTFILE_FAILED_UNKNOWN_ERROR:
				return resources.getString("PutFileUnknownErrorException");
			case CLEARFILE_FAILED_UNKNOWN_ERROR:
				return resources.getString("ClearFileUnknownErrorException");
			case FTPADMIN_FAILED_INSUFFICIENT_RIGHTS:
				return resources.getString("FTPAdminFailedException");
			case RPC_FAILURE:
				return resources.getString("RPCFailed");
			case PACKET_SERIALIZATION_FAILURE:
				return resources.getString("SerializationError");
			default:
				return resources.getString("UnknownError");
		}
	}
}
