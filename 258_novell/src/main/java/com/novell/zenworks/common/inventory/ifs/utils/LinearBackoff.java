package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * This class implements the linear backoff strategy for waiting to 
 * reconnect to a depot when the depot cant be accessed. A linear
 * backoff strategy specifies that a <code>retryCount</code> be made
 * once in a fixed period of <code>delay</code> milli-seconds for the specified 
 * number of times.
 * 
 */

public class LinearBackoff implements BackoffStrategy
{
	/**
	 * retries and retryDelay are fixed by initialize, and retryCount counts completed waits; an
	 * interrupted wait sets it to retries.
	 * waitTime equals retryDelay on every step, which keeps the backoff linear.
	 */
	private int 	retries;
	private long 	retryDelay;
	private long 	waitTime;
	private int		retryCount;

	/**
	 * Creates an instance of this class with the minimum number of retries
	 * and the minimum delay.
	 */
	
	public LinearBackoff()
	{
		this( 0, 0 );
	}
	
	/**
	 * Creates an instance of this class and initializes the attributes with 
	 * the specified retry counts and the delay between each retry.
	 * 
	 * @param numRetries The number of times to backoff.
	 * @param delay The time to wait between each retry attempt.
	 */
	public LinearBackoff( int numRetries, long delay )
	{
		initialize( numRetries, delay );
	}	
		
	/**
	 * Initializes the backoff parameters. There is no strict enforcement of
	 * the values to be set for the retries and delay parameters. If 
	 * <code>numRetries</code> is zero or negative, it is set to one. If
	 * <code>delay</code> is less than one, it is set to 1 second.
	 * 
	 * @param numRetries The number of times a backoff attempt is made
	 * @param delay The delay between each backoff attempt.
	 */
	
	public void initialize( int numRetries, long delay )
	{
		// guard against negative retry count and delays (force to minimum of 1)
		
		retries = (numRetries <= 0 ? 1 : numRetries);
		// Example: 0 becomes 1000 ms, while 500 stays 500 ms.
		retryDelay = (delay <= 0 ? 1000 : delay);
		waitTime = retryDelay;
		// Resets progress, so calling initialize restarts a used instance.
		retryCount = 0;
	}

	/**
	 * Performs the steps necessary for backoff. This call must be made
	 * before trying to reconnect to the depot.
	 * 
	 * The method also keeps track of the whether further backoff retries
	 * are required or not. 
	 * 
	 * @return A status indicating whether to try the connect one more
	 * 		   time or not. 
	 * 		   <code>true</code> indicates that a connect attempt can be
	 * 		   made again.
	 * 		   <code>false</code> indicates that no subsequent attempts
	 * 		   should be made.
	 */
	public synchronized boolean backoff()
	{		
		// Example: after initialize(3, 2000), three calls wait about 2 s each and return true; the
		// fourth returns false without waiting.
		if( endOfWait() )
			return false;
		
		try 
		{
			// Waiting inside the synchronized method releases this object's monitor while
			// sleeping.
			wait( waitTime ); // wait until time expires
		}
		catch( InterruptedException e )
		{
			// restore the interrupt status and use up the retries, so that callers looping on
			// endOfWait() stop retrying
			Thread.currentThread().interrupt();
			retryCount = retries;
			return false;
		}
		// Counted after each wait that was not interrupted.
		retryCount++;
		
		return true;
	}
	
	public boolean endOfWait()
	{
        if( retries <= retryCount )
			return true;
        
        return false;
	}
}
