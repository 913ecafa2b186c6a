package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.utility.trace.Tracer;

/**
 * Class which implements the binary exponential backoff algorithm by suspending a caller's thread
 * of execution till the next poll.
 * 
 */
class BinaryExponentialBackoff
{
	/**
	 * The constructor and reset raise waitTime and maxTries to at least 1. Only abort sets them to
	 * 0.
	 */
	private long waitTime = 0;
	private int maxTries = 0;
	private int tries = 0;
	private Tracer tracer;

	/**
	 * Constructs a <CODE>BinaryExponentialBackoff</CODE> object with the specified initial wait
	 * time in milliseconds and the maximum retries allowed.
	 * 
	 * @param initWaitTime initial wait time.
	 * @param maxRetries maximum number of retries allowed.
	 * @param zipTracer tracer instance.
	 */
	BinaryExponentialBackoff(long initWaitTime, int maxRetries, Tracer zipTracer)
	{
		if (initWaitTime < 1)
			waitTime = 1;
		else
			waitTime = initWaitTime;

		if (maxRetries < 1)
			maxTries = 1;
		else
			maxTries = maxRetries;

		tracer = zipTracer;
		tries = 0;
	}

	/**
	 * Waits for the calculated time delay from last time the method was called. If the maximum
	 * number of retries has been exceeded then there will be no pause and the method returns
	 * <CODE>false</CODE>.
	 * 
	 * @return <CODE>boolean</CODE>
	 */
	synchronized boolean pause()
	{
		// First check whether we have exceeded the maximum number of tries allowed. If yes then
		// do nothing and return false.
		if (tries >= maxTries)
			return false;

		try
		{
			// If no then wait for the specified duration.
			if (tracer.traceEnabled(DictConsumerConstants.DEVELOPER))
				tracer
						.out(
								DictConsumerConstants.DEVELOPER,
								"DictConsumerService::BinaryExponentialBackoff::pause: waitTime="
										+ waitTime);
			// wait releases this object's monitor, so abort can enter and its notifyAll ends the
			// wait early. With 300000 ms and 10 tries, the waits are 5, 10, 20 ... 2560 minutes.
			wait(waitTime, 0);
		}
		catch (InterruptedException ie)
		{
			// We woke up.
			if (tracer.traceEnabled(DictConsumerConstants.DEVELOPER))
				tracer
						.out(
								DictConsumerConstants.DEVELOPER,
								"DictConsumerService::BinaryExponentialBackoff::pause: wait interrupted.");
		}

		// We woke up from this round so increment the time to wait and number of tries made.
		waitTime *= 2;
		// An interrupted wait still counts as a try and still doubles the delay.
		tries++;

		return true;
	}

	/**
	 * Stops the caller from sleeping in the pause method and prohibits any further calls to the
	 * method.
	 */
	synchronized void abort()
	{
		// Wake up all sleeping threads.
		notifyAll();

		// And disable all further calls to the pause method
		waitTime = 0;
		// maxTries goes to 0 with waitTime, so pause returns false before it can reach wait(0),
		// which would block with no timeout.
		maxTries = 0;
		tries = 0;
	}

	/**
	 * Resets the initial wait time and the maximum number of retries.
	 * 
	 * @param newInitWaitTime the new initial wait time.
	 * @param newMaxRetries max retries allowed.
	 */
	void reset(long newInitWaitTime, int newMaxRetries)
	{
		// tries is not cleared here, so retries already spent still count against the new limit.
		if (newInitWaitTime < 1)
			waitTime = 1;
		else
			waitTime = newInitWaitTime;

		if (newMaxRetries < 1)
			maxTries = 1;
		else
			maxTries = newMaxRetries;
	}
}
