package com.novell.application.zenworks.services.console;

/**
 * An output of the console (screen, file, e-mail, SNMP, remote monitor). Each keeps logging
 * entries that say where it writes and up to which level.
 */
public interface ConsoleIO
{
	/**
	 * Writes a line if the level is enabled; level -1 always writes.
	 */
	public void Output(String text, int level, Object cli);

	public void Release();

	public LoggingEntry[] GetLoggingEntries();

	public void AddLoggingEntry(LoggingEntry entry);

	public void RemoveLoggingEntry(LoggingEntry entry);

	public void RemoveAllLoggingEntries();
}
