// Stand-in for ObjectSpace JGL (com.objectspace.jgl.Sequence): an indexed container the sorts can
// reorder in place.
package com.objectspace.jgl;

public interface Sequence {
    int size();

    Object at(int index);

    void put(int index, Object object);
}
