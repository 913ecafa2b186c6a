/*
 * Holds the logging and alert settings for a console: the log file path, the number of days logs
 * are kept, a level for each output channel, and the email targets. The settings are filled either
 * from a directory object's attributes or from a policy entry. Fields start at built-in defaults
 * and each reader overwrites them. An integer attribute that is undefined in the directory leaves
 * that field at its current value.
 */
package com.novell.application.zenworks.services.zfsconfiguration;

import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.cmf.Z4SPolicyEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;

import java.util.Vector;

public class ConsoleConfig {

	/////////////////////////
	//
	// Attribute Constants
	//
	/////////////////////////

	public static final String A_ZEN_LOG_FILE = "zenconLogFile";

	public static final String A_ZEN_LOG_MAX_DAYS = "zenconLogMaxDays";

	public static final String A_ZEN_LOG_FILE_LEVEL = "zenconLogFileLevel";

	public static final String A_ZEN_CONSOLE_LEVEL = "zenconConsoleLevel";

	public static final String A_ZEN_SNMP_LEVEL = "zenconSNMPLevel";

	public static final String A_ZEN_REMOTE_LEVEL = "zenconRemoteConsoleLevel";

	public static final String A_ZEN_EMAIL_LEVEL = "zenconEMailLevel";

	public static final String A_ZEN_EMAIL_TARGET = "zenconEMailTarget";

	public static final String A_ZEN_EMAIL_ADDRESS = "zenconEMailAddress";

	/////////////////////////
	//
	// Member Variables
	//
	/////////////////////////

	public String m_szLogFilePath = null;

	/**
	 * These initial values are used only when the directory reader finds the attribute undefined.
	 * The no-argument reader overwrites every integer field.
	 */
	public int m_iMaxLogDays = 6;

	public int m_iLogFileLevel = 5;

	public int m_iConsoleLevel = 4;

	public int m_iSNMPLevel = 0;

	public int m_iRemoteConsoleLevel = 0;

	public int m_iEmailLevel = 0;

	/**
	 * Only the DSObject reader sets this field, and it replaces the whole list; the policy reader
	 * leaves it unchanged.
	 */
	public Vector m_vEmailTargets = null;

	/////////////////////////
	//
	// Methods
	//
	/////////////////////////

	public ConsoleConfig() {
	}

	/**
	 * Looks up the object by name and hands it to the DSObject overload. If the lookup yields
	 * null, it only reports an error and every field keeps its current value.
	 */
	public void readConsoleConfiguration(String consoleDN, String dbPassword) {

		DSObject consoleDS = DSObject.create(consoleDN);

		if (consoleDS != null) {
			readConsoleConfiguration(consoleDS);
		} else {
			Console.ConsoleOutput("Error - could not find " + consoleDN);
		}
	}

	/**
	 * Precondition: consoleDS must be non-null, because it is dereferenced at once. The string and
	 * email reads are assigned directly, while the integer reads are guarded.
	 */
	public void readConsoleConfiguration(DSObject consoleDS) {

		// read attributes for console

		m_szLogFilePath = consoleDS.getStringAttribute(A_ZEN_LOG_FILE);

		// Each integer read sits in its own try, so one undefined attribute leaves only that field
		// unchanged. For example, a missing zenconLogMaxDays keeps 6 while the other levels are
		// still read.
		try {
			m_iMaxLogDays = consoleDS.getIntegerAttribute(A_ZEN_LOG_MAX_DAYS);
		} catch (UndefinedValueException uve) {
		}

		try {
			m_iLogFileLevel = consoleDS
					.getIntegerAttribute(A_ZEN_LOG_FILE_LEVEL);
		} catch (UndefinedValueException uve) {
		}

		try {
			m_iConsoleLevel = consoleDS
					.getIntegerAttribute(A_ZEN_CONSOLE_LEVEL);
		} catch (UndefinedValueException uve) {
		}

		try {
			m_iSNMPLevel = consoleDS.getIntegerAttribute(A_ZEN_SNMP_LEVEL);
		} catch (UndefinedValueException uve) {
		}

		try {
			m_iRemoteConsoleLevel = consoleDS
					.getIntegerAttribute(A_ZEN_REMOTE_LEVEL);
		} catch (UndefinedValueException uve) {
		}

		try {
			m_iEmailLevel = consoleDS.getIntegerAttribute(A_ZEN_EMAIL_LEVEL);
		} catch (UndefinedValueException uve) {
		}

		m_vEmailTargets = consoleDS.getResolvedEmailTargets();
	}

	/***********************************************************************************************
	 * Getting Console Properties From the configuration policy
	 **********************************************************************************************/

	public void readConsoleConfiguration() {

		Console.Output("readConsoleConfiguration() is called", 1);
		Z4SPolicyEntry z4sPolicyEntry = new Z4SPolicyEntry();
		Console.Output("we have a Z4SPolicyEntry thing", 1);

		// new String(...) throws NullPointerException if the entry's file name is null, which ends
		// this method before any level is copied.
		m_szLogFilePath = new String(z4sPolicyEntry.m_logFileName);

		m_iMaxLogDays = z4sPolicyEntry.m_loggingPurgeDays;

		m_iLogFileLevel = z4sPolicyEntry.m_loggingLevel;

		m_iConsoleLevel = z4sPolicyEntry.m_consoleLevel;

		m_iSNMPLevel = z4sPolicyEntry.m_snmpLevel;

		m_iRemoteConsoleLevel = z4sPolicyEntry.m_snmpLevel;

		m_iEmailLevel = z4sPolicyEntry.m_emailLevel;

		Console.Output("returning from readConsoleConfiguration()", 1);

	}

}
