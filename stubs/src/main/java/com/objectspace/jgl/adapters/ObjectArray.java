// Stand-in for ObjectSpace JGL (com.objectspace.jgl.adapters.ObjectArray): a sequence view of an
// Object[]; sorting it reorders the array itself.
package com.objectspace.jgl.adapters;

import com.objectspace.jgl.Sequence;

public class ObjectArray implements Sequence {
    private final Object[] array;

    public ObjectArray(Object[] array) {
        this.array = array;
    }

    public int size() {
        return array.length;
    }

    public Object at(int index) {
        return array[index];
    }

    public void put(int index, Object object) {
        array[index] = object;
    }
}
