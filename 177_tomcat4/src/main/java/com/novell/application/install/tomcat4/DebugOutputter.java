package com.novell.application.install.tomcat4;

/**
 * This interface is implemented in order to provide debug data in a common and
 * consistent location which is usable across installation environments.
 */

public interface DebugOutputter
{
	/**
	 * Writes a debug string to the debug outputter
	 * 
	 * @param logName
	 *            name of the log the message belongs to.
	 * @param str
	 *            String I want to write.
	 */
	public void DebugMessage(String logName,String str);
}
