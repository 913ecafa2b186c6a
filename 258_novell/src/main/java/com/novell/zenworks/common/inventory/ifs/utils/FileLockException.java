/*
 * IOException raised by FileLock implementations when locking or unlocking a file fails.
 */
package com.novell.zenworks.common.inventory.ifs.utils;

import java.io.IOException;

public class FileLockException extends IOException
{
    public FileLockException() 
    {
        super();
    }

    public FileLockException(String s) 
    {
        super(s);
    }
}
