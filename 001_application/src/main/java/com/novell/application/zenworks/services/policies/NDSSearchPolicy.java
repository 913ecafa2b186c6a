package com.novell.application.zenworks.services.policies;

/**
 * How far up the tree policies are searched for an object: from the object up to a top
 * container (null: the tree root).
 */
public class NDSSearchPolicy
{
	private String m_topDN;

	public NDSSearchPolicy(String topDN)
	{
		m_topDN = topDN;
	}

	/**
	 * @return the search policy for an object: the whole way to the root of the tree
	 */
	public static NDSSearchPolicy getSearchPolicy(String tree, String dn)
	{
		return new NDSSearchPolicy(null);
	}

	/** @return the container the search stops at, or null for the root */
	public String getTopDN()
	{
		return m_topDN;
	}
}
