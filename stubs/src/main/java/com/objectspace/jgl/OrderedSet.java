// Stand-in for ObjectSpace JGL (com.objectspace.jgl.OrderedSet): distinct objects kept in the
// order of a "less than" predicate.
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderedSet implements Serializable {
    private final BinaryPredicate less;
    private final List items = new ArrayList();

    public OrderedSet(BinaryPredicate less) {
        this.less = less;
    }

    /** Adds the object unless an equal one is there; returns the one already there, or null. */
    public Object add(Object object) {
        int i = 0;
        while (i < items.size() && less.execute(items.get(i), object)) i++;
        if (i < items.size() && !less.execute(object, items.get(i))) return items.get(i);
        items.add(i, object);
        return null;
    }

    public int size() {
        return items.size();
    }

    public OrderedSetIterator begin() {
        return new OrderedSetIterator(items, 0);
    }
}
