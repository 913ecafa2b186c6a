// Stand-in for the bindery client library's BinderyPropertyAttrVal: a bindery property (name, flags
// 1 dynamic / 2 set, security) and its data segments.
package com.novell.service.bindery;

import java.util.ArrayList;
import java.util.List;

public class BinderyPropertyAttrVal implements java.io.Serializable {
    private final String name;
    private final int flags, security;
    private final List<BinderyPropertyDataSegment> segments = new ArrayList<>();

    public BinderyPropertyAttrVal(String name, int flags, int security) { this.name = name; this.flags = flags; this.security = security; }

    public String getName() { return name; }
    public int getSecurity() { return security; }
    public boolean getDynamicFlag() { return (flags & 1) != 0; }
    public boolean getSetFlag() { return (flags & 2) != 0; }
    public void addDataSegment(BinderyPropertyDataSegment s) { segments.add(s); }
    public BinderyPropertyDataSegment getDataSegment(int i) { return segments.get(i); }
    public int getNumOfSegs() { return segments.size(); }
}
