// Stand-in for the directory client library's NdsHold (syntax 26). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsHold extends AbstractNdsValue {
    private final String objectName;
    private final long amount;
    public NdsHold(String objectName, long amount) { this.objectName = objectName; this.amount = amount; }
    public String getObjectName() { return objectName; }
    public long getAmount() { return amount; }
    public int getNdsSyntaxId() { return 26; }
    Object key() { return new Object[] { objectName.toLowerCase(), amount }; }
    public String toString() { return objectName + ";" + amount; }
}
