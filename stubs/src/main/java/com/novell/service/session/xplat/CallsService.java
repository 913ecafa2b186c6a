// Stand-in for the directory client library's CallsService: raw file-server calls (directory handles,
// salvage, bindery open/close). Sessions give no such service here (Session.getService fails): there is no
// file server to send the calls to.
package com.novell.service.session.xplat;

import com.novell.service.file.nw.calls.DeletedFileInfoImpl;

public interface CallsService {
    int allocTempNSDirHandle(int dirHandle, String path, int nameSpace, int flags, int[] newHandle);
    void deallocateDirectoryHandle(int dirHandle);
    void scanForDeletedFiles(int dirHandle, int[] sequence, int[] volume, int[] dirBase, DeletedFileInfoImpl info);
    void recoverDeletedFile(int dirHandle, int sequence, int volume, int dirBase, String deletedName, String newName);
    void openBindery();
    void closeBindery();
}
