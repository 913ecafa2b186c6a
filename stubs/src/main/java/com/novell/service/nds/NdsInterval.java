// Stand-in for the directory client library's NdsInterval (syntax 27). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsInterval extends Number implements NdsAttributeValue {
    private final long value;
    public NdsInterval(int value) { this.value = value; }
    public NdsInterval(long value) { this.value = value; }
    public NdsInterval(Integer value) { this.value = value.longValue(); }
    public long getInterval() { return value; }
    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }
    public int getNdsSyntaxId() { return 27; }
    public boolean equals(Object o) { return o instanceof NdsInterval && ((NdsInterval) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return String.valueOf(value); }
}
