// Stand-in for the file-system client library's EffectiveRights (the effective rights of a user on a file or directory).
package com.novell.service.file.nw;

public class EffectiveRights implements java.io.Serializable {
    private final com.novell.service.file.nw.naming.DirEntryDirContext entry;
    private String user;
    public EffectiveRights(com.novell.service.file.nw.naming.DirEntryDirContext entry, String user) { this.entry = entry; this.user = user; }
    /** Names the user whose rights getRights gives. */
    public void setUser(String user) { this.user = user; }
    public int getRights() { return entry.effectiveRights(user); }
}
