/*
 * Holds the ZipFile passed in at construction and returns that same reference from getZipFile.
 */
package com.novell.application.console.shell;

import java.util.zip.ZipFile;

class CachedZipFile
{
    ZipFile zipFile;

    public CachedZipFile(ZipFile zipFile)
    {
        this.zipFile = zipFile;
    }

    public ZipFile getZipFile()
    {
        return zipFile;
    }
}
