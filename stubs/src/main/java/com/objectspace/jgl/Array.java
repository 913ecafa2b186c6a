// Stand-in for ObjectSpace JGL (com.objectspace.jgl.Array): a growable array, over java.util.ArrayList.
package com.objectspace.jgl;

public class Array extends ListSequence {
    public Array() {
        super(new java.util.ArrayList());
    }
}
