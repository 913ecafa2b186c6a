// Stand-in for ObjectSpace JGL (com.objectspace.jgl.OrderedMap): keys kept in the order of a
// "less than" predicate, each with one or (if allowed) several values.
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class OrderedMap implements Serializable {
    private final BinaryPredicate less;
    private final boolean allowDuplicates;
    private final List pairs = new ArrayList();

    public OrderedMap(BinaryPredicate less, boolean allowDuplicates) {
        this.less = less;
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Adds the pair after any with an equal key; without duplicates a key already there keeps its
     * value. Returns the value already there for the key, or null.
     */
    public Object add(Object key, Object value) {
        int i = 0;
        Object old = null;
        while (i < pairs.size() && !less.execute(key, ((Pair) pairs.get(i)).first)) {
            if (old == null && !less.execute(((Pair) pairs.get(i)).first, key)) old = ((Pair) pairs.get(i)).second;
            i++;
        }
        if (old == null || allowDuplicates) pairs.add(i, new Pair(key, value));
        return old;
    }

    /** The values of every pair whose key equals key (neither less than the other). */
    public Enumeration values(Object key) {
        List found = new ArrayList();
        for (int i = 0; i < pairs.size(); i++) {
            Pair p = (Pair) pairs.get(i);
            if (!less.execute(key, p.first) && !less.execute(p.first, key)) found.add(p.second);
        }
        return Collections.enumeration(found);
    }
}
