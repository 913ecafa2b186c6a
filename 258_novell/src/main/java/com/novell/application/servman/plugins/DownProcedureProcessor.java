/*
 * Runs the countdown of a downing policy. doDownProc reads one procedure entry and, if its trigger
 * is on, starts helper threads that disable logins, drop connections and broadcast warnings at
 * their scheduled offsets. It then blocks, updating the Facilitator state each second, until the
 * trigger time has passed. The public stopDown flag shortens that wait.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.Policy;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.DownProcedureEntry;
import com.novell.application.zenworks.services.cmf.Entry;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DownProcedureProcessor
{
	public DownBroadcastProcessor broadcastProc;
	public ClearConnections clearConnectionsProc = null;
	public DisableLogin disableLoginProc = null;
	public boolean stopDown = false;

	public int usersPreConnected = 0;
	public int usersPostConnected = 0;

	String COMPONENT_NAME = "com.novell.application.servman.plugins.DownProcedureProcessor";

	public DownProcedureProcessor()
	{
	}

	public void doDownProc(Policy xdDownPolicy)
		throws Exception
	{
		InputStream downProcData = ((ServerDowningPolicy)xdDownPolicy).getProcedure();

		if (downProcData == null)
			return;

		DataInputStream dis = new DataInputStream(downProcData);

		Entry entry = new Entry();
		DownProcedureEntry procedureEntry = null;

		// Get how many users are connected
		usersPreConnected = Services.NumOfConnections();

		try
		{
			// Read the single procedure entry
			entry.ReadHeader(dis);
			switch(entry.GetType())
			{
			// Only entry type 1012 is acted on; any other type returns without scheduling
			// anything.
			case 1012:
				procedureEntry = new DownProcedureEntry();
				procedureEntry.Read(dis, false);
				// The streams are closed right after the read and set to null, so the finally
				// block does not close them again.
				dis.close();
				dis = null;

				downProcData.close();
				downProcData = null;

				if (procedureEntry.triggerOn > 0)
				{
					int secondsLeftWhenClear = 0;
					int secondsLeftWhenDisable = 0;
					Facilitator.SetState(COMPONENT_NAME, "downing in " + procedureEntry.triggerMinutes + " minutes");

					// Check if we should disable the login at the appropriate time.
					if (procedureEntry.disableLoginOn != 0)
					{
						// For example, a 10 minute trigger with 3 disable minutes starts the
						// thread after 420 seconds; a disable time at or above the trigger
						// disables logins at once.
						if (procedureEntry.triggerMinutes > procedureEntry.disableLoginMinutes)
							secondsLeftWhenDisable = (procedureEntry.triggerMinutes - procedureEntry.disableLoginMinutes) * 60;
						else
							secondsLeftWhenDisable = 0;

						// Start the thread that will prevent logins
						disableLoginProc = new DisableLogin(secondsLeftWhenDisable);
						disableLoginProc.start();
					}

					// Check if we should start the clear connections
					if (procedureEntry.dropConnectionOn != 0)
					{
						if (procedureEntry.triggerMinutes > procedureEntry.dropConnectionSeconds)
							secondsLeftWhenClear = (procedureEntry.triggerMinutes - procedureEntry.dropConnectionSeconds)*60;
						else
							secondsLeftWhenClear = 0;

						// Start the clear connections thread.
						clearConnectionsProc = new ClearConnections(secondsLeftWhenClear);
						clearConnectionsProc.start();
					}
					else
						secondsLeftWhenClear = procedureEntry.triggerMinutes*60;

					broadcastProc = new DownBroadcastProcessor(xdDownPolicy, secondsLeftWhenClear);

					if (broadcastProc != null)
					{
						if ((broadcastProc.broadcastEntry != null) && (broadcastProc.broadcastEntry.sendMsg != 0))
						{
							// Broadcasts start only when the policy asks for them and there is
							// time left to spread them over.
							if (secondsLeftWhenClear > 0)
								broadcastProc.start();
						}
					}

					int totalDownTimeInSeconds = procedureEntry.triggerMinutes*60;

					// Wait until down time - We will break out half way if we need to when we get killed on the sleep interruption
					for (int i = totalDownTimeInSeconds; i > 0; i--)
					{
						// Once stopDown is set, the remaining passes skip the sleep, so the loop
						// ends almost at once; with i at 125 the state reads 2 minutes and 5
						// seconds.
						if (!stopDown)
						{
							Facilitator.SetState(COMPONENT_NAME, "downing in " + (i/60) + " minutes and " + (i-(i/60)*60) + " seconds");
							Thread.sleep(1000);
						}
					}

					// Logins disabled earlier are enabled again when the countdown ends; an
					// interrupt during the sleep is rethrown to the caller before this step.
					if (procedureEntry.disableLoginOn != 0)
						Services.EnableLogin();
				}
				else
				{
					Facilitator.SetState(COMPONENT_NAME, "Downing server with no down procedure enabled.");
				}
				break;
			}
		}
		catch (java.lang.InterruptedException tIE)
		{
			throw tIE;
		}
		catch (EOFException tEOF)
		{
		}
		catch (IOException tIOE)
		{
			throw tIOE;
		}
		catch (ServicesException tSE)
		{
			throw new Exception(tSE.getErrorNum()+" "+tSE.getMessage());
		}
		finally
		{
			try
			{
				if (downProcData != null)
					downProcData.close();
				downProcData = null;
			}
			catch (IOException tIO)
			{
			}
		}
	}
}
