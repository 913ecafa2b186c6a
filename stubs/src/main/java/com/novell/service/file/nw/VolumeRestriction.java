// Stand-in for the file-system client library's VolumeRestriction (the space limit of a user on a volume (in 4 KB blocks; 0x40000000 = none)).
package com.novell.service.file.nw;

public class VolumeRestriction implements java.io.Serializable {
    private final String name;
    private int restriction = 0x40000000, inUse;
    public VolumeRestriction(String name) { this.name = name; }
    public VolumeRestriction(String name, int restriction, int inUse) { this.name = name; this.restriction = restriction; this.inUse = inUse; }
    public String getName() { return name; }
    public int getObjectId() { return com.novell.service.nds.tree.DsTree.get().find(name) == null ? 0 : com.novell.service.nds.tree.DsTree.get().find(name).id; }
    public int getRestriction() { return restriction; }
    public void setRestriction(int restriction) { this.restriction = restriction; }
    public int getInUse() { return inUse; }
    public void setInUse(int inUse) { this.inUse = inUse; }
}
