package com.novell.application.zenworks.services.webmanagement.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The RWCTimer is a class for setting up a timer.  The timer
 * will periodically "fire" when the time expires.  You must add
 * a listener in order to receive timer expired events.
 */
public class RWCTimer extends Thread {
    public static final int TIMER_EVENT = 1;
    public static final String TIMER_EVENT_STR = "Timer event";
    private Vector listeners = new Vector();
    private int millisecs;

    public RWCTimer( int millisecs, ActionListener al ) {
        listeners.addElement( al );
        this.millisecs = millisecs;
    }

    /**
     * The wait comes before each firing, so the first event arrives one full period after start,
     * and listener time adds to every interval. Listeners run on this thread, and an interrupt
     * only cuts the current wait short.
     */
    public void run() {
        // Set up a valid ActionEvent since we are using the same
        // listener concept used by swing components.
        ActionEvent ae;

        for (;;) {
            try {
                Thread.sleep( millisecs );
                ae = new ActionEvent( this, TIMER_EVENT,
                    TIMER_EVENT_STR );

                // Fire off the event with the current handler list
                for ( int i=0; i < listeners.size(); i++ ) {
                    ((ActionListener)listeners.elementAt( i )).actionPerformed( ae );
                }
            } catch (InterruptedException e){}
        }
    }
}
