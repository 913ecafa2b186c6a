/*
 * Adds nothing to InstallLog; the verbosity limit and session count pass unchanged to its
 * constructor.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

/**
 * The Driver's log (NI.LOG).
 */
public class LogFile extends InstallLog
{
	public LogFile(int allowableMessageVerbosity, int allowableNumberOfSessions)
	{
		super(allowableMessageVerbosity, allowableNumberOfSessions);
	}
}
