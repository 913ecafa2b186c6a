package com.novell.beans.NWVolAdm;

import com.novell.java.io.DataAccessable;
import com.novell.java.io.NFile;
import com.novell.java.io.RandomAccess;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A file on a NetWare volume, in one of two states. A live file has theCtx and its directory entry
 * data. A deleted file has only deletedFile: attribute getters return false, setters do nothing,
 * and getLastAccessed returns null. The stream methods need open() first and return 0 or do
 * nothing while closed.
 */
public class NWFile
{
    NWEntry theParent;
    NWEntry theEntry;
    // The NetwareFile context for this entity.
    NetwareFile theCtx;
    String theFilePath = "";

    int attributeMask;
    DirectoryEntryInformation dirEntryInfo;

    // The random access stream -- used by the open().
    RandomAccess fileStream;

    // This file is deleted -- we store the salvage/purge class
    NWDeletedFile deletedFile;
    
    // Misc constants
    static final int A_DONT_SUBALLOCATE = 0x00000800;

    // Constructors
    NWFile (NWEntry aParent, NWEntry anEntry, NetwareFile aCtx, String aFilePath)
    {
        theParent = aParent;
        theEntry = anEntry;
        theCtx = aCtx;
        theFilePath = aFilePath;

        // Attributes are read once here. attributeMask is a cached copy, and every setter sends
        // the whole mask back with setModifyMask, so changes made elsewhere after this point are
        // not seen.
        dirEntryInfo = theCtx.getDirectoryEntryInformation();
        attributeMask = dirEntryInfo.getAttributes();
    } // NWFile ()

    /**
     *Constructor
     *Construct an NWFile which represents a deleted Netware File
     **/
    NWFile (NWEntry aParent, NWEntry anEntry, String aFilePath, NWDeletedFile aDeletedFile)
    {
        theParent = aParent;
        theEntry = anEntry;
        theFilePath = aFilePath;
        deletedFile = aDeletedFile;
    } // NWFile()

    /* Reads the next byte of data from this fileStream.
     * Returns 0 if the file is not open or on error.
     */
    byte readByte ()
    {
        // A closed stream or an I/O error returns 0. The end-of-stream value -1 narrows to byte
        // -1, so callers cannot tell these cases from stored 0x00 and 0xFF bytes.
        if (fileStream == null) {
            return 0;
        }
        
        try {
            int aByte = fileStream.read();
            return new Integer (aByte).byteValue();
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
        return 0;
    } // readByte()

  /*
   * Reads some number of bytes from the fileStream and stores them in the buffer array. 
   * The number of bytes actually read is returned as an integer. 
   */
    int read (byte[] data)
    {
        if (fileStream == null) {
            return 0;
        }
        
        try {
            int bytes = fileStream.read(data);
            return bytes;
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
        return 0;
    } // read()

  /*
   * Writes the specified byte to the fileStream. 
   */
    void writeByte (byte aByte)
    {
        if (fileStream == null) {
            return;
        }
        
        try {
            fileStream.write(new Byte(aByte).intValue());
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
    } // writeByte()

  /*
   * Writes data.length bytes from the specified byte array to the fileStream. 
   */
    void write (byte[] data)
    {
        if (fileStream == null) {
            return;
        }
        
        try {
            fileStream.write(data);
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
    } // write ()

  /*
   * Moves the fileStream position back to the start of the file.
   */
    void reset () 
    {
        if (fileStream == null) {
            return;
        }

        try {
            fileStream.setPosition(0);
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
    } // reset()

  /*
   * Skips over and discards n bytes of data from the input stream.
   */
    int skip (int bytes) 
    {
        if (fileStream == null) {
            return 0;
        }

        try {
            int skipped = fileStream.skipBytes (bytes);
            return skipped;
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
        return 0;
    } // skip()

    // Not supported; does nothing.
    void setLength (long newlength)
    {
    } // setLength()
    

    //-----------------
    public long getLength()
    {
        // Needs a live file; theCtx is null for a deleted one.
        return ((NFile)theCtx).length();
    } // getLength()

    //-----------------
    public boolean isShareable ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x80) == 0x80) {
            return true;
        }
        return false;
    } // isShareable()

    //-----------------
    public void setShareable (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            // The bit is tested before adding or subtracting because arithmetic on a bit already
            // in the requested state would carry or borrow: 0x80 plus 0x80 gives 0x100. Every
            // setter below uses the same guard.
            if ((attributeMask & 0x80) == 0x80) {
                return;
            }

            // add ourself
            attributeMask += 0x80;
            dirEntryInfo.setModifyMask(attributeMask);
        } // if ((newValue ==
        else {
            if ((attributeMask & 0x80) != 0x80) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x80;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else

    } // setShareable()

    //-----------------
    public boolean isTransactional()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x1000) == 0x1000) {
            return true;
        }
        return false;
    } // isTransactional()

