package com.novell.zenworks.common.inventory.ifs.utils;

import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.File;
import java.util.Hashtable;

/**
 * An implementation of the <code>FileLock</code> API that is suitable
 * for use in the context of a single java vm only. Its not suitable for
 * uses across the network and across java vms.
 * 
 * @see FileLock
 *
 */
public class MemoryFileLock 
implements FileLock
{

    protected Synch lockObject;
    
    
    /**
     * Creates an instance of the lock using the synchronization object
     * identified by the <code>FILE_LOCK_SEED</code> entry.
     * 
     * @param props
     */
    public MemoryFileLock( Hashtable props )
    {
        // A missing seed is rejected. Its toString() value selects the Synch object used for every
        // lock taken by this instance.
        Object lockSeed =  props.get( FILE_LOCK_SEED );
        
        if( lockSeed == null )
            throw new IllegalArgumentException();
        
        lockObject = Synch.getSynchObject( lockSeed.toString());        
        
    }
    
	public File lock(File f) throws FileLockException
	{
        // A false result from getLock becomes a FileLockException.
        if( lockObject.getLock( f ) == false )
            throw new FileLockException();
        
        // The file is not renamed, so the same File is later passed to unlock.
        return f;
	}

	public File unlock(File f) throws FileLockException
	{
        if( lockObject.unLock( f ) == false )
            throw new FileLockException();
        
        return f;

	}

	public void unlockFiles()
	{
	}
    
    public void unlockFiles( String prefix )
    {
        
    }
}
