// Stand-in for the directory client library's AbstractNdsValue (common equality of the value types). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

abstract class AbstractNdsValue implements NdsAttributeValue, Cloneable {
    abstract Object key();
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && java.util.Objects.deepEquals(key(), ((AbstractNdsValue) o).key());
    }
    public int hashCode() {
        Object k = key();
        return k instanceof Object[] ? java.util.Arrays.deepHashCode((Object[]) k) : java.util.Objects.hashCode(k);
    }
}
