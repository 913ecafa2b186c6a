// Part of the ObjectSpace JGL stand-in (no JGL class of this name): the members Array, DList and
// Deque share, over a java.util.List.
package com.objectspace.jgl;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;

abstract class ListSequence implements Sequence, Serializable {
    final List list;

    ListSequence(List list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public Object at(int index) {
        return list.get(index);
    }

    public void put(int index, Object object) {
        list.set(index, object);
    }

    /** Appends the object; JGL's add returns null for a sequence. */
    public Object add(Object object) {
        list.add(object);
        return null;
    }

    public void insert(int index, Object object) {
        list.add(index, object);
    }

    public boolean contains(Object object) {
        return list.contains(object);
    }

    /** Removes the element at index and returns it. */
    public Object remove(int index) {
        return list.remove(index);
    }

    /** Removes every element equal to object and returns how many went. */
    public int remove(Object object) {
        int count = 0;
        while (list.remove(object)) count++;
        return count;
    }

    /** Removes the elements from first to last, both included, and returns how many went. */
    public int remove(int first, int last) {
        if (last < first) return 0;
        list.subList(first, last + 1).clear();
        return last - first + 1;
    }

    public void clear() {
        list.clear();
    }

    public Enumeration elements() {
        return new ListIterator(list, 0);
    }

    public String toString() {
        return list.toString();
    }
}
