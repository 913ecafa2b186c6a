/*
 * Writes selector events into a ZENStatusLog. The workstation-side methods append messages to one
 * status record fetched by cookie at construction. The server-side methods build a new record,
 * tagged with the given cookie, on each call. update then pushes the pending changes.
 */
package com.novell.zenworks.desktop.inventory.selector;

import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

public class SelectorStatusLogger 
{
	private ZENStatusLog statuslog;
	
	/**
	 * Only the long-cookie constructor sets this field, and the addWS methods need it.
	 */
	private ZENStatusRecord statusrecord;
	
	// Constructing a log through Selector Service interface
	public SelectorStatusLogger(String hostIP, String path, String serverName, long cookie) 
	throws ZENStatusException 
	{
		statuslog = new ZENStatusLog(hostIP, path, serverName, "zeninvScanLog"); 
		statusrecord = statuslog.getStatusRecord(cookie);
	}

	// Constructing a log through Server Service interface
	public SelectorStatusLogger(String hostIP, String path, String serverName, int cookie)
	throws ZENStatusException
	{
		// An int cookie selects this overload and a long cookie selects the other. This one opens
		// the server log, leaves statusrecord unset and ignores the cookie.
		statuslog = new ZENStatusLog(hostIP, path, serverName, "zeninvServerLog");
	}

	/**
	 * Error messages pass 15 as the second argument where status messages pass 0.
	 */
	public void addWSErrorMessage(int msgId)
	{
		statusrecord.addMessages( new 
				ZENStatusMessage[] {new ZENStatusMessage(
					4,
					15,
					msgId)});
	}

	public void addWSErrorMessage(int msgId, String params[])
	{
		// Each string becomes one ZENStatusParameter, kept in the same order; an empty array adds
		// a message with no parameters.
		int len = params.length;
		ZENStatusParameter sp[] = new ZENStatusParameter[len];
		for (int i =0; i < len; i++)
			sp[i] = new ZENStatusParameter(params[i]);
		statusrecord.addMessages( new ZENStatusMessage[] {new ZENStatusMessage(
					4,
					15,
					msgId, sp)});
	}
	
	public void addWSStatusMessage()
	{
		statusrecord.addMessages( new ZENStatusMessage[] {new ZENStatusMessage(
					4,
					0,
					1)});
	}
	
	public void addServerErrorMessage(int msgId, long cookie)
	throws ZENStatusException
	{
		// Each call wraps its message in its own record, so repeated calls add separate records to
		// the log.
		ZENStatusRecord statusRecord = new ZENStatusRecord(new 
				ZENStatusMessage[] {new ZENStatusMessage(
					4,
					15,
					msgId)}, cookie);
		statuslog.addRecord(statusRecord);
	}

	public void addServerErrorMessage(int msgId, long cookie, String params[])
	throws ZENStatusException
	{
		int len = params.length;
		ZENStatusParameter sp[] = new ZENStatusParameter[len];
		for (int i =0; i < len; i++)
			sp[i] = new ZENStatusParameter(params[i]);
		ZENStatusRecord statusRecord = new ZENStatusRecord(new ZENStatusMessage[] {new ZENStatusMessage(
					4,
					15,
					msgId, sp)}, cookie);
		statuslog.addRecord(statusRecord);
	}
	
	public void addServerStatusMessage(int msgId, long cookie)
	throws ZENStatusException
	{
		ZENStatusRecord statusRecord = new ZENStatusRecord(new ZENStatusMessage[] {new ZENStatusMessage(
					4,
					0,
					msgId)}, cookie);
		statuslog.addRecord(statusRecord);
	}
	
	/**
	 * A ZENStatusException is printed to the console and not rethrown, so callers never see a
	 * failed update.
	 */
	public void update()
	{
		try {
			statuslog.updateStatusLog();
		}
		catch (ZENStatusException e)
		{
			System.out.println(e);
		}
	}
	
}
