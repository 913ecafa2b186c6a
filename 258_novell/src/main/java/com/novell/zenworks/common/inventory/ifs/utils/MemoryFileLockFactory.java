/*
 * Hands out a new MemoryFileLock per call; info must hold FILE_LOCK_SEED.
 */
package com.novell.zenworks.common.inventory.ifs.utils;

import java.util.Hashtable;

public class MemoryFileLockFactory extends FileLockFactory
{
    public FileLock getFileLock( Hashtable info )
    {
        return new MemoryFileLock(info);
    }
}
