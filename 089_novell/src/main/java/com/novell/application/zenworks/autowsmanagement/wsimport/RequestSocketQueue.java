package com.novell.application.zenworks.autowsmanagement.wsimport;

import java.util.Vector;

/**
 * The requests waiting for the import service, first come first served. The service waits on the
 * queue; push wakes it.
 */
public class RequestSocketQueue
{
    private Vector queue = new Vector();

    public synchronized void push(RequestSocket requestSocket)
    {
        queue.addElement(requestSocket);
        notifyAll();
    }

    /**
     * @return the oldest request, or null when none waits
     */
    public synchronized RequestSocket pop()
    {
        if (queue.isEmpty())
        {
            return null;
        }
        RequestSocket r = (RequestSocket) queue.elementAt(0);
        queue.removeElementAt(0);
        return r;
    }
}
