package com.novell.zenworks.common.inventory.ifs.utils;

import java.util.Hashtable;

/**
 * Both factories shown build a new lock on every call and need FILE_LOCK_SEED in info. Without it
 * the lock constructor throws IllegalArgumentException.
 */
public abstract class FileLockFactory
{
    /**
     * Returns an instance of the FileLock that is initialized in a predefined
     * manner. An implementation can return a singleton for all requests or may
     * manage a cache of locks that are initialized with the seed or parameter
     * provided to retrieve an existing (and at the least partially initialized) instance.
     * 
     * @param info The program/process specific information to lock a file.
     * @return An instance of the File lock initialized or to be initialized with
     * 		   information passed in through <code>info</code>.
     */
    public abstract FileLock getFileLock( Hashtable info );
}
