/*
 * Keeps configuration pairs as two parallel arrays, one hash code and one revision per index.
 * initConfigurationPairs must run before any put or get, because the arrays start null, and its
 * size sets the valid indexes 0 to size minus one.
 */
package com.novell.application.zenworks.ted.work;

/**
 * Represents a work order that will carry configuration information such
 * as hashcodes and revisions.
 */
public abstract class ConfigurationWorkOrder extends WorkOrder
{
	protected int[] hashCodes;
	protected long[] revisions;
	
	/** For subclasses' serialization constructors. */
	protected ConfigurationWorkOrder()
	{
	}

	protected ConfigurationWorkOrder(WorkOrderInfo info)
	  throws WorkOrderException
	{
		super(info);
	}
	
	public void initConfigurationPairs(int initialSize)
	{
		hashCodes = new int[initialSize];
		revisions = new long[initialSize];
	}
	
	public void putConfigurationPair(int i, int hashCode, long revision)
	{
		hashCodes[i]=hashCode;
		revisions[i]=revision;
	}
	
	public long getRevision(int i)
	{
		return revisions[i];
	}
	
	public int getHashCode(int i)
	{
		return hashCodes[i];
	}
	
	public int getConfigurationPairs()
	{
		return hashCodes.length;
	}
	
	public Object clone()
	{
		ConfigurationWorkOrder other = (ConfigurationWorkOrder)super.clone();
		// A clone starts with no pairs, so initConfigurationPairs must be called on it again
		// before its pairs are read or written.
		other.hashCodes = null;
		other.revisions = null;
		return other;
	}
}
