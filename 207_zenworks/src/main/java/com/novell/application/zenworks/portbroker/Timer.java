package com.novell.application.zenworks.portbroker;

/**
 * A simple timer mechanism.
 */
public class Timer extends Thread
{
    private TimerListener listener;
    private int           interval;
    private volatile boolean stop = false;
    
    /**
     * Create a timer object.
     *
     * @param listener The listener that will receive tickEvents
     */
    public Timer(TimerListener listener, int interval)
    {
        this.listener = listener;
        this.interval = interval;    
    }
    
    /**
     * Continuously sleep.  When a timer event occurs tickEvent
     * will be called on the listener.
     */
    public void run()
    {
        while (!stop)
        {
            try 
            {
                Thread.sleep(interval);             
            }
            catch (Exception e)
            {
            }
            listener.tickEvent();
        }
    }
    
    /** Stop the timer. */
    public void stopTimer()
    {
       stop = true;
    }
}
