package com.novell.zenworks.desktop.snapins;

/**
 * Shared between the status log reader and the viewer: the number of chunks read so far.
 */
public class SynchReadWrite
{
    private int readCount = 0;

    public synchronized int getReadCount()
    {
        return readCount;
    }

    public synchronized void incrementReadCount()
    {
        readCount++;
    }
}
