package com.novell.application.zenworks.security;

import java.util.Hashtable;

/**
 * Counts the directory logins in use by kind, so that one kind can wait until the other is
 * done: "NAL" for the desktop (application) agents, "FILE" for the file agents and the trustees
 * manager. getInstance takes one use of a kind, release gives it back.
 */
public class DSLoginLock
{
	public static final String NAL = "NAL";
	public static final String FILE = "FILE";

	private static Hashtable s_counts = new Hashtable();

	private String m_kind;

	private DSLoginLock(String kind)
	{
		m_kind = kind;
	}

	public static synchronized DSLoginLock getInstance(String kind)
	{
		s_counts.put(kind, Integer.valueOf(count(kind) + 1));
		return new DSLoginLock(kind);
	}

	public static synchronized void release(String kind)
	{
		int n = count(kind);
		if (n > 0)
			s_counts.put(kind, Integer.valueOf(n - 1));
	}

	/** @return the logins of the desktop agents in use */
	public static synchronized int getDesktopCount()
	{
		return count(NAL);
	}

	/** @return the logins of the file agents in use */
	public static synchronized int getFileAgentCount()
	{
		return count(FILE);
	}

	private static int count(String kind)
	{
		Integer n = (Integer) s_counts.get(kind);
		return n == null ? 0 : n.intValue();
	}

	public String getKind()
	{
		return m_kind;
	}
}
