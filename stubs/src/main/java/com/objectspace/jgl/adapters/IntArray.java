// Stand-in for ObjectSpace JGL (com.objectspace.jgl.adapters.IntArray): a sequence view of an
// int[], its elements seen as Integer.
package com.objectspace.jgl.adapters;

import com.objectspace.jgl.Sequence;

public class IntArray implements Sequence {
    private final int[] array;

    public IntArray(int[] array) {
        this.array = array;
    }

    public int size() {
        return array.length;
    }

    public Object at(int index) {
        return Integer.valueOf(array[index]);
    }

    public void put(int index, Object object) {
        array[index] = ((Integer) object).intValue();
    }

    public IntIterator begin() {
        return new IntIterator(this, 0);
    }
}
