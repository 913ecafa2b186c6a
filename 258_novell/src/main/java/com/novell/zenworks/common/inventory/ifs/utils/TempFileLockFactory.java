/*
 * Hands out a new rename-based TempFileLock per call; info must hold FILE_LOCK_SEED.
 */
package com.novell.zenworks.common.inventory.ifs.utils;

import java.util.Hashtable;

public class TempFileLockFactory extends FileLockFactory
{
    public FileLock getFileLock( Hashtable info )
    {
        return new TempFileLock(info);
    }
}
