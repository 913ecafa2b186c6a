package com.novell.application.zenworks.services.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The screen console: prints lines up to its level on standard output and reads commands from
 * standard input on a daemon thread, handing each line to Console.ParseLine. Its one logging
 * entry holds the prompt (as path) and the level.
 */
public class StandardIO implements ConsoleIO, Runnable
{
	private LoggingEntry m_entry = new LoggingEntry("", Console.LEVEL_INFORMATION);
	private boolean m_bPrompt = false;
	private Thread m_reader = null;
	private boolean m_bRun = false;

	public StandardIO()
	{
		StartStdio();
	}

	/**
	 * Starts reading commands from standard input (again).
	 */
	public synchronized void StartStdio()
	{
		m_bRun = true;
		if (m_reader == null)
		{
			m_reader = new Thread(this, "Console input");
			m_reader.setDaemon(true);
			m_reader.start();
		}
	}

	public void run()
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				if (!m_bRun)
					continue;
				Console.ParseLine(line.trim());
				ShowPrompt();
			}
		}
		catch (IOException e)
		{
			// input closed
		}
		synchronized (this)
		{
			m_reader = null;
		}
	}

	public void Output(String text, int level, Object cli)
	{
		if (level == -1 || (level > 0 && level <= m_entry.GetLevel()))
		{
			synchronized (System.out)
			{
				System.out.println(text);
			}
		}
	}

	/**
	 * Stops handling input; the reader thread stays and ignores lines until StartStdio.
	 */
	public synchronized void Release()
	{
		m_bRun = false;
	}

	public void PromptOn()
	{
		m_bPrompt = true;
		ShowPrompt();
	}

	public void PromptOff()
	{
		m_bPrompt = false;
	}

	private void ShowPrompt()
	{
		if (m_bPrompt && m_entry.GetPath() != null && m_entry.GetPath().length() > 0)
		{
			System.out.print(m_entry.GetPath() + " ");
			System.out.flush();
		}
	}

	public LoggingEntry[] GetLoggingEntries()
	{
		return new LoggingEntry[] { m_entry };
	}

	/**
	 * Replaces the one entry (prompt and level).
	 */
	public void AddLoggingEntry(LoggingEntry entry)
	{
		m_entry = entry;
	}

	public void RemoveLoggingEntry(LoggingEntry entry)
	{
	}

	public void RemoveAllLoggingEntries()
	{
	}
}
