// Stand-in for the file-system client library's VolumeInformation (the figures of a volume (blocks of 4 KB, sectors of 512 bytes)).
package com.novell.service.file.nw;

public class VolumeInformation implements java.io.Serializable {
    public int sectorSize;
    public int sectorsPerCluster;
    public int sectorsPerBlock;
    public int volType;
    public int statusFlag;
    public int volIsRemovableFlag;
    public int reserved;
    public long volSizeInClusters;
    public long freeClusters;
    public long subAllocFreeableClusters;
    public long freeableLimboSectors;
    public long nonfreeableLimboSectors;
    public long availSubAllocSectors;
    public long nonuseableSubAllocSectors;
    public long subAllocClusters;
    public long numDataStreams;
    public long numLimboDataStreams;
    public long oldestDelFileAgeInTicks;
    public long numCompressedDataStreams;
    public long numCompressedLimboDataStreams;
    public long numNoncompressibleDataStreams;
    public long precompressedSectors;
    public long compressedSectors;
    public long numMigratedDataStreams;
    public long migratedSectors;
    public long clustersUsedByFAT;
    public long clustersUsedByDirs;
    public long clustersUsedByExtDirs;
    public long totalDirEntries;
    public long unusedDirEntries;
    public long totalExtDirExtants;
    public long unusedExtDirExtants;
    public long extAttrsDefined;
    public long extAttrExtantsUsed;
    public long volLastModifiedDateAndTime;
    public long totalBlocks;
    public long availableBlocks;
    public long purgeableBlocks;
    public long notYetPurgeableBlocks;
    public long availableDirEntries;
    public String volName = "";
    public String directoryServicesName = "";

    public int getSectorSize() { return sectorSize; }
    public int getSectorsPerCluster() { return sectorsPerCluster; }
    public int getSectorsPerBlock() { return sectorsPerBlock; }
    public int getVolType() { return volType; }
    public int getStatusFlag() { return statusFlag; }
    public int getVolIsRemovableFlag() { return volIsRemovableFlag; }
    public int getReserved() { return reserved; }
    public long getVolSizeInClusters() { return volSizeInClusters; }
    public long getFreeClusters() { return freeClusters; }
    public long getSubAllocFreeableClusters() { return subAllocFreeableClusters; }
    public long getFreeableLimboSectors() { return freeableLimboSectors; }
    public long getNonfreeableLimboSectors() { return nonfreeableLimboSectors; }
    public long getAvailSubAllocSectors() { return availSubAllocSectors; }
    public long getNonuseableSubAllocSectors() { return nonuseableSubAllocSectors; }
    public long getSubAllocClusters() { return subAllocClusters; }
    public long getNumDataStreams() { return numDataStreams; }
    public long getNumLimboDataStreams() { return numLimboDataStreams; }
    public long getOldestDelFileAgeInTicks() { return oldestDelFileAgeInTicks; }
    public long getNumCompressedDataStreams() { return numCompressedDataStreams; }
    public long getNumCompressedLimboDataStreams() { return numCompressedLimboDataStreams; }
    public long getNumNoncompressibleDataStreams() { return numNoncompressibleDataStreams; }
    public long getPrecompressedSectors() { return precompressedSectors; }
    public long getCompressedSectors() { return compressedSectors; }
    public long getNumMigratedDataStreams() { return numMigratedDataStreams; }
    public long getMigratedSectors() { return migratedSectors; }
    public long getClustersUsedByFAT() { return clustersUsedByFAT; }
    public long getClustersUsedByDirs() { return clustersUsedByDirs; }
    public long getClustersUsedByExtDirs() { return clustersUsedByExtDirs; }
    public long getTotalDirEntries() { return totalDirEntries; }
    public long getUnusedDirEntries() { return unusedDirEntries; }
    public long getTotalExtDirExtants() { return totalExtDirExtants; }
    public long getUnusedExtDirExtants() { return unusedExtDirExtants; }
    public long getExtAttrsDefined() { return extAttrsDefined; }
    public long getExtAttrExtantsUsed() { return extAttrExtantsUsed; }
    public long getVolLastModifiedDateAndTime() { return volLastModifiedDateAndTime; }
    public int getTotalBlocks() { return (int) Math.min(totalBlocks, Integer.MAX_VALUE); }
    public int getAvailableBlocks() { return (int) Math.min(availableBlocks, Integer.MAX_VALUE); }
    public long getPurgeableBlocks() { return purgeableBlocks; }
    public long getNotYetPurgeableBlocks() { return notYetPurgeableBlocks; }
    public long getAvailableDirEntries() { return availableDirEntries; }
    public String getVolName() { return volName; }
    public String getDirectoryServicesName() { return directoryServicesName; }

    public String getCompareString() { return volName; }
}
