package com.novell.application.zenworks.services.ndsutils;

/**
 * A pair of names addressing a target: a tree and a name in it, or a host and a community.
 */
public class Tqn
{
	public String m_first;
	public String m_second;

	public Tqn(String first, String second)
	{
		m_first = first;
		m_second = second;
	}

	public String getFirst()
	{
		return m_first;
	}

	public String getSecond()
	{
		return m_second;
	}

	public String toString()
	{
		return m_first + "/" + m_second;
	}
}
