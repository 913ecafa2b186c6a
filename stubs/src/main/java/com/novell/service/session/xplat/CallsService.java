// Stand-in for the directory client library's CallsService: raw file-server calls (directory handles,
// salvage, bindery open/close). Sessions give no such service here (Session.getService fails): there is no
// file server to send the calls to.
package com.novell.service.session.xplat;

import com.novell.service.file.nw.calls.DeletedFileInfoImpl;
import com.novell.service.session.SessionException;

public interface CallsService {
    int allocTempNSDirHandle(int dirHandle, String path, int nameSpace, int flags, int[] newHandle) throws SessionException;
    void deallocateDirectoryHandle(int dirHandle) throws SessionException;
    void scanForDeletedFiles(int dirHandle, int[] sequence, int[] volume, int[] dirBase, DeletedFileInfoImpl info) throws SessionException;
    void recoverDeletedFile(int dirHandle, int sequence, int volume, int dirBase, String deletedName, String newName) throws SessionException;
    void purgeDeletedFile(int dirHandle, int sequence, int volume, int dirBase, String deletedName) throws SessionException;
    /** The name and (into type) the type of a bindery object. */
    String getObjectName(int objectID, com.novell.java.lang.IntegerBuffer type) throws SessionException;
    void openBindery() throws SessionException;
    void closeBindery() throws SessionException;
}
