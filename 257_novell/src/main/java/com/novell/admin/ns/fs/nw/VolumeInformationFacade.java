/*
 * Wraps a Volume Information value of forty-one components and reads a few of them by position.
 * createValueList sets the order, with strings only at 0 (volName) and 37 (directoryServicesName)
 * and integers everywhere else, and the getters depend on those positions. The status getters
 * share getStatusFlag and test its bits against the public masks. getBlockSize derives a byte
 * count from the sectors-per-block component.
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Volume Information value: the facts and counters of a volume.
 */
public class VolumeInformationFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public VolumeInformationFacade(ValueList valueList) throws IncompatibleComponentException {
        // The list is handed to the superclass before its syntax is checked, and a mismatch then
        // throws.
        super(valueList);
        // Compares by reference with the shared SYN_VOLUME_INFO instance, so a list made under any
        // other syntax object is rejected.
        if (valueList.getSyntax() != NWFSSyntax.SYN_VOLUME_INFO)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String volName, long totalBlocks, long sectorsPerBlock, long availableBlocks, long totalDirEntries, long availableDirEntries, long volIsRemovableFlag, long volType, long statusFlag, long sectorSize, long sectorsPerCluster, long volSizeInClusters, long freeClusters, long subAllocFreeableClusters, long freeableLimboSectors, long nonfreeableLimboSectors, long availSubAllocSectors, long nonuseableSubAllocSectors, long subAllocClusters, long numDataStreams, long numLimboDataStreams, long oldestDelFileAgeInTicks, long numCompressedDataStreams, long numCompressedLimboDataStreams, long numNoncompressibleDataStreams, long precompressedSectors, long compressedSectors, long numMigratedDataStreams, long migratedSectors, long clustersUsedByFAT, long clustersUsedByDirs, long clustersUsedByExtDirs, long unusedDirEntries, long totalExtDirExtants, long unusedExtDirExtants, long extAttrsDefined, long extAttrExtantsUsed, String directoryServicesName, long volLastModifiedDateAndTime, long purgeableBlocks, long notYetPurgeableBlocks) {
        // The parameter order is the component order, so inserting a parameter shifts every later
        // index, including the 2, 4 and 8 read below.
        return new ValueList(NWFSSyntax.SYN_VOLUME_INFO, new ValueComponent[] {
            new StringValue(NWFSSyntax.SYN_STRING, volName),
            new LongValue(NWFSSyntax.SYN_INTEGER, totalBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, sectorsPerBlock),
            new LongValue(NWFSSyntax.SYN_INTEGER, availableBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, totalDirEntries),
            new LongValue(NWFSSyntax.SYN_INTEGER, availableDirEntries),
            new LongValue(NWFSSyntax.SYN_INTEGER, volIsRemovableFlag),
            new LongValue(NWFSSyntax.SYN_INTEGER, volType),
            new LongValue(NWFSSyntax.SYN_INTEGER, statusFlag),
            new LongValue(NWFSSyntax.SYN_INTEGER, sectorSize),
            new LongValue(NWFSSyntax.SYN_INTEGER, sectorsPerCluster),
            new LongValue(NWFSSyntax.SYN_INTEGER, volSizeInClusters),
            new LongValue(NWFSSyntax.SYN_INTEGER, freeClusters),
            new LongValue(NWFSSyntax.SYN_INTEGER, subAllocFreeableClusters),
            new LongValue(NWFSSyntax.SYN_INTEGER, freeableLimboSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, nonfreeableLimboSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, availSubAllocSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, nonuseableSubAllocSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, subAllocClusters),
            new LongValue(NWFSSyntax.SYN_INTEGER, numDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, numLimboDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, oldestDelFileAgeInTicks),
            new LongValue(NWFSSyntax.SYN_INTEGER, numCompressedDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, numCompressedLimboDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, numNoncompressibleDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, precompressedSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, compressedSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, numMigratedDataStreams),
            new LongValue(NWFSSyntax.SYN_INTEGER, migratedSectors),
            new LongValue(NWFSSyntax.SYN_INTEGER, clustersUsedByFAT),
            new LongValue(NWFSSyntax.SYN_INTEGER, clustersUsedByDirs),
            new LongValue(NWFSSyntax.SYN_INTEGER, clustersUsedByExtDirs),
            new LongValue(NWFSSyntax.SYN_INTEGER, unusedDirEntries),
            new LongValue(NWFSSyntax.SYN_INTEGER, totalExtDirExtants),
            new LongValue(NWFSSyntax.SYN_INTEGER, unusedExtDirExtants),
            new LongValue(NWFSSyntax.SYN_INTEGER, extAttrsDefined),
            new LongValue(NWFSSyntax.SYN_INTEGER, extAttrExtantsUsed),
            new StringValue(NWFSSyntax.SYN_STRING, directoryServicesName),
            new LongValue(NWFSSyntax.SYN_INTEGER, volLastModifiedDateAndTime),
            new LongValue(NWFSSyntax.SYN_INTEGER, purgeableBlocks),
            new LongValue(NWFSSyntax.SYN_INTEGER, notYetPurgeableBlocks)
        });
    }

    /**
     * Index 4 is totalDirEntries; index 5 holds availableDirEntries.
     */
    public long getTotalDirectoryEntries() {
        return longAt(4);
    }

    /**
     * Index 8 is statusFlag, the value the masks below are tested against.
     */
    public long getStatusFlag() {
        return longAt(8);
    }

    /**
     * Status bits of a volume: sub-allocation, compression and migration enabled.
     */
    public static final long SUB_ALLOCATION_ENABLED = 0x01L;
    /**
     * Each mask is a single distinct bit, so a status value can carry any combination of them;
     * 0x07 has all three set.
     */
    public static final long COMPRESSION_ENABLED = 0x02L;
    public static final long MIGRATION_ENABLED = 0x04L;

    /**
     * Report the size of a block in bytes (512-byte sectors per block).
     */
    public long getBlockSize() {
        // Index 2 is sectorsPerBlock, and the byte size uses a fixed 512 rather than the
        // sectorSize at index 9, so 8 sectors per block gives 4096.
        return longAt(2) * 512L;
    }

    /**
     * With statusFlag 0x03, 0x03 & 0x02 is 2, so this returns true.
     */
    public boolean hasCompression() {
        return (getStatusFlag() & COMPRESSION_ENABLED) != 0;
    }

    /**
     * With the same 0x03, 0x03 & 0x04 is 0, so this returns false.
     */
    public boolean hasMigration() {
        return (getStatusFlag() & MIGRATION_ENABLED) != 0;
    }
}
