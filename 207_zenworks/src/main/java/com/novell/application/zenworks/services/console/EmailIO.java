package com.novell.application.zenworks.services.console;

import com.novell.application.zenworks.common.util.smtp.SmtpTarget;

import java.util.Vector;

/**
 * Sends a log message through SMTP to every target whose
 * log level admits the message.
 */
public class EmailIO implements ConsoleIO
{
	EmailIO()
	{
	};

	/**
	 * Each entry pairs a level with a user object, and only SmtpTarget objects are mailed.
	 */
	private Vector m_loggingEntries = new Vector();

	public void Release()
	{
	};

	public void Output(String text, int level, Object cli)
	{
		int nLoggers = m_loggingEntries.size();

		if (nLoggers == 0)
			return;

		// Otherwise look at all entries for ones that match this log level
		// and send the text to them
		for (int x = 0; x < nLoggers; x++)
		{
			LoggingEntry le = (LoggingEntry) m_loggingEntries.elementAt(x);
			Object target = le.GetUserObject();
			// Only smtp targets receive the message
			if (level <= le.GetLevel())
			{
				if (target instanceof SmtpTarget)
				{
					((SmtpTarget) target).SendMessage(text);
				}
			}
		}
	}

	public LoggingEntry[] GetLoggingEntries()
	{
		LoggingEntry[] entries = new LoggingEntry[m_loggingEntries.size()];
		// Returns a copy, so callers cannot change the list through it.
		m_loggingEntries.copyInto(entries);
		return entries;
	}

	public void AddLoggingEntry(LoggingEntry entry)
	{
		// Removing first means re-adding an equal entry replaces it instead of duplicating it.
		m_loggingEntries.removeElement(entry);
		m_loggingEntries.addElement(entry);
	}

	public void RemoveLoggingEntry(LoggingEntry entry)
	{
		m_loggingEntries.removeElement(entry);
	}

	public void RemoveAllLoggingEntries()
	{
		m_loggingEntries.removeAllElements();
	}
}
