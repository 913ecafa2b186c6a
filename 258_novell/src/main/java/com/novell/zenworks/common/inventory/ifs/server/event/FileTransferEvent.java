package com.novell.zenworks.common.inventory.ifs.server.event;

import com.novell.zenworks.common.inventory.ifs.event.Event;

import java.io.File;

public class FileTransferEvent extends Event
{
    /**
     * Event type codes passed as type to the constructor; each matches one callback of
     * FileTransferNotificationListener.
     */
    public static final int FILE_TRANSFER_STARTED = 1;
    public static final int FILE_TRANSFER_COMPLETED = 2;
    public static final int FILE_TRANSFER_ABORTED = 3;

    public FileTransferEvent( int type, Object source )
    {
        super( type, source );
    }

    /**
     * This method Returns a <code>File</code> object representing
     * the file for which this event was generated.
     *
     * @return <code>File</code> object representing the file identified by this event
     */
    public File getFileInfo()
    {
        // Returns null when the source given to the constructor is not a File.
        Object       obj = getSource();
        File         fileInfo = null;
        
        if( obj instanceof File )
            fileInfo = (File) obj;

        return fileInfo;

    }

}
