// Stand-in for the directory client library's NdsCounter (syntax 22). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsCounter extends Number implements NdsAttributeValue {
    private final long value;
    public NdsCounter(int value) { this.value = value; }
    public NdsCounter(long value) { this.value = value; }
    public NdsCounter(Integer value) { this.value = value.longValue(); }
    public long getCounter() { return value; }
    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }
    public int getNdsSyntaxId() { return 22; }
    public boolean equals(Object o) { return o instanceof NdsCounter && ((NdsCounter) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return String.valueOf(value); }
}
