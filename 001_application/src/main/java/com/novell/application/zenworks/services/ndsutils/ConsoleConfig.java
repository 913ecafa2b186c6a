/*
 * Reads the console's logging and alert settings from one directory object over a single context,
 * which is closed even when a read fails. Each number setting passes its current field to ReadInt
 * as the fallback, so a missing or unparsable attribute keeps the initializer default. The log
 * path and e-mail targets are replaced only when their attribute exists.
 */
package com.novell.application.zenworks.services.ndsutils;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Logging and alert settings for the console, read from the console attributes of a
 * directory object. The field initializers are the defaults kept for attributes the object
 * does not have.
 */
public class ConsoleConfig
{
	public static final String A_ZEN_LOG_FILE = "zenconLogFile";
	public static final String A_ZEN_LOG_MAX_DAYS = "zenconLogMaxDays";
	public static final String A_ZEN_LOG_FILE_LEVEL = "zenconLogFileLevel";
	public static final String A_ZEN_CONSOLE_LEVEL = "zenconConsoleLevel";
	public static final String A_ZEN_SNMP_LEVEL = "zenconSNMPLevel";
	public static final String A_ZEN_REMOTE_LEVEL = "zenconRemoteConsoleLevel";
	public static final String A_ZEN_EMAIL_LEVEL = "zenconEMailLevel";
	public static final String A_ZEN_EMAIL_TARGET = "zenconEMailTarget";

	public String m_szLogFilePath = null;
	public int m_iMaxLogDays = 6;
	public int m_iLogFileLevel = 5;
	public int m_iConsoleLevel = 4;
	public int m_iSNMPLevel = 0;
	public int m_iRemoteConsoleLevel = 0;
	public int m_iEmailLevel = 0;
	public Vector m_vEmailTargets = null;

	public ConsoleConfig()
	{
	}

	/**
	 * @param dn dotted name of the object holding the console attributes
	 * @param tree its tree
	 */
	public void readConsoleConfiguration(String dn, String tree) throws NamingException
	{
		// The context is opened on the object itself, so every read below uses the empty name.
		DirContext ctx = NDSUtils.CreateContext(dn, tree);
		try
		{
			Object v = NDSUtils.ReadAttribute(ctx, "", A_ZEN_LOG_FILE);
			if (v != null)
				m_szLogFilePath = NDSUtils.ValueToString(v);
			// Calling this again on another object keeps values from the earlier read wherever the
			// new object lacks the attribute.
			m_iMaxLogDays = ReadInt(ctx, A_ZEN_LOG_MAX_DAYS, m_iMaxLogDays);
			m_iLogFileLevel = ReadInt(ctx, A_ZEN_LOG_FILE_LEVEL, m_iLogFileLevel);
			m_iConsoleLevel = ReadInt(ctx, A_ZEN_CONSOLE_LEVEL, m_iConsoleLevel);
			m_iSNMPLevel = ReadInt(ctx, A_ZEN_SNMP_LEVEL, m_iSNMPLevel);
			m_iRemoteConsoleLevel = ReadInt(ctx, A_ZEN_REMOTE_LEVEL, m_iRemoteConsoleLevel);
			m_iEmailLevel = ReadInt(ctx, A_ZEN_EMAIL_LEVEL, m_iEmailLevel);
			// When the attribute is absent the previous vector (null at first) stays; when it is
			// present but holds no values, an empty vector replaces it.
			Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", A_ZEN_EMAIL_TARGET);
			if (e != null)
			{
				m_vEmailTargets = new Vector();
				while (e.hasMoreElements())
					m_vEmailTargets.addElement(NDSUtils.ValueToString(e.nextElement()));
			}
		}
		finally
		{
			// A NamingException from any read still reaches the caller after the close.
			NDSUtils.CloseContext(ctx);
		}
	}

	private static int ReadInt(DirContext ctx, String attribute, int def) throws NamingException
	{
		Object v = NDSUtils.ReadAttribute(ctx, "", attribute);
		if (v == null)
			return def;
		if (v instanceof Number)
			return ((Number) v).intValue();
		try
		{
			// Text is trimmed before parsing, so " 7 " gives 7, while "7d" falls back to the
			// default.
			return Integer.parseInt(NDSUtils.ValueToString(v).trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}
}
