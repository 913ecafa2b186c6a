// Part of the ObjectSpace JGL stand-in (no JGL class of this name): a forward iterator over a
// java.util.List, from an index to the end of the list.
package com.objectspace.jgl;

import java.util.List;
import java.util.NoSuchElementException;

class ListIterator implements ForwardIterator {
    private final List list;
    private int index;

    ListIterator(List list, int index) {
        this.list = list;
        this.index = index;
    }

    public boolean atEnd() {
        return index >= list.size();
    }

    public Object get() {
        return list.get(index);
    }

    public void advance() {
        index++;
    }

    public boolean hasMoreElements() {
        return !atEnd();
    }

    public Object nextElement() {
        if (atEnd()) throw new NoSuchElementException();
        return list.get(index++);
    }
}
