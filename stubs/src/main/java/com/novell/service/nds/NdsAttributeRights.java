// Stand-in for the directory client library's NdsAttributeRights: effective rights to an attribute (compare 1, read 2, write 4, self 8, supervisor 0x20).
package com.novell.service.nds;

public class NdsAttributeRights extends NdsRights {
    private final String attrName;
    public NdsAttributeRights(String attrName, long rights) { super(rights); this.attrName = attrName; }
    public String getAttrName() { return attrName; }
    public boolean hasCompare() { return (rights & 1) != 0; }
    public boolean hasRead() { return (rights & 2) != 0; }
    public boolean hasWrite() { return (rights & 4) != 0; }
    public boolean hasSelf() { return (rights & 8) != 0; }
    public boolean hasSupervisor() { return (rights & 0x20) != 0; }
    public boolean hasInheritCtl() { return (rights & 0x40) != 0; }
}
