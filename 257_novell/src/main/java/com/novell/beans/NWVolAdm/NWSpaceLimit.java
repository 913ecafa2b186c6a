/*
 * Wraps one space limit (volume restriction) on a NetWare volume and converts between the block
 * count the restriction stores and a byte count, using the volume's sector size and sectors per
 * cluster. The first constructor reads the limit and in-use counts of an existing restriction. The
 * second builds a new restriction from a name and a byte limit, with usage set to zero.
 * addToFileSystem and removeFromFileSystem push the restriction to the volume or delete it; on
 * NSIException they show the error and return false.
 */
package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.VolumeRestriction;
import com.novell.service.jncp.NSIException;

public class NWSpaceLimit  
{
    private NetwareVolume theVolObj;
    private VolumeRestriction theVolRest;
    private String fullName;
    private String shortName;
    private long totalSpace;
    private long usedSpace;

    NWSpaceLimit(NetwareVolume aVolObj, VolumeRestriction aVolRest) 
    {
        theVolObj = aVolObj;
        theVolRest = aVolRest;
        
        fullName = theVolRest.getName();
        // Short name is the text before the first dot, e.g. "JOE.SALES" gives "JOE"; a name with
        // no dot, or one starting with a dot (idx 0), keeps the full name.
        int idx = fullName.indexOf(".");
        if (idx > 0)
            shortName = fullName.substring(0, idx);
        else
            shortName = fullName;        
            
        int bytesPerSector = theVolObj.getVolumeInformation().getSectorSize();
        int sectorsPerCluster = theVolObj.getVolumeInformation().getSectorsPerCluster();
        int totalBlocks = theVolRest.getRestriction();
        // The cast makes the product long, so large volumes don't overflow int: 512 bytes × 8
        // sectors × 1000 blocks gives 4,096,000 bytes.
        totalSpace = (long) bytesPerSector * sectorsPerCluster * totalBlocks;
        int usedBlocks = theVolRest.getInUse();
        usedSpace = (long) bytesPerSector * sectorsPerCluster * usedBlocks;        
    }
    
    NWSpaceLimit(NetwareVolume aVolObj, String aName, int byteLimit) 
    {
        theVolObj = aVolObj;
        theVolRest = new VolumeRestriction(aName);
        
        fullName = theVolRest.getName();
        int idx = fullName.indexOf(".");
        if (idx > 0)
            shortName = fullName.substring(0, idx);
        else
            shortName = fullName;
        
        // The byte limit goes through setTotalSpace, so it is rounded down to whole blocks before
        // being stored.
        setTotalSpace((long) byteLimit);
        theVolRest.setInUse(0);
        usedSpace = 0;
    }

    boolean addToFileSystem()
    {
        try
        {
            // 1 sets the restriction
            theVolObj.setVolumeRestriction(theVolRest, 1);
            return true;
        }
        catch (NSIException e)
        {
            NWVolAdm.showErrorMsg(e.toString());
        }
        return false;
    }
    
    boolean removeFromFileSystem()
    {
        try
        {
            // 3 deletes the restriction
            theVolObj.setVolumeRestriction(theVolRest, 3);
            return true;
        }
        catch (NSIException e)
        {
            NWVolAdm.showErrorMsg(e.toString());
        }
        return false;
    }
    
    /**
    * This method returns the full name of the object the space limit applies to.
    */
    public String getFullName()
    {
        return fullName;
    }
    
    /**
    * This method returns the short name of the object the space limit applies to,
    * which is the full name up to its first dot.
    */
    public String getShortName()
    {
        return shortName;
    }
    
    public long getTotalSpace()
    {
        return totalSpace;
    }
    
    public void setTotalSpace(long newValue)
    {
        int bytesPerSector = theVolObj.getVolumeInformation().getSectorSize();
        int sectorsPerCluster = theVolObj.getVolumeInformation().getSectorsPerCluster();
        // Integer division rounds down to whole blocks: with 512 × 8 = 4096 bytes per block, 10000
        // bytes gives 2 blocks, so totalSpace becomes 8192. A block size of zero makes this
        // division throw ArithmeticException.
        int totalBlocks = (int)(newValue / (bytesPerSector * sectorsPerCluster));
        totalSpace = (long) bytesPerSector * sectorsPerCluster * totalBlocks;
        theVolRest.setRestriction(totalBlocks);
    }
    
    public long getUsedSpace()
    {
        return usedSpace;
    }
    
    public String toString()
    {
        return "";
    }
}
