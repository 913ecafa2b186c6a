// Stand-in for the directory client library's NdsObjectRights: effective entry rights (browse 1, add 2, delete 4, rename 8, supervisor 0x10, inherit 0x40).
package com.novell.service.nds;

public class NdsObjectRights extends NdsRights {
    public NdsObjectRights(long rights) { super(rights); }
    public boolean hasBrowse() { return (rights & 1) != 0; }
    public boolean hasAdd() { return (rights & 2) != 0; }
    public boolean hasDelete() { return (rights & 4) != 0; }
    public boolean hasRename() { return (rights & 8) != 0; }
    public boolean hasSupervisor() { return (rights & 0x10) != 0; }
    public boolean hasInheritCtl() { return (rights & 0x40) != 0; }
}
