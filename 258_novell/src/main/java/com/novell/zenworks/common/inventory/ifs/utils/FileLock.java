package com.novell.zenworks.common.inventory.ifs.utils;

import java.io.File;

/**
 * A <code>FileLock</code> defines a mechanism to lock a file on a file system
 * (typically remotely mounted).
 * <p>
 * The interface also defines APIs to unlock files (which the <code>FileLock</code>
 * class owns) and also unlocks all files under a specified directory.
 * 
 */
public interface FileLock
{
    /**
     * Key used in the hashtable for specifying the seed to be used
     * to generate a lock instance. The actual parameter to be used
     * is defined by the implementation of the lock. A simple implementation
     * could use the seed as the extension string to a temp file to rename files.
     */
    public static final String FILE_LOCK_SEED = "lockseed";
    
    /**
     * Locks the specified file. The method throws a <code>FileLockException</code>
     * if the file cannot be locked and returns the new name of the file if it has been
     * locked.
     * <p>
     * An implementation can choose to try to obtain a lock using any appropriate
     * operating system or external means. The API presently offers no support
     * for blocking on a lock.
     * 
     * @param f The file to be locked
     * @return The File object to be used to unlock the file. For simple implementations
     * 		   such as a file rename, this may be a renamed file.
     * @throws FileLockException If the file cannot be locked.
     */
	File lock( File f ) throws FileLockException;

	/**
	 * Unlocks a locked file. An implementation will specify how to read the
	 * file (lock) to unlock it. If it cannot be unlocked, the method throws
	 * a <code>FileLockException</code>.
	 * 
	 * @param f The file that is used as the lock.
	 * @return The lock file.
	 * @throws FileLockException If the unlock fails
	 */
	File unlock( File f ) throws FileLockException;
	
	/**
	 * Unlock all files that are locked by this interface.
	 */
	void unlockFiles() throws FileLockException;
	
	/**
	 * Unlocks all files that have been locked by this instance in a particular
	 * directory.
	 * 
	 * @param directory The parent directory for which the unlocking must be done.
	 * @throws FileLockException if the directory cannot be traversed.
	 */
	void unlockFiles(String directory) throws FileLockException;
}
