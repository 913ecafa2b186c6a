package com.novell.beans.NWSess;

/**
 * A drive mapped to a network path, as the client reports it.
 */
public class NWDriveMapping
{
    private String drive;
    private String path;

    public NWDriveMapping(String aDrive, String aPath)
    {
        drive = aDrive;
        path = aPath;
    }

    public String getDrive()
    {
        return drive;
    }

    public String getPath()
    {
        return path;
    }

    public String toString()
    {
        return drive + ": " + path;
    }
}
