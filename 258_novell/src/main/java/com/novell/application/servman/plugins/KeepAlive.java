package com.novell.application.servman.plugins;

/**
 * This class implements a thread that prevents the server from exiting
 * it sleeps the thread for the amount of seconds passed in in the call
 * to the constructor and continue to sleep in a loop so as to keep the
 * server from exiting.
 */
public class KeepAlive extends Thread
{

	/**
	 * amount of time to sleep in seconds
	 */
	private int seconds = 30;

	/**
	 * The name and identifier of this thread.
	 */
	private String name;

	/**
	 * This constructs the KeepAlive thread.
	 *
	 * @param name The name of this thread.
	 * @param seconds The number of seconds to sleep this thread for.
	 */
	public KeepAlive(String name, int seconds)
	{
		super(Thread.currentThread().getThreadGroup(), name);
		// As a non-daemon, this thread by itself stops the JVM from exiting.
		this.setDaemon(false);
		this.seconds = seconds;
		this.name = name;
	}

	/**
	 * This method will sleep this thread for the amount of time
	 * that was passed in when this thread was constructed over and over
	 * again in an infinite loop.
	 */
	public void run()
	{
		while(true)
		{
			try
			{
				// Any exception, including an interruption, is ignored, so the loop never ends.
				Thread.sleep(seconds*1000);
			}
			catch (Exception ioe)
			{
			}
		}
	}
}
