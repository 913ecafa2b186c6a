/*
 * Records inventory converter progress in ZENworks status logs. The four-argument constructor
 * opens the workstation scan log and fetches or creates the record for the given time. The
 * three-argument constructor opens the server or rollup log chosen by type and leaves no current
 * record. The add methods append messages to that current record, to a freshly opened server log,
 * or to the rollup record for a time. Nothing is written until update() calls updateStatusLog on
 * whichever log statuslog holds at that moment.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

public class STRConverterStatusLogger
{

	/**
	 * Each addServerErrorMessage or addServerStatusMessage call replaces this log, so update()
	 * writes the log from the latest such call rather than the one opened in the constructor.
	 */
	private ZENStatusLog			statuslog;
	/**
	 * Workstation record that the WS add methods append to; only the four-argument constructor
	 * sets it, so after the three-argument constructor it stays null and those methods add
	 * nothing.
	 */
	private ZENStatusRecord		statusrecord;
	private String				tree;
	private String				wsdn;
	private String				server;
	private int					status_log_type;
	public static final int		SERVER	= 0;
	public static final int		ROLLUP	= 1;

	public STRConverterStatusLogger (String tree, String wsdn, String server, long time) throws ZENStatusException
	{
		this.tree = tree;
		this.wsdn = wsdn;
		this.server = server;

		// ********************************************************************************************************
		//			Construct the ZENStatusLog object
		// ********************************************************************************************************	
	
		STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "tree: " + tree + "wsdn: " + wsdn + "time: " + time);
		
		statuslog = new ZENStatusLog(tree, wsdn, server, "zeninvScanLog");

		// ********************************************************************************************************
		//
		//					Now read the ZENStatusRecord from the ws status log
		// ********************************************************************************************************

		statusrecord = statuslog.getStatusRecord(time);

		// When no record exists for this time, a new one is created and added to the log so later
		// WS messages have a record to go into.
		if (null == statusrecord)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,"Initial WS statusrecord is not found so adding.");

			statusrecord = new ZENStatusRecord(time);

			statuslog.addRecord(statusrecord);
		}
		else
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,"Initial WS statusrecord is found");
		}
	}

	public STRConverterStatusLogger (String wsdn, String server, int statusLogType) throws ZENStatusException
	{
		this.wsdn = wsdn;

		this.server = server;
		
		status_log_type = statusLogType;

		STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "wsdn: " + wsdn + "i =  " + statusLogType);
		
		// Any value other than SERVER selects the rollup log, not just ROLLUP.
		if (status_log_type == SERVER)
		{
			statuslog = new ZENStatusLog(null, wsdn, null, "zeninvServerLog");
		}
		else
		{
			statuslog = new ZENStatusLog(null, wsdn, null, "zeninvRollUpLog");
		}
	}

	public void addWSStatusMessage()
	{
		try
		{
			if (null != statusrecord)
			{
				statusrecord.addMessages(new ZENStatusMessage[] { new ZENStatusMessage(1, 0, 200) });
			}
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update workstation status message", e);
		}
	}

	public void addServerErrorMessage(int messageCode, long time) throws ZENStatusException
	{
		try
		{
			// Opens a new server log on every call, with tree still null if the three-argument
			// constructor was used; the error and status variants differ only in passing 15
			// instead of 0 as the second message argument.
			statuslog = new ZENStatusLog(tree, wsdn, null, "zeninvServerLog");

			if (null != statuslog)
			{
				ZENStatusRecord record = new ZENStatusRecord(new ZENStatusMessage[] { new ZENStatusMessage(
						1, 15, messageCode) }, time);
				statuslog.addRecord(record);
			}
		}
		catch (ZENStatusException e)
		{
			// ZENStatusException is rethrown so callers see log failures, while any other
			// exception is only traced.
			throw e;
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,
					"Could not update server error message for code " + messageCode, e);
		}

	}

	public void addServerStatusMessage(int messageCode, long time) throws ZENStatusException
	{
		try
		{
			statuslog = new ZENStatusLog(tree, wsdn, null, "zeninvServerLog");

			if (null != statuslog)
			{
				ZENStatusRecord record = new ZENStatusRecord(new ZENStatusMessage[] { new ZENStatusMessage(
						1, 0, messageCode) }, time);
				statuslog.addRecord(record);
			}
		}
		catch (ZENStatusException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,
					"Could not update server status message for code " + messageCode, e);
		}

	}

	public void addRollUpStatusMessage(int messageCode, long time) throws ZENStatusException
	{
		try
		{
			// If getStatusRecord returns null for this time, the resulting NullPointerException
			// falls to the generic catch below and is only traced.
			statuslog.getStatusRecord(time).addMessages(new ZENStatusMessage[] { new ZENStatusMessage(
					1, 0, messageCode) });
		}
		catch (ZENStatusException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,
					"Could not update rollup status message for code " + messageCode, e);
		}
	}

	public void addWSErrorMessage(int messageCode)
	{
		try
		{
			if (null != statusrecord)
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "addWSErrorMessage");
				statusrecord.addMessages(new ZENStatusMessage[] { new ZENStatusMessage(1,
						15, messageCode) });
			}
			else
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "statusrecord is null");
			}
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT,
					"Could not update workstation error message for code " + messageCode, e);
		}
	}

	/**
	 * Does nothing.
	 */
	public void updateSequenceNum()
	{
	}

	/**
	 * Writes the status log.
	 */
	public void update()
	{
		try
		{
			statuslog.updateStatusLog();
		}
		catch (Exception e)
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update the status log record", e);
		}
	}

}
