package com.novell.zenworks.desktop.inventory.servercommon;

import java.util.Vector;

/**
 * A thread that sleeps for the delay, then calls timerFired on each listener in order, without
 * end.
 */
public class MyTimer extends Thread
{
	private Vector listeners;
	private int millisecs;
	private boolean stopped=false;
	
	/**
	 * While true, the loop neither sleeps nor fires. Passing false resumes firing.
	 */
	public void toStop(boolean stoppingOrRestarting)
	{
		stopped=stoppingOrRestarting;
	}
 
	public MyTimer(int seconds, MyListener lsnr)
         {
		listeners = new Vector();
		listeners.addElement(lsnr);
		// This value goes straight to Thread.sleep, so it is read as milliseconds.
		this.millisecs=seconds;
	 }
                      
	public synchronized void addListener(MyListener lsnr)
	{
		listeners.addElement(lsnr);
	}
	
	public synchronized void removeListener(MyListener lsnr)
	{
		listeners.removeElement(lsnr);
	}
	
	public void run() 
	{
		/*the Timer Thread should never end so it is assumed that 
		it is never going to be terminated though Thread run() 
		method signature doesn't have a throws clause*/
	        for (;;) 
			{
				if(!stopped)
					{
					try 
						{
							Thread.sleep(millisecs);
							for (int i = 0; i < listeners.size(); ++i) 
							{
								((MyListener)listeners.elementAt(i)).timerFired();
							}
						} 
					catch (InterruptedException e) 
						{
						}
					}
			}	
	}
	public void setDelay(int millisecs)
	{
		this.millisecs=millisecs;
	}
}
