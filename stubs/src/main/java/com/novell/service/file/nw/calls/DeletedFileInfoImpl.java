// Stand-in for the file-system client library's DeletedFileInfoImpl: the fields of a deleted (salvageable)
// file that a scan fills in.
package com.novell.service.file.nw.calls;

public class DeletedFileInfoImpl implements java.io.Serializable {
    public String name = "";
    public int attributes, flags, nameSpace, parent, uniqueID, inheritedRightsMask, lastAccessDate;
    public int creationDateAndTime, updateDateAndTime, lastArchiveDateAndTime, deletedDateAndTime, deletedTime;
    public int ownerID, updatorID, lastArchiverID, deletorID;
    public long fileSize;
}
