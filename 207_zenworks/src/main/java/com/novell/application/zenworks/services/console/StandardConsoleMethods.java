package com.novell.application.zenworks.services.console;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * This class implements the necessary ZenCmd Methods necessary to run ZOS.
 * All the methods return true.
 */

public class StandardConsoleMethods extends Thread
{
	public ResourceBundle res = ResourceBundle.getBundle
													("com.novell.application.zenworks.services.console.Res");

	/**
	 * Constructor which should only get called by the Console object.
	 */
	StandardConsoleMethods()
	{
	}

	/**
	 * Changes/Reports on the console prompt.
	 * @param params the parameters to the command (if any)
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_prompt(String [] params) throws ZenCmdException
	{
		if (	params != null
				&& params.length > 0
				&& params[0].equalsIgnoreCase("help"))
			Console.ConsoleOutput (res.getString("STR_INFO_USAGE_PROMPT"));
		else if (params == null || params.length == 0)
			Console.ConsoleOutput (res.getString("STR_CURRENT_PROMPT")+
													Console.GetConsolePrompt());
		else
		{
			String prompt = params[0];
			for (int i=1; i < params.length; i++)
			{
				prompt += " ";
				prompt += params[i];
			}

			if (!prompt.endsWith(">"))
				prompt += ">";

			Console.SetConsolePrompt (prompt);
			Console.ConsoleOutput (res.getString("STR_CURRENT_PROMPT2")+
													Console.GetConsolePrompt());
		}
		return new Boolean(true);
	}

	/**
	 * Reports the current date and time.
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_time (String [] params) throws ZenCmdException
	{
		if (	params != null
				&& params.length > 0
				&& params[0].equalsIgnoreCase("help"))
		{
			Console.ConsoleOutput (res.getString("STR_INFO_TIME"));
		}
		else
			DisplayTime();

		return new Boolean(true);
	}

	/**
	 * Displays the time from the ZOS console thread's standpoint.  It basically
	 * lets the user know where ZOS thinks the date/time is.
	 */
	private void DisplayTime()
	{
	   Date p = new Date();

	   DateFormat dmy = new SimpleDateFormat ("yyyy.MM.dd E");
	   DateFormat time = new SimpleDateFormat ("hh:mm:ss a zzz");

		Console.ConsoleOutput (	res.getString("STR_CURRENT_DATE") + dmy.format(p) + "\n"+
								res.getString("STR_CURRENT_TIME") + time.format(p) +"\n"+
								"\n");
	}

	/**
	 * This method lists all the threads (and their state).  This data is formatted
	 * in a nice/pretty little readable format (see GetGroupInfo and GetThreadInfo
	 * for more details).
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_threads (String [] params) throws ZenCmdException
	{
		if (	params != null
				&& params.length > 0
				&& params[0].equalsIgnoreCase("help"))
		{
			Console.ConsoleOutput (res.getString("STR_INFO_THREADS"));
		}
		else
			ListAllThreads();

		return new Boolean(true);
	}

	/**
	 * Lists all the threads and their group(s) in the JVM.  This is done
	 * by getting the current top level thread group (e.g. system or main)
	 * and then descending the list of thread groups.  See GetGroupInfo for
	 * more details.
	 * @see GetGroupInfo
	 */
	private void ListAllThreads()
	{
		ThreadGroup parentGroup;
		ThreadGroup childGroup;

		// No matter who calls this function (this LEAF node
		// or a remote process!) -- this method will report on the system
		// (or whatever is the parent JVM thread group in which this process
		// is running...
		childGroup = Thread.currentThread().getThreadGroup();
		parentGroup = childGroup.getParent();
		while (parentGroup != null)
		{
			childGroup = parentGroup;
			parentGroup = childGroup.getParent();
		}

		Console.ConsoleOutput (GetGroupInfo (childGroup, ""));
	}

	/**
	 * This method gets group information about a single ThreadGroup and/or
	 * its children ThreadGroups and Thread(s).  The information is reported in
	 * a pretty little string format.  See GetThreadInfo for more details on
	 * the format.  This method formats a message with its child messages
	 * to give a clearer picture of what's going on with a given ThreadGroup.
	 * @param group the ThreadGroup which to get information about (and its children)
	 * @param offset the offset (in spaces) which to use to space over messages
	 * @see GetThreadInfo
	 * @return the group information about this ThreadGroup (and its children)
	 */
	private String GetGroupInfo (ThreadGroup group, String offset)
	{
		if (group == null)
			return "";

		String retName = "";
		int numThreads = group.activeCount();
		int numGroups = group.activeGroupCount();
		Thread [] threads = new Thread [numThreads];
		ThreadGroup [] groups = new ThreadGroup [numGroups];

		group.enumerate (threads, false);
		group.enumerate (groups, false);

		retName = offset +
					res.getString("STR_THREAD_GROUP") +
					group.getName() + res.getString("STR_MAX_PRIORITY") +
					group.getMaxPriority() +
					(group.isDaemon() ? res.getString("STR_DAEMON") : "") +
					"\r\n";

		offset += "    ";

		for (int i=0; i < numThreads; i++)
			retName += GetThreadInfo (threads[i], offset);

		for (int i=0; i < numGroups; i++)
			retName += GetGroupInfo (groups[i], offset);

		return retName;
	}

	/**
	 * This method formats the information about a single thread into a
	 * pretty little string.  If thread is null, it will return an empty
	 * string.
	 * @param thread the thread which to tell all about (not necessarily
	 * in the complete ...)
	 * @param offset the offset (in spaces) used to pad messages
	 * @return the information about the thread in a formatted string
	 */
	private String GetThreadInfo (Thread thread, String offset)
	{
		if (thread == null)
			return "";

		return (	offset +
						res.getString("STR_THREAD") +
						thread.getName() + res.getString("STR_PRIORITY") +
						thread.getPriority() +
						(thread.isDaemon() ? res.getString("STR_DAEMON") : "") +
						(thread.isAlive() ? "" : res.getString("STR_NOT_ALIVE")) +
						"\r\n"								);
	}

	/**
	 * Turns debugging on.  See Console.debugOn() and Console.debugOff() for
	 * more details.
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_debugOn (String [] params) throws ZenCmdException
	{
		Console.debugOn();
		return new Boolean(true);
	}

	/**
	 * Turns debugging off.  See Console.debugOn() and Console.debugOff() for
	 * more details.
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_debugOff (String [] params) throws ZenCmdException
	{
		Console.debugOff();
		return new Boolean(true);
	}

	/**
	 * This method turns on logging of console output.  ONLY USE FOR DEBUGGING!
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_logConsoleOutputOn (String [] params) throws ZenCmdException
	{
		Console.logConsoleOutput (true);
		return new Boolean(true);
	}

	/**
	 * This method turns off logging of console output.  ONLY USE FOR DEBUGGING!
	 * @param params the parameters to the command (should not be specified).
	 * @exception ZenCmdException when the parameter is invalid
	 * @return true if successful
	 */
	public Boolean ZenCmd_DBG_logConsoleOutputOff (String [] params) throws ZenCmdException
	{
		Console.logConsoleOutput (false);
		return new Boolean(true);
	}

}
