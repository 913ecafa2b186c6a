// Stand-in for the file-system client library's DirectoryEntryInformation (the directory entry of a file or directory: attributes (read-only 1, hidden 2,
// system 4, directory 0x10, archive 0x20), DOS dates and times, owners, inherited rights mask. modifyMask
// tells setDirectoryEntryInformation which fields to change (attributes 2, creator 0x8, modify date 0x80,
// modify time 0x100, modifier 0x200, archiver 0x800, inherited rights mask 0x1000, space 0x4000)). The entry
// information that a file gives writes each of these fields to the file as it is set (see changed).
package com.novell.service.file.nw;

public class DirectoryEntryInformation implements java.io.Serializable {
    public int attributes;
    public int modifyMask;
    public int inheritedRightsMask;
    public int creationDate;
    public int creationTime;
    public int modifyDate;
    public int modifyTime;
    public int archiveDate;
    public int archiveTime;
    public int lastAccessDate;
    public int flags;
    public int nameLength;
    public int numberOfStreams;
    public int volNumber;
    public int dirEntNum;
    public int dosDirNum;
    public int nameSpaceCreator;
    public int modifySearchAttributes;
    public int eAKeyCount;
    public long spaceAlloc;
    public long dataStreamSize;
    public long totalStreamSize;
    public long eADataSize;
    public long eAKeySize;
    public String entryName = "";
    public String creator = "";
    public String modifier = "";
    public String archiver = "";

    public int getAttributes() { return attributes; }
    public int getModifyMask() { return modifyMask; }
    public int getInheritedRightsMask() { return inheritedRightsMask; }
    public int getCreationDate() { return creationDate; }
    public int getCreationTime() { return creationTime; }
    public int getModifyDate() { return modifyDate; }
    public int getModifyTime() { return modifyTime; }
    public int getArchiveDate() { return archiveDate; }
    public int getArchiveTime() { return archiveTime; }
    public int getLastAccessDate() { return lastAccessDate; }
    public int getFlags() { return flags; }
    public int getNameLength() { return nameLength; }
    public int getNumberOfStreams() { return numberOfStreams; }
    public int getVolNumber() { return volNumber; }
    public int getDirEntNum() { return dirEntNum; }
    public int getDosDirNum() { return dosDirNum; }
    public int getNameSpaceCreator() { return nameSpaceCreator; }
    public int getModifySearchAttributes() { return modifySearchAttributes; }
    public int getEAKeyCount() { return eAKeyCount; }
    public long getSpaceAlloc() { return spaceAlloc; }
    public long getDataStreamSize() { return dataStreamSize; }
    public long getTotalStreamSize() { return totalStreamSize; }
    public long getEADataSize() { return eADataSize; }
    public long getEAKeySize() { return eAKeySize; }
    public String getEntryName() { return entryName; }
    public String getCreator() { return creator; }
    public String getModifier() { return modifier; }
    public String getArchiver() { return archiver; }
    public void setAttributes(int v) { attributes = v; changed(2); }
    public void setModifyMask(int v) { modifyMask = v; }
    public void setInheritedRightsMask(int v) { inheritedRightsMask = v; changed(0x1000); }
    public void setModifyDate(int v) { modifyDate = v; changed(0x80); }
    public void setModifyTime(int v) { modifyTime = v; changed(0x100); }
    public void setCreationDate(int v) { creationDate = v; }
    public void setCreationTime(int v) { creationTime = v; }
    public void setArchiveDate(int v) { archiveDate = v; }
    public void setArchiveTime(int v) { archiveTime = v; }
    public void setLastAccessDate(int v) { lastAccessDate = v; }
    public void setSpaceAlloc(long v) { spaceAlloc = v; changed(0x4000); }
    public void setCreator(String v) { creator = v; changed(8); }
    public void setModifier(String v) { modifier = v; changed(0x200); }
    public void setArchiver(String v) { archiver = v; changed(0x800); }
    public int getNSCreator() { return nameSpaceCreator; }
    public String getCompareString() { return entryName; }

    /** Writes the fields of a modify mask to the entry this information was read from (none here). */
    protected void changed(int mask) { }
}
