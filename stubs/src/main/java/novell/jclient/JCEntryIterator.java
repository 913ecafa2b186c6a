// Stand-in for the directory client library (JNI) class novell.jclient.JCEntryIterator: a virtual list over
// search results. Positions are given on a 0..1000 scale over the list; 1001 means past the end. The iterator
// stands on a current entry: next(n) gives the n entries after it and previous(n) the n before it, each leaving
// the iterator on the farthest entry it gave.
package novell.jclient;

import java.util.Arrays;
import java.util.List;

public class JCEntryIterator {
    private final List<JCEntryData> items;
    private int index;

    JCEntryIterator(List<JCEntryData> items) { this.items = items; }

    public boolean isPositionable() { return true; }
    public boolean isScalable() { return true; }

    public int getPosition(int timeout) throws JCException {
        if (index >= items.size()) return 1001;
        return items.isEmpty() ? 0 : index * 1000 / items.size();
    }

    public void setPosition(int position, int timeout) throws JCException {
        index = Math.max(0, Math.min(items.size(), (int) ((long) position * items.size() / 1000)));
    }

    /** Goes to the first entry whose name is not before the given name. */
    public void setPosition(String attribute, String name, int timeout) throws JCException {
        index = 0;
        while (index < items.size() && items.get(index).entryInfo.entryRDN.compareToIgnoreCase(name) < 0) index++;
    }

    /** Moves by n entries (negative: back) and returns how many it moved. */
    public int skip(int n, int timeout) throws JCException {
        int to = Math.max(0, Math.min(items.size(), index + n));
        int moved = Math.abs(to - index);
        index = to;
        return moved;
    }

    /** The number of entries from the current one on, up to max. */
    public int count(int max, int timeout) throws JCException { return Math.min(max, items.size() - index); }

    public JCEntryData current() throws JCException {
        if (index >= items.size()) throw new JCException("iterator at its end", -765, "current");
        return items.get(index);
    }

    public JCEntryData[] next(int n, int timeout) throws JCException {
        int from = Math.min(items.size(), index + 1), to = Math.min(items.size(), index + 1 + Math.max(0, n));
        JCEntryData[] r = items.subList(from, to).toArray(new JCEntryData[0]);
        if (r.length > 0) index = to - 1;
        return r;
    }

    public JCEntryData[] previous(int n, int timeout) throws JCException {
        int from = Math.max(0, index - Math.max(0, n));
        JCEntryData[] r = items.subList(from, index).toArray(new JCEntryData[0]);
        index = from;
        return r;
    }

    public void close() { items.clear(); }

    public String toString() { return Arrays.toString(items.toArray()); }
}
