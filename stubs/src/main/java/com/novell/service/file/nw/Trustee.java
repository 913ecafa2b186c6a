// Stand-in for the file-system client library's Trustee (a trustee of a file or directory and its rights (read 1, write 2, create 8, erase 0x10,
// access control 0x20, file scan 0x40, modify 0x80, supervisor 0x100)).
package com.novell.service.file.nw;

public class Trustee implements java.io.Serializable {
    private final String name;
    private final int rights;
    public Trustee(String name, int rights) { this.name = name; this.rights = rights; }
    public String getName() { return name; }
    public int getRights() { return rights; }
    public boolean getReadRights() { return (rights & 1) != 0; }
    public boolean getWriteRights() { return (rights & 2) != 0; }
    public boolean getCreateRights() { return (rights & 8) != 0; }
    public boolean getDeleteRights() { return (rights & 0x10) != 0; }
    public boolean getOwnershipRights() { return (rights & 0x20) != 0; }
    public boolean getSearchRights() { return (rights & 0x40) != 0; }
    public boolean getModifyRights() { return (rights & 0x80) != 0; }
    public String toString() { return name + "=" + Integer.toHexString(rights); }
}
