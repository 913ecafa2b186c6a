package com.novell.zenworks3x.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

public abstract class Controller implements Runnable
{
	/**
	 * Stays null until a subclass assigns it. Until then stop, pause and resume return without
	 * doing anything.
	 */
	protected CheckPoint controlHandle = null;
	
	/**
	* Start the requiredService
	*/
	public abstract void start();
	
	/**
	* Stop the required service
	*/
	public void stop()
	{
		if(controlHandle == null)
			return;
		
		controlHandle.stop();
	}
	
	/**
	* Pause the required service
	*/
	public void pause()
	{
		if(controlHandle == null)
			return;
		controlHandle.pause();
	}
	
	/**
	* Resume the required service
	*/
	public void resume()
	{
		if(controlHandle == null)
			return;
		controlHandle.resume();
	}
	
	/**
	* This to be over ridded
	*/
	abstract public void run();

	
}
