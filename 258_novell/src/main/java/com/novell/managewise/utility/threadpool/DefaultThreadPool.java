package com.novell.managewise.utility.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named pool of daemon threads running Runnable tasks, sized by its policy: the minimum
 * number of threads is kept, more are started up to the maximum while tasks wait.
 */
public class DefaultThreadPool
{
	private final ThreadPoolExecutor executor;

	public DefaultThreadPool(DefaultThreadPoolPolicy policy, final String name)
	{
		final AtomicInteger count = new AtomicInteger();
		executor = new ThreadPoolExecutor(policy.getMaxThreads(), policy.getMaxThreads(), 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue(), new ThreadFactory() {
				public Thread newThread(Runnable r)
				{
					Thread t = new Thread(r, name + "-" + count.incrementAndGet());
					t.setDaemon(true);
					return t;
				}
			});
		executor.allowCoreThreadTimeOut(policy.getMinThreads() == 0);
		for (int i = 0; i < policy.getMinThreads(); i++) {
			executor.prestartCoreThread();
		}
	}

	public void addTask(Runnable task)
	{
		executor.execute(task);
	}

	/** Runs no more tasks; the running ones finish. */
	public void close()
	{
		executor.shutdown();
	}
}
