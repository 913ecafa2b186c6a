/*
 * Runs a background thread that calls tick once a day at a time of day that can be changed at any
 * moment. setTimeOfDay stores the time under the object's lock and wakes the thread. run waits for
 * a time to be set, sleeps until its next occurrence and starts over whenever the time changes
 * before then.
 */
package com.novell.application.zenworks.autowsmanagement.util;

import java.util.Calendar;

/**
 * Calls tick on its Timed once a day at the time of day it is set to; until a time is set it
 * waits. The thread keeps the service running.
 */
public class TimeOfDayTimer extends Thread
{
    private Timed timed;
    /**
     * -1 means no time is set; run blocks until setTimeOfDay replaces it.
     */
    private int hour = -1;
    private int minute = 0;

    public TimeOfDayTimer(Timed timed)
    {
        this.timed = timed;
        start();
    }

    public synchronized void setTimeOfDay(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
        notifyAll();
    }

    public void run()
    {
        while (true)
        {
            synchronized (this)
            {
                try
                {
                    while (hour == -1)
                    {
                        wait();
                    }
                    // The time in minutes past midnight, kept so a change made during the wait can
                    // be detected; 02:30 gives 150.
                    int set = hour * 60 + minute;
                    Calendar next = Calendar.getInstance();
                    next.set(Calendar.HOUR_OF_DAY, hour);
                    next.set(Calendar.MINUTE, minute);
                    next.set(Calendar.SECOND, 0);
                    // A time that is now or has already passed today moves to tomorrow: set to
                    // 02:30 at 03:00, it fires tomorrow at 02:30.
                    if (!next.after(Calendar.getInstance()))
                    {
                        next.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    long due = next.getTime().getTime();
                    while (System.currentTimeMillis() < due && hour * 60 + minute == set)
                    {
                        // Waits at least 1 ms because wait(0) would wait with no time limit; a
                        // notifyAll from setTimeOfDay ends the wait early.
                        wait(Math.max(1, due - System.currentTimeMillis()));
                    }
                    // A new time was set, so the due moment is worked out again without ticking.
                    if (hour * 60 + minute != set)
                    {
                        continue;
                    }
                }
                catch (InterruptedException e)
                {
                    // An interrupt ends the thread.
                    return;
                }
            }
            // tick runs outside the lock, so setTimeOfDay is not held up while it runs.
            timed.tick();
        }
    }
}
