/*
 * Callbacks for a file transfer's start, completion and abort, each receiving a FileTransferEvent.
 */
package com.novell.zenworks.common.inventory.ifs.server.event;

public interface FileTransferNotificationListener
{
    public void transferStarted( FileTransferEvent ev );
    public void transferCompleted( FileTransferEvent ev );
    public void transferAborted( FileTransferEvent ev );
}
