// Stand-in for ObjectSpace JGL (com.objectspace.jgl.HashMap): a map of keys to values, over
// java.util.HashMap. Its iteration yields Pair(key, value).
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HashMap implements Serializable {
    private final java.util.HashMap map = new java.util.HashMap();

    public HashMap() {
    }

    /**
     * JGL compares keys with the given predicate; the callers pass one over strings, whose keys
     * java.util.HashMap already tells apart by equals.
     */
    public HashMap(BinaryPredicate comparator) {
    }

    /** Adds the pair unless the key is there already; returns the value already there, or null. */
    public Object add(Object key, Object value) {
        Object old = map.get(key);
        if (old == null) map.put(key, value);
        return old;
    }

    /** Sets the key's value; returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }

    /** The values. */
    public Enumeration elements() {
        return Collections.enumeration(map.values());
    }

    /** The entries as Pair(key, value). */
    List pairs() {
        List pairs = new ArrayList(map.size());
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            pairs.add(new Pair(e.getKey(), e.getValue()));
        }
        return pairs;
    }
}
