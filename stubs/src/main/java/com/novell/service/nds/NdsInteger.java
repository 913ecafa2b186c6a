// Stand-in for the directory client library's NdsInteger (syntax 8). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsInteger extends Number implements NdsAttributeValue, Cloneable {
    final long value;
    public NdsInteger(int value) { this.value = value; }
    public NdsInteger(long value) { this.value = value; }
    public NdsInteger(Integer value) { this.value = value.longValue(); }
    public int getInteger() { return (int) value; }
    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }
    public int getNdsSyntaxId() { return 8; }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NdsInteger) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return "Integer " + value; }
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
