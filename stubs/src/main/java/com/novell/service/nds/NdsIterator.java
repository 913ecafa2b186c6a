// Stand-in for the directory client library's NdsIterator: a positionable list of the names of the entries below a context.
package com.novell.service.nds;

import java.util.List;

public class NdsIterator implements java.util.ListIterator<Object> {
    /** What the iterator can do. */
    public static class Info implements java.io.Serializable {
        public boolean isPositionable() { return true; }
        public boolean isScalable() { return true; }
    }

    private final List<Object> items;
    private int pos;

    public NdsIterator(List<Object> items) { this.items = items; }

    public Info getInfo() { return new Info(); }
    public int size() { return items.size(); }
    public void setPosition(int p) { pos = Math.max(0, Math.min(p, items.size())); }
    public int getPosition() { return pos; }
    public boolean hasNext() { return pos < items.size(); }
    public Object next() { if (!hasNext()) throw new java.util.NoSuchElementException(); return items.get(pos++); }
    public boolean hasPrevious() { return pos > 0; }
    public Object previous() { if (!hasPrevious()) throw new java.util.NoSuchElementException(); return items.get(--pos); }
    public int nextIndex() { return pos; }
    public int previousIndex() { return pos - 1; }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object o) { throw new UnsupportedOperationException(); }
    public void add(Object o) { throw new UnsupportedOperationException(); }
}
