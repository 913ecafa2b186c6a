// Stand-in for ObjectSpace JGL (com.objectspace.jgl.adapters.VectorArray): a sequence view of a
// java.util.Vector; sorting it reorders the Vector itself.
package com.objectspace.jgl.adapters;

import com.objectspace.jgl.Sequence;

import java.util.Vector;

public class VectorArray implements Sequence {
    private final Vector vector;

    public VectorArray(Vector vector) {
        this.vector = vector;
    }

    public int size() {
        return vector.size();
    }

    public Object at(int index) {
        return vector.elementAt(index);
    }

    public void put(int index, Object object) {
        vector.setElementAt(object, index);
    }
}
