// Stand-in for ObjectSpace JGL (com.objectspace.jgl.Deque): a sequence grown at both ends, over
// java.util.ArrayList.
package com.objectspace.jgl;

public class Deque extends ListSequence {
    public Deque() {
        super(new java.util.ArrayList());
    }

    public void pushBack(Object object) {
        list.add(object);
    }

    public void pushFront(Object object) {
        list.add(0, object);
    }
}
