// Stand-in for ObjectSpace JGL (com.objectspace.jgl.adapters.IntIterator): a position in an
// IntArray.
package com.objectspace.jgl.adapters;

import com.objectspace.jgl.ForwardIterator;

import java.util.NoSuchElementException;

/**
 * Steps through an IntArray from an index, yielding Integers until the index reaches its size.
 */
public class IntIterator implements ForwardIterator {
    private final IntArray array;
    private int index;

    public IntIterator(IntArray array, int index) {
        this.array = array;
        this.index = index;
    }

    public IntArray array() {
        return array;
    }

    public int index() {
        return index;
    }

    public boolean atEnd() {
        return index >= array.size();
    }

    public Object get() {
        return array.at(index);
    }

    public void advance() {
        index++;
    }

    public boolean hasMoreElements() {
        return !atEnd();
    }

    public Object nextElement() {
        if (atEnd()) throw new NoSuchElementException();
        return array.at(index++);
    }
}
