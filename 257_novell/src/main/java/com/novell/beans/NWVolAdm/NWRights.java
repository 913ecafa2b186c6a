package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;

/**
 * Holds a rights mask plus one flag per right bit. The getters and toString read the flags, while
 * intValue reads the mask.
 */
public class NWRights  
{
    /**
     * These are single-bit values. Bit 4 has no constant, so a mask carrying it keeps it in
     * rightsMask but sets no flag. Example: 11 means READ, WRITE and CREATE.
     */
    public final static int READ = 1;
    public final static int WRITE = 2;
    public final static int CREATE = 8;
    public final static int ERASE = 16;
    public final static int ACCESS = 32;
    public final static int SCAN = 64;
    public final static int MODIFY = 128;
    public final static int SUPERVISOR = 256;
    
    NetwareFile theCtx;
    int rightsMask;
    int modifyMask;
        
    boolean readRights = false;
    boolean writeRights = false;
    boolean createRights = false;
    boolean eraseRights = false;
    boolean modifyRights = false;
    boolean accessRights = false;
    boolean scanRights = false;
    boolean supervisorRights = false;
    
    DirectoryEntryInformation dirEntryInfo;
    
    /**
    * Constructor that takes the rights from the inherited rights mask of the given file.
    */
    NWRights(NetwareFile aCtx)
    {
        // Starts from the inherited rights mask of aCtx. aCtx must not be null, because setContext
        // calls into it.
        setContext(aCtx);
    }

    /**
    * Constructor that loads the entry information of the given file and then applies the given rights.
    */
    
    NWRights(NetwareFile aCtx, int rights)
    {
        // The order matters. setContext first loads the inherited mask and modifyMask, then
        // setRightsMask replaces the mask with the given rights. modifyMask keeps the value read
        // from the file.
        setContext(aCtx);
        setRightsMask(rights);
    }
    
    /**
     * Has no file behind it, so theCtx and dirEntryInfo stay null and modifyMask stays 0.
     */
    NWRights(int rights)
    {
        setRightsMask(rights);
    }
    
    /**
     * Every flag is cleared before the bits are tested, so rights missing from the new mask end up
     * false. Example: 9 sets only READ and CREATE.
     */
    void setRightsMask(int aRightsMask)
    {
        rightsMask = aRightsMask;
        
        readRights = false;
        writeRights = false;
        createRights = false;
        eraseRights = false;
        modifyRights = false;
        accessRights = false;
        scanRights = false;
        supervisorRights = false;
        
        if ((rightsMask & READ) == READ)
            readRights = true;
        if ((rightsMask & WRITE) == WRITE)
            writeRights = true;
        if ((rightsMask & CREATE) == CREATE)
            createRights = true;
        if ((rightsMask & ERASE) == ERASE)
            eraseRights = true;
        if ((rightsMask & MODIFY) == MODIFY)
            modifyRights = true;
        if ((rightsMask & SCAN) == SCAN)
            scanRights = true;
        if ((rightsMask & ACCESS) == ACCESS)
            accessRights = true;
        if ((rightsMask & SUPERVISOR) == SUPERVISOR)
            supervisorRights = true;
    }
    
    void setContext(NetwareFile aCtx) 
    {
        theCtx = aCtx;
        // Both modifyMask and the starting mask come from this one directory entry read.
        dirEntryInfo = theCtx.getDirectoryEntryInformation();
        modifyMask = dirEntryInfo.getModifyMask();
        setRightsMask(dirEntryInfo.getInheritedRightsMask());
    }
    
    /**
    * Return the integer value of the rights object.
    */
    int intValue()
    {
        // This is the mask last given to setRightsMask. The setX methods change only the flags, so
        // they do not alter this value.
        return rightsMask;
    }

    /**
    * This method returns true if the object has READ rights.  Otherwise, it returns false.
    */
    public boolean isRead()
    {
        return readRights;
    }

    /**
    * Set the READ state of the rights object.
    */
    public void setRead(boolean newValue)
    {
        readRights = newValue;
    }

    /**
    * This method returns true if the object has WRITE rights.  Otherwise, it returns false.
    */
    public boolean isWrite()
    {
        return writeRights;
    }

    /**
    * Set the WRITE state of the rights object.
    */
    public void setWrite(boolean newValue)
    {
        writeRights = newValue;
    }

    /**
    * This method returns true if the object has CREATE rights.  Otherwise, it returns false.
    */
    public boolean isCreate()
    {
        return createRights;
    }

    /**
    * Set the CREATE state of the rights object.
    */
    public void setCreate(boolean newValue)
    {
        createRights = newValue;
    }

    /**
    * This method returns true if the object has ERASE rights.  Otherwise, it returns false.
    */
    public boolean isErase()
    {
        return eraseRights;
    }

    /**
    * Set the ERASE state of the rights object.
    */
    public void setErase(boolean newValue)
    {
        eraseRights = newValue;
    }

    /**
    * This method returns true if the object has MODIFY rights.  Otherwise, it returns false.
    */
    public boolean isModify()
    {
        return modifyRights;
    }

    /**
    * Set the MODIFY state of the rights object.
    */
    public void setModify(boolean newValue)
    {
        modifyRights = newValue;
    }

    /**
    * This method returns true if the object has SCAN rights.  Otherwise, it returns false.
    */
    public boolean isScan()
    {
        return scanRights;
    }

    /**
    * Set the SCAN state of the rights object.
    */
    public void setScan(boolean newValue)
    {
        scanRights = newValue;
    }

    /**
    * This method returns true if the object has ACCESS rights.  Otherwise, it returns false.
    */
    public boolean isAccess()
    {
        return accessRights;
    }

    /**
    * Set the ACCESS state of the rights object.
    */
    public void setAccess(boolean newValue)
    {
        accessRights = newValue;
    }

    /**
    * This method returns true if the object has SUPERVISOR rights.  Otherwise, it returns false.
    */
    public boolean isSupervisor()
    {
        return supervisorRights;
    }

    /**
    * Set the SUPERVISOR state of the rights object.
    */
    public void setSupervisor(boolean newValue)
    {
        supervisorRights = newValue;
    }

    /**
    * Return a String "READ | WRITE" for example, for all enabled rights.
    */
    public String toString()
    {
        // Names follow a fixed order: READ, WRITE, CREATE, ERASE, MODIFY, SCAN, ACCESS,
        // SUPERVISOR. The " | " separator goes only before the second and later names.
        String retStr = "";
        
        if (readRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "READ";
        }
        
        if (writeRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "WRITE";
        }
        
        if (createRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "CREATE";
        }
        
        if (eraseRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "ERASE";
        }
        
        if (modifyRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "MODIFY";
        }
        
        if (scanRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "SCAN";
        }
        
        if (accessRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "ACCESS";
        }
        
        if (supervisorRights)
        {
            if (retStr.length() > 0)
                retStr += " | ";
            retStr += "SUPERVISOR";
        }
        
        // When no flag is set, the result is "NONE" rather than an empty string.
        if (retStr.length() == 0)
            retStr = "NONE";
        
        return retStr;
    }
}
