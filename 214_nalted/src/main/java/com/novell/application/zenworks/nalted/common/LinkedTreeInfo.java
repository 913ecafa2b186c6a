package com.novell.application.zenworks.nalted.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The applications chained to an application being distributed (zenappChainedApplications,
 * followed down) and their fail-over applications: for each its short name, its name relative to
 * the source root context, the level and interval of its chain link, and the chains found, each
 * a path of DNs from the first chained application to the last, marked when it closes a loop
 * back to an application on the path.
 */
public class LinkedTreeInfo
{
	/** One chain: its DNs and, when it loops, the DN it loops back to. */
	public static class Link
	{
		public final String[] chain;
		public final boolean toRoot;
		public final String root;

		Link(String[] chain, boolean toRoot, String root)
		{
			this.chain = chain;
			this.toRoot = toRoot;
			this.root = root;
		}
	}

	private String sourceRootContext;
	private Vector linkedAppDNs = new Vector();
	private Hashtable shortNames = new Hashtable();
	private Hashtable partDNs = new Hashtable();
	private Vector altApps = new Vector();
	private Hashtable levelIntervals = new Hashtable();
	private Vector links = new Vector();

	public LinkedTreeInfo(String sourceRootContext)
	{
		this.sourceRootContext = sourceRootContext;
	}

	public String getSourceRootContext()
	{
		return sourceRootContext;
	}

	public void addFullNameLinkShortName(String dn, String shortName)
	{
		if (!linkedAppDNs.contains(dn))
			linkedAppDNs.addElement(dn);
		shortNames.put(dn, shortName);
	}

	public String getShortName(String dn)
	{
		return (String)shortNames.get(dn);
	}

	/**
	 * @param partDN the names from the application up to the source root context, or its short
	 *        name alone when the tree's shape is not kept
	 */
	public void addPartDNLinkToDN(String dn, String[] partDN)
	{
		partDNs.put(dn, partDN);
	}

	public String[] getPartDN(String dn)
	{
		return (String[])partDNs.get(dn);
	}

	public void addAltApp(String dn)
	{
		if (!altApps.contains(dn))
			altApps.addElement(dn);
	}

	public boolean isAltApp(String dn)
	{
		return altApps.contains(dn);
	}

	public void setLevelInterval(String dn, long level, long interval)
	{
		levelIntervals.put(dn, new long[] { level, interval });
	}

	/**
	 * @return the level and interval of the application's chain link, or null
	 */
	public long[] getLevelInterval(String dn)
	{
		return (long[])levelIntervals.get(dn);
	}

	public void addLink(String[] chain, boolean toRoot, String root)
	{
		links.addElement(new Link(chain, toRoot, root));
	}

	/**
	 * @return the Link of every chain found
	 */
	public Vector getLinks()
	{
		return links;
	}

	/**
	 * @return the DN of every chained and fail-over application, in the order found
	 */
	public Vector getAllLinkedAppDNs()
	{
		return linkedAppDNs;
	}
}
