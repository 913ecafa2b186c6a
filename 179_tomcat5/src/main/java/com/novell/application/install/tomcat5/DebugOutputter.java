package com.novell.application.install.tomcat5;

/**
 * This interface is used to output diagnostic info to a log file
 * 
 */
public interface DebugOutputter
{
	/**
	 * @param nodeID
	 *            String an identifier used to tag output with the node id of
	 *            the calling node
	 * 
	 * @param msg
	 *            String message to be written to the debug log
	 * @return void
	 */
	public void DebugMessage(String nodeID, String msg);

}
