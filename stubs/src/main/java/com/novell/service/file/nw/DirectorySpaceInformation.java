// Stand-in for the file-system client library's DirectorySpaceInformation (the space of a directory's volume and the limit on the directory (blocks of 4 KB)).
package com.novell.service.file.nw;

public class DirectorySpaceInformation implements java.io.Serializable {
    public int sectorsPerBlock;
    public int reserved;
    public long totalBlocks;
    public long availableBlocks;
    public long purgeableBlocks;
    public long notYetPurgeableBlocks;
    public long totalDirEntries;
    public long availableDirEntries;
    public long currentUse;
    public long maxAvailable;
    public String volName = "";

    public int getSectorsPerBlock() { return sectorsPerBlock; }
    public int getReserved() { return reserved; }
    public long getTotalBlocks() { return totalBlocks; }
    public long getAvailableBlocks() { return availableBlocks; }
    public long getPurgeableBlocks() { return purgeableBlocks; }
    public long getNotYetPurgeableBlocks() { return notYetPurgeableBlocks; }
    public long getTotalDirEntries() { return totalDirEntries; }
    public long getAvailableDirEntries() { return availableDirEntries; }
    public long getCurrentUse() { return currentUse; }
    public long getMaxAvailable() { return maxAvailable; }
    public String getVolName() { return volName; }

    public String getCompareString() { return volName; }
}
