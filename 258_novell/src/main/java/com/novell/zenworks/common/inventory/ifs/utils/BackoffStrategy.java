package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * A <code>BackoffStrategy</code> specifies the strategy to be used when 
 * an application encounters an error in trying to connect to a resource.
 * An implementation of this class defines how the application must wait
 * before retrying to connect to a resource, how many times it must retry
 * and for how long to wait for before each subsequent retry.
 * 
 * 
 */

public interface BackoffStrategy 
{
	/**
	 * Floor for the retry count. LinearBackoff applies it only to zero or negative input.
	 */
	public static final int MIN_RETRIES = 1;
	/**
	 * Delays are in milliseconds, so this floor is one second. LinearBackoff substitutes it only
	 * for zero or negative delays and keeps a positive delay below it.
	 */
	public static final long MIN_RETRY_DELAY = 1000;
	
	/**
	 * Performs initialization of the backoff specification with the specified
	 * retry count and backoff time delay.
	 * 
	 * @param numRetries The number of times, the connection attempt must be
	 * 					 retried. If this value is less the <code>MIN_RETRIES</code>
	 * 					, it will be set to <code>MIN_RETRIES</code>.
	 * @param delay The time to wait in milli-seconds, before the application tries
	 * 				to connect again. If this value is less <code>MIN_RETRY_DELAY</code>
	 * 				then it will be set to <code>MIN_RETRY_DELAY</code>
	 */
	
	void initialize( int numRetries, long delay );
	
	/**
	 * Performs the backoff strategy that had been initialized using a 
	 * previous call to {@see initialize}.
	 * 
	 * @return		Status indicating whether to try the connect one more
	 * 				time.
	 * 				<code>true</code> indicates that the connect can be
	 * 				tried. 
	 * 				<code>false</code> is returned when the connect should
	 * 				no longer be attempted.
	 */
	boolean backoff();
	
	/**
	 * Indicates if all the backoff attempts up to the specified retry count
	 * have already been performed. Since this method performs no steps for 
	 * the backoff itself, it can be called any number of times without any
	 * effects for the connect attempt. It returns <code>true</code> only 
	 * if all backoff steps
	 * have been performed (either through an implicit call to {@see backoff}
	 * or explicitly using {@see backoff}).
	 * 
	 * @return	If all backoff steps for the specified retry count have
	 * 			been performed, then <code>true</code> is returned. This
	 * 			indicates that a connection should no longer be attempted. If 
	 * 			more retries are pending, <code>false</code> is returned.
	 */
	boolean endOfWait();
}
