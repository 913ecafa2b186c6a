package com.novell.application.zenworks.nalted.common;

/**
 * The choices of an application distribution, read from its selections mask (as the copy
 * extent page of the distribution wizard writes it): 0x0001 load balancing, 0x0002 fault
 * tolerance, 0x0004 keep the tree's structure, 0x0010 set when the associations are not to be
 * copied.
 */
public class DistributionFlagInfo
{
	private final int mask;

	public DistributionFlagInfo(int mask)
	{
		this.mask = mask;
	}

	public DistributionFlagInfo(Integer mask)
	{
		this(mask.intValue());
	}

	public int getMask()
	{
		return mask;
	}

	public boolean loadBalance()
	{
		return (mask & 0x0001) != 0;
	}

	public boolean faultTolerance()
	{
		return (mask & 0x0002) != 0;
	}

	public boolean maintainTreeSymmetry()
	{
		return (mask & 0x0004) != 0;
	}

	/** Whether the applications' associations are recreated relative to the new tree. */
	public boolean relativeAssociations()
	{
		return (mask & 0x0010) == 0;
	}
}
