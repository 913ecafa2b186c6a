/*
 * Adapts a GetChildrenThread to the Stoppable interface, passing cancellation, cancel-state
 * queries and callback lookup through to that thread.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.GetChildrenCallback;
import com.novell.application.console.snapin.Stoppable;

public class TreeStopper implements Stoppable
{
    GetChildrenThread thread;

    public TreeStopper( GetChildrenThread thread )
    {
        super();
        this.thread = thread;
    }

    public void stop()
    {
        thread.cancel();
        // After the thread is cancelled, the busy state for this stopper is cleared.
        ShellStubs.setBusy(this, false, 2);
    }

    public boolean canStopNow()
    {
        // Stopping is refused once the thread is already cancelled.
        if ( thread.isCancelled() == true )
        {
            return false;
        }
        return true;
    }

    public GetChildrenCallback getCallback()
    {
        return thread.getCallback();
    }

    public boolean isCancelled()
    {
        return thread.isCancelled();
    }

}
