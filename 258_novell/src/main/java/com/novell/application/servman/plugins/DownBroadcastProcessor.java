/*
 * Daemon thread that sends a policy's shutdown warning several times, spread evenly over a given
 * number of seconds. The constructor reads the broadcast entry from the policy once. Each pass of
 * run then broadcasts the minutes left, lowers that count and sleeps, until the planned number of
 * sends is reached or stopDown is set.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.policies.Policy;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.DownBroadcastEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DownBroadcastProcessor extends Thread
{
	public boolean stopDown = false;
	/**
	 * Stays null when the policy has no broadcast stream, the entry is of another type, or the
	 * stream ends early; callers check it before starting the thread.
	 */
	public DownBroadcastEntry broadcastEntry = null;
	int m_secondsToClear;

	public DownBroadcastProcessor(Policy xdbPolicy, int secondsToClear)
		throws Exception
	{
		super(Thread.currentThread().getThreadGroup(), xdbPolicy.getDN());
		this.setDaemon(true);
		m_secondsToClear = secondsToClear;

		// Get Broadcast Setup
		InputStream broadcastStream = ((ServerDowningPolicy)xdbPolicy).getBroadcastMessage();

		if (broadcastStream == null)
			return;

		DataInputStream broadcastData = new DataInputStream(broadcastStream);
		// Read the single broadcast entry
		Entry entry = new Entry();
		try
		{
			entry.ReadHeader(broadcastData);
			switch(entry.GetType())
			{
			// Only entry type 1014 carries broadcast settings; any other type leaves
			// broadcastEntry unset.
			case 1014:
				broadcastEntry = new DownBroadcastEntry();
				broadcastEntry.Read(broadcastData, false);
				break;
			}

		}
		catch (EOFException tEOF)
		{
		}
		catch (java.io.IOException tIOE)
		{
			Console.Output("DownBroadcastProcessor had an IOException : "+tIOE, 1000, null);
		}
		finally
		{
			try
			{
				broadcastStream.close();
			}
			catch (IOException tIO)
			{
			}
		}
	}

	public void run()
	{
		// For example, 600 seconds and 4 broadcasts give 150000 ms between sends, announcing 10,
		// 7, 5 and 2 minutes as the count drops by 150 each pass.
		int msBetweenBroadcasts = (m_secondsToClear*1000)/broadcastEntry.howManyTimes;
		for (int i = 0; (i < broadcastEntry.howManyTimes) && !stopDown; i++)
		{
			// Broadcast the message according to how many minutes left
			broadcastMessage(m_secondsToClear / 60);

			m_secondsToClear -= (msBetweenBroadcasts/1000);

			try
			{
				Thread.sleep(msBetweenBroadcasts);
			}
			catch (InterruptedException ie)
			{
			}
		}
	}

	private String AdjustCR(String input)
	{
		String toReturn = new String();

		// Every newline becomes the platform line separator and carriage returns are dropped, so
		// "a\r\nb" becomes a, separator, b; text with no newline is returned as it is.
		if (input.indexOf('\n') == -1)
		{
			return input;
		}

		for (int i = 0; i < input.length(); i++)
		{
			if (input.charAt(i) == '\n')
			{
				toReturn += System.getProperty("line.separator");
			}
			else if (input.charAt(i) != '\r')
			{
				toReturn += input.charAt(i);
			}
		}
		return toReturn;
	}

	public void broadcastMessage(int minutesLeft)
	{
		String toSend = null;
		try
		{
			// A nonzero include flag appends the disconnect notice with the minutes left.
			if (broadcastEntry.include != 0)
				toSend	= new String(broadcastEntry.customText + "\nYou will be disconnected in " + minutesLeft + " minutes.");
			else
				toSend	= new String(broadcastEntry.customText);

			toSend = AdjustCR(toSend);
			
			try
			{
				// A failed variable lookup is only logged; the unresolved text is still broadcast.
				toSend = Facilitator.ResolveVariables(toSend);
			}
			catch (VariableProcessorException tVPE)
			{
				Console.Output("ERROR - Facilitator.ResolveVariables threw exception : "+tVPE, 1000, null);
			}
				
			Services.BroadcastMessage(toSend);
		}
		catch (ServicesException tSE)
		{
			Console.Output("BroadcastMessage returned the error code: " + tSE.getErrorNum(), 1000, null);
		}
	}
}
