package com.novell.application.servman.plugins;

import com.novell.application.servman.services.process.ExecutionHandler;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.servman.services.process.ScriptHandler;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;

/**
 * The following Class <code>Runner</code> is used internally within the Console 
 * Agents Scheduled Run Plug-in.  This Class does the main work of executing 
 * one ZENworks Custom Actions (Program or Script) and it is responsible for calling 
 * ScheduledRun:RemoveItem() to remove the Item from the ScheduledRun Class's 
 * stored list of Schedule ScheduledRunItems if the Schedule IsNOT a repeating Schedule.  
 * Since it's implemented the java.lang.Runnable, this Class is threaded when the 
 * Facilitator executes it.
 * </p>
 */
class Runner implements Runnable
	{
	/**
	 * The Confiuration Management Framework Entry to Execute.
	 * @see com.novell.application.zenworks.services.cmf.Entry
	 */
	public Entry m_entry = null;

	/**
	 * The ScheduledRunItem ID
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 */
	public long m_id = 0;

	/**
	 * The reference to the ScheduledRun Class that is used to remove the item
	 * if Schedule is NOT repeating.
	 * @see com.novell.application.servman.plugins.ScheduledRun#RemoveItem(long)
	 * @see com.novell.application.servman.plugins.ScheduledRun
	 */
	public ScheduledRun m_schedRun = null;


	/**
	 * Class Constructor
	 */
	public Runner()
		{
		}


	/**
	 * Class run() method implemented as required from the 
     * java.lang.Runnable interface.  Called when executed by 
	 * the Facilitator.  Executes the Configuration Management Framework Entry
	 * either by ZENworks Program or Script.  Also responsible for removing
	 * itself if the Schedule is NOT to repeat.
	 * @see com.novell.application.servman.facilitator.Facilitator
	 */
	public void run()
		{
		// A Runner without an entry does nothing, and that includes not removing itself from the
		// ScheduledRun list.
		if (m_entry == null)
			return;

		// 1026 = program entry, 1023 = script entry
		if (m_entry.m_iType == 1026)
		    ExecuteProgram();
		else
			if (m_entry.m_iType == 1023)
				ExecuteScript();

		// m_schedRun is set only for non-repeating schedules, so repeating items stay listed.
		// Execution failures are caught and logged below, so removal happens whether or not the
		// run succeeded.
		if (m_schedRun != null)
			// This will remove this item only if the Schedule is NOT to repeat
			m_schedRun.RemoveItem(m_id);
		}


	/**
	 * Private method that executes the Program by passing it teh 
	 * Configuration Management Framework Entry to the ZENworks ExecutionHandler. 
	 * @see com.novell.application.servman.services.process.ExecutionHandler#Execute(ExecutionEntry)
	 * @see com.novell.application.zenworks.services.cmf.ExecutionEntry
	 */
	private void ExecuteProgram()
		{
		// Failures are logged instead of thrown so run() still reaches the RemoveItem step.
		try
			{
			// The cast depends on type 1026 entries being ExecutionEntry instances.
			new ExecutionHandler().Execute((ExecutionEntry)m_entry);
			}
		catch (InterruptedException e)
			{
			Thread.currentThread().interrupt();
            Console.Output("WARNING - Program execution was interrupted. " + 
						   e.getMessage(), 3000,null);
			}
		catch (IOException e)
			{
            Console.Output("WARNING - Failed to execute program. " + 
						   e.getMessage(), 3000,null);
			}
		catch (ExecutionHandlerException e)
			{
            Console.Output("WARNING - Failed to execute program. " + 
						   e.getMessage(), 3000,null);
			}
		}


	/**
	 * Private method that executes the Script by passing it teh 
	 * Configuration Management Framework Entry to the ZENworks ScriptHandler.
	 * @see com.novell.application.servman.services.process.ScriptHandler#Execute(ScriptEntry)
	 * @see com.novell.application.zenworks.services.cmf.ScriptEntry 
	 */
	private void ExecuteScript()
		{
		try
			{
			// The cast depends on type 1023 entries being ScriptEntry instances.
			new ScriptHandler().Execute((ScriptEntry)m_entry);
			}
		catch (InterruptedException e)
			{
			Thread.currentThread().interrupt();
            Console.Output("WARNING - Processing script was interrupted. " + 
						   e.getMessage(), 3000, null);
			}
		catch (IOException e)
			{
            Console.Output("WARNING - Processing script failed. " + 
						   e.getMessage(), 3000, null);
			}
		catch (ExecutionHandlerException e)
			{
            Console.Output("WARNING - Processing script failed. " + 
						   e.getMessage(), 3000, null);
			}
		}

	}
