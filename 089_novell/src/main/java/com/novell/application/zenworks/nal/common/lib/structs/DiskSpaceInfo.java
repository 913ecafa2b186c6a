package com.novell.application.zenworks.nal.common.lib.structs;

/**
 * The size of a disk and how much of it is free and used, as the launcher library reports it.
 */
public class DiskSpaceInfo
{
    private long capacity;
    private long free;

    public DiskSpaceInfo(long capacity, long free)
    {
        this.capacity = capacity;
        this.free = free;
    }

    public long getCapacity()
    {
        return capacity;
    }

    public long getFree()
    {
        return free;
    }

    public long getUsed()
    {
        return capacity - free;
    }
}