    //-----------------
    public void setTransactional (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x1000) == 0x1000) {
                return;
            }

            // add ourself
            attributeMask += 0x1000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x1000) != 0x1000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x1000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
    } // setTransactional()
    //-----------------
    public boolean getRenameInhibit ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x20000) == 0x20000) {
            return true;
        }
        return false;
    } // getRenameInhibit()

    //-----------------
    public void setRenameInhibit (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x20000) == 0x20000) {
                return;
            }

            // add ourself
            attributeMask += 0x20000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x20000) != 0x20000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x20000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setRenameInhibit()

    //-----------------
    public boolean getCopyInhibit ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x80000) == 0x80000) {
            return true;
        }
        return false;
    } // getCopyInhibit()

    //-----------------
    public void setCopyInhibit (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x80000) == 0x80000) {
                return;
            }

            // add ourself
            attributeMask += 0x80000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x80000) != 0x80000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x80000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setCopyInhibit()
    
    //-----------------
    public Date getLastAccessed ()
    {
        if (dirEntryInfo == null) {
            return null;
        }

        int accessDate = dirEntryInfo.getLastAccessDate();
        // Dos date values are stored in the bottom 16 bits; drop the top 16.
        int day = 0x0000001F & accessDate;
        int month = ((0x000001E0 & accessDate) >> 5) - 1;
        int year = (0x0000FE00 & accessDate) >> 9;
        year += 1980;
        GregorianCalendar cal = new GregorianCalendar(year, month, day);
        Date accessTime = cal.getTime();
        return accessTime;

    } // getLastAccessed()
    //-----------------
    public boolean isMigrated()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x400000) == 0x400000) {
            return true;
        }
        return false;
    } // isMigrated()

    //-----------------
    public boolean getDontMigrate()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x800000) == 0x800000) {
            return true;
        }
        return false;
    } // getDontMigrate()

    //-----------------
    public void setDontMigrate (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x800000) == 0x800000) {
                return;
            }

            // add ourself
            attributeMask += 0x800000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x800000) != 0x800000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x800000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setDontMigrate()

    //-----------------
    public boolean getDontSuballocate ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & A_DONT_SUBALLOCATE) == A_DONT_SUBALLOCATE) {
            return true;
        }
        return false;
    } // getDontSuballocate ()

    //-----------------
    public void setDontSuballocate (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & A_DONT_SUBALLOCATE) == A_DONT_SUBALLOCATE) {
                return;
            }

            // add ourself
            attributeMask += A_DONT_SUBALLOCATE;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & A_DONT_SUBALLOCATE) != A_DONT_SUBALLOCATE) {
                return;
            }
            // subtract ourself
            attributeMask -= A_DONT_SUBALLOCATE;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setDontSuballocate ()

    //-----------------
    public boolean isCompressed()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x4000000) == 0x4000000) {
            return true;
        }
        return false;
    } // isCompressed()

    //-----------------
    public boolean getImmediateCompress ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x2000000) == 0x2000000) {
            return true;
        }
        return false;
    } // getImmediateCompress ()

    //-----------------
    public void setImmediateCompress (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x2000000) == 0x2000000) {
                return;
            }

            // add ourself
            attributeMask += 0x2000000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x2000000) != 0x2000000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x2000000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setImmediateCompress ()

    //-----------------
    public boolean getImmediatePurge ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x10000) == 0x10000) {
            return true;
        }
        return false;
    } // getImmediatePurge ()

    //-----------------
    public void setImmediatePurge (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x10000) == 0x10000) {
                return;
            }

            // add ourself
            attributeMask += 0x10000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x10000) != 0x10000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x10000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setImmediatePurge ()

    //-----------------
    public boolean getDontCompress ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x8000000) == 0x8000000) {
            return true;
        }
        return false;
    } // getDontCompress ()

    //-----------------
    public void setDontCompress (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x8000000) == 0x8000000) {
                return;
            }

            // add ourself
            attributeMask += 0x8000000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x8000000) != 0x8000000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x8000000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setDontCompress ()

    //-----------------
    public boolean getCantCompress ()
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return false;
        }
        
        if ((attributeMask & 0x20000000) == 0x20000000) {
            return true;
        }
        return false;
    } // getCantCompress ()

    //-----------------
    public void setCantCompress (boolean newValue)
    {
        // Deleted files have no directory entry information
        if(dirEntryInfo == null) {
            return;
        }
        
        if (newValue) {
            if ((attributeMask & 0x20000000) == 0x20000000) {
                return;
            }

            // add ourself
            attributeMask += 0x20000000;
            dirEntryInfo.setModifyMask(attributeMask);
        }
        else {
            if ((attributeMask & 0x20000000) != 0x20000000) {
                return;
            }
            // subtract ourself
            attributeMask -= 0x20000000;
            dirEntryInfo.setModifyMask(attributeMask);
        } // else
    } // setCantCompress ()


    //-----------------
    // open --
    public boolean open ()
    {
        // Must come first, because a deleted file has no theCtx to open.
        if (deletedFile != null) {
            // Can't read a deleted file!
            return false;
        }

        // The stream needs a context that is DataAccessable and supports random access. Otherwise
        // nothing is opened and false is returned.
        if ( !(theCtx instanceof DataAccessable) ) {
            NWVolAdm.showErrorMsg ("Context is not DataAccessable");
            return false;
        }
        else if ( !((DataAccessable)theCtx).supportsRandomAccess() ) {
            NWVolAdm.showErrorMsg ("theCtx does not support random access");
            return false;
        }

        // OK, create the RandomAccessStream on top of theCtx.
        try {
            close();
            fileStream = new RandomAccess ((DataAccessable) theCtx);
        } // try
        catch (FileNotFoundException e) {
            // Only this exact message is reported as a read-only file. Any other message is shown
            // in full.
            if ((e.getMessage()).equals("35216")) {
                NWVolAdm.showErrorMsg ("File: "+theFilePath+" is read-only.  Unable to open.");
            }
            else {
                NWVolAdm.showErrorMsg ("FileNotFoundException for "+theFilePath+": "+e.toString());
            }
            return false;
        }
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception for "+theFilePath+": "+e.toString());
            return false;
        }

        if (fileStream == null) {
            return false;
        }
        return true;
    } // open()

    // close() --
    public boolean close ()
    {
        // Returns false when nothing is open.
        if (fileStream == null) {
            return false;
        }
        
        try {
            fileStream.close();
            // The stream is cleared only after close succeeds. After a failed close it stays set,
            // and the other methods keep using it.
            fileStream = null;
            return true;
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
        return false;
    } // close()

    // seek -- moves the position forward by the given number of bytes.
    public void seek (long bytes)
    {
        if (fileStream == null) {
            return;
        }

        try {
            // Moves relative to the current position, not to an absolute offset. A negative count
            // moves back.
            fileStream.setPosition((int) (fileStream.getPosition() + bytes));
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
    } // seek()

    // read() --
    public int read (byte[] data, int bytesToRead)
    {
        if (fileStream == null) {
            return 0;
        }
        try {
            int bytes = fileStream.read (data, 0, bytesToRead);
            return bytes;
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
        } // catch
        return 0;
    } // read()

    // write() --
    public long write (byte[] data, int bytesToWrite)
    {
        if (fileStream == null) {
            return 0;
        }
        try {
            fileStream.write (data, 0, bytesToWrite);
        } // try
        catch (IOException e) {
            NWVolAdm.showErrorMsg ("Exception: " + e.toString());
            return 0;
        } // catch
        // Reports bytesToWrite as requested, not a count from the stream. 0 means the stream is
        // not open or an I/O error occurred.
        return (long) (bytesToWrite);
    } // write()
    
    // purge() --
    public boolean purge ()
    {
        // Only a deleted file can be purged; a live one returns false.
        if (deletedFile == null) {
            return false;
        }
	
        return deletedFile.purge ();
    } // purge()

    
    // salvage() --
    public boolean salvage ()
    {
        if (deletedFile == null) {
            return false;
        }
 
        try {
            String newName = deletedFile.recover ();
            // An empty name from recover counts as failure and leaves the file deleted.
            if (newName.length() > 0) {
                // Set deletedFile to null -- this entry is no longer
                // a deleted file.
                deletedFile = null;

                // Succeeded!  New name may have changed, so tell
                // theParent to restore this name.
                theParent.restoreSalvagedChild (theEntry, newName);

                // Return!
                return true;
            }
        } // try
        catch (Exception e) {
            NWVolAdm.showErrorMsg (e.toString());
        } // catch
        return false;
    } // salvage ()

    
    // toString () --
    public String toString ()
    {
        // Returns the path given at construction. It is not updated when salvage restores the file
        // under a new name.
        return theFilePath;
    } // toString()

} // class NWFile
