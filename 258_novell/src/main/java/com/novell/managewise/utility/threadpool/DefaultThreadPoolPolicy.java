package com.novell.managewise.utility.threadpool;

/**
 * The number of threads a DefaultThreadPool keeps (minimum) and may grow to (maximum).
 */
public class DefaultThreadPoolPolicy
{
	private final int minThreads;
	private final int maxThreads;

	public DefaultThreadPoolPolicy(int minThreads, int maxThreads)
	{
		this.minThreads = minThreads;
		this.maxThreads = Math.max(minThreads, maxThreads);
	}

	public int getMinThreads()
	{
		return minThreads;
	}

	public int getMaxThreads()
	{
		return maxThreads;
	}
}
